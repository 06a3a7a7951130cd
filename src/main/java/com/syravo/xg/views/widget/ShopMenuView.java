/*
 * Builds a horizontal bar of four equal-width items in code and tracks which sort is active in
 * boolean flags. Each item's click handler updates those flags and text colours first, then calls
 * the ShopMenuListener with the new state. The set and reset methods are public so a host screen
 * can force a state, for example setDefaultGoodView when it restores a sort. The flags and the
 * colours always change together inside those same methods.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * A shop list's sort bar of four items: default, sales, price (up or down) and filter. The
 * selected item turns the primary colour, and each click goes to the ShopMenuListener.
 */
public class ShopMenuView extends LinearLayout {
    final TextView tv_defaultgoods;
    final ImageView iv_defaultgoods;
    final TextView tv_newgoods;
    final TextView tv_price;
    final ImageView iv_price;
    final TextView tv_classification;
    final ImageView iv_classification;
    /**
     * These flags mirror the highlighted items. Only the set and reset methods below change them,
     * and the click handlers read them to decide the next state.
     */
    private boolean isDefaultgoods;
    private boolean isNewgoods;
    private boolean isThirdSelect;
    /**
     * This flag only has meaning while isThirdSelect is true. resertIcon clears both flags
     * together.
     */
    private boolean isPriceUp;
    private ShopMenuListener mListener;

    /**
     * Holds the callbacks for the four items. classificationSelectListener has an empty default
     * body, so implementers may leave the filter click unhandled.
     */
    public interface ShopMenuListener {
        void menuListener(boolean isDown);

        void defaultgoodsSelectListener(boolean isSelect);

        void newgoodsSelectListener(boolean isSelect);

        default void classificationSelectListener() {
        }
    }

    public ShopMenuView(Context context) {
        this(context, null);
    }

    public ShopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tv_defaultgoods = new TextView(context);
        iv_defaultgoods = new ImageView(context);
        // A default click always selects and turns the arrow on. It does not clear the sales or
        // price items; setDefaultGoodView does that.
        addItem(tv_defaultgoods, iv_defaultgoods, "综合").setOnClickListener(v -> {
            setSelectDefualt();
            setDefaultImageView(true);
            if (mListener != null) mListener.defaultgoodsSelectListener(true);
        });
        tv_newgoods = new TextView(context);
        addItem(tv_newgoods, null, "销量").setOnClickListener(v -> {
            // Toggles the sales item: the first click selects it and reports true, and the next
            // click clears it and reports false.
            boolean select = !isNewgoods;
            if (select) setSelectNew(); else resertNew();
            if (mListener != null) mListener.newgoodsSelectListener(select);
        });
        tv_price = new TextView(context);
        iv_price = new ImageView(context);
        addItem(tv_price, iv_price, "价格").setOnClickListener(v -> {
            // Price cycles between two states. From the unselected state it goes to up. After that
            // it alternates down, up, down. The listener gets the new isPriceUp, so a first click
            // passes true and a second passes false.
            if (isThirdSelect && isPriceUp) setDownIcon(); else setUpIcon();
            if (mListener != null) mListener.menuListener(isPriceUp);
        });
        tv_classification = new TextView(context);
        iv_classification = new ImageView(context);
        addItem(tv_classification, iv_classification, "筛选").setOnClickListener(v -> {
            if (mListener != null) mListener.classificationSelectListener();
        });
        // All three sortable items start grey and unselected. The price icon starts neutral. The
        // default arrow has no image until setDefaultImageView runs.
        resertIcon();
        resertDefualt();
        resertNew();
    }

    /**
     * A width of 0 with weight 1 gives the four items equal shares of the bar. The icon is
     * optional, and the sales item passes null. The returned wrapper, not the text, receives the
     * click listener.
     */
    private LinearLayout addItem(TextView text, ImageView icon, String title) {
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(Gravity.CENTER);
        text.setText(title);
        item.addView(text);
        if (icon != null) {
            item.addView(icon);
        }
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    public void setMenuPriceListener(ShopMenuListener listener) {
        mListener = listener;
    }

    public void setLeft2RightFristTex(String text) {
        tv_defaultgoods.setText(text);
    }

    public void setLeft2RightSecondTex(String text) {
        tv_newgoods.setText(text);
    }

    public void setLeft2RightFourTex(String text) {
        tv_classification.setText(text);
    }

    public void setSelectDefualt() {
        isDefaultgoods = true;
        tv_defaultgoods.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    public void resertDefualt() {
        isDefaultgoods = false;
        tv_defaultgoods.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Selects only the default item and clears sales and price. The filter item is left untouched.
     */
    public void setDefaultGoodView() {
        setSelectDefualt();
        resertNew();
        resertIcon();
    }

    public void setDefaultImageView(boolean open) {
        iv_defaultgoods.setImageResource(open ? R.drawable.ic_arrow_on : R.drawable.ic_arrow_under);
    }

    public void setSelectNew() {
        isNewgoods = true;
        tv_newgoods.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    public void resertNew() {
        isNewgoods = false;
        tv_newgoods.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Same as setDefaultGoodView with sales as the selected item instead.
     */
    public void setNewgoodView() {
        setSelectNew();
        resertDefualt();
        resertIcon();
    }

    public void setUpIcon() {
        isThirdSelect = true;
        isPriceUp = true;
        tv_price.setTextColor(getResources().getColor(R.color.colorPrimary));
        iv_price.setImageResource(R.drawable.ic_sorting_on);
    }

    public void setDownIcon() {
        isThirdSelect = true;
        isPriceUp = false;
        tv_price.setTextColor(getResources().getColor(R.color.colorPrimary));
        iv_price.setImageResource(R.drawable.ic_sorting_under);
    }

    /**
     * Besides greying the text, this clears both price flags, so the next price click starts again
     * at up.
     */
    public void resertIcon() {
        isThirdSelect = false;
        isPriceUp = false;
        tv_price.setTextColor(getResources().getColor(R.color.color_333333));
        iv_price.setImageResource(R.drawable.ic_sorting);
    }

    /**
     * Only the filter icon is set from outside; the constructor gives it no image.
     */
    public void setClassificationRightIcon(int resId) {
        iv_classification.setImageResource(resId);
    }

    public void setClassificationTextAndColor(String text) {
        tv_classification.setText(text);
        tv_classification.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setClassificationTextAndColor333333(String text) {
        tv_classification.setText(text);
        tv_classification.setTextColor(getResources().getColor(R.color.color_333333));
    }

    public boolean isDefaultgoods() {
        return isDefaultgoods;
    }

    public boolean isNewgoods() {
        return isNewgoods;
    }

    public boolean isThirdSelect() {
        return isThirdSelect;
    }

    public boolean isPriceUp() {
        return isPriceUp;
    }

    public TextView getTv_defaultgoods() {
        return tv_defaultgoods;
    }
}
