package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
    /** The rain that each game is of, by the record that joining it handed out. */
    private final Map<String, String> rainRecords = new HashMap<>();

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
                answer.addProperty("areaUrl", area == null ? "" : TabsDesk.areaUrl(shop, area));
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
            case "getIntegralDtlList": {
                JsonObject user = shop.user(token);
                JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject(name).deepCopy();
                List<JsonObject> log = new ArrayList<>();
                for (JsonElement entry : user.has("integralDtl") ? user.getAsJsonArray("integralDtl") : new JsonArray()) {
                    log.add(entry.getAsJsonObject());
                }
                answer.addProperty("totalPage", Math.max(1, (log.size() + Shop.PAGE_SIZE - 1) / Shop.PAGE_SIZE));
                answer.addProperty("totalIntegral", Shop.str(user, "memberintegral").isEmpty() ? "0" : Shop.str(user, "memberintegral"));
                answer.add("interalDtlList", Shop.page(log, Shop.str(req, "currentPage")));
                return answer;
            }
            case "getSingleIntegralMallActivityList": {
                JsonObject member = shop.users.get(Shop.str(req, "memberId"));
                JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject(name).deepCopy();
                answer.addProperty("integral", Shop.str(member, "memberintegral").isEmpty() ? "0" : Shop.str(member, "memberintegral"));
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement row : answer.getAsJsonArray("data")) {
                    goods.add(integralPrices(row.getAsJsonObject()));
                }
                answer.add("data", Shop.page(goods, Shop.str(req, "currentPage")));
                return answer;
            }
            case "getSingleProductActivityCustomsByProductTypeId": {
                JsonObject answer = shop.seedRows(name, req, "data", "productTypeId").getAsJsonObject();
                answer.getAsJsonArray("data").forEach(row -> integralPrices(row.getAsJsonObject()));
                return answer;
            }
            case "getActivityTrailerList":
                return trailers(shop.users.get(Shop.str(req, "memberId")), Shop.str(req, "modelId"));
            case "getSvipSaveAmountOrderList":
                return svipSavings(shop.users.get(Shop.str(req, "memberId")), Shop.str(req, "currentPage"));
            case "getSvipProductRecommendList":
                return svipRecommend(Shop.str(req, "productTypeId"), Shop.str(req, "currentPage"));
            case "svipRecMonthIntegral": {
                JsonObject user = shop.user(token);
                if (!"1".equals(Shop.str(user, "isSvip"))) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "开通SVIP后才能领取");
                }
                if (!shop.marks(user, "svipMonthIntegral").add(new SimpleDateFormat("yyyy-MM").format(new Date()))) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "本月积分已领取");
                }
                shop.addPoints(user, "SVIP每月积分", shop.seed.get("svipMonthIntegral").getAsInt());
                return new JsonPrimitive("");
            }
            case "couponRain":
                return couponRain(shop.users.get(Shop.str(req, "memberId")));
            case "couponRain/participate":
                return participate(shop.user(token), Shop.str(req, "couponRainId"));
            case "couponRain/logShare": {
                JsonObject user = shop.user(token);
                boolean first = shop.marks(user, "rainShared").add(Shop.str(req, "couponRainLogId"));
                if (first) {
                    shop.marks(user, "rainPlayed").remove(Shop.str(req, "couponRainLogId"));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("gameAgainAble", first);
                return answer;
            }
            case "getSingleBrokenCodeClearingActivityList":
                return breakCodeGoods(req);
            case "getCodeBreakingPreferenceSize": {
                Set<String> sizes = new java.util.TreeSet<>();
                for (JsonElement row : Shop.withField(shop.seed.getAsJsonObject("responses").getAsJsonObject("getSingleBrokenCodeClearingActivityList")
                        .getAsJsonArray("list"), "productTypeIdTwo", Shop.str(req, "sourceProductTypeId"))) {
                    for (JsonElement size : row.getAsJsonObject().getAsJsonArray("sizes")) {
                        sizes.add(size.getAsString());
                    }
                }
                JsonArray list = new JsonArray();
                for (String size : sizes) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", size);
                    item.addProperty("name", size);
                    list.add(item);
                }
                JsonObject answer = new JsonObject();
                answer.add("sizeList", list);
                return answer;
            }
            case "getSingleProductActivityProduct": {
                JsonObject answer = new JsonObject();
                answer.add("linkTypeList", shop.seed.getAsJsonArray("faultCodeAds").deepCopy());
                answer.add("productList", dailyRecommendation("0"));
                return answer;
            }
            case "getSingleProduct": {
                // pages from 1 here; the fault-code page's own first page comes with its content
                String page = String.valueOf(Math.max(0, Integer.parseInt(Shop.str(req, "currentPage").isEmpty() ? "1" : Shop.str(req, "currentPage")) - 1));
                JsonObject answer = new JsonObject();
                answer.add("productList", dailyRecommendation(page));
                return answer;
            }
            case "getProductPropResponse": {
                JsonObject type = null;
                for (JsonElement each : shop.seed.getAsJsonObject("responses").getAsJsonObject("getSingleProductActivityProductType").getAsJsonArray("productTypeList")) {
                    type = Shop.str(each.getAsJsonObject(), "singleProductActivityProductTypeId").equals(Shop.str(req, "singleProductActivityProductTypeId")) ? each.getAsJsonObject() : type;
                }
                JsonObject sizes = new JsonObject();
                sizes.addProperty("sourceProductTypeId", type == null ? "-" : Shop.str(type, "productTypeIdTwo"));
                JsonArray props = new JsonArray();
                for (JsonElement size : answer("getCodeBreakingPreferenceSize", sizes, token).getAsJsonObject().getAsJsonArray("sizeList")) {
                    JsonObject prop = new JsonObject();
                    prop.addProperty("propValId", Shop.str(size.getAsJsonObject(), "id"));
                    prop.addProperty("propValue", Shop.str(size.getAsJsonObject(), "name"));
                    props.add(prop);
                }
                JsonObject answer = new JsonObject();
                answer.add("productPropList", props);
                return answer;
            }
            case "getNewUserSeckillTimeList":
                return Shop.page(newUserSeckill(), Shop.str(req, "pageRows"));
            case "getSingleNewEnjoyActivityContent": {
                JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject(name).deepCopy();
                JsonObject secKill = answer.getAsJsonObject("secKill");
                secKill.addProperty("currentTime", System.currentTimeMillis());
                secKill.addProperty("activityEndTime", shop.started + shop.seed.get("newUserSeckillLasts").getAsLong() * 1000);
                secKill.add("secKillProducts", Shop.toArray(newUserSeckill()));
                return answer;
            }
            case "getSingleNewEnjoyActivityList": {
                JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject(name).deepCopy();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : answer.getAsJsonArray("data")) {
                    rows.add(row.getAsJsonObject());
                }
                answer.add("data", Shop.page(rows, Shop.str(req, "orderNum")));
                return answer;
            }
            case "getFourCategories": {
                JsonArray used = shop.seed.getAsJsonObject("responses").getAsJsonArray("getSingleExplosionActivityList");
                JsonArray answer = new JsonArray();
                for (JsonElement category : shop.seed.getAsJsonArray("categories")) {
                    if (Shop.withField(used, "productTypeId", Shop.str(category.getAsJsonObject(), "id")).size() > 0) {
                        answer.add(category.deepCopy());
                    }
                }
                return answer;
            }
            default:
                return null;
        }
    }

    /** A points-mall row with its product's sale price and that price less what the row's points take off (deductibleAmount). */
    private JsonObject integralPrices(JsonObject row) {
        BigDecimal price = Shop.money(Shop.str(shop.find("products", "id", Shop.str(row, "productId")), "salePrice"));
        row.addProperty("salePrice", price.toPlainString());
        row.addProperty("deductibleSalePrice", price.subtract(Shop.money(Shop.str(row, "deductibleAmount"))).toPlainString());
        return row;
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
                // The type of sale that the row hands the product page, which labels 3 as a flash sale.
                row.addProperty("type", "3");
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
     * break-code goods (6), hot goods (12) or the daily goods (any other); each row names its category as
     * productType1Id too, the id that a link or push opens the page on.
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
                tab.addProperty("productType1Id", Shop.str(category, "id"));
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

    /**
     * Page currentPage of the activities still to begin, the soonest first, each with whether the member (null for a
     * guest) asked to be reminded of its area.
     */
    JsonObject trailers(JsonObject member, String currentPage) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : shop.seed.getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (Long.parseLong(Shop.str(activity, "activityBeginDate")) * 1000 > System.currentTimeMillis()) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"source", "activityAreaId", "areaUrl", "activityId", "activityBeginDate"}) {
                    row.addProperty(key, Shop.str(activity, key));
                }
                row.addProperty("name", Shop.str(activity, "activityName"));
                row.addProperty("exist", member != null && shop.marks(member, "remind1").contains(Shop.str(activity, "activityAreaId")));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Shop.str(a, "activityBeginDate")), Long.parseLong(Shop.str(b, "activityBeginDate"))));
        JsonObject answer = new JsonObject();
        answer.add("rows", Shop.page(rows, currentPage));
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

    /**
     * What an SVIP member saved, newest order first: a row for each good with an SVIP price in the member's paid
     * orders, at what its SVIP price takes off the price it was ordered at; none for a member who is no SVIP.
     */
    JsonObject svipSavings(JsonObject member, String currentPage) {
        Map<String, BigDecimal> svipPrices = new HashMap<>();
        for (JsonElement element : shop.seed.getAsJsonArray("svipRecommend")) {
            svipPrices.put(Shop.str(element.getAsJsonObject(), "productId"), Shop.money(Shop.str(element.getAsJsonObject(), "svipPrice")));
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : shop.orders.values()) {
            String status = Shop.str(order, "subOrderStatus");
            if ("1".equals(Shop.str(member, "isSvip")) && Shop.str(order, "memberId").equals(Shop.str(member, "memberId"))
                    && !status.equals(Shop.UNPAID) && !status.equals(Shop.CLOSED)) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> Shop.str(b, "orderCreateDate").compareTo(Shop.str(a, "orderCreateDate")));
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject line = element.getAsJsonObject();
                BigDecimal svipPrice = svipPrices.get(Shop.str(line, "productId"));
                BigDecimal saved = svipPrice == null ? BigDecimal.ZERO
                        : Shop.money(Shop.str(line, "salePrice")).subtract(svipPrice).multiply(new BigDecimal(line.get("quantity").getAsInt()));
                if (saved.signum() > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("orderDate", Shop.str(order, "orderCreateDate").split(" ")[0]);
                    row.addProperty("productName", Shop.str(line, "productName"));
                    row.addProperty("saveAmount", saved.toPlainString());
                    rows.add(row);
                    total = total.add(saved);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalSaveAmount", total.toPlainString());
        answer.addProperty("totalPage", (rows.size() + Shop.PAGE_SIZE - 1) / Shop.PAGE_SIZE);
        answer.add("dataList", Shop.page(rows, currentPage));
        return answer;
    }

    /**
     * The SVIP page's recommended goods: the categories that have any, and page currentPage of those of productTypeId
     * (the first category when none is sent) at their SVIP prices.
     */
    JsonObject svipRecommend(String productTypeId, String currentPage) {
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        for (JsonElement element : shop.seed.getAsJsonArray("svipRecommend")) {
            JsonObject product = shop.product(Shop.str(element.getAsJsonObject(), "productId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Shop.str(product, "id"));
            row.addProperty("productPic", Shop.str(product, "skuPic"));
            row.addProperty("name", Shop.str(product, "name"));
            row.addProperty("currentPrice", Shop.str(product, "salePrice"));
            row.addProperty("tagPrice", Shop.str(product, "tagPrice"));
            row.addProperty("svipPrice", Shop.str(element.getAsJsonObject(), "svipPrice"));
            byCategory.computeIfAbsent(Shop.str(product, "categoryId"), k -> new ArrayList<>()).add(row);
        }
        JsonArray types = new JsonArray();
        for (String categoryId : byCategory.keySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("id", categoryId);
            type.addProperty("name", Shop.str(shop.find("categories", "id", categoryId), "name"));
            types.add(type);
        }
        String chosen = productTypeId.isEmpty() && !byCategory.isEmpty() ? byCategory.keySet().iterator().next() : productTypeId;
        JsonObject answer = new JsonObject();
        answer.add("productTypeList", types);
        answer.add("productCustomList", Shop.page(byCategory.getOrDefault(chosen, new ArrayList<>()), currentPage));
        return answer;
    }

    /** When a rain begins and ends, in the clock of the stand-in's start. */
    long[] rainTimes(JsonObject rain) {
        long begin = shop.started + rain.get("startsIn").getAsLong() * 1000;
        return new long[]{begin, begin + rain.get("lasts").getAsLong() * 1000};
    }

    /**
     * The first red-bag rain that has not ended, with the time now; its game only for a member (null for a guest) who
     * has not played it, or has a replay from sharing it.
     */
    JsonObject couponRain(JsonObject member) {
        JsonObject answer = new JsonObject();
        long now = System.currentTimeMillis();
        answer.addProperty("currentTime", now);
        for (JsonElement element : shop.seed.getAsJsonArray("couponRains")) {
            JsonObject rain = element.getAsJsonObject();
            long[] times = rainTimes(rain);
            if (now < times[1]) {
                answer.addProperty("beginTime", times[0]);
                answer.addProperty("endTime", times[1]);
                if (member == null || !shop.marks(member, "rainPlayed").contains(Shop.str(rain, "id"))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("id", Shop.str(rain, "id"));
                    info.add("gameSeconds", rain.get("gameSeconds"));
                    info.add("bombPercent", rain.get("bombPercent"));
                    answer.add("couponRainInfo", info);
                }
                return answer;
            }
        }
        return answer;
    }

    /** A member joins a running rain once, and once more after sharing it; the record of the game to play. */
    JsonObject participate(JsonObject user, String rainId) {
        JsonObject rain = shop.find("couponRains", "id", rainId);
        long now = System.currentTimeMillis();
        if (rain == null || now < rainTimes(rain)[0] || now >= rainTimes(rain)[1]) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "红包雨不在进行中");
        }
        if (!shop.marks(user, "rainPlayed").add(rainId)) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "您已参与过本场红包雨");
        }
        JsonObject answer = new JsonObject();
        String recordId = "rec" + (shop.nextId++);
        rainRecords.put(recordId, rainId);
        answer.addProperty("recordId", recordId);
        answer.addProperty("rainType", "R");
        return answer;
    }

    /**
     * Whether a game's settlement offers 分享: until the member has shared the game's rain (couponRain/logShare, which
     * grants a replay), with the words and the member's invite link, as a QR code, that the share and its picture show.
     */
    void rainShare(JsonObject user, String recordId, JsonObject answer) {
        String rainId = rainRecords.getOrDefault(recordId, "");
        boolean shareAble = !rainId.isEmpty() && !shop.marks(user, "rainShared").contains(rainId);
        answer.addProperty("shareAble", shareAble);
        if (shareAble) {
            answer.addProperty("shareContent", "分享给好友，可再玩一场");
            answer.addProperty("wxShareContent", "我在醒购抢红包雨，快来一起拼手速");
            answer.addProperty("shareCodeUrl", shop.qrAddress(shop.inviteLink(user)));
            answer.addProperty("wxSharePic", shop.base + "/pictures/redbagrain-share.png");
            answer.addProperty("originalId", "gh_xg");
            answer.addProperty("wxPath", "pages/couponRain/index?invitationCode=" + Shop.str(user, "invitationCode"));
            answer.addProperty("xcxShareType", 0);
        }
    }

    /**
     * Page currentPage of the break-code goods of the category (productTypeIdTwo), sorted as seedRows sorts them and
     * narrowed to those of the size (propValId), the brand and the price range that the request gives.
     */
    JsonObject breakCodeGoods(JsonObject req) {
        JsonObject all = req.deepCopy();
        all.remove("currentPage");
        JsonObject answer = shop.seedRows("getSingleBrokenCodeClearingActivityList", all, "list", "productTypeIdTwo").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : answer.getAsJsonArray("list")) {
            JsonObject row = element.getAsJsonObject();
            BigDecimal price = Shop.money(Shop.str(row, "salePrice"));
            if ((Shop.str(req, "propValId").isEmpty() || row.getAsJsonArray("sizes").contains(new JsonPrimitive(Shop.str(req, "propValId"))))
                    && (Shop.str(req, "brandId").isEmpty() || Shop.str(req, "brandId").equals(Shop.str(shop.brandOf(Shop.str(row, "productId")), "brandId")))
                    && (Shop.str(req, "priceMin").isEmpty() || price.compareTo(Shop.money(Shop.str(req, "priceMin"))) >= 0)
                    && (Shop.str(req, "priceMax").isEmpty() || price.compareTo(Shop.money(Shop.str(req, "priceMax"))) <= 0)) {
                rows.add(row);
            }
        }
        answer.add("list", Shop.page(rows, Shop.str(req, "currentPage")));
        return answer;
    }

    /** Page currentPage of the fault-code page's daily recommendation. */
    JsonArray dailyRecommendation(String currentPage) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : shop.seed.getAsJsonObject("responses").getAsJsonObject("getSingleProduct").getAsJsonArray("productList")) {
            rows.add(row.getAsJsonObject());
        }
        return Shop.page(rows, currentPage);
    }

    /**
     * The sale of activityType that holds the product, as its list shows it: the flash-sale sessions (3), the first
     * one not yet over, or the newcomers' flash sale and list (1), which run from the stand-in's start for
     * newUserSeckillLasts seconds, or the points mall (5), at the price after its points' deduction, and the clearance
     * (6), which run from the stand-in's start for pointsAndClearanceLasts seconds; its row (price and stock) with its begin
     * and end in milliseconds. Null where no such sale holds the product. A product page opened on no sale (0) sells a
     * good of a flash-sale session that has begun and not ended at that session's price, as type 3 does.
     */
    JsonObject sale(String productId, String activityType) {
        if (activityType.equals("0")) {
            JsonObject flash = sale(productId, "3");
            long now = System.currentTimeMillis();
            return flash != null && flash.get("begin").getAsLong() <= now && now < flash.get("end").getAsLong() ? flash : null;
        }
        JsonObject found = null;
        for (JsonObject session : activityType.equals("3") ? shop.seckillSessions : new ArrayList<JsonObject>()) {
            JsonObject seeded = shop.find("seckillSessions", "beginTimeStr", Shop.str(session, "beginTimeStr"));
            for (JsonElement row : seeded != null && seeded.has("goods") ? seeded.getAsJsonArray("goods") : new JsonArray()) {
                if (Shop.str(row.getAsJsonObject(), "productId").equals(productId)
                        && (found == null || found.get("end").getAsLong() <= System.currentTimeMillis())) {
                    found = row.getAsJsonObject().deepCopy();
                    found.add("begin", session.get("beginTime"));
                    found.add("end", session.get("endTime"));
                }
            }
        }
        List<JsonObject> rows = activityType.equals("1") ? newUserSeckill() : new ArrayList<>();
        for (String[] list : new String[][]{{"1", "getSingleNewEnjoyActivityList", "data"}, {"5", "getSingleIntegralMallActivityList", "data"},
                {"5", "getSingleProductActivityCustomsByProductTypeId", "data"}, {"6", "getSingleBrokenCodeClearingActivityList", "list"}}) {
            for (JsonElement row : activityType.equals(list[0]) ? shop.seed.getAsJsonObject("responses").getAsJsonObject(list[1]).getAsJsonArray(list[2]) : new JsonArray()) {
                rows.add(activityType.equals("5") ? integralPrices(row.getAsJsonObject().deepCopy()) : row.getAsJsonObject().deepCopy());
            }
        }
        for (JsonObject row : rows) {
            if (found == null && Shop.str(row, "productId").equals(productId)) {
                found = row;
                if (activityType.equals("5")) {
                    found.add("salePrice", row.get("deductibleSalePrice"));
                }
                found.addProperty("begin", shop.started);
                found.addProperty("end", shop.started + shop.seed.get(activityType.equals("1") ? "newUserSeckillLasts" : "pointsAndClearanceLasts").getAsLong() * 1000);
            }
        }
        if (found != null) {
            found.addProperty("activityType", activityType);
        }
        return found;
    }

    /** The newcomers' flash sale: its goods with the time now and its end, newUserSeckillLasts seconds after the stand-in's start. */
    List<JsonObject> newUserSeckill() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : shop.seed.getAsJsonObject("responses").getAsJsonArray("getNewUserSeckillTimeList")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("currentTime", System.currentTimeMillis());
            row.addProperty("activityEndTime", shop.started + shop.seed.get("newUserSeckillLasts").getAsLong() * 1000);
            rows.add(row);
        }
        return rows;
    }
}
