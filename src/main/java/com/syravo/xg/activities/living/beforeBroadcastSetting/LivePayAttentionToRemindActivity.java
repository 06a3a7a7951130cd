/*
 * Reads and sets how many seconds a viewer stays in a live scene before being reminded to follow.
 * creatView keeps the scene id and sets the input to numbers, and initSetData fetches the current
 * value into the field. The submit button runs setReminderSeconds, which validates the text, sends
 * it as an int and closes the page on success. liveSceneId is shared by both requests.
 */
package com.syravo.xg.activities.living.beforeBroadcastSetting;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.GetReminderSecondsPageInfoRequest;
import com.syravo.xg.network.models.requests.living.SetReminderSecondsRequest;
import com.syravo.xg.network.models.responses.living.GetReminderSecondsPageInfoResponse;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

/**
 * After how many seconds in the room ("liveSceneId") a viewer is asked to follow the anchor.
 */
public class LivePayAttentionToRemindActivity extends BaseActivity {
    private EditText etContent;
    private String liveSceneId;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_form;
    }

    @Override
    protected void creatView() {
        // Read once here; both the load and the save send it, and it is null if the extra is
        // absent.
        liveSceneId = getIntent().getStringExtra("liveSceneId");
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("关注提醒");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        TextView tvHeader = findViewById(R.id.tvHeader);
        tvHeader.setText("观众停留多少秒后提醒关注");
        etContent = findViewById(R.id.etContent);
        // Number input only shapes the keyboard; setReminderSeconds still checks the text itself.
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void setViewClick() {
        findViewById(R.id.tvSubmit).setOnClickListener(v -> setReminderSeconds());
    }

    @Override
    protected void initSetData() {
        GetReminderSecondsPageInfoRequest request = new GetReminderSecondsPageInfoRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // No progress is shown for this load; on failure the field keeps whatever it held.
        addSubscription(new InterfaceManager().liveGetReminderSecondsPageInfo(request, new ResultResponseListener<GetReminderSecondsPageInfoResponse>() {
            @Override
            public void success(GetReminderSecondsPageInfoResponse result, String returnSize, String extra1, String extra2) {
                etContent.setText(String.valueOf(result.getReminderSeconds()));
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                onErrorHandle(isShowMsg, code, msg);
            }
        }));
    }

    private void setReminderSeconds() {
        String seconds = etContent.getText().toString().trim();
        // Digits only rules out signs and decimals: "-5" and "1.5" are refused, while "0" passes.
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
            ToastUtil.showToast(this, "请输入秒数");
            return;
        }
        SetReminderSecondsRequest request = new SetReminderSecondsRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Digits can still overflow an int: "9999999999" passes the check above but parseInt
        // throws, so the same prompt is shown and nothing is sent.
        try {
            request.reminderSeconds = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            ToastUtil.showToast(this, "请输入秒数");
            return;
        }
        // Progress starts only once the value is valid.
        showProgress();
        addSubscription(new InterfaceManager().liveSetReminderSeconds(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                closeProgress();
                ToastUtil.showToast(LivePayAttentionToRemindActivity.this, "设置成功");
                finish();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                closeProgress();
                // On failure the page stays open with the entered value.
                onErrorHandle(isShowMsg, code, msg);
            }
        }));
    }
}
