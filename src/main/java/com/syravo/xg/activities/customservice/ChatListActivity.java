/*
 * Runs a customer-service chat screen with one merchant. The static start helpers put the merchant
 * id and an optional order, product, title or chat id into the Intent. initView binds the
 * websocket service, registers the broadcast receiver and fills the order and product cards, and
 * initData asks the presenter for the chat user and the first page of history. Outgoing text,
 * uploaded images, orders and products go out over the bound service and are added to the adapter
 * with sayer type 2. Incoming broadcasts for the same merchant are appended as they arrive.
 * Sending needs chatuserModel, which setUserInfo supplies.
 */
package com.syravo.xg.activities.customservice;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.adapters.ChatMessageAdapter;
import com.syravo.xg.base.common.permission.BaseVPPermisActivity;
import com.syravo.xg.contract.customservice.ChatListPresenter;
import com.syravo.xg.contract.customservice.view.ChatListView;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ChartProductEntity;
import com.syravo.xg.models.ChatListEntity;
import com.syravo.xg.models.ChatOrderEntity;
import com.syravo.xg.models.OrderInfoEntity;
import com.syravo.xg.models.ProductInfoEntity;
import com.syravo.xg.network.models.responses.ChatUserInfoResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.utils.AppManager;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.utils.picture.GlideKitImageEngine;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.config.PictureMimeType;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.chat.EaseChatInputMenu;
import com.syravo.xg.views.widget.dialog.diglog.ChoicePhotoDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements ChatListView so the presenter created in getPresenter can push the chat user, pages
 * of history and upload results back into this screen.
 */
public class ChatListActivity extends BaseVPPermisActivity<ChatListPresenter> implements ChatListView {
    /**
     * Pull-to-refresh container; a refresh pages in older messages, and load-more is switched off
     * in initView.
     */
    SmartRefreshLayout rerefreshLayout;
    RecyclerView recyclerView;
    EaseChatInputMenu inputMenu;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Registered in initReceive and unregistered in onDestroy.
     */
    private MySocketReceiver mySocketReceiver;
    /**
     * Kept as a field so dismiss() can close it after the camera permission is granted and when
     * the screen is destroyed.
     */
    private ChoicePhotoDialog choicePhotoDialog;
    LinearLayout ll_order;
    TextView tvOrderCode;
    TextView tvCreatDate;
    TextView tvOrderName, tvOrderStatu, tvOrderPrice, tvProductName, tvProductPrice;
    ImageView ivOrderPicture, ivProductPic;
    RelativeLayout rl_product;
    /**
     * 用户
     */
    private ChatUserInfoResponse chatuserModel;
    /**
     * Read from the Intent in initView; its card is visible only when it is non-null, and it is
     * hidden again after it has been sent.
     */
    private ChatOrderEntity orderEntity;
    private ChartProductEntity productEntity;
    //商家id
    private String mechatId, chatId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }


    /**
     * Every start variant builds the Intent from the activity AppManager reports as current and
     * launches through AppManager; extras that a variant omits read back as null in initView and
     * initData.
     */
    public static void start(String mechatId, ChartProductEntity productEntity, String titleName) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, ChatListActivity.class);
        intent.putExtra("mechatId", mechatId);
        intent.putExtra("productEntity", productEntity);
        intent.putExtra("titleName", titleName);
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * No title is passed here, so initData falls back to the default title.
     */
    public static void start(String mechatId, ChatOrderEntity orderEntity) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, ChatListActivity.class);
        intent.putExtra("mechatId", mechatId);
        intent.putExtra("orderEntity", orderEntity);
        AppManager.getAppManager().startActivity(intent);
    }

    public static void start(String mechatId, String titleName) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, ChatListActivity.class);
        intent.putExtra("mechatId", mechatId);
        intent.putExtra("titleName", titleName);
        AppManager.getAppManager().startActivity(intent);
    }

    public static void start(String mechatId) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, ChatListActivity.class);
        intent.putExtra("mechatId", mechatId);
        AppManager.getAppManager().startActivity(intent);
    }

    /**
     * The only entry point that supplies a chat id for the history requests.
     */
    public static void startChat(String mechatId, String chatId) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, ChatListActivity.class);
        intent.putExtra("mechatId", mechatId);
        intent.putExtra("chatId", chatId);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected ChatListPresenter getPresenter() {
        return new ChatListPresenter(this);
    }


    @Override
    protected void initView() {
        super.initView();
        rerefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.mAutoLoadRecycler);
        inputMenu = findViewById(R.id.inputMenu);
        ll_order = findViewById(R.id.ll_order);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvCreatDate = findViewById(R.id.tv_cerat_date);
        tvOrderName = findViewById(R.id.tv_order_name);
        ivOrderPicture = findViewById(R.id.iv_order_picture);
        tvOrderPrice = findViewById(R.id.tv_order_price);
        tvOrderStatu = findViewById(R.id.tv_order_statu);
        rl_product = findViewById(R.id.rl_product);
        ivProductPic = findViewById(R.id.iv_product_picture);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);

        // socketService is assigned later, in onServiceConnected, because binding completes
        // asynchronously.
        bindSocketService();
        initReceive();
        orderEntity = (ChatOrderEntity) getIntent().getSerializableExtra("orderEntity");
        productEntity = (ChartProductEntity) getIntent().getSerializableExtra("productEntity");
        // Each card is shown only when its extra was passed, so the order and product cards can
        // appear together, alone or not at all.
        ll_order.setVisibility(orderEntity != null ? View.VISIBLE : View.GONE);
        rl_product.setVisibility(productEntity != null ? View.VISIBLE : View.GONE);
        if (orderEntity != null) {
            tvOrderCode.setText("订单号" + orderEntity.getOrderCode());
            tvCreatDate.setText(orderEntity.getOrderTime());
            tvOrderName.setText(orderEntity.getOrderName());
            tvOrderStatu.setText(orderEntity.getOrderStatu());
            // The order price gets a yuan sign prefix, while the product price on the product card
            // is shown as it arrives.
            tvOrderPrice.setText("￥" + orderEntity.getOrderPrice());
            ImageLoader.loadImage(orderEntity.getOrderPic(), ivOrderPicture);
        }
        if (productEntity != null) {
            tvProductName.setText(productEntity.getProductName());
            tvProductPrice.setText(productEntity.getProductPrice());
            ImageLoader.loadImage(productEntity.getProductPicture(), ivProductPic);
        }
        inputMenu.init();
        inputMenu.showAddButton(true);
        inputMenu.setHintText("请输入内容");
        // Older history loads only through pull-to-refresh at the top; there is no paging at the
        // bottom.
        rerefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        chatMessageAdapter = new ChatMessageAdapter();
        recyclerView.setAdapter(chatMessageAdapter);
        // Deferred until after layout so the measured height is available; setStackFromEnd
        // compares the content height against it.
        recyclerView.post(() -> {
            recyclerViewHeight = recyclerView.getHeight();
        });

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            /**
             * 发送文本消息
             *
             * @param text 内容
             */
            @Override
            public void onSendMessage(String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast("请输入内容");
                } else {
                    // Without the chat user there is no chat id to address, so the text is not
                    // sent and the user info is requested again.
                    if (chatuserModel != null) {
                        // One timestamp, in year-month-day hour:minute:second form, is both sent
                        // over the socket and stored on the local echo so the two agree.
                        String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                        // Content type "1" marks text; the code elsewhere uses "2" for images, "3"
                        // for products and "4" for orders.
                        socketService.sendSocketMessage(mechatId, text, chatuserModel.getChatId(), "1", sendTime);
                        ChatListEntity model = new ChatListEntity();
                        model.setChatId(chatuserModel.getChatId());
                        model.setMchtId(mechatId);
                        model.setContent(text);
                        model.setContentType("1");
                        model.setCreateDate(sendTime);
                        // Sayer type 2 is set on every message this screen adds locally, so the
                        // adapter can tell them apart from received ones.
                        model.setSayerType(2);
                        if (chatMessageAdapter != null) {
                            chatMessageAdapter.addData(model);
                            // The 100 ms delay lets the adapter lay out the new item before the
                            // list scrolls to the last index and the stacking is re-evaluated.
                            rerefreshLayout.postDelayed(() -> {
                                recyclerView.scrollToPosition(chatMessageAdapter.getData().size() - 1);
                                mathHeightTosetStackFromEnd();
                            }, 100);
                        }
                    } else {
                        getP().getChatUserinfo(OKHTTP_TAG, mechatId);
                    }

                }
            }

            @Override
            public void onTyping(CharSequence text, int before, int after, int count) {

            }

            @Override
            public void onAddPicture() {
                // When checkPermission returns true, a rationale dialog is shown first and its
                // callback requests the camera; otherwise the camera is requested directly. A
                // grant reaches perGranted.
                String[] perissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtili.checkPermission(getActivity(), perissions)) {
                    PermissionUtili.askForPermission(getActivity(), "需要使用相机和读取相册权限，请到设置中设置应用权限。", (v) -> {
                        checkPermissions(Manifest.permission.CAMERA);
                    });
                } else {
                    checkPermissions(Manifest.permission.CAMERA);
                }
                // Hides the keyboard so it does not cover the camera or chooser UI.
                inputMenu.getPrimaryMenu().hideKeyboard();
            }

        });
        // Tapping the list hides the keyboard; returning false leaves the touch to the
        // RecyclerView so scrolling still works.
        recyclerView.setOnTouchListener((v, event) -> {
            inputMenu.getPrimaryMenu().hideKeyboard();
            return false;
        });
        // The id of the first, oldest loaded message is the paging cursor for older history; with
        // an empty list there is no cursor, so the refresh is simply finished.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (chatMessageAdapter != null && chatMessageAdapter.getData().size() > 0) {
                String id = chatMessageAdapter.getData().get(0).getId();
                getP().getChatDtlList(OKHTTP_TAG, mechatId, id, chatId);
            } else {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Once true, mathHeightTosetStackFromEnd returns early, so stack-from-end is never turned off
     * again for this screen.
     */
    private boolean heigherThanRl = false;

    /**
     * While the flag is false, both branches end in setStackFromEnd, so every call re-measures
     * until the content fills the list.
     */
    private void mathHeightTosetStackFromEnd() {
        if (heigherThanRl) {
            return;
        }
        if (chatMessageAdapter != null && chatMessageAdapter.getData().size() < 7) {
            setStackFromEnd();
        } else if (!heigherThanRl) {
            setStackFromEnd();
        }
    }

    /**
     * Measured in a post after layout in initView; it stays 0 if setStackFromEnd runs before then,
     * which makes any content count as taller.
     */
    private int recyclerViewHeight = 0;

    /**
     * Sums the heights of the currently attached children and anchors the list to the bottom once
     * they reach the list height or there are more than 7 messages. Example: with a 1000 px list
     * and five 180 px rows the total is 900, so the flag stays false and messages start at the
     * top. A sixth row makes 1080, so the flag turns true.
     */
    private void setStackFromEnd() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalHeight = 0;
                for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                    totalHeight += linearLayoutManager.getChildAt(i).getHeight();
                }
                heigherThanRl = recyclerViewHeight <= totalHeight || chatMessageAdapter.getData().size() > 7 ? true : false;
                linearLayoutManager.setStackFromEnd(heigherThanRl);
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the same extras the start helpers wrote; any that were not passed are null.
        mechatId = getIntent().getStringExtra("mechatId");
        chatId = getIntent().getStringExtra("chatId");
        String titleName = getIntent().getStringExtra("titleName");
        // Falls back to a default title when no title extra was given, as with the order and plain
        // start variants.
        if (TextUtils.isEmpty(titleName)) {
            titleName = "我的客服";
        }
        if (titleView != null) {
            titleView.setTitle(titleName);
            // The right-hand text opens the complaint screen through onRightClick.
            titleView.setRightText("投诉");
        }
        // Both requests are issued together, so history can arrive before the chat user does.
        getP().getChatUserinfo(OKHTTP_TAG, mechatId);
        getP().refreshData(OKHTTP_TAG, mechatId, chatId);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        TousuActivity.start();
    }

    @Override
    public void setUserInfo(ChatUserInfoResponse chatuserModel) {
        // Also handed to the adapter, which receives it here rather than at construction.
        this.chatuserModel = chatuserModel;
        if (chatMessageAdapter != null) {
            chatMessageAdapter.setChatUserModel(chatuserModel);
        }
    }

    @Override
    public void setAdapterData(List<ChatListEntity> data, String lastId) {
        // lastId "0" marks the first page: the data replaces the list and the view scrolls to the
        // bottom. Any other value is an older page inserted at index 0 without scrolling, so the
        // rows the user was reading stay in place.
        rerefreshLayout.finishRefresh();
        if ("0".equals(lastId)) {
            chatMessageAdapter.setNewData(data);
            rerefreshLayout.postDelayed(() -> {
                recyclerView.scrollToPosition(chatMessageAdapter.getData().size() - 1);
                mathHeightTosetStackFromEnd();
            }, 100);
        } else {
            chatMessageAdapter.addData(0, data);
        }
    }


    private JWebSocketClientService socketService;
    /**
     * On connect, the socket URL is built from the configured websocket base followed by 2, the
     * member id and a new 16-character random id, separated by slashes, before the client is
     * created.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Relies on the cached login response being present, since getMemberId is called on it
            // directly.
            LoginResponse loginResponse = UserSpreManager.getInstance().getLoginResponseCache();
            String randomId = Utils.getStringRandom(16);
            String memberid = loginResponse.getMemberId();
            String socketUrl = UserSpreManager.getInstance().getSysconfigResponseCache().getWebsocketUrl() + "/" + 2 + "/" + memberid + "/" + randomId;
            socketService = ((JWebSocketClientService.JWebSocketClientBinder) service).getService();
            socketService.setUri(socketUrl);
            socketService.setSocketType(1);
            socketService.creatSocketClient();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service connection is lost unexpectedly, not on
            // unbindService.
            socketService.closeConnect();
        }
    };

    private void bindSocketService() {
        Intent intent = new Intent(getActivity(), JWebSocketClientService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the binding is released in
        // onDestroy.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initReceive() {
        mySocketReceiver = new MySocketReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broad_cast_websocket");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which is where the
        // socket service's messages come from.
        registerReceiver(mySocketReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
    }

    /**
     * 权限申请成功回调
     *
     * @param permission
     */
    @Override
    public void perGranted(String permission) {
        // A storage grant opens the photo chooser, and a camera grant takes a photo and closes any
        // open chooser dialog; other permissions are ignored.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                choicePhoto();
                break;
            case Manifest.permission.CAMERA:
                takePhoto();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void choiceImagePath(String currentImgPath) {
        super.choiceImagePath(currentImgPath);
        File file = new File(currentImgPath);
        currentImgPath = FileUtil.scal(currentImgPath);
        if (TextUtils.isEmpty(currentImgPath)) {
            ToastUtil.showToast(getActivity(), "图片损毁，请重新选择图片");
        } else {
            currentImgPath = currentImgPath.replace("\n", "");
            getP().upLoadImage(currentImgPath, file.getName());
        }
    }

    private void choicePhoto() {
        choicePhotoDialog = new ChoicePhotoDialog();
        // Choice 1 goes through the same camera permission flow as onAddPicture; choice 2 opens a
        // single-image gallery picker whose result returns under request code 23.
        choicePhotoDialog.setSelectedCallBack(selectedType -> {
            switch (selectedType) {
                case 1:
                    String[] perissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (PermissionUtili.checkPermission(getActivity(), perissions)) {
                        PermissionUtili.askForPermission(getActivity(), "需要使用相机和读取相册权限，请到设置中设置应用权限。", (v) -> {
                            checkPermissions(Manifest.permission.CAMERA);
                        });
                    } else {
                        checkPermissions(Manifest.permission.CAMERA);
                    }
                    break;
                case 2:
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(new GlideKitImageEngine())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .maxSelectNum(1)
                            .imageSpanCount(3)
                            .isGif(true)
                            .forResult(23);
                    break;
                default:
                    break;
            }
        });
        choicePhotoDialog.show(getSupportFragmentManager());
    }

    @Override
    public String contextAddressName() {
        return getClass().getSimpleName();
    }

    @Override
    public void updatePictureSuccess(String responsePath) {
        if (chatuserModel != null) {
            String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            socketService.sendSocketMessage(mechatId, responsePath, chatuserModel.getChatId(), "2", sendTime);
            ChatListEntity model = new ChatListEntity();
            model.setChatId(chatuserModel.getChatId());
            model.setMchtId(mechatId);
            model.setContent(responsePath);
            model.setContentType("2");
            model.setCreateDate(sendTime);
            model.setSayerType(2);
            if (chatMessageAdapter != null) {
                chatMessageAdapter.addData(model);
                rerefreshLayout.postDelayed(() -> {
                    recyclerView.scrollToPosition(chatMessageAdapter.getData().size() - 1);
                    mathHeightTosetStackFromEnd();
                }, 100);
            }
        } else {
            getP().getChatUserinfo(OKHTTP_TAG, mechatId);
        }

    }

    @Override
    public void updatePictureFail() {

    }

    /**
     * Both buttons share one timestamp. The order button sends the sub-order id as type "4", the
     * product button sends the product id as type "3", and each requires its entity and the chat
     * user.
     */
    public void viewClick(View view) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        switch (view.getId()) {
            case R.id.tv_submit_order:
                if (orderEntity != null && chatuserModel != null) {
                    socketService.sendSocketMessage(mechatId, orderEntity.getSubOrderId(), chatuserModel.getChatId(), "4", time);
                    setAdapterItem(orderEntity, productEntity, time);
                }
                break;
            case R.id.tv_submit_product:
                if (productEntity != null && chatuserModel != null) {
                    socketService.sendSocketMessage(mechatId, productEntity.getProductId(), chatuserModel.getChatId(), "3", time);
                    setAdapterItem(orderEntity, productEntity, time);
                }
                break;
        }
    }

    /**
     * Builds the local echo with both entities. If both exist, the product block runs second and
     * overwrites content and type with the product id and "3", while the order info stays
     * attached. Example: with an order and a product, pressing the order button sends type "4",
     * but the echo shows type "3". Both cards are then hidden.
     */
    private void setAdapterItem(ChatOrderEntity orderEntity, ChartProductEntity productEntity, String time) {
        ChatListEntity model = new ChatListEntity();
        model.setChatId(chatuserModel.getChatId());
        model.setMchtId(mechatId);
        if (orderEntity != null) {
            model.setContent(orderEntity.getSubOrderId());
            model.setContentType("4");
            OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
            orderInfoEntity.setAmount(orderEntity.getOrderPrice());
            orderInfoEntity.setProductName(orderEntity.getOrderName());
            orderInfoEntity.setPic(orderEntity.getOrderPic());
            orderInfoEntity.setSubOrderCode(orderEntity.getOrderCode());
            orderInfoEntity.setSubOrderId(orderEntity.getSubOrderId());
            orderInfoEntity.setCombineOrderId(orderEntity.getCombineOrderId());
            orderInfoEntity.setStatus(orderEntity.getStatu());
            orderInfoEntity.setStatusDesc(orderEntity.getOrderStatu());
            model.setOrderInfo(orderInfoEntity);
        }
        if (productEntity != null) {
            model.setContentType("3");
            model.setContent(productEntity.getProductId());
            ProductInfoEntity productInfoEntity = new ProductInfoEntity();
            productInfoEntity.setPic(productEntity.getProductPicture());
            productInfoEntity.setPrice(productEntity.getProductPrice());
            productInfoEntity.setName(productEntity.getProductName());
            productInfoEntity.setProductId(productEntity.getProductId());
            model.setProductInfo(productInfoEntity);
        }

        model.setCreateDate(time);
        model.setSayerType(2);
        if (chatMessageAdapter != null) {
            chatMessageAdapter.addData(model);
            rerefreshLayout.postDelayed(() -> {
                recyclerView.scrollToPosition(chatMessageAdapter.getData().size() - 1);
                mathHeightTosetStackFromEnd();
                rl_product.setVisibility(View.GONE);
                ll_order.setVisibility(View.GONE);
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unregister the receiver, detach the input menu's layout listener, unbind
        // the service, close the socket and dismiss the dialog.
        super.onDestroy();
        if (mySocketReceiver != null) {
            unregisterReceiver(mySocketReceiver);
        }
        if (inputMenu != null) {
            inputMenu.removeGlobalLaoutlistener();
        }
        // Unbinding does not call onServiceDisconnected, so the connection is closed explicitly on
        // the next lines.
        unbindService(serviceConnection);
        if (socketService != null) {
            socketService.closeConnect();
        }
        dismiss();
    }

    private void dismiss() {
        if (choicePhotoDialog != null) {
            choicePhotoDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23 && data != null) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList.size() > 0) {
                for (LocalMedia localMedia : mediaList) {
                    if (localMedia.getMimeType().startsWith("image")) {
                        String path = localMedia.getPath();
                        if (!path.startsWith("content://") && !path.startsWith("file://"))
                            path = "file://" + path;
                        choiceImagePath(FileProviderCompat.getRealFilePath(this, Uri.parse(path)));
                    }
                }
            }
        }
    }

    /**
     * Parses the messageData JSON of each socket broadcast into a ChatListEntity and appends it
     * only when its merchant id matches this screen's. Messages for other merchants are ignored.
     */
    public class MySocketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("broad_cast_websocket".equals(intent.getAction())) {
                String resJson = intent.getStringExtra("messageData");
                ChatListEntity model = GsonInstance.getInstance().fromJson(resJson, ChatListEntity.class);
                if (chatMessageAdapter != null && model != null && model.getMchtId().equals(mechatId)) {
                    chatMessageAdapter.addData(model);
                    rerefreshLayout.postDelayed(() -> {
                        recyclerView.scrollToPosition(chatMessageAdapter.getData().size() - 1);
                        mathHeightTosetStackFromEnd();
                    }, 100);
                }
            }
        }
    }


}
