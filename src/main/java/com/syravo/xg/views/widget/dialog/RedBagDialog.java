/*
 * Centered red packet popup with a claim image and a close image; the caller supplies the click
 * handling for both. The constructor's type string picks the claim artwork: "1" selects one
 * drawable and any other value selects the new-user one. Both listener setters use views bound in
 * initView, so they only work once onCreate has run, which means after show().
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;

public class RedBagDialog extends Dialog {

    private Context mContext;
    private String type;

    private ImageView btn_Get,img_Cancle;


    /**
     * type must be non-null, because onCreate calls type.equals on it.
     */
    public RedBagDialog(Context context,String type) {
        super(context, R.style.MyDialogTheme);
        mContext=context;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redbag);
        setViewLocation();
        this.setCanceledOnTouchOutside(true);
        initView();
        if (type.equals("1")){
            btn_Get.setImageResource(R.drawable.icon_home_redbag);
        }else{
            btn_Get.setImageResource(R.drawable.icon_home_redbag_new_user);
        }
    }

    private void initView() {
        btn_Get = this.findViewById(R.id.imageView45);
        img_Cancle = this.findViewById(R.id.imageView46);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        btn_Get.setOnClickListener(listener);
    }

    public void setNegtiveClistenerClistener(View.OnClickListener listener) {

        img_Cancle.setOnClickListener(listener);

    }

    /**
     * Copies the current window attributes, sets both sizes to wrap content and centers the
     * window. Requires the context to be an AppCompatActivity because of the cast.
     */
    private void setViewLocation(){
        DisplayMetrics dm=new DisplayMetrics();
        ((AppCompatActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        Window window = getWindow();//得到对话框的窗口．
        //窗口的重心
        window.setGravity(Gravity.CENTER);
        params.copyFrom(window.getAttributes());

        params.width= WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        params.height=WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        window.setAttributes(params);
    }
}
