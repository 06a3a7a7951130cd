/*
 * Shows one merchant's products in a two-column staggered grid, filtered by at most one condition:
 * brand, category, product type or search keyword. Filter fields arrive as intent extras. initData
 * sends only the first non-empty one, in that order, through requestDatabyParam and refreshData to
 * getShopProductList. The isLoadding flag drops overlapping loads. requestSeq makes callbacks
 * ignore any response to a request issued before a reset. Pull-to-refresh restarts at page 0 and
 * load-more advances curturnPage. A repStatus of "2" swaps the list for an empty page without
 * contacting the server. A popup menu and a tab-switch broadcast lead to other app sections.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.MechatHomeAdapter;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.adapters.viewholder.ShoppingMallWebviewViewHold;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PageExtraListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ShopProductRequest;
import com.syravo.xg.network.models.responses.ShopProductResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NarBarMechatSearchResult;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

public class MechatSearchMallListActivity extends BaseActivity {

    @ViewById
    NarBarMechatSearchResult mNarBar;
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById
    RelativeLayout gototop;
    public static final String KEY_CLASSID = "classId";
    public static final String KEY_BRANDID = "brandId";
    public static final String KEY_PRODUCTTYPEID = "productTypeId";
    public static final String KEY_SEARCHNAME = "searchName";
    public static final String KEY_SEARCHNAMEDES = "searchNameDes";//搜索词简称
    public static final String KEY_MCHTID = "mchtId";
    public static final String KEY_REPSTATUS = "repStatus";
    @ViewById
    ViewStub stubEmpty;//空页面
    /**
     * Holds the menu built by showPopupWindow so canclePopWindows can dismiss it from any of its
     * item handlers.
     */
    PopupWindow popupWindow;
    /**
     * Sent unchanged as the request type of every product list query.
     */
    private String requestType = "2";
    private String classId;
    private String brandId;
    private String productTypeId;
    private String searchName;
    private String searchNameDes;
    private String mchtId;//商户id
    /**
     * 商场状态，为"2"时显示空页面
     */
    private String repStatus;
    /**
     * Set when page 0 produced only a placeholder (empty or error), so load-more is suppressed
     * until a refresh or new query resets it.
     */
    private boolean isEmptyPage = false;
    MechatHomeAdapter productAdapter;
    /**
     * Zero-based page index sent to the server, reset to 0 on every new query, refresh or intent.
     */
    private int curturnPage = 0;
    private View emptyView;

    @AfterViews
    void AfterViews() {

        StatusBarUtil.setStatusTextColor(true, this, true);

        //初始化关键字显示
        initViews();
        initData();
        initEvent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // With a singleTop-style relaunch the activity is reused, so the new extras must replace
        // the old filter before reloading.
        super.onNewIntent(intent);
        initSearchWord(intent);
        curturnPage = 0;
        // Bumping requestSeq makes any response still in flight for the old filter be ignored, and
        // clearing isLoadding lets the new request through refreshData's guard.
        requestSeq++;
        isLoadding = false;
        //其他地方进店，修改关键字，
        if (productAdapter != null) {
            productAdapter.clear();
        }
        initData();
    }

    private void initViews() {
        initSearchWord(getIntent());

        mNarBar.setNeedRightClickSearch(false);
        //设置左键
        mNarBar.setIvMenuLeftVisible(View.VISIBLE);
        // Left menu closes the screen with a fade, the same transition the back key uses in
        // onKeyDown.
        mNarBar.setOnMenuClickListener(new NarBarMechatSearchResult.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });
        // The search box opens the search screen carrying the current filter. Clearing the shown
        // word drops every filter and reloads from page 0, invalidating older responses the same
        // way onNewIntent does.
        mNarBar.setOnMenuClickListener(new NarBarMechatSearchResult.OnSearchListener() {
            @Override
            public void onSearchListener(View view) {
                super.onSearchListener(view);
                showShoppingmallSearchFragment();
            }

            @Override
            public void onSearchWordClear(View view) {
                brandId = "";
                classId = "";
                productTypeId = "";
                searchName = "";
                searchNameDes = "";
                curturnPage = 0;
                requestSeq++;
                isLoadding = false;
                //商品列表搜点击文字，清空已选关键字
                mNarBar.setSearchWordVisable(View.GONE);
                if (productAdapter != null) {
                    productAdapter.clear();
                }
                initData();

            }
        });

        // Two columns laid out vertically; the spacing decoration below splits the gap between
        // them.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        //divider
        int space = getResources().getDimensionPixelSize(R.dimen.dp_5);
        productAdapter = new MechatHomeAdapter(adapterClickListener, pageExtraListener);
        mAutoLoadRecycler.setAdapter(productAdapter);
        mAutoLoadRecycler.addItemDecoration(new SpacesItemDecoration(space));
    }

    /**
     * Lets the adapter ask for a reload; it goes through refreshData, so it is dropped while a
     * load is running.
     */
    PageExtraListener pageExtraListener = this::refreshData;

    //adapter的点击事件
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int pos, Object object) {
            if (object instanceof ShoppingMallDataMode) {
                if ("1".equals(((ShoppingMallDataMode) object).getSource()) || "2".equals(((ShoppingMallDataMode) object).getSource())) {
                    Intent intent = new Intent(getActivity(), TaoBaoKeGoodsDetailActivity_.class);
                    intent.putExtra("refId", ((ShoppingMallDataMode) object).getRefId());
                    intent.putExtra("propValId", ((ShoppingMallDataMode) object).getProductId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                    intent.putExtra("propValId", ((ShoppingMallDataMode) object).getProductId());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void setOnViewClickListener(Object object) {
            if (object instanceof ShoppingMallDataMode) {
                if (((ShoppingMallDataMode) object).getActivityType().equals("0")) {
                    Intent intent = new Intent(getActivity(), TrailerItemActivity_.class);
                    intent.putExtra("activityName", ((ShoppingMallDataMode) object).getBrandName());
                    intent.putExtra("activityId", ((ShoppingMallDataMode) object).getActivityId());
                    startActivity(intent);
                }
            } else if (object instanceof String) {
                if (object.equals("TOSVIPPAGE")) {
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                    if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
                        getActivity().startActivity(intent);

                    }
                }
            }
        }
    };

    private boolean isLoadding = false;
    /**
     * Generation counter for requests; each request captures it and its callbacks return early if
     * it has changed since.
     */
    private int requestSeq = 0;
    /**
     * Reusable buffer for each page before it is appended to the adapter; cleared at the start of
     * every setListData.
     */
    private List<Object> objects = new ArrayList<>();
    /**
     * Parsed from the response's count string on each successful load.
     */
    private int pageSize = 0;

    /**
     * Chooses the filter by priority. For example, with brandId "12" and searchName "shoes" both
     * set, only the brand is queried, and requestDatabyParam then blanks searchName, classId and
     * productTypeId.
     */
    private void initData() {
        if (!TextUtils.isEmpty(brandId)) {
            requestBrandId(brandId);
        } else if (!TextUtils.isEmpty(classId)) {
            requestClassId(classId);
        } else if (!TextUtils.isEmpty(productTypeId)) {
            requestproductTypeId(productTypeId);
        } else if (!TextUtils.isEmpty(searchName)) {
            requestSearchName(searchName);
        } else {
            //执行清空搜索条件查询或记录为空时，将重新刷新列表数据
            clearSearchCondition();
        }
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // A refresh restarts at page 0 and clears isEmptyPage so a later load-more works
                // again. It does not bump requestSeq, so an in-flight load makes refreshData drop
                // this call.
                curturnPage = 0;
                if (productAdapter != null) {
                    productAdapter.clear();
                }
                isEmptyPage = false;
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                //切换需要根据上一次是不是空页面
                if (isEmptyPage) return;
                //每次滑动到底部页码+1
                curturnPage++;
                initData();
            }

            @Override
            public void setScrollY(float y) {
                // The back-to-top button appears only after scrolling past one screen height.
                if (y > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
            }
        });
    }

    //设置窗口透明度
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The empty layout is inflated from the ViewStub only once and cached in emptyView; later
     * calls just show it again, because a ViewStub cannot be inflated a second time.
     */
    private void showEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
            ((ImageView) emptyView.findViewById(R.id.imageView50)).setImageResource(R.drawable.icon_empty_proudct);
            ((TextView) emptyView.findViewById(R.id.textView191)).setText("暂无商品");
        }
    }

    /**
     * Reverses showEmptyView; harmless before the stub has ever been inflated since emptyView is
     * then null.
     */
    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Click(R.id.gototop)
    void setGototop() {
        mAutoLoadRecycler.scrollTop();
    }

    /**
     * Passes the full current filter, merchant id and repStatus to the search screen so it can
     * prefill and return with a new query via onNewIntent.
     */
    void showShoppingmallSearchFragment() {
        Intent intent = new Intent(getActivity(), MechatSearchActivity_.class);
        intent.putExtra(KEY_REPSTATUS, repStatus);
        intent.putExtra(KEY_MCHTID, mchtId);
        intent.putExtra(KEY_BRANDID, brandId);
        intent.putExtra(KEY_CLASSID, classId);
        intent.putExtra(KEY_PRODUCTTYPEID, productTypeId);
        intent.putExtra(KEY_SEARCHNAME, searchName);
        intent.putExtra(KEY_SEARCHNAMEDES, searchNameDes);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //恢复窗口透明度
        setWindowAlpha(1);
        EventBus.getDefault().unregister(this);
    }

    /**
     * When an intent is given, every filter field is overwritten, so an extra that is absent
     * clears the old value to null. The shown word prefers searchName over searchNameDes. The
     * "商品名" hint is dropped only when both are non-empty.
     */
    private void initSearchWord(Intent intent) {
        if (intent != null) {
            mchtId = intent.getStringExtra(KEY_MCHTID);
            repStatus = intent.getStringExtra(KEY_REPSTATUS);
            brandId = intent.getStringExtra(KEY_BRANDID);
            classId = intent.getStringExtra(KEY_CLASSID);
            productTypeId = intent.getStringExtra(KEY_PRODUCTTYPEID);
            searchName = intent.getStringExtra(KEY_SEARCHNAME);
            searchNameDes = intent.getStringExtra(KEY_SEARCHNAMEDES);
        }
        //搜索搜索筛选，已筛选文本
        if (!TextUtils.isEmpty(searchName)) {
            mNarBar.setSearchWord(searchName);
            mNarBar.setSearchWordVisable(View.VISIBLE);

        } else if (!TextUtils.isEmpty(searchNameDes)) {
            mNarBar.setSearchWord(searchNameDes);
            mNarBar.setSearchWordVisable(View.VISIBLE);

        } else {
            mNarBar.setSearchWordVisable(View.GONE);
        }
        if (!TextUtils.isEmpty(searchNameDes) && !TextUtils.isEmpty(searchName)) {
            mNarBar.setSearchHint("");
        } else {
            mNarBar.setSearchHint("商品名");
        }
    }

    /**
     * Each request helper passes exactly one condition and blanks the other three, so the stored
     * filter always matches what is sent.
     */
    public void clearSearchCondition() {
        requestDatabyParam("", "", "", "");
    }

    public void requestBrandId(String brandId) {
        requestDatabyParam(brandId, "", "", "");
    }

    public void requestClassId(String classId) {
        requestDatabyParam("", classId, "", "");
    }

    public void requestproductTypeId(String productTypeId) {
        requestDatabyParam("", "", productTypeId, "");
    }

    public void requestSearchName(String searchName) {
        requestDatabyParam("", "", "", searchName);
    }

    private void requestDatabyParam(String brandId, String classId, String productTypeId, String searchName) {
        // A new query must not inherit the placeholder state of the previous one, or load-more
        // would stay blocked.
        isEmptyPage = false;
        this.brandId = brandId;
        this.classId = classId;
        this.productTypeId = productTypeId;
        this.searchName = searchName;
        refreshData();
    }

    //刷新数据
    public void refreshData() {
        // Drops the call while a request is in flight. The flag is cleared by the response
        // callbacks, or at once when no request is sent, so pull-refresh, load-more and
        // adapter-triggered refreshes can't overlap.
        if (isLoadding) return;
        isLoadding = true;
        getShopProductList();
    }

    //获取商品列表
    public void getShopProductList() {
        // A store whose repStatus is "2" shows the empty page and sends nothing. isLoadding is
        // cleared here because no callback will do it.
        if (!TextUtils.isEmpty(repStatus) && repStatus.equals("2")) {
            //未开店
            showEmptyView();
            isLoadding = false;
            return;
        }
        String memberId = UserSpreManager.getInstance().getUserId();
        ShopProductRequest request = new ShopProductRequest();
        request.setMchtId(mchtId);
        request.setMemberId(memberId);
        // The request carries the member id, merchant id and the single active filter; the other
        // filter fields are sent as empty strings.
        request.setCurrentPage(String.valueOf(curturnPage));
        request.setType(requestType);
        request.setBrandId(brandId);
        request.setClassId(classId);
        request.setProductTypeId(productTypeId);
        request.setSearchName(searchName);
        showProgress();
        // The generation at send time; a response is applied only if no reset has happened since.
        final int seq = requestSeq;
        addSubscription(new InterfaceManager().getShopProductList(request, new ResultResponseListener<ShopProductResponse>() {
            @Override
            public void success(ShopProductResponse response, String count, String message, String data) {
                if (seq != requestSeq) return;
                closeProgress();
                // repStatus is checked again because onNewIntent may have changed it while the
                // request was running.
                if (!TextUtils.isEmpty(repStatus) && repStatus.equals("2")) {
                    //未开店
                    showEmptyView();
                    isLoadding = false;
                    if (mAutoLoadRecycler != null) {
                        mAutoLoadRecycler.refreshCompleted();
                    }
                    return;
                }
                hideEmptyView();
                // count is parsed as an integer before the list is filled.
                pageSize = Integer.valueOf(count);
                setListData(response);
                isLoadding = false;
                //重置自定义底部按钮刷新状态
                if (mAutoLoadRecycler != null) {
                    // A page of exactly 10 items means more may follow. For example, 7 items marks
                    // the list fully loaded and stops further load-more.
                    if (response.getDataList().size() == 10) {
                        mAutoLoadRecycler.setLoadAll(false);
                    } else {
                        mAutoLoadRecycler.setLoadAll(true);
                    }
                    mAutoLoadRecycler.refreshCompleted();
                }
            }

            @Override
            public void fialed(String code, String message, boolean isSystem) {
                if (seq != requestSeq) return;
                closeProgress();
                if (mAutoLoadRecycler == null) return;
                //重置自定义底部按钮刷新状态
                mAutoLoadRecycler.refreshCompleted();
                // On failure of page 0 the list is replaced by an error placeholder and
                // isEmptyPage is set, so scrolling won't try later pages. Later pages keep what is
                // shown.
                if (!TextUtils.isEmpty(repStatus) && repStatus.equals("2")) {
                    //未开店
                    showEmptyView();
                } else {
                    if (curturnPage == 0) {
                        objects.clear();
                        if (productAdapter != null) {
                            productAdapter.clear();
                        }
                        isEmptyPage = true;
                        objects.add(EmptyPage.getEroorInstance());
                        productAdapter.addAll(objects);
                    }
                }
                isLoadding = false;
                // Rolling back the page index makes the next load-more retry the same page. For
                // example, a failed page 3 returns curturnPage to 2, and the next scroll asks for
                // 3 again.
                if(curturnPage>0){
                    curturnPage--;
                }
            }
        }));
    }

    /**
     * Page 0 replaces the adapter contents while later pages append. The empty placeholder is
     * added only when page 0 returned no items, which also sets isEmptyPage to block load-more.
     */
    private void setListData(ShopProductResponse response) {
        objects.clear();
        if (curturnPage == 0) {
            productAdapter.clear();
        }
        objects.addAll(response.getDataList());
        if (response.getDataList().size() <= pageSize && curturnPage == 0 && objects.size() == 0) {
            isEmptyPage = true;
            objects.add(EmptyPage.getEmptyInstance());
        }
        productAdapter.addAll(objects);
        isLoadding = false;
        // A fresh first page is shown from its top.
        if (curturnPage == 0) {
            mAutoLoadRecycler.scrollTop();
        }
    }

    /**
     * Builds a dropdown menu anchored under the given view. Home, messages, cart and favourites
     * are shown; merchant info and share are hidden.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mechat_popwindow, null);
        RelativeLayout relaHome = contentView.findViewById(R.id.rela_home);
        RelativeLayout relaMessage = contentView.findViewById(R.id.rela_message);
        RelativeLayout relaShopcar = contentView.findViewById(R.id.rela_shopcar);
        RelativeLayout relaCollect = contentView.findViewById(R.id.rela_collect);

        RelativeLayout relaMechatinfo = contentView.findViewById(R.id.rela_mechatinfo);
        RelativeLayout relaSahre = contentView.findViewById(R.id.rela_sahre);

        relaMechatinfo.setVisibility(View.GONE);
        relaSahre.setVisibility(View.GONE);

        relaMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member type "3" without a bound phone goes to phone binding as a visitor. An
                // empty user id goes to login. A logged-in member without a phone goes to binding
                // with different flags. Only a bound user reaches messages, and only then is the
                // menu closed.
                String userId = UserSpreManager.getInstance().getUserId();
                String type = UserSpreManager.getInstance().getMemberType();
                boolean isBind = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                if (!isBind && type.equals("3")) {//游客
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        startActivity(intent);
                    } else {
                        if (!isBind) {
                            //会员未绑定mobile
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("isFromMain", true);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MessageActivity_.class);
                            startActivity(intent);
                            canclePopWindows();
                        }
                    }
                }
            }
        });
        relaHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainAndSetTabPosition(0);
                canclePopWindows();
            }
        });

        relaShopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "3" members must bind a phone before opening the cart; the menu stays open
                // in that case.
                boolean isVisitor = UserSpreManager.getInstance().getMemberType().equals("3");


                //游客需先绑定手机
                if (isVisitor) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                    intent.putExtra("nothome", true);
                    startActivity(intent);
                    canclePopWindows();
                }
            }
        });

        relaCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), CollectActivity_.class);
                startActivity(intent);
                canclePopWindows();
            }
        });
        relaMechatinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                canclePopWindows();
            }
        });
        relaSahre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                canclePopWindows();
            }
        });

        int width = Utils.dip2px(this.getActivity(), 115);
        int height = Utils.dip2px(this.getActivity(), 210);
        // 115 by 210 dp and focusable, so the popup takes key and outside-touch handling from the
        // activity while shown.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false keeps the popup's own touch handling, which dismisses it on an
                // outside tap.
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable dw2 = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        // This transparent drawable replaces the one set just above, so only the transparent
        // background takes effect.
        popupWindow.setBackgroundDrawable(dw2);
        // 显示在一个View视图下方
        int offset = Utils.dip2px(this.getActivity(), 35);
        // Shifts the menu 35 dp to the left of the anchor's left edge.
        popupWindow.showAsDropDown(view, -offset, 0);
    }

    private void canclePopWindows() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * 通知主页切换到指定的tab
     *
     * @param position
     */
    private void startMainAndSetTabPosition(final int position) {
        // After 100 ms a local broadcast tells the main screen which tab to show. Positions 0 to 4
        // map to a fragment name in the "curturnPage" extra; any other position sends the action
        // with no extra.
        mAutoLoadRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SetTab");
                switch (position) {
                    case 0:
                        intent.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intent.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intent.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intent.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intent.putExtra("curturnPage", "minefragment");
                        break;
                }
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a fade, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Adds spacing around grid cells based on the type of the item view being laid out.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            // Only half the gap is stored, so neighbouring cells in the two columns together give
            // the full gap. For example, a 10 px dimension gives 5 px on each side and 10 px
            // below.
            this.space = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Item cells get side and bottom gaps; the web view cell gets only a bottom gap; any
            // other view gets no offset.
            if (view instanceof ShoppingMallItemViewHold) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space * 2;
            } else if (view instanceof ShoppingMallWebviewViewHold) {
                outRect.bottom = space * 2;
            }
        }
    }

}
