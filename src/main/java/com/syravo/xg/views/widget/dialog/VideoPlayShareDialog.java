/*
 * Bottom sheet offering three share routes for one video. The WeChat and Moments routes build a
 * share view, bind it to the stored share info with this dialog as the ShareWechatListener, and
 * wait for its callback. The callback lays the view out off-screen, draws it into a bitmap, saves
 * and scales the file, then shares it as a mini-program card or to Moments. The QR route renders
 * the same Moments-style view with the description instead of the title, caches the resulting path
 * by video id and hands it to the listener's showQrcodeDialog. The toWechatComment flag must be
 * set before binding, because shareWechatQrcode reads it to pick between Moments and the QR
 * dialog.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.ShareWechatComment;
import com.syravo.xg.adapters.viewholder.ShareWechatComment_;
import com.syravo.xg.adapters.viewholder.ShareWechatMiniView;
import com.syravo.xg.adapters.viewholder.ShareWechatMiniView_;
import com.syravo.xg.interfaces.ShareWechatListener;
import com.syravo.xg.interfaces.VideoplayClickListener;
import com.syravo.xg.network.models.responses.VideoShareInfoResponse;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.Tool;

import java.util.HashMap;

//视频播放页面-分享dialog
public class VideoPlayShareDialog extends Dialog implements ShareWechatListener {
    private Context mContext;
    private TextView tvCancleShare;
    private RelativeLayout rlShareWechat;
    private RelativeLayout rlShareWechatmoments;
    private RelativeLayout rlShareQrcode;
    private VideoplayClickListener videoplayClickListener;

    /**
     * Each of these holds a view only between bindView and its callback, which lays it out,
     * renders it and then sets the field back to null.
     */
    private ShareWechatComment shareWechatComment;      //二维码样式的朋友圈
    private ShareWechatMiniView shareWechatMiniView;    //小程序样式的分享图
    private HashMap<Integer, String> hashQrcodePictureUrl = new HashMap<>();//按视频id缓存已生成的二维码图片地址
    /**
     * true means the Moments route and false the QR route; the Moments and QR click handlers set
     * it right before binding.
     */
    private boolean toWechatComment = true;

    private VideoShareInfoResponse videoShareInfo;

    public VideoPlayShareDialog(Context context, VideoplayClickListener listener) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        videoplayClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_play_share);
        setViewLocation();
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tvCancleShare = findViewById(R.id.tvCancleShare);
        rlShareWechat = findViewById(R.id.rlShareWechat);
        rlShareWechatmoments = findViewById(R.id.rlShareWechatmoments);
        rlShareQrcode = findViewById(R.id.rlShareQrcode);
        tvCancleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The click only builds and binds the view; rendering and sharing happen later in
        // shareWechatMiniprogram, once the view calls back through this listener.
        rlShareWechat.setOnClickListener(view -> {
            dismiss();
            if (videoShareInfo == null) return;
            shareWechatMiniView = ShareWechatMiniView_.build(mContext);
            shareWechatMiniView.bindView(videoShareInfo.getVideoCover(), videoShareInfo.getShopLogo(),videoShareInfo.getShopName(), videoShareInfo.getCommentCountDisplayName(), videoShareInfo.getLikeCountDisplayName(), this);
        });
        rlShareWechatmoments.setOnClickListener(v -> {
            dismiss();
            if (videoShareInfo == null) return;
            toWechatComment = true;
            shareWechatComment = ShareWechatComment_.build(mContext);
            shareWechatComment.bindView(videoShareInfo.getVideoCover(), videoShareInfo.getSmallProceduresCode(),videoShareInfo.getShopName(), videoShareInfo.getVideoTitle(), this);
        });
        rlShareQrcode.setOnClickListener(v -> {
            dismiss();
            if (videoShareInfo == null) return;
            toWechatComment = false;
            // A cache hit skips rendering. For example, a second QR tap on video 42 reuses the
            // path stored by the first render and opens the QR dialog at once.
            if (hashQrcodePictureUrl.containsKey(videoShareInfo.getVideoId())) {
                if (videoplayClickListener != null) videoplayClickListener.showQrcodeDialog(hashQrcodePictureUrl.get(videoShareInfo.getVideoId()),videoShareInfo);
            }else{
                shareWechatComment = ShareWechatComment_.build(mContext);
                // Same view type as the Moments route, but bound with the description instead of
                // the title, so the two images differ in text.
                shareWechatComment.bindView(videoShareInfo.getVideoCover(), videoShareInfo.getSmallProceduresCode(),videoShareInfo.getShopName(), videoShareInfo.getDescription(), this);
            }
        });
    }

    /**
     * 设置如何显示
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen height in pixels becomes the y offset, pushing the sheet down to the bottom
        // edge; the width spans the screen and the height wraps the content.
        int btmScreen = dm.heightPixels;

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.x = 0;
        p.y = btmScreen;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    public void setShareData(VideoShareInfoResponse response) {
        this.videoShareInfo = response;
    }


    //测量并布局要生成图片的分享视图
    private void layoutView(View view, boolean toMini) {
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // On a 1080-pixel-wide screen the mini-program card is 1080 * 4 / 5 = 864 pixels tall; the
        // Moments/QR card may use up to the full screen height.
        int height = toMini ? width * 4 / 5 : dm.heightPixels;

        view.layout(0, 0, width, height);

        int wMeasuredSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The width is fixed, while AT_MOST lets the view be shorter than the limit.
        int hMeasuredSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

        view.measure(wMeasuredSpec, hMeasuredSpec);
        // The view is laid out again at its measured size, so the later getWidth and getHeight in
        // loadBitmapFromView match the content.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    //获取图片
    private Bitmap loadBitmapFromView(View v) {
        int width = v.getWidth();
        int height = v.getHeight();
        // Bitmap.createBitmap throws IllegalArgumentException if the width or height is 0, so the
        // view must have been laid out by layoutView first.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows through any transparent areas of the view, so they do not come out
        // as transparent pixels in the saved image.
        canvas.drawColor(Color.WHITE);     //添加白色背景
        v.layout(0, 0, width, height);
        v.draw(canvas);
        return bitmap;
    }


    //微信分享的回调接口
    @Override
    public void shareWechatMiniprogram() {
        // The null check makes a repeated callback return early, because the field is cleared
        // after the first render.
        if (shareWechatMiniView == null) return;
        layoutView(shareWechatMiniView, true);
        // The view is rendered to a bitmap and saved, and the scaled file's path is the one sent
        // to the share.
        String qrcodePath = Tool.saveImageToGallery(loadBitmapFromView(shareWechatMiniView));
        qrcodePath = FileUtil.scaleFile(qrcodePath);
        shareWechatMiniView = null;
        //分享至微信小程序
        Tool.shareWechatMiniprogram(videoShareInfo.getVideoTitle(), videoShareInfo.getWebpageUrl(), "", videoShareInfo.getOriginalId(), videoShareInfo.getWxPath(), videoShareInfo.getXcxShareType(), qrcodePath);
    }

    @Override
    public void shareWechatQrcode(){
        if(shareWechatComment==null) return;
        layoutView(shareWechatComment, false);
        String qrcodePath = Tool.saveImageToGallery(loadBitmapFromView(shareWechatComment));
        qrcodePath = FileUtil.scaleFile(qrcodePath);
        // Only the QR route fills the cache; Moments renders are not reused.
        if (!toWechatComment) hashQrcodePictureUrl.put(videoShareInfo.getVideoId(), qrcodePath);
        shareWechatComment = null;
        if (toWechatComment) {
            //分享至微信朋友圈
            Tool.shareWechatMoments(videoShareInfo.getVideoTitle(), videoShareInfo.getWebpageUrl(), "", qrcodePath);
        } else {
            // The newly rendered path goes to the listener, which shows the QR dialog with it and
            // the current share info.
            videoplayClickListener.showQrcodeDialog(qrcodePath,videoShareInfo);
        }
    }
}
