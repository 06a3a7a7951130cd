package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.fragments.MyOrderAllFragment;
import com.syravo.xg.interfaces.RefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My orders opens on the state page that the mine tab asks for, and a paid order moves on to "to be delivered". */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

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

    private MyOrderActivity_ open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity_.class).putExtra("curturnPage", page);
        return Robolectric.buildActivity(MyOrderActivity_.class, intent).setup().get();
    }

    /** Whether the page of the given state shows its empty view, which stays hidden until its list comes back empty. */
    private static boolean showsNoOrders(MyOrderActivity_ activity, String state) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderAllFragment && state.equals(fragment.getArguments().getString("orderStatus"))) {
                return fragment.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE;
            }
        }
        throw new AssertionError("no page " + state);
    }

    @Test
    public void opensOnTheRequestedState() {
        MyOrderActivity_ activity = open(3);
        ViewPager pages = activity.findViewById(R.id.viewPager);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(3, pages.getCurrentItem());
    }

    @Test
    public void anUnpaidOrderWaitsUntilPaidToBeDelivered() {
        OrderSession.addToCart("103", "s31", 1);
        OrderSession.addAddress("小星", "13800000001");
        String orderId = OrderSession.placeOrder();

        MyOrderActivity_ activity = open(2);
        OrderSession.waitFor(() -> showsNoOrders(activity, "待发货"));

        server.shop().setOrderStatus(orderId, "1");
        EventBus.getDefault().post(new RefreshListener(true));
        OrderSession.waitFor(() -> !showsNoOrders(activity, "待发货"));
    }
}
