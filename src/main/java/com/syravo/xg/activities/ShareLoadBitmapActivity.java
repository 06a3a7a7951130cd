/*
 * Renders a share card for a product or for a red-packet activity and saves it to the gallery. The
 * intent extra "fromType" selects the mode. In product mode, afterView asks the server for a QR
 * code through getSharePara, and its success path calls setSaveView to fill in the avatar, QR
 * bitmap, product image and prices. In red-packet mode everything loads straight from the extras.
 * A failed QR request or QR image load ends the screen with result 20111. clickListener draws
 * cv_share into a bitmap, saves it once and closes. onDestroy posts a sticky red-packet-rain event
 * and starts RedBagRainService only while the app is in the foreground.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ProductXcxQrcodeRequest;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShareLoadBitmapActivity extends BaseActivity {

    /**
     * Callers put one of these values in the "fromType" extra. The default of 0 matches neither,
     * so only the back button gets wired and the texts stay as set in the layout.
     */
    public static int ACTIVITY_TYPE_PRODUCT = 1001;
    public static int ACTIVITY_TYPE_REDPACKET = 1002;

    private String localPictureUrl;

    ImageView tv_back;
    TextView tv_title;
    ImageView iv_head;
    TextView tv_user_title;
    TextView tv_share_content;
    ImageView iv_product;
    TextView tv_product_name;
    TextView tv_sale_money;
    MiddleLineTextView tv_targetprice;
    TextView tv_sale_money_des;
    ImageView iv_qrcode;
    CardView cv_share;
    TextView tv_qrcode_text;

    void afterView() {
        // Above KitKat the window draws behind a transparent status bar; the colour call is
        // limited to Lollipop and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        // The status text colour is set on every version, outside the version check.
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);

        int fromType = getIntent().getIntExtra("fromType", 0);
        if (ACTIVITY_TYPE_PRODUCT == fromType) {
            tv_title.setText("商品图片");
            tv_user_title.setText("推荐给你一个好物！");
            tv_qrcode_text.setText("长按识别购买");

            String productPath = getIntent().getStringExtra("productPath");
            String productId = getIntent().getStringExtra("productId");
            String productName = getIntent().getStringExtra("productName");
            String productSaleMoney = getIntent().getStringExtra("productSaleMoney");
            String productTargetMoney = getIntent().getStringExtra("productTargetMoney");
            tv_sale_money_des.setVisibility(View.VISIBLE);
            // productId goes last and is used only for the QR request; the other values wait until
            // the QR code arrives.
            getSharePara(productPath, productName, productSaleMoney, productTargetMoney, productId);
        } else if (ACTIVITY_TYPE_REDPACKET == fromType) {
            tv_title.setText("活动图片");
            tv_user_title.setText("推荐给你一个游戏！");
            tv_qrcode_text.setText("长按识别下载");
            tv_share_content.setText("我在醒购正在抢红包雨，赶快来看看吧。");

            String redpacketPic = getIntent().getStringExtra("redpacketPic");
            String qrcodePath = getIntent().getStringExtra("qrcodePath");
            getIntent().getStringExtra("redpacketContent");
            // Red-packet mode needs no server call: avatar, QR image and picture load directly,
            // and the sale description is hidden.
            String headPic = UserSpreManager.getInstance().getUserInfoResponseCache().getPic();
            //加载用户头像
            if (TextUtils.isEmpty(headPic)) {
                iv_head.setImageResource(R.drawable.icon_default);
            } else {
                ImageLoader.loadCircleImage(headPic, iv_head, R.drawable.icon_default);
            }

            ImageLoader.loadImage(qrcodePath, iv_qrcode);
            // QiNiuImage wraps the URL for Glide; ico_redbagrain_default is shown if loading
            // fails.
            Glide.with(this).load(new QiNiuImage(redpacketPic)).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.ico_redbagrain_default).into(iv_product);
            tv_sale_money_des.setVisibility(View.GONE);
        }

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getSharePara(final String productPath, final String productName, final String productSaleMoney, final String productTargetMoney, String productId) {
        // The progress indicator shown here is closed in both the success and the failure
        // callback.
        showProgress();
        ProductXcxQrcodeRequest request = new ProductXcxQrcodeRequest();
        // The member id from the cached login is sent as the invitation code together with the
        // product id.
        request.setInvitationCode(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setId(productId);
        InterfaceManager im = new InterfaceManager();
        im.getProductXcxQrcode(request, new ResultResponseListener<PictureModel>() {
            @Override
            public void success(PictureModel data, String Message, String results, String reachactinfoid) {
                closeProgress();
                // The returned picture path is used as the QR code URL for setSaveView.
                String qrCodeFileName = data.getPic();
                setSaveView(productPath, productName, qrCodeFileName, productSaleMoney, productTargetMoney);
            }

            @Override
            public void fialed(String error, String Message, boolean serverOrNet) {
                closeProgress();
                LogUtil.E("onLoadFailed", "分享二维码");
                ToastUtil.showToast(getActivity(), "分享二维码不存在，请稍后重试");
                Intent intent = new Intent();
                intent.putExtra("reviewShare", true);
                // The caller receives result code 20111 with reviewShare set to true; setSaveView
                // sends the same pair when the QR image fails to load.
                setResult(20111, intent);
                finish();
            }
        });
    }

    public void setSaveView(String picPath, String productName, String qrcodeUrl, String productSaleMoney, String productTargetMoney) {
        //加载用户头像
        String headPic = UserSpreManager.getInstance().getUserInfoResponseCache().getPic();
        if (TextUtils.isEmpty(headPic)) {
            iv_head.setImageResource(R.drawable.icon_default);
        } else {
            ImageLoader.loadCircleImage(headPic, iv_head, R.drawable.icon_default);
        }
        LogUtil.E("onLoadFailed", qrcodeUrl);
        //加载二维码图片
        Glide.with(getActivity()).load(new QiNiuImage(qrcodeUrl)).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_qrcode.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                LogUtil.E("onLoadFailed", "分享二维码不存在");
                ToastUtil.showToast(getActivity(), "分享二维码不存在，请稍后重试");
                Intent intent = new Intent();
                intent.putExtra("reviewShare", true);
                setResult(20111, intent);
                finish();
            }
        });

        //加载产品图片
        ImageLoader.loadImage(picPath, iv_product);
        tv_product_name.setText(productName);
        tv_sale_money.setText(productSaleMoney);
        tv_targetprice.setText(productTargetMoney);
    }

    void clickListener() {
        // The saved path is cached, so a repeat call does not write a second file; the toast and
        // finish happen either way.
        if (TextUtils.isEmpty(localPictureUrl)) {
            localPictureUrl = Tool.saveImageToGallery(loadBitmapFromView(cv_share));
            Intent imageScanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast makes the new file visible to gallery apps.
            imageScanner.setData(Uri.fromFile(new File(localPictureUrl)));
            sendBroadcast(imageScanner);
        }
        ToastUtil.showToast(getActivity(), "已保存到相册");
        finish();
    }


    private Bitmap loadBitmapFromView(View view) {
        //1. 先得到一个图片
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //2. 通过bitmap创建一个画布
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps transparent areas of the card from being stored as
        // transparent pixels.
        canvas.drawColor(Color.WHITE);
        //3. 把View的内容画到上面
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the event is sticky, subscribers that register later still receive this
        // start-or-end status with 0L.
        EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
        Intent redService = new Intent(ShareLoadBitmapActivity.this, RedBagRainService.class);
        if (MyApplication.getInstance().isForeground()) {
            startService(redService);
        }

    }
}
