/*
 * Shows the invite-friends screen for the logged-in member. afterView styles the status and
 * navigation bars, sets the web view options, wires the back button and then requests the
 * invitation page data. A successful reply fills the web view with rule HTML and shows the invite
 * code. It also stores the share texts and URL and decodes two Base64 images, one shown on screen
 * and one kept for saving. clickmethod routes the save, share and copy-code taps, and onDestroy
 * recycles the kept bitmap.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.CreateQRCodeTask;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.GetQRCodeResponse;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

public class InviteFriendActivity extends BaseActivity {

    NavBar2 mNavbar;

    WebView wbDetail;

    TextView tvInviteCode;//的邀请码

    ImageView ivZxing;


    /**
     * Same status-bar handling as the recommendation screen. initView runs before getQrCode so the
     * zoom settings are in place before any HTML is loaded.
     */
    public void afterView() {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//系统版本大于4.4的
            //清除透明状态栏
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局穿透
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, InviteFriendActivity.this, true);
        initView();
        initEvent();
        getQrCode();
    }

    public void getQrCode() {
        showProgress();
        // The member id from the cached login response is the only request field.
        String uid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        addSubscription(new InterfaceManager().getInvitationFriendPage(new MemberIdRequest(uid), new ResultResponseListener<GetQRCodeResponse>() {
            @Override
            public void success(GetQRCodeResponse getQRCodeResponse, String code, String jsonString, String message) {
                closeProgress();
                // 0 is a fully transparent ARGB color, so the page background shows through behind
                // the HTML.
                wbDetail.setBackgroundColor(0);
                // The reply's HTML string is loaded directly, with about:blank as its base URL.
                wbDetail.loadDataWithBaseURL("about:blank", getQRCodeResponse.getInvitationRuelH5(), "text/html", "utf-8", null);
                tvInviteCode.setText(getQRCodeResponse.getInvitationCode());
                shareContent = getQRCodeResponse.getShareContent();
                shareTitle = getQRCodeResponse.getShareTitle();
                shareUrl = getQRCodeResponse.getQrCodeUrl();
                try {
                    // The logo bytes become the on-screen image and the image bytes become
                    // bitmapShare. If any step throws, the rest of the block is skipped, so
                    // bitmapShare can stay null and saving then does nothing.
                    byte[] arrayBitmap = Base64.decode(getQRCodeResponse.getLogoArrayByte(), Base64.DEFAULT);
                    Bitmap zZxingBitmap = BitmapFactory.decodeByteArray(arrayBitmap, 0, arrayBitmap.length);
                    ivZxing.setImageBitmap(zZxingBitmap);
                    arrayBitmap = Base64.decode(getQRCodeResponse.getImageArrayByte(), Base64.DEFAULT);
                    bitmapShare = BitmapFactory.decodeByteArray(arrayBitmap, 0, arrayBitmap.length);
                } catch (Exception e) {
                }

            }

            @Override
            public void fialed(String errorCode, String jsonString, boolean isException) {
                // Failure only closes the progress indicator, leaving the code, web view and share
                // fields empty.
                closeProgress();
            }
        }));

    }

    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setMiddleTitle("邀请好友");
        wbDetail.getSettings().setSupportZoom(true);

        // Page text is drawn at 80 percent of its normal size.
        wbDetail.getSettings().setTextZoom(80);

    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    /**
     * Dispatches by the clicked view's id. Ids outside the three cases do nothing.
     */
    public void clickmethod(View view) {
        switch (view.getId()) {
            case R.id.img_invite_save:
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Saving needs the storage permission check to pass and a decoded share bitmap.
                // The success toast appears right after the save call.
                if (PermissionUtili.checkPermission(getActivity(), permissions, "需要设置手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限。")) {
                    if (bitmapShare != null) {
                        FileUtil.saveImageToGallery(this, bitmapShare);
                        ToastUtil.showToast("保存图片成功");
                    }
                }
                break;
            case R.id.img_invite_share:
                setShare();
                break;
            case R.id.tv_copy_invitecode:
                // Copies whatever text the invite-code view currently shows, which is empty before
                // a successful reply.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvInviteCode.getText().toString());
                ToastUtil.showToast("复制成功~");
                break;
        }
    }

    ImageView img_invite_share;
    ImageView img_invite_save;
    TextView tv_copy_invitecode;

    /**
     * These stay null until a successful reply. setShare passes them on unchanged.
     */
    String shareUrl, shareContent, shareTitle;
    Bitmap bitmapShare = null;

    public void setShare() {
        String content_url = "";
        String shareImage = "";
        // The content URL and image are passed as empty strings, and the icon_logo_share drawable
        // is supplied alongside them.
        Tool.showShare(getActivity(), shareContent, shareUrl, shareTitle, content_url, shareImage, R.drawable.icon_logo_share);

    }

    CreateQRCodeTask createQRCodeTask = null;
    private CreateQRCodeTask.CeateSuccessListener ceateSuccessListener = new CreateQRCodeTask.CeateSuccessListener() {
        @Override
        public void createSuccess(boolean isSuccess, Bitmap bitmap) {
            if (isSuccess) {
                ivZxing.setImageBitmap(bitmap);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops a pending QR task from calling back into this destroyed
        // screen.
        if (createQRCodeTask != null) {
            createQRCodeTask.setCreateSuccessListener(null);
        }
        recycleBitmap();
    }

    /**
     * Recycles the share bitmap and nulls it, so a second call does nothing.
     */
    public void recycleBitmap() {
        try {
            if (bitmapShare != null) {
                bitmapShare.recycle();
                bitmapShare = null;
            }
        } catch (Exception e) {
        }
    }

}
