/*
 * Registers a phone number and binds one to a visitor account, each through an SMS code the server
 * records, and checks what the app then keeps. Each test gets a new event bus and its own running
 * server, which is stopped after the test. fill is the shared step: it enters the phone number,
 * asks for a code, waits for the sent toast, and then enters the code the server holds for that
 * number, along with a password. The first test is refused a weak password before it registers and
 * reaches the main screen. The second is refused a wrong code before binding, and the visitor
 * keeps the same member id through binding and the later password sign-in.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a new phone, and a visitor registering on the bind-phone page, both confirmed by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Both tests use this number, each against the server its own setUp started.
     */
    private static final String PHONE = "13900000009";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        // Started for each test, so the SMS code and account a test makes are held by that test's
        // server only.
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is always stopped.
        server.stop();
    }

    /**
     * Leaves the screen ready to submit, with phone, a valid code and the given password. The
     * caller taps submit.
     */
    private void fill(Activity screen, String password) throws InterruptedException {
        // UserManager turns down the same call made twice within one second, as by the test before.
        Thread.sleep(1100);
        ((EditText) screen.findViewById(R.id.edtPhone)).setText(PHONE);
        // The code is read from the server only after the sent toast appears, so the request has
        // reached it before smsCode is asked for the number.
        screen.findViewById(R.id.txtGetcode).performClick();
        OrderSession.waitFor(() -> "验证码已发送成功.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.edtCode)).setText(server.shop().smsCode(PHONE));
        ((EditText) screen.findViewById(R.id.edtPassword)).setText(password);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPhoneIsRegisteredAndSignedIn() throws Exception {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        // The agreement's last link shows whole on the screen, apart from the words in its link colour.
        TextView terms = register.findViewById(R.id.tvExplain);
        Rect shown = new Rect();
        // The visible rect comes back non-empty and as wide as the view only when none of the
        // link's width is clipped.
        assertTrue(terms.getGlobalVisibleRect(shown) && shown.width() == terms.getWidth());
        assertNotEquals(((TextView) register.findViewById(R.id.txtXieyi)).getCurrentTextColor(), terms.getCurrentTextColor());
        // "12345" is refused with the too-simple toast, and the screen must stay open.
        fill(register, "12345");
        register.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(() -> "密码过于简单，请重新设置".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.edtPassword)).setText("123456");
        register.findViewById(R.id.textView3).performClick();
        // With "123456" the same tap succeeds, and the screen finishes once registration is done.
        OrderSession.waitFor(register::isFinishing);
        // getNextStartedActivity gives the intent the finished screen started, which must be the
        // main screen.
        assertEquals(MainActivity_.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, UserSpreManager.getInstance().getUserTelePhone());
        // A non-empty member id shows the registration also signed the user in.
        assertFalse(UserSpreManager.getInstance().getLoginResponseCache().getMemberId().isEmpty());
    }

    @Test
    public void aVisitorRegistersOnTheBindPhonePageWithTheSmsCode() throws Exception {
        MainActivity_ main = OrderSession.launchAsVisitor();
        // Kept so that binding and the later sign-in can be checked to keep this same account.
        String visitor = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        // Choosing the fifth tab as a visitor starts the bind-phone screen, which is built here
        // from that started intent.
        BindPhoneActivity_ bind = Robolectric.buildActivity(BindPhoneActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        fill(bind, "qwe789");
        String code = server.shop().smsCode(PHONE);
        ((EditText) bind.findViewById(R.id.edtCode)).setText(code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.imgSelt).performClick();
        bind.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A wrong code leaves the account unbound.
        assertFalse(UserSpreManager.getInstance().getLoginResponseCache().isBingMobile());

        ((EditText) bind.findViewById(R.id.edtCode)).setText(code);
        bind.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(bind::isFinishing);
        assertTrue(UserSpreManager.getInstance().getLoginResponseCache().isBingMobile());
        // Binding attaches the phone to the visitor's member id instead of making a new member.
        assertEquals(visitor, UserSpreManager.getInstance().getLoginResponseCache().getMemberId());

        // Signing in by the bound phone and the password typed in fill reaches the same visitor
        // account.
        FastAndPwdLoginActivity_ login = OrderSession.tryLogin(PHONE, "qwe789");
        OrderSession.waitFor(login::isFinishing);
        assertEquals(visitor, UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }
}
