/*
 * Shows a full-screen card for one video's share image, whose file path comes in through the
 * constructor, and fills the card's text and images from the share info stored by setShareData.
 * The WeChat and Moments buttons close the dialog and pass that stored image path, with the
 * webpage URL, to the Tool share helpers; both do nothing more when no share info has been set.
 * The save button asks the media scanner to index the same file and then shows a toast. setView
 * runs from initView and again from setShareData, so the views show whichever response was stored
 * last.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.VideoShareInfoResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

//视频播放页面-分享二维码dialog
public class VideoPlayQrcodeShareDialog extends Dialog {

    private Context mContext;
    private RelativeLayout rlShareWechat;
    private RelativeLayout rlShareWechatmoments;
    private RelativeLayout rlShareDownload;
    /**
     * A local file path. It is used both as the image handed to the share helpers and as the file
     * the media scanner indexes.
     */
    private String qrCodePicture;//上个dialog保存的二维码图片地址
    private ImageView ivQrcode;//封面图
    private ImageView ivShareQrcode;//小程序码
    private TextView tvShopName;
    private TextView tvShopDes;
    private VideoShareInfoResponse videoShareInfo;

    /**
     * Only the context and path are kept here; the views do not exist until onCreate runs.
     */
    public VideoPlayQrcodeShareDialog(Context context, String qrCodePicture) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        this.qrCodePicture = qrCodePicture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_play_share_qrcode);
        setViewLocation();
        // The window is sized to fill the screen, so closing on a tap is mostly handled by the
        // rlRoot listener set in initView rather than by touches outside the window.
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        rlShareWechat = findViewById(R.id.rlShareWechat);
        rlShareWechatmoments = findViewById(R.id.rlShareWechatmoments);
        rlShareDownload = findViewById(R.id.rlShareQrcode);
        ivQrcode = findViewById(R.id.ivQrcode);
        tvShopName = findViewById(R.id.tvShopName);
        ivShareQrcode = findViewById(R.id.ivShareQrcode);
        tvShopDes = findViewById(R.id.tvShopDes);
        setView();
        // rlRoot covers the whole screen, so a tap on the background closes the dialog, while the
        // share buttons handle their own taps.
        findViewById(R.id.rlRoot).setOnClickListener(view -> dismiss());

        rlShareWechat.setOnClickListener(v -> {
            // The dialog closes first, so a tap still closes it even when no share info has
            // arrived yet.
            dismiss();
            if (videoShareInfo == null) return;
            //分享至微信
            Tool.shareWechat("", videoShareInfo.getWebpageUrl(), "", qrCodePicture);
        });

        rlShareWechatmoments.setOnClickListener(v -> {
            dismiss();
            if (videoShareInfo == null) return;
            //分享至微信朋友圈
            Tool.shareWechatMoments("", videoShareInfo.getWebpageUrl(), "", qrCodePicture);
        });

        // Unlike the share buttons, this leaves the dialog open. The broadcast only asks the
        // scanner to index the file already at qrCodePicture, and the toast appears whatever the
        // scan finds.
        rlShareDownload.setOnClickListener(v -> {
            //根据 qrCodePicture 保存到相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(qrCodePicture));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
            ToastUtil.showToast(mContext, "已保存到相册");
        });
    }

    /**
     * Does nothing until share info exists; the loaded views are the cover image, the code image,
     * the title and the shop name.
     */
    private void setView() {
        if (videoShareInfo != null) {
            //设置封面图
            ImageLoader.loadImage(videoShareInfo.getVideoCover(), ivQrcode);
            //设置小程序码
            ImageLoader.loadImage(videoShareInfo.getSmallProceduresCode(), ivShareQrcode);
            //设置视频标题
            tvShopName.setText(videoShareInfo.getVideoTitle());
            //设置商店名称
            tvShopDes.setText(videoShareInfo.getShopName());
        }

    }


    /**
     * 从本地加载图片
     *
     * @param url 本地存储的Bitmap地址
     * @return bitmap
     */
    public static Bitmap getLoacalBitmap(String url) {
        // The try-with-resources block closes the stream on every path; a missing file throws
        // FileNotFoundException, which is caught here so null is returned, and undecodable data
        // makes decodeStream itself return null.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 设置如何显示
     */
    private void setViewLocation() {
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Centered with MATCH_PARENT on both sides, so the dialog window spans the whole screen.
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(p);
    }


    public void setShareData(VideoShareInfoResponse response) {
        // setView runs straight after storing, so a new response replaces what the views show.
        this.videoShareInfo = response;
        setView();
    }


}
