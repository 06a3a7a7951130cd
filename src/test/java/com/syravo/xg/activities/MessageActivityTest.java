package com.syravo.xg.activities;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.fragments.SystemMessage;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The message centre that the "mine" header opens, and its system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends Screens {

    @Test
    public void theLatestMessagesLeadToTheSystemMessageList() {
        MessageActivity_ messages = Robolectric.buildActivity(MessageActivity_.class).setup().get();
        SwipeMenuRecyclerView list = messages.findViewById(R.id.mRecycleView);
        OrderSession.waitFor(() -> rowCount(list) >= 4);
        assertTrue(ScreenTexts.of(list).toString(), ScreenTexts.of(list).contains("系统消息"));

        messages.messageClickListener.setSystemListener(null);
        PullRecyclerView pull = fragment(messages, SystemMessage.class).getView().findViewById(R.id.pull_recycler_view);
        OrderSession.waitFor(() -> rowCount(pull.getRecycleView()) > 0);
    }
}
