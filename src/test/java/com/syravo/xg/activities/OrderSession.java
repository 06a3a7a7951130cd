package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.backend.BackendServer;
import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.views.widget.MyItemTwoTextview;
import com.syravo.xg.views.widget.dialog.MyAlertFlashDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a member signed in through the app's own calls, with goods in the cart. */
public final class OrderSession {

    private OrderSession() {
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The view under view that shows exactly text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps button until the dialog that it opens, filled from the stand-in, shows text; then taps that row. */
    public static void choose(Activity activity, int button, String text) {
        AtomicReference<View> entry = new AtomicReference<>();
        waitFor(() -> {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            entry.set(dialog == null || !dialog.isShowing() ? null : withText(dialog.getWindow().getDecorView(), text));
            if (entry.get() == null) {
                nap();
            }
            return entry.get() != null;
        });
        Screens.tap(entry.get());
    }

    private static void nap() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** UserManager drops a repeated call within the same second as a double tap, so a repeat waits for the next second. */
    public static void nextSecond() {
        try {
            Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a seed member in on the login screen, as LoginNewActivity opens it: 手机号码登录, the phone and its password. */
    public static void login(String phone) {
        FastAndPwdLoginActivity_ screen = tryLogin(phone, phone.equals("13800000002") ? "654321" : "123456");
        waitFor(screen::isFinishing);
    }

    /** Taps 登录 on the login screen's password tab with phone and password; the screen finishes once they sign in. */
    public static FastAndPwdLoginActivity_ tryLogin(String phone, String password) {
        FastAndPwdLoginActivity_ screen = loginScreen(phone);
        screen.findViewById(R.id.trPwdLogin).performClick();
        ((EditText) screen.findViewById(R.id.edtPassword)).setText(password);
        screen.findViewById(R.id.tvLoigin).performClick();
        return screen;
    }

    /** Starts the launcher as a new user does and agrees to the privacy dialog: the app signs a visitor in and opens the main screen. */
    public static MainActivity_ launchAsVisitor() {
        FlashActivity_ flash = Robolectric.buildActivity(FlashActivity_.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertFlashDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        waitFor(() -> shadowOf(flash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity_.class, shadowOf(flash).getNextStartedActivity()).setup().get();
    }

    /** Signs in on the login screen with the SMS code that the stand-in sent to phone, as a new member does. */
    public static void loginWithCode(BackendServer server, String phone) {
        FastAndPwdLoginActivity_ screen = loginScreen(phone);
        screen.findViewById(R.id.txtGetcode).performClick();
        waitFor(() -> server.shop().smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.edtVerification)).setText(server.shop().smsCode(phone));
        screen.findViewById(R.id.imgSelt).performClick();
        screen.findViewById(R.id.tvLoigin).performClick();
        waitFor(screen::isFinishing);
    }

    private static FastAndPwdLoginActivity_ loginScreen(String phone) {
        nextSecond();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastAndPwdLoginActivity_.class).putExtra("resultLogin", true);
        FastAndPwdLoginActivity_ screen = Robolectric.buildActivity(FastAndPwdLoginActivity_.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edtPhone)).setText(phone);
        return screen;
    }

    /** The spec that the product page offers for each seed SKU. */
    private static final Map<String, String> SPECS = Map.of("s11", "白色 M", "s12", "黑色 L", "s21", "50ml", "s31", "500g");

    /** Adds quantity of a SKU on the product page: 加入购物车, its spec and count in the spec dialog, then 确定. */
    public static void addToCart(String productId, String skuId, int quantity) {
        nextSecond();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class)
                .putExtra("propValId", productId).putExtra("activityAreaId", "");
        ProductDetailActivity_ product = Robolectric.buildActivity(ProductDetailActivity_.class, intent).setup().get();
        Dialog specs = specs(product, "加入购物车");
        Screens.click(specs.getWindow().getDecorView(), SPECS.get(skuId));
        waitFor(() -> SPECS.get(skuId).equals(((TextView) specs.findViewById(R.id.textView11)).getText().toString()));
        for (int i = 1; i < quantity; i++) {
            specs.findViewById(R.id.add).performClick();
        }
        ShadowToast.reset();
        specs.findViewById(R.id.submitTxt).performClick();
        waitFor(() -> ShadowToast.showedToast("已添加，别把我忘了哦"));
    }

    /** The spec dialog that button, tapped on the product page until one opens, shows. */
    public static Dialog specs(ProductDetailActivity_ product, String button) {
        View page = product.getWindow().getDecorView();
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            if (ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()) {
                Screens.click(page, button);
            }
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Saves an address on the address form, in the region that its picker offers first; the member's first one becomes the default. */
    public static String addAddress(String consignee, String phone) {
        AddAdressActivity_ form = Robolectric.buildActivity(AddAdressActivity_.class).setup().get();
        ((MyItemTwoTextview) form.findViewById(R.id.myItemTwoTextview1)).setEditText(consignee);
        ((MyItemTwoTextview) form.findViewById(R.id.myItemTwoTextview2)).setEditText(phone);
        ((MyItemTwoTextview) form.findViewById(R.id.myItemTwoTextview4)).setEditText("漕溪北路8号");
        choose(form, R.id.relaAddress, "确定");
        form.findViewById(R.id.tvSaveAddress).performClick();
        waitFor(form::isFinishing);
        return shadowOf(form).getResultIntent().getStringExtra("addressId");
    }

    /** The confirm page that 结算 on the cart page opens for the whole cart. */
    public static SureOrderActivity_ settleCart() {
        nextSecond();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingcarActivity_.class).putExtra("nothome", true);
        ShoppingcarActivity_ cart = Robolectric.buildActivity(ShoppingcarActivity_.class, intent).setup().get();
        waitFor(() -> Screens.rowCount(cart.findViewById(R.id.mRecyclerView)) > 0);
        cart.findViewById(R.id.checkAll).performClick();
        cart.findViewById(R.id.txtSettle).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SureOrderActivity_.class, shadowOf(cart).getNextStartedActivity()).setup().get();
    }

    /** Submits the whole cart on the confirm page to the default address, paying the default way; returns the order id. */
    public static String placeOrder() {
        SureOrderActivity_ page = settleCart();
        page.findViewById(R.id.textView32).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return ReflectionHelpers.getField(page, "combineOrderId");
    }
}
