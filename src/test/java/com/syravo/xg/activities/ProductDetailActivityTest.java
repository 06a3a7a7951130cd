package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.ProductPicDetailFragment;
import com.syravo.xg.fragments.ShopMallListFragment;
import com.syravo.xg.fragments.ShoppingMallSecondFragment;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.dialog.NewUserCouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page as a product list opens it, with the product id and no activity area, and its coupon sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends Screens {

    private ProductDetailActivity_ open() {
        return open("101", "纯棉短袖T恤");
    }

    private ProductDetailActivity_ open(String productId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", productId).putExtra("activityAreaId", "");
        ProductDetailActivity_ activity = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            TextView shown = activity.findViewById(R.id.txtProductName);
            return shown != null && shown.getText().toString().contains(name);
        });
        return activity;
    }

    /**
     * An ordinary product shows its price above its name, offers both buttons and shows no activity time; 加入购物车 puts
     * the spec and count chosen in the dialog into the cart.
     */
    @Test
    public void anOrdinaryProductGoesToTheCartInTheChosenSpecAndCount() {
        ProductDetailActivity_ product = open("103", "坚果礼盒");
        View page = product.getWindow().getDecorView();
        assertEquals("¥ 35.50", text(product, R.id.txtSingMoney));
        assertTrue(above(product.findViewById(R.id.txtSingMoney), product.findViewById(R.id.txtProductName)));
        assertTrue(OrderSession.withText(page, "立即购买").isShown());
        assertFalse(ScreenTexts.of(page).toString(), ScreenTexts.of(page).stream().anyMatch(shown -> shown.startsWith("活动时间")));
        OrderSession.addToCart("103", "s31", 3);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingcarActivity_.class).putExtra("nothome", true);
        ShoppingcarActivity_ cart = Robolectric.buildActivity(ShoppingcarActivity_.class, intent).setup().get();
        waitForText(cart, "坚果礼盒");
        assertEquals("3", text(cart, R.id.txtQuantity));
        assertEquals("35.50", text(cart, R.id.txtPrice));
    }

    /** A spec chosen on the page stands alone beside 选择： when 加入购物车 opens the spec dialog. */
    @Test
    public void aSpecChosenOnThePageStandsAloneInTheSpecDialog() {
        ProductDetailActivity_ product = open();
        settle(() -> OrderSession.withText(product.findViewById(R.id.mRecycleView), "黑色 L") != null);
        View spec = OrderSession.withText(product.findViewById(R.id.mRecycleView), "黑色 L");
        spec.requestRectangleOnScreen(new Rect(0, 0, spec.getWidth(), spec.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(spec.getGlobalVisibleRect(new Rect()));
        tap(spec);
        settle(() -> "139.00".equals(text(product, R.id.originalMoney)), () -> text(product, R.id.originalMoney));
        Dialog specs = OrderSession.specs(product, "加入购物车");
        assertEquals("选择：", ((TextView) specs.findViewById(R.id.textView7)).getText().toString());
        assertEquals("黑色 L", ((TextView) specs.findViewById(R.id.textView11)).getText().toString());
    }

    /**
     * A product of a running activity, begun an hour before the stand-in started and lasting a month, counts down to
     * its end and shows its times; it still sells through the cart, and shows its shop's freight.
     */
    @Test
    public void anActivityProductCountsDownToItsEndAndShowsItsFreight() {
        long opened = System.currentTimeMillis();
        ProductDetailActivity_ activity = open("102", "保湿面霜");
        View page = activity.getWindow().getDecorView();
        settle(() -> "运费10.00元，满199.00元包邮".equals(text(activity, R.id.txtFreightContent)));
        assertTrue(OrderSession.withText(page, "距离本场结束").isShown());
        settle(() -> ScreenTexts.of(page).stream().anyMatch(shown -> shown.contains("29天22:")), () -> ScreenTexts.of(page).toString());
        SimpleDateFormat minute = new SimpleDateFormat("MM-dd  HH:mm", Locale.CHINA);
        List<String> ranges = new ArrayList<>();
        for (long started = opened - 120000; started <= opened; started += 60000) {
            ranges.add("活动时间：" + minute.format(new Date(started - 3600000)) + " 至 " + minute.format(new Date(started + (30L * 24 - 1) * 3600000)));
        }
        assertTrue(ranges + " " + text(activity, R.id.tv_range), ranges.contains(text(activity, R.id.tv_range)));
        assertTrue(OrderSession.withText(page, "加入购物车").isShown());
    }

    @Test
    public void showsTheProductOfThePassedIdWithItsDetailPictures() {
        ProductDetailActivity_ activity = open();
        ProductPicDetailFragment details = fragment(activity, ProductPicDetailFragment.class);
        settle(() -> details.getView() != null && rowCount(details.getView().findViewById(R.id.mRecyclerView)) == 2);
    }

    /** The coupon sheet offers the coupon of the product's shop that the member lacks; once taken, its row and the sheet opened again show it taken. */
    @Test
    public void aCouponIsTakenFromTheCouponSheet() {
        ProductDetailActivity_ activity = open("102", "保湿面霜");
        openOffers(activity);
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点击领取") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        OrderSession.withText(sheet, "点击领取").performClick();
        OrderSession.waitFor(() -> ShadowToast.showedToast("领取成功"));
        settle(() -> OrderSession.withText(sheet, "点击领取") == null, () -> ScreenTexts.of(sheet).toString());

        openOffers(activity);
        OrderSession.waitFor(() -> OrderSession.withText(sheet, "已领取") != null && OrderSession.withText(sheet, "点击领取") == null);
    }

    /**
     * 纯棉短袖T恤 is in 星购服饰特卖: for a new member its page shows the new-user gift's row, and its offers sheet, across the screen at the bottom, shows the activity,
     * its coupon, which 立即领取 takes and which shows taken when the sheet opens again, and the new-user gift, which
     * goes once taken, its dialog's 立即使用 button opening the member's coupons; a coupon's 点击领取 stands in its row.
     */
    @Test
    public void theOffersSheetShowsTheActivityItsCouponAndTheNewUserGift() {
        OrderSession.loginWithCode(server, "13912345678");
        ProductDetailActivity_ activity = open();
        View page = activity.getWindow().getDecorView();
        settle(() -> activity.findViewById(R.id.relaNewUserExclusive).isShown() && "新人专享礼包：店铺满50减5".equals(text(activity, R.id.tvNewUserBag)));
        openOffers(activity);
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "特卖满99减15") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> sheet.getWidth() == page.getWidth(), () -> sheet.getWidth() + " of " + page.getWidth());
        List<String> shown = ScreenTexts.of(sheet);
        assertTrue(shown.toString(), shown.containsAll(List.of("促销活动", "星购服饰特卖", "¥15.00", "新人专享", "新人专享礼包：店铺满50减5")));
        assertFalse(above(OrderSession.withText(sheet, "满300减50"), OrderSession.withText(sheet, "点击领取")));
        tap(activityCoupon(sheet, "立即领取"));
        OrderSession.waitFor(() -> ShadowToast.showedToast("领取成功"));
        settle(() -> activityCoupon(sheet, "已领取") != null, () -> ScreenTexts.of(sheet).toString());

        ShadowDialog.getLatestDialog().cancel();
        openOffers(activity);
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> activityCoupon(again, "已领取") != null, () -> ScreenTexts.of(again).toString());
        tap(OrderSession.withText((View) OrderSession.withText(again, "新人专享").getParent(), "立即领取"));
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewUserCouponDialog);
        View use = OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即使用");
        Rect button = new Rect();
        assertTrue(use.getGlobalVisibleRect(button) && button.width() > 100 && button.height() > 30);
        tap(use);
        assertEquals(CouponActivity_.class.getName(), started(activity).getComponent().getClassName());
        settle(() -> OrderSession.withText(again, "新人专享") == null, () -> ScreenTexts.of(again).toString());
    }

    /** Taps the arrow of the page's offers row, scrolled onto the screen as a member would, which opens the offers sheet. */
    private static void openOffers(Activity activity) {
        View arrow = activity.findViewById(R.id.imageView4);
        arrow.requestRectangleOnScreen(new Rect(0, 0, arrow.getWidth(), arrow.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(arrow.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        tap(arrow);
    }

    /** The view showing text in the row of the activity's coupon ¥15.00 in sheet, or null. */
    private static View activityCoupon(View sheet, String text) {
        View money = OrderSession.withText(sheet, "¥15.00");
        return money == null ? null : OrderSession.withText((View) money.getParent(), text);
    }

    /** The shop row counts the goods of the product's shop. */
    @Test
    public void theShopRowCountsTheGoodsOfTheProductsShop() {
        ProductDetailActivity_ activity = open("102", "保湿面霜");
        settle(() -> "数量：3".equals(text(activity, R.id.tv_shop_num)), () -> text(activity, R.id.tv_shop_num));
    }

    /** The promotion line names the coupons that the product can take, its own and its shop's; a product with none shows no line. */
    @Test
    public void thePromotionLineNamesOnlyTheCouponsTheProductCanTake() {
        ProductDetailActivity_ activity = open("102", "保湿面霜");
        View line = activity.findViewById(R.id.rvActivityCouponInfo);
        settle(() -> lists(line).equals(List.of(List.of("满100减20", "店铺满50减5"))), () -> lists(line).toString());
        assertFalse(open("103", "坚果礼盒").findViewById(R.id.relaCoupon).isShown());
    }

    /** A product with a watermark and a platform subsidy shows the watermark in its corner and the price after the subsidy. */
    @Test
    public void theWatermarkAndThePlatformPriceShow() {
        ProductDetailActivity_ activity = open("103", "坚果礼盒");
        ImageView mark = activity.findViewById(R.id.imgWaterMark);
        settle(() -> mark.getDrawable() != null && ((FrameLayout.LayoutParams) mark.getLayoutParams()).gravity == (Gravity.END | Gravity.TOP));
        assertTrue(activity.findViewById(R.id.rl_platform).isShown());
        assertEquals("平台补贴：¥ 5.00", text(activity, R.id.tv_platform_preferencial_money));
        assertEquals("¥ 30.50", text(activity, R.id.tv_platform_price));
    }

    /**
     * 纯棉短袖T恤, opened from the mall's 服装 list, has no SVIP words: no SVIP price or 开通SVIP shows; its parts read top to
     * bottom: pictures, price, name, offers, specs, shop, the comment block (count, scores, preview, 查看全部评价), parameters, details.
     */
    @Test
    public void aProductWithoutSvipWordsReadsInOrderFromTheMall() {
        launch();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(1).select();
        View mall = fragment(main, ShoppingMallSecondFragment.class).getView();
        click(mall.findViewById(R.id.menuRecyclerView), "服装");
        AutoLoadMoreRecyclerView items = mall.findViewById(R.id.contnetRecyclerView);
        settle(() -> lists(items).get(0).indexOf("服装") == 0);
        click(items, "服装");
        click(fragment(main, ShopMallListFragment.class).getView(), "纯棉短袖T恤");
        Activity product = openStarted(main);
        settle(() -> product.findViewById(R.id.relaLookPingjia).isShown());
        List<String> shown = ScreenTexts.of(product.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("开通SVIP") || shown.contains("¥0.00"));
        int[] parts = {R.id.banner, R.id.txtSingMoney, R.id.txtProductName, R.id.relaCoupon, R.id.mRecycleView, R.id.rl_shop,
                R.id.txtPingjiaNum, R.id.txtProductAvgScore, R.id.txtPJContent, R.id.relaLookPingjia, R.id.rl_more_rules, R.id.fragment_piclist};
        for (int i = 1; i < parts.length; i++) {
            String pair = product.getResources().getResourceEntryName(parts[i - 1]) + " above " + product.getResources().getResourceEntryName(parts[i]);
            assertTrue(pair, above(product.findViewById(parts[i - 1]), product.findViewById(parts[i])));
        }
    }
}
