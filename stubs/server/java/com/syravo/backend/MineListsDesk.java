package com.syravo.backend;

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
}
