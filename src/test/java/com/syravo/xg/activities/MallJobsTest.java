package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.fragments.HomeTaobaoKeFragment;
import com.syravo.xg.fragments.MechatProductFragment;
import com.syravo.xg.fragments.ShopMallListFragment;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall, merchant and promotion screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        OrderSession.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Fragment> T fragment(BaseActivityHost host, Class<T> type) {
        Object[] found = new Object[1];
        OrderSession.waitFor(() -> {
            for (Fragment each : host.fragments()) {
                if (type.isInstance(each) && each.getView() != null) {
                    found[0] = each;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private interface BaseActivityHost {
        java.util.List<Fragment> fragments();
    }

    private static int rows(View list) {
        RecyclerView recycler = list instanceof AutoLoadMoreRecyclerView ? ((AutoLoadMoreRecyclerView) list).getRecycleView() : (RecyclerView) list;
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void aShopShowsItsProductsAndHandsBackTheSearchChosen() {
        Intent intent = new Intent().putExtra("mchtId", "m1");
        MechatActivity_ shop = Robolectric.buildActivity(MechatActivity_.class, intent).setup().get();
        MechatProductFragment products = fragment(() -> shop.getSupportFragmentManager().getFragments(), MechatProductFragment.class);
        AutoLoadMoreRecyclerView list = products.getView().findViewById(R.id.mAutoLoadRecycler);
        OrderSession.waitFor(() -> rows(list) == 2);

        Intent searchIntent = new Intent().putExtra("mchtId", "m1");
        MechatSearchActivity_ search = Robolectric.buildActivity(MechatSearchActivity_.class, searchIntent).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.edtSearch)).setText("T恤");
        shadowOf(search).setCallingActivity(shop.getComponentName());
        search.findViewById(R.id.tvSearch).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("T恤", result.getStringExtra("searchName"));
        assertEquals("", result.getStringExtra("brandId"));
    }

    @Test
    public void aSearchKeyOpensTheMallResultListForIt() {
        Intent intent = new Intent().putExtra("searchKey", "T恤");
        ShopMallListActivity_ page = Robolectric.buildActivity(ShopMallListActivity_.class, intent).setup().get();
        ShopMallListFragment list = fragment(() -> page.getSupportFragmentManager().getFragments(), ShopMallListFragment.class);
        assertEquals("T恤", list.getArguments().getString("searchName"));
        assertTrue(list.getArguments().getBoolean("isLoadSearchName"));
    }

    @Test
    public void taobaokeShowsOneTabPerCatalog() {
        HomeTaobaoKeActivity_ page = Robolectric.buildActivity(HomeTaobaoKeActivity_.class).setup().get();
        HomeTaobaoKeFragment home = fragment(() -> page.getSupportFragmentManager().getFragments(), HomeTaobaoKeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.mTabLayoutStatic);
        OrderSession.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("女装", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void theSvipSaveRecordAddsUpTheSavedOrders() {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        host.showFragment(com.syravo.xg.fragments.SVIPSaveRecordFragment_.builder().build());
        Fragment record = fragment(() -> host.getSupportFragmentManager().getFragments(), com.syravo.xg.fragments.SVIPSaveRecordFragment.class);
        OrderSession.waitFor(() -> ScreenTexts.of(record.getView()).contains("累计已省¥36.50"));
        assertEquals(2, rows(record.getView().findViewById(R.id.mAutoLoadRecycler)));
    }
}
