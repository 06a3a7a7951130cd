/*
 * Sends a push message to the anchor's fans from a one-field form. creatView titles the shared
 * form layout and finds the input. The submit button calls liveFanPush, which checks the text and
 * sends it with the logged-in member id. On success it shows a toast and closes the page.
 */
package com.syravo.xg.activities.living.beforeBroadcastSetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LiveFanPushRequest;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

/**
 * Before broadcasting: a message pushed to the anchor's fans.
 */
public class LiveFanPushActivity extends BaseActivity {
    private EditText etContent;

    @Override
    public int getLayoutId() {
        // Same form layout as the reminder-seconds page; the header text set in creatView gives it
        // its meaning here.
        return R.layout.live_activity_form;
    }

    @Override
    protected void creatView() {
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("粉丝推送");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        TextView tvHeader = findViewById(R.id.tvHeader);
        tvHeader.setText("推送内容");
        etContent = findViewById(R.id.etContent);
    }

    @Override
    protected void setViewClick() {
        findViewById(R.id.tvSubmit).setOnClickListener(v -> liveFanPush());
    }

    private void liveFanPush() {
        // Trimmed, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入推送内容");
            // For empty input no request is sent and no progress is shown.
            return;
        }
        LiveFanPushRequest request = new LiveFanPushRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.content = content;
        showProgress();
        addSubscription(new InterfaceManager().liveFanPush(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                closeProgress();
                ToastUtil.showToast(LiveFanPushActivity.this, "推送成功");
                finish();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                // On failure the page stays open with the text kept, so the user can submit again.
                closeProgress();
                onErrorHandle(isShowMsg, code, msg);
            }
        }));
    }
}
