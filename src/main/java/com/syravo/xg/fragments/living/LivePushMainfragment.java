/*
 * Shows one of two control layers over a live-push screen, each inflated from a ViewStub only when
 * first needed: a preview layer before broadcasting and a living layer during it. Which layer
 * shows depends on pushStatu, where 0 means preview and switchPushView treats any other value as
 * living. The host feeds state in through setters for init data, product count, viewer count,
 * merchant cards, comments and reminders. Each setter stores its value in a field and updates
 * whichever views exist, so values that arrive before a layer is inflated are applied when
 * switchPushView builds it. Clicks open settings dialogs and product screens, call back into
 * LivePushstreanActivity, or go through the presenter, which reports back through
 * setLivingPeopleOrderCount and stopLiving.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.living.beforeBroadcastSetting.LiveFanPushActivity;
import com.syravo.xg.activities.living.beforeBroadcastSetting.LivePayAttentionToRemindActivity;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.adapters.living.LiveCommentAdapter;
import com.syravo.xg.contract.living.LivePushMainContact;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.living.findDynamic.AddGoodHomeFragment;
import com.syravo.xg.interfaces.LivePushstreamStyleListener;
import com.syravo.xg.interfaces.SettingListener;
import com.syravo.xg.models.CardProduct;
import com.syravo.xg.models.socket.MessageProcutChangpruceModel;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.LiveScenePageInfoResponse;
import com.syravo.xg.network.models.responses.living.PushcodeResponse;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.LiveViewPlayerMechtcard;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.LivePushsteamStyleDialog;
import com.syravo.xg.views.widget.dialog.LivePushstreamSettingDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscription;

public class LivePushMainfragment extends BaseCommonFragment implements LivePushMainContact.LivePushMainView {

    /**
     * Each stub is inflated at most once, because switchPushView checks prewView or livingView
     * first; after that the layer is only shown or hidden.
     */
    private ViewStub prewViewStub,livingViewStub;

    private View prewView;//预览view
    private View livingView;//直播view

    /**
     * Stays empty until setMainfragmentInitdata runs. It is passed as "liveSceneId" to every
     * screen opened from here and to both presenter calls.
     */
    private String liveSceneId = "";//直播场次id

    private LiveViewPlayerMechtcard liveMechtCard, liveLivingMechtCard;
    private ImageView ivMore, ivClose,ivProduct,ivPlay,ivSetting,ivLivingMore,ivLivingClose,tvLivingSetting,ivLivingProduct;
    private TextView  tvSecsetting,tvGiceup,tvProductCount,tvLivingNowsee,tv_message,tvLivingSeecount,tvLingOrdercount,tvLivingProductCount,tvLivingSaysomething;
    private TextView tvLivingFinish,tvLivingpause;
    private RecyclerView commentRecy;
    private RelativeLayout rlRoot,rlLivingClose;
    private LinearLayout llCloseliving;

    //0:预览 1：直播
    private int pushStatu = 0;

    /**
     * Holds the product count that setProductCount writes back and switchPushView reads again when
     * it re-shows or builds a layer.
     */
    private LivePageInfoResponse dataInit;

    /**
     * Must carry a non-empty base streaming address, streaming address and pusher code; otherwise
     * showStyleDialog shows a toast and does not open.
     */
    private PushcodeResponse initPushcode;

    /**
     * Keeps the last card list so that a living layer inflated later can bind it, and so that
     * price-change messages can patch amounts in place and rebind.
     */
    private List<CardProduct> cacheCardProductList = new ArrayList<>();

    /**
     * Holds the last non-empty viewer count; only the living layer's tvLivingNowsee displays it.
     */
    private String viewCount;//观看人数

    /**
     * Buffers comments that arrive before the living layer's adapter exists. switchPushView
     * replays them in arrival order and then clears the list.
     */
    private List<String> listMessage = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_push_main;
    }

    @Override
    protected void initView(View rootView) {
        // Looks up both stubs before switchPushView runs. Any setPushStatu call made before the
        // view existed only stored the status, because switchPushView returns while getView() is
        // null.
        prewViewStub = rootView.findViewById(R.id.prewViewStub);
        livingViewStub = rootView.findViewById(R.id.livingViewStub);

        switchPushView();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewClick() {

    }

    /**
     * A null response keeps the earlier dataInit or initPushcode, but livecode is always assigned,
     * even when null. dataInit is set before setPushStatu, so the layer switch that follows
     * already reads the new product count.
     */
    public void setMainfragmentInitdata(LivePageInfoResponse livePageInfoResponse,PushcodeResponse pushcodeResponse,String livecode){
        if (livePageInfoResponse != null){
            this.dataInit = livePageInfoResponse;

            setPushStatu(Integer.valueOf(dataInit.getLiveStatus()));
        }
        if (pushcodeResponse != null){
            this.initPushcode = pushcodeResponse;
        }

        liveSceneId = livecode;
    }

    /**
     * Only forwarded, as "publishLiveMechat", when the add-product screen opens from the settings
     * dialog.
     */
    private String mechtCode;//合作入驻码

    public void setMechtCode(String code) {
        mechtCode = code;
    }

    /**
     * Always re-runs switchPushView, even when the status has not changed, which re-shows the
     * current layer and refreshes its counts.
     */
    public void setPushStatu(int statu) {
        pushStatu = statu;

        switchPushView();
    }

    /**
     * 设置选品数量
     */
    public void setProductCount(int count) {
        // Kept for the view that a later switch shows, which reads the count from dataInit.
        if (dataInit != null)
            dataInit.setProductCount(count);

        //设置选品
        if (pushStatu == 0) {
            // The badge is capped at "99+": 99 shows "99", 100 shows "99+", and 0 hides the badge.
            // Before the preview layer is inflated, only dataInit is updated.
            if (tvProductCount != null) {
                tvProductCount.setText(count <= 99 ?  String.valueOf(count):"99+" );
                tvProductCount.setVisibility(count==0?View.GONE:View.VISIBLE);
            }
        } else if (pushStatu == 1) {
            // Same rule for the living layer. For a status other than 0 or 1, only dataInit
            // changes.
            if (tvLivingProductCount != null) {
                tvLivingProductCount.setText(count <= 99 ? String.valueOf(count):"99+" );
                tvLivingProductCount.setVisibility(count==0?View.GONE:View.VISIBLE);
            }
        }

    }

    /**
     * 切换view
     */
    public void switchPushView() {
        // No layer can be built yet because the stubs come from the root view.
        if (getView() == null)
            return;

        if (pushStatu == 0) {//预览

            // Paging in the host activity is turned off during preview and turned back on while
            // living.
            if (getActivity() instanceof LivePushstreanActivity)
                ((LivePushstreanActivity) getActivity()).setViewpagerScroll(false);

            if (livingView != null)
                livingView.setVisibility(View.GONE);
            // When the layer already exists, it is only shown and its counts refreshed, and the
            // method returns. This skips the view lookups and listener setup, so no listener is
            // attached twice.
            if (prewView != null){
                prewView.setVisibility(View.VISIBLE);
                if (dataInit != null){
                    setProductCount(dataInit.getProductCount());

                    setViewCount(dataInit.getRoomOnlineCount());
                }
                return;
            }else {
                // ViewStub.inflate replaces the stub in its parent and can run only once, which is
                // why the null check above guards it.
                prewView = prewViewStub.inflate();
            }

            liveMechtCard = prewView.findViewById(R.id.liveMechtCard);
            ivMore = prewView.findViewById(R.id.iv_more);
            ivClose  = prewView.findViewById(R.id.iv_close);
            ivProduct = prewView.findViewById(R.id.iv_product);
            ivPlay  = prewView.findViewById(R.id.iv_play);
            ivSetting = prewView.findViewById(R.id.iv_setting);
            tvProductCount = prewView.findViewById(R.id.tv_product_count);
            llCloseliving = prewView.findViewById(R.id.ll_closeliving);
            tvSecsetting = prewView.findViewById(R.id.tv_secsetting);
            tvGiceup = prewView.findViewById(R.id.tv_giceup);
            rlRoot = prewView.findViewById(R.id.rlRoot);

            // Listeners are attached only on this first inflation.
            initPrewClick();

        } else {//直播中

            if (getActivity() instanceof LivePushstreanActivity)
                ((LivePushstreanActivity) getActivity()).setViewpagerScroll(true);

            if (prewView != null)
                prewView.setVisibility(View.GONE);

            // Re-showing the living layer refreshes only the product count; the viewer count keeps
            // whatever setViewCount last wrote.
            if (livingView != null){

                livingView.setVisibility(View.VISIBLE);

                if (dataInit != null)
                    setProductCount(dataInit.getProductCount());

                return;
            }else {
                // From here on livingView is non-null, so later switches take the re-show branch
                // above.
                livingView = livingViewStub.inflate();
            }

            liveLivingMechtCard = livingView.findViewById(R.id.liveLivingMechtCard);
            ivLivingMore = livingView.findViewById(R.id.iv_living_more);
            tv_message = livingView.findViewById(R.id.tv_message);
            tvLivingNowsee = livingView.findViewById(R.id.tv_living_nowsee);
            ivLivingClose  = livingView.findViewById(R.id.iv_living_close);
            ivLivingProduct = livingView.findViewById(R.id.iv_living_product);
            tvLivingProductCount = livingView.findViewById(R.id.tv_living_product_count);
            tvLivingSaysomething = livingView.findViewById(R.id.tv_living_saysomething);
            tvLivingSetting = livingView.findViewById(R.id.iv_living_setting);
            tvLivingpause = livingView.findViewById(R.id.tv_living_pause);
            tvLivingFinish = livingView.findViewById(R.id.tv_finish_living);
            rlLivingClose = livingView.findViewById(R.id.rl_living_close);
            tvLivingSeecount = livingView.findViewById(R.id.tv_living_seecount);
            tvLingOrdercount = livingView.findViewById(R.id.tv_order_count);
            commentRecy = livingView.findViewById(R.id.commentRecy);

            // The input row is hidden in this layer; comments are started through the host
            // activity instead (see tvLivingSaysomething).
            livingView.findViewById(R.id.vInputLive).setVisibility(View.GONE);

            // Until this adapter exists, setCommentMessage sends messages to listMessage instead
            // of the list.
            liveCommentAdapter = new LiveCommentAdapter(false);
            commentRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
            commentRecy.setAdapter(liveCommentAdapter);

            // The adapter now exists, so each replayed message goes to the list and is not added
            // back to listMessage. That keeps the loop from modifying the list it is iterating
            // over.
            for (String message :listMessage){
                setCommentMessage(message);
            }

            // A copy is passed because setMechtCard clears cacheCardProductList before adding the
            // new items; passing the cache itself would empty it first and bind nothing.
            setMechtCard(new ArrayList<>(cacheCardProductList));

            initLivingClick();

            // Clearing only after the replay keeps every buffered message; new ones go straight to
            // the adapter from now on.
            listMessage.clear();
        }

        // Only the first-inflation paths reach here, since the re-show paths returned early. These
        // calls fill the views that were just found.
        if (dataInit !=  null)
            setProductCount(dataInit.getProductCount());

        // setViewCount ignores an empty or null value, so if no count has arrived yet this does
        // nothing.
        setViewCount(viewCount);

    }

    private LiveCommentAdapter liveCommentAdapter;

    /**
     * Scrolls to the new last item only when the list is idle; while the list is dragged or
     * settling, the item is appended without moving.
     */
    public void setCommentMessage(String commentMessage) {
        if (liveCommentAdapter != null && commentRecy!=null){
            liveCommentAdapter.addData(commentMessage);

            if (commentRecy.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                commentRecy.smoothScrollToPosition(liveCommentAdapter.getItemCount()-1);
        }else {
            listMessage.add(commentMessage);
        }
    }

    /**
     * 加载并设置mechtCard
     */
    public void setMechtCard(List<CardProduct> mechtlistData) {

        // A null list is ignored. An empty list clears the cache and hides the card in the current
        // layer.
        if (mechtlistData!= null){

            cacheCardProductList.clear();

            cacheCardProductList.addAll(mechtlistData);

            if (pushStatu == 0) {
                if (liveMechtCard != null){
                    // The card's visibility follows the list size, and it is rebound only when
                    // there is something to show.
                    liveMechtCard.setVisibility(mechtlistData.size() == 0 ? View.GONE : View.VISIBLE);
                    if (mechtlistData.size()>0)
                        liveMechtCard.bindView(mechtlistData,null);
                }
            } else if (pushStatu == 1) {
                if (liveLivingMechtCard != null){
                    liveLivingMechtCard.setVisibility(mechtlistData.size() == 0 ? View.GONE : View.VISIBLE);
                    if (mechtlistData.size()>0)
                        liveLivingMechtCard.bindView(mechtlistData,null);
                }
            }
        }
    }

    /**
     * Despite its name, productId is the whole change message. Every cached card whose id matches
     * gets the new sale price, and the current layer's card is then rebound. When no id matches,
     * the unchanged list is rebound; when the cache is empty, nothing happens.
     */
    public void setMechtCardPriceChange(MessageProcutChangpruceModel productId) {

        if (productId != null && cacheCardProductList.size()>0){

            for (CardProduct product :cacheCardProductList){
                if (product.getId().equals(productId.getProductId())){
                    product.setAmount(productId.getSalePrice());
                }
            }

            if (pushStatu == 0) {
                if (liveMechtCard != null){
                    liveMechtCard.setVisibility(cacheCardProductList.size() == 0 ? View.GONE : View.VISIBLE);
                    if (cacheCardProductList.size()>0)
                        liveMechtCard.bindView(cacheCardProductList,null);
                }
            } else if (pushStatu == 1) {
                if (liveLivingMechtCard != null){
                    liveLivingMechtCard.setVisibility(cacheCardProductList.size() == 0 ? View.GONE : View.VISIBLE);
                    if (cacheCardProductList.size()>0)
                        liveLivingMechtCard.bindView(cacheCardProductList,null);
                }
            }
        }
    }

    /**
     * 设置观看人数
     * @param viewcount
     */
    public void setViewCount(String viewcount) {
        // An empty or null value keeps the earlier count. The count is formatted into the
        // live_push_pushstream_online string resource.
        if (!TextUtils.isEmpty(viewcount)){
            viewCount = viewcount;
            if (tvLivingNowsee != null)
                tvLivingNowsee.setText(getString(R.string.live_push_pushstream_online,viewCount));
        }
    }

    /**
     * 直播中的点击
     */
    private void initLivingClick() {
        // The more button on both layers opens the same camera-switch popup.
        ivLivingMore.setOnClickListener(v->{

            showSwitchCameraPop( ivLivingMore);

        });

        // Closing asks the presenter for the scene page info, and its result comes back through
        // setLivingPeopleOrderCount, which shows the close panel with the totals.
        ivLivingClose.setOnClickListener(v->{
            presenter.getLiveScenePageInfo(liveSceneId);
        });

        tvLivingpause.setOnClickListener(v->{
            //暂停直播

        });

        // Ending goes through the presenter; stopLiving is this view's callback that stops
        // publishing and finishes the activity.
        tvLivingFinish.setOnClickListener(v->{
            //结束直播
            presenter.closeOrSuspendLive(liveSceneId);
        });

        // Tapping the close panel only hides it; the live itself keeps running.
        rlLivingClose.setOnClickListener(v->{
            rlLivingClose.setVisibility(View.GONE);
        });

        // Opens the scene's product list as a fragment inside the host activity, keyed by
        // liveSceneId.
        ivLivingProduct.setOnClickListener(v->{
            if (getActivity() == null)
                return;

            BaseFragment fragment = LiveSceneProductInfoListManagerFragment_.builder().build();
            Bundle b = new Bundle();
            b.putString("liveSceneId", liveSceneId);
            fragment.setArguments(b);
            ((BaseActivity) getActivity()).showFragment(fragment);
        });

        // Both layers share one settings dialog, created lazily with settingListener; the
        // isShowing check prevents a second show.
        tvLivingSetting.setOnClickListener(v->{
            if (settingDialog==null)
                settingDialog = new LivePushstreamSettingDialog(getActivity(),settingListener);
            if (settingDialog != null&& !settingDialog.isShowing())
                settingDialog.show();
        });

        // Comment input is handled by the host activity.
        tvLivingSaysomething.setOnClickListener(v->{
            if (getActivity() instanceof LivePushstreanActivity)
                ((LivePushstreanActivity) getActivity()).commintCommemntListener();
        });
    }

    /**
     * 预览中的点击事件
     */
    private void initPrewClick() {
        // Tapping anywhere on the root hides the close menu that ivClose opened.
        rlRoot.setOnClickListener(v -> {
            if (llCloseliving.getVisibility() == View.VISIBLE)
                llCloseliving.setVisibility(View.GONE);
        });

        ivMore.setOnClickListener(v->{

            showSwitchCameraPop( ivMore);

        });

        ivClose.setOnClickListener(v->{
            llCloseliving.setVisibility(View.VISIBLE);
        });

        ivProduct.setOnClickListener(v->{
            if (getActivity() == null)
                return;

            BaseFragment fragment = LiveSceneProductInfoListManagerFragment_.builder().build();
            Bundle b = new Bundle();
            b.putString("liveSceneId", liveSceneId);
            fragment.setArguments(b);
            ((BaseActivity) getActivity()).showFragment(fragment);
        });

        // Goes through showStyleDialog, which first checks that the push addresses are present.
        ivPlay.setOnClickListener(v->{

            showStyleDialog();

        });

        ivSetting.setOnClickListener(v->{

            if (settingDialog==null)
                settingDialog = new LivePushstreamSettingDialog(getActivity(),settingListener);
            if (settingDialog != null&& !settingDialog.isShowing())
                settingDialog.show();

        });

        // Leaves the menu and finishes the activity without any further prompt.
        tvSecsetting.setOnClickListener(v->{
            llCloseliving.setVisibility(View.GONE);
            finishActivity();
        });

        // The close menu is hidden first. Then a confirmation dialog opens, and its positive
        // listener asks the host activity to give up the live before dismissing the dialog.
        tvGiceup.setOnClickListener(v->{
            llCloseliving.setVisibility(View.GONE);

            MyAlertDialog canceldialog = new MyAlertDialog(getActivity(), true);
            canceldialog.show();
            canceldialog.setTitle("提示");
            canceldialog.setContent("您确认放弃您的直播！");
            canceldialog.setLeftText("确认");
            canceldialog.setRightText("取消");
            canceldialog.setOnPositiveListener(v1 -> {
                if (getActivity() instanceof LivePushstreanActivity){
                    ((LivePushstreanActivity) getActivity()).giveupLiving();
                }

                canceldialog.dismiss();

            });
        });
    }

    private LivePushstreamSettingDialog settingDialog;
    /**
     * Callbacks from the style dialog: pushStreamUserOther finishes the activity, and
     * pushStreamUserSefl asks the host to start living.
     */
    LivePushstreamStyleListener livePushstreamStyleListener = new LivePushstreamStyleListener() {
        @Override
        public void pushStreamUserOther() {
            finishActivity();
        }

        @Override
        public void pushStreamUserSefl() {
            if (getActivity() instanceof LivePushstreanActivity)
                ((LivePushstreanActivity) getActivity()).startLivingSelf();
        }
    };

    /**
     * Each settings entry opens a screen for the current liveSceneId, either as a fragment shown
     * by the host BaseActivity or as a new activity.
     */
    SettingListener settingListener = new SettingListener() {
        @Override
        public void addProductListener() {
            BaseFragment mPostTypeFragment = new AddGoodHomeFragment();
            Bundle bundle = new Bundle();
            // Together with isLiveScenePage=false, this tells AddGoodHomeFragment which add flow
            // to use; mechtCode is passed alongside it.
            bundle.putString("add_good_type", "3");
            bundle.putString("liveSceneId", liveSceneId);
            bundle.putString("publishLiveMechat", mechtCode);
            bundle.putBoolean("isLiveScenePage", false);
            mPostTypeFragment.setArguments(bundle);

            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).showFragment(mPostTypeFragment);
        }

        @Override
        public void fansPushListener() {
            Intent intent = new Intent(getActivity(), LiveFanPushActivity.class);
            startActivity(intent);
        }

        @Override
        public void mechtCardListener() {

            if (getActivity() == null)
                return;

            BaseFragment fragment = LiveSceneShopSmallCardFragment_.builder().build();
            Bundle b = new Bundle();
            b.putString("liveSceneId", liveSceneId);
            fragment.setArguments(b);
            ((BaseActivity) getActivity()).showFragment(fragment);

        }

        @Override
        public void LiverMessageListener() {
            if (getActivity() == null)
                return;

            BaseFragment fragment = LiveAnchorInfoFragment_.builder().build();

            Bundle b = new Bundle();
            b.putString("liveSceneId", liveSceneId);
            fragment.setArguments(b);

            ((BaseActivity) getActivity()).showFragment(fragment);

        }

        @Override
        public void BannerListener() {
            if (getActivity() == null)
                return;

            BaseFragment fragment = LiveCarouselBarFragment_.builder().build();

            Bundle b = new Bundle();
            b.putString("liveSceneId", liveSceneId);
            fragment.setArguments(b);

            ((BaseActivity) getActivity()).showFragment(fragment);

        }

        @Override
        public void NoticeListener() {

            Intent intent = new Intent(getActivity(), LivePayAttentionToRemindActivity.class);
            intent.putExtra("liveSceneId", liveSceneId);
            startActivity(intent);

        }

        @Override
        public void ForbiddenListener() {
            if (getActivity() == null)
                return;

            BaseFragment fragment = LiveBannedToPostFragment_.builder().build();

            Bundle b = new Bundle();
            b.putString("liveSceneId", liveSceneId);
            fragment.setArguments(b);

            ((BaseActivity) getActivity()).showFragment(fragment);

        }
    };

    /**
     * Created once with the push code available at that moment, so a later initPushcode does not
     * reach a dialog that already exists.
     */
    private LivePushsteamStyleDialog pushsteamStyleDialog;

    /**
     * Rebuilt on every showSwitchCameraPop call; the field holds the latest one so that its item
     * click can dismiss it.
     */
    private PopupWindow switchCameraPop;

    /**
     * 关闭直播间显示数据
     */
    @Override
    public void setLivingPeopleOrderCount(LiveScenePageInfoResponse data) {
        // Relies on views found only when the living layer is inflated, so it expects that layer
        // to exist.
        rlLivingClose.setVisibility(View.VISIBLE);

        tvLivingSeecount.setText(data.getLiveMemberCount());

        tvLingOrdercount.setText(data.getOrderCount());

    }

    @Override
    public void stopLiving() {
        if (getActivity() instanceof LivePushstreanActivity)
            ((LivePushstreanActivity) getActivity()).stopPublish();

        finishActivity();
    }

    /**
     * Does nothing while the fragment is detached from its activity.
     */
    private void showSwitchCameraPop(View parentView){
        if (getActivity() == null)
            return;

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.live_pushstream_switchcamera, null);

        RelativeLayout switchRl = contentView.findViewById(R.id.rl_item);

        switchRl.setOnClickListener(v -> {
            if (getActivity() instanceof LivePushstreanActivity)
                ((LivePushstreanActivity) getActivity()).switchCameraFace();

            switchCameraPop.dismiss();
        });

        // Wraps content width at a fixed 50dp height; the last argument makes the popup focusable.
        switchCameraPop = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(50), true);

        switchCameraPop.setTouchable(true);
        switchCameraPop.setTouchInterceptor((view, motionEvent) -> false);
        switchCameraPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_empty_proudct));

        ColorDrawable dw = new ColorDrawable(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.transparent));
        switchCameraPop.setBackgroundDrawable(dw);
        // Shifts the popup 25dp left and 10dp up from where it would drop below the anchor.
        int move_x = SizeUtils.dp2px(25);
        int move_y = SizeUtils.dp2px(10);
        switchCameraPop.showAsDropDown(parentView, -move_x, -move_y);

    }

    private void showStyleDialog(){

        // No push code, or any of the three required fields empty, shows a toast instead of the
        // dialog.
        if (initPushcode == null){
            ToastUtil.showToast("暂无播放地址，请稍后重试...");
            return;
        }

        if (TextUtils.isEmpty(initPushcode.getBaseStreamingAddress())||TextUtils.isEmpty(initPushcode.getStreamingAddress())||TextUtils.isEmpty(initPushcode.getPusherCode())){
            ToastUtil.showToast("暂无播放地址，请稍后重试...");
            return;
        }

        // Built only once with the current addresses and reused after that.
        if (pushsteamStyleDialog == null)
            pushsteamStyleDialog = new LivePushsteamStyleDialog(getActivity(),initPushcode.getBaseStreamingAddress(),initPushcode.getPusherCode(),
                    initPushcode.getStreamingAddress(),livePushstreamStyleListener);
        if (pushsteamStyleDialog != null && !pushsteamStyleDialog.isShowing())
            pushsteamStyleDialog.show();
    }

    /**
     * Does nothing before the living layer is inflated. Over 500ms it slides tv_message in from
     * 215dp to the left while fading alpha from 0 to 1; visibility and text are set when the
     * animation starts.
     */
    public void setRemindMessage(String message){
        if (tv_message == null)
            return;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(tv_message,"translationX",new float[]{-Utils.dip2px(Objects.requireNonNull(getActivity()),215),0}),
                ObjectAnimator.ofFloat(tv_message,"alpha",new float[]{0,1}));
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText(message);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(500).start();
    }

    /**
     * Fades tv_message from 1 to 0 over 500ms and sets it to GONE only when the fade ends, so it
     * stays visible while fading.
     */
    public void setRemindMessageGone() {
        if (tv_message == null)
            return;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(tv_message,"alpha",new float[]{1,0}));
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tv_message.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(500).start();
    }

    /**
     * Returns early when detached or already finishing, so repeated calls, such as from
     * tvSecsetting or pushStreamUserOther, are harmless.
     */
    private void finishActivity(){
        if (getActivity() == null || getActivity().isFinishing())
            return;

        getActivity().finish();
    }


    /**
     * Injected through setPresenter; the living layer's close and finish clicks call it.
     */
    private LivePushMainContact.LivePushMainPresenter presenter;

    @Override
    public void setPresenter(LivePushMainContact.LivePushMainPresenter presenter) {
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

    /**
     * Reports whether the fragment is currently added to its activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    /**
     * Hands error reporting to the base fragment's onErrorHandle.
     */
    @Override
    public void handleErrorMsg(boolean b, String s, String s1) {
        onErrorHandle(b, s, s1);
    }

}
