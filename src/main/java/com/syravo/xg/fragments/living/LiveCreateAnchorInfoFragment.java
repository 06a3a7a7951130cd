/*
 * Shows a form with a name and three description fields and submits it as an anchor info record
 * for the live scene whose id comes in the "liveSceneId" argument. Once the views are bound,
 * creatView reads that argument and wires the title bar's back action and the submit button. A
 * click runs commit, which checks the input before commitData builds the request with the
 * logged-in member id and sends it. On success it shows a toast, hides the progress, posts an
 * EventBus event and closes the screen; on failure it only hides the progress.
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
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建主播信息
 */
public class LiveCreateAnchorInfoFragment extends BaseFragment {
    /**
     * These view fields stay null until the subclass's onViewChanged binds them, and its
     * onDestroyView clears them again, so they may only be used while the view exists.
     */
    EaseCommonTitleBar commonTitleBar;
    EditText etName;
    TextView tvCommit;
    EditText etDescription1;
    EditText etDescription2;
    EditText etDescription3;
    /**
     * Stays null when the fragment has no arguments or no "liveSceneId" entry, and is then sent
     * as-is in the request.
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
        setTitleBar(commonTitleBar, "创建主播信息", true);
        tvCommit.setOnClickListener(v -> commit());
    }

    /**
     * The left layout closes the fragment even when isshow is false and its icon is gone.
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
     * The name is required, but the descriptions pass if any one of the three is non-empty. For
     * example, name "A" with only description 2 filled goes on to commitData. Text is not trimmed,
     * so a single space counts as filled.
     */
    void commit() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请填写主播信息");
        } else if (TextUtils.isEmpty(etDescription1.getText().toString()) && TextUtils.isEmpty(etDescription2.getText().toString()) && TextUtils.isEmpty(etDescription3.getText().toString())) {
            ToastUtil.showToast("请填写文案");
        } else {
            commitData();
        }
    }

    /**
     * showProgress here is matched by closeProgress in both callbacks. All three descriptions are
     * sent, and an empty field goes as an empty string.
     */
    public void commitData() {
        showProgress();
        LiveCreateAnchorInfoRequest Request = new LiveCreateAnchorInfoRequest();
        Request.setLiveSceneId(liveId);
        Request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        Request.setName(etName.getText().toString());
        // This screen sends type "1"; the carousel bar screen uses the same request class with
        // "2".
        Request.setType("1");
        Request.setDescription1(etDescription1.getText().toString());
        Request.setDescription2(etDescription2.getText().toString());
        Request.setDescription3(etDescription3.getText().toString());
        InterfaceManager manager = new InterfaceManager();
        manager.createAnchorOrCarding(Request, new ResultResponseListener<String>() {
            @Override
            public void success(String code, String msg, String data, String extra) {
                ToastUtil.showToast("创建成功");
                closeProgress();
                ////发送通知
                EventBusNormal eventDefault = new EventBusNormal();
                // The event is posted before finishFragment, so listeners get it while this screen
                // closes. The carousel bar screen posts its own type instead.
                eventDefault.setType(EventBusNormal.EVENT_BUS_LIVE_UPDATEADTOR_MESSAGE);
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
