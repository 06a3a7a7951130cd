/*
 * Share-target chooser that passes stored share data to a SharePlatformListener when a row is
 * tapped. The caller creates it with a listener, stores the content with a setParam overload,
 * shows it, and may then hide rows and change titles and labels. Row clicks read the fields at
 * click time, so setParam may run before or after show. Only cancel dismisses the dialog itself,
 * after notifying the listener. With a null listener every row does nothing except cancel, which
 * still dismisses.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.SharePlatformListener;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;

/**
 * 分享至平台选择弹框
 */
public class SharePlatformDialog extends Dialog {

    private RelativeLayout relaWeichat, relaQQ, relaWeibo, relaWeichatFriend, relaSaveLocalPic, relaXinggouDynamic;
    private TextView cancleShare, tvTitle, tv_subtitle, txtXinggouDynamic, txtWeichat, txtSaveLocalPic;
    private Context mContext;
    /**
     * Share payload set by setParam and read by the row click handlers; until setParam runs, the
     * strings are null and xcxShareType is 0.
     */
    private String title;
    private String content;
    private String shareUrl;
    private String pictureUrl;
    private String xxUserName;
    private String wxPath;
    private int xcxShareType;
    private String localPicture;
    private SharePlatformListener sharePlatformListener;
    /**
     * Payload used only by the dynamic-post row and set by the longer setParam. Either object may
     * be null and is forwarded without checks.
     */
    private GetMchtShopDynamicListItemResponse getMchtShopDynamicListItemResponse;
    private GetMemberDynamicItemResponse getMemberDynamicItemResponse;
    private int xinggouDynamicPosition;

    /**
     * The listener may be null; every click handler checks it before use.
     */
    public SharePlatformDialog(Context context, SharePlatformListener sharePlatformListener) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        this.sharePlatformListener = sharePlatformListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shareplatform);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        relaWeichat = findViewById(R.id.relaWeichat);
        relaQQ = findViewById(R.id.relaQQ);
        relaWeibo = findViewById(R.id.relaWeibo);
        relaWeichatFriend = findViewById(R.id.relaWeichatFriend);
        relaSaveLocalPic = findViewById(R.id.relaSaveLocalPic);
        txtSaveLocalPic = findViewById(R.id.txtSaveLocalPic);
        relaXinggouDynamic = findViewById(R.id.relaXinggouDynamic);
        cancleShare = findViewById(R.id.cancleShare);
        txtXinggouDynamic = findViewById(R.id.txtXinggouDynamic);
        txtWeichat = findViewById(R.id.txtWeichat);
        tvTitle = findViewById(R.id.tvTitle);
        tv_subtitle = findViewById(R.id.tv_subtitle);
        // The subtitle starts hidden and appears only once setShareSubTitle is called.
        tv_subtitle.setVisibility(View.GONE);
        cancleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified first, then the dialog is dismissed, so cancelShare
                // runs while the dialog is still showing.
                if (sharePlatformListener != null) {
                    sharePlatformListener.cancelShare();
                }
                dismiss();
            }
        });
        relaWeichat.setOnClickListener(view -> {
            if (sharePlatformListener != null) {
                // WeChat gets the full payload, including the mini-program user name, path and
                // share type. The QQ, Weibo and WeChat friend rows below get only the title, URL,
                // picture URL and local picture.
                sharePlatformListener.wechatShare(title, content, shareUrl, pictureUrl, xxUserName, wxPath, xcxShareType, localPicture);
            }
        });
        //QQ分享
        relaQQ.setOnClickListener(view -> {
            if (sharePlatformListener != null) {
                sharePlatformListener.qqShare(title, shareUrl, pictureUrl, localPicture);
            }
        });
        //微博分享
        relaWeibo.setOnClickListener(view -> {
            if (sharePlatformListener != null) {
                sharePlatformListener.weiboShare(title, shareUrl, pictureUrl, localPicture);
            }
        });
        //微信朋友圈分享
        relaWeichatFriend.setOnClickListener(view -> {
            if (sharePlatformListener != null) {
                sharePlatformListener.wechatFriendShare(title, shareUrl, pictureUrl, localPicture);
            }
        });
        //保存本地
        relaSaveLocalPic.setOnClickListener(view -> {
            if (sharePlatformListener != null) {
                sharePlatformListener.saveLocalShare();
            }
        });
        //发表动态
        relaXinggouDynamic.setOnClickListener(view -> {
            if (sharePlatformListener != null) {
                // Sends the position and both response objects stored by the longer setParam.
                // After only the short setParam they stay 0 and null, or keep the values from an
                // earlier long call.
                sharePlatformListener.xinggouDynamic(xinggouDynamicPosition, getMchtShopDynamicListItemResponse, getMemberDynamicItemResponse);
            }
        });
    }

    /**
     * 初始化分别设置分享平台是否展示
     *
     * @param weichat
     * @param qq
     * @param weibo
     * @param weichatFriend
     * @param saveLocalPic
     * @param xinggouDynamic
     */
    public void initShareVisiable(boolean weichat, boolean qq, boolean weibo, boolean weichatFriend, boolean saveLocalPic, boolean xinggouDynamic) {
        // Must run after the dialog is shown, since the rows are found in onCreate. false uses
        // GONE, so a hidden row takes no space in the layout.
        relaWeichat.setVisibility(weichat ? View.VISIBLE : View.GONE);
        relaQQ.setVisibility(qq ? View.VISIBLE : View.GONE);
        relaWeibo.setVisibility(weibo ? View.VISIBLE : View.GONE);
        relaWeichatFriend.setVisibility(weichatFriend ? View.VISIBLE : View.GONE);
        relaSaveLocalPic.setVisibility(saveLocalPic ? View.VISIBLE : View.GONE);
        relaSaveLocalPic.setVisibility(saveLocalPic ? View.VISIBLE : View.GONE);
        relaXinggouDynamic.setVisibility(xinggouDynamic ? View.VISIBLE : View.GONE);
    }

    public void setShareTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int arr) {
        // arr is a color resource id, not a color value; it is resolved through the context's
        // resources.
        tvTitle.setTextColor(mContext.getResources().getColor(arr));
    }

    public void setShareSubTitle(String subTitle) {
        // The subtitle is made visible before its text is set, so one call both reveals and fills
        // the subtitle that initView hid.
        tv_subtitle.setVisibility(View.VISIBLE);
        tv_subtitle.setText(Html.fromHtml(subTitle));
    }

    /**
     * Each label setter makes its label visible and parses value as HTML, replacing the layout's
     * text.
     */
    public void setSaveLocalPicText(String value) {
        txtSaveLocalPic.setVisibility(View.VISIBLE);
        txtSaveLocalPic.setText(Html.fromHtml(value));
    }

    public void setSaveXinggouDynamicText(String value) {
        txtXinggouDynamic.setVisibility(View.VISIBLE);
        txtXinggouDynamic.setText(Html.fromHtml(value));
    }

    public void setSaveWeichatText(String value) {
        txtWeichat.setVisibility(View.VISIBLE);
        txtWeichat.setText(Html.fromHtml(value));
    }

    public void setSubTitleColor(int arr) {
        tv_subtitle.setTextColor(mContext.getResources().getColor(arr));
    }

    /**
     * Requires an AppCompatActivity context. Sets y to the screen height in pixels and makes the
     * window full width and as tall as its content, then hands the attributes back to the window.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDisplayHeight = metrics.heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = mDisplayHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(layoutParams);
    }

    /**
     * Stores the fields the share rows read. It does not touch the dynamic-post fields, so values
     * from an earlier call of the longer overload remain.
     */
    public void setParam(String title, String content, String shareUrl, String pictureUrl, String xxUserName, String wxPath,
                         int xcxShareType, String localPicture) {
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        this.pictureUrl = pictureUrl;
        this.xxUserName = xxUserName;
        this.wxPath = wxPath;
        this.xcxShareType = xcxShareType;
        this.localPicture = localPicture;
    }

    public void setParam(String title, String content, String shareUrl, String pictureUrl, String xxUserName, String wxPath,
                         int xcxShareType, String localPicture, int xinggouDynamicPosition, GetMchtShopDynamicListItemResponse getMchtShopDynamicListItemResponse,
                         GetMemberDynamicItemResponse getMemberDynamicItemResponse) {
        // Sets the common fields through the shorter overload, then adds the three values sent
        // only by the dynamic-post row.
        setParam(title, content, shareUrl, pictureUrl, xxUserName, wxPath, xcxShareType, localPicture);
        this.xinggouDynamicPosition = xinggouDynamicPosition;
        this.getMchtShopDynamicListItemResponse = getMchtShopDynamicListItemResponse;
        this.getMemberDynamicItemResponse = getMemberDynamicItemResponse;
    }

}
