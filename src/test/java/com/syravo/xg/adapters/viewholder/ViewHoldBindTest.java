package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.PreferentialDialogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** What the rows of the category banner strip and the promotion dialog show and hand on. */
@RunWith(RobolectricTestRunner.class)
public class ViewHoldBindTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aBannerStripProductShowsItsSalePrice() {
        GoodsProductModel product = new GoodsProductModel();
        product.setSalePrice("12.5");
        product.setTagPrice("20");
        PerlityGoodProductViewHold row = PerlityGoodProductViewHold_.build(context);
        row.bind(product, 3);
        assertEquals("¥12.50", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());
    }

    @Test
    public void theActivitysDetailLinkHandsOnTheActivity() {
        PreferentialDialogModel.ActivityBean activity = new PreferentialDialogModel.ActivityBean();
        activity.setActivityEndTime("1700000000000");
        Object[] seen = new Object[1];
        PromotionalActivitiesViewHold row = PromotionalActivitiesViewHold_.build(context);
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
        row.findViewById(R.id.tv_detail).performClick();
        assertSame(activity, seen[0]);
    }
}
