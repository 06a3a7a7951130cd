package com.syravo.xg.activities.videoarea;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syravo.xg.R;
import com.syravo.xg.ScreenTexts;
import com.syravo.xg.Screens;
import com.syravo.xg.activities.OrderSession;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.fragments.video.VideoListFragment;
import com.syravo.xg.server.WindowShowService;
import com.syravo.xg.server.living.LiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video area from the home tab's link: each column lists its videos; a video plays with its shop and the
 * products it shows, and a product opens its page with the video going on in the floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends Screens {

    /** The list of the column that the video area shows. */
    private static View shownColumn(Activity area) {
        for (Fragment fragment : ((FragmentActivity) area).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoListFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return new View(area);
    }

    @Test
    public void aColumnsVideoShowsItsProductWhichOpensWithTheFloatingWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity area = LiveRoom.openVideoArea();
        assertEquals(VideAreaActivity_.class, area.getClass());
        View root = area.getWindow().getDecorView();
        settle(() -> texts(root).containsAll(Arrays.asList("T恤穿搭", "面霜测评", "坚果开箱")), () -> texts(root).toString());

        View tab = OrderSession.withText(root, "美妆");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        settle(() -> texts(shownColumn(area)).contains("面霜测评"));
        assertFalse(texts(shownColumn(area)).contains("坚果开箱") || texts(shownColumn(area)).contains("T恤穿搭"));
        click(shownColumn(area), "面霜测评");
        Activity play = openStarted(area);
        assertEquals("202", play.getIntent().getStringExtra("video_id"));

        View pages = play.findViewById(R.id.mRecyclerView);
        // The page first, without the clock going on: its product card shows 3 seconds after the screen opens.
        OrderSession.waitFor(() -> ScreenTexts.of(pages).contains("@星购服饰旗舰店"));
        settle(() -> ScreenTexts.of(pages).contains("保湿面霜"), () -> ScreenTexts.of(pages).toString());
        List<String> shown = ScreenTexts.of(pages);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("@星购服饰旗舰店", "干皮也能用的保湿面霜", "¥150.00")));
        // The product card has its own background over the cover, and its name and price stand apart.
        View name = OrderSession.withText(pages, "保湿面霜");
        assertTrue(pages.findViewById(R.id.rlProductReconmmend).getBackground() != null
                && OrderSession.withText(pages, "¥150.00").getLeft() > name.getRight());

        WindowShowService window = LiveRoom.bindService(RuntimeEnvironment.getApplication(), WindowShowService.class);
        pages.findViewById(cn.jzvd.R.id.start).performClick();
        click(pages, "保湿面霜");
        Intent detail = shadowOf(play).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("propValId"));
        settle(() -> window.getParentView() != null && window.getParentView().isAttachedToWindow());
    }
}
