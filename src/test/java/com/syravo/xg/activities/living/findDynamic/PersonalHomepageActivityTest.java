/*
 * Opens member "2"'s page, waits for its two dynamics, and checks that clicking the first one
 * starts DynamicDetailActivity. It then clicks the header follow control and waits for its
 * followed label. The started intent is only inspected, not launched, so the page stays the screen
 * that the follow step acts on.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A member's page: their dynamics, each opening its detail, and following them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageActivityTest extends Screens {

    @Test
    public void theMembersDynamicsOpenAndTheMemberCanBeFollowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class);
        intent.putExtra("releaseMemberId", "2");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        OrderSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Laying the list out at 1080x1920 makes it bind its rows. Without this there is no holder
        // at position 0 to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DynamicDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        TextView follow = page.findViewById(R.id.tvHeader);
        follow.performClick();
        // The follow result arrives asynchronously, so the label is polled instead of read once.
        OrderSession.waitFor(() -> "已关注".contentEquals(follow.getText()));
    }
}
