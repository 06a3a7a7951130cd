/*
 * Builds each row in code as a full-width ImageView, loads the privilege picture into it, and
 * forwards taps to a listener the page may set at any time; while no listener is set, taps are
 * ignored.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

/**
 * Grid of SVIP privilege icons; a tap reports the privilege.
 */
public class SvipIntroduceAdapter extends BaseRecyclerAdapter<GetPurchaseSvipPageResponse.SvipPrivilegePicBean, ImageView> {
    /**
     * Null until setSvipIntroduceClickListener is called; it is read at tap time, so setting it
     * after the rows are bound still takes effect.
     */
    private SvipIntroduceClickListener svipIntroduceClickListener;

    public interface SvipIntroduceClickListener {
        void setOnSvipIntroduceClickListener(GetPurchaseSvipPageResponse.SvipPrivilegePicBean bean);
    }

    public void setSvipIntroduceClickListener(SvipIntroduceClickListener svipIntroduceClickListener) {
        this.svipIntroduceClickListener = svipIntroduceClickListener;
    }

    @Override
    protected ImageView onCreateItemView(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Every row gets the same fixed height from Utils.dip2px with 80, and
        // RecyclerView.LayoutParams since the view is added straight to the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(parent.getContext(), 80)));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    protected void onBindView(ImageView view, final GetPurchaseSvipPageResponse.SvipPrivilegePicBean item, int position) {
        ImageLoader.loadImage(item.getPic(), view);
        // The lambda captures this row's item, so a recycled view gets a new listener on each bind
        // and reports the item it now shows.
        view.setOnClickListener(v -> {
            if (svipIntroduceClickListener != null) {
                svipIntroduceClickListener.setOnSvipIntroduceClickListener(item);
            }
        });
    }
}
