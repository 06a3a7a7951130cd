/*
 * Fills the empty-page row and routes its button. setEmptyContent stores a listener, labels the
 * button and makes it visible, and goneEmptyButtom hides it again. The click handler set up in
 * EmptyViewHold_ calls emptyButtonClick, which passes the reload request to a stored listener.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.PageExtraListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;

/**
 * Empty-page row: a picture, a message and an optional button that asks the page to reload.
 */
public class EmptyViewHold extends LinearLayout {
    RelativeLayout rlRoot;
    ImageView imageView;
    TextView tvContent;
    TextView txtGoshopping;
    private PageExtraListener pageExtraListener;
    private SelectAreaClickListener selectAreaClickListener;

    public EmptyViewHold(Context context) {
        super(context);
    }

    public EmptyViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String content) {
        tvContent.setText(content);
    }

    /**
     * drawableRes must be a drawable resource id; the one-argument bind changes only the text and
     * keeps the current image.
     */
    public void bind(String content, int drawableRes) {
        tvContent.setText(content);
        imageView.setImageResource(drawableRes);
    }

    public void setEmptyContent(String buttonText, PageExtraListener listener) {
        pageExtraListener = listener;
        showButton(buttonText);
    }

    /**
     * Stores only this listener type and leaves a page listener set earlier in place, and that
     * page listener still takes precedence on click.
     */
    public void setEmptyContent(String buttonText, SelectAreaClickListener listener) {
        selectAreaClickListener = listener;
        showButton(buttonText);
    }

    private void showButton(String buttonText) {
        txtGoshopping.setText(buttonText);
        // Hidden buttons become visible again here, so a row hidden by goneEmptyButtom shows its
        // button after a later setEmptyContent.
        txtGoshopping.setVisibility(VISIBLE);
    }

    public void goneEmptyButtom() {
        txtGoshopping.setVisibility(GONE);
    }

    void emptyButtonClick() {
        // The page listener wins when both are set. With neither set, a click does nothing.
        if (pageExtraListener != null) {
            pageExtraListener.refreshCurData();
        } else if (selectAreaClickListener != null) {
            selectAreaClickListener.refreshCurData();
        }
    }

    public RelativeLayout getRlRoot() {
        return rlRoot;
    }
}
