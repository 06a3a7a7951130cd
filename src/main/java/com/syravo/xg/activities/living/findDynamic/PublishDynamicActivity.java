/*
 * Builds a post from up to five pictures, at most one video with an optional cover picture, text
 * of at least ten characters and an optional product, then submits it. Gallery pickers opened with
 * request codes 23, 24 and 25 return to onActivityResult. That method stages picked pictures in
 * photos, uploads an accepted video through InterfaceManager, or uploads a cover picture. Picture
 * uploads start from the adapter listener's onPictureUpload; callback_image counts replies in
 * imgcount until they match the adapter's upload count, and then initSuceessView rebuilds photos
 * from the returned urls. addReleaseDynamics joins those urls with videoUrl, coverPictureUrl and
 * the selected product into one request.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.living.PublishDynamicPictureAdapter;
import com.syravo.xg.eventbus.AddGoodsEventBus;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.PublishDynamicPictureAdapterClickListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GetReleaseProduct;
import com.syravo.xg.models.PublishDynamicPictureModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.living.AddReleaseDynamicsRequest;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener, so the three views wired in findView share the single
 * switch in onClick.
 */
public class PublishDynamicActivity extends BaseActivity implements View.OnClickListener {

    NavBar2 mNavbar;
    RecyclerView mRecyclerView;
    PublishDynamicPictureAdapter adapter;
    /**
     * Holds only the two status-0 entries that initView creates, and those are handed to the
     * adapter once.
     */
    List<Object> list = new ArrayList<>();
    GridLayoutManager gridLayoutManager;
    RelativeLayout rlNoSelectGoods;
    RelativeLayout rlHasSelectGoods;
    ImageView ivGoodsPicture;
    TextView tvProductName;
    TextView tvPrice;
    EditText etEdit;
    /**
     * Staged pictures: entries with a local path and status 2 straight after picking, and
     * url-bearing entries after initSuceessView; selectImage caps the total at five.
     */
    private ArrayList<PublishDynamicPictureModel.Picture> photos = new ArrayList<>();
    /**
     * Counts upload replies in the current batch, successes and failures alike; it is compared
     * with the adapter's upload count.
     */
    private int imgcount = 0;
    /**
     * Urls returned by successful picture uploads, waiting to be folded into photos by
     * initSuceessView, which then empties it.
     */
    public List<String> successPath = new ArrayList<>();
    /**
     * Holds at most one video model; selectVedio refuses to open the picker while it is non-empty.
     */
    private ArrayList<PublishDynamicPictureModel.Video> vedios = new ArrayList<>();
    private int videoCount = 0;
    /**
     * Remote url of the uploaded cover; an empty value means no cover and is sent as an empty
     * string.
     */
    private String coverPictureUrl = "";
    /**
     * Null until a video upload succeeds; addReleaseDynamics treats null and empty the same
     * through TextUtils.isEmpty.
     */
    private String videoUrl;
    /**
     * Product attached to the post; it is set by initProductInfo and cleared by the delete button,
     * and it is null when none is chosen.
     */
    private GetReleaseProduct getSelectReleaseProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_publish_dynamic);
        // Views must be bound before afterView runs, because initView immediately uses mNavbar,
        // mRecyclerView and the goods layouts.
        findView();
    }

    private void findView() {
        mNavbar = findViewById(R.id.mNavbar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        rlNoSelectGoods = findViewById(R.id.rl_no_select_goods);
        rlHasSelectGoods = findViewById(R.id.rl_has_select_goods);
        ivGoodsPicture = findViewById(R.id.iv_goods_picture);
        etEdit = findViewById(R.id.et_content);
        tvProductName = findViewById(R.id.tv_product_name);
        tvPrice = findViewById(R.id.tv_price);
        // This is the same view stored in rlNoSelectGoods; tapping it opens product selection
        // through onClick.
        findViewById(R.id.rl_no_select_goods).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        afterView();
    }

    void afterView() {
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Pictures and the video entry are laid out three per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PublishDynamicPictureAdapter(listener);
        mRecyclerView.setAdapter(adapter);

        // Seeds one Picture and one Video with status 0; the Video is added last, and uploadVedio
        // only updates the adapter's final entry when it is a Video.
        PublishDynamicPictureModel.Picture model = new PublishDynamicPictureModel.Picture();
        model.setStatus(0);
        list.add(model);

        PublishDynamicPictureModel.Video videoModel = new PublishDynamicPictureModel.Video();
        videoModel.setStatus(0);
        list.add(videoModel);

        adapter.addAll(list);
        // The screen starts with no product, so only the empty product row is shown.
        rlNoSelectGoods.setVisibility(View.VISIBLE);
        rlHasSelectGoods.setVisibility(View.GONE);

    }

    public void initData() {

    }

    public void initEvent() {


    }

    /**
     * Bridges adapter events to this activity's picking, deleting and uploading; every handler
     * receives the tapped model and its adapter position.
     */
    PublishDynamicPictureAdapterClickListener listener = new PublishDynamicPictureAdapterClickListener() {
        @Override
        public void onPictureClick(PublishDynamicPictureModel.Picture data, int position) {
            selectImage();
        }

        @Override
        public void onPictureDeleteClick(PublishDynamicPictureModel.Picture data, int position) {
            // A position at or past the end of photos skips the removal from photos, but it is
            // still passed to adapter.deletePicture.
            if (position < photos.size()) {
                photos.remove(position);
            }
            adapter.deletePicture(position);
        }

        @Override
        public void onPictureUpload(PublishDynamicPictureModel.Picture data, int position) {
            // The same path is passed twice: updataImage scales the first argument and forwards
            // the second unchanged as the remote path.
            File file = new File(data.getPath());
            updataImage(data.getPath(), file.getPath(), callback_image);
        }

        @Override
        public void onVedioClick(PublishDynamicPictureModel.Video data, int position) {
            selectVedio();
        }

        @Override
        public void onVedioDeleteClick(PublishDynamicPictureModel.Video data, int position) {
            // Clears the cover url, the single-video list and the video url together, so that a
            // later publish sends empty video fields.
            coverPictureUrl = "";
            vedios.clear();
            videoUrl="";
            adapter.deleteVedio(position);
        }

        @Override
        public void onVedioUpload(PublishDynamicPictureModel.Video data, int position) {
            File file = new File(data.getPath());
            uploadVedio(file);
        }

        @Override
        public void onVedioSelectCoverClick(PublishDynamicPictureModel.Video data, int position) {
            selectVedioCoverImage();
        }
    };

    private void selectVedioCoverImage() {
        // When checkPermission returns false the picker is not opened and the tap has no further
        // effect.
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtili.checkPermission(getActivity(), permission,
                "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。"))
            return;
        // Picks exactly one image; request code 25 sends the result to the cover branch of
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(new GlideKitImageEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isGif(true)
                .forResult(25);
    }


    private void selectImage() {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtili.checkPermission(getActivity(), permission,
                "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。"))
            return;

        // The picker's limit is whatever room is left: with 3 staged pictures, maxSelectNum is 5 -
        // 3 = 2, and at 5 a toast is shown instead.
        if (photos.size() < 5) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(new GlideKitImageEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .maxSelectNum(5 - photos.size())// 最大图片选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .isGif(true)
                    .forResult(23);
        } else {
            ToastUtil.showToast("最多只能选择5个图片文件");
        }
    }


    /**
     * Synchronized on the activity instance, so two calls cannot start uploads at the same moment.
     */
    public synchronized void uploadVedio(File file) {
        showProgress();
        UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        InterfaceManager im = new InterfaceManager();
        // The upload is registered through addSubscription; success and failure both close the
        // progress dialog opened above.
        addSubscription(im.upload(file, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String msg, String result, String total) {
                closeProgress();
                // The returned url is stored even when it is empty, and the model's url is only
                // overwritten when the value is non-empty.
                videoUrl = data;
                int length = adapter.getList().size();
                if (length > 0) {
                    if (adapter.getList().get(length - 1) instanceof PublishDynamicPictureModel.Video) {
                        PublishDynamicPictureModel.Video bodyModel = (PublishDynamicPictureModel.Video) adapter.getList().get(length - 1);
                        if (!TextUtils.isEmpty(data)) {
                            bodyModel.setUrl(data);
                        }
                        // Status numbers are set by this code: 0 for the seeded entries, 1 while
                        // uploading, 2 after a finished video upload or a fresh picture pick, 3
                        // for uploaded pictures.
                        bodyModel.setStatus(2);
                        vedios.clear();
                        vedios.add(bodyModel);
                        adapter.setVedioData(vedios);
                    }
                }
            }

            @Override
            public void fialed(String errorMsg, String errorCode, boolean netError) {
                closeProgress();
                ToastUtil.showToast(TextUtils.isEmpty(errorMsg) ? "视频上传失败" : errorMsg);
                // On failure all video state is reset and the trailing Video entry is removed from
                // the adapter, so the user can pick again.
                coverPictureUrl = "";
                vedios.clear();
                videoUrl = "";
                int length = adapter.getList().size();
                if (length > 0 && adapter.getList().get(length - 1) instanceof PublishDynamicPictureModel.Video) {
                    adapter.deleteVedio(length - 1);
                }
            }


            @Override
            public void onLoading(long total, long current) {
                // Progress updates are posted to the UI thread before the adapter's models are
                // touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null)
                            return;
                        int length = adapter.getList().size();
                        if (length > 0) {
                            if (adapter.getList().get(length - 1) instanceof PublishDynamicPictureModel.Video) {
                                PublishDynamicPictureModel.Video bodyModel = (PublishDynamicPictureModel.Video) adapter.getList().get(length - 1);
                                bodyModel.setStatus(1);
                                // A zero total would divide by zero, so progress is pinned at 0 in
                                // that case.
                                if (total == 0) {
                                    bodyModel.setPogress(0);
                                } else {
                                    // Float math avoids integer truncation: current 512 of total
                                    // 2048 gives 0.25 * 100 = 25, which is cast to the int 25.
                                    bodyModel.setPogress((int) ((current + 0.0f) / (total + 0.0f) * 100.0f));
                                }
                                vedios.clear();
                                vedios.add(bodyModel);
                                adapter.setVedioData(vedios);
                            }
                        }
                    }
                });
            }
        }));
    }

    private void selectVedio() {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtili.checkPermission(getActivity(), permission,
                "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。"))
            return;

        // Only one video is allowed; once vedios holds an entry, the user must delete it before
        // choosing another.
        if (vedios.size() < 1) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .loadImageEngine(new GlideKitImageEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .isGif(true)
                    .forResult(24);
        } else {
            ToastUtil.showToast("最多只能选择1个视频文件");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> images;
        // Cancelled pickers and results without data are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                images = PictureSelector.obtainMultipleResult(data);
                List<String> pathList = new ArrayList<>();
                if (images.size() > 0) {
                    Iterator<LocalMedia> it = images.iterator();
                    if (requestCode == 23) {
                        while (it.hasNext()) {
                            LocalMedia media = it.next();
                            if (media.getMimeType().startsWith("image")) {
                                String path = media.getPath();
                                if (!path.startsWith("content://") && !path.startsWith("file://")) {
                                    path = "file://" + path;
                                }
                                pathList.add(FileProviderCompat.getRealFilePath(this, Uri.parse(path)));
                            }
                        }
                        // Each new picture is staged with status 2 and gotoDownLoad set to true,
                        // and it is appended after any pictures already staged.
                        for (int i = 0; i < pathList.size(); i++) {
                            PublishDynamicPictureModel.Picture bodyModel = new PublishDynamicPictureModel.Picture();
                            bodyModel.setStatus(2);
                            bodyModel.setPath(pathList.get(i));
                            bodyModel.setGotoDownLoad(true);
                            photos.add(bodyModel);
                        }
                        if (photos.size() == 0)
                            return;
                        // The batch counter restarts, and the adapter's upload count is set to the
                        // number of pictures just picked. After picking 2, initSuceessView runs on
                        // the second reply.
                        imgcount = 0;
                        adapter.setUploadcount(pathList.size());
                        adapter.setPictureData(photos);
                    } else if (requestCode == 24) {
                        while (it.hasNext()) {
                            LocalMedia media = it.next();
                            String suffix = media.getMimeType();
                            // Only entries whose mime type string ends in "mp4" or "MP4", such as
                            // "video/mp4", are considered.
                            if (suffix.endsWith("MP4") || suffix.endsWith("mp4")) {
                                String path = media.getPath();
                                if (!path.startsWith("content://") && !path.startsWith("file://")) {
                                    path = "file://" + path;
                                }
                                String filePath = FileProviderCompat.getRealFilePath(this, Uri.parse(path));
                                File file = new File(filePath);
                                // A zero-length file is rejected with a toast and is not uploaded.
                                if (file.length() < 1) {
                                    ToastUtil.showShort("视频损坏，请重新选择");
                                } else {
                                    long videoDuration = FileUtil.getLocalVideoDuration(filePath); //单位秒
                                    // A duration of -1 or anything over 60 seconds is rejected;
                                    // exactly 60 seconds passes.
                                    if (videoDuration == -1 || videoDuration > 60) {
                                        ToastUtil.showShort("视频时长不能大于60秒");
                                    } else {
                                        LogUtil.E("时长", "时长11" + videoDuration);
                                        pathList.add(filePath);
                                    }
                                }
                            }
                        }
                        // Only the first accepted path is uploaded, even if the picker returned
                        // more.
                        if (pathList.size() > 0) {
                            uploadVedio(new File(pathList.get(0)));
                        }
                    } else if (requestCode == 25) {
                        // Code 25 filters to images the same way as code 23, but the result is
                        // used as the video cover.
                        while (it.hasNext()) {
                            LocalMedia media = it.next();
                            if (media.getMimeType().startsWith("image")) {
                                String path = media.getPath();
                                if (!path.startsWith("content://") && !path.startsWith("file://")) {
                                    path = "file://" + path;
                                }
                                pathList.add(FileProviderCompat.getRealFilePath(this, Uri.parse(path)));
                            }
                        }

                        // The first image is uploaded with callbackVedioCover, so its url lands in
                        // coverPictureUrl instead of in photos.
                        if (pathList.size() > 0) {
                            File file = new File(pathList.get(0));
                            updataImage(pathList.get(0), file.getPath(), callbackVedioCover);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Nothing extra is released here; subscriptions are registered through addSubscription.
        super.onDestroy();
    }

    /**
     * Failures also advance imgcount, so one failed upload does not stop the batch from finishing;
     * only non-empty success urls are kept.
     */
    ResponseResultListener callback_image = new ResponseResultListener<String>() {
        @Override
        public void success(String data) {
            imgcount++;

            if (!TextUtils.isEmpty(data))
                successPath.add(data);

            // Exact equality fires once per batch: with an upload count of 3, the rebuild runs on
            // the third reply.
            if (adapter.getUploadcount() == imgcount) {
                initSuceessView();
            }
        }


        @Override
        public void fialed(String errorMsg, String errorCode) {
            imgcount++;
            if (adapter.getUploadcount() == imgcount) {
                initSuceessView();
            }
        }
    };

    /**
     * The permission check repeats here because the adapter can trigger uploads directly; if it
     * fails, nothing is uploaded.
     */
    void updataImage(String loadPath, String remotePath, ResponseResultListener client) {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtili.checkPermission(this, permission,
                "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。"))
            return;
        // The local file is passed through FileUtil.scal first, and newlines are stripped from the
        // result. When that leaves an empty string, nothing is uploaded.
        loadPath = FileUtil.scal(loadPath);
        String idString = loadPath.replace("\n", "");
        if (!TextUtils.isEmpty(idString)) {
            UserManager.uploadPic(idString, remotePath, new PostSubscriber<>().getSubscriber(client));
        }
    }


    /**
     * A successful cover upload stores the url for the request and shows it on the video entry.
     */
    ResponseResultListener callbackVedioCover = new ResponseResultListener<String>() {
        @Override
        public void success(String data) {
            coverPictureUrl = data;
            adapter.updateVedioCover(data);
        }

        @Override
        public void fialed(String errorMsg, String errorCode) {

        }
    };

    /**
     * Keeps the photos entries that already have a url, drops path-only entries, and appends a
     * status-3 entry for each non-empty returned url. One uploaded photo plus two returned urls
     * gives three entries.
     */
    public void initSuceessView() {
        List<PublishDynamicPictureModel.Picture> picture_list = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (!TextUtils.isEmpty(photos.get(i).getUrl())) {
                picture_list.add(photos.get(i));
            }
        }
        for (int i = 0; i < successPath.size(); i++) {
            if (!TextUtils.isEmpty(successPath.get(i))) {
                PublishDynamicPictureModel.Picture bean = new PublishDynamicPictureModel.Picture();
                bean.setUrl(successPath.get(i));
                bean.setStatus(3);
                picture_list.add(bean);

            }
        }

        // Resets the batch state so that the next pick starts counting from zero.
        photos.clear();
        photos.addAll(picture_list);
        successPath.clear();
        imgcount = 0;
        adapter.setUploadcount(0);
        adapter.setPictureData(photos);
    }

    /**
     * Joins the photo urls with commas and no trailing comma: urls a and b become "a,b", and
     * photos without a url are skipped.
     */
    public void addReleaseDynamics() {
        String string = "";
        for (int i = 0; i < photos.size(); i++) {
            if (!TextUtils.isEmpty(photos.get(i).getUrl())) {
                if (TextUtils.isEmpty(string)) {
                    string = string + photos.get(i).getUrl();
                } else {
                    string = string + "," + photos.get(i).getUrl();
                }
            }
        }

        // At least one uploaded picture url is required, checked before the text; the text needs
        // 10 or more characters.
        if (TextUtils.isEmpty(string)) {
            ToastUtil.showToast("图片至少选择一张");
            return;
        }

        if (etEdit.getText().toString().length() < 10) {
            ToastUtil.showToast("文章内容不可少于10个字符");
            return;
        }

        // The progress dialog opens only after both checks pass, and each result handler closes
        // it.
        showProgress();
        AddReleaseDynamicsRequest request = new AddReleaseDynamicsRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setPics(string);
        request.setContent(etEdit.getText().toString() + "");
        // Optional fields are sent as empty strings, not null, when there is no video, no cover or
        // no product.
        if (TextUtils.isEmpty(videoUrl)) {
            request.setVideoPath("");
        } else {
            request.setVideoPath(videoUrl);
        }

        if (!TextUtils.isEmpty(coverPictureUrl)) {
            request.setVideoPic(coverPictureUrl);
        } else {
            request.setVideoPic("");
        }

        if (getSelectReleaseProduct != null) {
            request.setProductId(getSelectReleaseProduct.getProductId());
        } else {
            request.setProductId("");
        }

        InterfaceManager im = new InterfaceManager();
        addSubscription(im.addReleaseDynamics(request, new ResultResponseListener<String>() {

            @Override
            public void success(String data, String msg, String result, String total) {
                closeProgress();
                // On success an EventBus notice is posted, then MainActivity_ opens with gotoFind
                // set to "1" and this screen finishes.
                EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_GO_TO_DYNAMIC_NOTICE, "", ""));
                ToastUtil.showToast("发布成功");
                Intent intent = new Intent(PublishDynamicActivity.this, MainActivity_.class);
                intent.putExtra("gotoFind", "1");
                startActivity(intent);
                finish();
            }


            @Override
            public void fialed(String msg, String result, boolean network) {
                // Failure only closes the progress dialog, so the user's input stays in place for
                // another attempt.
                closeProgress();
            }


        }));

    }

    public void initProductInfo(GetReleaseProduct pro) {
        // Calls that arrive before findView has bound the views are ignored, and a null product
        // changes nothing.
        if (rlHasSelectGoods == null)
            return;
        if (pro != null) {
            getSelectReleaseProduct = pro;
            rlNoSelectGoods.setVisibility(View.GONE);
            rlHasSelectGoods.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(pro.getPic(), ivGoodsPicture);
            tvProductName.setText(pro.getProductName() + "");
            // The price is prefixed with a yen sign and formatted by Tool.formatPrice with 2
            // passed as the precision.
            String price = "¥" + Tool.formatPrice(pro.getSalePrice(), 2);
            tvPrice.setText(getSingMone(price));
        }
    }

    Spannable getSingMone(String m) {
        Spannable sp = new SpannableString(m);
        // Only the first character, the currency sign, is resized: AbsoluteSizeSpan(12, true) sets
        // it to 12dp.
        sp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }


    /**
     * Delivered on the main thread; only events of type "0002" that carry a GetReleaseProduct fill
     * in the product row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddProduct(AddGoodsEventBus event) {
        if ("0002".equals(event.getType())) {
            Object object = event.getObject();
            if (object == null)
                return;
            if (object instanceof GetReleaseProduct) {
                GetReleaseProduct getReleaseDynamics = (GetReleaseProduct) object;
                if (getReleaseDynamics != null) {
                    initProductInfo(getReleaseDynamics);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_no_select_goods:
                // Opens AddGoodsActivity with extras naming this screen and add_good_type "1",
                // without asking for a result.
                Intent intent = new Intent(this, AddGoodsActivity.class);
                intent.putExtra("from", "PublishDynamicActiviy");
                intent.putExtra("add_good_type", "1");
                startActivity(intent);
                break;
            case R.id.tv_publish:
                addReleaseDynamics();
                break;
            // Removing the product restores the empty row, and the next request sends an empty
            // productId.
            case R.id.iv_delete:
                rlNoSelectGoods.setVisibility(View.VISIBLE);
                rlHasSelectGoods.setVisibility(View.GONE);
                getSelectReleaseProduct = null;
                break;
            default:
                break;
        }
    }
}
