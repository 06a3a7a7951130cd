package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.syravo.backend.Shop.SHOW_TOAST;
import static com.syravo.backend.Shop.str;

/** Part of the backend stand-in: the answers of comments, addresses, coupons and footprints. */
class MineListsDesk implements Desk {

    private final Shop shop;

    MineListsDesk(Shop shop) {
        this.shop = shop;
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "getAppendCommentProduct":
                return commentedLine(shop.user(token), str(req, "orderDtlId"));
            case "updateOrderComment":
                return updateComments(shop.order(shop.user(token), str(req, "subOrderId")), req);
            case "getLuckDrawRule":
                return luckDrawRules();
            case "giveMemberCouponBySvip":
                return giveCoupon(shop.user(token), str(req, "couponId"), str(req, "phone"));
            default:
                return null;
        }
    }

    /** An SVIP member's coupon moves to the member with that phone. */
    JsonElement giveCoupon(JsonObject user, String couponId, String phone) {
        if (!str(user, "isSvip").equals("1")) {
            throw new Shop.Refused(SHOW_TOAST, "开通SVIP后才能赠送优惠券");
        }
        JsonObject friend = shop.userByPhone(phone, false);
        if (friend == null) {
            throw new Shop.Refused(SHOW_TOAST, "该手机号还不是会员");
        }
        if (!shop.wallet(user).remove(new JsonPrimitive(couponId))) {
            throw new Shop.Refused(SHOW_TOAST, "优惠券不存在");
        }
        shop.wallet(friend).add(couponId);
        return new JsonPrimitive("");
    }

    /** The member's comment of the order line orderDtlId, with its product, to append to. */
    JsonObject commentedLine(JsonObject user, String orderDtlId) {
        for (JsonObject order : shop.orders.values()) {
            JsonObject comment = str(order, "memberId").equals(str(user, "memberId")) ? shop.orderComment(order, orderDtlId) : null;
            if (comment != null) {
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"skuPic", "productName", "content", "createDate", "productPropDesc"}) {
                    answer.addProperty(key, str(comment, key));
                }
                answer.addProperty("subOrderId", str(order, "subOrderId"));
                answer.add("commentPics", comment.getAsJsonArray("commentPics"));
                return answer;
            }
        }
        throw new Shop.Refused(SHOW_TOAST, "该商品还未评价");
    }

    /** The order's comments and scores as the member changed them, in my comments and in each product's comment list. */
    JsonElement updateComments(JsonObject order, JsonObject req) {
        for (JsonElement element : req.getAsJsonArray("dataList")) {
            JsonObject changed = element.getAsJsonObject();
            JsonObject mine = shop.orderComment(order, str(changed, "orderDtlId"));
            if (mine == null) {
                throw new Shop.Refused(SHOW_TOAST, "评价后才能修改");
            }
            mine.add("commentPics", Shop.pictures(str(changed, "pics")));
            for (JsonObject comment : shop.comments.get("product:" + str(mine, "productId"))) {
                if (str(comment, "orderDtlId").equals(str(mine, "orderDtlId"))) {
                    comment.addProperty("content", str(changed, "content"));
                    comment.addProperty("productScore", str(changed, "productScore"));
                }
            }
            mine.addProperty("content", str(changed, "content"));
            mine.addProperty("productScore", str(changed, "productScore"));
        }
        order.addProperty("mchtScore", str(req, "mchtScore"));
        order.addProperty("wuliuScore", str(req, "wuliuScore"));
        return new JsonPrimitive("");
    }

    /** The rules of the lucky draw that a comment earns, with the prizes that it draws from. */
    JsonArray luckDrawRules() {
        JsonArray prizes = shop.seed.getAsJsonObject("luckDraw").getAsJsonArray("prizes");
        StringBuilder points = new StringBuilder();
        for (JsonElement prize : prizes) {
            points.append(points.length() == 0 ? "" : "、").append(prize.getAsString());
        }
        JsonArray rules = new JsonArray();
        rules.add(rule("抽奖资格", "每笔订单评价成功后可抽奖一次"));
        rules.add(rule("奖品", "随机抽中" + points + "积分中的一档"));
        rules.add(rule("奖品发放", "抽中的积分即时发放到账户"));
        return rules;
    }

    private static JsonObject rule(String title, String content) {
        JsonObject rule = new JsonObject();
        rule.addProperty("title", title);
        rule.addProperty("content", content);
        return rule;
    }
}
