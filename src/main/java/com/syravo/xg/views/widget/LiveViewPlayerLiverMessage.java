/*
 * Rebuilds a vertical list of white text lines from the anchor notices on each bindView.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.LivePlayerListener;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;

import java.util.List;

/**
 * The anchor's notices over the live player, one line each.
 */
public class LiveViewPlayerLiverMessage extends LinearLayout {
    public LiveViewPlayerLiverMessage(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LiveViewPlayerLiverMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindView(List<PageInfoResponse.AnchorInfo> list, LivePlayerListener listener) {
        // Clears the previous lines so that repeated binds replace them rather than append.
        removeAllViews();
        // An empty list leaves the view empty. This method does not use the listener argument.
        for (PageInfoResponse.AnchorInfo info : list) {
            TextView line = new TextView(getContext());
            line.setTextColor(getResources().getColor(R.color.white));
            line.setText(info.getContent());
            addView(line);
        }
    }
}
