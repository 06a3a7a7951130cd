package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MyCenterGoShoppingActivity_;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My footprints, opened from the shopping centre, list the product that the product page recorded. */
@RunWith(RobolectricTestRunner.class)
public class FootprintFragmentTest extends Screens {

    @Test
    public void aVisitedProductIsListedAndOpensAgain() {
        AtomicBoolean recorded = new AtomicBoolean();
        UserManager.addMemberFootprint("101", "1", new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String s) {
                recorded.set(true);
            }

            @Override
            public void fialed(String code, String msg) {
            }
        }));
        OrderSession.waitFor(recorded::get);

        MyCenterGoShoppingActivity_ activity = Robolectric.buildActivity(MyCenterGoShoppingActivity_.class).setup().get();
        activity.findViewById(R.id.itemIconTextIcon2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment goods = null;
        for (Fragment tab : activity.getSupportFragmentManager().findFragmentByTag(FootprintFragment_.class.getName())
                .getChildFragmentManager().getFragments()) {
            if (tab instanceof FootprintGoodsFragment) {
                goods = tab;
            }
        }
        RecyclerView rows = ((PullRecyclerView) goods.getView().findViewById(R.id.pull_recycler_view)).getRecycleView();
        OrderSession.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("propValId"));
    }
}
