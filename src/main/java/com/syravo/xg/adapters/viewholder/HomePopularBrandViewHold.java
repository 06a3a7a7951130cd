/*
 * Shows a grid of popular brands for one home-page module, with an optional pair of change
 * controls. The view fields are filled in by HomePopularBrandViewHold_, which then calls afterView
 * to put a four-column GridLayoutManager and a HomePopularBrandAdapter on the RecyclerView. bind
 * must come after that: it shows or hides the change controls, pushes the module's brand list into
 * the adapter, and stores the position and listener that changeClick later reports back to.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.HomePopularBrandAdapter;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleListModel;

import java.util.ArrayList;

public class HomePopularBrandViewHold extends LinearLayout {

    RecyclerView rvBrand;
    TextView tvChange;
    ImageView ivChange;

    private Context mContext;

    HomePopularBrandAdapter adapter;

    /**
     * Stays -1 until bind is called; changeClick passes this value to the listener to say which
     * list row asked for a change.
     */
    int position = -1;

    HomeAdapterListener adapterListener;

    public HomePopularBrandViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomePopularBrandViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    void afterView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
        rvBrand.setLayoutManager(layoutManager);
        adapter = new HomePopularBrandAdapter();
        rvBrand.setAdapter(adapter);

        // Nested scrolling is turned off so the grid leaves scrolling to the parent list it sits
        // in.
        rvBrand.setNestedScrollingEnabled(false);
    }

    public void bind(DecorateModuleListModel decorateModuleListModel,int position,HomeAdapterListener adapterListener){
        this.position = position;
        this.adapterListener = adapterListener;

        if(!decorateModuleListModel.isShowHotBrandToggleBtn()){
            ivChange.setVisibility(GONE);
            tvChange.setVisibility(GONE);
        }else{
            ivChange.setVisibility(VISIBLE);
            tvChange.setVisibility(VISIBLE);
        }

        // A null list is replaced on the model itself, so the adapter never receives null and
        // later binds of the same model see the same empty list.
        if(decorateModuleListModel.getHotBrandViewList() == null){
            decorateModuleListModel.setHotBrandViewList(new ArrayList<>());
        }

        // adapter is null until afterView has run; in that case the brand data and listener are
        // not passed on for this bind.
        if(adapter != null){
            adapter.replaceWith(decorateModuleListModel.getHotBrandViewList());
            adapter.setHomeAdapterListener(null);
            adapter.setHomeAdapterListener(adapterListener);
        }
    }

    /**
     * Both the change text and the change icon call this; it does nothing until bind has supplied
     * a listener.
     */
    public void changeClick(){
        if(adapterListener != null){
            adapterListener.onChangePopularBrandOnClick(position);
        }
    }
}
