package com.syravo.xg.adapters.living.listener;

import com.syravo.xg.network.models.responses.living.GetProductManagerListItemResponse;

/**
 * A live product's new sequence number, or its selection in edit mode.
 */
public interface LiveProductManagerListAdapterListener {
    void onSeqNoUpdate(GetProductManagerListItemResponse item, int position, String seqNum);

    void onSelect(GetProductManagerListItemResponse item, int position);
}
