package com.syravo.xg.activities;

import android.widget.EditText;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;

/** Feedback from the "mine" tab: a description is required, a wrong contact phone is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private BackendServer server;
    private FeedbackActivity_ feedback;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        OrderSession.login("13800000001");
        feedback = Robolectric.buildActivity(FeedbackActivity_.class, MineEntries.open(R.string.tab_mine_feedback_shorthand)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEmptyDescriptionIsRefusedAndAFilledOneSent() {
        feedback.findViewById(R.id.commitFeed).performClick();
        OrderSession.waitFor(() -> "请输入问题描述".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edtContent)).setText("结算页打不开");
        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("12345");
        feedback.findViewById(R.id.commitFeed).performClick();
        OrderSession.waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("13800000001");
        feedback.findViewById(R.id.commitFeed).performClick();
        OrderSession.waitFor(feedback::isFinishing);
    }
}
