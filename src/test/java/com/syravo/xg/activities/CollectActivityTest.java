package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.RemindSaleFragment;
import com.syravo.xg.fragments.SingleGoodsFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Collecting a product on its page, and my collections, from the mine tab's 我的收藏, listing it under single products. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends Screens {

    @Test
    public void aProductCollectedOnItsPageIsListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "103").putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            TextView name = product.findViewById(R.id.txtProductName);
            return name != null && name.getText().toString().contains("坚果礼盒");
        });
        product.findViewById(R.id.imgRight2).performClick();
        OrderSession.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<MainActivity_> main = MineEntries.mineTab(R.id.ictetc_collection);
        tap(main.get().findViewById(R.id.ictetc_collection));
        RemindSaleFragment remind = fragment(main.get(), RemindSaleFragment.class);
        ((ViewPager) remind.getView().findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView[] singles = new RecyclerView[1];
        settle(() -> {
            for (Fragment tab : remind.getChildFragmentManager().getFragments()) {
                if (tab.getClass() == SingleGoodsFragment_.class && tab.getView() != null) {
                    singles[0] = tab.getView().findViewById(R.id.mRecycleView);
                }
            }
            return singles[0] != null && texts(singles[0]).contains("坚果礼盒");
        });
    }
}
