package com.syravo.xg.fragments;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.SureOrderActivity;
import com.syravo.xg.activities.SureOrderActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart page as the app opens it: ShoppingcarActivity_ with "nothome". */
@RunWith(RobolectricTestRunner.class)
public class ShoppingcartFragmentTest extends Screens {

    private ShoppingcarActivity_ activity;

    @Before
    public void setUp() throws Exception {
        OrderSession.addToCart("101", "s11", 2);
        OrderSession.addToCart("101", "s12", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingcarActivity_.class).putExtra("nothome", true);
        ActivityController<ShoppingcarActivity_> controller = Robolectric.buildActivity(ShoppingcarActivity_.class, intent).setup();
        activity = controller.get();
        OrderSession.waitFor(() -> rows().getAdapter() != null && rows().getAdapter().getItemCount() == 2);
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void tickingAllTotalsTheCartAndSettlingOpensTheOrder() {
        activity.findViewById(R.id.checkAll).performClick();
        assertEquals("247.00", ((TextView) activity.findViewById(R.id.txtTotal)).getText().toString());

        activity.findViewById(R.id.txtSettle).performClick();
        OrderSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SureOrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(SureOrderActivity.SUREORDER_FORMTYPE_SHOPCART, next.getStringExtra("formType"));
        assertEquals(2, next.getStringExtra("shopCardIds").split(",").length);
    }

    @Test
    public void settlingNothingIsRefused() {
        activity.findViewById(R.id.txtSettle).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deletingTheTickedRowReloadsTheRest() {
        rows().measure(0, 0);
        rows().layout(0, 0, 1000, 2000);
        rows().getChildAt(0).findViewById(R.id.cbSelect).performClick();
        activity.findViewById(R.id.txtDelete).performClick();
        OrderSession.waitFor(() -> rows().getAdapter().getItemCount() == 1);
    }
}
