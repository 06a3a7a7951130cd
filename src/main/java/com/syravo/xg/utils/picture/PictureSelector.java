/*
 * A builder collects the media type, limit and gif choice. forResult turns them into an
 * ACTION_GET_CONTENT intent, and the static obtainMultipleResult later reads back the returned
 * uris. The limit is passed between the two through the static lastMaxSelectNum, so each result
 * should be read before another forResult call overwrites it.
 */
package com.syravo.xg.utils.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.syravo.xg.MyApplication;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures (or videos too) through the system's document picker; the caller gets them in
 * onActivityResult through obtainMultipleResult. The picker draws its own grid in its own
 * orientation, so the engine, orientation and span count are taken and not needed.
 */
public class PictureSelector {

    /**
     * Stays at Integer.MAX_VALUE until a request is made, so a result read before any forResult is
     * not trimmed; any instance's forResult overwrites it.
     */
    private static int lastMaxSelectNum = Integer.MAX_VALUE;
    private final Activity activity;
    private int mimeType = PictureMimeType.TYPE_IMAGE;
    private int maxSelectNum = 9;
    private boolean gif = true;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector loadImageEngine(GlideKitImageEngine imageEngine) {
        return this;
    }

    public PictureSelector setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelector isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.TYPE_ALL) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else if (gif) {
            // With gifs allowed, every image type passes.
            intent.setType("image/*");
        } else {
            intent.setType("image/*");
            // Without gifs, only these three formats are offered, which leaves out image/gif along
            // with any other image type.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        }
        // The intent carries no count, so a picker may return more than maxSelectNum;
        // obtainMultipleResult trims the list to the limit saved on the next line.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        lastMaxSelectNum = maxSelectNum;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked media, at most as many as the last request allowed.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multiple picks arrive as ClipData, while a single pick may come only through getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) uris.add(clipData.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // With a limit of 3 and five uris picked, the first three are kept.
            if (result.size() >= lastMaxSelectNum) break;
            String type = MyApplication.getInstance().getContentResolver().getType(uri);
            if (type == null) type = data.getType() != null ? data.getType() : "image/*";
            result.add(new LocalMedia(uri.toString(), type));
        }
        return result;
    }
}
