/*
 * Shows a product's earlier review, fetched by the order-detail id from the launching intent, and
 * lets the user write a follow-up comment with up to six photos and submit it. afterView runs
 * initView and then initData: the photo grid and the 200-character input limit are set up first,
 * then getAppendCommentProduct fills the header, stores subOrderId, and shows the empty
 * placeholder when the data is null or the call fails. The photos list is shared by the photo
 * adapter, the selection callbacks and commit. Picker results come back through onActivityResult
 * under request code 23, and a successful submit returns result code 73 to the caller.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PictureStringAdapter4BigImg;
import com.syravo.xg.adapters.SelectPhotoAdapter;
import com.syravo.xg.interfaces.ImageItemClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AddCommentListBean;
import com.syravo.xg.network.models.requests.AddCommentRequest;
import com.syravo.xg.network.models.requests.AppendCommentRequest;
import com.syravo.xg.network.models.responses.AddCommentResponse;
import com.syravo.xg.network.models.responses.AppendCommentResponse;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.SpaceItemDecoration;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The layout comes from activity_append_comment, and each field below is bound by its matching id
 * in AppendCommentActivity_.onViewChanged.
 */
@EActivity(R.layout.activity_append_comment)
public class AppendCommentActivity extends BaseActivity {
    @ViewById
    NavBar2 mNavbar;
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;
    @ViewById
    TextView tv_commit;
    @ViewById
    ScrollView scrollView;
    @ViewById
    ImageView myImageView;
    @ViewById
    TextView tv_append_title;
    @ViewById
    TextView tv_append_content;
    @ViewById
    TextView tv_append_info;
    @ViewById
    EditText edt_append_describe;
    @ViewById
    RecyclerView mRecyclerView;
    @ViewById
    RecyclerView rv_appendcomment;


    /**
     * The adapter is given the same photos list object, so every change to photos is followed by
     * setData or removePosition to refresh the grid.
     */
    private SelectPhotoAdapter adapter_photo;
    /**
     * Holds the picked photo entries, and selectImage keeps it at six or fewer. commit reads it
     * and sends only the entries that are not local paths.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private View emptyView;
    /**
     * Read from the intent extra "orderDtlId". It is used both for the fetch and as the
     * order-detail id on the submitted bean.
     */
    private String orderDtlId;
    private String memberId;
    /**
     * Stays null until the fetch succeeds with data, and commit passes whatever value it holds at
     * that moment.
     */
    private String subOrderId;

    /**
     * Runs from onViewChanged once every view field is assigned, so both steps can use the views
     * directly.
     */
    @AfterViews
    void afterView(){
        initView();
        initData();
    }

    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        // The 6 passed here matches the six-photo cap that selectImage enforces.
        adapter_photo = new SelectPhotoAdapter(this,photos,6,true,itemClickListener,true);
        mRecyclerView.setAdapter(adapter_photo);

        edt_append_describe.addTextChangedListener(new TextWatcher() {
            // Set to the end offset of the latest insertion. For example, inserting 10 characters
            // at position 195 gives 205, which afterTextChanged uses as the end of the range to
            // trim.
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits that would extend past 200 characters lose only the excess at the end of
                // the inserted text. Example: pasting 10 characters into 195 gives 205 > 200, so
                // the last 5 pasted characters are dropped and the rest of the text is kept.
                if (s.length() > 200) { //限制200个输入
                    ToastUtil.showToast("亲最多输入200个中文哟");
                    int excess = s.length() - 200;
                    s.delete(editEnd - excess, editEnd); //截断超出限制的内容
                }
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        orderDtlId = intent.getStringExtra("orderDtlId");
        // Kept in a field because commit sends the same member id with the new comment.
        memberId = UserSpreManager.getInstance().getUserId();
        AppendCommentRequest request = new AppendCommentRequest(memberId, orderDtlId);
        // Both callbacks close this progress indicator before they update the screen.
        showProgress();
        UserManager.getAppendCommentProduct(request, new ResponseResultExtendListener<AppendCommentResponse>() {
            @Override
            public void success(AppendCommentResponse data, String code, String msg, String resultMsg) {
                closeProgress();
                if (data != null) {
                    hideEmptyView();
                    ImageLoader.loadImage(data.getSkuPic(), myImageView);
                    tv_append_title.setText(data.getProductName());
                    // Falls back to a fixed placeholder text when the earlier review has no
                    // content.
                    tv_append_content.setText(TextUtils.isEmpty(data.getContent()) ? "此用户没有填写评价" : data.getContent());
                    tv_append_info.setText(data.getCreateDate() + "  " + data.getProductPropDesc());
                    subOrderId = data.getSubOrderId();
                    // When the review has no pictures, rv_appendcomment is left without a layout
                    // manager or adapter.
                    if(data.getCommentPics() != null && data.getCommentPics().size() > 0){
                        PictureStringAdapter4BigImg adapter = new PictureStringAdapter4BigImg(pictureClickListener,data.getCommentPics());
                        // These two decorations add 10dp of space to the right of and below each
                        // cell in the three-column picture grid.
                        rv_appendcomment.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), SpaceItemDecoration.Direction.RIGHT));
                        rv_appendcomment.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), SpaceItemDecoration.Direction.BOTTOM));
                        rv_appendcomment.setLayoutManager(new GridLayoutManager(AppendCommentActivity.this,3));
                        rv_appendcomment.setAdapter(adapter);
                        adapter.addAll(data.getCommentPics());
                    }
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void fialed(String code, String msg) {
                closeProgress();
                // A failure shows the same placeholder as null data, which hides the scroll
                // content and the commit button.
                showEmptyView();
            }
        });
    }


    @Click(R.id.tv_commit)
    public void commit() {
        String addcomment_info = edt_append_describe.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected here and nothing
        // is sent.
        if (TextUtils.isEmpty(addcomment_info)) {
            ToastUtil.showToast("请输入追评内容");
            return;
        }
        AddCommentRequest request = new AddCommentRequest("2",memberId,subOrderId);
        ArrayList<AddCommentListBean> dataList = new ArrayList<>();
        AddCommentListBean bean = new AddCommentListBean();
        if(!TextUtils.isEmpty(addcomment_info)){
            bean.setContent(addcomment_info);
        }
        // Joins the photo entries that contain neither "/storage/" nor "/DCIM/" with commas. For
        // example, ["a", "/storage/x.jpg", "b"] gives "a,b", and when nothing qualifies setPics is
        // never called.
        String pic = "";
        for(String p : photos){
            if(!(p.contains("/storage/")||p.contains("/DCIM/"))){
                if (TextUtils.isEmpty(pic)){
                    pic = p;
                }else{
                    pic += ","+p;
                }
            }
        }
        if (!TextUtils.isEmpty(pic)){
            bean.setPics(pic);
        }
        bean.setOrderDtlId(orderDtlId);
        // Exactly one bean is sent, carrying the text, the optional pictures and this order-detail
        // id.
        dataList.add(bean);
        request.setDataList(dataList);
        showProgress("正在提交");
        UserManager.addMemberComment(request, new ResponseResultExtendListener<AddCommentResponse>() {
            @Override
            public void success(AddCommentResponse data, String code, String msg, String resultMsg) {
                closeProgress();
                // Returns result code 73 before finishing. On failure the screen stays open and
                // the typed text is kept.
                setResult(73);
                finish();
            }

            @Override
            public void fialed(String code, String msg) {
                closeProgress();
            }
        },this);
    }

    /**
     * A ViewStub can be inflated only once, so the first call hides the scroll content and the
     * commit button and then inflates the stub, while later calls only make the already inflated
     * view visible again.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (scrollView != null)
            scrollView.setVisibility(View.INVISIBLE);
        if (tv_commit != null) {
            tv_commit.setVisibility(View.GONE);
        }
        emptyView = stubEmpty.inflate();
    }

    /**
     * Reverses showEmptyView. It is safe to call before the stub has been inflated, because
     * emptyView is checked for null.
     */
    private void hideEmptyView() {
        if (scrollView != null)
            scrollView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (tv_commit != null) {
            tv_commit.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Receives callbacks from the photo grid: deleting a photo, tapping the add cell, and getting
     * a list back from the adapter.
     */
    SelectPhotoAdapter.ItemClickListener itemClickListener = new SelectPhotoAdapter.ItemClickListener() {

        @Override
        public void deleteimg(String content, int position) {
            // Removes the first equal entry from the shared list and then tells the adapter which
            // position to drop.
            photos.remove(content);
            adapter_photo.removePosition(content,position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        // Adds incoming entries that are not already present, then keeps only the entries without
        // "/storage/". For example, photos ["a"] merged with ["a", "b", "/storage/c"] ends up as
        // ["a", "b"].
        @Override
        public void imgbackListener(List<String> img) {
            Iterator<String> it = img.iterator();
            while (it.hasNext()){
                String str1= it.next();
                if(!photos.contains(str1)){
                    photos.add(str1);
                }
            }
            List<String> temp = new ArrayList<>();
            for(int i =0 ; i < photos.size() ;i++){
                String str = photos.get(i);
                if(!str.contains("/storage/")){
                    temp.add(str);
                }
            }
            photos.clear();
            photos.addAll(temp);
            adapter_photo.setData(photos,true);
        }
    };

    private void selectImage() {

        // When the permission check returns false, nothing is opened.
        if(PermissionUtili.checkPermission(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {

            if (photos.size() < 6) {

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(6 - photos.size())    // 选择的最大数量
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(23);
            } else {
                ToastUtil.showToast("最多只能选择6个文件");
            }
        }
    }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                List<LocalMedia> result = null;
                if (requestCode == 23) {
                    if (data != null) {
                        result = PictureSelector.obtainMultipleResult(data);
                        if (result.size() > 0) {
                            Iterator<LocalMedia> it = result.iterator();
                            List<String> paths = new ArrayList<>();
                            String path;
                            while (it.hasNext()) {
                                LocalMedia media = it.next();
                                if(media.getMimeType().startsWith("image")){
                                    path = media.getPath();
                                    if (!path.startsWith("content://") && !path.startsWith("file://")) {
                                        path = "file://" + path;
                                    }
                                    paths.add(FileProviderCompat.getRealFilePath(this, Uri.parse(path)));
                                }
                            }
                            // New paths are appended with no duplicate check, unlike
                            // imgbackListener.
                            photos.addAll(paths);
                            // Stops without refreshing the grid when no photos are held.
                            if (photos.size() == 0) return;
                            adapter_photo.setData(photos,false);
                        }


                    }

                }
            }
        }



    /**
     * Opens ShowPhotoAcitivity_ with the full picture list and the index of the tapped picture, so
     * the viewer can start at that picture.
     */
    ImageItemClickListener pictureClickListener = new ImageItemClickListener() {
        @Override
        public void onItemClick(ArrayList<String> pathList,int position) {
            Intent intent = new Intent(AppendCommentActivity.this, ShowPhotoAcitivity_.class);
            intent.putExtra("imagepathList",pathList);
            intent.putExtra("position",position);
            startActivity(intent);
        }

    };
}
