/*
 * Binds a mixed list of picture and video models into a single grid, choosing the slot's look and
 * tap handling from the model's class and status. User actions (add, delete, select cover, upload)
 * are passed to the listener along with the bound position, and the page then calls the mutators
 * here to reshape the list. The video slot's cover URL is held on the adapter, not on the video
 * model, and is cleared when the video is removed.
 */
package com.syravo.xg.adapters.living;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.PublishDynamicPictureAdapterClickListener;
import com.syravo.xg.models.PublishDynamicPictureModel;
import com.syravo.xg.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of a new dynamic: the chosen pictures, an add slot while fewer than
 * MAX_PICTURES are chosen, and the video slot last. A picture's status is 0 for the add slot,
 * 2 for a local file and 3 once uploaded; a video's is 0 for the add slot, 1 while uploading
 * and 2 once uploaded. A local picture marked gotoDownLoad asks the listener to upload it.
 */
public class PublishDynamicPictureAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * setPictureData adds the add slot only while fewer than this many photos are passed in.
     */
    public static final int MAX_PICTURES = 5;
    private final PublishDynamicPictureAdapterClickListener listener;
    /**
     * Only kept here for the page through its getter and setter; nothing in this adapter reads or
     * changes it.
     */
    private int uploadcount;
    /**
     * Cover URL drawn in the video slot once a video is set; updateVedioCover sets it and
     * deleteVedio clears it.
     */
    private String vedioCover;

    public PublishDynamicPictureAdapter(PublishDynamicPictureAdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_publish_picture, parent, false);
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // Views are recycled, so progress and cover-choice views are hidden first and only shown
        // again by the branch that needs them.
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        View ivDelete = view.findViewById(R.id.iv_delete);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        TextView tvSelectCover = view.findViewById(R.id.tv_select_cover);
        tvProgress.setVisibility(View.GONE);
        tvSelectCover.setVisibility(View.GONE);
        if (item instanceof PublishDynamicPictureModel.Picture) {
            PublishDynamicPictureModel.Picture picture = (PublishDynamicPictureModel.Picture) item;
            // The add slot (status 0) can't be deleted, so its delete icon is hidden.
            ivDelete.setVisibility(picture.getStatus() == 0 ? View.GONE : View.VISIBLE);
            if (picture.getStatus() == 0) {
                ivPicture.setImageResource(R.drawable.live_icon_image_add);
                view.setOnClickListener(v -> listener.onPictureClick(picture, position));
            } else {
                showImage(ivPicture, picture.getUrl(), picture.getPath());
                // The click listener is cleared so a recycled view that once held the add slot
                // doesn't keep opening the picker.
                view.setOnClickListener(null);
            }
            ivDelete.setOnClickListener(v -> listener.onPictureDeleteClick(picture, position));
            // The flag is cleared before calling the listener, so binding this row again
            // (scrolling, notify calls) does not start a second upload of the same picture.
            if (picture.getStatus() == 2 && picture.isGotoDownLoad()) {
                picture.setGotoDownLoad(false);
                listener.onPictureUpload(picture, position);
            }
        } else if (item instanceof PublishDynamicPictureModel.Video) {
            PublishDynamicPictureModel.Video video = (PublishDynamicPictureModel.Video) item;
            ivDelete.setVisibility(video.getStatus() == 0 ? View.GONE : View.VISIBLE);
            ivDelete.setOnClickListener(v -> listener.onVedioDeleteClick(video, position));
            if (video.getStatus() == 0) {
                ivPicture.setImageResource(R.drawable.live_icon_addproduct);
                view.setOnClickListener(v -> listener.onVedioClick(video, position));
                // The empty video slot only shows the add icon, so the cover and progress code
                // below is skipped.
                return;
            }
            view.setOnClickListener(null);
            // The video's image comes from the adapter-wide cover URL; with no cover set,
            // showImage falls back to the default drawable.
            showImage(ivPicture, vedioCover, null);
            if (video.getStatus() == 1) {
                tvProgress.setVisibility(View.VISIBLE);
                // Status 1 shows the upload percent over the cover; any other non-zero status is
                // treated as uploaded and offers choosing a cover.
                tvProgress.setText(video.getPogress() + "%");
            } else {
                tvSelectCover.setVisibility(View.VISIBLE);
                tvSelectCover.setOnClickListener(v -> listener.onVedioSelectCoverClick(video, position));
            }
        }
    }

    /**
     * The remote URL is preferred over the local path, so an uploaded picture shows the server
     * copy even if its local file still exists.
     */
    private static void showImage(ImageView imageView, String url, String path) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(url, imageView, R.drawable.defaultmage);
        } else if (!TextUtils.isEmpty(path)) {
            ImageLoader.loadLocalImage(new File(path), imageView);
        } else {
            imageView.setImageResource(R.drawable.defaultmage);
        }
    }

    /**
     * Shows photos in place of the pictures now listed, keeping the video slot.
     */
    public void setPictureData(List<PublishDynamicPictureModel.Picture> photos) {
        // The last item is taken as the video slot only if it is a Video; with an empty list no
        // video slot is carried over.
        Object video = list.isEmpty() ? null : list.get(list.size() - 1);
        List<Object> items = new ArrayList<>(photos);
        // With 3 photos the list becomes 3 photos, one add slot and the video; with 5 photos it
        // becomes 5 photos and the video, with no add slot.
        if (photos.size() < MAX_PICTURES) {
            items.add(new PublishDynamicPictureModel.Picture());
        }
        if (video instanceof PublishDynamicPictureModel.Video) {
            items.add(video);
        }
        clearAndAddAllNotify(items);
    }

    public void deletePicture(int position) {
        // After the removal the list is scanned again, so deleting from a full grid of 5 brings
        // back an add slot.
        list.remove(position);
        boolean hasAddSlot = false;
        int pictures = 0;
        for (Object item : list) {
            if (item instanceof PublishDynamicPictureModel.Picture) {
                if (((PublishDynamicPictureModel.Picture) item).getStatus() == 0) {
                    hasAddSlot = true;
                } else {
                    pictures++;
                }
            }
        }
        // The add slot goes right after the remaining pictures and before the video; with 4
        // pictures left it is placed at index 4.
        if (!hasAddSlot) {
            list.add(pictures, new PublishDynamicPictureModel.Picture());
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the first of vedios in the video slot.
     */
    public void setVedioData(List<PublishDynamicPictureModel.Video> vedios) {
        // Only the first video is used, and it replaces whatever is last in the list, which
        // setPictureData keeps as the video slot.
        if (vedios.isEmpty() || list.isEmpty()) {
            return;
        }
        set(list.size() - 1, vedios.get(0));
    }

    public void deleteVedio(int position) {
        // The cover is cleared first, so the fresh empty video slot doesn't show the old cover.
        vedioCover = null;
        set(position, new PublishDynamicPictureModel.Video());
    }

    public void updateVedioCover(String url) {
        vedioCover = url;
        // Only the last row is rebound, since the cover is only drawn in the video slot.
        if (!list.isEmpty()) {
            notifyItemChanged(list.size() - 1);
        }
    }

    public int getUploadcount() {
        return uploadcount;
    }

    public void setUploadcount(int uploadcount) {
        this.uploadcount = uploadcount;
    }
}
