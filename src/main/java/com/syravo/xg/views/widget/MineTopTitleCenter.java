/*
 * Stacks six texts vertically in code and shows a subset of them. setIsLogin switches between the
 * login text and the logged-in texts. setSvipIficationIfVisible then picks one of the grade, SVIP
 * mark and trial tip. setInviteCode shows the code only while logged in. Clicks go to the listener
 * if one is set, with the three grade-style texts sharing onGradeClick.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * The mine page's user block: a login button while logged out; the nick, grade (or an SVIP
 * member's SVIP mark, or the trial tip for trial grade "1") and invite code once logged in. Each part's
 * click goes to the OnLoginRegistClickListener.
 */
public class MineTopTitleCenter extends LinearLayout {
    final TextView tvLogin;
    final TextView tvNick;
    final TextView txtGrade;
    final TextView tvSvipIntroduct;
    final TextView tvTrailTip;
    final TextView tvInviteCode;
    private OnLoginRegistClickListener mListener;

    /**
     * Empty defaults let a caller override only the clicks it needs.
     */
    public static abstract class OnLoginRegistClickListener {
        public void onLoginClick(View view) {
        }

        public void onShowUserMsg(View view) {
        }

        public void onIniteCodeClick(View view) {
        }

        public void onGradeClick(View view) {
        }
    }

    public MineTopTitleCenter(Context context) {
        this(context, null);
    }

    public MineTopTitleCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvLogin = addText("登录/注册");
        tvNick = addText(null);
        txtGrade = addText(null);
        tvSvipIntroduct = addText(context.getString(R.string.mine_svip_mark));
        tvTrailTip = addText(null);
        tvInviteCode = addText(null);
        tvLogin.setOnClickListener(v -> {
            if (mListener != null) mListener.onLoginClick(v);
        });
        tvNick.setOnClickListener(v -> {
            if (mListener != null) mListener.onShowUserMsg(v);
        });
        // One listener serves the grade, the SVIP mark and the trial tip.
        // setSvipIficationIfVisible shows at most one of them, and all three report the same
        // action.
        OnClickListener grade = v -> {
            if (mListener != null) mListener.onGradeClick(v);
        };
        txtGrade.setOnClickListener(grade);
        tvSvipIntroduct.setOnClickListener(grade);
        tvTrailTip.setOnClickListener(grade);
        tvInviteCode.setOnClickListener(v -> {
            if (mListener != null) mListener.onIniteCodeClick(v);
        });
        // Starts logged out, which also hides the three grade-style texts.
        setIsLogin(false);
    }

    /**
     * Adds each text as the next child, so the call order in the constructor is the top-to-bottom
     * order on screen.
     */
    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setTextColor(getResources().getColor(R.color.color_333333));
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setListener(OnLoginRegistClickListener listener) {
        mListener = listener;
    }

    public void setIsLogin(boolean isLogin) {
        tvLogin.setVisibility(isLogin ? GONE : VISIBLE);
        tvNick.setVisibility(isLogin ? VISIBLE : GONE);
        // The invite code needs both login and a non-empty text, so a code set earlier while
        // logged out appears at this point.
        tvInviteCode.setVisibility(isLogin && !TextUtils.isEmpty(tvInviteCode.getText()) ? VISIBLE : GONE);
        // Logging in does not reveal the grade-style texts; setSvipIficationIfVisible decides
        // which one shows after login.
        if (!isLogin) {
            txtGrade.setVisibility(GONE);
            tvSvipIntroduct.setVisibility(GONE);
            tvTrailTip.setVisibility(GONE);
        }
    }

    public void setNick(String nick) {
        tvNick.setText(nick);
    }

    public void setGrade(String grade) {
        txtGrade.setText(grade);
    }

    public void setTrailTip(String trailTip) {
        tvTrailTip.setText(trailTip);
    }

    public void setInviteCode(String inviteCode) {
        tvInviteCode.setText(TextUtils.isEmpty(inviteCode) ? "" : "邀请码：" + inviteCode);
        // The login text is visible exactly when logged out, so it serves as the login flag here.
        // Example: setInviteCode("AB12") while logged out stores the prefixed text but stays GONE,
        // and a later setIsLogin(true) shows it. A null or empty code clears the text and hides
        // it.
        tvInviteCode.setVisibility(TextUtils.isEmpty(inviteCode) || tvLogin.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * Example: isShow true shows only the SVIP mark; isShow false with grade "1" shows only the
     * trial tip; any other grade, null included, shows only the grade. It does not check login
     * state, so call it after setIsLogin(true).
     */
    public void setSvipIficationIfVisible(boolean isShow, String myGrade) {
        tvSvipIntroduct.setVisibility(isShow ? VISIBLE : GONE);
        tvTrailTip.setVisibility(!isShow && "1".equals(myGrade) ? VISIBLE : GONE);
        txtGrade.setVisibility(!isShow && !"1".equals(myGrade) ? VISIBLE : GONE);
    }
}
