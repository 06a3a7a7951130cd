/*
 * Binds single rows of the category banner strip and the promotion dialog under Robolectric and
 * checks what they show or pass to their listeners. Two rows are built through the
 * underscore-suffixed build factories on the application context. The category ad test instead
 * lays a whole RecyclerView out at 480 by 800, so that the nested product strip creates real,
 * sized rows that can be clicked.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.PerlityGoodsAdapter;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.PreferentialDialogModel;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What the rows of the category banner strip and the promotion dialog show and hand on. */
@RunWith(RobolectricTestRunner.class)
public class ViewHoldBindTest {

    /**
     * Every row here is built on the application context rather than on an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aBannerStripProductShowsItsSalePrice() {
        GoodsProductModel product = new GoodsProductModel();
        // The sale price "12.5" is expected formatted with a yuan sign and two decimals, "¥12.50";
        // the tag price is also set, but the price view must show the sale price.
        product.setSalePrice("12.5");
        product.setTagPrice("20");
        PerlityGoodProductViewHold row = PerlityGoodProductViewHold_.build(context);
        // 3 is the position passed with the product; the assert depends only on the price.
        row.bind(product, 3);
        assertEquals("¥12.50", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());
    }

    @Test
    public void aTapOnAProductOfTheCategoryAdRowHandsOnThatProduct() {
        GoodsProductModel product = new GoodsProductModel();
        product.setSalePrice("12.5");
        GetProductCategoryAdManageResponse header = new GetProductCategoryAdManageResponse();
        // The header carries one ad and one product, and the click must reach that product.
        header.setAdList(Collections.singletonList(new AdBrandListModel()));
        header.setProductList(Collections.singletonList(product));
        List<Object> heard = new ArrayList<>();
        // Records each listener method's name followed by its arguments, so the final assert shows
        // exactly one onGoodsProductClick carrying the product.
        DailyClickListener listener = (DailyClickListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DailyClickListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName());
                    heard.addAll(Arrays.asList(args));
                    return null;
                });
        PerlityGoodsAdapter adapter = new PerlityGoodsAdapter(0, listener);
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new LinearLayoutManager(context));
        page.setAdapter(adapter);
        // The item is added after the adapter is attached, so the RecyclerView knows of it before
        // the layout pass.
        adapter.addAll(Collections.singletonList(header));
        // The exact measure and layout pass makes the RecyclerView create and size its rows;
        // without it there would be no child views to click.
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);
        // Goes from the inner list with id mRecyclerView to its first child and then to that
        // child's first child, the product view that is tapped; the size check confirms that it
        // was laid out.
        View row = ((ViewGroup) ((ViewGroup) page.findViewById(R.id.mRecyclerView)).getChildAt(0)).getChildAt(0);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        assertEquals(Arrays.asList("onGoodsProductClick", product), heard);
    }

    @Test
    public void theActivitysDetailLinkHandsOnTheActivity() {
        PreferentialDialogModel.ActivityBean activity = new PreferentialDialogModel.ActivityBean();
        // An end time is set before binding; the other fields keep their defaults.
        activity.setActivityEndTime("1700000000000");
        Object[] seen = new Object[1];
        PromotionalActivitiesViewHold row = PromotionalActivitiesViewHold_.build(context);
        // Only seeDetail matters here; the other three callbacks are left empty.
        row.bind(activity, new PreferentialDialogClickListener() {
            @Override
            public void seeDetail(Object sender) {
                seen[0] = sender;
            }

            @Override
            public void getNewBag(Object sender, int position) {
            }

            @Override
            public void setCouponClickListener(Object sender, int position, int activityCouponIndex) {
            }

            @Override
            public void setCouponListClickListener(Object sender, int position) {
            }
        });
        // Clicking the detail view must pass on the very activity object that was bound, which
        // assertSame checks by identity.
        row.findViewById(R.id.tv_detail).performClick();
        assertSame(activity, seen[0]);
    }
}
