/*
 * Holds the views of one new-user seckill product row for a RecyclerView adapter: the image, name,
 * prices, discount, remaining time, buy button, self-managed label, progress bar and a stock-empty
 * image. All of them are looked up once in the constructor.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.MySeckillProgress;

public class NewuserSeckilListViewHold extends RecyclerView.ViewHolder {

    public TextView tvProductName;
    public TextView tvPorductMoney;
    public MiddleLineTextView tvTargetMoney;
    public TextView tvDiscount;
    public TextView tvLastTime;
    public TextView tvBuy;
    public ImageView ivProductImg;

    public TextView tvManageSelf;
    public MySeckillProgress progressBar;
    public ImageView ivStockEmpty;

    public NewuserSeckilListViewHold(View itemView) {
        super(itemView);
        // Several fields use numbered ids whose names do not match the field, such as imageView55
        // for the product image and textView214 for tvLastTime.
        ivProductImg = itemView.findViewById(R.id.imageView55);
        tvProductName = itemView.findViewById(R.id.textView212);
        tvPorductMoney = itemView.findViewById(R.id.textView213);
        tvDiscount = itemView.findViewById(R.id.tvDiscount);
        tvBuy = itemView.findViewById(R.id.textView215);
        tvLastTime = itemView.findViewById(R.id.textView214);
        tvTargetMoney = itemView.findViewById(R.id.middleLineTextView3);
        ivStockEmpty = itemView.findViewById(R.id.ivStockEmpty);
        tvManageSelf = itemView.findViewById(R.id.tv_manage_self);
        tvManageSelf = itemView.findViewById(R.id.tv_manage_self);
        // The generic findViewById casts this view to the app's MySeckillProgress.
        progressBar = itemView.findViewById(R.id.progressBar);

    }
}
