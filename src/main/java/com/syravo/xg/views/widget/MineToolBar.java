/*
 * Builds a horizontal bar in code: a grade text that takes all spare width, then a settings item
 * and a message item. Whether the grade shows depends on three pieces of state set by two separate
 * setters: the login flag, the SVIP flag and the trial value. updateGrade recombines them after
 * either setter runs. The settings click is handed to the hosting MineFragment as a settings item,
 * the message click starts the message screen, and setExtendBg switches between a white and a
 * transparent background.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.fragments.MineFragment;
import com.syravo.xg.models.MineFragmentItemModel;
import com.syravo.xg.utils.Utils;

/**
 * The mine page's collapsed bar: the grade (or trial or SVIP mark) while logged in, the settings
 * entry, which the page handles as its settings item, and the message icon with its unread badge,
 * which opens the messages; its background shows once the page is scrolled.
 */
public class MineToolBar extends LinearLayout {
    final TextView txtGrade;
    final ItemHomeIcTeIc itemIconSetting;
    final ItemHomeIcTeIc itemIconMessage;
    /**
     * Login, SVIP and trial state are kept apart so each setter can change its own part while
     * updateGrade re-evaluates the whole condition.
     */
    private boolean isLogin;
    private boolean isShowSvip;
    private String mTrail;

    public MineToolBar(Context context) {
        this(context, null);
    }

    public MineToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dip2px(context, 12);
        setPadding(padding, padding / 2, padding, padding / 2);
        txtGrade = new TextView(context);
        txtGrade.setTextColor(getResources().getColor(R.color.color_333333));
        // Zero width with weight 1 makes the grade take all leftover room, which pushes the two
        // items to the right end.
        addView(txtGrade, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        itemIconSetting = new ItemHomeIcTeIc(context);
        itemIconSetting.setImageViewBackGround(R.drawable.icon_mine_setting);
        itemIconSetting.setBottomText(context.getString(R.string.app_setting));
        // FragmentManager.findFragment looks up the fragment whose view contains this bar and
        // throws if there is none. The cast also requires that fragment to be a MineFragment, so
        // the bar works only inside that page.
        itemIconSetting.setOnClickListener(v -> ((MineFragment) FragmentManager.findFragment(this))
                .setClickItem(new MineFragmentItemModel(R.string.app_setting, R.drawable.icon_mine_setting)));
        addView(itemIconSetting, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemIconMessage = new ItemHomeIcTeIc(context);
        itemIconMessage.setImageViewBackGround(R.drawable.icon_home_message_black);
        itemIconMessage.setBottomText(context.getString(R.string.tabs_message));
        itemIconMessage.setOnClickListener(v -> context.startActivity(new Intent(context, MessageActivity_.class)));
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.leftMargin = padding;
        addView(itemIconMessage, messageParams);
        // Starts logged out, so the grade stays hidden until setUserLogin(true).
        setUserLogin(false);
    }

    public void setExtendBg(boolean extend) {
        setBackgroundColor(getResources().getColor(extend ? R.color.white : R.color.transparent));
    }

    public void setUserLogin(boolean login) {
        isLogin = login;
        updateGrade();
    }

    public void setGrade(String grade) {
        txtGrade.setText(grade);
    }

    public void setSvipIficationIfVisible(boolean isShow, String trail) {
        isShowSvip = isShow;
        mTrail = trail;
        updateGrade();
    }

    private void updateGrade() {
        // INVISIBLE rather than GONE keeps the weighted slot, so the icons stay at the right end.
        // Example: logged in, SVIP off and trial "2" or null gives VISIBLE; trial "1" or SVIP on
        // gives INVISIBLE.
        txtGrade.setVisibility(isLogin && !isShowSvip && !"1".equals(mTrail) ? VISIBLE : INVISIBLE);
    }

    /**
     * Delegates to the message item, which holds the badge.
     */
    public void setUnreadCount() {
        itemIconMessage.setUnreadCount();
    }
}
