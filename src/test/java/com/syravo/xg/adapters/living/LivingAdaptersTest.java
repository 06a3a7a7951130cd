/*
 * Covers three live-streaming adapters: the channel list's view type for each item class,
 * AddGoodsAdapter's rule for which products count as added, and how the picture-picking grid keeps
 * its add slot and trailing video. Each test builds its adapter with a null first argument and
 * works on the adapter's list directly, with no RecyclerView attached.
 */
package com.syravo.xg.adapters.living;

import com.syravo.xg.models.EmptyData;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.models.PublishDynamicPictureModel;
import com.syravo.xg.models.TopItemModel;
import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LivingAdaptersTest {

    @Test
    public void aLiveChannelRowGetsTheTypeOfItsItem() {
        LiveHomeAllAdapter adapter = new LiveHomeAllAdapter();
        // The three items map, in order, to the notice, scene and empty row types.
        adapter.addAll(Arrays.asList(new TopItemModel(new ArrayList<>()), new LiveChildPageResponse.LiveSceneViewListBean(), new EmptyData()));

        assertEquals(LiveHomeAllAdapter.VIEWTYPE_NOTICE, adapter.getItemViewType(0));
        assertEquals(LiveHomeAllAdapter.VIEWTYPE_SCENE, adapter.getItemViewType(1));
        assertEquals(LiveHomeAllAdapter.VIEWTYPE_EMPTY, adapter.getItemViewType(2));
    }

    private static ProductForLiveSceneModel product(String id) {
        ProductForLiveSceneModel product = new ProductForLiveSceneModel();
        product.setProductId(id);
        return product;
    }

    @Test
    public void aProductIsAddedByItsWholeIdOrByItsFlagForARunningScene() {
        // With "2" as the third argument the whole id is matched against the comma-wrapped list
        // ",12,", so "12" counts as added but "1" does not, even though the list contains the
        // digit 1.
        AddGoodsAdapter publishing = new AddGoodsAdapter(null, "1", "2", ",12,");
        assertTrue(publishing.isAdded(product("12")));
        assertFalse(publishing.isAdded(product("1")));

        ProductForLiveSceneModel flagged = product("5");
        flagged.setAdded(true);
        // With "3" in that place the list no longer counts and only the product's own added flag
        // does: the flagged "5" is added and the unflagged "12" is not.
        AddGoodsAdapter running = new AddGoodsAdapter(null, "1", "3", ",12,");
        assertTrue(running.isAdded(flagged));
        assertFalse(running.isAdded(product("12")));
    }

    private static PublishDynamicPictureModel.Picture picture(int status) {
        PublishDynamicPictureModel.Picture picture = new PublishDynamicPictureModel.Picture();
        picture.setStatus(status);
        return picture;
    }

    @Test
    public void theAddSlotGoesWhenFivePicturesAreChosenAndComesBackBeforeTheVideo() {
        PublishDynamicPictureAdapter adapter = new PublishDynamicPictureAdapter(null);
        // Starts with one picture of status 0, the add slot, followed by the video.
        adapter.addAll(Arrays.asList(picture(0), new PublishDynamicPictureModel.Video()));
        List<PublishDynamicPictureModel.Picture> photos = new ArrayList<>();
        // The size of 6 asserted below, five pictures and the video with no add slot, holds only
        // if MAX_PICTURES is five.
        for (int i = 0; i < PublishDynamicPictureAdapter.MAX_PICTURES; i++) {
            photos.add(picture(3));
        }

        adapter.setPictureData(photos);
        // A full set leaves no room for the add slot, so the video moves to index 5.
        assertEquals(6, adapter.size());
        assertTrue(adapter.get(5) instanceof PublishDynamicPictureModel.Video);

        // Deleting a picture frees a place, so a status-0 add slot comes back at index 4, still
        // ahead of the video at 5, and the size stays six.
        adapter.deletePicture(1);
        assertEquals(6, adapter.size());
        assertEquals(0, ((PublishDynamicPictureModel.Picture) adapter.get(4)).getStatus());
        assertTrue(adapter.get(5) instanceof PublishDynamicPictureModel.Video);
    }
}
