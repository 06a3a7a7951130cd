/*
 * Shows a stream's announcement text, which the host sets through setNoticeContent after the view
 * is built; empty or null text is replaced by a fixed placeholder.
 */
package com.syravo.xg.fragments.living;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseCommonFragment;

public class LivePlayerNoticeFragment extends BaseCommonFragment {
    private TextView tv_title,tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_player_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
    }

    @Override
    protected void setViewClick() {
    }


    public void setNoticeContent(String bulletinContent){
        // A call before initView is dropped, not stored, because tv_content is still null.
        if (tv_content!=null){
            bulletinContent = TextUtils.isEmpty(bulletinContent) ? "暂无公告" :bulletinContent;
            tv_content.setText(bulletinContent);
        }
    }
}
