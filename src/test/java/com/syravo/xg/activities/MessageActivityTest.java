package com.syravo.xg.activities;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.fragments.SystemMessage;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The message centre that the "mine" header opens, and its system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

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

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theLatestMessagesLeadToTheSystemMessageList() {
        MessageActivity_ messages = Robolectric.buildActivity(MessageActivity_.class).setup().get();
        SwipeMenuRecyclerView list = messages.findViewById(R.id.mRecycleView);
        OrderSession.waitFor(() -> rows(list) >= 4);
        assertTrue(ScreenTexts.of(list).toString(), ScreenTexts.of(list).contains("系统消息"));

        messages.messageClickListener.setSystemListener(null);
        SystemMessage[] system = new SystemMessage[1];
        OrderSession.waitFor(() -> {
            for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SystemMessage && fragment.getView() != null) {
                    system[0] = (SystemMessage) fragment;
                }
            }
            return system[0] != null;
        });
        PullRecyclerView pull = system[0].getView().findViewById(R.id.pull_recycler_view);
        OrderSession.waitFor(() -> rows(pull.getRecycleView()) > 0);
    }
}
