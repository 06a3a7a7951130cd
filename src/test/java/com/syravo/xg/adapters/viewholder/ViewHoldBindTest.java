package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.GoodsProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** What the rows of the category banner strip, the product coupon list and the promotion dialog show and hand on. */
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
}
