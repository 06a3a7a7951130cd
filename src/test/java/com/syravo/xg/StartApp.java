package com.syravo.xg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.syravo.backend.BackendServer;
import com.syravo.xg.activities.FastAndPwdLoginActivity_;
import com.syravo.xg.activities.FlashActivity_;
import com.syravo.xg.activities.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner of the README: with the backend stand-in on 127.0.0.1, a member signs in, then
 * FlashActivity starts, the privacy policy is accepted, MainActivity opens and each of its five
 * tabs is shown, printed (its visible texts) and drawn into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs queued main-looper work at least once, then repeats until done is true or millis have
     * passed. A timeout does not fail here, so a later step fails instead; passing () -> false
     * simply waits the whole time.
     */
    private static void idle(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Prints the texts of shown and draws the window that holds it. */
    private static void show(String name, View shown) throws Exception {
        // Lets pending layout and drawing work run before the view is read.
        idle(3000, () -> false);
        View view = shown.getRootView();
        System.out.println("== " + name + ": " + ScreenTexts.of(shown));
        // A view that was never laid out has zero width or height, and createBitmap rejects zero
        // sizes, so at least 1×1 is used.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            FastAndPwdLoginActivity_ login = Robolectric.buildActivity(FastAndPwdLoginActivity_.class).setup().get();
            login.findViewById(R.id.trPwdLogin).performClick();
            ((EditText) login.findViewById(R.id.edtPhone)).setText("13800000001");
            ((EditText) login.findViewById(R.id.edtPassword)).setText("123456");
            show("login", login.getWindow().getDecorView());
            login.findViewById(R.id.tvLoigin).performClick();
            // The login page finishing is the sign that the sign-in went through. If it never
            // finishes, the wait ends after ten seconds and the next steps run anyway.
            idle(10000, login::isFinishing);

            FlashActivity_ flash = Robolectric.buildActivity(FlashActivity_.class).setup().get();
            // The dialog appears only after the splash's own start work, so relaSure is tapped
            // only once a dialog exists.
            idle(10000, () -> ShadowDialog.getLatestDialog() != null);
            show("privacy", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
            show("flash", flash.getWindow().getDecorView());
            // MainActivity is started through the looper. Its intent is taken so that the main
            // screen is built with the extras the splash gave it.
            idle(10000, () -> shadowOf(flash).peekNextStartedActivity() != null);
            Intent next = shadowOf(flash).getNextStartedActivity();

            MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();
            TabLayout tabs = main.findViewById(R.id.mTab);
            String[] names = {"home", "mall", "self-run", "cart", "mine"};
            for (int i = 0; i < names.length; i++) {
                tabs.getTabAt(i).select();
                idle(3000, () -> false);
                // FragmentPagerAdapter tags each page fragment as android:switcher:<pager
                // id>:<position>, so tab i's fragment is found by this tag once the pager has
                // created it during the wait above.
                String tag = "android:switcher:" + R.id.mPager + ":" + i;
                show("tab-" + i + "-" + names[i], main.getSupportFragmentManager().findFragmentByTag(tag).getView());
            }
        } finally {
            // Stopping the backend in finally frees it for the next test even after a failure.
            server.stop();
        }
    }
}
