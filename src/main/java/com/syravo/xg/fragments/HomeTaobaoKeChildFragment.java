/*
 * Shows a two-column product grid with pull-to-refresh and load-more, backed by a presenter that
 * is created in initView and fetches pages, then pushes them back through setAdapter, loadFinish
 * and refreshCompleted. Sorting can be changed from two places: a pinned menu over the list
 * (mTaobaokeMenuViewtop) and an in-list menu row whose adapter index is tracked by the adapter.
 * Each sort handler updates both menus, writes a sort type code into the presenter's product
 * request, resets the page and reloads. Scroll offsets reported by the recycler decide whether the
 * back-to-top button and the pinned menu show, and whether the parent fragment shows its help
 * image. The fragment registers with EventBus in onCreate and unregisters in onDestroy, and a
 * refresh event reloads only pages whose earlier load did not succeed.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.TaoBaoKeGoodsDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.HomeTaobaokeProductAdapter;
import com.syravo.xg.contract.HomeTaobaoKeChildContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.HomeTaobaoListener;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.WeiTaoBaoProduct;
import com.syravo.xg.presenterimpl.HomeTaobaokeChildPresenterImpl;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.TaokeMenuView;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.TrailerSelectMenu;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_taoke_child_list_tao)
public class HomeTaobaoKeChildFragment extends BaseFragment implements HomeTaobaoKeChildContract.View {
    @ViewById(R.id.mAutoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;//内嵌并且有上下拉操作,带滑动偏移量的自定义组件
    @ViewById(R.id.goto_top)
    RelativeLayout gototop;//返回顶部按钮
    @ViewById(R.id.top_menu)
    FrameLayout topMenu;
    @ViewById(R.id.taobaoke_menuview)
    TaokeMenuView mTaobaokeMenuViewtop;
    @ViewById(R.id.empty_layout)
    protected ViewStub stubEmpty;

    /**
     * Shared with the adapter; onDestroy removes every callback and message still queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Replaced as a whole by getAdPageViewDetailBeanList and passed to the statistics SDK on each
     * bundle click.
     */
    private List<PageViewDetailBean> adPageViewDetailBeans = new ArrayList<>();
    private View emptyView;
    /**
     * Mirrors the parent's help-image state; showHelpImage tells the parent only when this flag
     * flips, and updateData may overwrite it from outside.
     */
    boolean isShowHelpImage = true;   //淘宝客帮助按钮是否显示
    /**
     * Last offset from setScrollY; showHelpImage sets it back to 0 when the list reaches the top.
     */
    private float scrollYline = 0;
    /**
     * Stays null until initView creates it, which is why several callers check it before use.
     */
    HomeTaobaokeChildPresenterImpl homeTaobaokeChildPresenter;
    HomeTaobaoKeChildContract.TaobaokeChildPresenter presenter;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so update(...) receives events for the whole
        // lifetime of the fragment instance.
        EventBus.getDefault().register(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter may still be null here because this callback can arrive before initView.
        // Only the first String item found is rebound; the break stops the scan.
        if (isVisibleToUser && homeTaobaokeProductAdapter != null && homeTaobaokeProductAdapter.size() > 0) {
            for (int i = 0; i < homeTaobaokeProductAdapter.size(); i++) {
                if (homeTaobaokeProductAdapter.get(i) instanceof String) {
                    homeTaobaokeProductAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @AfterViews
    void afterView() {
        // Order matters: initView creates the presenter and the adapter that initEvent's listeners
        // and initData depend on.
        initView();
        initEvent();
        if (homeTaobaokeChildPresenter != null) {
            homeTaobaokeChildPresenter.initData(getArguments());
        }
    }

    public void initView() {
        gototop.setVisibility(View.GONE);
        // 获取屏幕宽度
        int width = 720;
        if (getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }


        // 初始化渐变色
        setAlpha(0f);
        mTaobaokeMenuViewtop.setMenuPriceTitle(getString(R.string.home_taobaoke_price));//修改最后一个标题
        homeTaobaokeChildPresenter = new HomeTaobaokeChildPresenterImpl(this);
        // Half the screen width is handed to the adapter for the column cells, e.g. 1080 px wide
        // gives 540 px.
        int widthP = width / 2;
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        ((SimpleItemAnimator) mAutoLoadRecycler.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        mAutoLoadRecycler.getRecycleView().getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setLayoutManager(gridLayoutManager);
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);
        // homeTaobaoListener is a field initializer, so it already exists here even though it is
        // declared lower down.
        homeTaobaokeProductAdapter = new HomeTaobaokeProductAdapter(homeTaobaoListener, width, widthP, getActivity(), handler);
        mAutoLoadRecycler.setAdapter(homeTaobaokeProductAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // NoDataResquest, String, HomeBundleList and EmptyResquest items span both
                // columns; any other item, and any index at or past the adapter size, takes one
                // column. For a list of [HomeBundleList, product, product], row one is the
                // full-width bundle and row two holds the two products side by side.
                if (homeTaobaokeProductAdapter == null || homeTaobaokeProductAdapter.size() <= position || (!(homeTaobaokeProductAdapter.get(position) instanceof NoDataResquest) && !(homeTaobaokeProductAdapter.get(position) instanceof String)
                        && !(homeTaobaokeProductAdapter.get(position) instanceof HomeBundleList) && !(homeTaobaokeProductAdapter.get(position) instanceof EmptyResquest))) {
                    return 1;
                }
                return 2;
            }
        });
    }


    /**
     * 初始化业务事件
     */
    private void initEvent() {
        // 刷新 加载更多 滑动到顶部
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Without a network, a toast is shown, the refresh is ended and the presenter is
                // not asked to refresh.
                if (!NetUtil.getIsHasNetWorkState(getActivity())) {
                    ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
                    mAutoLoadRecycler.refreshCompleted();
                    return;
                }
                // The pinned menu is hidden while refreshing; setScrollY makes it visible again
                // when a row of type 2 or 3 is first on screen.
                topMenu.setVisibility(View.GONE);
                if (homeTaobaokeChildPresenter != null) {
                    homeTaobaokeChildPresenter.refresh();
                }
            }

            @Override
            public void onLoadMoreBegin() {
                // This callback can fire after the view is gone, so it returns early rather than
                // asking the presenter for more.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                if (homeTaobaokeChildPresenter != null) {
                    homeTaobaokeChildPresenter.loadmore();
                }
            }

            /**
             * 滑动到顶部标识
             */
            @Override
            public void setScrollY(float scrollYLine) {
                // The back-to-top button appears only once the offset exceeds one screen height,
                // e.g. 2000 px scrolled on a 1920 px tall screen shows it, 1500 px hides it.
                scrollYline = scrollYLine;
                if (scrollYLine > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
                // When the first visible row has view type 2 or 3, the pinned menu is shown at
                // full opacity. Otherwise it only turns transparent, so a menu made visible
                // earlier stays laid out.
                int position = gridLayoutManager.findFirstVisibleItemPosition();
                if (homeTaobaokeChildPresenter != null) {
                    if (2 == homeTaobaokeProductAdapter.getItemViewType(position) || 3 == homeTaobaokeProductAdapter.getItemViewType(position)) {
                        topMenu.setVisibility(View.VISIBLE);
                        setAlpha(1f);
                    } else {
                        setAlpha(0f);
                    }
                }
            }
        });
        // Every scroll-state change rechecks whether the parent's help image should show.
        mAutoLoadRecycler.setPtrClassicOnScrollStateListener(i -> showHelpImage());
        mAutoLoadRecycler.getRecycleView().scrollToPosition(0);
        // 默认的菜单样式
        mTaobaokeMenuViewtop.setCompositeSelect();
        mTaobaokeMenuViewtop.resertIcon();

        mTaobaokeMenuViewtop.setCompositeListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean isSelect) {
                // Each menu handler first passes 300 dp, converted to pixels, to setScrollYAuto
                // before changing the sort.
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 300));
                //点击综合
                if (!isSelect) {
                    homeTaobaokeProductAdapter.setCompositeSelect(true, homeTaobaokeProductAdapter.getMenuPosition());
                    mTaobaokeMenuViewtop.setCompositeSelect();
                    mTaobaokeMenuViewtop.setHasCouponNoSelect();
                    mTaobaokeMenuViewtop.setSalesNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("1");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
                // Places the in-list menu row at the very top (offset 0) after the reload request.
                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeProductAdapter.getMenuPosition(), 0);
            }
        });

        mTaobaokeMenuViewtop.setSalesListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override
            public void selectListener(boolean isSelect) {
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 300));
                //点击销量
                if (!isSelect) {
                    homeTaobaokeProductAdapter.setSalesSelect(true, homeTaobaokeProductAdapter.getMenuPosition());
                    mTaobaokeMenuViewtop.setSalesSelect();
                    mTaobaokeMenuViewtop.setCompositeNoSelect();
                    mTaobaokeMenuViewtop.setHasCouponNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("2");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeProductAdapter.getMenuPosition(), 0);
            }
        });

        mTaobaokeMenuViewtop.setHasCouponListener(new TaokeMenuView.TaobaokeMenuListener() {
            @Override// 点击优惠券
            public void selectListener(boolean isSelect) {
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 300));
                // Same pattern as composite, with sort code "5".
                if (!isSelect) {
                    homeTaobaokeProductAdapter.setHasCouponSelect(true, homeTaobaokeProductAdapter.getMenuPosition());
                    mTaobaokeMenuViewtop.setHasCouponSelect();
                    mTaobaokeMenuViewtop.setCompositeNoSelect();
                    mTaobaokeMenuViewtop.setSalesNoSelect();
                    mTaobaokeMenuViewtop.resertIcon();
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("5");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeProductAdapter.getMenuPosition(), 0);
            }
        });

        mTaobaokeMenuViewtop.setMenuPriceListener(new TrailerSelectMenu.TrailerMenuListener() {
            @Override
            public void menuListener(boolean isSelect) {
                mAutoLoadRecycler.setScrollYAuto(Utils.dip2px(getActivity(), 300));
                // 保证选择规则
                mTaobaokeMenuViewtop.setCompositeNoSelect();
                mTaobaokeMenuViewtop.setHasCouponNoSelect();
                mTaobaokeMenuViewtop.setSalesNoSelect();

                // 是否符合规则
                if (isSelect) {
                    homeTaobaokeProductAdapter.setSalePriceSortDown(false, homeTaobaokeProductAdapter.getMenuPosition());
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("3");
                } else {
                    homeTaobaokeProductAdapter.setSalePriceSortDown(true, homeTaobaokeProductAdapter.getMenuPosition());
                    homeTaobaokeChildPresenter.getProductRequest().setSortType("4");
                }
                homeTaobaokeChildPresenter.setDefaultProductPage();
                homeTaobaokeChildPresenter.getProduceData(true);
                gridLayoutManager.scrollToPositionWithOffset(homeTaobaokeProductAdapter.getMenuPosition(), 0);
            }

        });
    }

    /**
     * Receives item clicks and menu-row events from the adapter. The sort handlers repeat the
     * pinned-menu handlers but do not scroll, and the price handler here sets the pinned menu's
     * arrow icon itself.
     */
    HomeTaobaoListener homeTaobaoListener = new HomeTaobaoListener() {
        @Override
        public void setOnItemClickListener(WeiTaoBaoProduct weiTaoBaoProduct) {
            //跳转到商品详情
            Intent it = new Intent(getActivity(), TaoBaoKeGoodsDetailActivity_.class);
            // The detail screen reads the product id under the key "propValId", not under a
            // product-id key.
            it.putExtra("refId", weiTaoBaoProduct.getRefId());
            it.putExtra("propValId", weiTaoBaoProduct.getProductId());
            startActivity(it);
        }


        @Override
        public void setCompositeListener(boolean ischecked) {
            // As with the pinned menu, the selection changes only when composite was not already
            // checked; the page reset and reload run in every case.
            if (!ischecked) {
                homeTaobaokeProductAdapter.setCompositeSelect(true, homeTaobaokeProductAdapter.getMenuPosition());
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
        public void setMenupriceListener(boolean isDownOrUp) {
            mTaobaokeMenuViewtop.setHasCouponNoSelect();
            mTaobaokeMenuViewtop.setSalesNoSelect();
            mTaobaokeMenuViewtop.setCompositeNoSelect();
            // true selects the up icon with sort code "3"; false selects the down icon with code
            // "4", matching the adapter's price-down flag.
            if (isDownOrUp) {
                mTaobaokeMenuViewtop.setFirstUpIcon();
                homeTaobaokeProductAdapter.setSalePriceSortDown(false, homeTaobaokeProductAdapter.getMenuPosition());
                homeTaobaokeChildPresenter.getProductRequest().setSortType("3");
            } else {
                mTaobaokeMenuViewtop.setFirstDownIcon();
                homeTaobaokeProductAdapter.setSalePriceSortDown(true, homeTaobaokeProductAdapter.getMenuPosition());
                homeTaobaokeChildPresenter.getProductRequest().setSortType("4");
            }
            homeTaobaokeChildPresenter.setDefaultProductPage();
            homeTaobaokeChildPresenter.getProduceData(true);
        }

        @Override
        public void setSaleListener(boolean ischecked) {
            // Sales from the in-list row: code "2" when newly checked, then always a first-page
            // reload.
            if (!ischecked) {
                homeTaobaokeProductAdapter.setSalesSelect(true, homeTaobaokeProductAdapter.getMenuPosition());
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
        public void setHasCouponListener(boolean ischecked) {
            // Coupon from the in-list row: code "5" when newly checked, then always a first-page
            // reload.
            if (!ischecked) {
                homeTaobaokeProductAdapter.setHasCouponSelect(true, homeTaobaokeProductAdapter.getMenuPosition());
                mTaobaokeMenuViewtop.setHasCouponSelect();
                mTaobaokeMenuViewtop.setCompositeNoSelect();
                mTaobaokeMenuViewtop.setSalesNoSelect();
                mTaobaokeMenuViewtop.resertIcon();
                homeTaobaokeChildPresenter.getProductRequest().setSortType("5");
            }
            homeTaobaokeChildPresenter.setDefaultProductPage();
            homeTaobaokeChildPresenter.getProduceData(true);
        }

        // Banner轮播图栏点击
        @Override
        public void bundleClickListener(BundlePictureResponse bundlePictureResponse) {
            // A null bundle is ignored, so neither navigation nor click tracking runs.
            if (bundlePictureResponse == null) return;
            // The link type and value are passed on as they are; the cast requires the host
            // activity to be a BaseActivity.
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), bundlePictureResponse.getLinkType(), bundlePictureResponse.getLinkValue());
            // 大数据分析统计点击量
            StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(adPageViewDetailBeans, bundlePictureResponse);
        }

        @Override
        public void emptyRefresh() {
            // Shows the progress dialog, then requests the first page again from the empty
            // placeholder.
            showProgress("正在加载...");
            homeTaobaokeChildPresenter.getProduceData(true);
        }
    };


    /**
     * Ignored while the user is dragging. At the top (no further upward scroll) the help image is
     * shown and the scroll offset is reset both here and in the recycler; anywhere else it is
     * hidden. The parent is told only when the flag actually flips and only if it is a
     * HomeTaobaoKeFragment. If the parent is some other type, the flag still flips but the offset
     * is not reset.
     */
    public void showHelpImage() {
        if (mAutoLoadRecycler == null) return;
        if (mAutoLoadRecycler.getCurrentScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        if (!mAutoLoadRecycler.getRecycleView().canScrollVertically(-1)) {//到达顶部
            if (!isShowHelpImage) {
                isShowHelpImage = true;
                Fragment fragment = getParentFragmen();
                if (fragment != null && fragment instanceof HomeTaobaoKeFragment) {
                    ((HomeTaobaoKeFragment) fragment).visibleHelpImage(isShowHelpImage);
                    scrollYline = 0;
                    mAutoLoadRecycler.setScrollY(0);
                }
            }
        } else {//向下滑动
            if (isShowHelpImage) {
                isShowHelpImage = false;
                Fragment fragment = getParentFragmen();
                if (fragment != null && fragment instanceof HomeTaobaoKeFragment) {
                    ((HomeTaobaoKeFragment) fragment).visibleHelpImage(isShowHelpImage);
                }
            }
        }
    }

    /**
     * top alpha
     */
    public void setAlpha(float alpha) {
        // Fades only the pinned menu container; its visibility is not changed.
        topMenu.setAlpha(alpha);
    }


    @Click({R.id.goto_top})
    void setGototop() {
        // The recycler scrolls itself back to the top; this does not change the sort or reload.
        mAutoLoadRecycler.scrollTop();
    }


    @Override
    public void onDestroy() {
        // Clears every pending callback and message on the shared handler before teardown so none
        // of them runs once the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (homeTaobaokeChildPresenter != null) {
            // Detaches the view from the presenter after the base teardown.
            homeTaobaokeChildPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept and later calls just make
     * it visible again.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // The first inflation also shows the view, because the inflated layout replaces the stub.
        emptyView = stubEmpty.inflate();
    }

    private void hideEmptyView() {
        // Does nothing if the empty view was never inflated.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(HomeTaobaoKeChildContract.TaobaokeChildPresenter presenter) {
        this.presenter = presenter;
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
        // Reports whether the fragment is still attached, so the presenter can check before
        // updating the view.
        return isAdded();
    }

    @Override
    public void showToast(String content) {
        ToastUtil.showToast(getActivity(), content);
    }

    private HomeTaobaokeProductAdapter homeTaobaokeProductAdapter;
    private GridLayoutManager gridLayoutManager;

    @Override
    public void loadFinish(boolean isLoadAll) {
        if (mAutoLoadRecycler != null)
            mAutoLoadRecycler.setLoadAll(isLoadAll);
    }

    @Override
    public void refreshCompleted() {
        if (mAutoLoadRecycler != null)
            mAutoLoadRecycler.refreshCompleted();
    }

    @Override
    public void setAdapter(List<Object> taobaokeProductList, boolean isPullRefresh, boolean isLoadNoMore, boolean isMenuPriceUpOrDown) {
        if (homeTaobaokeProductAdapter != null) {
            // A pull-refresh or a no-more result goes through clearCach with the menu index and
            // price direction; any other result is handed to setData.
            if (isPullRefresh || isLoadNoMore) {
                homeTaobaokeProductAdapter.clearCach(taobaokeProductList, isPullRefresh, isLoadNoMore, homeTaobaokeProductAdapter.getMenuPosition(), isMenuPriceUpOrDown);
            } else {
                homeTaobaokeProductAdapter.setData(taobaokeProductList);
            }
        }
    }

    /**
     * The presenter supplies the index of the in-list menu row, which the sort handlers scroll to.
     */
    @Override
    public void setMenuPosition(int menuPosition) {
        if (homeTaobaokeProductAdapter != null) {
            homeTaobaokeProductAdapter.setMenuPosition(menuPosition);
        }
    }

    @Override
    public void getAdPageViewDetailBeanList(List<PageViewDetailBean> adPageViewDetailBeans) {
        this.adPageViewDetailBeans = adPageViewDetailBeans;
    }

    @Override
    public Fragment getParentFragmen() {
        return getParentFragment();
    }


    /**
     * Stores the help-image flag first, even if it then returns early. It reloads only when the
     * adapter reports that its web load did not succeed, and without a network it shows a toast
     * instead.
     */
    public void updateData(boolean isShowHelpImage, boolean isOnPause) {
        this.isShowHelpImage = isShowHelpImage;
        if (homeTaobaokeProductAdapter == null) return;
        if (!homeTaobaokeProductAdapter.isLoadWebSuccess()) {
            if (!NetUtil.getIsHasNetWorkState(getActivity())) {
                ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
                return;
            }
            if (homeTaobaokeChildPresenter != null) {
                homeTaobaokeChildPresenter.getData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventBusNormal event) {
        if (!NetUtil.getIsHasNetWorkState(getActivity())) {
            ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
            return;
        }
        String pos = "";
        // An empty position, from a null presenter or an empty value, makes isEqual false.
        if(homeTaobaokeChildPresenter != null){
            pos = homeTaobaokeChildPresenter.getPosition();
        }
        // Only pages whose presenter position is a number below 3 respond, e.g. "1" gives true and
        // "5" gives false.
        boolean isEqual = !TextUtils.isEmpty(pos) && Integer.valueOf(pos) < 3;
        if (event != null && EventBusNormal.EVENT_BUS_REFRESHPAGE_HOME_TAOBAO.equals(event.getType()) && isEqual) {
            // Like updateData, this reloads only pages whose web load has not yet succeeded.
            if (homeTaobaokeProductAdapter != null && !homeTaobaokeProductAdapter.isLoadWebSuccess()) {
                if (homeTaobaokeChildPresenter != null) {
                    homeTaobaokeChildPresenter.getData();
                }
            }
        }
    }
}
