package com.syravo.xg.activities;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.HomeParentFragment;
import com.syravo.xg.fragments.MineFragment;
import com.syravo.xg.fragments.NewHomeFragment;
import com.syravo.xg.fragments.ShoppingMallSecondFragment;
import com.syravo.xg.fragments.ShoppingcartFragment;
import com.syravo.xg.fragments.XgSelfProductFragment;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity as the splash opens it, for a signed-in member: the five tabs and their data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    private MainActivity_ main;

    @Before
    public void setUp() throws Exception {
        OrderSession.addToCart("101", "s11", 2);
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    private View show(int tab, Class<? extends Fragment> type) {
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(tab).select();
        OrderSession.waitFor(() -> fragment(type) != null && fragment(type).getView() != null);
        return fragment(type).getView();
    }

    @Test
    public void startShowsTheHomeTabWithTheBackendsCategoriesAndModules() {
        OrderSession.waitFor(() -> fragment(HomeParentFragment.class) != null && fragment(NewHomeFragment.class) != null
                && fragment(NewHomeFragment.class).getView() != null);
        SlidingTabLayout categories = fragment(HomeParentFragment.class).getView().findViewById(R.id.mSlidingTabLayout);
        assertTrue(categories.getTabCount() > 0);
        RecyclerView modules = fragment(NewHomeFragment.class).getView().findViewById(R.id.mAutoLoadRecycler);
        OrderSession.waitFor(() -> rowCount(modules) > 0);
        assertEquals(0, ((TabLayout) main.findViewById(R.id.mTab)).getSelectedTabPosition());
    }

    @Test
    public void eachTabShowsItsData() {
        View mall = show(1, ShoppingMallSecondFragment.class);
        RecyclerView menu = mall.findViewById(R.id.menuRecyclerView);
        AutoLoadMoreRecyclerView products = mall.findViewById(R.id.contnetRecyclerView);
        OrderSession.waitFor(() -> rowCount(menu) > 0 && rowCount(products.getRecycleView()) > 0);

        View self = show(2, XgSelfProductFragment.class);
        OrderSession.waitFor(() -> rowCount(self.findViewById(R.id.mAutoLoadRecycler)) > 0);

        View cart = show(3, ShoppingcartFragment.class);
        OrderSession.waitFor(() -> rowCount(cart.findViewById(R.id.mRecyclerView)) > 0);

        View mine = show(4, MineFragment.class);
        OrderSession.waitFor(() -> ScreenTexts.of(mine).contains("小星"));
        assertEquals(4, ((TabLayout) main.findViewById(R.id.mTab)).getSelectedTabPosition());
        assertTrue(shadowOf(main).peekNextStartedActivity() == null
                || !LoginNewActivity_.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
    }
}
