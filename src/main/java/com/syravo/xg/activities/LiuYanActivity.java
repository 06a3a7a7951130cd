/*
 * Composes a text message with up to five images for an intervention order and posts it. initView
 * reads the INTERVENTIONORDERID extra and sets a five-column grid whose PhotoAdapte shows the
 * photos list; adapter callbacks remove entries, open the picker or merge a returned list.
 * selectImage checks permissions and opens PictureSelector with request code 23, and
 * onActivityResult turns the picks into file paths and appends them. toCommit checks the text,
 * joins the kept image entries with commas into an InterventionRequest and sends it with
 * UserManager.addProcessMsg, setting result 1 and finishing on success.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PhotoAdapte;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.requests.InterventionRequest;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiuYanActivity extends BaseActivity {
    NavBar2 mNavbar;
    RecyclerView mRecyclerView;
    EditText edt_interventiondetail_liuyan;

    private PhotoAdapte adapter_photo;
    /**
     * Ordered image entries; after each change the list is handed back to the adapter through
     * setData.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private String interventionOrderId;

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {

        @Override
        public void deleteimg(String url,int position) {
            // List.remove drops the first equal entry; the adapter is told the position
            // separately.
            photos.remove(url);
            adapter_photo.removePosition(url,position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> pics) {
            // Merges without duplicates, then drops every entry containing "/storage/"; e.g.
            // photos ["/storage/a.jpg"] plus pics ["img/b.jpg"] leaves ["img/b.jpg"].
            for (String path : pics) {
                if (!photos.contains(path)) {
                    photos.add(path);
                }
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String url = photos.get(i);
                if (!url.contains("/storage/")) {
                    urls.add(url);
                }
            }
            // Refilled in place so the field keeps its list instance.
            photos.clear();
            photos.addAll(urls);
            adapter_photo.setData(photos, true);

        }
    };

    void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });

        interventionOrderId = getIntent().getStringExtra("INTERVENTIONORDERID");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter_photo = new PhotoAdapte(this, photos, 5, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
    }

    private void selectImage() {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        boolean hasPermission = PermissionUtili.checkPermission(
                getActivity(), permissions,
                "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");

        if (hasPermission) {
            // Caps picks at five in total; e.g. with 3 photos the picker allows 2 more, and
            // request code 23 is matched in onActivityResult.
            if (photos.size() < 5) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                        .maxSelectNum(5 - photos.size())
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(23);
            } else {
                ToastUtil.showToast("最多只能选择5个文件");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK && requestCode == 23) {
            if (result != null) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(result);
                if (mediaList.size() > 0) {
                    Iterator<LocalMedia> it = mediaList.iterator();
                    ArrayList<String> images = new ArrayList();
                    while (it.hasNext()) {
                        LocalMedia media = it.next();
                        String mineType = media.getMimeType();
                        // Entries whose MIME type does not start with "image" are skipped.
                        if (mineType.startsWith("image")) {
                            String file = media.getPath();
                            if (!file.startsWith("content://") && !file.startsWith("file://")) {
                                file = "file://" + file;
                            }
                            images.add(FileProviderCompat.getRealFilePath(this, Uri.parse(file)));

                        }
                    }
                    // Appended without the duplicate check imgbackListener uses.
                    photos.addAll(images);
                    // Zero here means the list was empty and no image came back.
                    if (photos.size() == 0)
                        return;
                    adapter_photo.setData(photos, false);
                }
            }
        }
    }

    void toCommit() {
        // An empty message stops the submit with a toast and sends nothing.
        if (TextUtils.isEmpty(edt_interventiondetail_liuyan.getText().toString())) {
            ToastUtil.showToast("请填写介入留言");
            return;
        }

        InterventionRequest request = new InterventionRequest();
        request.setInterventionOrderId(interventionOrderId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        request.setMessage(edt_interventiondetail_liuyan.getText().toString());
        String pic = "";
        // Entries containing "/storage/" or "/DCIM/" are left out; e.g. ["a.jpg",
        // "/storage/b.jpg", "c.jpg"] gives "a.jpg,c.jpg", and no kept entry gives an empty string.
        for (String str : photos) {
            if (!str.contains("/storage/") && !str.contains("/DCIM/")) {
                if (TextUtils.isEmpty(pic)) {
                    pic = str;
                } else {
                    pic = pic + "," + str;
                }
            }
        }
        request.setPics(pic);

        // Progress is closed in both callbacks, so it does not stay up after the request ends.
        showProgress();
        UserManager.addProcessMsg(request, new ResponseResultExtendListener<String>() {

            @Override
            public void success(String arg0, String arg1, String arg2, String arg3) {
                closeProgress();
                ToastUtil.showToast("留言成功");
                // Result code 1 tells the caller that the message was posted.
                setResult(1);
                finish();
            }

            @Override
            public void fialed(String arg0, String arg1) {
                // On failure the screen stays open with the typed text and chosen images.
                closeProgress();
            }
        });

    }

}
