/*
 * Keeps the hosting Activity and an InputMethodManager for chat input bar subclasses. It stores
 * the menu listener and hides the soft keyboard. Subclasses must supply the EditText and handle
 * inserted text.
 */
package com.syravo.xg.views.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Base of the chat input bar: holds the hosting activity and the listener, and hides the soft
 * keyboard; subclasses supply the edit text.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {
    protected EaseChatPrimaryMenuListener listener;
    protected Activity activity;
    protected InputMethodManager inputManager;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
        init(context);
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException during construction.
     * Every constructor runs this, so activity and inputManager are set before any public method.
     */
    private void init(Context context) {
        activity = (Activity) context;
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not exactly
     * SOFT_INPUT_STATE_HIDDEN and some view holds focus. The window token comes from that focused
     * view.
     */
    public void hideKeyboard() {
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public abstract void onTextInsert(CharSequence text);

    public abstract EditText getEditText();

    /**
     * The subclass calls these callbacks: send pressed, text changes, add picture, and a request
     * to resize the menu height.
     */
    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onTyping(CharSequence s, int start, int before, int count);

        void onAddPicture();

        void setChatPrimaryMenuHeight(int height);
    }
}
