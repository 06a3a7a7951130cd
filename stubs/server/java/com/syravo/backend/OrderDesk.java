package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
        try {
            long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(order, "orderCreateDate")).getTime();
            order.addProperty("unpaidBeginTime", String.valueOf(created));
            order.addProperty("unpaidEndTime", String.valueOf(created + Shop.UNPAID_MILLIS));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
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

    /** The state of an after-sales service by its code, as the after-sales screens name them. */
    static String serviceStateName(JsonObject service) {
        switch (str(service, "proStatus").substring(1)) {
            case "1":
                return "待商家审核";
            case "2":
                return str(service, "serviceTypeVal").equals("A") ? "待退款" : "待客户寄件";
            case "4":
                return "客户已寄件";
            default:
                return "售后处理中";
        }
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "getProductFreightTemplate":
                return freightTemplate(shop.product(str(req, "parentId")), str(req, "addressId"));
            case "getExpressInfoBySubOrderId": {
                JsonObject order = shop.order(shop.user(token), str(req, "subOrderId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("expressName", str(order, "expressName"));
                answer.add("traces", order.has("traces") ? order.get("traces").deepCopy() : new JsonArray());
                return answer;
            }
            case "addRemindDelivery": {
                JsonObject order = shop.order(shop.user(token), str(req, "orderId"));
                if (!str(order, "subOrderStatus").equals(Shop.PAID)) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "订单不是待发货状态");
                }
                order.addProperty("reminderContent", "您已于" + Shop.now() + "提醒商家发货");
                return new JsonPrimitive(true);
            }
            case "order/addressPageInfo": {
                JsonObject user = shop.user(token);
                shop.order(user, str(req, "combineOrderId"));
                JsonArray list = new JsonArray();
                for (JsonObject address : shop.addresses(user)) {
                    JsonObject row = address.deepCopy();
                    row.addProperty("addressId", str(address, "id"));
                    row.addProperty("recipientPhone", str(address, "phone"));
                    list.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.add("productList", list);
                return answer;
            }
            case "order/changeAddress": {
                JsonObject user = shop.user(token);
                JsonObject order = shop.order(user, str(req, "combineOrderId"));
                JsonObject address = shop.address(user, str(req, "addressId"));
                if (!str(order, "subOrderStatus").equals(Shop.PAID) || order.has("service") || address == null) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "该订单不能修改收货地址");
                }
                order.addProperty("receiverName", str(address, "recipient"));
                order.addProperty("receiverPhone", str(address, "phone"));
                order.addProperty("receiverAddress", str(address, "provinceName") + str(address, "cityName") + str(address, "countyName") + str(address, "address"));
                return new JsonPrimitive("");
            }
            default:
                return null;
        }
    }
}
