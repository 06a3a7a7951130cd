/*
 * Shows the progress log of one service order. onAttach reads the title, order id and service type
 * from the arguments. initView sets up the navigation bar and list, then getRefundDetailLog
 * fetches the log and replaces the list and title. The right menu opens a popup of shortcuts that
 * start screens or, through startMainAndSetTabPosition, broadcast a tab switch after a short
 * delay.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.FeedbackActivity_;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.MessageActivity_;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.StatuDetailAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.RefundDetailLogReq;
import com.syravo.xg.network.models.responses.RefundDetailLogRes;
import com.syravo.xg.network.models.responses.RefundDetailResponse;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.views.widget.NavBar;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;

import java.util.ArrayList;

public class StatuDetailFragment extends BaseFragment {
    NavBar mNavbar;
    RecyclerView mRecyclerView;
    private boolean isLoadData = false;
    private StatuDetailAdapter statuDetailAdapter;
    ArrayList<RefundDetailLogRes> dataList = new ArrayList<>();
    private String actionbarTitle;
    private String erviceOrderId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null here; field initializers run at construction, before
        // onAttach, so the argument replaces the empty default of customerServiceSoftType.
        Bundle arguments = getArguments();
        actionbarTitle = arguments.getString("actionbarTitle");
        erviceOrderId = arguments.getString("erviceOrderId");
        customerServiceSoftType = arguments.getString("customerServiceSoftType");
    }

    private String customerServiceSoftType = "";

    void initView() {
        mNavbar.setTitle("进度记录");
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setRightMenuIcon(R.drawable.ic_more_operations);
        mNavbar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // When hosted by JupshReceiveActivity, the whole activity is finished instead of
                // the fragment being popped.
                if (getActivity() instanceof JupshReceiveActivity) {
                    getActivity().finish();
                    return;
                }
                finishFragment();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                showPopupWindow(mNavbar.getImageview());
            }
        });
        statuDetailAdapter = new StatuDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(statuDetailAdapter);
        // Any entries already in dataList show at once; the fetch replaces them, and it runs only
        // when an order id was passed.
        statuDetailAdapter.addAll(dataList);
        if (erviceOrderId != null) {
            getRefundDetailLog();
        }

    }

    private PopupWindow popupWindow;

    /**
     * Builds a new popup on each tap and stores it in popupWindow so canclePopWindows can dismiss
     * it.
     */
    private void showPopupWindow(View view) {
        //加载布局
        View menuview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_logistics, null);
        //分别找到控件并监听
        TextView txtMessage = (TextView) menuview.findViewById(R.id.txtMessage);
        TextView txtHome = (TextView) menuview.findViewById(R.id.txtHome);
        TextView txtShopping = (TextView) menuview.findViewById(R.id.txtShopping);
        TextView txtFankui = (TextView) menuview.findViewById(R.id.txtFankui);
        TextView txtMineApp = (TextView) menuview.findViewById(R.id.txtMineApp);
        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageActivity_.class);
                startActivity(intent);
                canclePopWindows();
            }
        });
        txtHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainAndSetTabPosition(0);
                canclePopWindows();
            }
        });

        txtShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member type "3" is sent to the bind-phone screen instead of the cart tab at
                // position 3.
                if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                } else {
                    startMainAndSetTabPosition(3);
                    canclePopWindows();
                }
            }
        });

        txtFankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FeedbackActivity_.class);
                startActivity(intent);
                canclePopWindows();
            }
        });

        txtMineApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMainAndSetTabPosition(4);
                canclePopWindows();
            }
        });

        //创建popupwindow
        popupWindow = new PopupWindow(menuview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable colorDrawable = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        // This transparent background replaces the drawable set just above.
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.showAsDropDown(view);
    }

    CallAlertDialog myAlertDialog;

    void customerServer() {
        ChatListActivity.start("0");
    }

    private void canclePopWindows() {
        // popupWindow stays null until the menu is first opened.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    SobotinfoResponse sobotinfoResponse;

    private void setNtalkerListener(SobotinfoResponse sobotinfoResponse) {
        this.sobotinfoResponse = sobotinfoResponse;
    }

    private void getRefundDetailLog() {
        // isLoadData blocks a second fetch until either callback clears it.
        if (isLoadData) return;
        isLoadData = true;
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        RefundDetailLogReq refundDetailLogReq = new RefundDetailLogReq();
        refundDetailLogReq.memberId = memberId;
        refundDetailLogReq.serviceOrderId = erviceOrderId;
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getRefundDetailLog(refundDetailLogReq, new ResultResponseListener<RefundDetailResponse>() {
            @Override
            public void success(RefundDetailResponse result, String requestCode, String message, String code) {
                hideProgress();
                // The server's service type replaces the argument value, its entries replace both
                // dataList and the adapter contents, and its title replaces the fixed one from
                // initView.
                customerServiceSoftType = result.getCustomerServiceSoftType();
                LogUtil.E("success", "success");
                dataList.clear();
                dataList.addAll(result.getDataList());
                statuDetailAdapter.clear();
                statuDetailAdapter.addAll(dataList);
                mNavbar.setTitle(result.getTitle());
                isLoadData = false;
            }

            @Override
            public void fialed(String code, String message, boolean error) {
                hideProgress();
                isLoadData = false;
            }
        });
    }

    private void startMainAndSetTabPosition(int position) {
        // The 100 ms post means the canclePopWindows call that follows each caller has already run
        // when the broadcast is sent.
        mNavbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SetTab");
                // Positions 0 to 4 map to a curturnPage name, e.g. 3 gives "shopcarfragment"; any
                // other position sends the action without that extra.
                switch (position) {
                    case 0:
                        intent.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intent.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intent.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intent.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intent.putExtra("curturnPage", "minefragment");
                        break;
                }
                // LocalBroadcastManager delivers only to receivers registered within this app's
                // process.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }, 100);
    }
}
