/*
 * Declares the callbacks a video play page raises to its host: close, product display and product
 * dialog (both tied to a VideoPlayJzvdStd player and its parent layout), report, collect, share,
 * comment, like, follow, merchant home, QR dialog and a first status check.
 */
package com.syravo.xg.interfaces;

import android.widget.RelativeLayout;

import com.syravo.xg.network.models.responses.VideoPlayDetailResponse;
import com.syravo.xg.network.models.responses.VideoShareInfoResponse;
import com.syravo.xg.video.VideoPlayJzvdStd;

public interface VideoplayClickListener {
    void cloceActivity();

    void productClickListener(VideoPlayJzvdStd player, RelativeLayout parentLayout, String productId);

    void tipoffClickListener(String id);

    /**
     * Collect and like take the same four values in the same order: the item, its id, a type
     * string and the list position.
     */
    void collectClickListener(VideoPlayDetailResponse item, String id, String type, int position);

    void shareVideoClickListener(String id);

    void commentClickListener(String id);

    void pointZanClickListener(VideoPlayDetailResponse item, String id, String type, int position);

    /**
     * Takes the same values as collect and like, with mchtId inserted before the position.
     */
    void attationClickListener(VideoPlayDetailResponse item, String id, String type, String mchtId, int position);

    void mechatHomeClickListener(String mchtId);

    void showQrcodeDialog(String id, VideoShareInfoResponse videoShareInfo);

    void showProductDialog(VideoPlayJzvdStd player, RelativeLayout parentLayout, VideoPlayDetailResponse vpr);

    void checkStatusFirst(String id);
}
