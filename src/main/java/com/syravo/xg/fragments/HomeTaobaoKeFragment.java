/*
 * Hosts the Taobaoke catalog tabs in a NoScrollViewPager under a sliding tab layout and acts as
 * the view side of HomeTaobaoKeContract. initView wires the nav bar's back and search actions,
 * shows progress and asks the presenter for data. The contract methods below then build the tabs,
 * set the help image, and show or hide the empty state. catalogs, filled by setupTabLayout, feeds
 * the more-tabs dialog. helpPicture, filled by setHelpPicture, decides whether the help image may
 * show when a tab is selected.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.HomeTaobaoSearchActivity_;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.contract.HomeTaobaoKeContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.network.models.responses.WeiTaoCatalog;
import com.syravo.xg.presenterimpl.HomeTaobaokePresenterImpl;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBarTaobaoShop;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Taobaoke home: one HomeTaobaoKeChildFragment tab per catalog that the presenter loads. The first
 * tabs load their goods on the home-taobao refresh event once they are made, a later one when it is chosen.
 */
public class HomeTaobaoKeFragment extends BaseFragment implements HomeTaobaoKeContract.View {

    ImageView ivTabMore;
    NavBarTaobaoShop navBarTaobaoShop;
    HomeTaobaokeSlidingTabLayout mTabLayoutStatic;
    ImageView ivHelp;
    NoScrollViewPager viewPager;
    ViewStub stubEmpty;
    private View emptyView;
    private String helpPicture;
    private List<WeiTaoCatalog> catalogs = new ArrayList<>();
    /**
     * Only setPresenter assigns this field. initView calls presenter.getData() right after
     * constructing HomeTaobaokePresenterImpl with this fragment, so the field must be set by that
     * point.
     */
    HomeTaobaoKeContract.TaobaokePresenter presenter;

    void initView() {
        new HomeTaobaokePresenterImpl(this);
        navBarTaobaoShop.setIvMenuLeftVisible(View.VISIBLE);
        navBarTaobaoShop.setOnMenuClickListener(new NavBarTaobaoShop.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                getActivity().finish();
            }
        });
        // This overload takes the search listener type. Search opens HomeTaobaoSearchActivity_
        // with the extra from set to home.
        navBarTaobaoShop.setOnMenuClickListener(new NavBarTaobaoShop.OnSearchListener() {
            @Override
            public void onSearchListener(View view) {
                Intent intent = new Intent(getActivity(), HomeTaobaoSearchActivity_.class);
                intent.putExtra("from", "home");
                startActivity(intent);
            }
        });
        showLoading();
        presenter.getData();
    }

    void moreClick() {
        // With no catalogs, before setupTabLayout has run or after an empty list, there is nothing
        // to pick, so no dialog opens.
        if (catalogs.isEmpty()) {
            return;
        }
        String[] names = new String[catalogs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = catalogs.get(i).getName();
        }
        // Names are in the same order as the pager's fragments, so the chosen index which is also
        // the page index: picking the third name selects page 2.
        new AlertDialog.Builder(getActivity()).setItems(names, (dialog, which) -> viewPager.setCurrentItem(which)).show();
    }

    public void visibleHelpImage(boolean isShow) {
        // Shown only when the caller's flag is true and a help picture URL has been stored. A null
        // or empty helpPicture hides the image whatever the flag is.
        ivHelp.setVisibility(isShow && !TextUtils.isEmpty(helpPicture) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupTabLayout(List<WeiTaoCatalog> weiTaoCatalogs) {
        catalogs = weiTaoCatalogs;
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < weiTaoCatalogs.size(); i++) {
            WeiTaoCatalog catalog = weiTaoCatalogs.get(i);
            HomeTaobaoKeChildFragment fragment = HomeTaobaoKeChildFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("pageName", catalog.getName());
            // Positions are passed as strings: the first catalog gets "0", the second "1", and so
            // on.
            bundle.putString("position", String.valueOf(i));
            bundle.putString("productType1Id", catalog.getProductType1Id());
            bundle.putString("wetaoPageId", catalog.getWetaoPageId());
            bundle.putString("decorateInfoId", catalog.getDecorateInfoId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // An offscreen limit equal to the number of fragments keeps every child alive, so
        // switching tabs doesn't destroy a child's view or its loaded list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), fragments));
        mTabLayoutStatic.setupWithViewPager(viewPager);
        mTabLayoutStatic.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The loop reads catalog i for tab i, matching the one-fragment-per-catalog order built
        // above.
        for (int i = 0; i < mTabLayoutStatic.getTabCount(); i++) {
            mTabLayoutStatic.getTabAt(i).setText(weiTaoCatalogs.get(i).getName());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected child is read back from the same list, refreshed with its own
                // help-image flag and false, and that flag is then applied to the help image here.
                HomeTaobaoKeChildFragment child = (HomeTaobaoKeChildFragment) fragments.get(position);
                child.updateData(child.isShowHelpImage, false);
                visibleHelpImage(child.isShowHelpImage);
            }
        });
        // Posting through viewPager.post sends the refresh event on a later turn of the main
        // thread instead of during this setup call.
        viewPager.post(() -> EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_REFRESHPAGE_HOME_TAOBAO, "", "")));
    }

    @Override
    public void setHelpPicture(String imgUrl) {
        // Stored first so that visibleHelpImage can check it on later tab changes.
        helpPicture = imgUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            ivHelp.setVisibility(View.GONE);
        } else {
            ivHelp.setVisibility(View.VISIBLE);
            ImageLoader.loadImageAutoFixed(imgUrl, ivHelp, null);
        }
    }

    @Override
    public void showEmptyView(boolean networkOff) {
        if (emptyView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later calls.
            emptyView = stubEmpty.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        TextView txtGoshopping = emptyView.findViewById(R.id.txtGoshopping);
        if (txtGoshopping != null) {
            // The retry button shows only when networkOff is true. Its click calls
            // presenter.getData() again.
            txtGoshopping.setVisibility(networkOff ? View.VISIBLE : View.GONE);
            txtGoshopping.setText("点击刷新");
            txtGoshopping.setOnClickListener(v -> presenter.getData());
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(HomeTaobaoKeContract.TaobaokePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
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
    public boolean isActive() {
        // A fragment that is added but detached counts as inactive.
        return isAdded() && !isDetached();
    }
}
