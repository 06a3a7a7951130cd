/*
 * Drives the invite page and the enter-code page against the test server. The first test opens the
 * invite page from the plan and compares the link in its QR picture, and in the saved picture,
 * with the server's invite URL for code XG0001. It then copies the code. The second test submits
 * codes in turn and reads each outcome from the latest toast and from the screen's finishing state
 * and result. Native graphics mode gives the drawn bitmaps real pixels for Pictures.qrText to
 * read.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.syravo.xg.Pictures;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting a friend with the member's code and its QR picture, and entering a friend's code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteCodeTest extends Screens {

    @Test
    public void theInvitePictureIsTheQrCodeOfTheMembersLinkAndIsSaved() {
        InviteFriendActivity_ invite = (InviteFriendActivity_) MemberPagesTest.tapOpen(MemberPagesTest.newStar("新星计划"), "邀请好友");
        // Waits for the code text, so the QR picture is read only after the page has loaded its
        // code.
        waitForText(invite, "XG0001");
        String link = server.baseUrl() + "/pages/invite.html?invitationCode=XG0001";
        Bitmap shown = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.ivZxing)).getDrawable()).getBitmap();
        assertEquals(link, Pictures.qrText(shown));

        // Storage permissions are granted just before the save tap, and the saved picture must
        // carry the same link as the shown one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(invite.findViewById(R.id.img_invite_save));
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        assertEquals(link, Pictures.qrText(Pictures.lastSaved()));

        tap(invite.findViewById(R.id.tv_copy_invitecode));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare code, not the link.
        assertEquals("XG0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Submits code; a second ask for the same call within a second is dropped as a repeat, so it waits that out first. */
    private static void enter(EnterInviteCodeActivity_ activity, String code) {
        OrderSession.nextSecond();
        ((EditText) activity.findViewById(R.id.edtInviteCode)).setText(code);
        // Cleared so the wait below ends on this submit's toast rather than on the one left by the
        // previous call.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_commit).performClick();
        OrderSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void anEmptyOwnUnknownOrSecondCodeIsRefused() {
        EnterInviteCodeActivity_ activity = Robolectric.buildActivity(EnterInviteCodeActivity_.class).setup().get();
        enter(activity, "");
        assertEquals("邀请码不能为空~", ShadowToast.getTextOfLatestToast());
        // XG0001 is the member's own code, as the invite page shows it, and it gets the same
        // refusal as the unknown XG9999.
        enter(activity, "XG0001");
        assertEquals("邀请码不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        enter(activity, "XG9999");
        assertEquals("邀请码不存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Lower case is accepted here, and success sets result code 20112 with openNovaPlan true.
        enter(activity, "xg0002");
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20112, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("openNovaPlan", false));
        // A fresh screen for the same member: once a code is bound, even the same code in capitals
        // is refused.
        EnterInviteCodeActivity_ again = Robolectric.buildActivity(EnterInviteCodeActivity_.class).setup().get();
        enter(again, "XG0002");
        assertEquals("您已填写过邀请码", ShadowToast.getTextOfLatestToast());
    }
}
