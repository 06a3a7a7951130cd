/*
 * Shows a centered popup ad image taken from an IndexPopupAdsItemResponse, with a close image, and
 * the caller supplies both click listeners. onCreate sets the content view, sizes the window from
 * the screen width and then loads the picture. Because the views are found in onCreate, the
 * listener setters must be called after show().
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.IndexPopupAdsItemResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

public class MainCustomDialog extends Dialog {

    // 外部提供
    private IndexPopupAdsItemResponse indexPopupAdsItemResponse;

    private Context mContext;           // 上下文

    private ImageView btn_Get;          // 广告图片
    private ImageView img_Cancle;       // 取消按钮


    public MainCustomDialog(Context context, IndexPopupAdsItemResponse indexPopupAdsItemResponse) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
        this.indexPopupAdsItemResponse = indexPopupAdsItemResponse;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.dialog_main_custom);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化面板显示内容
     */
    private void initView() {
        btn_Get = (ImageView) findViewById(R.id.imageView45);
        img_Cancle = (ImageView) findViewById(R.id.imageView46);

        // If the response is null or its pic URL is empty, no image is loaded and the view keeps
        // its layout content.
        if (indexPopupAdsItemResponse != null) {
            if (!TextUtils.isEmpty(indexPopupAdsItemResponse.getPic())) {
                ImageLoader.loadImage(indexPopupAdsItemResponse.getPic(), btn_Get);
            }
        }
    }

    /**
     * 点击图片
     */
    public void setPositiveClickListener(View.OnClickListener listener) {
        btn_Get.setOnClickListener(listener);
    }

    /**
     * 取消
     */
    public void setNegtiveClistenerClistener(View.OnClickListener listener) {
        // No listener is attached by default, so the close image does nothing until the caller
        // sets one.
        img_Cancle.setOnClickListener(listener);
    }

    /**
     * 设置窗体大小
     */
    private void setViewLocation() {
        // mContext must be an AppCompatActivity, or the cast that reads the display metrics fails.
        DisplayMetrics dm = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Copying the current attributes first keeps the window's other settings; only width and
        // height are replaced.
        params.copyFrom(window.getAttributes());
        // Both sizes come from the screen width, so the popup is a little taller than it is wide.
        // For example, a width of 1080 where 40 dp and 10 dp convert to 120 and 30 gives a window
        // 960 wide and 1110 tall.
        params.width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 40);
        params.height = Tool.getScreenWidth(mContext) + Utils.dip2px(mContext, 10);
        window.setAttributes(params);
    }

}
