/*
 * Lays out a full-page view for one video. bind sizes the page to the activity content area, loads
 * the video into the player and fills the shop, description, like, comment and product counts. It
 * also wires the buttons to the supplied VideoplayClickListener. The cover image is scaled to
 * screen width at the video's aspect ratio, using the response's sizes or, when the width is zero,
 * the decoded first-frame bitmap. startVideo routes the URL through the application proxy, logs
 * the play and resets productPosition. productPosition counts calls to showProductView since the
 * last reset and serves as a one-based index into the product list.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.VideoplayClickListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.VideoPlayHistoryRequest;
import com.syravo.xg.network.models.responses.VideoAttaLikeResponse;
import com.syravo.xg.network.models.responses.VideoPlayDetailResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.video.JZMediaIjk;
import com.syravo.xg.video.VideoPlayJzvdStd;
import com.syravo.xg.views.widget.JustifyTextView;

public class VideoPlayViewHold extends LinearLayout {
    RelativeLayout parentVideo;
    RelativeLayout rlProductList;
    ImageView ivAttation;
    RelativeLayout rlPointzan;
    VideoPlayJzvdStd mVideoPlayJzvdStd;
    LinearLayout llMechatMessage;
    TextView tvProductName;
    ImageView ivProduct;
    TextView tvProductMoney;
    RelativeLayout rlShare;
    JustifyTextView tvMechatDes;
    RelativeLayout rlComment;
    TextView tvMessageCount;
    TextView tvLikeCount;
    TextView tvMechatName;
    ImageView ivLogo;
    ImageView ivGoodzan;
    TextView tvProductCount;
    RelativeLayout rlAction;
    RelativeLayout rlProductReconmmend;
    TextView tvConcern;
    LinearLayout llBottom;
    TextView tv_jindian;
    ImageView ivProductXJ;
    ImageView ivShop;
    TextView tvOpenText;
    /**
     * True while the description is expanded; the tvOpenText click flips it and switches between
     * three ellipsized lines and the full text.
     */
    private boolean isShowDes;
    private VideoplayClickListener videoplayClickListener;
    /**
     * Holds the same description as tvMechatDes, and bind reads its line count to decide whether
     * the expand button shows. This keeps the count independent of tvMechatDes being cut to three
     * lines by the toggle.
     */
    TextView tvMechatDesCopy;
    /**
     * One-based: 0 means no product shown since the last reset, and after the first
     * showProductView it is 1, pointing at product list index 0.
     */
    private int productPosition = 0;
    /**
     * Most recently bound response; the asynchronous first-frame load compares against it to drop
     * a bitmap that arrives after this view was bound to another video.
     */
    private VideoPlayDetailResponse boundResponse;


    public VideoPlayViewHold(Context context) {
        super(context);
    }

    public VideoPlayViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void afterView() {
        reMeasure();
    }

    /**
     * Copies the width and height of the activity's content FrameLayout, creating MATCH_PARENT
     * params if none are attached yet. The context must be a BaseActivity or the cast fails, and
     * before the content view is laid out its size reads as 0.
     */
    public void reMeasure() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        FrameLayout contentView = ((BaseActivity) getContext()).findViewById(android.R.id.content);

        params.width = contentView.getWidth();
        params.height = contentView.getHeight();
        setLayoutParams(params);
    }

    public void bind(VideoPlayDetailResponse videoPlayDetailResponse, int position, VideoplayClickListener videoplayClickListener) {
        reMeasure();
        this.videoplayClickListener = videoplayClickListener;
        boundResponse = videoPlayDetailResponse;

        // Loads the URL into the player with an empty title and the IJK media class; playback
        // itself begins later through startVideo.
        mVideoPlayJzvdStd.setUp(videoPlayDetailResponse.getVideoUrl(), "", 0, JZMediaIjk.class);
        mVideoPlayJzvdStd.setInsideToast(Gravity.CENTER);

        tvMechatName.setText("@" + videoPlayDetailResponse.getShopName());
        tvMechatDes.setText(videoPlayDetailResponse.getDescription());
        tvMechatDesCopy.setText(videoPlayDetailResponse.getDescription());
        // Posting defers the line count until tvMechatDesCopy has laid out the new text, since
        // before layout getLineCount does not reflect it. With 4 or more lines the expand button
        // shows; otherwise it is INVISIBLE and keeps its space.
        tvMechatDesCopy.post(() -> tvOpenText.setVisibility(tvMechatDesCopy.getLineCount() > 3 ? VISIBLE : INVISIBLE));
        tvLikeCount.setText(videoPlayDetailResponse.getLikeCountDisplayName());
        ImageLoader.loadCircleImage(videoPlayDetailResponse.getShopLogo(), ivLogo, R.drawable.shop_default_logo);
        tvMessageCount.setText(videoPlayDetailResponse.getCommentCountDisplayName());

        // Zero counts hide the numbers with INVISIBLE rather than GONE, so the surrounding views
        // do not shift.
        tvMessageCount.setVisibility(videoPlayDetailResponse.getCommentCount() > 0 ? VISIBLE : INVISIBLE);
        tvLikeCount.setVisibility(videoPlayDetailResponse.getLikeCount() > 0 ? VISIBLE : INVISIBLE);

        // Concatenating with an empty string turns the int into text; passing the int directly to
        // setText would be taken as a string resource id.
        tvProductCount.setText("" + videoPlayDetailResponse.getProductCount());
        tvProductCount.setVisibility(videoPlayDetailResponse.getProductCount() > 0 ? VISIBLE : INVISIBLE);

        // The product card stays hidden until showProductView is called for this video.
        rlProductReconmmend.setVisibility(GONE);
        replaceCollectView(videoPlayDetailResponse);
        replaceLike(videoPlayDetailResponse);
        replaceAttaction(videoPlayDetailResponse);
        int videoW = videoPlayDetailResponse.getVideoWidth();
        int videoH = videoPlayDetailResponse.getVideoHeight();

        // Without known video size, measure it from the first frame bitmap
        if (videoW == 0) {
            Glide.with(getContext())
                    .load(new QiNiuImage(videoPlayDetailResponse.getVideoFirstFrame()))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Identity comparison with boundResponse drops a bitmap that finishes
                            // loading after bind has already run again for a different video.
                            if (boundResponse != videoPlayDetailResponse) {
                                return;
                            }
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            mVideoPlayJzvdStd.setMarTopTexture(w > h);

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoPlayJzvdStd.thumbImageView.getLayoutParams();
                            if (params == null) {
                                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            }
                            params.width = Tool.getScreenWidth(getContext());
                            // Keeps the frame's aspect ratio at screen width: a 720x1280 frame on
                            // a 1080-pixel-wide screen gives 1080 * 1280 / 720 = 1920 pixels, with
                            // integer division truncating.
                            params.height = params.width * h / w;
                            // Only frames wider than tall get the 100 dp top margin; portrait and
                            // square frames start at the top.
                            if (w > h) {
                                params.topMargin = Utils.dip2px(getContext(), 100f);
                            } else {
                                params.topMargin = Utils.dip2px(getContext(), 0f);
                            }
                            mVideoPlayJzvdStd.thumbImageView.setLayoutParams(params);
                            mVideoPlayJzvdStd.thumbImageView.setImageBitmap(resource);
                        }
                    });


        } else {
            // Same sizing as the bitmap branch but from the response's dimensions; videoW is
            // nonzero here, so the division below cannot divide by zero. The control overlay
            // rl_butcontrol gets the same params.
            mVideoPlayJzvdStd.setMarTopTexture(videoW > videoH);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoPlayJzvdStd.thumbImageView.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            params.width = Tool.getScreenWidth(getContext());
            // Example: a 1920x1080 video on a 1080-pixel screen gives 1080 * 1080 / 1920 = 607
            // after truncation, with a 100 dp top margin because width exceeds height.
            params.height = params.width * videoH / videoW;
            if (videoW > videoH) {
                params.topMargin = Utils.dip2px(getContext(), 100f);
            } else {
                params.topMargin = Utils.dip2px(getContext(), 0f);
            }
            mVideoPlayJzvdStd.thumbImageView.setLayoutParams(params);
            mVideoPlayJzvdStd.rl_butcontrol.setLayoutParams(params);
            ImageLoader.loadImage(videoPlayDetailResponse.getVideoFirstFrame(), mVideoPlayJzvdStd.thumbImageView);
        }

        mVideoPlayJzvdStd.resetTextureView();
        // The blurred first frame fills the player's background container in both sizing branches.
        ImageLoader.loadImageBlur(videoPlayDetailResponse.getVideoFirstFrame(), mVideoPlayJzvdStd.getContainerBcground(), R.color.translucent, 25, 2);
        // Only the page bound at position 0 reports its id through checkStatusFirst at bind time.
        if (position == 0) {
            if (videoplayClickListener != null) {
                videoplayClickListener.checkStatusFirst(videoPlayDetailResponse.getId());
            }
        }
        tvMechatName.setOnClickListener(v -> this.videoplayClickListener.mechatHomeClickListener(videoPlayDetailResponse.getMchtId()));
        tv_jindian.setOnClickListener(v -> this.videoplayClickListener.mechatHomeClickListener(videoPlayDetailResponse.getMchtId()));
        rlProductReconmmend.setOnClickListener(v -> {
            // productPosition must be at least 1 and productPosition - 1 a valid index. With 2
            // products and productPosition 2, index 1 is opened, while productPosition 0 ignores
            // the click.
            if (videoPlayDetailResponse.getProductList().size() > productPosition - 1 && productPosition >= 1) {
                String mProductId = videoPlayDetailResponse.getProductList().get(productPosition - 1).getProductId();
                this.videoplayClickListener.productClickListener(mVideoPlayJzvdStd, parentVideo, mProductId);

            }
        });

        rlShare.setOnClickListener(v -> this.videoplayClickListener.shareVideoClickListener(videoPlayDetailResponse.getId()));
        rlComment.setOnClickListener(v -> this.videoplayClickListener.commentClickListener(videoPlayDetailResponse.getId()));
        // Passes "2" when the video is already liked and "1" otherwise, as the attention and
        // collect handlers do with their own flags. The flag is read from the response at click
        // time, so changes to it after bind count.
        rlPointzan.setOnClickListener(v -> this.videoplayClickListener.pointZanClickListener(videoPlayDetailResponse, videoPlayDetailResponse.getId(), videoPlayDetailResponse.isLike() ? "2" : "1", position));
        rlProductList.setOnClickListener(v -> this.videoplayClickListener.showProductDialog(mVideoPlayJzvdStd, parentVideo, videoPlayDetailResponse));
        rlAction.setOnClickListener(v -> {
            if (this.videoplayClickListener != null) {
                this.videoplayClickListener.attationClickListener(videoPlayDetailResponse, videoPlayDetailResponse.getId(), videoPlayDetailResponse.isAttention() ? "2" : "1", videoPlayDetailResponse.getMchtId(), position);
            }
        });

        // Collapsing restores three ellipsized lines and the "展开" label; expanding removes the
        // ellipsis and line limit and shows "收起". isShowDes flips after the branch to record the
        // new state.
        tvOpenText.setOnClickListener(v -> {
            if (isShowDes) {
                tvMechatDes.setEllipsize(TextUtils.TruncateAt.END);
                tvMechatDes.setMaxLines(3);
                tvOpenText.setText("展开");
            } else {
                tvMechatDes.setEllipsize(null);
                tvMechatDes.setSingleLine(false);
                tvOpenText.setText("收起");
            }
            isShowDes = !isShowDes;

        });

        // Tapping the player controls hides the shop info and bottom bar and shows the player's
        // own buttons, and resertUiShow brings them back. The other events forward to
        // videoplayClickListener when it is set.
        mVideoPlayJzvdStd.setOnUiChangeListener(new VideoPlayUiListener() {
            @Override
            public void clickControlViewListener() {
                llMechatMessage.setVisibility(GONE);
                llBottom.setVisibility(GONE);
                mVideoPlayJzvdStd.setUiButtonVisiable(VISIBLE);
            }

            @Override
            public void resertUiShow() {
                resertUi();
            }

            @Override
            public void tipoffClickListener() {
                if (VideoPlayViewHold.this.videoplayClickListener != null) {
                    VideoPlayViewHold.this.videoplayClickListener.tipoffClickListener(videoPlayDetailResponse.getId());
                }
            }

            @Override
            public void collectClickListener() {
                if (VideoPlayViewHold.this.videoplayClickListener != null) {
                    VideoPlayViewHold.this.videoplayClickListener.collectClickListener(videoPlayDetailResponse, videoPlayDetailResponse.getId(), videoPlayDetailResponse.isCollect() ? "2" : "1", position);
                }
            }

            @Override
            public void cloceActivity() {
                if (VideoPlayViewHold.this.videoplayClickListener != null) {
                    VideoPlayViewHold.this.videoplayClickListener.cloceActivity();
                }
            }
        });
    }

    /**
     * Callbacks from the player to this page; bind installs a new implementation for each bound
     * video.
     */
    public interface VideoPlayUiListener {
        void clickControlViewListener();

        void resertUiShow();

        void tipoffClickListener();

        void collectClickListener();

        void cloceActivity();
    }

    /**
     * post runs the visibility changes on the UI thread after the current message, whichever
     * thread the player calls resertUiShow from.
     */
    private void resertUi() {
        post(() -> {
            llMechatMessage.setVisibility(VISIBLE);
            llBottom.setVisibility(VISIBLE);
            mVideoPlayJzvdStd.setUiButtonVisiable(GONE);
        });
    }

    public void startVideo(String url, String videoId) {
        url = MyApplication.getProxy().getProxyUrl(url);
        // Cached (local) videos play directly; otherwise ask before using the network
        if (url.startsWith("file") || url.startsWith("/")) {
            mVideoPlayJzvdStd.startVideo();
        } else {
            mVideoPlayJzvdStd.showWifiDialog();
        }
        // Play history is logged and the product counter reset whether playback started or the
        // Wi-Fi prompt was shown.
        videoLogPlayHistory(videoId);
        resertProductPosition();

    }

    /**
     * Starts playback without the proxy check, history log or product counter reset.
     */
    public void startVideo() {
        mVideoPlayJzvdStd.startVideo();
    }

    public Jzvd getJzvd() {
        return mVideoPlayJzvdStd;
    }

    public int getState() {
        return mVideoPlayJzvdStd.getVideoState();
    }


    public void replaceAttaction(VideoPlayDetailResponse videoPlayDetailResponse) {
        if (videoPlayDetailResponse.isAttention()) {
            tvConcern.setText("已关注");
            ivAttation.setVisibility(GONE);
        } else {
            tvConcern.setText("关注");
            ivAttation.setVisibility(VISIBLE);
        }
    }

    public void replaceLike(VideoPlayDetailResponse videoPlayDetailResponse) {
        ivGoodzan.setImageResource(videoPlayDetailResponse.isLike() ? R.drawable.icon_video_good_select : R.drawable.icon_video_good);
    }

    /**
     * Updates only the like count and its visibility; the liked icon is changed separately by
     * replaceLike.
     */
    public void replaceLikeView(VideoAttaLikeResponse videoAttaLikeResponse) {
        tvLikeCount.setText(videoAttaLikeResponse.getLikeCountDisplayName());
        tvLikeCount.setVisibility(videoAttaLikeResponse.getLikeCount() > 0 ? VISIBLE : INVISIBLE);
    }

    public void replaceCollectView(VideoPlayDetailResponse videoPlayDetailResponse) {
        mVideoPlayJzvdStd.setCollectUi(videoPlayDetailResponse.isCollect());
    }

    /**
     * Sends the device id, member id and video id with a null callback, so the result is not
     * handled. The login cache's member id is read without a check, so that cache is expected to
     * exist.
     */
    private void videoLogPlayHistory(String id) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoPlayHistoryRequest videoPlayHistoryRequest = new VideoPlayHistoryRequest();
        videoPlayHistoryRequest.setDeviceId(Tool.getDeviceID(getContext()));
        videoPlayHistoryRequest.setMemberId(memberId);
        videoPlayHistoryRequest.setVideoId(id);
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.videoLogPlayHistory(videoPlayHistoryRequest, null);
    }


    public int getPordictPosition() {
        return productPosition;
    }

    public void showProductView(VideoPlayDetailResponse.ProductListBean productListBean) {
        // The counter advances even when a status "0" product is skipped below. When calls follow
        // list order, productPosition - 1 therefore stays the index of the latest call's product.
        productPosition++;
        if (productListBean.getStatus().equals("0"))
            return;
        rlProductReconmmend.setVisibility(VISIBLE);
        if (productListBean.getStatus().equals("0")) {
            ivProductXJ.setVisibility(VISIBLE);
        } else {
            ivProductXJ.setVisibility(GONE);
        }
        ImageLoader.loadImage(productListBean.getMainImg(), ivProduct);
        tvProductName.setText(productListBean.getName());
        tvProductMoney.setText("¥" + Tool.formatPrice(productListBean.getMallPrice(), 2));
        // Only the first product of a run pops in, scaling and fading from 0 to 1 over 500 ms
        // around a pivot at the left edge, 100 dp down. Later products set scale and alpha back to
        // 1, undoing an earlier hideProductView.
        if (productPosition == 1) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(rlProductReconmmend, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(rlProductReconmmend, "scaleY", 0f, 1f),
                    ObjectAnimator.ofFloat(rlProductReconmmend, "alpha", 0f, 1f)
            );
            ViewHelper.setPivotX(rlProductReconmmend, 0f);
            ViewHelper.setPivotY(rlProductReconmmend, Utils.dip2px(getContext(), 100f));
            animatorSet.setDuration(500).start();
        } else {
            ViewHelper.setScaleX(rlProductReconmmend, 1f);
            ViewHelper.setScaleY(rlProductReconmmend, 1f);
            ViewHelper.setAlpha(rlProductReconmmend, 1f);
        }

    }

    /**
     * Shrinks and fades the card to nothing over 500 ms and only sets it GONE when the animation
     * ends; showProductView restores scale and alpha for the next product.
     */
    public void hideProductView() {


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(rlProductReconmmend, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(rlProductReconmmend, "scaleY", 1f, 0f),
                ObjectAnimator.ofFloat(rlProductReconmmend, "alpha", 1f, 0f));

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlProductReconmmend.setVisibility(GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(500).start();

    }

    /**
     * Called by startVideo so each playback counts products from zero again.
     */
    public void resertProductPosition() {
        productPosition = 0;
    }

    /**
     * Refreshes only the comment count, hidden with INVISIBLE at zero as in bind.
     */
    public void replaceComment(VideoPlayDetailResponse videoPlayDetailResponse) {
        tvMessageCount.setText(videoPlayDetailResponse.getCommentCountDisplayName());
        tvMessageCount.setVisibility(videoPlayDetailResponse.getCommentCount() > 0 ? VISIBLE : INVISIBLE);
    }
}
