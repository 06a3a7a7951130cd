/*
 * Wraps an item view as a RecyclerView.ViewHolder, adding no fields or binding beyond the base
 * class.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecommendedToYouViewHold extends RecyclerView.ViewHolder {
    public RecommendedToYouViewHold(View itemView) {
        super(itemView);
    }

}
