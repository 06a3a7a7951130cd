package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Part of the backend stand-in: the answers of the mall filter, merchant shops and promotion pages. */
class PromotionDesk implements Desk {

    private static final long DAY = 24 * 3600 * 1000L;

    private final Shop shop;
    /** The votes that members gave each daily row (by its sourceNicheId). */
    private final Map<String, Integer> votes = new HashMap<>();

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
            case "getBrandGroupCategoryAds": {
                JsonObject answer = new JsonObject();
                answer.add("adList", Shop.withField(shop.seed.getAsJsonArray("brandGroupAds"), "brandTeamTypeId", Shop.str(req, "brandTeamTypeId")));
                JsonObject decorations = new JsonObject();
                decorations.add("decorateAreaList", new JsonArray());
                answer.add("decorateInfoMap", decorations);
                return answer;
            }
            case "getCategoryBrandGroup":
                return brandGroups(req, shop.tokens.get(token));
            case "getActivityBrandGroupActivityList": {
                JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject(name).deepCopy();
                List<JsonObject> activities = new ArrayList<>();
                for (JsonElement row : Shop.withField(answer.getAsJsonArray("activityList"), "activityBrandGroupId", Shop.str(req, "groupId"))) {
                    row.getAsJsonObject().add("productList", activityGoods(Shop.str(row.getAsJsonObject(), "activityId")));
                    activities.add(row.getAsJsonObject());
                }
                answer.add("activityList", Shop.page(activities, Shop.str(req, "page")));
                return answer;
            }
            case "getGoodEveryDayShopList": {
                JsonObject answer = shop.seedRows(name, req, "dataList", "sourceProductTypeId", "categoryAdType").getAsJsonObject();
                for (JsonElement row : answer.getAsJsonArray("dataList")) {
                    dailyShop(row.getAsJsonObject());
                }
                return answer;
            }
            case "getGoodEveryDayProductList": {
                JsonObject answer = shop.seedRows(name, req, "dataList", "sourceProductTypeId").getAsJsonObject();
                for (JsonElement row : answer.getAsJsonArray("dataList")) {
                    counted(row.getAsJsonObject());
                }
                return answer;
            }
            case "updateSourceNicheSupportQuantity":
                shop.user(token);
                votes.merge(Shop.str(req, "sourceNicheId"), 1, Integer::sum);
                return new JsonPrimitive("");
            case "getProductCategoryManage":
                return productCategories(Shop.str(req, "dailyType"));
            case "findHotRecommendProduct":
                return hotList(Shop.str(req, "sourceProductTypeId"), Shop.str(req, "currentPage"));
            case "getProductScreeningConditions":
                return activityConditions(Shop.str(req, "activityId"));
            case "getActivityAreaCoupons":
                return activityCoupons(Shop.str(req, "activityId"), shop.tokens.get(token));
            case "getWeiTaoTopCategory":
                return weiTaoTabs();
            case "getWeiTaoAdInfo": {
                JsonObject page = shop.find("weiTaoPages", "wetaoPageId", Shop.str(req, "wetaoPageId"));
                JsonObject answer = new JsonObject();
                answer.add("dataList", page == null ? new JsonArray() : page.get("ads").deepCopy());
                return answer;
            }
            case "getShopDecorateInfo": {
                JsonObject merchant = shop.find("merchants", "mchtId", Shop.str(req, "mchtId"));
                JsonObject answer = new JsonObject();
                answer.add("decorateAreaList", merchant != null && merchant.has("decorateAreaList") ? merchant.get("decorateAreaList").deepCopy() : new JsonArray());
                return answer;
            }
            case "getShopActivityList":
                return shopActivities(Shop.str(req, "mchtId"), Shop.str(req, "currentPage"));
            case "getshopStoryDetail": {
                JsonObject merchant = shop.find("merchants", "mchtId", Shop.str(req, "mchtId"));
                JsonObject answer = new JsonObject();
                answer.add("dataList", merchant != null && merchant.has("story") ? merchant.get("story").deepCopy() : new JsonArray());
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

    /**
     * Page currentPage of the brand days of the team that the request names, each with its activity's goods, the days
     * left until the activity ends and whether the member (null for a guest) asked to be reminded of its area; and
     * the team's temai groups.
     */
    JsonObject brandGroups(JsonObject req, String memberId) {
        String team = Shop.str(req, "brandTeamTypeId");
        JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject("getCategoryBrandGroup").deepCopy();
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Shop.withField(answer.getAsJsonArray("dataList"), "brandTeamTypeId", team)) {
            JsonObject row = element.getAsJsonObject();
            JsonObject activity = shop.find("activities", "activityId", Shop.str(row, "activityId"));
            long left = Long.parseLong(Shop.str(activity, "activityEndDate")) * 1000 - now;
            row.addProperty("activityRemainingTime", left > 0 ? "剩" + ((left + DAY - 1) / DAY) + "天" : "已结束");
            row.addProperty("currentTime", now);
            row.addProperty("exist", memberId != null && shop.marks(shop.users.get(memberId), "remind1").contains(Shop.str(row, "activityAreaId")));
            row.add("productDataList", activityGoods(Shop.str(row, "activityId")));
            rows.add(row);
        }
        answer.add("dataList", Shop.page(rows, Shop.str(req, "currentPage")));
        JsonObject groups = new JsonObject();
        for (Map.Entry<String, JsonElement> slot : answer.getAsJsonObject("brandGroupMap").entrySet()) {
            groups.add(slot.getKey(), Shop.withField(slot.getValue().getAsJsonArray(), "brandTeamTypeId", team));
        }
        answer.add("brandGroupMap", groups);
        return answer;
    }

    /** The goods of an activity at their prices, as the brand rows show them. */
    JsonArray activityGoods(String activityId) {
        JsonArray goods = new JsonArray();
        JsonObject activity = shop.find("activities", "activityId", activityId);
        for (JsonElement id : activity == null ? new JsonArray() : activity.getAsJsonArray("productIds")) {
            JsonObject product = shop.product(id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("productId", id.getAsString());
            row.addProperty("productName", Shop.str(product, "name"));
            row.addProperty("pic", Shop.str(product, "skuPic"));
            row.addProperty("productPic", Shop.str(product, "skuPic"));
            row.addProperty("salePrice", Shop.str(product, "salePrice"));
            row.addProperty("tagPrice", Shop.str(product, "tagPrice"));
            goods.add(row);
        }
        return goods;
    }

    /** A row with a vote count: the seed's count and the votes that members gave it since. */
    void counted(JsonObject row) {
        row.addProperty("supportQuantity", row.get("supportQuantity").getAsInt() + votes.getOrDefault(Shop.str(row, "sourceNicheId"), 0));
    }

    /** A daily shop as its row shows it: the shop's name and logo, with the price and name of the product it recommends. */
    void dailyShop(JsonObject row) {
        JsonObject product = shop.product(Shop.str(row, "productId"));
        row.addProperty("productName", Shop.str(row, "shopName"));
        row.addProperty("productPic", Shop.str(shop.find("merchants", "mchtId", Shop.str(row, "mchtId")), "logo"));
        row.addProperty("recommendRemarks", Shop.str(product, "name"));
        row.addProperty("salePrice", Shop.str(product, "salePrice"));
        row.addProperty("tagPrice", Shop.str(product, "tagPrice"));
        counted(row);
    }

    /**
     * The categories, in the catalogue's order, that have something on the page of dailyType: daily shops (2),
     * break-code goods (6), hot goods (12) or the daily goods (any other).
     */
    JsonArray productCategories(String dailyType) {
        String[] source = dailyType.equals("2") ? new String[]{"getGoodEveryDayShopList", "dataList", "sourceProductTypeId"}
                : dailyType.equals("6") ? new String[]{"getSingleBrokenCodeClearingActivityList", "list", "productTypeIdTwo"}
                : dailyType.equals("12") ? new String[]{"findHotRecommendProduct", "dataList", "productId"}
                : new String[]{"getGoodEveryDayProductList", "dataList", "sourceProductTypeId"};
        Set<String> used = new HashSet<>();
        for (JsonElement row : shop.seed.getAsJsonObject("responses").getAsJsonObject(source[0]).getAsJsonArray(source[1])) {
            String value = Shop.str(row.getAsJsonObject(), source[2]);
            used.add(source[2].equals("productId") ? Shop.str(shop.product(value), "categoryId") : value);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : shop.seed.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (used.contains(Shop.str(category, "id"))) {
                JsonObject tab = new JsonObject();
                tab.addProperty("sourceProductTypeId", Shop.str(category, "id"));
                tab.addProperty("sourceProductTypeName", Shop.str(category, "name"));
                answer.add(tab);
            }
        }
        return answer;
    }

    /**
     * Page currentPage of the hot goods of a category (all when none is sent), best-selling first: the seed's count of
     * the last three months and what the orders since hold, each row with its rank.
     */
    JsonObject hotList(String categoryId, String currentPage) {
        JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject("findHotRecommendProduct").deepCopy();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : answer.getAsJsonArray("dataList")) {
            JsonObject row = element.getAsJsonObject();
            String productId = Shop.str(row, "productId");
            if (categoryId.isEmpty() || categoryId.equals(Shop.str(shop.product(productId), "categoryId"))) {
                row.addProperty("lastThreeMonthOrderCount", String.valueOf(Integer.parseInt(Shop.str(row, "lastThreeMonthOrderCount")) + shop.sold(productId)));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.parseInt(Shop.str(b, "lastThreeMonthOrderCount")) - Integer.parseInt(Shop.str(a, "lastThreeMonthOrderCount")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("order", String.valueOf(i + 1));
        }
        answer.add("dataList", Shop.page(rows, currentPage));
        return answer;
    }

    /** The trailer page's filter: the categories of the activity's goods. */
    JsonArray activityConditions(String activityId) {
        Map<String, String> categories = new LinkedHashMap<>();
        JsonObject activity = shop.find("activities", "activityId", activityId);
        for (JsonElement id : activity == null ? new JsonArray() : activity.getAsJsonArray("productIds")) {
            String categoryId = Shop.str(shop.product(id.getAsString()), "categoryId");
            categories.put(categoryId, Shop.str(shop.find("categories", "id", categoryId), "name"));
        }
        JsonArray answer = new JsonArray();
        Shop.filterGroup(answer, "APP_PRODUCT_TYPE", "品类", categories);
        for (JsonElement group : answer) {
            group.getAsJsonObject().add("productList", group.getAsJsonObject().remove("dataList"));
        }
        return answer;
    }

    /** The coupons of an activity's area, each taken by the member (null for a guest, "1") or still to take ("0"). */
    JsonObject activityCoupons(String activityId, String memberId) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : Shop.withField(shop.seed.getAsJsonArray("coupons"), "activityId", activityId.isEmpty() ? "-" : activityId)) {
            JsonObject coupon = element.getAsJsonObject();
            boolean taken = memberId != null && shop.wallet(shop.users.get(memberId)).contains(new JsonPrimitive(Shop.str(coupon, "id")));
            JsonObject row = new JsonObject();
            row.addProperty("couponId", Integer.parseInt(Shop.str(coupon, "id")));
            row.addProperty("money", Shop.str(coupon, "amount"));
            row.addProperty("minimum", Shop.str(coupon, "minAmount"));
            row.addProperty("memberIsHasCouponType", taken ? "1" : "0");
            row.addProperty("canReceive", !taken);
            row.addProperty("recType", 1);
            coupons.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("couponList", coupons);
        return answer;
    }

    /** The Taobaoke home's tabs: each page of the seed whose category (any, for none) has third-party goods. */
    JsonObject weiTaoTabs() {
        JsonArray tabs = new JsonArray();
        for (JsonElement element : shop.seed.getAsJsonArray("weiTaoPages")) {
            JsonObject page = element.getAsJsonObject();
            if (Shop.withField(shop.seed.getAsJsonArray("taobaoGoods"), "productType1Id", Shop.str(page, "productType1Id")).size() > 0) {
                JsonObject tab = page.deepCopy();
                tab.remove("ads");
                tabs.add(tab);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pic", "");
        answer.add("dataList", tabs);
        return answer;
    }

    /** Page currentPage of a shop's sales, each with its goods and the days left until it ends. */
    JsonObject shopActivities(String mchtId, String currentPage) {
        JsonObject merchant = shop.find("merchants", "mchtId", mchtId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : merchant != null && merchant.has("activityIds") ? merchant.getAsJsonArray("activityIds") : new JsonArray()) {
            JsonObject activity = shop.find("activities", "activityId", id.getAsString());
            long left = Long.parseLong(Shop.str(activity, "activityEndDate")) * 1000 - System.currentTimeMillis();
            JsonObject row = new JsonObject();
            row.addProperty("activityId", id.getAsString());
            row.addProperty("activityName", Shop.str(activity, "activityName"));
            row.addProperty("entryPic", Shop.str(activity, "entryPic"));
            row.addProperty("activityTime", left > 0 ? "剩余" + ((left + DAY - 1) / DAY) + "天" : "已结束");
            row.add("productList", activityGoods(id.getAsString()));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", Shop.page(rows, currentPage));
        return answer;
    }
}
