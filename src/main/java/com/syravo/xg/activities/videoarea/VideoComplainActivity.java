/*
 * Lets the user report a video by picking one of five reason items, writing a description,
 * attaching up to three images and submitting. initView runs once the views are bound: it styles
 * the navbar, marks item 1 selected, and hooks each item so that a click clears all five and
 * selects the clicked one. Images picked in the gallery arrive in onActivityResult under request
 * code 23 and are appended to the photos list, which the photo adapter shows and edits through
 * itemClickListener. commit turns the photos and the selected items into comma-separated strings
 * and sends them with the intent's video id and the cached member id. On success it closes the
 * screen.
 */
package com.syravo.xg.activities.videoarea;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.VideoComplainPhotoAdapte;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.VideoTipOffRequest;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.VideoComplainItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoComplainActivity extends BaseActivity {

    /**
     * Intent extra key read in commit; if the caller did not put it, the request carries a null
     * video id.
     */
    public static final String VIDEO_ID = "video_id";

    /**
     * The five reason rows. Each row's 1-based position is the type number sent by commit; the
     * subclass assigns these before initView runs.
     */
    VideoComplainItem videoComplainItem1;

    VideoComplainItem videoComplainItem2;

    VideoComplainItem videoComplainItem3;

    VideoComplainItem videoComplainItem4;

    VideoComplainItem videoComplainItem5;

    NavBar2 mNavbar;

    TextView tvCommit;

    TextView et_description;

    RecyclerView mRecyclerView;

    private VideoComplainPhotoAdapte adapter_photo;
    /**
     * Passed to the adapter at construction and re-sent through setData; its insertion order
     * becomes the order of the imgs string in commit.
     */
    private ArrayList<String> photos = new ArrayList<>();

    /**
     * Dereferences every view field, so it must run only after they are bound.
     */
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.setStatusTextColor(true, this,true);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        setSupportActionBar(mNavbar);
        videoComplainItem1.setTitle(R.string.app_video_complain_item_1);
        // Item 1 is the default reason; setSelectOrUnselect then redraws its image to match the
        // flag just set.
        videoComplainItem1.setSelected(true);
        videoComplainItem1.setSelectOrUnselect();
        videoComplainItem2.setTitle(R.string.app_video_complain_item_2);
        videoComplainItem3.setTitle(R.string.app_video_complain_item_3);
        videoComplainItem4.setTitle(R.string.app_video_complain_item_4);
        videoComplainItem5.setTitle(R.string.app_video_complain_item_5);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }

        });

        // Each listener clears all items, selects its own, then redraws all five. Without the
        // clear, earlier choices would stay selected and be sent as extra types.
        videoComplainItem1.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemSelectFalse();
                videoComplainItem1.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });

        videoComplainItem2.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemSelectFalse();
                videoComplainItem2.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });

        videoComplainItem3.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemSelectFalse();
                videoComplainItem3.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });

        videoComplainItem4.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemSelectFalse();
                videoComplainItem4.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });

        videoComplainItem5.setVideoComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemSelectFalse();
                videoComplainItem5.setSelected(true);
                setItemImageSelectOrUnselect();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The adapter gets the photos list and itemClickListener, through which it reports
        // deletions, taps to add, and returned photo lists.
        adapter_photo = new VideoComplainPhotoAdapte(this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
    }

    /**
     * Only redraws: it reads each item's current selected flag, so it must be called after the
     * flags change.
     */
    private void setItemImageSelectOrUnselect() {
        videoComplainItem1.setSelectOrUnselect();
        videoComplainItem2.setSelectOrUnselect();
        videoComplainItem3.setSelectOrUnselect();
        videoComplainItem4.setSelectOrUnselect();
        videoComplainItem5.setSelectOrUnselect();
    }


    private void setItemSelectFalse() {
        videoComplainItem1.setSelected(false);
        videoComplainItem2.setSelected(false);
        videoComplainItem3.setSelected(false);
        videoComplainItem4.setSelected(false);
        videoComplainItem5.setSelected(false);
    }


    /**
     * Adapter callbacks that keep photos and the adapter's data in step.
     */
    VideoComplainPhotoAdapte.ItemClickListener itemClickListener = new VideoComplainPhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String path, int position) {
            // Removes the first entry equal to path; the adapter receives both the path and the
            // position.
            photos.remove(path);
            adapter_photo.removePosition(path, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> photo) {
            // Merges without duplicates: photos [a, b] plus [b, c] becomes [a, b, c] before the
            // filter below runs.
            for (String p:photo){
                if (!photos.contains(p)){
                    photos.add(p);
                }
            }
            // drop local file paths, keep only the others
            List<String> keptPhotos = new ArrayList<>();
            for(int i = 0; i < photos.size(); i++){
                String p = photos.get(i);
                if(!p.contains("/storage/")){
                    keptPhotos.add(p);
                }
            }
            // Cleared and refilled in place, so the list object handed to the adapter at
            // construction stays the one in use.
            photos.clear();
            photos.addAll(keptPhotos);
            adapter_photo.setData(photos, true);
        }
    };

    private void selectImage() {
        // The picker proceeds only when checkPermission returns true for all three camera and
        // storage permissions.
        String[] cameras = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // 检测拍照相关权限
        if (PermissionUtili.checkPermission(getActivity(), cameras, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            // Limits the total to three: with one photo held, maxSelectNum(3 - size) allows two
            // more. At three, a toast is shown instead of opening the picker.
            if (photos.size() < 3) {
                // Request code 23 must match the check in onActivityResult, or the picked images
                // are ignored.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(3 - photos.size()) // 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .isGif(true)// 是否显示gif图片
                        .forResult(23);
            } else {
                ToastUtil.showToast("最多只能选择3个文件");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) { // 如果是从相册中选择的图片
            // Only request 23 is handled, and data can be null when nothing is returned.
            if (requestCode == 23 && data != null) {
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                if (selected.size() > 0) {
                    Iterator<LocalMedia> iterator = selected.iterator();
                    List<String> ps = new ArrayList<>();
                    while (iterator.hasNext()) {
                        LocalMedia l = iterator.next();
                        // Non-image entries are skipped, so fewer paths than selections may be
                        // added.
                        if (l.getMimeType().startsWith("image")) {
                            String imagePath = l.getPath();
                            if (!imagePath.startsWith("content://")
                                    && !imagePath.startsWith("file://")) {
                                imagePath = "file://" + imagePath;
                            }
                            // The URI is resolved back to a file path before it is stored.
                            imagePath = FileProviderCompat.getRealFilePath(this, Uri.parse(imagePath));
                            ps.add(imagePath);
                        }
                    }
                    // Appended without the duplicate check that imgbackListener applies.
                    photos.addAll(ps);
                    if (photos.size() != 0) {
                        adapter_photo.setData(photos, false);
                    }
                }

            }
        }
    }

    void commit(){
        // Fails fast with a toast when no photo is attached. The count includes photos that the
        // loop below leaves out.
        if (photos.size() <= 0) {
            ToastUtil.showToast(getActivity(),"请上传视频截图");
            return;
        }
        // local file paths are not submitted
        String imgs = "";
        // Example: photos [a.jpg, /storage/x.jpg, b.jpg] give imgs "a.jpg,b.jpg". If every photo
        // is local, imgs stays empty and the request is still sent.
        for(String photo : photos){
            if(photo.contains("/storage/") || photo.contains("/DCIM/")){
                continue;
            }
            if(TextUtils.isEmpty(imgs)){
                imgs = photo;
            }else{
                imgs += ","+photo;
            }
        }
        // A comma is added only after an earlier entry, so selecting items 2 and 4 gives "2,4".
        // The number is the item's position, not its title.
        StringBuilder types = new StringBuilder();
        if(videoComplainItem1.isSelected()){
            if(types.length() > 0){
                types.append(",");
            }
            types.append("1");
        }
        if(videoComplainItem2.isSelected()){
            if(types.length() > 0){
                types.append(",");
            }
            types.append("2");
        }
        if(videoComplainItem3.isSelected()){
            if(types.length() > 0){
                types.append(",");
            }
            types.append("3");
        }
        if(videoComplainItem4.isSelected()){
            if(types.length() > 0){
                types.append(",");
            }
            types.append("4");
        }
        if(videoComplainItem5.isSelected()){
            if(types.length() > 0){
                types.append(",");
            }
            types.append("5");
        }
        String info = et_description.getText().toString();
        // The progress indicator is shown before the call and closed in both callbacks.
        showProgress();
        String videoid = getIntent().getStringExtra(VIDEO_ID);
        // The cached login response is dereferenced directly, so it must exist whenever commit
        // runs.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        VideoTipOffRequest request = new VideoTipOffRequest();
        request.setMemberId(memberId);
        request.setVideoId(videoid);
        request.setImgs(imgs);
        request.setType(types.toString());
        request.setDescription(info);
        // Success closes the screen. Failure keeps the form open and shows the server message only
        // when it is non-empty.
        addSubscription(new InterfaceManager().videoTipOff(request,new ResultResponseListener<String>() {
            @Override
            public void success(String s, String message, String s2, String dataResultVO) {
                closeProgress();
                ToastUtil.showToast("提交成功");
                finish();
            }

            @Override
            public void fialed(String s, String messgae, boolean success) {
                closeProgress();
                if(!TextUtils.isEmpty(messgae)) {
                    Toast.makeText(VideoComplainActivity.this, messgae, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
