/*
 * Callbacks a live player sends to its host: attation with a broadcast id, finishing the activity,
 * card, product, more and zan taps, comment submission, retrying playback and showing the error
 * state.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.CardProduct;

public interface LivePlayerListener {
    void attationListener(String liveBroadcastId, String attation);

    void finishActivity();

    void setMechtCardClickListener(CardProduct product);

    void setLivingProductListener();

    void setLivingMoreListener();

    void setLivingZanListener();

    void commintCommemntListener();

    void retryPlayListener();

    void showErrorState();
}
