/*
 * Feeds a RecyclerView with a mixed list of rows: a picture carousel, a sort menu, product cards,
 * an embedded web page and an empty or error placeholder. getItemViewType picks each row's view
 * type from the runtime class of its item, onCreateItemView builds a view for that code, and
 * onBindView configures it. The sort setters and the menu row share the sort flags, which the menu
 * reads again on each rebind that notifyItemChanged triggers. The web row shares isPptjError,
 * isLoadWebSuccess, canReload and menuPosition with its WebView callbacks, which can hide the page
 * or remove its row once loading finishes. The page URL is loaded only after a refreshing
 * clearCach has armed canReload.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.AliTaokeWebViewProxyActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.HomeBundleViewHold;
import com.syravo.xg.adapters.viewholder.HomeBundleViewHold_;
import com.syravo.xg.adapters.viewholder.HomeTaokeMenuViewHold;
import com.syravo.xg.adapters.viewholder.HomeTaokeMenuViewHold_;
import com.syravo.xg.adapters.viewholder.ShopEmptyVH_;
import com.syravo.xg.adapters.viewholder.WebviewVH;
import com.syravo.xg.adapters.viewholder.WebviewVH_;
import com.syravo.xg.adapters.viewholder.WeiTaobaoProductViewHold;
import com.syravo.xg.adapters.viewholder.WeiTaobaoProductViewHold_;
import com.syravo.xg.interfaces.HomeTaobaoListener;
import com.syravo.xg.interfaces.NeedSlidingAroundListener;
import com.syravo.xg.manager.H5IntenfaceManager;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.NoDataResquest;
import com.syravo.xg.network.models.responses.WeiTaoBaoProduct;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.ColorPointHintViewSmall;
import com.syravo.xg.views.widget.RecyclerViewFitWebSlidingView;

import java.util.ArrayList;
import java.util.List;

public class HomeTaobaokeProductAdapter extends BaseRecyclerAdapter<Object, View> {


    private HomeTaobaoListener homeTaobaoListener;
    /**
     * View-type codes. onCreateItemView switches on the literal values 0 to 4, so these numbers
     * and that switch must stay in step.
     */
    private int ITEM_TOPPIC = 0, ITEM_MENU = 1, ITEM_PRODUCTLIST = 2,ITEM_NODATA=3,ITEM_WEBVIEW=4;
    private Context context;
    private int screenWidth = 0;
    private int screeHeight = 0;
    /**
     * Only the second constructor sets the handler. Without it, the image-click hook and the
     * delayed resize script in onPageFinished never run.
     */
    private Handler handler;


    /**
     * Sort state for the menu row. It starts with composite selected, and the setters below keep
     * compositeSelect, salesSelect and hasCouponSelect mutually exclusive whenever one of them is
     * turned on.
     */
    boolean compositeSelect = true;
    boolean salesSelect = false;
    boolean hasCouponSelect = false;
    boolean salePriceSortDown = false;
    boolean priceResrt = true;

    /**
     * Only a refreshing clearCach sets this. The web row loads its URL once and clears it, so
     * later rebinds keep the page that is already loaded.
     */
    private boolean canReload=false;
    /**
     * Set by the web client's error callbacks, by the error-title check and by hideWebview.
     * Cleared by setData and by a refreshing clearCach. If it is set when a page finishes, the web
     * row is removed.
     */
    private boolean isPptjError=false;
    /**
     * Drops by one when onPageFinished removes the web row, so callers of getMenuPosition then see
     * the shifted index.
     */
    private int menuPosition=0;
    /**
     * Chooses the placeholder height. 0 gives screen height minus 150dp, 1 gives screen height
     * minus 50dp, and any other value leaves the layout size unchanged.
     */
    private int activityType=0;

    public int getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(int menuPosition) {
        this.menuPosition = menuPosition;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
    /**
     * Becomes true only when a page finishes with no error flag. It is reset by a refresh, by a
     * bind with no network, by a page that finishes with the error flag set, and by hideWebview.
     */
    private boolean isLoadWebSuccess=false;
    public HomeTaobaokeProductAdapter(HomeTaobaoListener homeTaobaoListener, int screenWidth, int screeHeight, Context context) {
        this.homeTaobaoListener=homeTaobaoListener;
        this.screenWidth = screenWidth;
        this.screeHeight = screeHeight;
        this.context = context;
    }

    public HomeTaobaokeProductAdapter(HomeTaobaoListener homeTaobaoListener, int screenWidth, int screeHeight, Context context,Handler handler) {
        this.homeTaobaoListener=homeTaobaoListener;
        this.screenWidth = screenWidth;
        this.screeHeight = screeHeight;
        this.context = context;
        this.handler=handler;
    }

    /**
     * Appends to the end and clears the error flag. With more than 10 rows in total it posts a
     * range insert at the old size: 8 rows plus 5 new ones inserts 5 rows at index 8. With 10 or
     * fewer rows it redraws everything.
     */
    public void setData(List<Object> listdata) {
        isPptjError=false;
        int start=list.size();
        list.addAll(listdata);
        if(list.size()>10){
            notifyItemRangeInserted(start,listdata.size());
        }else{
            notifyDataSetChanged();
        }

    }
    /**
     * The parameter named list shadows the field, so the current rows are reached through
     * this.list. A refresh wins over isSetData: it resets the web flags, arms canReload and
     * replaces every row. With isSetData alone, the leading maxCount+1 rows are kept only if at
     * least that many exist. Then the new items are added, or a single error or empty placeholder
     * if the list is empty. For example, with maxCount 2, ten current rows keep rows 0 to 2, while
     * two current rows keep none. With both flags false nothing changes.
     */
    public synchronized void clearCach(List<Object> list, boolean isReFresh, boolean isSetData,int maxCount,boolean isonError) {
        if (isReFresh) {
            canReload=true;
            isPptjError=false;
            isLoadWebSuccess=false;
            clearAndAddAllNotify(list);
        } else if (isSetData) {
            List<Object> list1 = new ArrayList<>();
            if (this.list.size() >= maxCount+1) {
                list1.addAll(this.list.subList(0, maxCount+1));
            }
            if (list.size() > 0) {
                list1.addAll(list);
            } else {
                if(isonError){
                    list1.add(NoDataResquest.getEroorInstance());
                }else {
                    list1.add(NoDataResquest.getEmptyInstance());
                }
            }
            clearAndAddAll(list1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions, null items and unhandled classes fall back to the base adapter's
        // view type. A String item is the web row's URL.
        if (list.size() > position&&position>=0) {
            Object object = getIndex(position);
            if (object == null) return super.getItemViewType(position);
            if (object instanceof HomeBundleList) {
                return ITEM_TOPPIC;
            } else if (object instanceof EmptyResquest) {
                return ITEM_MENU;
            }else if (object instanceof WeiTaoBaoProduct) {
                return ITEM_PRODUCTLIST;
            }else if (object instanceof String) {
                return ITEM_WEBVIEW;
            }else if (object instanceof NoDataResquest){
                return ITEM_NODATA;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // A view type outside 0 to 4 leaves view null, and null is returned.
        View view=null;
        switch (viewType) {
            case 0:
                view = HomeBundleViewHold_.build(parent.getContext());
                break;
            case 1:
                view = HomeTaokeMenuViewHold_.build(parent.getContext());
                break;
            case 2:
                view = WeiTaobaoProductViewHold_.build(parent.getContext());
                break;
            case 3:
                view = ShopEmptyVH_.build(parent.getContext());
                break;
            case 4:
                view = WebviewVH_.build(parent.getContext());
                break;
        }

        return view;
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (item instanceof HomeBundleList) {
            // The banner height is screenWidth / 2.7, truncated through its string form. 1080
            // gives "400.0", cut to "400". 1000 gives about 370.37, cut to "370".
            String lHeight = String.valueOf(screenWidth / 2.7);
            String health=lHeight;
            if(lHeight.indexOf(".")>0){
                health=lHeight.substring(0,lHeight.indexOf("."));
            }
            HomeBundleViewHold viewHold = (HomeBundleViewHold) view;
            viewHold.getRollPagerView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.valueOf(health)));
            viewHold.getRollPagerView().setPlayDelay(2000);
            viewHold.getRollPagerView().setAnimationDurtion(1000);
            // Every bind of the banner row creates a fresh pager adapter and hint view. Pages
            // change every 2000 ms with a 1000 ms animation.
            HomeNormalAdapter locopPagerAdapter=new HomeNormalAdapter(context,homeTaobaoListener);
            viewHold.getRollPagerView().setAdapter(locopPagerAdapter);
            ColorPointHintViewSmall hintView = new ColorPointHintViewSmall(context, Color.RED, Color.WHITE);
            viewHold.getRollPagerView().setHintView(hintView);
            locopPagerAdapter.setPicture(((HomeBundleList) item).getMlistBundle());
        } else if (item instanceof EmptyResquest) {
            HomeTaokeMenuViewHold menuVh = (HomeTaokeMenuViewHold) view;
            menuVh.bind(homeTaobaoListener, compositeSelect, salesSelect, hasCouponSelect,  salePriceSortDown,priceResrt);
        }else if(item instanceof NoDataResquest){
            NoDataResquest resquest=(NoDataResquest)item;
            // Sizing uses the screen size held by the view holder, and only activity types 0 and 1
            // change it.
            if(activityType==0){
                //首页
                ShopEmptyVH_ viewHold=(ShopEmptyVH_)view;
                RelativeLayout relaEmpty = viewHold.getRelaEmpty();
                ViewGroup.LayoutParams layoutParams = relaEmpty.getLayoutParams();
                layoutParams.width= viewHold.getScreeWidth();
                layoutParams.height=viewHold.getScreeHeight()-Utils.dip2px(context,150);
                relaEmpty.setLayoutParams(layoutParams);
            }else if(activityType==1){
                //主分类
                ShopEmptyVH_ viewHold=(ShopEmptyVH_)view;
                RelativeLayout relaEmpty = viewHold.getRelaEmpty();
                ViewGroup.LayoutParams layoutParams = relaEmpty.getLayoutParams();
                layoutParams.width= viewHold.getScreeWidth();
                layoutParams.height=viewHold.getScreeHeight()-Utils.dip2px(context,50);
                relaEmpty.setLayoutParams(layoutParams);
            }

            ShopEmptyVH_ viewHold=(ShopEmptyVH_)view;
            viewHold.getImageView().setImageResource(R.drawable.icon_empty_proudct);
            viewHold.bind("暂无商品");
            // Only a placeholder whose return code equals EmptyPage.RETURNCODE_FIALED shows the
            // tap-to-refresh text. A tap calls emptyRefresh if a listener exists. Any other code
            // hides the text.
            if(EmptyPage.RETURNCODE_FIALED.equals(resquest.getReturnCode())){
                viewHold.getTxtGoshopping().setText("点击刷新");
                viewHold.getTxtGoshopping().setVisibility(View.VISIBLE);
                viewHold.getTxtGoshopping().setOnClickListener((View v)->{
                    if(homeTaobaoListener!=null){
                        homeTaobaoListener.emptyRefresh();
                    }
                });
            }else{
                viewHold.getTxtGoshopping().setVisibility(View.GONE);
            }
        } else if (item instanceof WeiTaoBaoProduct) {
            WeiTaobaoProductViewHold productVh = (WeiTaobaoProductViewHold) view;
            productVh.bind((WeiTaoBaoProduct) item);
            // There is no null check here, so clicking a product row needs a non-null
            // homeTaobaoListener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeTaobaoListener.setOnItemClickListener((WeiTaoBaoProduct) item);
                }
            });
        }else if(item instanceof String){
            // Without a network the view is hidden and the method returns before any setup or
            // load. canReload is left as it was, so a later bind with a network can still load the
            // page.
            if(!NetUtil.getIsHasNetWorkState(MyApplication.getInstance().getApplicationContext())){
                ((WebviewVH)view).getWebView().setVisibility(View.GONE);
                isLoadWebSuccess=false;
                return;
            }
            WebviewVH webviewVH = (WebviewVH) view;
            webviewVH.getWebView().setVisibility(View.VISIBLE);
            webviewVH.getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE,null);

            WebSettings webSettings= webviewVH.getWebView().getSettings();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 2: compatibility mode, passive mixed content only
                webSettings.setMixedContentMode(2);
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSavePassword(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // Keeps the default user agent and appends a platform marker, the SDK level and the
            // app version from Tool.getAppVersion.
            webSettings.setUserAgentString(webviewVH.getWebView().getSettings().getUserAgentString() + "    syravo/android/" + Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(context, true));
            //设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // The bridge is exposed to page scripts as H5PluginManager, the name the resize script
            // below calls. The cast throws ClassCastException unless context is a BaseActivity.
            webviewVH.getWebView().addJavascriptInterface(new H5PluginManager((BaseActivity) context,needSlidingAroundListener,webviewVH.getWebView()), "H5PluginManager");
            webviewVH.getWebView().setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // The method always returns true, so the embedded view never navigates by
                    // itself. A URL containing either keyword opens the proxy activity with fixed
                    // page and open types. Every other URL, including null, opens WebActivity_
                    // with an empty title.
                    if(url !=null&&(url.contains("taobao")||url.contains("tmall"))){
                        Intent intent=new Intent(context,AliTaokeWebViewProxyActivity_.class);
                        intent.putExtra("taobaoke_page_type","5");
                        intent.putExtra("taobaoke_url",url);
                        intent.putExtra("taobaoke_open_type","3");
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, WebActivity_.class);
                        intent.putExtra("ActionbarTitle", ""); // 标题
                        intent.putExtra("URL", url); // web的网址
                        context.startActivity(intent);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    // A null title skips the check. A title equal to either error-page text, or
                    // containing "rror" (which matches both "Error" and "error"), hides the view;
                    // any other title shows it.
                    String title = webView.getTitle();
                    if (null == title) {
                        return;
                    }
                    if (title.equals("网页无法打开") ||  title.contains("rror") || title.equals("找不到网页")){
                        webView.setVisibility(View.GONE);
                    }else{
                        webView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    if(handler!=null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                H5PluginManager.addImageClickListner(webView);
                            }
                        }, 500);
                    }
                    // indexOf finds the first row equal to the URL string. If the error flag is
                    // set and that row is still present, it is removed and menuPosition shifts
                    // down with it.
                    int index=list.indexOf(item);
                    if(isPptjError&&index>=0){
                        menuPosition-=1;
                        list.remove(index);
                        notifyItemRemoved(index);
                    }
                    LogUtil.E("statusCode", "statusCode finish"+isPptjError);
                    // On success the view is shown. If a handler exists, after 1000 ms the page is
                    // asked to pass its body height to H5PluginManager.resize.
                    if(!isPptjError){
                        isLoadWebSuccess=true;
                        ((WebviewVH)view).getWebView().setVisibility(View.VISIBLE);
                        if(handler!=null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((WebviewVH)view).getWebView().loadUrl("javascript:H5PluginManager.resize(document.body.getBoundingClientRect().height)");
                                }
                            },1000);
                        }
                    }else {
                        isLoadWebSuccess=false;
                        ((WebviewVH)view).getWebView().setVisibility(View.GONE);
                    }
                }
                    /* 处理https请求 */
                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // An SSL error cancels the load instead of proceeding.
                        sslErrorHandler.cancel();
                    }


                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // This older callback sets the flag only below API 23. From API 23 on, the
                        // request-based variant below sets it instead.
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        //6.0以下执行
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            return;
                        }
                        isPptjError=true;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        //6.0以上执行
                        super.onReceivedError(view, request, error);
                        // Every failing request is logged, but only a main-frame failure sets the
                        // error flag, so failed sub-resources leave the page visible.
                        if (error!=null) {
                            LogUtil.E("TaobaoOnReceivedError", "onReceivedError" + error.getErrorCode() + "despon" + error.getDescription());
                        }
                        if(request.isForMainFrame()){
                            isPptjError=true;
                        }

                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        int statusCode = errorResponse.getStatusCode();
                        // Only a 403 or 404 on the main frame counts as an error. Other status
                        // codes and sub-resource responses are ignored.
                        if(request.isForMainFrame()) {
                            if (statusCode == 403 || statusCode == 404) {
                                isPptjError=true;
                                LogUtil.E("statusCode", "statusCode" + statusCode);
                            }
                        }
                    }

            });
            webviewVH.getWebView().setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    // Uses the same title test as onPageStarted, but also sets the error flag, so
                    // onPageFinished will then remove the row.
                    if (s.equals("网页无法打开") ||  s.contains("rror") || s.equals("找不到网页")){
                        ((WebviewVH)view).getWebView().setVisibility(View.GONE);
                        isPptjError=true;
                    }
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    // Progress above 99 means the page is fully loaded. Only then, and with no
                    // error, does sendH5data push the user data; this can happen on each load that
                    // reaches 100.
                    if(i>99&&!isPptjError){
                        sendH5data(((WebviewVH)view).getWebView());
                    }

                }
            });
            // Reads the member id from the cached login response and appends sys and memberId
            // after a "?". canReload is cleared so later rebinds do not reload.
            if(canReload) {
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                webviewVH.getWebView().loadUrl(((String) item).toString() + "?sys=" + "android" + "&memberId=" + memberId);
                canReload=false;
            }
        }
    }

    /**
     * Passed to each H5PluginManager. "1" turns sliding-around on for a
     * RecyclerViewFitWebSlidingView, any other value turns it off, and other view classes are
     * ignored. hideWebview marks the page failed and hides the view it is given, which may be
     * null.
     */
    NeedSlidingAroundListener needSlidingAroundListener=new NeedSlidingAroundListener() {
        @Override
        public void needSlidingAroundListener(String need, View recyclerView) {
            if(recyclerView instanceof RecyclerViewFitWebSlidingView){
                RecyclerViewFitWebSlidingView recyclerViewFitParentViewPage=(RecyclerViewFitWebSlidingView)recyclerView;
                if("1".equals(need)) {
                    recyclerViewFitParentViewPage.setNeedSlidingAround(true);
                }else {
                    recyclerViewFitParentViewPage.setNeedSlidingAround(false);
                }
            }
        }

        @Override
        public void hideWebview(View webView) {
            isLoadWebSuccess=false;
            isPptjError=true;
            if(webView!=null){
                webView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Turning composite on clears sales and coupon and resets the price sort; turning it off
     * clears only this flag. position should be the menu row, so the rebind passes the new flags
     * to it.
     */
    public void setCompositeSelect(boolean compositeSelect,int position) {
        if (compositeSelect) {
            hasCouponSelect = false;
            salesSelect = false;
            this.priceResrt = true;
        }
        this.compositeSelect = compositeSelect;
        notifyItemChanged(position);
    }

    /**
     * Turning sales on clears composite and coupon and resets the price sort; turning it off
     * changes nothing else.
     */
    public void setSalesSelect(boolean salesSelect,int position) {
        if (salesSelect) {
            this.compositeSelect = false;
            hasCouponSelect = false;
            this.priceResrt = true;
        }
        this.salesSelect = salesSelect;
        notifyItemChanged(position);
    }

    /**
     * Turning coupon on clears composite and sales and resets the price sort; turning it off
     * changes nothing else.
     */
    public void setHasCouponSelect(boolean hasCouponSelect,int position) {
        if (hasCouponSelect) {
            this.compositeSelect = false;
            this.salesSelect = false;
            this.priceResrt = true;
        }
        this.hasCouponSelect = hasCouponSelect;
        notifyItemChanged(position);
    }

    /**
     * Any price-sort choice, in either direction, clears the other three selections and priceResrt
     * before storing the direction.
     */
    public void setSalePriceSortDown(boolean salePriceSortDown,int position) {
        this.compositeSelect = false;
        this.hasCouponSelect = false;
        this.salesSelect = false;
        this.priceResrt = false;
        this.salePriceSortDown = salePriceSortDown;
        notifyItemChanged(position);
    }

    /**
     * Changes only priceResrt and leaves the other selections as they are.
     */
    public void setPriceResert(boolean priceResrt,int position) {
        this.priceResrt = priceResrt;
        notifyItemChanged(position);
    }

    public boolean isLoadWebSuccess() {
        return isLoadWebSuccess;
    }

    public void setLoadWebSuccess(boolean loadWebSuccess) {
        isLoadWebSuccess = loadWebSuccess;
    }

    //向h5页面传一些参数
    private void sendH5data(WebView webView) {
        // Builds a javascript URL with H5IntenfaceManager.getMemberId from the stored user id and
        // token, passing "Android" for both platform arguments, and loads it into the page.
        String memberId = UserSpreManager.getInstance().getUserId();
        String token = UserSpreManager.getInstance().getToken();
        webView.loadUrl(H5IntenfaceManager.getMemberId(memberId,token,"Android","Android"));
}
}
