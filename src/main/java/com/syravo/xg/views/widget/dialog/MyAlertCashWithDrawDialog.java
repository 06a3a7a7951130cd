/*
 * A general confirm dialog with a title, content text and one or two button areas. It is
 * configured through public views and setters after show(), since every view is found in onCreate.
 * The constructor's bothbutton flag decides whether the cancel area and its divider line are made
 * visible.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

/**
 * 通用自定汉弹窗
 */
public class MyAlertCashWithDrawDialog extends AlertDialog {
    private Context mContext;
    /**
     * When false, relaCancle and view_line keep whatever visibility the layout gives them.
     */
    private boolean bothbutton = false;
    public MyAlertCashWithDrawDialog(Context context, boolean bothbutton) {
        super(context, R.style.MyDialogTheme2);
        this.bothbutton = bothbutton;
        this.mContext = context;
    }

    public TextView dialogTitle;
    public TextView txtContent;
    public RelativeLayout relaSure;
    public RelativeLayout relaCancle;
    public TextView btnLeft;
    public TextView btnRight;
    private View view_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_cash_with);
        setCanceledOnTouchOutside(true);

        dialogTitle = (TextView) findViewById(R.id.textView59);
        txtContent = (TextView) findViewById(R.id.textView60);
        relaSure = (RelativeLayout) findViewById(R.id.relaSure);
        relaCancle = (RelativeLayout) findViewById(R.id.relaCancle);
        btnLeft = (TextView) findViewById(R.id.textView61);
        btnRight = (TextView) findViewById(R.id.btnCancel);
        view_line = findViewById(R.id.view_line);

        if (bothbutton) {
            relaCancle.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }

        // This is the default cancel behaviour. setOnNesitiveListener replaces it, so a
        // replacement listener must call dismiss() itself if the dialog should close.
        relaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * 是否可以取消
     */
    public void setCancleAble(boolean cancle){
        // Passing false also stops the outside-touch cancel that onCreate enables.
        this.setCancelable(cancle);
    }
    /**
     * 标题
     */
    public void setTitle(String title) {
        // A String argument selects this overload, which sets the custom dialogTitle view rather
        // than the AlertDialog's own title.
        this.dialogTitle.setText(title);
    }
    /**
     * 设置内容
     */
    public void setContent(String content){
        this.txtContent.setText(content);
    }
    /**
     * 文字显示位置
     */
    public void setGravity(int gravity) {
        this.txtContent.setGravity(gravity);
    }
    /**
     * Only left and right padding are set; top and bottom padding become 0.
     */
    public void  setContentPadding(int padding) {
        this.txtContent.setPadding(padding, 0, padding, 0);
    }
    /**
     * 设置内容
     */
    public void setContent(Spanned content){
        // Unlike the String version, this also lets long content scroll inside the text view.
        this.txtContent.setText(content);
        txtContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    /**
     * 设置确定点击事件
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        // relaSure has no default handler, so a confirm tap only closes the dialog if this
        // listener does so.
        relaSure.setOnClickListener(listener);
    }
    public void setOnNesitiveListener(View.OnClickListener listener){
        relaCancle.setOnClickListener(listener);
    }
    /**
     * 设置按钮显示文字
     */
    public void setLeftText(String content){
        this.btnLeft.setText(content);
    }
    public void setRightText(String content){
        this.btnRight.setText(content);
    }
    /**
     * Takes a color resource id rather than a color value, and resolves it through mContext's
     * resources.
     */
    public void setLeftColor(int colorResource) {
        btnLeft.setTextColor(mContext.getResources().getColor(colorResource));
    }
    public void setRightColor(int colorResource) {
        btnRight.setTextColor(mContext.getResources().getColor(colorResource));
    }
    //标题颜色
    public void setTopTitlColor(int colorResource) {
        dialogTitle.setTextColor(mContext.getResources().getColor(colorResource));
    }
}
