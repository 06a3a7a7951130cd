/*
 * Drives the mall's product lists through the app's own entry points: the home search,
 * ShopMallListActivity_ with a search key, a home link and a home banner. Each test checks which
 * product names a list shows and in what order. Sorting by price or sales, the brand and category
 * filter, and searches with and without matches all act on the list through its ShopMallMenuView
 * and the ShoppingmallSelectFragment or ShoppingmallSearchFragment it opens. The sales test first
 * places an order through OrderSession helpers. List contents are compared only after settle or
 * waitFor sees them arrive.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.HomeParentFragment;
import com.syravo.xg.fragments.ShopMallListFragment;
import com.syravo.xg.fragments.ShoppingmallSearchFragment;
import com.syravo.xg.fragments.ShoppingmallSelectFragment;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.ShopMallMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall's product lists and search as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductListJobsTest extends Screens {

    /** The names of the products that the mall list shows, in its order. */
    private static List<String> products(ShopMallListFragment list) {
        List<String> names = new ArrayList<>();
        // Only rows that hold a tv_mall_name view add a name; other rows are skipped, and an empty
        // list gives an empty result.
        for (View row : rows(((AutoLoadMoreRecyclerView) list.getView().findViewById(R.id.mAutoLoadRecycler)).getRecycleView())) {
            TextView name = row.findViewById(R.id.tv_mall_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void waitForProducts(ShopMallListFragment list, String... names) {
        // Requires the exact names in the exact order, so extra, missing or reordered products
        // keep settle retrying. On failure the message shows both lists.
        settle(() -> products(list).equals(Arrays.asList(names)), () -> "expected " + Arrays.asList(names) + " but was " + products(list));
    }

    /** Taps the row of list that shows text. */
    private static void tapRow(RecyclerView list, String text) {
        // Waits until some row shows text, then clicks the first such row in the order rows
        // returns them.
        OrderSession.waitFor(() -> rowWith(list, text) != null);
        rowWith(list, text).performClick();
    }

    private static View rowWith(RecyclerView list, String text) {
        // Returns the first row holding a view with text anywhere inside it, or null when no row
        // does.
        for (View row : rows(list)) {
            if (OrderSession.withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The home's mall list of all goods, as the self-run tab opens it for a search key. */
    private static ShopMallListFragment mallList(String searchKey) {
        // An empty searchKey lists all four products in the tests below; a key with no match gives
        // the empty view.
        Intent intent = new Intent().putExtra("searchKey", searchKey);
        ShopMallListActivity_ page = Robolectric.buildActivity(ShopMallListActivity_.class, intent).setup().get();
        return fragment(page, ShopMallListFragment.class);
    }

    private static ShoppingmallSelectFragment openFilter(ShopMallListFragment list) {
        ShopMallMenuView menu = list.getView().findViewById(R.id.mShopMenuView);
        ((View) OrderSession.withText(menu, "筛选").getParent()).performClick();
        // The filter opens as a fragment in the list's own activity and is looked up there.
        return fragment(list.getActivity(), ShoppingmallSelectFragment.class);
    }

    @Test
    public void aSearchFromTheHomeListsOnlyTheMatchingProduct() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        fragment(main, HomeParentFragment.class).getView().findViewById(R.id.relaSearch).performClick();
        ShoppingmallSearchFragment search = fragment(main, ShoppingmallSearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.edtSearch)).setText("T恤");
        search.getView().findViewById(R.id.tvSearch).performClick();

        // Only the T恤 product matches, and the results show in a ShopMallListFragment inside the
        // main activity.
        waitForProducts(fragment(main, ShopMallListFragment.class), "纯棉短袖T恤");
    }

    @Test
    public void priceFromLowToHighOrdersTheRowsByPrice() {
        ShopMallListFragment list = mallList("");
        // The default order is the baseline that the sorted order is compared against.
        waitForProducts(list, "纯棉短袖T恤", "保湿面霜", "坚果礼盒", "预售羽绒服");
        ShopMallMenuView menu = list.getView().findViewById(R.id.mShopMenuView);
        ((View) menu.getTv_defaultgoods().getParent()).performClick();
        // The default-goods entry opens a popup window, and rela_priceup in the latest popup picks
        // the low-to-high price sort.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rela_priceup).performClick();

        // 坚果礼盒 moves to the front as the cheapest of the four products.
        waitForProducts(list, "坚果礼盒", "纯棉短袖T恤", "保湿面霜", "预售羽绒服");
    }

    @Test
    public void salesPutsTheBestSellingFirst() {
        OrderSession.addAddress("小星", "13800000001");
        OrderSession.addToCart("103", "s31", 2);
        // Ordering two of product 103 in spec s31 gives 坚果礼盒 sales, which is why the 销量 sort later
        // moves it to the front.
        OrderSession.placeOrder();
        ShopMallListFragment list = mallList("");
        waitForProducts(list, "纯棉短袖T恤", "保湿面霜", "坚果礼盒", "预售羽绒服");
        ((View) OrderSession.withText(list.getView().findViewById(R.id.mShopMenuView), "销量").getParent()).performClick();

        waitForProducts(list, "坚果礼盒", "纯棉短袖T恤", "保湿面霜", "预售羽绒服");
    }

    @Test
    public void aSearchWithNoMatchSaysThereAreNoGoods() {
        ShopMallListFragment list = mallList("无此商品");
        OrderSession.waitFor(() -> ScreenTexts.of(list.getView()).contains("暂无商品"));
        // Besides showing the 暂无商品 text, the list must hold no product row.
        assertEquals(Collections.emptyList(), products(list));
    }

    /** A search with no match, after one with matches, shows the empty view without the goods found before. */
    @Test
    public void aSearchWithNoMatchAfterOneWithMatchesShowsNoGoods() {
        ShopMallListFragment list = mallList("无此商品");
        OrderSession.waitFor(() -> ScreenTexts.of(list.getView()).contains("暂无商品"));
        // Later searches go through the list's own search field, and their results are read from
        // the same list fragment.
        searchIn(list, "T恤");
        settle(() -> ScreenTexts.of(list.getView()).contains("纯棉短袖T恤"));
        searchIn(list, "无此商品");
        // Both conditions must hold at once, so rows left over from the 纯棉短袖T恤 result fail the
        // check even after the empty text appears.
        settle(() -> ScreenTexts.of(list.getView()).contains("暂无商品") && !ScreenTexts.of(list.getView()).contains("纯棉短袖T恤"),
                () -> "shows " + ScreenTexts.of(list.getView()));
    }

    /** Searches word from the list's own search field. */
    private static void searchIn(ShopMallListFragment list, String word) {
        tap(list.getView().findViewById(R.id.relaSearch));
        ShoppingmallSearchFragment search = fragment(list.getActivity(), ShoppingmallSearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.edtSearch)).setText(word);
        tap(search.getView().findViewById(R.id.tvSearch));
    }

    @Test
    public void aBrandChosenInTheFilterListsOnlyItsGoods() {
        ShopMallListFragment list = mallList("");
        waitForProducts(list, "纯棉短袖T恤", "保湿面霜", "坚果礼盒", "预售羽绒服");
        ShoppingmallSelectFragment filter = openFilter(list);
        tapRow(filter.getView().findViewById(R.id.recyBrand), "水润坊");
        // Choosing 水润坊 and pressing txtSubmit applies the filter; of the four products, only 保湿面霜
        // is listed after it.
        filter.getView().findViewById(R.id.txtSubmit).performClick();

        waitForProducts(list, "保湿面霜");
    }

    /** A search by a brand's word lists the brand's goods, and the filter offers their categories and brand. */
    @Test
    public void aSearchNarrowsTheFilterToTheMatchingCategoriesAndBrands() {
        ShopMallListFragment list = mallList("星购");
        waitForProducts(list, "纯棉短袖T恤", "预售羽绒服");
        ShoppingmallSelectFragment filter = openFilter(list);
        RecyclerView brands = filter.getView().findViewById(R.id.recyBrand);
        OrderSession.waitFor(() -> rowWith(brands, "星购服饰") != null);
        // Exactly one brand is offered for this search, as a single entry holding the single text
        // 星购服饰; the category list must likewise hold only 服装.
        assertEquals(Collections.singletonList(Collections.singletonList("星购服饰")), lists(brands));
        assertEquals(Collections.singletonList(Collections.singletonList("服装")), lists(filter.getView().findViewById(R.id.recyCatory)));
        tapRow(brands, "星购服饰");
        tapRow(filter.getView().findViewById(R.id.recyCatory), "服装");
        filter.getView().findViewById(R.id.txtSubmit).performClick();

        waitForProducts(list, "纯棉短袖T恤", "预售羽绒服");
    }

    @Test
    public void theCategorySecondLevelListsThatCategorysGoods() {
        Activity page = openLink(16, "10");
        // The cast lets the opened page be passed to fragment, which looks up the
        // ShopMallListFragment inside it.
        waitForProducts(fragment((FragmentActivity) page, ShopMallListFragment.class), "纯棉短袖T恤", "预售羽绒服");
    }

    @Test
    public void theCategoryAreaListsItsGoods() {
        Activity page = openHomeBanner(6, "16");
        // This home banner must open a CategoryAdManageParentActivity, whose goods list is the
        // prlv_refresh AutoLoadMoreRecyclerView.
        assertTrue(page instanceof CategoryAdManageParentActivity);
        AutoLoadMoreRecyclerView list = page.findViewById(R.id.prlv_refresh);
        OrderSession.waitFor(() -> texts(list.getRecycleView()).contains("纯棉短袖T恤"));
    }
}
