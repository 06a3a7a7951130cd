package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
            case "getNewSeckillTimeList":
                return seckillGoods(req.has("beginTime") ? req.get("beginTime").getAsLong() : 0, Shop.str(req, "currentPage"));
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

    /**
     * Page currentPage of the goods of the flash-sale session that begins at beginTime, at their session prices and
     * stock, with the session's brand groups on the first page; none for a session that the seed gives no goods.
     */
    JsonArray seckillGoods(long beginTime, String currentPage) {
        JsonObject seeded = null;
        for (JsonObject session : shop.seckillSessions) {
            if (session.get("beginTime").getAsLong() == beginTime) {
                seeded = shop.find("seckillSessions", "beginTimeStr", Shop.str(session, "beginTimeStr"));
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        JsonArray groups = new JsonArray();
        if (seeded != null && seeded.has("goods")) {
            for (JsonElement element : seeded.getAsJsonArray("goods")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                JsonObject product = shop.product(Shop.str(row, "productId"));
                row.addProperty("type", "1");
                row.addProperty("productName", Shop.str(product, "name"));
                row.addProperty("productPic", Shop.str(product, "skuPic"));
                goods.add(row);
            }
            boolean firstPage = currentPage.isEmpty() || currentPage.equals("0");
            for (JsonElement id : firstPage && seeded.has("brandGroupIds") ? seeded.getAsJsonArray("brandGroupIds") : new JsonArray()) {
                JsonObject group = shop.find("brandGroups", "brandGroupId", id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("brandGroupId", id.getAsString());
                row.addProperty("productName", Shop.str(group, "brandGroupName"));
                row.addProperty("productPic", Shop.str(group, "psoterPic"));
                groups.add(row);
            }
        }
        JsonObject session = new JsonObject();
        session.add("productInfoList", Shop.page(goods, currentPage));
        session.add("brandGroupList", groups);
        JsonArray answer = new JsonArray();
        answer.add(session);
        return answer;
    }
}
