/*
 * Shows a paged, pull-to-refresh list of circle posts and lets the user copy a post's text, open
 * its product, view its photos or share its pictures to WeChat friends or moments. getData
 * requests one page at a time and uses the last item of the previous page as a cursor; the refresh
 * and load-more callbacks set CurturnPage before calling it. Sharing runs as a chain: the
 * adapter's share callback stores the post's picture URLs, the dialog sets shareType,
 * downLoadPicture starts one download per URL, and the last download callback calls share(), which
 * reads pictureLocal and shareType. The instance is registered on EventBus from onCreate to
 * onDestroy so that a login refresh event reloads the first page. recycleView must be assigned
 * before initView runs, because initview uses it at once.
 */
package com.syravo.xg.fragments.living.findDynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity;
import com.syravo.xg.activities.ProductDetailActivity;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.adapters.living.FindFunSendCircleHotAdapter;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.FindFunSendCircleHotAdapterClickListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.GetCircleItem;
import com.syravo.xg.models.ImageDownLoadBean;
import com.syravo.xg.network.GetImageCacheAsyncTask;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.GetCircleListRequest;
import com.syravo.xg.network.models.responses.living.GetCircleListResponse;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.ShareManager;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.FindFunShareDialog;
import com.syravo.xg.views.widget.dialog.ProductDetailShareAlertDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindFunySendCirclePublicityMaterialFragment extends BaseFragment {

    /**
     * Zero-based page index sent to the server; refresh resets it to 0 and only load-more
     * increments it.
     */
    private int CurturnPage = 0;
    /**
     * Parsed from the page argument of the last successful response and compared with dataLine in
     * onLoadMoreBegin.
     */
    private int totalPage = 0;
    /**
     * Item count of the last successful response, 0 for a null list; it stays -1 until the first
     * response arrives, and while it is -1 load-more does nothing.
     */
    private int dataLine = -1;
    /**
     * 1 means WeChat friends and 2 means moments, set by the dialog before downloading starts;
     * with any other value share() only closes the progress.
     */
    int shareType = -1;
    private ArrayList<String> pictureLocal = new ArrayList<>();
    /**
     * loadPictureSuccessSize counts finished downloads, whether they succeeded or failed, and
     * loadAllSize counts started ones; both are reset together and share runs when they become
     * equal.
     */
    private int loadPictureSuccessSize = -1;
    private int loadAllSize = -1;
    private ArrayList<String> pictureUrl = new ArrayList<>();
    private boolean isLoadData = false;//是否立即加载数据

    AutoLoadMoreRecyclerView recycleView;
    LinearLayoutManager linearLayoutManager;

    /**
     * Reads the isLoadData argument, false when absent, so getArguments must not return null here.
     * When it is set, the first page loads at once and isFirst is cleared so initFirstData won't
     * load it a second time.
     */
    public void initView() {
        isLoadData = getArguments().getBoolean("isLoadData", false);
        initview();
        if (isLoadData) {
            getData();
            isFirst = false;
        }
        initEvent();
    }

    /**
     * Makes initView and initFirstData together request the first page at most once; refresh and
     * events can still reload it later.
     */
    private boolean isFirst = true;

    /**
     * Triggers the deferred first load; after isFirst is cleared, a call only hides the progress.
     */
    public void initFirstData() {
        hideProgress();
        if (isFirst) {
            getData();
            isFirst = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it refreshDate would never receive
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests page CurturnPage with type "1" for the logged-in member's id. Page 0 clears the
     * cursor and, on success, the adapter; later pages send the circleId of the last item received
     * as endCircleId and append their rows. An empty or null first page shows a single EmptyPage
     * row instead.
     */
    public void getData() {
        showProgress();
        GetCircleListRequest request = new GetCircleListRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setCurrentPage(CurturnPage + "");
        request.setType("1");
        if (CurturnPage == 0) {
            getLastCircleItem = null;
        }
        if (CurturnPage != 0) {//默认是第一页,不必填
            if (null != getLastCircleItem) {
                request.setEndCircleId(getLastCircleItem.getCircleId());
            }
        }
        addSubscription(new InterfaceManager().getCircleList(request, new ResultResponseListener<GetCircleListResponse>() {
            @Override
            public void success(GetCircleListResponse getCircleListResponse, String page, String total1, String total) {
                hideProgress();
                // onDestroyView in the subclass nulls recycleView, so a response arriving after
                // the view is gone returns here without touching the list.
                if (recycleView == null) {
                    return;
                }
                recycleView.refreshCompleted();
                // page must be a decimal integer string, because Integer.valueOf throws
                // NumberFormatException otherwise.
                totalPage = Integer.valueOf(page);
                dataLine = getCircleListResponse.getDataList() == null ? 0 : getCircleListResponse.getDataList().size();

                if (CurturnPage == 0) {
                    adapter.clear();
                    if (getCircleListResponse.getDataList()==null||getCircleListResponse.getDataList().size()<=0){
                        adapter.add(new EmptyPage());
                        return;
                    }
                }
                // Rows are added and the cursor moves only when the page has items, so an empty or
                // null later page keeps the previous endCircleId.
                if (null != getCircleListResponse.getDataList() && getCircleListResponse.getDataList().size() > 0) {
                    getLastCircleItem = getCircleListResponse.getDataList().get(getCircleListResponse.getDataList().size() - 1);
                    adapter.addAll(getCircleListResponse.getDataList());
                }
            }

            @Override
            public void fialed(String code, String message, boolean isNetWorkError) {
                hideProgress();
                if (recycleView == null) {
                    return;
                }
                // When the first page fails, the empty row is added only if the list holds
                // nothing, so a failed refresh keeps the rows already shown.
                if (CurturnPage == 0 && adapter.getList().size() <= 0) {
                    adapter.clear();
                    adapter.add(new EmptyPage());
                }
                recycleView.refreshCompleted();
            }
        }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    FindFunSendCircleHotAdapter adapter;

    /**
     * Connects the adapter and layout manager to recycleView and installs the refresh and
     * load-more callbacks. Change animations are turned off and then the animator is removed
     * entirely, so row updates redraw without animation.
     */
    private void initview() {
        adapter = new FindFunSendCircleHotAdapter(adapterClickListener);
        getResources().getDimensionPixelSize(R.dimen.dp_5);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) recycleView.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recycleView.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.getRecycleView().getItemAnimator().setChangeDuration(0);
        recycleView.getRecycleView().setNestedScrollingEnabled(false);
        recycleView.getRecycleView().setItemAnimator(null);
        adapter.setType(1);
        recycleView.setAdapter(adapter);
        recycleView.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Resetting to page 0 makes getData clear both the cursor and the list.
                CurturnPage = 0;
                getData();
            }

            @Override
            public void onLoadMoreBegin() {
                // Example: if page parsed to 10 and the last response held 4 items, 4 < 10 marks
                // the list fully loaded; with 10 items CurturnPage rises by one and the next page
                // is requested.
                if (dataLine != -1)
                    if (dataLine < totalPage) {
                        recycleView.setLoadAll(true);
                    } else {
                        CurturnPage++;
                        getData();
                    }
            }

            @Override
            public void setScrollY(float y) {

            }
        });
    }

    /**
     * Paging cursor: the last item of the most recent non-empty page, reset to null for page 0.
     */
    private GetCircleItem getLastCircleItem;

    GetCircleItem shareSizeItem;

    private FindFunShareDialog shareDialog;

    /**
     * Builds the dialog once and reuses it, so its listeners are attached only at creation; a
     * later call just shows it again if it is hidden.
     */
    public void shareDialog() {
        if (null != shareDialog) {
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
            return;
        }
        shareDialog = new FindFunShareDialog(getActivity());
        shareDialog.show();
        shareDialog.setOnWechatClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType has to be set before shareWechat, because share() reads it only after
                // every download has finished.
                shareType = 1;
                shareWechat();
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnWechatMomentsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                shareWechat();
                shareDialog.dismiss();
            }
        });
    }

    FindFunSendCircleHotAdapterClickListener adapterClickListener = new FindFunSendCircleHotAdapterClickListener() {
        @Override
        public void onClick(GetCircleItem getCircleItem, int position) {

        }

        @Override
        public void onHeadClick(GetCircleItem getCircleItem, int position) {
        }

        @Override
        public void onDetail(GetCircleItem getCircleItem, int position) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("propValId", getCircleItem.getProductId());
            startActivity(intent);
        }

        @Override
        public void copy(GetCircleItem getCircleItem, int position, String title) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(title);
            ToastUtil.showToast("复制成功~");
        }

        @Override
        public void share(GetCircleItem getCircleItem, int position, String title) {
            //分享
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {//未登录或会员类型为4时去登录
                Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            // Replaces the URL list that the next download run reads and puts the title on the
            // clipboard before the dialog opens.
            shareSizeItem = getCircleItem;
            pictureUrl.clear();
            pictureUrl.addAll(getCircleItem.getCirclePicList());
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(title);
            shareDialog();
        }

        @Override
        public void onItemClick(ArrayList path, int position) {
            Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList", path);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    };


    /**
     * Always requests compression; the progress stays visible until share() or a failure path
     * closes it.
     */
    void shareWechat() {//微信这里会压缩图片
        showProgress();
        downLoadPicture(true);
    }

    /**
     * Runs once every download has reported. A single picture goes straight to the Tool helper for
     * the chosen target. With several pictures, friends get them through ShareManager, while for
     * moments they are saved to the gallery and a dialog offers to open WeChat.
     */
    public void share() {
        closeProgress();
        switch (shareType) {
            case 1://微信好友
                if (pictureLocal.size() == 0) {
                    ToastUtil.showToast("分享失败");
                    return;
                }
                Tool.deletePic(new File(Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE));//删除不需要分享的图片
                if (pictureLocal.size() == 1) {//如果是一只文件就调用原生监听函数
                    Tool.shareWechat("", "", "", pictureLocal.get(0), false);
                } else {
                    //多张图片通过ShareManager分享
                    share(0, "", "wchat");
                }
                break;
            case 2://微信好友朋友圈
                if (pictureLocal.size() == 0) {
                    ToastUtil.showToast("分享失败");
                    return;
                }
                Tool.deletePic(new File(Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE));//删除不需要分享的图片
                if (pictureLocal.size() == 1) {//如果是一只文件就调用原生监听函数
                    Tool.shareWechatComment("", "", "", pictureLocal.get(0), false);
                } else {
                    //打开微信之前的窗口
                    showAlertDialog();
                    for (int i = 0; i < pictureLocal.size(); i++) {//保存图片到相册
                        FileUtil.saveImageToGallery(getActivity(), pictureLocal.get(i));
                    }
                }
                break;
        }
    }

    private void showAlertDialog() {
        final ProductDetailShareAlertDialog myAlertDialog = new ProductDetailShareAlertDialog(getActivity());
        myAlertDialog.show();
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.gotoWxin(getActivity());
                myAlertDialog.dismiss();
            }
        });
    }


    /**
     * A new ShareManager is created on each call; with no local pictures it returns without
     * sharing.
     */
    private void share(int platform, String goodsDesc, String where) {
        shareManager = new ShareManager(getActivity());
        if (null == pictureLocal || pictureLocal.size() <= 0) {
            return;
        }
        shareManager.setShareImage(platform, pictureLocal, goodsDesc, where, getActivity());
    }

    private ShareManager shareManager;


    /**
     * Resets the counters and pictureLocal, then starts one download per URL, tagged "0004". If
     * the permission check fails, the progress closes and nothing downloads. With no URLs,
     * loadAllSize stays 0 and no callback fires, so the progress is closed here instead.
     */
    public void downLoadPicture(boolean needcompress) {//下载图片
        if (!needPermission()) {//需要权限
            closeProgress();
            return;
        }
        loadPictureSuccessSize = 0;
        loadAllSize = 0;
        pictureLocal.clear();
        for (int i = 0; i < pictureUrl.size(); i++) {
            loadAllSize++;
            downLoadPicture(pictureUrl.get(i), "0004", Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE, needcompress);
        }
        if (loadAllSize == 0) {
            closeProgress();
        }
    }

    private boolean needPermission() {
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns exactly what PermissionUtili.checkPermission reports for read and write external
        // storage.
        if (PermissionUtili.checkPermission(getActivity(), permission, "需要设置手机权限", "需要读取手机文件权限，请到设置中设置应用权限。")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts one GetImageCacheAsyncTask with the NO_SCALE path as target and the NORMAL path as
     * scaled path; it starts nothing while the fragment has no activity.
     */
    public synchronized void downLoadPicture(String url, String type, String path, boolean needcompress) {
        if (getActivity() == null) {
            return;
        }
        ImageDownLoadBean imageDownLoadBean = new ImageDownLoadBean();
        imageDownLoadBean.setUrl(url);
        imageDownLoadBean.setType(type);
        imageDownLoadBean.setPath(path);
        imageDownLoadBean.setPathScale(Constant.PRODUCT_DETAIL_SHARE_PICTURE_NORMAL);
        imageDownLoadBean.setNeedCompress(needcompress);
        new GetImageCacheAsyncTask(new GetImageCacheAsyncTask.DownLoadSuccessListener() {
            @Override
            public void downLoadSuccess(String type, String path, String pathScale) {
                // Only results tagged "0004" count. A success advances the counter even when the
                // file is missing, but only an existing file joins pictureLocal. Example: with
                // three URLs, two saved and one failed, the third callback brings the count to 3
                // and share runs with two paths, in completion order.
                if ("0004".equals(type)) {
                    loadPictureSuccessSize++;
                    if (FileUtil.isFileExists(path)) {
                        pictureLocal.add(path);
                    }
                    if (loadAllSize == loadPictureSuccessSize) {
                        share();
                    }
                }
            }

            @Override
            public void downLoadFaild() {
                // Failures also advance the counter so the run still completes; share then goes
                // ahead if at least one picture arrived.
                loadPictureSuccessSize++;
                if (loadAllSize == loadPictureSuccessSize) {
                    if (pictureLocal.size() > 0) {//只要有一个图片下载成功就可以了
                        share();
                    } else {
                        closeProgress();
                        ToastUtil.showToast("分享失败");
                    }
                }
            }

            @Override
            public void downLoadSuccess(String type, String path) {

            }

            @Override
            public void skip(String path) {

            }
        }).execute(imageDownLoadBean);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void refreshDate(RefreshListener listener) {
        // Reloads page 0 only for refresh events tagged "4LOGINREFRESH"; a null adapter means
        // initview has not run yet.
        if (listener.isfresh && "4LOGINREFRESH".equals(listener.Tag)) {
            if (adapter == null) {
                return;
            }
            CurturnPage = 0;
            getData();
        }
    }

    /**
     * Halves the space and applies it to each item's left and right edges; with space 10 each side
     * gets 5, so two neighbours side by side end up 10 apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space, Context context) {
            this.space = space / 2;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
        }

    }

    private void initEvent() {
    }

}
