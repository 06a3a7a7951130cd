package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * The mine page's collapsed bar: the grade (or trial or SVIP mark) while logged in, and the
 * message icon with its unread badge; its background shows once the page is scrolled.
 */
public class MineToolBar extends LinearLayout {
    final TextView txtGrade;
    final ItemHomeIcTeIc itemIconMessage;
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
        txtGrade = new TextView(context);
        txtGrade.setTextColor(getResources().getColor(R.color.color_333333));
        addView(txtGrade, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        itemIconMessage = new ItemHomeIcTeIc(context);
        itemIconMessage.setImageViewBackGround(R.drawable.icon_home_message_black);
        addView(itemIconMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
        txtGrade.setVisibility(isLogin && !isShowSvip && !"1".equals(mTrail) ? VISIBLE : INVISIBLE);
    }

    public void setUnreadCount() {
        itemIconMessage.setUnreadCount();
    }
}
