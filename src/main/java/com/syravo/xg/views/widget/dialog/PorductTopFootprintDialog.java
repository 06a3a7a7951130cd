/*
 * Builds a horizontal goods strip pinned to the window's top in onCreate, then asks
 * InterfaceManager for the member's footprint list and appends what comes back to the
 * FootprintGoodsAdapter. The member id is read from the cached login. The product id given at
 * construction is the one that a click only dismisses. Of the adapter's two callbacks only the
 * view click acts; item clicks do nothing.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.FootprintGoodsAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.FootprintListRequest;
import com.syravo.xg.network.models.responses.FootprintResponst;

import java.util.List;

/**
 * The product page's footprint sheet: the member's first page of viewed goods; a click opens that
 * product (other than the one on screen) and closes the sheet.
 */
public class PorductTopFootprintDialog extends AlertDialog {
    /**
     * Kept as text and compared with String.valueOf of each item's product id, so the two must be
     * written alike for the on-screen product to be skipped.
     */
    private final String productId;
    private FootprintGoodsAdapter mAdapter;

    public PorductTopFootprintDialog(Context context, String productId) {
        super(context, R.style.MyDialogTheme);
        this.productId = productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FootprintGoodsAdapter(new AdapterClickListener<FootprintResponst>() {
            @Override
            public void setOnItemClickListener(int position, FootprintResponst item) {
            }

            @Override
            public void setOnViewClickListener(FootprintResponst item) {
                // Dismisses before the check, so a click on the on-screen product still closes the
                // sheet, then returns without opening another page.
                dismiss();
                if (String.valueOf(item.getProductId()).equals(productId)) {
                    return;
                }
                Intent intent = new Intent(getContext(), ProductDetailActivity_.class);
                // The product id travels as text under propValId, and activityAreaId is passed as
                // an empty string.
                intent.putExtra("propValId", String.valueOf(item.getProductId()));
                intent.putExtra("activityAreaId", "");
                getContext().startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
        getWindow().setGravity(Gravity.TOP);
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Sent once per onCreate with the fixed arguments "1" and 0. A failure is ignored, which
        // leaves the strip empty. A success appends its items to the adapter.
        new InterfaceManager().getMemberFootprintList(new FootprintListRequest(memberId, "1", 0),
                new ResultResponseListener<List<FootprintResponst>>() {
                    @Override
                    public void success(List<FootprintResponst> datas, String total, String appMessage, String totalAmt) {
                        mAdapter.addAll(datas);
                    }

                    @Override
                    public void fialed(String errorCode, String errorMsg, boolean isNetError) {
                    }
                });
    }
}
