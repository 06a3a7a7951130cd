/*
 * Feeds one RecyclerView with a mixed list of model objects, choosing a row layout from each
 * object's class and, for DecorateModuleListModel, from its module type. getItemViewType and
 * onBindViewHolder test the classes in the same order, so the holder made in onCreateViewHolder
 * always matches the cast done at bind time. Two rows host embedded web pages: their callbacks set
 * error flags, and when a load finishes in error the row is removed from mListObject. Seckill
 * selection, saved scroll offsets of the nested horizontal lists and a countdown clock are shared
 * adapter fields that survive rebinding until clearCach resets them. Later product rows are
 * appended after the special-recommended menu row, which getProductTopPosition finds and
 * updateProduct and notifyView measure from.
 */
package com.syravo.xg.adapters;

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
import com.syravo.xg.adapters.viewholder.HomeBulletinViewHold;
import com.syravo.xg.adapters.viewholder.HomeBulletinViewHold_;
import com.syravo.xg.adapters.viewholder.HomeCustomListViewHold;
import com.syravo.xg.adapters.viewholder.HomeCustomListViewHold_;
import com.syravo.xg.adapters.viewholder.HomeFloorViewHold;
import com.syravo.xg.adapters.viewholder.HomeFloorViewHold_;
import com.syravo.xg.adapters.viewholder.HomePopularBrandViewHold;
import com.syravo.xg.adapters.viewholder.HomePopularBrandViewHold_;
import com.syravo.xg.adapters.viewholder.NewBrandTitleViewHold_;
import com.syravo.xg.adapters.viewholder.NoMoreViewHold_;
import com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold;
import com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold_;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.interfaces.SimpleBitmapTarget;
import com.syravo.xg.interfaces.WebviewInterfaceLister;
import com.syravo.xg.interfaces.XgselfproductGroupListener;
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
import com.syravo.xg.models.NewBrandTitleModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.models.RecycleScrollEntity;
import com.syravo.xg.models.ThemePavilionModel;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.MainCategoryResponse;
import com.syravo.xg.network.models.responses.XgselfproductAdinfoResponse;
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
 * 首页适配器
 */
public class XgselfrproductPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 无效
    public static final int ITEM_NULL = 1001;

    // 1 mybundle
    public static final int ITEM_BUNDLE = 1;

    // 2 目录
    public static final int ITEM_CATALOG = 2;

    // 3 crazy
    public static final int ITEM_CRAZYBUY = 3;

    // 4 pptj
    public static final int ITEM_PPTJ = 4;

    // 5 折扣 level 1
    public static final int ITEM_DISCOUNT = 5;

    // 6 导航 level 1
    public static final int ITEM_NAVIGATION = 6;

    // 7 秒杀 level 1
    public static final int ITEM_SECKILL = 7;

    // 8 图片装饰  level 1
    public static final int ITEM_IMAGE = 8;

    // 9 快讯 level 1
    public static final int ITEM_BULLETIN = 9;

    // 10 广告模块-「秒杀」和「新人专享」同一项
    public static final int ITEM_FLOOR = 10;

    // 11 热门品牌
    public static final int ITEM_POPULAR_BRAND = 11;


    // 12 专题活动二级菜单
    public static final int SPECIAL_RECOMMENDED_MENU = 12;
    // 13 空布局
    public static final int ITEM_EMPTY = 13;

    // 14 查看更多
    public static final int ITEM_SEE_MORE = 14;

    // 15 品牌 小清新模块
    public static final int ITEM_CATETYPE = 15;

    // 16 品牌 ItemTitle
    public static final int ITEM_BRANDTITLETYPE = 16;

    /**
     * Cast from the BaseActivity given to the constructor; used as the Context for inflating
     * layouts, Glide requests and resource lookups, and to start WebActivity_ from the embedded
     * pages.
     */
    private MainActivity mContext;
    /**
     * 数据封装集合
     */
    private List<Object> mListObject = new ArrayList<>();
    /**
     * 屏幕宽度
     */
    private int screeWidth = 0;

    /**
     * Receives every click, seckill and countdown callback from the rows; each direct call on it
     * in this adapter is preceded by a null check, so passing null just silences those events.
     */
    private HomeAdapterListener homeAdapterListener;

    /**
     * Handed to each XgselfproductGroupViewHold at bind time and called directly when a group row
     * is clicked.
     */
    private XgselfproductGroupListener newBrandGroupListener;

    /**
     * Only used to post delayed work from the web page callbacks (image click hookup after 500 ms,
     * height resize after 1000 ms); when null those steps are skipped.
     */
    private Handler handler;

    /**
     * Reattached to the banner on every bind of the HomeBundleList row.
     */
    private OnBannerListener onBannerListener;

    /**
     * One-shot switch for the ThemePavilionModel page: the next bind of that row loads its URL and
     * clears the flag, so ordinary rebinds while scrolling keep the page already loaded.
     */
    private boolean canReload = false;

    /**
     * One-shot switch for the MainCategoryResponse page; it is cleared only once a non-empty page
     * address was actually loaded, so an empty address leaves it armed.
     */
    private boolean canReloadNewuser = false;

    /**
     * When true the relaPPJ container of the PPTJ row is hidden; read on every bind of that row,
     * so a change shows after the row is rebound.
     */
    private boolean hidePPTJhide = false;

    /**
     * When true the next PPTJ bind only toggles relaPPJ from hidePPTJhide and returns before any
     * web view setup, then resets itself.
     */
    private boolean isOnlyUpdatePPTJhide = false;//是否只更新品牌推荐

    /**
     * Set by the catalog page's error, HTTP-error and title callbacks; checked in onPageFinished
     * to drop the row, and reset to false by setData.
     */
    private boolean isMainCategoryError = false;
    /**
     * PPTJ counterpart of isMainCategoryError, set by that page's error and title callbacks and
     * reset by setData.
     */
    private boolean isPptjError = false;
    /**
     * True on each bind and on a successful finish of the catalog page, false when the page
     * finished in error or with an empty URL; read by callers through its getter.
     */
    private boolean isLoadMainCategoryResponseWebSuccess = true;

    /**
     * -1 means no slot chosen yet, which makes the next seckill bind pick one from the slot times;
     * clearCach puts it back to -1.
     */
    private int selectSeckillPosition = -1;//选中的秒杀时间
    /**
     * Tab index that setupTabLayout selects when fromOut is set by updateTableItem.
     */
    private int selectTabposition = 0;

    /**
     * 是否向Hold设置而来
     */
    boolean fromOut = false;

    //该值标记秒杀 新人   两个关系一对一   只有一个位置
    private int positionSkillAndNewUser = -1;

    /**
     * Passed to HomeFloorViewHold.bind; it is true for the first bind after creation, clearCach or
     * updateSkillAndNewUser, and the bind itself turns it off.
     */
    private boolean isNetLoadSkillAndNewUser = true;

    /**
     * SystemClock.elapsedRealtime of the last countdown tick; -1 means no countdown is running and
     * setCurturnTimePlu does nothing.
     */
    private long currentTimeFromSystemClock = -1;

    /**
     * setData, updateProduct and the menu-row scan in getProductTopPosition synchronize on this
     * object while they read or rebuild mListObject.
     */
    private final Object lock = new Object();

    /**
     * Created on a fresh seckill bind; a later bind compares it with the time RecyclerView's
     * current adapter to decide whether to reuse it or rebuild.
     */
    private HomeSeckillTimeAdapter homeSeckillTimeAdapter;

    /**
     * Product strip adapter of the seckill row; setSeckillProducts and clearSeckillProducts act on
     * it, so they need a seckill row to have been bound first.
     */
    private HomeSeckillProductAdapter homeSeckillProductAdapter;

    /**
     * Product list handed to the product adapter; created lazily on the first seckill bind and
     * dropped by clearCach.
     */
    private List<DecorateModuleSeckillProductInfoModel> seckillProductInfoModelsAdapterData;

    /**
     * Time slot currently selected; reported with seckillProductBottom when the product strip is
     * scrolled to its end.
     */
    private DecorateModuleSeckillTimeModel seckillTimeModel;

    /**
     * Navigation grid adapter; compared with the grid's current adapter to decide between
     * restoring scroll and rebuilding.
     */
    private HomeNavigationAdapter homeNavigationAdapter;

    /**
     * 导航Recycle滑动位置轨迹
     */
    private RecycleScrollEntity navigationRecycleScrollEntity;
    /**
     * 秒杀商品条目Recycle滑动位置轨迹
     */
    private RecycleScrollEntity seckillRecycleScrollEntity;
    /**
     * 秒杀 selectItemPostion
     */
    private int seckillItemPostion;

    /**
     * 专属推荐具体second菜单
     */
    public static class SpecialRecommendedMenuViewhold extends RecyclerView.ViewHolder {

        /**
         * Tab strip filled by setupTabLayout from the menu module's ActivityRecommendMenu list.
         */
        public final SlidingTabLayout slidingTabLayout;

        public SpecialRecommendedMenuViewhold(View itemView) {
            super(itemView);
            slidingTabLayout = (SlidingTabLayout) itemView.findViewById(R.id.mTabLayoutStatic);
        }
    }

    /**
     * Holds the top banner; the BannerUtil is configured once per holder here, so a bind only sets
     * listener, height and the picture list.
     */
    class ViewHoldBundle extends RecyclerView.ViewHolder {

        public Banner mBanner;
        BannerUtil bannerUtil;

        public ViewHoldBundle(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView.findViewById(R.id.mBanner);
            bannerUtil = new BannerUtil(mContext, mBanner);
            // initBanner runs before the style and indicator settings, which are applied to the
            // banner it has set up.
            bannerUtil.initBanner();
            bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mBanner.setIndicatorGravity(BannerConfig.CENTER);
        }
    }


    /**
     * Holds the web view that shows the MainCategoryResponse page.
     */
    class ViewHoldCatalog extends RecyclerView.ViewHolder {

        public RecyclerViewFitWebSlidingView newUserWebview;//新用户

        public ViewHoldCatalog(View view) {
            super(view);
            newUserWebview = (RecyclerViewFitWebSlidingView) view.findViewById(R.id.newUserWebview);
        }
    }


    /**
     * Four image slots for a HomeXsqgAdModel; the fields are declared below the constructor but
     * assigned in it.
     */
    class ViewHoldCrazy extends RecyclerView.ViewHolder {


        public ViewHoldCrazy(View view) {
            super(view);
            imgLeft = (ImageView) view.findViewById(R.id.imgLeft);
            imgRightTop = (ImageView) view.findViewById(R.id.imgRightTop);
            imgRightLeft = (ImageView) view.findViewById(R.id.imgRightLeft);
            imgRightRight = (ImageView) view.findViewById(R.id.imgRightRight);
        }

        public ImageView imgLeft;
        public ImageView imgRightTop;
        public ImageView imgRightLeft;
        public ImageView imgRightRight;

    }

    /**
     * mWebView shows the ThemePavilionModel page and is hidden on failure, while relaPPJ is the
     * surrounding container shown or hidden by hidePPTJhide.
     */
    public class ViewHoldPPTJ extends RecyclerView.ViewHolder {

        public RecyclerViewFitWebView mWebView;
        public RelativeLayout relaWebView;
        public RelativeLayout relaPPJ;

        public ViewHoldPPTJ(View itemView) {
            super(itemView);
            mWebView = (RecyclerViewFitWebView) itemView.findViewById(R.id.webview);
            relaWebView = (RelativeLayout) itemView.findViewById(R.id.relaWebView);
            relaPPJ = (RelativeLayout) itemView.findViewById(R.id.relaPPJ);
        }
    }


    /**
     * Empty row used for ITEM_NULL, i.e. a DecorateModuleListModel whose module type matches none
     * of the known types; onBindViewHolder binds nothing into it.
     */
    public class ViewHoldNull extends RecyclerView.ViewHolder {


        public ViewHoldNull(View v) {
            super(v);
        }
    }


    /**
     * Holds the horizontal navigation grid and its scrollbar.
     */
    public class ViewHoldNavigation extends RecyclerView.ViewHolder {


        /**
         * Horizontal grid whose span count is the number of non-empty navigation rows; its scroll
         * listener switches setNeedSlidingAround.
         */
        public HorizontalScrollInsideRecycleView rvNavigation;

        /**
         * Shown only when some navigation row has more than five entries, otherwise gone.
         */
        public RecyclerViewScrollBar rvsbNavigation;

        public ViewHoldNavigation(View itemView) {
            super(itemView);
            rvNavigation = itemView.findViewById(R.id.rv_home_navigation);
            rvsbNavigation = itemView.findViewById(R.id.rvsb_home_navigation);
        }
    }

    /**
     * Holds the time-slot strip, the product strip and two "more" controls that both report
     * seckillViewMoreClick.
     */
    public class ViewHoldSeckill extends RecyclerView.ViewHolder {


        public RecyclerView rv_home_seckill_time;

        public RecyclerView rv_home_seckill_product;

        public ImageView iv_seckill_more;

        public TextView tv_seckill_more;

        public ViewHoldSeckill(View itemView) {
            super(itemView);
            rv_home_seckill_time = itemView.findViewById(R.id.rv_home_seckill_time);
            rv_home_seckill_product = itemView.findViewById(R.id.rv_home_seckill_product);
            iv_seckill_more = itemView.findViewById(R.id.iv_seckill_more);
            tv_seckill_more = itemView.findViewById(R.id.tv_seckill_more);
        }
    }

    /**
     * mDrawPathView draws the decorate image with its clickable areas; mGifImageView is made
     * visible over it only for GIF addresses.
     */
    public class ViewHoldImageModule extends RecyclerView.ViewHolder {


        public DrawPathView mDrawPathView;

        public GifImageView mGifImageView;

        public ViewHoldImageModule(View itemView) {
            super(itemView);
            mDrawPathView = itemView.findViewById(R.id.mDrawPathView);
            mGifImageView = itemView.findViewById(R.id.mGifImageView);
        }
    }


    /**
     * construct
     *
     * @param mActivity
     */
    public XgselfrproductPageAdapter(BaseActivity mActivity, List<Object> mData
            , int screeWidth, HomeAdapterListener homeAdapterListener, XgselfproductGroupListener newBrandGroupListener
            , Handler handler, OnBannerListener onBannerListener) {
        // The activity must be a MainActivity, otherwise this cast throws ClassCastException.
        this.mContext = (MainActivity) mActivity;
        // The given items are added into the adapter's own list, so adding or removing items in
        // mData afterwards does not change the rows.
        this.mListObject.addAll(mData);
        this.screeWidth = screeWidth;
        this.homeAdapterListener = homeAdapterListener;

        this.newBrandGroupListener = newBrandGroupListener;

        this.handler = handler;
        this.onBannerListener = onBannerListener;
    }

    //专属推荐轮播图比例
    private String aspectRatio = "3:1";

    /**
     * Passed to each group row at bind time, so a new ratio shows once those rows are rebound.
     */
    public void setAspectRatio(String aspectRatio){
        this.aspectRatio = aspectRatio;
    }


    /**
     * Arms the one-shot loads of both embedded pages; each loads on the next bind of its row.
     */
    public void setCanReload(boolean canReload) {
        this.canReload = canReload;
        this.canReloadNewuser = canReload;
    }

    /**
     * Looks only at index 0; returns null when the list is empty or its first item is not a
     * HomeBundleList.
     */
    public HomeBundleList getBundleList() {
        if (mListObject.size() > 0 && mListObject.get(0) instanceof HomeBundleList)
            return (HomeBundleList) mListObject.get(0);

        return null;
    }


    /**
     * Applied on the next bind of the PPTJ row.
     */
    public void setHidePPTJhide(boolean HidePPTJhide) {
        this.hidePPTJhide = HidePPTJhide;
    }


    /**
     * Count of items appended by the latest setData call.
     */
    private int updataSize = 0;

    /**
     * Appends items and clears both page error flags so the web rows can load again. A full
     * refresh is used when the list was empty or holds fewer than 10 items afterwards; otherwise
     * only the new range is announced, e.g. 12 items plus 5 new gives notifyItemRangeInserted(12,
     * 5).
     */
    public synchronized void setData(List<Object> mData) {
        synchronized (lock) {
            isPptjError = false;
            isMainCategoryError = false;
            int size = mListObject.size();
            mListObject.addAll(mData);
            updataSize = mData.size();
            if (size == 0 || mListObject.size() < 10) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(size, mData.size());
            }
        }
    }


    /**
     * Layouts from the generated *_ classes are views built by build(context), so they are wrapped
     * in anonymous ViewHolders and bind reads them through holder.itemView; a view type with no
     * case returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        switch (viewType) {

            case ITEM_BUNDLE:
                return new ViewHoldBundle(LayoutInflater.from(mContext).inflate(R.layout.adapter_mybundle, parent, false));

            case ITEM_CATALOG:
                return new ViewHoldCatalog(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_catalog, parent, false));

            case ITEM_CRAZYBUY:
                return new ViewHoldCrazy(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_home_crazy, parent, false));

            case ITEM_PPTJ:
                return new ViewHoldPPTJ(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_home_pptj, parent, false));
            case ITEM_DISCOUNT:
                return new RecyclerView.ViewHolder(HomeCustomListViewHold_.build(mContext)) {
                };
            case ITEM_NAVIGATION:
                return new ViewHoldNavigation(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_navigation, parent, false));
            case ITEM_SECKILL:
                return new ViewHoldSeckill(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_seckill, parent, false));
            case ITEM_IMAGE:
                return new ViewHoldImageModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_decorate, parent, false));
            case ITEM_NULL:
                return new ViewHoldNull(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_null, parent, false));
            case ITEM_BULLETIN:
                return new RecyclerView.ViewHolder(HomeBulletinViewHold_.build(mContext)) {
                };

            case ITEM_FLOOR:
                return new RecyclerView.ViewHolder(HomeFloorViewHold_.build(mContext)) {
                };

            case ITEM_POPULAR_BRAND:
                return new RecyclerView.ViewHolder(HomePopularBrandViewHold_.build(mContext)) {
                };

            case ITEM_EMPTY:
                return new RecyclerView.ViewHolder(EmptyViewHold_.build(mContext)) {
                };//empty

            case ITEM_SEE_MORE:
                return new RecyclerView.ViewHolder(NoMoreViewHold_.build(mContext)) {
                };//seemore

            case SPECIAL_RECOMMENDED_MENU:
                return new SpecialRecommendedMenuViewhold(LayoutInflater.from(mContext)
                        .inflate(R.layout.adapter_viewhold_special_recommended_menu, parent, false));
            case ITEM_CATETYPE:
                return new RecyclerView.ViewHolder(XgselfproductGroupViewHold_.build(mContext)) {
                };//XgselfproductGroupViewHold

            case ITEM_BRANDTITLETYPE:
                return new RecyclerView.ViewHolder(NewBrandTitleViewHold_.build(mContext)) {
                };
        }
        return null;
    }

    /**
     * Dispatches on the item's class in the same order as getItemViewType, so each cast below
     * matches the holder made for that row.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Object object = mListObject.get(position);
        if (object instanceof HomeBundleList) {
            // Banner height is screen width / 2.7 turned to text and cut at the decimal point,
            // e.g. 1080 gives "400.0" then 400, and 1000 gives "370.37..." then 370.
            String banHeight = String.valueOf(screeWidth / 2.7);
            if (banHeight.indexOf(".") > 0)
                banHeight = banHeight.substring(0, banHeight.indexOf("."));
            final ViewHoldBundle viewHoldBundle = (ViewHoldBundle) holder;
            viewHoldBundle.bannerUtil.setOnBannerListener(onBannerListener);
            viewHoldBundle.bannerUtil.setBannerHeight(Integer.valueOf(banHeight));
            viewHoldBundle.bannerUtil.setIndicatorGravity(BannerConfig.CENTER);
            // Each BundlePictureResponse is copied into a CopyAdinfoModel because the banner takes
            // BaseObjectBanner items.
            List<BundlePictureResponse> lisiBundle = ((HomeBundleList) object).getMlistBundle();
            List<BaseObjectBanner> listBanner = new ArrayList<>();
            for (BundlePictureResponse item : lisiBundle) {
                CopyAdinfoModel adInfoModel = new CopyAdinfoModel();
                adInfoModel.copy(item);
                listBanner.add(adInfoModel);
            }
            viewHoldBundle.bannerUtil.startBanner(listBanner);
        } else if (object instanceof MainCategoryResponse) {

            // Without a network the page is hidden and nothing is loaded; the row stays in the
            // list.
            if (!NetUtil.getIsHasNetWorkState(MyApplication.getInstance().getApplicationContext())) {
                final ViewHoldCatalog catalog = (ViewHoldCatalog) holder;
                catalog.newUserWebview.setVisibility(View.GONE);
            } else {
                //新用户
                final ViewHoldCatalog catalog = (ViewHoldCatalog) holder;
                catalog.newUserWebview.setVisibility(View.VISIBLE);
                // Marked successful before the load starts; onPageFinished sets it false if the
                // page ends in error.
                isLoadMainCategoryResponseWebSuccess = true;
                WebSettings webSettings = catalog.newUserWebview.getSettings();
                //允许js加载
                webSettings.setJavaScriptEnabled(true);
                //设置字符编码
                webSettings.setDefaultTextEncodingName("utf-8");
                //支持自动加载图片
                webSettings.setLoadsImagesAutomatically(true);
                //设置webview推荐使用的窗口 ，使html界面自适应屏幕
                webSettings.setLoadWithOverviewMode(true);
                //设置应用程序的webview 是否使用密码保存功能
                webSettings.setSavePassword(false);
                //设置可以布局算法 ，渲染优先级为正常 ，自动适应屏幕
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                // File access is off here, and file URLs are also denied access to other files and
                // origins further below.
                webSettings.setAllowFileAccess(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportMultipleWindows(true);
                webSettings.setAppCacheEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
                webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // 允许混合内容
                    webSettings.setMixedContentMode(2);
                }
                // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an
                // expired one, and only goes to the network otherwise.
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // The app marker, SDK level and app version are appended to the default user agent
                // so the page can tell this client apart.
                webSettings.setUserAgentString(catalog.newUserWebview.getSettings().getUserAgentString() + "    syravo/android/" + android.os.Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(mContext, true));

                // Bridge name must stay "H5PluginManager": the resize script posted from
                // onPageFinished calls it by this name, and myScrollerLister receives its height
                // and touch requests.
                catalog.newUserWebview.addJavascriptInterface(new H5PluginManager(mContext, myScrollerLister, catalog.newUserWebview), "H5PluginManager");

                catalog.newUserWebview.setWebViewClient(new WebViewClient() {
                    // Returns true for every URL, so the embedded view never navigates itself.
                    // Links other than the row's own page address (picture URL +
                    // "?sys=android&memberId=" + id) open in WebActivity_ with type=2 appended,
                    // e.g. "page" becomes "page?type=2" and "page?a=1" becomes "page?a=1&type=2".
                    // With no page address nothing opens.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String memberId = UserSpreManager.getInstance().getUserId();
                        if (!TextUtils.isEmpty(((MainCategoryResponse) object).getNewUserEnjoyPic())) {
                            if (!TextUtils.equals(url, ((MainCategoryResponse) object).getNewUserEnjoyPic() + "?sys=" + "android" + "&memberId=" + memberId)) {
                                Intent intent = new Intent(mContext, WebActivity_.class);
                                intent.putExtra("ActionbarTitle", "");
                                intent.putExtra("URL", url + (url.contains("?") ? "&" : "?") + "type=" + "2");
                                mContext.startActivity(intent);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                        super.onPageStarted(webView, url, favicon);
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
                        // After 500 ms H5PluginManager.addImageClickListner is run on the loaded
                        // page.
                        super.onPageFinished(view, url);

                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    H5PluginManager.addImageClickListner(view);


                                }
                            }, 500);


                        }
                        // The row's position now: rows may have moved or gone since the bind.
                        int rowPosition = holder.getAdapterPosition();
                        // Removes the row only if it is still a MainCategoryResponse at its
                        // current position, so a moved or already removed row is left alone.
                        if (isMainCategoryError && rowPosition != RecyclerView.NO_POSITION && mListObject.get(rowPosition) instanceof MainCategoryResponse) {
                            mListObject.remove(rowPosition);
                            notifyItemRemoved(rowPosition);
                        }


                        // On success the view is shown and, after 1000 ms, a script passes the
                        // page body height to the bridge's resize; an error or empty URL hides the
                        // view and records the failure for isLoadMainCategoryResponseWebSuccess.
                        if (!isMainCategoryError && !TextUtils.isEmpty(url)) {
                            final ViewHoldCatalog catalog = (ViewHoldCatalog) holder;
                            catalog.newUserWebview.setVisibility(View.VISIBLE);
                            isLoadMainCategoryResponseWebSuccess = true;
                            if (handler != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        final ViewHoldCatalog catalog = (ViewHoldCatalog) holder;
                                        catalog.newUserWebview.loadUrl("javascript:H5PluginManager.resize(document.body.getBoundingClientRect().height)");
                                    }
                                }, 1000);
                            }
                        } else {
                            isLoadMainCategoryResponseWebSuccess = false;
                            final ViewHoldCatalog catalog = (ViewHoldCatalog) holder;
                            catalog.newUserWebview.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // cancel() stops the load on any certificate error, so such a page never
                        // shows.
                        handler.cancel();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // From API 23 this overload leaves flagging to the request-based one
                        // below, which counts only main-frame failures; below API 23 any error
                        // reported here flags the page.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            return;
                        }
                        isMainCategoryError = true;

                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (request.isForMainFrame()) {
                            isMainCategoryError = true;
                        }
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        int code = errorResponse.getStatusCode();
                        // Only a 403 or 404 on the main frame flags the page; other status codes
                        // and subresource failures do not.
                        if (request.isForMainFrame() && (code == 403 || code == 404)) {
                            isMainCategoryError = true;
                            LogUtil.E("statusCode", "statusCode" + code);
                        }

                    }
                });

                catalog.newUserWebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // The same title test as onPageStarted, but here it only sets the flag
                        // that onPageFinished acts on.
                        if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                            isMainCategoryError = true;
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // At 100 percent, with no error and a known URL, the member data is pushed
                        // into the page through sendH5data.
                        if (newProgress > 99) {
                            if (!isMainCategoryError) {
                                if (!TextUtils.isEmpty(view.getUrl())) {
                                    final ViewHoldCatalog catalog = (ViewHoldCatalog) holder;
                                    sendH5data(catalog.newUserWebview);
                                }
                            }
                        }
                    }
                });
                // Loads only when armed by setCanReload or setBottomHeight; the URL is the picture
                // address plus "?sys=android&memberId=" and the current user id.
                if (canReloadNewuser) {
                    String memberId = UserSpreManager.getInstance().getUserId();
                    if (!TextUtils.isEmpty(((MainCategoryResponse) object).getNewUserEnjoyPic())) {
                        catalog.newUserWebview.loadUrl(((MainCategoryResponse) object).getNewUserEnjoyPic() + "?sys=" + "android" + "&memberId=" + memberId);
                        canReloadNewuser = false;
                    }
                }

            }
        } else if (object instanceof HomeXsqgAdModel) {
            // Each of the four slots gets a picture only when its map is present; the click
            // listeners are set regardless and pass the whole model to four different callbacks.
            HomeXsqgAdModel mHomeXsqgAdModel = (HomeXsqgAdModel) object;
            if (mHomeXsqgAdModel.getLimitedSpikeMap() != null)
                ImageLoader.loadImage(mHomeXsqgAdModel.getLimitedSpikeMap().getLimitedSpikePic(), ((ViewHoldCrazy) holder).imgLeft);
            if (mHomeXsqgAdModel.getExplosionMap() != null)
                ImageLoader.loadImage(mHomeXsqgAdModel.getExplosionMap().getExplosionPic(), ((ViewHoldCrazy) holder).imgRightTop);
            if (mHomeXsqgAdModel.getAdClearanceMap() != null)
                ImageLoader.loadImage(mHomeXsqgAdModel.getAdClearanceMap().getPic(), ((ViewHoldCrazy) holder).imgRightLeft);
            if (mHomeXsqgAdModel.getAdIntegralMallList() != null)
                ImageLoader.loadImage(mHomeXsqgAdModel.getAdIntegralMallList().getPic(), ((ViewHoldCrazy) holder).imgRightRight);

            ((ViewHoldCrazy) holder).imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (homeAdapterListener != null)
                        homeAdapterListener.setOnSecKillListener((HomeXsqgAdModel) object);
                }
            });
            ((ViewHoldCrazy) holder).imgRightTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (homeAdapterListener != null)
                        homeAdapterListener.setSingleBKListener((HomeXsqgAdModel) object);
                }
            });
            ((ViewHoldCrazy) holder).imgRightLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (homeAdapterListener != null)
                        homeAdapterListener.setADOneListener((HomeXsqgAdModel) object);
                }
            });
            ((ViewHoldCrazy) holder).imgRightRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (homeAdapterListener != null)
                        homeAdapterListener.setADSecondListener((HomeXsqgAdModel) object);
                }
            });
        } else if (object instanceof ThemePavilionModel) {
            // A visibility-only pass: it returns before any web view work, so the loaded page is
            // untouched.
            if (isOnlyUpdatePPTJhide) {
                if (hidePPTJhide) {
                    ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.GONE);
                } else {
                    ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.VISIBLE);
                }
                isOnlyUpdatePPTJhide = false;
                return;
            }
            // Offline the page is hidden but the container still follows hidePPTJhide.
            if (!NetUtil.getIsHasNetWorkState(MyApplication.getInstance().getApplicationContext())) {
                final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                catalog.mWebView.setVisibility(View.GONE);
                if (hidePPTJhide) {
                    catalog.relaPPJ.setVisibility(View.GONE);
                } else {
                    catalog.relaPPJ.setVisibility(View.VISIBLE);
                }
            } else {
                final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                catalog.mWebView.setVisibility(View.VISIBLE);
                WebSettings webSettings = catalog.mWebView.getSettings();
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // 允许混合内容
                    webSettings.setMixedContentMode(2);
                }
                webSettings.setJavaScriptEnabled(true);
                //设置字符编码
                webSettings.setDefaultTextEncodingName("utf-8");
                //支持自动加载图片
                webSettings.setLoadsImagesAutomatically(true);
                //设置webview推荐使用的窗口 ，使html界面自适应屏幕
                webSettings.setLoadWithOverviewMode(true);
                //设置应用程序的webview 是否使用密码保存功能
                webSettings.setSavePassword(false);
                //设置可以布局算法 ，渲染优先级为正常 ，自动适应屏幕
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccess(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportMultipleWindows(true);
                webSettings.setAppCacheEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
                webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUserAgentString(catalog.mWebView.getSettings().getUserAgentString() + "    syravo/android/" + android.os.Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(mContext, true));
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                // This bridge gets no scroll listener, unlike the catalog page's.
                catalog.mWebView.addJavascriptInterface(new H5PluginManager(mContext), "H5PluginManager");
                catalog.mWebView.setWebViewClient(new WebViewClient() {
                    // Every link, including redirects, opens in WebActivity_ with its URL
                    // unchanged, and the embedded view never navigates.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(mContext, WebActivity_.class);
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL", url);
                        mContext.startActivity(intent);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                        super.onPageStarted(webView, url, favicon);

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

                        // The row's position now: rows may have moved or gone since the bind.
                        int rowPosition = holder.getAdapterPosition();
                        // Removes the row only if the item at its current position is still a
                        // ThemePavilionModel.
                        if (isPptjError && rowPosition != RecyclerView.NO_POSITION && mListObject.get(rowPosition) instanceof ThemePavilionModel) {
                            mListObject.remove(rowPosition);
                            notifyItemRemoved(rowPosition);
                        }
                        // Same success path as the catalog page: show, then after 1000 ms report
                        // the body height to the bridge.
                        if (!isPptjError && !TextUtils.isEmpty(url)) {
                            final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                            catalog.mWebView.setVisibility(View.VISIBLE);
                            if (handler != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                                        catalog.mWebView.loadUrl("javascript:H5PluginManager.resize(document.body.getBoundingClientRect().height)");
                                    }
                                }, 1000);
                            }
                        } else {
                            final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                            catalog.mWebView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Certificate errors abort this page's load as well.
                        handler.cancel();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // From API 23 the request-based overload below decides; earlier versions
                        // flag any error here.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            return;
                        }
                        isPptjError = true;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        LogUtil.E("onReceivedError", "onReceivedError");
                        // Only a main-frame failure flags the page; failures of images or scripts
                        // do not.
                        if (request.isForMainFrame()) {
                            isPptjError = true;
                        }
                    }
                });
                catalog.mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Unlike the catalog page, an error title hides the view at once as well
                        // as setting the flag.
                        if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                            final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                            catalog.mWebView.setVisibility(View.GONE);
                            isPptjError = true;
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // At full progress with no error the member data is sent into the page;
                        // there is no URL check here.
                        if (newProgress > 99) {
                            if (!isPptjError) {
                                final ViewHoldPPTJ catalog = (ViewHoldPPTJ) holder;
                                sendH5data(catalog.mWebView);
                            }
                        }
                    }
                });

                // "?sys=android" is always added with "?", e.g. address X becomes X?sys=android.
                if (canReload) {
                    catalog.mWebView.loadUrl(((ThemePavilionModel) object).getThemePavilions() + "?sys=" + "android");
                    canReload = false;
                }

                // Container visibility is reapplied on every online bind, loaded or not.
                if (hidePPTJhide) {
                    catalog.relaPPJ.setVisibility(View.GONE);
                } else {
                    catalog.relaPPJ.setVisibility(View.VISIBLE);
                }
            }

        } else if (object instanceof CustomListResponse) {
            ((HomeCustomListViewHold) holder.itemView).bind((CustomListResponse) object, position, homeAdapterListener);
            ((HomeCustomListViewHold) holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeAdapterListener != null) {
                        homeAdapterListener.setOnItemClick(position, (CustomListResponse) object);
                    }
                }
            });
        } else if (object instanceof DecorateModuleListModel) {
            // Branches on the module type in the same order as getItemViewType.
            final DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) object;

            if(DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType())){

                // The holder type is checked before the cast; any other holder gets nothing bound.
                if(holder instanceof ViewHoldImageModule){

                    final ViewHoldImageModule imageModuleViewHold = (ViewHoldImageModule) holder;
                    imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                    // The tag records which picture this holder now wants; the Glide callbacks
                    // compare against it so a result for a URL the holder was bound to earlier is
                    // dropped.
                    imageModuleViewHold.mDrawPathView.setTag(R.id.tag_image_url, decorateModuleListModel.getDecorateModulePic());
                    imageModuleViewHold.mDrawPathView.setType("3");
                    imageModuleViewHold.mDrawPathView.setBitmapAlreadyReceived(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_already_receive));
                    imageModuleViewHold.mDrawPathView.setDecorateModuleListModel(decorateModuleListModel);
                    imageModuleViewHold.mDrawPathView.setBitmapNoStock(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_no_stock));

                    imageModuleViewHold.mGifImageView.setTag(R.id.tag_image_url, decorateModuleListModel.getDecorateModulePic());

                    final List<ModuleMapListModel> listModel = decorateModuleListModel.getModuleMapList();

                    // The target carries the requested URL so both callbacks can check it against
                    // the holder's current tag.
                    final SimpleBitmapTarget target = new SimpleBitmapTarget(decorateModuleListModel.getDecorateModulePic()) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, final String imageUrl) {
                            if (!imageUrl.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) {
                                return;
                            }

                            // The bitmap and its list of clickable areas go to DrawPathView before
                            // setLayoutPara sizes it.
                            imageModuleViewHold.mDrawPathView.setImageBitmap(resource, listModel);
                            imageModuleViewHold.mDrawPathView.setLayoutPara();

                            // For a ".gif" address the GIF view's height is screen width divided
                            // by the bitmap's width/height ratio, e.g. a 750x300 bitmap (ratio
                            // 2.5) on a 1080 px screen gives 432 px, and the animated image is
                            // then loaded over the still one.
                            if (imageUrl.indexOf(".gif") > 0) {
                                ViewGroup.LayoutParams params = imageModuleViewHold.mGifImageView.getLayoutParams();
                                float widgetRatio = (float) resource.getWidth() / resource.getHeight();
                                params.height = (int) (Tool.getScreenWidth(mContext) / widgetRatio);
                                imageModuleViewHold.mGifImageView.setLayoutParams(params);
                                ImageLoader.loadImage(decorateModuleListModel.getDecorateModulePic(), imageModuleViewHold.mGifImageView);
                                imageModuleViewHold.mGifImageView.setVisibility(View.VISIBLE);
                            } else {
                                imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(Exception e, Drawable errorDrawable, final String imageUrl) {
                            if (!imageUrl.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) {
                                return;
                            }
                            imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            imageModuleViewHold.mDrawPathView.setVisibility(View.GONE);
                        }
                    };
                    // GIF sources are cached as the original data (SOURCE), other pictures as the
                    // transformed result (RESULT).
                    if (decorateModuleListModel.getDecorateModulePic().indexOf(".gif") > 0) {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into((target));
                    } else {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into((target));
                    }
                    // refreshCurData is left empty; both area-click overloads are forwarded to
                    // homeAdapterListener.
                    imageModuleViewHold.mDrawPathView.setOnSelectAreaClickListener(new SelectAreaClickListener() {
                        @Override
                        public void refreshCurData() {

                        }

                        @Override
                        public void selectAreaClick(ModuleMapListModel moduleMapListModel) {
                            if (homeAdapterListener != null)
                                homeAdapterListener.selectAreaClick(moduleMapListModel);
                        }

                        @Override
                        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel moduleListModel) {
                            if (homeAdapterListener != null)
                                homeAdapterListener.selectAreaClick(moduleMapListModel,moduleListModel);
                        }
                    });

                }
            }else if(DecorateModuleListModel.MODULETYPE_SECKILL.equals(decorateModuleListModel.getModuleType())){

                final ViewHoldSeckill seckillHold = (ViewHoldSeckill) holder;
                int screenWidth = Tool.getScreenWidth(mContext);
                /**
                 * marginlet：62
                 * itemImg：（screenWidth-marginlet）/4
                 * time：25
                 */
                int itemImg = (screenWidth - Utils.dip2px(mContext, 62)) / 4;
                int time = Utils.dip2px(mContext, 25);
                int height = itemImg + time;

                /**
                 * 动态设置recyclerView
                 */
                ViewGroup.LayoutParams params = seckillHold.rv_home_seckill_product.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = height;
                seckillHold.rv_home_seckill_product.setLayoutParams(params);

                DecorateModuleSeckillModel seckillModel = decorateModuleListModel.getSecKillMap();

                // isPop is captured by the listeners built below and passed with each seckill
                // callback.
                String isPop = seckillModel != null ? seckillModel.getIsSpop() : null;
                // Remembered so time-slot changes can rebind this row with notifyItemChanged.
                seckillItemPostion = position;
                if (seckillModel != null) {

                    List<DecorateModuleSeckillProductInfoModel> productInfoList = seckillModel.getProductInfoList();

                    if (productInfoList != null){
                        /**
                         * productInfoList和Adapter恢复情况
                         */
                        RecyclerView.Adapter recycleAdapter = null;
                        RecyclerView recyclerView = seckillHold.rv_home_seckill_product;
                        recycleAdapter = recyclerView.getAdapter();
                        // When the strip already shows this adapter and a scroll record exists,
                        // only the saved scroll is restored, so products and listeners stay as
                        // they are.
                        if (recycleAdapter != null && homeSeckillProductAdapter.equals(recycleAdapter) && seckillRecycleScrollEntity != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            LinearLayoutManager gridLayoutManager = null;
                            if (layoutManager instanceof LinearLayoutManager) {
                                gridLayoutManager = (LinearLayoutManager) layoutManager;
                            }
                            if (seckillRecycleScrollEntity.scrollOffset > 0 && gridLayoutManager != null) {
                                gridLayoutManager.scrollToPositionWithOffset(seckillRecycleScrollEntity.scrollPosition, seckillRecycleScrollEntity.scrollOffset);
                            }
                        } else {
                            // Otherwise the strip is rebuilt: horizontal layout, restored scroll,
                            // a new adapter over the shared product list and a scroll listener
                            // that records position.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            seckillHold.rv_home_seckill_product.setLayoutManager(linearLayoutManager);
                            seckillHold.rv_home_seckill_product.setItemAnimator(null);

                            if (seckillRecycleScrollEntity == null) {
                                seckillRecycleScrollEntity = new RecycleScrollEntity(0, 0);
                            }
                            if (seckillRecycleScrollEntity.scrollOffset > 0) {
                                linearLayoutManager.scrollToPositionWithOffset(seckillRecycleScrollEntity.scrollPosition, seckillRecycleScrollEntity.scrollOffset);
                            }

                            // The shared list is created once and kept, so products added by
                            // setSeckillProducts survive a rebuild of the strip.
                            if (seckillProductInfoModelsAdapterData == null) {
                                seckillProductInfoModelsAdapterData = new ArrayList<>();
                            }
                            homeSeckillProductAdapter = new HomeSeckillProductAdapter(mContext,seckillProductInfoModelsAdapterData,new HomeSeckillProductAdapter.OnHomeSeckillProductItemClickLitener() {
                                @Override
                                public void onItemClick(DecorateModuleSeckillProductInfoModel infoModel) {
                                    if (homeAdapterListener != null) {
                                        homeAdapterListener.seckillProductClick(infoModel);
                                    }
                                }
                            });
                            seckillHold.rv_home_seckill_product.setAdapter(homeSeckillProductAdapter);
                            seckillHold.rv_home_seckill_product.setNestedScrollingEnabled(false);
                            final LinearLayoutManager productLineLayoutManager = linearLayoutManager;
                            seckillHold.rv_home_seckill_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                private int mItemWidth;
                                private int mItemMargin;

                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    // When scrolling stops with the last product visible,
                                    // seckillProductBottom is reported with the selected slot.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                        int lastRealVisiablePosition = -1;//最后一下真实展示得位置
                                        if (layoutManager instanceof LinearLayoutManager) {
                                            lastRealVisiablePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                                        }
                                        if (lastRealVisiablePosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                                            if (homeAdapterListener != null) {
                                                homeAdapterListener.seckillProductBottom(seckillTimeModel,isPop);
                                            }
                                        }
                                        if (seckillRecycleScrollEntity != null) {
                                            int scrollXDistance = recyclerView.computeHorizontalScrollOffset();
                                            // The saved position is the first visible item plus
                                            // one; with no visible item the previous value is
                                            // kept.
                                            seckillRecycleScrollEntity.scrollPosition = productLineLayoutManager.findFirstVisibleItemPosition() < 0 ? seckillRecycleScrollEntity.scrollPosition : productLineLayoutManager.findFirstVisibleItemPosition() + 1;
                                            // Item width and right margin are measured once, from
                                            // the view at the saved position, and reused for later
                                            // scrolls.
                                            if (mItemWidth <= 0) {
                                                View view = productLineLayoutManager.findViewByPosition(seckillRecycleScrollEntity.scrollPosition);
                                                if (view != null) {
                                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                                    mItemWidth = view.getWidth();
                                                    mItemMargin = ((RecyclerView.LayoutParams) params).rightMargin;
                                                }
                                            }
                                            if (scrollXDistance > 0 && mItemWidth > 0) {
                                                // Offset = item width - (scroll distance mod width)
                                                // + position x margin. Example: width 200, distance
                                                // 450, position 3, margin 10 gives 200 - 50 + 30 =
                                                // 180, later used in scrollToPositionWithOffset(3,
                                                // 180).
                                                seckillRecycleScrollEntity.scrollOffset = mItemWidth - scrollXDistance % mItemWidth + seckillRecycleScrollEntity.scrollPosition * mItemMargin;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                                }
                            });
                            RecyclerView.RecycledViewPool viewPool = seckillHold.rv_home_seckill_product.getRecycledViewPool();
                            // Up to 10 spare product views of view type 0 are kept in the pool.
                            viewPool.setMaxRecycledViews(0, 10);
                            seckillHold.rv_home_seckill_product.setRecycledViewPool(viewPool);
                        }
                    }

                    // If the time strip already has this adapter and a slot is chosen, only the
                    // selection is reapplied and the bind ends here, keeping the "more" listeners
                    // from the earlier bind.
                    RecyclerView.Adapter timeRecycleAdapter = seckillHold.rv_home_seckill_time.getAdapter();
                    if (timeRecycleAdapter != null && homeSeckillTimeAdapter.equals(timeRecycleAdapter) && selectSeckillPosition > -1) {
                        homeSeckillTimeAdapter.setSelectPosition(selectSeckillPosition);
                        return;
                    } else {
                        final LinearLayoutManager seckilltimeLineLayoutManager = new LinearLayoutManager(mContext);
                        seckilltimeLineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        seckillHold.rv_home_seckill_time.setLayoutManager(seckilltimeLineLayoutManager);
                        seckillHold.rv_home_seckill_time.setItemAnimator(null);
                        List<DecorateModuleSeckillTimeModel> seckillTimeList = seckillModel.getSeckillList();

                        int timeSize = seckillTimeList.size();
                        // Default slot: each slot whose begin time is before its current time
                        // becomes the selection, so the last started slot wins; if the first slot
                        // has not begun, slot 0 is chosen and the scan stops. Example: begins 10,
                        // 12, 14 with now 13 gives 1; now 9 gives 0; an empty list leaves -1.
                        if (selectSeckillPosition < 0) {
                            for (int j = 0; j < timeSize; j++) {
                                DecorateModuleSeckillTimeModel model = seckillTimeList.get(j);
                                long localNow = model.getCurrentTime();
                                long begin = model.getBeginTime();
                                if (localNow > begin) {
                                    selectSeckillPosition = j;
                                } else if (selectSeckillPosition < 0) {//默认是美日推荐的项
                                    selectSeckillPosition = 0;
                                    break;
                                }
                            }
                        }
                        //状态触发商品列表
                        if (selectSeckillPosition > -1) {
                            seckillTimeModel = seckillTimeList.get(selectSeckillPosition);
                            if (homeAdapterListener != null) {
                                homeAdapterListener.seckillTimeSelectModel(seckillTimeModel,isPop);
                            }
                        }
                        homeSeckillTimeAdapter = new HomeSeckillTimeAdapter(mContext, seckillTimeList, selectSeckillPosition
                                , new HomeSeckillTimeAdapter.OnHomeSeckillTimeItemClickLitener() {
                            @Override
                            public void onItemClick(DecorateModuleSeckillTimeModel timemodel, int selectposition) {
                                if (homeAdapterListener != null) {
                                    seckillTimeModel = timemodel;
                                    selectSeckillPosition = selectposition;
                                    homeAdapterListener.seckillTimeClick(timemodel,isPop);
                                    notifyItemChanged(seckillItemPostion);
                                    clearSeckillProducts();
                                }

                            }
                        });
                        seckillHold.rv_home_seckill_time.setAdapter(homeSeckillTimeAdapter);
                        RecyclerView.RecycledViewPool viewPool = seckillHold.rv_home_seckill_time.getRecycledViewPool();
                        // Up to 100 spare time-slot views of view type 0 are kept.
                        viewPool.setMaxRecycledViews(0, 100);
                        seckillHold.rv_home_seckill_time.setRecycledViewPool(viewPool);
                    }

                    seckillHold.iv_seckill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.seckillViewMoreClick(isPop);
                            }
                        }
                    });
                    seckillHold.tv_seckill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.seckillViewMoreClick(isPop);
                            }
                        }
                    });
                }
            }else if(DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(decorateModuleListModel.getModuleType())){

                final ViewHoldNavigation navigationHold = (ViewHoldNavigation) holder;

                if(decorateModuleListModel != null){

                    // Counts the non-empty navigation rows (0 to 3); that count is the grid's span
                    // count.
                    int navigationLevel = 0;

                    RecyclerView.Adapter recycleAdapter = navigationHold.rvNavigation.getAdapter();
                    // If the grid already shows this adapter and a scroll record exists, only a
                    // positive saved offset is restored and the bind ends.
                    if (recycleAdapter != null && homeNavigationAdapter.equals(recycleAdapter) && navigationRecycleScrollEntity != null) {
                        if (navigationRecycleScrollEntity != null) {
                            if (navigationRecycleScrollEntity.scrollOffset > 0) {
                                RecyclerView.LayoutManager layoutManager = navigationHold.rvNavigation.getLayoutManager();
                                GridLayoutManager gridLayoutManager = null;
                                if (layoutManager instanceof GridLayoutManager) {
                                    gridLayoutManager = (GridLayoutManager) layoutManager;
                                }
                                if (gridLayoutManager != null) {
                                    gridLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition, navigationRecycleScrollEntity.scrollOffset);
                                }
                            }
                            return;
                        }
                    }

                    // itemSize becomes the length of the longest row, which is the number of
                    // columns.
                    int row1Spannum = 0;
                    int row2SpanNum = 0;
                    int row3SpanNum = 0;
                    int itemSize = 0;
                    List<DecorateModuleNavigationModel> navigationList = new ArrayList<>();

                    if(decorateModuleListModel.getModuleNavigationList1() != null){
                        row1Spannum = decorateModuleListModel.getModuleNavigationList1().size();

                        if (row1Spannum > 0) {
                            navigationLevel++;
                        }
                        itemSize = row1Spannum;
                    }

                    if(decorateModuleListModel.getModuleNavigationList2() != null){
                        row2SpanNum = decorateModuleListModel.getModuleNavigationList2().size();

                        if (row2SpanNum > 0) {
                            navigationLevel++;
                        }

                        if(row2SpanNum > itemSize){
                            itemSize = row2SpanNum;
                        }
                    }

                    if(decorateModuleListModel.getModuleNavigationList3() != null){
                        row3SpanNum = decorateModuleListModel.getModuleNavigationList3().size();

                        if (row3SpanNum > 0) {
                            navigationLevel++;
                        }
                        if(row3SpanNum > itemSize){
                            itemSize = row3SpanNum;
                        }
                    }

                    // Items are laid out column by column: for each column one cell per non-empty
                    // row, with an empty model filling a shorter row. Example: rows of 4, 2 and 0
                    // give r1[0], r2[0], r1[1], r2[1], r1[2], blank, r1[3], blank.
                    for (int i = 0 ; i<itemSize ; i++){
                        if(decorateModuleListModel.getModuleNavigationList1() != null && row1Spannum > i){
                            DecorateModuleNavigationModel navigationModel1 = decorateModuleListModel.getModuleNavigationList1().get(i);
                            navigationList.add(navigationModel1);
                        }else if(row1Spannum > 0){
                            DecorateModuleNavigationModel navigationModel1 = new DecorateModuleNavigationModel();
                            navigationList.add(navigationModel1);
                        }

                        if(decorateModuleListModel.getModuleNavigationList2() != null && row2SpanNum > i){
                            DecorateModuleNavigationModel navigationModel2 = decorateModuleListModel.getModuleNavigationList2().get(i);
                            navigationList.add(navigationModel2);
                        }else if(row2SpanNum > 0){
                            DecorateModuleNavigationModel navigationModel2 = new DecorateModuleNavigationModel();
                            navigationList.add(navigationModel2);
                        }

                        if(decorateModuleListModel.getModuleNavigationList3() != null && row3SpanNum > i){
                            DecorateModuleNavigationModel navigationModel3 = decorateModuleListModel.getModuleNavigationList3().get(i);
                            navigationList.add(navigationModel3);
                        }else if(row3SpanNum > 0){
                            DecorateModuleNavigationModel navigationModel3 = new DecorateModuleNavigationModel();
                            navigationList.add(navigationModel3);
                        }
                    }

                    // With no rows the existing adapter's data is cleared and nothing else is set
                    // up.
                    if(navigationLevel == 0){
                        if(navigationHold.rvNavigation.getAdapter() != null&&homeNavigationAdapter.equals(navigationHold.rvNavigation.getAdapter())){
                            homeNavigationAdapter.clearData();
                        }
                        return;
                    }

                    // More than five entries in any row shows the scrollbar.
                    if(row1Spannum > 5 || row2SpanNum > 5 || row3SpanNum > 5){
                        navigationHold.rvsbNavigation.setVisibility(View.VISIBLE);
                    }else{
                        navigationHold.rvsbNavigation.setVisibility(View.GONE);
                    }

                   final GridLayoutManager finalGridLayoutManager = new GridLayoutManager(mContext,navigationLevel);
                    finalGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    navigationHold.rvNavigation.setLayoutManager(finalGridLayoutManager);
                    navigationHold.rvNavigation.setItemAnimator(null);
                    homeNavigationAdapter = new HomeNavigationAdapter(mContext,navigationList,new HomeNavigationAdapter.OnHomeNavigationItemClickLitener() {
                        @Override
                        public void onItemClick(DecorateModuleNavigationModel mode) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.navigationClick(mode);
                            }
                        }
                    });
                    navigationHold.rvNavigation.setAdapter(homeNavigationAdapter);
                    if (navigationRecycleScrollEntity == null) {
                        navigationRecycleScrollEntity = new RecycleScrollEntity(0, 0);
                    }
                    if (navigationRecycleScrollEntity.scrollOffset > 0) {
                        finalGridLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition, navigationRecycleScrollEntity.scrollOffset);
                    }
                    final int finalNavigationLevel = navigationLevel;
                    navigationHold.rvNavigation.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        private int mItemWidth;
                        private int mItemMargin;

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (navigationRecycleScrollEntity != null) {
                                    int scrollXDistance = recyclerView.computeHorizontalScrollOffset();
                                    // The saved position is the first visible item plus one column
                                    // (the number of rows).
                                    navigationRecycleScrollEntity.scrollPosition = finalGridLayoutManager.findFirstVisibleItemPosition() < 0 ? navigationRecycleScrollEntity.scrollPosition : finalGridLayoutManager.findFirstVisibleItemPosition() + finalNavigationLevel;
                                    if (mItemWidth <= 0) {
                                        View view = finalGridLayoutManager.findViewByPosition(navigationRecycleScrollEntity.scrollPosition);
                                        if (view != null) {
                                            ViewGroup.LayoutParams params = view.getLayoutParams();
                                            mItemWidth = view.getWidth();
                                            mItemMargin = ((RecyclerView.LayoutParams) params).rightMargin;
                                        }
                                    }
                                    if (scrollXDistance > 0 && mItemWidth > 0) {
                                        // Same offset formula as the seckill strip, using the
                                        // navigation item width and margin.
                                        navigationRecycleScrollEntity.scrollOffset = mItemWidth - scrollXDistance % mItemWidth + navigationRecycleScrollEntity.scrollPosition * mItemMargin;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // When the last child sits at the bottom edge inside the padding and
                            // is the list's last item, sliding-around is turned off; in every
                            // other case it is on.
                            View contentView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                            if (contentView == null) {
                                return;
                            }
                            int contentViewHeight = contentView.getBottom();
                            int recyclerViewHeight = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                            int pos = recyclerView.getLayoutManager().getPosition(contentView);
                            int lastPos = recyclerView.getLayoutManager().getItemCount() - 1;
                            if (contentViewHeight == recyclerViewHeight && pos == lastPos) {
                                navigationHold.rvNavigation.setNeedSlidingAround(false);
                            } else {
                                navigationHold.rvNavigation.setNeedSlidingAround(true);
                            }
                        }
                    });
                    navigationHold.rvsbNavigation.attachToRecyclerView(navigationHold.rvNavigation);
                    // Keeps up to 40 views cached off screen.
                    navigationHold.rvNavigation.setItemViewCacheSize(10*4);
                    navigationHold.rvNavigation.setNestedScrollingEnabled(false);
                    RecyclerView.RecycledViewPool viewPool = navigationHold.rvNavigation.getRecycledViewPool();
                    viewPool.setMaxRecycledViews(0, 100);
                    navigationHold.rvNavigation.setRecycledViewPool(viewPool);
                }
            }else if(DecorateModuleListModel.MODULETYPE_BULLETIN.equals(decorateModuleListModel.getModuleType())){

                HomeBulletinViewHold homeBulletinViewHold  = (HomeBulletinViewHold) holder.itemView;
                homeBulletinViewHold.bind(decorateModuleListModel.getExpressNewsViewList(),homeAdapterListener);

            }else if(DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())){
                // The row is shown only when its module view exists and asks to be shown; its
                // position is stored for the countdown ticks, or reset to -1 when hidden.
                if (decorateModuleListModel.getSeckillNewPeopleModuleView() != null && decorateModuleListModel.getSeckillNewPeopleModuleView().isNeedShow()) {
                    positionSkillAndNewUser = position;
                    ((HomeFloorViewHold) holder.itemView).getmRoot().setVisibility(View.VISIBLE);
                    ((HomeFloorViewHold) holder.itemView).bind(decorateModuleListModel.getSeckillNewPeopleModuleView(), homeAdapterListener, isNetLoadSkillAndNewUser);

                    // The network flag is passed to one bind and then cleared, so later rebinds
                    // get false.
                    if (isNetLoadSkillAndNewUser) {
                        isNetLoadSkillAndNewUser = false;
                    }
                } else {
                    ((HomeFloorViewHold) holder.itemView).getmRoot().setVisibility(View.GONE);
                    positionSkillAndNewUser = -1;
                }

            }else if(DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())){

                // Bound with its position so updatePopularBrand can later refresh this row by
                // index.
                HomePopularBrandViewHold homePopularBrandViewHold = (HomePopularBrandViewHold) holder.itemView;
                homePopularBrandViewHold.bind(decorateModuleListModel, position, homeAdapterListener);
            }else if (DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(decorateModuleListModel.getModuleType())){
               // Every bind passes the menu list and this holder's tab layout on to
               // setupTabLayout.
               final SpecialRecommendedMenuViewhold secondMenuHold =  (SpecialRecommendedMenuViewhold)holder;
               setupTabLayout(decorateModuleListModel.getActivityRecommendMenuViewList(), secondMenuHold.slidingTabLayout);
            }
        } else if (object instanceof EmptyPage) {
            ((EmptyViewHold) holder.itemView).getRlRoot().getLayoutParams();
            ((EmptyViewHold) holder.itemView).bind("暂无数据");

        }else if (object instanceof HomeSeeMoreView) {
            // 无需绑定数据
        }else if (object instanceof NewBrandTitleModel) {
            // 无需绑定数据
        }else if (object instanceof XgselfproductAdinfoResponse.ActivityCustomListDTO) {
            ((XgselfproductGroupViewHold) holder.itemView).bind((XgselfproductAdinfoResponse.ActivityCustomListDTO) object,position,newBrandGroupListener,aspectRatio,imageViewList);
            ((XgselfproductGroupViewHold) holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check on newBrandGroupListener.
                    newBrandGroupListener.setItemClickListener((XgselfproductAdinfoResponse.ActivityCustomListDTO) object);
                }
            });
        }
    }

    /**
     * One row per item in mListObject.
     */
    @Override
    public int getItemCount() {
        return mListObject.size();
    }

    /**
     * Must stay in step with onBindViewHolder's order. Unknown module types map to ITEM_NULL; any
     * other class falls back to the base adapter's type.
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

        }  else if (object instanceof ThemePavilionModel) {
            return ITEM_PPTJ;

        } else if (object instanceof CustomListResponse) {
            return ITEM_DISCOUNT;
        } else if (object instanceof DecorateModuleListModel) {
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) object;
            if(DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType()))
                return ITEM_IMAGE;

            if(DecorateModuleListModel.MODULETYPE_SECKILL.equals(decorateModuleListModel.getModuleType()))
                return ITEM_SECKILL;

            if(DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(decorateModuleListModel.getModuleType()))
                return ITEM_NAVIGATION;

            if(DecorateModuleListModel.MODULETYPE_BULLETIN.equals(decorateModuleListModel.getModuleType()))
                return ITEM_BULLETIN;

            if(DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType()))
                return ITEM_FLOOR;

            if(DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType()))
                return ITEM_POPULAR_BRAND;

            if(DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(decorateModuleListModel.getModuleType()))
                return SPECIAL_RECOMMENDED_MENU;

            return ITEM_NULL;
        } else if (object instanceof EmptyPage) {
            return ITEM_EMPTY;
        }else if (object instanceof HomeSeeMoreView) {
            return ITEM_SEE_MORE;
        }else if(object instanceof XgselfproductAdinfoResponse.ActivityCustomListDTO){
            return ITEM_CATETYPE;
        }else if(object instanceof NewBrandTitleModel){
            return ITEM_BRANDTITLETYPE;
        }

        return super.getItemViewType(position);
    }

    /**
     * hint:当首页复用控件时，将数据清空
     */
    public void clearCach() {
        // Empties the rows and shared image list, then resets seckill selection, countdown
        // position, network flag, product list and saved scroll records so the next data starts
        // fresh; menuPosition, isInitTable, the reload switches and the error flags keep their
        // values.
        mListObject.clear();
        imageViewList.clear();
        notifyDataSetChanged();
        isOnlyUpdatePPTJhide = false;
        positionSkillAndNewUser = -1;
        selectSeckillPosition = -1;
        isNetLoadSkillAndNewUser = true;
        if(seckillProductInfoModelsAdapterData != null){
            seckillProductInfoModelsAdapterData.clear();
            seckillProductInfoModelsAdapterData = null;
        }
        if (navigationRecycleScrollEntity != null) {
            navigationRecycleScrollEntity = null;
        }
        if(seckillRecycleScrollEntity != null){
            seckillRecycleScrollEntity = null;
        }

    }

    /**
     * Returns the adapter's own list, the same one passed to each group row at bind.
     */
    public List<ImageView> getImageList() {
        return imageViewList;
    }

    /**
     * count is the number of items after the menu row, e.g. 30 items with the menu at 9 gives 20;
     * more than four images per such item clears the image list, then rows 0 to count-1 are
     * refreshed.
     */
    public void notifyView() {
        int productTopPosition = getProductTopPosition();
        int count = mListObject.size() - productTopPosition - 1;
        if (imageViewList.size() > count * 4) {
            imageViewList.clear();
        }
        notifyItemRangeChanged(0, count);
    }


    /**
     * Loads into the page the string built by H5IntenfaceManager.getMemberId from the stored user
     * id and token.
     */
    private void sendH5data(WebView webView) {
        String data = H5IntenfaceManager.getMemberId(UserSpreManager.getInstance().getUserId(), UserSpreManager.getInstance().getToken(), "Android", "Android");
        webView.loadUrl(data);
    }


    /**
     * Shared with every group row through bind and exposed by getImageList; notifyView and
     * clearCach clear it.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    /**
     * 专属推荐条目accessories
     */
    List<DecorateModuleListModel.ActivityRecommendMenu> mTbList;
    /**
     * Last tab layout passed to setupTabLayout; the tab listener restyles its tabs.
     */
    SlidingTabLayout mTabLayoutStatic;

    /**
     * 初始化tab startPostion
     */
    private int menuPosition = -1;

    /**
     * 是否初始化tab
     */
    private boolean isInitTable = true;

    public int getMenuPosition() {
        return menuPosition;
    }

    /**
     * A value other than -1 overrides the scan in getProductTopPosition.
     */
    public void setMenuPosition(int menuPosition) {
        this.menuPosition = menuPosition;
    }

    public boolean isInitTable() {
        return isInitTable;
    }

    /**
     * Setting it true makes the next setupTabLayout remove existing tabs and resize the strip to
     * screen width.
     */
    public void setInitTable(boolean initTable) {
        isInitTable = initTable;
    }

    /**
     * Runs on each bind of the menu row: an optional reset, a build step only when the strip is
     * empty, and an optional outside-requested selection.
     */
    public void setupTabLayout(final List<DecorateModuleListModel.ActivityRecommendMenu> mTbList, SlidingTabLayout mTabLayoutStatic) {
        this.mTbList = mTbList;
        this.mTabLayoutStatic = mTabLayoutStatic;

        if (isInitTable) {
            if (mTabLayoutStatic.getTabCount() > 0) {
                mTabLayoutStatic.removeAllTabs();
            }
            ViewGroup.LayoutParams params = mTabLayoutStatic.getLayoutParams();
            params.width = Tool.getScreenWidth(mContext);
            mTabLayoutStatic.setLayoutParams(params);
            fromOut = false;
            isInitTable = false;
        }

        // Tabs are built only when the strip has none, so ordinary rebinds keep the current
        // selection; the first tab is added selected.
        if (mTabLayoutStatic.getTabCount() <= 0) {

            //自己把滑块给隐藏了,所以传0
            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0));
            for (int i = 0; i < mTbList.size(); i++) {

                mTabLayoutStatic.addTab(mTabLayoutStatic.newTab().setCustomView(getTabView(i, mTbList.get(i))), i == 0 ? true : false);
            }
            mTabLayoutStatic.addOnTabSelectedListener(listener);
            mTabLayoutStatic.setType(2);
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(mContext));
        }

        // Selecting the tab stored by updateTableItem fires the listener, which reports it with
        // fromOut true and then clears fromOut.
        if (fromOut && mTabLayoutStatic.getTabCount() > selectTabposition) {
            mTabLayoutStatic.getTabAt(selectTabposition).select();
        }
    }

    /**
     * The first tab is styled as selected; the title is cut to 4 characters and the description to
     * 6, e.g. "ABCDEFG" shows "ABCD".
     */
    public View getTabView(int position, DecorateModuleListModel.ActivityRecommendMenu list) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_recommended_menu, null);

        TextView homeTitle = (TextView) view.findViewById(R.id.homeTitle);

        TextView homeDescribe = (TextView) view.findViewById(R.id.homeDescribe);


        if (position == 0) {
            homeTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            homeTitle.setBackgroundResource(R.drawable.bg_home_static_table_menu);

            homeDescribe.setTextColor(mContext.getResources().getColor(R.color.color_FFF43A36));


        }
        homeTitle.setText("" + (list.getMenuName().length() > 4 ? list.getMenuName().substring(0, 4) : list.getMenuName()));
        homeDescribe.setText("" + (list.getMenuIntroduction().length() > 6 ? list.getMenuIntroduction().substring(0, 6) : list.getMenuIntroduction()));


        return view;
    }

    /**
     * 专属推荐点击事件
     */
    TabLayout.BaseOnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {


            // Each tab is restyled: the selected one gets the white title with its background, the
            // others a grey title on transparent; tabs beyond the strip's count are skipped.
            for (int i = 0; i < mTbList.size(); i++) {
                if (i == tab.getPosition()) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView homeTitle = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);

                        TextView homeDescribe = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeDescribe);


                        homeTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                        homeTitle.setBackgroundResource(R.drawable.bg_home_static_table_menu);

                        homeDescribe.setTextColor(mContext.getResources().getColor(R.color.color_FFF43A36));
                    }
                } else {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView homeTitle = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);

                        TextView homeDescribe = (TextView) mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeDescribe);


                        homeTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                        homeTitle.setBackgroundResource(R.color.transparent);

                        homeDescribe.setTextColor(mContext.getResources().getColor(R.color.color_FF9A9A9A));

                    }

                }
            }
            // The menu is reported only for a position inside mTbList; fromOut is passed and then
            // cleared so only one report carries it.
            if (homeAdapterListener != null && mTbList.size() > tab.getPosition() && tab.getPosition() >= 0) {
                homeAdapterListener.specialRecommendedMenuClick(mTbList.get(tab.getPosition()), tab.getPosition(), fromOut);
                if (fromOut)
                    fromOut = false;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {


        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            // Reselecting reports the menu again without restyling, with the same fromOut
            // handling.
            if (homeAdapterListener != null && tab != null && tab.getPosition() >= 0
                    && mTbList != null && mTbList.size() > tab.getPosition()) {
                homeAdapterListener.specialRecommendedMenuClick(mTbList.get(tab.getPosition()), tab.getPosition(), fromOut);
                if (fromOut)
                    fromOut = false;
            }
        }
    };


    /**
     * Bridge callbacks from the catalog page; scrollY is left empty.
     */
    WebviewInterfaceLister myScrollerLister = new WebviewInterfaceLister() {
        @Override
        public void scrollY(float y) {


        }

        @Override
        public void setBottomHeight(int height) {
            // A height report arms both one-shot loads and rebinds every catalog and PPTJ row, so
            // both pages reload on that rebind.
            canReloadNewuser = true;
            canReload = true;
            for (int i = 0; i < mListObject.size(); i++) {
                if (mListObject.get(i) instanceof MainCategoryResponse || mListObject.get(i) instanceof ThemePavilionModel) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public void requestDisallowInterceptTouch(String needSlidingAround, View view) {
            // "1" turns sliding-around on for the catalog page's view; any other value turns it
            // off.
            if (view instanceof RecyclerViewFitWebSlidingView) {
                RecyclerViewFitWebSlidingView mW = (RecyclerViewFitWebSlidingView) view;
                if ("1".equals(needSlidingAround)) {
                    mW.setNeedSlidingAround(true);
                } else {
                    mW.setNeedSlidingAround(false);
                }
            }
        }
    };


    /**
     * Exposes the catalog page's error flag.
     */
    public boolean isMainCategoryError() {
        return isMainCategoryError;
    }

    public void setMainCategoryError(boolean mainCategoryError) {
        isMainCategoryError = mainCategoryError;
    }

    /**
     * Exposes whether the catalog page last finished successfully.
     */
    public boolean isLoadMainCategoryResponseWebSuccess() {
        return isLoadMainCategoryResponseWebSuccess;
    }

    public void setLoadMainCategoryResponseWebSuccess(boolean loadMainCategoryResponseWebSuccess) {
        isLoadMainCategoryResponseWebSuccess = loadMainCategoryResponseWebSuccess;
    }

    /**
     * 添加秒杀产品
     *
     * @param infoModels
     */
    public void setSeckillProducts(List<DecorateModuleSeckillProductInfoModel> infoModels) {
        // Both branches call homeSeckillProductAdapter, so a seckill row must have been bound
        // first; products go to the shared list and to the adapter.
        if(this.seckillProductInfoModelsAdapterData != null){
            this.seckillProductInfoModelsAdapterData.addAll(infoModels);
            homeSeckillProductAdapter.addAll(infoModels);
        }else{
            // With no list yet the given list itself becomes the shared product list.
            this.seckillProductInfoModelsAdapterData = infoModels;
            homeSeckillProductAdapter.addAll(infoModels);
        }

    }

    /**
     * Does nothing until the product adapter exists; otherwise empties both the shared list and
     * the adapter.
     */
    public void clearSeckillProducts() {
        if(homeSeckillProductAdapter != null){
            if(this.seckillProductInfoModelsAdapterData != null){
                this.seckillProductInfoModelsAdapterData.clear();
            }
            homeSeckillProductAdapter.clear();
        }
    }

    /**
     * 秒杀模块切换被选中的选取
     */
    public void selectSeckillTime() {
        // Reapplies selectSeckillPosition to the time strip and rebinds the seckill row; nothing
        // happens before the time adapter exists.
        if (homeSeckillTimeAdapter != null) {
            homeSeckillTimeAdapter.setSelectPosition(selectSeckillPosition);
            notifyItemChanged(seckillItemPostion);
        }
    }

    /**
     * Position of the visible seckill/new-user row, or -1.
     */
    public int getPositionSkillAndNewUser() {
        return positionSkillAndNewUser;
    }

    public void setPositionSkillAndNewUser(int positionSkillAndNewUser) {
        this.positionSkillAndNewUser = positionSkillAndNewUser;
    }


    /**
     * Last tick time, or -1 when the countdown is stopped.
     */
    public long getCurrentTimeFromSystemClock() {
        return currentTimeFromSystemClock;
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
    }

    public void setCurturnTimePlu() {

        // Each call is one tick: it subtracts the time since the previous tick from the row's
        // countdown and rebinds the row.
        if (currentTimeFromSystemClock == -1) {
            return;
        }
        if (positionSkillAndNewUser != -1 && mListObject.size() > positionSkillAndNewUser) {
            if (mListObject.get(positionSkillAndNewUser) instanceof DecorateModuleListModel) {
                long nowPlu = SystemClock.elapsedRealtime();
                DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) mListObject.get(positionSkillAndNewUser);
                if(DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())){
                    if(decorateModuleListModel.getSeckillNewPeopleModuleView() != null && decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo() != null){
                        // An unset countdown is first computed from the slot times by
                        // setCountDown.
                        if (decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() == -1) {

                            setCountDown(decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo());

                        }

                        // If it is still unset the clock stops, and ticks resume only when a
                        // caller sets it again.
                        if (decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() == -1) {

                            currentTimeFromSystemClock = -1;
                            return;
                        }
                        // Example: countdown 60000 ms, last tick at 1000, now 2000 gives 59000.
                        long count = decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() - (nowPlu - currentTimeFromSystemClock);
                        decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().setCountDown(count);
                        mListObject.set(positionSkillAndNewUser, decorateModuleListModel);
                        // On reaching zero the clock stops and the listener is told, with the
                        // row's position, so it can fetch the next state.
                        if (count <= 0) {

                            currentTimeFromSystemClock = -1;
                            if (homeAdapterListener != null) {
                                homeAdapterListener.onSkillAndNewUserCountDownUpdate(decorateModuleListModel.getSeckillNewPeopleModuleView(), positionSkillAndNewUser);
                            }
                        }
                    }

                }
                // An ended countdown keeps -1: the ticks stop until a load sets the clock again.
                if (currentTimeFromSystemClock != -1) {
                    currentTimeFromSystemClock = nowPlu;
                }
                if(mListObject.size() > positionSkillAndNewUser){
                    // The row is rebound with payload "1".
                    notifyItemChanged(positionSkillAndNewUser, "1");
                }
            }
        }
    }


    /**
     * 更新
     *
     * @param model
     */
    public void updateSkillAndNewUser(DecorateModuleSkillAndNewPeopleModel.SeckillInfo model) {
        // Does nothing unless the stored position points at a DecorateModuleListModel inside the
        // list.
        if (positionSkillAndNewUser < 0 || mListObject.size() <= positionSkillAndNewUser) {
            return;
        }
        if (!(mListObject.get(positionSkillAndNewUser) instanceof DecorateModuleListModel)) {
            return;
        }
        DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) mListObject.get(positionSkillAndNewUser);
        if(DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())){
            decorateModuleListModel.getSeckillNewPeopleModuleView().setSeckillInfo(model);

            // The next bind of this row passes true to HomeFloorViewHold.bind.
            isNetLoadSkillAndNewUser = true;

            mListObject.set(positionSkillAndNewUser, decorateModuleListModel);
            notifyItemChanged(positionSkillAndNewUser, "1");
        }

    }

    public void setCountDown(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo) {

        // Type "1" counts down to the end time, type "2" to the begin time, both from the server's
        // current time, e.g. end 5000 and now 2000 gives 3000. A non-positive result or an already
        // set countdown leaves it unchanged, and an unset one stays -1.
        if ("1".equals(seckillInfo.getType())) {
            // 新人专享
            long ctd = seckillInfo.getEndTime() - seckillInfo.getSystemCurrentTime();
            if (ctd > 0 && seckillInfo.getCountDown() == -1) {
                seckillInfo.setCountDown(ctd);

            }
        } else if ("2".equals(seckillInfo.getType())) {
            // 秒杀
            long ctd = seckillInfo.getBeginTime() - seckillInfo.getSystemCurrentTime();
            if (ctd > 0 && seckillInfo.getCountDown() == -1) {
                seckillInfo.setCountDown(ctd);

            }
        }
    }

    public void updateTableItem(int position, int childPosition) {
        // Stores the tab to select and marks the request as from outside, then rebinds the menu
        // row so setupTabLayout selects it.
        this.selectTabposition = position;
        fromOut = true;
        int tablePosition = getProductTopPosition();
        if (tablePosition != -1) {
            notifyItemChanged(tablePosition);
        }
    }

    /**
     * hint:添加列表
     * @param dataList
     * @param showOrNot false显示  true不显示
     */
    public synchronized void updateProduct(List<Object> dataList,boolean showOrNot) {
        // Without a menu row this simply appends through setData.
        int position = getProductTopPosition();
        if (position == -1) {
            setData(dataList);
            return;
        }
        synchronized (lock) {
            List<Object> showList = new ArrayList<>();
            showList.addAll(mListObject);

            // When showOrNot is true, see-more, custom-list, no-more and empty rows are removed
            // from the whole list before the new items are added.
            if (showOrNot) {
                Iterator<Object> it = showList.listIterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    if (o instanceof HomeSeeMoreView
                            || o instanceof CustomListResponse
                            || o instanceof NomoreData
                            || o instanceof EmptyPage) {
                        it.remove();
                    }
                }
            }
            // The old size is taken before the append: 20 items plus 6 gives
            // notifyItemRangeInserted(20, 6), while a list that was filtered gets a full refresh.
            int startPosition = mListObject.size();
            showList.addAll(dataList);
            mListObject.clear();
            mListObject.addAll(showList);
            if (showOrNot) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(startPosition, dataList.size());
            }

        }
    }

    /**
     * hint:获取专属推荐模块条目位置
     * @return
     */
    public int getProductTopPosition() {

        // With no override the list is scanned each call for the first special-recommended menu
        // module; not finding one returns -1.
        if (menuPosition == -1) {
            int i;
            synchronized (lock) {
                for (i = 0; i < mListObject.size(); i++) {
                    if (mListObject.get(i) instanceof DecorateModuleListModel
                            && DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(((DecorateModuleListModel) mListObject.get(i)).getModuleType())) {
                        break;
                    }
                }
                // 未找到
                if (i >= mListObject.size()) {
                    i = -1;
                }
            }
            if (i == -1) {
                return menuPosition;
            } else {
                return i;
            }

        } else {
            return menuPosition;

        }
    }

    /**
     * 最新品牌动态刷新
     * @param index
     * @param brandViewList
     */
    public void updatePopularBrand(int index, List<DecorateModuleListModel.BrandView> brandViewList) {
        // Only a popular-brand module at a valid index has its brand list replaced and its row
        // rebound with payload "1".
        if (mListObject.size() > index && index >= 0
                && mListObject.get(index) instanceof DecorateModuleListModel) {
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) mListObject.get(index);
            if (DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())) {
                decorateModuleListModel.setHotBrandViewList(brandViewList);
                mListObject.set(index, decorateModuleListModel);
                notifyItemChanged(index, "1");
            }
        }
    }

}
