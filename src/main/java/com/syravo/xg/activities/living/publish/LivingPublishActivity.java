/*
 * Lets the user fill in a live session (name, cover image, introduction, shop name, start time and
 * attached products) and publish it. The presenter loads an existing scene, uploads the cover and
 * creates the scene; its results come back through the view callbacks initLiveScene, setPic and
 * addSceneSuccess. The attached products are kept twice, as adapter rows and as the comma-wrapped
 * id string addGoodIds, and every add or remove path updates both. EventBus events add or remove
 * products and close the screen after publishing.
 */
package com.syravo.xg.activities.living.publish;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.living.findDynamic.AddGoodsActivity;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.adapters.living.LivingPublishLiveAdapter;
import com.syravo.xg.base.BaseVPActivity;
import com.syravo.xg.contract.living.LivePublishLivePresenter;
import com.syravo.xg.contract.living.view.LivePublishLiveView;
import com.syravo.xg.eventbus.AddGoodsEventBus;
import com.syravo.xg.eventbus.LivingPublishFinishEventBus;
import com.syravo.xg.models.GetReleaseProduct;
import com.syravo.xg.models.LivingTagBean;
import com.syravo.xg.models.NoticePageInfoProductBean;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.network.models.requests.living.LivingAddSceneRequest;
import com.syravo.xg.network.models.responses.living.LivingGetLiveSceneResponse;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.wheel.view.AfterTimePickerView;
import com.syravo.xg.wheel.view.OptionsPickerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布直播
 */
public class LivingPublishActivity extends BaseVPActivity<LivePublishLivePresenter> implements LivePublishLiveView {

    private EditText etLiveName,etLiveShopName,etLiveIntroduct;
    private SwipeMenuRecyclerView recyclerView;
    private TextView tvLiveStartTime,tvLiveCover,tvLiveSelectProduct,tvCreatLive;
    private OptionsPickerView<String> pvOptionLivingTag;
    private AfterTimePickerView pvTime;
    private ImageView ivLiveStartTime,ivLiveTag,ivLiveCover;
    /**
     * Empty means no cover is set. The publish button rejects an empty value, and a tap on the
     * cover opens the picker only while it is empty. It holds the URL given to setPic or the
     * scene's cover, not a local file path.
     */
    private String coverImgPath="";//直播封面图片地址
    /**
     * Every id is wrapped in commas, for example ",12,34,". Appending "id," keeps that form, and
     * replacing ",12," with "," removes exactly one whole id without touching an id such as 123.
     */
    private String addGoodIds = ",";//已添加的商品id
    private LivingPublishLiveAdapter mAdapter;
    /**
     * Read from the launching Intent. When it is non-empty, initSetData loads that scene to
     * prefill the form.
     */
    private String liveSceneId;
    private ImageView ivLiveCoverClose;
    /**
     * Formatted start time and its epoch milliseconds. They are set by the time picker, or at
     * publish time when the label still reads "现在". Until then they hold their defaults, null and
     * 0.
     */
    private String sceneBeginDateTime;
    private long sceneBeginDateTimeData;

    @Override
    protected LivePublishLivePresenter getPresenter() {
        return new LivePublishLivePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_pulish_live;
    }

    @Override
    public void creatView() {
        AndroidBug5497Workaround.assistActivity(getActivity());
        // Must be read before initSetData runs, because that method uses it to decide whether to
        // load a scene.
        liveSceneId = getIntent().getStringExtra("liveSceneId");

        EaseCommonTitleBar mEaseTitleBar = findViewById(R.id.mTitleBar);
        String title = "发布直播";
        setTitleBar(mEaseTitleBar, title, true);

        recyclerView = findViewById(R.id.recyclerview);
        tvCreatLive = findViewById(R.id.tv_creat_live);
        etLiveName = findViewById(R.id.et_live_name);
        tvLiveStartTime = findViewById(R.id.tv_live_start_time);
        tvLiveCover =findViewById(R.id.tv_live_cover);
        ivLiveStartTime =findViewById(R.id.iv_live_start_time);
        ivLiveTag =findViewById(R.id.iv_live_tag);
        ivLiveCover =findViewById(R.id.iv_live_cover);
        ivLiveCoverClose =findViewById(R.id.iv_live_cover_close);
        etLiveIntroduct =findViewById(R.id.et_live_introduct);
        etLiveShopName =findViewById(R.id.et_live_shop_name);
        tvLiveSelectProduct =findViewById(R.id.tv_live_select_product);
        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
        // Stops the list from handling nested scrolling itself, so it scrolls along with the
        // surrounding layout.
        recyclerView.setNestedScrollingEnabled(false);

        // The swipe menu listener and creator are the fields defined below. They give each product
        // row a right-hand delete action.
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        mAdapter = new LivingPublishLiveAdapter(false);
        recyclerView.setAdapter(mAdapter);

        // Builds pvTime here, because the start-time click handler set up in setViewClick calls
        // pvTime.show().
        initpvTime();
    }

    @Override
    protected void initSetData() {
        // Loads a scene only when editing. A new scene starts from an empty form, and the result
        // arrives in initLiveScene.
        if (!TextUtils.isEmpty(liveSceneId)) mPresenter.getLiveScene(liveSceneId);
    }

    @Override
    protected void setViewClick() {
        //列表点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.rl_living) {
                //商品详情
                NoticePageInfoProductBean item = (NoticePageInfoProductBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                // The product id is passed to the detail screen under the key "propValId".
                intent.putExtra("propValId", item.getProductId());
                startActivity(intent);
            }
        });
        //发布
        tvCreatLive.setOnClickListener(v -> {
            // Checks name, cover and introduction in that order. The first missing one shows a
            // toast and stops the publish.
            String name = etLiveName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入直播间的名称");
                return;
            }
            if (TextUtils.isEmpty(coverImgPath)) {
                ToastUtil.showToast("请选择直播封面");
                return;
            }
            String msg = etLiveIntroduct.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showToast("请填写直播简介");
                return;
            }

            String goodsId = addGoodIds;
            // Drops the leading comma so the split yields no empty first element. For example
            // ",12,34," becomes "12,34," and splits to ["12","34"], since String.split discards
            // trailing empty strings.
            if (goodsId.startsWith(",")) goodsId = goodsId.substring(1);

            String[] goodsIds = new String[0];
            // With no products the string is "," and becomes "", so the empty array is kept
            // instead of splitting.
            if (!TextUtils.isEmpty(goodsId)) goodsIds = goodsId.split(",");
            // The label still reads "现在" only if the picker was never used. The start time is then
            // stamped at the moment of the click, so it is not stale.
            if ("现在".equals(tvLiveStartTime.getText().toString())){
                Date curData = new Date();
                sceneBeginDateTime = timeStamp2Date(curData);
                sceneBeginDateTimeData = curData.getTime();
            }
            // The start time is sent both as milliseconds in text form and as formatted text. The
            // shop name is sent as typed, without trimming.
            LivingAddSceneRequest request = new LivingAddSceneRequest(name, String.valueOf(sceneBeginDateTimeData)
                    , sceneBeginDateTime, "", "", coverImgPath
                    , msg, "0", ""
                    , etLiveShopName.getText().toString(), goodsIds);
            mPresenter.addScene(request);
        });
        //选择直播开始时间
        tvLiveStartTime.setOnClickListener(v -> {
            // Hides the soft keyboard first so it does not cover the wheel picker.
            Tool.hideInputMethod(this, ivLiveStartTime);
            pvTime.show();
        });
        ivLiveCover.setOnClickListener(v -> {
            // While a cover is set, taps on it are ignored. Removal goes through the close icon,
            // which clears coverImgPath.
            if (!TextUtils.isEmpty(coverImgPath)) return;
            selectImage();
        });
        ivLiveCoverClose.setOnClickListener(v -> {
            // Restores the add placeholder, hides the close icon and empties the path, so the
            // cover counts as unset again.
            ivLiveCover.setImageResource(R.drawable.live_icon_image_add);
            ivLiveCoverClose.setVisibility(View.GONE);
            coverImgPath = "";
        });
        //选择商品
        tvLiveSelectProduct.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), AddGoodsActivity.class);
            intent.putExtra("add_good_type", "2");
            // Passes the current comma-wrapped id string and the shop name text to the goods
            // screen.
            intent.putExtra("publishLiveGoodsId", addGoodIds);
            intent.putExtra("publishLiveMechat", etLiveShopName.getText().toString());
            startActivity(intent);
        });
    }

    /**
     * 移除已添加的商品
     *
     * @param position 商品在列表中的位置
     */
    private void deleteAddGoodsId(int position) {
        // The model is read before the row is removed, because after remove(position) that index
        // would point at a different product.
        ProductForLiveSceneModel productId = mAdapter.getData().get(position);
        // For example ",12,34," with product 12 removed becomes ",34,", which keeps the
        // comma-wrapped form.
        String replace = addGoodIds.replace("," + productId.getProductId() + ",", ",");
        addGoodIds = replace;

        mAdapter.remove(position);
    }

    /**
     * 右滑菜单创建者
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // 该类型的条目不创建菜单
        if (viewType == 273) return;
        // Each right-hand menu gets one red delete button, 75dp wide and as tall as the row.
        int width = getResources().getDimensionPixelSize(R.dimen.dm_75dp);
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackground(R.color.color_ff5050)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };


    /**
     * Item的点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped menu before acting, so it does not stay open over a row that is
            // about to be removed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // -1 为右侧菜单
            if (direction == -1) {
                // The adapter position counts header rows, so the header count is subtracted to
                // get the data index. With one header, position 3 maps to index 2. A negative
                // result means a header row and is ignored.
                if (adapterPosition - mAdapter.getHeaderLayoutCount() > -1) {
                    deleteAddGoodsId(adapterPosition - mAdapter.getHeaderLayoutCount());
                }
            }
        }
    };

    private void initpvTime() {
        // Type ALL shows every date and time field. Cyclic scrolling is off, and the picker can be
        // dismissed.
        pvTime = new AfterTimePickerView(this, AfterTimePickerView.Type.ALL);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // Stores both forms of the chosen time and overwrites the "现在" label, so publishing uses
        // this time instead of the current time.
        pvTime.setOnTimeSelectListener(date -> {
            sceneBeginDateTimeData = date.getTime();
            sceneBeginDateTime = timeStamp2Date(date);
            tvLiveStartTime.setText(sceneBeginDateTime);
        });
    }

    /**
     * Checks camera and storage permissions again, then passes the path through FileUtil.scal and
     * strips newlines. Only a non-empty result is uploaded, under the given file name.
     */
    void updataImage(String path, String name) {
        if (!PermissionUtili.checkPermission(this,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。")) {
            return;
        }
        String imgPath = FileUtil.scal(path).replace("\n", "");
        if (!TextUtils.isEmpty(imgPath))
            mPresenter.uploadPic(imgPath, name);
    }

    /**
     * Builds a new formatter on each call. The output is year, month and day separated by Chinese
     * characters, followed by 24-hour hours and minutes. A null date gives "".
     */
    public String timeStamp2Date(Date date) {
        if (date == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(date);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public boolean isActive() {
        // Reports inactive once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void initTagOptions(List<LivingTagBean> list) {

    }

    @Override
    public void setPic(String url) {
        // The cover is shown from the uploaded URL, and that URL becomes coverImgPath, which
        // publishing sends.
        ImageLoader.loadImage(url, ivLiveCover, R.drawable.defaultmage);
        ivLiveCoverClose.setVisibility(View.VISIBLE);
        coverImgPath = url;
    }

    @Override
    public String contextAddressName() {
        // The simple class name, "LivingPublishActivity".
        return this.getClass().getSimpleName();
    }

    @Override
    public void initLiveScene(LivingGetLiveSceneResponse response) {
        etLiveName.setText(response.getName());
        etLiveIntroduct.setText(response.getIntroduction());
        // The scene's merchant id is placed into the shop name field.
        etLiveShopName.setText(response.getMchtId());
        // Setting coverImgPath marks the cover as present, so the picker stays closed until the
        // close icon is used.
        coverImgPath = response.getSceneCover();
        ImageLoader.loadImage(coverImgPath, ivLiveCover, R.drawable.defaultmage);
        ivLiveCoverClose.setVisibility(View.VISIBLE);

        List<GetReleaseProduct> list = response.getSceneProductViewList();
        List<ProductForLiveSceneModel> data = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            GetReleaseProduct getReleaseProduct = list.get(i);
            // Appends each loaded id to addGoodIds. Starting from "," this yields a string such as
            // ",5,9,", which matches the form used by the add and remove paths.
            addGoodIds += getReleaseProduct.getProductId()+",";

            ProductForLiveSceneModel model = new ProductForLiveSceneModel();
            // Rows are flagged as already added.
            model.setAdded(true);
            model.setEstimateCommission(getReleaseProduct.getEstimateCommission());
            model.setProductId(getReleaseProduct.getProductId());
            model.setProductName(getReleaseProduct.getProductName());
            model.setProductPic(getReleaseProduct.getPic());
            model.setSalePrice(getReleaseProduct.getSalePrice());
            model.setTagPrice(getReleaseProduct.getTagPrice());

            data.add(model);
        }
        // Replaces any existing rows with the loaded products.
        mAdapter.setNewData(data);
    }

    @Override
    public void handleErrorMsg(boolean errorHandle, String errorCode, String msg) {
        onErrorHandle(errorHandle, errorCode, msg);
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // Camera and storage permissions are required before the gallery opens. If the check
        // fails, nothing happens here.
        String[] strings = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean b = PermissionUtili.checkPermission(getActivity(), strings
                , "需要设置手机权限", "需要使用相机和读取相册权限，请到设置中设置应用权限。");
        if (b) {
            // Opens a portrait gallery of images that allows GIFs, limited to one pick. Request
            // code 23 is matched in onActivityResult.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(new GlideKitImageEngine())
                    .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .isGif(true)
                    .forResult(23);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful result for request 23 is handled, and a null Intent is skipped.
            if (requestCode == 23) {
                if (data != null) {
                    List<LocalMedia> dataMedia = PictureSelector.obtainMultipleResult(data);
                    if (dataMedia.size() > 0) {
                        for (LocalMedia media : dataMedia) {
                            // Skips media whose MIME type is not an image.
                            if (media.getMimeType().startsWith("image")) {
                                String path = media.getPath();
                                if (!path.startsWith("content://") && !path.startsWith("file://")) {
                                    path = "file://" + path;
                                }
                                Uri uri = Uri.parse(path);

                                // Resolves the URI to a filesystem path, which is used for scaling
                                // and gives the upload its file name.
                                String realFilePath = FileProviderCompat.getRealFilePath(this, uri);

                                File file = new File(realFilePath);
                                updataImage(realFilePath, file.getName());
                            }
                        }
                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(LivingPublishFinishEventBus bus) {
        finish();
    }

    /**
     * 添加或移除已选商品
     *
     * @param bus 商品事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddProduct(AddGoodsEventBus bus) {
        // Type "0003" adds the product as a new row and appends its id. Type "0004" removes it.
        if ("0003".equals(bus.getType())) {
            Object object = bus.getObject();
            if (object != null && object instanceof ProductForLiveSceneModel) {
                ProductForLiveSceneModel bumModel = (ProductForLiveSceneModel) object;
                if (bumModel != null) {
                    mAdapter.addData(bumModel);
                    // Appended after the row is added, so the string keeps its ",id," form.
                    addGoodIds += bumModel.getProductId()+",";
                }
            }
        }else if ("0004".equals(bus.getType())) {
            Object object = bus.getObject();
            if (object != null && object instanceof ProductForLiveSceneModel) {
                ProductForLiveSceneModel todayLiveBum = (ProductForLiveSceneModel) object;
                if (todayLiveBum != null) {
                    List<ProductForLiveSceneModel> data = mAdapter.getData();
                    // Removes only the first row whose product id matches, along with its id, then
                    // returns. Any later duplicate rows stay.
                    for (int i = 0; i < data.size(); i++) {
                        ProductForLiveSceneModel model = data.get(i);
                        if (model.getProductId().equals(todayLiveBum.getProductId())) {
                            mAdapter.remove(i);
                            addGoodIds = addGoodIds.replace("," + todayLiveBum.getProductId() + ",", ",");
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addSceneSuccess(String s) {
        // Opens the push-stream screen with the id of the newly created scene.
        Intent intent = new Intent(getActivity(),LivePushstreanActivity.class);
        intent.putExtra("liveSceneId",s);
        startActivity(intent);

        // Posts the finish event before finishing, which also closes other subscribed screens.
        EventBus.getDefault().post(new LivingPublishFinishEventBus());
        ToastUtil.showToast("发布成功!");
        finish();
    }
}
