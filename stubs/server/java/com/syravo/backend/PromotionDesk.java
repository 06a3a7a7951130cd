package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Part of the backend stand-in: the answers of the mall filter, merchant shops and promotion pages. */
class PromotionDesk implements Desk {

    private final Shop shop;

    PromotionDesk(Shop shop) {
        this.shop = shop;
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "getAdInfoList":
                return adInfos(Shop.str(req, "catalog"));
            case "getActivityAreaTemplateByAreaId": {
                JsonObject area = shop.find("activities", "activityAreaId", Shop.str(req, "areaId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("areaUrl", Shop.str(area, "areaUrl"));
                return answer;
            }
            case "getShopMallProductBrandList": {
                JsonObject answer = new JsonObject();
                answer.add("brandList", shop.mallScreeningConditions(req).getAsJsonObject("brandMap").get("productList"));
                return answer;
            }
            default:
                return null;
        }
    }

    /** The ads of one place: the home banners (no catalog), the start page (19) or the self-run tab (33). */
    JsonArray adInfos(String catalog) {
        JsonArray ads = new JsonArray();
        for (JsonElement ad : shop.seed.getAsJsonArray("adInfos")) {
            if (Shop.str(ad.getAsJsonObject(), "catalog").equals(catalog)) {
                ads.add(ad.deepCopy());
            }
        }
        return ads;
    }
}
