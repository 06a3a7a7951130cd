/*
 * Holds the child views of a new-user share list row for a RecyclerView adapter. Each view is
 * looked up once when the holder is created, so binding code can set it directly.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class NewUserShareViewHold extends RecyclerView.ViewHolder {

    /**
     * These fields are public and filled only in the constructor; the adapter reads and writes
     * them directly.
     */
    public ImageView priductImg;
    public TextView textView96;
    public TextView textView97;
    public MiddleLineTextView mMiddleLineTextView;
    public TextView tvExpiredMs;
    public TextView textView99;
    public ImageView imageView44;
    public ImageView ivOrder; //订单是否完成的图片
    public TextView tvOrder; //是否完成
    public TextView tvManageSelf;

    public NewUserShareViewHold(View itemView) {
        super(itemView);
        // Lookups are made by id on itemView, so any id missing from the inflated layout leaves
        // its field null.
        priductImg = (ImageView) itemView.findViewById(R.id.priductImg);
        textView96 = (TextView) itemView.findViewById(R.id.textView96);

        textView97 = (TextView) itemView.findViewById(R.id.textView97);
        mMiddleLineTextView = (MiddleLineTextView) itemView.findViewById(R.id.mMiddleLineTextView);
        textView99 = (TextView) itemView.findViewById(R.id.textView99);
        imageView44 = (ImageView) itemView.findViewById(R.id.imageView44);
        tvExpiredMs = (TextView) itemView.findViewById(R.id.tvExpiredMs);

        ivOrder = (ImageView) itemView.findViewById(R.id.iv_order);
        tvOrder = (TextView) itemView.findViewById(R.id.tv_order);
        tvManageSelf = (TextView) itemView.findViewById(R.id.tv_manage_self);
    }
}
