/*
 * Builds one row per GetCircleItem and an empty row for any other item. Binding fills the label
 * from the type field, the description and the share count. It then rebuilds the picture strip
 * with one square image per picture and wires the row, head, detail, copy and share taps to the
 * listener with the item and position. type is read only while binding, so a later setType changes
 * labels only after rows rebind.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.interfaces.FindFunSendCircleHotAdapterClickListener;
import com.syravo.xg.models.GetCircleItem;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;

/**
 * Posts of the send-circle pages (type 0 daily hot, type 1 publicity material): text, pictures
 * and the detail, copy and share actions, or one empty row.
 */
public class FindFunSendCircleHotAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_EMPTY = 2;
    private final FindFunSendCircleHotAdapterClickListener listener;
    /**
     * 0 selects the first label text and any other value the second; it stays 0 until setType is
     * called.
     */
    private int type;

    public FindFunSendCircleHotAdapter(FindFunSendCircleHotAdapterClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return get(position) instanceof GetCircleItem ? VIEWTYPE_ITEM : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_ITEM) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_find_fun_circle, parent, false);
        }
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (!(item instanceof GetCircleItem)) {
            ((EmptyViewHold) view).bind("暂无素材");
            return;
        }
        GetCircleItem circle = (GetCircleItem) item;
        // A null description becomes "", so the text view and the copy and share callbacks get
        // non-null text.
        String desc = circle.getDesc() == null ? "" : circle.getDesc();
        ((TextView) view.findViewById(R.id.tv_type)).setText(type == 0 ? "每日爆款" : "宣传素材");
        ((TextView) view.findViewById(R.id.tv_desc)).setText(desc);
        ((TextView) view.findViewById(R.id.tv_share)).setText("分享 " + (circle.getShareCount() == null ? "0" : circle.getShareCount()));
        LinearLayout llPictures = view.findViewById(R.id.ll_pictures);
        // A recycled row still holds the previous item's images, so they are removed before the
        // new ones are added.
        llPictures.removeAllViews();
        // The click lambdas capture this copy, so later changes to the item's list don't shift the
        // indexes they report; a null list gives no images.
        ArrayList<String> pictures = circle.getCirclePicList() == null ? new ArrayList<>() : new ArrayList<>(circle.getCirclePicList());
        // Pixel size returned by Utils.dip2px for 90, used as both width and height of each
        // picture.
        int size = Utils.dip2px(view.getContext(), 90);
        for (int i = 0; i < pictures.size(); i++) {
            ImageView imageView = new ImageView(view.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llPictures.addView(imageView, new LinearLayout.LayoutParams(size, size));
            ImageLoader.loadImage(pictures.get(i), imageView, R.drawable.defaultmage);
            // Copied to a final local so each lambda reports its own picture index.
            final int index = i;
            imageView.setOnClickListener(v -> listener.onItemClick(pictures, index));
        }
        // Set after the base class's row listener, so it replaces that one.
        view.setOnClickListener(v -> listener.onClick(circle, position));
        view.findViewById(R.id.iv_head).setOnClickListener(v -> listener.onHeadClick(circle, position));
        view.findViewById(R.id.tv_detail).setOnClickListener(v -> listener.onDetail(circle, position));
        view.findViewById(R.id.tv_copy).setOnClickListener(v -> listener.copy(circle, position, desc));
        view.findViewById(R.id.tv_share).setOnClickListener(v -> listener.share(circle, position, desc));
    }

    /**
     * Takes the position second, unlike the update methods of the other adapters here, which take
     * it first.
     */
    public void update(Object item, int position) {
        set(position, item);
    }
}
