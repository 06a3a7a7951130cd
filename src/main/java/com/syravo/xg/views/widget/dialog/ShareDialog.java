/*
 * Share chooser with two share rows, a cancel text and a title. onCreate inflates the layout,
 * makes the window full width, enables dismissal on an outside touch, then looks up the views in
 * initView. The caller must wait until the dialog is shown before attaching row listeners or
 * setting the title, since the views are null until then.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syravo.xg.R;

public class ShareDialog extends Dialog {
    private RelativeLayout relaWeichat;
    private RelativeLayout relaWeichatFriend;
    private TextView cancleShare;
    private TextView txtPopTitle;
    private Context mContext;

    public ShareDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharecustom);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        relaWeichat = findViewById(R.id.relaWeichat);
        relaWeichatFriend = findViewById(R.id.relaWeichatFriend);
        cancleShare = findViewById(R.id.cancleShare);
        // The default cancel action only dismisses. setOnCancelClickListener replaces this
        // listener, so after that call cancel closes the dialog only if the new listener dismisses
        // it.
        cancleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtPopTitle = findViewById(R.id.textView30);
    }

    public void setOnWechatClickListener(View.OnClickListener listener) {
        relaWeichat.setOnClickListener(listener);
    }

    public void setOnWechatMomentsClickListener(View.OnClickListener listener) {
        relaWeichatFriend.setOnClickListener(listener);
    }
    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancleShare.setOnClickListener(listener);
    }
    /**
     * The context must be an AppCompatActivity. y is set to the screen height in pixels, the width
     * spans the screen and the height wraps the content.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDisplayHeight = metrics.heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = mDisplayHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(layoutParams);
    }
    public void  setPopTitle(String popTitle){
        // Null or empty text leaves the layout's title unchanged; other text is parsed as HTML, so
        // tags such as <b> render as styling.
        if (!TextUtils.isEmpty(popTitle)) {
            txtPopTitle.setText(Html.fromHtml(popTitle));
        }
    }
}
