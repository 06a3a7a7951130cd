/*
 * Shows navigation entries as square image tiles sized from the screen width. Each tap passes the
 * tapped model to an optional listener. The adapter keeps the list the caller gave it and clears
 * and refills that same list in place, so the caller's list always matches what is shown.
 * clearData and setData hold the list's lock while they change it.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.models.DecorateModuleNavigationModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

import java.util.Collection;
import java.util.List;

public class HomeNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list, not a copy. Changes made here are visible to the caller, and
     * the reverse is also true.
     */
    private List<DecorateModuleNavigationModel> mDatas;
    private OnHomeNavigationItemClickLitener mOnItemClickLitener;

    public HomeNavigationAdapter(Context mContext, List<DecorateModuleNavigationModel> mDatas, OnHomeNavigationItemClickLitener mOnItemClickLitener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void clearData() {
        // Both the clear and the notify happen under the list's monitor, so a caller locking on
        // the same list sees no half-updated state.
        synchronized (mDatas) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns false when items is empty, leaving the list cleared. The whole data set is reported
     * as changed.
     */
    public boolean setData(Collection<DecorateModuleNavigationModel> items) {
        synchronized (mDatas) {
            mDatas.clear();
            boolean added = mDatas.addAll(items);
            notifyDataSetChanged();
            return added;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_home_navigation_rv_item, parent, false);
        return new HomeNavigationAdapter.HomeNavigationItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeNavigationAdapter.HomeNavigationItemViewHolder h = (HomeNavigationAdapter.HomeNavigationItemViewHolder) holder;
        ViewGroup.LayoutParams params = h.imgTheme.getLayoutParams();
        // Tiles are square, with each side 20% of the screen width. For example, a 1080 px wide
        // screen gives 216 x 216 px.
        params.width = (int) (Tool.getScreenWidth(mContext) * 0.2);
        params.height = (int) (Tool.getScreenWidth(mContext) * 0.2);
        h.imgTheme.setLayoutParams(params);
        // A missing picture makes the tile INVISIBLE rather than GONE, so it still holds its place
        // in the grid.
        if (!TextUtils.isEmpty(mDatas.get(position).getPic())) {
            ImageLoader.loadImage(mDatas.get(position).getPic(), h.imgTheme);
            h.imgTheme.setVisibility(View.VISIBLE);

        } else {
            h.imgTheme.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind. It captures the position from bind time and reads
        // mDatas when clicked, so the list must still hold that index at click time.
        h.imgTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class HomeNavigationItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgTheme;

        public HomeNavigationItemViewHolder(View itemView) {
            super(itemView);
            imgTheme = itemView.findViewById(R.id.img_theme);
        }
    }

    public interface OnHomeNavigationItemClickLitener {
        void onItemClick(DecorateModuleNavigationModel item);
    }
}
