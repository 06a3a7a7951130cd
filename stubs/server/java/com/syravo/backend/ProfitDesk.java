package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the answers of member profit sharing, web pages and sharing. It keeps each member's
 * balance records (seeded, then one per withdrawal), counts invites, bound codes and sign-in days for the renewal
 * tasks, lists the orders of the members who bound a member's code, keeps whose dynamics a member shields, answers
 * the rule catalog by its parent, the activity areas' shares, and draws QR codes of the links it hands out.
 */
class ProfitDesk implements Desk {

    /** Invites and sign-in days that a member's renewal needs. */
    static final int INVITES_NEEDED = 3, SIGN_IN_DAYS_NEEDED = 7;
    /** The share of a promoted order's payment that its inviter earns. */
    static final BigDecimal PROFIT_RATE = new BigDecimal("0.10");

    private final Shop shop;
    private final Map<String, List<JsonObject>> records = new HashMap<>();

    ProfitDesk(Shop shop) {
        this.shop = shop;
        for (JsonElement row : shop.seed.getAsJsonArray("balanceRecords")) {
            JsonObject record = row.getAsJsonObject().deepCopy();
            records(Shop.str(record, "memberId")).add(record);
        }
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "applyCashWithdraw":
                withdraw(shop.user(token), req);
                return new JsonPrimitive("");
            case "getMemberBalanceDtl":
                return balanceRecords(shop.user(token), Shop.str(req, "reqType"), Shop.str(req, "currentPage"));
            case "getMemberRenewalTaskProgress":
                return renewalTasks(shop.user(token));
            case "getMemberRenewalProgressLog":
                return renewalLog(shop.user(token));
            case "getSubMemberHistoryOrderList":
                return promotedOrders(shop.user(token), Shop.str(req, "type"), Shop.str(req, "currentPage"));
            case "hasFocusOnFriends": {
                JsonObject user = shop.user(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("hasFocusOnFriends", shop.marks(user, "follows").contains(Shop.str(req, "friendMemberId")) ? "1" : "0");
                answer.addProperty("shieldingDynamics", shielding(user, "friend", Shop.str(req, "friendMemberId")));
                return answer;
            }
            case "updateShieldingDynamics":
                return shield(shop.user(token), "friend", Shop.str(req, "friendMemberId"));
            case "updateMchtShieldingDynamics":
                return shield(shop.user(token), "mcht", Shop.str(req, "mchtId"));
            case "updateMemberDynamic": {
                String memberId = Shop.str(shop.user(token), "memberId");
                JsonObject dynamic = shop.dynamic(Shop.str(req, "memberDynamicId"));
                if (!Shop.str(dynamic, "releaseMemberId", "memberId").equals(memberId)) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "只能删除自己的动态");
                }
                shop.dynamics.remove(Shop.str(dynamic, "releaseId"));
                return new JsonPrimitive("");
            }
            case "getCatalogList": {
                String parent = Shop.str(req, "ruleId").isEmpty() ? "root" + Shop.str(req, "ruleType") : Shop.str(req, "ruleId");
                JsonArray answer = new JsonArray();
                for (JsonElement row : Shop.withField(shop.seed.getAsJsonArray("catalog"), "parentId", parent)) {
                    JsonObject item = row.getAsJsonObject().deepCopy();
                    item.remove("parentId");
                    answer.add(item);
                }
                return answer;
            }
            case "downLoadInformationWordUrl":
                return ruleDocument(Shop.str(req, "ruleId"), Shop.str(req, "ruleType"));
            case "getIntegralDescByActivityAreaId":
                return areaShare(area(Shop.str(req, "activityAreaId")));
            case "getShareInfoByActivityAreaModuleId":
                return areaShare(area(Shop.str(req, "activityAreaModuleId")));
            case "giveIntegralByShareActivityArea":
                return shareIntegral(shop.user(token), area(Shop.str(req, "activityAreaId")));
            case "updateProdutStock": {
                JsonObject order = shop.orders.get(Shop.str(req, "cutOrderId"));
                if (order == null || !Shop.str(order, "memberId").equals(Shop.str(shop.user(token), "memberId"))) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "订单不存在");
                }
                return new JsonPrimitive("");
            }
            case "getSobotInfo":
                return customerService(shop.user(token), Shop.str(req, "productId"));
            case "getProductXcxQrcode": {
                shop.product(Shop.str(req, "id"));
                String link = shop.productLink(Shop.str(req, "id"), Shop.str(req, "invitationCode"));
                JsonObject answer = new JsonObject();
                answer.addProperty("pic", shop.qrAddress(link));
                return answer;
            }
            default:
                return null;
        }
    }

    // ---- balance and withdrawals

    List<JsonObject> records(String memberId) {
        return records.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    /** A withdrawal lowers the balance at once and is kept as a record under review. */
    void withdraw(JsonObject user, JsonObject req) {
        shop.withdraw(user, Shop.str(req, "cashMoney"));
        JsonObject record = new JsonObject();
        record.addProperty("amount", "-" + Shop.money(Shop.str(req, "cashMoney")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        record.addProperty("remarks", "提现到 " + Shop.str(req, "bankCard") + " 审核中");
        record.addProperty("createDate", Shop.now());
        record.addProperty("status", "1");
        record.addProperty("withdrawal", true);
        records(Shop.str(user, "memberId")).add(record);
    }

    /** reqType 1: every change of the balance; 2: the withdrawals; the latest first. */
    JsonObject balanceRecords(JsonObject user, String reqType, String currentPage) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records(Shop.str(user, "memberId"))) {
            if (!reqType.equals("2") || record.has("withdrawal")) {
                list.add(0, record);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", Shop.page(list, currentPage));
        return answer;
    }

    // ---- renewal tasks and the opening log

    /** The members who bound user's invitation code. */
    List<JsonObject> invitees(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject member : shop.users.values()) {
            if (Shop.str(member, "inviterId").equals(Shop.str(user, "memberId"))) {
                list.add(member);
            }
        }
        return list;
    }

    JsonObject renewalTasks(JsonObject user) {
        JsonArray tasks = new JsonArray();
        tasks.add(task("1", "邀请好友", "已邀请" + invitees(user).size() + "/" + INVITES_NEEDED + "人",
                invitees(user).size() >= INVITES_NEEDED, "去邀请"));
        int days = shop.marks(user, "signInDays").size();
        tasks.add(task("2", "每日签到", "已签到" + days + "/" + SIGN_IN_DAYS_NEEDED + "天", days >= SIGN_IN_DAYS_NEEDED, "去签到"));
        JsonObject answer = new JsonObject();
        answer.add("renewalTaskList", tasks);
        return answer;
    }

    static JsonObject task(String type, String title, String content, boolean done, String toDo) {
        JsonObject task = new JsonObject();
        task.addProperty("taskType", type);
        task.addProperty("title", title);
        task.addProperty("content", content);
        task.addProperty("status", done ? "1" : "0");
        task.addProperty("statusText", done ? "已完成" : toDo);
        return task;
    }

    /** The member's own opening with an inviter's code, then each friend who bound the member's code, with their dates. */
    JsonObject renewalLog(JsonObject user) {
        JsonArray log = new JsonArray();
        JsonObject inviter = shop.users.get(Shop.str(user, "inviterId"));
        if (inviter != null) {
            JsonObject row = task("2", "开通新星计划", "填写了" + Shop.str(inviter, "nick") + "的邀请码" + Shop.str(inviter, "invitationCode"), true, "");
            row.addProperty("statusText", Shop.str(user, "invitedDate"));
            log.add(row);
        }
        for (JsonObject friend : invitees(user)) {
            JsonObject row = task("2", "邀请好友", Shop.str(friend, "nick") + "填写了您的邀请码", true, "");
            row.addProperty("statusText", Shop.str(friend, "invitedDate"));
            log.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("progressLogList", log);
        return answer;
    }

    // ---- promoted orders

    /**
     * The paid orders of the members who bound user's code, by type: 0 all, 1 paid, 2 received, 3 settled (commented),
     * 4 invalid (closed or in after-sales); each with the inviter's share of its payment.
     */
    JsonObject promotedOrders(JsonObject user, String type, String currentPage) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject friend : invitees(user)) {
            for (JsonObject order : shop.orders.values()) {
                String status = promotedStatus(order);
                if (Shop.str(order, "memberId").equals(Shop.str(friend, "memberId")) && status != null
                        && (type.isEmpty() || type.equals("0") || type.equals(status))) {
                    list.add(promotedOrder(friend, order, status));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", Shop.page(list, currentPage));
        return answer;
    }

    static String promotedStatus(JsonObject order) {
        String status = Shop.str(order, "subOrderStatus");
        if (status.equals(Shop.UNPAID)) {
            return null;
        }
        return status.equals(Shop.CLOSED) || order.has("service") ? "4" : Shop.str(order, "subOrderStatusName").equals("已评价") ? "3"
                : status.equals(Shop.RECEIVED) ? "2" : "1";
    }

    static JsonObject promotedOrder(JsonObject friend, JsonObject order, String status) {
        int quantity = 0;
        for (JsonElement line : order.getAsJsonArray("items")) {
            quantity += line.getAsJsonObject().get("quantity").getAsInt();
        }
        BigDecimal profit = Shop.money(Shop.str(order, "payAmount")).multiply(PROFIT_RATE).setScale(2, RoundingMode.HALF_UP);
        JsonObject row = new JsonObject();
        row.addProperty("memberPic", Shop.str(friend, "pic"));
        row.addProperty("memberNick", Shop.str(friend, "nick"));
        row.addProperty("payDateStr", Shop.str(order, "orderCreateDate"));
        row.addProperty("quantity", String.valueOf(quantity));
        row.addProperty("payAmount", Shop.str(order, "payAmount"));
        row.addProperty("subOrderCode", Shop.str(order, "subOrderCode"));
        row.addProperty("status", status);
        row.addProperty("subOrderStatusStr", new String[]{"", "已付款", "已收货", "已结算", "已失效"}[Integer.parseInt(status)]);
        row.addProperty("distributionAmountStr", (status.equals("3") ? "收益：¥" : status.equals("4") ? "失效：¥" : "预估收益：¥") + profit.toPlainString());
        return row;
    }

    // ---- friends and shops whose dynamics a member shields

    String shielding(JsonObject user, String kind, String id) {
        return shop.marks(user, "shield-" + kind).contains(id) ? "1" : "0";
    }

    /** Each call turns shielding of the friend's or shop's dynamics over; the answer gives the new state. */
    JsonObject shield(JsonObject user, String kind, String id) {
        if (id.isEmpty()) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "参数错误");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("shieldingDynamics", Shop.toggle(shop.marks(user, "shield-" + kind), id) ? "1" : "0");
        return answer;
    }

    // ---- rules, activity areas and customer service

    /** A catalog page's document, or an agreement's by its type; none for an unknown rule. */
    JsonObject ruleDocument(String ruleId, String ruleType) {
        boolean known = ruleId.isEmpty() ? !ruleType.isEmpty() : shop.find("catalog", "id", ruleId) != null;
        JsonObject answer = new JsonObject();
        answer.addProperty("downLoadButton", known);
        answer.addProperty("downLoadInformationWordUrl", known ? shop.base + "/rules/" + (ruleId.isEmpty() ? "agreement" + ruleType : ruleId) + ".doc" : "");
        return answer;
    }

    JsonObject area(String activityAreaId) {
        JsonObject area = shop.find("activities", "activityAreaId", activityAreaId);
        if (area == null) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "活动专区不存在");
        }
        return area;
    }

    /** What sharing an area shows; shareIntegralType 1 when sharing it earns points. */
    JsonObject areaShare(JsonObject area) {
        JsonObject answer = new JsonObject();
        answer.addProperty("name", Shop.str(area, "activityName"));
        answer.addProperty("activityShareDesc", Shop.str(area, "activityShareDesc"));
        answer.addProperty("activitySharePic", Shop.str(area, "entryPic"));
        answer.addProperty("areaUrl", shop.base + "/pages/area-" + Shop.str(area, "activityAreaId"));
        answer.addProperty("shareIntegralType", Shop.str(area, "shareIntegral").isEmpty() ? "0" : "1");
        answer.addProperty("shareIntegralTypeDesc", "分享到");
        answer.addProperty("getIntegralMethodDesc", Shop.str(area, "shareIntegral").isEmpty() ? "" : "分享可得" + Shop.str(area, "shareIntegral") + "积分");
        answer.addProperty("xcxShareType", "0");
        return answer;
    }

    /** The first share of an area earns the member its points; later shares earn none. */
    JsonObject shareIntegral(JsonObject user, JsonObject area) {
        String points = Shop.str(area, "shareIntegral");
        boolean first = !points.isEmpty() && shop.marks(user, "sharedAreas").add(Shop.str(area, "activityAreaId"));
        if (first) {
            String held = Shop.str(user, "memberintegral");
            user.addProperty("memberintegral", String.valueOf(Integer.parseInt(held.isEmpty() ? "0" : held) + Integer.parseInt(points)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", first ? "分享成功，获得<font color='#FF5050'>" + points + "</font>积分" : "分享成功，该活动的积分已领取过");
        return answer;
    }

    /** The customer service of a product's shop, or of the platform where no product of the seed is named. */
    JsonObject customerService(JsonObject user, String productId) {
        JsonObject answer = new JsonObject();
        JsonObject product = shop.find("products", "id", productId);
        JsonObject merchant = product == null ? null : shop.find("merchants", "mchtId", Shop.str(product, "mchtId"));
        answer.addProperty("groupName", merchant == null ? "平台客服" : Shop.str(merchant, "shopName"));
        answer.addProperty("sobotNick", Shop.str(user, "nick"));
        answer.addProperty("userlevel", Shop.str(user, "levelName"));
        if (product != null) {
            answer.addProperty("goods_id", productId);
            answer.addProperty("goods_name", Shop.str(product, "name"));
            answer.addProperty("goods_price", Shop.str(product, "salePrice"));
            answer.addProperty("goods_image", Shop.str(product, "skuPic"));
        }
        return answer;
    }

    // ---- QR codes

    /** A PNG of the QR code of text, size pixels square. */
    static byte[] qrPng(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String qrBase64(String text, int size) {
        return Base64.getEncoder().encodeToString(qrPng(text, size));
    }
}
