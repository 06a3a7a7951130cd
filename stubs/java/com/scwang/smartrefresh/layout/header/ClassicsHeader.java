/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.syravo.xg.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A header with an arrow, a title that follows the refresh state and the time of the last refresh. */
public class ClassicsHeader extends InternalAbstract implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
    public static String REFRESH_HEADER_SECONDARY = "释放进入二楼";

    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;
    protected boolean mEnableLastTime = true;
    protected Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        // Both images stay empty unless the layout's attributes supply drawables; the library
        // fills them with its own arrow drawable and a progress drawable that it spins while
        // refreshing, whereas this stub only shows or hides the progress image.
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        mTitleText.setTextSize(16);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        // The last-update line stays hidden until the first successful refresh, and mLastTime
        // lives only in memory; the library restores the last refresh time from SharedPreferences
        // and shows it from the start.
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        int iconSize = ta.getDimensionPixelSize(7, (int) (20 * density));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                ta.getDimensionPixelSize(3, iconSize), ta.getDimensionPixelSize(3, iconSize));
        arrowParams.rightMargin = ta.getDimensionPixelSize(4, (int) (20 * density));
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ta.getDimensionPixelSize(6, iconSize), ta.getDimensionPixelSize(6, iconSize));
        progressParams.rightMargin = arrowParams.rightMargin;
        row.addView(mArrowView, arrowParams);
        row.addView(mProgressView, progressParams);
        row.addView(texts);
        if (ta.hasValue(0)) {
            setAccentColor(ta.getColor(0, 0));
        }
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];
        Drawable arrow = ta.getDrawable(2);
        if (arrow != null) {
            mArrowView.setImageDrawable(arrow);
        }
        Drawable progress = ta.getDrawable(5);
        if (progress != null) {
            mProgressView.setImageDrawable(progress);
        }
        mEnableLastTime = ta.getBoolean(8, mEnableLastTime);
        mFinishDuration = ta.getInt(9, mFinishDuration);
        ta.recycle();
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ((LayoutParams) row.getLayoutParams()).addRule(CENTER_IN_PARENT);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            mLastTime = new Date();
            updateLastTime();
        }
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mProgressView.setVisibility(newState == RefreshState.Refreshing || newState == RefreshState.Loading ? VISIBLE : GONE);
        mArrowView.setVisibility(mProgressView.getVisibility() == VISIBLE || newState == RefreshState.RefreshFinish ? GONE : VISIBLE);
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setRotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                mArrowView.setRotation(180);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case Loading:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    private void updateLastTime() {
        boolean show = mEnableLastTime && mLastTime != null && !TextUtils.isEmpty(REFRESH_HEADER_UPDATE);
        if (show) {
            mLastUpdateText.setText(new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(mLastTime));
        }
        mLastUpdateText.setVisibility(show ? VISIBLE : GONE);
    }

    public ClassicsHeader setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTime();
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ClassicsHeader setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mLastUpdateText.setTextColor(color & 0x00ffffff | 0xcc000000);
        return this;
    }
}
