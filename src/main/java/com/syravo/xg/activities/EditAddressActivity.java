/*
 * Fetches the addresses offered for one order and sends the chosen address for that order,
 * returning RESULT_OK when the change succeeds. afterView reads combineOrderId from the intent and
 * loads the list. A row tap passes that row's addressId to changeAddress, which posts the change
 * with the same combineOrderId. Both requests show a progress indicator and close it in either
 * outcome.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.EditAddresssAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AddressPageInfoRequest;
import com.syravo.xg.network.models.requests.ChangeAddressRequest;
import com.syravo.xg.network.models.responses.AddressPageinfoResponse;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Changes the delivery address of an unshipped order ("combineOrderId"): the member's addresses
 * are listed and the one tapped is sent; the caller gets "success" true and reloads the order.
 */
@EActivity(R.layout.activity_edit_address)
public class EditAddressActivity extends BaseActivity {

    /**
     * Both fields are null until the subclass binds them in onViewChanged, right before afterView
     * runs.
     */
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView mRecyclerView;

    /**
     * Built at construction and filled by replaceAll when the address page loads; its click
     * listener is set in afterView.
     */
    private final EditAddresssAdapter adapter = new EditAddresssAdapter();
    private String combineOrderId;

    @AfterViews
    void afterView() {
        // Read first, because both requests send it. getStringExtra returns null if the caller put
        // no such extra, and that null is passed on to the requests.
        combineOrderId = getIntent().getStringExtra("combineOrderId");
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("修改收货地址");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // A tap can only come from a listed row, so changeAddress always runs after combineOrderId
        // has been set.
        adapter.setItemClickListener((view, item, position) -> changeAddress(item.getAddressId()));
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        showProgress();
        addSubscription(new InterfaceManager().getAddressPageInfo(new AddressPageInfoRequest(memberId, combineOrderId),
                new ResultResponseListener<AddressPageinfoResponse>() {
                    @Override
                    public void success(AddressPageinfoResponse data, String returnSize, String extra1, String extra2) {
                        closeProgress();
                        // A null response or product list leaves the adapter as it was; otherwise
                        // the whole list is replaced rather than appended to.
                        if (data != null && data.getProductList() != null) {
                            adapter.replaceAll(data.getProductList());
                        }
                    }

                    @Override
                    public void fialed(String code, String msg, boolean isShowMsg) {
                        // On failure only the progress indicator is closed, and the list stays as
                        // it was, empty on this first load.
                        closeProgress();
                    }
                }));
    }

    private void changeAddress(String addressId) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        showProgress();
        addSubscription(new InterfaceManager().changeAddress(new ChangeAddressRequest(memberId, combineOrderId, addressId),
                new ResultResponseListener<String>() {
                    @Override
                    public void success(String data, String returnSize, String extra1, String extra2) {
                        closeProgress();
                        ToastUtil.showToast("修改成功");
                        // setResult must come before finish for the result to reach the caller.
                        Intent intent = new Intent();
                        intent.putExtra("success", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void fialed(String code, String msg, boolean isShowMsg) {
                        // On failure no result is set and the screen stays open for another pick.
                        // If the user then leaves with back, the caller gets Android's default
                        // RESULT_CANCELED.
                        closeProgress();
                    }
                }));
    }
}
