/*
 * Error panel that inserts itself into a given parent with show and removes itself with hide. It
 * offers setters for the error image, message text, action button and toolbar back action, which
 * act on the child view fields.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.utils.Tool;

public class ErrorView extends FrameLayout {

    public ErrorView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    ImageView imError;
    TextView tvError, tvSubmit;
    RelativeLayout mNavbar;
    ImageView img_back;
    private Context mContext;
    private boolean isShowing = false;

    public void setErrorImage(int res) {
        imError.setImageResource(res);
    }

    public void setErrorTextView(String str) {
        tvError.setText(str);
    }

    public void setErrorSubmitText(String str) {
        // 为空时隐藏按钮
        if (TextUtils.isEmpty(str)) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setText(str);
        }
    }

    public void setErrorSubmit(OnClickListener onClick) {
        // Makes the button visible even if setErrorSubmitText hid it with an empty string.
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setOnClickListener(onClick);
    }

    public void hide() {
        ViewGroup mParent = (ViewGroup) this.getParent();
        // When the panel is not attached, the hierarchy is left as is; isShowing is cleared either
        // way.
        if (mParent != null) {
            mParent.removeView(this);
        }
        isShowing = false;
    }

    public void show(ViewGroup mParent) {
        if (mParent == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.getParent();
        // Detaches from a different parent first, since a view can have only one parent and
        // addView would otherwise throw.
        if (parent != null && !Tool.equals(parent, mParent)) {
            parent.removeView(this);
        }
        // Skips adding when the panel is already a child of mParent, so repeated show calls do not
        // add it twice.
        if (this.getParent() != mParent) {
            // In a LinearLayout the panel goes to index 0, first in order; elsewhere the index is
            // MATCH_PARENT, which is -1, so the panel is appended last and drawn above earlier
            // children. It always fills the parent.
            mParent.addView(this, mParent instanceof LinearLayout ? 0 : LayoutParams.MATCH_PARENT, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        isShowing = true;
    }

    public void setHasToorBar(boolean isShow) {
        if (isShow) {
            mNavbar.setVisibility(View.VISIBLE);
        } else {
            mNavbar.setVisibility(View.GONE);
        }
    }

    public void setToolbarBack(OnClickListener onClick) {
        // 没有navbar时不设置事件
        if (mNavbar == null) {
            return;
        }

        img_back.setOnClickListener(onClick);

    }

    public ImageView getImg_back() {
        return img_back;
    }

    public void setImg_back(ImageView img_back) {
        this.img_back = img_back;
    }
}
