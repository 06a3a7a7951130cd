package com.syravo.xg.adapters.living.listener;

import com.syravo.xg.network.models.responses.living.GetShopSmallCardItemResponse;

/**
 * Taps on a shop small card's use button.
 */
public interface LiveShopSmallCardAdapterListener {
    void onUseClick(GetShopSmallCardItemResponse item, int position);
}
