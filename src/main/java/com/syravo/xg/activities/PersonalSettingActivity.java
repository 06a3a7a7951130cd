/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, sex, birthday and region.
 * On start it fetches the profile and fills each row. Each row opens its own editor: a dialog, a
 * date picker, a separate page, the gallery or a region picker. Each change is sent to the server
 * through UserManager, and the row text changes only in the success callback. The region picker is
 * built lazily from two parallel lists, loading provinces first and then cities for one province
 * at a time. The wheel listeners, the fetch callbacks and every setPicker call share
 * provincePosition and cityPosition.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.interfaces.ImageUploadListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.WheelOption1Listener;
import com.syravo.xg.interfaces.WheelOption2Listener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.RegionInfo;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.MemberAreaInfoReqest;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.SexDialog;
import com.syravo.xg.wheel.view.OptionsPickerView;
import com.syravo.xg.wheel.view.TimePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * 个人信息设置
 */
@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_persetting)
public class PersonalSettingActivity extends BaseActivity {

    /**
     * Round avatar. It is filled from the fetched profile, and a newly picked image replaces it
     * locally before the upload finishes.
     */
    @ViewById
    ImageView topCiclePic;
    /**
     * Rows by number: 2 sex, 3 birthday, 4 region, 5 nickname. Each row's right text shows the
     * current value.
     */
    @ViewById
    ItemIconTextIcon itemIconTextIcon2, itemIconTextIcon3, itemIconTextIcon4, itemIconTextIcon5;

    @ViewById
    NavBar2 mNavbar;

    /**
     * Last values sent to the server. The success callbacks read these fields to refresh the rows,
     * so each one is assigned before its request starts.
     */
    private String nickName = "", sex = "", birthday = "";
    private SexDialog dialog;//性别选择
    /**
     * Selected indexes into item1 and into item2.get(provincePosition). Every setPicker call and
     * the wheel listeners read them, so they must stay inside those lists.
     */
    private int provincePosition = 0;
    private int cityPosition = 0;
    /**
     * Area ids of the confirmed province and city. They are set in the picker's confirm handler
     * and sent by saveMemberAreaInfo.
     */
    private int province, city;//省份，城市

    /**
     * Parallel lists: item2.get(i) holds the cities of item1.get(i), and is empty while those
     * cities are not loaded. For provinces with ids 11, 12 and 13, after the cities of 12 are
     * loaded, item2 is [[], [cities of 12], []].
     */
    ArrayList<RegionInfo> item1 = new ArrayList<>();
    ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    /**
     * Last fetched profile, used to preselect the saved province and city. It is null until the
     * first fetch succeeds.
     */
    UserInfoResponse userInfoResponse;
    /**
     * While true, the region loaders try to move the wheels to the saved province and city.
     */
    private boolean initChoise = true;

    /**
     * Runs once the views are bound. The profile fetch starts first, but its callback comes later,
     * so the rows start empty and callback_getuserinfo fills them.
     */
    @AfterViews
    public void initView() {
        getUserInfo();//请求数据后在设置
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // pvTime must exist before its select listener is attached at the end of this method.
        initpvTime();
        itemIconTextIcon2.setTitle(getString(R.string.persetting_sex));
        itemIconTextIcon2.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon2.setRightText("");

        itemIconTextIcon3.setTitle(getString(R.string.persetting_birthday));
        itemIconTextIcon3.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon3.setRightText("");

        itemIconTextIcon5.setTitle(getString(R.string.usernick));
        itemIconTextIcon5.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon5.setRightText("");

        itemIconTextIcon4.setTitle(getString(R.string.mine_regArea));
        itemIconTextIcon4.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon4.setRightText("");

        // Limits the shown nickname to 18 characters and 300dp of width.
        itemIconTextIcon5.getTxtRight().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        itemIconTextIcon5.getTxtRight().setMaxWidth(Utils.dip2px(getActivity(), 300));


        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // The first tap loads provinces and cities and then builds the picker. Later taps reopen
        // the same picker with the loaded lists and positions.
        itemIconTextIcon4.setOnClickListener(
                v -> {
                    if (null != pvOptions) {
                        pvOptions.show();
                    } else {
                        getAreaByParentId();
                    }

                }
        );
        itemIconTextIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current nickname to the edit page. Its answer arrives in
                // onActivityResult, where result code 10100 applies the new name.
                Intent intent = new Intent(PersonalSettingActivity.this, UpdatePageActivity_.class);
                intent.putExtra("actiontitle", "修改昵称");
                intent.putExtra("content", nickName);
                startActivityForResult(intent, 10012);
            }
        });
        itemIconTextIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown value is passed to the dialog. Both choices go through updateSex, so
                // the row changes only after the server accepts the new value.
                String ss = itemIconTextIcon2.getRightText();

                dialog = new SexDialog(PersonalSettingActivity.this, ss);
                dialog.show();

                dialog.setManListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String sex = dialog.getselect(0);
                        updateSex(sex);
                        dialog.dismiss();
                    }
                });
                dialog.setWomenListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String sex = dialog.getselect(1);
                        updateSex(sex);
                        dialog.dismiss();
                    }
                });

            }
        });

        itemIconTextIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels reset to today each time the picker opens, not to the saved birthday.
                pvTime.setNowTime(new Date());
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                pvTime.show();
            }
        });

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The row is not touched here; callback_updatebithday sets it when the request
                // succeeds.
                String dataTime = Tool.formatSimpleDate(date);
                updateBirthday(dataTime);
            }
        });

    }

    /**
     * Reloads the whole profile. It runs at start and again when a returning page reports result
     * code 20711.
     */
    private void getUserInfo() {
        showProgress();
        UserManager.getUserInfo(new PostSubscriber().getSubscriber(callback_getuserinfo));
    }

    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {

        @Override
        public void success(UserInfoResponse userInfoResponse) {
            PersonalSettingActivity.this.userInfoResponse = userInfoResponse;
            ImageLoader.loadCircleImage(userInfoResponse.getPic(), topCiclePic, R.drawable.icon_default);
            nickName = userInfoResponse.getNick();
            itemIconTextIcon5.setRightText(nickName);

            itemIconTextIcon2.setRightText(userInfoResponse.getSex(userInfoResponse.getSexType()));
            // If the server has no sex but a value is stored locally, the local value is pushed to
            // the server: "1" becomes "男", and any other non-empty value becomes "女".
            if (
                    (TextUtils.isEmpty(userInfoResponse.getSex(userInfoResponse.getSexType())))
                            && (!TextUtils.isEmpty(UserSpreManager.getInstance().getSex()))
            ) {
                updateSex("1".equals(UserSpreManager.getInstance().getSex()) ? "男" : "女");
            }
            itemIconTextIcon3.setRightText(userInfoResponse.getBirthday());
            itemIconTextIcon4.setRightText(userInfoResponse.getRegArea());
            closeProgress();
        }

        @Override
        public void fialed(String resCode, String resMsg) {
            closeProgress();
        }
    };


    private TimePickerView pvTime;

    private void initpvTime() {

        //时间选择器，控制时间年月日
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    private OptionsPickerView pvOptions;

    /**
     * Fires when the province wheel moves. The city index resets to 0 because the new province has
     * its own city list. Cities are fetched only for level 0, and getCity skips the request when
     * they are already cached.
     */
    WheelOption1Listener option1Listener1 = (level, option1) -> {
        cityPosition = 0;
        provincePosition = option1;
        // Stops on an index past the loaded provinces; the positions are already updated.
        if (item1.size() <= option1) {
            return;
        }
        //在此处根据省份id获取城市列表,省份变化了，就只需要获取城市列表
        if (level == 0) {
            getCity(item1.get(option1).getAreaId());
        }
    };

    /**
     * Fires when the city wheel moves. If the index is past the cached list for this province (for
     * example 0 on an empty list), the cities are fetched again, but only when a network
     * connection is present.
     */
    WheelOption2Listener option1Listener2 = (level, option2) -> {

        cityPosition = option2;
        if (item2.get(provincePosition).size() <= option2) {
            //当前省份的城市列表不足时，根据省份id重新获取城市列表
            if (item1.size() > provincePosition) {
                int parentId = item1.get(provincePosition).getAreaId();
                //只有在有网络的时候才请求接口
                if (NetUtil.getIsHasNetWorkState(getActivity())) {
                    getCity(parentId);
                }
            }
        }
    };


    /**
     * Called from getCity's callback once the first city list arrives. It builds the two-level
     * picker over item1 and item2 at the current positions. It then shows the picker and closes
     * the progress that getAreaByParentId started.
     */
    private void initOptions() {

        //条件选择器，控制条件
        pvOptions = new OptionsPickerView<RegionInfo>(this, option1Listener1, option1Listener2);
        //将dismiss设置为false，在setOnoptionsSelectListener回调方法里面，再进行判断，是否可以dismiss
        pvOptions.setSureDismiss(false);
        pvOptions.setPicker(item1, item2, null, true, provincePosition, cityPosition, 17, 5);
        pvOptions.setCyclic(false, false, false);
        //设置选择的标题
        pvOptions.setTitle("选择城市");
        pvOptions.setSelectOptions(provincePosition, cityPosition);
        // Confirm handler. It reads the chosen province, and reads the city only when item2 has an
        // entry at both indexes. The picker closes and the area is saved only when both names are
        // non-empty. For example, a province whose city list is empty leaves opt2tx as "", so the
        // picker stays open.
        pvOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            String opt1tx = item1.get(options1).getPickerViewText();
            province = item1.get(options1).getAreaId();

            String opt2tx;
            if (item2 != null && item2.size() > options1
                    && item2.get(options1) != null
                    && item2.get(options1).size() > option2
                    && item2.get(options1).get(option2) != null) {
                // Two spaces separate the province and city names in the row text.
                opt2tx = "  " + item2.get(options1).get(option2).getPickerViewText();
                city = item2.get(options1).get(option2).getAreaId();
            } else {
                opt2tx = "";
            }

            String tx = opt1tx + opt2tx;
            if (
                    (!TextUtils.isEmpty(opt1tx)) &&
                            (!TextUtils.isEmpty(opt2tx))
            ) {
                //设置确认按钮，需要点击之后，才关闭pickerview
                if (pvOptions != null) {
                    pvOptions.dissmissOptionsPickerView();
                }
                itemIconTextIcon4.setRightText(tx);
                saveMemberAreaInfo();
            }


        });

        // The tap that started loading found pvOptions null and showed nothing, so the picker is
        // shown here.
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
        closeProgress();

    }

    /*
     * 保存会员地区信息
     */
    private void saveMemberAreaInfo() {
        // Both ids are sent as decimal strings. The member id comes from the cached login
        // response.
        MemberAreaInfoReqest memberAreaInfoReqest = new MemberAreaInfoReqest();
        memberAreaInfoReqest.setCity(city + "");
        memberAreaInfoReqest.setProvince(province + "");
        memberAreaInfoReqest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // The row text was set before this call, so a failed save shows a toast but keeps the new
        // text. A successful save only logs.
        addSubscription(new InterfaceManager().
                saveMemberAreaInfo(memberAreaInfoReqest, new ResultResponseListener<String>() {
                    @Override
                    public void success(String r1, String r2, String r3, String r4) {
                        LogUtil.E("", "");
                    }

                    @Override
                    public void fialed(String r1, String r2, boolean r3) {
                        LogUtil.E("", "");
                        ToastUtil.showToast("修改失败");
                    }
                }));
    }

    //获取省份
    private void getAreaByParentId() {
        showProgress();
        // Parent id 0 asks for the top-level provinces. The results replace item1 and item2, which
        // is only reached while pvOptions is null.
        UserManager.getareabyParentId(0, new PostSubscriber().getSubscriber(new ResponseResultListener<List<RegionInfo>>() {
            @Override
            public void success(List<RegionInfo> regions) {

                // Clearing both lists together keeps them aligned by index; getCity then rebuilds
                // item2 with one entry per province.
                item1.clear();
                item2.clear();
                item1.addAll(regions);
                if (regions.size() > 0) {
                    // The first province's cities are the fallback when there is no saved province
                    // or it is not in the list.
                    int parentId = regions.get(0).getAreaId();
                    if (userInfoResponse != null && initChoise
                            && !TextUtils.isEmpty(userInfoResponse.getProvince())
                    ) {
                        boolean isFind = false;
                        for (int i = 0; i < item1.size(); i++) {
                            // The saved province is a string, so each area id is compared as text.
                            // For example, a saved "12" matches the province with id 12 and sets
                            // provincePosition to its index.
                            if (userInfoResponse.getProvince().equals(item1.get(i).getAreaId() + "")) {
                                isFind = true;
                                provincePosition = i;
                                getCity(item1.get(i).getAreaId());
                                break;
                            }
                        }
                        if (!isFind) {
                            getCity(parentId);
                        }
                    } else {
                        getCity(parentId);
                    }
                } else {
                    // With no provinces, no picker is built, so the next tap asks the server
                    // again.
                    closeProgress();
                }
            }

            @Override
            public void fialed(String resCode, String resMsg) {
                closeProgress();
            }
        }));
    }

    //根据省份ID获取城市列表
    private void getCity(final int parentId) {
        // Cache check: if any loaded city already has this parent id, no request is made. Empty
        // lists never match, so an unloaded province always triggers a fetch.
        boolean isfind = false;
        for (ArrayList<RegionInfo> arrayList : item2) {
            for (RegionInfo region : arrayList) {
                if (region.getParentId() == parentId) {
                    isfind = true;
                    closeProgress();
                    break;
                }
            }
            if (isfind) {
                return;
            }
        }


        UserManager.getareabyParentId(parentId, new PostSubscriber().getSubscriber(
                new ResponseResultListener<List<RegionInfo>>() {
                    @Override
                    public void success(List<RegionInfo> citys) {

                        // Splits the returned cities by parent id across all provinces in item1
                        // order.
                        ArrayList<RegionInfo> addcity = new ArrayList<>();
                        addcity.addAll(citys);
                        for (int i = 0; i < item1.size(); i++) {
                            int parentId = item1.get(i).getAreaId();
                            ArrayList<RegionInfo> item2list = new ArrayList<>();
                            for (int j = 0; j < addcity.size(); j++) {
                                if (addcity.get(j).getParentId() == parentId) {
                                    item2list.add(addcity.get(j));
                                }
                            }
                            // Before the picker exists, one list per province is appended, so
                            // item2 grows to item1's size in the same order. This relies on
                            // getAreaByParentId clearing item2 first.
                            if (null == pvOptions) {
                                item2.add(item2list);
                            } else {
                                // Once the picker exists, only the slot at provincePosition is
                                // replaced, and only when it is still empty and this pass found
                                // cities for that position. Other slots stay as they were.
                                if (item2list.size() > 0) {
                                    if (item2.get(provincePosition).size() == 0) {
                                        item2.remove(provincePosition);
                                        item2.add(provincePosition, item2list);
                                    }
                                }
                            }

                        }
                        if (citys.size() > 0) {
                            if (userInfoResponse != null && initChoise
                                    && !TextUtils.isEmpty(userInfoResponse.getCity())
                            ) {
                                // Moves cityPosition to the saved city by comparing ids as text.
                                // Without a match, the current cityPosition stays.
                                for (int i = 0; i < item2.get(provincePosition).size(); i++) {
                                    if (userInfoResponse.getCity().equals(
                                            item2.get(provincePosition).get(i).getAreaId() + "")) {
                                        cityPosition = i;
                                        break;
                                    }
                                }
                            }
                            // An existing picker is reloaded in place at the current positions.
                            // Otherwise this is the first load, and initOptions builds and shows
                            // the picker.
                            if (null != pvOptions) {
                                pvOptions.setPicker(
                                        item1, item2, null, true,
                                        provincePosition,
                                        cityPosition,
                                        17, 5
                                );
                                pvOptions.setSelectOptions(provincePosition, cityPosition);
                                closeProgress();
                            } else {
                                initOptions();
                            }
                        } else {
                            // An empty result leaves the lists and picker unchanged. Moving the
                            // city wheel on that province can ask again through option1Listener2.
                            closeProgress();
                        }
                    }

                    @Override
                    public void fialed(String resCode, String resMsg) {
                        closeProgress();
                    }
                }));
    }

    /**
     * Opens the gallery for a single image, but only when PermissionUtili.requestPermissions
     * returns true. The pick comes back to onActivityResult with request code 23.
     */
    public void changehead() {
        //选择图片
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (
                PermissionUtili.requestPermissions(
                        getActivity(),
                        permissions,
                        "需要设置手机权限",
                        "需要使用相机和读取相册权限，请到设置中设置应用权限。",
                        true
                )
        ) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(new GlideKitImageEngine())
                    .setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .isGif(true)
                    .forResult(23);
        }//打开相册
    }

    /**
     * 处理相册选图、昵称修改等页面的返回结果；选中的图片压缩后上传作为头像。
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling for every branch below, including the result-code branches.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 23) {
            List<String> imageList = new ArrayList<>();
            // 返回值
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) { // 图片选择结果回调
                String imagePath;
                ArrayList<String> realPathList = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    if (media.getMimeType().startsWith("image")) {
                        imagePath = media.getPath();
                        if (
                                !imagePath.startsWith("content://") &&
                                        !imagePath.startsWith("file://")
                        ) {
                            imagePath = "file://" + imagePath;
                        }
                        imagePath = FileProviderCompat.getRealFilePath(this, Uri.parse(imagePath));
                        realPathList.add(imagePath);
                    }
                }
                imageList.addAll(realPathList);
            }
            // Only the first path is used. The preview is shown right away; the path then goes
            // through FileUtil.scal, and its result, with line breaks removed, is uploaded with
            // the file path. An empty result shows the damaged-image toast and nothing is
            // uploaded.
            if (imageList.size() != 0) {
                File file = new File(imageList.get(0));
                ImageLoader.loadLocalImage4Circle(this, file, topCiclePic);
                //上传照片到服务器
                String scalImagePath = FileUtil.scal(imageList.get(0));
                if (!TextUtils.isEmpty(scalImagePath)) {
                    updateHeadimg(scalImagePath.replace("\n", ""), file.getPath());
                } else {
                    ToastUtil.showToast(this, "图片损毁，请重新选择图片");
                }
            }
        } else if (resultCode == 10000) {
            // The remaining branches check only the result code, whatever the request code. Here,
            // when finish is true, a finish event is posted on EventBus and this page closes as
            // well.
            Boolean done = data.getBooleanExtra("finish", false);
            if (done) {
                EventBus.getDefault().post(new AcitivtyFinishListener(true));
                finish();
            }
        } else if (resultCode == 10100) {
            // The new nickname is applied only when done is true and the message text is
            // non-empty.
            Boolean done = data.getBooleanExtra("done", false);
            if (done) {
                String content = data.getStringExtra("message");
                if (!TextUtils.isEmpty(content)) {
                    updateNick(content);
                }
            }
        } else if (resultCode == 20711) {
            getUserInfo();//请求数据后在设置
        }

    }

    /**
     * nickName is set before the request so callback_updatenickg can show it when the server
     * accepts the change.
     */
    private void updateNick(String nick) {
        nickName = nick;
        showProgress();
        UserManager.updateNich(
                nickName, "",
                new PostSubscriber().getSubscriber(callback_updatenickg)
        );
    }

    ImageUploadListener imageUploadListener = new ImageUploadListener() {
        @Override
        public void finishLoading(String imagePath, int tag) {
            LogUtil.E("imgPath", imagePath);

        }
    };

    /**
     * Both the processed image string and the original file path are passed to
     * UserManager.updateHeadimg.
     */
    private void updateHeadimg(String imagePath, String filepath) {
        showProgress();
        UserManager.updateHeadimg(imagePath, filepath,
                new PostSubscriber().getSubscriber(callback_updateheadimg));
    }

    ResponseResultListener callback_updateheadimg = new ResponseResultListener<PictureModel>() {

        @Override
        public void success(PictureModel pictureModel) {
            LogUtil.E("success", "success");
            closeProgress();
            // Success posts a RefreshListener event tagged with this class name on EventBus. The
            // avatar already shows the local preview, so it is not reloaded.
            EventBus.getDefault().post(new RefreshListener("PersonalSettingActivity", true));

        }

        @Override
        public void fialed(String resCode, String resMsg) {
            LogUtil.E("fialed", "fialed");
            closeProgress();

            // On failure the local preview stays in topCiclePic.
            ToastUtil.showToast("修改失败");
        }
    };

    private void updateSex(String sex) {
        this.sex = sex;
        showProgress();
        UserManager.updateSex(this.sex,
                new PostSubscriber().getSubscriber(callback_updatesex));
    }

    ResponseResultListener callback_updatesex = new ResponseResultListener() {

        @Override
        public void success(Object objectBaseResponse) {
            LogUtil.E("success", "success");
            closeProgress();
            // This is the sex field, which updateSex set to the last requested value.
            itemIconTextIcon2.setRightText(sex);
        }

        @Override
        public void fialed(String resCode, String resMsg) {
            LogUtil.E("fialed", "fialed");
            closeProgress();

            ToastUtil.showToast("修改失败");
        }
    };

    ResponseResultListener callback_updatenickg = new ResponseResultListener() {

        @Override
        public void success(Object objectBaseResponse) {
            LogUtil.E("success", "success");
            closeProgress();
            // Shows the name stored by updateNick and posts the same refresh event as the avatar
            // upload.
            itemIconTextIcon5.setRightText(nickName);
            EventBus.getDefault().post(new RefreshListener("PersonalSettingActivity", true));
        }

        @Override
        public void fialed(String resCode, String resMsg) {
            LogUtil.E("fialed", "fialed");
            closeProgress();
            ToastUtil.showToast("修改失败");
        }
    };

    /**
     * Stored so callback_updatebithday can show it once the server accepts it.
     */
    private void updateBirthday(String birthday) {
        this.birthday = birthday;
        showProgress();
        UserManager.updateBirthday(this.birthday,
                new PostSubscriber().getSubscriber(callback_updatebithday));
    }

    ResponseResultListener callback_updatebithday = new ResponseResultListener() {

        @Override
        public void success(Object objectBaseResponse) {
            LogUtil.E("success", "success");
            closeProgress();

            itemIconTextIcon3.setRightText(birthday);
        }

        @Override
        public void fialed(String resCode, String resMsg) {
            LogUtil.E("fialed+resCode", "fialed" + resMsg);
            closeProgress();
            ToastUtil.showToast("修改失败");
        }
    };


}
