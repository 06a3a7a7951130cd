/*
 * Shows a shop tab's items in a pull-to-refresh list whose content is loaded by a
 * MechatStoryContract presenter. afterView hands the mchtId argument to the presenter, sets up the
 * adapter and refresh listener, and then starts the first load. The View methods below clear,
 * append and finish the list and show progress or toasts. Taps on product items open the product
 * detail screen, and the host can call refreshData, scrollToTop and notifyChildMechatStatu from
 * outside.
 */
package com.syravo.xg.fragments;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.MechatActivity;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.MechatHomeAdapter;
import com.syravo.xg.contract.MechatStoryContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.presenterimpl.MechatStoryPresenterImpl;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Story tab of the shop page.
 */
@EFragment(R.layout.fragment_mechat_list)
public class MechatStoryFragment extends BaseFragment implements MechatStoryContract.View {
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    MechatHomeAdapter adapter;
    MechatStoryContract.MechatStoryPresenter presenter;

    {
        // Builds the presenter with this view at construction time. The presenter field itself is
        // filled only by setPresenter, and afterView needs it to be set.
        new MechatStoryPresenterImpl(this);
    }

    @AfterViews
    void afterView() {
        // getArguments() must not be null here; if mchtId is absent, null is passed on to the
        // presenter.
        presenter.setMchtId(getArguments().getString("mchtId"));
        // The second argument is a callback that reloads through the presenter, the same call that
        // pull-to-refresh makes.
        adapter = new MechatHomeAdapter(adapterClickListener, () -> presenter.refreshData(getActivity()));
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                presenter.refreshData(getActivity());
            }
        });
        presenter.refreshData(getActivity());
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object item) {
            // Only ShoppingMallDataMode items react, by starting ProductDetailActivity_ with the
            // product id under propValId; other items, and view clicks, do nothing.
            if (item instanceof ShoppingMallDataMode) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", ((ShoppingMallDataMode) item).getProductId());
                startActivity(intent);
            }
        }

        @Override
        public void setOnViewClickListener(Object item) {
        }
    };

    public void refreshData() {
        presenter.refreshData(getActivity());
    }

    public void notifyChildMechatStatu(String repStatus, String reqMsg) {
        presenter.setRepStatusAndReqmsg(repStatus, reqMsg);
    }

    public void scrollToTop() {
        mAutoLoadRecycler.scrollTop();
    }

    @Override
    public void setAdapterData(List<Object> mDatas) {
        // Appends to what is already shown; a full reload needs clearAdapterData first.
        adapter.addAll(mDatas);
    }

    @Override
    public void clearAdapterData() {
        adapter.clear();
    }

    @Override
    public void finishLoad() {
        mAutoLoadRecycler.refreshCompleted();
        // Each finishLoad also marks the list as fully loaded.
        mAutoLoadRecycler.setLoadAll(true);
        // The host's own load-more is finished only when the fragment sits in a MechatActivity; in
        // any other host this step is skipped.
        if (getActivity() instanceof MechatActivity) {
            ((MechatActivity) getActivity()).finishLoadmore();
        }
    }

    @Override
    public void setPresenter(MechatStoryContract.MechatStoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public boolean isActive() {
        // Attached state, so a caller can check it before touching the views.
        return isAdded();
    }
}
