package com.syravo.xg.fragments;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.syravo.xg.activities.TrailerItemNewActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.ColorPictureAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.CouponListener;
import com.syravo.xg.interfaces.OnColorSelectListener;
import com.syravo.xg.interfaces.OnSelectListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.BrandRecomendModel;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductCouponMapModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.models.responses.CouponSingleResponse;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.PorductDetailCouponDialog;
import com.syravo.xg.views.widget.dialog.PreferentialDialog;
import com.youth.banner.BaseObjectBanner;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductdetailsFragment extends BaseStatisticalFragment {
    private BannerUtil bannerUtil;

    ColorPictureAdapter colorAdapter;

    TextView tvSelectColor;

    PorductDetailCouponDialog porductDetailCouponDialog;
    PreferentialDialog preferentialDialog;

    /**
     * These are the seconds left on the countdown, decremented by the runnable.
     */
    private long recLen = 0;

    private String productId;
    private String activityId,activityAreaId;
    private ProductinfolistResponse dataMap;
    /**
     * "0" is handled the same as a null or empty type.
     */
    private String activityType = "0";

    private String saleType;
    private String singleProductActivityId = "";

    private String jumpFlow = "0";
    private boolean isCollect;

    private List<StandardMapModle> mStandList = new ArrayList<>();
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    private ColorModle curturnColorModle = new ColorModle();
    private StandardMapModle curturnMapModle = new StandardMapModle();
    private List<BaseObjectBanner> mPicListNew = new ArrayList<>();

    /**
     * This handler is static and holds the fragment only weakly, so queued messages do not keep
     * the fragment alive. Every message calls changeView, whatever its what value.
     */
    private static class MyHandler extends Handler {
        WeakReference<ProductdetailsFragment> mFragment;
        MyHandler(ProductdetailsFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mFragment.get().changeView();
        }
    }
    List<ColorModle>mStandListColor= new ArrayList<>();
    List<StandardMapModle>mStandListNew = new ArrayList<>();
    MyHandler myHandler = new MyHandler(this);
    // Counts down the remaining time once per second and refreshes the view
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long uptime = SystemClock.elapsedRealtime();
            // recLen counts seconds and drops by the whole seconds elapsed since the previous
            // tick, with both readings truncated to seconds. Ticks at 5,400 ms and 6,450 ms take
            // off 6 - 5 = 1; a late tick at 7,600 ms after 5,400 ms takes off 2.
            recLen -= uptime / 1000- currentTimeFromSystemClock/1000;
            // The baseline moves to this tick so that the next tick measures only its own
            // interval.
            currentTimeFromSystemClock = uptime ;
            // currentTime must hold a numeric string. Long.valueOf throws on anything else, and
            // dataMap must already be loaded.
            dataMap.setCurrentTime(String.valueOf(Long.valueOf(dataMap.getCurrentTime())+1));
            // Returning here skips postDelayed, so the countdown loop ends once the fragment has
            // no activity. currentTime has already been advanced by then.
            if (getActivity() == null) return;
            Message m = new Message();
            m.what = 1;
            myHandler.sendMessage(m);
            // The next tick is queued before the recLen check so that reaching zero can cancel it.
            myHandler.postDelayed(this, 1000);
            if (recLen <= 0) {
                // This clears every pending callback and message on this handler, including the
                // tick posted just above and any unhandled what=1 message.
                myHandler.removeCallbacksAndMessages(null);
                // Exactly zero reloads the product detail. Going below zero, which happens when
                // one tick removes several seconds, calls setLastTimeDes instead.
                if (recLen == 0) {
                    getProductInfoList();
                } else {
                    setLastTimeDes();
                }
            }
        }
    };

    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    ResponseResultListener callback_getCouponByActivityAreaId = new ResponseResultListener<List<CouponSingleResponse>>() {
        @Override
        public void success(List<CouponSingleResponse> responseModel) {
                 hideProgressChild();
                 // Results are appended without clearing couponList, so repeated calls accumulate.
                 couponList.addAll( responseModel );

        }

        @Override
        public void fialed(String errCode, String errMsg) {
            hideProgressChild();

        }
    };
    private List<CouponSingleResponse> couponList=new ArrayList<>();
    private String couponId="";
    //领取优惠券
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse responseModel) {
            // The event is posted for every response, whatever the flags, and carries the current
            // couponId.
            EventBus.getDefault().post(new CouponListener(couponId,responseModel));
            hideProgressChild();
            // The success text appears only when both mark and canReceive are true. Otherwise the
            // server's content text is shown.
            if (responseModel.isMark() && responseModel.isCanReceive()){
                ToastUtil.showToast( "领取成功" );
            }else{
                ToastUtil.showToast( responseModel.getContent() );
            }

                if(preferentialDialog!=null && (preferentialDialog==null || preferentialDialog.isShowing())) {
                    // Both the row position and the source type are needed to update a row.
                    if(preferentialSelectPosition==-1||fromGetCouponType==-1)return;
                    // Type 1 is an activity coupon and also needs activityCouponIndex. Type 2
                    // updates by position only. Any other value updates nothing.
                    switch (fromGetCouponType){
                        case 1:
                            if(activityCouponIndex==-1)break;
                            preferentialDialog.updateActivityCouponIsReceived(preferentialSelectPosition,activityCouponIndex);
                            break;
                        case 2:
                            preferentialDialog.updateCouponIsReceived(preferentialSelectPosition);
                            break;
                    }
                }
        }

        @Override
        public void fialed(String errCode, String errMsg) {
            // Failure resets all three markers to -1, so a later success updates no dialog row for
            // this attempt.
            preferentialSelectPosition=-1;
            fromGetCouponType=-1;
            activityCouponIndex=-1;
            hideProgressChild();
        }
    };
    /**
     * Here -1 means no coupon row is waiting for a receive result.
     */
    private int preferentialSelectPosition=-1,fromGetCouponType =-1,activityCouponIndex=-1;
    /** 获取商品详情回调 **/
    ResponseResultListener callback_detail = new ResponseResultListener<ProductinfolistResponse>() {
        @SuppressWarnings("ResourceType")
        @Override
        public void success(ProductinfolistResponse responseModel) {
            hideError();
            dataMap = responseModel;
            saleType = responseModel.getSaleType();
            // A null saleType leaves the adapter's previous value unchanged.
            if (saleType != null) {
                colorAdapter.setSaleType(saleType);
            }

            activityId = dataMap.getActivityId();
            activityAreaId = dataMap.getActivityAreaId();
            activityType = dataMap.getActivityType();
            jumpFlow = dataMap.getJumpFlow();
            singleProductActivityId = dataMap.getSingleProductActivityId();
            isCollect = dataMap.isExist();

            initCollectViewStatus();

            // This sets the baseline for the countdown, so the first tick measures elapsed seconds
            // from the moment the detail arrived.
            currentTimeFromSystemClock = SystemClock.elapsedRealtime();
            // 加载商品的数据
            initDataView();
            // A null or empty activityType short-circuits before Integer.valueOf, which throws for
            // non-numeric text.
            if (activityType == null || activityType.equals("") || Integer.valueOf(activityType) == 0) {
                TextUtils.isEmpty(dataMap.getActivityAreaId());
            }

            getProductDetail(productId);
            // The page-view record is looked up by this fragment's hashCode, and its merchant id
            // is set only when the detail has a dataMap.
            PageViewBean bean = StatisticalDataAPI.sharedInstance().getPVforPvKey(ProductdetailsFragment.this.hashCode());
            if (bean != null && dataMap != null && dataMap.getDataMap() != null) {
                bean.setMcht_id(dataMap.getDataMap().getMchtId() + "");
                StatisticalDataAPI.sharedInstance().trackUpdataPV(bean);
            }
            //更新优惠券
            ProductCouponMapModel productCouponMapModel = dataMap.getProductCouponMap();

            // The coupon dialog is refreshed only while it is already showing and the response has
            // a coupon list.
            if(porductDetailCouponDialog!=null&&porductDetailCouponDialog.isShowing()&&productCouponMapModel!=null
                    &&productCouponMapModel.getProductCouponList()!=null){
                porductDetailCouponDialog.setAdapterData(productCouponMapModel.getProductCouponList());
                porductDetailCouponDialog.setSubTitle(productCouponMapModel.getTips());
            }
        }

        @Override
        public void fialed(String errCode, String errMsg) {
            hideProgressChild();
            // After a detail has loaded once, later failures leave the current content in place
            // and show no error page.
            if(dataMap!=null)return;
            // 加载错误时提示
            showError(com.syravo.xg.R.drawable.icon_empty_shoppingcar, "暂无数据", "点击刷新", true);
            setErrorSubmit(v -> ProductdetailsFragment.this.getProductInfoList());
        }
    };
    OnColorSelectListener onColorSelectListener = new OnColorSelectListener() {
        @Override
        public void onSelected(int position, ColorModle modle, boolean isChecked) {
           tvSelectColor.setText(modle.getPropValue());
            // This is single selection by propValId. Only the tapped color takes isChecked and
            // every other color is cleared.
            for (int i = 0; i < mStandListColor.size(); i++) {
                ColorModle model = mStandListColor.get(i);
                if (model.getPropValId().equals(modle.getPropValId())){
                    model.setClick(isChecked);
                }else {
                    model.setClick(false);
                }
            }
            colorAdapter.replaceAll(mStandListColor);
            // The banner is replaced by the one spec picture of the chosen color.
            mPicListNew.clear();
            PictureModel model = new PictureModel(modle.getSpecPic());
            mPicListNew.add(model);
            bannerUtil.resertBanner( mPicListNew );
            StandardMapModle standardMap=null;
            // The color property is the one with propId 1, and the last match wins. Without one,
            // only the display changes and no SKU lookup runs.
            for (int i = 0; i < mStandList.size(); i++) {
                StandardMapModle modle1 = mStandList.get(i);
                if(modle1.getPropId()==1){
                    standardMap =modle1;
                }
            }
            if(standardMap==null){
                return;
            }
            // hashMapPosition maps each propId to its selected propValId, one entry per property.
            hashMapPosition.put(standardMap.getPropId(), modle.getPropValId());
            curturnColorModle.setPropValue(modle.getPropValue());
            curturnColorModle.setPropValId(modle.getPropValId());
            curturnColorModle.setStatus(modle.isStatus());

            curturnMapModle.setPropValueMapList(standardMap.getPropValueMapList());
            curturnMapModle.setPropName(standardMap.getPropName());
            curturnMapModle.setPropId(standardMap.getPropId());
            getProductItemsById(standardMap.getPropId()+"",standardMap.getPropName());
        }

        @Override
        public void cancleSelect(ColorModle modle, boolean isChecked) {
            // True when the last color in the list is not selected
            boolean lastUnchecked = false;
            for (int i = 0; i < mStandListColor.size(); i++) {
                ColorModle model = mStandListColor.get(i);
                if (model.getPropValId().equals(modle.getPropValId())){
                    model.setClick(false);
                }
                lastUnchecked=model.isClick()?false:true;

            }
            colorAdapter.replaceAll(mStandListColor);

            // With no color selected, the banner goes back to the product's full picture list.
            if(lastUnchecked ){
                tvSelectColor.setText("");
                mPicListNew.clear();
                mPicListNew.addAll(mPicList);
                bannerUtil.resertBanner(  mPicListNew );
            }
            StandardMapModle standardMap=null;
            for (int i = 0; i < mStandList.size(); i++) {
                StandardMapModle modle1 = mStandList.get(i);
                if(modle1.getPropId()==1){
                    standardMap =modle1;
                }
            }
            if(standardMap==null)return;
            // Nothing more happens unless color had a selection. When that was the last selection,
            // reViewSkuData runs.
            if(hashMapPosition.containsKey(standardMap.getPropId())){
                hashMapPosition.remove(standardMap.getPropId());
                if(hashMapPosition.size()==0){
                    reViewSkuData();
                }
                // A cleared selection is marked by status true with an empty id and value.
                curturnColorModle.setStatus(true);
                curturnColorModle.setPropValId("");
                curturnColorModle.setPropValue("");

                curturnMapModle.setPropValueMapList(standardMap.getPropValueMapList());
                curturnMapModle.setPropName(standardMap.getPropName());
                curturnMapModle.setPropId(standardMap.getPropId());
                getProductItemsById(standardMap.getPropId()+"",standardMap.getPropName());
            }
        }
    };
    /**
     * This stays at -1 until the first detail response sets the countdown baseline.
     */
    private long currentTimeFromSystemClock=-1l;
    OnSelectListener onSelectListener = new OnSelectListener() {
        @Override
        public void onSelected(int position, StandardMapModle modle, ColorModle colorModle) {
            // A second selection for the same propId replaces the earlier value.
            hashMapPosition.put(modle.getPropId(),colorModle.getPropValId());
            curturnColorModle.setPropValue(colorModle.getPropValue());
            curturnColorModle.setPropValId(colorModle.getPropValId());
            curturnColorModle.setStatus(colorModle.isStatus());

            curturnMapModle.setPropValueMapList(modle.getPropValueMapList());
            curturnMapModle.setPropName(modle.getPropName());
            curturnMapModle.setPropId(modle.getPropId());

            // The color property also syncs the color strip, its label and the banner.
            if(modle.getPropId()==1){
                for (int i = 0; i < mStandListColor.size(); i++) {
                    ColorModle model = mStandListColor.get(i);
                    if (model.getPropValId().equals(colorModle.getPropValId())){
                        model.setClick(true);
                        tvSelectColor.setText(colorModle.getPropValue());
                    }else {
                        model.setClick(false);
                    }
                }
                colorAdapter.replaceAll(mStandListColor);
                mPicListNew.clear();
                PictureModel model = new PictureModel(colorModle.getSpecPic());
                mPicListNew.add(model);
                bannerUtil.resertBanner( mPicListNew );
            }

            getProductItemsById(modle.getPropId()+"",modle.getPropName());
        }

        @Override
        public void cancleSelect(StandardMapModle modle) {

            // Cancelling a property that has no recorded selection is ignored.
            if(hashMapPosition.containsKey(modle.getPropId())){
                hashMapPosition.remove(modle.getPropId());
                // Removing the last selection resets the SKU view and clears the color label.
                if(hashMapPosition.size()==0){
                    reViewSkuData();
                    tvSelectColor.setText("");
                }
                if(modle.getPropId()==1){
                    // True when the last color in the list is not selected
                    boolean lastUnchecked =false;
                    for (int i = 0; i < mStandListColor.size(); i++) {
                        ColorModle model = mStandListColor.get(i);
                        model.setClick(false);
                        if(model.isClick()){
                            String propValue = model.getPropValue();
                            tvSelectColor.setText(propValue);
                            lastUnchecked=false;
                        }else {
                            lastUnchecked=true;
                        }
                    }
                    colorAdapter.replaceAll(mStandListColor);
                    if(lastUnchecked ){
                        tvSelectColor.setText("");
                        mPicListNew.clear();
                        mPicListNew.addAll(mPicList);
                        bannerUtil.resertBanner(  mPicListNew );
                    }
                }
                curturnColorModle.setStatus(true);
                curturnColorModle.setPropValId("");
                curturnColorModle.setPropValue("");

                curturnMapModle.setPropValueMapList(modle.getPropValueMapList());
                curturnMapModle.setPropName(modle.getPropName());
                curturnMapModle.setPropId(modle.getPropId());

                getProductItemsById(modle.getPropId()+"",modle.getPropName());
            }
        }
    };
    BaseRecyclerAdapter.OnItemClickListener brandClickListener = new BaseRecyclerAdapter.OnItemClickListener<BrandRecomendModel>() {
        @Override
        public void onItemClick(View view, BrandRecomendModel item, int position) {
            // Source "1" opens the area web page through getPlace, and "2" opens the trailer item.
            // Other sources do nothing, and getSource must not be null.
            if(item.getSource().equals("1")){
            UserManager.getPlace(item.getActivityAreaId(), new ResponseResultExtendListener<GetPlaceResponseModel>() {
                @Override
                public void success(GetPlaceResponseModel responseModel, String mchtId, String mallActId, String videoUrl) {
                    // With no area URL nothing opens, and a failed lookup is also ignored.
                    if (responseModel.getAreaUrl() == null || responseModel.getAreaUrl().isEmpty())
                        return;
                    String userId = UserSpreManager.getInstance().getUserId();
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    // This passes the fragment's activityAreaId. String concatenation turns a null
                    // id into the text "null".
                    intent.putExtra("activityAreaId",activityAreaId + "");
                    intent.putExtra("show_share", "1");
                    intent.putExtra("ActionbarTitle", "");
                    // The user id is appended directly to the area URL with no separator.
                    intent.putExtra("URL", responseModel.getAreaUrl() + userId);
                    startActivity(intent);
                }

                @Override
                public void fialed(String errCode, String errMsg) {

                }
            });
           }else if(item.getSource().equals("2") ){
                Intent intent = new Intent(getActivity(), TrailerItemNewActivity_.class);
                intent.putExtra("activityId", item.getActivityId());
                startActivity(intent);
            }
        }
    };

}
