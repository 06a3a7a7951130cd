package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.AnnouncedRows;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.adapters.HomePageAdapter;
import com.syravo.xg.adapters.viewholder.HomeCustomListViewHold;
import com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.activities.living.LivingManagerActivity;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.fragments.AddressManageFragment;
import com.syravo.xg.fragments.FootprintFragment;
import com.syravo.xg.fragments.HomeParentFragment;
import com.syravo.xg.fragments.IntegralFragment;
import com.syravo.xg.fragments.MineFragment;
import com.syravo.xg.fragments.NewHomeFragment;
import com.syravo.xg.fragments.RefundFragment;
import com.syravo.xg.fragments.RemindSaleFragment;
import com.syravo.xg.fragments.ShopMallListFragment;
import com.syravo.xg.fragments.ShoppingcartFragment;
import com.syravo.xg.fragments.ShoppingmallSearchFragment;
import com.syravo.xg.fragments.ShoppingMallSecondFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment;
import com.syravo.xg.fragments.XgSelfProductFragment;

import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.dialog.NewUserCouponDialog;
import com.syravo.xg.views.widget.dialog.RedBagDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity as the splash opens it, for a signed-in member: each tab's job, from the tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    private MainActivity_ main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    private View show(int tab, Class<? extends Fragment> type) {
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(tab).select();
        return fragment(main, type).getView();
    }

    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    private static int rowsOfType(RecyclerView list, int type) {
        int count = 0;
        for (int i = 0; i < rowCount(list); i++) {
            count += list.getAdapter().getItemViewType(i) == type ? 1 : 0;
        }
        return count;
    }

    /** Pulls the home list up at its end, as often as it takes, until a next page joins its first 10 activities. */
    private static void loadNextPage(View home, RecyclerView list) {
        settle(() -> {
            if (rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10) {
                list.scrollToPosition(rowCount(list) - 1);
                pullUp(home.findViewById(R.id.refreshLayout));
            }
            return rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) > 10;
        }, () -> "rows: " + rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT));
    }

    /** The home tab lists the recommended activities a page at a time; a row opens its activity's goods, a good its page, as the floating ad opens its product. */
    @Test
    public void homeListsActivitiesPageByPageAndARowOpensItsGoods() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10);

        loadNextPage(home, list);
        waitForText(main, "没有更多数据了");
        assertTrue(rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) < 20);

        View floatingAd = fragment(main, HomeParentFragment.class).getView().findViewById(R.id.imgFloatingAd);
        settle(floatingAd::isShown);
        tap(floatingAd);
        assertEquals("103", shadowOf(main).getNextStartedActivity().getStringExtra("propValId"));

        HomeCustomListViewHold first = (HomeCustomListViewHold) rows(list).stream().filter(row -> row instanceof HomeCustomListViewHold).findFirst().get();
        tap(first.findViewById(R.id.img_entrypic));
        View goods = fragment(main, TrailerItemNewFragment.class).getView();
        settle(() -> texts(goods).contains("纯棉短袖T恤"));
        click(goods, "纯棉短袖T恤");
        assertEquals(ProductDetailActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home tab's flash sale shows a picked session's goods; a recommended menu picked lists only its activities, and back on 今日推荐 the list pages on; each list announces the rows it gains and loses. */
    @Test
    public void homeFlashSaleAndMenusShowWhatIsPicked() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10);
        settle(() -> {
            list.scrollBy(0, 50);
            return home.findViewById(R.id.rv_home_seckill_time) != null && OrderSession.withText(home.findViewById(R.id.rv_home_seckill_time), "20:00") != null;
        });
        RecyclerView flashSale = home.findViewById(R.id.rv_home_seckill_product);
        settle(() -> texts(flashSale).contains("59.00"), () -> "10:00 " + texts(flashSale));
        AnnouncedRows goods = new AnnouncedRows(flashSale.getAdapter());
        AnnouncedRows rows = new AnnouncedRows(list.getAdapter());
        click(home.findViewById(R.id.rv_home_seckill_time), "20:00");
        settle(() -> texts(flashSale).contains("19.90") && !texts(flashSale).contains("59.00"), () -> "20:00 " + texts(flashSale));
        assertTrue("flash sale goods " + goods, goods.addUp());

        settle(() -> {
            list.scrollBy(0, 50);
            return OrderSession.withText(list, "自营优选") != null;
        });
        tapTab(list, "自营优选");
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 2, () -> "rows: " + rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT));
        assertTrue(lists(list).toString(), lists(list).contains(Arrays.asList("保湿面霜", "¥150.00", "199.00", "坚果礼盒", "¥35.50", "49.00")));

        tapTab(list, "今日推荐");
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10);
        loadNextPage(home, list);
        assertTrue("home rows " + rows, rows.addUp());
    }

    /** A good of the running 10:00 session, tapped on the home tab's flash sale, opens at the session's price with its countdown. */
    @Test
    public void aHomeFlashSaleGoodOpensAtItsSessionsPrice() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10);
        settle(() -> {
            if (home.findViewById(R.id.rv_home_seckill_product) == null) {
                list.scrollBy(0, 50);
            }
            return home.findViewById(R.id.rv_home_seckill_product) != null;
        });
        settle(() -> texts(home.findViewById(R.id.rv_home_seckill_product)).contains("59.00"));
        click(home.findViewById(R.id.rv_home_seckill_product), "59.00");
        ProductDetailActivity_ product = (ProductDetailActivity_) openStarted(main);
        settle(() -> "¥ 59.00".equals(text(product, R.id.txtSingMoney)), () -> texts(product).toString());
        assertTrue(texts(product).contains("距离本场结束"));
    }

    /** The home tab's view of id, scrolled on until it shows whole below the title bar, as a user scrolls to it. */
    private static View scrolledTo(RecyclerView list, int id) {
        View view = scrollTo(list, id);
        settle(() -> {
            if (!view.isAttachedToWindow() || !shown(view)) {
                list.scrollBy(0, 50);
            }
            return view.isAttachedToWindow() && shown(view);
        }, () -> "not shown: " + view.getWidth() + "x" + view.getHeight());
        return view;
    }

    /** The home tab's 秒杀/新人专享 module: its new-user good 坚果礼盒 opens its page, its flash-sale good 纯棉短袖T恤 opens at the running session's price. */
    @Test
    public void homeFlashSaleAndNewUserGoodsOpenTheirPages() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        View newUserGood = scrolledTo(list, R.id.ll_product_right_one);
        assertEquals(Arrays.asList("坚果礼盒", "¥ 35.50"), texts(newUserGood));
        tapShown(newUserGood);
        Activity nuts = openStarted(main);
        waitForText(nuts, "坚果礼盒");

        View flashSaleGood = scrolledTo(list, R.id.ll_product_left_one);
        assertEquals(Arrays.asList("纯棉短袖T恤", "¥ 59.00"), texts(flashSaleGood));
        TextView minutes = list.findViewById(R.id.tv_minute);
        settle(() -> minutes.getText().length() == 2 && !"00".contentEquals(minutes.getText()), () -> "countdown minutes " + minutes.getText());
        tapShown(flashSaleGood);
        ProductDetailActivity_ shirt = (ProductDetailActivity_) openStarted(main);
        settle(() -> "¥ 59.00".equals(text(shirt, R.id.txtSingMoney)), () -> texts(shirt).toString());
    }

    /** The goods that the home list's activity rows show, one list a row. */
    private static List<List<String>> activityRows(RecyclerView list) {
        List<List<String>> texts = new ArrayList<>();
        rows(list).stream().filter(row -> row instanceof HomeCustomListViewHold).forEach(row -> texts.add(texts(row)));
        return texts;
    }

    /** When the flash sale's next session begins, the home tab loads anew and 今日推荐, on screen, holds its first page once. */
    @Test
    public void homeReloadedAtTheFlashSalesStartListsTheFirstPageOnce() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10);
        settle(() -> {
            list.scrollBy(0, 50);
            return OrderSession.withText(list, "今日推荐") != null;
        });
        View menu = OrderSession.withText(list, "今日推荐");
        List<List<String>> firstPage = activityRows(list);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // The reload has built the menu anew; a second on, every answer it asked for has come.
        settle(() -> OrderSession.withText(list, "今日推荐") != null && OrderSession.withText(list, "今日推荐") != menu);
        long answered = System.currentTimeMillis() + 1000;
        OrderSession.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(firstPage, activityRows(list));
    }

    /** Waits for the home's first page from the network: rows cached by an earlier run show before it, and a pull is ignored until it has come. */
    private void settleLoaded(RecyclerView list) {
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_DISCOUNT) == 10 && !ReflectionHelpers.<Boolean>getField(fragment(main, NewHomeFragment.class), "isLoadding"));
    }

    /** The web view of the home list's first row of viewType, scrolled to; its client hears its page. */
    private static WebView webRow(RecyclerView list, int viewType) {
        int row = 0;
        while (list.getAdapter().getItemViewType(row) != viewType) {
            row++;
        }
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        int position = row;
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return first(list.findViewHolderForAdapterPosition(position).itemView, WebView.class);
    }

    /** A WebView's request of address: a page's own (mainFrame) or one of its pictures. */
    private static WebResourceRequest request(String address, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse(address) : mainFrame);
    }

    /** What a WebView reports of an address that it can't reach. */
    private static final WebResourceError UNREACHABLE = new WebResourceError() {
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    /** The home tab's new-user web block stays when only a picture of its page fails, and goes when its page fails. */
    @Test
    public void homeWebBlockGoesOnlyWhenItsOwnPageFails() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        settleLoaded(list);
        WebView newUser = webRow(list, HomePageAdapter.ITEM_CATALOG);
        String page = server.baseUrl() + "/pages/help.html";
        WebViewClient client = newUser.getWebViewClient();
        client.onReceivedError(newUser, request(server.baseUrl() + "/pictures/p3.png", false), null);
        client.onReceivedError(newUser, request(server.baseUrl() + "/pictures/p3.png", false), UNREACHABLE);
        client.onPageFinished(newUser, page);
        assertEquals(1, rowsOfType(list, HomePageAdapter.ITEM_CATALOG));

        client.onReceivedError(newUser, request(page, true), UNREACHABLE);
        client.onPageFinished(newUser, page);
        assertEquals(0, rowsOfType(list, HomePageAdapter.ITEM_CATALOG));
    }

    /** The new-user page, failing once a pull made offline has emptied the home list, leaves the list as it is. */
    @Test
    public void aHomePageFailingAfterAnOfflinePullLeavesTheListAsItIs() {
        View home = show(0, NewHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.mAutoLoadRecycler);
        settleLoaded(list);
        WebView newUser = webRow(list, HomePageAdapter.ITEM_CATALOG);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, the backend is out of reach too: the app's requests go on after its own check fails.
        server.stop();
        list.scrollToPosition(0);
        settle(() -> !list.canScrollVertically(-1));
        pullDown(home.findViewById(R.id.refreshLayout));
        settle(() -> rowsOfType(list, HomePageAdapter.ITEM_CATALOG) == 0);
        int rows = rowCount(list);
        String page = server.baseUrl() + "/pages/help.html";
        newUser.getWebViewClient().onReceivedError(newUser, request(page, true), UNREACHABLE);
        newUser.getWebViewClient().onPageFinished(newUser, page);
        assertEquals(rows, rowCount(list));
    }

    /** The self-run tab shows its flash sale, activities and brands; a session picked shows its goods, a good opens its page, an activity or a brand its goods. */
    @Test
    public void selfRunTabShowsItsFlashSaleAndActivities() {
        View self = show(2, XgSelfProductFragment.class);
        RecyclerView list = self.findViewById(R.id.mAutoLoadRecycler);
        settle(() -> self.findViewById(R.id.rv_home_seckill_time) != null && rowCount(self.findViewById(R.id.rv_home_seckill_time)) == 2);
        RecyclerView times = self.findViewById(R.id.rv_home_seckill_time);
        RecyclerView flashSale = self.findViewById(R.id.rv_home_seckill_product);
        settle(() -> texts(flashSale).contains("59.00"));
        click(times, "20:00");
        settle(() -> flashSale.getChildCount() == 2 && texts(flashSale).contains("19.90"), () -> "20:00 " + texts(flashSale));
        tap(flashSale.getChildAt(0));
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals("103", product.getStringExtra("propValId"));

        View activity = rows(list).stream().filter(row -> row instanceof XgselfproductGroupViewHold).findFirst().get();
        tap(activity);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(TrailerItemNewActivity_.class.getName(), goods.getComponent().getClassName());
        assertEquals("s1", goods.getStringExtra("activityId"));

        settle(() -> {
            list.scrollBy(0, 50);
            return self.findViewById(R.id.rv_brand) != null;
        });
        RecyclerView brands = self.findViewById(R.id.rv_brand);
        settle(() -> brands.getChildCount() == 3);
        tap(brands.getChildAt(0).findViewById(R.id.productImg));
        Activity brand = openStarted(main);
        settle(() -> texts(brand).contains("预售羽绒服"), () -> "brand " + texts(brand));
        assertTrue(texts(brand).contains("纯棉短袖T恤"));
        assertFalse(texts(brand).contains("保湿面霜"));
    }

    /** A mall category lists itself and its brands; a brand's item lists that brand's goods, the category's item all its goods. */
    @Test
    public void mallCategoryItemsListTheirGoods() {
        View mall = show(1, ShoppingMallSecondFragment.class);
        RecyclerView menu = mall.findViewById(R.id.menuRecyclerView);
        AutoLoadMoreRecyclerView items = mall.findViewById(R.id.contnetRecyclerView);
        settle(() -> texts(menu).contains("美妆"));
        click(menu, "美妆");
        settle(() -> lists(items).get(0).equals(Arrays.asList("美妆", "水润坊")), () -> "items " + lists(items));
        click(items, "水润坊");
        ShopMallListFragment brand = fragment(main, ShopMallListFragment.class);
        settle(() -> texts(brand.getView()).contains("保湿面霜"), () -> "brand list " + texts(brand.getView()));
        assertFalse(texts(brand.getView()).contains("纯棉短袖T恤"));

        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View again = show(1, ShoppingMallSecondFragment.class);
        AutoLoadMoreRecyclerView clothes = again.findViewById(R.id.contnetRecyclerView);
        settle(() -> texts(again.findViewById(R.id.menuRecyclerView)).contains("服装"));
        click(again.findViewById(R.id.menuRecyclerView), "服装");
        settle(() -> lists(clothes).get(0).indexOf("服装") == 0, () -> "items " + lists(clothes));
        click(clothes, "服装");
        View category = fragment(main, ShopMallListFragment.class).getView();
        settle(() -> texts(category).contains("纯棉短袖T恤") && texts(category).contains("预售羽绒服"), () -> "category list " + texts(category));
        assertFalse(texts(category).contains("保湿面霜"));
    }

    /** The mall's search offers the hot words; a word's goods are listed. */
    @Test
    public void mallSearchListsAHotWordsGoods() {
        View mall = show(1, ShoppingMallSecondFragment.class);
        tap(mall.findViewById(R.id.relaSearch));
        View search = fragment(main, ShoppingmallSearchFragment.class).getView();
        settle(() -> texts(search).contains("面霜"));
        click(search, "面霜");
        ShopMallListFragment goods = fragment(main, ShopMallListFragment.class);
        settle(() -> texts(goods.getView()).contains("保湿面霜"), () -> "goods " + texts(goods.getView()));
        assertFalse(texts(goods.getView()).contains("坚果礼盒"));
    }

    /** Each entry of the mine tab opens its screen: the bar's settings and messages, the shortcuts, the order states and the services. */
    @Test
    public void mineEntriesOpenTheirScreens() {
        View mine = show(4, MineFragment.class);
        settle(() -> texts(mine).contains("关于我们") && texts(mine).contains("小星"), () -> "mine " + texts(mine));
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("设置", SettingActivity_.class);
        screens.put("消息", MessageActivity_.class);
        screens.put("优惠券", CouponActivity_.class);
        screens.put("我的订单", MyOrderActivity_.class);
        screens.put("待付款", MyOrderActivity_.class);
        screens.put("待发货", MyOrderActivity_.class);
        screens.put("待收货", MyOrderActivity_.class);
        screens.put("待评价", MyOrderActivity_.class);
        screens.put("联系客服", ChatListActivity.class);
        screens.put("帮助中心", WebActivity_.class);
        screens.put("反馈", FeedbackActivity_.class);
        screens.put("规则中心", RuleActivity_.class);
        screens.put("分享给好友", ShareAppActivity_.class);
        screens.put("商家入驻", WebActivity_.class);
        screens.put("关于我们", AboutusActivity_.class);
        screens.put("新星计划", NewStarActivity_.class);
        screens.put("直播", LivingManagerActivity.class);
        for (Map.Entry<String, Class<?>> entry : screens.entrySet()) {
            click(mine, entry.getKey());
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(entry.getKey(), entry.getValue().getName(), next == null ? null : next.getComponent().getClassName());
        }
        Map<String, Class<? extends Fragment>> pages = new LinkedHashMap<>();
        pages.put("我的积分", IntegralFragment.class);
        pages.put("我的收藏", RemindSaleFragment.class);
        pages.put("我的足迹", FootprintFragment.class);
        pages.put("收货地址", AddressManageFragment.class);
        pages.put("退款/售后", RefundFragment.class);
        for (Map.Entry<String, Class<? extends Fragment>> entry : pages.entrySet()) {
            click(mine, entry.getKey());
            fragment(main, entry.getValue());
        }
        click(mine, "当前版本");
        settle(() -> dialogShows("已是最新版本！"));
        click(mine, "客服电话");
        settle(() -> dialogShows("是否拨打"));
    }

    /** The order states' badges, in the order the tab shows them: to pay, to ship, to receive, to comment, after-sales. */
    private static List<String> badges(View mine) {
        List<String> badges = new ArrayList<>();
        for (int id : new int[]{R.id.itemIconTextView1, R.id.itemIconTextView2, R.id.itemIconTextView3, R.id.itemIconTextView5, R.id.itemIconTextView4}) {
            List<String> texts = ScreenTexts.of(mine.findViewById(id));
            badges.add(texts.size() > 1 ? texts.get(0) : "");
        }
        return badges;
    }

    /** The mine tab counts the member's orders by state; an order placed from the cart then waits to be paid. */
    @Test
    public void mineTabCountsTheMembersOrdersByState() {
        View mine = show(4, MineFragment.class);
        settle(() -> badges(mine).equals(Arrays.asList("", "1", "1", "1", "1")), () -> "badges " + badges(mine));

        OrderSession.addToCart("103", "s31", 1);
        OrderSession.addAddress("小星", "13800000001");
        View cart = show(3, ShoppingcartFragment.class);
        settle(() -> rowCount(cart.findViewById(R.id.mRecyclerView)) == 1);
        tap(cart.findViewById(R.id.checkAll));
        tap(cart.findViewById(R.id.txtSettle));
        settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity confirm = openStarted(main);
        waitForText(confirm, "小星");
        tap(confirm.findViewById(R.id.textView32));
        settle(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        show(4, MineFragment.class);
        settle(() -> badges(mine).equals(Arrays.asList("1", "1", "1", "1", "1")), () -> "badges " + badges(mine));
    }

    /** A new member is offered the new-user red bag over the tabs; opening it gives the new-user coupon, listed and shown among the member's coupons. */
    @Test
    public void aNewMemberOpensTheNewUserRedBag() {
        OrderSession.loginWithCode(server, "13912345678");
        MainActivity_ fresh = Robolectric.buildActivity(MainActivity_.class).setup().get();
        settle(() -> ShadowDialog.getLatestDialog() instanceof RedBagDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.imageView45));
        settle(() -> ShadowDialog.getLatestDialog() instanceof NewUserCouponDialog);
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> texts(coupons).contains("店铺满50减5"));
        tap(OrderSession.withText(coupons, "立即使用"));
        assertEquals(CouponActivity_.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    /** The mine tab marks an SVIP member (阿购, until 2027-06-30) as one, where it asked the member to 开通SVIP. */
    @Test
    public void mineTabMarksAnSvipMember() {
        OrderSession.login("13800000002");
        View mark = MineEntries.shows("SVIP会员");
        settle(() -> mark.isShown() && mark.getWidth() > 0);
        assertFalse(texts(mark.getRootView()).contains("开通SVIP"));
    }

    /** 开通Svip on a plain member's mine tab opens the SVIP page, where it opened 个人信息. */
    @Test
    public void mineTabsOpenSvipOpensTheSvipPage() {
        View mine = show(4, MineFragment.class);
        settle(() -> OrderSession.withText(mine, "开通Svip") != null);
        tapShown(OrderSession.withText(mine, "开通Svip"));
        assertEquals(SuperVIPActivity_.class.getName(), started(main).getComponent().getClassName());
    }

    /** The mine tab's feed recommends the members' dynamics; 我的关注 keeps those of the members one follows, none yet. */
    @Test
    public void mineFeedRecommendsDynamicsAndFollowsNoneYet() {
        View mine = show(4, MineFragment.class);
        settle(() -> texts(mine).contains("今天的穿搭"), () -> "feed " + texts(mine));
        assertTrue(texts(mine).contains("阿购"));
        RecyclerView feed = mine.findViewById(R.id.dynamicRecycView);
        settle(() -> {
            feed.scrollBy(0, 50);
            return OrderSession.withText(feed, "我的关注") != null;
        });
        View tab = OrderSession.withText(feed, "我的关注");
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        settle(() -> texts(mine).contains("暂无数据") && !texts(mine).contains("今天的穿搭"), () -> "following " + texts(mine));
    }
}
