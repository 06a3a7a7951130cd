package com.syravo.xg.adapters.living;

import com.syravo.xg.adapters.living.listener.LiveAnchorInfoAdapterListener;

/**
 * Carousel-bar entries of a live scene, shown and switched as the anchor-info entries.
 */
public class LiveCarouselBarAdapter extends LiveAnchorInfoAdapter {

    public LiveCarouselBarAdapter(LiveAnchorInfoAdapterListener listener) {
        super(listener);
    }

    @Override
    protected String itemName() {
        return "轮播条";
    }

    @Override
    protected String emptyText() {
        return "暂无轮播条";
    }
}
