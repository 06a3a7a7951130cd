/*
 * Shows a clearance product list split into category tabs, with sorting and size filtering, inside
 * a two-column staggered grid. After the views are bound, the category request builds the tabs and
 * selects the first. initData then lays out an optional header block and a placeholder row for the
 * in-list filter menu. Its position is kept in menuPosition, and getProductList pages results in
 * below it. Filters can be changed from the floating menuView or from the in-list row, and each
 * handler mirrors its state to the other before reloading. mUserList only stages the batch about
 * to be appended to the adapter, and curturnPage and the two sort strings are shared by every
 * reload path.
 */
package com.syravo.xg.fragments.faultCodeClear;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.HuaweiReceiveActivity;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.OppoReceiveActivity;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.faultCodeClear.FaultCode2ClearanceActivity;
import com.syravo.xg.activities.faultCodeClear.FaultCode2ClearanceDailyRecommendationActivity_;
import com.syravo.xg.adapters.FaultCode2ClearanceSizeSelectAdapter;
import com.syravo.xg.adapters.MySingleExploAdapter;
import com.syravo.xg.adapters.viewholder.BreakCodePreferenceSizeSelectViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallWebviewViewHold;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.BreakCodePreferentialSizeAdapterClickListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.BreakCodePreferentialSizeItem;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.GetProductPropRequest;
import com.syravo.xg.network.models.requests.GetSingleBrokenCodeClearingActivityListRequest;
import com.syravo.xg.network.models.requests.GetSingleProductRequest;
import com.syravo.xg.network.models.responses.GetProductPropResponse;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityListResponse;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductTypeItemResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductTypeResponse;
import com.syravo.xg.network.models.responses.GetSingleProductResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.autorefresh.MyPtrHeaderListener;
import com.syravo.xg.views.widget.BreakCodePreferentialSelectMenu;
import com.syravo.xg.views.widget.FaultCodeClearMenuView;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Also registers itself as the host activity's back listener in initOther and removes that
 * registration in onDetach.
 */
public class FaultCode2ClearanceFragment extends BaseStatisticalFragment implements BaseActivity.FragmentBackListener {
    @ViewById(R.id.navBar)
    NavBar2 mNavbar;
    @ViewById(R.id.autoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById(R.id.tab_layout_stastic)
    SlidingTabLayout mTabLayoutStatic;
    @ViewById(R.id.stub_empty)
    ViewStub stubEmpty;
    @ViewById(R.id.flSelect)
    FrameLayout flSelect;
    @ViewById(R.id.menuView)
    FaultCodeClearMenuView menuView;
    @ViewById(R.id.recycleSize4)
    RecyclerView recycleSize4;
    @ViewById(R.id.llSelectSizeWithoutTwoCategories)
    LinearLayout llSelectSizeWithoutTwoCategories;

    /**
     * Index i matches tab i, because setupTabLayout adds one tab per entry in list order and
     * onTabSelected looks up entries by tab position.
     */
    List<GetSingleProductActivityProductTypeItemResponse> productTypeList;//一级分类列表
    /**
     * Supplies the category ids for getProductList and getProductPropResponse, so it must be set
     * before either is called; it is set only from productTypeList.
     */
    GetSingleProductActivityProductTypeItemResponse selectTypeItemResponse;//当前一级模块下选中二级分类
    private View emptyView;
    LinearLayoutManager linearLayoutManager1;//横向
    TextView txtGohome;
    private MySingleExploAdapter commotifyAdapter;//商品列表适配器
    /**
     * Staging buffer rather than the full list: each path clears it, fills it with the next batch
     * and passes it to commotifyAdapter.addAll, so the adapter keeps the accumulated rows.
     */
    private List<Object> mUserList = new ArrayList<>();//输出的数组
    /**
     * Sent unchanged as the type field of every getProductList request.
     */
    private String getFaultCodeTabType = "6";
    /**
     * Zero-based page for getProductList. Page 0 means a fresh query that replaces every row after
     * menuPosition, and the counter advances only when a request succeeds.
     */
    private int curturnPage = 0;//当前页面数
    /**
     * Page number for getSingleProduct. It is reset to 1 in initData's header branch and on
     * pull-to-refresh, and it advances only after a batch that did not end the list.
     */
    private int dailyRecommendationCurturnPage = 1;//每日推荐当前页码数
    /**
     * Adapter index of the placeholder row that stands for the in-list filter menu; product rows
     * start at menuPosition + 1. It stays -1 until initData places the row, and the guarded
     * handlers skip their mirroring until then.
     */
    int menuPosition = -1;// 顶部筛选栏所在的位置
    /**
     * Tab index of the category now shown; onTabSelected compares against it so a tab that is
     * already current does not trigger a reload.
     */
    int selectPosition = 0;// 当前一级模块下选中状态
    /**
     * Id of the chosen size sent as propValId; an empty string means no size filter.
     */
    String selectPropValId = "";
    /**
     * At most one of the two sort fields is non-empty after any menu handler runs, because
     * choosing one sort always clears the other.
     */
    String salePriceSorf = "";//价格升序：ASC降序：DESC 不传按销售筛选和
    String saleWeightSorf = "";//销量 降序：DESC 不传按销售筛选 升序：ASC

    /**
     * Four-column grid of size choices shown in the drop-down panel under the menu.
     */
    FaultCode2ClearanceSizeSelectAdapter adapterSize4;
    /**
     * Sizes cached for the current category. An empty list makes the next size-tab click fetch
     * them through getProductPropResponse, and a tab switch clears it so the new category fetches
     * its own sizes.
     */
    List<BreakCodePreferentialSizeItem> breakCodePreferentialSizeItemList4 = new ArrayList<>();//尺码列表
    StaggeredGridLayoutManager staggeredGridLayoutManager;// 瀑布流布局

    /**
     * Turned off once a recommendation batch comes back short, after which getSingleProduct
     * returns without sending a request.
     */
    boolean canLoadMoreDailyRecommendation = true;//是否可以加载更多每日推荐
    //下拉头部的位置与偏移
    public int mCurrentPos = 0;
    public float mOffsetY = 0.0f;
    /**
     * Last scroll value passed to setScrollY; 0 is read as the list resting at its top.
     */
    float scrollY = 0.0f;
    /**
     * Gate that lets the header listener call setMenuViewShow once per pull. It is reopened when
     * the header returns to position 0 and by every menu action.
     */
    boolean canChangeDirection = true;//是否处理下拉头部的位置变化
    /**
     * Passed to menuView.setSizeNoSelect so that closing the panel keeps the size tab marked while
     * a size is chosen.
     */
    boolean isSizeSelectItem = false;//是否有选择尺码

    /**
     * initAdapter has to run before the category request, because that request's success path
     * reaches initData, which uses commotifyAdapter and menuView.
     */
    @AfterViews
    void initView() {
        initAdapter();
        initOther();
        getSingleProductActivityProductType();
        initCommotifyListener();
    }

    private void initAdapter() {
        linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The decoration halves this value per side, so neighbouring cards end up one full dp_5
        // apart.
        int item_stagg = getResources().getDimensionPixelSize(R.dimen.dp_5); //spaceVal : 间距
        // Two vertical columns; menuPosition is handed to this manager whenever the filter row
        // must be brought to the top.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAutoLoadRecycler.setLayoutManager(staggeredGridLayoutManager);
        mAutoLoadRecycler.addItemDecoration(new SpacesItemDecoration(item_stagg));
        // Removing the item animator makes whole-page adds and removals appear without animation.
        mAutoLoadRecycler.getRecycleView().setItemAnimator(null);
        commotifyAdapter = new MySingleExploAdapter(adapterClickListener);
        mAutoLoadRecycler.setAdapter(commotifyAdapter);
        // The floating menu starts with the sales label from resources, price not descending and
        // sales descending.
        menuView.setMenuSalesName(getResources().getString(R.string.break_code_preferential_sales));//破码补偿下销量 价格名称变化
        menuView.setPriceDesc(false);
        menuView.setSaleDesc(true);
        // Size tab of the floating menu. Checking it opens the size panel, and unchecking only
        // hides the mask, leaving the chosen size and the list as they are.
        menuView.setSizeListener(new FaultCodeClearMenuView.FaultCodeClearClickListener() {
            @Override
            public void selectListener(boolean isChecked) {
                canChangeDirection = true;
                if (isChecked) {
                    // Cached sizes open the panel at once. Otherwise the sizes are fetched, and
                    // the panel opens only when that fetch returns at least one size.
                    if (breakCodePreferentialSizeItemList4 != null && breakCodePreferentialSizeItemList4.size() > 0) {
                        flSelect.setVisibility(View.VISIBLE);
                        llSelectSizeWithoutTwoCategories.setVisibility(View.VISIBLE);
                        if (menuPosition != -1) {
                            // Puts the filter row at the top so the panel appears directly under
                            // it.
                            staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                        }
                        setScrollYToTop(menuPosition);
                    } else {
                        getProductPropResponse();
                    }
                } else {
                    flSelect.setVisibility(View.INVISIBLE);
                }
                // Mirrors the checked state onto the in-list menu row so both menus agree.
                if (commotifyAdapter != null && menuPosition != -1)
                    commotifyAdapter.setSizeSelect(isChecked, menuPosition);//是否展示尺寸筛选
            }
        });

        // Default ordering: clears both sort fields and both sort icons, keeps any chosen size,
        // and reloads from page 0.
        menuView.setCompositiveListener(new FaultCodeClearMenuView.FaultCodeClearClickListener() {
            @Override
            public void selectListener(boolean isChecked) {
                canChangeDirection = true;
                menuView.resertSalesIcon();
                menuView.resertPriceIcon();
                flSelect.setVisibility(View.INVISIBLE);
                if (commotifyAdapter != null && menuPosition != -1) {
                    commotifyAdapter.setPriceAndSaleNoSelect(0, 0, menuPosition, isChecked);
                }
                if (commotifyAdapter != null && menuPosition != -1) {
                    staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                    setScrollYToTop(menuPosition);
                }
                // Page 0 makes getProductList drop every row after menuPosition before it appends
                // the new results.
                curturnPage = 0;
                mUserList.clear();
                salePriceSorf = "";
                saleWeightSorf = "";
                getProductList();
            }});

        // Price menu entry: index 0 clears sorting, 1 sorts by price DESC and any other index
        // sorts by price ASC. For example, index 2 sends salePriceSorf "ASC" with an empty
        // saleWeightSorf.
        menuView.setMenuPriceListener(new BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener() {
            @Override
            public void menuListener(int index) {
                canChangeDirection = true;
                flSelect.setVisibility(View.INVISIBLE);
                menuView.resertSalesIcon();
                menuView.setSizeNoSelect(isSizeSelectItem);
                menuView.setCompositiveNoSelect();
                if (index == 0) {
                    salePriceSorf = "";
                    saleWeightSorf = "";
                    menuView.resertPriceIcon();
                } else if (index == 1) {
                    saleWeightSorf = "";
                    salePriceSorf = "DESC";
                    menuView.setPriceDownIcon();
                } else {
                    salePriceSorf = "ASC";
                    saleWeightSorf = "";
                    menuView.setPriceUpIcon();
                }
                // setSalesStatus(0) resets the sales control in the in-list row, so only the price
                // choice shows there.
                if (commotifyAdapter != null && menuPosition != -1) {
                    commotifyAdapter.setSalesStatus(0);
                    commotifyAdapter.setPriceSelect(index, menuPosition);
                    staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                    setScrollYToTop(menuPosition);
                }
                curturnPage = 0;
                mUserList.clear();
                getProductList();
            }});

        // Sales menu entry using the same mapping as price: 0 clears, 1 is DESC and any other
        // index is ASC, and the price sort is cleared.
        menuView.setMenuSalesListener(new BreakCodePreferentialSelectMenu.BreakCodePreferentialSelectMenuListener() {
            @Override
            public void menuListener(int index) {
                canChangeDirection = true;
                flSelect.setVisibility(View.INVISIBLE);
                menuView.resertPriceIcon();
                menuView.setSizeNoSelect(isSizeSelectItem);
                menuView.setCompositiveNoSelect();
                if (index == 0) {
                    saleWeightSorf = "";
                    salePriceSorf = "";
                    menuView.resertSalesIcon();
                } else if (index == 1) {
                    menuView.setSalesDownIcon();
                    salePriceSorf = "";
                    saleWeightSorf = "DESC";
                } else {
                    salePriceSorf = "";
                    saleWeightSorf = "ASC";
                    menuView.setSalesUpIcon();
                }
                if (commotifyAdapter != null && menuPosition != -1) {
                    commotifyAdapter.setPriceStatus(0);
                    commotifyAdapter.setSalesSelect(index, menuPosition);
                    staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                    setScrollYToTop(menuPosition);
                }
                curturnPage = 0;
                mUserList.clear();
                getProductList();
            }});

        //点击尺码筛选的遮罩 收起筛选
        flSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim mask closes the panel without reloading; a tapped size is
                // applied only by the sure button.
                menuView.setSizeNoSelect(isSizeSelectItem);
                if (commotifyAdapter != null && menuPosition != -1) {
                    commotifyAdapter.setNoSelect(menuPosition);
                }
                flSelect.setVisibility(View.INVISIBLE);
                if (commotifyAdapter != null && menuPosition != -1) {
                    staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                    setScrollYToTop(menuPosition);
                }
            }
        });


        // Size grid spacing: dp_14 halved gives dp_7 on each side and dp_14 below each cell.
        int spaceVal4 = getResources().getDimensionPixelSize(R.dimen.dp_14);
        recycleSize4.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapterSize4 = new FaultCode2ClearanceSizeSelectAdapter(itemClickListener);
        recycleSize4.setAdapter(adapterSize4);
        recycleSize4.addItemDecoration(new SpacesItemDecoration(spaceVal4));

    }

    /**
     * Keeps the size choice single-select; bean.isSelect() already holds the state the tap
     * produced. A selected bean clears every other item with a different id and becomes the
     * filter, and a deselected bean clears the filter. The bounds check ignores taps whose
     * position lies past the cached list.
     */
    BreakCodePreferentialSizeAdapterClickListener itemClickListener = new BreakCodePreferentialSizeAdapterClickListener() {
        @Override
        public void onSizeClick(BreakCodePreferentialSizeItem bean, int position) {
            if (breakCodePreferentialSizeItemList4 != null && breakCodePreferentialSizeItemList4.size() > position) {
                if (bean.isSelect()) {
                    for (int i = 0; i < breakCodePreferentialSizeItemList4.size(); i++) {
                        if (!bean.getId().equals(breakCodePreferentialSizeItemList4.get(i).getId())) {
                            breakCodePreferentialSizeItemList4.get(i).setSelect(false);
                        }
                    }
                    selectPropValId = bean.getId();
                    isSizeSelectItem = true;
                    commotifyAdapter.setSizeSelectItem(true);//是否选择了尺码
                    adapterSize4.updateAllNoSelct(bean);
                    menuView.setSizeSelectItem(true);
                } else {
                    selectPropValId = "";
                    commotifyAdapter.setSizeSelectItem(false);
                    isSizeSelectItem = false;
                    menuView.setSizeSelectItem(false);
                }
                breakCodePreferentialSizeItemList4.get(position).setSelect(bean.isSelect());
            }
        }
    };


    /**
     * Resets scroll tracking only when the filter row is item 0, which happens when initData added
     * no header block. At other positions the scrollToPositionWithOffset call already made by the
     * caller does the work.
     */
    public void setScrollYToTop(int position) {//置顶
        if (position == 0) {
            mAutoLoadRecycler.setScrollYAuto(0);
            scrollY = 0;
        }
    }

    /**
     * Pull-down header callback. Position 0 means the header is back at rest, so the state is
     * cleared and the gate reopened. The first move above 0 records the offset and recomputes the
     * floating menu once until the gate opens again.
     */
    public MyPtrHeaderListener listener = new MyPtrHeaderListener() {
        @Override
        public void onUIPositionChange(int pos, float yOffset) {
            if (pos == 0) {
                canChangeDirection = true;
                mOffsetY = 0;
                mCurrentPos = pos;
                return;
            }
            if (pos > 0 && canChangeDirection) {
                mOffsetY = yOffset;
                mCurrentPos = pos;
                canChangeDirection = false;
                setMenuViewShow();
            }
        }
    };

    /**
     * Categories drive the whole page. A non-empty list builds the tabs, selects entry 0 and calls
     * initData. An empty list shows the empty page with no retry button, and a failure shows it
     * with a retry button that repeats this request (type 1).
     */
    public void getSingleProductActivityProductType() {//获取一级分类列表
        showProgress();
        EmptyResquest request = new EmptyResquest();
        addSubscription(new InterfaceManager().getSingleProductActivityProductType(request, new ResultResponseListener<GetSingleProductActivityProductTypeResponse>() {
            @Override
            public void success(GetSingleProductActivityProductTypeResponse response, String statusCode, String message, String orderId) {
                closeProgress();
                if (response.getProductTypeList() != null && response.getProductTypeList().size() > 0) {
                    hideEmptyView();
                    productTypeList = response.getProductTypeList();
                    setupTabLayout(response.getProductTypeList());
                    selectTypeItemResponse = response.getProductTypeList().get(0);
                    initData();
                } else {
                    showEmptyView(false, -1);
                }
            }

            @Override
            public void fialed(String statusCode, String message, boolean isChangeLine) {
                closeProgress();
                showEmptyView(true, 1);
            }
        }));
    }

    /**
     * Fetches the sizes for the current category and rebuilds the cache and the grid from them,
     * with ids and names turned into strings and nothing selected. The panel opens and scrolls to
     * the filter row only if at least one size came back; on failure nothing changes apart from
     * closing the progress indicator.
     */
    public void getProductPropResponse() {
        showProgress();
        GetProductPropRequest request = new GetProductPropRequest();
        request.setSingleProductActivityProductTypeId(selectTypeItemResponse.getSingleProductActivityProductTypeId());
        addSubscription(new InterfaceManager().getProductPropResponse(request, new ResultResponseListener<GetProductPropResponse>() {
            @Override
            public void success(GetProductPropResponse response, String code, String msg, String orderId) {
                closeProgress();
                breakCodePreferentialSizeItemList4.clear();
                adapterSize4.clear();

                if (response.getProductPropList() != null && response.getProductPropList().size() > 0) {
                    for (int i = 0; i < response.getProductPropList().size(); i++) {
                        BreakCodePreferentialSizeItem item = new BreakCodePreferentialSizeItem();
                        item.setId("" + response.getProductPropList().get(i).getPropValId());
                        item.setName("" + response.getProductPropList().get(i).getPropValue());
                        item.setSelect(false);
                        breakCodePreferentialSizeItemList4.add(item);
                    }
                    adapterSize4.addAll(breakCodePreferentialSizeItemList4);
                    flSelect.setVisibility(View.VISIBLE);
                    llSelectSizeWithoutTwoCategories.setVisibility(View.VISIBLE);
                    staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                    setScrollYToTop(menuPosition);
                    menuView.setSizeSelect();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isChangeLine) {
                closeProgress();
            }
        }));
    }

    /**
     * Above API 19 the window is drawn under a transparent status bar; the status text colour is
     * set on every version.
     */
    private void initOther() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);

        ((BaseActivity) getActivity()).setBackListener(FaultCode2ClearanceFragment.this);

        // White nav bar with a back icon, whose click goes through finishActivity so that both
        // hosting modes close correctly.
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitle(R.string.faultCode_clearance);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishActivity();
            }
        });
        // Header movement has to reach the listener above so the floating menu can hide while the
        // header is pulled.
        mAutoLoadRecycler.setHeaderListener(listener);
    }

    /**
     * Rebuilds the list from scratch and then requests page 0. With the header branch, a response
     * with ads and products gives mUserList [ad list, response, placeholder] and menuPosition 2.
     * Without it, or when the header request fails, the list is just [placeholder] and
     * menuPosition is 0.
     */
    private void initData() {
        showProgress();
        if (selectTypeItemResponse != null && "1".equals(selectTypeItemResponse.getIsSelected())) {

            commotifyAdapter.clear();
            curturnPage = 0;
            mUserList.clear();
            dailyRecommendationCurturnPage = 1;
            canLoadMoreDailyRecommendation = true;

            EmptyResquest request = new EmptyResquest();
            addSubscription(new InterfaceManager().getSingleProductActivityProduct(request, new ResultResponseListener<GetSingleProductActivityProductResponse>() {
                @Override
                public void success(GetSingleProductActivityProductResponse response, String code, String msg, String orderId) {
                    closeProgress();
                    // The link entries are copied into AdBrandListModel objects and added as one
                    // list item, so the adapter gets them as a single row.
                    if (response.getLinkTypeList() != null && response.getLinkTypeList().size() > 0) {
                        List<AdBrandListModel> list = new ArrayList<AdBrandListModel>();
                        for (int i = 0; i < response.getLinkTypeList().size(); i++) {
                            AdBrandListModel model = new AdBrandListModel();
                            model.setLinkType(response.getLinkTypeList().get(i).getLinkType());
                            model.setId(response.getLinkTypeList().get(i).getId());
                            model.setPic(response.getLinkTypeList().get(i).getPic());
                            model.setLinkValue(response.getLinkTypeList().get(i).getLinkValue());
                            list.add(model);
                        }
                        mUserList.add(list);
                    }
                    if (response.getProductList() != null && response.getProductList().size() > 0) {
                        mUserList.add(response);
                    }
                    // Fewer than 10 recommendations, or none, means no further page exists, so
                    // loading more recommendations is turned off.
                    if (response.getProductList() == null || response.getProductList().size() < 10) {//不足一页，不需要加载更多
                        canLoadMoreDailyRecommendation = false;
                    }
                    // The placeholder is always the last header item, which is why menuPosition is
                    // the size minus one.
                    EmptyResquest request = new EmptyResquest();
                    mUserList.add(request);
                    menuPosition = mUserList.size() - 1;
                    commotifyAdapter.addAll(mUserList);
                    getProductList();
                }

                // On failure the header block is dropped, but the filter row still goes in at
                // index 0 so that sorting and filtering keep working.
                @Override
                public void fialed(String code, String msg, boolean isChangeLine) {
                    closeProgress();
                    mUserList.clear();
                    EmptyResquest request = new EmptyResquest();
                    mUserList.add(request);
                    menuPosition = mUserList.size() - 1;
                    commotifyAdapter.addAll(mUserList);
                    getProductList();
                }
            }));
        } else {
            commotifyAdapter.clear();
            curturnPage = 0;
            mUserList.clear();
            // The placeholder is staged in this local list instead of mUserList, but the result is
            // the same: a lone filter row at index 0.
            List<Object> tyepArray = new ArrayList<>();
            tyepArray.clear();
            EmptyResquest request = new EmptyResquest();
            tyepArray.add(request);
            menuPosition = tyepArray.size() - 1;
            commotifyAdapter.addAll(tyepArray);
            getProductList();
        }
    }

    /**
     * Sends the current category, size filter, sort fields and page. Only page 0 shows the
     * progress indicator, so loading more pages stays silent.
     */
    public void getProductList() {
        if (curturnPage == 0) {
            showProgress();
        }
        GetSingleBrokenCodeClearingActivityListRequest request = new GetSingleBrokenCodeClearingActivityListRequest();
        request.setCurrentPage(String.valueOf(curturnPage));
        request.setProductTypeIdTwo(selectTypeItemResponse.getProductTypeIdTwo());
        request.setType(getFaultCodeTabType);
        request.setPropValId(selectPropValId);
        request.setSalePriceSorf(salePriceSorf);
        request.setSaleWeightSorf(saleWeightSorf);

        addSubscription(new InterfaceManager().getSingleBrokenCodeClearingActivityList(request, new ResultResponseListener<GetSingleBrokenCodeClearingActivityListResponse>() {
            @Override
            public void success(GetSingleBrokenCodeClearingActivityListResponse response, String code, String msg, String orderId) {
                mAutoLoadRecycler.refreshCompleted();
                closeProgress();
                // A fresh query empties the staging list and removes the old results while keeping
                // the header and the filter row.
                if (curturnPage == 0) {
                    mUserList.clear();
                    commotifyAdapter.removeFrom(menuPosition + 1);
                }

                if (response.getList() != null && response.getList().size() > 0) {
                    mUserList.addAll(response.getList());
                }

                // Exactly 10 results means another page may exist. Any other count, or a null
                // list, marks the list fully loaded.
                if (response.getList() != null && response.getList().size() == 10 && mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                } else {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                // An empty first page gets an EmptyPage row in place of results, and the footer is
                // hidden.
                if (curturnPage == 0 && mUserList.size() == 0) {
                    mUserList.add(EmptyPage.getEmptyInstance());
                    mAutoLoadRecycler.showFootView(false);
                } else {
                    mAutoLoadRecycler.showFootView(true);
                }
                commotifyAdapter.addAll(mUserList);
                // Advanced only here, so a failed load-more retries the same page next time.
                curturnPage++;
            }

            @Override
            public void fialed(String code, String msg, boolean isChangeLine) {
                // A failed later page keeps the rows already shown and only stops further loading;
                // a failed page 0 replaces the results with the EmptyPage row.
                closeProgress();
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                    mAutoLoadRecycler.setLoadAll(true);
                }
                if (curturnPage == 0) {
                    commotifyAdapter.removeFrom(menuPosition + 1);
                    mUserList.clear();
                    mUserList.add(EmptyPage.getEmptyInstance());
                    commotifyAdapter.addAll(mUserList);
                    mAutoLoadRecycler.showFootView(false);
                }
            }
        }));
    }

    /**
     * Tab, refresh, load-more and scroll events all end in initData, getProductList or
     * setMenuViewShow.
     */
    private void initCommotifyListener() {
        mTabLayoutStatic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks every category so the selected tab is highlighted and the others are
                // reset, using the tab position as the index into productTypeList.
                for (int i = 0; i < productTypeList.size(); i++) {
                    if (i == tab.getPosition()) {
                        // A real switch resets the sort fields, the size choice and its cache, the
                        // panel and the scroll tracking before initData reloads the list, so no
                        // filter from the old category is carried over.
                        if (selectPosition != i) {//切换了一级分类
                            mAutoLoadRecycler.setScrollYAuto(0);
                            mAutoLoadRecycler.setLoadAll(false);
                            mAutoLoadRecycler.refreshCompleted();
                            selectTypeItemResponse = productTypeList.get(i);
                            selectPosition = i;
                            selectPropValId = "";
                            salePriceSorf = "";
                            saleWeightSorf = "";
                            menuView.resertPriceIcon();
                            menuView.resertSalesIcon();
                            menuView.setCompositiveNoSelect();
                            isSizeSelectItem = false;
                            commotifyAdapter.setSizeSelectItem(false);
                            menuView.setSizeSelectItem(false);
                            menuView.setSizeNoSelect(false);
                            commotifyAdapter.clearMenuType();
                            adapterSize4.clear();
                            breakCodePreferentialSizeItemList4.clear();
                            flSelect.setVisibility(View.INVISIBLE);
                            selectPropValId = "";
                            scrollY = 0;
                            mCurrentPos = 0;
                            mOffsetY = 0;
                            canChangeDirection = true;
                            initData();
                        }
                        // The tab count check keeps the recolouring to tabs that exist when
                        // productTypeList and the tabs differ in length.
                        if (mTabLayoutStatic.getTabCount() > i) {
                            ((TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle)).setTextColor(getResources().getColor(R.color.color_ff5050));
                            mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mTabLayoutStatic.getTabCount() > i) {
                            ((TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle)).setTextColor(getResources().getColor(R.color.color_333333));
                            mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Pull-to-refresh hides the floating menu, resets both page counters and rebuilds
        // everything through initData.
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                curturnPage = 0;
                if (menuView != null) {
                    menuView.setVisibility(View.INVISIBLE);
                }
                curturnPage = 0;
                dailyRecommendationCurturnPage = 1;
                canLoadMoreDailyRecommendation = true;
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.setLoadAll(false);
                }
                initData();
            }

            // Only the next page has to be staged: the staging list is emptied so the adapter gets
            // just the new rows appended after the existing ones.
            @Override
            public void onLoadMoreBegin() {
                if (mAutoLoadRecycler == null) {
                    return;
                }
                mUserList.clear();
                getProductList();
            }

            // Each scroll report updates scrollY and recomputes whether the floating menu should
            // show.
            @Override
            public void setScrollY(float y) {
                if (menuView == null) {
                    return;
                }
                scrollY = y;
                setMenuViewShow();
            }
        });
    }

    /**
     * Decides from the first visible item whether the floating menu shows. At the top with the
     * header pulled and a type 3 item first, it hides. Otherwise a type 1, 5 or 3 item first shows
     * it, and any other type hides it. Neither hiding rule acts while the size panel is open.
     */
    public synchronized void setMenuViewShow() {
        if (commotifyAdapter == null) {
            return;
        }
        int[] pos = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
        if (commotifyAdapter != null && pos != null && pos.length > 0 && pos[0] >= 0) {
            if (scrollY == 0 && 3 == commotifyAdapter.getItemViewType(pos[0]) && mOffsetY > 0 && mCurrentPos > 0) {
                if (flSelect.getVisibility() != View.VISIBLE) {
                    menuView.setVisibility(View.INVISIBLE);
                }

            } else if (1 == commotifyAdapter.getItemViewType(pos[0]) || 5 == commotifyAdapter.getItemViewType(pos[0]) || 3 == commotifyAdapter.getItemViewType(pos[0])) {
                menuView.setVisibility(View.VISIBLE);
            } else {
                if (flSelect.getVisibility() != View.VISIBLE) {
                    menuView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Callbacks from the in-list rows, which include the in-list copy of the filter menu.
     */
    FaultCode2ClearanceAdapterClickListener adapterClickListener = new FaultCode2ClearanceAdapterClickListener<Object>() {

        @Override
        public void setOnViewClickListener(Object item) {
            // Clearance product rows open the detail page with the product id under the propValId
            // key, together with the product type as a string.
            if (item instanceof GetSingleBrokenCodeClearingActivityProductResponse) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                GetSingleBrokenCodeClearingActivityProductResponse response = (GetSingleBrokenCodeClearingActivityProductResponse) item;
                intent.putExtra("propValId", response.getProductId());
                intent.putExtra("productType", String.valueOf(response.getType()));
                startActivity(intent);
            } else if (item instanceof String) {
                if (item.equals("TOSVIPPAGE")) {//快速购买会员
                    // Both values come from the cached login response; a member id together with a
                    // type other than 4 opens the VIP page, and any other case opens login with
                    // resultLogin set.
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String type = UserSpreManager.getInstance().getLoginResponseCache().getType();//4 未登录
                    if (!TextUtils.isEmpty(memberId) && !"4".equals(type)) {
                        Intent newIntent = new Intent(getActivity(), SuperVIPActivity_.class);
                        getActivity().startActivity(newIntent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                    }
                }
            }
        }

        // Reaching the end of the recommendation row asks for the next recommendation page.
        @Override
        public void productBottom() {
            getSingleProduct();
        }

        @Override
        public void refhreshCurData() {

        }

        @Override
        public void setOnItemClickListener(int position, Object item) {

        }

        @Override
        public void dailyRecommendationClick(int position, Object item) {
            // Recommendation items open the detail page with only the product id.
            if (item instanceof GetSingleProductActivityProductProductResponse) {
                GetSingleProductActivityProductProductResponse response = (GetSingleProductActivityProductProductResponse) item;
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", response.getProductId());
                startActivity(intent);
            }
        }

        @Override
        public void gotodailyRecommendation() {//去看全部推荐
            Intent intent = new Intent(getActivity(), FaultCode2ClearanceDailyRecommendationActivity_.class);
            startActivity(intent);
        }

        // Ads without a link type are ignored. Otherwise the link type is parsed as an integer and
        // handed, together with the link value, to IntentMethod for navigation.
        @Override
        public void onAdsPicClickListener(AdBrandListModel item) {
            if (TextUtils.isEmpty(item.getLinkType())) {
                return;
            }
            IntentMethod intentMethod = new IntentMethod();
            intentMethod.intentResourceBannerMethod((BaseActivity) getActivity(), Integer.valueOf(item.getLinkType()), item.getLinkValue());
        }

        // Same as the floating size tab, but it scrolls to the position reported by the row and
        // also makes the floating menu visible so the panel has its menu above it.
        @Override
        public void setSizeListener(boolean isChecked, int position) {
            if (isChecked) {
                if (breakCodePreferentialSizeItemList4 == null || breakCodePreferentialSizeItemList4.size() <= 0) {
                    getProductPropResponse();
                    return;
                } else {
                    flSelect.setVisibility(View.VISIBLE);
                    llSelectSizeWithoutTwoCategories.setVisibility(View.VISIBLE);
                    menuView.setVisibility(View.VISIBLE);
                    staggeredGridLayoutManager.scrollToPositionWithOffset(position, 0);//定位到顶部筛选栏
                    setScrollYToTop(menuPosition);
                    menuView.setSizeSelect();
                }
            } else {
                flSelect.setVisibility(View.INVISIBLE);
                menuView.setSizeNoSelect(isSizeSelectItem);
            }
            commotifyAdapter.setSizeSelect(isChecked);
        }

        // In-list price control, with the same index mapping as the floating price menu: 0 clears,
        // 1 is DESC and any other index is ASC. It resets the in-list sales control and the
        // floating sales icon, then reloads page 0.
        @Override
        public void setMenuPriceListener(int index, int position) {
            commotifyAdapter.setPriceStatus(index);
            if (commotifyAdapter != null && menuPosition != -1) {
                commotifyAdapter.setSalesSelect(0, menuPosition);
            }
            flSelect.setVisibility(View.INVISIBLE);
            menuView.setCompositiveNoSelect();
            menuView.setSizeNoSelect(isSizeSelectItem);
            menuView.resertSalesIcon();

            if (index == 0) {
                salePriceSorf = "";
                saleWeightSorf = "";
                menuView.resertPriceIcon();
            } else if (index == 1) {
                salePriceSorf = "DESC";
                saleWeightSorf = "";
                menuView.setPriceDownIcon();
            } else {
                salePriceSorf = "ASC";
                saleWeightSorf = "";
                menuView.setPriceUpIcon();
            }
            curturnPage = 0;
            mUserList.clear();
            getProductList();
        }

        // In-list sales control, the mirror of the price handler: it resets the in-list price
        // control and price icon, sets saleWeightSorf by index and reloads page 0.
        @Override
        public void setMenuSaleListener(int index, int position) {
            commotifyAdapter.setSalesStatus(index);
            if (commotifyAdapter != null && menuPosition != -1) {
                commotifyAdapter.setPriceSelect(0, menuPosition);
            }
            menuView.setCompositiveNoSelect();
            menuView.setSizeNoSelect(isSizeSelectItem);
            menuView.resertPriceIcon();
            flSelect.setVisibility(View.INVISIBLE);
            if (index == 0) {
                saleWeightSorf = "";
                salePriceSorf = "";
                menuView.resertSalesIcon();
            } else if (index == 1) {
                saleWeightSorf = "DESC";
                salePriceSorf = "";
                menuView.setSalesDownIcon();
            } else {
                salePriceSorf = "";
                saleWeightSorf = "ASC";
                menuView.setSalesUpIcon();
            }
            curturnPage = 0;
            mUserList.clear();
            getProductList();
        }

        // In-list default ordering. When checked it also hides the size grid container (GONE), and
        // in both cases it clears both sorts and reloads page 0; the chosen size stays in effect.
        @Override
        public void setCompositiveListener(boolean isChecked, int position) {
            menuView.setSizeNoSelect(isSizeSelectItem);
            menuView.resertSalesIcon();
            menuView.resertPriceIcon();
            if (commotifyAdapter != null && menuPosition != -1) {
                commotifyAdapter.setPriceAndSaleNoSelect(0, 0, menuPosition);
            }
            if (isChecked) {
                menuView.setCompositiveSelect();
                flSelect.setVisibility(View.INVISIBLE);
                llSelectSizeWithoutTwoCategories.setVisibility(View.GONE);
            } else {
                flSelect.setVisibility(View.INVISIBLE);
                menuView.setCompositiveNoSelect();
            }
            salePriceSorf = "";
            saleWeightSorf = "";
            commotifyAdapter.setCompositiveSelect(isChecked);
            curturnPage = 0;
            mUserList.clear();
            getProductList();
        }
    };

    /**
     * Back events from the host activity are received but cause no action.
     */
    @Override
    public void onBackForward() {
    }

    /**
     * Loads more recommendations and appends them through loadMoreDailyRecommendationData. An
     * empty code uses 10 as the page size, and a non-empty code is parsed as the page size. For
     * example, code "20" with 12 items stops loading, while an empty code with 10 items advances
     * to the next page.
     */
    public void getSingleProduct() {
        if (!canLoadMoreDailyRecommendation) {//没有更多每日推荐时不再请求
            return;
        }
        GetSingleProductRequest request = new GetSingleProductRequest();
        request.setCurrentPage(String.valueOf(dailyRecommendationCurturnPage));
        addSubscription(new InterfaceManager().getSingleProduct(request, new ResultResponseListener<GetSingleProductResponse>() {
            @Override
            public void success(GetSingleProductResponse response, String code, String msg, String orderId) {
                closeProgress();
                if (response != null && response.getProductList() != null && response.getProductList().size() > 0) {
                    GetSingleProductActivityProductResponse productResponse = new GetSingleProductActivityProductResponse();
                    productResponse.setProductList(response.getProductList());
                    commotifyAdapter.loadMoreDailyRecommendationData(productResponse);
                }
                if (response.getProductList() == null || (TextUtils.isEmpty(code) && response.getProductList().size() < 10)) {
                    canLoadMoreDailyRecommendation = false;
                } else if (!TextUtils.isEmpty(code) && response.getProductList().size() < Integer.valueOf(code)) {
                    canLoadMoreDailyRecommendation = false;
                } else {
                    dailyRecommendationCurturnPage++;
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isChangeLine) {
                closeProgress();

            }
        }));
    }

    /**
     * The slide indicator is given zero height and width, so only the custom tab views show which
     * tab is selected. Tab 0 is added as selected; since selectPosition is already 0, a tab
     * listener that is already registered only recolours it.
     */
    public void setupTabLayout(List<GetSingleProductActivityProductTypeItemResponse> tabs) {
        mTabLayoutStatic.removeAllTabs();
        mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 0), Utils.dip2px(getActivity(), 0));
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTabLayoutStatic.newTab().setCustomView(getTabView(i, tabs.get(i).getProductTypeName()));
            mTabLayoutStatic.addTab(tab, i == 0);
        }
        mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()));
    }

    /**
     * Only the first tab starts highlighted with red text and a visible underline; the other tabs
     * keep the colours from the layout until onTabSelected changes them.
     */
    public View getTabView(int currentPosition, String content) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_faultcode_second_tab, null);
        TextView title = (TextView) view.findViewById(R.id.homeTitle);
        title.setText(content);
        if (currentPosition == 0) {
            title.setTextColor(getResources().getColor(R.color.color_ff5050));
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * When hosted in MainActivity, posts an event asking for a white status bar, then removes this
     * fragment as the back listener.
     */
    @Override
    public void onDetach() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_SET_STATUS_WHITE, "", ""));
        }
        super.onDetach();
        ((BaseActivity) getActivity()).setBackListener(null);
    }

    /**
     * Inside one of these host activities the page fills the whole activity, so the activity is
     * closed; in any other host only this fragment is closed.
     */
    void finishActivity() {
        if (getActivity() instanceof JupshReceiveActivity || getActivity() instanceof HuaweiReceiveActivity || getActivity() instanceof OppoReceiveActivity || getActivity() instanceof FaultCode2ClearanceActivity) {
            getActivity().finish();
        } else {
            finishFragment();
        }

    }

    /**
     * Reset clears the size choice in the cache, grid and both menus without reloading. Sure
     * closes the panel, scrolls back to the filter row and reloads page 0 with the current
     * selectPropValId.
     */
    @Click({R.id.resetTxt, R.id.sure})
    public void clickListener(View view) {
        int id = view.getId();
        if (id == R.id.resetTxt) {//重置尺码选择
            if (adapterSize4 != null) {
                for (BreakCodePreferentialSizeItem item : breakCodePreferentialSizeItemList4) {
                    item.setSelect(false);
                }
                adapterSize4.updateAllNoSelct();
            }
            ToastUtil.showToast("重置成功");
            selectPropValId = "";
            isSizeSelectItem = false;
            menuView.setSizeSelectItem(false);
            commotifyAdapter.setSizeSelectItem(false);
        } else if (id == R.id.sure) {//确定尺码 重新查询
            menuView.setSizeNoSelect(isSizeSelectItem);
            if (commotifyAdapter != null && menuPosition != -1) {
                commotifyAdapter.setNoSelect(menuPosition);
            }
            flSelect.setVisibility(View.INVISIBLE);
            if (commotifyAdapter != null && menuPosition != -1) {
                staggeredGridLayoutManager.scrollToPositionWithOffset(menuPosition, 0);//定位到顶部筛选栏
                setScrollYToTop(menuPosition);
            }
            curturnPage = 0;
            mUserList.clear();
            getProductList();
        }
    }

    /**
     * Hides the list and shows the empty page. The ViewStub is inflated only on the first call and
     * reused after that. The retry button shows only for network errors, and it repeats the
     * category request only when type is 1.
     */
    private void showEmptyView(boolean isNetError, int type) {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            if (isNetError) {
                txtGohome.setVisibility(View.VISIBLE);
                txtGohome.setOnClickListener(view -> {
                    if (type == 1) {
                        getSingleProductActivityProductType();
                    }
                });
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
            txtGohome = emptyView.findViewById(R.id.txtGoshopping);
            if (isNetError) {
                txtGohome.setVisibility(View.VISIBLE);
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            txtGohome.setText("点击刷新");
            txtGohome.setOnClickListener(view -> {
                if (type == 1) {
                    getSingleProductActivityProductType();
                }
            });
        }


    }

    /**
     * Used once categories load; the empty page may never have been inflated, hence the null
     * check.
     */
    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Halves the given spacing so that adjacent items add up to the full gap: 14 gives 7 left, 7
     * right and 14 below. Only views of the three holder types get offsets, and every other view
     * keeps zero.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (view instanceof ShoppingMallItemViewHold) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space * 2;
            } else if (view instanceof ShoppingMallWebviewViewHold) {
                outRect.bottom = space * 2;
            } else if (view instanceof BreakCodePreferenceSizeSelectViewHold) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space * 2;
            }
        }
    }

    /**
     * These getters give BaseStatisticalFragment its fixed identifiers: a page type and a column
     * type for this page, with null for the column id and empty strings for the other two ids.
     */
    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_FAULT_CODE;
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_FAULT_CODE_CLEARANCE;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }
}
