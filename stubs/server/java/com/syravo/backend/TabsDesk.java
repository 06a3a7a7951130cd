package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.syravo.backend.Shop.str;

/** Part of the backend stand-in: the answers of the home, mall, self-run, cart and mine tabs. */
class TabsDesk implements Desk {

    /** Brands a batch of the popular-brand module. */
    static final int BRAND_BATCH = 4;

    private final Shop shop;

    TabsDesk(Shop shop) {
        this.shop = shop;
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "findTodayPreferentialActivity":
                return Shop.page(activities("menuId", str(req, "menuId"), "pic"), str(req, "currentPage"));
            case "getAdInfoActivityList": {
                JsonObject answer = new JsonObject();
                answer.add("activityCustomList", Shop.page(activities("adCatalog", str(req, "adCatalog"), "productPic"), str(req, "currentPage")));
                answer.addProperty("aspectRatio", "750:300");
                return answer;
            }
            case "findHotBrand":
                return hotBrands(str(req, "currentPage"));
            case "getCustomAdPageDecorateInfo":
                return customPage(str(req, "pageType"));
            case "getHomeCategory": {
                JsonObject answer = shop.seed.getAsJsonObject("responses").getAsJsonObject("getHomeCategory").deepCopy();
                fillModules(answer.getAsJsonObject("decorateInfo").getAsJsonArray("decorateAreaList").get(0).getAsJsonObject().getAsJsonArray("decorateModuleList"));
                return answer;
            }
            case "getTopSecKillProductList": {
                JsonObject answer = new JsonObject();
                answer.add("productInfoList", seckillProducts(req.has("beginTime") ? req.get("beginTime").getAsLong() : 0, str(req, "currentPage")));
                return answer;
            }
            case "getDecorateSeckillInfo":
                return seckillInfo();
            case "getAdByproductTypeId":
                return catalogAds(str(req, "productTypeId"));
            case "getTodayPreferentialActivityList20180822":
                return catalogActivities(str(req, "productTypeId"), str(req, "adCatalog"), str(req, "currentPage"));
            case "getShoppingMallCategoryData":
                return mallCategory(str(req, "productTypeId"));
            case "getUserOrderCount":
                return orderCount(shop.user(token));
            case "getMchtShopDynamicList": {
                String memberId = shop.tokens.get(token);
                JsonObject answer = new JsonObject();
                answer.add("dataList", Shop.page(feed(memberId == null ? null : shop.users.get(memberId), str(req, "type").equals("2")), str(req, "currentPage")));
                return answer;
            }
            case "getIsReceivedRed": {
                // A guest is offered the new-user red bag too; taking it asks them to sign in.
                String memberId = shop.tokens.get(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("redPopType", memberId != null && redBags(shop.users.get(memberId)).contains(req.get("redId")) ? "0" : "1");
                return answer;
            }
            case "addCouponAndView20170731":
                return openRedBag(shop.user(token), str(req, "modelId"));
            default:
                return null;
        }
    }

    /**
     * The seed's activities whose field is value (all of them for an empty value), as the rows of the home and
     * self-run lists: name, entry picture and goods, with what opening the activity needs.
     */
    List<JsonObject> activities(String field, String value, String picKey) {
        return activityRows(Shop.withField(shop.seed.getAsJsonArray("activities"), field, value), picKey);
    }

    /** The address of the activity's area page, to which the app adds the member's id. */
    static String areaUrl(Shop shop, JsonObject activity) {
        return shop.base + "/pages/area-" + str(activity, "activityAreaId") + "?memberId=";
    }

    /** The given seed activities as the rows of the home, self-run and catalog lists. */
    List<JsonObject> activityRows(JsonArray activities, String picKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : activities) {
            JsonObject activity = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("source", str(activity, "source"));
            row.addProperty("activityId", str(activity, "activityId"));
            row.addProperty("activityAreaId", str(activity, "activityAreaId"));
            row.addProperty("areaUrl", areaUrl(shop, activity));
            row.addProperty("name", str(activity, "activityName"));
            row.addProperty("entryPic", str(activity, "entryPic"));
            JsonArray goods = new JsonArray();
            for (JsonElement id : activity.getAsJsonArray("productIds")) {
                JsonObject product = shop.product(id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("productName", str(product, "name"));
                item.addProperty(picKey, str(product, "skuPic"));
                item.addProperty("salePrice", str(product, "salePrice"));
                item.addProperty("tagPrice", str(product, "tagPrice"));
                goods.add(item);
            }
            row.add("productList", goods);
            rows.add(row);
        }
        return rows;
    }

    /** A catalog area's ads: a top picture for each good of product type productTypeId (of every good for none), opening the good. */
    JsonObject catalogAds(String productTypeId) {
        JsonArray top = new JsonArray();
        for (JsonElement element : Shop.withField(shop.seed.getAsJsonArray("products"), "categoryId", productTypeId)) {
            JsonObject ad = new JsonObject();
            ad.addProperty("pic", str(element.getAsJsonObject(), "skuPic"));
            ad.addProperty("linkType", 3);
            ad.addProperty("linkValue", str(element.getAsJsonObject(), "id"));
            top.add(ad);
        }
        JsonObject answer = new JsonObject();
        answer.add("topPic", top);
        answer.add("topPic1", new JsonArray());
        answer.add("topPic2", new JsonArray());
        return answer;
    }

    /**
     * Page currentPage (from 0) of a catalog area's activities: those of ad catalog adCatalog that sell goods of
     * product type productTypeId (either left out when empty), under the product type's name.
     */
    JsonObject catalogActivities(String productTypeId, String adCatalog, String currentPage) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : Shop.withField(shop.seed.getAsJsonArray("activities"), "adCatalog", adCatalog)) {
            JsonArray goods = element.getAsJsonObject().getAsJsonArray("productIds");
            for (int i = 0; goods != null && i < goods.size(); i++) {
                if (productTypeId.isEmpty() || str(shop.product(goods.get(i).getAsString()), "categoryId").equals(productTypeId)) {
                    kept.add(element);
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("activityList", Shop.page(activityRows(kept, "pic"), currentPage));
        answer.addProperty("title", str(shop.find("categories", "id", productTypeId), "name"));
        return answer;
    }

    /** Batch currentPage (from 1) of the seed's brands, from the first again after the last. */
    JsonArray hotBrands(String currentPage) {
        JsonArray brands = shop.seed.getAsJsonArray("brands");
        int batches = Math.max(1, (brands.size() + BRAND_BATCH - 1) / BRAND_BATCH);
        int batch = (Math.max(1, Integer.parseInt(currentPage.isEmpty() ? "1" : currentPage)) - 1) % batches;
        JsonArray answer = new JsonArray();
        for (int i = batch * BRAND_BATCH; i < Math.min(brands.size(), (batch + 1) * BRAND_BATCH); i++) {
            JsonObject brand = brands.get(i).getAsJsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("keyword", str(brand, "brandName"));
            view.addProperty("brandLogo", shop.base + "/pictures/brand-" + str(brand, "brandId") + ".png");
            answer.add(view);
        }
        return answer;
    }

    /** A decorated page of pageType from the seed's customPages, its modules filled as they stand now. */
    JsonObject customPage(String pageType) {
        JsonObject page = shop.find("customPages", "pageType", pageType);
        JsonArray modules = page == null ? new JsonArray() : page.getAsJsonArray("decorateModuleList").deepCopy();
        fillModules(modules);
        JsonObject area = new JsonObject();
        area.add("decorateModuleList", modules);
        JsonObject decorateInfo = new JsonObject();
        decorateInfo.add("decorateAreaList", new JsonArray());
        decorateInfo.getAsJsonArray("decorateAreaList").add(area);
        JsonObject answer = new JsonObject();
        answer.add("decorateInfo", decorateInfo);
        answer.addProperty("currentDate", System.currentTimeMillis());
        answer.addProperty("redDot", false);
        return answer;
    }

    /**
     * Fills decoration modules as they stand now: a seckill module gets the flash-sale sessions, a popular-brand
     * module the first batch of brands, a seckill and new-user module the flash sale running or next.
     */
    void fillModules(JsonArray modules) {
        long now = System.currentTimeMillis();
        for (JsonElement element : modules) {
            JsonObject module = element.getAsJsonObject();
            if (str(module, "moduleType").equals("2")) {
                JsonArray times = new JsonArray();
                for (JsonObject session : shop.seckillSessions) {
                    JsonObject time = new JsonObject();
                    time.addProperty("currentTime", now);
                    time.addProperty("beginTime", session.get("beginTime").getAsLong());
                    time.addProperty("beginTimeStr", str(session, "beginTimeStr"));
                    time.addProperty("context", now < session.get("beginTime").getAsLong() ? "即将开始"
                            : now < session.get("endTime").getAsLong() ? "抢购中" : "已结束");
                    times.add(time);
                }
                JsonObject secKillMap = new JsonObject();
                secKillMap.addProperty("isSpop", "0");
                secKillMap.add("seckillList", times);
                secKillMap.add("productInfoList", new JsonArray());
                module.add("secKillMap", secKillMap);
            } else if (str(module, "moduleType").equals("6")) {
                module.add("hotBrandViewList", hotBrands("1"));
                module.addProperty("showHotBrandToggleBtn", true);
            } else if (str(module, "moduleType").equals("4")) {
                module.getAsJsonObject("seckillNewPeopleModuleView").add("seckillInfo", seckillInfo());
            }
        }
    }

    /** Page currentPage of the goods of the flash-sale session that begins at beginTime, at their session prices, with their list prices. */
    JsonArray seckillProducts(long beginTime, String currentPage) {
        JsonArray rows = new PromotionDesk(shop).seckillGoods(beginTime, currentPage).get(0).getAsJsonObject().getAsJsonArray("productInfoList");
        for (JsonElement row : rows) {
            row.getAsJsonObject().addProperty("tagPrice", str(shop.product(str(row.getAsJsonObject(), "productId")), "tagPrice"));
        }
        return rows;
    }

    /** The flash sale now running, else the next one: its times, how long until it begins and its goods. */
    JsonObject seckillInfo() {
        long now = System.currentTimeMillis();
        JsonObject answer = new JsonObject();
        for (JsonObject session : shop.seckillSessions) {
            long begin = session.get("beginTime").getAsLong();
            long end = session.get("endTime").getAsLong();
            if (now < end && !answer.has("beginTime")) {
                answer.addProperty("type", now < begin ? "2" : "1");
                answer.addProperty("tabDesc", str(session, "beginTimeStr") + (now < begin ? "即将开始" : "抢购中"));
                answer.addProperty("beginTime", begin);
                answer.addProperty("endTime", end);
                answer.addProperty("systemCurrentTime", now);
                JsonArray goods = new JsonArray();
                for (JsonElement element : seckillProducts(begin, "")) {
                    JsonObject row = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(row, "productId"));
                    item.addProperty("pic", str(row, "productPic"));
                    item.addProperty("name", str(row, "productName"));
                    item.addProperty("salePrice", str(row, "salePrice"));
                    goods.add(item);
                }
                answer.add("productList", goods);
            }
        }
        return answer;
    }

    /** A mall category's items: the whole category (link type 2), then each brand that has goods in it (link type 1). */
    JsonObject mallCategory(String categoryId) {
        JsonArray items = new JsonArray();
        JsonObject category = shop.find("categories", "id", categoryId);
        if (category != null) {
            items.add(mallItem(str(category, "name"), "2", categoryId));
            for (JsonElement element : shop.seed.getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                for (JsonElement id : brand.getAsJsonArray("productIds")) {
                    if (str(shop.product(id.getAsString()), "categoryId").equals(categoryId) && !items.contains(mallItem(str(brand, "brandName"), "1", str(brand, "brandId")))) {
                        items.add(mallItem(str(brand, "brandName"), "1", str(brand, "brandId")));
                    }
                }
            }
        }
        JsonObject ads = new JsonObject();
        ads.add("adList", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("shoppingMallAdlist", ads);
        answer.add("categoryList", items);
        return answer;
    }

    static JsonObject mallItem(String name, String linkType, String linkValue) {
        JsonObject item = new JsonObject();
        item.addProperty("categoryItemName", name);
        item.addProperty("categoryItemLinkType", linkType);
        item.addProperty("categoryItemLinkValue", linkValue);
        return item;
    }

    /**
     * The members' and shops' dynamics, the latest first, as the mine tab's feed shows them to viewer (null for a
     * guest): all of them, or with following only those of the members and shops viewer follows. Viewer's own dynamics
     * are source 3, with their id as mchtShopDynamicId, which the options' 删除 sends.
     */
    List<JsonObject> feed(JsonObject viewer, boolean following) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dynamic : shop.dynamics.values()) {
            String ownerId = str(dynamic, "releaseMemberId");
            if (following && (viewer == null || !shop.marks(viewer, "follows").contains(ownerId))) {
                continue;
            }
            JsonObject owner = shop.users.get(ownerId);
            JsonArray likers = dynamic.getAsJsonArray("likers");
            JsonObject row = new JsonObject();
            boolean own = ownerId.equals(str(viewer, "memberId"));
            row.addProperty("source", own ? "3" : "2");
            row.addProperty("type", "2");
            row.addProperty("id", str(dynamic, "releaseId"));
            if (own) {
                row.addProperty("mchtShopDynamicId", str(dynamic, "releaseId"));
            }
            row.addProperty("friendMemberId", ownerId);
            row.addProperty("nick", str(owner, "nick"));
            row.addProperty("pic", str(owner, "pic"));
            row.addProperty("content", str(dynamic, "content"));
            row.addProperty("coverPic", dynamic.getAsJsonArray("picList").size() == 0 ? "" : dynamic.getAsJsonArray("picList").get(0).getAsString());
            row.addProperty("publishDate", str(dynamic, "createSubtract"));
            row.addProperty("likeCount", String.valueOf(likers.size()));
            row.addProperty("likeStatus", viewer != null && likers.contains(new JsonPrimitive(str(viewer, "memberId"))) ? "1" : "0");
            row.addProperty("forwardCount", "0");
            row.addProperty("readCount", "0");
            LiveDesk.shareFields(row, shop.base, "dynamic", str(dynamic, "releaseId"));
            row.add("productList", shop.dynamicProducts(dynamic));
            rows.add(0, row);
        }
        for (Desk desk : shop.desks) {
            if (desk instanceof LiveDesk) {
                rows.addAll(((LiveDesk) desk).shopDynamicRows(viewer, following));
            }
        }
        rows.sort((a, b) -> str(b, "publishDate").compareTo(str(a, "publishDate")));
        return rows;
    }

    /** The red bags (by id) that the member has opened, from the seed user's "redBags" on. */
    static JsonArray redBags(JsonObject user) {
        if (!user.has("redBags")) {
            user.add("redBags", new JsonArray());
        }
        return user.getAsJsonArray("redBags");
    }

    /** Opens red bag modelId for the member once: the seed's new-user coupons go to the member and are listed; none a second time. */
    JsonArray openRedBag(JsonObject user, String modelId) {
        JsonArray given = new JsonArray();
        if (redBags(user).contains(new JsonPrimitive(modelId))) {
            return given;
        }
        redBags(user).add(modelId);
        for (JsonElement id : shop.seed.getAsJsonArray("newUserCoupons")) {
            JsonObject coupon = shop.find("coupons", "id", id.getAsString());
            shop.wallet(user).add(id.getAsString());
            JsonObject row = new JsonObject();
            String[][] fields = {{"name", "name"}, {"money", "amount"}, {"minimum", "minAmount"},
                    {"expiryBeginDate", "expiryBeginDate"}, {"expiryEndDate", "expiryEndDate"}};
            for (String[] field : fields) {
                row.addProperty(field[0], str(coupon, field[1]));
            }
            row.addProperty("recEach", "1");
            given.add(row);
        }
        return given;
    }

    /** The member's orders by state: to pay, to ship, to receive, in after-sales, received and not yet commented. */
    JsonObject orderCount(JsonObject user) {
        int[] counts = new int[5];
        for (JsonObject order : shop.orders.values()) {
            if (!str(order, "memberId").equals(str(user, "memberId"))) {
                continue;
            }
            String status = str(order, "subOrderStatus");
            if (order.has("service")) {
                counts[3]++;
            } else if (status.equals(Shop.RECEIVED)) {
                counts[4] += str(order, "subOrderStatusName").equals("已评价") ? 0 : 1;
            } else if (!status.equals(Shop.CLOSED)) {
                counts[Integer.parseInt(status)]++;
            }
        }
        JsonObject answer = new JsonObject();
        String[] names = {"unpaidCount", "shipmentPendingCount", "afterReceivingCount", "customerServiceCount", "unCommentCount"};
        for (int i = 0; i < names.length; i++) {
            answer.addProperty(names[i], counts[i]);
        }
        return answer;
    }
}
