/*
 * Follows member "2" from their page, then opens the follows-and-fans screen with type "2" and the
 * nickname passed as extras. It checks that the screen starts on the second tab, shows that
 * nickname as its title, and lists the follower. The fans list sits inside a pager that builds its
 * page only during layout, so each poll lays out the whole window before searching for the
 * follower's name.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A member's follows and fans: a member who followed them from their page is listed among the fans. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndFanActivityTest extends Screens {

    @Test
    public void aFollowerIsListedAmongTheMembersFans() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("releaseMemberId", "2");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, home).setup().get();
        TextView follow = page.findViewById(R.id.tvHeader);
        // The header's follow control becomes visible only after the page's data loads, so it is
        // clicked only then.
        OrderSession.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        // Waiting for the followed label makes sure the follow was stored before the fans screen
        // asks for its list.
        OrderSession.waitFor(() -> "已关注".contentEquals(follow.getText()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeAndFanActivity.class)
                .putExtra("releaseMemberId", "2").putExtra("nick", "阿购").putExtra("type", "2");
        NoticeAndFanActivity fans = Robolectric.buildActivity(NoticeAndFanActivity.class, intent).setup().get();
        View screen = fans.getWindow().getDecorView();
        // With type "2" the tab layout starts at position 1, the second tab.
        assertEquals(1, ((HomeTaobaokeSlidingTabLayout) fans.findViewById(R.id.mTabLayout)).getSelectedTabPosition());
        OrderSession.waitFor(() -> {
            PublishDynamicActivityTest.layOut(screen);
            return OrderSession.withText(screen, "小星") != null;
        });
        assertEquals("阿购", ((NavBar2) fans.findViewById(R.id.mNavbar)).getmTitleTextView().getText().toString());
        // The title bar must lie above the pager in the window.
        assertTrue(above(fans.findViewById(R.id.mNavbar), fans.findViewById(R.id.view_pager)));
    }
}
