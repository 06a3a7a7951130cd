/*
 * Checks that the integral mall adapter picks each row's view type from the kind of item at that
 * position: plain integers for the top rows, a product model, and the empty-page and no-more
 * markers.
 */
package com.syravo.xg.adapters;

import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.IntegralMallModel;
import com.syravo.xg.models.NomoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IntegralMallAdapterTest {

    @Test
    public void rowTypeFollowsTheItemThePageAdds() {
        IntegralMallAdapter adapter = new IntegralMallAdapter(false, "服饰", null, null);
        IntegralMallModel product = new IntegralMallModel("p1", 10, 8, "", 1, "", 3, "coat", "12");
        // The integers 0 and 1 stand for the top ad and top text rows, as the asserts below show;
        // no RecyclerView is attached, so nothing else watches the list.
        adapter.addAllNotUpdate(Arrays.asList(0, 1, product, new EmptyPage(), new NomoreData()));

        assertEquals(IntegralMallAdapter.TYPE_TOP_AD, adapter.getItemViewType(0));
        assertEquals(IntegralMallAdapter.TYPE_TOP_TEXT, adapter.getItemViewType(1));
        assertEquals(IntegralMallAdapter.TYPE_PRODUCT, adapter.getItemViewType(2));
        assertEquals(IntegralMallAdapter.TYPE_EMPTY, adapter.getItemViewType(3));
        assertEquals(IntegralMallAdapter.TYPE_NO_MORE, adapter.getItemViewType(4));
    }
}
