/*
 * Every edit is written straight back into the row's model: product score and text through
 * listeners, and pictures by changing the model's photo list in place. Shop and delivery scores
 * are not stored here; they go to DataChange with the row position, and so does a picture
 * deletion. Each bind first detaches the listeners a recycled view kept from its earlier item, and
 * only then sets the new values. The picker's request code is the row position, and
 * imgbackListener merges returned URLs into the same list.
 */
package com.syravo.xg.adapters;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.AddCommentBottomModel;
import com.syravo.xg.models.AddCommentResponseBean;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Comment form of an order: one row per product (score, text, pictures), then the shop row with the
 * shop and delivery scores. A row's add-picture cell opens the picker with the row's position as
 * request code; local pictures are uploaded and replaced by their URLs in the row's photo list.
 */
public class AddcommentAdapter extends BaseRecyclerAdapter<Object, View> {

    /**
     * A row uses the bottom layout only when its item is an AddCommentBottomModel; any other item
     * is bound as a product.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_BOTTOM = 1;
    /**
     * Cap on pictures per product row; the picker is allowed only the room left under it.
     */
    private static final int MAX_PHOTOS = 6;

    /**
     * Implemented by the page, which keeps the shop scores and learns of picture deletions;
     * ImageDelete receives a new list holding the pictures that remain.
     */
    public interface DataChange {
        void addCommentShopViewHoldChange(int position, float mchtScore, float wuliuScore);

        void ImageDelete(int position, ArrayList<String> isShowDelete);
    }

    private final Activity activity;
    private final DataChange dataChange;

    public AddcommentAdapter(Activity activity, DataChange dataChange) {
        this.activity = activity;
        this.dataChange = dataChange;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by the item's class, not its position, so the bottom model may sit anywhere in
        // the list.
        return list.get(position) instanceof AddCommentBottomModel ? TYPE_BOTTOM : TYPE_PRODUCT;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_BOTTOM
                ? R.layout.item_add_comment_bottom : R.layout.item_add_comment, parent, false);
    }

    @Override
    protected void onBindView(View view, Object item, final int position) {
        // Any item that is not the bottom model is cast to AddCommentResponseBean, so the list
        // must hold only these two kinds.
        if (item instanceof AddCommentBottomModel) {
            bindBottom(view, (AddCommentBottomModel) item, position);
        } else {
            bindProduct(view, (AddCommentResponseBean) item, position);
        }
    }

    private void bindBottom(View view, AddCommentBottomModel model, final int position) {
        final RatingBar rbMcht = view.findViewById(R.id.rb_mcht_score);
        final RatingBar rbWuliu = view.findViewById(R.id.rb_wuliu_score);
        // Listeners are cleared before setRating, because setRating fires the listener; otherwise
        // the previous item's listener would report a stale position.
        rbMcht.setOnRatingBarChangeListener(null);
        rbWuliu.setOnRatingBarChangeListener(null);
        rbMcht.setRating(score(model.getMchtScore()));
        rbWuliu.setRating(score(model.getWuliuScore()));
        // A change on either bar reports both current values. fromUser is not checked, but no
        // listener is attached while the ratings are set above.
        RatingBar.OnRatingBarChangeListener listener = (ratingBar, rating, fromUser) -> {
            if (dataChange != null) {
                dataChange.addCommentShopViewHoldChange(position, rbMcht.getRating(), rbWuliu.getRating());
            }
        };
        rbMcht.setOnRatingBarChangeListener(listener);
        rbWuliu.setOnRatingBarChangeListener(listener);
    }

    private void bindProduct(View view, final AddCommentResponseBean model, final int position) {
        ImageLoader.loadImage(model.getSkuPic(), (ImageView) view.findViewById(R.id.iv_product));
        RatingBar rbScore = view.findViewById(R.id.rb_product_score);
        rbScore.setOnRatingBarChangeListener(null);
        rbScore.setRating(score(model.getProductScore()));
        // Writes the shown rating back, so an untouched row still carries a score: an empty score
        // becomes "5". The int cast drops any half star the bar holds.
        model.setProductScore(String.valueOf((int) rbScore.getRating()));
        rbScore.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> model.setProductScore(String.valueOf((int) rating)));
        EditText etContent = view.findViewById(R.id.et_content);
        // The watcher from the previous bind is kept in the view's tag; without removing it,
        // typing in a recycled row would also write into the earlier model.
        Object oldWatcher = etContent.getTag();
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // setText runs after the old watcher is removed and before the new one is added, so
        // loading the text changes no model.
        etContent.setText(model.getProductContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setProductContent(s.toString());
            }
        };
        etContent.addTextChangedListener(watcher);
        etContent.setTag(watcher);

        // A missing list is replaced so that the callbacks below always have a list to edit in
        // place.
        if (model.getPhotos() == null) {
            model.setPhotos(new ArrayList<>());
        }
        final List<String> photos = model.getPhotos();
        RecyclerView rvPhotos = view.findViewById(R.id.rv_photos);
        // A recycled view keeps its layout manager, so the four-column grid is created only once
        // per view.
        if (rvPhotos.getLayoutManager() == null) {
            rvPhotos.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        }
        // A one-element array lets the anonymous listener reach the adapter it is passed to, which
        // is not assigned until the constructor returns.
        final PhotoAdapte[] photoAdapter = new PhotoAdapte[1];
        photoAdapter[0] = new PhotoAdapte(activity, photos, MAX_PHOTOS, true, new PhotoAdapte.ItemClickListener() {
            @Override
            public void deleteimg(String path, int index) {
                // remove(path) drops the first entry equal to path; the index goes on to the photo
                // adapter with it.
                photos.remove(path);
                photoAdapter[0].removePosition(path, index);
                if (dataChange != null) {
                    dataChange.ImageDelete(position, new ArrayList<>(photos));
                }
            }

            @Override
            public void itemListener() {
                // Example: with 2 pictures in the row, at most 6 - 2 = 4 more can be picked.
                // forResult(position) makes the row position the request code.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(MAX_PHOTOS - photos.size()).imageSpanCount(3).isGif(false).forResult(position);
            }

            @Override
            public void imgbackListener(List<String> urls) {
                // Keeps the entries that are non-empty and not an existing local file, then
                // appends each returned URL not already kept. Clearing and refilling keeps the
                // same list object that the model and adapter hold.
                List<String> kept = new ArrayList<>();
                for (String photo : photos) {
                    if (!TextUtils.isEmpty(photo) && !new File(photo).exists()) {
                        kept.add(photo);
                    }
                }
                for (String url : urls) {
                    if (!kept.contains(url)) {
                        kept.add(url);
                    }
                }
                photos.clear();
                photos.addAll(kept);
                photoAdapter[0].setData(photos, true);
            }
        });
        rvPhotos.setAdapter(photoAdapter[0]);
        // setData(photos, false) is called at most once, and only when some entry names an
        // existing local file.
        for (String photo : photos) {
            if (new File(photo).exists()) {
                photoAdapter[0].setData(photos, false);
                break;
            }
        }
    }

    /**
     * Null or empty text counts as a full score of 5, and so does text that cannot be parsed; "3"
     * gives 3.0.
     */
    private static float score(String value) {
        try {
            return TextUtils.isEmpty(value) ? 5f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 5f;
        }
    }
}
