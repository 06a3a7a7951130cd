/*
 * Provides a base dialog fragment that subclasses fill in with a layout id and an initData hook.
 * onCreateView enables closing on an outside touch, sets the window animation, removes the title,
 * inflates the layout and passes the view to initData before returning it. Once the activity is
 * created, the window is sized to wrap its content on a transparent background and placed by
 * gravity. A typed selection callback can be attached through a chained setter.
 */
package com.syravo.xg.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syravo.xg.R;

public abstract class BaseDialogFragment<T> extends DialogFragment {
    protected ISelectedCallBack<T> selectedCallBack;
    public int gravity = Gravity.CENTER;
    public static int SHOW_BOTTOM = Gravity.BOTTOM;
    public static int SHOW_CENTER = Gravity.CENTER;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.CommonThemeDialogWindowStyle);
        // requestFeature must run before any content is added to the window, which is why it comes
        // before the layout is inflated and returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutID(), container, false);
        initData(view);
        return view;
    }

    public abstract void initData(View view);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWinSize(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A subclass that keeps the default CENTER show mode can still move the dialog down by
            // setting the public gravity field to BOTTOM; any other gravity value is ignored and
            // getShowMode decides the placement.
            if (getShowMode() == Gravity.CENTER && gravity == Gravity.BOTTOM) {
                window.setGravity(gravity);
            } else {
                window.setGravity(getShowMode());
            }
        }

    }

    abstract public int getLayoutID();

    /**
     * 对话框显示位置（Gravity）
     */
    public int getShowMode() {
        return Gravity.CENTER;
    }

    /**
     * 设置对话框窗口大小，并使用透明背景
     *
     * @param width
     * @param height
     */
    protected void setWinSize(int width, int height) {
        Window win = getDialog().getWindow();
        if (win != null) {
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            win.setBackgroundDrawable(dw);
            win.setLayout(width, height);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;

    }

    /**
     * Returns this, so a call to show can be chained after it.
     */
    public BaseDialogFragment setSelectedCallBack(
            ISelectedCallBack<T> selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
        return this;
    }

    public void show(FragmentManager manager) {
        super.show(manager, "");
    }

}
