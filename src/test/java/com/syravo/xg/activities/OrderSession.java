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
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.OrderPaymentRequest;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.views.widget.dialog.MyAlertFlashDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Taps button until the list dialog that it opens, filled from the stand-in, offers text; then taps that row. */
    public static void choose(Activity activity, int button, String text) {
        AtomicReference<View> entry = new AtomicReference<>();
        waitFor(() -> {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            entry.set(dialog == null ? null : withText(dialog.getWindow().getDecorView(), text));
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

    private static <T> T call(java.util.function.Consumer<ResponseResultListener<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ResponseResultListener<T>() {
            @Override
            public void success(T t) {
                answer.set(t == null ? "" : t);
            }

            @Override
            public void fialed(String code, String msg) {
                answer.set(new AssertionError(code + " " + msg));
            }
        });
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        return (T) answer.get();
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
        View page = product.getWindow().getDecorView();
        waitFor(() -> withText(page, "加入购物车") != null && withText(page, "加入购物车").isShown());
        Screens.click(page, "加入购物车");
        Dialog specs = ShadowDialog.getLatestDialog();
        Screens.click(specs.getWindow().getDecorView(), SPECS.get(skuId));
        waitFor(() -> SPECS.get(skuId).equals(((TextView) specs.findViewById(R.id.textView11)).getText().toString()));
        for (int i = 1; i < quantity; i++) {
            specs.findViewById(R.id.add).performClick();
        }
        ShadowToast.reset();
        specs.findViewById(R.id.submitTxt).performClick();
        waitFor(() -> "已添加，别把我忘了哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Saves an address as the address form does; the member's first one becomes the default. */
    public static String addAddress(String consignee, String phone) {
        return call(listener -> UserManager.addAddress(consignee, "1号", "上海市徐汇区1号", 31, 310104, 3101, phone, "N",
                new PostSubscriber<String>().getSubscriber(listener)));
    }

    /** Submits the whole cart to the default address as the confirm page does, paying by WeChat; returns the order id. */
    public static String placeOrder() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        OrderPaymentRequest request = new OrderPaymentRequest("", memberId, "", "2", "false", "0", "", "0", "2", "", "", "", "", "",
                "", "", "", "", "0", "0", null);
        OrderPaymentResponse answer = call(listener -> UserManager.submitOrderPayment(request,
                new PostSubscriber<OrderPaymentResponse>().getSubscriber(listener)));
        return answer.getCombineOrderId();
    }

    /** The order info that SureOrderActivity receives, for the cart lines and platform coupon given. */
    public static PayOrderInfoResponse payOrderInfo(String couponId, String shopCardIds) {
        return call(listener -> UserManager.gerPayOrderInfo(couponId, shopCardIds, "", "", "", "", "",
                new PostSubscriber<PayOrderInfoResponse>().getSubscriber(listener)));
    }
}
