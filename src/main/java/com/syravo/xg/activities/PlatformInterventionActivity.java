/*
 * Collects and submits a request for platform intervention on a service order, either as a new
 * order or as an edit of an existing one. initView prefills the form from stored user data and
 * from the launching intent's extras, and it loads the reason options. The reason dialog, the
 * photo adapter callbacks and the gallery result all change the shared photos list and besreson.
 * toCommit validates the form, joins the kept photo paths into a comma-separated string, and sends
 * an add or an update. The shared callback finishes the screen on success.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComplainTypeAdapter;
import com.syravo.xg.adapters.PhotoAdapte;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ComplainModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.InterventionRequest;
import com.syravo.xg.network.models.responses.DataDicResponse;
import com.syravo.xg.network.models.responses.GetInterventionOrderListResponse;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.RecycleViewDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlatformInterventionActivity extends BaseActivity {

    NavBar2 mNavbar;
    TextView btnBes;
    EditText edt_contacts;
    EditText edt_phone;
    EditText edt_liuyan;
    RecyclerView mRecyclerView;
    private PhotoAdapte adapter_photo;

    /**
     * Paths shown in the photo grid, capped at 5 by selectImage. Remote addresses and local file
     * paths can be mixed in it.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    private RecycleViewDialog dialog;
    RelativeLayout relaTop;
    /**
     * Reason options filled from the data dictionary. Their list positions line up with the rows
     * of the reason dialog.
     */
    private List<ComplainModel> apperList = new ArrayList<ComplainModel>();
    /**
     * Non-null only when the intent carried an existing order. That switches the screen into edit
     * mode, for both the prefill and the choice between add and update.
     */
    private GetInterventionOrderListResponse getInterventionOrderListResponse;
    private String serviceOrderId;
    private String interventionOrderId;
    /**
     * Value code of the chosen reason, sent as the request reason. It is set from an existing
     * order or from a dialog click, and it must be non-empty to submit.
     */
    private String besreson;

    void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Stored phone is a default only. In edit mode the order's own phone overwrites it below.
        if (!TextUtils.isEmpty(UserSpreManager.getInstance().getUserTelePhone())) {
            edt_phone.setText(UserSpreManager.getInstance().getUserTelePhone());
        }
        showProgress();
        // The progress indicator shown here is closed by callback_type, whether the call succeeds
        // or fails.
        UserManager.getDataDic(
                "BU_INTERVENTION_ORDER", "REASON", "", "",
                new PostSubscriber<List<DataDicResponse>>().getSubscriber(callback_type)
        );
        // Pins relaTop to the screen height without the virtual keyboard, which works together
        // with AndroidBug5497Workaround for resizing when the keyboard shows.
        int realHeight = Tool.getScreenHeightWithoutVirtualkeyboard(getActivity());
        ViewGroup.LayoutParams l = relaTop.getLayoutParams();
        l.height = realHeight;
        relaTop.setLayoutParams(l);

        Intent intent = getIntent();
        // The intent is expected to carry extras. getExtras returns null without them, and the
        // getString calls would then throw.
        Bundle bundle = intent.getExtras();
        serviceOrderId = bundle.getString("SERVICEORDERID");
        interventionOrderId = bundle.getString("INTERVENTIONORDERID");
        getInterventionOrderListResponse = (GetInterventionOrderListResponse) bundle.getSerializable("GETINTERVENTIONORDERLISTRESPONSE");

        // Five columns match the five-photo limit, so every photo fits on one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        adapter_photo= new PhotoAdapte( this, photos, 5, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
        if(getInterventionOrderListResponse!=null){
            LogUtil.E("getInterventionOrderListResponse",getInterventionOrderListResponse.getReasonStr());
            btnBes.setText(getInterventionOrderListResponse.getReasonStr());
            edt_phone.setText(getInterventionOrderListResponse.getTel()); //手机号码
            edt_contacts.setText(getInterventionOrderListResponse.getContacts());
            edt_liuyan.setText(getInterventionOrderListResponse.getMessage());
            besreson=getInterventionOrderListResponse.getReason();
            mNavbar.setMiddleTitle("修改介入信息");
            List<String> tempList = new ArrayList<>();
            // From here photos refers to the order's own picture list, and that list is filtered
            // in place.
            photos = getInterventionOrderListResponse.getPicList();
            //只添加远程地址
            for (int i = 0; i < photos.size(); i++) {
                String str = photos.get(i);
                if (!str.contains("/storage/")) {
                    tempList.add(str);
                }
            }
            photos.clear();
            photos.addAll(tempList);
            adapter_photo.setData(photos,true);
        }
    }

    ResponseResultListener callback_type = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> dataDicResponses) {
            closeProgress();
            // Each dictionary entry becomes a ComplainModel holding its value and its description.
            // Entries are appended without clearing the list first.
            for (DataDicResponse dd:dataDicResponses){
                ComplainModel bean=new ComplainModel(dd.getStatusValue(),dd.getStatusDesc());
                apperList.add(bean);
            }
        }

        @Override
        public void fialed(String e, String message) {
            closeProgress();
        }
    };

    //选择照片
    private void selectImage() {
        String[] manifest = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Nothing opens unless camera and storage permissions are all granted. Otherwise
        // PermissionUtili handles the prompt.
        boolean permissionGranted=PermissionUtili.checkPermission(getActivity(), manifest, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        if(permissionGranted){
            if(photos.size()<5){
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(5-photos.size())
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(23);
            }else{
                ToastUtil.showToast("最多只能选择5个文件");
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                if (data != null) {
                    List<LocalMedia> allSelectedMediaList = PictureSelector.obtainMultipleResult(data);
                    if (allSelectedMediaList.size() > 0) {
                        Iterator<LocalMedia> iterator = allSelectedMediaList.iterator();
                        ArrayList<String> images = new ArrayList<>();
                        while (iterator.hasNext()) {
                            LocalMedia localMedia = iterator.next();
                            String mimeType = localMedia.getMimeType();
                            // Only image MIME types are kept. Any other selected media is skipped.
                            if (mimeType.startsWith("image")) {
                                String reall = localMedia.getPath();
                                if (!reall.startsWith("content://") && !reall.startsWith("file://")) {
                                    reall = "file://" + reall;
                                }
                                images.add(FileProviderCompat.getRealFilePath(this, Uri.parse(reall)));
                            }
                        }
                        photos.addAll(images);
                        if (photos.size() != 0) {
                            adapter_photo.setData(photos,false);
                        }
                    }
                }
            }
        }
    }

    AdapterClickListener adapterClickListener=new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel bean) {
            btnBes.setText(bean.getText());
             // The value is taken from apperList at the clicked position, which works because
             // toReson fills the adapter from apperList in the same order.
             besreson = apperList.get(position).getValue();
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public void setOnViewClickListener(ComplainModel bean) {

        }
    };

    void toReson(){
        // A new adapter and dialog are built on each open. The dialog is kept in a field so the
        // item click can dismiss it. If the dictionary has not loaded yet, the list is empty.
        ComplainTypeAdapter adapter=new ComplainTypeAdapter(adapterClickListener);
        dialog=new RecycleViewDialog(this,adapter);
        dialog.show();
        adapter.clear();
        adapter.addAll(apperList);

    }
    //点击添加照片监听
    PhotoAdapte.ItemClickListener itemClickListener=new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String path, int position) {
            //图片数据刷新
            photos.remove(path);
            // photos.remove(path) drops only the first equal entry. The adapter is then told the
            // path and the position to remove.
            adapter_photo.removePosition(path,position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        public void imgbackListener(List<String> imgstatulsit) {
            for(String path:imgstatulsit){
                // Merges the returned paths and skips any already present, then drops "/storage/"
                // entries in the same way as initView.
                if(!photos.contains(path)){
                    photos.add(path);
                }
            }

            List<String> tempList = new ArrayList<>();
            //只添加远程地址
            for (int i = 0; i < photos.size(); i++) {
                String str = photos.get(i);
                if (!str.contains("/storage/")) {
                    tempList.add(str);
                }
            }
            photos.clear();
            photos.addAll(tempList);
            adapter_photo.setData(photos,true);
        }

    };

    //提交接口回调
    ResponseResultExtendListener callback_addinterventionorder = new ResponseResultExtendListener<String>() {
        @Override
        public void success(String code, String message, String extend, String url) {
            closeProgress();

            // Result code 1 is set only after an update of an existing order. A new order finishes
            // without setting a result.
            if(getInterventionOrderListResponse!=null){
                setResult(1);
            }
            finish();
        }

        @Override
        public void fialed(String e, String message) {
            // On failure the screen stays open with the form intact, so the user can submit again.
            closeProgress();
        }
    };

    void toCommit() {
        String contacts = edt_contacts.getText().toString();
        String phone = edt_phone.getText().toString();
        String mContent = edt_liuyan.getText().toString();
        // Checks run in this order: reason, contact, phone, message. The first failure shows a
        // toast and stops without sending anything.
        if (TextUtils.isEmpty(besreson)) {
            ToastUtil.showToast("请选择投诉类型");
            return;
        }
        if (TextUtils.isEmpty(contacts)) {
            ToastUtil.showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)||!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.showToast("请填写介入留言");
            return;
        }

        String img = "";
        for (String imgPath :photos) {
            if (!imgPath.contains("/storage/")&&!imgPath.contains("/DCIM/")) {
                if (TextUtils.isEmpty(img)) {
                    img=imgPath;
                } else {
                    img=img + "," + imgPath;
                }
            }
        }
        InterventionRequest request = new InterventionRequest();
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        request.setReason(besreson);
        request.setContacts(contacts);
        request.setTel(phone);
        request.setMessage(mContent);
        request.setPics(img);
        request.setServiceOrderId(serviceOrderId);
        showProgress();
        // A new order is added. An existing order is updated, and only the update carries
        // interventionOrderId.
        if(getInterventionOrderListResponse==null){
            UserManager.addInterventionOrder(request, callback_addinterventionorder);
        }else{
            request.setInterventionOrderId(interventionOrderId);
            UserManager.updateInterventionOrder(request, callback_addinterventionorder);
        }

    }

}
