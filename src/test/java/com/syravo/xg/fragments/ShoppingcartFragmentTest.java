package com.syravo.xg.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.SureOrderActivity;
import com.syravo.xg.activities.SureOrderActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab of MainActivity, with goods added on their product pages while it is open. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingcartFragmentTest extends Screens {

    private MainActivity_ main;
    private View cart;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(3).select();
        cart = fragment(main, ShoppingcartFragment.class).getView();
        waitForText(main, "购物车是空的");
        OrderSession.addToCart("101", "s12", 1);
        OrderSession.addToCart("103", "s31", 2);
        settle(() -> list().getChildCount() == 2);
    }

    private RecyclerView list() {
        return cart.findViewById(R.id.mRecyclerView);
    }

    /** The row of the cart list that shows name. */
    private View row(String name) {
        View view = OrderSession.withText(list(), name);
        while (view.getParent() != list()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.txtTotal)).getText().toString();
    }

    private String quantity(String name) {
        return ((TextView) row(name).findViewById(R.id.txtQuantity)).getText().toString();
    }

    /** The goods show once added; + raises a quantity in the cart; all ticked total up; 结算 opens the order for them. */
    @Test
    public void addedGoodsShowAndSettleForTheirTotal() {
        tap(row("纯棉短袖T恤").findViewById(R.id.txtPlus));
        settle(() -> quantity("纯棉短袖T恤").equals("2"));
        tap(cart.findViewById(R.id.checkAll));
        assertEquals("189.00", total());

        tap(cart.findViewById(R.id.txtSettle));
        OrderSession.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SureOrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(SureOrderActivity.SUREORDER_FORMTYPE_SHOPCART, next.getStringExtra("formType"));
        assertEquals("189.00", next.getStringExtra("totalAmount"));
        assertEquals(2, next.getStringExtra("shopCardIds").split(",").length);
    }

    /** − stops at one; a ticked row is deleted from the cart, and the total counts what is left ticked. */
    @Test
    public void minusStopsAtOneAndDeleteRemovesTheTickedRow() {
        tap(row("纯棉短袖T恤").findViewById(R.id.txtMinus));
        tap(row("坚果礼盒").findViewById(R.id.txtMinus));
        settle(() -> quantity("坚果礼盒").equals("1"));
        assertEquals("1", quantity("纯棉短袖T恤"));

        tap(row("纯棉短袖T恤").findViewById(R.id.cbSelect));
        assertEquals("59.00", total());
        tap(cart.findViewById(R.id.txtDelete));
        settle(() -> list().getChildCount() == 1 && OrderSession.withText(list(), "纯棉短袖T恤") == null);
        assertEquals("0.00", total());
    }

    /** Two specs of one good are two rows, each with its spec under the name. */
    @Test
    public void eachRowShowsItsSpecUnderTheName() {
        OrderSession.addToCart("101", "s11", 3);
        settle(() -> rowCount(list()) == 3);
        assertTrue(above(row("黑色 L").findViewById(R.id.txtName), OrderSession.withText(list(), "黑色 L")));
        list().scrollToPosition(2);
        settle(() -> OrderSession.withText(list(), "白色 M") != null);
        assertTrue(above(row("白色 M").findViewById(R.id.txtName), OrderSession.withText(list(), "白色 M")));
        assertEquals("3", quantity("白色 M"));
    }

    /** Nothing ticked, neither 结算 nor 删除 goes on. */
    @Test
    public void withNothingTickedSettlingIsRefused() {
        tap(cart.findViewById(R.id.txtSettle));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
