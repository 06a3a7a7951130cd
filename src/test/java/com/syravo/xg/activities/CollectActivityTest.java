package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.RemindSaleFragment;
import com.syravo.xg.fragments.RemindShopmallFragment_;
import com.syravo.xg.fragments.SingleGoodsFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Collecting a product on its page and a shop on the page of its dynamic, opened from the mine tab: the mine tab counts both over 我的收藏,
 * which lists the product under single products and the shop under shops.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends Screens {

    /** Drawn with native graphics, so that the feed and the shop page lay out and scroll their rows as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductAndAShopCollectedOnTheirPagesAreCountedAndListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "103").putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            TextView name = product.findViewById(R.id.txtProductName);
            return name != null && name.getText().toString().contains("坚果礼盒");
        });
        product.findViewById(R.id.imgRight2).performClick();
        OrderSession.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView feed = (RecyclerView) MineEntries.shows("联系客服").getRootView().findViewById(R.id.dynamicRecycView);
        tap(scrolledTo(feed, "坚果礼盒限时优惠"));
        Activity page = openStarted((Activity) feed.getContext());
        View collect = scrolledTo(first(page.getWindow().getDecorView(), RecyclerView.class), "收藏");
        tap(collect);
        settle(() -> "已收藏".contentEquals(((TextView) collect).getText()));

        ActivityController<MainActivity_> main = MineEntries.mineTab(R.id.ictetc_collection);
        TextView count = main.get().findViewById(R.id.tv_collect_num);
        settle(() -> count.isShown() && "2".contentEquals(count.getText()), () -> "我的收藏 counts " + count.getText());
        tap(main.get().findViewById(R.id.ictetc_collection));
        RemindSaleFragment remind = fragment(main.get(), RemindSaleFragment.class);
        listed(remind, 1, SingleGoodsFragment_.class, "坚果礼盒");
        listed(remind, 2, RemindShopmallFragment_.class, "星购美食小铺");
    }

    /** The view of list that shows text, once the list, scrolled down a little at a time, shows it whole. */
    private static View scrolledTo(RecyclerView list, String text) {
        View[] found = new View[1];
        Rect shown = new Rect();
        settle(() -> {
            found[0] = OrderSession.withText(list, text);
            if (found[0] != null && found[0].getGlobalVisibleRect(shown) && shown.height() == found[0].getHeight()) {
                return true;
            }
            list.scrollBy(0, 40);
            return false;
        }, () -> text + " not shown in " + texts(list));
        return found[0];
    }

    /** Turns 我的收藏 to its tab at index, once the list of its page of type shows name. */
    private static void listed(RemindSaleFragment remind, int index, Class<?> type, String name) {
        ((ViewPager) remind.getView().findViewById(R.id.pager)).setCurrentItem(index);
        RecyclerView[] list = new RecyclerView[1];
        settle(() -> {
            for (Fragment tab : remind.getChildFragmentManager().getFragments()) {
                if (tab.getClass() == type && tab.getView() != null) {
                    list[0] = tab.getView().findViewById(R.id.mRecycleView);
                }
            }
            return list[0] != null && texts(list[0]).contains(name);
        }, () -> name + " not under tab " + index);
    }
}
