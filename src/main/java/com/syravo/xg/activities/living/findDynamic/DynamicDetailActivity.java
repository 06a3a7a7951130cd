/*
 * Shows one posted dynamic in detail: the author header, a square banner of its video and
 * pictures, an optional product card, like and share counts, and a paged comment list with an
 * input box. onCreate binds the views in findView, which chains into afterView, where the
 * "dynamicItem" extra becomes sizeItem before initView, initEvent and initData run; every request
 * reads its ids from sizeItem. getData fills getReleaseDynamicsResponse and then starts comment
 * paging, while getShareReleaseDynamics separately fills the poster views that share() renders to
 * images. Like, follow, comment, share and delete each send a request and update the shown state
 * only from a successful reply.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.R;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.living.DynamicDetailCommentListAdapter;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.VideoModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.AddReleaseDynamicCommentRequest;
import com.syravo.xg.network.models.requests.living.DelReleaseDynamicsRequest;
import com.syravo.xg.network.models.requests.living.EditMemberAttentionRequest;
import com.syravo.xg.network.models.requests.living.EditMemberDynamicLikeRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseDynamicCommentRequest;
import com.syravo.xg.network.models.requests.living.GetReleaseDynamicsRequest;
import com.syravo.xg.network.models.requests.living.ShareReleaseDynamicsCountRequest;
import com.syravo.xg.network.models.requests.living.ShareReleaseDynamicsRequest;
import com.syravo.xg.network.models.responses.living.AddReleaseDynamicsCommentResponse;
import com.syravo.xg.network.models.responses.living.EditMemberAttentionResponse;
import com.syravo.xg.network.models.responses.living.EditMemberDynamicLikeResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicComment;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicListItemResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicsCommentListResponse;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicsResponse;
import com.syravo.xg.network.models.responses.living.ShareReleaseDynamicCountResponse;
import com.syravo.xg.network.models.responses.living.ShareReleaseDynamicsResponse;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.video.MyJzvdStd;
import com.syravo.xg.video.VideoAndImageLoader;
import com.syravo.xg.video.VideoBtnClickListener;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.DynamicDetailDeleteDialog;
import com.syravo.xg.views.widget.dialog.FindFunShareDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import com.syravo.xg.views.widget.popwindows.ProductShowPhotoPopWindow;
import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * findView fills these view fields. ivBlur through tvName are filled by initWxCirclePosterData
     * and wxSharePic through tvWxLike by initWxPosterData, for the images that share() draws.
     */
    ImageView ivHead;//头像
    TextView tvNick;//呢称
    TextView tvNoticeStatus;
    ImageView ivMore;
    NestedOverScrollView scrollView;
    Banner banner;
    ImageView ivProductPicture;//商品图片
    TextView tvProductName;//商品名字
    TextView saleMoney;//商品价格
    TextView tvContent;//内容
    TextView tvTime;//时间
    TextView tvLikeNum;//喜欢数量;
    TextView tvLikeManName;//喜欢的人的名字
    TextView tvComment;//评论
    RecyclerView rvComment;
    LinearLayout llShare;
    LinearLayout llComment;
    LinearLayout llLike;
    TextView tvShareNum;
    TextView tvCommentNum;
    TextView tvLikeCount;
    EditText etEdit;
    TextView tvlikeManInfo;
    RelativeLayout rlProduct;
    ImageView ivHeart;
    ImageView ivBootomHeart;
    /**
     * Inflated at most once, by showEmptyView, when the detail request fails.
     */
    ViewStub stubEmpty;
    RelativeLayout rlLike;
    ImageView ivBlur;
    ImageView ivTopPicture;
    ImageView ivQrcode;
    TextView tvShareDynamicName;
    ImageView ivShareHead;
    TextView tvShareLikeNum;
    TextView tvName;
    ImageView ivShareLogo;
    RelativeLayout rlShare;
    LinearLayout llShareWx;
    ImageView wxSharePic;
    ImageView ivShareWxHead;
    TextView tvWxNick;
    TextView tvWxLike;

    /**
     * Post detail from getData. It stays null until that request succeeds, so initDataView and
     * editMemberDynamicLike return early until then, and the like handler edits it in place
     * afterwards.
     */
    GetReleaseDynamicsResponse getReleaseDynamicsResponse;
    private DynamicDetailCommentListAdapter adapter;
    /**
     * Banner items rebuilt by initDataView: at most one video entry first, then the pictures in
     * server order.
     */
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    private BannerUtil bannerUtil;
    private VideoAndImageLoader videoAndImageLoader;
    /**
     * Set by the share dialog just before share() runs: 1 takes the mini-program branch, which
     * draws llShareWx, and 2 takes the image branch, which draws rlShare. While it is still -1,
     * share() does nothing after the permission check.
     */
    int shareType = -1;//当前分享微信类型是朋友圈还是微信
    /**
     * Zero-based page index sent with each comment request. refreshCommentData resets it to 0, and
     * each load-more adds 1 before the request is built.
     */
    private int curturnPage = 0;
    /**
     * Each comment reply's paging string overwrites this value, so the default 10 only applies
     * until the first reply arrives.
     */
    private int pageSize = 10;
    /**
     * Holds the number of comments in the latest page. The scroll listener compares it with
     * pageSize to decide whether another page can exist.
     */
    private int totalPage = 0;
    /**
     * Scratch list reused for each reply: it is cleared, filled with the page, given an optional
     * EmptyPage or NomoreData marker, and then appended to the adapter.
     */
    List<Object> objects = new ArrayList<>();
    /**
     * False while a comment request is in flight. Both reply paths set it back to true, so it also
     * acts as the in-flight lock for initCommentData and the scroll listener.
     */
    private boolean isLoadSuccess = true;
    /**
     * Set once a page shorter than pageSize arrives, and it blocks load-more until
     * refreshCommentData clears it.
     */
    private boolean isLoadAll = false;
    private View emptyView;
    /**
     * Copied from the detail reply only when the follow button is shown. "1" and "0" pick the
     * button style and the follow request type. Any other value, including the initial empty
     * string, leaves the button unstyled and sends no type.
     */
    private String attentionStatus = "";//关注状态;
    private LinearLayoutManager manager;

    /**
     * Scroll offset of the comment section. It is computed the first time it is needed as 360dp
     * plus the measured heights of tvContent, tvTime and rlLike, and then kept. Example: at 3x
     * density 360dp is 1080px, and heights of 120, 40 and 150 give 1390.
     */
    int heght = -1;
    /**
     * Stays -1 until a comment is posted. After that, every load of page 0 scrolls down to the
     * comment section.
     */
    int commentType = -1;
    /**
     * The last comment of the most recent non-empty page. Its id is sent as the end comment id for
     * the next page, and it is cleared whenever page 0 is requested.
     */
    private GetReleaseDynamicComment getLastReleaseDynamicComment;
    /**
     * Before any text change, sends a user with no user id, or with member type "4", to the login
     * screen. It does not block the edit itself.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * 评论列表点击事件
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object object) {
            if (object instanceof GetReleaseDynamicComment) {
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    GetReleaseDynamicComment comment = (GetReleaseDynamicComment) object;
                    Intent intent = new Intent(DynamicDetailActivity.this, PersonalHomepageActivity.class);
                    intent.putExtra("releaseMemberId", comment.getCommentMemberId());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void setOnViewClickListener(Object object) {

        }
    };
    /**
     * 轮播页监听
     */
    OnBannerListener bannerListener = new OnBannerListener() {

        @Override
        public void OnBannerClick(int position) {
            List<String> selectList = new ArrayList<>();
            // A non-null player means the banner holds a video. In the pictures-only branch, each
            // banner item is cast to PictureModel, which matches how initDataView builds every
            // entry.
            if (videoAndImageLoader.getJzvStd() != null) {
                MyJzvdStd std = videoAndImageLoader.getJzvStd();
                std.setCancleFullScreenImageVisiabe(View.VISIBLE);
                std.setScreenFullscreen();
                // The player leaves its banner slot, cloneAJzvd leaves a copy in its place, and
                // the slot is pushed onto Jzvd.CONTAINER_LIST, so the popup can host the player
                // itself. A player with no parent skips the detach but still goes into the popup.
                ViewGroup viewGroup = (ViewGroup) std.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(std);
                    std.cloneAJzvd(viewGroup);
                    Jzvd.CONTAINER_LIST.add(viewGroup);
                }
                ProductShowPhotoPopWindow productShowPhotoPopWindow = new ProductShowPhotoPopWindow(getActivity(), bannerUtil.getBannerList(), position);
                productShowPhotoPopWindow.show();
                productShowPhotoPopWindow.setJzvdStd(std);
                productShowPhotoPopWindow.initPopwindow();
            } else {
                for (BaseObjectBanner image : bannerUtil.getBannerList()) {
                    PictureModel model = (PictureModel) image;
                    selectList.add(model.getPic());
                }
                Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                intent.putExtra("imagepathList", (Serializable) selectList);
                intent.putExtra("position", position);
                startActivity(intent);
            }

        }
    };
    /**
     * 视频监听
     */
    VideoBtnClickListener videoBtnClickListener = new VideoBtnClickListener() {
        @Override
        public void openFullScreenListener(MyJzvdStd jzvdStd) {
            jzvdStd.setCancleFullScreenImageVisiabe(View.VISIBLE);
            jzvdStd.setScreenFullscreen();
            ViewGroup viewGroup = (ViewGroup) jzvdStd.getParent();
            viewGroup.removeView(jzvdStd);
            jzvdStd.cloneAJzvd(viewGroup);
            Jzvd.CONTAINER_LIST.add(viewGroup);
            // Hides the player's own fullscreen control while the player sits in the popup.
            jzvdStd.setMyFullscreenVisable(View.GONE);
            productShowPhotoPopWindow = new ProductShowPhotoPopWindow(getActivity(), bannerUtil.getBannerList(), 0);
            productShowPhotoPopWindow.show();
            productShowPhotoPopWindow.setJzvdStd(jzvdStd);
            productShowPhotoPopWindow.initPopwindow();
        }

        @Override
        public void setCancleFullScreemListener(MyJzvdStd jzvdStd) {
            if (productShowPhotoPopWindow != null) {
                productShowPhotoPopWindow.dismiss();

            }
        }

        @Override
        public void startVideoListener(MyJzvdStd jzvdStd) {
            currenJzvStd = jzvdStd;
        }
    };
    MyJzvdStd currenJzvStd;
    private ProductShowPhotoPopWindow productShowPhotoPopWindow;

    /**
     * All setup runs through findView, which ends by calling afterView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        findView();

    }

    /**
     * Binds every view field and routes the listed click targets to onClick. afterView has to run
     * last because initView, initEvent and initData all read these fields.
     */
    private void findView() {
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        tvNoticeStatus = (TextView) findViewById(R.id.tv_notice_status);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        scrollView = (NestedOverScrollView) findViewById(R.id.scrollView);
        banner = (Banner) findViewById(R.id.banner);
        ivProductPicture = (ImageView) findViewById(R.id.iv_product_picture);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        saleMoney = (TextView) findViewById(R.id.saleMoney);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvLikeNum = (TextView) findViewById(R.id.tv_like_num);
        tvLikeManName = (TextView) findViewById(R.id.tv_like_man_name);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        rvComment = (RecyclerView) findViewById(R.id.rv_comment);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        llLike = (LinearLayout) findViewById(R.id.ll_like);
        tvShareNum = (TextView) findViewById(R.id.tv_share_num);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        tvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        etEdit = (EditText) findViewById(R.id.et_edit);
        tvlikeManInfo = (TextView) findViewById(R.id.tv_like_man_info);
        rlProduct = (RelativeLayout) findViewById(R.id.rl_product);
        ivHeart = (ImageView) findViewById(R.id.iv_heart);
        ivBootomHeart = (ImageView) findViewById(R.id.iv_bottom_heart);
        stubEmpty = (ViewStub) findViewById(R.id.mViewStub);
        rlLike = (RelativeLayout) findViewById(R.id.rl_like);
        ivBlur = (ImageView) findViewById(R.id.iv_blur);
        ivTopPicture = (ImageView) findViewById(R.id.iv_top_picture);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvShareDynamicName = (TextView) findViewById(R.id.tv_share_dynamic_name);
        ivShareHead = (ImageView) findViewById(R.id.iv_share_head);
        tvShareLikeNum = (TextView) findViewById(R.id.tv_share_like_num);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivShareLogo = (ImageView) findViewById(R.id.iv_share_logo);
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        llShareWx = (LinearLayout) findViewById(R.id.ll_share_wx);
        wxSharePic = (ImageView) findViewById(R.id.wx_share_pic);
        ivShareWxHead = (ImageView) findViewById(R.id.iv_share_wx_head);
        tvWxNick = (TextView) findViewById(R.id.tv_wx_nick);
        tvWxLike = (TextView) findViewById(R.id.tv_wx_like);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_comment).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.tv_notice_status).setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
        findViewById(R.id.ll_like).setOnClickListener(this);
        findViewById(R.id.rl_like).setOnClickListener(this);
        findViewById(R.id.rl_product).setOnClickListener(this);

        afterView();
    }

    /**
     * Reads the post item, styles the status bar, then runs initView, initEvent and initData in
     * that order. initView creates bannerUtil and the adapter, which the detail reply and the
     * scroll listener both use.
     */
    public void afterView() {
        llShare.setVisibility(View.GONE);
        AndroidBug5497Workaround.assistActivity(DynamicDetailActivity.this);
        if (etEdit != null) {
            Tool.hideInputMethod(DynamicDetailActivity.this, etEdit);
        }
        // The "dynamicItem" extra is a precondition. sizeItem stays null when the extra is absent
        // or of another type, and initData reads its release id straight after.
        Serializable serializable = getIntent().getSerializableExtra("dynamicItem");
        if (serializable != null && serializable instanceof GetReleaseDynamicListItemResponse) {
            sizeItem = (GetReleaseDynamicListItemResponse) serializable;

        }
        // Above KitKat, the content is drawn under the status bar, and the transparent colour call
        // additionally needs Lollipop. The status text colour is set on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, DynamicDetailActivity.this, true);
        initView();
        initEvent();
        initData();
    }

    /**
     * The post passed in by the caller. It supplies the release id for every request, the author
     * id for the follow and home-page actions, and the product id.
     */
    GetReleaseDynamicListItemResponse sizeItem;

    /**
     * Fills the first set of poster views from the share reply: the post picture and a blurred
     * copy, the text, the like count, the author avatar (or the default icon), the name, the logo
     * and the QR code. It does nothing until that reply has arrived.
     */
    public void initWxCirclePosterData() {
        if (shareReleaseDynamicsResponse == null) {
            return;
        }
        ImageLoader.loadImage(shareReleaseDynamicsResponse.getReleasePic(), ivTopPicture);
        ImageLoader.loadImageBlur(shareReleaseDynamicsResponse.getReleasePic(), ivBlur, R.color.translucent, 25, 2);
        tvShareDynamicName.setText(shareReleaseDynamicsResponse.getContent() + "");
        tvShareLikeNum.setText(shareReleaseDynamicsResponse.getLikeCount() + "");
        String pic = shareReleaseDynamicsResponse.getMemberPic();
        if (TextUtils.isEmpty(pic)) {
            ivShareHead.setImageResource(R.drawable.icon_default);
        } else {
            ImageLoader.loadCircleImage(pic, ivShareHead, R.drawable.icon_default);
        }
        String name = shareReleaseDynamicsResponse.getMemberNick();
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        ImageLoader.loadImage(shareReleaseDynamicsResponse.getLogoUrl(), ivShareLogo);
        ImageLoader.loadImage(shareReleaseDynamicsResponse.getQrCodePic(), ivQrcode);
    }

    /**
     * Fills the second set of poster views from the same share reply: the post picture, the like
     * count with its label, the avatar (or the default icon) and the nickname. It also does
     * nothing before the reply.
     */
    public void initWxPosterData() {
        if (shareReleaseDynamicsResponse == null) {
            return;
        }
        ImageLoader.loadImage(shareReleaseDynamicsResponse.getReleasePic(), wxSharePic);//细节页图片
        tvWxLike.setText(shareReleaseDynamicsResponse.getLikeCount() + " 次赞");
        String picShare = shareReleaseDynamicsResponse.getMemberPic();//分享头像
        if (TextUtils.isEmpty(picShare)) {
            ivShareWxHead.setImageResource(R.drawable.icon_default);
        } else {
            ImageLoader.loadCircleImage(picShare, ivShareWxHead, R.drawable.icon_default);
        }
        String nickShare = shareReleaseDynamicsResponse.getMemberNick();
        if (!TextUtils.isEmpty(nickShare)) {
            tvWxNick.setText(nickShare);
        } else {
            tvWxNick.setText("");
        }

    }

    /**
     * 监听滑动滑动
     */
    public void initEvent() {
        scrollView.setOnListener(new NestedOverScrollView.ScrollerListeners() {

            @Override
            public void scroller(int scrolly, int oldScrolly, boolean isTop) {
                // A scroll position larger than the banner height means the banner is off screen.
                // Only a player that is not fullscreen and whose URL matches the current banner
                // page is released, so a fullscreen player in the popup keeps playing.
                if (scrolly - banner.getHeight() > 0) {
                    if (banner.getCurturnView() instanceof MyJzvdStd) {
                        MyJzvdStd std = (MyJzvdStd) banner.getCurturnView();
                        if (Jzvd.CURRENT_JZVD != null && std.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                }
                if (rvComment == null || adapter == null) {
                    return;
                }
                if (isLoadAll || !isLoadSuccess) {
                    return;
                }
                // Load-more fires only on downward movement within 200dp of the end. Example: with
                // a child height of 5000px, a view height of 2000px and 200dp equal to 600px, it
                // triggers from a scroll position of 2400.
                if (scrolly >= scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight() - SizeUtils.dp2px(200) && (scrolly - oldScrolly) > 0) {
                    // A latest page shorter than pageSize means the end was reached, so the
                    // listener only sets isLoadAll instead of loading.
                    if (totalPage < Integer.valueOf(pageSize)) {
                        isLoadAll = true;
                    } else {
                        if (isLoadSuccess && !isLoadAll) {
                            initCommentData(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets paging to page 0 and clears both guards. A reload then runs even after the list was
     * marked complete or after a request left isLoadSuccess false.
     */
    public void refreshCommentData() {
        isLoadAll = false;
        isLoadSuccess = true;
        curturnPage = 0;
        initCommentData(false);
    }

    /**
     * Requests one comment page, advancing curturnPage first when isLoadmore is true. The two
     * guards drop the call while a request is pending or after the end has been reached. Page 0
     * replaces the adapter contents and the comment counts, while later pages append.
     */
    public synchronized void initCommentData(boolean isLoadmore) {
        if (!isLoadSuccess) {
            return;
        }
        if (isLoadAll) {
            return;
        }
        if (isLoadmore) {
            curturnPage = curturnPage + 1;
        }
        // Cleared before the request is sent so that scroll events cannot stack a second one.
        // Success and failure both set it back.
        isLoadSuccess = false;
        GetReleaseDynamicCommentRequest request = new GetReleaseDynamicCommentRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseId(sizeItem.getReleaseId() + "");
        request.setCurrentPage(curturnPage + "");
        if (curturnPage == 0) {
            getLastReleaseDynamicComment = null;
        }
        // Pages after the first continue from the last comment already shown. If no comment has
        // been seen yet, no end id is sent.
        if (!(curturnPage == 0) && getLastReleaseDynamicComment != null) {
            request.setEndCommentId(getLastReleaseDynamicComment.getCommentId());
        }
        addSubscription(new InterfaceManager().getReleaseDynamicsCommentList(request, new ResultResponseListener<GetReleaseDynamicsCommentListResponse>() {
            @Override
            public void success(GetReleaseDynamicsCommentListResponse response, String paging, String location, String loading) {
                closeProgress();
                if (rvComment == null) {
                    return;
                }
                isLoadSuccess = true;
                if (curturnPage == 0) {
                    tvComment.setText("全部评论 " + response.getCommentCount());
                    tvCommentNum.setText(response.getCommentCount() + "");
                    adapter.clear();
                }
                // Only a non-empty page moves the end comment id forward.
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    getLastReleaseDynamicComment = response.getDataList().get(response.getDataList().size() - 1);
                }
                objects.clear();
                objects.addAll(response.getDataList());
                // pageSize comes from the reply's paging string. Integer.valueOf throws
                // NumberFormatException if that string is not a number.
                pageSize = Integer.valueOf(paging);
                totalPage = response.getDataList().size();
                // A page shorter than pageSize ends paging. Example: with pageSize 10, 4 comments
                // on page 2 append those 4 and a NomoreData row, while 0 comments on page 0 show
                // EmptyPage. NomoreData also needs fewer than 10 items, so with pageSize 20 a
                // final page of 15 adds no marker.
                if (response.getDataList().size() < Integer.valueOf(pageSize)) {
                    if (curturnPage == 0 && objects.size() == 0) {
                        objects.add(new EmptyPage());
                    } else {
                        if (response.getDataList().size() < 10) {
                            objects.add(new NomoreData());
                        }
                    }
                    isLoadAll = true;
                }
                //点击评论进入当前页面滚动到评论部分
                adapter.addAllNotUpdate(objects);
                // Scrolls to the comments only on page-0 loads after a comment has been posted.
                // heght is shared with the ll_comment tap, so both land at the same offset.
                if (commentType != -1 && curturnPage == 0) {
                    if (heght == -1) {//只执行一次计算滑动高度
                        heght = SizeUtils.dp2px(360) + tvContent.getHeight() + tvTime.getHeight() + rlLike.getHeight();
                    }
                    scrollView.scrollTo(0, heght);
                }
            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                // A failure only reopens the guard. On page 0 the list shows EmptyPage, while a
                // failed later page leaves the list as it was.
                isLoadSuccess = true;
                if (rvComment == null || adapter == null) {
                    return;
                }
                if (curturnPage == 0) {
                    adapter.clear();
                    List<Object> list = new ArrayList<>();
                    list.add(new EmptyPage());
                    adapter.addAllNotUpdate(list);
                }
            }
        }));
    }

    /**
     * Creates the banner helper with the video loader and makes the banner as tall as the screen
     * is wide. It attaches the comment adapter with nested scrolling off, so the outer scroll view
     * drives scrolling and load-more, and enables input only when a member id is cached.
     */
    public void initView() {
        bannerUtil = new BannerUtil(getActivity(), banner);
        videoAndImageLoader = new VideoAndImageLoader(videoBtnClickListener);
        bannerUtil.initBanner(videoAndImageLoader);
        bannerUtil.setOnBannerListener(bannerListener);
        videoAndImageLoader.setThumbType(ImageView.ScaleType.CENTER_CROP);
        int width = Tool.getScreenWidth(getActivity());
        // Square banner: a 1080px-wide screen gets a 1080px-high banner.
        int bannerHeight = width;
        bannerUtil.setBannerHeight(bannerHeight);
        adapter = new DynamicDetailCommentListAdapter(adapterClickListener);
        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComment.setAdapter(adapter);
        rvComment.setNestedScrollingEnabled(false);
        String Auid = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        if (TextUtils.isEmpty(Auid)) {
            editTextEnable(false, etEdit);
        } else {
            editTextEnable(true, etEdit);
        }
        // Only the send action posts a comment. Returning true consumes every editor action, so
        // other IME actions have no effect here.
        etEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    addComment();
                    Tool.hideInputMethod(DynamicDetailActivity.this, etEdit);
                }
                return true;
            }
        });
        // The field stays clickable even when editTextEnable has disabled text input, so a tap by
        // a user who is not logged in or has member type "4" still reaches this login redirect.
        etEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                }
            }
        });
        etEdit.addTextChangedListener(watcher);
    }

    /**
     * Starts the detail request and the share-poster request independently. The comment list loads
     * only after the detail succeeds. refreshDate runs this again after a login.
     */
    public void initData() {
        getData();
        getShareReleaseDynamics();
    }


    /**
     * Shows the progress indicator and loads the detail for sizeItem. On success it renders the
     * detail, reloads comments from page 0 and hides the empty view. On failure it shows the empty
     * view instead.
     */
    public void getData() {
        showProgress();
        GetReleaseDynamicsRequest request = new GetReleaseDynamicsRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseId(sizeItem.getReleaseId() + "");
        addSubscription(new InterfaceManager().getReleaseDynamics(request, new ResultResponseListener<GetReleaseDynamicsResponse>() {
            @Override
            public void success(GetReleaseDynamicsResponse response, String paging, String location, String loading) {
                closeProgress();
                getReleaseDynamicsResponse = response;
                initDataView();
                refreshCommentData();
                hideEmptyView();
            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                closeProgress();
                showEmptyView();
            }
        }));
    }

    /**
     * Share data from getShareReleaseDynamics. It is null until that reply arrives and is read by
     * both poster fillers and by share().
     */
    ShareReleaseDynamicsResponse shareReleaseDynamicsResponse;

    /**
     * A failed request leaves the previous value in place, so the posters keep their earlier
     * content, or stay unfilled if none arrived.
     */
    public void getShareReleaseDynamics() {
        ShareReleaseDynamicsRequest shareReleaseDynamicsRequest = new ShareReleaseDynamicsRequest();
        shareReleaseDynamicsRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        shareReleaseDynamicsRequest.setReleaseId(sizeItem.getReleaseId() + "");
        addSubscription(new InterfaceManager().shareReleaseDynamics(shareReleaseDynamicsRequest, new ResultResponseListener<ShareReleaseDynamicsResponse>() {
            @Override
            public void success(ShareReleaseDynamicsResponse response, String paging, String location, String loading) {
                shareReleaseDynamicsResponse = response;
                initWxPosterData();
                initWxCirclePosterData();
            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {


            }

        }));
    }


    /**
     * Renders the detail reply. The follow button shows only when isAttentionBtn is true and type
     * is "1"; when isAttentionBtn is true with another type, iv_more shows instead; otherwise both
     * are hidden. The product card needs a product name, the like colours follow likeStatus, and
     * the banner is rebuilt.
     */
    void initDataView() {
        if (getReleaseDynamicsResponse == null) {
            return;
        }
        tvCommentNum.setText(getReleaseDynamicsResponse.getCommentCount() + "");
        tvLikeCount.setText(getReleaseDynamicsResponse.getLikeCount() + "");
        if (!TextUtils.isEmpty(getReleaseDynamicsResponse.getLikeNick())) {
            tvLikeManName.setText(getReleaseDynamicsResponse.getLikeNick());
            tvlikeManInfo.setText("等 " + getReleaseDynamicsResponse.getLikeCount() + "喜欢");
        } else {
            tvLikeManName.setText("");
            tvlikeManInfo.setText("");
        }
        tvContent.setText(getReleaseDynamicsResponse.getContent() + "");
        tvNick.setText(getReleaseDynamicsResponse.getMemberNick() + "");
        tvLikeNum.setText(getReleaseDynamicsResponse.getLikeCount() + "");
        tvTime.setText(getReleaseDynamicsResponse.getCreateSubtract() + "");
        tvComment.setText("全部评论 " + getReleaseDynamicsResponse.getCommentCount());
        tvShareNum.setText(getReleaseDynamicsResponse.getShareCount() + "");
        ImageLoader.loadCircleImage(getReleaseDynamicsResponse.getMemberPic(), ivHead, R.drawable.icon_default);
        if (getReleaseDynamicsResponse.isAttentionBtn()) {
            if ("1".equals(getReleaseDynamicsResponse.getType())) {
                ivMore.setVisibility(View.GONE);
                tvNoticeStatus.setVisibility(View.VISIBLE);
                attentionStatus = getReleaseDynamicsResponse.getAttentionStatus();
                initAttendStatusViewChange();

            } else {
                tvNoticeStatus.setVisibility(View.GONE);
                ivMore.setVisibility(View.VISIBLE);

            }
        } else {
            tvNoticeStatus.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }
        //商品部分
        if (TextUtils.isEmpty(getReleaseDynamicsResponse.getProductName())) {
            rlProduct.setVisibility(View.GONE);
        } else {
            rlProduct.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getReleaseDynamicsResponse.getProductPic(), ivProductPicture);
            // The yuan sign is put before the price, which Tool.formatPrice gives 2 decimals.
            // getSingMone then shrinks only that leading sign.
            String price = "\u00a5" + Tool.formatPrice(getReleaseDynamicsResponse.getSalePrice(), 2);
            saleMoney.setText(getSingMone(price));
            tvProductName.setText(getReleaseDynamicsResponse.getProductName() + "");
        }
        //喜欢部分
        if ("1".equals(getReleaseDynamicsResponse.getLikeStatus())) {
            ivHeart.setImageResource(R.drawable.icon_dynamic_detail_heart);
            tvLikeNum.setTextColor(getResources().getColor(R.color.color_FFAA2DE0));
            ivBootomHeart.setImageResource(R.drawable.icon_dynamic_detail_like);
            tvLikeCount.setTextColor(getResources().getColor(R.color.color_FFE33030));
        } else if ("0".equals(getReleaseDynamicsResponse.getLikeStatus())) {
            tvLikeNum.setTextColor(getResources().getColor(R.color.color_ff999999));
            ivHeart.setImageResource(R.drawable.icon_dynamic_detail_heart_grey);
            ivBootomHeart.setImageResource(R.drawable.icon_dynamic_detail_like_grey);
            tvLikeCount.setTextColor(getResources().getColor(R.color.color_FF222222));
        }
        //轮播图部分
        mPicList.clear();
        // Any video becomes the first banner item, of type 1, with a cover taken from the reply's
        // videoPic, else the first picture, else an empty string. Example: a video and pictures
        // [a, b] with no videoPic give [video with cover a, a, b].
        List<PictureModel> picList = new ArrayList<>();//页面图片
        List<VideoModel> videoList = new ArrayList<>();//页面视频
        List<String> serverList = getReleaseDynamicsResponse.getPicList();//服务器返回图片
        if (!TextUtils.isEmpty(getReleaseDynamicsResponse.getVideoPath())) {
            VideoModel model = new VideoModel();
            model.setVideoUrl(getReleaseDynamicsResponse.getVideoPath());
            videoList.add(model);
        }
        if (serverList != null && serverList.size() > 0) {
            for (int i = 0; i < serverList.size(); i++) {
                PictureModel model = new PictureModel();
                model.setPic(serverList.get(i));
                picList.add(model);
            }
        }
        String backPicture = "";
        if (!TextUtils.isEmpty(getReleaseDynamicsResponse.getVideoPic())) {
            backPicture = getReleaseDynamicsResponse.getVideoPic();
        } else {
            if (picList.size() > 0) {
                backPicture = picList.get(0).getPic();
            }
        }
        for (VideoModel video : videoList) {
            PictureModel model = new PictureModel();
            model.setType(1);
            model.setVideoUrl(video.getVideoUrl());
            model.setBackPicture(backPicture);
            mPicList.add(model);
        }
        mPicList.addAll(picList);
        bannerUtil.startBanner(mPicList);
    }


    /**
     * Styles tvNoticeStatus from attentionStatus. "1" shows the followed label in white on a
     * filled red background, and "0" shows the follow label in red on an outlined background. Any
     * other value leaves the button as it was.
     */
    public void initAttendStatusViewChange() {
        if ("1".equals(attentionStatus)) {
            tvNoticeStatus.setText("已关注");
            tvNoticeStatus.setTextColor(getResources().getColor(R.color.white));
            tvNoticeStatus.setBackgroundResource(R.drawable.shape_orval_red_radio12);
        } else if ("0".equals(attentionStatus)) {
            tvNoticeStatus.setText("关注");
            tvNoticeStatus.setTextColor(getResources().getColor(R.color.color_FFE33030));
            tvNoticeStatus.setBackgroundResource(R.drawable.shape_stroke_red_radio12);

        }
    }

    /**
     * Returns the text with only its first character, the currency sign, set to 12dp (the true
     * flag means dip units). The rest keeps the TextView's own size. The input always starts with
     * that sign, so the span range 0 to 1 is valid.
     */
    Spannable getSingMone(String sp) {
        Spannable spP = new SpannableString(sp);
        // 元的大小
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(12,
                true);
        // 人民币符号
        spP.setSpan(ass2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spP;
    }

    /**
     * 发布评论
     */
    public void addComment() {
        // Only an empty string is rejected, so whitespace-only text is still sent.
        if (TextUtils.isEmpty(etEdit.getText().toString())) {
            ToastUtil.showToast("评论内容不能为空");
            return;
        }
        showProgress();
        AddReleaseDynamicCommentRequest request = new AddReleaseDynamicCommentRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseId(sizeItem.getReleaseId() + "");
        request.setComment(etEdit.getText().toString());

        addSubscription(new InterfaceManager().addReleaseDynamicsComment(request, new ResultResponseListener<AddReleaseDynamicsCommentResponse>() {
            @Override
            public void success(AddReleaseDynamicsCommentResponse response, String paging, String location, String loading) {
                // On success the box is cleared and commentType is set, so the reload from page 0
                // scrolls to the comments.
                ToastUtil.showToast("发送成功");
                etEdit.setText("");
                closeProgress();
                commentType = 1;
                refreshCommentData();
            }

            @Override

            public void fialed(String message, String code, boolean isNetError) {
                closeProgress();
            }
        }));
    }

    /**
     * 关闭和开启喜欢
     */
    public synchronized void editMemberDynamicLike() {
        // A successful reply replaces the local like count and the liker summary. likeStatus flips
        // only on success, so the next tap sends the opposite type.
        if (getReleaseDynamicsResponse == null) {
            return;
        }
        showProgress();
        EditMemberDynamicLikeRequest request = new EditMemberDynamicLikeRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseId(sizeItem.getReleaseId());
        // Status "1" (liked) sends type "2" to unlike, and status "0" sends type "1" to like. Any
        // other status sends no type. It reads getReleaseDynamicsResponse, so a tap before the
        // detail has loaded does nothing.
        if ("1".equals(getReleaseDynamicsResponse.getLikeStatus())) {
            request.setType("2");
        } else if ("0".equals(getReleaseDynamicsResponse.getLikeStatus())) {
            request.setType("1");
        }
        request.setLikeCount(getReleaseDynamicsResponse.getLikeCount());
        addSubscription(new InterfaceManager().editMemberDynamicLike(request, new ResultResponseListener<EditMemberDynamicLikeResponse>() {
            @Override
            public void success(EditMemberDynamicLikeResponse response, String paging, String location, String loading) {
                closeProgress();
                // The branch reads the status as it was when the request was sent. It flips that
                // status, stores the returned count as text, and repaints both hearts and counters
                // with the same colours initDataView uses.
                if ("1".equals(getReleaseDynamicsResponse.getLikeStatus())) {
                    getReleaseDynamicsResponse.setLikeStatus("0");
                    getReleaseDynamicsResponse.setLikeCount(response.getLikeCount() + "");
                    tvLikeCount.setText(response.getLikeCount() + "");
                    tvLikeNum.setText(response.getLikeCount() + "");
                    ivHeart.setImageResource(R.drawable.icon_dynamic_detail_heart_grey);
                    ivBootomHeart.setImageResource(R.drawable.icon_dynamic_detail_like_grey);
                    tvLikeNum.setTextColor(getResources().getColor(R.color.color_ff999999));
                    tvLikeCount.setTextColor(getResources().getColor(R.color.color_FF222222));

                } else if ("0".equals(getReleaseDynamicsResponse.getLikeStatus())) {
                    tvLikeNum.setTextColor(getResources().getColor(R.color.color_FFAA2DE0));
                    getReleaseDynamicsResponse.setLikeCount(response.getLikeCount() + "");
                    getReleaseDynamicsResponse.setLikeStatus("1");
                    tvLikeCount.setText(response.getLikeCount() + "");
                    tvLikeNum.setText(response.getLikeCount() + "");
                    ivHeart.setImageResource(R.drawable.icon_dynamic_detail_heart);
                    ivBootomHeart.setImageResource(R.drawable.icon_dynamic_detail_like);
                    tvLikeCount.setTextColor(getResources().getColor(R.color.color_FFE33030));

                }
                // The liker summary comes from nickStr, and an empty nickStr clears both of its
                // parts.
                if (!TextUtils.isEmpty(response.getNickStr())) {
                    tvLikeManName.setText(response.getNickStr());
                    tvlikeManInfo.setText("等 " + response.getLikeCount() + "喜欢");
                } else {
                    tvLikeManName.setText("");
                    tvlikeManInfo.setText("");
                }

            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                closeProgress();

            }

        }));
    }

    /*
    分享数量
     */
    public synchronized void shareReleaseDynamicsCount() {
        // Reports one share to the server and shows the returned share count. share() calls it
        // before handing off to the share helper and does not wait for this reply.
        ShareReleaseDynamicsCountRequest request = new ShareReleaseDynamicsCountRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseId(sizeItem.getReleaseId());
        addSubscription(new InterfaceManager().shareReleaseDynamicsCount(request, new ResultResponseListener<ShareReleaseDynamicCountResponse>() {
            @Override
            public void success(ShareReleaseDynamicCountResponse response, String paging, String location, String loading) {
                closeProgress();
                tvShareNum.setText(response.getShareCount());

            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                closeProgress();

            }

        }));
    }

    /*
    关注
     */
    public synchronized void editMemberAttention() {
        // Follows or unfollows the post's author, using sizeItem's release member id for both id
        // fields. Status "1" sends type "2" and "0" sends type "1". The local status flips only on
        // success, with a toast, and then the button is restyled.
        showProgress();
        EditMemberAttentionRequest request = new EditMemberAttentionRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseMemberId(sizeItem.getReleaseMemberId() + "");
        request.setAttentionMemberId(sizeItem.getReleaseMemberId() + "");
        if ("1".equals(attentionStatus)) {
            request.setType("2");
        } else if ("0".equals(attentionStatus)) {
            request.setType("1");
        }
        request.setAttentionCount("");
        addSubscription(new InterfaceManager().editMemberAttention(request, new ResultResponseListener<EditMemberAttentionResponse>() {
            @Override
            public void success(EditMemberAttentionResponse response, String paging, String location, String loading) {
                closeProgress();
                if ("1".equals(attentionStatus)) {
                    attentionStatus = "0";
                    ToastUtil.showToast("已取消关注");
                } else if ("0".equals(attentionStatus)) {
                    attentionStatus = "1";
                    ToastUtil.showToast("关注成功");
                }
                initAttendStatusViewChange();

            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                closeProgress();

            }

        }));
    }

    /*
   分享弹窗
    */
    private FindFunShareDialog shareDialog;

    /**
     * ismy is true from iv_more and shows delete while hiding copy and both share options. false
     * comes from ll_share and hides copy and delete.
     */
    public void shareDialog(boolean ismy) {
        if (shareDialog != null) {
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
            if (ismy) {
                shareDialog.showDelete(true);
                shareDialog.showCopy(false);
                shareDialog.showWeichatFriend(false);
                shareDialog.showWeichat(false);
            } else {
                shareDialog.showCopy(false);
                shareDialog.showDelete(false);
            }
        } else {
            shareDialog = new FindFunShareDialog(getActivity());
            shareDialog.show();
            if (ismy) {
                shareDialog.showDelete(true);
                shareDialog.showCopy(false);
                shareDialog.showWeichatFriend(false);
                shareDialog.showWeichat(false);
            } else {
                shareDialog.showCopy(false);
                shareDialog.showDelete(false);
            }
            shareDialog.setOnCopyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                }
            });
            shareDialog.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                    shareDialog.dismiss();
                }
            });
            // The two share options set shareType to 1 or 2 before calling share(), and then close
            // the dialog.
            shareDialog.setOnWechatClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareType = 1;
                    share();
                    shareDialog.dismiss();
                }
            });
            shareDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                }
            });
            shareDialog.setOnWechatMomentsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareType = 2;
                    share();
                    shareDialog.dismiss();
                }
            });
        }

    }

    /**
     * Deletion runs only from this dialog's delete item. The share dialog is dismissed right after
     * this dialog opens.
     */
    private void showDeleteDialog() {
        DynamicDetailDeleteDialog dialog = new DynamicDetailDeleteDialog(this);
        dialog.show();
        dialog.setOnDeleteItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delReleaseDynamics();
            }
        });
    }

    /**
     * Returns at once when PermissionUtili.checkPermission reports missing camera or storage
     * permission. Type 2 draws rlShare and sends it as an image, and type 1 draws llShareWx and
     * sends a mini-program card built from the share reply. Both branches report the share count
     * before calling the share helper.
     */
    public void share() {
        String[] prems = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        if (!PermissionUtili.checkPermission(getActivity(), prems, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            return;
        }
        if (shareType == 2) {
            String sharePath = mergeImage(rlShare);
            shareReleaseDynamicsCount();
            Tool.shareWechatComment("", "", "", sharePath, false);
        } else if (shareType == 1) {
            shareReleaseDynamicsCount();
            String sharePath = mergeImage(llShareWx);
            // This branch needs shareReleaseDynamicsResponse to be loaded, since it is read
            // without a null check, and needs its xcx share type to parse as an integer.
            Tool.shareWechatMiniprogram(shareReleaseDynamicsResponse.getContent(), shareReleaseDynamicsResponse.getWxPath(),
                    "", shareReleaseDynamicsResponse.getOriginalId(), shareReleaseDynamicsResponse.getWxPath(),
                    Integer.valueOf(shareReleaseDynamicsResponse.getXcxShareType()), sharePath, false);
        }
    }

    /**
     * Draws the view into a bitmap and saves it under the unscaled share name. It then writes a
     * scaled copy and returns that copy's path. Any exception, including one from a zero-size
     * view, gives null, and share() passes that to the share helper as it is.
     */
    public String mergeImage(View view) {
        // 合并图片
        String sharePath;
        try {
            Bitmap bitmap = loadBitmapFromView(view);
            String imagePath = Tool.saveImageToGallery(bitmap, Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE);
            sharePath = FileUtil.scaleFile(imagePath, Constant.PRODUCT_DETAIL_SHARE_PICTURE_SCALE);
        } catch (Exception e) {
            sharePath = null;
        }

        return sharePath;
    }

    /**
     * Uses the view's current laid-out size, so a view with width or height 0 makes createBitmap
     * throw. The white fill gives any transparent parts of the view a white background in the
     * image.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }


    /**
     * 删除动态
     */
    public synchronized void delReleaseDynamics() {
        // On success, posts EVENT_BUS_DELETE_FIND_DYNAMIC_REFRESH with the release id to the
        // default EventBus and then finishes this screen. On failure the screen stays open and
        // only the progress indicator closes.
        showProgress();
        DelReleaseDynamicsRequest request = new DelReleaseDynamicsRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setReleaseId(sizeItem.getReleaseId() + "");
        addSubscription(new InterfaceManager().delReleaseDynamics(request, new ResultResponseListener<String>() {
            @Override
            public void success(String response, String paging, String location, String loading) {
                closeProgress();
                EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_DELETE_FIND_DYNAMIC_REFRESH, request.getReleaseId() + "", ""));
                ToastUtil.showToast("删除成功");
                finish();
            }

            @Override
            public void fialed(String message, String code, boolean isNetError) {
                closeProgress();

            }

        }));
    }

    /**
     * Stops the banner and hides the keyboard before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        bannerUtil.endBanner();
        if (etEdit != null) {
            Tool.hideInputMethod(DynamicDetailActivity.this, etEdit);
        }
        super.onDestroy();
    }

    /**
     * Jzvd.backPress returns true when it has handled back itself, for example when leaving
     * fullscreen. Only otherwise does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops every player on pause. The Jzvd orientation fields are static, so they are set back to
     * sensor landscape for fullscreen and portrait for normal when this screen leaves the front.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * While this screen is in front, fullscreen video also stays portrait. onPause switches it
     * back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached and shown again on
     * later failures.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = stubEmpty.inflate();
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only to events with isfresh set and the tag "4LOGINREFRESH". It sets the input's
     * enabled state from the cached member id and reloads the detail, the comments and the share
     * data.
     */
    @Subscribe
    public void refreshDate(RefreshListener refreshListener) {
        if (!refreshListener.isfresh || !refreshListener.Tag.equals("4LOGINREFRESH")) {
            return;
        }
        if (etEdit == null) {
            return;
        }
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
            editTextEnable(false, etEdit);
        } else {
            editTextEnable(true, etEdit);
        }
        initData();
    }

    /**
     * Disabling removes focusability and long click and sets the input type to none, so the field
     * cannot take text but still receives taps.
     */
    void editTextEnable(boolean enable, EditText editText) {
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setLongClickable(enable);
        editText.setInputType(enable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * Handles the click targets bound in findView. Actions that need an account first send a user
     * with no user id, or with member type "4", to the login screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                // Needs the detail to be loaded and a memberStatus other than "1". The home-page
                // id comes from sizeItem, not from the detail reply.
                if (getReleaseDynamicsResponse != null && !"1".equals(getReleaseDynamicsResponse.getMemberStatus())) {//是否封号
                    if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                        Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
                        intent.putExtra("releaseMemberId", sizeItem.getReleaseMemberId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_share:
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    shareDialog(false);
                }

                break;
            case R.id.tv_notice_status:
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    editMemberAttention();
                }
                break;
            case R.id.iv_more:
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    shareDialog(true);
                }
                break;
            // Scrolls to the comment section using the same cached offset as the scroll after
            // posting a comment. No login is needed.
            case R.id.ll_comment:
                if (heght == -1) {//只执行一次计算滑动高度
                    heght = SizeUtils.dp2px(360) + tvContent.getHeight() + tvTime.getHeight() + rlLike.getHeight();
                }
                scrollView.scrollTo(0, heght);
                break;
            case R.id.rl_like:
            case R.id.ll_like:
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                    Intent intent = new Intent(getActivity(), com.syravo.xg.activities.LoginNewActivity.class);
                    intent.putExtra("resultLogin", true);
                    startActivity(intent);
                } else {
                    editMemberDynamicLike();
                }

                break;
            // Opens the product page with sizeItem's product id and has no login check. It can
            // only be reached when initDataView has shown the product card.
            case R.id.rl_product:
                Intent intent = new Intent(this, com.syravo.xg.activities.ProductDetailActivity.class);
                intent.putExtra("propValId", sizeItem.getProductId());
                startActivity(intent);
                break;


        }
    }


}
