/*
 * Form screen that reads ids, an order type, a link and an open type from text fields, then
 * launches AliTaokeWebViewProxyActivity_ with a page type chosen by the tapped button.
 * TaobaokeActivity_ assigns the fields, routes the clicks here and calls afterView once the views
 * are bound. The activity must therefore be started as that subclass, or every field stays null.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

public class TaobaokeActivity extends BaseActivity {

    NavBar2 mNavbar;

    /**
     * Inputs read by onClick; each value is trimmed before it is checked and before it is sent.
     */
    EditText etGoodsId, etShopId, etOrder, etTaokeUrl, etShowType;

    /**
     * These are needed only to attach listeners; onClick tells the buttons apart by view id.
     */
    TextView tvGoodsDetail, tvShop, tvAddCart, tvMyOrDer, tvMyCart, tvMyUrl;

    /**
     * Runs after the views are bound, so initView can use mNavbar.
     */
    void afterView() {
        initView();
    }

    public void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // The left menu closes the screen; the right menu keeps only the base behaviour.
                finish();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
            }
        });
    }

    /**
     * tv_goods_detail sends page type "0", tv_shop "1", tv_add_cart "2", tv_my_cart "3",
     * tv_my_order "4" and tv_my_url "5". An empty required field shows a toast and returns without
     * launching, and an id with no case does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_detail:
                if (TextUtils.isEmpty(etGoodsId.getText().toString().trim())) {
                    ToastUtil.showToast("商品id不能为空");
                    return;
                }
                // open_type and intent are declared in this case and reused by the later cases,
                // since all cases share the switch block's scope.
                int open_type = parseOpenType();
                Intent intent = new Intent(this,
                        AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "0");
                intent.putExtra("taobaoke_goods_id", etGoodsId.getText().toString().trim());
                // Concatenating with an empty string sends the number as text, for example 3
                // becomes "3", so the receiver gets a String extra.
                intent.putExtra("taobaoke_open_type", open_type + "");
                startActivity(intent);
                break;
            case R.id.tv_shop:
                if (TextUtils.isEmpty(etShopId.getText().toString().trim())) {
                    ToastUtil.showToast("店铺id不能为空");
                    return;
                }
                open_type = parseOpenType();
                intent = new Intent(this,
                        AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "1");
                intent.putExtra("taobaoke_shop_id", etShopId.getText().toString().trim());
                intent.putExtra("taobaoke_open_type", open_type + "");
                startActivity(intent);
                break;
            case R.id.tv_add_cart:
                if (TextUtils.isEmpty(etGoodsId.getText().toString().trim())) {
                    ToastUtil.showToast("商品id不能为空");
                    return;
                }
                open_type = parseOpenType();
                intent = new Intent(this,
                        AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "2");
                intent.putExtra("taobaoke_goods_id", etGoodsId.getText().toString().trim());
                intent.putExtra("taobaoke_open_type", open_type + "");
                startActivity(intent);
                break;
            // My cart is the only target with no required field.
            case R.id.tv_my_cart:
                open_type = parseOpenType();
                intent = new Intent(this,
                        AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "3");
                intent.putExtra("taobaoke_open_type", open_type + "");
                startActivity(intent);
                break;
            case R.id.tv_my_order:
                if (TextUtils.isEmpty(etOrder.getText().toString().trim())) {
                    ToastUtil.showToast("订单类型不能为空");
                    return;
                }
                open_type = parseOpenType();
                intent = new Intent(this,
                        AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "4");
                intent.putExtra("taobaoke_open_type", open_type + "");
                // The order field's trimmed text is passed on unparsed as the order status.
                intent.putExtra("taobaoke_order_status", etOrder.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.tv_my_url:
                if (TextUtils.isEmpty(etTaokeUrl.getText().toString().trim())) {
                    ToastUtil.showToast("淘客推广链接不能为空");
                    return;
                }
                open_type = parseOpenType();
                intent = new Intent(this,
                        AliTaokeWebViewProxyActivity_.class);
                intent.putExtra("taobaoke_page_type", "5");
                intent.putExtra("taobaoke_open_type", open_type + "");
                intent.putExtra("taobaoke_url", etTaokeUrl.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }


    /**
     * Reads the trimmed show-type text as an int. Empty gives 0 and "2" gives 2. "abc", or a value
     * beyond int range such as "3000000000", throws NumberFormatException and gives 0, while
     * negatives like "-1" pass through unchanged.
     */
    private int parseOpenType() {
        String text = etShowType.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
