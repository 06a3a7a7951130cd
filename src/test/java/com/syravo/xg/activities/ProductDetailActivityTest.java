package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.ProductPicDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product page as a product list opens it, with the product id and no activity area, and its coupon sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest extends Screens {

    private ProductDetailActivity_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "101").putExtra("activityAreaId", "");
        ProductDetailActivity_ activity = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            TextView name = activity.findViewById(R.id.txtProductName);
            return name != null && name.getText().toString().contains("纯棉短袖T恤");
        });
        return activity;
    }

    @Test
    public void showsTheProductOfThePassedIdWithItsDetailPictures() {
        ProductDetailActivity_ activity = open();
        ProductPicDetailFragment details = fragment(activity, ProductPicDetailFragment.class);
        settle(() -> details.getView() != null && rowCount(details.getView().findViewById(R.id.mRecyclerView)) == 2);
    }

    /** The coupon sheet offers the product's coupon that the member lacks; once taken, it lists it as taken. */
    @Test
    public void aCouponIsTakenFromTheCouponSheet() {
        ProductDetailActivity_ activity = open();
        activity.findViewById(R.id.imageView4).performClick();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && OrderSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点击领取") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        OrderSession.withText(sheet, "点击领取").performClick();
        OrderSession.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.imageView4).performClick();
        OrderSession.waitFor(() -> OrderSession.withText(sheet, "已领取") != null && OrderSession.withText(sheet, "点击领取") == null);
    }
}
