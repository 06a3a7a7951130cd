package com.syravo.xg.activities.living;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.MineEntries;
import com.syravo.xg.activities.OrderDetailActivityTest;
import com.syravo.xg.activities.OrderDetailActivity_;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SureOrderActivity_;
import com.syravo.xg.activities.living.findDynamic.AddGoodsActivity;
import com.syravo.xg.activities.living.player.LivePushstreanActivity;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.activities.living.publish.LivingPublishActivity;
import com.syravo.xg.activities.living.publish.LivingPublishSureActivity;
import com.syravo.xg.adapters.ComFragmentAdapter;
import com.syravo.xg.fragments.living.LiveAnchorInfoFragment;
import com.syravo.xg.fragments.living.LiveCarouselBarFragment;
import com.syravo.xg.fragments.living.LivePushDatashowFragment;
import com.syravo.xg.fragments.living.LiveSceneProductInfoListManagerFragment;
import com.syravo.xg.fragments.living.LiveSceneShopSmallCardFragment;
import com.syravo.xg.network.models.requests.living.LivingAddSceneRequest;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.LiveRoom;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seed anchor's lives: from the mine tab's 直播 row, publishing one with goods, going live and ending it; from the live home's
 * open-live marker, publishing one, going live and commenting to the members in the room; adding goods from the push screen; the
 * orders that members place in a live's room, which the anchor counts and settles.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveManagementTest extends Screens {

    @Before
    public void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static LivingManagerActivity manager() {
        return (LivingManagerActivity) MineEntries.tap("直播");
    }

    /** The rows of the live home (which the home tab's live image opens, as LivingHomeActivityTest shows), as the texts they show. */
    private static List<String> liveHome() {
        // Waited for without moving the clock on: the push screen's once-a-second data rows would otherwise run many
        // times within a real millisecond, which a phone never does.
        Activity home = Robolectric.buildActivity(LivingHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        OrderSession.waitFor(() -> rowCount(list) > 0);
        return texts(list);
    }

    /** The row of a list under root that shows text. */
    static View rowOf(View root, String text) {
        View view = OrderSession.withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLiveIsPublishedWithTheGoodsPickedAndListedAsAnnounced() throws Exception {
        LivingManagerActivity manager = manager();
        settle(() -> rowCount(manager.findViewById(R.id.recyclerView)) == 2);
        // Back on the list, the refresh that it shows a loading dialog for closes that dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(manager);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(manager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        OrderSession.waitFor(() -> !manager.progressViewIsShowing());
        tap(manager.findViewById(R.id.tvPushLive));
        LivingPublishActivity publish = (LivingPublishActivity) openStarted(manager);
        // Each field shows what it takes.
        List<String> hints = new ArrayList<>();
        for (int id : new int[]{R.id.et_live_name, R.id.et_live_introduct, R.id.et_live_shop_name}) {
            EditText field = publish.findViewById(id);
            assertTrue(field.isShown() && field.getWidth() > 0);
            hints.add(String.valueOf(field.getHint()));
        }
        assertEquals(Arrays.asList("请输入直播间的名称", "请填写直播简介", "合作店铺入驻码（选填）"), hints);
        // Each field shows its label, in the order the form is read, and the 创建直播 button stands whole on the screen below them.
        View form = publish.getWindow().getDecorView(), create = publish.findViewById(R.id.tv_creat_live);
        View last = publish.findViewById(R.id.mTitleBar);
        for (String label : Arrays.asList("直播名称", "开播时间", "直播封面", "直播简介", "合作店铺", "选择商品")) {
            assertTrue(label, above(last, last = OrderSession.withText(form, label)));
        }
        Rect shown = new Rect();
        assertTrue(above(OrderSession.withText(form, "直播封面"), create) && create.getGlobalVisibleRect(shown) && shown.height() == create.getHeight());

        ((EditText) publish.findViewById(R.id.et_live_name)).setText("周末面霜专场");
        ((EditText) publish.findViewById(R.id.et_live_introduct)).setText("保湿好物");
        tap(publish.findViewById(R.id.tv_creat_live));
        assertEquals("请选择直播封面", ShadowToast.getTextOfLatestToast());
        assertShows(publish.findViewById(R.id.iv_live_cover));
        tap(publish.findViewById(R.id.iv_live_cover));
        Gallery.pick(publish, "cover");
        settle(() -> publish.findViewById(R.id.iv_live_cover_close).getVisibility() == View.VISIBLE);

        click(publish.findViewById(R.id.tv_live_select_product), "选择商品");
        Activity goods = openStarted(publish);
        assertEquals(AddGoodsActivity.class, goods.getClass());
        settle(() -> OrderSession.withText(goods.getWindow().getDecorView(), "保湿面霜") != null);
        View row = rowOf(goods.getWindow().getDecorView(), "保湿面霜");
        assertTrue(ScreenTexts.of(row).contains("预估佣金 ¥15.00"));
        click(row, "添加");
        settle(() -> texts(publish.findViewById(R.id.recyclerview)).contains("保湿面霜"));
        // A second pick, from the whole site's goods: the form shows both, each whole once the form is scrolled to it.
        click(publish.findViewById(R.id.tv_live_select_product), "选择商品");
        View more = openStarted(publish).getWindow().getDecorView();
        settle(() -> texts(more).contains("全站"));
        tapTab(more, "全站");
        settle(() -> OrderSession.withText(more, "坚果礼盒") != null);
        click(rowOf(more, "坚果礼盒"), "添加");
        for (String name : Arrays.asList("保湿面霜", "坚果礼盒")) {
            settle(() -> OrderSession.withText(publish.findViewById(R.id.recyclerview), name) != null);
            View chosen = rowOf(publish.findViewById(R.id.recyclerview), name);
            chosen.requestRectangleOnScreen(new Rect(0, 0, chosen.getWidth(), chosen.getHeight()), true);
            assertTrue(name, chosen.getGlobalVisibleRect(shown) && shown.height() == chosen.getHeight());
        }

        click(publish.findViewById(R.id.tv_creat_live), "创建直播");
        settle(publish::isFinishing);
        Intent pushing = shadowOf(publish).getNextStartedActivity();
        assertEquals(LivePushstreanActivity.class.getName(), pushing.getComponent().getClassName());

        List<String> home = liveHome();
        int at = home.indexOf("周末面霜专场");
        assertEquals(Arrays.asList("预告", "周末面霜专场", "小星"), home.subList(at - 1, at + 2));
        LivingManagerActivity again = manager();
        settle(() -> texts(again.findViewById(R.id.recyclerView)).contains("周末面霜专场"));
    }

    /** The goods picked on a live's confirm page, less one swiped away there, are published with it: its push screen counts them. */
    @Test
    public void theGoodsPickedOnTheConfirmPageGoWithTheLive() {
        LivingAddSceneRequest live = new LivingAddSceneRequest("周末面霜专场", "", "", "", "", server.baseUrl() + "/pictures/cover.jpg",
                "保湿好物", "0", "", "", new String[0]);
        Activity sure = Robolectric.buildActivity(LivingPublishSureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivingPublishSureActivity.class).putExtra("LivingAddSceneRequest", live)).setup().get();
        click(sure.findViewById(R.id.tv_live_select_product), "选择商品");
        View goods = openStarted(sure).getWindow().getDecorView();
        settle(() -> OrderSession.withText(goods, "保湿面霜") != null);
        click(rowOf(goods, "保湿面霜"), "添加");
        click(rowOf(goods, "纯棉短袖T恤"), "添加");
        RecyclerView picked = sure.findViewById(R.id.recyclerview);
        settle(() -> texts(picked).containsAll(Arrays.asList("保湿面霜", "纯棉短袖T恤")));
        // The T-shirt's row is swiped left, and its 删除 tapped.
        SwipeMenuLayout shirt = (SwipeMenuLayout) rowOf(picked, "纯棉短袖T恤");
        long now = SystemClock.uptimeMillis();
        float x = picked.getWidth() * 0.9f, y = shirt.getTop() + shirt.getHeight() / 2f;
        picked.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            picked.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x - step * picked.getWidth() * 0.06f, y, 0));
        }
        picked.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x - picked.getWidth() * 0.6f, y, 0));
        settle(shirt::isMenuOpen);
        click(shirt, "删除");
        settle(() -> !texts(picked).contains("纯棉短袖T恤"));
        click(sure.findViewById(R.id.tv_next), "下一步");
        pushScreen(sure, "1");
    }

    /** The push screen of the announced 新品预告, from its row in the anchor's live management. */
    private static ActivityController<LivePushstreanActivity> pushScreen() {
        return pushScreen(tapManaged("新品预告", "直播背景"), "1");
    }

    /** The anchor's live management, once entry on the row of the live name is tapped. */
    private static LivingManagerActivity tapManaged(String name, String entry) {
        LivingManagerActivity manager = manager();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        settle(() -> texts(list).contains(name));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(rowOf(list, name), entry);
        return manager;
    }

    /** The push screen that from started, once its preview shows productCount goods. */
    private static ActivityController<LivePushstreanActivity> pushScreen(Activity from, String productCount) {
        LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        ActivityController<LivePushstreanActivity> controller = Robolectric.buildActivity(LivePushstreanActivity.class, started(from)).setup();
        LivePushstreanActivity push = controller.get();
        OrderSession.waitFor(() -> push.findViewById(R.id.iv_play) != null && !push.getRtmpUrl().isEmpty());
        assertEquals(productCount, text(push, R.id.tv_product_count));
        return controller;
    }

    /** The push screen of controller gone live from this phone (本机开播). */
    private static ActivityController<LivePushstreanActivity> goLive(ActivityController<LivePushstreanActivity> controller) {
        LivePushstreanActivity push = controller.get();
        tap(push.findViewById(R.id.iv_play));
        Dialog style = ShadowDialog.getLatestDialog();
        style.findViewById(R.id.rb_self).performClick();
        tap(style.findViewById(R.id.tv_submit));
        OrderSession.waitFor(push::isPublishing);
        return controller;
    }

    /** The room of the live home's row that shows name, as a tap on the row opens it. */
    private static LivingPlayerActivity room(String name) {
        Activity home = LiveRoom.openLiveHome();
        RecyclerView rooms = home.findViewById(R.id.recyclerView);
        settle(() -> texts(rooms).contains(name));
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        click(rowOf(rooms, name), name);
        return (LivingPlayerActivity) openStarted(home);
    }

    /** Shows with a picture, where the anchor can see and tap it. */
    private static void assertShows(ImageView control) {
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getDrawable() != null);
    }

    @Test
    public void theAnchorsCommentFromThePushScreenReachesTheMembersInTheRoom() throws Exception {
        // The anchor starts a live from the live home's open-live marker, which shows over the rooms.
        Activity home = LiveRoom.openLiveHome();
        View openLive = home.findViewById(R.id.iv_open_live);
        settle(() -> rowCount(home.findViewById(R.id.recyclerView)) > 0);
        assertTrue(openLive.isShown() && openLive.getWidth() > 0 && openLive.getHeight() > 0);
        tap(openLive);
        LivingPublishActivity publish = (LivingPublishActivity) openStarted(home);
        ((EditText) publish.findViewById(R.id.et_live_name)).setText("晚间零食专场");
        ((EditText) publish.findViewById(R.id.et_live_introduct)).setText("坚果买二送一");
        tap(publish.findViewById(R.id.iv_live_cover));
        Gallery.pick(publish, "snacks");
        settle(() -> publish.findViewById(R.id.iv_live_cover_close).getVisibility() == View.VISIBLE);
        tap(publish.findViewById(R.id.tv_creat_live));
        settle(publish::isFinishing);

        LivePushstreanActivity push = goLive(pushScreen(publish, "0")).get();
        LiveRoom viewer = new LiveRoom(push.getIntent().getStringExtra("liveSceneId"), "2");
        OrderSession.waitFor(() -> push.findViewById(R.id.tv_living_saysomething) != null);
        tap(push.findViewById(R.id.tv_living_saysomething));
        ((EditText) push.findViewById(R.id.et_comment_content_input)).setText("坚果八点开抢");
        tap(push.findViewById(R.id.tv_comment_send_input));
        OrderSession.waitFor(() -> viewer.received.stream().anyMatch(message -> message.contains("小星：坚果八点开抢")));
    }

    @Test
    public void theAnnouncedLiveGoesLiveFromThisPhoneAndEnds() {
        // A member waits in the room, opened from the live home's row, before it goes live.
        OrderSession.login("13800000002");
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        room("新品预告");
        settle(() -> socket.client != null && socket.client.isOpen());

        OrderSession.login("13800000001");
        ActivityController<LivePushstreanActivity> controller = goLive(pushScreen());
        LivePushstreanActivity push = controller.get();
        List<String> live = liveHome();
        assertEquals(Arrays.asList("直播中", "新品预告", "小星"), live.subList(live.indexOf("新品预告") - 1, live.indexOf("新品预告") + 2));

        OrderSession.waitFor(() -> push.findViewById(R.id.iv_living_close) != null);
        ImageView close = push.findViewById(R.id.iv_living_close);
        assertShows(close);
        tap(close);
        OrderSession.waitFor(() -> push.findViewById(R.id.tv_finish_living).isShown());
        tap(push.findViewById(R.id.tv_finish_living));
        OrderSession.waitFor(push::isFinishing);
        controller.pause().stop().destroy();
        Activity again = LiveRoom.openLiveHome();
        RecyclerView ended = again.findViewById(R.id.recyclerView);
        settle(() -> texts(ended).contains("新品预告"));
        List<String> rows = texts(ended);
        assertEquals(Arrays.asList("已结束", "新品预告", "小星"), rows.subList(rows.indexOf("新品预告") - 1, rows.indexOf("新品预告") + 2));
        // The rooms have the page: no empty page below them takes its lower part.
        assertEquals(View.GONE, again.findViewById(R.id.mEmptyViewhold).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h470dp")
    public void theDataPanelShowsTheNetworkAndTheMembersInTheRoom() {
        OrderSession.login("13800000002");
        LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        room("新品预告");
        OrderSession.login("13800000001");
        ActivityController<LivePushstreanActivity> live = goLive(pushScreen());
        LivePushstreanActivity push = live.get();
        ViewPager pages = push.findViewById(R.id.mViewpager);
        pages.setCurrentItem(2);
        OrderSession.waitFor(() -> text(push, R.id.tv_living_peoplecount_live).equals("在线人数 1"));
        assertEquals("网络状态 差", text(push, R.id.tv_network_statu));
        assertEquals("网速 0 kB/s", text(push, R.id.tv_network_speed));
        // Drawn once the page has slid in, each figure's ink stands out from the push screen's ground beside it.
        View screen = push.getWindow().getDecorView();
        ViewGroup data = (ViewGroup) fragment(push, LivePushDatashowFragment.class).getView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        settle(() -> {
            screen.draw(new Canvas(drawn));
            return pages.getScrollX() == data.getLeft();
        });
        for (int i = 0; i < data.getChildCount(); i++) {
            TextView figure = (TextView) data.getChildAt(i);
            int[] at = new int[2];
            figure.getLocationInWindow(at);
            int ground = drawn.getPixel(at[0] + figure.getWidth() - 1, at[1] + figure.getHeight() / 2);
            assertTrue(figure.getText().toString(), Math.abs(Color.luminance(figure.getCurrentTextColor()) - Color.luminance(ground)) > 0.5f);
        }
        // Back on the screen after a pause, the live's time goes on counting.
        settle(() -> !text(push, R.id.tv_living_time).isEmpty());
        String time = text(push, R.id.tv_living_time);
        live.pause().resume();
        settle(() -> !time.equals(text(push, R.id.tv_living_time)));
    }

    /**
     * Left before its goods come, the 讲解商品 page ends quietly when they come. RxAndroid hands what a reply's callbacks
     * throw to the thread's uncaught handler, which ends the app on a phone; the test takes that handler's place.
     */
    @Test
    public void theExplainedGoodsPageLeftBeforeItsGoodsComeEndsQuietly() {
        assertLeftBeforeItsRowsComeEndsQuietly(setting(R.id.mItemMechatcard), LiveSceneShopSmallCardFragment.class);
    }

    @Test
    public void theAnchorInfoPageLeftBeforeItsRowsComeEndsQuietly() {
        assertLeftBeforeItsRowsComeEndsQuietly(setting(R.id.mItemAliverMessage), LiveAnchorInfoFragment.class);
    }

    @Test
    public void theCarouselBarPageLeftBeforeItsRowsComeEndsQuietly() {
        assertLeftBeforeItsRowsComeEndsQuietly(setting(R.id.mItemBanner), LiveCarouselBarFragment.class);
    }

    @Test
    public void theGoodsManagementPageLeftBeforeItsGoodsComeEndsQuietly() {
        assertLeftBeforeItsRowsComeEndsQuietly(push -> push.findViewById(R.id.iv_product).performClick(), LiveSceneProductInfoListManagerFragment.class);
    }

    /** Opens the settings' item on the push screen. */
    private static Consumer<LivePushstreanActivity> setting(int item) {
        return push -> {
            tap(push.findViewById(R.id.iv_setting));
            ShadowDialog.getLatestDialog().findViewById(item).performClick();
        };
    }

    /** The page that open shows on the push screen, opened and left by its back arrow before the main looper hands it its rows. */
    private static void assertLeftBeforeItsRowsComeEndsQuietly(Consumer<LivePushstreanActivity> open, Class<? extends Fragment> page) {
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            LivePushstreanActivity push = pushScreen().get();
            open.accept(push);
            push.getSupportFragmentManager().executePendingTransactions();
            Fragment shown = fragment(push, page);
            tap(shown.getView().findViewById(R.id.left_layout));
            OrderSession.waitFor(() -> !(boolean) ReflectionHelpers.getField(shown, "isLoadding"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** A member's order of 保湿面霜 placed in the room of 星购直播间, on air, and paid; its id. */
    private String orderInTheRoom() {
        OrderSession.login("13800000002");
        OrderSession.addAddress("阿购", "13800000002");
        LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        LivingPlayerActivity room = room("星购直播间");
        click(room.findViewById(R.id.liveBottom), "2");
        View goods = room.findViewById(R.id.fragment_contain);
        settle(() -> texts(goods).contains("保湿面霜"));
        click(rowOf(goods, "保湿面霜"), "保湿面霜");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下次再说");
        ProductDetailActivity_ product = (ProductDetailActivity_) openStarted(room);
        Dialog specs = OrderSession.specs(product, "立即购买");
        click(specs.findViewById(R.id.mRecyclerView), "50ml");
        OrderSession.waitFor(() -> "50ml".equals(((TextView) specs.findViewById(R.id.textView11)).getText().toString()));
        specs.findViewById(R.id.submitTxt).performClick();
        SureOrderActivity_ confirm = Robolectric.buildActivity(SureOrderActivity_.class, started(product)).setup().get();
        confirm.findViewById(R.id.textView32).performClick();
        started(confirm);
        server.shop().setOrderStatus(ReflectionHelpers.getField(confirm, "combineOrderId"), "1");
        return ReflectionHelpers.getField(confirm, "combineOrderId");
    }

    /** The view of page i of pages. */
    private static View page(ViewPager pages, int i) {
        return ((ComFragmentAdapter) pages.getAdapter()).getItem(i).getView();
    }

    /** The rows of tab (待结算 or 已结算) of 星购直播间's 结算明细, opened from the anchor's live management, once loaded. */
    private static List<String> settlement(String tab) {
        OrderSession.login("13800000001");
        Activity settlement = openStarted(tapManaged("星购直播间", "结算明细"));
        tapTab(settlement.getWindow().getDecorView(), tab);
        ViewPager pages = settlement.findViewById(R.id.mViewpager);
        View page = page(pages, pages.getCurrentItem());
        settle(() -> texts(page).contains("没有更多数据了"));
        return lists(page).get(0);
    }

    @Test
    public void theLivesOrdersAreThosePlacedInItsRoom() {
        // A member buys 保湿面霜 in the room of 星购直播间, on air, and pays: the live's only order, where its goods were
        // bought before too.
        orderInTheRoom();

        // The anchor's live view counts it when the anchor would close the live, and its settlement lists it with its commission.
        OrderSession.login("13800000001");
        LivingManagerActivity manager = tapManaged("星购直播间", "直播背景");
        LivePushstreanActivity push = Robolectric.buildActivity(LivePushstreanActivity.class, started(manager)).setup().get();
        OrderSession.waitFor(() -> push.findViewById(R.id.iv_living_close) != null);
        tap(push.findViewById(R.id.iv_living_close));
        OrderSession.waitFor(() -> push.findViewById(R.id.rl_living_close).isShown() && !text(push, R.id.tv_order_count).isEmpty());
        assertEquals("1", text(push, R.id.tv_order_count));
        click(rowOf(manager.findViewById(R.id.recyclerView), "星购直播间"), "结算明细");
        Activity settlement = openStarted(manager);
        settle(() -> lists(settlement.getWindow().getDecorView()).stream().anyMatch(rows -> !rows.isEmpty()));
        List<String> rows = lists(settlement.getWindow().getDecorView()).stream().filter(texts -> !texts.isEmpty()).findFirst().get();
        assertEquals(Arrays.asList("保湿面霜", "+15.00"), rows.subList(0, 2));
        assertEquals(3, rows.size());
    }

    @Test
    public void aLivesOrderIsToSettleUntilReceivedThenSettled() {
        String orderId = orderInTheRoom();
        assertEquals("保湿面霜", settlement("待结算").get(0));
        assertEquals(List.of(), settlement("已结算"));
        // The shop ships it, out of the app; the member confirms receipt on the order's detail.
        server.shop().setOrderStatus(orderId, "2");
        OrderSession.login("13800000002");
        OrderDetailActivity_ detail = OrderDetailActivityTest.open("2", orderId);
        click(detail.findViewById(R.id.txtSureGetgoods), "确认收货");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relaSure));
        OrderSession.waitFor(() -> ShadowToast.showedToast("您已成功确认收货，前往评价可参与抽奖活动哦~"));
        assertEquals(List.of(), settlement("待结算"));
        assertEquals("保湿面霜", settlement("已结算").get(0));
    }

    @Test
    public void goodsAddedOnThePushScreenAreItsGoodsAndTheRoomsBag() {
        // A member waits in the room, opened from the live home's row on another phone, before the anchor adds goods.
        OrderSession.login("13800000002");
        LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        View bag = room("新品预告").findViewById(R.id.liveBottom);
        settle(() -> !ScreenTexts.of(bag).isEmpty() && ScreenTexts.of(bag).get(0).equals("1"), () -> "bag: " + ScreenTexts.of(bag));
        OrderSession.login("13800000001");
        ActivityController<LivePushstreanActivity> controller = pushScreen();
        LivePushstreanActivity push = controller.get();
        ImageView settings = push.findViewById(R.id.iv_setting);
        ImageView goods = push.findViewById(R.id.iv_product);
        assertShows(settings);
        assertShows(goods);
        tap(settings);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加商品");
        View picker = push.findViewById(R.id.container);
        OrderSession.waitFor(() -> OrderSession.withText(picker, "保湿面霜") != null);
        click(rowOf(picker, "保湿面霜"), "添加");
        OrderSession.waitFor(() -> ScreenTexts.of(rowOf(picker, "保湿面霜")).contains("移除"));
        // The room hears of it: the anchor's 商品 and the member's bag count two. The push screen's data rows tick
        // once a second: waited for without moving the clock on.
        OrderSession.waitFor(() -> text(push, R.id.tv_product_count).equals("2") && ScreenTexts.of(bag).get(0).equals("2"));
        tap(picker.findViewById(R.id.iv_tab_back));

        tap(goods);
        OrderSession.waitFor(() -> texts(picker).containsAll(Arrays.asList("预售羽绒服", "保湿面霜")));
        tap(picker.findViewById(R.id.left_layout));

        // Gone live, the anchor's 商品 still counts the goods added before.
        goLive(controller);
        OrderSession.waitFor(() -> push.findViewById(R.id.tv_living_product_count) != null);
        assertEquals("2", text(push, R.id.tv_living_product_count));
    }

    @Test
    public void theGoodsPickersWholeSiteTabListsEveryShopsGoods() {
        // On the push screen of 新品预告, a live of 星购服饰旗舰店: 我的橱窗 holds the goods of the anchor's lives, 商家 the shop's,
        // 全站 every shop's, 星购美食小铺's 坚果礼盒 too, which the anchor adds.
        LivePushstreanActivity push = pushScreen().get();
        tap(push.findViewById(R.id.iv_setting));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加商品");
        View picker = push.findViewById(R.id.container);
        ViewPager pages = picker.findViewById(R.id.view_pager);
        OrderSession.waitFor(() -> texts(page(pages, 0)).contains("保湿面霜"));
        assertTrue(!texts(page(pages, 0)).contains("坚果礼盒"));
        tapTab(picker, "商家");
        OrderSession.waitFor(() -> texts(page(pages, 2)).contains("纯棉短袖T恤"));
        assertTrue(!texts(page(pages, 2)).contains("坚果礼盒"));
        tapTab(picker, "全站");
        AutoLoadMoreRecyclerView site = page(pages, 1).findViewById(R.id.mAutoLoadRecycler);
        OrderSession.waitFor(() -> texts(site).contains("坚果礼盒"));
        // Scrolled to it, the list laid out at its size as the next frame would: the push screen's data rows tick by the
        // real time between two, and moving the clock on would tick them within one real millisecond.
        RecyclerView list = site.getRecycleView();
        list.scrollToPosition(lists(list).get(0).indexOf("坚果礼盒") / 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        click(rowOf(site, "坚果礼盒"), "添加");
        OrderSession.waitFor(() -> text(push, R.id.tv_product_count).equals("2"));
    }
}
