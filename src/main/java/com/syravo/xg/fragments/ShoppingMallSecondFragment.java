/*
 * Runs a two-pane shopping-mall screen: a left list of categories and a right pull-to-refresh list
 * holding an ad block and item groups for the selected category. afterView builds the views and
 * listeners, and setMenuSelect either loads the category menu through intiData or selects a
 * category. Content for a category comes from getContentData and is cached per category id in
 * hashMap, so selecting that category again fills the adapter from the cache without a new
 * request. catoryId is the category being shown, catoryIdFromHome is the one last asked for, and
 * mConentList is kept equal to the content adapter's items. The navigation bar opens search,
 * routes the message icon by login state and closes the screen, while EventBus events refresh the
 * unread badge and the hot search words.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ShoppingMallContentAdapter;
import com.syravo.xg.adapters.ShoppingMallMenuAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.MessageUnreadListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ShoppingMallAdlist;
import com.syravo.xg.models.ShoppingMallAdlistModel;
import com.syravo.xg.models.ShoppingMallCategoryItemList;
import com.syravo.xg.models.ShoppingMallModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.RandomHotSearchWordRequest;
import com.syravo.xg.network.models.requests.ShoppingMallContentRequest;
import com.syravo.xg.network.models.responses.RandomHotSearchWordResponse;
import com.syravo.xg.network.models.responses.ShoppingMallContentResponse;
import com.syravo.xg.network.models.responses.ShoppingMallResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBarShppingNewMall;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reports a fixed mall page type and column type to the statistics base class; the value and
 * merchant ids are empty and the column id is null.
 */
public class ShoppingMallSecondFragment extends BaseStatisticalFragment {

    RecyclerView menuRecyclerView;

    /**
     * Right-hand content list, set in initView to refresh mode only, so onLoadMoreBegin is never
     * needed.
     */
    AutoLoadMoreRecyclerView contnetRecyclerView;

    /**
     * Inflated on the first showEmptyView call to cover the whole page when the menu is empty or
     * failed to load.
     */
    ViewStub stubEmpty;

    /**
     * Inflated on the first showContentEmptyView call to cover only the content pane.
     */
    ViewStub viewStubContent;

    NavBarShppingNewMall mNavbarShoppingMall;

    private ShoppingMallMenuAdapter shoppingMallMenuAdapter;
    private ShoppingMallContentAdapter shoppingMallContentAdapter;

    //左侧分类数据
    private String catoryId;
    /**
     * Stays false until the first menu request answers, whether it succeeds or fails;
     * setMenuSelect uses it to tell "not loaded yet" from "loaded but empty".
     */
    private boolean isLoadingMenu = false;
    /**
     * Working copy of the content adapter's items; every path clears both and then fills both from
     * the same source.
     */
    private List<Object> mConentList = new ArrayList<>();
    /**
     * Content per category id; each value is its own copy of mConentList, so later clears of
     * mConentList leave cached entries intact.
     */
    private HashMap<String, List<Object>> hashMap = new HashMap<>();

    private View emptyView;
    TextView txtGohome;
    /**
     * Inflated from viewStubContent; txtContentGohome is its refresh button.
     */
    private View contentEmptyView;
    TextView txtContentGohome;

    //分类传递的分类Id
    private String catoryNameFromHome;
    /**
     * Seeded from the "categoryId" argument and overwritten by every setMenuSelect call, including
     * the empty string passed on visibility changes.
     */
    private String catoryIdFromHome;

    /**
     * Holds either the server's hot words or a single default entry; it is never left empty after
     * a request answers.
     */
    private List<RandomHotSearchWordResponse> searchKeyStrList = new ArrayList<>();
    private boolean isLoadSearchKeySuccess = false;   //是否加载成功

    //被选中的热词位置
    private int searchKeySelectPosition = -1;

    @Override
    protected String getPageType() {
        return StatisticalConstants.PAGE_TYPE_SHOPPINGMALL;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_MALL;
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * initView must run first because initEvent attaches listeners to the adapters it creates.
     */
    void afterView() {
        initView();
        initEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the views are unbound, so visibility changes are ignored until
        // then.
        if (getView() != null) {
            setUnreadCount();
            // An empty id with no callback triggers a menu load if none has happened but leaves
            // the current selection alone when nothing matches.
            setMenuSelect("", false);
            //热词未加载成功时重新加载
            if (searchKeyStrList.size() == 0 || (!isLoadSearchKeySuccess && searchKeyStrList.size() == 1 && getString(R.string.search_key_default).equals(searchKeyStrList.get(0).getSearchName()))) {
                initHotSearchWord();
            }
            hideEmptyView();
        }
    }


    /**
     * Requests hot words for search page "1"; every outcome hands the navbar a non-empty list so
     * its rotating hint always has text.
     */
    private void initHotSearchWord() {
        RandomHotSearchWordRequest request = new RandomHotSearchWordRequest();
        request.setHostSearchPage("1");
        addSubscription(new InterfaceManager().randomHotSearchWord(request, new ResultResponseListener<List<RandomHotSearchWordResponse>>() {
            @Override
            public void success(List<RandomHotSearchWordResponse> responses, String code, String message, String thirdCode) {
                isLoadSearchKeySuccess = true;
                if (responses != null && responses.size() != 0) {
                    searchKeyStrList.clear();
                    searchKeyStrList.addAll(responses);
                    mNavbarShoppingMall.showSearchKeyNotify(searchKeyStrList, getActivity());
                } else {
                    //热词默认值
                    searchKeyStrList.clear();
                    RandomHotSearchWordResponse randomHotSearchWordResponse = new RandomHotSearchWordResponse();
                    randomHotSearchWordResponse.setSearchName(getActivity().getString(R.string.search_key_default));
                    searchKeyStrList.add(randomHotSearchWordResponse);
                    mNavbarShoppingMall.showSearchKeyNotify(searchKeyStrList, getActivity());
                }
            }

            @Override
            public void fialed(String code, String message, boolean needNotify) {
                isLoadSearchKeySuccess = false;

                //使用默认热词
                searchKeyStrList.clear();
                RandomHotSearchWordResponse randomHotSearchWordResponse = new RandomHotSearchWordResponse();
                randomHotSearchWordResponse.setSearchName(getActivity().getString(R.string.search_key_default));
                searchKeyStrList.add(randomHotSearchWordResponse);
                mNavbarShoppingMall.showSearchKeyNotify(searchKeyStrList, getActivity());
            }
        }));
    }

    /**
     * Called from onResume and EventBus as well, so it returns quietly until the navbar and its
     * message icon exist.
     */
    public void setUnreadCount() {
        if (mNavbarShoppingMall == null || mNavbarShoppingMall.getItemIconMessage() == null) {
            return;
        }
        mNavbarShoppingMall.getItemIconMessage().setUnreadCount();
    }


    @Override
    public void onResume() {
        super.onResume();
        setUnreadCount();
    }


    private void initView() {
        // Dereferences the arguments, so the fragment must be created with an arguments bundle;
        // the key may be absent.
        catoryIdFromHome = getArguments().getString("categoryId");
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shoppingMallMenuAdapter = new ShoppingMallMenuAdapter();
        menuRecyclerView.setAdapter(shoppingMallMenuAdapter);
        // The content adapter receives adapterClickListener, which handles both item-group taps
        // and ad taps.
        contnetRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shoppingMallContentAdapter = new ShoppingMallContentAdapter(adapterClickListener);
        contnetRecyclerView.setAdapter(shoppingMallContentAdapter);
        contnetRecyclerView.refreshLoadMode(PtrFrameLayout.Mode.REFRESH);
        contnetRecyclerView.setBackgroundColors(R.color.white);
        mNavbarShoppingMall.setNeedRightClickSearch(false);
        mNavbarShoppingMall.showMessageIconVisible(View.VISIBLE);
        mNavbarShoppingMall.setMessageIconBottomText("消息");
        mNavbarShoppingMall.setMessageIconBottomTextColor(getResources().getColor(R.color.color_333333));
        mNavbarShoppingMall.setMessageIconImageViewBackGround(R.drawable.ic_shop_message);
        mNavbarShoppingMall.setTxtCicleBackGroud(R.drawable.shape_cicle_red_point);
        // Opened for a specific category: shows a back arrow and selects it, and the true flag
        // makes an unknown id fall back to the first category.
        if (catoryIdFromHome != null) {
            mNavbarShoppingMall.setIvMenuLeftVisible(View.VISIBLE);
            setMenuSelect(catoryIdFromHome, true);
            hideEmptyView();
        }
        // The search box is not focusable; searching goes through the search listener, which opens
        // a separate fragment.
        mNavbarShoppingMall.setEdittextFoucsEnable(false);
        // Registered here and unregistered in onDestroy, which covers getUncount, titleBgChange
        // and updateSearchKey.
        EventBus.getDefault().register(this);
        setUnreadCount();
    }

    private void initEvent() {
        // A menu tap marks only entries with the tapped id as selected and makes that id current.
        shoppingMallMenuAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ShoppingMallModel>() {
            @Override
            public void onItemClick(View view, ShoppingMallModel model, int position) {
                catoryId = model.getCategoryIdl();
                for (int i = 0; i < shoppingMallMenuAdapter.getItemCount(); i++) {
                    ShoppingMallModel shoppingMallModel = shoppingMallMenuAdapter.get(i);
                    if (shoppingMallModel.getCategoryIdl().equals(model.getCategoryIdl())) {
                        shoppingMallModel.setSelect(true);
                    } else {
                        shoppingMallModel.setSelect(false);
                    }
                }
                shoppingMallMenuAdapter.notifyDataSetChanged();
                // Cache miss fetches from the network; a cache hit hides any content empty view
                // and shows the stored copy at once.
                if (!hashMap.containsKey(model.getCategoryIdl())) {
                    getContentData(model.getCategoryIdl());
                } else {
                    hideContentEmptyView();
                    mConentList.clear();
                    shoppingMallContentAdapter.clear();
                    mConentList.addAll(hashMap.get(model.getCategoryIdl()));
                    shoppingMallContentAdapter.addAll(mConentList);
                }
            }
        });


        // The navbar has separate setters for search and menu listeners, so this one and the one
        // below are both kept.
        mNavbarShoppingMall.setOnMenuClickListener(new NavBarShppingNewMall.OnSearchListener() {
            @Override
            public void onSearchListener(View view) {
                super.onSearchListener(view);
                showShoppingmallSearchFragment();
            }

            @Override
            public void onMessageClick(View view) {
                super.onMessageClick(view);
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean isBind = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                // Visitors (member type "3") without a bound phone go to phone binding with
                // registration shown; otherwise no user id leads to login, a logged-in user
                // without a phone goes to binding with registration hidden, and only a bound user
                // reaches the message screen.
                if (!isBind && memberType.equals("3")) {//游客绑定手机号
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);//是否是游客
                    intent.putExtra("hindeRegist", false);//是否隐藏注册
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        if (!isBind) {
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);//是否是游客
                            intent.putExtra("hindeRegist", true);//是否隐藏注册
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MessageActivity_.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        mNavbarShoppingMall.setOnMenuClickListener(new NavBarShppingNewMall.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View view) {
                finishFragment();
            }
        });
        // Pull-to-refresh drops the current category's cache entry so the next reply replaces it;
        // with no current category nothing is requested.
        contnetRecyclerView.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                if (!TextUtils.isEmpty(catoryId)) {
                    mConentList.clear();
                    shoppingMallContentAdapter.clear();
                    hashMap.remove(catoryId);
                    getContentData(catoryId);
                }
            }

            @Override
            public void onLoadMoreBegin() {

            }

            @Override
            public void setScrollY(float v) {

            }
        });
    }

    /**
     * Default EventBus delivery stays on the posting thread, so the badge update is posted to the
     * UI thread.
     */
    @Subscribe
    public void getUncount(MessageUnreadListener listener) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUnreadCount();
            }
        });
    }


    /**
     * Loads the category menu; both outcomes set isLoadingMenu so setMenuSelect stops treating the
     * menu as never requested.
     */
    private void intiData() {
        UserManager.getShoppingMallCategory(new ResponseResultExtendListener<ShoppingMallResponse>() {
            @Override
            public void success(ShoppingMallResponse shoppingMallResponse, String code, String message, String thirdCode) {
                hideProgress();
                isLoadingMenu = true;

                // Kept for later use as the default search text and as the "caegoryNameFromHome"
                // argument of list fragments.
                catoryNameFromHome = shoppingMallResponse.getSearchName();
                if (shoppingMallResponse.getDataList().size() == 0) {
                    showEmptyView(false);
                } else {
                    hideEmptyView();
                    // Items are added only to an empty menu, so a repeat load after a retry cannot
                    // duplicate categories.
                    if (shoppingMallMenuAdapter.getItemCount() == 0) {
                        mConentList.clear();
                        // With a requested id the menu is filled first, because setMenuSelect
                        // searches the adapter; it then selects the match or falls back to the
                        // first entry.
                        if (!TextUtils.isEmpty(catoryIdFromHome)) {
                            shoppingMallMenuAdapter.addAll(shoppingMallResponse.getDataList());
                            setMenuSelect(catoryIdFromHome, true);
                        } else {
                            if (shoppingMallResponse.getDataList().size() > 0) {
                                // With no requested id the first category is marked selected
                                // before adding, so the menu draws it highlighted while its
                                // content loads.
                                String categoryId = shoppingMallResponse.getDataList().get(0).getCategoryIdl();
                                shoppingMallResponse.getDataList().get(0).setSelect(true);
                                getContentData(categoryId);
                            }
                            shoppingMallMenuAdapter.addAll(shoppingMallResponse.getDataList());
                        }
                    }
                }
            }

            @Override
            public void fialed(String code, String message) {
                hideProgress();
                showEmptyView(true);

                isLoadingMenu = true;
            }
        });
    }

    /**
     * Sets the requested id as current before sending, so a reply for an earlier request can be
     * recognised as stale.
     */
    synchronized void getContentData(final String catoryId) {
        this.catoryId = catoryId;
        showProgress();
        ShoppingMallContentRequest shoppingMallContentRequest = new ShoppingMallContentRequest(catoryId);
        addSubscription(new InterfaceManager().getShoppingMallCategoryData(shoppingMallContentRequest, new ResultResponseListener<ShoppingMallContentResponse>() {
            @Override
            public void success(ShoppingMallContentResponse response, String code, String message, String thirdCode) {
                // The view may already be torn down when the reply arrives.
                if (contnetRecyclerView == null)
                    return;
                String tempCatoryId = catoryId;
                hideProgress();
                // Example: tapping A then B sends two requests; when A's reply comes, tempCatoryId
                // "A" differs from current "B", so it is dropped after hiding the progress.
                if (!TextUtils.equals(tempCatoryId, ShoppingMallSecondFragment.this.catoryId))
                    return;
                ShoppingMallAdlistModel shoppingMallAdlistModel = response.getShoppingMallAdlist();
                // No ads and no item groups shows the content empty view without a refresh button.
                if (shoppingMallAdlistModel.getAdList().size() == 0 && response.getCategoryList().size() == 0) {
                    showContentEmptyView(false);
                } else {
                    hideContentEmptyView();
                    mConentList.clear();
                    shoppingMallContentAdapter.clear();
                    // The ad model, if it has any ads, goes first so it renders above the item
                    // groups.
                    if (shoppingMallAdlistModel.getAdList().size() > 0) {
                        mConentList.add(shoppingMallAdlistModel);
                    }
                    mConentList.addAll(response.getCategoryList());
                    shoppingMallContentAdapter.addAll(mConentList);
                    // Both branches store a fresh copy under this id; the else branch replaces the
                    // entry left from an earlier load.
                    if (!hashMap.containsKey(tempCatoryId)) {
                        List<Object> content = new ArrayList<>();
                        content.addAll(mConentList);
                        hashMap.put(tempCatoryId, content);
                    } else {
                        List<Object> content = new ArrayList<>();
                        content.addAll(mConentList);
                        hashMap.remove(tempCatoryId);
                        hashMap.put(tempCatoryId, content);
                    }
                }
                contnetRecyclerView.refreshCompleted();
                // Load-more is unused, so the footer stays hidden.
                contnetRecyclerView.setHideFootView(true);

            }

            @Override
            public void fialed(String code, String message, boolean needNotify) {
                if (contnetRecyclerView == null)
                    return;
                // A failed request shows the content empty view with its refresh button.
                showContentEmptyView(true);
                contnetRecyclerView.refreshCompleted();
                hideProgress();
            }
        }));
    }

    /**
     * Closes an open search fragment, both the one tracked here and any other found in the
     * fragment manager, before opening the result list for the given search name.
     */
    public void showShoppingListFragment(String type, String searchName) {
        if (shoppingmallSearchFragment != null && shoppingmallSearchFragment.isAdded()) {

            shoppingmallSearchFragment.closefragment();
        }
        List<Fragment> fragments = getFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ShoppingmallSearchFragment) {
                ShoppingmallSearchFragment searchFragment = (ShoppingmallSearchFragment) fragment;
                searchFragment.closefragment();
                break;
            }

        }
        // The true "isLoadSearchName" flag marks this as a search by name, unlike category-item
        // taps, which pass false plus a link type and value.
        ShopMallListFragment shopMallListFragment = ShopMallListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("fromtype", type);
        bundle.putBoolean("isLoadSearchName", true);
        bundle.putString("searchName", searchName);
        bundle.putString("caegoryNameFromHome", catoryNameFromHome);
        shopMallListFragment.setArguments(bundle);
        showFragment(getActivity(), shopMallListFragment);
    }

    private ShoppingmallSearchFragment shoppingmallSearchFragment;

    /**
     * Creates a search fragment only when none is attached, so repeated taps do not stack copies.
     */
    void showShoppingmallSearchFragment() {
        if (shoppingmallSearchFragment == null || !shoppingmallSearchFragment.isAdded()) {
            shoppingmallSearchFragment = ShoppingmallSearchFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_MALL);
            // Defaults to the menu's search name; the hot word at the navbar's current position
            // replaces it when in range. Example: position 2 with three words picks the third
            // word; position -1 keeps the default.
            bundle.putString("searchNameFromList", catoryNameFromHome);
            searchKeySelectPosition = mNavbarShoppingMall.getSearchKeyPosition();
            if (searchKeySelectPosition != -1 && searchKeyStrList.size() > searchKeySelectPosition) {
                bundle.putString("searchNameFromList", searchKeyStrList.get(searchKeySelectPosition).getSearchName() + "");
            }
            shoppingmallSearchFragment.setArguments(bundle);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.container, shoppingmallSearchFragment, ShoppingmallSearchFragment.class.getName());
            transaction.addToBackStack("ShoppingmallSearchFragment");
            transaction.commit();
            // Runs the transaction now so isAdded is already true if the search entry is tapped
            // again right away.
            getFragmentManager().executePendingTransactions();
        }

    }


    /**
     * Handles the content adapter's taps; the item position argument is not used.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int postion, Object data) {

            if (data instanceof ShoppingMallCategoryItemList) {
                ShoppingMallCategoryItemList model = (ShoppingMallCategoryItemList) data;
                // Only link types "1" and "2" open the list fragment; taps on other link types do
                // nothing.
                if (model.getCategoryItemLinkType().equals("1")
                        || model.getCategoryItemLinkType().equals("2")) {
                    ShopMallListFragment shopMallListFragment = ShopMallListFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("fromtype", ShopMallListFragment.SEARCHRESULTFRAGMENT_TYPE_MALL);  //商城项为102
                    bundle.putString("serchNameDefault", model.getCategoryItemName());
                    bundle.putString("caegoryNameFromHome", catoryNameFromHome);
                    bundle.putBoolean("isLoadSearchName", false);
                    bundle.putString("categoryItemLinkType", model.getCategoryItemLinkType());
                    bundle.putString("categoryItemLinkValue", model.getCategoryItemLinkValue());
                    shopMallListFragment.setArguments(bundle);
                    showFragment(getActivity(), shopMallListFragment);
                }
            }
        }

        @Override
        public void setOnViewClickListener(Object data) {
            // Ad taps go to IntentMethod with the ad's link type and value; the host activity must
            // be a BaseActivity for the cast to succeed.
            if (data instanceof ShoppingMallAdlist) {
                IntentMethod intentMethod = new IntentMethod();
                ShoppingMallAdlist adlist = (ShoppingMallAdlist) data;
                intentMethod.intentResourceBannerMethod((BaseActivity) getActivity(), adlist.getAdLinkType(), adlist.getAdLinkValue());
            }
        }
    };

    /**
     * Selects the category with the given id, loading the menu first when needed; returns before
     * initView has built the adapters.
     */
    public void setMenuSelect(String catoryId, boolean hasCallBack) {
        if (shoppingMallMenuAdapter == null || contnetRecyclerView == null) {
            return;
        }
        catoryIdFromHome = catoryId;
        // The menu was never loaded, so this only starts the load; intiData selects from
        // catoryIdFromHome once the reply arrives.
        if (shoppingMallMenuAdapter.getItemCount() == 0 && !isLoadingMenu) {
            intiData();
        } else {
            // A load already finished but left the menu empty, so it is retried only while the
            // network is connected; the loop below then finds nothing.
            if (shoppingMallMenuAdapter.getItemCount() == 0 && isNetConnect()) {
                intiData();
            }
            boolean isClick = false;
            for (int i = 0; i < shoppingMallMenuAdapter.getItemCount(); i++) {
                ShoppingMallModel shoppingMallModel = shoppingMallMenuAdapter.get(i);
                if (shoppingMallModel.getCategoryIdl().equals(catoryId)) {
                    isClick = true;
                    shoppingMallModel.setSelect(true);  //选中当前
                    this.catoryId = shoppingMallModel.getCategoryIdl();
                } else {
                    shoppingMallModel.setSelect(false);
                }
            }
            // On a match the content is cleared and then filled from the cache or fetched.
            if (isClick) {
                shoppingMallMenuAdapter.notifyDataSetChanged();
                mConentList.clear();
                shoppingMallContentAdapter.clear();
                if (!hashMap.containsKey(this.catoryId)) {
                    getContentData(this.catoryId);
                } else {
                    mConentList.addAll(hashMap.get(this.catoryId));
                    shoppingMallContentAdapter.addAll(mConentList);
                }
                hideEmptyView();

            } else {
                /*未找到对应分类*/
                if (shoppingMallMenuAdapter != null && shoppingMallMenuAdapter.size() > 0) {
                    // No match: without a callback, the current selection stays; with one, the
                    // first category is chosen. An empty menu shows the page empty view.
                    if (!hasCallBack) {
                        return;
                    }
                    selectFirstPosition();
                } else {
                    showEmptyView(false);
                }
            }
        }

    }


    /**
     * 选择第一个
     */
    public void selectFirstPosition() {
        // Expects a non-empty menu, because it reads the entry at index 0.
        catoryId = shoppingMallMenuAdapter.get(0).getCategoryIdl();
        for (int i = 0; i < shoppingMallMenuAdapter.getItemCount(); i++) {
            ShoppingMallModel shoppingMallModel = shoppingMallMenuAdapter.get(i);
            if (shoppingMallModel.getCategoryIdl().equals(catoryId)) {
                shoppingMallModel.setSelect(true);  //选中当前
            } else {
                shoppingMallModel.setSelect(false);
            }
        }
        shoppingMallMenuAdapter.notifyDataSetChanged();
        if (!hashMap.containsKey(catoryId)) {
            getContentData(catoryId);
        } else {
            mConentList.clear();
            shoppingMallContentAdapter.clear();
            mConentList.addAll(hashMap.get(catoryId));
            shoppingMallContentAdapter.addAll(mConentList);
        }
    }

    /**
     * The stub is inflated once; later calls only toggle the button and show the view, so text set
     * at inflation is never updated. hasNotice is true after a menu request fails.
     */
    private void showEmptyView(boolean hasNotice) {
        if (stubEmpty == null)
            return;

        if (emptyView != null) {
            if (hasNotice)
                txtGohome.setVisibility(View.VISIBLE);
            else
                txtGohome.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
            ImageView iv = (ImageView) emptyView.findViewById(R.id.imageView50);
            TextView txt = (TextView) emptyView.findViewById(R.id.textView191);
            txtGohome = (TextView) emptyView.findViewById(R.id.txtGoshopping);
            iv.setImageResource(R.drawable.bg_shopempty);
            txt.setText("您访问的页面已失效...");
            if (hasNotice)
                txtGohome.setVisibility(View.VISIBLE);
            else
                txtGohome.setVisibility(View.GONE);
            // The label is chosen once, at inflation: a non-null requested id gives "点击刷新",
            // otherwise "返回首页", and the click handler branches on that label.
            if (catoryIdFromHome != null) {
                txtGohome.setText("点击刷新");
            } else {
                txtGohome.setText("返回首页");
            }
            txtGohome.setOnClickListener(v -> {
                if ("点击刷新".equals(txtGohome.getText())) {
                    showProgress("正在加载...");
                    intiData();
                } else {
                    finishFragment();
                }
            });
        }
    }

    private void hideEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);

    }

    /**
     * Same lazy inflation as showEmptyView; the button always refreshes and reads catoryId when
     * clicked, so it refetches whichever category is current then.
     */
    private void showContentEmptyView(boolean hasNotice) {
        if (contentEmptyView != null) {
            if (hasNotice)
                txtContentGohome.setVisibility(View.VISIBLE);
            else
                txtContentGohome.setVisibility(View.GONE);
            contentEmptyView.setVisibility(View.VISIBLE);
        } else {
            contentEmptyView = viewStubContent.inflate();
            ImageView iv = (ImageView) contentEmptyView.findViewById(R.id.imageView50);
            TextView txt = (TextView) contentEmptyView.findViewById(R.id.textView191);
            txtContentGohome = (TextView) contentEmptyView.findViewById(R.id.txtGoshopping);
            iv.setImageResource(R.drawable.bg_shopempty);
            txt.setText("暂无数据...");
            if (hasNotice)
                txtContentGohome.setVisibility(View.VISIBLE);
            else
                txtContentGohome.setVisibility(View.GONE);
            txtContentGohome.setText("点击刷新");
            txtContentGohome.setOnClickListener(v -> {
                showProgress("正在加载...");
                getContentData(catoryId);
            });
        }
    }

    private void hideContentEmptyView() {
        if (contentEmptyView != null)
            contentEmptyView.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleBgChange(EventBusNormal listener) {
        if (listener == null) {
            return;
        }
    }

    @Subscribe
    public void updateSearchKey(EventBusNormal listener) {
        // Both this and titleBgChange receive every EventBusNormal post; only the search-key
        // update type with status "1" reloads the hot words.
        if (EventBusNormal.EVENT_SEARCH_KEY_UPDATE.equals(listener.getType())) {
            //更新热词
            if ("1".equals(listener.getStatus())) {
                initHotSearchWord();
            }
        }
    }
}
