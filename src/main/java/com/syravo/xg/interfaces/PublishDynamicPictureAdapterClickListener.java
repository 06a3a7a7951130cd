/*
 * Declares callbacks for the Picture and Video nested types of PublishDynamicPictureModel: click,
 * delete and upload for each type, plus cover selection for videos only. Every method passes the
 * item and its adapter position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.PublishDynamicPictureModel;

public interface PublishDynamicPictureAdapterClickListener {
    void onPictureClick(PublishDynamicPictureModel.Picture data, int position);

    void onPictureDeleteClick(PublishDynamicPictureModel.Picture data, int position);

    void onPictureUpload(PublishDynamicPictureModel.Picture data, int position);

    void onVedioClick(PublishDynamicPictureModel.Video data, int position);

    void onVedioDeleteClick(PublishDynamicPictureModel.Video data, int position);

    void onVedioUpload(PublishDynamicPictureModel.Video data, int position);

    void onVedioSelectCoverClick(PublishDynamicPictureModel.Video data, int position);
}
