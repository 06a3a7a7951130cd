/*
 * Shows a paged list of circle posts and shares a post's pictures to WeChat chat or Moments.
 * initView reads the "isLoadData" argument, sets up the list, and may fetch page 0. getData
 * requests the page in CurturnPage; later pages send the last loaded item's id as a cursor, and a
 * successful response either replaces the list or appends to it. Tapping share requires a
 * logged-in user whose member type is not "4", copies the text and opens a dialog. The chosen
 * target starts one async download per picture, and the counters loadAllSize and
 * loadPictureSuccessSize trigger share() once every download has reported back. EventBus
 * registration between onCreate and onDestroy lets a login refresh event reload page 0.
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
import com.syravo.xg.network.models.requests.living.ShareCircleCountRequest;
import com.syravo.xg.network.models.responses.living.GetCircleListResponse;
import com.syravo.xg.network.models.responses.living.ShareCircleCountResponse;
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

public class FindFunySendCircleDailyHotFragment extends BaseFragment {
    AutoLoadMoreRecyclerView recycleView;
    FindFunSendCircleHotAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * This is the zero-based page index, sent as a string. On a successful response, page 0 clears
     * the adapter first.
     */
    private int CurturnPage = 0;
    private int totalPage = 0;
    /**
     * The value stays -1 until the first response arrives, and load-more is ignored until then.
     * After that it holds the row count of the latest response.
     */
    private int dataLine = -1;
    int shareType = -1;
    private ArrayList<String> pictureLocal = new ArrayList<>();
    /**
     * loadAllSize counts downloads started, and loadPictureSuccessSize counts callbacks received,
     * whether success or failure. share() fires when the two are equal.
     */
    private int loadPictureSuccessSize = -1;
    private int loadAllSize = -1;
    private ArrayList<String> pictureUrl = new ArrayList<>();

    private boolean isLoadData = false;
    private boolean isFirst = true;
    /**
     * This is the last item of the most recent non-empty page, and its circleId is the end cursor
     * for the next page.
     */
    private GetCircleItem getLastCircleItem;
    /**
     * The adapter position of the post being shared, used to refresh its row after the count
     * update.
     */
    private int sharePosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void initView() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here. Setting isFirst to false stops initFirstData from
        // fetching the first page a second time.
        isLoadData = bundle.getBoolean("isLoadData", false);
        initview();
        if (isLoadData) {
            getData();
            isFirst = false;
        }
        initEvent();
    }

    /**
     * The first page is fetched here only if initView has not already fetched it.
     */
    public void initFirstData() {
        hideProgress();
        if (isFirst) {
            getData();
            isFirst = false;
        }
    }

    public void getData() {
        showProgress();
        GetCircleListRequest getCircleListRequest = new GetCircleListRequest();
        getCircleListRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        getCircleListRequest.setCurrentPage("" + CurturnPage);
        getCircleListRequest.setType("0");
        // For example, page 0 drops the cursor and sends no end id, while page 2 sends the
        // circleId of the last item received on page 1.
        if (CurturnPage == 0) {
            getLastCircleItem = null;
        }
        if (CurturnPage != 0 && getLastCircleItem != null) {
            getCircleListRequest.setEndCircleId(getLastCircleItem.getCircleId());
        }
        addSubscription(new InterfaceManager().getCircleList(getCircleListRequest, new ResultResponseListener<GetCircleListResponse>() {
            @Override
            public void success(GetCircleListResponse response, String pageCount, String code, String extra) {
                hideProgress();
                // When recycleView is null, the response is dropped without touching the list.
                if (recycleView == null) return;
                recycleView.refreshCompleted();
                // pageCount must be numeric, otherwise Integer.valueOf throws.
                totalPage = Integer.valueOf(pageCount);
                dataLine = response.getDataList() == null ? 0 : response.getDataList().size();
                if (CurturnPage == 0) {
                    adapter.clear();
                    // An empty page 0 shows a single EmptyPage row and leaves the cursor unset.
                    if (response.getDataList() == null || response.getDataList().size() <= 0) {
                        adapter.add(new EmptyPage());
                        return;
                    }
                }
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    getLastCircleItem = response.getDataList().get(response.getDataList().size() - 1);
                    adapter.addAll(response.getDataList());
                }
            }

            @Override
            public void fialed(String code, String errorDesc, boolean isNetWorkError) {
                hideProgress();
                if (recycleView == null) return;
                // On failure, page 0 shows the placeholder only if the list is empty, so rows
                // already loaded stay visible. A later page adds nothing.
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


    FindFunSendCircleHotAdapterClickListener adapterClickListener = new FindFunSendCircleHotAdapterClickListener() {
        @Override
        public void onItemClick(ArrayList pictures, int position) {
            Intent intent = new Intent(getActivity(), ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList", pictures);
            intent.putExtra("position", position);
            startActivity(intent);
        }

        @Override
        public void onClick(GetCircleItem item, int position) {

        }

        @Override
        public void onHeadClick(GetCircleItem item, int position) {

        }

        @Override
        public void onDetail(GetCircleItem item, int position) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("propValId", item.getProductId());
            startActivity(intent);
        }

        @Override
        public void copy(GetCircleItem item, int position, String copy) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copy);
            ToastUtil.showToast("复制成功~");
        }

        @Override
        public void share(GetCircleItem item, int position, String copy) {
            // Users without an id, or with member type "4", are sent to login with resultLogin
            // set, and nothing is copied.
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId()) || "4".equals(UserSpreManager.getInstance().getMemberType())) {
                Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
                return;
            }
            // The position and item are stored for shareCircleCount. pictureUrl is replaced with
            // this post's pictures for the download step.
            sharePosition = position;
            shareSizeItem = item;
            pictureUrl.clear();
            pictureUrl.addAll(item.getCirclePicList());
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copy);
            shareDialog();
        }
    };

    private void initview() {
        adapter = new FindFunSendCircleHotAdapter(adapterClickListener);
        getResources().getDimensionPixelSize(R.dimen.dp_5);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) recycleView.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recycleView.getRecycleView().getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.getRecycleView().getItemAnimator().setChangeDuration(0);
        recycleView.getRecycleView().setNestedScrollingEnabled(false);
        // The animator settings above must run while the animator still exists, because this line
        // removes it. Reversing the order would call methods on null.
        recycleView.getRecycleView().setItemAnimator(null);
        adapter.setType(0);
        recycleView.setAdapter(adapter);
        recycleView.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                // Pull-to-refresh restarts at page 0, so a successful response replaces the whole
                // list.
                CurturnPage = 0;
                getData();
            }

            @Override
            public void onLoadMoreBegin() {
                // For example, with totalPage 5, a last response of 3 rows gives 3 < 5, which
                // marks the list as fully loaded. A last response of 10 rows moves to the next
                // page.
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

    private void initEvent() {

    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space, Context context) {
            // Half the space goes to each side, so space 10 gives 5 on the left and 5 on the
            // right.
            this.space = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
        }
    }


    private FindFunShareDialog shareDialog;

    public void shareDialog() {
        // The dialog is created and given its listeners only once. Later calls just show it again
        // if it is hidden.
        if (shareDialog != null) {
            if (!shareDialog.isShowing())
                shareDialog.show();
        } else {
            shareDialog = new FindFunShareDialog(getActivity());
            shareDialog.show();
            shareDialog.setOnWechatClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shareType 1 means chat and 2 means Moments, and share() reads it once the
                    // downloads finish.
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
    }

    GetCircleItem shareSizeItem;

    void shareWechat() {
        // Progress is shown only when at least one download started. If permission is denied,
        // loadAllSize stays 0 and share() is never reached.
        downLoadPicture(true);
        if (loadAllSize > 0) {
            showProgress();
        }
    }

    public void share() {
        // This runs from the download callbacks once all of them have reported.
        closeProgress();
        switch (shareType) {
            case 1://微信
                if (pictureLocal.size() == 0) {
                    ToastUtil.showToast("分享失败");
                    return;
                }
                Tool.deletePic(new File(Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE));
                // A single picture goes straight to Tool.shareWechat, while several pictures go
                // through ShareManager as a list. The share count is posted in both cases.
                if (pictureLocal.size() == 1) {
                    shareCircleCount();
                    Tool.shareWechat("", "", "", pictureLocal.get(0), false);
                } else {
                    shareCircleCount();
                    share(0, "", "wchat");
                }
                break;
            case 2://朋友圈
                if (pictureLocal.size() == 0) {
                    ToastUtil.showToast("分享失败");
                    return;
                }
                Tool.deletePic(new File(Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE));
                if (pictureLocal.size() == 1) {
                    shareCircleCount();
                    Tool.shareWechatComment("", "", "", pictureLocal.get(0), false);
                } else {
                    // For Moments with several pictures, each file is saved to the gallery and a
                    // dialog offers to open WeChat.
                    shareCircleCount();
                    showAlertDialog();
                    for (int i = 0; i < pictureLocal.size(); i++) {
                        FileUtil.saveImageToGallery(getActivity(), pictureLocal.get(i));
                    }
                }
                break;
        }
    }

    public void shareCircleCount() {
        ShareCircleCountRequest shareProductRequest = new ShareCircleCountRequest();
        shareProductRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // shareSizeItem is set by the share click and must be non-null here.
        shareProductRequest.setCircleId(shareSizeItem.getCircleId());
        addSubscription(new InterfaceManager().shareCircleCount(shareProductRequest, new ResultResponseListener<ShareCircleCountResponse>() {
            @Override
            public void success(ShareCircleCountResponse response, String pageCount, String code, String extra) {
                // The server's share count is written into the item, and its row at sharePosition
                // is refreshed.
                if (adapter == null) return;
                hideProgress();
                shareSizeItem.setShareCount(response.getShareCount());
                adapter.update(shareSizeItem, sharePosition);
            }

            @Override
            public void fialed(String code, String errorDesc, boolean isNetWorkError) {
                hideProgress();
            }
        }));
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


    private void share(int title, String description, String flag) {
        // A new ShareManager is made on each call. Nothing is shared when pictureLocal is empty.
        shareManager = new ShareManager(getActivity());
        if (pictureLocal != null && pictureLocal.size() > 0) {
            shareManager.setShareImage(title, pictureLocal, description, flag, getActivity());
        }
    }

    private ShareManager shareManager;

    public void downLoadPicture(boolean iscompress) {
        loadPictureSuccessSize = 0;
        loadAllSize = 0;
        pictureLocal.clear();
        // The counters and list are reset before the permission check, so a denial leaves them at
        // zero and empty.
        if (!needPermission()) {
            return;
        }
        for (int i = 0; i < pictureUrl.size(); i++) {
            loadAllSize++;
            // Each download is tagged "0004", and the callback counts only results with that tag.
            // Every download is given the same target path.
            downLoadPicture(pictureUrl.get(i), "0004", Constant.PRODUCT_DETAIL_SHARE_PICTURE_NO_SCALE, iscompress);
        }
    }

    private boolean needPermission() {
        String[] needPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean isHasPermission = PermissionUtili.checkPermission(getActivity(), needPermissions,
                "需要设置手机权限", "需要读取手机文件权限，请到设置中设置应用权限。");
        if (isHasPermission) {
            return true;
        }
        return false;
    }

    /**
     * The lock covers only building and starting the task. The callbacks run later, outside this
     * method.
     */
    public synchronized void downLoadPicture(String url, String type, String path, boolean iscompress) {
        if (getActivity() == null) return;
        ImageDownLoadBean imageDownLoadBean = new ImageDownLoadBean();
        imageDownLoadBean.setUrl(url);
        imageDownLoadBean.setType(type);
        imageDownLoadBean.setPath(path);
        imageDownLoadBean.setPathScale(Constant.PRODUCT_DETAIL_SHARE_PICTURE_NORMAL);
        imageDownLoadBean.setNeedCompress(iscompress);
        new GetImageCacheAsyncTask(new GetImageCacheAsyncTask.DownLoadSuccessListener() {
            @Override
            public void downLoadSuccess(String type, String path) {

            }

            @Override
            public void downLoadSuccess(String type, String path, String pathScale) {
                // Results with any other type are not counted, so they can never bring the two
                // counters level.
                if ("0004".equals(type)) {
                    loadPictureSuccessSize++;
                    // A success whose file is missing is still counted but adds no picture.
                    if (FileUtil.isFileExists(path)) {
                        pictureLocal.add(path);
                    }
                    // For example, with 3 URLs the share runs on the third callback, counting both
                    // successes and failures.
                    if (loadAllSize == loadPictureSuccessSize) {
                        share();
                    }
                }
            }

            @Override
            public void downLoadFaild() {
                // A failure still counts toward the total. If the last callback is a failure and
                // no file arrived, the progress closes and a failure toast appears instead of a
                // share.
                loadPictureSuccessSize++;
                if (loadAllSize == loadPictureSuccessSize) {
                    if (pictureLocal.size() > 0) {
                        share();
                    } else {
                        closeProgress();
                        ToastUtil.showToast("分享失败");
                    }
                }
            }

            @Override
            public void skip(String type) {

            }
        }).execute(imageDownLoadBean);
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in onCreate, so events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void refreshDate(RefreshListener refresh) {
        // Only events with isfresh true and the tag "4LOGINREFRESH" reload the list, and only
        // after initview has created the adapter.
        if (refresh.isfresh && "4LOGINREFRESH".equals(refresh.Tag)) {
            if (adapter == null) return;
            CurturnPage = 0;
            getData();
        }
    }
}
