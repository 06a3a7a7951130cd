package com.syravo.xg.activities;

import android.text.TextUtils;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.views.widget.NavBar2;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Opens a taobaoke page inside the app. taobaoke_page_type picks it: "0" goods detail
 * (taobaoke_goods_id), "1" shop (taobaoke_shop_id), "2" add to cart (taobaoke_goods_id),
 * "3" my cart, "4" my orders, "5" a promotion link (taobaoke_url). Only a promotion link has an
 * address of its own to load; the other pages belong to the Taobao trade SDK, which this build
 * does not have, so they show which page and item were asked for.
 */
@EActivity(R.layout.activity_ali_taoke_web_view_proxy)
public class AliTaokeWebViewProxyActivity extends BaseActivity {
    private static final String[] PAGE_TITLES = {"商品详情", "店铺", "加入购物车", "我的购物车", "我的订单", "优惠活动"};

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    WebView mWebView;

    @AfterViews
    void afterView() {
        int pageType = Integer.parseInt(getIntent().getStringExtra("taobaoke_page_type"));
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle(PAGE_TITLES[pageType]);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("taobaoke_url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            String id = getIntent().getStringExtra(pageType == 1 ? "taobaoke_shop_id" : "taobaoke_goods_id");
            mWebView.loadDataWithBaseURL(null, PAGE_TITLES[pageType] + (TextUtils.isEmpty(id) ? "" : " " + id), "text/html", "UTF-8", null);
        }
    }
}
