/*
 * Tests the login-choice screen, either built directly or reached as a visitor through the mine
 * tab and the bind-phone page. Helpers chain the screens by building each activity from the intent
 * the last one started. choosePhoneLogin opens the list of other login ways and picks the phone
 * entry. The tests cover a password sign-in that returns to MainActivity, the fallback to the code
 * form, the agreement gate on third-party login, and the agreement line's texts, colours and link.
 */
package com.syravo.xg.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.views.widget.NavBar2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in as a new user does: the launcher, the mine tab's bind-phone page, then the login choice that it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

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

    /** The login choice as the visitor's bind-phone page opens it from the mine tab. */
    private static LoginNewActivity_ loginFromTheMineTab(MainActivity_ main) {
        ((TabLayout) main.findViewById(R.id.mTab)).getTabAt(4).select();
        // For a visitor, selecting the tab at index 4 starts BindPhoneActivity instead of showing
        // the mine page. The signed-in case at 268 starts nothing.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity_.class.getName(), open.getComponent().getClassName());
        BindPhoneActivity_ bind = Robolectric.buildActivity(BindPhoneActivity_.class, open).setup().get();
        Screens.click(bind.findViewById(R.id.mNavbar), "登录");
        // The login choice is built from the intent that the bind page's "登录" tap started.
        return Robolectric.buildActivity(LoginNewActivity_.class, shadowOf(bind).getNextStartedActivity()).setup().get();
    }

    /** Taps 其他登录方式, then 手机号码登录 in the list that it opens. */
    private static void choosePhoneLogin(LoginNewActivity_ login) {
        login.findViewById(R.id.tvSelectPayTyep).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        // The list of ways may fill after the dialog shows, so the click waits until the entry
        // exists.
        Screens.settle(() -> OrderSession.withText(ways.getWindow().getDecorView(), "手机号码登录") != null);
        Screens.click(ways.getWindow().getDecorView(), "手机号码登录");
    }

    private static boolean shown(LoginNewActivity_ login, int id) {
        // getGlobalVisibleRect returns true only if part of the view is visible on screen, so this
        // is false for gone, hidden or clipped views.
        return login.findViewById(id).getGlobalVisibleRect(new Rect());
    }

    @Test
    public void aVisitorSignsInWithAPasswordAndReachesTheMineTab() {
        MainActivity_ main = OrderSession.launchAsVisitor();
        // A visitor starts with member type "3". The member id checked at 270 comes only after the
        // sign-in.
        assertEquals("3", UserSpreManager.getInstance().getMemberType());
        LoginNewActivity_ login = loginFromTheMineTab(main);
        assertTrue(shown(login, R.id.tvSelectPayTyep));
        choosePhoneLogin(login);
        // This intent is kept and passed back at 260, so the form's result is matched to its
        // request.
        Intent open = shadowOf(login).getNextStartedActivity();

        OrderSession.nextSecond();
        FastAndPwdLoginActivity_ form = Robolectric.buildActivity(FastAndPwdLoginActivity_.class, open).setup().get();
        // The form does not start in password mode. Tapping "密码登录" shows the tvLoigin button,
        // which the next line checks.
        Screens.click(form.findViewById(R.id.trPwdLogin), "密码登录");
        assertTrue(form.findViewById(R.id.tvLoigin).getGlobalVisibleRect(new Rect()));
        ((EditText) form.findViewById(R.id.edtPhone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.edtPassword)).setText("654321");
        form.findViewById(R.id.tvLoigin).performClick();
        OrderSession.waitFor(form::isFinishing);
        shadowOf(login).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // On receiving the form's result, the login choice finishes and starts MainActivity.
        assertTrue(login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), home.getComponent().getClassName());

        // A member who signed in with a password has a bound phone: the mine tab opens without the bind-phone page.
        MainActivity_ signedIn = Robolectric.buildActivity(MainActivity_.class, home).setup().get();
        ((TabLayout) signedIn.findViewById(R.id.mTab)).getTabAt(4).select();
        assertNull(shadowOf(signedIn).getNextStartedActivity());
        // With a bound phone, the pager itself moves to the mine page at index 4.
        assertEquals(4, ((ViewPager) signedIn.findViewById(R.id.mPager)).getCurrentItem());
        // Id "2" is the backend's member for 13800000002, so this proves whose login is cached.
        assertEquals("2", UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
    }

    @Test
    public void withThePhoneStatePermissionTheFailedOneClickSdkFallsBackToTheCodeLogin() {
        // The screen is built without an intent here, not through the mine tab.
        LoginNewActivity_ login = Robolectric.buildActivity(LoginNewActivity_.class).setup().get();
        // The permission is granted before the phone choice is made. Even so, the choice ends at
        // FastAndPwdLoginActivity, and that start comes later than the click, hence the wait.
        shadowOf(login.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        choosePhoneLogin(login);
        OrderSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(FastAndPwdLoginActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginNeedsTheAgreementTicked() {
        LoginNewActivity_ login = Robolectric.buildActivity(LoginNewActivity_.class).setup().get();
        login.findViewById(R.id.rvWechatPay).performClick();
        // The main looper is idled so the toast is shown before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Comparing against the string resource keeps the check independent of the words.
        assertEquals(login.getString(R.string.agreement_wain_info), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // With the agreement unticked, rvWechatPay neither finishes the screen nor starts one.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The agreement line asks the user to read the links, set apart from its words by their colour, and each link is named as the page that it opens. */
    @Test
    public void theAgreementLineNamesTheServicePageThatItsLastLinkOpens() {
        LoginNewActivity_ login = loginFromTheMineTab(OrderSession.launchAsVisitor());
        // The parent of tvExplain holds the whole agreement line, words and links alike.
        ViewGroup line = (ViewGroup) login.findViewById(R.id.tvExplain).getParent();
        // The order is fixed: the lead words, then the three links.
        assertEquals(asList("请阅读并同意", "《用户协议》", "《隐私政策》", "《服务说明》"), Screens.texts(line));
        // Child 1's colour is taken as the words' colour. Each of the three link views must differ
        // from it.
        int words = ((TextView) line.getChildAt(1)).getCurrentTextColor();
        for (int id : new int[]{R.id.tvPintai, R.id.tvYisi, R.id.tvExplain}) {
            assertNotEquals(words, ((TextView) login.findViewById(id)).getCurrentTextColor());
        }
        Screens.click(line, "《服务说明》");
        // The cast fails unless the started screen is WebActivity_.
        WebActivity_ page = (WebActivity_) Screens.openStarted(login);
        // Only the URL's ending is checked, so the local backend's address does not matter.
        assertTrue(page.getIntent().getStringExtra("URL").endsWith("?type=4"));
        // The web page's title repeats the link text, brackets included.
        assertEquals("《服务说明》", ((NavBar2) page.findViewById(R.id.mHeaderView)).getmTitleTextView().getText().toString());
    }
}
