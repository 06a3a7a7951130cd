/*
 * Shows a three-column grid of SVIP renewal options and reports the chosen option's id and price
 * to the caller's listener, but only after the user has ticked the agreement. The tick icon and
 * the text beside it both toggle one shared flag, and the explain text opens the agreement page in
 * WebActivity_. The pay button uses the adapter's selected position as an index into the list the
 * adapter was filled from, so the two must stay in the same order.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.SvipLevelSelectAdapter;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageBuySvipModel;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SvipRenewalBuyDialog extends Dialog {
    private Context mContext;
    private TextView tvBuySvip,tvExplain,tvYisi;
    private RecyclerView rvSvipLevel;

    private SvipLevelSelectAdapter adapter;
    private ImageView imgSelt,imgClose;
    /**
     * Whether the agreement is ticked; each new dialog starts unticked, so payment needs a fresh
     * tick.
     */
    private boolean selectxieyi=false;
    private List<GetPurchaseSvipPageBuySvipModel> getSvipBuyPageDataList=new ArrayList<>();
    private SvipRenewalBuyListener surePayListener;

    /**
     * The list is kept by reference, not copied, and is only read once the dialog is created.
     */
    public SvipRenewalBuyDialog(Context ctx, List<GetPurchaseSvipPageBuySvipModel>getSvipBuyPageDataList, SvipRenewalBuyListener surePayListener) {
        super(ctx, R.style.MyDialogTheme);
        this.mContext = ctx;
        this.getSvipBuyPageDataList=getSvipBuyPageDataList;
        this.surePayListener=surePayListener;
    }

    public interface SvipRenewalBuyListener {
        /**
         * Both values arrive as strings: the id goes through String.valueOf, and the price is
         * passed as the model returns it.
         */
        void svipRenewalBuy(String svipSettingId,String price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_svip_renewal_buy);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        rvSvipLevel=findViewById(R.id.rv_svip_level);
        tvBuySvip=findViewById(R.id.tv_buy_svip);
        tvExplain=findViewById(R.id.tvExplain);
        tvYisi=findViewById(R.id.tvYisi);
        imgSelt=findViewById(R.id.imgSelt);
        imgClose=findViewById(R.id.imgClose);
        tvBuySvip.setText("立即支付");
        if(selectxieyi){
            imgSelt.setImageResource(R.drawable.ico_svip_xieyi_select);
        }else{
            imgSelt.setImageResource(R.drawable.ico_svip_xieyi_unselect);
        }
        imgSelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!selectxieyi){
                    imgSelt.setImageResource(R.drawable.ico_svip_xieyi_select);
                    selectxieyi=true;
                }else{
                    imgSelt.setImageResource(R.drawable.ico_svip_xieyi_unselect);
                    selectxieyi=false;
                }
            }
        });
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is the privacy-policy base URL with type=7 and id=211 appended;
                // the same two values are repeated as the rule_type and rule_id extras.
                String url= UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type=7&id=211";
                Intent intent = new Intent(mContext, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "《SVIP会员协议》");
                intent.putExtra("URL", url);
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "7");
                intent.putExtra("rule_id", "211");
                mContext.startActivity(intent);
            }
        });
        // Tapping the text next to the icon toggles the same flag, so icon and text act as one
        // checkbox.
        tvYisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!selectxieyi){
                    imgSelt.setImageResource(R.drawable.ico_svip_xieyi_select);
                    selectxieyi=true;
                }else{
                    imgSelt.setImageResource(R.drawable.ico_svip_xieyi_unselect);
                    selectxieyi=false;
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //网格布局
        rvSvipLevel.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new SvipLevelSelectAdapter();
        rvSvipLevel.setAdapter(adapter);
        tvBuySvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: first the agreement, with a toast asking the user to
                // read and agree to the SVIP agreement; then an empty list; then a missing
                // listener. A purchase is reported only when all three pass.
                if(!selectxieyi){
                    ToastUtil.showToast("请先阅读并同意《SVIP会员协议》");
                    return;
                }
                int selectPosition = adapter.getSelectPosition();
                // An empty list returns here silently, so the get below never runs against an
                // empty list.
                if(getSvipBuyPageDataList.size()==0){
                    return;
                }
                if(null != surePayListener){
                    // The adapter was filled from this list in order, so its selected position
                    // names the same option here.
                    GetPurchaseSvipPageBuySvipModel model = getSvipBuyPageDataList.get(selectPosition);
                    String svipSettingId=String.valueOf(model.getSvipSettingId());
                    String price=model.getPrice();
                    surePayListener.svipRenewalBuy(svipSettingId,price);
                }
            }
        });
        // With an empty list the grid stays empty, and the pay button returns after the agreement
        // check.
        if(getSvipBuyPageDataList!=null&&getSvipBuyPageDataList.size()>0){
            adapter.addAll(getSvipBuyPageDataList);
        }
    }

}
