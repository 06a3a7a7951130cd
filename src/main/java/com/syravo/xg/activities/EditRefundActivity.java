/*
 * Lets the user enter a courier company and tracking number for a refund order, attach gallery
 * images, and send the courier details to the server. initView reads the intent extras and starts
 * loading the courier list into listExpress. It also wires the company field so that each edit
 * filters that list into a dropdown RecyclerView, and picking an entry writes its name back and
 * hides the dropdown. Picked images come back through onActivityResult into the shared photos list
 * shown by PhotoAdapte. commitBtn checks both fields and calls addReturnInformation, whose
 * callback posts a RefreshListener event and closes the screen on success.
 */
package com.syravo.xg.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ExpressNameAdapter;
import com.syravo.xg.adapters.PhotoAdapte;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.IDAndNameResponse;
import com.syravo.xg.network.models.responses.RefundInfoResponse;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * The view fields are package-private and left unset here, and initView dereferences every one of
 * them, so initView must run only after a subclass has assigned them.
 */
public class EditRefundActivity extends BaseActivity {
    /**
     * Paths of the chosen images, displayed by adapter_photo; selectImage opens the gallery only
     * while fewer than three are held.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PhotoAdapte adapter_photo;
    private ExpressNameAdapter adapterExpress;

    EditText edtBes;
    EditText btnPhone;
    NavBar2 mNavbar;
    RecyclerView mRecyclerView;
    RelativeLayout editRefund;
    RecyclerView mExpressRecyclerView;

    /**
     * Value of the TYPE extra, passed unchanged as the status argument of addReturnInformation.
     */
    private String type;
    /**
     * When present, prefills the company and tracking number fields; its service order id is
     * required on submit.
     */
    private RefundInfoResponse refundInfo;

    void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        type = getIntent().getStringExtra("TYPE");
        String title = getIntent().getStringExtra("navTitle");

        refundInfo = (RefundInfoResponse) getIntent().getSerializableExtra("refundInfo");
        mNavbar.setMiddleTitle(title);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // The courier list loads asynchronously, so until success fills listExpress any filtering
        // produces an empty dropdown.
        getExpressNames();
        // initEvent runs before adapterExpress is created at the end of this method, so the
        // prefill setText below fires afterTextChanged while initExpressData still returns early,
        // and the dropdown stays hidden.
        initEvent();
        // 让布局高度占满除虚拟按键外的屏幕高度
        ViewGroup.LayoutParams linearParams = editRefund.getLayoutParams();
        int screenHeightWithoutVirtualkeyboard = Tool.getScreenHeightWithoutVirtualkeyboard(getActivity());
        linearParams.height = screenHeightWithoutVirtualkeyboard;
        editRefund.setLayoutParams(linearParams);
        if (refundInfo != null) {
            edtBes.setText(refundInfo.getMemberExpressCompany());
            btnPhone.setText(refundInfo.getMemberExpressNo());
        }
        // A three-column grid, with 3 also passed to the adapter, matching the three-image limit
        // in selectImage.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter_photo = new PhotoAdapte(this, photos, 3, true, itemClickListener));
        adapterExpress = new ExpressNameAdapter(adapterClickListener);
        mExpressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mExpressRecyclerView.setAdapter(adapterExpress);
    }

    private void initEvent() {
        edtBes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips refiltering when the text equals the name just picked from the dropdown,
                // so selecting an entry does not reopen the list; any other edit, including
                // clearing the field, refilters.
                if (TextUtils.isEmpty(expressName) || !expressName.equals(s.toString())) {
                    initExpressData(s.toString());
                }
            }
        });

        edtBes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String string = edtBes.getText().toString();
                // An empty field gaining focus shows the full list; non-empty text is left to the
                // text watcher.
                if (hasFocus && TextUtils.isEmpty(string)) {
                    initExpressData("");
                }
            }
        });

        edtBes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the already focused empty field does not change focus, so this path
                // reopens the full list in that case.
                if (TextUtils.isEmpty(edtBes.getText().toString())) {
                    initExpressData("");
                }
            }
        });
    }

    /**
     * Hides the dropdown if it is showing; bound by the subclass to the textView163 click.
     */
    void dismisRecycView() {
        if (mExpressRecyclerView != null && mExpressRecyclerView.getVisibility() == View.VISIBLE) {
            mExpressRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same hiding behavior, bound by the subclass to the txtClickTextView click.
     */
    void clickTextView() {
        if (mExpressRecyclerView != null && mExpressRecyclerView.getVisibility() == View.VISIBLE) {
            mExpressRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dropdown; only a press while it is hidden leaves the screen.
        if (mExpressRecyclerView != null && mExpressRecyclerView.getVisibility() == View.VISIBLE) {
            mExpressRecyclerView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The full courier list from the server; setExpressName reads it to build filtered copies and
     * never changes it.
     */
    private List<IDAndNameResponse> listExpress = new ArrayList<>();
    /**
     * Compared in afterTextChanged so that setting the picked name does not trigger a new filter.
     */
    private String expressName = "";  //已经选中的文字

    /**
     * 获取系统的物流
     */
    private void getExpressNames() {
        showProgress();
        UserManager.getExpressNames(new ResponseResultExtendListener<List<IDAndNameResponse>>() {
            @Override
            public void success(List<IDAndNameResponse> o, String status_code, String message, String token) {
                closeProgress();
                // Results are appended; on failure the list stays empty and the dropdown shows no
                // rows.
                listExpress.addAll(o);
            }

            @Override
            public void fialed(String code, String showMsg) {
                closeProgress();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelling the picker leaves photos unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 23 is the request code that selectImage passes to forResult.
                case 23:
                    if (data != null) {
                        List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                        if (resultList.size() > 0) {
                            Iterator<LocalMedia> iterator = resultList.iterator();
                            ArrayList<String> arrayList = new ArrayList<>();
                            while (iterator.hasNext()) {
                                LocalMedia media = iterator.next();
                                String mimeType = media.getMimeType();
                                // Entries whose MIME type does not start with image are dropped.
                                boolean isImage = mimeType.startsWith("image");
                                if (isImage) {
                                    String url = media.getPath();
                                    if (!url.startsWith((ContentResolver.SCHEME_CONTENT + "://")) && !url.startsWith((ContentResolver.SCHEME_FILE + "://"))) {
                                        url = ContentResolver.SCHEME_FILE + "://" + url;
                                    }
                                    url = FileProviderCompat.getRealFilePath(this, Uri.parse(url));
                                    arrayList.add(url);
                                }
                            }
                            // New paths are appended to those already held, and the adapter is
                            // refreshed only when the combined list is non-empty.
                            photos.addAll(arrayList);
                            if (photos.size() == 0) {
                                break;
                            }
                            adapter_photo.setData(photos, false);
                        }
                    }
                    break;
            }
        }
    }

    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String data, int position) {
            // Removes the entry by value from photos, then has the adapter drop the same entry at
            // position.
            photos.remove(data);
            adapter_photo.removePosition(data, position);
        }

        @Override
        public void itemListener() {
            selectImage();
        }

        @Override
        public void imgbackListener(List<String> data) {
            for (String url : data) {
                if (!photos.contains(url)) {  //增加图片
                    photos.addAll(data);
                }
            }
            // deleteList collects the entries whose path does not contain /storage/, and photos is
            // then replaced by it. For example, [/storage/x.jpg, b.jpg] leaves just b.jpg.
            List<String> deleteList = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {   //修改照片
                String urlStr = photos.get(i);
                if (urlStr.contains("/storage/")) {

                } else {
                    deleteList.add(urlStr);
                }
            }
            photos.clear();
            photos.addAll(deleteList);
            adapter_photo.setData(photos, true);
        }
    };

    private void selectImage() {
        // Continues only when checkPermission returns true for the camera and storage permissions;
        // otherwise no gallery opens here.
        if (PermissionUtili.checkPermission(getActivity(), new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            // The picker allows 3 - photos.size() more images, so with one already chosen it
            // accepts two. The picks return to onActivityResult under request code 23.
            if (photos.size() < 3) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//添加 图片
                        .loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(3 - photos.size())
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(23);

            } else {
                ToastUtil.showToast("最多只能选择3个文件");
            }
        }
    }

    /**
     * Both fields must be non-empty before progress is shown; callback_returninfo closes that
     * progress on either outcome.
     */
    void commitBtn() {
        String bes = edtBes.getText().toString();
        String phone = btnPhone.getText().toString();

        if (TextUtils.isEmpty(bes)) {
            ToastUtil.showToast("请输入物流公司");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入物流单号");
            return;
        }
        showProgress();
        addReturnInformation(bes, phone, type);
    }

    /**
     * Sends refundInfo's service order id with the company, tracking number and status, so
     * refundInfo must be non-null here.
     */
    private void addReturnInformation(String bes, String phone, String status) {
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_returninfo);
        UserManager.addReturnInformation(refundInfo.getServiceOrderId(), bes, phone, status, subscriber);
    }

    /**
     * On success, posts RefreshListener(true) on the default EventBus for any subscribers and then
     * finishes; on failure only a toast appears and the form stays open.
     */
    ResponseResultListener callback_returninfo = new ResponseResultListener<String>() {
        @Override
        public void success(String o) {
            closeProgress();
            LogUtil.E("success", "success");
            ToastUtil.showToast("操作成功");
            EventBus.getDefault().post(new RefreshListener(true));
            finish();
        }

        @Override
        public void fialed(String code, String showMsg) {
            closeProgress();
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast("操作失败");
        }
    };


    /**
     * Returns early until initView has created adapterExpress. After that it shows the dropdown
     * and replaces all of its rows with the filtered list.
     */
    private void initExpressData(String key) {
        if (adapterExpress == null) {
            return;
        }
        mExpressRecyclerView.setVisibility(View.VISIBLE);
        adapterExpress.clear();
        List<IDAndNameResponse> fileHouses = setExpressName(key);
        adapterExpress.addAll(fileHouses);
    }

    /**
     * 根据物流名称筛选物流
     *
     * @param text 记录物流名的文本
     * @return 名称包含该文本的物流，文本为空时返回全部物流
     */
    public List<IDAndNameResponse> setExpressName(String text) {
        List<IDAndNameResponse> fileHouses = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            fileHouses.addAll(listExpress);
        } else {
            for (IDAndNameResponse fileHouse : listExpress) {
                // Matching is a case-sensitive substring test on getName, so the text "Ex" matches
                // "Express" but not "express".
                if (fileHouse.getName().contains(text)) {
                    fileHouses.add(fileHouse);
                }
            }
        }
        return fileHouses;
    }

    /**
     * Only view clicks act; item clicks are ignored.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<IDAndNameResponse>() {
        @Override
        public void setOnItemClickListener(int position, IDAndNameResponse content) {

        }

        @Override
        public void setOnViewClickListener(IDAndNameResponse content) {
            // expressName is set before setText so afterTextChanged sees equal text and leaves the
            // dropdown closed. The cursor is then moved to the end of the name.
            expressName = content.getName();
            edtBes.setText(content.getName());
            edtBes.setSelection(content.getName().length());
            mExpressRecyclerView.setVisibility(View.GONE);
        }
    };

}
