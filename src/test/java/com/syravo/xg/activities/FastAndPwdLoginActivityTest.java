/*
 * Robolectric tests of code and password login. The class does not extend Screens, so setUp does
 * its own preparation before each test: a fresh event bus, the app's last-request memory cleared,
 * a new backend started and the login screen built as if opened for a result. askForCode types the
 * test phone, taps the get-code button, waits until the backend holds a code for that phone and
 * returns it; tearDown stops the backend after each test. The tests cover a right and a wrong
 * code, an empty phone, a password login that opens the main screen, a failed code request, and
 * the agreement line.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code and password login as LoginNewActivity opens it, for a result. */
@RunWith(RobolectricTestRunner.class)
public class FastAndPwdLoginActivityTest {

    /**
     * The backend's member 1, whose id the successful logins check.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;
    private FastAndPwdLoginActivity_ activity;

    @Before
    public void setUp() throws Exception {
        Screens.freshEventBus();
        // The app turns down a request to the address it asked last within the same second; an earlier test's
        // last request is no user's, so it is forgotten here, as it is when a phone's process ends.
        ReflectionHelpers.setStaticField(UserManager.class, "lastUrl", "");
        server = BackendServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastAndPwdLoginActivity_.class).putExtra("resultLogin", true);
        // resultLogin makes a successful login finish with result code 1002 instead of opening the
        // main screen.
        activity = Robolectric.buildActivity(FastAndPwdLoginActivity_.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String memberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    private String askForCode() {
        type(R.id.edtPhone, PHONE);
        activity.findViewById(R.id.txtGetcode).performClick();
        // The code exists only once the backend has handled the request, so it is read after the
        // wait.
        OrderSession.waitFor(() -> server.shop().smsCode(PHONE) != null);
        return server.shop().smsCode(PHONE);
    }

    @Test
    public void theSmsCodeLogsTheMemberIn() {
        type(R.id.edtVerification, askForCode());
        activity.findViewById(R.id.imgSelt).performClick();
        activity.findViewById(R.id.tvLoigin).performClick();

        OrderSession.waitFor(activity::isFinishing);
        assertEquals("1", memberId());
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertEquals(PHONE, UserSpreManager.getInstance().getUserTelePhone());
    }

    @Test
    public void aWrongCodeIsRefused() {
        String code = askForCode();
        // Any code other than the issued one serves: 000000 unless that was issued, then 111111.
        type(R.id.edtVerification, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.imgSelt).performClick();
        activity.findViewById(R.id.tvLoigin).performClick();

        OrderSession.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused login leaves no member id cached, either null or empty.
        assertTrue(memberId() == null || memberId().isEmpty());
    }

    @Test
    public void anEmptyPhoneGetsNoCode() {
        activity.findViewById(R.id.txtGetcode).performClick();
        OrderSession.waitFor(() -> "请输入手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // With no phone the app stops before any request, so the backend holds no code for an
        // empty number.
        assertNull(server.shop().smsCode(""));
    }

    @Test
    public void thePasswordLogsTheMemberInAndOpensTheMainScreen() {
        // Rebuilt without resultLogin, so a successful login starts MainActivity rather than
        // returning a result.
        activity = Robolectric.buildActivity(FastAndPwdLoginActivity_.class).setup().get();
        activity.findViewById(R.id.trPwdLogin).performClick();
        type(R.id.edtPhone, PHONE);
        type(R.id.edtPassword, "123456");
        activity.findViewById(R.id.tvLoigin).performClick();

        OrderSession.waitFor(activity::isFinishing);
        assertEquals("1", memberId());
        assertTrue(UserSpreManager.getInstance().isLoginConnect());
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A code request that does not reach the backend ends the countdown, so the code can be asked for again. */
    @Test
    public void aCodeRequestThatFailsCanBeAskedAgain() {
        // With the backend stopped, the code request fails, and the button must still end its
        // countdown.
        server.stop();
        type(R.id.edtPhone, PHONE);
        TextView getCode = activity.findViewById(R.id.txtGetcode);
        getCode.performClick();
        OrderSession.waitFor(() -> "重新获取".equals(getCode.getText().toString()));
    }

    /** The agreement line asks to read its links, which stand apart from its words in their own colour. */
    @Test
    public void theAgreementLineAsksToReadItsLinks() {
        ViewGroup line = (ViewGroup) activity.findViewById(R.id.tvExplain).getParent();
        assertEquals(asList("请阅读并同意", "《用户协议》", "《隐私政策》", "《服务说明》"), Screens.texts(line));
        // Child 1 holds the plain words, so the line's children must keep that text second; each
        // link's colour must differ from it.
        int words = ((TextView) line.getChildAt(1)).getCurrentTextColor();
        for (int id : new int[]{R.id.tvPintai, R.id.tvYisi, R.id.tvExplain}) {
            assertNotEquals(words, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
    }
}
