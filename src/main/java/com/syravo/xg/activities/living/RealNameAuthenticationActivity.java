/*
 * Lets a member enter a real name and ID number, attach pictures of both sides of an ID card, and
 * submit them for real-name verification. When the cached user info already has real status "1",
 * the form is filled from that cache and locked, and the bottom button just closes the screen.
 * Otherwise each card side goes from the gallery or the camera, through onActivityResult (gallery
 * picks are cropped first), into updataBgPic, which uploads the file and stores the returned URL
 * in frontPicUrl or backPicUrl. The selectPic field carries the side being captured between the
 * click handlers, the source dialog and the result codes. Submission posts the form, then
 * refetches user info, caches it and finishes with RESULT_OK.
 */
package com.syravo.xg.activities.living;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.living.AddRealNameAuthenticationRequest;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.network.models.responses.living.AddRealNameAuthenticationResponse;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.idcardcamera.camera.IDCardCamera;
import com.syravo.xg.views.idcardcamera.crop.CropImageActivity;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NavBar2_;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.PhotoSelectDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 个人实名认证
 */
public class RealNameAuthenticationActivity extends BaseActivity {

    NavBar2_ mNavbar;
    EditText etName;
    EditText etIdCard;
    ImageView ivSignatureCardOne;
    ImageView ivSignatureCardOneTakePhone;
    ImageView ivSignatureCardOneTakePhoneClose;
    ImageView ivSignatureCardTwo;
    ImageView ivSignatureCardTwoTakePhone;
    ImageView ivSignatureCardTwoTakePhoneClose;
    LinearLayout llSignatureSuccess;
    TextView tvSave;

    /**
     * Gallery request codes for the front and back sides. The camera uses 39201/39202 and the
     * cropper uses 1233/1234, each pair ordered front then back, and onActivityResult routes on
     * both the request code and the result code.
     */
    private final int PHOTOPICKER_REQUEST_CODE_FRONT = 10021;
    private final int PHOTOPICKER_REQUEST_CODE_BACK = 10022;
    /**
     * Side being captured, 1 for front and 2 for back. A take-photo button sets it before the
     * source dialog opens, and listListener reads it to pick the request code. It stays 0 until
     * one of those buttons is tapped.
     */
    private int selectPic;
    /**
     * Server URLs returned by uploads; null or empty means that side has no upload yet. Every
     * check that enables the save button requires both to be non-empty, and neither is loaded from
     * the cache in the locked state.
     */
    private String frontPicUrl;
    private String backPicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        initView();
        initListener();
    }

    protected void initView() {
        mNavbar = findViewById(R.id.mNavbar);
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
        ivSignatureCardOne = findViewById(R.id.iv_signature_card_one);
        ivSignatureCardOneTakePhone = findViewById(R.id.iv_signature_card_one_take_phone);
        ivSignatureCardOneTakePhoneClose = findViewById(R.id.iv_signature_card_one_take_phone_close);
        ivSignatureCardTwo = findViewById(R.id.iv_signature_card_two);
        ivSignatureCardTwoTakePhone = findViewById(R.id.iv_signature_card_two_take_phone);
        ivSignatureCardTwoTakePhoneClose = findViewById(R.id.iv_signature_card_two_take_phone_close);
        llSignatureSuccess = findViewById(R.id.ll_signature_success);
        tvSave = findViewById(R.id.tv_save);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setMiddleTitle("实名认证");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Both card images share one LayoutParams. Each gets half the screen width less 40dp, and
        // a height of 0.6405 times that width. For a 1080px screen where 40dp is 120px, width is
        // (1080-120)/2 = 480 and height is (int)(480*0.6405) = 307.
        ViewGroup.LayoutParams layoutParams = ivSignatureCardOne.getLayoutParams();
        layoutParams.width = (Tool.getScreenWidth(this) - Utils.dip2px(this, 40)) / 2;
        layoutParams.height = (int) (layoutParams.width * 0.6405);
        ivSignatureCardOne.setLayoutParams(layoutParams);
        ivSignatureCardTwo.setLayoutParams(layoutParams);
        // The cache is read without a null check, so it must already be filled before this screen
        // opens.
        UserInfoResponse userInfoResponse = UserSpreManager.getInstance().getUserInfoResponseCache();
        // Status "1" shows the locked form: the card capture icons are hidden, the success marker
        // is shown, save is relabelled and enabled, and the fields are filled from the cache with
        // the ID masked. The card images are loaded from the cached picture URLs.
        if (userInfoResponse.getRealStatus().equals("1")) {
            ivSignatureCardOneTakePhone.setVisibility(View.GONE);
            ivSignatureCardTwoTakePhone.setVisibility(View.GONE);
            llSignatureSuccess.setVisibility(View.VISIBLE);
            tvSave.setText("保存");
            tvSave.setClickable(true);
            tvSave.setEnabled(true);
            tvSave.setBackgroundResource(R.color.colorPrimary);
            etName.setText(userInfoResponse.getRealName());
            String idCard = userInfoResponse.getIdCard();
            int length = idCard.length();
            // Keeps the first 3 and last 4 characters of the stored ID around 11 asterisks, so an
            // 18-character ID stays 18 characters long. The stored ID needs at least 4 characters,
            // or substring throws.
            etIdCard.setText(String.format("%s***********%s", idCard.substring(0, 3), idCard.substring(length - 4)));
            ImageLoader.loadImage(userInfoResponse.getFrontPic(), ivSignatureCardOne);
            ImageLoader.loadImage(userInfoResponse.getBackPic(), ivSignatureCardTwo);

            // With both fields disabled, no user edits reach the text watchers added below while
            // the form is locked.
            etName.setEnabled(false);
            etName.setClickable(false);

            etIdCard.setEnabled(false);
            etIdCard.setClickable(false);
        }

        // The watchers are attached after the prefill above so that its setText calls do not run
        // them. If they were attached first, the still-null picture URLs would make them grey out
        // the save button that the locked branch just enabled.
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables save only when name, ID and both upload URLs are all present. The etName
                // watcher runs the same test with the roles swapped, and updataBgPic repeats it
                // after each upload, so whichever of these runs last decides the button state.
                if (!TextUtils.isEmpty(etName.getText().toString()) && s.toString().length() > 0 && !TextUtils.isEmpty(frontPicUrl) && !TextUtils.isEmpty(backPicUrl)) {
                    tvSave.setClickable(true);
                    tvSave.setEnabled(true);
                    tvSave.setBackgroundResource(R.color.colorPrimary);
                } else {
                    tvSave.setClickable(false);
                    tvSave.setEnabled(false);
                    tvSave.setBackgroundResource(R.color.color_cccccc);
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the ID watcher: here s is the name, and the ID is read from its field.
                if (!TextUtils.isEmpty(etIdCard.getText().toString()) && s.toString().length() > 0 && !TextUtils.isEmpty(frontPicUrl) && !TextUtils.isEmpty(backPicUrl)) {
                    tvSave.setClickable(true);
                    tvSave.setEnabled(true);
                    tvSave.setBackgroundResource(R.color.colorPrimary);
                } else {
                    tvSave.setClickable(false);
                    tvSave.setEnabled(false);
                    tvSave.setBackgroundResource(R.color.color_cccccc);
                }
            }
        });
    }

    private void initListener() {
        // Each take-photo button records its side in selectPic before calling takePhoto, because
        // the dialog callbacks only see that field.
        ivSignatureCardOneTakePhone.setOnClickListener(v -> {
            selectPic = 1;
            takePhoto();
        });
        // The preview opens only after an upload and shows the uploaded URL as a one-item list at
        // position 0. In the locked state frontPicUrl stays null, so tapping the card does
        // nothing.
        ivSignatureCardOne.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(frontPicUrl)) {
                ArrayList<String> images = new ArrayList<>();
                images.add(frontPicUrl);
                Intent i = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                i.putExtra("imagepathList", images);
                i.putExtra("position", 0);
                startActivity(i);
            }
        });
        // The close icon discards the front upload: the placeholder image comes back, the URL is
        // cleared and save is disabled.
        ivSignatureCardOneTakePhoneClose.setOnClickListener(v -> {
            setOneTakePhoneUI(true);
        });
        ivSignatureCardTwoTakePhone.setOnClickListener(v -> {
            selectPic = 2;
            takePhoto();
        });
        ivSignatureCardTwo.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(backPicUrl)) {
                ArrayList<String> images = new ArrayList<>();
                images.add(backPicUrl);
                Intent i = new Intent(getActivity(), ShowPhotoAcitivity_.class);
                i.putExtra("imagepathList", images);
                i.putExtra("position", 0);
                startActivity(i);
            }
        });
        ivSignatureCardTwoTakePhoneClose.setOnClickListener(v -> {
            setTwoTakePhoneUI(true);
        });
        ivSignatureCardTwoTakePhone.setOnClickListener(v -> {
            selectPic = 2;
            takePhoto();
        });
        llSignatureSuccess.setOnClickListener(v -> {

        });
        // Reads the cache again at tap time. Status "1" just closes the screen, "0" submits, and
        // any other status does nothing.
        tvSave.setOnClickListener(v -> {
            UserInfoResponse userInfoResponse = UserSpreManager.getInstance().getUserInfoResponseCache();
            if (userInfoResponse.getRealStatus().equals("1")) {
                finish();
            } else if (userInfoResponse.getRealStatus().equals("0")) {
                addRealNameAuthentication();
            }
        });
    }

    /**
     * 拍照入口
     */
    private void takePhoto() {
        // The source dialog opens only when PermissionUtili.checkPermission returns true for the
        // camera and both storage permissions. Otherwise the tap has no further effect here.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtili.checkPermission(getActivity(), perms, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            new PhotoSelectDialog(this, listListener).show();
        }
    }

    /**
     * Passing true resets the front side to its empty state and disables save. Passing false, as
     * happens after a successful upload, only swaps the camera icon for the close icon and leaves
     * the save button to the caller.
     */
    private void setOneTakePhoneUI(boolean isTakePhone) {
        ivSignatureCardOneTakePhoneClose.setVisibility(isTakePhone ? View.GONE : View.VISIBLE);
        ivSignatureCardOneTakePhone.setVisibility(isTakePhone ? View.VISIBLE : View.GONE);
        if (isTakePhone) {
            ivSignatureCardOne.setImageResource(R.drawable.ico_signature_card_one);
            frontPicUrl = "";
            tvSave.setClickable(false);
            tvSave.setEnabled(false);
            tvSave.setBackgroundResource(R.color.color_cccccc);
        }
    }

    /**
     * Same as setOneTakePhoneUI for the back side, with its own placeholder image and backPicUrl.
     */
    private void setTwoTakePhoneUI(boolean isTakePhone) {
        ivSignatureCardTwoTakePhoneClose.setVisibility(isTakePhone ? View.GONE : View.VISIBLE);
        ivSignatureCardTwoTakePhone.setVisibility(isTakePhone ? View.VISIBLE : View.GONE);
        if (isTakePhone) {
            ivSignatureCardTwo.setImageResource(R.drawable.ico_signature_card_two);
            backPicUrl = "";
            tvSave.setClickable(false);
            tvSave.setEnabled(false);
            tvSave.setBackgroundResource(R.color.color_cccccc);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent is ignored, whatever its request code.
        if (data == null) {
            return;
        }
// 结果回调
        if (resultCode == Activity.RESULT_OK && (requestCode == PHOTOPICKER_REQUEST_CODE_FRONT || requestCode == PHOTOPICKER_REQUEST_CODE_BACK)) {
            // Gallery branch: the pick is not uploaded directly but sent to the cropper, whose
            // result comes back through the third branch below.
            List<String> images = new ArrayList<>();
            List<LocalMedia> resultPhotos = PictureSelector.obtainMultipleResult(data);
            if (resultPhotos.size() > 0) {
                Iterator<LocalMedia> it = resultPhotos.iterator();

                List<String> photos = new ArrayList<>();
                while (it.hasNext()) {
                    LocalMedia info = it.next();
                    if (info.getMimeType().startsWith("image")) {
                        String path = info.getPath();
                        if (!path.startsWith("content://") && !path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        photos.add(FileProviderCompat.getRealFilePath(RealNameAuthenticationActivity.this, Uri.parse(path)));
                    }
                }
                images.addAll(photos);
                // Only the first image is used, and maxSelectNum(1) in the picker keeps the list
                // to one entry. An empty result from FileUtil.scal is treated as a damaged image
                // and stops here with a toast.
                if (images.size() != 0) {
                    if (TextUtils.isEmpty(FileUtil.scal(images.get(0)))) {
                        ToastUtil.showToast(RealNameAuthenticationActivity.this, "图片损毁，请重新选择图片");
                    } else {
                        Intent intent = new Intent(RealNameAuthenticationActivity.this, CropImageActivity.class);
                        intent.putExtra("cropImagePic", images.get(0));
                        // The take_type extra and the cropper request code both follow the side:
                        // the front gets 139201 and 1233, the back gets 139202 and 1234.
                        if (requestCode == PHOTOPICKER_REQUEST_CODE_FRONT) {
                            intent.putExtra("take_type", 139201);
                            startActivityForResult(intent, 1233);
                        } else {
                            intent.putExtra("take_type", 139202);
                            startActivityForResult(intent, 1234);
                        }
                    }
                }
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE && (requestCode == 39201 || requestCode == 39202)) {
            String realPath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(realPath)) {
                String path = FileUtil.scal(realPath);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(RealNameAuthenticationActivity.this, "图片损毁，请重新选择图片");
                } else {
                    if (requestCode == 39201) {
                        updataBgPic(path, realPath, 1);
                    } else if (requestCode == 39202) {
                        updataBgPic(path, realPath, 2);
                    }
                }
            }
        } else if (resultCode == CropImageActivity.RESULT_CODE && (requestCode == 1233 || requestCode == 1234)) {
            String realPath = CropImageActivity.getImagePath(data);
            if (!TextUtils.isEmpty(realPath)) {
                String path = FileUtil.scal(realPath);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(RealNameAuthenticationActivity.this, "图片损毁，请重新选择图片");
                } else {
                    if (requestCode == 1233) {
                        updataBgPic(path, realPath, 1);
                    } else if (requestCode == 1234) {
                        updataBgPic(path, realPath, 2);
                    }
                }
            }
        }
    }

    /**
     * Callbacks of the source chooser. photo() opens a one-item image gallery in a 3-column grid
     * locked to portrait, and takephoto() opens IDCardCamera. A selectPic other than 1 or 2 starts
     * nothing, and cancle does nothing.
     */
    private PhotoSelectDialog.ListListener listListener = new PhotoSelectDialog.ListListener() {
        @Override
        public void photo() {
            if (selectPic == 1) {
                PictureSelector.create(RealNameAuthenticationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(PHOTOPICKER_REQUEST_CODE_FRONT);
            } else if (selectPic == 2) {
                PictureSelector.create(RealNameAuthenticationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(PHOTOPICKER_REQUEST_CODE_BACK);
            }
        }

        @Override
        public void takephoto() {
            if (selectPic == 1) {
                IDCardCamera.create(RealNameAuthenticationActivity.this).openCamera(39201);
            } else if (selectPic == 2) {
                IDCardCamera.create(RealNameAuthenticationActivity.this).openCamera(39202);
            }
        }

        @Override
        public void cancle() {

        }
    };

    /**
     * Validation stops at the first missing item, checked in the order name, ID, front, back, each
     * with its own toast. On success the progress shown here stays up until the user info refetch
     * ends.
     */
    private void addRealNameAuthentication() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String name = etName.getText().toString();
        String idCard = etIdCard.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(frontPicUrl)) {
            ToastUtil.showToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(backPicUrl)) {
            ToastUtil.showToast("请上传身份证背面");
            return;
        }
        showProgress();
        AddRealNameAuthenticationRequest request = new AddRealNameAuthenticationRequest(memberId, name, idCard, frontPicUrl, backPicUrl);
        addSubscription(new InterfaceManager().addRealNameAuthentication(request, new ResultResponseListener<AddRealNameAuthenticationResponse>() {
            @Override
            public void success(AddRealNameAuthenticationResponse t, String code, String msg, String tag) {
                // A response whose isSuccess is false still arrives in success; its message is
                // shown and the progress is closed. On success the profile is refetched so the
                // cached real status reflects the verification.
                if (t.isSuccess()) {
                    getUserInfo();
                } else {
                    closeProgress();
                    ToastUtil.showToast(t.getMsg());
                }
            }

            @Override
            public void fialed(String code, String msg, boolean ifSelfReport) {
                ToastUtil.showToast("认证失败，请重试!");
                closeProgress();
            }
        }));
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>().getSubscriber(callback_getuserinfo));
    }

    /**
     * Replacing the cache lets the next read of getUserInfoResponseCache see the new status.
     * RESULT_OK tells the launching screen that verification went through.
     */
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse userInfoResponse) {
            closeProgress();
            ToastUtil.showToast("认证成功");
            UserSpreManager.getInstance().setUserInfoResponseCache(userInfoResponse);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void fialed(String code, String msg) {
            ToastUtil.showToast("认证失败，请重试!");
            closeProgress();
        }
    };

    /**
     * The selectPic parameter shadows the field and fixes the side when the upload starts, so a
     * later tap on the other side cannot redirect this result. Both paths go to
     * UserManager.uploadPic, and the raw camerapath is decoded for the preview.
     */
    void updataBgPic(final String path, final String camerapath, final int selectPic) {
        showProgress();
        if (!TextUtils.isEmpty(path)) {
            UserManager.uploadPic(path, camerapath, new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
                @Override
                public void success(String url) {
                    closeProgress();
                    // After a successful upload, the preview is decoded from camerapath, the URL
                    // is stored and the close icon is shown. The four-field save check then reruns
                    // here, because neither text watcher fires on an upload.
                    if (selectPic == 1) {
                        ivSignatureCardOne.setImageBitmap(BitmapFactory.decodeFile(camerapath));
                        frontPicUrl = url;
                        setOneTakePhoneUI(false);
                    } else if (selectPic == 2) {
                        ivSignatureCardTwo.setImageBitmap(BitmapFactory.decodeFile(camerapath));
                        backPicUrl = url;
                        setTwoTakePhoneUI(false);
                    }
                    String idCard = etIdCard.getText().toString();
                    String name = etName.getText().toString();
                    if (!TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(frontPicUrl) && !TextUtils.isEmpty(backPicUrl)) {
                        tvSave.setClickable(true);
                        tvSave.setEnabled(true);
                        tvSave.setBackgroundResource(R.color.colorPrimary);
                    } else {
                        tvSave.setClickable(false);
                        tvSave.setEnabled(false);
                        tvSave.setBackgroundResource(R.color.color_cccccc);
                    }
                }

                @Override
                public void fialed(String code, String msg) {
                    // A failed upload only closes the progress, so the side keeps its previous URL
                    // and icons.
                    closeProgress();
                }
            }));
        }
    }
}
