package com.syravo.xg.activities.memberShareProfit;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting a friend with the member's code, and entering a friend's code. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest extends Screens {

    @Test
    public void theInvitePageShowsAndCopiesTheMembersCode() {
        InviteFriendActivity_ activity = Robolectric.buildActivity(InviteFriendActivity_.class).setup().get();
        TextView code = activity.findViewById(R.id.tvInviteCode);
        OrderSession.waitFor(() -> "XG0001".equals(code.getText().toString()));

        activity.findViewById(R.id.tv_copy_invitecode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XG0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Submits code; a second ask for the same call within a second is dropped as a repeat, so it waits that out first. */
    private EnterInviteCodeActivity_ enter(EnterInviteCodeActivity_ activity, String code) throws InterruptedException {
        Thread.sleep(1100);
        ((EditText) activity.findViewById(R.id.edtInviteCode)).setText(code);
        ShadowToast.reset();
        activity.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() throws InterruptedException {
        EnterInviteCodeActivity_ activity = Robolectric.buildActivity(EnterInviteCodeActivity_.class).setup().get();
        enter(activity, "");
        assertEquals("邀请码不能为空~", ShadowToast.getTextOfLatestToast());
        enter(activity, "XG0001");
        assertEquals("邀请码不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        enter(activity, "XG9999");
        assertEquals("邀请码不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFriendsCodeOpensThePlan() throws InterruptedException {
        EnterInviteCodeActivity_ activity = enter(Robolectric.buildActivity(EnterInviteCodeActivity_.class).setup().get(), "XG0002");
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(20112, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("openNovaPlan", false));
    }
}
