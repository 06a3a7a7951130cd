package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.TextView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product page as a product list opens it, with the product id and no activity area. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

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

    @Test
    public void showsTheProductOfThePassedId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", "101").putExtra("activityAreaId", "");
        ProductDetailActivity_ activity = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        OrderSession.waitFor(() -> {
            TextView name = activity.findViewById(R.id.txtProductName);
            return name != null && name.getText().toString().contains("纯棉短袖T恤");
        });
    }
}
