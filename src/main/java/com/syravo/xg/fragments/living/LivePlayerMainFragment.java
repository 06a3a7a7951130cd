/*
 * Drives the overlay drawn over a live-stream player: comment list, product card, anchor card,
 * announcement banner, reminder text, bottom bar, a slide-in "more" panel and a retry panel. The
 * host pushes data in through the public setters. The child widgets report taps through
 * livePlayerChildListener, which forwards most of them to the listener given to
 * setLivePlayerListener but handles the more-panel toggle and finishing the activity itself.
 * liveStatus decides whether the retry panel may show. A Handler loop plays a short burst of like
 * animations once the views are built, and onDestroy clears that loop.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.living.complain.LiveComplainActivity;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.adapters.living.LiveCommentAdapter;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.interfaces.LivePlayerListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CardProduct;
import com.syravo.xg.models.socket.MessageProcutChangpruceModel;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.LiveViewPlayerBottom;
import com.syravo.xg.views.widget.LiveViewPlayerLiverMessage;
import com.syravo.xg.views.widget.LiveViewPlayerMechtcard;
import com.syravo.xg.views.widget.MyBannerTextView;
import com.syravo.xg.views.widget.MyGiftView;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.LivePlayerShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LivePlayerMainFragment extends BaseCommonFragment {

    private TextView tvLiveid,gohome_btn,retry_btn;
    private LiveViewPlayerMechtcard liveMechtCard;
    private LiveViewPlayerLiverMessage liveAuthorMessage;
    private RecyclerView commentRecy;
    private TextView tvMessage;
    private LiveViewPlayerBottom liveBottom;
    private ImageView tvComplain,tvShare;
    private LinearLayout ll_mybanner,llMore,retry_layout;
    private MyBannerTextView tv_banner;
    private MyGiftView myGiftView;
    /**
     * Counts ticks of runnableZan and is never reset here. Starting at 0, the check <=10 passes
     * for the values 0 through 10, so the burst is 11 like images, played once per fragment
     * instance.
     */
    int initTimeFromSystemClock = 0;//点赞的次数
    private LivePlayerShareDialog shareDialog;

    /**
     * Own copy of the last list given to setMechtCard, so setMechtCardPriceChange can patch prices
     * and rebind without the caller resending the list.
     */
    private List<CardProduct> cacheCardProductList = new ArrayList<>();//缓存商品

    private LiveCommentAdapter liveCommentAdapter;
    private MyHandler myHandle = new MyHandler();
    /**
     * Every message adds one gift image, whatever its what code; the value 2 sent by runnableZan
     * is not read.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myGiftView.addImageView();
        }
    }
    /**
     * Posts one message and re-posts itself every 200 ms until the counter passes 10; the first
     * run comes 300 ms after initView.
     */
    Runnable runnableZan = new Runnable() {
        @Override
        public void run() {
            if (initTimeFromSystemClock <=10) {
                initTimeFromSystemClock += 1;//点赞的次数
                myHandle.sendEmptyMessage(2);
                myHandle.postDelayed(this, 200);
            }
        }
    };
    /**
     * True while llMore is shown or animating into view. controlMoreShow flips it before the
     * animation starts, so the listener callbacks read the new state.
     */
    private boolean moreIsshowing = false;

    private LivePlayerListener livePlayerListener;
    private LivePlayerListener livePlayerChildListener = new LivePlayerListener() {



        @Override
        public void attationListener(String anchorId, String productId) {
            if(livePlayerListener!=null){
                livePlayerListener.attationListener(anchorId,productId);
            }
        }

        // Left empty: retry requests reach livePlayerListener straight from retry_btn, not through
        // the child widgets.
        @Override
        public void retryPlayListener() {
        }

        @Override
        public void finishActivity() {
            // Skips a detached fragment (null activity) and an activity that is already finishing.
            if (getActivity()!=null && !getActivity().isFinishing()){
                getActivity().finish();
            }
        }

        @Override
        public void setMechtCardClickListener(CardProduct product) {
            if(livePlayerListener!=null){
                livePlayerListener.setMechtCardClickListener(product);
            }
        }

        @Override
        public void setLivingProductListener() {
            if(livePlayerListener!=null){
                livePlayerListener.setLivingProductListener();
            }
        }

        @Override
        public void setLivingMoreListener() {
            controlMoreShow();
        }

        @Override
        public void setLivingZanListener() {
            // Shows one like image at once, then lets the outer listener handle the like.
            myGiftView.addImageView();
            if(livePlayerListener!=null){
                livePlayerListener.setLivingZanListener();
            }
        }

        @Override
        public void commintCommemntListener() {
            if(livePlayerListener!=null){
                livePlayerListener.commintCommemntListener();
            }
        }

        @Override
        public void showErrorState() {
            if(livePlayerListener!=null){
                livePlayerListener.showErrorState();
            }
        }
    };
    /**
     * Only "0" has meaning here. "0" hides the retry panel and blocks retry requests. Null or
     * empty does not hide the panel, but still blocks retry and showErrorState.
     */
    private String liveStatus;

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
        // May run before or after initView. The null check covers the earlier case, and initView
        // applies the same rule once retry_layout exists.
        if (!TextUtils.isEmpty(liveStatus) && "0".equals(liveStatus)){
            if (retry_layout != null) {
                retry_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_player_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {

        tvLiveid = (TextView) rootView.findViewById(R.id.tvLiveid);
        ll_mybanner = (LinearLayout) rootView.findViewById(R.id.ll_mybanner);
        tv_banner = (MyBannerTextView) rootView.findViewById(R.id.tv_banner);
        liveMechtCard = (LiveViewPlayerMechtcard) rootView.findViewById(R.id.liveMechtCard);
        liveAuthorMessage = (LiveViewPlayerLiverMessage) rootView.findViewById(R.id.liveAuthorMessage);
        commentRecy = (RecyclerView) rootView.findViewById(R.id.commentRecy);
        tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        liveBottom = (LiveViewPlayerBottom) rootView.findViewById(R.id.liveBottom);
        tvComplain=(ImageView)rootView.findViewById(R.id.tv_complain);
        tvShare=(ImageView)rootView.findViewById(R.id.tv_share);
        llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
        myGiftView = (MyGiftView) rootView.findViewById(R.id.myGiftView);
        retry_layout = (LinearLayout) rootView.findViewById(R.id.retry_layout);
        retry_btn= (TextView) rootView.findViewById(R.id.retry_btn);
        gohome_btn= (TextView) rootView.findViewById(R.id.gohome_btn);
        TextView tv_retry = (TextView) rootView.findViewById(R.id.tv_retry);
        //评论
        liveCommentAdapter = new LiveCommentAdapter(true);
        commentRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentRecy.setAdapter(liveCommentAdapter);
        //点赞
        myHandle.postDelayed(runnableZan, 300L);

        // Applies a status set before the views existed, matching setLiveStatus.
        if (!TextUtils.isEmpty(liveStatus) && "0".equals(liveStatus)){
            retry_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViewClick() {
        // Logged-out users are sent to the login screen with resultLogin set to true. Logged-in
        // users first get the more panel toggled. The report screen then opens only if the host is
        // LivingPlayerActivity with a non-empty scene id; otherwise a toast is shown.
        tvComplain.setOnClickListener(v -> {
            if (UserSpreManager.getInstance().isUserLoad()) {
                controlMoreShow();
                if (this.getActivity() instanceof LivingPlayerActivity){
                    String liveSceneId = ((LivingPlayerActivity)this.getActivity()).getLiveSceneId();
                    if (TextUtils.isEmpty(liveSceneId)){
                        ToastUtil.showToast("暂时无法举报，稍后请重试,,,");
                        return;
                    }

                    //需要登录后才可以举报
                    Intent intent = new Intent(getActivity(), LiveComplainActivity.class);
                    intent.putExtra("liveSceneId",liveSceneId);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }

        });

        tvShare.setOnClickListener(v -> {
            //需要登录后才可以分享
            if (UserSpreManager.getInstance().isUserLoad()) {
                controlMoreShow();
                showShareDialog();
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }

        });


        // Every tap hides the panel, but retry is requested only when a listener is set and
        // liveStatus is non-empty and not "0".
        retry_btn.setOnClickListener(v -> {
            retry_layout.setVisibility(View.GONE);
            if (livePlayerListener != null && !TextUtils.isEmpty(liveStatus) && !"0".equals(liveStatus)){
                livePlayerListener.retryPlayListener();
            }
        });

        gohome_btn.setOnClickListener(v -> {
            if (livePlayerListener != null){
                livePlayerListener.finishActivity();
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(){
        // Does nothing under any other host activity. The dialog is created once and reused. Its
        // text and submit action are set again after show() on every call, so they always follow
        // the latest share code. Submit closes the dialog and passes that text to
        // Tool.shareWechat.
        if (this.getActivity() instanceof LivingPlayerActivity) {
            String wordCodeDesc = ((LivingPlayerActivity) this.getActivity()).getWordCodeDesc();
            if (TextUtils.isEmpty(wordCodeDesc)){
                ToastUtil.showToast("无法分享，稍后重试");
                return;
            }
            if (shareDialog == null) {
                shareDialog = new LivePlayerShareDialog(getActivity());
            }
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
            shareDialog.setWordCodeDesc(wordCodeDesc);
            shareDialog.setSubmitListener(v -> {
                shareDialog.dismiss();
                Tool.shareWechat(wordCodeDesc);
            });
        }
    }

    /**
     * 转场动画
     */
    public void controlMoreShow(){
        // Each call reverses the panel over 500 ms. When it is shown, it slides down by its own
        // height while shrinking and fading out; when it is hidden, the same moves run backwards.
        // For a height of 300 px, hiding animates translationY from 0 to 300.
        AnimatorSet animatorSet = new AnimatorSet();
        if (moreIsshowing){
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(llMore, "translationY", 0, llMore.getHeight()),//前两个参数分别是开始和结束的位置
                    ObjectAnimator.ofFloat(llMore, "scaleX", 1, 0),
                    ObjectAnimator.ofFloat(llMore, "scaleY", 1, 0),
                    ObjectAnimator.ofFloat(llMore, "alpha", 1, 0)
            );
        }else{
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(llMore, "translationY", llMore.getHeight(), 0),//前两个参数分别是开始和结束的位置
                    ObjectAnimator.ofFloat(llMore, "scaleX", 0, 1),
                    ObjectAnimator.ofFloat(llMore, "scaleY", 0, 1),
                    ObjectAnimator.ofFloat(llMore, "alpha", 0, 1)
            );
        }
        // Flipped before start() so the callbacks see the target state: VISIBLE is set at start
        // only when opening, and GONE at end only when closing.
        moreIsshowing=!moreIsshowing;
        animatorSet.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (moreIsshowing) {
                    llMore.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                if (!moreIsshowing) {
                    llMore.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        //设置播放的时间
        animatorSet.setDuration(500).start();

    }


    /**
     * 公告滚动条
     * @param string
     */
    public void setBnnerContent(String string) {
        // Non-empty text shows the row and makes the banner selected and focusable, with 13 passed
        // through to setTextView. Empty or null text hides the row with INVISIBLE, which keeps its
        // space in the layout.
        if (!TextUtils.isEmpty(string)) {
            ll_mybanner.setVisibility(View.VISIBLE);
            tv_banner.setSelected(true);
            tv_banner.setVisibility(View.VISIBLE);
            tv_banner.setTextView(string,getActivity(),13);
            tv_banner.setFocusable(true);
            tv_banner.setFocusableInTouchMode(true);
        }else {
            ll_mybanner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置id
     * @param id
     */
    public void setAnchorId(String id) {
        // Null until initView runs, so an earlier call is dropped, not queued. For id "123" the
        // label reads "ID:123"; a null id gives "ID:null".
        if (tvLiveid!=null) {
            tvLiveid.setText("ID:" + id);
        }
    }

    /**
     * 卡片数据
     * @param list
     */
    public void setMechtCard(List<CardProduct> list) {
        // Null is ignored and leaves the old cache and card unchanged. An empty list clears the
        // cache and hides the card without rebinding.
        if (list == null){
            return;
        }
        cacheCardProductList.clear();
        cacheCardProductList.addAll(list);
        liveMechtCard.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
        if (list.size()>0) {
            liveMechtCard.bindView(list,livePlayerChildListener);
        }
    }

    /**
     * 动态修改商品卡片里面的商品价格
     * @param model
     */
    public void setMechtCardPriceChange(MessageProcutChangpruceModel model){
        // Needs a non-null getId() on every cached product. Every product with a matching id is
        // updated, duplicates included. Past the early return the cache is non-empty, so the card
        // is always made visible and the whole list is rebound.
        if (model==null || cacheCardProductList.size()<=0){
            return;
        }
        for (CardProduct product : cacheCardProductList) {
            if (product.getId().equals(model.getProductId())){
                product.setAmount(model.getSalePrice());
            }
        }
        liveMechtCard.setVisibility(cacheCardProductList.size()==0?View.GONE:View.VISIBLE);
        if (cacheCardProductList.size()>0) {
            liveMechtCard.bindView(cacheCardProductList,livePlayerChildListener);
        }
    }

    /**
     * 主播信息
     * @param list
     */
    public void setAnchorInfo(List<PageInfoResponse.AnchorInfo> list) {
        // Null is ignored and keeps the current card; an empty list hides it without rebinding.
        if (list == null){
            return;
        }
        liveAuthorMessage.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
        if (list.size()>0) {
            liveAuthorMessage.bindView(list, livePlayerChildListener);
        }
    }

    /**
     * 提醒
     * @param s
     */
    public void setRemindMessage(final String s){
        // Slides the text in from 263 dp to the left, converted to pixels by Utils.dip2px, while
        // fading it in over 500 ms. Text and visibility are set when the animation starts.
        // getActivity() must be non-null here, or requireNonNull throws.
        if (tvMessage==null){
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvMessage, "translationX", -Utils.dip2px(Objects.requireNonNull(getActivity()),263), 0),//前两个参数分别是开始和结束的位置
                ObjectAnimator.ofFloat(tvMessage, "alpha", 0, 1)
        );
        animatorSet.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(s);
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
        //设置播放的时间
        animatorSet.setDuration(500).start();
    }
    /**
     * Fades the reminder out over 500 ms and only then sets it GONE, so it keeps its place in the
     * layout while fading.
     */
    public void setRemindMessageGone(){
        if (tvMessage==null){
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvMessage, "alpha", 1, 0)
        );
        animatorSet.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                tvMessage.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        //设置播放的时间
        animatorSet.setDuration(500).start();
    }

    /**
     * 评论信息
     */
    public void setCommentMessage(String s) {
        // Scrolls to the newest item only when the list is idle, so a user reading older comments
        // is not pulled away. With 5 items it scrolls to position 4.
        liveCommentAdapter.addData(s);
        if (commentRecy.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            commentRecy.smoothScrollToPosition(liveCommentAdapter.getItemCount() - 1);
        }
    }

    /**
     * 底部
     * @param count
     */
    public void setBottomProductCount(int count){
        // Rebinds the bottom bar with the count and the child listener on each call.
        liveBottom.bind(count,livePlayerChildListener);
    }

    /**
     * 禁言消息
     * @param isforbitst
     */
    public void isForbit(boolean isforbitst){
        liveBottom.setIsforbit(isforbitst);
    }


    /**
     * 显示重试界面
     * @param data 重试界面的可见状态
     */
    public void showErrorState(int data) {
        // data is a View visibility constant passed straight to setVisibility. It is applied only
        // when the layout exists and liveStatus is non-empty and not "0", so with status "0" the
        // panel cannot be shown again.
        if (retry_layout != null && !TextUtils.isEmpty(liveStatus) && !"0".equals(liveStatus)){
            retry_layout.setVisibility(data);
        }
    }

    /**
     * Until this is set, events the child listener forwards are dropped.
     */
    public void setLivePlayerListener(LivePlayerListener livePlayerListener) {
        this.livePlayerListener = livePlayerListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myHandle !=null){
            // Drops the pending like loop and any queued messages, so none of them reach
            // myGiftView after the fragment is destroyed.
            myHandle.removeCallbacksAndMessages(null);
        }
    }
}
