/*
 * Chat input bar that holds a primary menu in a frame container, forwards its typing, send and
 * add-picture events to a ChatInputMenuListener, and resizes the container as the soft keyboard
 * opens or closes. The constructors only inflate the outer layout. init() must then be called to
 * add the primary menu and connect its listener; on a later frame it records the menu height and
 * starts the layout listener. From then on keybordListener measures how far the visible window
 * bottom has moved from the first value it saw and sets the container height to that distance plus
 * the menu height.
 */
package com.syravo.xg.views.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.utils.NavigationBarHeightTool;

public class EaseChatInputMenu extends LinearLayout {

    protected LayoutInflater layoutInflater;
    private ChatInputMenuListener listener;

    FrameLayout primaryMenuContainer;
    protected EaseChatPrimaryMenuBase chatPrimaryMenu;

    private boolean inited;
    private int primaryMenuHeight;

    View mChildOfContent;
    boolean isFirstLoadding = true;
    int screenHeight = 0;
    /**
     * Example: the first bottom seen is 2000 px, the keyboard raises it to 1200 px and the menu is
     * 120 px high, so the container becomes 800 + 120 = 920 px; when the keyboard closes it drops
     * back to 120. mChildOfContent must already be set by init's posted block.
     */
    ViewTreeObserver.OnGlobalLayoutListener keybordListener = () -> {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        if (isFirstLoadding) {
            isFirstLoadding = false;
            // The first frame seen is taken as the keyboard-closed bottom, and later frames are
            // measured against it.
            screenHeight = r.bottom;
        }
        int usableHeightNow = (screenHeight - r.bottom) + primaryMenuHeight;
        LayoutParams layoutParams = (LayoutParams) primaryMenuContainer.getLayoutParams();
        // Layout params are applied only when the height changes, because setting them requests a
        // layout, which would fire this listener again on every pass.
        if (layoutParams.height != usableHeightNow) {
            layoutParams.height = usableHeightNow;
            primaryMenuContainer.setLayoutParams(layoutParams);
        }
    };

    /**
     * defStyle is ignored; construction goes through the two-argument path.
     */
    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init view
        init(context, attrs);

    }

    public EaseChatInputMenu(Context context) {
        super(context);

        // init view
        init(context, null);
    }

    /**
     * Run by each constructor; it inflates only the outer layout and leaves the primary menu to
     * the public init().
     */
    private void init(Context context, AttributeSet attrs) {
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.ease_widget_chat_input_menu, this);

        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);

    }

    public void init() {
        // The guard keeps repeat calls from adding the menu to the container a second time.
        if (inited)
            return;

        // A menu assigned beforehand is kept; otherwise the default layout is inflated and cast to
        // EaseChatPrimaryMenu.
        if (chatPrimaryMenu == null) {
            chatPrimaryMenu = (EaseChatPrimaryMenu) layoutInflater.inflate(R.layout.ease_layout_chat_primary_menu, null);
        }

        primaryMenuContainer.addView(chatPrimaryMenu);

        processChatMenu();

        inited = true;

        //获取输入框高度
        post(() -> {

            // Posted so that it runs after the menu has been laid out, which lets getHeight return
            // its real height.
            primaryMenuHeight = chatPrimaryMenu.getHeight();

            // The first child of the activity's content frame is the view whose visible frame the
            // keyboard listener measures.
            mChildOfContent = ((FrameLayout) chatPrimaryMenu.activity.findViewById(android.R.id.content)).getChildAt(0);
            chatPrimaryMenu.getEditText().getViewTreeObserver().addOnGlobalLayoutListener(keybordListener);

        });
    }

    /**
     * 展示 添加图片 按钮
     */
    public void showAddButton(boolean isShow){
        // chatPrimaryMenu is null before init(), and the cast expects the default primary menu
        // type.
        if(chatPrimaryMenu != null) {
            ((EaseChatPrimaryMenu)chatPrimaryMenu).showAddButton(isShow);
        }
    }

    /**
     * 设置提示文字
     */
    public void setHintText(String hintText){
        if(chatPrimaryMenu != null) {
            ((EaseChatPrimaryMenu)chatPrimaryMenu).setHintText(hintText);
        }
    }

    public EaseChatPrimaryMenuBase getPrimaryMenu() {
        return chatPrimaryMenu;
    }

    /**
     * Bridges the primary menu's callbacks: the three user events go to the outer listener if one
     * is set, and height reports update primaryMenuHeight, which the keyboard listener adds to the
     * container height.
     */
    protected void processChatMenu() {
        chatPrimaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void onAddPicture() {
                if (listener != null) {
                    listener.onAddPicture();
                }
            }

            @Override
            public void setChatPrimaryMenuHeight(int height) {
                // Takes effect on the next global layout pass, when keybordListener recomputes the
                // container height.
                primaryMenuHeight = height;
            }

            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

        });
    }

    /**
     * 获取底部虚拟导航栏的高度
     */
    public int getVirtualBarHeight(Activity activity) {
        return NavigationBarHeightTool.getNavigationBarHeightIfRoom(activity);
    }

    public void removeGlobalLaoutlistener() {
        if (keybordListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keybordListener);
        }
    }

    public void insertText(String emovicon) {
        // Requires init() to have run; before that getPrimaryMenu returns null.
        getPrimaryMenu().onTextInsert(emovicon);
    }

    private void hideKeyboard() {
        chatPrimaryMenu.hideKeyboard();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        // Can be set before or after init(), because the bridge reads this field on every event.
        this.listener = listener;
    }

    public interface ChatInputMenuListener {

        /**
         * when send message button pressed
         *
         * @param content message content
         */
        void onSendMessage(String content);

        /**
         * on typing listener
         */
        void onTyping(CharSequence s, int start, int before, int count);

        /**
         * when add picture
         */
        void onAddPicture();

    }

}
