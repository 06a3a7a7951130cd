package com.syravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.syravo.backend.Shop.str;

/** Part of the backend stand-in: the answers of the product page, orders, logistics and after-sales. */
class OrderDesk implements Desk {

    private final Shop shop;

    OrderDesk(Shop shop) {
        this.shop = shop;
        for (JsonElement order : shop.seed.getAsJsonArray("orders")) {
            seedOrder(order.getAsJsonObject().deepCopy());
        }
    }

    /**
     * Keeps a seed order as placing it keeps one, priced from its SKUs (each item's id its order line), in the state
     * that the seed gives; its comment and its after-sales request are taken as the app's would be.
     */
    private void seedOrder(JsonObject order) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : order.getAsJsonArray("items")) {
            items.add(item.getAsJsonObject());
        }
        List<JsonObject> lines = shop.cartLines(items);
        BigDecimal[] totals = shop.totals(lines, "");
        String id = str(order, "subOrderId");
        order.addProperty("combineOrderId", id);
        order.addProperty("subOrderCode", "SO" + id);
        order.addProperty("combineOrderCode", "CO" + id);
        order.addProperty("productAmount", totals[0].toPlainString());
        order.addProperty("freight", totals[1].toPlainString());
        order.addProperty("discount", totals[2].toPlainString());
        order.addProperty("payAmount", totals[3].toPlainString());
        for (JsonObject line : lines) {
            line.addProperty("orderDtlId", line.get("shoppingCartId").getAsString());
            line.addProperty("productPayAmount", line.get("salePrice").getAsBigDecimal()
                    .multiply(new BigDecimal(line.get("quantity").getAsInt())).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        order.add("items", Shop.toArray(lines));
        shop.orders.put(id, order);
        JsonObject user = shop.users.get(str(order, "memberId"));
        JsonObject comment = (JsonObject) order.remove("comment");
        if (comment != null) {
            comment.addProperty("subOrderId", id);
            shop.addComments(user, comment);
        }
        JsonObject service = (JsonObject) order.remove("service");
        if (service != null) {
            service.addProperty("bizType", id);
            service.addProperty("bizId", str(lines.get(0), "orderDtlId"));
            shop.applyService(user, service);
        }
    }

    /** The freight of the product's merchant, to the province of provinceId where the seed's regions have it. */
    private JsonObject freightTemplate(JsonObject product, String provinceId) {
        JsonObject merchant = shop.find("merchants", "mchtId", str(product, "mchtId"));
        JsonObject province = shop.find("regions", "areaId", provinceId);
        JsonObject answer = new JsonObject();
        answer.addProperty("freight", merchant == null || Shop.money(str(merchant, "freight")).signum() == 0 ? "包邮"
                : "运费" + str(merchant, "freight") + "元，满" + str(merchant, "freeFreightAmount") + "元包邮");
        answer.addProperty("provinceName", str(province, "areaName"));
        answer.addProperty("provinceId", provinceId);
        return answer;
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "getProductFreightTemplate":
                return freightTemplate(shop.product(str(req, "parentId")), str(req, "addressId"));
            default:
                return null;
        }
    }
}
