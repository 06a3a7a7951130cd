package com.syravo.xg.activities;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.syravo.backend.BackendServer;
import com.syravo.xg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login choice that MainActivity opens when a signed-out user picks the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private BackendServer server;
    private LoginNewActivity_ login;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginNewActivity_.class.getName(), open.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginNewActivity_.class, open).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneLoginOpensTheCodeAndPasswordScreenForAResult() {
        login.getCouponListener.getId("1");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FastAndPwdLoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("resultLogin", false));
    }

    @Test
    public void withThePhoneStatePermissionTheFailedOneClickSdkFallsBackToTheCodeLogin() {
        shadowOf(login.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        login.getCouponListener.getId("1");
        OrderSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(FastAndPwdLoginActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginNeedsTheAgreementTicked() {
        login.findViewById(R.id.rvWechatPay).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.agreement_wain_info), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
