package com.syravo.xg.manager.interactive;

import com.google.gson.JsonElement;
import com.syravo.xg.manager.interactive.base.InteractiveProduct;
import com.syravo.xg.models.H5InteractiveResponse;
import com.syravo.xg.utils.GsonInstance;
import com.syravo.xg.utils.IntentMethod;

/**
 * Makes the product for a web page's request: a link type opens the app page of that resource
 * type, as a banner of the same type does, with the linkValue as its id. Type 0 (none) has no
 * product.
 */
public class InteractiveWithHtmlFactory {

    public InteractiveProduct factory(H5InteractiveResponse response) {
        if (response == null || response.getLinkType() <= 0) return null;
        return new OpenPageProduct(response.getLinkType());
    }

    private static class OpenPageProduct extends InteractiveProduct {
        private final int linkType;

        OpenPageProduct(int linkType) {
            this.linkType = linkType;
        }

        @Override
        public void startProduct(String json) {
            JsonElement value = GsonInstance.getInstance().fromJson(json, JsonElement.class);
            String typeId = value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            new IntentMethod().intentResourceBannerMethod(activity, linkType, typeId);
        }
    }
}
