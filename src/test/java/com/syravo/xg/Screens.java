package com.syravo.xg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.syravo.backend.BackendServer;
import com.syravo.xg.activities.FlashActivity_;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.MineIntegralActivity_;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.adapters.HomePageAdapter;
import com.syravo.xg.fragments.NewHomeFragment;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.widget.dialog.MyAlertFlashDialog;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: each test of a class that extends it runs against a fresh backend stand-in with the first member
 * signed in; the static methods open screens as the app's own links do, and read and tap what they show.
 */
public abstract class Screens {

    protected BackendServer server;

    @Before
    public void startSignedIn() throws Exception {
        freshEventBus();
        freshAsyncTasks();
        server = BackendServer.start();
        OrderSession.login("13800000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Gives AsyncTask a serial executor and a result handler of the test's own. A countdown page that an earlier test left
     * open starts a one-second task from each result; on the JVM-wide ones those would hold up this test's tasks and
     * their results would reach it. On a phone they end with the process.
     */
    public static void freshAsyncTasks() throws ReflectiveOperationException {
        Field handler = AsyncTask.class.getDeclaredField("sHandler");
        handler.setAccessible(true);
        Handler oldResults = (Handler) handler.get(null);
        if (oldResults != null) {
            Field callback = Handler.class.getDeclaredField("mCallback");
            callback.setAccessible(true);
            callback.set(oldResults, (Handler.Callback) message -> true);
            handler.set(null, null);
        }
        Constructor<?> serial = Class.forName("android.os.AsyncTask$SerialExecutor").getDeclaredConstructor();
        serial.setAccessible(true);
        AsyncTask.setDefaultExecutor((Executor) serial.newInstance());
    }

    /**
     * Drops EventBus's default bus, which outlives a test in the sandbox together with every screen that earlier
     * tests left registered on it: each of those would answer a sign-in or a refresh again, and slow the later tests.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The app started from its launcher, which keeps the system config (the chat's socket address among it), up to the
     * main screen that the launcher goes on to: taken here, so that a later tap doesn't find it started.
     */
    public static void launch() {
        FlashActivity_ flash = Robolectric.buildActivity(FlashActivity_.class).setup().get();
        settle(() -> ShadowDialog.getLatestDialog() instanceof MyAlertFlashDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.relaSure).performClick();
        started(flash);
    }

    /** The screen that a banner link of the given module and type opens, from the points page as host. */
    public static Activity openLink(int moduleType, String typeId) {
        MineIntegralActivity_ host = Robolectric.buildActivity(MineIntegralActivity_.class).setup().get();
        new IntentMethod().intentResourceBannerMethod(host, moduleType, typeId);
        return openStarted(host);
    }

    /** MainActivity as the splash opens it, once its home tab shows the backend's banners and navigation images. */
    public static MainActivity_ home() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        settle(() -> homeList(main) != null && homeRow(main, HomePageAdapter.ITEM_NAVIGATION) >= 0
                && ((HomePageAdapter) homeList(main).getAdapter()).getBundleList() != null);
        return main;
    }

    private static RecyclerView homeList(MainActivity_ main) {
        Fragment home = find(main.getSupportFragmentManager(), NewHomeFragment.class);
        return home == null ? null : home.getView().findViewById(R.id.mAutoLoadRecycler);
    }

    /** The position of the home list's first row of viewType, or -1. */
    private static int homeRow(MainActivity_ main, int viewType) {
        RecyclerView.Adapter<?> adapter = homeList(main).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == viewType) {
                return i;
            }
        }
        return -1;
    }

    /** Swipes the home tab's banner to the one that links to (linkType, linkValue) and taps it. */
    public static void tapHomeBanner(MainActivity_ main, int linkType, String linkValue) {
        RecyclerView list = homeList(main);
        list.scrollToPosition(0);
        Banner[] banner = new Banner[1];
        // The home tab may bind its banner again (back to its first picture) while the swipe settles: swipe again then.
        settle(() -> {
            banner[0] = first(list, Banner.class);
            if (banner[0] == null) {
                return false;
            }
            List<BundlePictureResponse> banners = ((HomePageAdapter) list.getAdapter()).getBundleList().getMlistBundle();
            int index = 0;
            while (banners.get(index).getLinkType() != linkType || !banners.get(index).getLinkValue().equals(linkValue)) {
                index++;
            }
            ((ViewPager) banner[0].getChildAt(0)).setCurrentItem(index + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            return first(list, Banner.class) == banner[0] && banner[0].getCurrentPosition() == index + 1;
        });
        banner[0].getCurturnView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the home tab to its navigation images and taps the one at position (one of each of its three lists in turn). */
    public static void tapHomeNavigation(MainActivity_ main, int position) {
        RecyclerView list = homeList(main);
        list.scrollToPosition(homeRow(main, HomePageAdapter.ITEM_NAVIGATION));
        RecyclerView[] images = new RecyclerView[1];
        settle(() -> (images[0] = list.findViewById(R.id.rv_home_navigation)) != null);
        images[0].scrollToPosition(position);
        settle(() -> images[0].findViewHolderForAdapterPosition(position) != null);
        images[0].findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the list down, a row at a time, until a view with id shows in it; that view. It scrolls only while the list
     * has room to lay out rows, and starts again from the top after the last row: a page that drew its list no rows high
     * while its rows arrived would otherwise have been scrolled past the view for good.
     */
    public static <T extends View> T scrollTo(RecyclerView list, int id) {
        Object[] found = new Object[1];
        int[] row = {0};
        settle(() -> {
            found[0] = list.findViewById(id);
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (found[0] == null && rows > 0 && list.getHeight() > 0) {
                list.scrollToPosition(row[0]++ % rows);
            }
            return found[0] != null;
        });
        @SuppressWarnings("unchecked") T view = (T) found[0];
        return view;
    }

    /** Whether top shows wholly above below, as the screen lays them out. */
    public static boolean above(View top, View below) {
        int[] a = new int[2], b = new int[2];
        top.getLocationInWindow(a);
        below.getLocationInWindow(b);
        return top.isShown() && a[1] + top.getHeight() <= b[1];
    }

    /** Whether view shows on its screen below the screen's title bar, its whole width and most of its height, as a user sees it. */
    public static boolean shown(View view) {
        Rect bar = new Rect();
        Rect shown = new Rect();
        view.getRootView().findViewById(R.id.mNavbar).getGlobalVisibleRect(bar);
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() > view.getHeight() / 2 && shown.top >= bar.bottom;
    }

    /** Taps view as a user can: only where it shows, once the screen has laid it out. */
    public static void tapShown(View view) {
        settle(() -> shown(view));
        tap(view);
    }

    /** The intent of the screen that from starts next, once it has. */
    public static Intent started(Activity from) {
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that the home banner linking to (linkType, linkValue) opens, tapped on the home tab. */
    public static Activity openHomeBanner(int linkType, String linkValue) {
        MainActivity_ main = home();
        tapHomeBanner(main, linkType, linkValue);
        Intent next = started(main);
        return Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
    }

    /** The first view of type under view, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen that from started last, built from the intent that started it. */
    public static Activity openStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
    }

    /** The shown fragment of type, among the activity's fragments and their children, once there is one. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        OrderSession.waitFor(() -> (found[0] = find(((FragmentActivity) activity).getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment each : manager.getFragments()) {
            if (type.isInstance(each) && each.getView() != null) {
                return each;
            }
            Fragment child = each.isAdded() ? find(each.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The rows of the first list under view that has any, each as its adapter binds it. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(View view) {
        List<View> rows = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                rows.add(row.itemView);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && rows.isEmpty(); i++) {
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }

    /** How many rows the adapter of list (a RecyclerView or an AutoLoadMoreRecyclerView) holds; none without one. */
    public static int rowCount(View list) {
        RecyclerView recycler = list instanceof AutoLoadMoreRecyclerView ? ((AutoLoadMoreRecyclerView) list).getRecycleView() : (RecyclerView) list;
        return recycler == null || recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    /** The texts of the rows of each list under view, as their adapters bind them, one list of texts a list. */
    public static List<List<String>> lists(View view) {
        List<List<String>> lists = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            List<String> texts = new ArrayList<>();
            for (View row : rows(view)) {
                texts.addAll(ScreenTexts.of(row));
            }
            lists.add(texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return lists;
    }

    /** Adds the texts of every row of the lists under view, as their adapters bind them. */
    public static void addRows(View view, List<String> texts) {
        for (List<String> rows : lists(view)) {
            texts.addAll(rows);
        }
    }

    /** The texts on screen, and those of every row of its lists as their adapters bind them. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>(ScreenTexts.of(view));
        addRows(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until done, letting the frames that lay out the arrived rows run. */
    public static void settle(BooleanSupplier done) {
        settle(done, () -> "timed out");
    }

    public static void settle(BooleanSupplier done, Supplier<String> failure) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
        assertTrue(failure.get(), done.getAsBoolean());
    }

    /** Waits for the text on screen or in a row of its lists. */
    public static void waitForText(Activity activity, String text) {
        settle(() -> texts(activity).contains(text), () -> text + " not in " + texts(activity));
    }

    /** Taps view, or the nearest view that holds it and takes taps. */
    public static void tap(View view) {
        taker(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** view, or the nearest view that holds it and takes taps; null while it stands in no such view (a row rebound). */
    private static View taker(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps the shown tab whose title is title. */
    public static void tapTab(View view, String title) {
        if (view instanceof TabLayout && view.isShown()) {
            for (int i = 0; i < ((TabLayout) view).getTabCount(); i++) {
                TabLayout.Tab tab = ((TabLayout) view).getTabAt(i);
                if (tab.view.isShown() && OrderSession.withText(tab.view, title) != null) {
                    tab.view.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapTab(((ViewGroup) view).getChildAt(i), title);
        }
    }

    /** Taps the text under view, or the row that holds it. */
    public static void click(View view, String text) {
        settle(() -> OrderSession.withText(view, text) != null && taker(OrderSession.withText(view, text)) != null,
                () -> text + " takes no tap in " + texts(view));
        tap(OrderSession.withText(view, text));
    }

    /** Drags the list of refresh up past its footer and lets go, as a user asks for the next page at the list's end. */
    public static void pullUp(View refresh) {
        pull(refresh, 0.8f, -0.07f);
    }

    /** Drags the list of refresh down past its header and lets go, as a user asks for what lies above. */
    public static void pullDown(View refresh) {
        pull(refresh, 0.2f, 0.07f);
    }

    private static void pull(View refresh, float from, float by) {
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * from;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y + step * refresh.getHeight() * by, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + refresh.getHeight() * by * 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
