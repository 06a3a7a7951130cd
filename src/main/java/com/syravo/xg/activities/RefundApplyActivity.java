/*
 * Collects a refund request: order ids, price, reason and remarks arrive as intent extras, and up
 * to three photos are picked through PictureSelector into a three-column grid. Reasons are fetched
 * from a data dictionary during initView and offered later in a dialog, where a choice sets
 * appealType. On submit, addCustomServer checks the phone and reason, joins the photo paths into a
 * comma list, and calls updateCustomerService or addCustomerService depending on isAddNew.
 * isCanclick blocks a second submit until the callback fails, and success posts a refresh event
 * and finishes with result code 10001.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ComplainModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.DataDicResponse;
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

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class RefundApplyActivity extends BaseActivity {

    /**
     * These view fields are package-private and never assigned here;
     * RefundApplyActivity_.onViewChanged fills them before it calls initView.
     */
    RecyclerView mRecyclerView;
    TextView btnBes;
    EditText edtBes;
    EditText btnPhone;
    TextView btnMoney;
    NavBar2 mNavbar;
    RelativeLayout refundApply;

    private PhotoAdapte adapter_photo;
    /**
     * Holds both paths passed in through "piclist" and locally picked files; its size caps how
     * many more images the picker allows.
     */
    private ArrayList<String> photos = new ArrayList<>();

    private List<ComplainModel> apperList = new ArrayList<>();//售后原因
    private String serviceorderid;//售后服务单号
    private String subOrderId;//子订单id
    private String saleprice;//售价
    private String orderDtlId;//详情id
    private String quantity;//数量
    /**
     * Starts from the "reasonvalue" extra and is replaced when a dialog item is chosen; submit
     * refuses while it is empty.
     */
    private String appealType;//申诉原因值
    private ComplainTypeAdapter adapter;
    private RecycleViewDialog dialog;
    /**
     * Set to false while a request is in flight, and set back to true in fialed or when the add
     * path has no subOrderId.
     */
    private boolean isCanclick = true;
    private boolean isAddNew = false;
    private String serverType;
    private String depositStatus = "";//定金阶段状态


    void initView() {
        // Unchecked cast of the "piclist" extra; when the extra is absent, photos stays empty.
        ArrayList inList = (ArrayList) getIntent().getSerializableExtra("piclist");
        if (null != inList) {
            photos.addAll(inList);
        }
        mNavbar.setMiddleTitle("退款申请");
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        AndroidBug5497Workaround.assistActivity(this);
        // Pins the root layout height to the screen height that Tool reports without the virtual
        // keyboard.
        ViewGroup.LayoutParams layoutParams = refundApply.getLayoutParams();
        layoutParams.height = Tool.getScreenHeightWithoutVirtualkeyboard(getActivity());
        refundApply.setLayoutParams(layoutParams);
        serviceorderid = getIntent().getStringExtra("serviceorderid");
        String reason = getIntent().getStringExtra("reason");
        appealType = getIntent().getStringExtra("reasonvalue");
        String remarks = getIntent().getStringExtra("remarks");
        String telephone  = getIntent().getStringExtra("telephone");
        serverType  = getIntent().getStringExtra("serverType");
        subOrderId = getIntent().getStringExtra("subOrderId");
        saleprice = getIntent().getStringExtra("saleprice");
        orderDtlId = getIntent().getStringExtra("OrderDtlId");
        quantity = getIntent().getStringExtra("quantity");
        isAddNew = getIntent().getBooleanExtra("isAddNew",false);
        depositStatus = getIntent().getStringExtra("depositStatus");

        // With no serviceorderid the phone comes from the stored user data; otherwise it comes
        // from the "telephone" extra.
        String phone = "";
        if(TextUtils.isEmpty(serviceorderid)){
            phone  = UserSpreManager.getInstance().getUserTelePhone();
        }else {
            phone = telephone;
        }
        // The price is formatted by Tool.formatPrice with 2 as its second argument, and 元 is
        // appended.
        btnMoney.setText(Tool.formatPrice(saleprice, 2) + "元");
        btnBes.setText(reason);
        edtBes.setText(remarks);
        btnPhone.setText(phone);
        adapter = new ComplainTypeAdapter(adapterClickListener);
        // Must run after the extras are read, because the dictionary request sends orderDtlId.
        getComplainTypt();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The listener routes the adapter's add, delete and returned-image callbacks back into
        // this activity's photos list.
        adapter_photo = new PhotoAdapte(this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
    }

    /**
     * A new dialog is created each time around the same adapter, which is refilled from apperList.
     * If the reason request failed or has not returned, the list is empty.
     */
    void showRefundTypeDialog() {
        dialog = new RecycleViewDialog(this, adapter);
        dialog.show();
        adapter.clear();
        adapter.addAll(apperList);
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int posion, ComplainModel model) {
            // The value is kept for submission, and the text is shown in btnBes.
            appealType = model.getValue();
            btnBes.setText(model.getText());
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void setOnViewClickListener(ComplainModel model) {

        }
    };

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String path, int position) {
            // Removes the path from the activity list by value, and from the adapter by path and
            // position.
            photos.remove(path);
            adapter_photo.removePosition(path, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> backpath) {
            // For each returned path missing from photos, the whole backpath list is appended.
            for (String ph : backpath) {
                if (!photos.contains(ph)) {
                    photos.addAll(backpath);
                }
            }
            // Only paths without "/storage/" are kept. For example, [a, /storage/x.jpg] becomes
            // [a], so locally picked files are cleared here.
            List<String> oldpath = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String currentPath = photos.get(i);
                if (!currentPath.contains("/storage/")) {
                    oldpath.add(currentPath);
                }
            }
            photos.clear();
            photos.addAll(oldpath);
            adapter_photo.setData(photos, true);
        }
    };
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private static int IMAGE_CAPTURE = 23;

    private void selectImage() {
        final String[] allPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The picker opens only when checkPermission returns true for all three permissions.
        if (PermissionUtili.checkPermission(getActivity(), allPermissions,"需要设置手机权限","需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            if (photos.size() < 3) {
                // maxSelectNum is the remaining room. For example, with 1 photo already present,
                // at most 2 more can be chosen.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(new GlideKitImageEngine()).setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT).maxSelectNum(3 - photos.size()).imageSpanCount(3).isGif(true)
                        .forResult(IMAGE_CAPTURE);
            } else {
                ToastUtil.showToast("最多只能修改3个文件");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for IMAGE_CAPTURE are handled; everything else is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_CAPTURE) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    Iterator iterator = result.iterator();
                    ArrayList<String> mImgStrings = new ArrayList<>();
                    while (iterator.hasNext()) {
                        LocalMedia localMedia = (LocalMedia) iterator.next();
                        // Non-image entries are skipped, so only images reach photos.
                        if (!localMedia.getMimeType().startsWith("image")) {
                            continue;
                        }
                        String path = localMedia.getPath();
                        if (!path.startsWith("content://") && !path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        Uri uri = Uri.parse(path);
                        mImgStrings.add(FileProviderCompat.getRealFilePath(this,uri));
                    }
                    photos.addAll(mImgStrings);
                    if (photos.size() != 0) {
                        adapter_photo.setData(photos, false);
                    }
                }
            }
        }
    }

    /**
     * Entry point for the submit view's click handler, which RefundApplyActivity_ attaches.
     */
    void conmitCustomServer() {
        addCustomServer();
    }

    private void addCustomServer() {
        String tel = btnPhone.getText().toString();
        String remarks = edtBes.getText().toString();
        // The phone must be non-empty and pass Tool.checkPhoneNum; otherwise a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(tel) || !Tool.checkPhoneNum(tel)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(appealType)) {
            ToastUtil.showToast("请选择理由");
            return;
        }
        // Paths containing "/storage/" or "/DCIM/" are left out, and the rest are joined with
        // commas. For example, [x, /storage/a.jpg, y] gives "x,y".
        String pics = "";
        for (String path : photos) {
            if (path.contains("/storage/") || path.contains("/DCIM/")) {
                continue;
            }
            if (!TextUtils.isEmpty(pics)) {
                pics += ",";
            }
            pics += path;
        }
        // This check comes after validation, so bad input still shows its own toast while a
        // request is pending.
        if (!isCanclick) {
            ToastUtil.showToast(getActivity(), "正在提交，请稍后...");
            return;
        }
        if(!isAddNew) {
            isCanclick = false;
            showProgress();
            Subscriber subscriber = new PostSubscriber().getSubscriber(callback_refund);
            // Updates the existing service order identified by serviceorderid.
            UserManager.updateCustomerService(serviceorderid, serverType, tel, appealType, quantity, saleprice, remarks, pics, "0", subscriber);
        }else {
            isCanclick = false;
            // Creating a new order needs subOrderId. Without it the flag is restored and nothing
            // is sent, with no message shown.
            if (!TextUtils.isEmpty(subOrderId)) {
                showProgress();
                Subscriber subscriber = new PostSubscriber().getSubscriber(callback_refund);
                UserManager.addCustomerService(serviceorderid,subOrderId, orderDtlId, "A", tel, appealType, quantity, saleprice, remarks, pics, "0", subscriber);
            }else {
                isCanclick = true;
            }
        }

    }

    ResponseResultListener callback_refund = new ResponseResultListener<List<CustomListResponse>>() {
        @Override
        public void success(List<CustomListResponse> t) {
            // Posts RefreshListener(true) on the default EventBus, then returns 10001 with a
            // refundSuccess extra so the caller can react.
            EventBus.getDefault().post(new RefreshListener(true));
            RefundApplyActivity.this.closeProgress();
            LogUtil.E("success", "fiasuccessled");
            ToastUtil.showToast("退款申请成功");
            Intent intent = new Intent();
            intent.putExtra("refundSuccess", true);
            setResult(10001, intent);
            finish();
        }

        @Override
        public void fialed(final String tag, final String msg) {
            // Re-enables submit so the user can retry.
            isCanclick = true;
            RefundApplyActivity.this.closeProgress();
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast("退款申请失败");
        }
    };

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    private void getComplainTypt() {

        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_type);
        // Fixed dictionary keys select refund reasons under code "A", scoped by orderDtlId.
        UserManager.getDataDic("BU_CUSTOMER_SERVICE_ORDER", "REASON", "A",orderDtlId, subscriber);
    }

    ResponseResultListener callback_type = new ResponseResultListener<List<DataDicResponse>>() {
        @Override
        public void success(List<DataDicResponse> t) {
            LogUtil.E("success", "success");
            // Entries are appended to apperList in response order; the dialog copies from this
            // list each time it opens.
            for (DataDicResponse response : t) {
                // reason A7 is only offered when a deposit status other than "0" is set
                if(TextUtils.isEmpty(depositStatus) || "0".equals(depositStatus)){
                    if("A7".equals(response.getStatusValue())){
                        continue;
                    }
                }
                ComplainModel model = new ComplainModel(response.getStatusValue(), response.getStatusDesc());
                apperList.add(model);
            }
        }

        @Override
        public void fialed(final String tag, final String msg) {
            // Failure is only logged, which leaves the reason dialog empty.
            LogUtil.E("fialed", "fialed");
        }
    };
}
