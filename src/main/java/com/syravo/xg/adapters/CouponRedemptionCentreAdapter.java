/*
 * Feeds a RecyclerView with a mixed list of rows and picks the layout and binding for each row by
 * the runtime class of its model object. The row kinds are decoration images with tappable areas,
 * a timed seckill block, a venue banner, paged merchandise coupons, a category tab header, product
 * coupon rows, and empty and no-more footers. The shared objects list is replaced or extended
 * through updateNormalData, updateProduct, updateActivityProduct and updateTimeList; each one
 * sends the matching RecyclerView notification so the rows are bound again. User actions in any
 * row are passed on to one CouponCenterOnChangeListen set by the host, and most callbacks are
 * skipped while it is null. The seckill and tab rows keep their selection in adapter fields so
 * that it survives a rebind.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.CouponRedemptionCentre.MerchandiseCouponActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.interfaces.SimpleBitmapTarget;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.CornerPictureModel;
import com.syravo.xg.models.CouponCenterProductTopModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MetchaniseCouponGroupListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.models.ProductCouponList;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.models.SkillCoupon;
import com.syravo.xg.network.models.responses.GetActivityAreaCouponListBean;
import com.syravo.xg.network.models.responses.GetActivityAreaCouponListTopBean;
import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import com.syravo.xg.network.models.responses.GetContentCouponTimeListItem;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.network.models.responses.SubCoupon;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.DrawPathView;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.SlidingTabLayout;
import com.syravo.xg.views.widget.SvipRollPagerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功能描述：优惠券兑换中心
 */
public class CouponRedemptionCentreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each code
     * matches one model class in objects.
     */
    public static final int ITEM_SKILL_COUPON=104;//限时购
    public static final int ITEM_MEETING_PLACE=105;//会场
    public static final int ITEM_MERCHANDISE_COUPON=106;//品牌优惠券
    public static final int ITEM_PRODUCT_TABLE=108;//品牌于及tab
    public static final int ITEM_PRODUCT=109;//商品
    public static final int ITEM_DECORATION=110;//装修
    public static final int ITEM_EMPTY=111;
    public static final int ITEM_NO_MORE=112;


    /**
     * Monitor held while objects is replaced or scanned in updateNormalData, updateProduct and
     * getProductTopPosition. Other readers and writers, such as onBindViewHolder and
     * updateActivityProduct, do not take it.
     */
    private final Object lock=new Object();

    /**
     * Row models in display order. The class of each element decides its view type, so putting in
     * an object of another class changes the layout used for that row.
     */
    private List<Object> objects = new Vector<>();
    private BaseActivity mContext;

    /**
     * Pager adapter for the most recently bound merchandise coupon row; updateMerchaniseCoupon
     * pushes item changes through it.
     */
    CouponRedemptionCentreMetchandisCouponAdapter couponRedemptionCentreMetchandisCouponAdapter;

    /**
     * Inner adapters of the seckill row. They are rebuilt during binding and then reused, so later
     * product and time updates reach the view on screen.
     */
    private CouponCentreSeckillProductAdapter homeSeckillProductAdapter;
    private CouponCenterSeckillTimeAdapter homeSeckillTimeAdapter;
    /**
     * Adapter position of the seckill row, recorded on each bind so a time-slot click can rebind
     * that row through notifyItemChanged.
     */
    public int seckillItemCouponPostion;//秒杀位置
    /**
     * Last bound venue response; the banner click listener looks up the tapped ad in its list by
     * index.
     */
    GetProductCategoryAdManageResponse getProductCategoryAdManageRs;
    /**
     * Tab layout and tab models last passed to setupTabLayout; the shared tab listener reads both
     * to recolour tabs and to report the chosen category.
     */
    SlidingTabLayout mTabLayoutStatic;
    List<GetActivityAreaCouponListTopBean> mTbList;
    /**
     * Tab to select when fromOut is true; it is set from outside through updateTableItem or
     * setSelectTabposition.
     */
    private int selectTabposition=0;
    /**
     * True when a tab change comes from outside the tab row. It is passed to productCategoryClick
     * and cleared after that callback has run once.
     */
    boolean fromOut=false;
    /**
     * Product list shared with the seckill product adapter. It is cleared on a time-slot click and
     * refilled from the selected slot or from setSeckillProducts.
     */
    private List<SubCoupon> seckillProductInfoModelsAdapterData;
    private GetContentCouponTimeListItem seckillTimeModel;
    /**
     * Index of the selected seckill time slot; -1 means it is worked out again from the slot times
     * on the next bind.
     */
    private int selectSeckillPosition =-1;
    /**
     * Fixed position of the tab header row; -1 makes getProductTopPosition search objects for it
     * instead.
     */
    private int productTopPosition=-1;
    /**
     * Forces the next seckill bind to rebuild both inner adapters; the bind clears it again.
     */
    private boolean needUpdate=false;
    /**
     * True until the tab row is first set up; setupTabLayout then removes old tabs and sets the
     * width once.
     */
    private boolean isInitTable=true;
    private CouponCenterOnChangeListen couponCenterOnChangeListen;

    /**
     * The context is a BaseActivity because it is used both to inflate rows and to start the
     * merchandise coupon screen.
     */
    public CouponRedemptionCentreAdapter(BaseActivity context) {
        mContext = context;
    }

    public List<Object> getObjects() {
        return objects;
    }

    /**
     * Replaces the list reference without any notification, so the caller must notify the adapter
     * itself.
     */
    public void setObjects(Vector<Object> objects) {
        this.objects = objects;
    }


    /**
     * A refresh replaces all rows. An append announces the rows inserted at the old size.
     */
    public void updateNormalData(List<Object> data,boolean isRefresh){
        synchronized (lock){
            if(isRefresh){
                // Clearing and refilling the same list object keeps the reference returned by
                // getObjects valid.
                objects.clear();
                objects.addAll(data);
                notifyDataSetChanged();
            }else{
                // The old size is the index of the first appended row. For example, 8 rows plus 3
                // new ones announce an insert of 3 at position 8.
                int preSize=objects.size();
                objects.addAll(data);
                notifyItemRangeInserted(preSize,data.size());
            }
        }
    }
    /**
     * Stores the tab to select and marks the change as coming from outside, then rebinds the tab
     * header row so setupTabLayout selects that tab. Nothing happens while no header row exists.
     */
    public void updateTableItem(int position){
        selectTabposition=position;
        fromOut=true;
        int pposition=getProductTopPosition();
        if(pposition!=-1){
            notifyItemChanged(pposition);
        }
    }
    /**
     * 更新商品下方数据
     */
    public void updateProduct(List<Object> data,boolean isRefresh){
       // Product rows are only managed below the tab header row, so the method does nothing while
       // that row is missing.
       int pposition=getProductTopPosition();
       if(pposition==-1){
           return;
       }
       synchronized (lock){
           // The changes are made on a copy so that objects is only cleared and refilled once,
           // under the lock.
           List list=new ArrayList();
           list.addAll(objects);
           if(isRefresh){
               // On refresh, every product, no-more and empty row is removed from the copy,
               // wherever it sits; the new data then goes at the end.
               for(Iterator it = list.listIterator();it.hasNext();){
                   Object item=it.next();
                   if(item instanceof GetActivityAreaCouponListBean||item instanceof NomoreData||item instanceof EmptyPage){
                       it.remove();
                   }
               }

           }
           // The size is taken before the new data is added. On refresh it is the old total row
           // count; on append it is the index of the first new row.
           int preSize=objects.size();
           list.addAll(data);
           objects.clear();
           objects.addAll(list);
           if(isRefresh){
               // The rows below the product-top row are replaced: the old ones are removed, and the
               // kept and new ones are inserted.
               notifyItemRangeRemoved(pposition+1,preSize-pposition-1);
               notifyItemRangeInserted(pposition+1,objects.size()-pposition-1);
           }else{
               notifyItemRangeInserted(preSize,data.size());
           }
       }
    }


    /**
     * Returns productTopPosition when it has been set. Otherwise it scans objects under the lock
     * for the first CouponCenterProductTopModel and returns its index, or -1 if there is none. The
     * result of the scan is not stored.
     */
    public int getProductTopPosition() {
        if(productTopPosition==-1){
            synchronized (lock) {
                int position=-1;
                for (int i=0;i<objects.size();i++){
                    if(objects.get(i) instanceof CouponCenterProductTopModel){
                        position=i;
                        break;
                    }
                }
                if(position==-1){
                    return productTopPosition;
                }else{
                    return position;
                }
            }
        }else{
            return productTopPosition;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates the layout for one type code from getItemViewType. Several holders
        // take the context only to match one constructor shape.
        switch (viewType) {
            case ITEM_DECORATION://装修
                return  new ViewHoldImageModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_decorate, parent, false));
            case ITEM_SKILL_COUPON://秒杀区
                return new ViewHoldSeckillCoupon(LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon_center_seckill, parent, false));
            case ITEM_MERCHANDISE_COUPON://商品优惠券专用
                return new MerchandiseCouponViewhold(mContext,LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_coupon_redemption_center_merchandise_coupon, parent, false));
            case ITEM_MEETING_PLACE://会场
                return new ViewHoldBundle(LayoutInflater.from(mContext).inflate(R.layout.adapter_mybundle_coupon_center, parent, false));
            case ITEM_PRODUCT_TABLE://ITEM_PRODUCT_TABLE
                return new ProductTopViewhold(mContext,LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_coupon_center_product_top, parent, false));
            case ITEM_PRODUCT://ITEM_PRODUCT
                return new ProductViewhold(mContext,LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon_center_product, parent, false));
            case ITEM_EMPTY://缺省页
                return new ProductEmptyViewhold(mContext,LayoutInflater.from(mContext).inflate(R.layout.nomal_empty_layout, parent, false));
            case ITEM_NO_MORE://已经没有
                return new ProductNomoreViewhold(mContext,LayoutInflater.from(mContext).inflate(R.layout.view_no_more, parent, false));

        }
        return null;
    }

    /**
     * Selected seckill slot; a value below 0 makes the next bind choose a slot from the slot
     * times.
     */
    public int getSelectSeckillPosition() {
        return selectSeckillPosition;
    }

    public void setSelectSeckillPosition(int selectSeckillPosition) {
        this.selectSeckillPosition = selectSeckillPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch checks that the model at this position has the expected class and otherwise
        // binds a new empty model of that class.
        if (holder instanceof ViewHoldSeckillCoupon) {
        //限时商品
            SkillCoupon     model = objects.get(position) instanceof SkillCoupon ? (SkillCoupon) objects.get(position) : new SkillCoupon();
            ViewHoldSeckillCoupon viewHold = (ViewHoldSeckillCoupon) holder;
            // Stored so that a later slot click can rebind this exact row.
            seckillItemCouponPostion=position;
                if (model != null) {
                    final List<GetContentCouponTimeListItem> timeList = model.getTimeList();
                    final int timeSize = timeList.size();
                    //初始化选中位置

                    if (selectSeckillPosition < 0) {
                        for (int i = 0; i < timeSize; i++) {
                            GetContentCouponTimeListItem timeModel =  timeList.get(i);

                            if (Long.valueOf(timeModel.getCurrentTime()) > Long.valueOf(timeModel.getBeginDate())) {
                                selectSeckillPosition = i;
                            } else if (selectSeckillPosition < 0) {
                                //如果还没有选中的
                                selectSeckillPosition = 0;
                                break;
                            }
                        }
                    }
                    // The product grid is rebuilt when the inner RecyclerView has no adapter,
                    // holds a different adapter than the stored one (for example on a recycled
                    // holder), or needUpdate is set.
                    if (viewHold.rv_home_seckill_product.getAdapter()==null||!homeSeckillProductAdapter.equals(viewHold.rv_home_seckill_product.getAdapter())||needUpdate) {
                        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        viewHold.rv_home_seckill_product.setLayoutManager(layoutManager);
                        viewHold.rv_home_seckill_product.setItemAnimator(null);
                        //商品
                        if (seckillProductInfoModelsAdapterData == null) {
                            seckillProductInfoModelsAdapterData = new ArrayList<>();
                        }
                        // The shared list is only overwritten when the selected slot has a
                        // non-empty coupon list. Otherwise it keeps what it had, for example
                        // products delivered later through setSeckillProducts.
                        if (selectSeckillPosition > -1) {
                            if (timeList.get(selectSeckillPosition) != null && timeList.get(selectSeckillPosition).getSubCouponList() != null && timeList.get(selectSeckillPosition).getSubCouponList().size() > 0) {
                                seckillProductInfoModelsAdapterData.clear();
                                seckillProductInfoModelsAdapterData.addAll(timeList.get(selectSeckillPosition).getSubCouponList());
                            }
                        }

                        // The new adapter gets the shared list, so clearSeckillProducts and
                        // setSeckillProducts act on the data it shows.
                        homeSeckillProductAdapter = new CouponCentreSeckillProductAdapter(mContext,seckillProductInfoModelsAdapterData, new CouponCentreSeckillProductAdapter.OnHomeSeckillProductItemClickLitener() {
                            @Override
                            public void onItemClick(SubCoupon productInfoModel, int position) {
                                if (couponCenterOnChangeListen != null) {
                                    couponCenterOnChangeListen.seckillCouponProductClick(productInfoModel, position);
                                }
                            }
                        });
                        viewHold.rv_home_seckill_product.setAdapter(homeSeckillProductAdapter);
                        viewHold.rv_home_seckill_product.setNestedScrollingEnabled(false);
                        viewHold.rv_home_seckill_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                            }

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);

                            }
                        });
                        // Allows up to 10 spare views of view type 0 in the product grid's pool.
                        RecyclerView.RecycledViewPool recycledViewPool = viewHold.rv_home_seckill_product.getRecycledViewPool();
                        recycledViewPool.setMaxRecycledViews(0, 10);
                        viewHold.rv_home_seckill_product.setRecycledViewPool(recycledViewPool);
                    }
                    // When the time strip already shows the stored adapter and no rebuild is
                    // needed, only its highlighted slot is moved. Otherwise the strip is rebuilt
                    // and the listener is told which slot is selected.
                    if ( viewHold.rv_home_seckill_time.getAdapter()!=null&&homeSeckillTimeAdapter.equals(viewHold.rv_home_seckill_time.getAdapter())&&selectSeckillPosition >-1&&!needUpdate) {
                        homeSeckillTimeAdapter.setSelectPosition(selectSeckillPosition);
                    }else{
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        viewHold.rv_home_seckill_time.setLayoutManager(linearLayoutManager);
                        viewHold.rv_home_seckill_time.setItemAnimator(null);

                        //时间
                        if (selectSeckillPosition>-1) {
                            seckillTimeModel = (timeList.get(selectSeckillPosition));
                            if (couponCenterOnChangeListen != null) {
                                couponCenterOnChangeListen.seckillTimeSelectModel(seckillTimeModel);
                            }
                        }
                        // On a slot tap with a listener set, the new slot is stored, the shared
                        // products are cleared and this row is rebound before the listener is
                        // told. The listener is expected to load the slot's products, for example
                        // through setSeckillProducts.
                        homeSeckillTimeAdapter = new CouponCenterSeckillTimeAdapter(mContext, timeList, selectSeckillPosition, new CouponCenterSeckillTimeAdapter.OnHomeSeckillTimeItemClickLitener() {
                            @Override
                            public void onItemClick(GetContentCouponTimeListItem timeModel, int position) {
                                if (couponCenterOnChangeListen != null) {
                                    seckillTimeModel = (timeModel);
                                    selectSeckillPosition = position;
                                    clearSeckillProducts();
                                    notifyItemChanged(seckillItemCouponPostion);
                                    couponCenterOnChangeListen.seckillTimeClick(timeModel, position);
                                }
                            }
                        });
                        viewHold.rv_home_seckill_time.setAdapter(homeSeckillTimeAdapter);
                        RecyclerView.RecycledViewPool recycledViewPool = viewHold.rv_home_seckill_time.getRecycledViewPool();
                        // Allows up to 100 spare views of view type 0 in the time strip's pool.
                        recycledViewPool.setMaxRecycledViews(0, 100);
                        viewHold.rv_home_seckill_time.setRecycledViewPool(recycledViewPool);
                    }

                    // Cleared only after both inner lists have been checked, so one update request
                    // rebuilds both of them.
                    if(needUpdate){
                        needUpdate=false;
                    }

                }


        } else if (holder instanceof ViewHoldBundle) {//会场
         //会场会议区
            GetProductCategoryAdManageResponse rs = objects.get(position) instanceof GetProductCategoryAdManageResponse ? (GetProductCategoryAdManageResponse) objects.get(position) : new GetProductCategoryAdManageResponse();
            // Kept in a field so the shared banner click listener can resolve the tapped ad by
            // index.
            getProductCategoryAdManageRs = rs;
            // The banner is screen width divided by 2.7 tall. The decimal text is cut at the point
            // to get a whole number, so a width of 720 gives about 266.67 and a height of 266.
            double bannerHeight = Tool.getScreenWidth(mContext) / 2.7;
            String heightStr = String.valueOf(bannerHeight);
            if (heightStr.indexOf(".") > 0) {
                String[] heightArray = heightStr.split("\\.");
                heightStr = heightArray[0];
            }

            ViewHoldBundle hold = (ViewHoldBundle) holder;
            hold.bannerUtil.setOnBannerListener(onBannerListener);
            hold.bannerUtil.setBannerHeight(Integer.valueOf(heightStr));
            List<AdBrandListModel> adList = rs.getAdList();
            List<BaseObjectBanner> bannerList = new ArrayList<>();
            // Each ad is wrapped in a CornerPictureModel because the banner takes BaseObjectBanner
            // items.
            for (AdBrandListModel item : adList) {
                CornerPictureModel model = new CornerPictureModel();
                model.setCornerPictureModel(item);
                bannerList.add(model);
            }
            hold.bannerUtil.startBanner(bannerList);

        }else if (holder instanceof MerchandiseCouponViewhold) {//商品优惠券
            final MerchandiseCouponViewhold viewHold = (MerchandiseCouponViewhold) holder;
            ProductCouponList productCouponList =objects.get(position) instanceof ProductCouponList ? (ProductCouponList) objects.get(position) : new ProductCouponList();;
            // Makes sure the row has full width, wrap-content height and is visible, in case the
            // same view was collapsed by setVisibility.
            setVisibility(viewHold.itemView,true);
            List<GetContentCouponProductCouponItem> innerList=productCouponList.getProductCouponList();//内层

            CouponRedemptionCentreMetchandisCouponAdapter.MetchandisCouponListener cardClickListener=new CouponRedemptionCentreMetchandisCouponAdapter.MetchandisCouponListener() {
                @Override
                public void bundleClickListener(GetContentCouponProductCouponItem item, int groupPosition,int position) {
                    if(couponCenterOnChangeListen!=null){
                        couponCenterOnChangeListen.productClickMerchaniseCoupon(item,groupPosition,position);
                    }
                }
            };

            viewHold.roll.setPlayDelay(5000);
            viewHold.roll.setAnimationDurtion(1000);
            // A new pager adapter is made on every bind and stored in the field, so
            // updateMerchaniseCoupon always works on the most recently bound row.
            couponRedemptionCentreMetchandisCouponAdapter = new CouponRedemptionCentreMetchandisCouponAdapter(viewHold.roll, mContext,cardClickListener);
            viewHold.roll.setAdapter(couponRedemptionCentreMetchandisCouponAdapter);
            viewHold.roll.setHintView(null);
            List<MetchaniseCouponGroupListModel> pictureModels=new ArrayList<>();//外层
            // Coupons are grouped into pager pages. With more than 4, the first 4 go on page one
            // and all the rest on page two, so 7 coupons become pages of 4 and 3. With 4 or fewer,
            // there is one page, which is empty for an empty list.
            if(innerList.size()>4){
                MetchaniseCouponGroupListModel model1=new MetchaniseCouponGroupListModel();
                List<GetContentCouponProductCouponItem> innerList1=new ArrayList<>();
                innerList1.addAll(innerList.subList(0, 4));
                model1.setData(innerList1);
                pictureModels.add(model1);

                MetchaniseCouponGroupListModel model2=new MetchaniseCouponGroupListModel();
                List<GetContentCouponProductCouponItem> innerList2=new ArrayList<>();
                innerList2.addAll(innerList.subList(4, innerList.size()));
                model2.setData(innerList2);
                pictureModels.add(model2);
            }else{
                MetchaniseCouponGroupListModel model1=new MetchaniseCouponGroupListModel();
                List<GetContentCouponProductCouponItem> innerList1=new ArrayList<>();
                innerList1.addAll(innerList.subList(0,innerList.size()));
                model1.setData(innerList1);
                pictureModels.add(model1);
            }
            couponRedemptionCentreMetchandisCouponAdapter.setPicture(pictureModels);

            // The title area opens the full merchandise coupon screen.
            viewHold.llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, MerchandiseCouponActivity_.class);
                    mContext.startActivity(intent);
                }
            });

        }
        else if (holder instanceof ProductViewhold) {//商品
            final ProductViewhold viewHold = (ProductViewhold) holder;
            final GetActivityAreaCouponListBean activitiesBean =objects.get(position) instanceof GetActivityAreaCouponListBean ? ( GetActivityAreaCouponListBean)objects.get(position) : new  GetActivityAreaCouponListBean();


            ImageLoader.loadImage(activitiesBean.getProductPic(),  viewHold.ivPic);
            if (TextUtils.isEmpty(activitiesBean.getActivityName())) {
                viewHold.tv_name.setText("");
            } else {
                viewHold.tv_name.setText(activitiesBean.getActivityName());
            }

            if (TextUtils.isEmpty(activitiesBean.getMoney())) {
                viewHold.tv_price.setText( "");
            } else {
                // The price is shown with the currency sign and formatted by Tool.formatPrice with
                // 2 as its second argument.
                viewHold.tv_price.setText("¥"+Tool.formatPrice(activitiesBean.getMoney(), 2));
            }
            if (TextUtils.isEmpty(activitiesBean.getPreferentialInfo())) {
                viewHold.tv_label.setText("");
            } else {
                viewHold.tv_label.setText(activitiesBean.getPreferentialInfo());
            }
            // The message type sets the button. "1" shows the use label with the received mark,
            // "2" shows a grey claim button with the out-of-stock mark, and "0" or any other value
            // shows a red claim button with no mark.
            if("0".equals(activitiesBean.getMsgType())){
                viewHold.tv_coupon_get.setText("立即领取");
                viewHold.tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_red);
                viewHold.iv_no_stock.setVisibility(View.GONE);
                viewHold.iv_has_get.setVisibility(View.GONE);
            }else if("1".equals(activitiesBean.getMsgType())){
                viewHold.tv_coupon_get.setText("去使用");
                viewHold.tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_red);
                viewHold.iv_no_stock.setVisibility(View.GONE);
                viewHold.iv_has_get.setVisibility(View.VISIBLE);
            }else if("2".equals(activitiesBean.getMsgType())){
                viewHold.tv_coupon_get.setText("立即领取");
                viewHold.tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_grey);
                viewHold.iv_no_stock.setVisibility(View.VISIBLE);
                viewHold.iv_has_get.setVisibility(View.GONE);
            }else{
                viewHold.tv_coupon_get.setText("立即领取");
                viewHold.tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_red);
                viewHold.iv_no_stock.setVisibility(View.GONE);
                viewHold.iv_has_get.setVisibility(View.GONE);
            }


                // Both halves report the row model and its adapter position. Unlike the other
                // callbacks, these do not check that the listener has been set.
                viewHold.llLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponCenterOnChangeListen.productLeftClickListener(activitiesBean,position);
                    }
                });
                viewHold.llRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponCenterOnChangeListen.productRightClickListener(activitiesBean,position);
                    }
                });


        } else if (holder instanceof ProductTopViewhold) {//商品顶部
            final ProductTopViewhold viewHold = (ProductTopViewhold) holder;
            CouponCenterProductTopModel topModel =objects.get(position) instanceof CouponCenterProductTopModel ? (CouponCenterProductTopModel)objects.get(position) : new CouponCenterProductTopModel();;

            // Forces the header row to full screen width before the tabs are set up.
            ViewGroup.LayoutParams layoutParams = viewHold.itemView.getLayoutParams();
            layoutParams.width= Tool.getScreenWidth(mContext);
            viewHold.itemView.setLayoutParams(layoutParams);
            setupTabLayout(topModel.getTabList(),viewHold.taobaokeSlidingTabLayout);

        }
                else if(holder instanceof ViewHoldImageModule){//装修模块 布局
            DecorateModuleListModel model =objects.get(position) instanceof DecorateModuleListModel ? (DecorateModuleListModel)objects.get(position) : new DecorateModuleListModel();
            // Only image-type decoration modules are bound; for other module types the recycled
            // view keeps its previous content.
            if(DecorateModuleListModel.MODULETYPE_IMAGE.equals(model.getModuleType())) {
                final ViewHoldImageModule imageModuleViewHold = (ViewHoldImageModule) holder;
                imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                // The image URL is stored as a tag so that a load finishing after the holder has
                // been reused for another URL can be recognised and ignored.
                imageModuleViewHold.mDrawPathView.setTag(R.id.tag_image_url, model.getDecorateModulePic());
                imageModuleViewHold.mDrawPathView.setType("4");
                // DrawPathView gets the received and no-stock marker bitmaps and the module, which
                // it uses when drawing the tappable areas from the module map list.
                imageModuleViewHold.mDrawPathView.setBitmapAlreadyReceived((BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_already_receive)));
                imageModuleViewHold.mDrawPathView.setDecorateModuleListModel(model);
                imageModuleViewHold.mDrawPathView.setBitmapNoStock((BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_no_stock)));

                imageModuleViewHold.mGifImageView.setTag(R.id.tag_image_url, model.getDecorateModulePic());
                final List listModel = model.getModuleMapList();
                final DecorateModuleListModel decorateModuleListModel = model;
                SimpleBitmapTarget bitmapTarget = new SimpleBitmapTarget(model.getDecorateModulePic()) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable GlideAnimation<? super Bitmap> glideAnimation, String tag) {
                        // Ignores the result if the view now has a different URL, which happens
                        // when the holder has been rebound meanwhile.
                        if (!tag.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url)))
                            return;
                        imageModuleViewHold.mDrawPathView.setImageBitmap(bitmap, listModel);
                        imageModuleViewHold.mDrawPathView.setLayoutPara();
                        // For a GIF, the decoded frame sets the aspect ratio. The GIF view is
                        // sized to screen width over that ratio and shown on top, so a 750x300
                        // frame on a 1080-wide screen gives a height of 432.
                        if (tag.indexOf(".gif") > 0) {
                            ViewGroup.LayoutParams layoutParams = imageModuleViewHold.mGifImageView.getLayoutParams();
                            float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                            layoutParams.height = (int) (Tool.getScreenWidth(mContext) / ratio);
                            imageModuleViewHold.mGifImageView.setLayoutParams(layoutParams);
                            ImageLoader.loadImage(decorateModuleListModel.getDecorateModulePic(), imageModuleViewHold.mGifImageView);
                            imageModuleViewHold.mGifImageView.setVisibility(View.VISIBLE);
                        } else {
                            imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e, Drawable drawable, String tag) {
                        // A failed load hides both views so the row takes no visible space, unless
                        // the view has since been given another URL.
                        if (!tag.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url)))
                            return;
                        imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                        imageModuleViewHold.mDrawPathView.setVisibility(View.GONE);
                    }
                };
                // GIF URLs cache the source file on disk so the GIF view can load the original
                // afterwards; other images cache the decoded result.
                if (model.getDecorateModulePic().indexOf(".gif") > 0) {//gif 缓存原图

                    Glide.with(mContext).load(new QiNiuImage(model.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bitmapTarget);
                } else {
                    Glide.with(mContext).load(new QiNiuImage(model.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(bitmapTarget);
                }
                // Both area-click forms are passed on to the listener; refreshCurData does nothing
                // here.
                imageModuleViewHold.mDrawPathView.setOnSelectAreaClickListener(new SelectAreaClickListener() {
                    @Override
                    public void selectAreaClick(ModuleMapListModel moduleMapListModel) {
                        if (couponCenterOnChangeListen != null) {
                            couponCenterOnChangeListen.selectAreaClick(moduleMapListModel);
                        }

                    }

                    @Override
                    public void refreshCurData() {

                    }

                    @Override
                    public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel imageModuleListModel) {
                        if (couponCenterOnChangeListen != null) {
                            couponCenterOnChangeListen.selectAreaClick(moduleMapListModel, imageModuleListModel);
                        }
                    }
                });
            }
        }else if(holder instanceof ProductEmptyViewhold){
           Object object=objects.get(position);
            final ProductEmptyViewhold emptyViewHold=(ProductEmptyViewhold)holder;
            emptyViewHold.iv_descrip.setImageResource(R.drawable.bg_coupon_empty);
            emptyViewHold.tv_descrip.setText("暂无数据");
            // The retry text asks the listener to reload the screen.
            emptyViewHold.tv_ref_button.setOnClickListener(view -> {
                if(couponCenterOnChangeListen!=null){
                    couponCenterOnChangeListen.refreshView();
                }
            });

            // The retry text is only shown when the empty page says the load failed; any other
            // return code hides it.
            if(object instanceof EmptyPage){
                EmptyPage model=(EmptyPage)object;
                if(EmptyPage.RETURNCODE_FIALED.equals(model.getReturnCode())){
                    emptyViewHold.tv_ref_button.setVisibility(View.VISIBLE);
                    emptyViewHold.tv_ref_button.setText("点击刷新");
                }else{
                    emptyViewHold.tv_ref_button.setVisibility(View.GONE);
                }
            }

        }else if(holder instanceof ProductNomoreViewhold){
            ProductNomoreViewhold nomoreViewhold=(ProductNomoreViewhold)holder;
            nomoreViewhold.tvNoMoreContent.setText("没有更多优惠券了~");
        }
    }

    /**
     * Stores the tab list and layout for the shared listener. The tabs are built only while the
     * layout has none, with the first one selected. When fromOut is set, the stored tab is
     * selected afterwards, which makes the listener report it with fromOut true.
     */
    public void setupTabLayout(List<GetActivityAreaCouponListTopBean> tbList, SlidingTabLayout mTabLayoutStatic) {
        this.mTbList=tbList;
        this.mTabLayoutStatic=mTabLayoutStatic;
        // On the first call only, stale tabs are removed, the layout gets full screen width and
        // fromOut is cleared.
        if(isInitTable){
            if(mTabLayoutStatic.getTabCount()>0) {
                mTabLayoutStatic.removeAllTabs();
            }
            ViewGroup.LayoutParams layoutParams = mTabLayoutStatic.getLayoutParams();
            layoutParams.width= Tool.getScreenWidth(mContext);
            mTabLayoutStatic.setLayoutParams(layoutParams);
            fromOut=false;
            isInitTable=false;
        }
        if(mTabLayoutStatic.getTabCount()<=0){
            // The slider height and width are set to 0 dp, and the selected tab's look comes from
            // the custom views set in getTabView and the listener.
            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(mContext, 0), Utils.dip2px(mContext,0));
            //初始化
            for (int i = 0; i < tbList.size(); i++) {
                mTabLayoutStatic.addTab(mTabLayoutStatic.newTab().setCustomView(getTabView(i,tbList.get(i).getSourceProductTypeName())), i == 0);
            }
            mTabLayoutStatic.addOnTabSelectedListener(listener);
            mTabLayoutStatic.setType(2);
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(mContext));

         }
        if(fromOut){
            // The stored position is only used when it falls inside the tab count and is not -1.
            if(mTabLayoutStatic.getTabCount() > selectTabposition&&selectTabposition!=-1){//根据需要可以滑动
                mTabLayoutStatic.getTabAt(selectTabposition).select();
            }
        }
    }

    //分类名称
    public View getTabView(int position, String name) {
        // Returns a tab view whose label shows at most the first 5 characters of name. Position 0
        // starts coloured and underlined, to match the tab selected when the tabs are built.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_svip_product_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.homeTitle);
        tv.setTextSize(14);
        if (position == 0) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
            v.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        tv.setText(name.length() > 5 ? name.substring(0, 5) : name);
        return v;
    }

    /**
     * More than 4 tabs makes the layout scroll. Otherwise the tabs are fixed, the last one is
     * hidden by setLastTabVisible(false), and the visible count is set to the number of tabs.
     */
    public void setTabLayoutTabMode(int size,HomeTaobaokeSlidingTabLayout mTabLayoutStatic) {
        if (size > 4) {
            mTabLayoutStatic.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayoutStatic.setTabMode(TabLayout.MODE_FIXED);
            mTabLayoutStatic.setLastTabVisible(false);
            mTabLayoutStatic.setTabVisibleCount(size);
        }
    }
    @Override
    public int getItemCount() {
        return objects.size();
    }

    public boolean isFromOut() {
        return fromOut;
    }

    public void setFromOut(boolean fromOut) {
        this.fromOut = fromOut;
    }

    public int getSelectTabposition() {
        return selectTabposition;
    }

    public void setSelectTabposition(int selectTabposition) {
        this.selectTabposition = selectTabposition;
    }

    public boolean isInitTable() {
        return isInitTable;
    }

    public void setInitTable(boolean initTable) {
        isInitTable = initTable;
    }

    /**
     * A value other than -1 makes getProductTopPosition return it without scanning objects.
     */
    public void setProductTopPosition(int productTopPosition) {
        this.productTopPosition = productTopPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each row to a type by the class of its model, checked in the order shown.
        // Out-of-range positions and rows of any other class give 0.
        if(objects!=null&&objects.size()>position&&position>-1){
            if(objects.get(position) instanceof GetActivityAreaCouponListBean){//品牌
                return ITEM_PRODUCT;
            }else if (objects.get(position) instanceof DecorateModuleListModel) {//装修
                return ITEM_DECORATION;
            }else if(objects.get(position) instanceof EmptyPage){//缺省页
                return ITEM_EMPTY;
            }else if(objects.get(position) instanceof CouponCenterProductTopModel){//品牌：主要是tab
                return ITEM_PRODUCT_TABLE;
            }else if(objects.get(position) instanceof NomoreData){//没有更多
                return ITEM_NO_MORE;
            }else if(objects.get(position) instanceof GetProductCategoryAdManageResponse){//会场
                return ITEM_MEETING_PLACE;
            }else if(objects.get(position) instanceof SkillCoupon){//限时购
                return ITEM_SKILL_COUPON;
            }else if(objects.get(position) instanceof ProductCouponList){//商品优惠券专用
                return ITEM_MERCHANDISE_COUPON;
            }

            return 0;
        }else{
            return 0;
        }
    }
    /**
     * Empties the list shared with the seckill product adapter without notifying that adapter.
     */
    public void clearSeckillProducts(){
        if(seckillProductInfoModelsAdapterData!=null){
            seckillProductInfoModelsAdapterData.clear();
        }
    }

    /**
     * The banner is set up once per holder; each bind only sets the height, click listener and
     * pictures.
     */
    class ViewHoldBundle extends RecyclerView.ViewHolder {//会场
        public Banner mBanner;
        BannerUtil bannerUtil;

        public ViewHoldBundle(View view) {
            super(view);
            mBanner = (Banner) view.findViewById(R.id.mBanner);
            bannerUtil = new BannerUtil(mContext, mBanner);
            bannerUtil.initBanner();
            bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        }
    }


    /**
     * Holds the auto-scrolling coupon pager and the title area that opens the full coupon list.
     */
    public static class MerchandiseCouponViewhold extends RecyclerView.ViewHolder {//品牌优惠券专用
        private final SvipRollPagerView roll;
        private final LinearLayout llTitle;

        public MerchandiseCouponViewhold(Context context, View view) {
            super(view);
            roll = (SvipRollPagerView) view.findViewById(R.id.roll_view_pager);
            llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        }

    }
    /**
     * Left and right areas are separate click targets; the icons show the received and
     * out-of-stock states.
     */
    public static class ProductViewhold extends RecyclerView.ViewHolder {//品牌
        LinearLayout llLeft;
        TextView tv_name;
        ImageView ivPic;
        TextView tv_price;
        TextView tv_label;
        LinearLayout llRight;
        TextView tv_coupon_get;
        ImageView iv_no_stock;
        ImageView iv_has_get;

        public ProductViewhold(Context context, View view) {
            super(view);
            llLeft=view.findViewById(R.id.ll_left);
        tv_name=  view.findViewById(R.id.tv_name);
        ivPic=  view.findViewById(R.id.iv_pic);
         tv_price= view.findViewById(R.id.tv_price);
            tv_label=  view.findViewById(R.id.tv_label);
            llRight=  view.findViewById(R.id.ll_right);
            tv_coupon_get=view.findViewById(R.id.tv_coupon_get);
            iv_no_stock=view.findViewById(R.id.iv_no_stock);
            iv_has_get=view.findViewById(R.id.iv_has_get);
        }
    }
    /**
     * The title view is looked up but never set during binding; only the tab layout is used.
     */
    public static class ProductTopViewhold extends RecyclerView.ViewHolder {//品牌
        private final TextView tvTitle;
        private final SlidingTabLayout taobaokeSlidingTabLayout;

        public ProductTopViewhold(Context context, View view) {
            super(view);
            tvTitle=(TextView) view.findViewById(R.id.tvTitle);
            taobaokeSlidingTabLayout=(SlidingTabLayout) view.findViewById(R.id.mTabLayoutStatic);
        }
    }
    /**
     * Default empty-state views; the retry text is shown only for failed loads.
     */
    public static class ProductEmptyViewhold extends RecyclerView.ViewHolder {//缺省
        private final TextView tv_descrip;
        private final ImageView iv_descrip;
        private final RelativeLayout relaEmpty;
        private final TextView tv_ref_button;

        public ProductEmptyViewhold(Context context, View view) {
            super(view);
            tv_descrip= (TextView) view.findViewById(R.id.textView191);
            iv_descrip= (ImageView) view.findViewById(R.id.imageView50);
            relaEmpty= (RelativeLayout) view.findViewById(R.id.relaEmpty);
            tv_ref_button=(TextView) view.findViewById(R.id.txtGoshopping);
        }
    }
    public static class ProductNomoreViewhold extends RecyclerView.ViewHolder {//没有更多的商品
        private final TextView tvNoMoreContent;

        public ProductNomoreViewhold(Context context, View view) {
            super(view);
            tvNoMoreContent = view.findViewById(R.id.tv_no_more_content);
        }
    }
    /**
     * The DrawPathView draws the decoration image with its tappable areas, and the GIF view is
     * laid over it when the image is a GIF.
     */
    public static class ViewHoldImageModule extends RecyclerView.ViewHolder {//装修图片模块
        public DrawPathView mDrawPathView;
        public GifImageView mGifImageView;
        public ViewHoldImageModule(View view) {
            super(view);
            mDrawPathView = (DrawPathView) view.findViewById(R.id.mDrawPathView);
            mGifImageView = (GifImageView) view.findViewById(R.id.mGifImageView);
        }
    }
    /**
     * Holds the horizontal time-slot strip and the three-column product grid of the seckill row.
     */
    public class ViewHoldSeckillCoupon extends RecyclerView.ViewHolder {//限时商品
        public RecyclerView rv_home_seckill_time, rv_home_seckill_product;

        public ViewHoldSeckillCoupon(View view) {
            super(view);
            rv_home_seckill_time = (RecyclerView) view.findViewById(R.id.rv_home_seckill_time);
            rv_home_seckill_product = (RecyclerView) view.findViewById(R.id.rv_home_seckill_product);
        }
    }


    //--------------------点击监听--------------
    TabLayout.BaseOnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        // Colours the selected tab and underlines it, and resets all other tabs, then reports the
        // category. fromOut is cleared after the report so that later user taps are reported as
        // not from outside.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            for (int i = 0; i < mTbList.size(); i++) {
                if (i == tab.getPosition()) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView tv = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        tv.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
                        mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }

                } else {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView tva = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        tva.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.line).setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (couponCenterOnChangeListen != null&&mTbList.size()>tab.getPosition()&&tab.getPosition()>=0) {
                couponCenterOnChangeListen.productCategoryClick(mTbList.get(tab.getPosition()),tab.getPosition(),fromOut);
                if(fromOut){
                    fromOut=false;
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if(couponCenterOnChangeListen!=null&&tab!=null&&tab.getPosition()>=0&&mTbList!=null&&mTbList.size()>tab.getPosition()){
                couponCenterOnChangeListen.productCategoryClick(mTbList.get(tab.getPosition()),tab.getPosition(),fromOut);
                if(fromOut){
                    fromOut=false;
                }
            }
        }

    };
    OnBannerListener onBannerListener = new OnBannerListener() {//会场广告
        @Override
        public void OnBannerClick(int position) {
            // Checks the index against the last bound ad list before reporting, because the banner
            // may be showing an older list.
            if (couponCenterOnChangeListen != null && getProductCategoryAdManageRs != null && getProductCategoryAdManageRs.getAdList().size() > position) {
                couponCenterOnChangeListen.bundleClickListener(getProductCategoryAdManageRs.getAdList().get(position));

            }
        }
    };
    /**
     * Hiding sets the item to zero width and height as well as GONE, so no blank space is left in
     * the list; showing restores match-parent width and wrap-content height.
     */
    public void setVisibility(View view, boolean visibility) {
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visibility) {
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams1.height = 0;
            layoutParams1.width = 0;
        }
        view.setLayoutParams(layoutParams1);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Under a staggered grid manager every row spans all columns; under other managers nothing
        // is changed.
        if (isStaggeredGridLayout(holder)) {
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
        }
    }

    private boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    /**
     * Expects StaggeredGridLayoutManager params on the item view, which isStaggeredGridLayout
     * checks first.
     */
    protected void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
    }

    public void setSvipRecMonthIntegralSuccess() {

    }


    /**
     * 外部更新每日必抢
     */
    public void updateDailyShopping(SubCoupon subCoupon, int position) {
        // Updates one product in the seckill grid when that index exists; nothing happens before
        // the row is bound.
        if (homeSeckillProductAdapter != null&& homeSeckillProductAdapter.getmDatas().size() > position) {
            homeSeckillProductAdapter.update(subCoupon, position);

        }
    }
    public void updateMerchaniseCoupon(GetContentCouponProductCouponItem item, int groupPosition,int index) {
        // Updates a coupon in the pager only when groupPosition is inside the pager's list; index
        // is passed on to the pager adapter unchecked.
        if (couponRedemptionCentreMetchandisCouponAdapter != null&& couponRedemptionCentreMetchandisCouponAdapter.getmList().size() > groupPosition) {
            couponRedemptionCentreMetchandisCouponAdapter.updateData(item,groupPosition,index);

        }
    }
    /**
     * Replaces one row model and rebinds it; an index past the end is ignored. The replacement
     * should be a GetActivityAreaCouponListBean or the row's view type changes.
     */
    public void updateActivityProduct(GetActivityAreaCouponListBean item,int position) {
        if (objects.size() > position) {
            objects.set(position,item);
            notifyItemChanged(position);
        }
    }

    /**
     * Callbacks through which every row reports user actions and data needs to the host; the
     * adapter itself does no loading.
     */
    public interface CouponCenterOnChangeListen {
        void productCategoryClick(Object classfiy,int  tabPosition,boolean fromOut);

        void refreshView();//刷新

        void productClick(GetActivityAreaCouponListBean item);
        void productLeftClickListener(GetActivityAreaCouponListBean item,int position);
        void productRightClickListener(GetActivityAreaCouponListBean item,int position);
        void bundleClickListener(AdBrandListModel item);
        void productClickMerchaniseCoupon(GetContentCouponProductCouponItem item,int groupPosition,int position);

        void seckillCouponProductClick(SubCoupon subCoupon,int couponPostion);//每日必抢

        void seckillTimeClick(GetContentCouponTimeListItem timeModel, int seckillPosition);
        void seckillTimeSelectModel(GetContentCouponTimeListItem seckillPosition);


        /**
         * 查看活动模块信息
         */
        void selectAreaClick(ModuleMapListModel moduleMapListModel);
        void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel imageModuleListModel);


    }
    public void setCouponCenterOnChangeListen(CouponCenterOnChangeListen couponCenterOnChangeListen){
        this.couponCenterOnChangeListen=couponCenterOnChangeListen;
    }

    /**
     * Expects the seckill row to have been bound so that homeSeckillProductAdapter exists. The
     * products are copied into the shared list, or that list is taken over when none exists yet,
     * and they are also passed to the adapter's addAll.
     */
    public void setSeckillProducts(List<SubCoupon> products) {
        if(seckillProductInfoModelsAdapterData!=null){
            seckillProductInfoModelsAdapterData.clear();
            seckillProductInfoModelsAdapterData.addAll(products);
            homeSeckillProductAdapter.addAll(products);
        }else{
            seckillProductInfoModelsAdapterData=products;
            homeSeckillProductAdapter.addAll(products);
        }
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * Replaces the first seckill row with the new slot list and rebinds it. The selection is reset
     * so it is chosen again from the times, and needUpdate forces both inner lists to be rebuilt.
     */
    public void updateTimeList(SkillCoupon skillCoupon) {
        this.needUpdate=true;
        selectSeckillPosition =-1;
        for (int i=0;i<objects.size();i++) {
            if(objects.get(i) instanceof SkillCoupon){
                objects.set(i,skillCoupon);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
