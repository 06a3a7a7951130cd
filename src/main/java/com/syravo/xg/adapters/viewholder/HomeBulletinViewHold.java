/*
 * Shows the home page bulletin. bind stores a news list and a listener, and showSearchKeyNotify
 * fills the ViewFlipper with one inflated row per news item. A tap on any row reports the item at
 * the flipper's currently displayed index, together with that index, to the HomeAdapterListener.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告栏ViewHold
 */
public class HomeBulletinViewHold extends LinearLayout {
    ViewFlipper marqueeView;

    ImageView ivTitle;

    EditText txtSearchMsg;

    List<DecorateModuleListModel.ExpressNewsView> searchKeyStrList;

    HomeAdapterListener homeAdapterListener;
    private Context mContext;

    public HomeBulletinViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public HomeBulletinViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    void afterView() {
    }

    /**
     * Returns -1 before the flipper is bound, which the click handler treats as nothing to report.
     */
    public int getSearchKeyPosition() {
        if (marqueeView == null)
            return -1;
        return marqueeView.getDisplayedChild();
    }


    /**
     * 更新公告栏滚动内容
     *
     * @param searchKeyStr
     */
    public void showSearchKeyNotify(List<DecorateModuleListModel.ExpressNewsView> searchKeyStr) {
        // Does nothing before the flipper is bound. The list itself must not be null, because its
        // size is read without a check; bind ensures this.
        if (marqueeView == null)
            return;
        // Clears rows from any earlier binding so the rows are not added twice.
        marqueeView.removeAllViews();
        for (int i = 0; i < searchKeyStr.size(); i++) {
            View inflate = View.inflate(mContext, R.layout.home_bulletin_view_holder, null);
            TextView tvNotice = (TextView) inflate.findViewById(R.id.tv_noticelayout_home);
            // Appending an empty string turns a null summary into the text "null" instead of
            // failing.
            tvNotice.setText(searchKeyStr.get(i).getSummary() + "");
            inflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (marqueeView == null) {
                        return;
                    }
                    // Uses the flipper's displayed child rather than the row's own index. These
                    // match the list because rows are added in list order, so child 2 is news item
                    // 2.
                    int keyPosition = getSearchKeyPosition();//位置
                    if (keyPosition < 0) {
                        return;
                    }
                    if (searchKeyStr != null && searchKeyStr.size() > keyPosition) {
                        if (homeAdapterListener != null) {
                            homeAdapterListener.onBulletinListenerClick(searchKeyStr.get(keyPosition), getSearchKeyPosition());
                        }
                    }
                }
            });
            marqueeView.addView(inflate);
        }
    }

    public void bind(List<DecorateModuleListModel.ExpressNewsView> newsView, final HomeAdapterListener homeAdapterListener) {

        // A null list becomes an empty one, so showSearchKeyNotify clears the flipper and adds no
        // rows.
        if (newsView == null)
            newsView = new ArrayList<>();
        this.searchKeyStrList = newsView;
        this.homeAdapterListener = homeAdapterListener;
        showSearchKeyNotify(newsView);
    }

}
