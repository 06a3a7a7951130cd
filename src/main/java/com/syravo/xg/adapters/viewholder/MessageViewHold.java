/*
 * Holds one message row for a RecyclerView and exposes its container, avatar, name, content, time
 * and two unread-count views as public fields for an adapter to fill.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

public class MessageViewHold extends RecyclerView.ViewHolder {
    public LinearLayout lineMessage;
    public ImageView imgHead;
    public TextView txtName;
    public TextView txtContent;
    public TextView txtTime;
    public TextView tvUnreadMsg;
    public TextView tvUnreadMsgXn;

    /**
     * The views are looked up once per holder, so later binds reuse these references. An id absent
     * from the item layout leaves its field null.
     */
    public MessageViewHold(View itemView) {
        super(itemView);
        lineMessage = itemView.findViewById(R.id.lineMessage);
        imgHead = itemView.findViewById(R.id.imageView38);
        txtName = itemView.findViewById(R.id.textView146);
        txtContent = itemView.findViewById(R.id.textView147);
        txtTime = itemView.findViewById(R.id.textView148);
        tvUnreadMsg = itemView.findViewById(R.id.tvUnreadMsg);
        tvUnreadMsgXn = itemView.findViewById(R.id.tvUnreadMsgXn);
    }
}
