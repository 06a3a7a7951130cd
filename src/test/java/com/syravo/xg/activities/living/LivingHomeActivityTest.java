/*
 * Opens the live home through LiveRoom, waits for its list to hold two rooms, and lays the list
 * out so that its rows are bound. It then reads each row's texts in order. A tap on the first row
 * must start LivingPlayerActivity with the room id "live1" in the "liveSceneId" extra. That intent
 * is read from the next started activity rather than launched.
 */
package com.syravo.xg.activities.living;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The live home, from the home tab's live link: each room with its title, anchor and state, opening its room. */
@RunWith(RobolectricTestRunner.class)
public class LivingHomeActivityTest extends Screens {

    @Test
    public void theRoomsShowTheirTitleAnchorAndStateAndATapOpensTheRoom() {
        Activity home = LiveRoom.openLiveHome();
        assertEquals(LivingHomeActivity.class, home.getClass());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // settle polls until the adapter reports two rows, because the rooms load asynchronously
        // and reading the rows earlier would find none.
        settle(() -> rowCount(list) == 2);
        // A RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> first = ScreenTexts.of(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Arrays.asList("直播中", "星购直播间", "小星"), first);
        assertEquals(Arrays.asList("预告", "新品预告", "小星"), ScreenTexts.of(list.findViewHolderForAdapterPosition(1).itemView));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LivingPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("live1", next.getStringExtra("liveSceneId"));
    }
}
