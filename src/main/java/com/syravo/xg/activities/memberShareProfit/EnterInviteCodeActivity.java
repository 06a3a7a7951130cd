/*
 * Lets a logged-in member submit an invitation code. afterView, run once views are bound, styles
 * the status bar, fills the navigation bar and hint text, and wires the back action. clickmethod
 * checks the typed code and hands it to updateMemberInvitationCode, which sends it with the cached
 * member id. On a successful reply the screen returns a result with the openNovaPlan extra set to
 * true and closes; otherwise it stays open for another try.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.UpdateMemberInvitationCodeRequest;
import com.syravo.xg.network.models.responses.UpdateMemberInvitationCodeResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.views.widget.NavBar2;

/**
 * 输入邀请码
 */

public class EnterInviteCodeActivity extends BaseActivity {

    /**
     * Bound by the generated subclass's onViewChanged before afterView runs; the same holds for
     * the three fields below.
     */
    NavBar2 mNavbar;


    TextView tvCommit;


    EditText edtInviteCode;

    TextView tv_detail;


    public void afterView() {
        // Only above API 19: drops translucent status and lets content draw under the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Colour 0 is fully transparent ARGB, so the layout shows through the status bar.
                getActivity().getWindow().setStatusBarColor(0);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        initView();
        initEvent();
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });

    }

    private void initView() {
        // Read from the cached user info and formatted into the enter_invite_code string shown in
        // tv_detail.
        String str = UserSpreManager.getInstance().getUserInfoResponseCache().getCustomerServiceMobile();
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setMiddleTitle("输入邀请码");
        tv_detail.setText(getResources().getString(R.string.enter_invite_code,str));
    }

    public void clickmethod(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                String invitationCode = edtInviteCode.getText().toString();
                // TextUtils.isEmpty treats an empty field as missing, but a code made of spaces
                // passes through to the server.
                if (TextUtils.isEmpty(invitationCode)) {
                    showToast("邀请码不能为空~");
                    return;
                }
                updateMemberInvitationCode(invitationCode);
                break;

        }
    }

    private void updateMemberInvitationCode(String invitationCode) {
        showProgress();
        // Comes from the cached login response, so this screen relies on a prior login.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberInvitationCodeRequest updateMemberInvitationCodeRequest = new UpdateMemberInvitationCodeRequest();
        updateMemberInvitationCodeRequest.setInvitationCode(invitationCode);
        updateMemberInvitationCodeRequest.setMemberId(memberId);
        new InterfaceManager().updateMemberInvitationCode(updateMemberInvitationCodeRequest, new ResultResponseListener<UpdateMemberInvitationCodeResponse>() {
            @Override
            public void success(UpdateMemberInvitationCodeResponse updateMemberInvitationCodeResponse, String rtnCode, String rtnMsg, String version) {
                closeProgress();
                // The server message is shown on success and refusal alike, whenever it is
                // non-empty.
                if (!TextUtils.isEmpty(updateMemberInvitationCodeResponse.getMsg())) {
                    showToast(updateMemberInvitationCodeResponse.getMsg());
                }
                if (updateMemberInvitationCodeResponse.isSuccess()) {
                    //打开成功
                    Intent intent = new Intent();
                    intent.putExtra("openNovaPlan", true);
                    // Result code 20112 with openNovaPlan=true is what the launching screen
                    // receives; on a refused reply no result is set and the screen stays open.
                    setResult(20112, intent);
                    finish();
                }
            }

            @Override
            public void fialed(String errorCode, String message, boolean isSelfDeal) {
                // The message is only shown when isSelfDeal is true; the progress dialog is closed
                // in every case.
                if (isSelfDeal) showToast(message);
                closeProgress();
            }
        });

    }
}
