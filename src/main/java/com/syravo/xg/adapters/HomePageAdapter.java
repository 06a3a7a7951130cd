/*
 * Backs a home-screen RecyclerView whose rows are a mixed list of model objects, picking each
 * row's layout and binding logic from the runtime class of its model and, for decorate modules,
 * from the module type string. Two rows host embedded WebViews whose load errors, one-shot reload
 * flags and resize callbacks are tracked in adapter fields shared across binds. The seckill,
 * navigation and recommended-menu rows each build nested adapters, tab views or scroll listeners,
 * cache them in fields, and reuse them on later binds instead of rebuilding. Callers feed and
 * change the list through setData, updateProduct and the targeted update methods, while user
 * actions are forwarded to the HomeAdapterListener. A periodic caller drives the
 * seckill-and-new-user countdown through setCurturnTimePlu.
 */
package com.syravo.xg.adapters;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.google.android.material.tabs.TabLayout;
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
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold_;
import com.syravo.xg.adapters.viewholder.HomeBulletinViewHold;
import com.syravo.xg.adapters.viewholder.HomeBulletinViewHold_;
import com.syravo.xg.adapters.viewholder.HomeCustomListViewHold;
import com.syravo.xg.adapters.viewholder.HomeCustomListViewHold_;
import com.syravo.xg.adapters.viewholder.HomeFloorViewHold;
import com.syravo.xg.adapters.viewholder.HomeFloorViewHold_;
import com.syravo.xg.adapters.viewholder.HomePopularBrandViewHold;
import com.syravo.xg.adapters.viewholder.HomePopularBrandViewHold_;
import com.syravo.xg.adapters.viewholder.SeeMoreViewHold;
import com.syravo.xg.adapters.viewholder.SeeMoreViewHold_;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.interfaces.SimpleBitmapTarget;
import com.syravo.xg.interfaces.WebviewInterfaceLister;
import com.syravo.xg.manager.H5IntenfaceManager;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CopyAdinfoModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.DecorateModuleNavigationModel;
import com.syravo.xg.models.DecorateModuleSeckillModel;
import com.syravo.xg.models.DecorateModuleSeckillProductInfoModel;
import com.syravo.xg.models.DecorateModuleSeckillTimeModel;
import com.syravo.xg.models.DecorateModuleSkillAndNewPeopleModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.HomeBundleList;
import com.syravo.xg.models.HomeSeeMoreView;
import com.syravo.xg.models.HomeXsqgAdModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.models.RecycleScrollEntity;
import com.syravo.xg.models.ThemePavilionModel;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.RecyclerViewScrollBar;
import com.syravo.xg.views.horizontalScrollRecycle.HorizontalScrollInsideRecycleView;
import com.syravo.xg.views.widget.DrawPathView;
import com.syravo.xg.views.widget.RecyclerViewFitWebSlidingView;
import com.syravo.xg.views.widget.RecyclerViewFitWebView;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Rows must come in through the constructor, setData or updateProduct. getItemViewType and
 * onBindViewHolder both read mListObject by position and cast on the same instanceof checks, so
 * the two methods must stay in step whenever a row class or module type is added.
 */
public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType, each with its own case in onCreateViewHolder.
     * GROUP_TEMAI is 0x0f, which is 15, so it does not collide with 1 to 14 or with ITEM_NULL at
     * 1001.
     */
    public static final int ITEM_NULL = 1001;
    public static final int ITEM_BUNDLE = 1;
    public static final int ITEM_CATALOG = 2;
    public static final int ITEM_CRAZYBUY = 3;
    public static final int ITEM_PPTJ = 4;
    public static final int ITEM_DISCOUNT = 5;
    public static final int ITEM_NAVIGATION = 6;//楼层菜单
    public static final int ITEM_SECKILL = 7;//秒杀栏
    public static final int ITEM_IMAGE = 8;//图片栏
    public static final int ITEM_BULLETIN = 9;//公告栏
    public static final int ITEM_FLOOR = 10;
    public static final int ITEM_POPULAR_BRAND = 11;
    public static final int SPECIAL_RECOMMENDED_MENU = 12;
    public static final int ITEM_EMPTY = 13;
    public static final int ITEM_SEE_MORE = 14;
    public static final int GROUP_TEMAI = 0x0f;

    /**
     * The constructor casts the given BaseActivity to MainActivity, so passing any other activity
     * type fails with a ClassCastException when the adapter is created.
     */
    private MainActivity mContext;
    /**
     * The adapter's own list of rows. The constructor copies the caller's list into it with
     * addAll, so later changes to the caller's list do not reach the adapter. The list mixes many
     * unrelated model classes.
     */
    private List<Object> mListObject = new ArrayList<>();
    private int screeWidth = 0;
    /**
     * One-shot flags that allow the theme web row (canReload) and the new-user web row
     * (canReloadNewuser) to call loadUrl on their next bind. Each bind resets its own flag after
     * loading, so rebinding for scrolling does not reload the page.
     */
    private boolean canReload = false, canReloadNewuser = false;
    /**
     * hidePPTJhide controls whether the theme row's relaPPJ container is shown.
     * isOnlyUpdatePPTJhide makes the next theme-row bind only apply that visibility and skip all
     * WebView setup.
     */
    private boolean hidePPTJhide = false;
    private boolean isOnlyUpdatePPTJhide = false;
    private HomeAdapterListener homeAdapterListener;
    /**
     * Error flags set by the WebView callbacks for the catalog and theme rows. setData clears both
     * before adding rows, and onPageFinished reads them to decide whether to remove the row.
     */
    private boolean isMainCategoryError = false;
    private boolean isPptjError = false;
    /**
     * Reports whether the catalog WebView's last page finished without an error. Each catalog bind
     * sets it back to true, and a failed or empty-URL finish sets it to false.
     */
    private boolean isLoadMainCategoryResponseWebSuccess = true;

    /**
     * Adapter position of the last bound seckill row. It is passed to notifyItemChanged when a
     * time slot is clicked or selectSeckillTime runs.
     */
    private int seckillItemPostion;
    private HomeSeckillTimeAdapter homeSeckillTimeAdapter;
    /**
     * Index of the selected seckill time slot. -1 means none has been chosen yet, and the next
     * seckill bind then picks one from the slot times. clearCach resets it to -1.
     */
    private int selectSeckillPosition = -1;
    private DecorateModuleSeckillTimeModel seckillTimeModel;

    private HomeSeckillProductAdapter homeSeckillProductAdapter;
    /**
     * Product list shared with homeSeckillProductAdapter. setSeckillProducts, clearSeckillProducts
     * and clearCach change it.
     */
    private List<DecorateModuleSeckillProductInfoModel> seckillProductInfoModelsAdapterData;

    private HomeNavigationAdapter homeNavigationAdapter;
    /**
     * Saved scroll positions and offsets of the nested navigation and seckill product lists. They
     * are restored when those rows are rebound or rebuilt, and clearCach drops them.
     */
    private RecycleScrollEntity navigationRecycleScrollEntity;
    private RecycleScrollEntity seckillRecycleScrollEntity;

    /**
     * Tab index that setupTabLayout selects when fromOut is set. updateTableItem sets it.
     */
    private int selectTabposition = 0;
    private Handler handler;
    private OnBannerListener onBannerListener;

    /**
     * True when the tab selection was requested by the caller through updateTableItem rather than
     * by a tap. setupTabLayout selects the stored tab while it is true, and the tab listener
     * passes it to specialRecommendedMenuClick and then clears it.
     */
    boolean fromOut = false;

    /**
     * Position of the visible seckill-and-new-user row, or -1 when that row is hidden or not yet
     * bound. The countdown and update methods only act when it is in range.
     */
    private int positionSkillAndNewUser = -1;//秒杀与新用户专享下标
    /**
     * Passed to HomeFloorViewHold.bind. It is true for the first bind after a reset or after
     * updateSkillAndNewUser, and turns false once that bind has happened.
     */
    private boolean isNetLoadSkillAndNewUser = true;
    /**
     * SystemClock.elapsedRealtime value at the last countdown tick. -1 stops setCurturnTimePlu
     * from doing anything.
     */
    private long currentTimeFromSystemClock = -1;
    /**
     * Monitor held by setData, updateProduct and getProductTopPosition while they read or replace
     * mListObject.
     */
    private final Object lock=new Object();
    /**
     * Only stores references and copies the rows. No notify call is made, because the adapter is
     * not yet attached to a RecyclerView.
     */
    public HomePageAdapter(BaseActivity context, List<Object> objects, int screeWidth, HomeAdapterListener homeAdapterListener, Handler handler, OnBannerListener onBannerListener) {
        this.mContext = (MainActivity) context;
        this.mListObject.addAll(objects);
        this.screeWidth = screeWidth;
        this.homeAdapterListener = homeAdapterListener;
        this.handler=handler;
        this.onBannerListener=onBannerListener;
    }

    /**
     * Arms both web rows to load their URLs on their next bind.
     */
    public void setCanReload(boolean canReload) {

        this.canReload = canReload;

        canReloadNewuser = canReload;
    }

    /**
     * The banner list is found only when it is the first row. An empty list or any other first row
     * gives null.
     */
    public HomeBundleList getBundleList() {
        if (mListObject.size() > 0 && mListObject.get(0) instanceof HomeBundleList) {
            return (HomeBundleList) mListObject.get(0);
        } else {
            return null;
        }
    }

    public void setHidePPTJhide(boolean hidePPTJhide) {
        this.hidePPTJhide = hidePPTJhide;
    }

    /**
     * Rebinds only the first ThemePavilionModel row found. The flag set here makes that bind just
     * toggle relaPPJ and leave the loaded page as it is.
     */
    public synchronized void updatePPThide() {
        isOnlyUpdatePPTJhide = true;
        for (int i = 0; i < mListObject.size(); i++) {
            if (mListObject.get(i) instanceof ThemePavilionModel) {
                notifyItemChanged(i,"1");
                break;
            }
        }
    }

    /**
     * Appends rows and never replaces them. The error flags are cleared first so that a fresh web
     * row is not removed at once because of an earlier failure.
     */
    public synchronized void setData(List<Object> objects) {
        synchronized (lock) {
            isPptjError = false;
            isMainCategoryError = false;
            int sizeBefore = mListObject.size();
            mListObject.addAll(objects);
            // A full refresh is used when the list was empty or has at most nine rows in total.
            // Otherwise only the appended range is announced. Example: 20 rows before and 5 added
            // gives 25 rows, so notifyItemRangeInserted(20, 5) runs.
            if (sizeBefore == 0 || mListObject.size() <= 9) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(mListObject.size() - objects.size(), objects.size());
            }
        }
    }

    /**
     * Inflates or builds the view for each type id. Types whose view classes are built with
     * build(mContext) are wrapped in an anonymous ViewHolder, and the bind step casts
     * holder.itemView back to that view class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_BUNDLE:
                View viewBundle = LayoutInflater.from(mContext).inflate(R.layout.adapter_mybundle, parent, false);
                return new ViewHoldBundle(viewBundle);
            case ITEM_CATALOG:
                View viewCatalog = LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_catalog, parent, false);
                return new ViewHoldCatalog(viewCatalog);
            case ITEM_CRAZYBUY:
                View viewCrazy = LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_home_crazy, parent, false);
                return new ViewHoldCrazy(viewCrazy);
            case ITEM_PPTJ:
                View viewPPTJ = LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_home_pptj, parent, false);
                return new ViewHoldPPTJ(viewPPTJ);

            case ITEM_DISCOUNT:
                return new RecyclerView.ViewHolder(HomeCustomListViewHold_.build(mContext)) {
                };

            case ITEM_NAVIGATION://首页楼层菜单
                View viewNavigation = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_navigation, parent, false);
                return new ViewHoldNavigation(viewNavigation);

            case ITEM_SECKILL://首页秒杀
                View viewSeckill = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_seckill, parent, false);
                return new ViewHoldSeckill(viewSeckill);

            case ITEM_IMAGE://图片栏
                View viewImageModule = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_decorate, parent, false);
                return new ViewHoldImageModule(viewImageModule);
            case ITEM_BULLETIN://公告栏目
                return new RecyclerView.ViewHolder(HomeBulletinViewHold_.build(mContext)) {
                };
            case ITEM_FLOOR:
                return new RecyclerView.ViewHolder(HomeFloorViewHold_.build(mContext)) {
                };
            case ITEM_POPULAR_BRAND:
                return new RecyclerView.ViewHolder(HomePopularBrandViewHold_.build(mContext)) {
                };
            case SPECIAL_RECOMMENDED_MENU:
                return new SpecialRecommendedMenuViewhold(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_special_recommended_menu, parent, false));
            case ITEM_EMPTY:
                return new RecyclerView.ViewHolder(EmptyViewHold_.build(mContext)) {
                };
            case ITEM_SEE_MORE:
                return new RecyclerView.ViewHolder(SeeMoreViewHold_.build(mContext)) {
                };
            case ITEM_NULL:
                View viewnull = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_null, parent, false);
                return new ViewHoldNull(viewnull);
            case GROUP_TEMAI:
                return new RecyclerView.ViewHolder(HomeBrandViewHold_.build(mContext)) {
                };
            default:
                break;

        }
        // Every id that getItemViewType can return has a case above, so this null is only reached
        // for a view type that getItemViewType does not produce.
        return null;
    }

    /**
     * Dispatches on the runtime class of the row model. For DecorateModuleListModel it dispatches
     * again on getModuleType, matching the type ids chosen in getItemViewType so that the holder
     * casts hold.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final Object object = mListObject.get(position);
        if (object instanceof HomeBundleList) {

            // Banner height is the screen width divided by 2.7, with the decimal part cut off
            // through its string form. Example: 1080 / 2.7 gives "400.0", which becomes "400". For
            // 1000 the value "370.37..." becomes "370".
            String bannerHeight = String.valueOf(screeWidth / 2.7);
            if (bannerHeight.indexOf(".") > 0) {
                bannerHeight = bannerHeight.substring(0, bannerHeight.indexOf("."));
            }

            ViewHoldBundle viewHoldBundle = (ViewHoldBundle) holder;
            viewHoldBundle.bannerUtil.setOnBannerListener(onBannerListener);
            viewHoldBundle.bannerUtil.setBannerHeight(Integer.valueOf(bannerHeight));
            viewHoldBundle.bannerUtil.setIndicatorGravity(BannerConfig.CENTER);
            List<BundlePictureResponse> mlistBundle = ((HomeBundleList) object).getMlistBundle();
            List<BaseObjectBanner> mobjListBanner = new ArrayList<>();
            // Each picture response is copied into a CopyAdinfoModel, so that the banner receives
            // BaseObjectBanner items. The banner is restarted on every bind.
            for (BundlePictureResponse bundlePictureResponse : mlistBundle) {
                CopyAdinfoModel copyAdinfoModel = new CopyAdinfoModel();
                copyAdinfoModel.copy(bundlePictureResponse);
                mobjListBanner.add(copyAdinfoModel);
            }
            viewHoldBundle.bannerUtil.startBanner(mobjListBanner);
        } else if (object instanceof MainCategoryResponse) {
            // With no network the WebView is hidden and none of the settings, clients or URL
            // loading below are applied during this bind.
            if (!NetUtil.getIsHasNetWorkState(MyApplication.getInstance().getApplicationContext())) {
                ((ViewHoldCatalog) holder).newUserWebview.setVisibility(View.GONE);
                return;
            }
            ((ViewHoldCatalog) holder).newUserWebview.setVisibility(View.VISIBLE);
            // Reset to success on every bind. The page callbacks below set it to false only if
            // loading fails.
            isLoadMainCategoryResponseWebSuccess = true;

            WebSettings webSettings = ((ViewHoldCatalog) holder).newUserWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8"); // 设置网页编码
            webSettings.setLoadsImagesAutomatically(true); // 加载图片
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setSavePassword(false); // 保存密码
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版格式
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true); // 使用缩放
            webSettings.setSupportMultipleWindows(true); // 多窗口
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(2);
            }
            webSettings.setCacheMode(1);
            // Appends the SDK level and the app version to the WebView's existing user-agent
            // string. Because it reads the current string first, each bind on a reused holder
            // appends the suffix again.
            webSettings.setUserAgentString(((ViewHoldCatalog) holder).newUserWebview.getSettings().getUserAgentString() + "    syravo/android/" + android.os.Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(mContext, true));
            ((ViewHoldCatalog) holder).newUserWebview.addJavascriptInterface(new H5PluginManager(mContext, myScrollerLister, ((ViewHoldCatalog) holder).newUserWebview), "H5PluginManager");
            ((ViewHoldCatalog) holder).newUserWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Navigation inside the embedded page opens a separate WebActivity instead.
                    // The page's own URL, rebuilt here with the same query string used by the
                    // loader below, is excluded. When getNewUserEnjoyPic is empty, no activity is
                    // opened.
                    String memberId = UserSpreManager.getInstance().getUserId();
                    if (!TextUtils.isEmpty(((MainCategoryResponse) object).getNewUserEnjoyPic()) && (!TextUtils.equals(url, ((MainCategoryResponse) object).getNewUserEnjoyPic() + "?sys=android&memberId=" + memberId))) {
                        Intent intent = new Intent(mContext, WebActivity_.class);
                        intent.putExtra("ActionbarTitle", "");
                        // Adds type=2 with "&" when the URL already has a query and with "?"
                        // otherwise. Example: "page?id=1" becomes "page?id=1&type=2" and "page"
                        // becomes "page?type=2".
                        intent.putExtra("URL", url + (url.contains("?") ? "&" : "?") + "type=2");
                        mContext.startActivity(intent);
                    }
                    // Always returns true, so the embedded WebView itself never navigates away
                    // from the page loaded by the adapter.
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    // The title may still be null this early in loading. In that case visibility
                    // is left unchanged.
                    if (null == webView) {
                        return;
                    }
                    if (null == webView.getTitle()) {
                        return;
                    }
                    String title = webView.getTitle();
                    // The WebView is hidden when the title is one of the two fixed error-page
                    // titles listed, or contains "rror". Any other title shows it.
                    if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                        webView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After 500 ms H5PluginManager adds its image click handling to the finished
                    // page. This only happens when a Handler was passed to the constructor.
                    if (handler!=null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                H5PluginManager.addImageClickListner(view);
                            }
                        },500);
                    }
                    // If a catalog page failed, its row is removed from the list for good. The
                    // type check stops this from removing some other row that has moved into the
                    // same position.
                    if (isMainCategoryError) {
                        // The row's position now: rows may have moved or gone since the bind.
                        int rowPosition = holder.getAdapterPosition();
                        if (rowPosition != RecyclerView.NO_POSITION && mListObject.get(rowPosition) instanceof MainCategoryResponse) {
                            mListObject.remove(rowPosition);
                            notifyItemRemoved(rowPosition);
                        }
                    }
                    // A successful finish asks the page, one second later, to report its body
                    // height back through the H5PluginManager bridge so that the WebView can be
                    // resized.
                    if (!isMainCategoryError && !TextUtils.isEmpty(url)) {
                        ((ViewHoldCatalog) holder).newUserWebview.setVisibility(View.VISIBLE);
                        isLoadMainCategoryResponseWebSuccess = true;
                        if (handler!=null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((ViewHoldCatalog) holder).newUserWebview.loadUrl("javascript:H5PluginManager.resize(document.body.getBoundingClientRect().height)");
                                }
                            },1000);
                        }
                    } else {
                        // Reached when an error was recorded or the finished URL is empty.
                        isLoadMainCategoryResponseWebSuccess = false;
                        ((ViewHoldCatalog) holder).newUserWebview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Pages with certificate errors are not loaded, because the request is
                    // cancelled.
                    sslErrorHandler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // On API 23 and above the request-based onReceivedError below handles errors.
                    // This older overload only sets the flag on earlier versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    isMainCategoryError = true;
                }

                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    // Only main-frame failures count. A failing sub-resource such as an image does
                    // not mark the row as broken.
                    if (request.isForMainFrame()) {
                        isMainCategoryError = true;
                    }
                }

                @Override
                @TargetApi(android.os.Build.VERSION_CODES.M)
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();
                    // Only 403 and 404 responses for the main frame mark the page as failed. Other
                    // status codes leave the flag as it is.
                    if (request.isForMainFrame()
                            && (statusCode == 403 || statusCode == 404)) {
                        isMainCategoryError = true;
                        LogUtil.E("statusCode", "statusCode" + statusCode);
                    }
                }
            });
            ((ViewHoldCatalog) holder).newUserWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    // Uses the same title test as onPageStarted, but records an error instead of
                    // changing visibility.
                    if (s.equals("网页无法打开") || s.contains("rror") || s.equals("找不到网页")) {
                        isMainCategoryError = true;
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // At progress 100, and when no error is recorded and the view has a URL, the
                    // user id and token are pushed to the page through sendH5data.
                    if (newProgress > 99) {
                        if (!isMainCategoryError) {
                            if (!TextUtils.isEmpty(view.getUrl())) {
                                sendH5data(((ViewHoldCatalog) holder).newUserWebview);
                            }
                        }
                    }
                }
            });
            // The URL is loaded only when the one-shot flag is armed by setCanReload or the
            // bridge's setBottomHeight, and only when a URL exists. The flag is cleared only after
            // a load, so an empty URL leaves it armed.
            if (canReloadNewuser) {
                if (!TextUtils.isEmpty(((MainCategoryResponse) object).getNewUserEnjoyPic())) {
                    String memberId = UserSpreManager.getInstance().getUserId();
                    ((ViewHoldCatalog) holder).newUserWebview.loadUrl(((MainCategoryResponse) object).getNewUserEnjoyPic() + "?sys=android&memberId=" + memberId);
                    canReloadNewuser = false;
                }
            }
        } else if (object instanceof HomeXsqgAdModel) {
            // Each of the four images is loaded only when its map is present. The click handlers
            // below are attached whether or not their image was loaded.
            if (((HomeXsqgAdModel) object).getLimitedSpikeMap() != null) {
                ImageLoader.loadImage(((HomeXsqgAdModel) object).getLimitedSpikeMap().getLimitedSpikePic(), ((ViewHoldCrazy) holder).imgLeft);
            }
            if (((HomeXsqgAdModel) object).getExplosionMap() != null) {
                ImageLoader.loadImage(((HomeXsqgAdModel) object).getExplosionMap().getExplosionPic(), ((ViewHoldCrazy) holder).imgRightTop);
            }
            if (((HomeXsqgAdModel) object).getAdClearanceMap() != null) {
                ImageLoader.loadImage(((HomeXsqgAdModel) object).getAdClearanceMap().getPic(), ((ViewHoldCrazy) holder).imgRightLeft);
            }
            if (((HomeXsqgAdModel) object).getAdIntegralMallList() != null) {
                ImageLoader.loadImage(((HomeXsqgAdModel) object).getAdIntegralMallList().getPic(), ((ViewHoldCrazy) holder).imgRightRight);
            }
            ((ViewHoldCrazy) holder).imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handlers capture the row's model at bind time and pass it unchanged to
                    // the listener. A null listener makes a click do nothing.
                    if (null == homeAdapterListener) {
                        return;
                    }
                    homeAdapterListener.setOnSecKillListener((HomeXsqgAdModel) object);
                }
            });
            ((ViewHoldCrazy) holder).imgRightTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == homeAdapterListener) {
                        return;
                    }
                    homeAdapterListener.setSingleBKListener((HomeXsqgAdModel) object);
                }
            });
            ((ViewHoldCrazy) holder).imgRightLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == homeAdapterListener) {
                        return;
                    }
                    homeAdapterListener.setADOneListener((HomeXsqgAdModel) object);
                }
            });
            ((ViewHoldCrazy) holder).imgRightRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == homeAdapterListener) {
                        return;
                    }
                    homeAdapterListener.setADSecondListener((HomeXsqgAdModel) object);
                }
            });
        } else if (object instanceof ThemePavilionModel) {
            // A visibility-only rebind requested by updatePPThide. It clears its own flag, so the
            // next ordinary bind runs the full setup again.
            if (isOnlyUpdatePPTJhide) {
                if (hidePPTJhide) {
                    ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.GONE);
                } else {
                    ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.VISIBLE);
                }
                isOnlyUpdatePPTJhide = false;
                return;
            }
            // Offline the WebView is hidden, but the surrounding container still follows
            // hidePPTJhide.
            if (!NetUtil.getIsHasNetWorkState(MyApplication.getInstance().getApplicationContext())) {
                ((ViewHoldPPTJ) holder).mWebView.setVisibility(View.GONE);
                if (hidePPTJhide) {
                    ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.GONE);
                } else {
                    ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.VISIBLE);
                }
                return;
            }
            ((ViewHoldPPTJ) holder).mWebView.setVisibility(View.VISIBLE);

            // Uses the same WebView settings as the catalog row.
            WebSettings webSettings = ((ViewHoldPPTJ) holder).mWebView.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(2);
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8"); // 设置网页编码
            webSettings.setLoadsImagesAutomatically(true); // 加载图片
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setSavePassword(false); // 保存密码
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置排版格式
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true); // 使用缩放
            webSettings.setSupportMultipleWindows(true); // 多窗口
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // As in the catalog row, the suffix is appended to whatever user-agent string the
            // holder's WebView already has.
            webSettings.setUserAgentString(((ViewHoldPPTJ) holder).mWebView.getSettings().getUserAgentString() + "    syravo/android/" + android.os.Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(mContext, true));
            webSettings.setCacheMode(1);
            ((ViewHoldPPTJ) holder).mWebView.addJavascriptInterface(new H5PluginManager(mContext), "H5PluginManager");
            ((ViewHoldPPTJ) holder).mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Unlike the catalog row, every navigation, including the page's own URL,
                    // opens a WebActivity with the URL unchanged, and the embedded view stays
                    // where it is.
                    Intent intent = new Intent(mContext, WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", url);
                    mContext.startActivity(intent);
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    // There is no null check on webView here before getTitle is called. Only a
                    // null title makes the method return early.
                    String title = webView.getTitle();
                    if (null == title) {
                        return;
                    }
                    if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                        webView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A failed theme page removes its row, with the same current-position and type
                    // check as the catalog row.
                    if (isPptjError) {
                        // The row's position now: rows may have moved or gone since the bind.
                        int rowPosition = holder.getAdapterPosition();
                        if (rowPosition != RecyclerView.NO_POSITION && mListObject.get(rowPosition) instanceof ThemePavilionModel) {
                            mListObject.remove(rowPosition);
                            notifyItemRemoved(rowPosition);
                        }
                    }
                    // There is no success flag for this row. Only visibility and the delayed
                    // resize request depend on the outcome.
                    if (!isPptjError && !TextUtils.isEmpty(url)) {
                        ((ViewHoldPPTJ) holder).mWebView.setVisibility(View.VISIBLE);
                        if (handler!=null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((ViewHoldPPTJ) holder).mWebView.loadUrl("javascript:H5PluginManager.resize(document.body.getBoundingClientRect().height)");
                                }
                            },1000);
                        }
                    } else {
                        ((ViewHoldPPTJ) holder).mWebView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    sslErrorHandler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    isPptjError = true;
                }

                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    LogUtil.E("onReceivedError", "onReceivedError");
                    if (request.isForMainFrame()) {
                        isPptjError = true;
                    }
                }
            });
            ((ViewHoldPPTJ) holder).mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    // An error-page title hides the WebView immediately, and it also sets the
                    // error flag that onPageFinished reads.
                    if (s.equals("网页无法打开") || s.contains("rror") || s.equals("找不到网页")) {
                        ((ViewHoldPPTJ) holder).mWebView.setVisibility(View.GONE);
                        isPptjError = true;
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Unlike the catalog row, user data is sent on 100% progress without first
                    // checking that the view has a URL.
                    if (newProgress > 99) {
                        if (!isPptjError) {
                            sendH5data(((ViewHoldPPTJ) holder).mWebView);
                        }
                    }
                }
            });
            // The theme URL gets "?sys=android" added, and is loaded once each time the reload
            // flag is armed.
            if (canReload) {
                ((ViewHoldPPTJ) holder).mWebView.loadUrl(((ThemePavilionModel) object).getThemePavilions() + "?sys=android");
                canReload = false;
            }
            // Container visibility is applied on every full bind, after the WebView setup.
            if (hidePPTJhide) {
                ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.GONE);
            } else {
                ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof CustomListResponse) {
            // An empty position selects the discount layout. Otherwise the brand layout is used,
            // matching the ITEM_DISCOUNT and GROUP_TEMAI choice in getItemViewType.
            if (TextUtils.isEmpty(((CustomListResponse) object).getPosition())) {
                ((HomeCustomListViewHold) holder.itemView).bind(((CustomListResponse) object), position, homeAdapterListener);
            } else {
                ((HomeBrandViewHold) holder.itemView).bind(((CustomListResponse) object));
            }
            // The click reports the position captured at bind time. If rows are inserted or
            // removed above this row without a rebind, the reported position can be out of date.
            holder.itemView.setOnClickListener(view -> {
                if (null != homeAdapterListener) {
                    homeAdapterListener.setOnItemClick(position, (CustomListResponse) object);
                }
            });
        } else if (object instanceof DecorateModuleListModel) {//首页楼层装饰图模块
            // A module type with no branch below binds nothing. Such rows get the empty ITEM_NULL
            // layout from getItemViewType.
            final DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) object;

            if (DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType())) {
                if (holder instanceof ViewHoldImageModule) {
                    final ViewHoldImageModule imageModuleViewHold = ((ViewHoldImageModule) holder);
                    imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                    // Both image views are tagged with the URL they are meant to show. The Glide
                    // callbacks compare against this tag and drop results for a holder that has
                    // since been rebound to another picture.
                    imageModuleViewHold.mDrawPathView.setTag(R.id.tag_image_url, decorateModuleListModel.getDecorateModulePic());
                    imageModuleViewHold.mDrawPathView.setType("3");//首页楼层
                    imageModuleViewHold.mDrawPathView.setBitmapAlreadyReceived(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_already_receive));
                    imageModuleViewHold.mDrawPathView.setDecorateModuleListModel(decorateModuleListModel);
                    imageModuleViewHold.mDrawPathView.setBitmapNoStock(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_no_stock));
                    imageModuleViewHold.mGifImageView.setTag(R.id.tag_image_url, decorateModuleListModel.getDecorateModulePic());
                    final List listModel = decorateModuleListModel.getModuleMapList();
                    // The picture is always decoded as a Bitmap. DrawPathView receives it together
                    // with the module's clickable area list, and GIFs are additionally shown
                    // animated in mGifImageView.
                    SimpleBitmapTarget simpleBitmapTarget = new SimpleBitmapTarget(decorateModuleListModel.getDecorateModulePic()) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, String url) {
                            // A stale result, from a URL that no longer matches the view's tag, is
                            // ignored.
                            if (!url.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) {
                                return;
                            }
                            imageModuleViewHold.mDrawPathView.setImageBitmap(resource, listModel);
                            imageModuleViewHold.mDrawPathView.setLayoutPara();
                            // Only URLs that contain ".gif" after the first character get the
                            // animated overlay. The overlay's height is set from the bitmap's
                            // aspect ratio so that it spans the screen width.
                            if (url.indexOf(".gif") > 0) {
                                ViewGroup.LayoutParams layoutParams = imageModuleViewHold.mGifImageView.getLayoutParams();
                                // Example: a 540x270 bitmap gives a scale of 2.0, so on a
                                // 1080-pixel-wide screen the GIF view is 540 pixels tall.
                                float scale = (float) resource.getWidth() / (float) resource.getHeight();
                                layoutParams.height = (int) ((float) Tool.getScreenWidth(mContext) / scale);
                                imageModuleViewHold.mGifImageView.setLayoutParams(layoutParams);
                                ImageLoader.loadImage(decorateModuleListModel.getDecorateModulePic(), imageModuleViewHold.mGifImageView);
                                imageModuleViewHold.mGifImageView.setVisibility(View.VISIBLE);
                            } else {
                                imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(Exception e, Drawable errorDrawable, String string) {
                            // A failed load hides both views, but only if the holder still shows
                            // the failing URL.
                            if (!string.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) {
                                return;
                            }
                            imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            imageModuleViewHold.mDrawPathView.setVisibility(View.GONE);
                        }
                    };
                    // GIFs cache the downloaded source in Glide's disk cache. Other images cache
                    // the transformed result.
                    if (decorateModuleListModel.getDecorateModulePic().indexOf(".gif") > 0) {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(simpleBitmapTarget);
                    } else {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(simpleBitmapTarget);
                    }
                    // Area taps inside the picture are passed on to the listener. refreshCurData
                    // does nothing here.
                    imageModuleViewHold.mDrawPathView.setOnSelectAreaClickListener(new SelectAreaClickListener() {
                        @Override
                        public void selectAreaClick(ModuleMapListModel module) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.selectAreaClick(module);
                            }
                        }

                        @Override
                        public void selectAreaClick(ModuleMapListModel module, DecorateModuleListModel decorateModuleListModel) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.selectAreaClick(module, decorateModuleListModel);
                            }
                        }

                        @Override
                        public void refreshCurData() {

                        }
                    });

                }
            } else if (DecorateModuleListModel.MODULETYPE_SECKILL.equals(decorateModuleListModel.getModuleType())) {//首页楼层秒杀模块
                // The seckill product list height is set from the screen width in the statement
                // above. Example: a 1080-pixel screen at density 3 gives (1080 - 186) / 4 + 75 =
                // 223 + 75 = 298 pixels, using integer division.
                ViewHoldSeckill viewHoldSeckill = (ViewHoldSeckill) holder;
                //对RecyclerView进行高宽度设置
                int heightItemre = (Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 62)) / 4 + Utils.dip2px(mContext, 25);
                android.view.ViewGroup.LayoutParams linearParams = viewHoldSeckill.rv_home_seckill_product.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = -1;
                linearParams.height = heightItemre;
                viewHoldSeckill.rv_home_seckill_product.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                DecorateModuleSeckillModel decorateModuleSeckillModel = decorateModuleListModel.getSecKillMap();
                // Records this row's position so that time-slot clicks and selectSeckillTime can
                // rebind it later.
                seckillItemPostion = position;
                if (decorateModuleSeckillModel != null) {
                    if (decorateModuleSeckillModel.getProductInfoList() != null) {
                        //对产品列表进行赋值
                        RecyclerView.Adapter mAdapter = viewHoldSeckill.rv_home_seckill_product.getAdapter();
                        // If the product list already uses the cached adapter, only the saved
                        // scroll state is restored. Rebuilding would lose the loaded products and
                        // the listener state.
                        if (mAdapter != null && homeSeckillProductAdapter.equals(mAdapter) && seckillRecycleScrollEntity != null) {
                            RecyclerView.LayoutManager mLayoutManager = viewHoldSeckill.rv_home_seckill_product.getLayoutManager();
                            LinearLayoutManager finalGridLayoutManager = null;
                            if (mLayoutManager instanceof LinearLayoutManager) {
                                finalGridLayoutManager = (LinearLayoutManager) mLayoutManager;
                            }
                            if (seckillRecycleScrollEntity.scrollOffset > 0 && finalGridLayoutManager != null) {
                                finalGridLayoutManager.scrollToPositionWithOffset(seckillRecycleScrollEntity.scrollPosition, seckillRecycleScrollEntity.scrollOffset);
                            }
                        } else {
                            // First bind, or the view holds a different adapter: a horizontal list
                            // is built, the saved scroll state is restored, and a new product
                            // adapter is created over the shared product list.
                            final LinearLayoutManager productLineLayoutManager = new LinearLayoutManager(mContext);
                            productLineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            viewHoldSeckill.rv_home_seckill_product.setLayoutManager(productLineLayoutManager);
                            viewHoldSeckill.rv_home_seckill_product.setItemAnimator(null);

                            // The scroll entity is created once and kept across rebuilds until
                            // clearCach drops it.
                            if (seckillRecycleScrollEntity == null) {
                                seckillRecycleScrollEntity = new RecycleScrollEntity(0, 0);
                            }

                            if (seckillRecycleScrollEntity.scrollOffset > 0) {
                                productLineLayoutManager.scrollToPositionWithOffset(seckillRecycleScrollEntity.scrollPosition, seckillRecycleScrollEntity.scrollOffset);
                            }
                            // The shared list survives adapter rebuilds, so products already
                            // fetched are shown again. clearCach sets it to null.
                            if ( seckillProductInfoModelsAdapterData == null) {

                                seckillProductInfoModelsAdapterData = new ArrayList<>();
                            }

                            // Product taps are forwarded to the listener. The adapter is kept in a
                            // field so that setSeckillProducts and clearSeckillProducts can reach
                            // it.
                            homeSeckillProductAdapter = new HomeSeckillProductAdapter(mContext, seckillProductInfoModelsAdapterData, new HomeSeckillProductAdapter.OnHomeSeckillProductItemClickLitener() {
                                @Override
                                public void onItemClick(DecorateModuleSeckillProductInfoModel myProductFavoriteObject) {
                                    if (homeAdapterListener != null) {
                                        homeAdapterListener.seckillProductClick(myProductFavoriteObject);
                                    }
                                }
                            });

                            viewHoldSeckill.rv_home_seckill_product.setAdapter(homeSeckillProductAdapter);
                            viewHoldSeckill.rv_home_seckill_product.setNestedScrollingEnabled(false);
                            viewHoldSeckill.rv_home_seckill_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                private int mItemWidth;
                                private int mItemMargin;

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                }
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    // All work happens only when scrolling comes to rest: a
                                    // request for more products, then saving the scroll state for
                                    // the next rebuild.
                                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                        LinearLayoutManager gridLayoutManager = null;
                                        if(layoutManager instanceof LinearLayoutManager){
                                            gridLayoutManager = (LinearLayoutManager)layoutManager;
                                        }

                                        int lastVisibleItemPos = -1;
                                        if (gridLayoutManager != null) {
                                            //最后一条对应的位置
                                            lastVisibleItemPos = gridLayoutManager.findLastVisibleItemPosition();
                                        }
                                        // When the last product is visible, the listener is asked
                                        // for more products of the current time slot. The caller
                                        // is expected to append them with setSeckillProducts.
                                        if (lastVisibleItemPos == recyclerView.getLayoutManager().getItemCount() - 1) {
                                            //recyclerview滑动到底部
                                            if (homeAdapterListener != null) {
                                                homeAdapterListener.seckillProductBottom( seckillTimeModel, "");
                                            }
                                        }
                                        if (seckillRecycleScrollEntity != null) {
                                            int offset = recyclerView.computeHorizontalScrollOffset();
                                            // The saved position is the first visible item plus
                                            // one. If nothing is visible, the previous value is
                                            // kept. Item width and margin are measured once from
                                            // that item's view.
                                            seckillRecycleScrollEntity.scrollPosition = productLineLayoutManager.findFirstVisibleItemPosition() < 0 ? seckillRecycleScrollEntity.scrollPosition : productLineLayoutManager.findFirstVisibleItemPosition() + 1;
                                            if (mItemWidth <= 0) {
                                                View view = productLineLayoutManager.findViewByPosition(seckillRecycleScrollEntity.scrollPosition);
                                                if (view != null) {
                                                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                                                    mItemWidth = view.getWidth();
                                                    mItemMargin = lp.rightMargin;
                                                }
                                            }
                                            if (offset > 0 && mItemWidth > 0) {
                                                // Example: item width 200, scroll offset 450, saved
                                                // position 3 and margin 10 give 200 - 450 % 200 + 3
                                                // * 10 = 200 - 50 + 30 = 180.
                                                seckillRecycleScrollEntity.scrollOffset = mItemWidth - offset % mItemWidth + seckillRecycleScrollEntity.scrollPosition * mItemMargin;
                                            }
                                        }
                                    }
                                }
                            });

                            RecyclerView.RecycledViewPool recycledViewPool = viewHoldSeckill.rv_home_seckill_product.getRecycledViewPool();
                            // Raises the pool limit for view type 0 to 10 recycled product views.
                            recycledViewPool.setMaxRecycledViews(0, 10);
                            viewHoldSeckill.rv_home_seckill_product.setRecycledViewPool(recycledViewPool);
                        }
                    }


                    //对Time进行赋值
                    RecyclerView.Adapter mTimeAdapter = viewHoldSeckill.rv_home_seckill_time.getAdapter();
                    // If the time list already uses the cached adapter and a slot is chosen, only
                    // the selection is reapplied. The early return skips rebuilding and
                    // re-attaching the "more" listeners, which were attached on an earlier bind.
                    if (mTimeAdapter != null && homeSeckillTimeAdapter.equals(mTimeAdapter) && selectSeckillPosition > -1) {
                        homeSeckillTimeAdapter.setSelectPosition(selectSeckillPosition);
                        return;
                    }

                    // There is no null check on getSeckillList here, so this path needs the
                    // seckill map to carry a time list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    viewHoldSeckill.rv_home_seckill_time.setLayoutManager(linearLayoutManager);
                    viewHoldSeckill.rv_home_seckill_time.setItemAnimator(null);
                    List<DecorateModuleSeckillTimeModel> timeModels = decorateModuleSeckillModel.getSeckillList();
                    int timeSize = timeModels.size();
                    // Picks a default slot only once. It walks the slots and selects the last one
                    // whose current time is after its begin time. If the first slot has not begun,
                    // it selects slot 0 and stops.
                    if (selectSeckillPosition < 0) {

                        for (int i = 0; i < timeSize; i++) {

                            DecorateModuleSeckillTimeModel seckillTimeModel = timeModels.get(i);
                            // Example: slots started, started, not yet, started give 0, then 1;
                            // slot 2 neither changes the selection nor stops the loop; slot 3
                            // makes 3 the selection. When every slot has started, the last slot is
                            // selected.
                            if (seckillTimeModel.getCurrentTime() > seckillTimeModel.getBeginTime()) {
                                selectSeckillPosition = i;
                            } else if (selectSeckillPosition < 0) {
                                selectSeckillPosition = 0;
                                break;
                            }
                        }
                    }

                    // The chosen slot is stored and reported to the listener, so the caller can
                    // load that slot's products.
                    if (selectSeckillPosition > -1) {

                        seckillTimeModel = timeModels.get(selectSeckillPosition);
                        if(null != homeAdapterListener) {
                            homeAdapterListener.seckillTimeSelectModel(seckillTimeModel,"");
                        }
                    }
                    // A new time adapter is built each time this path runs, and it starts at the
                    // current selection.
                    homeSeckillTimeAdapter = new HomeSeckillTimeAdapter(mContext, timeModels, selectSeckillPosition, new HomeSeckillTimeAdapter.OnHomeSeckillTimeItemClickLitener() {
                        @Override
                        public void onItemClick(DecorateModuleSeckillTimeModel myProductFavoriteObject, int selectSeckillPosition) {
                            if (null != homeAdapterListener) {
                                // A click stores the slot, reports it, rebinds the seckill row and
                                // empties the product list. The listener is then expected to
                                // supply the new slot's products. With a null listener the click
                                // changes nothing.
                                seckillTimeModel = myProductFavoriteObject;
                                HomePageAdapter.this.selectSeckillPosition = selectSeckillPosition;
                                homeAdapterListener.seckillTimeClick(myProductFavoriteObject,"");
                                notifyItemChanged(seckillItemPostion);

                                clearSeckillProducts();
                            }
                        }
                    });
                    viewHoldSeckill.rv_home_seckill_time.setAdapter(homeSeckillTimeAdapter);

                    RecyclerView.RecycledViewPool recycledViewPool = viewHoldSeckill.rv_home_seckill_time.getRecycledViewPool();
                    // Allows up to 100 recycled time-slot views for view type 0.
                    recycledViewPool.setMaxRecycledViews(0, 100);
                    viewHoldSeckill.rv_home_seckill_time.setRecycledViewPool(recycledViewPool);
                    viewHoldSeckill.iv_seckill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != homeAdapterListener) {
                                homeAdapterListener.seckillViewMoreClick("");
                            }
                        }
                    });
                    viewHoldSeckill.tv_seckill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != homeAdapterListener) {
                                homeAdapterListener.seckillViewMoreClick("");
                            }
                        }
                    });
                }
            } else if (DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(decorateModuleListModel.getModuleType())) {//首页楼层菜单模块
                ViewHoldNavigation viewHoldNavigation = (ViewHoldNavigation) holder;
                if (decorateModuleListModel != null) {

                    // Same reuse rule as the seckill row: when the cached adapter is already
                    // attached, only the saved scroll position is restored.
                    RecyclerView.Adapter mAdapter = viewHoldNavigation.rvNavigation.getAdapter();
                    if (mAdapter != null && homeNavigationAdapter.equals(mAdapter) && navigationRecycleScrollEntity != null) {
                        if (navigationRecycleScrollEntity.scrollOffset > 0) {
                            RecyclerView.LayoutManager mLayoutManager = viewHoldNavigation.rvNavigation.getLayoutManager();
                            GridLayoutManager finalGridLayoutManager = null;
                            if (mLayoutManager instanceof GridLayoutManager) {
                                finalGridLayoutManager = (GridLayoutManager) mLayoutManager;
                            }
                            if (finalGridLayoutManager != null) {

                                finalGridLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition, navigationRecycleScrollEntity.scrollOffset);
                            }
                        }
                    } else {

                        // The up to three navigation lists are woven column by column into one
                        // flat list for a horizontal grid. Each list that is not empty becomes one
                        // row of the grid.
                        List<DecorateModuleNavigationModel> mDatas = new ArrayList<>();
                        int colom1 = 0;
                        int colom2 = 0;
                        int colom3 = 0;
                        int colom1Type = 0;
                        int columnCount = 0;
                        // colom1Type ends up as the length of the longest list. columnCount counts
                        // the lists that are not empty and later becomes the grid's span count.
                        if (decorateModuleListModel.getModuleNavigationList1() != null) {
                            colom1 = decorateModuleListModel.getModuleNavigationList1().size();
                            if (colom1 > 0) {
                                columnCount += 1;
                            }
                            colom1Type = colom1;
                        }
                        if (decorateModuleListModel.getModuleNavigationList2() != null) {
                            colom2 = decorateModuleListModel.getModuleNavigationList2().size();
                            if (colom2 > 0) {
                                columnCount += 1;
                            }
                            if (colom2 > colom1Type) {
                                colom1Type = colom2;
                            }
                        }
                        if (decorateModuleListModel.getModuleNavigationList3() != null) {
                            colom3 = decorateModuleListModel.getModuleNavigationList3().size();
                            if (colom3 > 0) {
                                columnCount += 1;
                            }
                            if (colom3 > colom1Type) {
                                colom1Type = colom3;
                            }
                        }

                        // For each index, one item is added per non-empty list. A shorter list
                        // gets an empty placeholder model so the grid columns stay aligned.
                        for (int index = 0; index < colom1Type; index++) {

                            // Example: list1 has 3 items, list2 has 1 and list3 is null. The
                            // result is L1[0], L2[0], L1[1], blank, L1[2], blank, which is six
                            // items in two grid rows.
                            if (decorateModuleListModel.getModuleNavigationList1() != null && colom1 > index) {

                                mDatas.add(decorateModuleListModel.getModuleNavigationList1().get(index));
                            } else if (colom1 > 0) {

                                mDatas.add(new DecorateModuleNavigationModel());
                            }

                            if (decorateModuleListModel.getModuleNavigationList2() != null && colom2 > index) {

                                mDatas.add(decorateModuleListModel.getModuleNavigationList2().get(index));
                            } else if (colom2 > 0) {

                                mDatas.add(new DecorateModuleNavigationModel());
                            }

                            if (decorateModuleListModel.getModuleNavigationList3() != null && colom3 > index) {

                                mDatas.add(decorateModuleListModel.getModuleNavigationList3().get(index));
                            } else if (colom3 > 0) {


                                mDatas.add(new DecorateModuleNavigationModel());
                            }
                        }
                        // With no items at all, the old adapter's data is cleared (only when it is
                        // the cached adapter) and no new adapter is set.
                        if (columnCount == 0) {

                            if (viewHoldNavigation.rvNavigation.getAdapter() != null && homeNavigationAdapter.equals(viewHoldNavigation.rvNavigation.getAdapter())) {
                                homeNavigationAdapter.clearData();
                            }
                            return;
                        }
                        // The custom scroll bar is shown only when some list has more than five
                        // items.
                        if (colom1 > 5 || colom2 > 5 || colom3 > 5) {

                            viewHoldNavigation.rvsbNavigation.setVisibility(View.VISIBLE);
                        } else {
                            viewHoldNavigation.rvsbNavigation.setVisibility(View.GONE);
                        }

                        // In a horizontal GridLayoutManager the span count is the number of rows,
                        // so each non-empty list becomes one row.
                        final GridLayoutManager finalGridLayoutManager = new GridLayoutManager(mContext, columnCount);
                        finalGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);


                        viewHoldNavigation.rvNavigation.setLayoutManager(finalGridLayoutManager);
                        viewHoldNavigation.rvNavigation.setItemAnimator(null);
                        homeNavigationAdapter = new HomeNavigationAdapter(mContext, mDatas, new HomeNavigationAdapter.OnHomeNavigationItemClickLitener() {
                            @Override
                            public void onItemClick(DecorateModuleNavigationModel myProductFavoriteObject) {
                                if (null != homeAdapterListener) {
                                    homeAdapterListener.navigationClick(myProductFavoriteObject);
                                }
                            }
                        });
                        viewHoldNavigation.rvNavigation.setAdapter(homeNavigationAdapter);
                        // As with the seckill row, the scroll entity outlives adapter rebuilds
                        // until clearCach.
                        if (navigationRecycleScrollEntity == null) {
                            navigationRecycleScrollEntity = new RecycleScrollEntity(0, 0);
                        }
                        if (navigationRecycleScrollEntity.scrollOffset > 0) {
                            finalGridLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition, navigationRecycleScrollEntity.scrollOffset);
                        }


                        // Copied into a final local so that the scroll listener can use it when
                        // computing the saved position.
                        final int mFinalSpanCount = columnCount;


                        viewHoldNavigation.rvNavigation.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            private int mItemWidth;
                            private int mItemMargin;

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                                    if (navigationRecycleScrollEntity != null) {
                                        int offset = recyclerView.computeHorizontalScrollOffset();
                                        // The saved position is the first visible item plus one
                                        // full column, meaning the span count. Example: with 2
                                        // spans and item 4 first visible, the saved position is 6.
                                        // The offset then follows the same formula as in the
                                        // seckill list.
                                        navigationRecycleScrollEntity.scrollPosition = finalGridLayoutManager.findFirstVisibleItemPosition() < 0 ? navigationRecycleScrollEntity.scrollPosition : finalGridLayoutManager.findFirstVisibleItemPosition() + mFinalSpanCount;
                                        if (mItemWidth <= 0) {
                                            View view = finalGridLayoutManager.findViewByPosition(navigationRecycleScrollEntity.scrollPosition);
                                            if (view != null) {
                                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                                                mItemWidth = view.getWidth();
                                                mItemMargin = lp.rightMargin;
                                            }
                                        }
                                        if (offset > 0 && mItemWidth > 0) {
                                            navigationRecycleScrollEntity.scrollOffset = mItemWidth - offset % mItemWidth + navigationRecycleScrollEntity.scrollPosition * mItemMargin;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                                // Looks at the last laid-out child. Sliding handoff to the parent
                                // is turned off only when that child is the list's last item and
                                // its bottom lines up with the list's inner bottom edge.
                                View contentView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                                if (contentView == null) {
                                    return;
                                }
                                int bottom = contentView.getBottom();
                                int Rvbottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();

                                int lastPosition = recyclerView.getLayoutManager().getPosition(contentView);
                                if (bottom == Rvbottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                                    ((ViewHoldNavigation) holder).rvNavigation.setNeedSlidingAround(false);
                                } else {
                                    ((ViewHoldNavigation) holder).rvNavigation.setNeedSlidingAround(true);

                                }
                            }

                        });
                        // The scroll bar is attached after the adapter and listeners are set up.
                        viewHoldNavigation.rvsbNavigation.attachToRecyclerView(viewHoldNavigation.rvNavigation);
                        // Keeps up to 40 off-screen navigation views attached to the list itself,
                        // besides the shared pool allowance of 100 for view type 0.
                        viewHoldNavigation.rvNavigation.setItemViewCacheSize(40);
                        viewHoldNavigation.rvNavigation.setNestedScrollingEnabled(false);
                        RecyclerView.RecycledViewPool recycledViewPool = viewHoldNavigation.rvNavigation.getRecycledViewPool();
                        recycledViewPool.setMaxRecycledViews(0, 100);
                        viewHoldNavigation.rvNavigation.setRecycledViewPool(recycledViewPool);
                    }
                }
            } else if (DecorateModuleListModel.MODULETYPE_BULLETIN.equals(decorateModuleListModel.getModuleType())) {

                ((HomeBulletinViewHold) holder.itemView).bind(decorateModuleListModel.getExpressNewsViewList(), homeAdapterListener);
            } else if (DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())) {


                // The row is bound only when the model says it should be shown. Otherwise its root
                // is hidden and the position is cleared, which stops countdown ticks and updates.
                if(decorateModuleListModel.getSeckillNewPeopleModuleView() != null && decorateModuleListModel.getSeckillNewPeopleModuleView().isNeedShow()) {
                    positionSkillAndNewUser = position;
                    ((HomeFloorViewHold) holder.itemView).getmRoot().setVisibility(View.VISIBLE);
                    ((HomeFloorViewHold) holder.itemView).bind(decorateModuleListModel.getSeckillNewPeopleModuleView(), homeAdapterListener,isNetLoadSkillAndNewUser);
                    // After the first bind, later binds pass false until updateSkillAndNewUser or
                    // clearCach sets the flag back to true.
                    if(isNetLoadSkillAndNewUser){
                        isNetLoadSkillAndNewUser = false;
                    }
                }else{
                    ((HomeFloorViewHold) holder.itemView).getmRoot().setVisibility(View.GONE);
                    positionSkillAndNewUser = -1;
                }

            } else if (DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())) {
                ((HomePopularBrandViewHold) holder.itemView).bind(decorateModuleListModel, position, homeAdapterListener);


            } else if (DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(decorateModuleListModel.getModuleType())) {
                // Tabs are built through setupTabLayout, which keeps the menu list and tab layout
                // in fields for the shared tab listener.
                SpecialRecommendedMenuViewhold menuViewhold = (SpecialRecommendedMenuViewhold) holder;
                setupTabLayout(decorateModuleListModel.getActivityRecommendMenuViewList(), menuViewhold.slidingTabLayout);
            }

        } else if (object instanceof EmptyPage) {

            ((EmptyViewHold) holder.itemView).getRlRoot().getLayoutParams();
            // The placeholder's height is the screen width minus 60 dp, and a fixed no-data
            // message is shown.
            ViewGroup.LayoutParams layoutParams = ((EmptyViewHold) holder.itemView).getRlRoot().getLayoutParams();
            layoutParams.height = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 60);
            ((EmptyViewHold) holder.itemView).getRlRoot().setLayoutParams(layoutParams);

            ((EmptyViewHold) holder.itemView).bind("暂无数据");
        }else if(object instanceof HomeSeeMoreView){

            ((SeeMoreViewHold) holder.itemView).bind(homeAdapterListener);

        }
    }

    /**
     * Bridge callbacks passed to the catalog row's H5PluginManager.
     */
    WebviewInterfaceLister myScrollerLister = new WebviewInterfaceLister() {
        @Override
        public void scrollY(float bottom) {
        }


        @Override
        public void setBottomHeight(int height) {
            // Arms both one-shot reload flags and rebinds every catalog and theme row, so each of
            // them calls loadUrl again on that bind.
            canReloadNewuser=true;
            canReload=true;
            for (int i = 0; i < mListObject.size(); i++) {
                if (mListObject.get(i) instanceof MainCategoryResponse||mListObject.get(i) instanceof ThemePavilionModel) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public void requestDisallowInterceptTouch(String flag, View rootView) {
            // A flag of "1" lets the sliding WebView pass sliding to its parents. Any other value
            // turns that off. Views of other types are ignored.
            if (rootView instanceof RecyclerViewFitWebSlidingView) {
                if ("1".equals(flag)) {
                    ((RecyclerViewFitWebSlidingView) rootView).setNeedSlidingAround(true);
                } else {
                    ((RecyclerViewFitWebSlidingView) rootView).setNeedSlidingAround(false);
                }
            }
        }
    };
    @Override
    public int getItemCount() {
        return mListObject.size();
    }

    /**
     * Must stay consistent with the casts in onBindViewHolder. An unknown model class or module
     * type falls back to ITEM_NULL, whose holder binds nothing.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = mListObject.get(position);
        if (object instanceof HomeBundleList) {
            return ITEM_BUNDLE;
        } else if (object instanceof MainCategoryResponse) {
            return ITEM_CATALOG;
        } else if (object instanceof HomeXsqgAdModel) {
            return ITEM_CRAZYBUY;
        } else if (object instanceof ThemePavilionModel) {
            return ITEM_PPTJ;
        } else if (object instanceof CustomListResponse) {
            // Rows with an empty position string use the discount layout. All other rows use the
            // brand layout, which has type id 15.
            if(TextUtils.isEmpty(((CustomListResponse) object).getPosition())) {
                return ITEM_DISCOUNT;
            }else {
                return GROUP_TEMAI;
            }
        } else if (object instanceof DecorateModuleListModel) {
            final DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) object;
            if (DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType())) {

                return ITEM_IMAGE;
            } else if (DecorateModuleListModel.MODULETYPE_SECKILL.equals(decorateModuleListModel.getModuleType())) {

                return ITEM_SECKILL;
            } else if (DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(decorateModuleListModel.getModuleType())) {

                return ITEM_NAVIGATION;
            } else if (DecorateModuleListModel.MODULETYPE_BULLETIN.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_BULLETIN;
            } else if (DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_FLOOR;
            } else if (DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_POPULAR_BRAND;
            } else if (DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(decorateModuleListModel.getModuleType())) {
                return SPECIAL_RECOMMENDED_MENU;
            }
            return ITEM_NULL;
        } else if (object instanceof EmptyPage) {

            return ITEM_EMPTY;
        } else if (object instanceof HomeSeeMoreView) {

            return ITEM_SEE_MORE;
        }
        return ITEM_NULL;
    }

    /**
     * Sets up the banner once per holder. onBindViewHolder then only updates the listener, height,
     * indicator and images.
     */
    class ViewHoldBundle extends RecyclerView.ViewHolder {
        BannerUtil bannerUtil;
        public Banner mBanner;

        public ViewHoldBundle(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView.findViewById(R.id.mBanner);
            // Initialization order: the banner helper is created and initialized first, and then
            // the indicator style and gravity are set.
            bannerUtil = new BannerUtil(mContext, mBanner);
            bannerUtil.initBanner();
            bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mBanner.setIndicatorGravity(BannerConfig.CENTER);
        }


    }

    /**
     * Holds the sliding WebView of the catalog row. Its clients are replaced on every bind.
     */
    class ViewHoldCatalog extends RecyclerView.ViewHolder {
        public RecyclerViewFitWebSlidingView newUserWebview;

        public ViewHoldCatalog(View view) {
            super(view);
            newUserWebview = (RecyclerViewFitWebSlidingView) view.findViewById(R.id.newUserWebview);
        }
    }

    /**
     * The four images of the promotion row, each with its own listener callback.
     */
    class ViewHoldCrazy extends RecyclerView.ViewHolder {

        public ImageView imgLeft;
        public ImageView imgRightTop;
        public ImageView imgRightLeft;
        public ImageView imgRightRight;

        public ViewHoldCrazy(View view) {
            super(view);
            imgLeft = (ImageView) view.findViewById(R.id.imgLeft);
            imgRightTop = (ImageView) view.findViewById(R.id.imgRightTop);
            imgRightLeft = (ImageView) view.findViewById(R.id.imgRightLeft);
            imgRightRight = (ImageView) view.findViewById(R.id.imgRightRight);
        }
    }

    /**
     * mWebView shows the theme page, while relaPPJ is the container toggled by hidePPTJhide.
     * relaWebView is looked up but never used by this adapter.
     */
    public class ViewHoldPPTJ extends RecyclerView.ViewHolder {

        public RecyclerViewFitWebView mWebView;
        public RelativeLayout relaWebView;
        public RelativeLayout relaPPJ;

        public ViewHoldPPTJ(@NonNull View itemView) {
            super(itemView);
            mWebView = (RecyclerViewFitWebView) itemView.findViewById(R.id.webview);
            relaWebView = (RelativeLayout) itemView.findViewById(R.id.relaWebView);
            relaPPJ = (RelativeLayout) itemView.findViewById(R.id.relaPPJ);
        }
    }

    /**
     * The horizontal navigation grid and its custom scroll bar.
     */
    public class ViewHoldNavigation extends RecyclerView.ViewHolder {
        public HorizontalScrollInsideRecycleView rvNavigation;
        public RecyclerViewScrollBar rvsbNavigation;

        public ViewHoldNavigation(View view) {
            super(view);
            rvNavigation = (HorizontalScrollInsideRecycleView) view.findViewById(R.id.rv_home_navigation);
            rvsbNavigation = (RecyclerViewScrollBar) view.findViewById(R.id.rvsb_home_navigation);
        }
    }


    /**
     * Holds the time-slot and product lists and the two "more" controls, which both call
     * seckillViewMoreClick.
     */
    public class ViewHoldSeckill extends RecyclerView.ViewHolder {
        public RecyclerView rv_home_seckill_time;
        public RecyclerView rv_home_seckill_product;
        public ImageView iv_seckill_more;
        public TextView tv_seckill_more;

        public ViewHoldSeckill(View view) {
            super(view);
            rv_home_seckill_time = (RecyclerView) view.findViewById(R.id.rv_home_seckill_time);
            rv_home_seckill_product = (RecyclerView) view.findViewById(R.id.rv_home_seckill_product);
            iv_seckill_more = (ImageView) view.findViewById(R.id.iv_seckill_more);
            tv_seckill_more = (TextView) view.findViewById(R.id.tv_seckill_more);
        }
    }

    /**
     * DrawPathView draws the picture with its clickable areas, and GifImageView lays the animated
     * version on top for GIF URLs.
     */
    public class ViewHoldImageModule extends RecyclerView.ViewHolder {
        public DrawPathView mDrawPathView;
        public GifImageView mGifImageView;

        public ViewHoldImageModule(View itemView) {
            super(itemView);
            mDrawPathView = (DrawPathView) itemView.findViewById(R.id.mDrawPathView);
            mGifImageView = (GifImageView) itemView.findViewById(R.id.mGifImageView);
        }
    }

    /**
     * Empty holder for ITEM_NULL rows, which nothing binds.
     */
    public class ViewHoldNull extends RecyclerView.ViewHolder {

        public ViewHoldNull(View itemView) {
            super(itemView);
        }
    }


    /**
     * Empties the rows and resets the selection, countdown position, first-load flag, shared
     * seckill products and saved scroll states. The cached nested adapters, the error flags and
     * the tab fields are kept.
     */
    public void clearCach() {

        mListObject.clear();
        notifyDataSetChanged();
        isOnlyUpdatePPTJhide = false;
        positionSkillAndNewUser = -1;
        selectSeckillPosition = -1;
        isNetLoadSkillAndNewUser = true;
        if (seckillProductInfoModelsAdapterData != null) {

            seckillProductInfoModelsAdapterData.clear();
            seckillProductInfoModelsAdapterData = null;
        }
        if (navigationRecycleScrollEntity != null) {

            navigationRecycleScrollEntity = null;
        }
        if (seckillRecycleScrollEntity != null) {

            seckillRecycleScrollEntity = null;
        }
    }

    /**
     * Accessors for the catalog row's error and success flags, so the caller can read or reset
     * them.
     */
    public boolean isMainCategoryError() {
        return isMainCategoryError;
    }

    public void setMainCategoryError(boolean mainCategoryError) {
        isMainCategoryError = mainCategoryError;
    }

    public boolean isLoadMainCategoryResponseWebSuccess() {
        return isLoadMainCategoryResponseWebSuccess;
    }

    public void setLoadMainCategoryResponseWebSuccess(boolean loadMainCategoryResponseWebSuccess) {
        isLoadMainCategoryResponseWebSuccess = loadMainCategoryResponseWebSuccess;
    }

    /**
     * Appends fetched products to both the shared list and the product adapter. This requires that
     * a seckill bind has already created homeSeckillProductAdapter.
     */
    public void setSeckillProducts(List<DecorateModuleSeckillProductInfoModel> data) {


        if (seckillProductInfoModelsAdapterData != null) {

            seckillProductInfoModelsAdapterData.addAll(data);
            homeSeckillProductAdapter.addAll(data);
        }else {

            // With no list yet, the caller's list becomes the shared list itself, so later appends
            // and clears change the caller's list.
            seckillProductInfoModelsAdapterData = data;
            homeSeckillProductAdapter.addAll(data);
        }
    }
    /**
     * Does nothing until a product adapter exists. When one exists, it empties both the shared
     * list and the adapter.
     */
    public void clearSeckillProducts(){
        if (homeSeckillProductAdapter != null) {
            if (seckillProductInfoModelsAdapterData != null){

                seckillProductInfoModelsAdapterData.clear();
            }
            homeSeckillProductAdapter.clear();
        }
    }


    /**
     * Reapplies the stored slot to the time adapter and rebinds the seckill row. It does nothing
     * before the first time adapter is built.
     */
    public void selectSeckillTime() {
        if (homeSeckillTimeAdapter != null) {
            homeSeckillTimeAdapter.setSelectPosition(selectSeckillPosition);
            notifyItemChanged(seckillItemPostion);
        }
    }
    /**
     * Loads whatever URL string H5IntenfaceManager builds from the stored user id and token into
     * the given WebView.
     */
    private void sendH5data(WebView webView) {
        String userId = UserSpreManager.getInstance().getUserId();
        String token = UserSpreManager.getInstance().getToken();
        final String data = H5IntenfaceManager.getMemberId(userId, token, "Android", "Android");
        webView.loadUrl(data);
    }
    /**
     * Lets the caller read or override the position used by the countdown and seckill-and-new-user
     * update methods.
     */
    public int getPositionSkillAndNewUser() {
        return positionSkillAndNewUser;
    }

    public void setPositionSkillAndNewUser(int positionSkillAndNewUser) {
        this.positionSkillAndNewUser = positionSkillAndNewUser;
    }

    /**
     * When not -1, this value is returned by getProductTopPosition instead of scanning for the
     * menu row.
     */
    int menuPosition = -1;

    /**
     * Countdown reference time. Setting it to -1 stops setCurturnTimePlu, and any other value is
     * taken as the previous tick.
     */
    public long getCurrentTimeFromSystemClock() {
        return currentTimeFromSystemClock;
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
    }
    public int getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(int menuPosition) {
        this.menuPosition = menuPosition;
    }
    /**
     * When true, the next setupTabLayout removes any existing tabs and their listener and rebuilds
     * them from scratch. It is then cleared.
     */
    private boolean isInitTable = true;

    public boolean isInitTable() {
        return isInitTable;
    }

    public void setInitTable(boolean initTable) {
        isInitTable = initTable;
    }

    /**
     * The last menu list and tab layout passed to setupTabLayout. The tab listener reads them to
     * restyle tabs and to report the selected menu.
     */
    List<DecorateModuleListModel.ActivityRecommendMenu> mTbList;
    SlidingTabLayout mTabLayoutStatic;
    /**
     * Builds tabs only when the layout has none, so ordinary rebinds keep the existing tabs and
     * their selection.
     */
    public void setupTabLayout(final List<DecorateModuleListModel.ActivityRecommendMenu> tbList, final SlidingTabLayout mTabLayout) {
        mTbList = tbList;
        mTabLayoutStatic = mTabLayout;
        // The first setup, or one after setInitTable(true), strips old tabs, sizes the layout to
        // the screen width and clears fromOut.
        if (isInitTable) {

            if (mTabLayout.getTabCount() > 0) {

                mTabLayout.removeOnTabSelectedListener(listener);
                mTabLayout.removeAllTabs();
            }
            ViewGroup.LayoutParams mTabParams = mTabLayout.getLayoutParams();
            mTabParams.width = Tool.getScreenWidth(mContext);
            mTabLayout.setLayoutParams(mTabParams);
            fromOut = false;
            isInitTable = false;
        }
        // Tab 0 is added as selected, and the listener is attached only after all tabs exist.
        if (mTabLayout.getTabCount() <= 0) {
            mTabLayout.setSlideHeightAndWidhth(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0));
            for (int index = 0; index < tbList.size(); index++) {

                // getTabView styles only position 0 as selected, to match the tab chosen when it
                // is added.
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(index, tbList.get(index))), index == 0);
            }
            mTabLayout.addOnTabSelectedListener(listener);
            mTabLayout.setType(2);
            mTabLayout.setRealTablayoutWidth(Tool.getScreenWidth(mContext));
        }

        // A caller-requested selection is applied only when that index exists. Selecting it fires
        // the listener, which reports fromOut and then clears it.
        if (fromOut && mTabLayout.getTabCount() > selectTabposition) {
            TabLayout.Tab tab = mTabLayout.getTabAt(selectTabposition);
            tab.select();
        }
    }

    /**
     * The tab view is inflated without a parent. Position 0 starts with the selected colors and
     * background, and the listener restyles tabs later.
     */
    public View getTabView(int position, DecorateModuleListModel.ActivityRecommendMenu menu) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_recommended_menu, null);
        TextView tabTitle = (TextView) view.findViewById(R.id.homeTitle);
        TextView tabDescribe = (TextView) view.findViewById(R.id.homeDescribe);
        if (position == 0) {

            tabTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            tabTitle.setBackgroundResource(R.drawable.bg_home_static_table_menu);
            tabDescribe.setTextColor(mContext.getResources().getColor(R.color.color_FFF43A36));
        }
        // The name is cut to 4 characters and the introduction to 6. Example: a 7-character name
        // "ABCDEFG" shows as "ABCD". A null name or introduction would throw here.
        tabTitle.setText((menu.getMenuName().length() > 4 ? menu.getMenuName().substring(0, 4) : menu.getMenuName()) + "");
        tabDescribe.setText((menu.getMenuIntroduction().length() > 6 ? menu.getMenuIntroduction().substring(0, 6) : menu.getMenuIntroduction()) + "");

        return view;
    }

    /**
     * One listener is shared by every tab setup. It works on mTbList and mTabLayoutStatic, which
     * means the most recently bound menu.
     */
    TabLayout.BaseOnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Restyles every tab: the selected index gets the highlight colors and background, and
            // all others get the plain colors on a transparent background.
            for (int i = 0; i < mTbList.size(); i++) {
                if (i == tab.getPosition()) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView tabTitle = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        TextView tabDescribe = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeDescribe);
                        //选择中
                        tabTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                        tabTitle.setBackgroundResource(R.drawable.bg_home_static_table_menu);
                        tabDescribe.setTextColor(mContext.getResources().getColor(R.color.color_FFF43A36));

                    }

                } else {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView tabTitle = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        TextView tabDescribe = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeDescribe);
                        tabTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                        tabTitle.setBackgroundResource(R.color.transparent);
                        tabDescribe.setTextColor(mContext.getResources().getColor(R.color.color_FF9A9A9A));
                    }

                }
            }
            // The selected menu is reported only when the tab index is within the list. The call
            // passes fromOut so the caller can tell a requested selection from a tap.
            if (null != homeAdapterListener) {
                if (mTbList.size() > tab.getPosition() && tab.getPosition() >= 0) {

                    homeAdapterListener.specialRecommendedMenuClick(mTbList.get(tab.getPosition()), tab.getPosition(), fromOut);
                    if (fromOut) {
                        fromOut = false;
                    }
                }

            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        // Tapping the already selected tab reports the same menu again without restyling.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (null != homeAdapterListener) {
                if (tab != null && tab.getPosition() >= 0 && mTbList != null && mTbList.size() > tab.getPosition()) {

                    homeAdapterListener.specialRecommendedMenuClick(mTbList.get(tab.getPosition()), tab.getPosition(), fromOut);
                    if (fromOut) {
                        fromOut = false;
                    }
                }
            }
        }
    };

    /**
     * Holds the recommended-menu tab layout.
     */
    public static class SpecialRecommendedMenuViewhold extends RecyclerView.ViewHolder {
        public final SlidingTabLayout slidingTabLayout;

        public SpecialRecommendedMenuViewhold(View itemView) {
            super(itemView);
            slidingTabLayout = itemView.findViewById(R.id.mTabLayoutStatic);
        }
    }

    /**
     * One countdown tick. It subtracts the real time since the last tick from the seckill
     * countdown in the seckill-and-new-user row and then rebinds that row with a payload.
     */
    public void setCurturnTimePlu() {

        if (currentTimeFromSystemClock == -1) {
            return;
        }
        if(positionSkillAndNewUser != -1 && mListObject.size() > positionSkillAndNewUser) {
            if(!(mListObject.get(positionSkillAndNewUser) instanceof DecorateModuleListModel)){
                return;
            }
            // Uses elapsedRealtime, so changes to the wall clock do not affect the countdown.
            long curTime = SystemClock.elapsedRealtime();
            DecorateModuleListModel moduleListModel = (DecorateModuleListModel) mListObject.get(positionSkillAndNewUser);
            if(DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(moduleListModel.getModuleType())
                    && moduleListModel.getSeckillNewPeopleModuleView() != null
                    && moduleListModel.getSeckillNewPeopleModuleView().getSeckillInfo() != null){
                // A countdown of -1 is first set from the model's times. If it is still -1, there
                // is nothing to count, and ticking stops.
                if (moduleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() == -1) {
                    setCountDown(moduleListModel.getSeckillNewPeopleModuleView().getSeckillInfo());
                }
                if (moduleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() == -1) {

                    currentTimeFromSystemClock = -1;
                    return;
                }

                // Example: countdown 60000 ms with the last tick 1000 ms ago gives 59000. At or
                // below zero, ticking stops and the listener is told, so it can refresh the row.
                long count = moduleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() - (curTime - currentTimeFromSystemClock);
                moduleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().setCountDown(count);
                mListObject.set(positionSkillAndNewUser,moduleListModel);
                // The reference time is cleared here, but the line after this block stores curTime
                // again, so the next tick still runs unless the listener resets the reference.
                if (count <= 0) {

                    currentTimeFromSystemClock = -1;

                    if(null != homeAdapterListener ){
                        homeAdapterListener.onSkillAndNewUserCountDownUpdate(moduleListModel.getSeckillNewPeopleModuleView(), positionSkillAndNewUser);
                    }

                }
            }
            // Stored even when the row is not this module type, so the next tick measures from
            // now.
            currentTimeFromSystemClock = curTime;
            if (mListObject.size() > positionSkillAndNewUser) {

                notifyItemChanged(positionSkillAndNewUser, "1");
            }
        }
    }

    /**
     * Replaces the seckill info of the tracked row and forces the next bind to pass true to
     * HomeFloorViewHold.bind. Out-of-range positions and other row classes are ignored.
     */
    public void updateSkillAndNewUser(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo){

        if(positionSkillAndNewUser < 0 || mListObject.size() <= positionSkillAndNewUser){
            return;
        }
        if(!(mListObject.get(positionSkillAndNewUser) instanceof DecorateModuleListModel)){
            return;
        }
        DecorateModuleListModel moduleListModel = (DecorateModuleListModel) mListObject.get(positionSkillAndNewUser);
        if (DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(moduleListModel.getModuleType())) {
            moduleListModel.getSeckillNewPeopleModuleView().setSeckillInfo(seckillInfo);
                isNetLoadSkillAndNewUser = true;
                mListObject.set(positionSkillAndNewUser, moduleListModel);
                notifyItemChanged(positionSkillAndNewUser, "1");
        }
    }

    /**
     * Type "1" counts down to the end time and type "2" to the begin time, both measured from the
     * model's system time. The value is set only when it is positive and no countdown exists yet
     * (still -1).
     */
    public void setCountDown(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo){

        if ("1".equals(seckillInfo.getType())) {
            long count = seckillInfo.getEndTime() - seckillInfo.getSystemCurrentTime();
            if (count > 0 && seckillInfo.getCountDown() == -1) {
                seckillInfo.setCountDown(count);
            }
        } else if ("2".equals(seckillInfo.getType())) {
            long count = seckillInfo.getBeginTime() - seckillInfo.getSystemCurrentTime();
            if (count > 0 && seckillInfo.getCountDown() == -1) {
                seckillInfo.setCountDown(count);
            }
        }
    }

    /**
     * Stores the tab to select, marks the selection as caller-requested and rebinds the menu row,
     * so setupTabLayout selects that tab. The product argument is not used.
     */
    public void updateTableItem(int position, int product) {
        selectTabposition = position;
        fromOut = true;
        int itemPosition = getProductTopPosition();
        if (itemPosition != -1) {
            notifyItemChanged(itemPosition);
        }

    }

    /**
     * Adds product rows after the recommended-menu row. Without such a row, it falls back to a
     * plain append through setData.
     */
    public synchronized void updateProduct(List<Object> objects, boolean isTableClick) {  //刷新一下数据 需要跳转的商品页面的位置）
       int positionItem= getProductTopPosition();
       if(positionItem == -1){
         setData(objects);
           return;
       }
        synchronized (lock){

        List<Object> oldList = new ArrayList<>();
        oldList.addAll(mListObject);
        Iterator i = oldList.listIterator();
        // After a tab click, earlier product, see-more, no-more and empty rows are dropped from a
        // copy, so the new products replace them.
        if (isTableClick) {  //点击过菜单，需要清楚之前点击的数据，因为要刷新后面的产品列表
            while (i.hasNext()) {

                Object listObject = i.next();
                if (listObject instanceof HomeSeeMoreView || listObject instanceof CustomListResponse || listObject instanceof NomoreData || listObject instanceof EmptyPage) {
                   i.remove();
                }
            }
        }

        // The copy, with the new rows appended, replaces the whole list in one step while the lock
        // is held.
        int sizeBefore = mListObject.size();
        oldList.addAll(objects);
        mListObject.clear();
        mListObject.addAll(oldList);
        if (isTableClick) {  //点击过菜单，需要刷新后面的东西
            // Example: menu row at 5, 20 rows before and a new total of 12 rows give
            // notifyItemRangeRemoved(6, 14) and notifyItemRangeInserted(6, 6). This assumes every
            // row after the menu was removed by the filter.
            notifyItemRangeRemoved(positionItem + 1, sizeBefore - positionItem - 1);
            notifyItemRangeInserted(positionItem + 1, mListObject.size() - positionItem - 1);
        } else {

            // Without a tab click nothing is removed, and the new rows are announced at the old
            // end.
            notifyItemRangeInserted(sizeBefore, objects.size());
        }
    }

    }
    /**
     * Returns menuPosition when it is set. Otherwise it returns the index of the first
     * recommended-menu module row, or -1 when there is none.
     */
    public int getProductTopPosition() {
        if (menuPosition == -1) {

            int itemPosition = -1;
            synchronized(lock) {
                for (int index = 0; index < mListObject.size(); index++) {
                    if (mListObject.get(index) instanceof DecorateModuleListModel) {

                        if (DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(((DecorateModuleListModel) mListObject.get(index)).getModuleType())) {
                            itemPosition = index;
                            break;
                        }
                    }
                }

                if (itemPosition == -1) {

                    return menuPosition;
                }
            }
            return itemPosition;
        }
        return menuPosition;
    }

    /**
     * Replaces the brand list of a popular-brand row and rebinds it with a payload. A position out
     * of range, another row class or another module type is ignored.
     */
    public void updatePopularBrand(int position,List<DecorateModuleListModel.BrandView> brandViewList){

        if(mListObject.size() > position && position >= 0 && mListObject.get(position) instanceof DecorateModuleListModel) {
            DecorateModuleListModel moduleListModel = (DecorateModuleListModel) mListObject.get(position);
            if(DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(moduleListModel.getModuleType())) {
                moduleListModel.setHotBrandViewList(brandViewList);
                mListObject.set(position,moduleListModel);
                notifyItemChanged(position,"1");
            }
        }
    }
}
