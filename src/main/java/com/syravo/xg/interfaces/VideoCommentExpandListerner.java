/*
 * Declares a like callback and a cancel-like callback; each passes the VideoCommentModel and its
 * list position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.VideoCommentModel;

public interface VideoCommentExpandListerner {
    void giveALike(VideoCommentModel videoCommentModel, int position);

    void cancleGiveALike(VideoCommentModel videoCommentModel, int position);
}
