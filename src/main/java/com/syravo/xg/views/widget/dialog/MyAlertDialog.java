/*
 * Inflates a shared alert layout and caches its title, content, sub-content, scroll container and
 * two button areas. Until a listener is replaced, each button just dismisses. Subclasses change
 * the layout through getLayoutId or adjust views after super.onCreate. Most setters touch the
 * cached views directly, so they work only after onCreate, which show() triggers.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

/**
 * 通用自定义弹窗: a title, a content text, a sure button (left) and, with bothbutton, a cancel
 * button (right) that dismisses unless a negative listener is set. The views exist once the
 * dialog is shown, so the setters are called after show().
 */
public class MyAlertDialog extends AlertDialog {
    protected Context mContext;
    private final boolean bothbutton;
    protected TextView dialogTitle;
    protected TextView txtContent;
    protected TextView txtSubContent;
    protected ScrollView svContent;
    protected RelativeLayout relaSure;
    protected RelativeLayout relaCancle;
    protected TextView btnLeft;
    protected TextView btnRight;
    protected View viewLine;

    public MyAlertDialog(Context context, boolean bothbutton) {
        super(context, R.style.MyDialogTheme2);
        this.mContext = context;
        this.bothbutton = bothbutton;
    }

    /**
     * Subclasses can override this hook to inflate another layout. That layout must still contain
     * every id looked up in onCreate.
     */
    protected int getLayoutId() {
        return R.layout.dialog_my_alert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(true);
        dialogTitle = (TextView) findViewById(R.id.tvTitle);
        txtContent = (TextView) findViewById(R.id.tvContent);
        txtSubContent = (TextView) findViewById(R.id.tvSubContent);
        svContent = (ScrollView) findViewById(R.id.svContent);
        relaSure = (RelativeLayout) findViewById(R.id.relaSure);
        relaCancle = (RelativeLayout) findViewById(R.id.relaCancle);
        btnLeft = (TextView) findViewById(R.id.btnSure);
        btnRight = (TextView) findViewById(R.id.btnCancel);
        viewLine = findViewById(R.id.view_line);
        // Without bothbutton the cancel area and the divider are left as the layout defines them.
        if (bothbutton) {
            relaCancle.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // These default dismiss actions are replaced, not wrapped, by setOnPositiveListener and
        // setOnNesitiveListener. A replacement must call dismiss() itself if the dialog should
        // close.
        relaCancle.setOnClickListener(v -> dismiss());
        relaSure.setOnClickListener(v -> dismiss());
    }

    public void setCancleAble(boolean cancle) {
        setCancelable(cancle);
    }

    /**
     * This sets only the custom title view and never calls AlertDialog's own title. Called before
     * onCreate, it does nothing.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
    }

    /**
     * Like most setters below, this throws NullPointerException if called before the dialog is
     * created.
     */
    public void setContent(CharSequence content) {
        txtContent.setText(content);
    }

    /**
     * A null or empty sub-content hides the line entirely, so it takes no space.
     */
    public void setSubContent(String subContent) {
        txtSubContent.setText(subContent);
        txtSubContent.setVisibility(TextUtils.isEmpty(subContent) ? View.GONE : View.VISIBLE);
    }

    public void setGravity(int gravity) {
        txtContent.setGravity(gravity);
    }

    /**
     * Sets left and right padding to the same value and keeps the current top and bottom padding.
     */
    public void setContentPadding(int padding) {
        txtContent.setPadding(padding, txtContent.getPaddingTop(), padding, txtContent.getPaddingBottom());
    }

    /**
     * Posted so the check runs after layout, when the scroll view has a real height. It only ever
     * shrinks the view: with a height of 900 and a max of 600 it becomes 600; a height of 400 is
     * left alone.
     */
    public void setMaxHeight(int maxHeight) {
        txtContent.post(() -> {
            if (svContent.getHeight() > maxHeight) {
                ViewGroup.LayoutParams params = svContent.getLayoutParams();
                params.height = maxHeight;
                svContent.setLayoutParams(params);
            }
        });
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        relaSure.setOnClickListener(listener);
    }

    public void setOnNesitiveListener(View.OnClickListener listener) {
        relaCancle.setOnClickListener(listener);
    }

    public void setLeftText(String content) {
        btnLeft.setText(content);
    }

    public void setRightText(String content) {
        btnRight.setText(content);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the construction
     * context.
     */
    public void setLeftColor(int colorResource) {
        btnLeft.setTextColor(mContext.getResources().getColor(colorResource));
    }

    public void setRightColor(int colorResource) {
        btnRight.setTextColor(mContext.getResources().getColor(colorResource));
    }
}
