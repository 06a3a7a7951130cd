/*
 * Turns each banner item into a page: createImageView picks a player or a picture view from the
 * item, and displayImage then binds the item into the view it is given. The loader remembers the
 * last player it bound and the context of the last page it created, and getJzvStd and
 * clearGlideCache rely on both later. setThumbType is read at bind time, so it affects only pages
 * displayed after the call.
 */
package com.syravo.xg.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.utils.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;

import cn.jzvd.Jzvd;

/**
 * Banner pages of a product or dynamic: a video item (PictureModel of type 1) becomes a player
 * over its back picture, every other item a picture.
 */
public class VideoAndImageLoader implements ImageLoaderInterface<View> {
    private final transient VideoBtnClickListener videoBtnClickListener;
    private transient MyJzvdStd jzvStd;
    private transient Context context;
    private ImageView.ScaleType thumbType = ImageView.ScaleType.FIT_CENTER;

    public VideoAndImageLoader(VideoBtnClickListener videoBtnClickListener) {
        this.videoBtnClickListener = videoBtnClickListener;
    }

    @Override
    public View createImageView(Context context) {
        return new ImageView(context);
    }

    @Override
    public View createImageView(Context context, Object path) {
        // Set only here, so clearGlideCache does nothing until a page has been created through
        // this form.
        this.context = context;
        if (isVideo(path)) {
            MyJzvdStd std = new MyJzvdStd(context);
            std.setVideoBtnClickListener(videoBtnClickListener);
            return std;
        }
        return new ImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        // A player is set up only when a video item meets a player view; any other pairing falls
        // to the picture branch when the view is an ImageView, and nothing happens otherwise.
        if (view instanceof MyJzvdStd && isVideo(path)) {
            PictureModel model = (PictureModel) path;
            MyJzvdStd std = (MyJzvdStd) view;
            std.setUp(model.getVideoUrl(), "", MyJzvdStd.SCREEN_NORMAL, JZMediaIjk.class);
            std.thumbImageView.setScaleType(thumbType);
            ImageLoader.loadImage(model.getBackPicture(), std.thumbImageView);
            // Overwritten by each video page bound, so this holds the last one, not necessarily
            // the visible one.
            jzvStd = std;
        } else if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(thumbType);
            // Any item that is not a PictureModel is loaded from its string form.
            ImageLoader.loadImage(path instanceof PictureModel ? ((PictureModel) path).getPic() : String.valueOf(path), (ImageView) view);
        }
    }

    private static boolean isVideo(Object path) {
        return path instanceof PictureModel && ((PictureModel) path).getType() == 1;
    }

    /**
     * The banner's player: the one playing, else the last one made.
     */
    public MyJzvdStd getJzvStd() {
        if (Jzvd.CURRENT_JZVD instanceof MyJzvdStd) {
            return (MyJzvdStd) Jzvd.CURRENT_JZVD;
        }
        return jzvStd;
    }

    public void setThumbType(ImageView.ScaleType thumbType) {
        this.thumbType = thumbType;
    }

    public void clearGlideCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
