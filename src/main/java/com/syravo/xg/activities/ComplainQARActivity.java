/*
 * Shows one complaint (appeal) for an order: the product's picture, name, properties, quantity and
 * price, followed by its message log in a RecyclerView. The flow starts with initView, which reads
 * the appeal id, requests the detail and wires the adapter's two buttons. Leaving a message,
 * applying for intervention and cancelling the complaint each send a request through UserManager
 * with a PostSubscriber wrapping one of the ResponseResultListener fields. Intervention and
 * message successes reload the detail; a cancel success closes the screen. Picked photos pass from
 * onActivityResult into the shared photos list and on to the open LeaveComplainDialog.
 */
package com.syravo.xg.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.ComplainQARAdapter;
import com.syravo.xg.interfaces.ComplainListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.models.CommentModel;
import com.syravo.xg.models.GoodDetailModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.ComplainResponse;
import com.syravo.xg.utils.FileProviderCompat;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.picture.PictureSelector;
import com.syravo.xg.utils.picture.entity.LocalMedia;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.LeaveComplainDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

@EActivity(R.layout.activity_complainqar)
public class ComplainQARActivity extends BaseActivity {

    @ViewById
    RecyclerView mRecycleView;
    @ViewById
    NavBar2 mNavbar;
    @ViewById(R.id.imageView29)
    ImageView imgBack;
    @ViewById(R.id.textView105)
    TextView title;
    @ViewById(R.id.textView106)
    TextView content;
    @ViewById(R.id.textView135)
    TextView money;
    @ViewById(R.id.textView107)
    TextView count;

    /**
     * Created in initView; the detail callback clears and refills it on every reload.
     */
    private ComplainQARAdapter adapter;

    /**
     * Backing list for the adapter; each detail response replaces its contents and may append one
     * placeholder entry.
     */
    List<CommentModel> listComment = new ArrayList<>();

    private int appealOrderId;       // 投诉id

    @AfterViews
    void initView() {
        // Falls back to 0 when the launching intent carries no "appealOrderId" extra; the id is
        // sent as a string to most requests but as an int to getComplaintList.
        appealOrderId = getIntent().getIntExtra("appealOrderId", 0);
        getComplaiDetail();
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ComplainQARAdapter(new ComplainQARAdapter.ButtonClickListener() {
            @Override
            public void leaveMsg() {
                // Only one message dialog is kept: a showing one has its photos cleared and is
                // dismissed before the replacement is built, so photos from the old dialog do not
                // leak into the new one.
                if (leaveDialog != null && leaveDialog.isShowing()) {
                    leaveDialog.clearPhotoData();
                    photos.clear();
                    leaveDialog.dismiss();
                }
                leaveDialog = new LeaveComplainDialog(getActivity(), complainListener);
                leaveDialog.show();
                leaveDialog.setmListener();
                // Clearing on dismiss keeps the next dialog from starting with photos picked for
                // this one.
                leaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        photos.clear();
                    }
                });
            }

            @Override
            public void applyIntervention() {
                applyInterven();
            }
        });
        mRecycleView.setAdapter(adapter);
        adapter.addAll(listComment);
    }

    /**
     * Asks for confirmation first; only the positive listener sends the cancel request, and its
     * success finishes the activity.
     */
    private void deleteComplaint() {
        MyAlertDialog dialog = new MyAlertDialog(ComplainQARActivity.this, true);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContent("是否取消投诉?");
        dialog.setGravity(Gravity.CENTER);
        dialog.setRightText("取消");
        dialog.setLeftText("确定");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                showProgress();
                // The progress shown here is closed by callback_applycancle only on failure; on
                // success the activity finishes.
                Subscriber subscriber = new PostSubscriber().getSubscriber(callback_applycancle);
                UserManager.deleteComplaint(String.valueOf(appealOrderId), subscriber);
            }
        });
    }

    /**
     * Handed to each LeaveComplainDialog so the dialog's submit goes through leaveMessage.
     */
    ComplainListener complainListener = new ComplainListener() {
        @Override
        public void complainListener(String msg, List<String> listPic) {
            leaveMessage(msg, listPic);
        }
    };

    /**
     * Accumulates image paths across repeated picks while a dialog is open; emptied when the
     * dialog is dismissed or cleared.
     */
    private ArrayList<String> photos = new ArrayList<>();

    private void leaveMessage(String msg, List<String> listPic) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast("留言内容不能为空");
            return;
        }
        // Joins the paths with commas, e.g. ["/a.jpg", "/b.jpg"] gives "/a.jpg,/b.jpg"; an empty
        // list sends "".
        String images = "";
        for (String path : listPic) {
            if (TextUtils.isEmpty(images))
                images = path;
            else
                images += "," + path;
        }
        // Shares callback_applyinterven with applyInterven, so a posted message shows the same
        // success and failure toasts as an intervention request.
        showProgress();
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_applyinterven);
        UserManager.addComplaintLogMessage(String.valueOf(appealOrderId), msg, images, subscriber);
    }

    private void applyInterven() {
        showProgress();
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_applyinterven);
        UserManager.applicationForComplaint(String.valueOf(appealOrderId), subscriber);
    }

    private void getComplaiDetail() {
        showProgress();
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_complaindetail);
        UserManager.getComplaintList(appealOrderId, subscriber);
    }

    /**
     * Fills the product header, rebuilds the message list and sets the adapter flags and nav bar
     * from one detail response.
     */
    ResponseResultListener callback_complaindetail = new ResponseResultListener<ComplainResponse>() {
        @Override
        public void success(ComplainResponse returnMsg) {
            closeProgress();
            LogUtil.E("success", "success");
            GoodDetailModel model = returnMsg.getProductMapList();
            ImageLoader.loadImage(model.getSkuPic(), imgBack);
            title.setText(model.getProductName());
            content.setText(model.getProductPropDesc());
            count.setText("x" + model.getQuantity());
            money.setText("¥" + model.getSalePrice());
            // Refilled from the server list rather than appended, so repeated reloads do not
            // duplicate entries.
            listComment.clear();
            listComment.addAll(returnMsg.getMemberInfoList());
            // Both flags start true and are switched off below only when isExist is "0".
            adapter.setJieru(true);
            adapter.setRemark(true);
            // With isExist "0" the intervention flag is turned off; if there is also no official
            // message, the remark flag is turned off and a placeholder customer-service entry
            // saying the case is being processed is appended after the real messages.
            if (returnMsg.getIsExist().equals("0")) {
                adapter.setJieru(false);

                boolean officialMessage = returnMsg.isOfficialMessage();
                if (!officialMessage) {
                    adapter.setRemark(false);
                    ArrayList<PictureModel> listPicture = new ArrayList<>();
                    CommentModel model2 = new CommentModel("醒购客服正在处理中，请耐心等待...", listPicture, "", "官网");
                    listComment.add(model2);
                }
            }
            // The adapter is cleared before addAll so it shows exactly listComment, not the list
            // added in initView plus this one.
            adapter.clear();
            adapter.setIsExist(returnMsg.getIsExist().equals("0"));
            adapter.addAll(listComment);

            // The cancel option appears only while the complaint is open; the click handler checks
            // isCloseComplaint again, so a closed complaint ignores right-menu taps.
            if (!returnMsg.isCloseComplaint()) {
                mNavbar.setRightTxt("取消投诉");
            }
            // The listener is replaced on every reload and captures this response, so the closed
            // check uses the latest data.
            mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
                @Override
                public void onLeftMenuClick(View view) {
                    super.onLeftMenuClick(view);
                    finish();
                }

                @Override
                public void onRightMenuClick(View view) {
                    super.onRightMenuClick(view);
                    if (!returnMsg.isCloseComplaint()) {
                        deleteComplaint();
                    }
                }
            });
        }

        @Override
        public void fialed(String errorCode, String msg) {
            closeProgress();
            LogUtil.E("fialed", "fialed");
        }
    };

    /**
     * Used both for intervention requests and for leaving messages.
     */
    ResponseResultListener callback_applyinterven = new ResponseResultListener() {
        @Override
        public void success(Object returnMsg) {
            ToastUtil.showToast("申请成功");
            // Dismisses the message dialog and drops its photos before reloading, so a sent
            // message is not shown again in an open dialog.
            if (leaveDialog != null && leaveDialog.isShowing()) {
                leaveDialog.clearPhotoData();
                photos.clear();
                leaveDialog.dismiss();
            }
            // Reloading shows progress again; the detail callback closes it.
            getComplaiDetail();
        }

        @Override
        public void fialed(String errorCode, String msg) {
            closeProgress();
            ToastUtil.showToast("申请失败");
        }
    };

    private LeaveComplainDialog leaveDialog;

    /**
     * Success closes the screen without reloading, since the complaint no longer needs to be
     * shown.
     */
    ResponseResultListener callback_applycancle = new ResponseResultListener() {
        @Override
        public void success(Object returnMsg) {
            ToastUtil.showToast("取消成功");
            if (leaveDialog != null && leaveDialog.isShowing()) {
                leaveDialog.clearPhotoData();
                photos.clear();
                leaveDialog.dismiss();
            }
            finish();
        }

        @Override
        public void fialed(String errorCode, String msg) {
            closeProgress();
            ToastUtil.showToast("取消失败");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for request code 23 that come with data; any other code
        // or a cancelled pick is ignored.
        if (resultCode == RESULT_OK) {
            // 返回多张图片路径
            if (requestCode == 23) {
                if (data != null) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias.size() > 0) {
                        Iterator<LocalMedia> it = medias.iterator();
                        ArrayList<String> tempList = new ArrayList<>();
                        while (it.hasNext()) {
                            LocalMedia file = it.next();
                            // Non-image items in the selection are skipped.
                            if (file.getMimeType().startsWith("image")) {
                                String path = file.getPath();
                                if (path.startsWith("content://") || path.startsWith("file://")) {
                                } else {
                                    path = "file://" + path;
                                }
                                path = FileProviderCompat.getRealFilePath(this, Uri.parse(path));
                                tempList.add(path);
                            }
                        }
                        // Adds to photos rather than replacing it, so several picks build up one
                        // list.
                        photos.addAll(tempList);
                        // 更新dialog
                        if (leaveDialog != null && leaveDialog.isShowing()) {
                            // Passes the whole accumulated list, not just the new picks.
                            leaveDialog.addPhotoList(photos);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling.
        super.onBackPressed();
        finish();
    }
}
