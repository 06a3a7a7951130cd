/*
 * Binds a list of consultation messages into a RecyclerView, one row per message showing its text,
 * its creation time and a five-column grid of attached pictures. The data comes either through the
 * list constructor or through setData. The Context comes either through the other constructor or
 * from the parent view on the first view creation. Tapping a picture in any row reaches the shared
 * itemClickListener, which opens the photo viewer activity with that row's picture paths and the
 * tapped index.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.interfaces.ImageItemClickListener;
import com.syravo.xg.network.models.responses.GetInterventionLiuYanListResponseMSG;

import java.util.ArrayList;
import java.util.List;

public class MoreConsultContentNewAdapter extends RecyclerView.Adapter<MoreConsultContentNewAdapter.ViewHolder> {
    /**
     * Set by the first constructor or, if still null, in onCreateViewHolder. The picture click
     * listener needs it to start the viewer, and a row must exist before any picture can be
     * tapped, so it is filled by then.
     */
    private Context mContext;
    private List<GetInterventionLiuYanListResponseMSG> getInterventionLiuYanListResponseMSG;

     public MoreConsultContentNewAdapter(Context mContext) {
        this.mContext = mContext;
    }

     public MoreConsultContentNewAdapter( List<GetInterventionLiuYanListResponseMSG> getInterventionLiuYanListResponseMSG) {
        this.getInterventionLiuYanListResponseMSG = getInterventionLiuYanListResponseMSG;
    }

     /**
      * Keeps the caller's list reference rather than a copy and redraws every row. Passing null is
      * allowed and shows zero rows, because getItemCount returns 0 for null.
      */
     public void setData(List<GetInterventionLiuYanListResponseMSG> getInterventionLiuYanListResponseMSG){
        this.getInterventionLiuYanListResponseMSG = getInterventionLiuYanListResponseMSG;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_moreconsultcontent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetInterventionLiuYanListResponseMSG getInterventionLiuYanListResponseMSG1 = getInterventionLiuYanListResponseMSG.get(position);
        // TextUtils.isEmpty treats null as empty, so a null message or date reaches setText as a
        // blank string, never as null.
        holder.tv_interventiondetail_liuyan.setText(TextUtils.isEmpty(getInterventionLiuYanListResponseMSG1.getMessage())?"":getInterventionLiuYanListResponseMSG1.getMessage());
        holder.tv_interventiondetail_time.setText(!TextUtils.isEmpty(getInterventionLiuYanListResponseMSG1.getCreateDate())?getInterventionLiuYanListResponseMSG1.getCreateDate():"");

        // A new picture adapter and grid manager are built on every bind, so a recycled row does
        // not keep the previous message's pictures.
        PictureStringAdapter adapter = new PictureStringAdapter(itemClickListener,getInterventionLiuYanListResponseMSG1.getPicList());
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
        holder.mRecyclerView.setAdapter(adapter);
        adapter.addAll(getInterventionLiuYanListResponseMSG1.getPicList());
    }

    /**
     * One listener is shared by all rows. The picture adapter reports the full path list and the
     * tapped index, which go to the viewer under the keys imagepathList and position.
     */
    ImageItemClickListener itemClickListener=new ImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<String> imagepathList, int position) {
            Intent it = new Intent(mContext,
                    ShowPhotoAcitivity_.class);
            it.putExtra("imagepathList", imagepathList);
            it.putExtra("position", position);
            mContext.startActivity(it);

        }
    };
    @Override
    public int getItemCount() {
        return getInterventionLiuYanListResponseMSG == null ? 0 : getInterventionLiuYanListResponseMSG.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_interventiondetail_liuyan, tv_interventiondetail_time;
        RecyclerView mRecyclerView;


        public ViewHolder(View view) {
            super(view);

            tv_interventiondetail_liuyan = view.findViewById(R.id.tv_interventiondetail_liuyan);
            tv_interventiondetail_time = view.findViewById(R.id.tv_interventiondetail_time);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
        }
    }
}
