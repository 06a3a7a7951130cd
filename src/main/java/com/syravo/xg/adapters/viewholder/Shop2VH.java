/*
 * Holds the picture pager, whose field is filled by a subclass after the layout is inflated, and
 * loads a list of PictureModel into it on bind. Each bind gives the pager a fresh adapter, a hint
 * view, a page count equal to the list size and the first page selected, then passes the pictures
 * to the adapter.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.adapters.PictureAdapter;
import com.syravo.xg.interfaces.ShopListener;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.views.ColorPointHintViewSmall;
import com.syravo.xg.views.widget.MyRollPagerView;

import java.util.List;

public class Shop2VH extends LinearLayout{

    /**
     * Null until the layout is inflated and bound, so bind must not be called before that.
     */
    MyRollPagerView mRollViewPager;

    private Context mContext;


    public Shop2VH(Context context) {
        super(context);
        this.mContext=context;
    }

    public Shop2VH(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public void bind(List<PictureModel> model, int position, ShopListener listener) {
        // A new adapter is created on every bind, replacing any adapter and pages set by an
        // earlier call.
        PictureAdapter mPictureAdapter = new PictureAdapter(listener,mContext);
        mRollViewPager.setAdapter(mPictureAdapter);
        mRollViewPager.setHintView(new ColorPointHintViewSmall(getContext(), 0xFFFF0000, 0x50AAAAAA));
        // The page count comes from the list size, so an empty list gives zero pages and a null
        // list throws here.
        mPictureAdapter.setPageSize(model.size());
        mRollViewPager.getViewPager().setCurrentItem(0);
        mPictureAdapter.setPicture(model,getContext());
    }

}
