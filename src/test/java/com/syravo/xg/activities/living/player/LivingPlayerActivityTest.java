/*
 * Opens the same live room twice under two logins and checks that what one member does appears on
 * the other's screen. Alongside this it checks the layout of the player bar, bottom bar and goods
 * panel. Positions are compared in window coordinates through bottomOf and gap, so views with
 * different parents can be compared. Comments go through the bottom bar's input and are awaited in
 * the pager's texts. The second test checks the share text, which is built from the room and the
 * server's base URL.
 */
package com.syravo.xg.activities.living.player;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Watching a live room opened from the live home: its bottom bar shows the room's goods and opens their list below the anchor's
 * bar, with the cart, closed by a tap above it, each row's price apart from its stock; the follow button apart from the online count; two members in
 * one room, each with the app's own socket, see each other's comments and likes; following the anchor; sharing the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingPlayerActivityTest extends Screens {

    private static void comment(LivingPlayerActivity room, String text) {
        // Clicking the bottom bar's placeholder opens the input, which has to happen before the
        // EditText is filled and sent.
        click(room.findViewById(R.id.liveBottom), "说点什么...");
        EditText input = room.findViewById(R.id.et_comment_content_input);
        input.setText(text);
        tap(room.findViewById(R.id.tv_comment_send_input));
    }

    private static int bottomOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The window y of the top edge plus the height, so a view at y=1800 with height 120 ends
        // at 1920.
        return at[1] + view.getHeight();
    }

    /** How far right stands right of left: the room from left's right edge to right's left edge. */
    private static int gap(View left, View right) {
        int[] l = new int[2], r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        // Positive when space lies between the views, zero when they touch, and negative when they
        // overlap. For example, left at x=100 with width 200 and right at x=320 give 20.
        return r[0] - (l[0] + left.getWidth());
    }

    private static void waitForComment(LivingPlayerActivity room, String comment) {
        View pages = room.findViewById(R.id.mViewpager);
        // The second supplier builds a failure message that lists the texts found.
        settle(() -> texts(pages).contains(comment), () -> comment + " not in " + texts(pages));
    }

    @Test
    public void twoMembersInTheRoomSeeEachOthersCommentsAndLikes() {
        OrderSession.login("13800000002");
        LivingPlayerActivity hers = LiveRoom.openRoom();
        View herBar = hers.findViewById(R.id.mPlayerBar);
        // With one member in the room, the bar shows 1 online.
        settle(() -> ScreenTexts.of(herBar).containsAll(Arrays.asList("小星", "1人在线")));
        View follow = OrderSession.withText(herBar, "关注");
        assertTrue("关注 is a button apart from the online count",
                follow.getBackground() != null && gap(OrderSession.withText(herBar, "1人在线"), follow) > 0);
        click(herBar, "关注");
        settle(() -> ScreenTexts.of(herBar).contains("已关注"));
        View herBottom = hers.findViewById(R.id.liveBottom);
        // The bottom bar's first text is the goods count, 2 here, which matches the two products
        // listed below.
        assertEquals("2", ScreenTexts.of(herBottom).get(0));
        // The bottom bar and the pager must end at the same window y, so nothing of the room lies
        // below the bar.
        assertEquals("the bottom bar ends the room", bottomOf(hers.findViewById(R.id.mViewpager)), bottomOf(herBottom));
        click(herBottom, "2");
        View goods = hers.findViewById(R.id.fragment_contain);
        settle(() -> texts(goods).containsAll(Arrays.asList("纯棉短袖T恤", "保湿面霜")), () -> "goods: " + texts(goods));
        assertTrue("price and stock stand apart", gap(OrderSession.withText(goods, "¥79.00"), OrderSession.withText(goods, "库存 30")) > 0);
        ImageView cart = hers.findViewById(R.id.iv_shappingcard);
        assertTrue("the cart shows", cart.isShown() && cart.getWidth() > 0 && cart.getDrawable() != null);
        View outside = hers.findViewById(R.id.rl_top);
        assertTrue("the goods lie below the anchor's bar", bottomOf(outside) > bottomOf(herBar));
        tap(outside);
        // A tap on the top area above the goods must close the list, leaving the container with no
        // texts.
        assertTrue(texts(goods).isEmpty());

        // A second login opens a second activity in the same room, after which the first member's
        // bar counts 2 online.
        OrderSession.login("13800000001");
        LivingPlayerActivity his = LiveRoom.openRoom();
        settle(() -> ScreenTexts.of(herBar).contains("2人在线"));

        comment(his, "想要白色M码");
        // Each comment shows the sender's nickname and a full-width colon, and the sender sees
        // their own comment too.
        waitForComment(hers, "小星：想要白色M码");
        waitForComment(his, "小星：想要白色M码");
        comment(hers, "链接在哪里");
        waitForComment(his, "阿购：链接在哪里");

        click(herBottom, "赞");
        View hisBar = his.findViewById(R.id.mPlayerBar);
        // A like sent from her bottom bar must show up as the count in his player bar.
        settle(() -> ScreenTexts.of(hisBar).contains("1赞"));
    }

    @Test
    public void theShareDialogShowsTheRoomsOwnWords() {
        OrderSession.login("13800000002");
        LivingPlayerActivity room = LiveRoom.openRoom();
        click(room.findViewById(R.id.liveBottom), "更多");
        tap(room.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // The expected text joins the anchor's nickname, the room title, and the base URL with
        // "/pages/live-" and the room id live1.
        assertEquals("小星的直播「星购直播间」正在直播，复制这段话打开App观看：" + server.baseUrl() + "/pages/live-live1",
                ScreenTexts.of(share.findViewById(R.id.tv_content)).get(0));
        View submit = share.findViewById(R.id.tv_submit);
        assertTrue(submit.isShown() && submit.getWidth() > 0);
        tap(submit);
        // Tapping submit closes the dialog.
        assertFalse(share.isShowing());
    }
}
