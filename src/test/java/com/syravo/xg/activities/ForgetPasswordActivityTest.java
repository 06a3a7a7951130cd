/*
 * Walks the forgotten-password flow across four screens: the login screen's forget link, the
 * SMS-code check, the reset screen, and a login with the new password. Robolectric does not launch
 * started activities, so each screen is built from the intent the previous one started. The code
 * is not typed by hand; it is read back from the backend's record for the number. The reset
 * screen's result is then handed to the forget screen by hand.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.EditText;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserSpreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgetting the password: the SMS code is checked, then ResetPasswordActivity sets a new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * One number is used throughout: for the code request, the code lookup, the extra check and
     * the final login.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aVerifiedCodeLeadsToANewPassword() {
        FastAndPwdLoginActivity_ login = Robolectric.buildActivity(FastAndPwdLoginActivity_.class).setup().get();
        // The login screen is switched with trPwdLogin before tvForgetPwd is tapped.
        login.findViewById(R.id.trPwdLogin).performClick();
        login.findViewById(R.id.tvForgetPwd).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity_ forget = Robolectric.buildActivity(ForgetPasswordActivity_.class, open).setup().get();

        ((EditText) forget.findViewById(R.id.edtPhone)).setText(PHONE);
        forget.findViewById(R.id.txtGetcode).performClick();
        // The code request may not yet have reached the backend, so this waits until the backend
        // holds a code for PHONE.
        OrderSession.waitFor(() -> server.shop().smsCode(PHONE) != null);
        ((EditText) forget.findViewById(R.id.edtCode)).setText(server.shop().smsCode(PHONE));
        forget.findViewById(R.id.btnNext).performClick();
        // The reset screen starts only after the backend answers btnNext, not at the click itself.
        OrderSession.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent resetIntent = shadowOf(forget).getNextStartedActivity();
        assertEquals(PHONE, resetIntent.getStringExtra("phonenum"));

        ResetPasswordActivity_ reset = Robolectric.buildActivity(ResetPasswordActivity_.class, resetIntent).setup().get();
        ((EditText) reset.findViewById(R.id.edtPassword)).setText("abc1234");
        ((EditText) reset.findViewById(R.id.surePassword)).setText("abc1234");
        reset.findViewById(R.id.submitTxt).performClick();
        // The result code is read only after the reset screen finishes, once it has been set.
        OrderSession.waitFor(reset::isFinishing);
        assertEquals(10000, shadowOf(reset).getResultCode());

        // The same intent the forget screen started is passed back, so Robolectric matches it to
        // its request, as onActivityResult would receive it. Result 10000 makes the forget screen
        // finish.
        shadowOf(forget).receiveResult(resetIntent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(forget.isFinishing());

        // The member id comes from the backend's data for PHONE, so id "1" shows that the new
        // password signed in.
        FastAndPwdLoginActivity_ again = OrderSession.tryLogin(PHONE, "abc1234");
        OrderSession.waitFor(again::isFinishing);
        assertEquals("1", UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }
}
