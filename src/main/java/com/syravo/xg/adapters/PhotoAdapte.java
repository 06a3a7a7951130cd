/*
 * Keeps the base list as the chosen picture paths, capped at maxSize, and appends the ADD marker
 * as the last entry while the grid is editable and below the cap. show rebuilds the list, and
 * removePosition drops one entry and restores the add cell. setData also starts an upload of the
 * pictures that exist as local files. The upload counts down its outstanding requests and calls
 * imgbackListener once with the URLs that came back.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a complaint or refund form: the chosen pictures with a delete mark each, then an
 * add cell while fewer than the maximum are chosen. Local pictures handed in by setData(list, false)
 * are uploaded, and their URLs come back through imgbackListener.
 */
public class PhotoAdapte extends BaseRecyclerAdapter<String, View> {

    /**
     * Page callbacks: deleteimg for a picture's delete mark, itemListener for the add cell, and
     * imgbackListener for the uploaded URLs.
     */
    public interface ItemClickListener {
        void deleteimg(String path, int position);

        void itemListener();

        void imgbackListener(List<String> list);
    }

    /**
     * Marks the add cell in the list. onBindView and removePosition recognise it with equals.
     */
    private static final String ADD = "";

    /**
     * Stored for subclasses; the code shown here does not use it.
     */
    protected final Context mContext;
    private final int maxSize;
    private final boolean editable;
    private ItemClickListener itemClickListener;

    public PhotoAdapte(Context context, List<String> photos, int maxSize, boolean editable, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.maxSize = maxSize;
        this.editable = editable;
        this.itemClickListener = itemClickListener;
        show(photos);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * uploaded false uploads a copy of the full photos argument, so later changes to the caller's
     * list do not affect that round.
     */
    public void setData(List<String> photos, boolean uploaded) {
        show(photos);
        if (!uploaded) {
            upload(new ArrayList<>(photos));
        }
    }

    /**
     * Removes by index only when that index still holds path; otherwise it removes the first entry
     * equal to path, or nothing if there is none. For example, with maxSize 3 and [a, b, c],
     * removing b gives [a, c] and then [a, c, ADD].
     */
    public void removePosition(String path, int position) {
        if (position >= 0 && position < list.size() && path.equals(list.get(position))) {
            list.remove(position);
        } else {
            list.remove(path);
        }
        if (editable && list.size() < maxSize && !list.contains(ADD)) {
            list.add(ADD);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the first maxSize photos and drops the rest. For example, with maxSize 9 and 4 photos,
     * the list has 5 entries including the add cell. With 9 photos, no add cell is added.
     */
    private void show(List<String> photos) {
        list.clear();
        for (String photo : photos) {
            if (list.size() < maxSize) {
                list.add(photo);
            }
        }
        if (editable && list.size() < maxSize) {
            list.add(ADD);
        }
        notifyDataSetChanged();
    }

    /** Uploads the local pictures among photos and hands back the addresses of this round alone. */
    private void upload(final List<String> photos) {
        // Filled by the success callbacks, so the URLs follow the order in which uploads finish,
        // not the order of the photos.
        final List<String> urls = new ArrayList<>();
        final List<String> local = new ArrayList<>();
        for (String photo : photos) {
            // Paths that are not existing files, such as remote URLs or the add marker, are left
            // out of the upload.
            if (new File(photo).exists()) {
                local.add(photo);
            }
        }
        // When there are no local files, imgbackListener is never called for this round.
        if (local.isEmpty()) {
            return;
        }
        // The count is kept in a one-element array so the callbacks below can decrement it. When
        // it reaches zero, imgbackListener is called, and this happens exactly once per round.
        final int[] left = {local.size()};
        for (String path : local) {
            String base64 = FileUtil.scal(path).replace("\n", "");
            // A picture that yields no Base64 text counts as finished without a request, so the
            // countdown can still reach zero.
            if (TextUtils.isEmpty(base64)) {
                if (--left[0] == 0 && itemClickListener != null) {
                    itemClickListener.imgbackListener(urls);
                }
                continue;
            }
            UserManager.uploadPic(base64, "complain", new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
                @Override
                public void success(String url) {
                    urls.add(url);
                    done();
                }

                @Override
                public void fialed(String returnCode, String returnMsg) {
                    // A failed upload adds no URL but still counts down, so imgbackListener
                    // receives only the successful URLs.
                    done();
                }

                private void done() {
                    if (--left[0] == 0 && itemClickListener != null) {
                        itemClickListener.imgbackListener(urls);
                    }
                }
            }));
        }
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_adapte, parent, false);
    }

    @Override
    protected void onBindView(View view, final String item, final int position) {
        ImageView ivPhoto = view.findViewById(R.id.iv_photo);
        View ivDelete = view.findViewById(R.id.iv_delete);
        // The add cell shows the add icon with no delete mark, and a tap asks the page for more
        // pictures.
        if (ADD.equals(item)) {
            ivPhoto.setImageResource(R.drawable.live_icon_image_add);
            ivDelete.setVisibility(View.GONE);
            ivPhoto.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.itemListener();
                }
            });
            return;
        }
        // Existing local files are loaded from disk, and any other path is loaded as a remote
        // address.
        if (new File(item).exists()) {
            ImageLoader.loadLocalImage(new File(item), ivPhoto);
        } else {
            ImageLoader.loadImage(item, ivPhoto);
        }
        // The listener is cleared because a recycled view may still hold the add cell's listener.
        ivPhoto.setOnClickListener(null);
        // The delete mark is shown only in editable mode, and a tap reports the item and its bound
        // position to the page.
        ivDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivDelete.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.deleteimg(item, position);
            }
        });
    }
}
