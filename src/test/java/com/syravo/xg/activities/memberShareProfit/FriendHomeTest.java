/*
 * Checks that a member followed from their personal page then appears in member 1's follows list.
 * Opening their entry there must show their name and a shop dynamic they forwarded, which can then
 * be liked. The follow is confirmed by the page header before the follows list is opened. The
 * friend's screen is whichever activity the list's tap starts.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.living.findDynamic.NoticeAndFanActivity;
import com.syravo.xg.activities.living.findDynamic.PersonalHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A followed member's page, from the member's follows: their header and the shop dynamics they forwarded, liked there. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomeTest extends Screens {

    /** The row of the forwarded dynamic. */
    private static View row(View screen) {
        // Climbs from the view showing the dynamic's text to the nearest ancestor that holds the
        // like button, so the text must lie inside such a row.
        View row = OrderSession.withText(screen, "夏季新款T恤上架，纯棉透气");
        while (row.findViewById(R.id.ll_like) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aFollowedMembersForwardsShowOnTheirPageAndAreLiked() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("releaseMemberId", "2");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, home).setup().get();
        TextView follow = page.findViewById(R.id.tvHeader);
        // The header is tapped only once it is shown, and the follow counts as done when its text
        // turns to 已关注.
        settle(() -> follow.getVisibility() == View.VISIBLE);
        tap(follow);
        settle(() -> "已关注".contentEquals(follow.getText()));

        // The extras select member 1 and list type 1, and the test expects the member followed
        // above to be listed there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeAndFanActivity.class)
                .putExtra("releaseMemberId", "1").putExtra("type", "1");
        NoticeAndFanActivity follows = Robolectric.buildActivity(NoticeAndFanActivity.class, intent).setup().get();
        View list = follows.getWindow().getDecorView();
        settle(() -> OrderSession.withText(list, "阿购") != null);
        click(list, "阿购");
        Activity friend = openStarted(follows);
        View screen = friend.getWindow().getDecorView();
        settle(() -> OrderSession.withText(screen, "夏季新款T恤上架，纯棉透气") != null, () -> texts(screen).toString());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("阿购", "转发自星购服饰旗舰店")));

        tap(row(screen).findViewById(R.id.ll_like));
        // The row is looked up again on each poll instead of reusing the view that was tapped, so
        // the count is read from whichever view shows the text now.
        settle(() -> "1".contentEquals(((TextView) row(screen).findViewById(R.id.tv_like_num)).getText()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }
}
