package com.syravo.xg.adapters.living.listener;

import com.syravo.xg.network.models.responses.living.GetLiveAnchorOrCardingResponse;

/**
 * Taps on an anchor-info or carousel-bar row's use button.
 */
public interface LiveAnchorInfoAdapterListener {
    void onUseClick(GetLiveAnchorOrCardingResponse model, int position);
}
