/*
 * Plays a vertically paged, snap-scrolling feed of videos, starting with the video whose id
 * arrives in the launching intent. afterView fetches that video's detail, then pages of related
 * videos; the detail is placed at position 0 of each first page. Each time the pager settles on a
 * new page, findSnapView releases every player, starts the snapped one, asks the server whether it
 * is still available, restarts the product-overlay cycle and reports page-view details. Tapping a
 * product can first move the playing video into a floating window held by a bound service, then
 * opens product detail; toProductdetial and toHome tell onResume and onPause whether to keep
 * playback. A slide-up panel loads comment pages, toggles comment likes and posts new comments.
 */
package com.syravo.xg.activities.videoarea;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.CommentExpandAdapter;
import com.syravo.xg.adapters.VideoPlayAdapter;
import com.syravo.xg.adapters.VideoProductAdapter;
import com.syravo.xg.adapters.viewholder.VideoPlayViewHold;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.VideoCommentExpandListerner;
import com.syravo.xg.interfaces.VideoplayClickListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.VideoCommentLikeModel;
import com.syravo.xg.models.VideoCommentModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AttentionMchtRequest;
import com.syravo.xg.network.models.requests.IdRequest;
import com.syravo.xg.network.models.requests.VideoCommentLikeRequest;
import com.syravo.xg.network.models.requests.VideoCommentListRequest;
import com.syravo.xg.network.models.requests.VideoCommentRequest;
import com.syravo.xg.network.models.requests.VideoIdRequest;
import com.syravo.xg.network.models.requests.VideoPlayDetailRequest;
import com.syravo.xg.network.models.requests.VideoTypeRelativeListRequest;
import com.syravo.xg.network.models.responses.VideoAttaLikeResponse;
import com.syravo.xg.network.models.responses.VideoPlayDetailResponse;
import com.syravo.xg.network.models.responses.VideoShareInfoResponse;
import com.syravo.xg.server.WindowShowService;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.RomUtils;
import com.syravo.xg.utils.SoftKeyBoardListener;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.video.VideoPlayJzvdStd;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.RecycleViewVideoplayDialog;
import com.syravo.xg.views.widget.dialog.VideoPlayQrcodeShareDialog;
import com.syravo.xg.views.widget.dialog.VideoPlayShareDialog;
import com.youth.banner.WeakHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_video_area_fullscreen)
public class VideoPlayActivity extends BaseActivity implements ScreenTracker {

    /**
     * Intent extra key for the starting video id. It is read by initData, the retry button,
     * getVideoTypeRelativeList and the ScreenTracker getters, and is also used to pass an id to
     * the complaint screen.
     */
    public static final String VIDEO_ID = "video_id";
    /**
     * Action that MyFlotReceiver listens for; senders choose the behaviour with an int "type"
     * extra.
     */
    public static final String BROAD_CAST_NAME = "window_broad_cast";

    /**
     * Page-view detail records kept in step with adapter positions: index i belongs to adapter
     * item i. A null slot means that item was already reported, either the head video on loading
     * or any video after its first snap. jumptoNext removes the matching index so the positions
     * stay aligned.
     */
    private List<PageViewDetailBean> videoPageViewDetailBeans = new ArrayList<>();

    private MyFlotReceiver myFlotReceiver;
    /**
     * True from the moment the floating-window service is bound for a product tap until the next
     * onResume, which clears it and unbinds without releasing the video.
     */
    private boolean isShowFloatWindow = false;

    /**
     * Zero-based page of the related list. Page 0 resets the adapter and the id list on success,
     * and a failed later page is stepped back by one so the same page is asked for again.
     */
    private int curturnPage = 0;

    /**
     * Ids from every related-list response so far. They are sent comma-joined as videoIds on the
     * next request, and the list is cleared only when a page-0 response succeeds.
     */
    private List<String> videoIdList = new ArrayList<>();
    /**
     * Page size reported by the server, parsed from the response code. Load-more stops once it is
     * larger than dataSize: a code of "10" with 7 items returned gives 10 > 7, so the list is
     * marked fully loaded.
     */
    private int pageSize = 10;
    /**
     * Number of items in the last related-list response. It starts equal to pageSize so the first
     * load-more is not blocked.
     */
    private int dataSize = 10;

    /**
     * Set when leaving for product detail. onPause then keeps the visible video going, and
     * onResume restarts curtunVidoPlay; onResume clears the flag after both checks.
     */
    private boolean toProductdetial = false;
    /**
     * When true, onPause releases all players. Product navigation sets it false so playback
     * survives the switch, and onResume sets it back to true.
     */
    private boolean toHome = true;
    /**
     * Set after a merchant follow or unfollow succeeds, so onDestroy posts a refresh event for
     * other screens.
     */
    private boolean refreshAttation = false;

    @ViewById
    AutoLoadMoreRecyclerView mRecyclerView;

    @ViewById
    ExpandableListView clvComment;
    @ViewById
    View viewComment;
    @ViewById
    View commentShape;
    @ViewById
    EditText etCommentContent;
    @ViewById
    TextView tvCommentSend;
    @ViewById
    LinearLayout llCommentEmpty;
    @ViewById
    ProgressBar pbComment;
    @ViewById
    LinearLayout llBottomComment;

    /**
     * Second input field, shown above the soft keyboard. Its text is copied into etCommentContent
     * on every change, and both send buttons read from etCommentContent.
     */
    @ViewById
    EditText etCommentContentInput;
    @ViewById
    View llBottomCommentiInput;
    @ViewById
    View commentInputShape;
    @ViewById
    View viewCommentInput;
    @ViewById
    TextView tvCommentSendInput;
    VideoPlayShareDialog videoPlayShareDialog;
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Video whose comments are loaded in the panel. Posting a comment targets this id, and
     * commentClick compares against it to decide whether to reload.
     */
    private String commentClickVideoId;
    /**
     * Zero-based comment page, reset to 0 when a different video's comments are opened.
     */
    private int commentCurturnPage;
    /**
     * False while a comment page request is in flight, so repeated idle scrolls at the bottom
     * can't send a second request.
     */
    private boolean loadCommentFinish;
    /**
     * True only when the last comment page held exactly 10 entries; a shorter page ends paging for
     * that video.
     */
    private boolean isCommentCanLoad;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Inflated at most once by showNetworkError. After that, networkError holds the inflated view
     * and is only shown or hidden.
     */
    @ViewById
    ViewStub netErrorViewstub;
    private View networkError;

    /**
     * The ScreenTracker getters give the analytics tracker this screen's fields. Column id and
     * value id both come from the VIDEO_ID extra, so they keep the first video's id; findSnapView
     * instead rewrites the tracked PageViewBean when the feed moves.
     */
    @Override
    public String getPageType() {
        return "99";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getMemberId() {
        // Comes from the cached login response; the click handlers treat an empty value as not
        // logged in.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getColumnType() {
        return "";
    }

    @Override
    public String getColumnId() {
        return getIntent().getStringExtra(VIDEO_ID);
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getValueId() {
        return getIntent().getStringExtra(VIDEO_ID);
    }

    @Override
    public String getScreenUrl() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets on every return, so the next onPause releases players unless a product navigation
        // clears the flag again.
        toHome = true;
        // Coming back while the floating window is up: unbinding with false lets resertViholdVideo
        // move the player back into its list container without releasing it.
        if (isShowFloatWindow) {
            isShowFloatWindow = false;
            unbindServer(false);
        }
        // Player last handed to product navigation; restarted on return from product detail
        // unless its state is 4 or 7.
        if (curtunVidoPlay != null && toProductdetial) {
            if (curtunVidoPlay.state != 4 && curtunVidoPlay.state != 7) {
                curtunVidoPlay.startVideo();
            }
        }
        // A normal return (not from product detail) resumes the first visible holder, again
        // skipping states 4 and 7.
        if (linearLayoutManager != null && !toProductdetial) {
            int posi = linearLayoutManager.findFirstVisibleItemPosition();
            VideoPlayViewHold videoVideoHold = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(posi);
            if (videoVideoHold != null) {
                if (videoVideoHold.getState() != 4 && videoVideoHold.getState() != 7) {
                    videoVideoHold.startVideo();
                }
            }

        }

        toProductdetial = false;
        // Both orientations stay portrait while this screen is in front. onPause switches
        // fullscreen back to sensor landscape for other screens.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mRecyclerView != null) {
            // A one-shot layout listener. mHeight starts at 0 for each new listener, so the first
            // layout with a non-zero height, for example 1920 against 0, calls reMeasure on the
            // adapter. The listener then removes itself.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private int mHeight;

                @Override
                public void onGlobalLayout() {
                    int viewHeight = mRecyclerView.getHeight();
                    if (mHeight != viewHeight) {
                        videoPlayAdapter.reMeasure();
                    }
                    mHeight = viewHeight;
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (linearLayoutManager != null) {
            int posi = linearLayoutManager.findFirstVisibleItemPosition();
            VideoPlayViewHold videoVideoHold = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(posi);
            // When leaving for product detail, the visible holder is started rather than paused
            // (unless it is in state 4 or 7), so it keeps playing after this screen goes to the
            // background.
            if (toProductdetial) {
                if (videoVideoHold != null) {
                    if (videoVideoHold.getState() != 4 && videoVideoHold.getState() != 7) {
                        videoVideoHold.startVideo();
                    }
                }
            }
        }

        // Product navigation sets toHome to false, so the players survive; any other exit from the
        // foreground releases them.
        if (toHome) {
            Jzvd.releaseAllVideos();
        }

        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static Jzvd flag so it doesn't carry over to players created after this
        // screen.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // Unbinding with true also releases the video. This runs before the receiver is removed
        // and before the global release.
        unbindServer(true);
        if (myFlotReceiver != null) {
            unregisterReceiver(myFlotReceiver);
        }
        Jzvd.releaseAllVideos();
        // Only posted if a follow state changed during this screen's life, so listeners reload
        // just when needed.
        if (refreshAttation) {
            EventBusNormal eventBusNormal = new EventBusNormal(EventBusNormal.EVENT_BUS_REFRESHPAGE, "VIDEOREFRESH", "");
            EventBus.getDefault().post(eventBusNormal);
        }
        // Drops any pending product show or hide runnables; they would otherwise touch the layout
        // manager and adapter of a finished screen.
        handlerProduct.removeCallbacksAndMessages(null);
    }

    @AfterViews
    void afterView() {
        // Above KitKat, the content is drawn under a transparent status bar so the video fills the
        // screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(false, this, false);
        // initData only starts the detail request; the adapter its callbacks fill is created in
        // initView right after.
        initReceive();
        initData();
        initView();
        initEvnet();
        handlerProduct.removeCallbacksAndMessages(null);
        // The first product-overlay cycle starts 3000 ms after the views are ready. findSnapView
        // reschedules it with the same delay on each new page.
        handlerProduct.postDelayed(timeShowProductRun, 3000);

    }

    private void initReceive() {
        // Registered here and unregistered in onDestroy when non-null. Broadcasts therefore reach
        // it for the whole life of the screen, even in the background.
        myFlotReceiver = new MyFlotReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROAD_CAST_NAME);
        registerReceiver(myFlotReceiver, intentFilter);
    }

    private void initData() {
        getVideoPlayDetail(getIntent().getStringExtra(VIDEO_ID));
    }

    private VideoPlayAdapter videoPlayAdapter;

    private void initView() {
        // The wrapper works in load-more mode. Its refresh callback in initEvnet still resets to
        // page 0 if it is ever fired.
        mRecyclerView.refreshLoadMode(PtrFrameLayout.Mode.LOAD_MORE);
        mRecyclerView.setHideFootView(true);
        mRecyclerView.setToastLoadAll("没有更多的视频了哦~");
        // PagerSnapHelper calls findSnapView when a scroll settles, so switching videos happens
        // inside that override. findTargetSnapPosition only delegates to the default.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                View view = super.findSnapView(layoutManager);
                // Only video holders trigger playback changes. targetPos is the adapter position
                // of the settled page, and item is its data.
                if (view instanceof VideoPlayViewHold) {
                    VideoPlayViewHold videoVideoHold = (VideoPlayViewHold) view;
                    Jzvd jzvd = videoVideoHold.getJzvd();
                    int targetPos = mRecyclerView.getRecycleView().getChildAdapterPosition(view);
                    VideoPlayDetailResponse item = (VideoPlayDetailResponse) videoPlayAdapter.get(targetPos);


                    // With a player already current, a restart happens only if the page changed or
                    // this holder's source lacks the playing URL. Re-settling on the same page
                    // therefore leaves playback alone.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.jzDataSource != null) {
                        if (preTargetPos != targetPos
                                || !jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            // The product recommendation is cleared from the page being left
                            // before every player is released and the new one started.
                            videoPlayAdapter.removeProductReconmend(preTargetPos);
                            Jzvd.releaseAllVideos();
                            videoVideoHold.startVideo(jzvd.jzDataSource.getCurrentUrl().toString(), item.getId());
                            // Asks the server whether the new video is still available;
                            // checkStatus removes it if not and it is still the current page.
                            checkStatus(item.getId());
                            handlerProduct.removeCallbacksAndMessages(null);
                            handlerProduct.postDelayed(timeShowProductRun, 3000);
                            // The tracked page view is keyed by this activity's hashCode; its
                            // value and column ids are moved to the video now on screen.
                            PageViewBean pageViewBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(VideoPlayActivity.this.hashCode());
                            if (pageViewBean != null) {
                                pageViewBean.setValue_id(item.getId());
                                pageViewBean.setColumn_id(item.getId());
                            }
                            // The guard covers the case where the record list is shorter than the
                            // adapter, which happens when no PageViewBean existed while pages
                            // loaded. Each slot is reported once and then nulled.
                            if (videoPageViewDetailBeans.size() > targetPos) {
                                PageViewDetailBean pageViewDetailBean = videoPageViewDetailBeans.get(targetPos);
                                if (pageViewDetailBean != null) {
                                    StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                                    videoPageViewDetailBeans.set(targetPos, null);
                                }
                            }
                        }

                    } else {
                        // With no current player, for example after a release, the snapped video
                        // is started without comparing URLs. No page-view detail is sent in this
                        // branch.
                        videoPlayAdapter.removeProductReconmend(preTargetPos);
                        Jzvd.releaseAllVideos();
                        videoVideoHold.startVideo(jzvd.jzDataSource.getCurrentUrl().toString(), item.getId());
                        checkStatus(item.getId());
                        handlerProduct.removeCallbacksAndMessages(null);
                        handlerProduct.postDelayed(timeShowProductRun, 3000);
                    }
                    // Remembered after every settle; checkStatus and removeProductReconmend rely
                    // on it to know which page is on screen.
                    preTargetPos = targetPos;
                }

                return view;
            }

        };
        pagerSnapHelper.attachToRecyclerView(mRecyclerView.getRecycleView());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // One shared listener handles every button in every video page; it is defined further down
        // as videoplayClickListener.
        videoPlayAdapter = new VideoPlayAdapter(videoplayClickListener);
        mRecyclerView.setAdapter(videoPlayAdapter);
        // Tapping the shade outside the comment panel closes it.
        commentShape.setOnClickListener(view -> hideCommentContent());

        clvComment.setGroupIndicator(null);
        // The adapter reports like and unlike taps; they are sent as type "1" and "2" to
        // videoCommentLike.
        commentExpandAdapter = new CommentExpandAdapter(this, new VideoCommentExpandListerner() {
            @Override
            public void giveALike(VideoCommentModel videoCommentModel, int position) {
                videoCommentLike(videoCommentModel, "1", position);
            }

            @Override
            public void cancleGiveALike(VideoCommentModel videoCommentModel, int position) {
                videoCommentLike(videoCommentModel, "2", position);
            }
        });


        clvComment.setAdapter(commentExpandAdapter);
        // Group clicks are consumed so a comment can't be collapsed by touch; groups are expanded
        // in code after each load.
        clvComment.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });
        clvComment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        clvComment.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        clvComment.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the last row visible, the next page is asked for, but
                // only if the previous one finished and came back full. A page of 10 allows it; a
                // page of 4 stops it.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == clvComment.getCount() - 1) {
                    if (loadCommentFinish && isCommentCanLoad) {
                        // The page number is advanced before the request and is not stepped back
                        // if the request fails.
                        commentCurturnPage++;
                        getVideoPlayCommentListByVideoId(commentClickVideoId);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Adapter position of the page the pager last settled on; it starts at 0, the head video.
     */
    int preTargetPos = 0;

    void initEvnet() {
        mRecyclerView.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // A refresh goes back to page 0 and refetches the detail, whose callback then
                // reloads the related list from page 0.
                curturnPage = 0;
                initData();
            }

            @Override
            public void setScrollY(float y_moved) {
            }

            @Override
            public void onLoadMoreBegin() {
                // The last page came back short of the server page size, so no further pages are
                // requested.
                if (pageSize > dataSize) {
                    return;
                }
                curturnPage++;
                getVideoTypeRelativeList();
            }
        });

        // An empty listener still makes the bar clickable, so taps on it are consumed instead of
        // reaching the video underneath.
        llBottomComment.setOnClickListener(view -> {

        });

        // The panel field only opens the keyboard and gives up focus. The keyboard listener then
        // shows and focuses etCommentContentInput, which is where typing happens.
        etCommentContent.setOnClickListener(view -> {
            Tool.showInputSoft(this);
            etCommentContent.setFocusable(false);
            etCommentContent.setFocusableInTouchMode(false);
            etCommentContent.setCursorVisible(false);
        });
        tvCommentSend.setOnClickListener(view -> {
            // etCommentContent holds the mirrored text from the input overlay, trimmed before
            // sending.
            videoComment(commentClickVideoId, etCommentContent.getText().toString().trim());
        });
        etCommentContentInput.setOnClickListener(view -> Tool.showInputSoft(this));
        etCommentContentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the panel field in step with the overlay field, so either send button
                // posts the same text.
                etCommentContent.setText(editable.toString());
            }
        });
        commentInputShape.setOnClickListener(view -> {
            Tool.hideInputMethod(this, commentInputShape);
        });
        // Closes the keyboard first, which lets keyBoardHide remove the overlay, then posts the
        // mirrored text.
        tvCommentSendInput.setOnClickListener(view -> {
            Tool.hideInputMethod(this, commentInputShape);
            videoComment(commentClickVideoId, etCommentContent.getText().toString().trim());
        });
        setSoftKeyBoardListener();
    }

    /**
     * Player and container chosen at the last product tap. gotoScreenTiny moves this player into
     * the floating window, and onResume restarts it after product detail.
     */
    private VideoPlayJzvdStd curtunVidoPlay;
    private RelativeLayout curtunParentVideoy;
    private CommentExpandAdapter commentExpandAdapter;

    /**
     * Cycles the product overlay on the first visible page. It reads the product at the holder's
     * getPordictPosition and does nothing more once that index reaches the list size. A product
     * with status "1" is shown and a check is queued 4000 ms later. Any other product is passed to
     * the holder and the method recurses straight away, so it moves on only if the holder advances
     * its index.
     */
    private void showProductView() {
        if (linearLayoutManager != null) {
            final int posi = linearLayoutManager.findFirstVisibleItemPosition();
            VideoPlayViewHold viewholder = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(posi);

            if (viewholder != null) {
                VideoPlayDetailResponse vpr = (VideoPlayDetailResponse) videoPlayAdapter.get(posi);
                List<VideoPlayDetailResponse.ProductListBean> viewDatas = vpr.getProductList();
                if (viewDatas.size() > viewholder.getPordictPosition()) {
                    VideoPlayDetailResponse.ProductListBean viewData = viewDatas.get(viewholder.getPordictPosition());
                    if (viewData.getStatus().equals("1")) {
                        handlerProduct.postDelayed(timeHidewProductRun, 4000);
                        viewholder.showProductView(viewData);
                    } else {
                        viewholder.showProductView(viewData);
                        showProductView();
                    }
                }
            } else {
                // With no holder or no layout manager yet, the 4000 ms check is still queued so
                // the cycle can resume later.
                handlerProduct.postDelayed(timeHidewProductRun, 4000);
            }
        } else {
            handlerProduct.postDelayed(timeHidewProductRun, 4000);
        }
    }

    private void hideProductView() {
        if (linearLayoutManager != null) {
            final int posi = linearLayoutManager.findFirstVisibleItemPosition();
            VideoPlayViewHold viewholder = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(posi);
            if (viewholder != null) {
                viewholder.hideProductView();
            }
        }
    }

    /**
     * Shared by the show and hide runnables; each new page and onDestroy clear all of its pending
     * posts.
     */
    private WeakHandler handlerProduct = new WeakHandler();

    Runnable timeShowProductRun = new Runnable() {
        @Override
        public void run() {
            showProductView();
        }
    };
    /**
     * Runs 4000 ms after a product is shown. If the holder's index has reached the product count,
     * the overlay is hidden: with 2 products and index 2, 2 >= 2, so it hides. Otherwise the next
     * product is shown. If no holder is found, nothing is rescheduled and the cycle stops.
     */
    Runnable timeHidewProductRun = () -> {
        final int posi = linearLayoutManager.findFirstVisibleItemPosition();
        VideoPlayViewHold viewholder = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(posi);
        if (viewholder != null) {
            if (viewholder.getPordictPosition() >= ((VideoPlayDetailResponse) videoPlayAdapter.get(posi)).getProductList().size()) {
                hideProductView();
            } else {
                showProductView();
            }
        }
    };

    /**
     * Shown when the floating-window permission is missing. The negative listener goes straight to
     * product detail without a floating window. The positive listener asks for the permission
     * through RomUtils; 500 ms after its callback, it binds the service only if permission is now
     * granted and the player is not in state 0, 6 or 7, then opens product detail either way.
     */
    private void showFloatWindow(String productId) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setMaxHeight(Utils.dip2px(getActivity(), 160.0F));
        myAlertDialog.setTitle("开启悬浮窗");
        myAlertDialog.setContent("您的手机没有打开悬浮窗权限哦~打开该权限，然后就可以边看边逛街啦~");
        myAlertDialog.setLeftText("马上设置");
        myAlertDialog.setRightText("下次再说");
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before startActivity, so this screen's onPause keeps the
                // player instead of releasing it.
                toProductdetial = true;
                toHome = false;
                if (curtunVidoPlay != null) {
                    // Run before the product screen opens, in both the dialog paths and the direct
                    // path.
                    curtunVidoPlay.clearTextureSet();
                }
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", productId);
                intent.putExtra("tinwindowshow", true);
                startActivity(intent);
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RomUtils.applyPermission(getActivity(), () -> {
                    new Handler().postDelayed(() -> {
                        // The player state is read only after the permission check passes, because
                        // the && stops evaluation early.
                        if (RomUtils.checkFloatWindowPermission(getActivity())
                                && curtunVidoPlay.getVideoState() != 0
                                && curtunVidoPlay.getVideoState() != 7
                                && curtunVidoPlay.getVideoState() != 6) {
                            isShowFloatWindow = true;

                            Intent bindIntent = new Intent(getActivity(), WindowShowService.class);
                            // isBindService records whether bindService succeeded; MyFlotReceiver
                            // and unbindServer both check it.
                            isBindService = bindService(bindIntent, connect_video, Context.BIND_AUTO_CREATE);
                        }
                        toProductdetial = true;
                        toHome = false;
                        if (curtunVidoPlay != null) {
                            curtunVidoPlay.clearTextureSet();
                        }
                        Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                        intent.putExtra("propValId", productId);
                        intent.putExtra("tinwindowshow", true);
                        startActivity(intent);
                    }, 500);

                });
                myAlertDialog.dismiss();
            }
        });
    }

    /**
     * Handles BROAD_CAST_NAME. Types 0, 2 and 3 unbind and release the video; a missing "type"
     * extra reads as 0. Type 1 moves the player into the service's window once the service is
     * bound and connected; before that it is ignored.
     */
    public class MyFlotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BROAD_CAST_NAME.equals(intent.getAction())) {
                int type = intent.getIntExtra("type", 0);
                if (type == 0 || type == 2 || type == 3) {
                    unbindServer(true);
                } else if (type == 1 && isBindService && mService != null) {
                    View viewParent = mService.getParentView();
                    // The service's parent view becomes the new home of the playing video.
                    gotoScreenTiny((ViewGroup) viewParent);
                }
            }
        }
    }

    /**
     * Moves curtunVidoPlay out of its list container into the given floating-window parent.
     * cloneAJzvd is given the original container, and that container is pushed onto
     * Jzvd.CONTAINER_LIST; resertViholdVideo later pops it to put the player back. Nothing happens
     * when no product was tapped.
     */
    public void gotoScreenTiny(ViewGroup parentView) {
        if (curtunVidoPlay == null) {
            return;
        }

        // Only move the player into the floating window while it is actively in use
        if (curtunVidoPlay.state != 0 && curtunVidoPlay.state != 7 && curtunVidoPlay.state != 6) {
            curtunParentVideoy.removeView(curtunVidoPlay);

            curtunVidoPlay.cloneAJzvd(curtunParentVideoy);
            Jzvd.CONTAINER_LIST.add(curtunParentVideoy);

            parentView.addView(curtunVidoPlay);
            curtunVidoPlay.setScreenTiny();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to RomUtils, after the normal handling.
        RomUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, and then the screen
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * True from a successful bindService until unbindServer runs; unbindService is only called
     * while it is true.
     */
    boolean isBindService = false;

    /**
     * Does nothing unless bound. isKillVideo decides whether the player is released after being
     * put back: false when returning to this screen, true on destroy and on broadcast types 0, 2
     * and 3.
     */
    public void unbindServer(boolean isKillVideo) {
        if (isBindService) {
            unbindService(connect_video);
            isBindService = false;
            resertViholdVideo(isKillVideo);
        }
    }

    /**
     * On connection it keeps the service instance and shows its window. A disconnection is
     * ignored, so mService keeps the old instance.
     */
    ServiceConnection connect_video = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WindowShowService.MyVideoBind myVideoBind = (WindowShowService.MyVideoBind) service;
            mService = myVideoBind.getService();
            mService.showWindow();
        }
    };
    WindowShowService mService;

    /**
     * Puts the current player back after the floating window. It acts only if that player is a
     * VideoPlayJzvdStd; in states other than 0, 6 and 7, it empties the player's current parent
     * and re-adds the player full size to the last container on Jzvd.CONTAINER_LIST. It then
     * restores normal screen mode and pops that container. Past the first check it always posts
     * EVENT_PRODUCT_STARTVIDEO, whether or not the video was killed.
     */
    private void resertViholdVideo(boolean isKillVideo) {
        if (!(Jzvd.CURRENT_JZVD instanceof VideoPlayJzvdStd)) {
            return;
        }
        VideoPlayJzvdStd videoViewHold = (VideoPlayJzvdStd) Jzvd.CURRENT_JZVD;
        if (Jzvd.CURRENT_JZVD.state != 0 && Jzvd.CURRENT_JZVD.state != 7 && Jzvd.CURRENT_JZVD.state != 6) {
            ((ViewGroup) videoViewHold.getParent()).removeAllViews();
            if (JzvdStd.CONTAINER_LIST.size() != 0 && JzvdStd.CURRENT_JZVD != null) {
                ViewGroup vpTem = JzvdStd.CONTAINER_LIST.getLast();
                vpTem.removeView(curtunVidoPlay);
                vpTem.addView(videoViewHold, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoViewHold.setScreenNormal();
                JzvdStd.CONTAINER_LIST.pop();
            }

        }
        if (isKillVideo) {
            Jzvd.releaseAllVideos();
        }
        EventBusNormal eventBusNormal = new EventBusNormal();
        eventBusNormal.setType(EventBusNormal.EVENT_PRODUCT_STARTVIDEO);
        EventBus.getDefault().post(eventBusNormal);
    }


    /**
     * The head video's detail. It goes to position 0 only on page-0 loads and is not cleared when
     * a later detail request fails.
     */
    private VideoPlayDetailResponse detialCache;

    private void getVideoPlayDetail(String id) {
        // The progress dialog opened here is closed by the related-list callbacks, or by the
        // network-error branch when the detail fails.
        showProgress("正在加载...");
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoPlayDetailRequest request = new VideoPlayDetailRequest();
        request.setId(id);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().getVideoPlayDetail(request, new ResultResponseListener<VideoPlayDetailResponse>() {
            @Override
            public void success(VideoPlayDetailResponse data, String code, String desc, String url) {
                detialCache = data;
                getVideoTypeRelativeList();
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                // Connection-type failure codes show the retry view and stop. Any other failure
                // still loads the related list, which then has no fresh head video.
                if (code.equals(ResponseCodeManager.DEFAULT_NETWORK_NOTCONNECT) || code.equals(ResponseCodeManager.DEFAULT_UNKNOWHOST) || code.equals(ResponseCodeManager.DEFAULT_SOCKETTIMEOUT) || code.equals(ResponseCodeManager.DEFAULT_CONNECTEX) || code.equals(ResponseCodeManager.DEFAULT_UNKNOW)) {
                    closeProgress();
                    showNetworkError();
                } else {
                    hideNetworkError();
                    getVideoTypeRelativeList();
                }
            }
        }));
    }

    /**
     * Inflates the error layout once, sizes its root to the current size of the content frame, and
     * wires the retry button to refetch the starting video's detail.
     */
    private void showNetworkError() {
        if (networkError != null) {
            networkError.setVisibility(View.VISIBLE);
        } else {
            networkError = netErrorViewstub.inflate();
            RelativeLayout mRoot = networkError.findViewById(R.id.mRoot);
            ImageView img194 = networkError.findViewById(R.id.imageView50);
            TextView textView191 = networkError.findViewById(R.id.textView191);
            TextView txtGoshopping = networkError.findViewById(R.id.txtGoshopping);
            txtGoshopping.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRoot.getLayoutParams();
            if (null == layoutParams) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            FrameLayout layout = getActivity().findViewById(android.R.id.content);
            // Uses the content frame's size at the moment of first inflation; later calls only
            // make the view visible again.
            layoutParams.height = layout.getHeight();
            layoutParams.width = layout.getWidth();
            mRoot.setLayoutParams(layoutParams);

            img194.setImageResource(R.drawable.icon_empty_proudct);
            textView191.setText("视频加载失败，请稍后重试");
            txtGoshopping.setText("重试");

            txtGoshopping.setOnClickListener(view -> {
                getVideoPlayDetail(getIntent().getStringExtra(VIDEO_ID));
                hideNetworkError();
            });
        }
    }

    private void hideNetworkError() {
        if (networkError != null)
            networkError.setVisibility(View.GONE);
    }

    /**
     * Asks for a page of related videos. The ids already received are joined with commas and empty
     * ids are skipped: ["a", "", "b"] becomes "a,b". On a page-0 refresh, the previous ids are
     * still sent, because videoIdList is cleared only once the response arrives.
     */
    private void getVideoTypeRelativeList() {
        String id = getIntent().getStringExtra(VIDEO_ID);
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String idQuery = "";
        for (String id1 : videoIdList) {
            if (!TextUtils.isEmpty(id1)) {
                if (TextUtils.isEmpty(idQuery)) {
                    idQuery = id1;
                } else {
                    idQuery += "," + id1;
                }
            }
        }
        VideoTypeRelativeListRequest request = new VideoTypeRelativeListRequest();
        request.setMemberId(memberId);
        request.setCurrentPage(String.valueOf(curturnPage));
        request.setVideoId(id);
        request.setVideoIds(idQuery);
        addSubscription(new InterfaceManager().getVideoTypeRelativeList(request, new ResultResponseListener<List<VideoPlayDetailResponse>>() {
            @Override
            public void success(List<VideoPlayDetailResponse> data, String code, String desc, String url) {
                closeProgress();
                // The server reports its page size in the response code string, which is parsed as
                // an int.
                pageSize = Integer.valueOf(code);
                dataSize = data.size();
                // On page 0, old items and ids are dropped before the new ones are added, so a
                // refresh replaces the feed.
                if (curturnPage == 0) {
                    videoPlayAdapter.clear();
                    videoIdList.clear();
                }
                for (VideoPlayDetailResponse vpr : data) {
                    videoIdList.add(vpr.getId());
                }
                // The head video is added before the related items, which is why adapter position
                // 0 is the starting video.
                if (detialCache != null && curturnPage == 0) {
                    videoPlayAdapter.add(detialCache);
                }
                videoPlayAdapter.addAll(data);
                mRecyclerView.refreshCompleted();
                // Marks the list fully loaded when the page came back short, matching the early
                // return in onLoadMoreBegin.
                mRecyclerView.setLoadAll(pageSize > dataSize);

                if(curturnPage==0){
                    videoPageViewDetailBeans.clear();
                }
                PageViewBean pageViewBean =StatisticalDataAPI.sharedInstance().getPVforPvKey(VideoPlayActivity.this.hashCode());
                // The head video is reported right away and its slot is filled with null, so
                // findSnapView won't report it again. Positions are the list size before each add:
                // with 5 related items on page 0, the head gets "0" and the others "1" to "5", and
                // page 1 continues from "6".
                if(null!=pageViewBean&&detialCache!=null&&curturnPage==0){
                    PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            pageViewBean.getPv_id(), "8", detialCache.getId(), videoPageViewDetailBeans.size() + "", UserSpreManager.getInstance().getDeviceId(),detialCache);
                    StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                    videoPageViewDetailBeans.add(null);
                }

                // Records for related items are only stored here; each one is sent the first time
                // its page is settled on.
                if(null!=pageViewBean){
                    for (int i = 0; i < data.size(); i++)
                    {
                        VideoPlayDetailResponse vpr =  data.get(i);
                        PageViewDetailBean pageViewDetailBean= PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                pageViewBean.getPv_id(), "8", vpr.getId(), videoPageViewDetailBeans.size() + "", UserSpreManager.getInstance().getDeviceId(),vpr);
                        videoPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }

            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                closeProgress();
                // On failure the head video is still shown, but only for page 0 with an empty
                // adapter, so an earlier feed is not duplicated.
                boolean addCache = detialCache != null && curturnPage == 0 && videoPlayAdapter.size() == 0;
                if (addCache) {
                    videoPlayAdapter.add(detialCache);
                }
                mRecyclerView.refreshCompleted();

                PageViewBean pageViewBean =StatisticalDataAPI.sharedInstance().getPVforPvKey(VideoPlayActivity.this.hashCode());
                if(null!=pageViewBean&&addCache){
                    PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            pageViewBean.getPv_id(), "8", detialCache.getId(), videoPageViewDetailBeans.size() + "", UserSpreManager.getInstance().getDeviceId(),detialCache);
                    StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                    videoPageViewDetailBeans.add(null);
                }
                // Steps back the page that failed, so the next load-more asks for it again.
                if (curturnPage > 0) {
                    curturnPage--;
                }
            }
        }));
    }

    /**
     * Most handlers first check the cached login: an empty member id or user type "3" or "4" opens
     * the login screen with resultLogin set, and the action is dropped. The merchant-home and
     * QR-code handlers skip this check.
     */
    VideoplayClickListener videoplayClickListener = new VideoplayClickListener() {
        @Override
        public void cloceActivity() {
            finish();
        }

        @Override
        public void productClickListener(VideoPlayJzvdStd player, RelativeLayout parentLayout, String productId) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            // Stored for gotoScreenTiny and onResume before the permission branch, so the dialog
            // path sees the same player.
            curtunVidoPlay = player;
            curtunParentVideoy = parentLayout;
            if (!RomUtils.checkFloatWindowPermission(getActivity())) {
                showFloatWindow(productId);
            } else {
                // The floating window is bound only while the video is not in state 0, 6 or 7;
                // product detail opens either way.
                if (curtunVidoPlay.getVideoState() != 0
                        && curtunVidoPlay.getVideoState() != 7
                        && curtunVidoPlay.getVideoState() != 6) {

                    isShowFloatWindow = true;
                    Intent bindIntent = new Intent(getActivity(), WindowShowService.class);
                    isBindService = bindService(bindIntent, connect_video, Context.BIND_AUTO_CREATE);
                }
                player.clearTextureSet();
                toProductdetial = true;
                toHome = false;
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", productId);
                intent.putExtra("tinwindowshow", true);
                startActivity(intent);
            }
        }

        @Override
        public void tipoffClickListener(String id) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(getActivity(), VideoComplainActivity_.class);
            intent.putExtra(VIDEO_ID, id);
            startActivity(intent);
        }

        @Override
        public void collectClickListener(VideoPlayDetailResponse item, String id, String type, int position) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            videoCollect(item, id, type, position);
        }

        @Override
        public void shareVideoClickListener(String id) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            videoShareInfo(id);
        }

        @Override
        public void commentClickListener(String id) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            commentClick(id);
        }

        @Override
        public void pointZanClickListener(VideoPlayDetailResponse item, String id, String type, int position) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            likeVideo(item, id, type, position);
        }

        @Override
        public void attationClickListener(VideoPlayDetailResponse item, String id, String type, String mchtId, int position) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            attentionMcht(item, id, type, mchtId, position);
        }

        @Override
        public void mechatHomeClickListener(String mchtId) {
            // toHome stays true here, so onPause releases every player when the merchant screen
            // opens.
            toProductdetial = false;
            Intent intent = new Intent(getActivity(), MechatActivity_.class);
            intent.putExtra("mchtId", mchtId);
            startActivity(intent);
        }

        @Override
        public void showQrcodeDialog(String id, VideoShareInfoResponse videoShareInfo) {
            VideoPlayQrcodeShareDialog videoPlayQrcodeShareDialog=new VideoPlayQrcodeShareDialog(getActivity(),id);
            videoPlayQrcodeShareDialog.show();
            videoPlayQrcodeShareDialog.setShareData(videoShareInfo);
        }

        @Override
        public void showProductDialog(VideoPlayJzvdStd player, RelativeLayout parentLayout, VideoPlayDetailResponse vpr) {
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String user_type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                toProductdetial = false;
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            // Without products, a single placeholder string item is shown, and item clicks on it
            // are ignored by the instanceof check.
            VideoProductAdapter videoProductAdapter = new VideoProductAdapter();

            if (vpr.getProductList().size() > 0) {
                videoProductAdapter.addAll(vpr.getProductList());
            } else {
                videoProductAdapter.add("空页面");
            }

            RecycleViewVideoplayDialog recycleViewVideoplayDialog = new RecycleViewVideoplayDialog(getActivity(), videoProductAdapter);
            recycleViewVideoplayDialog.show();
            // A chosen product follows the same path as productClickListener, with the player and
            // container of the page that opened the dialog.
            videoProductAdapter.setItemClickListener((view, item, position) -> {
                recycleViewVideoplayDialog.dismiss();
                if (item instanceof VideoPlayDetailResponse.ProductListBean) {
                    if (TextUtils.isEmpty(memberId) || "4".equals(user_type) || "3".equals(user_type)) {
                        toProductdetial = false;
                        Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                        return;
                    }
                    VideoPlayDetailResponse.ProductListBean productListBean = (VideoPlayDetailResponse.ProductListBean) item;
                    String productId = productListBean.getProductId();
                    curtunVidoPlay = player;
                    curtunParentVideoy = parentLayout;
                    if (!RomUtils.checkFloatWindowPermission(getActivity())) {
                        showFloatWindow(productId);
                    } else {
                        if (curtunVidoPlay.getVideoState() != 0
                                && curtunVidoPlay.getVideoState() != 7
                                && curtunVidoPlay.getVideoState() != 6) {

                            isShowFloatWindow = true;
                            Intent bindIntent = new Intent(getActivity(), WindowShowService.class);
                            isBindService = bindService(bindIntent, connect_video, Context.BIND_AUTO_CREATE);
                        }
                        toProductdetial = true;
                        toHome = false;
                        player.clearTextureSet();

                        Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                        intent.putExtra("propValId", productId);
                        intent.putExtra("tinwindowshow", true);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void checkStatusFirst(String id) {
            LogUtil.E("videoId",id);
            checkStatus(id);
        }
    };

    /**
     * Sends a follow or unfollow for the merchant. On success, the item's attention flag is
     * flipped locally instead of read from the response. The visible holder is redrawn; an
     * off-screen item shows the new flag when it is bound again.
     */
    private void attentionMcht(VideoPlayDetailResponse item, String videoId, String type, String mchtId, int position) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AttentionMchtRequest request = new AttentionMchtRequest();
        request.setMchtId(mchtId);
        request.setMemberId(memberId);
        request.setType(type);
        request.setVideoId(videoId);
        new InterfaceManager().attentionMcht(request, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String code, String desc, String url) {
                refreshAttation = true;
                closeProgress();
                item.setAttention(!item.isAttention());
                VideoPlayViewHold videoPlayViewHold = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(position);
                if (videoPlayViewHold != null) {
                    videoPlayViewHold.replaceAttaction(item);
                }
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                closeProgress();
                if (network) {
                    showToast(desc);
                }
            }
        });
    }

    /**
     * Toggles the like locally and takes the like count and its display text from the response
     * before redrawing the holder.
     */
    private void likeVideo(VideoPlayDetailResponse item, String videoId, String type, int position) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AttentionMchtRequest request = new AttentionMchtRequest();
        request.setMemberId(memberId);
        request.setType(type);
        request.setVideoId(videoId);
        new InterfaceManager().likeVideo(request, new ResultResponseListener<VideoAttaLikeResponse>() {
            @Override
            public void success(VideoAttaLikeResponse data, String code, String desc, String url) {
                closeProgress();
                item.setLike(!item.isLike());
                item.setLikeCount(data.getLikeCountNomal());
                item.setLikeCountDisplayName(data.getLikeCountDisplayName());
                VideoPlayViewHold videoPlayViewHold = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(position);
                if (videoPlayViewHold != null) {
                    videoPlayViewHold.replaceLike(item);
                    videoPlayViewHold.replaceLikeView(data);
                }
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                closeProgress();
                if (network) {
                    showToast(desc);
                }
            }
        });
    }

    /**
     * Flips the collect flag on success; the response body is not used.
     */
    private void videoCollect(VideoPlayDetailResponse item, String videoId, String type, int position) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AttentionMchtRequest request = new AttentionMchtRequest();
        request.setMemberId(memberId);
        request.setType(type);
        request.setVideoId(videoId);
        new InterfaceManager().videoCollect(request, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String code, String desc, String url) {
                closeProgress();
                item.setCollect(!item.isCollect());
                VideoPlayViewHold videoPlayViewHold = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(position);
                if (videoPlayViewHold != null) {
                    videoPlayViewHold.replaceCollectView(item);
                }
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                closeProgress();
                if (network) {
                    showToast(desc);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the comment panel open, back only closes the panel; the player's back handling in
        // onBackPressed runs otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewComment.getVisibility() == View.VISIBLE) {
            hideCommentContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the server answers false, the video is looked up in the adapter. If it is the only
     * item, the screen closes. Otherwise it is removed only if it is the page on screen
     * (preTargetPos); an off-screen match is left alone. For example, with 3 items, a blocked
     * video at 1 and preTargetPos 1, jumptoNext(1) runs.
     */
    private void checkStatus(String videId) {
        VideoIdRequest request = new VideoIdRequest();
        request.setId(videId);

        new InterfaceManager().checkStatus(request, new ResultResponseListener<Boolean>() {
            @Override
            public void success(Boolean data, String code, String desc, String url) {
                if (!data) {
                    for (int i = 0; i < videoPlayAdapter.size(); i++) {
                        VideoPlayDetailResponse mData = (VideoPlayDetailResponse) videoPlayAdapter.get(i);
                        if (!TextUtils.isEmpty(mData.getId()) && !TextUtils.isEmpty(videId)) {
                            if (mData.getId().equals(videId)) {

                                if (videoPlayAdapter.size() == 1) {
                                    finish();
                                    return;
                                }
                                if (i == videoPlayAdapter.size() - 1) {

                                    if (preTargetPos == i) {
                                        jumptoNext(i);
                                    }
                                    return;
                                }
                                if (preTargetPos == i) {
                                    jumptoNext(i);
                                }
                                return;
                            }
                        } else {
                            // An item with an empty id, or an empty id passed in, is removed when
                            // it is the page on screen, and the loop keeps going.
                            if (preTargetPos == i) {
                                jumptoNext(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                if (network) {
                    showToast(desc);
                }
            }
        });
    }

    /**
     * Removes the item together with its page-view slot so the two lists stay aligned. The release
     * clears Jzvd.CURRENT_JZVD, so the next findSnapView takes its no-player branch and starts
     * whichever page is settled.
     */
    private void jumptoNext(int position) {
        Jzvd.releaseAllVideos();
        videoPlayAdapter.remove(position);
        if (position < videoPageViewDetailBeans.size()) {
            videoPageViewDetailBeans.remove(position);
        }
    }

    private void commentClick(String id) {
        // A different video resets the drafts, the page and the list, and shows the spinner until
        // page 0 arrives. The same video just reopens the panel with its loaded comments and
        // draft.
        if (!id.equals(commentClickVideoId)) {
            etCommentContent.setText("");
            etCommentContentInput.setText("");
            commentCurturnPage = 0;
            commentExpandAdapter.clearVideoCommentListData();
            showCommentContent();
            pbComment.setVisibility(View.VISIBLE);
            getVideoPlayCommentListByVideoId(id);
        } else {
            showCommentContent();
        }
    }


    private void showCommentContent() {
        viewComment.setVisibility(View.VISIBLE);
        commentShape.setVisibility(View.VISIBLE);
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_in);
        viewComment.startAnimation(animIn);
    }

    private void hideCommentContent() {
        Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_out);
        viewComment.startAnimation(translateAnimation);
        viewComment.setVisibility(View.GONE);
        commentShape.setVisibility(View.GONE);
    }

    /**
     * When the keyboard opens, the input overlay is raised by the keyboard height through its
     * bottom margin and takes focus. When it closes, the overlay and shade are hidden and the
     * field gives up focus; the margin is left as set.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llBottomCommentiInput.getLayoutParams();
                linearParams.bottomMargin = height;
                llBottomCommentiInput.setLayoutParams(linearParams);
                commentInputShape.setVisibility(View.VISIBLE);
                viewCommentInput.setVisibility(View.VISIBLE);
                etCommentContentInput.setFocusable(true);
                etCommentContentInput.setFocusableInTouchMode(true);
                etCommentContentInput.setCursorVisible(true);
                etCommentContentInput.requestFocus();

            }

            @Override
            public void keyBoardHide(int height) {
                commentInputShape.setVisibility(View.GONE);
                viewCommentInput.setVisibility(View.GONE);
                etCommentContentInput.setFocusable(false);
                etCommentContentInput.setFocusableInTouchMode(false);
                etCommentContentInput.setCursorVisible(false);
            }
        });
    }

    private void getVideoPlayCommentListByVideoId(String id) {
        // The video id is stored before the request, so the scroll handler's next page targets the
        // same video.
        commentClickVideoId = id;
        loadCommentFinish = false;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoCommentListRequest request = new VideoCommentListRequest();
        request.setCurrentPage(String.valueOf(commentCurturnPage));
        request.setVideoId(id);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().getVideoCommentList(request, new ResultResponseListener<List<VideoCommentModel>>() {
            @Override
            public void success(List<VideoCommentModel> data, String code, String desc, String url) {
                // Page 0 replaces the list; later pages are added to it.
                if (commentCurturnPage == 0) {
                    commentExpandAdapter.clearVideoCommentListData();
                }
                pbComment.setVisibility(View.GONE);
                commentExpandAdapter.addVideoCommentListData(data);
                loadCommentFinish = true;
                // The empty view appears only when page 0 has no comments; an empty later page
                // keeps the existing list visible.
                if (commentExpandAdapter.getGroupCount() == 0 && commentCurturnPage == 0) {
                    llCommentEmpty.setVisibility(View.VISIBLE);
                } else {
                    llCommentEmpty.setVisibility(View.GONE);
                }

                // Exactly 10 entries is taken as a full page. 10 allows the next scroll load,
                // while any other count, such as 3, ends paging.
                if (data.size() == 10) {
                    isCommentCanLoad = true;
                } else {
                    isCommentCanLoad = false;
                }

                // Every group is expanded after each load, since group clicks are consumed and
                // can't expand them.
                for (int i = 0; i < commentExpandAdapter.getGroupCount(); i++) {
                    clvComment.expandGroup(i);
                }

            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                loadCommentFinish = true;
                pbComment.setVisibility(View.GONE);
                if (commentExpandAdapter.getGroupCount() == 0 && commentCurturnPage == 0) {
                    llCommentEmpty.setVisibility(View.VISIBLE);
                } else {
                    llCommentEmpty.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * type is "1" to like and "2" to unlike, as passed by the adapter callbacks. On success, the
     * model's flag and counts are updated and the group is collapsed and expanded again to redraw
     * it. Failures change nothing and show nothing.
     */
    private void videoCommentLike(VideoCommentModel videoCommentModel, String type, int position) {

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoCommentLikeRequest request = new VideoCommentLikeRequest();
        request.setCommentId(videoCommentModel.getId());
        request.setType(type);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().videoCommentLike(request, new ResultResponseListener<VideoCommentLikeModel>() {
            @Override
            public void success(VideoCommentLikeModel data, String code, String desc, String url) {

                if ("1".equals(type)) {
                    ToastUtil.showToast("点赞成功");
                    videoCommentModel.setLiked(true);
                } else {
                    ToastUtil.showToast("取消点赞");
                    videoCommentModel.setLiked(false);
                }
                videoCommentModel.setLikeCount(data.getLikeCount());
                videoCommentModel.setLikeCountDisplayName(data.getLikeCountDisplayName());
                // Collapsing then expanding the same group makes the list redraw that comment with
                // its new values.
                clvComment.collapseGroup(position);
                clvComment.expandGroup(position);
            }

            @Override
            public void fialed(String code, String desc, boolean network) {

            }
        }));
    }

    /**
     * Both fields are cleared as soon as the request is sent; a failure puts the text back so the
     * draft is kept. On success the new comment goes to the top, and the comment count is written
     * to the first visible video in the feed.
     */
    private void videoComment(String videoId, String content) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoCommentRequest request = new VideoCommentRequest();
        request.setVideoId(videoId);
        request.setContent(content);
        request.setMemberId(memberId);
        addSubscription(new InterfaceManager().videoComment(request, new ResultResponseListener<VideoCommentModel>() {
            @Override
            public void success(VideoCommentModel data, String code, String desc, String url) {
                ToastUtil.showToast("评论成功");
                etCommentContent.setText("");
                etCommentContentInput.setText("");
                if (data != null) {
                    commentExpandAdapter.addTheCommentData(data);
                    clvComment.setSelection(0);
                    llCommentEmpty.setVisibility(View.GONE);
                    int posi = linearLayoutManager.findFirstVisibleItemPosition();
                    VideoPlayViewHold viewHold = (VideoPlayViewHold) linearLayoutManager.findViewByPosition(posi);
                    // The count is applied to the video on screen; if its holder isn't found, the
                    // adapter rebinds that position instead.
                    VideoPlayDetailResponse item = (VideoPlayDetailResponse) videoPlayAdapter.get(posi);
                    item.setCommentCount(data.getCommentCount());
                    item.setCommentCountDisplayName(data.getCommentCountDisplayName());
                    if (viewHold != null) {
                        viewHold.replaceComment(item);
                    } else {
                        videoPlayAdapter.notifyItemChanged(posi);
                    }
                }
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                etCommentContentInput.setText(content);
                etCommentContent.setText(content);
                if (network) {
                    showToast(desc);
                }
            }
        }));
        etCommentContent.setText("");
        etCommentContentInput.setText("");
    }

    /**
     * Fetches the share data for the video, then hands it to showShare; a network failure only
     * shows a toast.
     */
    private void videoShareInfo(String videoId) {
        showProgress();
        IdRequest request = new IdRequest();
        request.setId(videoId);
        new InterfaceManager().videoShareInfo(request, new ResultResponseListener<VideoShareInfoResponse>() {
            @Override
            public void success(VideoShareInfoResponse data, String code, String desc, String url) {
                closeProgress();
                showShare(data);
            }

            @Override
            public void fialed(String code, String desc, boolean network) {
                closeProgress();
                if (network) {
                    showToast(desc);
                }
            }
        });
    }

    private void showShare(VideoShareInfoResponse data) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Sharing goes ahead only when both storage permissions are granted; otherwise the method
        // returns and no dialog appears.
        boolean rountIn = PermissionUtili.checkPermission(getActivity(), permissions, "需要设置手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限。");
        if (!rountIn) {
            return;
        }
        // The share dialog is created once and reused; fresh data is set after each show.
        if (videoPlayShareDialog == null) {
            videoPlayShareDialog = new VideoPlayShareDialog(getActivity(), videoplayClickListener);
        }
        videoPlayShareDialog.show();
        videoPlayShareDialog.setShareData(data);
    }


}
