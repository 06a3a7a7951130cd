/*
 * Shows at most one toast at a time through static state. Every show call posts to the main
 * looper, where it cancels the current toast, builds a new one from the application context and
 * applies the shared gravity, offsets and colors. Text calls resolve resources or format strings
 * first and end in the CharSequence path. Custom-layout calls inflate or reuse a cached view and
 * end in the View path. The setters change the styling of every later toast, and COLOR_DEFAULT and
 * -1 act as "not set" markers.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.syravo.xg.MyApplication;

import java.lang.ref.WeakReference;

/**
 * Toast统一管理类
 */
public class ToastUtil {
    /**
     * Marker for an unset color: a message or background color equal to this value leaves the
     * system styling untouched.
     */
    private static final int COLOR_DEFAULT = 0xFEF6F6F6;
    /**
     * Bound to the main looper, so toasts can be requested from any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Toast sToast;
    private static int sLayoutId = -1;
    /**
     * Weak, so a cached custom view can be collected once nothing else holds it; paired with
     * sLayoutId.
     */
    private static WeakReference<View> sViewWeakReference;

    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * 64dp converted to pixels and rounded: at density 1.5, 64 * 1.5 + 0.5 = 96.5, which truncates
     * to 96.
     */
    private static int yOffset = (int) (64 * MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);
    private static int bgColor = COLOR_DEFAULT;
    /**
     * -1 means no background resource; when one is set, it takes priority over bgColor.
     */
    private static int bgResource = -1;
    private static int msgColor = COLOR_DEFAULT;

    private ToastUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Applies to toasts shown afterwards, not to one already on screen.
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtil.gravity = gravity;
        ToastUtil.xOffset = xOffset;
        ToastUtil.yOffset = yOffset;
    }

    public static void setBgColor(int backgroundColor) {
        ToastUtil.bgColor = backgroundColor;
    }

    public static void setBgResource(int bgResource) {
        ToastUtil.bgResource = bgResource;
    }

    public static void setMsgColor(int msgColor) {
        ToastUtil.msgColor = msgColor;
    }
    /**
     * The context argument is not used; the application instance is used instead.
     */
    public static void showToast(Context context, CharSequence tip){
        showShort(tip);
    }
    public static void showToast(CharSequence tip){
        showShort(tip);
    }
    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId, Object... args) {
        show(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * A plain String passed with no extra arguments resolves to the CharSequence overload, so a
     * '%' in it is not treated as a format.
     */
    public static void showShort(String format, Object... args) {
        show(format, Toast.LENGTH_SHORT, args);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId, Object... args) {
        show(resId, Toast.LENGTH_LONG, args);
    }

    public static void showLong(String format, Object... args) {
        show(format, Toast.LENGTH_LONG, args);
    }

    /**
     * Returns the view so the caller can fill it; the toast appears on a later main-looper pass,
     * after this method returns.
     */
    public static View showCustomShort(@LayoutRes int layoutId) {
        View view = getView(layoutId);
        show(view, Toast.LENGTH_SHORT);
        return view;
    }

    public static View showCustomLong(@LayoutRes int layoutId) {
        View view = getView(layoutId);
        show(view, Toast.LENGTH_LONG);
        return view;
    }

    /**
     * Unlike show, this is not posted and acts immediately on the calling thread.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(@StringRes int resId, int duration) {
        // toString() drops any styling spans from the resource text.
        CharSequence text = MyApplication.getInstance().getResources().getText(resId);
        show(text.toString(), duration);
    }

    private static void show(@StringRes int resId, int duration, Object... args) {
        // Formats with the default locale.
        CharSequence text = String.format(MyApplication.getInstance().getResources().getString(resId), args);
        show(text.toString(), duration);
    }

    private static void show(String format, int duration, Object... args) {
        CharSequence text = String.format(format, args);
        show(text, duration);
    }

    private static void show(final CharSequence text, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first keeps only the newest toast on screen.
                cancel();
                sToast = Toast.makeText(MyApplication.getInstance(), text, duration);
                View toastView = sToast.getView();
                // When the platform supplies no toast view, only gravity and offsets are applied.
                if (toastView != null) {
                    TextView tvMessage = (TextView) toastView.findViewById(android.R.id.message);
                    if (tvMessage != null) {
                        if (msgColor != COLOR_DEFAULT) {
                            tvMessage.setTextColor(msgColor);
                        }
                        setBg(tvMessage);
                    }
                }
                sToast.setGravity(gravity, xOffset, yOffset);
                sToast.show();
            }
        });
    }

    private static void show(final View view, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                // The toast view is the caller's view, so setBg() below styles that view directly.
                sToast = new Toast(MyApplication.getInstance());
                sToast.setView(view);
                sToast.setDuration(duration);
                sToast.setGravity(gravity, xOffset, yOffset);
                setBg();
                sToast.show();
            }
        });
    }

    /**
     * A background resource replaces the background. Otherwise a non-default color tints the
     * existing background with SRC_IN, which keeps its shape, or becomes a plain ColorDrawable
     * when there is no background.
     */
    private static void setBg() {
        View toastView = sToast.getView();
        if (bgResource != -1) {
            toastView.setBackgroundResource(bgResource);
        } else if (bgColor != COLOR_DEFAULT) {
            Drawable tvBg = toastView.getBackground();
            if (tvBg != null) {
                tvBg.setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN));
            } else {
                ViewCompat.setBackground(toastView, new ColorDrawable(bgColor));
            }
        }
    }

    /**
     * Same precedence as setBg(), with the message TextView also handled. When both backgrounds
     * exist, the outer one is tinted and the message made transparent so only one colored layer
     * shows. When only one exists, that one is tinted. When neither exists, the toast view gets a
     * solid color.
     */
    private static void setBg(TextView tv) {
        View toastView = sToast.getView();
        if (bgResource != -1) {
            toastView.setBackgroundResource(bgResource);
            tv.setBackgroundColor(Color.TRANSPARENT);
        } else if (bgColor != COLOR_DEFAULT) {
            Drawable tvBg = toastView.getBackground();
            Drawable msgViewBg = tv.getBackground();
            if (tvBg == null || msgViewBg == null) {
                if (tvBg != null) {
                    tvBg.setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN));
                } else if (msgViewBg != null) {
                    msgViewBg.setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN));
                } else {
                    toastView.setBackgroundColor(bgColor);
                }
            } else {
                tvBg.setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN));
                tv.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }


    private static View getView(@LayoutRes int layoutId) {
        // Reuse needs the same layout id and a referent not yet collected; otherwise a fresh view
        // is inflated and cached.
        if (sLayoutId == layoutId) {
            if (sViewWeakReference != null) {
                final View sView = sViewWeakReference.get();
                if (sView != null) {
                    return sView;
                }
            }
        }
        LayoutInflater inflate = (LayoutInflater)
                MyApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root element's layout_ attributes from XML are not
        // applied.
        View view = inflate.inflate(layoutId, null);
        sViewWeakReference = new WeakReference<>(view);
        sLayoutId = layoutId;
        return view;
    }

}
