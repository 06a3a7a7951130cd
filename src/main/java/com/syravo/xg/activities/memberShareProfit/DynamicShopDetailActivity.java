/*
 * Shows one shared dynamic, either a shop's or a friend's, in a two-column pull-to-zoom list whose
 * header image is the dynamic's cover. The type extra in the launching intent decides which.
 * initView reads the intent and fires one of two requests. Each success handler rebuilds the
 * shared objects list in a fixed order (title model, products, shop or friend card, related
 * dynamics) and hands it to the adapter. Adapter clicks come back through one listener that
 * navigates, forwards the dynamic, or toggles shop collection or friend attention, updating the
 * card model and the status fields. On destroy the final collect or attention status is posted on
 * EventBus, and two subscriber methods apply matching events for the same shop or friend to this
 * page.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.DynamicShopAdapter;
import com.syravo.xg.interfaces.DyanmicShopAdapterListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.GlideImageListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.DynamicFriendViewHoldModel;
import com.syravo.xg.models.DynamicShopViewHoldModel;
import com.syravo.xg.models.DynamicShopViewTitleModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AddMemberDynamicForwardRequest;
import com.syravo.xg.network.models.requests.AddRemindSaleRes;
import com.syravo.xg.network.models.requests.DelRemindSaleRequest;
import com.syravo.xg.network.models.requests.GetMchtShopDynamicRequest;
import com.syravo.xg.network.models.requests.GetMemberDynamicRequest;
import com.syravo.xg.network.models.requests.UpdateMemberAttentionRequest;
import com.syravo.xg.network.models.responses.AddMemberDynamicForwardResponse;
import com.syravo.xg.network.models.responses.GetDynamicProduct;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicResponse;
import com.syravo.xg.network.models.responses.MchtMemberDynamicList;
import com.syravo.xg.network.models.responses.MchtShopDynamicList;
import com.syravo.xg.network.models.responses.UpdateMemberAttentionResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.pullToZoomRecyclerView.PullToZoomRecyclerViewEx;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 店铺/好友动态详情页面
 */
@EActivity(R.layout.activity_dynamic_detail_shop)
public class DynamicShopDetailActivity extends BaseActivity implements ScreenTracker {
    public static final String DYNAMIC_SHOP_ID = "dynamic_shop_id"; //店铺分享动态id
    public static final String DYNAMIC_FRIEND_ID = "dynamic_friend_id"; //好友分享动态id
    /**
     * DYNAMIC_TYPE carries DYNAMIC_SHOP or DYNAMIC_Friend. Any other value, including a missing
     * extra, leaves the page titled as a shop dynamic and starts no request at all.
     */
    public static final String DYNAMIC_TYPE = "dynamic_type";
    public static final String DYNAMIC_SHOP = "1"; //店铺
    public static final String DYNAMIC_Friend = "2"; //好友
    /**
     * Rows handed to the adapter. Each successful load clears and refills them in the order title,
     * products, card, related items, so adapter positions follow that order.
     */
    List<Object> objects = new ArrayList<>();
    /**
     * isCollect mirrors the collect state shown on the shop card. collectTarget holds the state a
     * pending add or delete request asked for, so the shared success listener can apply it.
     */
    boolean isCollect = false; //收藏状态
    private boolean collectTarget = false; //请求的收藏状态
    String isNotice = ""; //是否关注 0:未关注 1:已关注
    String type = ""; //动态样式 1:店铺动态 2:好友动态
    /**
     * Neither id is null after initView. A friend load later overwrites dynamicShopId with the
     * shop dynamic id from its response, and the forward request sends that value.
     */
    private String dynamicFriendId;
    private String dynamicShopId;
    @ViewById(R.id.fl_top_nvar)
    NavBar2 mNavbar;
    @ViewById(R.id.listview)
    PullToZoomRecyclerViewEx listView;
    DynamicShopAdapter mAdapter;
    DynamicShopViewHoldModel dynamicShopViewHoldModel;
    DynamicFriendViewHoldModel dynamicFriendViewHoldModel;
    /**
     * Image view inside the zoom header that receives the cover picture. glideImageListener sizes
     * the header after it loads.
     */
    public ImageView zoomView;
    /**
     * The last successful responses are kept here for each page type.
     */
    GetMemberDynamicResponse requestMember;
    GetMchtShopDynamicResponse responseShop;
    /**
     * friendID and shopID are compared with incoming EventBus messages and posted from onDestroy.
     * They stay empty until the matching load succeeds.
     */
    private String friendID = "";
    private String shopID = "";
    /**
     * noticeStatus and collectStatus hold "1" or "0" strings and are posted on destroy. They are
     * null until a load or toggle sets them.
     */
    String noticeStatus;
    String collectStatus;

    /**
     * ScreenTracker identity comes from the cached login response and the stored device id.
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * Reads the intent, styles the status bar and nav bar, and builds the list before loading. It
     * uses the injected mNavbar and listView, so those must be bound first. Null or empty id
     * extras become "", so the requests never carry null ids.
     */
    public void initView() {
        type = getIntent().getStringExtra(DYNAMIC_TYPE);
        dynamicFriendId = getIntent().getStringExtra(DYNAMIC_FRIEND_ID);
        dynamicShopId = getIntent().getStringExtra(DYNAMIC_SHOP_ID);
        if (TextUtils.isEmpty(dynamicFriendId)) {
            dynamicFriendId = "";
        }
        if (TextUtils.isEmpty(dynamicShopId)) {
            dynamicShopId = "";
        }
        // Above KitKat the translucent flag is cleared and content is laid out under the status
        // bar. setStatusBarColor only exists from Lollipop, so the transparent colour is applied
        // only there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//需要关闭半透明效果
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }

        StatusBarUtil.setStatusTextColor(true, this, true);
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        // The title here depends only on the type. A friend load can replace it once the response
        // says whose dynamic it is.
        if ((DYNAMIC_Friend).equals(type)) {
            mNavbar.setMiddleTitle("好友动态");
        } else {
            mNavbar.setMiddleTitle("店铺动态");
        }
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        // The adapter gets the same type string, so it knows which card layout the list holds.
        mAdapter = new DynamicShopAdapter(this, adapterListener, type);
        // Two-span vertical grid. The lookup gives view type 4 one span and every other type both
        // spans. For example, three type-4 rows fill one full row and half of the next, while the
        // card and related rows each take a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // 商品条目占一列，其余占满两列
                if (viewType == 4) {
                    return 1;
                }
                return 2;
            }
        });
        listView.setAdapterAndLayoutManager(mAdapter, gridLayoutManager);
        ((SimpleItemAnimator) listView.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);

        // for notifyItemChange reusing ViewHolder
        listView.getRecycleView().setItemAnimator(null);

        // The decoration halves this pixel size for the side gaps and uses the full size below
        // product rows.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        listView.getRecycleView().addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        zoomView = (ImageView) listView.getZoomView().findViewById(R.id.imageView);
        int screenWidth = Tool.getScreenWidth(this);
        // The header starts at screen width by 100 px and is hidden (setHideHeader(true)).
        // finishGlideLoad later swaps in the loaded image's size and shows it.
        AbsListView.LayoutParams localObject = new AbsListView.LayoutParams(screenWidth, 100);
        listView.setHeaderLayoutParams(localObject);

        listView.setZoomEnabled(true);
        listView.setHideHeader(true);
        listView.setParallax(true);
        // Exactly one request is made for the two known types, and none for any other value.
        if (DYNAMIC_SHOP.equals(type)) {
            getShopDynamic();
        } else if (DYNAMIC_Friend.equals(type)) {
            getMemberDynamic();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Loads a member dynamic for the logged-in member id and dynamicFriendId. Progress shown here
     * is closed in both callbacks. On failure the list and fields keep whatever they held before.
     */
    public void getMemberDynamic() {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetMemberDynamicRequest request = new GetMemberDynamicRequest();
        request.setMemberId(memberId);
        request.setMemberDynamicId(dynamicFriendId);
        addSubscription(new InterfaceManager().getMemberDynamic(request, new ResultResponseListener<GetMemberDynamicResponse>() {
                    @Override
                    public void success(GetMemberDynamicResponse response, String code, String message, String extra) {
                        closeProgress();
                        // Clearing both the local list and the adapter first keeps a repeated
                        // success from duplicating rows.
                        objects.clear();
                        mAdapter.clear();
                        // An attentionButton of "0" switches the title to the own-dynamic text. An
                        // empty value or any other value keeps the friend title.
                        if (!TextUtils.isEmpty(response.getAttentionButton()) && "0".equals(response.getAttentionButton())) {
                            mNavbar.setMiddleTitle("我的动态");
                        } else {
                            mNavbar.setMiddleTitle("好友动态");
                        }
                        requestMember = response;
                        // dynamicShopId now points at the shop dynamic this member dynamic refers
                        // to, and addMemberDynamicForward sends it.
                        dynamicShopId = response.getMchtShopDynamicId();
                            /*
                    动态信息
                     */
                        DynamicShopViewTitleModel dynamicShopViewTitleModel = new DynamicShopViewTitleModel();
                        // For a member dynamic, the title row shows the member's pic and nick as
                        // logo and name, alongside the shop name.
                        dynamicShopViewTitleModel.setContent(response.getContent());
                        dynamicShopViewTitleModel.setLogo(response.getPic());
                        dynamicShopViewTitleModel.setMchtId(response.getMchtId());
                        dynamicShopViewTitleModel.setName(response.getNick());
                        dynamicShopViewTitleModel.setShopName(response.getShopName());
                        dynamicShopViewTitleModel.setReadCount(response.getReadCount());
                        objects.add(dynamicShopViewTitleModel);
                        /*
                     商品信息
                     */
                        if (response.getProductList() != null && response.getProductList().size() > 0) {
                            objects.addAll(response.getProductList());
                        }
                        /*
                    好友
                     */
                        dynamicFriendViewHoldModel = new DynamicFriendViewHoldModel();
                        dynamicFriendViewHoldModel.setIsNotice(response.getAttentionStatus());
                        dynamicFriendViewHoldModel.setFriendId(response.getFriendMemberId());
                        dynamicFriendViewHoldModel.setPicture(response.getPic());
                        dynamicFriendViewHoldModel.setAttentionButton(response.getAttentionButton());
                        dynamicFriendViewHoldModel.setName(response.getNick());
                        // friendID and noticeStatus are recorded for event matching in
                        // refreshFriendNotice and for the post in onDestroy.
                        friendID = response.getFriendMemberId();
                        noticeStatus = response.getAttentionStatus();
                        // The card shows the related-recommendation section only when related
                        // items exist. The same check below is what appends them.
                        if (response.getMemberDynamicList() != null && response.getMemberDynamicList().size() > 0) {
                            dynamicFriendViewHoldModel.setShowRelationCommendation(true);
                        }
                        isNotice = response.getAttentionStatus();
                        objects.add(dynamicFriendViewHoldModel);
                           /*
                    相关推荐
                     */
                        if (response.getMemberDynamicList() != null && response.getMemberDynamicList().size() > 0) {
                            objects.addAll(response.getMemberDynamicList());
                        }

                        // The list is handed over before the cover request starts. When the image
                        // finishes, glideImageListener resizes and reveals the header.
                        mAdapter.setData(objects);
                        ImageLoader.loadImageAutoFixedScreenWidthForDynamicDetail(response.getTopCover(), zoomView, glideImageListener);
                    }

                    @Override
                    public void fialed(String message, String deatil, boolean isUserMessage) {
                        // Failure only closes the progress indicator, so the earlier rows, title
                        // and status fields remain.
                        closeProgress();
                    }
                })
        );

    }

    /**
     * Same flow as getMemberDynamic, but keyed by dynamicShopId and building a shop card instead
     * of a friend card.
     */
    public void getShopDynamic() {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetMchtShopDynamicRequest request = new GetMchtShopDynamicRequest();
        request.setMemberId(memberId);
        request.setMchtShopDynamicId(dynamicShopId);
        addSubscription(new InterfaceManager().getMchtShopDynamic(request, new ResultResponseListener<GetMchtShopDynamicResponse>() {
                    @Override
                    public void success(GetMchtShopDynamicResponse response, String code, String message, String extra) {
                        closeProgress();
                        responseShop = response;
                        objects.clear();
                        mAdapter.clear();
                        /*
                    动态信息
                     */
                        DynamicShopViewTitleModel dynamicShopViewTitleModel = new DynamicShopViewTitleModel();
                        dynamicShopViewTitleModel.setContent(response.getContent());
                        // The shop logo serves as both the title logo here and the card picture
                        // below.
                        dynamicShopViewTitleModel.setLogo(response.getShopLogo());
                        dynamicShopViewTitleModel.setMchtId(response.getMchtId());
                        dynamicShopViewTitleModel.setShopName(response.getShopName());
                        dynamicShopViewTitleModel.setReadCount(response.getReadCount());
                        objects.add(dynamicShopViewTitleModel);
                    /*
                    商品信息
                     */
                        if (response.getProductList() != null && response.getProductList().size() > 0) {
                            objects.addAll(response.getProductList());
                        }
                        /*
                    店铺名信息
                     */
                        dynamicShopViewHoldModel = new DynamicShopViewHoldModel();
                        // The response's collect flag drives the card model, collectStatus ("1" or
                        // "0") and isCollect, so all three agree right after a load.
                        dynamicShopViewHoldModel.setColloct(response.isCollectuonShop());
                        dynamicShopViewHoldModel.setMchtId(response.getMchtId());
                        dynamicShopViewHoldModel.setPicture(response.getShopLogo());
                        dynamicShopViewHoldModel.setName(response.getShopName());
                        collectStatus = response.isCollectuonShop() ? "1" : "0";
                        // shopID takes the merchant id, which refreshShopCollect compares against
                        // event messages and onDestroy posts.
                        shopID = response.getMchtId();
                        if (response.getMchtShopDynamicList() != null && response.getMchtShopDynamicList().size() > 0) {
                            dynamicShopViewHoldModel.setShowRelationCommendation(true);
                        }
                        isCollect = response.isCollectuonShop();
                        objects.add(dynamicShopViewHoldModel);
                           /*
                    相关推荐
                     */
                        if (response.getMchtShopDynamicList() != null && response.getMchtShopDynamicList().size() > 0) {
                            objects.addAll(response.getMchtShopDynamicList());
                        }

                        mAdapter.setData(objects);
                        ImageLoader.loadImageAutoFixedScreenWidthForDynamicDetail(response.getTopCover(), zoomView, glideImageListener);
                    }

                    @Override
                    public void fialed(String message, String deatil, boolean isUserMessage) {
                        closeProgress();
                    }
                })
        );

    }

    /**
     * When the cover finishes loading, its reported width and height become the header size and
     * the header is shown. For example, a 1080 by 600 result replaces the initial screen-width by
     * 100 header.
     */
    private GlideImageListener glideImageListener=new GlideImageListener() {
        @Override
        public void finishGlideLoad(int w, int h) {
            if(zoomView!=null){
                Tool.getScreenWidth(DynamicShopDetailActivity.this);
                AbsListView.LayoutParams localObject = new AbsListView.LayoutParams(w, h);
                listView.setHeaderLayoutParams(localObject);
                listView.setHideHeader(false);
            }
        }
    };

    /**
     * Adds gaps only around product rows. The constructor halves the given spacing so two
     * neighbouring products together get one full gap between them.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            parent.getLayoutManager();
            // Adapter positions run one ahead of the data list because of the header, so data
            // index is pos - 1.
            int pos = parent.getChildAdapterPosition(view);
            parent.getAdapter().getItemCount();

            // 列表位置比数据位置多一个头部，只给商品条目加间距
            if (mAdapter != null && mAdapter.getmListObject() != null && pos - 1 >= 0 && mAdapter.getmListObject().size() > pos - 1&&mAdapter.getmListObject().get(pos - 1)instanceof GetDynamicProduct) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space * 2;
            }
        }
    }


    /*
     * adapter的的点击事件
     * */
    DyanmicShopAdapterListener adapterListener = new DyanmicShopAdapterListener() {
        // Tapping the title row opens the merchant page for that title's mchtId.
        @Override
        public void setOnTranspondFrom(int position, Object o) {
            if (o instanceof DynamicShopViewTitleModel) {
                DynamicShopViewTitleModel dynamicShopViewTitleModel = (DynamicShopViewTitleModel) o;
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId", dynamicShopViewTitleModel.getMchtId());
                startActivity(intent);
            }
        }

        // Forward uses the ids held by the activity, not the tapped item.
        @Override
        public void setOnTranspond(int position, Object o) {
            addMemberDynamicForward();
        }

        // A product tap opens its detail page, passing the product id under the "propValId" key.
        @Override
        public void setOnProduct(int position, Object o) {
            if (o instanceof GetDynamicProduct) {
                GetDynamicProduct dynamicProduct = (GetDynamicProduct) o;
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", dynamicProduct.getProductId());
                startActivity(intent);
            }
        }

        @Override
        public void setOnProductSvip(int position, Object o) {

            // A user with no member id, or a cached login type of "4", is sent to the login screen
            // with resultLogin set. Any other user goes to the super VIP page.
            String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
            String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
            if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }

            Intent intent = new Intent(getActivity(), SuperVIPActivity_.class);
            getActivity().startActivity(intent);


        }

        // Opens the merchant page from the shop card and marks this activity as the source in the
        // "from" extra.
        @Override
        public void setOnShopHome(int position, Object o) {
            if (o instanceof DynamicShopViewHoldModel) {
                DynamicShopViewHoldModel dynamicShopViewHoldModel = (DynamicShopViewHoldModel) o;
                Intent intent = new Intent(getActivity(), MechatActivity_.class);
                intent.putExtra("mchtId", dynamicShopViewHoldModel.getMchtId());
                intent.putExtra("from", "DynamicShopDetailActivity");
                startActivity(intent);
            }
        }

        @Override
        public void setOnShopCollect(int position, Object o) {
            if (o instanceof DynamicShopViewHoldModel) {
                DynamicShopViewHoldModel dynamicShopViewHoldModel = (DynamicShopViewHoldModel) o;
                // The branch follows the model's current flag: a collected shop sends the delete
                // request, and an uncollected one sends the add request. Both use type "3" and
                // share remindResponseListener, which sets isCollect to the requested state on
                // success. The model flag and isCollect are expected to agree when the request starts.
                collectTarget = !dynamicShopViewHoldModel.isColloct();
                if (dynamicShopViewHoldModel.isColloct()) {
                    DelRemindSaleRequest delRemindSaleRequest = new DelRemindSaleRequest();
                    // This request takes its member id from getUserId(), while the other requests
                    // in this class use the login cache's member id.
                    delRemindSaleRequest.memberId = UserSpreManager.getInstance().getUserId();
                    delRemindSaleRequest.remindId = dynamicShopViewHoldModel.getMchtId();
                    delRemindSaleRequest.type = "3";
                    Subscription deleteRemindSale = new InterfaceManager().deleteRemindSale(delRemindSaleRequest, remindResponseListener);
                    addSubscription(deleteRemindSale);
                } else {
                    AddRemindSaleRes addRemindSaleRes = new AddRemindSaleRes();
                    addRemindSaleRes.memberId = UserSpreManager.getInstance().getUserId();
                    addRemindSaleRes.remindId = dynamicShopViewHoldModel.getMchtId();
                    addRemindSaleRes.remindType = "3";
                    Subscription addRemindSale = new InterfaceManager().addRemindSale(addRemindSaleRes, remindResponseListener);
                    addSubscription(addRemindSale);

                }
            }
        }

        // Opens the friend's home page with the card's friend id under "friend_id".
        @Override
        public void setOnFriendHome(int position, Object o) {
            if (o instanceof DynamicFriendViewHoldModel) {
                DynamicFriendViewHoldModel dynamicFriendViewHoldModel = (DynamicFriendViewHoldModel) o;
                Intent intent = new Intent(DynamicShopDetailActivity.this, FriendHomeActivity_.class);
                intent.putExtra("friend_id", dynamicFriendViewHoldModel.getFriendId());
                startActivity(intent);
            }

        }

        // The attention toggle hands the tapped card model to updateMemberAttention, which mutates
        // it on success.
        @Override
        public void setOnFriendNotice(int position, Object o) {
            if (o instanceof DynamicFriendViewHoldModel) {
                DynamicFriendViewHoldModel dynamicFriendViewHoldModel = (DynamicFriendViewHoldModel) o;
                updateMemberAttention(position, dynamicFriendViewHoldModel);
            }
        }

        // A related item opens a new instance of this same activity. Shop items pass DYNAMIC_SHOP
        // with their msdId, member items pass DYNAMIC_Friend with their mdId, and any other object
        // is ignored.
        @Override
        public void setOnRecommendation(int position, Object o, String type) {
            if (o instanceof MchtShopDynamicList) {
                MchtShopDynamicList mchtShopDynamicList = (MchtShopDynamicList) o;
                Intent intent = new Intent(DynamicShopDetailActivity.this, DynamicShopDetailActivity_.class);
                intent.putExtra(DYNAMIC_TYPE, DYNAMIC_SHOP);
                intent.putExtra(DYNAMIC_SHOP_ID, mchtShopDynamicList.getMsdId());
                startActivity(intent);
            } else if (o instanceof MchtMemberDynamicList) {
                MchtMemberDynamicList memberDynamic = (MchtMemberDynamicList) o;
                Intent intent = new Intent(DynamicShopDetailActivity.this, DynamicShopDetailActivity_.class);
                intent.putExtra(DYNAMIC_TYPE, DYNAMIC_Friend);
                intent.putExtra(DYNAMIC_FRIEND_ID, memberDynamic.getMdId());
                startActivity(intent);
            }
        }
    };
    /**
     * 收藏/取消收藏店铺
     */
    ResultResponseListener remindResponseListener = new ResultResponseListener<String>() {
        @Override
        public void success(String s, String s1, String s2, String extra) {
            // The new state is the one the request asked for, not read from the response.
            isCollect = collectTarget;
            // The stored card model gets the new flag before the adapter refresh. collectStatus
            // changes too, so onDestroy posts the toggled state.
            dynamicShopViewHoldModel.setColloct(isCollect);
            ToastUtil.showToast(isCollect ? "已收藏" : "收藏");
            collectStatus=isCollect?"1":"0";
            if (mAdapter != null) {
                mAdapter.updateDyanmicShop(dynamicShopViewHoldModel);
            }
        }

        // On failure a message appears only when isShowMsg is true. isCollect and the card model
        // keep their old state, and collectTarget is overwritten by the next tap.
        @Override
        public void fialed(String errorCode, String message, boolean isShowMsg) {
            if (isShowMsg) {
                showToast(message);
            }
        }
    };
    /*
    * 关注/取消关注好友
    * */
    public void updateMemberAttention(final int position, final DynamicFriendViewHoldModel dynamicFriendViewHoldModel) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        UpdateMemberAttentionRequest request = new UpdateMemberAttentionRequest();
        request.setFriendMemberId(dynamicFriendViewHoldModel.getFriendId());
        request.setMemberId(memberId);
        Subscription updateMemberAttention = new InterfaceManager().updateMemberAttention(request, new ResultResponseListener<UpdateMemberAttentionResponse>() {
            @Override
            public void success(UpdateMemberAttentionResponse response, String code, String message, String extra) {
                closeProgress();
                // For example, a followStatus of "2" sets noticeStatus and the card to "1", while
                // "0" sets both to "0".
                if ("1".equals(response.getFollowStatus()) || "2".equals(response.getFollowStatus())) {
                    noticeStatus = "1";
                    dynamicFriendViewHoldModel.setIsNotice("1");
                } else {
                    noticeStatus = "0";
                    dynamicFriendViewHoldModel.setIsNotice("0");
                }

                if (mAdapter != null) {
                    mAdapter.updateDyanmicFriend(dynamicFriendViewHoldModel);
                }
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                // Failure only closes the progress indicator, so the card's attention flag is left
                // as it was.
                closeProgress();
            }
        });
        addSubscription(updateMemberAttention);
    }

    /**
     * 添加动态转发
     */

    public void addMemberDynamicForward() {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        AddMemberDynamicForwardRequest request = new AddMemberDynamicForwardRequest();
        if (DYNAMIC_Friend.equals(type)) {
            request.setType("1");
            request.setMemberDynamicId(dynamicFriendId);
        } else {
            request.setType("0");
            request.setMemberDynamicId("");
        }

        // Both page types send dynamicShopId. On a friend page it is the id copied from the
        // response, so forwarding before a load succeeds sends "".
        request.setMchtShopDynamicId(dynamicShopId);
        request.setMemberId(memberId);
        Subscription addMemberDynamicForward = new InterfaceManager().addMemberDynamicForward(request, new ResultResponseListener<AddMemberDynamicForwardResponse>() {
            @Override
            public void success(AddMemberDynamicForwardResponse response, String code, String message, String extra) {
                closeProgress();
                // Success only shows a toast. No list row or field changes here.
                ToastUtil.showToast("转发成功");
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                closeProgress();
            }
        });
        addSubscription(addMemberDynamicForward);
    }


    /**
     * The final status is posted before super.onDestroy(). Friend pages post friendID and
     * noticeStatus, and every other type posts shopID and collectStatus, which may still be empty
     * or null if no load succeeded.
     */
    @Override
    protected void onDestroy() {
        if (DYNAMIC_Friend.equals(type)) {
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_MY_FRIEND_STATUS, friendID, noticeStatus));
        } else {
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_MY_SHOP_COLLECT_STATUS, shopID, collectStatus));
        }
        super.onDestroy();
    }

    @Subscribe
    public void refreshFriendNotice(EventBusNormal dynamicEvent) {
        // Acts only on type "0012" events with a non-empty message and status, on a friend page,
        // when the message equals friendID. A status of "1" means following, and anything else
        // means not following.
        if (dynamicEvent.getType().equals("0012")) {
            if (!TextUtils.isEmpty(dynamicEvent.getMessage()) && !TextUtils.isEmpty(dynamicEvent.getStatus())) {
                if (!DYNAMIC_Friend.equals(type)) {
                    return;
                }
                if (dynamicEvent.getMessage().equals(friendID)) {
                    // The adapter receives a new model carrying only the notice flag. The stored
                    // dynamicFriendViewHoldModel is not modified here.
                    DynamicFriendViewHoldModel model = new DynamicFriendViewHoldModel();
                    if ("1".equals(dynamicEvent.getStatus())) {
                        noticeStatus = "1";
                        model.setIsNotice("1");
                        if (mAdapter != null) {
                            mAdapter.updateDyanmicFriend(model);
                        }
                    } else {
                        noticeStatus = "0";
                        model.setIsNotice("0");
                        if (mAdapter != null) {
                            mAdapter.updateDyanmicFriend(model);
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void refreshShopCollect(EventBusNormal dynamicEvent) {
        // Acts only on type "0013" events with a non-empty message and status, on a shop page,
        // when the message equals shopID. collectStatus takes the raw status, and isCollect is
        // true only for "1".
        if (dynamicEvent.getType().equals("0013")) {
            if (!TextUtils.isEmpty(dynamicEvent.getMessage()) && !TextUtils.isEmpty(dynamicEvent.getStatus())) {
                if (!DYNAMIC_SHOP.equals(type)) {
                    return;
                }
                if (dynamicEvent.getMessage().equals(shopID)) {
                    collectStatus=dynamicEvent.getStatus();
                    isCollect = ("1").equals(dynamicEvent.getStatus());
                    // The adapter receives a new model carrying only the collect flag. The stored
                    // dynamicShopViewHoldModel is not modified here.
                    DynamicShopViewHoldModel dynamicShopViewHoldModel = new DynamicShopViewHoldModel();
                    dynamicShopViewHoldModel.setColloct("1".equals(dynamicEvent.getStatus()));

                    if (mAdapter != null) {
                        mAdapter.updateDyanmicShop(dynamicShopViewHoldModel);
                    }
                }
            }
        }
    }

    /**
     * ScreenTracker page data reports a fixed page type of "93". The other column, value,
     * merchant, URL and property fields return null or "".
     */
    @Override
    public String getColumnType() {
        return null;
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getPageType() {
        return "93";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
