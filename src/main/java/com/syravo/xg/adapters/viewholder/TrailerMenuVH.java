/*
 * bind copies the page's sort and filter state into fields and paints the menu from it. The four
 * click methods, called from the handlers TrailerMenuVH_ attaches, read those fields back and pass
 * them to the TrailerListener. Until bind runs, the listener is null and taps do nothing.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.TrailerListener;

/**
 * Sort and filter menu row of a trailer page: countdown, in-stock switch, price and discount
 * sorts and the filter entry. Each tap hands the new choice to the page's TrailerListener.
 */
public class TrailerMenuVH extends LinearLayout {
    LinearLayout llTime;
    TextView txtTimeDes, txtTime, txtHasgoods, txtPrice, txtZhekou, txtShaixuan;
    private TrailerListener trailerListener;
    /**
     * Copies of the state given to bind, kept so the click methods can report it.
     */
    private boolean hasGoodsSelect;
    private boolean salePriceSortDown;
    private boolean priceResert;
    private boolean discountSortDown;
    private boolean zkResert;

    public TrailerMenuVH(Context context) {
        super(context);
    }

    public TrailerMenuVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(TrailerListener trailerListener, String time, String timeDes, String seleceDes, boolean hasGoodsSelect,
                     boolean salePriceSortDown, boolean zkResert, boolean discountSortDown, boolean priceResrt,
                     boolean listDataEmpty, boolean isActivityEnd, boolean isLoveStock, boolean hasBanner) {
        this.trailerListener = trailerListener;
        this.hasGoodsSelect = hasGoodsSelect;
        this.salePriceSortDown = salePriceSortDown;
        this.priceResert = priceResrt;
        this.discountSortDown = discountSortDown;
        this.zkResert = zkResert;
        // The time row hides when the activity has ended or isLoveStock is set.
        llTime.setVisibility(isActivityEnd || isLoveStock ? GONE : VISIBLE);
        txtTimeDes.setText(timeDes);
        txtTime.setText(time);
        // A null or empty seleceDes falls back to the trailer_shaixuan string.
        txtShaixuan.setText(TextUtils.isEmpty(seleceDes) ? getResources().getString(R.string.trailer_shaixuan) : seleceDes);
        int selected = getResources().getColor(R.color.color_ff5050);
        int normal = getResources().getColor(R.color.color_999999);
        txtHasgoods.setTextColor(hasGoodsSelect ? selected : normal);
        // Price and zhekou use color_ff5050 unless their reset flag is set. This is the reverse of
        // txtHasgoods, which uses that colour when its flag is true.
        txtPrice.setTextColor(priceResrt ? normal : selected);
        txtZhekou.setTextColor(zkResert ? normal : selected);
        // The suffix is empty when reset, ↓ when sorting down and ↑ otherwise; e.g. priceResrt
        // false with salePriceSortDown true appends ↓.
        txtPrice.setText(getResources().getString(R.string.trailer_price) + (priceResrt ? "" : salePriceSortDown ? "↓" : "↑"));
        txtZhekou.setText(getResources().getString(R.string.trailer_zhekou) + (zkResert ? "" : discountSortDown ? "↓" : "↑"));
    }

    void hasgoodsClick() {
        if (trailerListener != null) {
            // Sends the flag as it was last bound, not an inverted one.
            trailerListener.setHasgoodsListener(hasGoodsSelect);
        }
    }

    void priceClick() {
        if (trailerListener != null) {
            // Sends true when the price sort is reset or down, and false only when it is up: reset
            // gives true, ↓ gives true, ↑ gives false.
            trailerListener.setMenupriceListener(priceResert || salePriceSortDown);
        }
    }

    void zhekouClick() {
        if (trailerListener != null) {
            trailerListener.setMenuzhekouListener(zkResert || discountSortDown);
        }
    }

    void shaixuanClick() {
        if (trailerListener != null) {
            trailerListener.setShaixuanListener();
        }
    }
}
