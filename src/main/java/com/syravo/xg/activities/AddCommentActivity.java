/*
 * Lets the user write or edit product reviews for one sub-order: it loads the reviewable order
 * lines, shows one row per line plus a final shop and logistics score row, lets photos be attached
 * per row, and submits all of it in one request. afterView reads the intent extras and calls
 * initData, whose response fills the adapter and addCommentListBeans in the same order, so row i
 * and request entry i describe the same line. A non-empty isChangeComment extra switches to edit
 * mode: saved values are copied into the rows and commit sends an update instead of a new review.
 * Photo picks come back through onActivityResult keyed by row position, and a new review ends in
 * either a points dialog or a lucky-draw dialog.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.AddcommentAdapter;
import com.syravo.xg.interfaces.AddCommentRefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AddCommentBottomModel;
import com.syravo.xg.models.AddCommentListBean;
import com.syravo.xg.models.AddCommentResponseBean;
import com.syravo.xg.models.MyCommentListBean;
import com.syravo.xg.network.models.requests.AddCommentRequest;
import com.syravo.xg.network.models.requests.OrderDetailRequest;
import com.syravo.xg.network.models.responses.AddCommentResponse;
import com.syravo.xg.network.models.responses.AddCommentResponses;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CancleListenerAlertDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 发表评论
 */
@EActivity(R.layout.activity_add_comment)
public class AddCommentActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewById(R.id.tv_commit)
    TextView tv_commit;
    @ViewById(R.id.stub_empty)
    ViewStub stubEmpty;
    /**
     * Adapter contents: the order lines followed by one AddCommentBottomModel, which commit relies
     * on when it skips the last item.
     */
    private List<Object> commentList = new ArrayList<Object>();
    private AddcommentAdapter addCommentAdapter;
    private View emptyView;
    /**
     * Request entries, one per order line in adapter row order; commit overwrites their pics,
     * score and content before sending.
     */
    ArrayList<AddCommentListBean> addCommentListBeans = new ArrayList();
    // 店铺评分
    private String mchtScore = "5";
    // 物流评分
    private String wuliuScore = "5";
    // 商品评分
    private String productScore = "5";
    private String memberId;
    private String subOrderId;
    private LinearLayoutManager linearLayoutManager;
    private String content;
    // 可修改的评论
    private ArrayList<MyCommentListBean> myCommentList;
    /**
     * True until the first photo result; saved edit-mode photos are merged into photos only on
     * that first pass.
     */
    private boolean isInit = true;
    /**
     * Indexed by adapter row and sized in onActivityResult to commentList.size(), so the bottom
     * score row also gets a slot.
     */
    private ArrayList<ArrayList<String>> photos = new ArrayList<>(); // 照片全路径集合
    private CancleListenerAlertDialog alertDialog;
    /**
     * mphotos, mPosition and isDelete record the photos left in a row after a deletion;
     * onActivityResult applies them when the next pick for that row returns.
     */
    private ArrayList<String> mphotos = new ArrayList<>();
    private int mPosition;
    private boolean isDelete;

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setRightMenuVisible(View.VISIBLE);
        mNavbar.setRightTxt("评价规则");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // Opens the review rules page in WebActivity_, passing type 6 both in the URL
                // query and as the rule_type extra.
                String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=6";
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", AddCommentActivity.this.getString(R.string.evaluation_rule));
                intent.putExtra("URL", url);
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "6");
                startActivity(intent);
            }
        });
        addCommentAdapter = new AddcommentAdapter(this, dataChange);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(addCommentAdapter);
        subOrderId = getIntent().getStringExtra("subOrderId");
        // Missing extras keep the default score "5"; productScore is never read from the intent.
        mchtScore = getIntent().getStringExtra("mchtScore") == null ? "5" : getIntent().getStringExtra("mchtScore");
        wuliuScore = getIntent().getStringExtra("wuliuScore") == null ? "5" : getIntent().getStringExtra("wuliuScore");
        // A non-empty list marks edit mode, checked again in initData, commit and
        // onActivityResult.
        myCommentList = (ArrayList<MyCommentListBean>) getIntent().getSerializableExtra("isChangeComment");
        if (myCommentList != null && myCommentList.size() != 0) {
            mNavbar.setMiddleTitle("修改评价");
        }
        initData();
    }


    @Click(R.id.tv_commit)
    public void commit() {
        // 拿到所有的订单列表，除去最后一个店铺评分列表
        for (int i = 0; i < addCommentAdapter.size() - 1; i++) {
            // Adapter row i pairs with addCommentListBeans entry i because initData builds both
            // from the same orderList in order.
            AddCommentResponseBean addCommentResponseBean = (AddCommentResponseBean) addCommentAdapter.get(i);
            String pics = "";
            if (addCommentResponseBean != null && addCommentResponseBean.getPhotos() != null) {
                LogUtil.E("addCommentResponseBean", addCommentResponseBean.getPhotos().size());
                List<String> photos = addCommentResponseBean.getPhotos();
                // Example: photos p1.jpg, /storage/emulated/0/a.jpg and p2.jpg give pics
                // "p1.jpg,p2.jpg"; a row without photos gives an empty string.
                for (String s : photos) {
                    // 本地图片路径不提交
                    if (!s.contains("/storage/") && !s.contains("/DCIM/")) {
                        if (TextUtils.isEmpty(pics)) {
                            pics = s;
                        } else {
                            pics = pics + "," + s;
                        }
                    }
                }
            }
            addCommentListBeans.get(i).setPics(pics);
            addCommentListBeans.get(i).setProductScore(addCommentResponseBean.getProductScore());
            addCommentListBeans.get(i).setContent(addCommentResponseBean.getProductContent());
        }
        // Shop and logistics scores come from the bottom row through dataChange, or stay at their
        // intent or default values if it was never touched.
        AddCommentRequest addCommentRequest = new AddCommentRequest("1", memberId, subOrderId, mchtScore, wuliuScore);
        addCommentRequest.setDataList(addCommentListBeans);
        showProgress("正在提交");
        // Edit mode sends an update and returns result 821 to the caller before finishing;
        // otherwise the code below adds a new review.
        if (myCommentList != null && myCommentList.size() != 0) {
            UserManager.updateOrderComment(addCommentRequest, new ResponseResultExtendListener<String>() {
                @Override
                public void success(String returnCode, String returnMsg, String msgTime, String
                        orderStatus) {
                    //提交修改成功
                    closeProgress();
                    setResult(821);//修改评论成功
                    ToastUtil.showToast("修改评价成功");
                    finish();
                }

                @Override
                public void fialed(String returnCode, String returnMsg) {
                    closeProgress();
                }
            });
            return;
        }
        // On success the dialogs run and an AddCommentRefreshListener(true) event is posted on the
        // default EventBus; failure only closes the progress indicator.
        UserManager.addMemberComment(addCommentRequest, new ResponseResultExtendListener<AddCommentResponse>() {

            @Override
            public void success(AddCommentResponse returnData, String returnCode,
                                String returnMsg, String msgTime) {
                closeProgress();
                showAlertDialog(returnData);
                EventBus.getDefault().post(new AddCommentRefreshListener(true));
            }

            @Override
            public void fialed(String returnCode, String returnMsg) {
                closeProgress();
            }
        }, AddCommentActivity.this);
    }

    private void showAlertDialog(AddCommentResponse returnData) {
        // Runs for every successful new review before either dialog; its response is ignored on
        // both success and failure.
        addMemberCommentDraw();
        SpannableString msp = null;
        if (returnData.isIsHasActivity()) {
            SpannableString msp2 = new SpannableString("恭喜您获得" + returnData.getIntegral() + "积分");
            // The span starts at 5 because the prefix 恭喜您获得 has five characters; for an integral
            // of "20" it colours characters 5 to 7, the number alone.
            msp2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.strokeColor)), 5, returnData.getIntegral().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp = msp2;
        }

        // Without an activity the comment's lucky draw is offered. With one, the screen closes
        // when the dialog's positive button is pressed.
        if (returnData.isIsHasActivity()) {
            //有活动
            MyAlertDialog alertDialog = new MyAlertDialog(getActivity(), false);
            alertDialog.show();
            alertDialog.setTitle("评价成功");
            alertDialog.setContent(msp);
            alertDialog.setOnPositiveListener(view -> {
                finish();
            });
        } else {
            //无活动
            ToastUtil.showToast("评价成功");
            showLuckdraw(returnData);
        }
    }

    private void initData() {
        // memberId is stored here and reused by commit.
        memberId = UserSpreManager.getInstance().getUserId();
        OrderDetailRequest orderRequest = new OrderDetailRequest(memberId,
                subOrderId);
        showProgress();
        UserManager.getCanCommentOrderDtl(orderRequest,
                new ResponseResultExtendListener<AddCommentResponses>() {
                    @Override
                    public void success(AddCommentResponses returnData,
                                        String returnCode, String returnMsg, String msgTime) {
                        closeProgress();
                        // A null, missing or empty list shows the empty view and leaves both the
                        // adapter and the request entries empty.
                        if (returnData == null || returnData.getDataList() == null
                                || returnData.getDataList().size() <= 0) {// 没有要评论的订单
                            // 显示emptyView
                            showEmptyView();
                            return;
                        }
                        List<AddCommentResponseBean> orderList = returnData
                                .getDataList();
                        // 说明是修改状态
                        if (myCommentList != null && myCommentList.size() > 0) {
                            // Pairs saved comments with order lines by position only, so row i
                            // takes saved comment i's id, picture, photos, score and text.
                            for (int i = 0; i < myCommentList.size(); i++) {
                                orderList.get(i).setOrderDtlId(myCommentList.get(i).getOrderDtlId());
                                orderList.get(i).setSkuPic(myCommentList.get(i).getSkuPic());
                                orderList.get(i).setPhotos(myCommentList.get(i).getCommentPics());
                                orderList.get(i).setProductScore(myCommentList.get(i).getProductScore());
                                orderList.get(i).setProductContent(myCommentList.get(i).getContent());
                            }
                        }
                        commentList.addAll(orderList);
                        // Added last so commit can skip it as the final adapter item.
                        AddCommentBottomModel addCommentPingFenModel = new AddCommentBottomModel(mchtScore, wuliuScore);
                        commentList.add(addCommentPingFenModel);
                        addCommentAdapter.addAll(commentList);
                        for (int i = 0; i < orderList.size(); i++) {
                            // Each entry starts with productScore "5" and the content field's
                            // current value plus the line's orderDtlId; commit replaces score,
                            // content and pics later.
                            AddCommentListBean addCommentListBean = new AddCommentListBean(productScore, content, returnData
                                    .getDataList().get(i).getOrderDtlId());
                            addCommentListBeans.add(addCommentListBean);
                        }
                        hideEmptyView();
                    }

                    @Override
                    public void fialed(String returnCode, String returnMsg) {
                        closeProgress();
                        // A failed load also shows the empty view, hiding the list and commit
                        // button on the first call.
                        showEmptyView();

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled picks or missing data change nothing.
        if (resultCode == activity.RESULT_OK && data != null) {
            // 照片
            if (photos.size() == 0) {
                for (int i = 0; i < commentList.size(); i++) {
                    photos.add(i, new ArrayList<>());
                }
            }
            // On the first result in edit mode, copies each saved comment's pictures into its
            // row's slot; only the i == j pass adds anything, so row j receives saved comment j's
            // pictures.
            if (myCommentList != null && myCommentList.size() > 0 && isInit) {
                for (int i = 0; i < photos.size(); i++) {
                    for (int j = 0; j < myCommentList.size(); j++) {
                        if (myCommentList.get(j).getCommentPics() != null && myCommentList.get(j).getCommentPics().size() > 0) {
                            if (i == j) { //图片resource集合
                                photos.get(j).addAll(myCommentList.get(j).getCommentPics());
                            }
                        }
                    }
                }
            }
            // requestCode 即为被操作图片所在的条目位置
            if (isDelete && mPosition == requestCode) {
                photos.get(requestCode).clear();
                photos.get(requestCode).addAll(mphotos);
                isDelete = false;
            }
            isInit = false;
            List<LocalMedia> listPhotos = PictureSelector.obtainMultipleResult(data);
            if (listPhotos.size() > 0) {
                Iterator iterator = listPhotos.iterator();
                ArrayList<String> strings = new ArrayList();
                while (iterator.hasNext()) {
                    LocalMedia pictureBean = (LocalMedia) iterator.next();
                    // Picks whose MIME type is not an image are dropped.
                    if (pictureBean.getMimeType().startsWith("image")) {
                        String imagePath = pictureBean.getPath();
                        if (!imagePath.startsWith("content://") && !imagePath.startsWith("file://")) {
                            imagePath = "file://" + imagePath;
                        }
                        strings.add(FileProviderCompat.getRealFilePath(this, Uri.parse(imagePath)));
                    }
                }
                // New picks are appended to the row's list, that list is set on the row's bean,
                // and only that row is redrawn.
                photos.get(requestCode).addAll(strings);
                AddCommentResponseBean addCommentResponseBean = (AddCommentResponseBean) addCommentAdapter.get(requestCode);
                addCommentResponseBean.setPhotos(photos.get(requestCode));
                addCommentAdapter.notifyItemChanged(requestCode);
            }

        }
    }


    /**
     * Callbacks from the adapter rows; they only record state, and nothing is sent until commit.
     */
    AddcommentAdapter.DataChange dataChange = new AddcommentAdapter.DataChange() {

        @Override
        public void addCommentShopViewHoldChange(int position, float mchtScore1, float wuliuScore1) {
            // Float scores become strings, 4.0f giving "4.0"; both the fields used by commit and
            // the bottom row's model are updated.
            mchtScore = mchtScore1 + "";
            wuliuScore = wuliuScore1 + "";
            AddCommentBottomModel addCommentBottomModel = (AddCommentBottomModel) addCommentAdapter.get(position);
            addCommentBottomModel.setMchtScore(mchtScore);
            addCommentBottomModel.setWuliuScore(wuliuScore);
        }

        @Override
        public void ImageDelete(int position, ArrayList<String> isShowDelete) {
            // Only records the deletion; the row's photos list and bean change in
            // onActivityResult.
            isDelete = true;
            mPosition = position;
            mphotos.clear();
            mphotos.addAll(isShowDelete);

        }
    };


    /**
     * 添加评论调用接口抽奖接口
     */
    private void addMemberCommentDraw() {
        OrderDetailRequest request = new OrderDetailRequest(UserSpreManager.getInstance().getUserId(), subOrderId);
        UserManager.addMemberCommentDraw(request, new ResponseResultListener<OrderDetailRequest>() {
            @Override
            public void success(OrderDetailRequest returnData) {

            }

            @Override
            public void fialed(String returnCode, String returnMsg) {

            }
        });
    }

    /**
     * The ViewStub is inflated once and the result cached in emptyView; later calls only make it
     * visible again. Only the first call hides the list and the commit button.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
            if (tv_commit != null) {
                tv_commit.setVisibility(View.GONE);
            }
            emptyView = stubEmpty.inflate();
        }
    }

    /**
     * Shows the list and commit button again and hides the empty view if it was ever inflated.
     */
    private void hideEmptyView() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (tv_commit != null) {
            tv_commit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offered after a new review when no activity applies. The positive listener opens
     * LuckAdrwActivity_ with the returned integral and subOrderId, and the cancel listener just
     * closes; both dismiss the dialog and finish this screen.
     */
    void showLuckdraw(AddCommentResponse returnMsg) {
        alertDialog = new CancleListenerAlertDialog(getActivity(), true);
        alertDialog.show();
        alertDialog.setTitle("提示");
        alertDialog.setContent("您的评价成功发布啦，恭喜您获得一次抽奖机会~");
        alertDialog.setRightText("返回");
        alertDialog.setLeftText("去抽奖");
        alertDialog.setRightColor(R.color.color_333333);
        alertDialog.setLeftColor(R.color.colorPrimary);
        alertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddCommentActivity.this, LuckAdrwActivity_.class);
                intent.putExtra("integral", returnMsg.getIntegral());
                intent.putExtra("subOrderId", returnMsg.getSubOrderId());
                startActivity(intent);
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setCancleListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

}
