/*
 * A feedback screen where the user picks one of two feedback types, writes a description,
 * optionally gives a contact phone and attaches up to five images before submitting through
 * UserManager.addMemberFeedback. The photos list is state shared by the adapter, the picker limit
 * and the upload string. The adapter's itemClickListener calls selectImage, which opens
 * PictureSelector with request code 23. onActivityResult then appends the resolved file paths and
 * refreshes the adapter. commitFeed validates the input, keeps only non-local photo entries and
 * reports the outcome through callback_feed. The screen also dials the complaint hotline through a
 * confirm dialog and reports fixed values for screen tracking.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PhotoAdapte;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.EmojiFilter;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.views.widget.FeedbackItem;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Description:意见反馈
 */
public class FeedbackActivity extends BaseActivity implements ScreenTracker {

    NavBar2 mNavbar;
    FeedbackItem feedbackItem1;
    FeedbackItem feedbackItem2;
    EditText edtContent;


    EditText edtPhone;
    TextView commitFeed;
    ItemIconTextIcon itemIcon_complaint_hotline;
    //行为定义
    private int SELECTITEM = 2;
    RecyclerView mRecyclerView;
    private PhotoAdapte adapter_photo;
    /**
     * Read by the adapter, bounds the picker's remaining count (five minus the size) and is joined
     * into the upload string in commitFeed.
     */
    private ArrayList<String> photos = new ArrayList<>();
    TextView tvGuideLanguage;
    /**
     * Overwritten from edtPhone on every commitFeed call.
     */
    private String contactPhone = "";
    private PopupWindow mPopWindow;

    @Override
    public String getMemberId() {
        // Reads the member id from the cached login response, so that cache must exist when
        // tracking asks for it.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        feedbackItem1.setTitle(R.string.app_feedback_item1);
        feedbackItem1.setMiddle(R.string.app_feedback_item1_content);
        feedbackItem1.setunselect();
        feedbackItem2.setTitle(R.string.app_feedback_item2);
        feedbackItem2.setMiddle(R.string.app_feedback_item2_content);
        // Selecting the second item here matches SELECTITEM's initial value of 2, so the shown
        // choice and the submitted type agree before any tap.
        feedbackItem2.setselect();

        itemIcon_complaint_hotline.setTitle(getString(R.string.complaint_hotline));
        itemIcon_complaint_hotline.setRightText("" + UserSpreManager.getInstance().getAppealMobile());
        itemIcon_complaint_hotline.setRightImgGone();
        itemIcon_complaint_hotline.setLeftWidth(Utils.dip2px(getActivity(), 20.0F));
        itemIcon_complaint_hotline.setRightTextColor(getResources().getColor(R.color.colorPrimary));
        String url = UserSpreManager.getInstance().getIntellectualPropertyRightUrl();
        String content = UserSpreManager.getInstance().getAppealContent();
        // The hint line appears only when appeal content exists; the URL is appended only when it
        // is also non-empty.
        if (TextUtils.isEmpty(content)) {
//没数据隐藏布局
            tvGuideLanguage.setVisibility(View.GONE);
        } else {
            // Example: content "A" and url "U" give "A(<font color='#2369d8'>U</font>)", which
            // Html.fromHtml renders with U colored; content is parsed as HTML too.
            StringBuffer mBuffer = new StringBuffer("");
            mBuffer.append("" + content);
            if (!TextUtils.isEmpty(url)) {
                mBuffer.append("(<font color='#2369d8'>" + UserSpreManager.getInstance().getIntellectualPropertyRightUrl() + "</font>");
                mBuffer.append(")");
            }
            tvGuideLanguage.setText(Html.fromHtml(mBuffer.toString()));
            //有数据显示布局
            tvGuideLanguage.setVisibility(View.VISIBLE);
        }

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        feedbackItem1.setonFeedbackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the first item sets the submitted feedback type to 1 and swaps the
                // visual selection; the second item does the reverse with type 2.
                SELECTITEM = 1;
                if (SELECTITEM == 1) {
                    feedbackItem1.setselect();
                    feedbackItem2.setunselect();

                }
            }
        });

        feedbackItem2.setonFeedbackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SELECTITEM = 2;
                if (SELECTITEM == 2) {
                    feedbackItem2.setselect();
                    feedbackItem1.setunselect();
                }
            }
        });
        // Five-column grid; the adapter receives the photos list and itemClickListener, through
        // which it reports deletes, add taps and list updates.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter_photo = new PhotoAdapte(this, photos, 5, true, itemClickListener);
        mRecyclerView.setAdapter(adapter_photo);
        // EmojiFilter is applied to the description only, not to the phone field.
        edtContent.setFilters(new InputFilter[]{new EmojiFilter()});
    }


    PhotoAdapte.ItemClickListener itemClickListener = new PhotoAdapte.ItemClickListener() {
        @Override
        public void deleteimg(String urls, int selectedPosition) {
            // List.remove(Object) drops only the first entry equal to urls, and the adapter is
            // then told the position to remove.
            photos.remove(urls);
            adapter_photo.removePosition(urls, selectedPosition);
        }

        @Override
        public void itemListener() {
//        相册选择
            selectImage();
        }

        // Merges without duplicates, then keeps only entries not containing "/storage/". Example:
        // photos ["a"] and photos_ ["a", "/storage/x.jpg", "b"] merge to ["a", "/storage/x.jpg",
        // "b"] and filter to ["a", "b"].
        @Override
        public void imgbackListener(List<String> photos_) {
            for (String url : photos_) {
                if (!photos.contains(url)) {
                    photos.add(url);
                }
            }
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String path = photos.get(i);
                if (!path.contains("/storage/")) {
                    paths.add(path);
                }
            }
            photos.clear();
            photos.addAll(paths);
            adapter_photo.setData(photos, true);
        }
    };


    private void selectImage() {
        String[] perms = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        // The picker opens only when requestPermissions returns true; otherwise nothing else
        // happens here.
        if (PermissionUtili.requestPermissions(getActivity(), perms, "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。", true)) {
            if (photos.size() < 5) {
                // maxSelectNum caps the new picks at the remaining room: with 2 photos held, at
                // most 3 more. Request code 23 must match the check in onActivityResult.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(new GlideKitImageEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .maxSelectNum(5 - photos.size()).imageSpanCount(3).isGif(true).forResult(23);
            } else {
                ToastUtil.showToast("最多只能选择5个文件");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled; cancelled picks and other request codes
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 23) {
            List<com.syravo.xg.utils.picture.entity.LocalMedia> mediaList = com.syravo.xg.utils.picture.PictureSelector.obtainMultipleResult(data);
            if (mediaList.size() > 0) {
                Iterator<com.syravo.xg.utils.picture.entity.LocalMedia> iterator = mediaList.iterator();
                ArrayList<String> paths = null;
                paths = new ArrayList<>();
                while (iterator.hasNext()) {
                    com.syravo.xg.utils.picture.entity.LocalMedia localMedia = iterator.next();
                    if (localMedia.getMimeType().startsWith("image")) {
                        String path = localMedia.getPath();
                        if (!path.startsWith("content://") && !path.startsWith("file://")) {
                            path = "file://" + path;
                        }
                        String realPath =  FileProviderCompat.getRealFilePath(this, Uri.parse(path));
                        paths.add(realPath);
                    }
                }
                // Appended without checking for duplicates, unlike imgbackListener.
                photos.addAll(paths);
                if (photos.size() != 0) {
                    adapter_photo.setData(photos, false);
                }
            }
        }
    }


    /**
     * Checks run in order: an empty description stops first, and a phone number is validated only
     * when one was entered. Entries containing "/storage/" or "/DCIM/" are left out of the
     * comma-joined urls. Example: ["r1", "/storage/a.jpg", "r2"] gives "r1,r2".
     */
    void commitFeed() {
        String text = edtContent.getText().toString();
        String version = Tool.getAppVersion(this, true);
         contactPhone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("请输入问题描述");
        } else {
            if (!TextUtils.isEmpty(contactPhone) && !Tool.checkPhoneNum(contactPhone)) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
            String urls = "";
            for (String url : photos) {
                if (!(url.contains("/storage/") || url.contains("/DCIM/"))) {
                    if (TextUtils.isEmpty(urls)) {
                        urls += url;
                    } else {
                        urls += "," + url;
                    }
                }
            }
            // The progress indicator shown here is closed in both callback_feed branches.
            showProgress();
            Subscriber subscriberFeed = new PostSubscriber().getSubscriber(callback_feed);
            // SELECTITEM carries the currently selected type, 1 or 2.
            UserManager.addMemberFeedback(SELECTITEM, text, version, urls, contactPhone, subscriberFeed);
        }
    }

    ResponseResultListener callback_feed = new ResponseResultListener<String>() {

        @Override
        public void success(String result) {
            closeProgress();

            ToastUtil.showToast("提交成功");
            finish();
        }

        @Override
        public void fialed(String code, String msg) {
            closeProgress();
            // An error is shown only when the message is non-empty and the activity is not already
            // finishing.
            if (!TextUtils.isEmpty(msg) && !isFinishing()) {
                Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 拨打热线
     */
    void callComplaintPhone() {
        // The dialog is shown before its text is set; a null hotline or work time is displayed as
        // empty text.
        final CallAlertDialog myAlertDialog = new CallAlertDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("是否拨打");
        myAlertDialog.setRightText("拨打");
        myAlertDialog.setLeftColor(R.color.color_333333);
        myAlertDialog.setRightColor(R.color.color_333333);
        String mPhone = UserSpreManager.getInstance().getAppealMobile() == null ? "" : UserSpreManager.getInstance().getAppealMobile();
        myAlertDialog.setContent(mPhone);
        String content = UserSpreManager.getInstance().getAppealServiceWorkTime() != null ? UserSpreManager.getInstance().getAppealServiceWorkTime() : "";
        myAlertDialog.setSubContent(content);
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number is read again at tap time, so the dial uses the current stored value
                // rather than the text shown in the dialog.
                Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getAppealMobile());
                myAlertDialog.dismiss();
            }
        });
    }

    void editPhone() {
    }

    private void showPhonePopupWindow() {
        // The popup is prefilled with the current edtPhone text; both the keyboard Done action and
        // the confirm button copy the entry back to edtPhone, hide the keyboard and dismiss.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_popupwindow, null);
        final EditText edtRemark = (EditText) contentView.findViewById(R.id.edtRemark);
        edtRemark.setInputType(InputType.TYPE_CLASS_PHONE);
        Button editMerchantNameConfirmBtn = (Button) contentView.findViewById(R.id.button2);
        String phone = edtPhone.getText().toString();
        edtRemark.setHint("方便客服与您联系");
        edtRemark.setText(phone);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String descriptions_ = edtRemark.getText().toString();
                    Tool.hideInputMethod(getActivity(), edtRemark);
                    edtPhone.setText(descriptions_);
                    mPopWindow.dismiss();
                    return true;
                } else {
                    // Returning false for other actions leaves them to the default editor
                    // handling.
                    return false;
                }
            }
        });
        editMerchantNameConfirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String descriptions_ = edtRemark.getText().toString();
                Tool.hideInputMethod(getActivity(), edtRemark);
                edtPhone.setText(descriptions_);
                mPopWindow.dismiss();

            }
        });
    }

    private void popupInputMethodWindow() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility, so it hides the keyboard if it is
        // already showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * For tracking, this screen reports empty ids, a fixed page type, and null for the URL and
     * properties.
     */
    @Override
    public String getColumnId() {
        return "";
    }

    @Override
    public String getColumnType() {
        return "";
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getPageType() {
        return "49";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
