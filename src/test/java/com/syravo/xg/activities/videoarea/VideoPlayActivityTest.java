package com.syravo.xg.activities.videoarea;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Playing a video of the video area: the video that the list opens is the first page, with its shop. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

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
    public void theOpenedVideoIsShownFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity_.class);
        intent.putExtra(VideoPlayActivity.VIDEO_ID, "v1");
        VideoPlayActivity_ play = Robolectric.buildActivity(VideoPlayActivity_.class, intent).setup().get();
        AutoLoadMoreRecyclerView pages = play.findViewById(R.id.mRecyclerView);
        RecyclerView list = pages.getRecycleView();
        OrderSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(ScreenTexts.of(list).toString(), ScreenTexts.of(list).contains("@星购服饰旗舰店"));
    }
}
