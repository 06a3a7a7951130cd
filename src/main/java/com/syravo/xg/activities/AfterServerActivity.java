/*
 * Collects an after-sales request for one order line and submits it as either a new request or an
 * update to an existing one. initView reads the starting values from the launching Intent and
 * loads the service-type dictionary; its callback then loads the reasons for a preset type. Each
 * change of type or quantity asks the server for the amount and shows it in btnMoney. The photos
 * list is shared by the photo adapter, the picker result and the submit step. Submission checks
 * type, reason, phone and quantity in that order, and isCanclick blocks a second request while one
 * is in flight.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComplainTypeAdapter;
import com.syravo.xg.adapters.SelectPhotoAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ComplainModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.CustomerServiceAmountRequest;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.network.models.responses.CustomerServiceResponse;
import com.syravo.xg.network.models.responses.DataDicResponse;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.FileProviderCompat;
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

public class AfterServerActivity extends BaseActivity {

    EditText edtNumber;
    TextView txtNumber;
    TextView txtRefunt;
    TextView btnMoney;
    EditText edtReasonv;
    EditText btnPhone;
    RecyclerView mRecyclerView;
    TextView btnType;
    TextView btnBes;

    ImageView imgSelectBottom;
    RelativeLayout relaSelectBottom;

    /**
     * Paths or URLs of attached images. The same list is handed to adapter_photo and is appended
     * to by the picker result. selectImage caps it at three entries, and on submit only entries
     * without "/storage/" or "/DCIM/" are sent.
     */
    private ArrayList<String> photos = new ArrayList<>();

    private SelectPhotoAdapter adapter_photo;
    private ComplainTypeAdapter adaptertype;
    private ComplainTypeAdapter adapterreason;
    private RecycleViewDialog dialogtype;
    private RecycleViewDialog dialogreason;

    NavBar2 mNavbar;
    private String serviceorderid;
    private String subOrderId;
    private String orderDtlId;
    /**
     * Starts as "" but initView overwrites it from the Intent, possibly with null. Every reader
     * uses TextUtils.isEmpty, so null and empty both mean no type is selected yet.
     */
    private String serviceType = "";
    /**
     * Selected reason code. Submission is refused while it is empty, and it is cleared whenever a
     * new type is picked because reasons are fetched per type.
     */
    private String reasonValue;
    private String remark;
    private String telephone;
    private String serverTypedesc;
    private String reasondesc;
    /**
     * Maximum quantity for this order line, as a numeric string. It defaults to "0" when absent
     * and is both the upper bound and the reset value for edtNumber.
     */
    private String quantity;
    /**
     * Amount shown in btnMoney. It is replaced by the formatted server value from
     * getCustomerServiceAmount or from the customer-service info callback.
     */
    private String saleprice;

    /**
     * Cleared when a submit request starts and set back only in the failure callback. A second tap
     * while the request is in flight therefore shows a wait toast instead of sending again;
     * success finishes the activity.
     */
    private boolean isCanclick = true;
    /**
     * True selects addCustomerService, which sends the sub-order and line ids. False selects
     * updateCustomerService on serviceorderid.
     */
    private boolean isAddNew = false;
    RelativeLayout topRela;

    private String disAmout = "0";//客服修改后的价格
    /**
     * Sent on submit as "1" or "0" and toggled by isAllowMchtModify().
     */
    private boolean isAllowMchtModify = false;


    void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // An empty serviceorderid means there is no existing request to load, so the phone field
        // falls back to the stored user phone further down.
        serviceorderid = getIntent().getStringExtra("serviceorderid");

        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("piclist");
        if (images != null) photos.addAll(images);

        subOrderId = getIntent().getStringExtra("subOrderId");
        saleprice = getIntent().getStringExtra("saleprice");
        orderDtlId = getIntent().getStringExtra("OrderDtlId");
        quantity = getIntent().getStringExtra("quantity");
        reasonValue = getIntent().getStringExtra("reasonValue");
        serviceType = getIntent().getStringExtra("serverTypeValue");
        telephone = getIntent().getStringExtra("telephone");
        remark = getIntent().getStringExtra("remark");
        serverTypedesc = getIntent().getStringExtra("serverTypedesc");
        reasondesc = getIntent().getStringExtra("reasondesc");
        isAddNew = getIntent().getBooleanExtra("isAddNew", false);

        // Only the exact string "1" sets the flag; any other value leaves it false.
        String temp = getIntent().getStringExtra("isAllowMchtModify");
        if (temp.equals("1"))
            isAllowMchtModify = true;

        // Empty values become "0" so the later numeric comparisons and formatting have a number to
        // parse. With quantity "0", any positive input is above the bound and just redisplays
        // saleprice.
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }
        if (TextUtils.isEmpty(saleprice)) {
            saleprice = "0";
        }

        edtNumber.setText(quantity);

        if (TextUtils.isEmpty(serviceorderid)) {
            telephone = UserSpreManager.getInstance().getUserTelePhone();
        }


        edtNumber.getText().toString();


        // Returns at once when the Intent carried no type. Otherwise it sets the labels for that
        // type and requests the amount for the full quantity.
        showRefundMoney();

        btnPhone.setText(telephone);
        String temp1 = "";
        if (!TextUtils.isEmpty(remark))
            temp1 = remark;
        edtReasonv.setText(temp1);
        btnType.setText(serverTypedesc);
        btnBes.setText(reasondesc);


        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("退换货");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        // Two instances of the same adapter class back separate dialogs, one for types and one for
        // reasons, each with its own selection listener.
        adaptertype = new ComplainTypeAdapter(adapterClickListener);
        adapterreason = new ComplainTypeAdapter(adapterreasonClickListener);
        // Starts the load chain: type dictionary, then callback_servertype, then getReason when a
        // type was preset.
        getTypeFirst();


        // Three-column grid; the adapter is given the photos list itself, so later changes go
        // through setData or removePosition.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter_photo = new SelectPhotoAdapter(this, photos, 3, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);

        btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normalizes the quantity first, which may also request the amount. Then it hides
                // the keyboard and shows the type dialog, which is built once over adaptertype and
                // reused.
                checkCount();
                Tool.hideInputMethod(getActivity(), edtReasonv);
                if (isFinishing()) return;
                if (dialogtype != null) {
                    dialogtype.show();
                } else {
                    dialogtype = new RecycleViewDialog(AfterServerActivity.this, adaptertype);
                    dialogtype.show();
                }


            }
        });

        edtNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus runs checkCount, so an out-of-range value is reset before the user
                // moves on.
                if (!hasFocus) {
                    checkCount();
                }
            }
        });

        edtNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = edtNumber.getText().toString();

                if (TextUtils.isEmpty(num)) {
                    btnMoney.setText(Tool.formatPrice(saleprice, 2) + "元");


                } else {
                    if ((Double.valueOf(num) > Integer.valueOf(quantity))) {
                        btnMoney.setText(Tool.formatPrice(saleprice, 2) + "元");
                    } else if (Double.valueOf(num) <= 0) {
                        btnMoney.setText(Tool.formatPrice(saleprice, 2) + "元");
                    } else {
                        if (Double.valueOf(quantity) > 0)
                            getCustomerServiceAmount(num);
                    }
                }
            }
        });

        // Makes the checkbox icon match the flag read from the Intent.
        if (isAllowMchtModify)
            imgSelectBottom.setImageResource(R.drawable.ic_check_roundnew);
        else
            imgSelectBottom.setImageResource(R.drawable.ic_unselected_roundnew);
    }


    /**
     * Clamps the quantity field. Empty resets to quantity silently; above quantity or at most zero
     * shows a toast and resets. It then requests the amount for whatever the field holds. Example:
     * quantity "4", field "7" gives a toast, the field is set to "4" and the amount is requested
     * for "4". The reset's setText also triggers the TextWatcher, so a reset can start two amount
     * requests.
     */
    private void checkCount() {
        String num = edtNumber.getText().toString();
        if (TextUtils.isEmpty(num)) {
            edtNumber.setText(quantity);


        } else if (Long.valueOf(num) > Long.valueOf(quantity)) {
            ToastUtil.showToast("填写数量不允许大于" + quantity);
            edtNumber.setText(quantity);
        } else if (Long.valueOf(num) <= 0) {
            ToastUtil.showToast("填写数量不允许小于0");
            edtNumber.setText(quantity);
        }
        getCustomerServiceAmount(edtNumber.getText().toString());

    }


    /**
     * Fetches the existing request for serviceorderid with the current type.
     * callback_customdisamount then replaces saleprice and refreshes the display.
     */
    private void getCustomerServiceInfo() {
        showProgress();
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_customdisamount);
        UserManager.getCustomerServiceInfo(serviceorderid, serviceType, subscriber);
    }

    private void showRefundMoney() {
        if (TextUtils.isEmpty(serviceType)) return;
        // Resets the field to the full quantity on every call, so changing type discards an edited
        // quantity.
        edtNumber.setText(quantity);
        // Type "C" uses the exchange-quantity label, hides the amount row and shows the
        // merchant-modify row. Any other type shows the refund-quantity label and amount, and
        // hides the merchant row with INVISIBLE, which keeps its space in the layout.
        if (serviceType.equals("C")) {
            txtNumber.setText("换货数量");

            txtRefunt.setVisibility(View.GONE);
            btnMoney.setVisibility(View.GONE);
            relaSelectBottom.setVisibility(View.VISIBLE);
        } else {
            txtNumber.setText("退货数量");

            txtRefunt.setVisibility(View.VISIBLE);
            btnMoney.setVisibility(View.VISIBLE);
            relaSelectBottom.setVisibility(View.INVISIBLE);
        }
        getCustomerServiceAmount(edtNumber.getText().toString());
    }

    /**
     * Sets isGetServerReason so the reason callback creates and shows the reason dialog the first
     * time. Reason loads started by the type callback before any dialog exists only fill the list.
     */
    void getServerReason() {
        checkCount();
        Tool.hideInputMethod(getActivity(), edtReasonv);
        isGetServerReason = true;
        getReason();

    }

    /**
     * Flips the flag and the icon together so the two stay in step.
     */
    void isAllowMchtModify() {
        if (isAllowMchtModify) {
            isAllowMchtModify = false;
            imgSelectBottom.setImageResource(R.drawable.ic_unselected_roundnew);
        } else {
            isAllowMchtModify = true;
            imgSelectBottom.setImageResource(R.drawable.ic_check_roundnew);

        }
    }


    //获取退货、返修理由
    private boolean isGetServerReason;

    void getReason() {
        // Reasons are queried per type, so there is nothing to fetch without one.
        if (TextUtils.isEmpty(serviceType)) {
            ToastUtil.showToast("请先选择售后类型");
            return;
        }
        // Cleared so the callback fills the label only if reasonValue matches one of the returned
        // items.
        reasondesc = "";
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_servertype_reason);
        UserManager.getDataDic("BU_CUSTOMER_SERVICE_ORDER", "REASON", serviceType, orderDtlId, subscriber);


    }

    void getTypeFirst() {
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_servertype);
        // The type list is requested with an empty third argument; the "D" entry is filtered out
        // in callback_servertype.
        UserManager.getDataDic("BU_CUSTOMER_SERVICE_ORDER", "SERVICE_TYPE", "", orderDtlId, subscriber);

    }

    SelectPhotoAdapter.ItemClickListener itemClickListener = new SelectPhotoAdapter.ItemClickListener() {
        @Override
        public void deleteimg(String imgUrl, int delPosition) {
            // Removes the entry from the shared list by value, and the adapter drops it by
            // position.
            photos.remove(imgUrl);
            adapter_photo.removePosition(imgUrl, delPosition);
        }

        @Override
        public void itemListener() {
            selectImage();

        }

        @Override
        public void imgbackListener(List<String> ptopotaglist) {
            for (String s : ptopotaglist) {
                boolean contains = photos.contains(s);
                if (!contains) {
                    photos.add(s);
                }
            }
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String st = photos.get(i);
                if (!st.contains("/storage/")) {
                    newList.add(st);
                }
            }
            photos.clear();
            photos.addAll(newList);
            adapter_photo.setData(photos, true);

        }
    };

    /**
     * Type selection. When editing an existing request, it reloads that request for the new type.
     * The reason is cleared because reasons depend on type, and showRefundMoney resets the
     * quantity and requests the amount.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel value) {
            serviceType = value.getValue();
            if (!TextUtils.isEmpty(serviceorderid)) {
                getCustomerServiceInfo();
            }

            btnType.setText(value.getText());
            if (dialogtype != null) {
                dialogtype.dismiss();
            }
            reasondesc = "";
            reasonValue = "";
            btnBes.setText("");
            showRefundMoney();

        }

        @Override
        public void setOnViewClickListener(ComplainModel value) {

        }
    };


    AdapterClickListener adapterreasonClickListener = new AdapterClickListener<ComplainModel>() {
        @Override
        public void setOnItemClickListener(int position, ComplainModel value) {
            // Stores the reason code and shows its label, then closes the reason dialog.
            reasonValue = value.getValue();

            btnBes.setText(value.getText());
            if (dialogreason != null || dialogreason.isShowing()) {
                dialogreason.dismiss();

            }


        }

        @Override
        public void setOnViewClickListener(ComplainModel value) {

        }
    };

    private void selectImage() {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns without opening the picker when the permissions are not granted.
        boolean isgranted = PermissionUtili.checkPermission(getActivity(), permission, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        if (!isgranted) {
            return;
        }
        if (photos.size() < 3) {//判断选择的图片数量是否小于3
            // Allows picking only the remaining slots; with one photo, up to two more can be
            // chosen. Request code 23 is matched in onActivityResult.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).
                    loadImageEngine(new GlideKitImageEngine()).
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).
                    maxSelectNum(3 - photos.size()).imageSpanCount(3).isGif(true).forResult(23);
        } else {
            ToastUtil.showShort("最多只能选择3个文件");
        }


    }

    //相机、相册拍照后回调接口
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK for request code 23. Non-image media are skipped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23:
                    List<LocalMedia> localMedias;
                    localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias.size() > 0) {
                        Iterator<LocalMedia> iterator = localMedias.iterator();
                        ArrayList<String> imageLists = new ArrayList<>();
                        while (iterator.hasNext()) {
                            //图片回调
                            LocalMedia media = iterator.next();
                            String mimeType = media.getMimeType();
                            if (mimeType.startsWith("image")) {
                                String pathABS = media.getPath();
                                if (!pathABS.startsWith("content://") && !pathABS.startsWith("file://")) {
                                    pathABS = "file://" + pathABS;
                                }
                                pathABS = FileProviderCompat.getRealFilePath(this, Uri.parse(pathABS));
                                imageLists.add(pathABS);
                            }
                        }


                        // Appends to the shared list without a duplicate check, unlike
                        // imgbackListener.
                        photos.addAll(imageLists);


                        if (photos.size() != 0)
                            adapter_photo.setData(photos, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    void conmitCustomServer() {
        addCustomServer();

    }

    /**
     * Checks run in a fixed order: type, reason, phone (non-empty and accepted by
     * Tool.checkPhoneNum), then quantity range. Each failure shows a toast and returns before any
     * request is sent.
     */
    private void addCustomServer() {


        String phone = btnPhone.getText().toString();
        String reason = edtReasonv.getText().toString();
        if (TextUtils.isEmpty(serviceType)) {
            ToastUtil.showToast("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(reasonValue)) {
            ToastUtil.showToast("请选择理由");
            return;
        }

        if (!TextUtils.isEmpty(phone) && Tool.checkPhoneNum(phone)) {
            String key = "";

            String num = edtNumber.getText().toString();
            // An empty field is reset to the maximum and reported with the not-greater-than
            // message.
            if (TextUtils.isEmpty(num)) {
                edtNumber.setText(quantity);
                ToastUtil.showToast("填写数量不允许大于" + quantity);
                return;

            } else if (Integer.valueOf(num) > Integer.valueOf(quantity)) {
                ToastUtil.showToast("填写数量不允许大于" + quantity);
                edtNumber.setText(quantity);
                return;
            } else if (Integer.valueOf(num) <= 0) {
                ToastUtil.showToast("填写数量不允许小于0");
                edtNumber.setText(quantity);
                return;
            }
            // Joins the kept photo entries with commas. Example: [u1, /storage/a.jpg, u2] gives
            // "u1,u2", and no kept entries gives "".
            for (int i = 0; i < photos.size(); i++) {
                String s = photos.get(i);
                if (!s.contains("/storage/") && !s.contains("/DCIM/")) {//只保留http开头的网络图片
                    if (TextUtils.isEmpty(key)) {
                        key = s;
                    } else {
                        key += "," + s;
                    }
                }
            }
            if (isCanclick) {


                String isAllMchtModify = "0";
                if (isAllowMchtModify)
                    isAllMchtModify = "1";
                String text = edtNumber.getText().toString();
                String num3 = btnMoney.getText().toString();

                // Drops the last character of btnMoney's text, the unit suffix added when the
                // amount is displayed, so "12.50元" is sent as "12.50". Text of two characters or
                // fewer is sent unchanged. For type "C" the row is hidden but its text is still
                // sent.
                String s = num3.length() > 2 ? num3.substring(0, num3.length() - 1) : num3;
                // Both branches clear isCanclick before the call, so the button stays blocked
                // until a callback arrives.
                if (!isAddNew) {
                    isCanclick = false;
                    showProgress();
                    Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_refund);
                    UserManager.updateCustomerService(serviceorderid, serviceType, phone, reasonValue, text, s, reason, key, isAllMchtModify, subscriber);
                } else {
                    isCanclick = false;
                    showProgress();
                    Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_refund);
                    UserManager.addCustomerService(serviceorderid, subOrderId, orderDtlId, serviceType, phone, reasonValue, text, s, reason, key, isAllMchtModify, subscriber);

                }

            } else {
                ToastUtil.showToast(getActivity(), "正在提交，请稍后...");
            }
        } else {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }

    }


    /**
     * On success it shows a toast with the type label, posts RefreshListener(true) on the
     * EventBus, returns result code 10012 with a "success" extra and finishes. On failure it only
     * reports and re-enables submission.
     */
    ResponseResultListener callback_refund = new ResponseResultListener<List<CustomListResponse>>() {
        @Override

        public void success(List<CustomListResponse> data) {
            String type = btnType.getText().toString();
            closeProgress();
            ToastUtil.showToast(type + "申请成功");
            EventBus.getDefault().post(new RefreshListener(true));
            Intent data0 = new Intent();
            data0.putExtra("success", true);
            setResult(10012, data0);
            finish();
        }

        @Override
        public void fialed(String code, String desc) {

            closeProgress();
            ToastUtil.showToast(btnType.getText().toString() + "申请失败");
            isCanclick = true;
        }
    };

    /**
     * Turns dictionary entries into type options, skipping value "D". It also takes the label of
     * the entry matching a preset serviceType; otherwise serverTypedesc keeps the Intent
     * description. A preset type then triggers the reason load.
     */
    ResponseResultListener callback_servertype = new ResponseResultListener<List<DataDicResponse>>() {
        @Override

        public void success(List<DataDicResponse> data) {
            List<ComplainModel> listDicItems = new ArrayList<>();
            for (DataDicResponse dataDicResponse : data) {
                ComplainModel complainModel = new ComplainModel(dataDicResponse.getStatusValue(), dataDicResponse.getStatusDesc());
                if (!complainModel.getValue().equals("D")) {
                    listDicItems.add(complainModel);
                    if (complainModel.getValue().equals(serviceType))
                        serverTypedesc = complainModel.getText();
                }
            }


            adaptertype.clear();
            adaptertype.addAll(listDicItems);
            btnType.setText(serverTypedesc);
            if (!TextUtils.isEmpty(serviceType)) {

                getReason();
            }


        }

        @Override
        public void fialed(String code, String desc) {

        }
    };

    /**
     * Fills the reason list and label. Once the reason dialog exists, every successful reason load
     * shows it again. Before that, it is only created when getServerReason asked for it. The
     * isFinishing check keeps a dialog from opening on a closing activity.
     */
    ResponseResultListener callback_servertype_reason = new ResponseResultListener<List<DataDicResponse>>() {
        @Override

        public void success(List<DataDicResponse> data) {
            List<ComplainModel> listDicItems = new ArrayList<>();
            for (DataDicResponse dataDicResponse : data) {
                ComplainModel complainModel = new ComplainModel(dataDicResponse.getStatusValue(), dataDicResponse.getStatusDesc());
                listDicItems.add(complainModel);
                if (complainModel.getValue().equals(reasonValue))
                    reasondesc = complainModel.getText();
            }


            adapterreason.clear();
            adapterreason.addAll(listDicItems);
            btnBes.setText(reasondesc);
            if (isFinishing()) return;
            if (dialogreason != null) {
                dialogreason.show();
            } else if (isGetServerReason) {
                dialogreason = new RecycleViewDialog(AfterServerActivity.this, adapterreason);
                dialogreason.show();
                isGetServerReason = false;
            }


        }

        @Override
        public void fialed(String code, String desc) {

        }
    };

    /**
     * Formats payAmount to two decimals and stores it in disAmout and saleprice. showRefundMoney
     * then resets the quantity and requests the amount again, and a successful reply to that
     * request overwrites saleprice once more.
     */
    ResponseResultListener callback_customdisamount = new ResponseResultListener<CustomerServiceResponse>() {
        @Override

        public void success(CustomerServiceResponse data) {
            closeProgress();
            disAmout = Tool.formatPrice(data.getPayAmount(), 2);
            saleprice = disAmout;
            showRefundMoney();
        }

        @Override
        public void fialed(String code, String desc) {

            closeProgress();

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The parameter shadows the quantity field and is the count actually priced. On success the
     * formatted amount replaces saleprice and is shown with the unit; on failure the previous text
     * stays. Each call shows progress, and each callback closes it.
     */
    private void getCustomerServiceAmount(String quantity) {
        showProgress();
        CustomerServiceAmountRequest customerServiceAmountRequest = new CustomerServiceAmountRequest();
        customerServiceAmountRequest.setOrderDtlId(orderDtlId);
        customerServiceAmountRequest.setQuantity(quantity);
        customerServiceAmountRequest.setServiceType(serviceType);
        customerServiceAmountRequest.setMemberId(UserSpreManager.getInstance().getUserId());
        UserManager.getCustomerServiceAmount(customerServiceAmountRequest, new ResponseResultExtendListener<String>() {
            @Override
            public void success(String data, String ext, String desc, String desc2) {
                saleprice = Tool.formatPrice(data, 2);
                btnMoney.setText(saleprice + "元");
                closeProgress();
            }

            @Override
            public void fialed(String code, String desc) {
                closeProgress();
            }
        });

    }
}
