package com.syravo.xg.activities.living.player;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.server.living.JWebSocketClientService;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a live room opened from the live home: its bottom bar shows the room's goods and opens their list; two members in
 * one room, each with the app's own socket, see each other's comments and likes; following the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingPlayerActivityTest extends Screens {

    /**
     * The first room of the live home, as a tap on its row opens it, once its socket is open. It starts as on a phone on a quick
     * network: the screen is created and resumed, what the network answers meanwhile is handled, and only then does the first frame
     * of its window lay out its pages.
     */
    private static LivingPlayerActivity openRoom() {
        JWebSocketClientService socket = LiveRoom.bindSocketService(RuntimeEnvironment.getApplication());
        Activity home = LiveRoom.openLiveHome();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        settle(() -> rowCount(list) > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<LivingPlayerActivity> room = Robolectric.buildActivity(LivingPlayerActivity.class, started(home))
                .create().start().postCreate(null).resume();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.yield()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        room.visible();
        settle(() -> socket.client != null && socket.client.isOpen());
        return room.get();
    }

    private static void comment(LivingPlayerActivity room, String text) {
        click(room.findViewById(R.id.liveBottom), "说点什么...");
        EditText input = room.findViewById(R.id.et_comment_content_input);
        input.setText(text);
        tap(room.findViewById(R.id.tv_comment_send_input));
    }

    private static void waitForComment(LivingPlayerActivity room, String comment) {
        View pages = room.findViewById(R.id.mViewpager);
        settle(() -> texts(pages).contains(comment), () -> comment + " not in " + texts(pages));
    }

    @Test
    public void twoMembersInTheRoomSeeEachOthersCommentsAndLikes() {
        OrderSession.login("13800000002");
        LivingPlayerActivity hers = openRoom();
        View herBar = hers.findViewById(R.id.mPlayerBar);
        settle(() -> ScreenTexts.of(herBar).contains("小星"));
        click(herBar, "关注");
        settle(() -> ScreenTexts.of(herBar).contains("已关注"));
        View herBottom = hers.findViewById(R.id.liveBottom);
        assertEquals("2", ScreenTexts.of(herBottom).get(0));
        click(herBottom, "2");
        View goods = hers.findViewById(R.id.fragment_contain);
        settle(() -> texts(goods).containsAll(Arrays.asList("纯棉短袖T恤", "保湿面霜")), () -> "goods: " + texts(goods));
        hers.onBackPressed();

        OrderSession.login("13800000001");
        LivingPlayerActivity his = openRoom();
        settle(() -> ScreenTexts.of(herBar).contains("2人在线"));

        comment(his, "想要白色M码");
        waitForComment(hers, "小星：想要白色M码");
        waitForComment(his, "小星：想要白色M码");
        comment(hers, "链接在哪里");
        waitForComment(his, "阿购：链接在哪里");

        click(herBottom, "赞");
        View hisBar = his.findViewById(R.id.mPlayerBar);
        settle(() -> ScreenTexts.of(hisBar).contains("1赞"));
    }
}
