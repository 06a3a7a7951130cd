/*
 * Shows VideoPlayListResponse items, each in a VideoListViewHold obtained from
 * VideoListViewHold_.build and filled by its bind method. List changes and item taps are handled
 * by BaseRecyclerAdapter.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.VideoListViewHold;
import com.syravo.xg.adapters.viewholder.VideoListViewHold_;
import com.syravo.xg.network.models.responses.VideoPlayListResponse;

/**
 * Video covers of the video list; taps go to the item click listener.
 */
public class VideoListAdapter extends BaseRecyclerAdapter<VideoPlayListResponse, VideoListViewHold> {

    @Override
    protected VideoListViewHold onCreateItemView(ViewGroup parent, int viewType) {
        // Every view type gets the same row view, so viewType is not read.
        return VideoListViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(VideoListViewHold view, VideoPlayListResponse item, int position) {
        view.bind(item);
    }
}
