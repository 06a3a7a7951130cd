/*
 * Shows a form with a name and one content field and submits it as a carousel bar for the live
 * scene given by the "liveSceneId" argument. Once the views are bound, creatView reads that
 * argument and wires the title bar's back action and the submit button. commit requires both
 * fields before commitData sends the request with the logged-in member id and type "2". On success
 * it shows a toast, hides the keyboard and the progress, posts an EventBus event and closes the
 * screen; on failure it only hides the progress.
 */
package com.syravo.xg.fragments.living;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LiveCreateAnchorInfoRequest;
import com.syravo.xg.utils.AndroidBug5497Workaround;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建轮播条
 */
public class LiveCreateCarouseBarFragment extends BaseFragment {
    /**
     * The subclass's onViewChanged binds these fields and its onDestroyView sets them back to
     * null, so they are usable only while the view exists.
     */
    EaseCommonTitleBar commonTitleBar;
    EditText etName;
    TextView tvCommit;
    EditText etDescription1;
    /**
     * Stays null without arguments or without a "liveSceneId" entry, and is sent that way.
     */
    private String liveId;

    protected void creatView() {
        if (getArguments() != null) {
            liveId = getArguments().getString("liveSceneId");
        }
        AndroidBug5497Workaround.assistActivity(getActivity());
        findView();
    }

    public void findView() {
        setTitleBar(commonTitleBar, "创建轮播条", true);
        tvCommit.setOnClickListener(v -> commit());
    }

    /**
     * The back action is set even when isshow hides the left icon.
     */
    public void setTitleBar(EaseCommonTitleBar mTitleBar, String titleStr, boolean isshow) {
        mTitleBar.setTitle(titleStr);
        mTitleBar.setTitleColor(R.color.color_333333);
        if (isshow) {
            mTitleBar.setLeftImageVisable(View.VISIBLE);
        } else {
            mTitleBar.setLeftImageVisable(View.GONE);
        }
        mTitleBar.setLeftLayoutClickListener(v -> finishFragment());
    }

    /**
     * Both fields are required and checked in order, so with both empty only the name message is
     * shown. Whitespace-only text passes, since TextUtils.isEmpty does not trim.
     */
    void commit() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请填写名称");
        } else if (TextUtils.isEmpty(etDescription1.getText().toString())) {
            ToastUtil.showToast("请填写内容");
        } else {
            commitData();
        }
    }

    public void commitData() {
        showProgress();
        // This screen reuses the anchor info request class but sets only one description;
        // description2 and description3 are not set here.
        LiveCreateAnchorInfoRequest Request = new LiveCreateAnchorInfoRequest();
        Request.setLiveSceneId(liveId);
        Request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        Request.setName(etName.getText().toString());
        Request.setType("2");
        Request.setDescription1(etDescription1.getText().toString());
        InterfaceManager manager = new InterfaceManager();
        manager.createAnchorOrCarding(Request, new ResultResponseListener<String>() {
            @Override
            public void success(String code, String msg, String data, String extra) {
                ToastUtil.showToast("创建成功");
                Tool.hideInputMethod(getActivity(), etDescription1);
                closeProgress();
                ////发送通知
                EventBusNormal eventDefault = new EventBusNormal();
                // Its own type tells carousel bar creation apart from anchor info creation and from a
                // deleted dynamic.
                eventDefault.setType(EventBusNormal.EVENT_BUS_LIVE_UPDATEA_CAROUSEBAR);
                EventBus.getDefault().post(eventDefault);
                finishFragment();
            }

            @Override
            public void fialed(String code, String msg, boolean isNetworkError) {
                closeProgress();
            }
        });
    }
}
