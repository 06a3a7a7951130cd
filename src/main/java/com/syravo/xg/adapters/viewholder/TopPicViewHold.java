/*
 * Holds a RecyclerView row and looks up its bgitemlogo image once, when the holder is constructed,
 * so binding code can reach it directly.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

public class TopPicViewHold extends RecyclerView.ViewHolder {

    public ImageView bgitemlogo;

    public TopPicViewHold(View itemView) {
        super(itemView);
        bgitemlogo=itemView.findViewById(R.id.bgitemlogo);
    }
}
