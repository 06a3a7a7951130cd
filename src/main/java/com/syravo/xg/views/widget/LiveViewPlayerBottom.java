/*
 * Creates four text items in code and routes each click to the listener given in bind; until bind
 * is called, every click is dropped. isForbit is shared by setIsforbit, which also swaps the
 * comment hint, and by the comment click, which it blocks.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.LivePlayerListener;

/**
 * The live player's bottom bar: the product bag with its count, a comment entry (closed while the
 * viewer is muted), more and like; each goes to the LivePlayerListener.
 */
public class LiveViewPlayerBottom extends LinearLayout {
    private final TextView tvProduct;
    private final TextView tvComment;
    private LivePlayerListener mListener;
    private boolean isForbit;

    public LiveViewPlayerBottom(Context context) {
        this(context, null);
    }

    public LiveViewPlayerBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvProduct = addItem("0", 0);
        // Only the comment entry gets weight 1, so it stretches across the width left by the three
        // wrapping items.
        tvComment = addItem("说点什么...", 1);
        TextView more = addItem("更多", 0);
        TextView zan = addItem("赞", 0);
        tvProduct.setOnClickListener(v -> {
            if (mListener != null) mListener.setLivingProductListener();
        });
        tvComment.setOnClickListener(v -> {
            // A muted viewer's tap does nothing; the hint set by setIsforbit is the only feedback.
            if (mListener != null && !isForbit) mListener.commintCommemntListener();
        });
        more.setOnClickListener(v -> {
            if (mListener != null) mListener.setLivingMoreListener();
        });
        zan.setOnClickListener(v -> {
            if (mListener != null) mListener.setLivingZanListener();
        });
    }

    private TextView addItem(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.white));
        // The padding is 20 raw pixels, not scaled by density.
        view.setPadding(20, 20, 20, 20);
        // Weight 0 means wrap content; any other weight gives width 0, so the weight alone decides
        // the size.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void bind(int count, LivePlayerListener listener) {
        mListener = listener;
        // Shows the product count as plain text, so 3 becomes "3".
        tvProduct.setText(String.valueOf(count));
    }

    public void setIsforbit(boolean isforbit) {
        isForbit = isforbit;
        tvComment.setText(isforbit ? "您已被禁言" : "说点什么...");
    }
}
