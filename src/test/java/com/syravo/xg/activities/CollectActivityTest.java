package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.RemindSaleFragment_;
import com.syravo.xg.fragments.SingleGoodsFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Collecting a product on its page, and my collections listing it under single products. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends Screens {

    @Test
    public void aProductCollectedOnItsPageIsListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "101").putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            TextView name = product.findViewById(R.id.txtProductName);
            return name != null && name.getText().toString().contains("纯棉短袖T恤");
        });
        product.findViewById(R.id.imgRight2).performClick();
        OrderSession.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        CollectActivity_ collections = Robolectric.buildActivity(CollectActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment remind = collections.getSupportFragmentManager().findFragmentByTag(RemindSaleFragment_.class.getName());
        ((ViewPager) remind.getView().findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = null;
        for (Fragment tab : remind.getChildFragmentManager().getFragments()) {
            if (tab.getClass() == SingleGoodsFragment_.class) {
                rows = tab.getView().findViewById(R.id.mRecycleView);
            }
        }
        RecyclerView singles = rows;
        OrderSession.waitFor(() -> singles.getAdapter().getItemCount() == 1);
    }
}
