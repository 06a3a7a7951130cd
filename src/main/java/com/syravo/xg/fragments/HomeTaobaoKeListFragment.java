/*
 * Shows a two-column grid of product items with pull-to-refresh and load-more, a floating sort
 * menu and two navigation bars, as the view side of HomeTaobaoKeListContract. afterView wires the
 * widgets through initView and initEvent, hands the fragment arguments to the presenter and asks
 * it for the first data; the presenter then pushes results back through setAdapter, loadFinish and
 * refreshCompleted. Each sort choice (composite, sales, has-coupon, price) sets a sort type on the
 * presenter's product request, resets paging and reloads, whether it comes from the floating menu,
 * from the in-list menu through homeTaobaoListener, or from an EventBus search event. The fragment
 * registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syravo.xg.R;
import com.syravo.xg.activities.HomeTaobaoSearchActivity_;
import com.syravo.xg.activities.TaoBaoKeGoodsDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.HomeTaobaokeProductAdapter;
import com.syravo.xg.contract.HomeTaobaoKeListContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.HomeTaobaoListener;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.WeiTaoBaoProduct;
import com.syravo.xg.presenterimpl.HomeTaobaokeListPresenterImpl;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NavBarTaobaoShop;
import com.syravo.xg.views.widget.TaokeMenuView;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.TrailerSelectMenu;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTaobaoKeListFragment extends BaseFragment implements HomeTaobaoKeListContract.View{

    /**
     * List widget wrapping a RecyclerView; refresh, load-more and scroll callbacks all arrive
     * through the listener set in initEvent.
     */
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    /**
     * Back-to-top control, shown by setScrollY only after the list has scrolled more than one
     * screen height.
     */
    RelativeLayout gototop;
    /**
     * Created in initView; several callbacks null-check it because they can run before initView.
     */
    private HomeTaobaokeProductAdapter homeTaobaokeProductAdapter;
    /**
     * Set only in setPresenter; every data request goes through it, and its getMenuPosition gives
     * the list position used for menu state and for scrolling.
     */
    HomeTaobaoKeListContract.TaobaokeListPresenter homeTaobaokeChildPresenter;
    /**
     * Floating container whose alpha and visibility setScrollY switches; initView starts it at
     * alpha 0.
     */
    FrameLayout topMenu;

    RelativeLayout relaTabStatic;
    /**
     * Floating copy of the sort menu; every sort handler keeps its selection state in step with
     * the adapter's in-list menu.
     */
    TaokeMenuView mTaobaokeMenuViewtop;
    /**
     * Kept as a field because the span lookup, setScrollY and the sort handlers all read positions
     * from it.
     */
    private GridLayoutManager gridLayoutManager;
    NavBarTaobaoShop navBarTaobaoShop;
    NavBar2 mNavbar;
    /**
     * Inflated lazily by the first showEmptyView call; emptyView stays null until then.
     */
    ViewStub stubEmpty;
    private View emptyView;



    /**
     * Registering here, before any view exists, lets searchUpdate receive events; it must stay
     * paired with the unregister in onDestroy, since EventBus rejects a second registration of the
     * same subscriber.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Order matters: initView creates the adapter and the list setup that initEvent's listeners
     * use, and initData receives the arguments before updateData asks for data, which it does only
     * when both adapter and presenter exist.
     */
    void afterView() {
        initView();
        initEvent();

        if(homeTaobaokeChildPresenter != null){
            homeTaobaokeChildPresenter.initData(getArguments());
        }
        updateData();

    }



    public  void initView() {
        // The constructed presenter is not kept here; the field is filled only when setPresenter
        // is called with it.
        new HomeTaobaokeListPresenterImpl(this);
        gototop.setVisibility(View.GONE);
        relaTabStatic.setVisibility(View.GONE);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setMiddleTitle("");
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // The left icon finishes the host activity; the null check covers a fragment that is no
        // longer attached.
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View menuView) {
                if (getActivity() != null) {
                    getActivity().finish();

                }
            }

        });
        // Pressing search runs the superclass handler first and then opens the search screen
        // through search().
        navBarTaobaoShop.setOnMenuClickListener(new NavBarTaobaoShop.OnSearchListener() {
            @Override
            public void onSearchListener(View menuView) {

                super.onSearchListener(menuView);
                search();
            }

        });
        navBarTaobaoShop.setLeftHomeVisible(View.GONE);
        navBarTaobaoShop.setIvMenuLeftVisible(View.VISIBLE);
        navBarTaobaoShop.setCanaleSearchVisable(View.GONE);
        // A second listener type on the same bar; its left icon also finishes the host activity.
        navBarTaobaoShop.setOnMenuClickListener(new NavBarTaobaoShop.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Falls back to 720 px when detached; otherwise the real screen width, e.g. 1080 px gives
        // bundleWidth 540 for half-width tiles.
        final int width;
        if (getActivity() == null) {
            width = 720;
        } else {

            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            width = outMetrics.widthPixels;
        }
        // The floating menu starts fully transparent until setScrollY finds the in-list menu at
        // the top.
        setAlpha(0f);

        mTaobaokeMenuViewtop.setMenuPriceTitle(getString(R.string.home_taobaoke_price));
        final int bundleWidth = width / 2;


        // Two spans per row; the lookup below makes some item kinds take the full row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator())
                .setSupportsChangeAnimations(false);
        // With change animations disabled and the animator then removed, item updates after a sort
        // are drawn without animation.
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setLayoutManager(gridLayoutManager);
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);
        // homeTaobaoListener is a field initialiser, so it already exists when the adapter
        // receives it here.
        homeTaobaokeProductAdapter  = new HomeTaobaokeProductAdapter(homeTaobaoListener, width,bundleWidth,getActivity());


        mAutoLoadRecycler.setAdapter(homeTaobaokeProductAdapter);
        homeTaobaokeProductAdapter.setActivityType(1);

        //设置它的合并个数，不设置就表示每个Item占一个格；对于还未加载的图片占取一行空间，但是刷新加进来的item不能合并至该空间
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // NoDataResquest, String, HomeBundleList and EmptyResquest items take both spans;
                // products and any position past the adapter size take one. Example:
                // [HomeBundleList, product, product] gives spans 2, 1, 1, so the two products
                // share a row.
                if (homeTaobaokeProductAdapter != null && homeTaobaokeProductAdapter.size() > position
                        && (homeTaobaokeProductAdapter.get(position) instanceof NoDataResquest ||
                        homeTaobaokeProductAdapter.get(position) instanceof String||
                        homeTaobaokeProductAdapter.get(position) instanceof HomeBundleList ||

                        homeTaobaokeProductAdapter.get(position) instanceof EmptyResquest)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * The search name extra is added only for non-empty bar text, so an empty or null search sends
     * just from=list.
     */
    public void search() {
        Intent intent = new Intent(getActivity(), HomeTaobaoSearchActivity_.class);
        intent.putExtra("from", "list");
        if(!TextUtils.isEmpty(navBarTaobaoShop.getSearchContent())) {
            intent.putExtra("searchName", navBarTaobaoShop.getSearchContent());
        }
        startActivity(intent);
    }



    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Without a network, the presenter is never asked to reload and the refresh
                // header is closed at once.
                if(!NetUtil.getIsHasNetWorkState(getActivity())){
                    ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
                    refreshCompleted();
                    return;
                }
                // The floating menu is hidden when a refresh starts; setScrollY shows it again
                // once the list scrolls.
                if (topMenu != null) {
                    topMenu.setVisibility(View.GONE);
                }
                if (homeTaobaokeChildPresenter != null) {
                    homeTaobaokeChildPresenter.refresh();
                }
            }

            @Override
            public void onLoadMoreBegin() {
                // Guards against a load-more callback arriving after the list widget is gone.
                if(mAutoLoadRecycler == null){
                    return;
                }
                if (homeTaobaokeChildPresenter != null) {
                    homeTaobaokeChildPresenter.loadmore();
                }
            }

            @Override
            public void setScrollY(float scrollY) {
                // Example: with a 1920 px screen, scrollY 2000 shows the back-to-top control and
                // scrollY 1900 hides it.
                if (scrollY > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }

                // The first visible item's view type decides the floating menu: types 2 and 3 make
                // it visible and opaque, any other type sets alpha 0 but leaves visibility
                // unchanged.
                int top = gridLayoutManager.findFirstVisibleItemPosition();
                if(homeTaobaokeChildPresenter != null) {

                    if (2 != homeTaobaokeProductAdapter.getItemViewType(top)) {
                        if (3 == homeTaobaokeProductAdapter.getItemViewType(top)) {
                           topMenu.setVisibility(View.VISIBLE);
                            setAlpha(1.0f);
                        } else {
                            setAlpha(0f);
                        }
                    } else {
                        topMenu.setVisibility(View.VISIBLE);
                        setAlpha(1.0f);
                    }
                }
            }
        });

        // Before the listeners are attached, the list scrolls to the first item and the floating
        // menu is put into its composite state and resertIcon is called.
        mAutoLoadRecycler.getRecycleView().scrollToPosition(0);
        mTaobaokeMenuViewtop.setCompositeSelect();
        mTaobaokeMenuViewtop.resertIcon();
        // When select is true the composite sort is already active and only a reload happens;
        // otherwise adapter and floating menu switch to composite and sort type "1" is set. Every
        // path resets the page, reloads and scrolls the menu position to the top with zero offset.
        mTaobaokeMenuViewtop.setCompositeListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean select) {

                // dip2px of 0 dp is 0 px, so setScrollYAuto always receives 0 here.
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 0f));
                if(!select) {
                    homeTaobaokeProductAdapter.setCompositeSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                    mTaobaokeMenuViewtop.setCompositeSelect();
                    mTaobaokeMenuViewtop.setHasCouponNoSelect();
                    mTaobaokeMenuViewtop.setSalesNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("1");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);

                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeChildPresenter.getMenuPosition(), 0);
            }
        });
        // Same pattern as the composite listener, with sort type "2" and the sales states.
        mTaobaokeMenuViewtop.setSalesListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean select) {
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 0f));
                if(!select) {
                    homeTaobaokeProductAdapter.setSalesSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                    mTaobaokeMenuViewtop.setSalesSelect();
                    mTaobaokeMenuViewtop.setCompositeNoSelect();
                    mTaobaokeMenuViewtop.setHasCouponNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("2");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);

                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeChildPresenter.getMenuPosition(), 0);
            }
        });
        // Same pattern again, with sort type "5" and the has-coupon states.
        mTaobaokeMenuViewtop.setHasCouponListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean select) {
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 0f));
                if(!select) {
                    homeTaobaokeProductAdapter.setHasCouponSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                    mTaobaokeMenuViewtop.setHasCouponSelect();
                    mTaobaokeMenuViewtop.setCompositeNoSelect();
                    mTaobaokeMenuViewtop.setSalesNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("5");

                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);

                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeChildPresenter.getMenuPosition(), 0);
            }
        });
        // Price has no already-selected shortcut: every tap clears the other three menus, flag
        // true sets sort type "3" with setSalePriceSortDown(false), and false sets "4" with
        // setSalePriceSortDown(true); the menu position for the adapter comes from the adapter
        // itself.
        mTaobaokeMenuViewtop.setMenuPriceListener(new TrailerSelectMenu.TrailerMenuListener() {
            @Override
            public void menuListener(boolean flag) {
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 0f));
                mTaobaokeMenuViewtop.setCompositeNoSelect();
                mTaobaokeMenuViewtop.setHasCouponNoSelect();
                mTaobaokeMenuViewtop.setSalesNoSelect();

                if(flag) {
                    homeTaobaokeProductAdapter.setSalePriceSortDown(false, homeTaobaokeProductAdapter.getMenuPosition());
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("3");
                } else {
                    homeTaobaokeProductAdapter.setSalePriceSortDown(true, homeTaobaokeProductAdapter.getMenuPosition());
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("4");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeChildPresenter.getMenuPosition(), 0);
            }
        });

    }

    /**
     * Callbacks from the adapter's item views; the sort callbacks repeat the floating-menu logic
     * without setScrollYAuto and without scrolling.
     */
    HomeTaobaoListener homeTaobaoListener = new HomeTaobaoListener() {
        @Override
        public void setOnItemClickListener(WeiTaoBaoProduct weiTaoBaoProduct) {
            // Opens the detail screen with the product's ref id, detail map and product id as
            // extras.
            Intent intent = new Intent(getActivity(), TaoBaoKeGoodsDetailActivity_.class);

            intent.putExtra("refId", weiTaoBaoProduct.getRefId());
            intent.putExtra("productmap", weiTaoBaoProduct.getProductDtlMap());
            intent.putExtra("propValId", weiTaoBaoProduct.getProductId());
            startActivity(intent);
        }

        @Override
        public void setCompositeListener(boolean isLoadingData) {

            // isLoadingData true means composite is already active, so only the page reset and
            // reload run.
            if(!isLoadingData) {
                homeTaobaokeProductAdapter.setCompositeSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                mTaobaokeMenuViewtop.setCompositeSelect();
                mTaobaokeMenuViewtop.setHasCouponNoSelect();
                mTaobaokeMenuViewtop.setSalesNoSelect();
                mTaobaokeMenuViewtop.resertIcon();
                homeTaobaokeChildPresenter.getProductRequest().setSortType("1");
            }
            homeTaobaokeChildPresenter.setDefaultProductPage();
            homeTaobaokeChildPresenter.getProduceData(true);
        }

        @Override
        public void setMenupriceListener(boolean isLoadingData) {
            mTaobaokeMenuViewtop.setHasCouponNoSelect();
            mTaobaokeMenuViewtop.setSalesNoSelect();
            mTaobaokeMenuViewtop.setCompositeNoSelect();
            // isLoadingData true maps to sort type "3" and false to "4", matching the floating
            // price menu.
            if(isLoadingData) {
                homeTaobaokeProductAdapter.setSalePriceSortDown(false, homeTaobaokeProductAdapter.getMenuPosition());
                homeTaobaokeChildPresenter.getProductRequest().setSortType("3");
            } else {
                homeTaobaokeProductAdapter.setSalePriceSortDown(true, homeTaobaokeProductAdapter.getMenuPosition());
                homeTaobaokeChildPresenter.getProductRequest().setSortType("4");
            }

            homeTaobaokeChildPresenter.setDefaultProductPage();
            homeTaobaokeChildPresenter.getProduceData(true);
        }

        @Override
        public void setSaleListener(boolean isLoadingData) {
            if(!isLoadingData) {
                homeTaobaokeProductAdapter.setSalesSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                mTaobaokeMenuViewtop.setSalesSelect();
                mTaobaokeMenuViewtop.setHasCouponNoSelect();
                mTaobaokeMenuViewtop.setCompositeNoSelect();
                mTaobaokeMenuViewtop.resertIcon();
                homeTaobaokeChildPresenter.getProductRequest().setSortType("2");
            }
            homeTaobaokeChildPresenter.setDefaultProductPage();
            homeTaobaokeChildPresenter.getProduceData(true);
        }

        @Override
        public void setHasCouponListener(boolean isLoadingData) {
            if(!isLoadingData) {
                homeTaobaokeProductAdapter.setHasCouponSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                mTaobaokeMenuViewtop.setHasCouponSelect();
                mTaobaokeMenuViewtop.setCompositeNoSelect();
                mTaobaokeMenuViewtop.setSalesNoSelect();
                mTaobaokeMenuViewtop.resertIcon();
                homeTaobaokeChildPresenter.getProductRequest().setSortType("5");

            }
            homeTaobaokeChildPresenter.setDefaultProductPage();
            homeTaobaokeChildPresenter.getProduceData(true);
        }


        @Override
        public void bundleClickListener(BundlePictureResponse bundlePictureResponse) {
            // A null banner is ignored; otherwise its link type and value go to IntentMethod, with
            // the host activity cast to BaseActivity.
            if (bundlePictureResponse == null) {
                return;
            }
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), bundlePictureResponse.getLinkType(),
                    bundlePictureResponse.getLinkValue());
        }

        @Override
        public void emptyRefresh() {
            // Retry from the empty state shows a progress dialog before reloading with the current
            // request.
            showProgress("正在加载...");
            homeTaobaokeChildPresenter.getProduceData(true);
        }
    };

    void setGototop() {
        mAutoLoadRecycler.scrollTop();


    }


    /**
     * Changes only the floating menu's alpha; its visibility is switched separately.
     */
    public void setAlpha(float alpha){
        topMenu.setAlpha(alpha);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ViewStub.inflate can run only once, so the first call inflates and keeps the view and later
     * calls just make it visible again.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
        }
    }


    /**
     * Does nothing before the first showEmptyView, since no view exists yet.
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }



    @Override
    public void setPresenter(HomeTaobaoKeListContract.TaobaokeListPresenter presenter) {
        homeTaobaokeChildPresenter = presenter;
    }

    @Override
    public void showLoading() {

        showProgress();
    }

    @Override
    public void hideLoading() {

        hideProgress();
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is attached before calling back into it.
        return isAdded();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    @Override
    public void loadFinish(boolean isLoadAll) {
        // The null guard covers a load finishing when the list widget is gone.
        if(mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setLoadAll(isLoadAll);
        }
    }

    @Override
    public void refreshCompleted() {
        if(mAutoLoadRecycler != null) {
            mAutoLoadRecycler.refreshCompleted();
        }
    }

    @Override
    public void setAdapter(List<Object> data, boolean isRefresh, boolean isLoadAll, boolean isFocusData) {
        if(homeTaobaokeProductAdapter != null) {
            // A refresh or a final page goes to clearCach with the menu position and focus flag;
            // any other page goes to setData. Example: isRefresh false with isLoadAll true still
            // takes the clearCach path.
            if(isRefresh || isLoadAll) {

                homeTaobaokeProductAdapter.clearCach(data, isRefresh, isLoadAll, homeTaobaokeChildPresenter.getMenuPosition(), isFocusData);

            } else {
                homeTaobaokeProductAdapter.setData(data);

            }
        }
    }

    public void updateData() {
        if(homeTaobaokeProductAdapter != null && homeTaobaokeChildPresenter != null) {
            homeTaobaokeChildPresenter.getData();
        }

    }


    /**
     * Runs on the main thread and reacts only to the home list refresh type; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchUpdate(EventBusNormal eventBusNormal) {
        if(eventBusNormal == null) {
            return;
        }
        if(EventBusNormal.EVENT_BUS_REFRESHPAGE_HOME_TAOBAO_LIST.equals(eventBusNormal.getType())) {
            if(homeTaobaokeChildPresenter == null) {
                return;
            }
            // A non-empty message becomes the search name and the bar text; an empty one clears
            // the search name. Both paths switch to composite with sort type "1", reset the page
            // and reload.
            if(!TextUtils.isEmpty(eventBusNormal.getMessage())) {

                homeTaobaokeProductAdapter.setCompositeSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                if (mTaobaokeMenuViewtop != null) {
                    mTaobaokeMenuViewtop.setHasCouponNoSelect();
                    mTaobaokeMenuViewtop.setCompositeSelect();
                    mTaobaokeMenuViewtop.setSalesNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                }
                homeTaobaokeChildPresenter.getProductRequest().setSerachName(eventBusNormal.getMessage());
                homeTaobaokeChildPresenter.getProductRequest().setSortType("1");
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
                if(navBarTaobaoShop != null) {
                    navBarTaobaoShop.setSearchTextView(eventBusNormal.getMessage());
                }
            } else {

                homeTaobaokeProductAdapter.setCompositeSelect(true, homeTaobaokeChildPresenter.getMenuPosition());
                if (mTaobaokeMenuViewtop != null) {
                    mTaobaokeMenuViewtop.setHasCouponNoSelect();
                    mTaobaokeMenuViewtop.setCompositeSelect();
                    mTaobaokeMenuViewtop.setSalesNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();

                }
                homeTaobaokeChildPresenter.getProductRequest().setSerachName("");
                homeTaobaokeChildPresenter.getProductRequest().setSortType("1");
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
            }

        }

    }

    /**
     * Writes presenter-supplied text into the search bar when that bar exists.
     */
    @Override
    public void setEditTextView(String content) {

        if(navBarTaobaoShop != null) {
            navBarTaobaoShop.setSearchTextView(content);
        }

    }

    @Override
    public void hindSearchAndShowChannelTitle() {
        if(mNavbar != null) {
            mNavbar.setVisibility(View.VISIBLE);
            navBarTaobaoShop.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setChannelName(String channelname) {
        if(mNavbar != null) {
            mNavbar.setMiddleTitle(channelname);
        }

    }
}
