/*
 * Reply holding a list of activity entries and an aspectRatio string. Each ActivityCustomListDTO
 * carries a name, an activity id, an entry picture and its own list of
 * CategoryBrandGroupProducttModel entries.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.CategoryBrandGroupProducttModel;
import java.io.Serializable;
import java.util.List;

public class XgselfproductAdinfoResponse implements Serializable {
    List<ActivityCustomListDTO> activityCustomList;
    /**
     * Kept as text, so parse it before using it as a number.
     */
    String aspectRatio;

    public List<ActivityCustomListDTO> getActivityCustomList() {
        return activityCustomList;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public static class ActivityCustomListDTO implements Serializable {
        String name;
        String activityId;
        String entryPic;
        /**
         * Each entry owns its own product list, which is null when never set.
         */
        List<CategoryBrandGroupProducttModel> productList;

        public String getName() {
            return name;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getEntryPic() {
            return entryPic;
        }

        public List<CategoryBrandGroupProducttModel> getProductList() {
            return productList;
        }
    }
}
