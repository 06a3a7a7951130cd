/*
 * Lets the user report a live scene. Violation options are fetched from the server into a fixed,
 * non-scrolling list whose rows toggle on tap, up to three photos are gathered in a horizontal
 * strip, and a free-text reason is typed in. The scene id comes from the "liveSceneId" extra read
 * in creatView. The photos list is shared by the photo adapter's callbacks, the picker result and
 * commit. commit filters the photos and joins the selected option ids, then commitData sends the
 * report and closes the screen on success.
 */
package com.syravo.xg.activities.living.complain;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.living.ImpeachAdapter;
import com.syravo.xg.adapters.living.LiveComplainPhotoAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.living.ImpeachRequest;
import com.syravo.xg.network.models.responses.ImpeachResponse;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveComplainActivity extends BaseActivity {
    private EditText etContent;
    private RecyclerView mImpeachRecyclerView;
    private ImpeachAdapter impeachAdapter;
    private RecyclerView mRecyclerView;
    private LiveComplainPhotoAdapter adapter_photo;
    private TextView tvCommit;
    private String liveId;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_complain;
    }

    @Override
    protected void creatView() {
        // liveId stays null when there is no intent or no such extra, and is then passed to the
        // request as null.
        if (getIntent() != null) {
            liveId = getIntent().getStringExtra("liveSceneId");
        }
        AndroidBug5497Workaround.assistActivity(this);
        // findView must run before setViewClick, since tvCommit and mImpeachRecyclerView are
        // assigned there.
        findView();
    }

    @Override
    protected void initSetData() {
        findImpeachAction();

    }

    @Override
    protected void setViewClick() {
        tvCommit.setOnClickListener(v -> {
            commit();
        });

        mImpeachRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row flips the isSelect flag on the adapter's own data item. commit
                // later reads these flags, so the list data is the only record of the selection.
                ImpeachResponse response = (ImpeachResponse) adapter.getData().get(position);
                response.setSelect(!response.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
    }

    public void findView() {
        setTitleBar((EaseCommonTitleBar) findViewById(R.id.mTitleBar), "直播举报", true);


        etContent = (EditText) findViewById(R.id.et_content);
        mImpeachRecyclerView = (RecyclerView) findViewById(R.id.mImpeachRecyclerView);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        tvCommit = (TextView) findViewById(R.id.tv_commit);


        // Vertical scrolling is turned off, so the option list never scrolls by itself.
        mImpeachRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // With no item animator, notifyItemChanged after a tap redraws the row at once instead of
        // running the default change animation.
        mImpeachRecyclerView.setItemAnimator(null);
        impeachAdapter = new ImpeachAdapter();
        mImpeachRecyclerView.setAdapter(impeachAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // photos and itemClickListener are field initializers, so they already exist when findView
        // runs. The adapter is given a cap of 3, the same limit that selectImage applies.
        adapter_photo = new LiveComplainPhotoAdapter(this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
    }

    private void findImpeachAction() {
        showProgress();
        InterfaceManager manager = new InterfaceManager();
        manager.findImpeachAction(new EmptyResquest(), new ResultResponseListener<List<ImpeachResponse>>() {
            @Override
            public void success(List<ImpeachResponse> responses, String message, String response, String code) {
                // The progress dialog is closed on both paths before the options or the error are
                // handled.
                closeProgress();
                impeachAdapter.addData(responses);
            }

            @Override
            public void fialed(String message, String response, boolean isNetError) {
                closeProgress();
                onErrorHandle(isNetError, message, response);
            }
        });
    }

    /**
     * Holds every photo entry: local file paths from the picker and entries handed back by the
     * adapter. Its size drives the limit of three in selectImage, and commit filters it.
     */
    private ArrayList<String> photos = new ArrayList<>();

    LiveComplainPhotoAdapter.ItemClickListener itemClickListener = new LiveComplainPhotoAdapter.ItemClickListener() {
        @Override
        public void deleteimg(String id, int position) {
            // remove(String) drops the first equal entry by value, while the adapter is told the
            // position separately.
            photos.remove(id);
            adapter_photo.removePosition(id, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> imglist) {
            // Merges the adapter's list into photos without duplicates, then keeps only entries
            // without "/storage/". For example, photos ["/storage/a.jpg"] with imglist
            // ["img/b.jpg"] ends as ["img/b.jpg"].
            for (String http : imglist) {
                if (!photos.contains(http)) {
                    photos.add(http);
                }
            }

            //去掉本地图片 只保留网络图片
            List<String> list = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String item = photos.get(i);
                if (!item.contains("/storage/"))
                    list.add(item);
            }

            // clear and addAll keep the same list instance that was passed to the adapter at
            // construction.
            photos.clear();
            photos.addAll(list);

            adapter_photo.setData(photos, true);
        }
    };

    //去选择图片
    private void selectImage() {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtili.checkPermission(getActivity(), permission, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            // The picker may add only what is left under the cap: with one photo held,
            // maxSelectNum is 3 - 1 = 2. If the permission check returns false, nothing else
            // happens.
            if (photos.size() < 3) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(3 - photos.size())// 图片最大选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .isGif(true)//是否显示gif
                        .forResult(23);// 结果回调onActivityResult code
            } else {
                ToastUtil.showToast("最多只能选择3个文件");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 matches the request code passed to forResult in selectImage. Canceled results and
        // other requests are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 23) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    Iterator<LocalMedia> iterator = selectList.iterator();
                    ArrayList<String> selectedAddress = new ArrayList<>();//建立1个临时列表用户存放选中的地址
                    while (iterator.hasNext()) {
                        LocalMedia next = iterator.next();
                        // Only image MIME types are kept, and any other selected item is skipped.
                        if (next.getMimeType().startsWith("image")) {
                            String http = next.getPath();
                            if (!http.startsWith("content://") && !http.startsWith("file://"))
                                http = "file://" + http;

                            //使用fileuri转file
                            String file = FileProviderCompat.getRealFilePath(this, Uri.parse(http));

                            selectedAddress.add(file);
                        }
                    }

                    // Resolved paths are appended after the entries already held, with no
                    // duplicate check here. The count limit rests on maxSelectNum in selectImage.
                    photos.addAll(selectedAddress);
                    if (photos.size() != 0)
                        adapter_photo.setData(photos, false);
                }
            }
        }
    }

    /**
     * Checks run in order, first the photo entries and then the selected options. Each failure
     * shows a toast and returns, so a report lacking both only shows the photo message.
     */
    void commit() {
        List<String> imgList = new ArrayList<>();

        // Only entries containing neither "/storage/" nor "/DCIM/" go into the request, and the
        // check below requires at least one of them.
        for (String item : photos) {
            if (!item.contains("/storage/") && !item.contains("/DCIM/"))
                imgList.add(item);
        }

        if (imgList.size() <= 0) {
            ToastUtil.showToast("请上传图片，以便平台更好的核实。");
            return;
        }


        StringBuilder str = new StringBuilder();
        // Ids of selected rows are comma-joined in list order. An empty result means nothing is
        // selected, and no request is sent.
        for (ImpeachResponse response : impeachAdapter.getData()) {
            if (response.isSelect()) {
                if (str.length() > 0) {
                    str.append(",");
                }
                str.append(response.getId());
            }
        }
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast("请选择违规行为");
            return;
        }
        commitData(imgList, str.toString());
    }


    /**
     * headUrl is the filtered photo list and str the comma-joined option ids. The free text is
     * sent as typed and may be empty.
     */
    public void commitData(List<String> headUrl, String str) {
        showProgress();
        ImpeachRequest request = new ImpeachRequest();
        request.setLiveSceneId(liveId);
        request.setViolationAction(str);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setViolateContent(etContent.getText().toString());
        request.setPicList(headUrl);
        InterfaceManager manager = new InterfaceManager();
        manager.impeach(request, new ResultResponseListener<String>() {
            @Override
            public void success(String response, String message, String response2, String code) {
                // The screen is finished only on success.
                ToastUtil.showToast("举报成功");
                closeProgress();
                finish();
            }

            @Override
            public void fialed(String message, String response, boolean isNetError) {
                // On failure the screen stays open with its entries kept, so commit can be tried
                // again.
                closeProgress();
                onErrorHandle(isNetError, message, response);
            }
        });
    }
}
