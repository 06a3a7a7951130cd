/*
 * Opens the Taobaoke screens through home banners, links, the search page and the goods form, and
 * checks which goods they list and in what order. Goods are read from the list's adapter instead
 * of the screen. rows binds a new view holder for each goods position, names takes their titles,
 * and waitForGoods waits until those names match an exact, ordered list. tab selects a tab by its
 * text and returns its child fragment once that fragment has a view. sort waits half a second and
 * then taps a sort item in the menu row held inside the list. The detail tests check prices and
 * coupon rows, and which page each buy button opens.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.HomeTaobaoKeChildFragment;
import com.syravo.xg.fragments.HomeTaobaoKeFragment;
import com.syravo.xg.fragments.HomeTaobaoKeListFragment;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.MyRollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobaoke (third-party goods) screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaobaokeJobsTest extends Screens {

    /** The tab of the Taobaoke home named name, once it is chosen and shows its view. */
    private static HomeTaobaoKeChildFragment tab(Activity page, String name) {
        // The caller's screen must hold a HomeTaobaoKeFragment, since its tabs and child fragments
        // are searched.
        HomeTaobaoKeFragment home = fragment(page, HomeTaobaoKeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.mTabLayoutStatic);
        List<HomeTaobaoKeChildFragment> found = new ArrayList<>();
        // Each round selects every tab whose text equals name, then collects each child fragment
        // that has a view and whose "pageName" argument equals name. Waiting stops once one is
        // found.
        OrderSession.waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    tabs.getTabAt(i).select();
                }
            }
            for (Fragment each : home.getChildFragmentManager().getFragments()) {
                if (each.getView() != null && name.equals(each.getArguments().getString("pageName"))) {
                    found.add((HomeTaobaoKeChildFragment) each);
                }
            }
            return !found.isEmpty();
        });
        // The first match found is returned.
        return found.get(0);
    }

    /** Each goods row of the list, bound by its adapter. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(Fragment list) {
        // Rows come from the adapter, not the recycler's children, so goods scrolled off screen
        // are listed too.
        RecyclerView recycler = ((AutoLoadMoreRecyclerView) list.getView().findViewById(R.id.mAutoLoadRecycler)).getRecycleView();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only positions of view type 2 become rows. With one ad item and three goods, for
            // example, three views come back.
            if (adapter.getItemViewType(i) == 2) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(recycler, 2);
                // Each row gets a new holder bound to its position, so its text is the adapter's
                // current data for that item.
                adapter.bindViewHolder(row, i);
                rows.add(row.itemView);
            }
        }
        return rows;
    }

    private static List<String> names(Fragment list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void waitForGoods(Fragment list, String... names) {
        // Passes only when the same goods appear in the same order, with no others.
        OrderSession.waitFor(() -> names(list).equals(Arrays.asList(names)));
    }

    private static View row(Fragment list, String name) {
        for (View row : rows(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        // A missing name fails the test at once instead of returning null.
        throw new AssertionError("no row " + name);
    }

    /**
     * Taps the item id of the sort menu row that the goods list shows (the menu held over the list stays hidden), half a
     * second after the goods show, as a user reads them first: the reload that choosing the tab starts has then ended.
     */
    private static void sort(Fragment list, int id) {
        // The deadline is half a second from now, and settle waits until the clock passes it.
        long read = System.currentTimeMillis() + 500;
        settle(() -> System.currentTimeMillis() > read);
        RecyclerView recycler = ((AutoLoadMoreRecyclerView) list.getView().findViewById(R.id.mAutoLoadRecycler)).getRecycleView();
        // scrollTo brings the menu row inside the list into view, and the sort item is tapped
        // there.
        scrollTo(recycler, R.id.mTaobaoMenuView).findViewById(id).performClick();
    }

    private static TaoBaoKeGoodsDetailActivity_ detail(Fragment list, String name) {
        row(list, name).performClick();
        // The tap must start the goods detail screen.
        TaoBaoKeGoodsDetailActivity_ detail = (TaoBaoKeGoodsDetailActivity_) openStarted(list.getActivity());
        // Returns once the detail screen's texts include the good's name, so its data has loaded.
        OrderSession.waitFor(() -> ScreenTexts.of(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    @Test
    public void aTabListsTheGoodsOfItsCatalogUnderItsAds() {
        Activity page = openHomeBanner(6, "15");
        assertTrue(page instanceof HomeTaobaoKeActivity_);
        HomeTaobaoKeChildFragment chosen = tab(page, "精选");
        waitForGoods(chosen, "碎花连衣裙", "针织开衫", "牛仔半身裙", "蓝牙耳机", "保温杯");
        settle(() -> first(chosen.getView(), MyRollPagerView.class) != null && first(chosen.getView(), MyRollPagerView.class).getViewPager().getChildCount() > 0);
        tap(first(chosen.getView(), MyRollPagerView.class).getViewPager().getChildAt(0));
        // The first ad page starts a search for "连衣裙".
        assertEquals("连衣裙", started(page).getStringExtra("searchName"));

        waitForGoods(tab(page, "女装"), "碎花连衣裙", "针织开衫", "牛仔半身裙");
        waitForGoods(tab(page, "数码"), "蓝牙耳机");
        // The tab bar shows "女装" but not "母婴".
        assertTrue(texts(page).contains("女装") && !texts(page).contains("母婴"));
    }

    @Test
    public void aWordTypedOnTheSearchPageListsItsGoods() {
        Activity page = openHomeBanner(6, "15");
        page.findViewById(R.id.txtSearchMsg).performClick();
        Activity search = openStarted(page);
        EditText word = search.findViewById(R.id.txtSearchMsg);
        word.setText("开衫");
        // Sends the action from the field's IME options, as pressing the keyboard's action key
        // would, so the search runs.
        word.onEditorAction(word.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Activity list = openStarted(search);
        assertTrue(list instanceof HomeTaobaoListActivity_);
        waitForGoods(fragment(list, HomeTaobaoKeListFragment.class), "针织开衫");
    }

    @Test
    public void theSortMenuReordersTheTabsGoods() {
        HomeTaobaoKeChildFragment women = tab(openHomeBanner(6, "15"), "女装");
        waitForGoods(women, "碎花连衣裙", "针织开衫", "牛仔半身裙");
        settle(() -> first(women.getView(), MyRollPagerView.class) != null);
        // The menu over the list is hidden, which is why sort uses the menu row inside the list.
        assertFalse(women.getView().findViewById(R.id.taobaoke_menuview).isShown());
        sort(women, R.id.txtSales);
        // Sorting by sales puts the three goods in a new order.
        waitForGoods(women, "针织开衫", "牛仔半身裙", "碎花连衣裙");
        sort(women, R.id.mtrailerMenu2);
        // Each tap of this item reverses the order shown: the second tap turns this order around.
        waitForGoods(women, "针织开衫", "碎花连衣裙", "牛仔半身裙");
        sort(women, R.id.mtrailerMenu2);
        waitForGoods(women, "牛仔半身裙", "碎花连衣裙", "针织开衫");
        sort(women, R.id.txtHaveCoupon);
        // The coupon filter leaves only the two goods that have one.
        waitForGoods(women, "碎花连衣裙", "牛仔半身裙");
    }

    /** A pull made offline is turned down and its header closes, and a pull once back online reloads the tab. */
    @Test
    public void aPullOfflineClosesItsHeaderAndAPullOnlineReloads() {
        HomeTaobaoKeChildFragment women = tab(openHomeBanner(6, "15"), "女装");
        waitForGoods(women, "碎花连衣裙", "针织开衫", "牛仔半身裙");
        AutoLoadMoreRecyclerView list = women.getView().findViewById(R.id.mAutoLoadRecycler);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the second pull.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // The pull header is taken before pulling, so its height can be watched as it closes.
        View header = list.getChildAt(0);
        pullDown(list);
        assertEquals("您的网络好像不太给力，请稍后重试", ShadowToast.getTextOfLatestToast());
        // If the header stays open, the failure shows its text.
        settle(() -> header.getHeight() == 0, () -> "header stays open: " + ((TextView) header).getText());

        // Putting the saved network back makes the next pull reload the tab.
        shadowOf(manager).setActiveNetworkInfo(online);
        pullDown(list);
        settle(() -> header.getHeight() == 0);
        waitForGoods(women, "碎花连衣裙", "针织开衫", "牛仔半身裙");
    }

    @Test
    public void aSearchListsOnlyTheGoodsWhoseNameHoldsTheWord() {
        // A search link for "裙" opens the list screen, which must show only the two goods with
        // that word in their name.
        Activity page = openLink(8, "裙");
        assertTrue(page instanceof HomeTaobaoListActivity_);
        HomeTaobaoKeListFragment list = fragment(page, HomeTaobaoKeListFragment.class);
        waitForGoods(list, "碎花连衣裙", "牛仔半身裙");
        assertEquals("裙", ((EditText) list.getView().findViewById(R.id.txtSearchMsg)).getText().toString());
        // The search bar sits above the list, and the top sort menu stays hidden.
        assertTrue(above(list.getView().findViewById(R.id.navBarTaobaoShop), list.getView().findViewById(R.id.mAutoLoadRecycler)));
        assertFalse(list.getView().findViewById(R.id.mTaobaokeMenuViewtop).isShown());
    }

    @Test
    public void aChannelListsItsGoodsUnderItsName() {
        // The channel link "ch2" lists its two goods under a bar that shows the channel's name.
        HomeTaobaoKeListFragment list = fragment(openLink(12, "ch2"), HomeTaobaoKeListFragment.class);
        waitForGoods(list, "蓝牙耳机", "保温杯");
        assertTrue(ScreenTexts.of(list.getView().findViewById(R.id.mNavbar)).contains("数码家居"));
        assertTrue(above(list.getView().findViewById(R.id.mNavbar), list.getView().findViewById(R.id.mAutoLoadRecycler)));
    }

    @Test
    public void aTappedGoodShowsItsDetailAndItsBuyButtonOpensItOnTaobao() {
        HomeTaobaoKeChildFragment women = tab(openHomeBanner(6, "15"), "女装");
        waitForGoods(women, "碎花连衣裙", "针织开衫", "牛仔半身裙");
        TaoBaoKeGoodsDetailActivity_ detail = detail(women, "针织开衫");
        assertEquals("59.00", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        // With no coupon, the detail page shows the price and the old price, and the coupon bottom
        // bar is gone.
        assertEquals("¥79.00", ((TextView) detail.findViewById(R.id.tv_price_old)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_hasCoupon_bottom).getVisibility());

        // The buy bar opens the web proxy screen for this good's id, "600002".
        detail.findViewById(R.id.mBottomView).performClick();
        Activity taobao = openStarted(detail);
        assertTrue(taobao instanceof AliTaokeWebViewProxyActivity_);
        assertEquals("600002", taobao.getIntent().getStringExtra("taobaoke_goods_id"));
        assertTrue(ScreenTexts.of(taobao.findViewById(R.id.mNavbar)).contains("商品详情"));
    }

    @Test
    public void aGoodWithACouponShowsBothPricesAndBuysThroughItsCoupon() {
        HomeTaobaoKeListFragment list = fragment(openHomeBanner(8, "连衣裙"), HomeTaobaoKeListFragment.class);
        waitForGoods(list, "碎花连衣裙");
        TaoBaoKeGoodsDetailActivity_ detail = detail(list, "碎花连衣裙");
        // With a coupon, only the coupon bottom bar shows, with both prices, "¥89.00" and
        // "¥129.00".
        assertEquals(View.GONE, detail.findViewById(R.id.rl_hasNoCoupon_bottom).getVisibility());
        assertEquals("¥89.00", ((TextView) detail.findViewById(R.id.tv_bottom_has_coupon_price)).getText().toString());
        assertEquals("¥129.00", ((TextView) detail.findViewById(R.id.tv_bottom_no_has_coupon_price)).getText().toString());

        // The right button opens the coupon page (page type "5") at the server's coupon URL. The
        // left button opens the good itself, "600001".
        detail.findViewById(R.id.ll_no_has_coupon_right).performClick();
        Activity coupon = openStarted(detail);
        assertEquals("5", coupon.getIntent().getStringExtra("taobaoke_page_type"));
        assertEquals(server.baseUrl() + "/pages/coupon-t1.html", coupon.getIntent().getStringExtra("taobaoke_url"));
        detail.findViewById(R.id.ll_no_has_coupon_left).performClick();
        assertEquals("600001", openStarted(detail).getIntent().getStringExtra("taobaoke_goods_id"));
    }

    @Test
    public void theTaobaokeFormOpensTheGoodsPageTyped() {
        TaobaokeActivity_ form = Robolectric.buildActivity(TaobaokeActivity_.class).setup().get();
        form.findViewById(R.id.tv_goods_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty id is refused with a toast, and nothing is started.
        assertEquals("商品id不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.et_goods_id)).setText(" 600003 ");
        ((EditText) form.findViewById(R.id.et_show_type)).setText("2");
        form.findViewById(R.id.tv_goods_detail).performClick();
        Activity taobao = openStarted(form);
        // The id typed as " 600003 " arrives without its surrounding spaces, and the show type is
        // passed on as the open type.
        assertEquals("600003", taobao.getIntent().getStringExtra("taobaoke_goods_id"));
        assertEquals("2", taobao.getIntent().getStringExtra("taobaoke_open_type"));
        assertTrue(ScreenTexts.of(taobao.findViewById(R.id.mNavbar)).contains("商品详情"));
    }
}
