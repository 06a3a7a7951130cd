/*
 * Shows channel names as tappable tabs, highlights the items whose select flag is set, and passes
 * each tap to the ClickListener given to the constructor. setData replaces the whole list and
 * redraws it. Highlighting is read from each item at bind time, so a change to an item's select
 * flag only shows once the adapter rebinds it, for example after setData.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.models.HomeWeiTaoAllChannelItem;

import java.util.ArrayList;

public class HomeWeiTaoAllChannelAdapter extends RecyclerView.Adapter<HomeWeiTaoAllChannelAdapter.MyViewHold> {
    private Context mContext;
    private ClickListener listener;

    public HomeWeiTaoAllChannelAdapter(Context mContext, ClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;

    }

    private ArrayList<HomeWeiTaoAllChannelItem> mList = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list after clearing it, so later changes to the
     * caller's list are not seen. A null argument makes addAll throw.
     */
    public void setData(ArrayList<HomeWeiTaoAllChannelItem> datas) {
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHold(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_weitao_all_channel,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHold holder, int position) {
        HomeWeiTaoAllChannelItem homeWeiTaoAllChannelItem = mList.get(position);
        holder.txtName.setText(homeWeiTaoAllChannelItem.getName());
        // Both branches set both the background and the text color, so a recycled row never keeps
        // the previous item's style.
        if (homeWeiTaoAllChannelItem.isSelect()){
            holder.txtName.setBackgroundResource(R.drawable.bg_all_channel_red);
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.strokeColor));
        }else{
            holder.txtName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // The tap passes on the item captured at bind time. The listener must not be null.
        holder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClickListener(homeWeiTaoAllChannelItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Holds the tv_tab text view, looked up once when the holder is created.
     */
    public class MyViewHold extends RecyclerView.ViewHolder{
        public TextView txtName;
        public MyViewHold(View itemView) {
            super(itemView);
            txtName=itemView.findViewById(R.id.tv_tab);
        }
    }

    public interface ClickListener{
        public void itemClickListener(HomeWeiTaoAllChannelItem item);
    }
}
