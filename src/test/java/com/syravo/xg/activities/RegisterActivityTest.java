package com.syravo.xg.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.widget.dialog.MyAlertFlashDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a new phone, and binding a phone to a visitor, both confirmed by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13900000009";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fill(Activity screen, String password) throws InterruptedException {
        // UserManager turns down the same call made twice within one second, as by the test before.
        Thread.sleep(1100);
        ((EditText) screen.findViewById(R.id.edtPhone)).setText(PHONE);
        screen.findViewById(R.id.txtGetcode).performClick();
        OrderSession.waitFor(() -> "验证码已发送成功.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.edtCode)).setText(server.shop().smsCode(PHONE));
        ((EditText) screen.findViewById(R.id.edtPassword)).setText(password);
    }

    @Test
    public void aNewPhoneIsRegisteredAndSignedIn() throws Exception {
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        fill(register, "12345");
        register.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(() -> "密码过于简单，请重新设置".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.edtPassword)).setText("123456");
        register.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(register::isFinishing);
        assertEquals(MainActivity_.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, UserSpreManager.getInstance().getUserTelePhone());
        assertFalse(UserSpreManager.getInstance().getLoginResponseCache().getMemberId().isEmpty());
    }

    @Test
    public void aVisitorBindsAPhone() throws Exception {
        Robolectric.buildActivity(FlashActivity_.class).setup();
        OrderSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertFlashDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        OrderSession.waitFor(() -> "3".equals(UserSpreManager.getInstance().getMemberType()));
        String visitor = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity_.class)
                .putExtra("visitor", true).putExtra("isLoginSuccess", true).putExtra("hindeRegist", true);
        BindPhoneActivity_ bind = Robolectric.buildActivity(BindPhoneActivity_.class, intent).setup().get();
        fill(bind, "123456");
        bind.findViewById(R.id.imgSelt).performClick();
        bind.findViewById(R.id.textView3).performClick();
        OrderSession.waitFor(bind::isFinishing);
        assertEquals(20711, shadowOf(bind).getResultCode());
        assertTrue(UserSpreManager.getInstance().getLoginResponseCache().isBingMobile());
        assertEquals(visitor, UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }
}
