/*
 * Tests the about page reached from the mine tab. The server address typed into its hidden field
 * is stored only on the seventh tap of the logo, not after six, and the page's catalog list binds
 * exactly one entry.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.widget.EditText;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.manager.UserSpreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** "About us" from the "mine" tab, with the hidden server choice behind the logo. */
@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest extends Screens {

    @Test
    public void theServerTypedBehindTheLogoIsKeptOnlyAfterSixTaps() {
        Intent open = MineEntries.open(R.string.app_aboutus);
        AboutusActivity_ about = Robolectric.buildActivity(AboutusActivity_.class, open).setup().get();
        ((EditText) about.findViewById(R.id.edt_ipaddress)).setText("10.0.2.2:8080");
        // Six taps must leave the stored address unchanged. The check after the seventh tap shows
        // the count at which it is saved.
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.logoImage).performClick();
        }
        assertNotEquals("10.0.2.2:8080", UserSpreManager.getInstance().getIp());
        about.findViewById(R.id.logoImage).performClick();
        assertEquals("10.0.2.2:8080", UserSpreManager.getInstance().getIp());
    }

    @Test
    public void theAboutPageListsItsOwnCatalog() {
        AboutusActivity_ about = (AboutusActivity_) MineEntries.tap("关于我们");
        // The catalog rows arrive after setup, so the wait comes before the first list's bound
        // texts are compared with the single expected entry.
        settle(() -> rowCount(about.findViewById(R.id.rule_reclcleView)) > 0);
        assertEquals(java.util.Collections.singletonList("平台资质"), lists(about.findViewById(R.id.rule_reclcleView)).get(0));
    }
}
