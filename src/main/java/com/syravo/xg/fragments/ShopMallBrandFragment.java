/*
 * Lists brands in a vertical RecyclerView whose rows toggle on tap, fetching them in afterView and
 * pre-ticking those whose value matches a brand carried in from earlier. getCacheTypeAndCachSelect
 * and getParatity have to be called before the view is created, because afterView reads type, the
 * three query fields and the carried brands at that moment. Tick state lives on the
 * NameAndValueMode items themselves. Closing through the left menu gathers the ticked items, hands
 * them with the type to a ShoppingmallSelectFragment parent, and pops this fragment's back-stack
 * entry.
 */
package com.syravo.xg.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.network.models.requests.ShopMallSelectRequest;
import com.syravo.xg.network.models.responses.BrandListResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * All brands of the mall filter, for the category and search in force; several can be ticked.
 * The ticked brands go back to the ShoppingmallSelectFragment parent when the panel closes.
 */
@EFragment(R.layout.fragment_shop_mall_brand)
public class ShopMallBrandFragment extends BaseFragment {
    @ViewById(R.id.emptyViewStub)
    ViewStub stubEmpty;
    @ViewById
    RecyclerView mRecyclerView;
    private View emptyView;
    private String type;
    /**
     * Brands carried in from the parent, matched against the response by value only; replaced on
     * each getCacheTypeAndCachSelect call.
     */
    private final List<NameAndValueMode> selected = new ArrayList<>();
    private String productTypeId, searchName, brandId;

    /**
     * Rows flip the item's own select flag and redraw only that position; no separate set tracks
     * ticks, so setBrandIdAndName and onClearClick work directly on these flags.
     */
    private final BaseRecyclerAdapter<NameAndValueMode, TextView> adapter = new BaseRecyclerAdapter<NameAndValueMode, TextView>() {
        @Override
        protected TextView onCreateItemView(ViewGroup parent, int viewType) {
            return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.textview_tabflowlayout_mechatsearch, parent, false);
        }

        @Override
        protected void onBindView(TextView view, NameAndValueMode item, int position) {
            view.setText(item.getName());
            view.setSelected(item.isSelect());
            view.setOnClickListener(v -> {
                item.setSelect(!item.isSelect());
                notifyItemChanged(position);
            });
        }
    };

    @AfterViews
    void afterView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Built from whatever the two setters stored; fields never set are null at this point.
        ShopMallSelectRequest request = new ShopMallSelectRequest(UserSpreManager.getInstance().getUserId(), "", type);
        request.setProductTypeId(productTypeId);
        request.setSearchName(searchName);
        request.setBrandId(brandId);
        UserManager.getShopMallProductBrandList(request, new ResponseResultListener<BrandListResponse>() {
            @Override
            public void success(BrandListResponse response) {
                // The reply can arrive after onDestroyView has nulled the views; returning early
                // avoids touching them.
                if (mRecyclerView == null) return;
                // Ticks each incoming brand whose value equals a carried one, e.g. carried values
                // 12 and 40 tick the brands with those values and leave the others as received; a
                // carried entry with a null value matches nothing.
                for (NameAndValueMode brand : response.getBrandList()) {
                    for (NameAndValueMode chosen : selected) {
                        if (chosen.getValue() != null && chosen.getValue().equals(brand.getValue())) {
                            brand.setSelect(true);
                        }
                    }
                }
                // Clear then add replaces rather than appends, so a fresh request on a recreated
                // view shows no duplicates.
                adapter.clear();
                adapter.addAll(response.getBrandList());
                showEmptyView(response.getBrandList().isEmpty());
            }

            @Override
            public void fialed(String code, String msg) {
                if (mRecyclerView == null) return;
                // On failure the current rows stay, and the empty view shows only when there are
                // none.
                showEmptyView(adapter.size() == 0);
            }
        });
    }

    /**
     * The filter section this panel serves and the brands already chosen in it.
     */
    public void getCacheTypeAndCachSelect(String type, List<NameAndValueMode> cachSelect) {
        this.type = type;
        // Copies the entries into this fragment's own list, so later changes to the caller's list
        // do not alter matching; null leaves no carried brands.
        selected.clear();
        if (cachSelect != null) {
            selected.addAll(cachSelect);
        }
    }

    public void getParatity(String productTypeId, String searchName, String brandId) {
        // Only read in afterView, so values set after the view exists take effect only when the
        // view is created again.
        this.productTypeId = productTypeId;
        this.searchName = searchName;
        this.brandId = brandId;
    }

    /**
     * Hands the ticked brands to the parent filter panel.
     */
    public void setBrandIdAndName() {
        // Gathers ticked items in list order; an empty result is still passed on to the parent.
        List<NameAndValueMode> ticked = new ArrayList<>();
        for (NameAndValueMode item : adapter.getList()) {
            if (item.isSelect()) {
                ticked.add(item);
            }
        }
        // Nothing is delivered when the parent is absent or of any other type.
        if (getParentFragment() instanceof ShoppingmallSelectFragment) {
            ((ShoppingmallSelectFragment) getParentFragment()).setBrandIdAndName(type, ticked);
        }
    }

    @Click(R.id.ivMenuLeft)
    void onLeftMenuClick(View view) {
        // The choice is handed over before closing; isAdded guards the pop when the fragment is no
        // longer attached.
        setBrandIdAndName();
        if (isAdded()) {
            closeSpecFragment();
        }
    }

    @Click(R.id.tv_clear)
    void onClearClick(View view) {
        // Clears the flags only; the parent hears nothing until the left menu closes the panel.
        for (NameAndValueMode item : adapter.getList()) {
            item.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void closeSpecFragment() {
        // Pops back through the entry named ShopMallBrandFragment, so the fragment must have been
        // added to the back stack under that name.
        getFragmentManager().popBackStackImmediate("ShopMallBrandFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void showEmptyView(boolean show) {
        // The stub is inflated at most once, the first time the empty view must show; later calls
        // only toggle visibility, and a hide request before then does nothing.
        if (show && emptyView == null) {
            emptyView = stubEmpty.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
