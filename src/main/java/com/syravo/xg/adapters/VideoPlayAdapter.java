/*
 * Builds one VideoPlayViewHold page per item and records in the pages map which position each page
 * object last showed. The owner can then reach pages without going through the RecyclerView.
 * reMeasure forwards to every page this adapter has built, while removeProductReconmend acts only
 * on pages whose recorded position matches. Items are typed Object, but onBindView casts them to
 * VideoPlayDetailResponse.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.VideoPlayViewHold;
import com.syravo.xg.adapters.viewholder.VideoPlayViewHold_;
import com.syravo.xg.interfaces.VideoplayClickListener;
import com.syravo.xg.network.models.responses.VideoPlayDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen video pages, one per video. The pages can be resized to the screen again and a
 * page's product card can be taken down when it scrolls away.
 */
public class VideoPlayAdapter extends BaseRecyclerAdapter<Object, View> {
    private final VideoplayClickListener videoplayClickListener;
    /**
     * Maps each page to the position it was last bound to, or -1 until its first bind; a recycled
     * page overwrites its own entry.
     */
    private final Map<VideoPlayViewHold, Integer> pages = new HashMap<>();

    public VideoPlayAdapter(VideoplayClickListener videoplayClickListener) {
        this.videoplayClickListener = videoplayClickListener;
    }

    public void reMeasure() {
        for (VideoPlayViewHold page : pages.keySet()) {
            page.reMeasure();
        }
    }

    public void removeProductReconmend(int position) {
        for (Map.Entry<VideoPlayViewHold, Integer> page : pages.entrySet()) {
            // The Integer is unboxed for the comparison, so a page still at -1 never matches a
            // real position.
            if (page.getValue() == position) {
                page.getKey().hideProductView();
                page.getKey().resertProductPosition();
            }
        }
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        VideoPlayViewHold page = VideoPlayViewHold_.build(parent.getContext());
        // Registered at creation so that reMeasure reaches the page even before it is bound.
        pages.put(page, -1);
        return page;
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // Overwrites the page's old position, so after recycling removeProductReconmend reaches
        // only the page now showing that item.
        pages.put((VideoPlayViewHold) view, position);
        ((VideoPlayViewHold) view).bind((VideoPlayDetailResponse) item, position, videoplayClickListener);
    }
}
