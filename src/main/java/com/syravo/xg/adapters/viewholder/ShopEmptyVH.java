/*
 * Holds the empty-list row's views and turns a tap on its button into a refreshListData call on an
 * optional TrailerListener. The view fields are package-private and are filled by ShopEmptyVH_
 * once the layout is inflated, so bind and setSubmitText need that to have happened first.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.TrailerListener;
import com.syravo.xg.utils.Tool;

/**
 * Empty product list row whose button asks the trailer page to reload its list.
 */
public class ShopEmptyVH extends LinearLayout {
    RelativeLayout relaEmpty;
    ImageView imageView;
    TextView tvContent;
    TextView txtGoshopping;
    private TrailerListener emptyListener;

    public ShopEmptyVH(Context context) {
        super(context);
    }

    public ShopEmptyVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String content) {
        tvContent.setText(content);
    }

    public void setEmptyListener(TrailerListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setSubmitText(String text) {
        txtGoshopping.setText(text);
    }

    /**
     * Package-private so the click handler set up in ShopEmptyVH_ can reach it; with no listener
     * set, the tap is ignored.
     */
    void goShoppingClick() {
        if (emptyListener != null) {
            emptyListener.refreshListData();
        }
    }

    public TextView getTxtGoshopping() {
        return txtGoshopping;
    }

    public RelativeLayout getRelaEmpty() {
        return relaEmpty;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Both size getters delegate to Tool with this view's context.
     */
    public int getScreeWidth() {
        return Tool.getScreenWidth(getContext());
    }

    public int getScreeHeight() {
        return Tool.getScreenHeight(getContext());
    }
}
