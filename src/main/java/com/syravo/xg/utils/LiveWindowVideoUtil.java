/*
 * Keeps a single floating window in which a live video can go on playing over other apps.
 * showPermissionWindow checks the overlay permission, builds a black frame, adds it to the window
 * manager and hands it to the listener, which puts the player in. A tap on the frame goes back to
 * the live room. The close mark removes the window and tells the listener to unbind.
 */
package com.syravo.xg.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The floating window a live video keeps playing in: a frame the player is put into, tapped to
 * go back to the live room, with a close mark.
 */
public class LiveWindowVideoUtil {

    public interface OnPermissionListener {
        void showPermissionDialog();

        void bindView(View parentView);

        void unbindServer();

        void backLivingListener();
    }

    private static final LiveWindowVideoUtil INSTANCE = new LiveWindowVideoUtil();
    /**
     * Size in dp used the next time the window is built; setWindowSize does not resize a window
     * already shown.
     */
    private int widthDp = 84;
    private int heightDp = 150;
    private WindowManager windowManager;
    private FrameLayout windowView;

    public static LiveWindowVideoUtil getInstance() {
        return INSTANCE;
    }

    public void setWindowSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Shows the window when drawing over other apps is allowed, else asks the listener to explain.
     */
    public void showPermissionWindow(Context context, OnPermissionListener listener) {
        if (!Settings.canDrawOverlays(context)) {
            listener.showPermissionDialog();
            return;
        }
        // Any window still shown is removed first, so at most one floating window exists at a
        // time.
        dismissWindow();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowView = new FrameLayout(context);
        windowView.setBackgroundColor(Color.BLACK);
        windowView.setOnClickListener(v -> listener.backLivingListener());
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            dismissWindow();
            listener.unbindServer();
        });
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and the overlay type needs
        // the permission checked above.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(Utils.dip2px(context, widthDp), Utils.dip2px(context, heightDp),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(windowView, params);
        // The close mark is added after bindView, so it is drawn above whatever the listener put
        // into the frame.
        listener.bindView(windowView);
        windowView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void dismissWindow() {
        // Removes the view only while it is still attached; the reference is dropped either way.
        if (windowManager != null && windowView != null && windowView.isAttachedToWindow()) {
            windowManager.removeView(windowView);
        }
        windowView = null;
    }
}
