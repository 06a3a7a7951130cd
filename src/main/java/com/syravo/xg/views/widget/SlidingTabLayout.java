/*
 * Draws its own underline or bitmap indicator under a Material TabLayout and sizes the tabs
 * itself. A posted resetTabParams reaches the inner tab strip by reflection and measures every tab
 * title plus tabPadding. If the titles fit, it picks fixed mode with equal widths (mScreenWidth
 * divided by the tab count); otherwise it picks scrollable mode, with each tab as wide as its text
 * plus padding. The resulting tabWidth is shared state: when positive, redrawIndicator places the
 * indicator arithmetically, and when zero it reads each tab's laid-out left and width instead.
 * Callers feed scroll progress to redrawIndicator, which stores x offsets that dispatchDraw paints
 * before the tabs.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

import java.lang.reflect.Field;

/**
 * 基于TabLayout的滑动标签
 *
 */

public class SlidingTabLayout extends TabLayout {

    /**
     * Paint for both the line and the bitmap; its stroke width is the line thickness, 4 by default
     * and later set to slideHeight.
     */
    private Paint mPain;
    /**
     * X where the indicator line starts, in this view's coordinates, written by redrawIndicator
     * and initTranslationParams.
     */
    private int mTranslationX;
    /**
     * X of the bitmap indicator's left edge, computed alongside mTranslationX but only while
     * indicatorBitmap is non-null.
     */
    private int mTranslationXForBitmap;
    /**
     * Y of the indicator, the view height minus slideHeight, set in initTranslationParams.
     */
    private int mInitTranslationY;

    /**
     * Loaded in the constructor; dispatchDraw and initTranslationParams both return early while it
     * is null.
     */
    private Bitmap mSlideIcon;
    /**
     * Last position passed to redrawIndicator; initTranslationParams only resets the offsets while
     * this is 0.
     */
    private int currunPosition=0;
    /**
     * Width shared among the tabs in fixed mode; it starts as the display width and is replaced by
     * setRealTablayoutWidth.
     */
    private int mScreenWidth;
    /**
     * Length of the indicator line: half the measured title width of the current tab, set by
     * setSlideWidth or getCurturnTabWidth.
     */
    private int slideWidth=0;
    private int slideHeight=0;
    /**
     * Equal per-tab width in fixed mode; resetTabParams sets it to 0 to mark scrollable mode.
     */
    private int tabWidth;
    private int type=1;
    private Bitmap indicatorBitmap = null;
    private boolean isIndicationBitmap = false;
    /**
     * Pixels added to each title's measured width when sizing tabs; 25dp unless setItemPadding
     * changes it.
     */
    private int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置tabLayout提供指示的高度
        this.setSelectedTabIndicatorHeight(0);
        mSlideIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_arrow_down);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        tabPadding = Utils.dip2px(getContext(), 25);
        mPain = new Paint();
        // Placeholder thickness until setSlideHeightAndWidhth or setIndicationHeight sets the
        // stroke to slideHeight.
        mPain.setStrokeWidth(4);
        mPain.setColor(getResources().getColor(R.color.colorPrimary));
        //进入就调用
        post(()->resetTabParams());
    }

    /**
     * 更新指示器
     *
     * @param position
     * @param positionOffSet
     */
    public void redrawIndicator(int position,float positionOffSet) {
        // positionOffSet is the fraction scrolled toward the next tab, so position +
        // positionOffSet is a fractional tab index.
        currunPosition = position;
        if (tabWidth > 0){
            setSlideWidth(position);
            // Centers the line under the fractional position, e.g. tabWidth 360, position 1,
            // offset 0.5, slideWidth 60 gives 540 + 180 - 30 = 690.
            mTranslationX = (int) ((position + positionOffSet) * tabWidth) + tabWidth / 2 - slideWidth/2;
            if (indicatorBitmap != null)
                mTranslationXForBitmap = (int) (tabWidth / 2 - indicatorBitmap.getWidth() / 2 + (position + positionOffSet) * tabWidth);
        }else {
            //当前Tab位置
            int currItemLeft=getCurturnTabLeft(position);
            //当前Tab宽度
            float currItemWidth=getCurturnTabWidth(position);

            // In scrollable mode the line starts a quarter into the real tab, plus a quarter of
            // the padding, e.g. left 200, width 160, tabPadding 60, offset 0 gives 200 + 40 + 15 =
            // 255. getCurturnTabWidth above has already updated slideWidth for this tab.
            mTranslationX = (int) (currItemLeft + currItemWidth/4 + tabPadding/4 + currItemWidth * positionOffSet);
            if (indicatorBitmap != null) {
                // Centers the bitmap over the tab width plus half the padding, shifted by the same
                // scroll fraction.
                mTranslationXForBitmap = (int) (
                        currItemLeft + currItemWidth * positionOffSet + (currItemWidth + tabPadding / 2 - indicatorBitmap.getWidth()) / 2);
            }
        }
        // Schedules dispatchDraw, which reads the offsets just stored.
        invalidate();
    }

    /**
     * 设置滑块的图标
     *
     * @param imageRes
     */
    public void setmSlideIcon(final int imageRes) {
        // Only replaces the bitmap; nothing is redrawn or recomputed here.
        mSlideIcon = BitmapFactory.decodeResource(getResources(), imageRes);
    }

    /**
     * Fetches TabLayout's private "slidingTabIndicator" field by reflection on every call, and
     * returns null when the field does not exist. Each tab of the strip is treated elsewhere as a
     * LinearLayout.
     */
    public LinearLayout getTabStrip() {
        Field mField = null;
        try {
            mField = TabLayout.class.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (mField == null) return null;
            mField.setAccessible(true);
        LinearLayout mLinearLayout = null;
        try {
            mLinearLayout = (LinearLayout) mField.get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //将Tab剪切方式设置为false,即允许Tab内容超出父容器边框绘制。
        mLinearLayout.setClipChildren(false);
        return mLinearLayout;
    }


    /**
     * 绘制Tab下方指示器
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no icon this returns before super.dispatchDraw, so the tabs themselves are not
        // drawn either.
        if (mSlideIcon == null) return;
        // The bitmap is used only when the flag is set and a bitmap is present; otherwise the line
        // is drawn.
        if (isIndicationBitmap() && indicatorBitmap != null) {
            canvas.save();
            // The bitmap sits 5dp above the line's y so it stays inside the view's bottom edge.
            canvas.translate(mTranslationXForBitmap,mInitTranslationY - SizeUtils.dp2px(5));
            canvas.drawBitmap(indicatorBitmap,0,0,mPain);
            canvas.restore();
        } else {
            canvas.save();
            canvas.translate(mTranslationX,mInitTranslationY);
            // The stroke is centered on y, so with slideHeight 6 on a 100px view the line covers y
            // 91 to 97.
            canvas.drawLine(0, 0, slideWidth, 0, mPain);
            canvas.restore();
        }
        // The indicator is painted first, so the tabs draw over it.
        super.dispatchDraw(canvas);
    }


    /**
     * Tab参数初始化
     */
    private void resetTabParams() {
        // Does nothing while the strip is missing or has no tabs, e.g. before tabs are added.
        LinearLayout mLinearLayout = getTabStrip();
        if (mLinearLayout == null) return;
        if (mLinearLayout.getChildCount() <= 0) return;
        int childCount = mLinearLayout.getChildCount();
        // Example: a 1080px width with 4 tabs gives 270px per tab.
        tabWidth = mScreenWidth / childCount;
        boolean isFreedomMeasure = true;
        int totalWidth = 0;
        // Adds up title width plus padding for each tab. A title is either a direct TextView child
        // of the tab or the first non-empty TextView inside a nested ViewGroup. If any single
        // title is wider than tabWidth, fixed mode is ruled out.
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) mLinearLayout.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                boolean isLinear = false;
                if (linearLayout.getChildAt(j) instanceof TextView) {
                    TextView textView = (TextView) linearLayout.getChildAt(j);
                    String tabText = textView.getText().toString();

                    float itemWidth = textView.getPaint().measureText(tabText) + tabPadding;
                    if (itemWidth > 0 && !TextUtils.isEmpty(tabText)) {
                        totalWidth = (int) (totalWidth + itemWidth);
                    }
                    if (itemWidth > tabWidth) {
                        isFreedomMeasure = false;
                    }
                } else if (linearLayout.getChildAt(j) instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) linearLayout.getChildAt(j);
                    for (int k = 0; k < viewGroup.getChildCount(); k++) {
                        if (viewGroup.getChildAt(k) instanceof TextView) {
                            TextView textView = (TextView) viewGroup.getChildAt(k);
                            String tabText = textView.getText().toString();

                            float itemWidth = textView.getPaint().measureText(tabText) + tabPadding;
                            if (itemWidth > 0 && !TextUtils.isEmpty(tabText)) {
                                totalWidth = (int) (totalWidth + itemWidth);
                                if (itemWidth > tabWidth) {
                                    isFreedomMeasure = false;
                                }
                                isLinear = true;
                            }
                            // Only the first non-empty TextView of a nested group counts, so
                            // icon-plus-label tabs are measured once.
                            if (isLinear) break;
                        }
                    }
                }
            }
        }
        // Fixed mode requires both a total below the available width and every title fitting its
        // equal share.
        if (totalWidth < mScreenWidth && isFreedomMeasure) {
            setTabMode(MODE_FIXED);
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) mLinearLayout.getChildAt(i);
                // Every tab gets exactly tabWidth and zero padding, so tab i's center is at i *
                // tabWidth + tabWidth / 2, which redrawIndicator relies on.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                linearLayout.setPadding(0, 0, 0, 0);
            }
        } else {
            // Zero tells redrawIndicator and initTranslationParams to read real tab bounds instead
            // of dividing evenly.
            tabWidth = 0;
            setTabMode(MODE_SCROLLABLE);
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) mLinearLayout.getChildAt(i);
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    if (linearLayout.getChildAt(j) instanceof TextView) {
                        TextView textView = (TextView) linearLayout.getChildAt(j);
                        String tabText = textView.getText().toString();

                        float itemWidth = textView.getPaint().measureText(tabText) + tabPadding;
                        if (itemWidth > 0 && !TextUtils.isEmpty(tabText)) {
                            // Each tab becomes its text width plus tabPadding; the first non-empty
                            // direct TextView wins.
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                            break;
                        }
                    } else if (linearLayout.getChildAt(j) instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) linearLayout.getChildAt(j);
                        for (int k = 0; k < viewGroup.getChildCount(); k++) {
                            if (viewGroup.getChildAt(k) instanceof TextView) {
                                TextView textView = (TextView) viewGroup.getChildAt(k);
                                String tabText = textView.getText().toString();
                                float itemWidth = textView.getPaint().measureText(tabText) + tabPadding;
                                if (itemWidth > 0 && !TextUtils.isEmpty(tabText)) {
                                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                                    break;
                                }
                            }
                        }
                    }
                }
                linearLayout.setClipChildren(false);
                linearLayout.setClipToPadding(false);
                linearLayout.setPadding(0, 0, 0, 0);
            }
        }
        // Offsets are recomputed only after tab sizes change, because they depend on tabWidth.
        initTranslationParams(mLinearLayout);
    }


    /**
     * 初始化tranlation偏移参数距离
     *
     * @param parentView
     */
    private void initTranslationParams(LinearLayout parentView) {
        // Needs at least one tab, since the default offsets are measured from tab 0.
        if (mSlideIcon == null) return;
        View childView = parentView.getChildAt(0);
        if (null == childView) return;
        // View height minus slideHeight puts the line's center slideHeight above the bottom.
        mInitTranslationY = getBottom() - getTop() - slideHeight;
        // Offsets are reset only at position 0; otherwise the values from the last redrawIndicator
        // call are kept.
        if (currunPosition == 0){
            if (tabWidth > 0){
                // Example: tabWidth 270 and slideWidth 50 give 135 - 25 = 110.
                mTranslationX = tabWidth/2 - slideWidth/2;
                if (indicatorBitmap != null)
                    mTranslationXForBitmap = tabWidth/2 - indicatorBitmap.getWidth()/2;
            }else {
                float width = getCurturnTabWidth(0);
                // Same formula as the scrollable branch of redrawIndicator with left 0 and offset
                // 0.
                mTranslationX = (int) width / 4 + tabPadding/4;
                if (indicatorBitmap != null)
                    mTranslationXForBitmap = (int) ((width - indicatorBitmap.getWidth() + tabPadding / 2) / 2);
            }
        }
    }
    /**
     * 设置滑动块的高度
     *
     * @param slideHeight 滑动块高度
     */
    public void setSlideHeightAndWidhth(int slideWidth,int slideHeight) {
        // Stroke width equals slideHeight, so the line is as thick as the value used to raise it
        // from the bottom; the new height applies to positions at the next resetTabParams.
        this.slideHeight = slideHeight;
        mPain.setStrokeWidth(this.slideHeight);
    }

    /**
     * 设置滑块的颜色
     *
     * @param id
     */
    public void setIndicationColor(int id) {
        mPain.setColor(getResources().getColor(id));
    }

    /**
     * 全局设置真实的TableLayout的宽度
     */
    public void setRealTablayoutWidth() {
        // Reads the measured width, so call it after measurement. Before that the width is 0,
        // tabWidth becomes 0, totalWidth < 0 fails, and scrollable mode is chosen.
        mScreenWidth = getMeasuredWidth();
        resetTabParams();
    }
    /**
     * 设置TableLayoutItem的左右间距
     *
     */
    public void setItemPadding(int padding) {
        // Converts dp to px; it takes effect only at the next resetTabParams.
        tabPadding = Utils.dip2px(getContext(), padding);
    }

    private void reflectiveModifyTabWidth() {
    }



    /**
     * 设置真实的TableLayout的宽度
     *
     * @param scrrenWidth
     */
    public void setRealTablayoutWidth(int scrrenWidth) {
        // Like the other overload, but the caller supplies the width in pixels, then tabs are
        // re-measured.
        mScreenWidth = scrrenWidth;
        resetTabParams();
    }

    public int getType() {
        return type;
    }

    /**
     * 滑动设置宽度
     *
     * @param position
     */
    private void setSlideWidth(int position){
        // Sets slideWidth to half of the last non-empty direct TextView's text width, e.g. a 120px
        // title gives 60. Nested TextViews are not checked, and slideWidth keeps its old value
        // when none is found.
        LinearLayout mLinearLayout = getTabStrip();
        if (mLinearLayout == null) return;
        if (position >= mLinearLayout.getChildCount()) return;
        LinearLayout linearLayout = (LinearLayout) mLinearLayout.getChildAt(position);
        if (linearLayout != null) {
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (linearLayout.getChildAt(j) instanceof TextView) {
                    TextView textView = (TextView) linearLayout.getChildAt(j);
                    String tabText = textView.getText().toString();
                    if (!TextUtils.isEmpty(tabText)) {
                        slideWidth =  (int)(textView.getPaint().measureText(tabText) / 2);
                    }
                }
            }
        }
    }
    /**
     * 滑动块宽度的类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }
    /**
     * 重新设置滑动块高度
     *
     * @param height
     */
    public void setIndicationHeight(int height) {
        //重新设置高度
        slideHeight = height;
        // Updates thickness, then re-runs the full sizing pass so mInitTranslationY uses the new
        // height.
        mPain.setStrokeWidth(height);
        //重新计算位置
        resetTabParams();
    }
    /**
     * 重新设置滑块的颜色
     *
     * @param id
     */
    public void resertIndicationColor(int id) {
        // Besides the color, this re-measures and re-sizes every tab.
        mPain.setColor(getResources().getColor(id));
        //重新计算位置
        resetTabParams();
    }

    /**
     * 重新设置了Item的padding值
     *
     * @param position
     */
    public void resetTabItemParams(int position) {
        // Resizes a single tab to its text width plus tabPadding, using direct TextView children
        // only; tab mode and indicator offsets are left as they are.
        LinearLayout mLinearLayout = getTabStrip();
        if (mLinearLayout == null) return;
        if (mLinearLayout.getChildCount() <= position) return;
        LinearLayout linearLayout = (LinearLayout) mLinearLayout.getChildAt(position);
        for (int j = 0; j < linearLayout.getChildCount(); j++) {

            if (linearLayout.getChildAt(j) instanceof TextView) {
                TextView textView = (TextView) linearLayout.getChildAt(j);
                String tabText = textView.getText().toString();

                float itemWidth = textView.getPaint().measureText(tabText) + tabPadding;
                if (itemWidth > 0 && !TextUtils.isEmpty(tabText)) {
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                    break;
                }
            }
        }
    }

    @Deprecated
    public void  setLastTabVisible(boolean left){

    };
    @Deprecated
    public void  setTabVisibleCount(int count){

    };


    /**
     * 获取当前tab宽度,根据tab文字宽度决定
     * @param position
     * @return
     */
    private float getCurturnTabWidth(int position) {
        // Returns the tab's laid-out width, not its text width, and 0 when the strip or position
        // is missing. As a side effect it sets slideWidth to half the last direct TextView's text
        // width, which is 0 for an empty title.
        LinearLayout mLinearLayout = getTabStrip();
        if (mLinearLayout == null) return 0;
        if (position >= mLinearLayout.getChildCount()) return 0;
        LinearLayout linearLayout = (LinearLayout) mLinearLayout.getChildAt(position);
        if (linearLayout != null) {
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (linearLayout.getChildAt(j) instanceof TextView) {
                    TextView textView = (TextView) linearLayout.getChildAt(j);
                    String tabText = textView.getText().toString();
                    slideWidth =  (int)(textView.getPaint().measureText(tabText) / 2);
                }
            }
            return linearLayout.getWidth();
        }
        return 0;
    }

    /**
     * 获取当前tab左部位置
     */
    private int getCurturnTabLeft(int position){
        // Left edge of the tab in the strip's coordinates, or 0 when the strip or tab is absent.
        LinearLayout mLinearLayout = getTabStrip();
        if (mLinearLayout == null) return 0;
        if (position >= mLinearLayout.getChildCount()) return 0;
        View linearLayout = mLinearLayout.getChildAt(position);
        if (linearLayout != null) {
           return  linearLayout.getLeft();
        }
        return 0;
    }


    public boolean isIndicationBitmap() {
        return isIndicationBitmap;
    }

    /**
     * The flag alone does not switch modes; dispatchDraw also needs a non-null indicatorBitmap.
     */
    public void setIndicationBitmap(boolean indicationBitmap) {
        isIndicationBitmap = indicationBitmap;
    }

    public Bitmap getIndicatorBitmap() {
        return indicatorBitmap;
    }

    /**
     * Bitmap offsets are computed only in redrawIndicator and initTranslationParams, so a bitmap
     * set later is drawn at the last stored offset until one of them runs.
     */
    public void setIndicatorBitmap(Bitmap indicatorBitmap) {
        this.indicatorBitmap = indicatorBitmap;
    }
}
