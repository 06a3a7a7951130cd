package com.syravo.xg.activities.living;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The live home: the rooms that are live, each opening its room. */
@RunWith(RobolectricTestRunner.class)
public class LivingHomeActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLiveRoomOfTheListOpensItsPlayer() {
        LivingHomeActivity home = Robolectric.buildActivity(LivingHomeActivity.class).setup().get();
        OrderSession.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LivingPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("live1", next.getStringExtra("liveSceneId"));
    }
}
