/*
 * Holds the header block of the new-user seckill section: a nested RecyclerView for the products,
 * plus the title, content, background image and top layout. All of them are looked up once in the
 * constructor.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

public class NewuserSeckillViewHold extends RecyclerView.ViewHolder {

    public RecyclerView mSeckillRecyclerView; //秒杀滚动布局
    public TextView tvTitle;
    public TextView tvContent;
    public ImageView ivBackImage;
    public RelativeLayout relaTop;

    public NewuserSeckillViewHold(View itemView) {
        super(itemView);
        ivBackImage = itemView.findViewById(R.id.ivBackImage);
        mSeckillRecyclerView = itemView.findViewById(R.id.mSeckillRecyclerView);
        tvContent = itemView.findViewById(R.id.tvContent);
        // The title comes from the textView201 id.
        tvTitle = itemView.findViewById(R.id.textView201);
        relaTop = itemView.findViewById(R.id.relaTop);
    }
}
