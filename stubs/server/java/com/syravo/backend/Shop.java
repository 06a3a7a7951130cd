package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in: the state that the app changes, seeded from seed.json. SMS codes,
 * logins with tokens, user info, addresses, cart, collections and follows, footprints, comments, invite
 * codes, the profit balance and its withdrawals, members' coupons, real-name authentication (which makes an anchor), members'
 * dynamics with their likes and comments, and orders
 * with their states and after-sales service orders. Order totals are computed from the SKU prices, the merchants' freight and the
 * coupon; pre-sale deposit orders from the deposit and the deduction. Payments answer unpaid. Endpoints not handled here answer null, and BackendServer then
 * answers from the seed.
 */
public class Shop {

    static final String SUCCESS = "0000";
    static final String NOT_LOGGED_IN = "1001";
    static final String SHOW_TOAST = "4004";
    static final String MIN_WITHDRAW = "10.00";
    /** Rows a page of a paged list; the envelope's returnSize tells the app this page size. */
    static final int PAGE_SIZE = 10;
    /** How long an order waits to be paid, in the milliseconds that the order screens count down. */
    static final long UNPAID_MILLIS = 30 * 60 * 1000L;
    /** A pre-sale product takes deposits from this long before its sale begins; the balance is due from then. */
    static final long PRESALE_MILLIS = 3 * 24 * 3600 * 1000L;
    static final String UNPAID = "0", PAID = "1", SHIPPED = "2", RECEIVED = "3", CLOSED = "4";
    /** How each product is sold, as its page and an order's lines answer: "1" a unit of the chosen SKU straight to the cart. */
    static final String SALE_TYPE = "1";
    static final Map<String, String> STATUS_NAMES = new HashMap<>();

    static {
        STATUS_NAMES.put(UNPAID, "待付款");
        STATUS_NAMES.put(PAID, "待发货");
        STATUS_NAMES.put(SHIPPED, "待收货");
        STATUS_NAMES.put(RECEIVED, "待评价");
        STATUS_NAMES.put(CLOSED, "已关闭");
    }

    /** A request that the backend turns down: the app shows message for code 4004. */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JsonObject seed;
    final String base;
    final Random random = new Random();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    final Map<Integer, JsonObject> cart = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> depositOrders = new ArrayList<>();
    final Map<String, Set<String>> marks = new HashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, List<JsonObject>> footprints = new HashMap<>();
    final Map<String, List<JsonObject>> statisticsRecords = new HashMap<>();
    final Map<String, JsonObject> dynamics = new LinkedHashMap<>();
    /** The sale's type (activityType) that each member last opened each product's page on, by "memberId/productId". */
    final Map<String, String> openedOn = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** The uploaded pictures by their path under /pictures/. */
    final Map<String, byte[]> pictures = new HashMap<>();
    int nextId = 1000;
    final long started = System.currentTimeMillis() / 1000 * 1000;
    final List<JsonObject> seckillSessions = new ArrayList<>();
    /** The parts of the stand-in beside this one, asked in turn for an endpoint that this one doesn't answer. */
    final List<Desk> desks = new ArrayList<>();

    Shop(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (JsonElement session : seed.getAsJsonArray("seckillSessions")) {
            JsonObject times = session.getAsJsonObject();
            addSeckillSession(str(times, "beginTimeStr"), times.get("startsIn").getAsInt(), times.get("lasts").getAsInt());
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            users.put(str(copy, "memberId"), copy);
        }
        for (JsonElement order : seed.getAsJsonArray("depositOrders")) {
            depositOrders.add(order.getAsJsonObject().deepCopy());
        }
        for (JsonElement dynamic : seed.getAsJsonArray("dynamics")) {
            JsonObject copy = dynamic.getAsJsonObject().deepCopy();
            copy.add("likers", new JsonArray());
            dynamics.put(str(copy, "releaseId"), copy);
        }
        desks.add(new TabsDesk(this));
        desks.add(new AccountDesk(this));
        desks.add(new OrderDesk(this));
        desks.add(new MineListsDesk(this));
        desks.add(new PromotionDesk(this));
        desks.add(new ProfitDesk(this));
        desks.add(new LiveDesk(this));
    }

    JsonObject seed() {
        return seed;
    }

    /** The last SMS code sent to phone, as the user would read it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The orders in the order they were placed. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The pre-sale deposit orders in the order they were placed. */
    public synchronized List<JsonObject> depositOrders() {
        return new ArrayList<>(depositOrders);
    }

    /** Sets an order's state as payment and shipping would; the payment stand-in never pays, so only tests call this. */
    public synchronized void setOrderStatus(String subOrderId, String status) {
        orders.get(subOrderId).addProperty("subOrderStatus", status);
    }

    /** The members' dynamics, the published ones last. */
    public synchronized List<JsonObject> dynamics() {
        return new ArrayList<>(dynamics.values());
    }

    /** Schedules a flash-sale session that begins startsIn seconds from now and lasts lasts seconds, as the operator would; the first one is selected. */
    public synchronized void addSeckillSession(String beginTimeStr, int startsIn, int lasts) {
        long now = System.currentTimeMillis() / 1000 * 1000;
        JsonObject session = new JsonObject();
        session.addProperty("beginTimeStr", beginTimeStr);
        session.addProperty("beginTime", now + startsIn * 1000L);
        session.addProperty("endTime", now + (startsIn + lasts) * 1000L);
        session.addProperty("selected", seckillSessions.isEmpty());
        seckillSessions.add(session);
    }

    /** The members' feedback in the order it was sent. */
    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The records that the statistics uploads brought, per table, in the order they came. */
    public synchronized Map<String, List<JsonObject>> statisticsUploads() {
        Map<String, List<JsonObject>> copy = new HashMap<>();
        statisticsRecords.forEach((table, records) -> copy.put(table, new ArrayList<>(records)));
        return copy;
    }

    /** Keeps each record of an upload's reqData, a JSON array sent as a string. */
    synchronized void statisticsUploaded(String table, String body) {
        JsonArray records = JsonParser.parseString(str(JsonParser.parseString(body).getAsJsonObject(), "reqData")).getAsJsonArray();
        List<JsonObject> kept = statisticsRecords.computeIfAbsent(table, t -> new ArrayList<>());
        records.forEach(record -> kept.add(record.getAsJsonObject()));
    }

    synchronized JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "getVerificationCode":
            case "getMobileLoginCode":
            case "getMobileVerificationCode4Register":
            case "getMobileVerificationCode4ResetPassword":
                smsCodes.put(str(req, "phone"), String.format("%06d", random.nextInt(1000000)));
                return new JsonPrimitive("");
            case "verificationSMSCode":
                checkCode(req);
                return new JsonPrimitive("");
            case "mobileLogin":
                checkCode(req);
                return login(userByPhone(str(req, "phone"), true));
            case "fastLogin":
                return login(userByPhone(str(req, "phone"), true));
            case "login": {
                JsonObject user = userByPhone(str(req, "phone"), false);
                if (user == null || !passwordMd5(user).equalsIgnoreCase(str(req, "password"))) {
                    throw new Refused(SHOW_TOAST, "账号或密码错误");
                }
                return login(user);
            }
            case "memberRegister": {
                if (userByPhone(str(req, "userName"), false) != null) {
                    throw new Refused(SHOW_TOAST, "该手机号已注册");
                }
                JsonObject user = userByPhone(str(req, "userName"), true);
                user.addProperty("passwordMd5", str(req, "password"));
                return login(user);
            }
            case "visitolLogin": {
                JsonObject visitor = newUser("");
                visitor.addProperty("type", "3");
                return login(visitor);
            }
            case "visitorsRegisteredMembers": {
                checkCode(str(req, "userName"), str(req, "inviteCode"));
                if (userByPhone(str(req, "userName"), false) != null) {
                    throw new Refused(SHOW_TOAST, "该手机号已注册");
                }
                JsonObject visitor = user(token);
                visitor.addProperty("mobile", str(req, "userName"));
                visitor.addProperty("passwordMd5", str(req, "password"));
                visitor.addProperty("type", "1");
                return login(visitor);
            }
            case "resetPassword": {
                JsonObject user = userByPhone(str(req, "phone"), false);
                if (user == null) {
                    throw new Refused(SHOW_TOAST, "该手机号未注册");
                }
                user.addProperty("passwordMd5", str(req, "password"));
                return new JsonPrimitive("");
            }
            case "loginOut":
                tokens.remove(token);
                return new JsonPrimitive("");
            case "getUserInfo":
                return userInfo(user(token));
            case "updateUserInfo":
                updateUserInfo(user(token), req);
                return new JsonPrimitive("");
            case "setPassword":
                user(token).addProperty("passwordMd5", md5(str(req, "password")));
                return new JsonPrimitive("");
            case "updatePassword": {
                JsonObject user = user(token);
                if (!str(req, "oldPwd").isEmpty() && !str(req, "oldPwd").equalsIgnoreCase(passwordMd5(user))) {
                    throw new Refused(SHOW_TOAST, "原密码错误");
                }
                user.addProperty("passwordMd5", str(req, "newPwd", "password", "pwd"));
                return new JsonPrimitive("");
            }
            case "getMemberAddressList":
                return toArray(addresses(user(token)));
            case "addMemberAddress":
            case "updateMemberAddress":
                return new JsonPrimitive(saveAddress(user(token), req));
            case "getAreaByParentId": {
                JsonArray answer = new JsonArray();
                for (JsonElement region : seed.getAsJsonArray("regions")) {
                    if (str(region.getAsJsonObject(), "parentId").equals(str(req, "parentId"))) {
                        answer.add(region);
                    }
                }
                return answer;
            }
            case "deleteMemberAddress":
                addresses(user(token)).removeIf(a -> str(a, "id").equals(str(req, "addressId")));
                return new JsonPrimitive("");
            case "updateDefaultAddress":
                for (JsonObject address : addresses(user(token))) {
                    address.addProperty("isPrimary", str(address, "id").equals(str(req, "addressId")) ? "Y" : "N");
                }
                return new JsonPrimitive("");
            case "addShoppingCart":
                return new JsonPrimitive(String.valueOf(addToCart(user(token), req)));
            case "editShoppingCart": {
                JsonObject item = cartItem(user(token), str(req, "itemId"));
                int quantity = Integer.parseInt(str(req, "quantity"));
                if (quantity > stock(sku(str(item, "skuId")))) {
                    throw new Refused(SHOW_TOAST, "库存不足");
                }
                item.addProperty("quantity", quantity);
                return new JsonPrimitive("");
            }
            case "delShoppingCartList": {
                String memberId = str(user(token), "memberId");
                for (JsonElement id : req.getAsJsonArray("shoppingcartIds")) {
                    JsonObject item = cart.get(id.getAsInt());
                    if (item != null && str(item, "memberId").equals(memberId)) {
                        cart.remove(id.getAsInt());
                    }
                }
                return new JsonPrimitive(true);
            }
            case "getShoppingCart": {
                JsonObject answer = new JsonObject();
                answer.add("dataList", toArray(cartLines(cartOf(user(token)))));
                return answer;
            }
            case "getShoppingCartNum":
                return new JsonPrimitive(cartOf(user(token)).size());
            case "gerPayOrderInfo":
                return payOrderInfo(user(token), req);
            case "submitOrderPayment20170811":
                return unpaid(placeOrder(user(token), req));
            case "getPayDepositOrderInfo":
                user(token);
                return depositOrderInfo(str(req, "id"), str(req, "payType"), str(req, "tag"));
            case "submitDepositOrderPayment":
                return unpaid(placeDepositOrder(user(token), req));
            case "getSingleExplosionActivityList":
                return seedRows(name, req, null, "productTypeId");
            case "getSubDepositOrderList":
                return depositOrderList(user(token), str(req, "currentPage"));
            case "updateSubDepositOrder": {
                JsonObject order = depositOrder(user(token), str(req, "orderId"));
                if (!str(order, "status").equals(UNPAID)) {
                    throw new Refused(SHOW_TOAST, "只能取消待付定金的订单");
                }
                order.addProperty("status", CLOSED);
                return new JsonPrimitive("");
            }
            case "submitDepositAfterPayment":
                return unpaid(str(depositOrder(user(token), str(req, "combineDepositOrderId")), "combineDepositOrderId"));
            case "orderPayment":
            case "submitAfterPayment":
            case "submitSvipOrderPayment":
                return unpaid(str(req, "combineOrderId"));
            case "getOrderDtlList20180611":
                return orderList(user(token), str(req, "orderStatus"));
            case "getPayType":
                return seed.getAsJsonArray("payTypes").deepCopy();
            case "getPurchaseSvipPage":
                return svipPage(user(token));
            case "getSvipBuyPage": {
                user(token);
                JsonObject answer = new JsonObject();
                answer.add("svipSettings", svipPage(null).get("svipSettings"));
                return answer;
            }
            case "getOrderDtlInfoList20170720": {
                JsonArray answer = new JsonArray();
                answer.add(orderDetail(order(user(token), str(req, "subOrderId", "combineOrderId"))));
                return answer;
            }
            case "cancelOrderById":
                changeStatus(order(user(token), str(req, "orderId")), UNPAID, CLOSED, "只能取消待付款的订单");
                return new JsonPrimitive("");
            case "confirmReceiptOrderById":
                changeStatus(order(user(token), str(req, "orderId")), SHIPPED, RECEIVED, "订单尚未发货");
                return new JsonPrimitive("");
            case "deleteOrderById": {
                JsonObject order = order(user(token), str(req, "orderId", "combineOrderId"));
                if (!str(order, "subOrderStatus").equals(CLOSED) && !str(order, "subOrderStatus").equals(RECEIVED)) {
                    throw new Refused(SHOW_TOAST, "只能删除已完成或已关闭的订单");
                }
                orders.remove(str(order, "subOrderId"));
                return new JsonPrimitive("");
            }
            case "getDataDic": {
                JsonElement entries = seed.getAsJsonObject("dataDic").get(str(req, "type") + ":" + str(req, "id"));
                return entries == null ? new JsonArray() : entries.deepCopy();
            }
            case "addCustomerService":
                applyService(user(token), req);
                return new JsonArray();
            case "getCustomerServiceAmount":
                return new JsonPrimitive(serviceAmount(user(token), str(req, "orderDtlId"), str(req, "quantity")));
            case "getCustomerServiceList":
                return serviceList(user(token));
            case "getOrderCommentList":
                return orderComments(order(user(token), str(req, "subOrderId", "orderId")));
            case "getCanCommentOrderDtl":
                return commentableItems(order(user(token), str(req, "subOrderId", "orderId")));
            case "addMemberComment":
                return addComments(user(token), req);
            case "addMemberCommentDraw": {
                JsonObject order = order(user(token), str(req, "subOrderId"));
                if (!str(order, "subOrderStatusName").equals("已评价")) {
                    throw new Refused(SHOW_TOAST, "评价后才能抽奖");
                }
                if (!order.has("drawn")) {
                    JsonObject user = user(token);
                    user.addProperty("memberintegral", String.valueOf(Integer.parseInt("0" + str(user, "memberintegral")) + Integer.parseInt(str(order, "drawIntegral"))));
                    order.addProperty("drawn", true);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("memberId", str(order, "memberId"));
                answer.addProperty("subOrderId", str(order, "subOrderId"));
                return answer;
            }
            case "getUserProductAllComment": {
                JsonObject answer = new JsonObject();
                answer.add("dataList", toArray(comments.getOrDefault("product:" + str(req, "productId"), new ArrayList<>())));
                answer.add("commentIdList", new JsonArray());
                return answer;
            }
            case "video/comment":
                return videoComment(user(token), req);
            case "video/comment/list":
                return toArray(comments.getOrDefault("video:" + str(req, "videoId"), new ArrayList<>()));
            case "addMemberFavorites20170818":
            case "saveMemberFavorites":
                marks(user(token), "favorites").add(str(req, "modelId") + "/" + str(req, "activityId"));
                return new JsonPrimitive("");
            case "getIsSaveMemberFavorites":
                return new JsonPrimitive(marks(user(token), "favorites").contains(str(req, "modelId") + "/" + str(req, "activityId")));
            case "getMemberFavoritesList": {
                JsonArray answer = new JsonArray();
                for (String favorite : marks(user(token), "favorites")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("modelId", favorite.substring(0, favorite.indexOf('/')));
                    item.addProperty("activityId", favorite.substring(favorite.indexOf('/') + 1));
                    answer.add(item);
                }
                return answer;
            }
            case "updateMemberAttention": {
                JsonObject answer = new JsonObject();
                answer.addProperty("followStatus", toggle(marks(user(token), "follows"), str(req, "friendMemberId")) ? "1" : "3");
                return answer;
            }
            case "editMemberAttention":
                toggle(marks(user(token), "follows"), str(req, "attentionMemberId"));
                return new JsonObject();
            case "hasCollectionMcht": {
                JsonObject answer = new JsonObject();
                answer.addProperty("hasCollectionMcht", marks(user(token), "remind" + str(req, "type")).contains(str(req, "mchtId")) ? "1" : "0");
                answer.addProperty("shieldingDynamics", marks(user(token), "shield-mcht").contains(str(req, "mchtId")) ? "1" : "0");
                return answer;
            }
            case "getMemberAttentions": {
                String friend = str(req, "friendMemberId");
                return attentions(friend.isEmpty() ? user(token) : users.get(friend), str(req, "type").matches("[25]"));
            }
            case "video/attentionMcht":
                // type 1 follows the shop, 2 stops following it.
                if (str(req, "type").equals("1")) {
                    marks(user(token), "follows").add(str(req, "mchtId"));
                } else {
                    marks(user(token), "follows").remove(str(req, "mchtId"));
                }
                return new JsonPrimitive("");
            case "getMchtShopInfo":
                return shopInfo(tokens.get(token), str(req, "mchtId"));
            case "getShopProductList":
                return shopProducts(req);
            case "getShopProductScreeningConditions":
                return shopScreeningConditions(str(req, "mchtId"));
            case "video/collect":
                toggle(marks(user(token), name), str(req, "id", "videoId", "mchtId"));
                return new JsonPrimitive("");
            case "addMemberFootprint":
                addFootprint(user(token), str(req, "type", "liveSceneId"), str(req, "activityId", "productId"));
                return new JsonPrimitive("");
            case "getMemberFootprintList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject footprint : footprints(user(token))) {
                    if (str(footprint, "type").equals(str(req, "type"))) {
                        list.add(footprint);
                    }
                }
                int from = Math.min(list.size(), 10 * Integer.parseInt(str(req, "currentPage").isEmpty() ? "0" : str(req, "currentPage")));
                return toArray(list.subList(from, Math.min(list.size(), from + 10)));
            }
            case "deleteMemberFootprint":
                footprints(user(token)).removeIf(f -> str(f, "type").equals(str(req, "type", "footprintId")));
                return new JsonPrimitive("");
            case "getProductInfo": {
                // Opened from a sale's row, the product is answered at that sale's price, type and times; its specs and cart
                // lines are priced at it too (getProductSkuInfo, addToCart), and a member who has not opened the new-user red bag sees its gate.
                JsonObject sale = promotions().sale(str(req, "productId"), str(req, "activityType"));
                JsonObject info = productInfo(product(str(req, "productId")), sale);
                String memberId = tokens.get(token);
                openedOn.put(memberId + "/" + str(req, "productId"), sale != null ? str(sale, "activityType") : str(req, "activityType"));
                if (memberId != null) {
                    newUserGate(users.get(memberId), info);
                }
                // Shared as the mini program's product page, or as the link of the product's QR code, with the sharer's invitation.
                info.addProperty("shareMainTitle", str(info.getAsJsonObject("dataMap"), "name"));
                info.addProperty("shareUrl", productLink(str(req, "productId"), memberId == null ? "" : memberId));
                info.addProperty("originalId", "gh_xg");
                info.addProperty("wxPath", "pages/product/detail?productId=" + str(req, "productId"));
                info.addProperty("exist", memberId != null && marks(users.get(memberId), "remind2").contains(str(req, "productId")));
                return info;
            }
            case "getTaoBaoProductList":
            case "getTaoBaoProductSearchList":
                return taobaoGoods(req);
            case "getThirdPartyProductBaseInfo":
                return taobaoGoodsInfo(str(req, "productId"), str(req, "refId"));
            case "addRemindSale":
                marks(user(token), "remind" + str(req, "remindType")).add(str(req, "remindId"));
                return new JsonPrimitive("");
            case "deleteRemindSale":
                marks(user(token), "remind" + str(req, "type")).remove(str(req, "remindId"));
                return new JsonPrimitive("");
            case "getRemindSaleRecordList":
                return reminds(user(token), str(req, "remindType"), str(req, "currentPage"));
            case "getActivityProductList":
                return activityProducts(req, tokens.get(token));
            case "getMemberCouponCounts":
                return couponCounts(user(token));
            case "getMemberCouponList":
                return memberCoupons(user(token), str(req, "couponType"), str(req, "couponStatus"));
            case "addReceiveCoupon":
                return receiveCoupon(user(token), req);
            case "getCouponCenterDataList":
                return couponCentre(users.get(str(req, "memberId")));
            case "getProductCouponList":
                return productCouponList(users.get(str(req, "memberId")), str(req, "productTypeId"));
            case "getProductDetail":
                return productDetail(str(req, "productId"));
            case "getProductRelativeCouponInfo":
                return productCoupons(user(token), str(req, "id"));
            case "getProductSkuInfo": {
                // The product page sends the chosen values as cInstructId; each value of the one spec here is a SKU id. It is
                // priced at the sale that the member last opened the product's page on, as the cart line is (addToCart).
                JsonObject chosen = sku(str(req, "cInstructId"));
                return skuModel(chosen, openedSale(tokens.get(token), str(chosen, "productId")));
            }
            case "uploadFile":
                return new JsonPrimitive(base + "/pictures/upload" + (nextId++) + ".png");
            case "uploadPic":
                return new JsonPrimitive(keepPicture(str(req, "base64"), "upload"));
            case "addRealNameAuthentication":
                return realNameAuthentication(user(token), req);
            case "getPermissionsTypeList":
                return permissions(user(token));
            case "getInvitationFriendPage":
                return invitationPage(user(token));
            case "updateMemberInvitationCode":
                return enterInvitationCode(user(token), str(req, "invitationCode"));
            case "getMemberAccountInfo":
                return accountInfo(user(token));
            case "getNovaPlanIndex": {
                JsonObject index = seed.getAsJsonObject("novaPlanIndex").deepCopy();
                index.addProperty("profitInviteBalance", balance(user(token)).toPlainString());
                index.addProperty("openType", str(user(token), "inviterId").isEmpty() ? "0" : "1");
                return index;
            }
            case "couponRain/settle":
                return couponRainSettle(user(token), str(req, "couponRainLogId"), Integer.parseInt(str(req, "couponQty").isEmpty() ? "0" : str(req, "couponQty")));
            case "getCircleList": {
                List<JsonObject> circles = new ArrayList<>();
                for (JsonElement circle : seed.getAsJsonArray("circles")) {
                    if (str(circle.getAsJsonObject(), "type").equals(str(req, "type"))) {
                        circles.add(circle.getAsJsonObject());
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("dataList", page(circles, str(req, "currentPage")));
                return answer;
            }
            case "getReleaseDynamicsList":
                return dynamicsOf(users.get(str(req, "memberId")), str(req, "releaseMemberId"), str(req, "currentPage"));
            case "addReleaseDynamics":
                return addDynamic(user(token), req);
            case "getReleaseDynamics":
                return dynamicDetail(users.get(str(req, "memberId")), dynamic(str(req, "releaseId")));
            case "getReleaseDynamicsCommentList": {
                List<JsonObject> list = comments.getOrDefault("dynamic:" + str(req, "releaseId"), new ArrayList<>());
                JsonObject answer = new JsonObject();
                answer.addProperty("commentCount", String.valueOf(list.size()));
                answer.add("dataList", page(list, str(req, "currentPage")));
                return answer;
            }
            case "addReleaseDynamicsComment": {
                JsonObject comment = new JsonObject();
                comment.addProperty("commentId", String.valueOf(nextId++));
                comment.addProperty("commentMemberId", str(user(token), "memberId"));
                comment.addProperty("comment", str(req, "comment"));
                comments.computeIfAbsent("dynamic:" + str(dynamic(str(req, "releaseId")), "releaseId"), k -> new ArrayList<>()).add(0, comment);
                return new JsonObject();
            }
            case "getNewSeckillTimeTab":
                return seckillTimeTabs();
            case "getBrandGroupProductList":
                return brandGroupProducts(str(req, "modelId"), str(req, "currentPage"));
            case "getProductCategoryAdManage":
                return categoryDecoration(str(req, "sourceProductTypeId"));
            case "editMemberDynamicLike":
                return likeDynamic(user(token), dynamic(str(req, "releaseId")), str(req, "type").equals("1"));
            case "getShoppingMallProductListData":
                return mallProducts(req);
            case "getShopMallProductScreeningConditions":
                return mallScreeningConditions(req);
            default:
                for (Desk desk : desks) {
                    JsonElement answer = desk.answer(name, req, token);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    /** The flash-sale sessions as they stand this second: type 2 before the begin, 1 until the end, 5 after. */
    JsonObject seckillTimeTabs() {
        long now = System.currentTimeMillis() / 1000 * 1000;
        JsonArray data = new JsonArray();
        for (JsonObject session : seckillSessions) {
            JsonObject tab = session.deepCopy();
            int type = now < tab.get("beginTime").getAsLong() ? 2 : now < tab.get("endTime").getAsLong() ? 1 : 5;
            tab.addProperty("type", type);
            tab.addProperty("resourceType", String.valueOf(type));
            tab.addProperty("startHoursMin", type == 2 ? "即将开始" : type == 1 ? "抢购中" : "已结束");
            tab.addProperty("currentTime", now);
            JsonObject lastTime = new JsonObject();
            lastTime.addProperty("type", type);
            lastTime.addProperty("curturnType", String.valueOf(type));
            tab.add("lastTime", lastTime);
            data.add(tab);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("topPic", new JsonArray());
        return answer;
    }

    /** A page of a brand group's products, with its begin and end (seconds after the stand-in's start in the seed) and the time now. */
    JsonObject brandGroupProducts(String brandGroupId, String currentPage) {
        JsonObject group = find("brandGroups", "brandGroupId", brandGroupId);
        if (group == null) {
            throw new Refused(SHOW_TOAST, "品牌团不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("productIds")) {
            JsonObject product = product(id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("productId", id.getAsString());
            row.addProperty("type", "0");
            row.addProperty("productName", str(product, "name"));
            row.addProperty("productPic", str(product, "skuPic"));
            row.addProperty("salePrice", str(product, "salePrice"));
            row.addProperty("stock", str(product, "stock"));
            list.add(row);
        }
        long begin = started + group.get("startsIn").getAsInt() * 1000L;
        JsonObject answer = new JsonObject();
        answer.addProperty("brandGroupName", str(group, "brandGroupName"));
        answer.addProperty("psoterPic", str(group, "psoterPic"));
        answer.addProperty("beginTime", begin);
        answer.addProperty("endTime", begin + group.get("lasts").getAsInt() * 1000L);
        answer.addProperty("currentTime", String.valueOf(System.currentTimeMillis() / 1000 * 1000));
        answer.add("productInfoList", page(list, currentPage));
        return answer;
    }

    /**
     * A category's decorated modules. An area whose coupons are handed out from a time on (startsIn seconds
     * after the stand-in's start in the seed) counts down to it until then.
     */
    JsonObject categoryDecoration(String sourceProductTypeId) {
        JsonObject category = find("categoryDecorations", "sourceProductTypeId", sourceProductTypeId);
        JsonObject answer = new JsonObject();
        if (category == null) {
            return answer;
        }
        long now = System.currentTimeMillis();
        JsonArray modules = category.getAsJsonArray("decorateModuleList").deepCopy();
        for (JsonElement module : modules) {
            for (JsonElement area : module.getAsJsonObject().getAsJsonArray("moduleMapList")) {
                JsonObject map = area.getAsJsonObject();
                if (map.has("startsIn")) {
                    long begin = started + map.remove("startsIn").getAsInt() * 1000L;
                    map.addProperty("recBeginDate", String.valueOf(begin));
                    map.addProperty("currentDate", String.valueOf(now));
                    map.addProperty("countDown", now < begin);
                }
            }
        }
        JsonObject areaList = new JsonObject();
        areaList.add("decorateModuleList", modules);
        JsonObject decorateInfoMap = new JsonObject();
        decorateInfoMap.add("decorateAreaList", new JsonArray());
        decorateInfoMap.getAsJsonArray("decorateAreaList").add(areaList);
        answer.add("decorateInfoMap", decorateInfoMap);
        return answer;
    }

    /**
     * One of the seed's coupons for each bag caught, up to as many as there are; none for an empty catch. The answer
     * names the catalogue's rules of the red-bag rain, which its 活动规则 link opens, and offers 分享 while the member
     * has not shared the rain that the game (its record) is of.
     */
    JsonObject couponRainSettle(JsonObject user, String recordId, int caught) {
        JsonArray won = new JsonArray();
        JsonArray coupons = seed.getAsJsonArray("coupons");
        for (int i = 0; i < Math.min(caught, coupons.size()); i++) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("amountType", 2);
            coupon.addProperty("denomination", str(coupons.get(i).getAsJsonObject(), "amount"));
            coupon.addProperty("displayName", str(coupons.get(i).getAsJsonObject(), "name"));
            won.add(coupon);
            wallet(user).add(str(coupons.get(i).getAsJsonObject(), "id"));
        }
        JsonObject answer = new JsonObject();
        answer.add("couponList", won);
        promotions().rainShare(user, recordId, answer);
        answer.addProperty("informationId", str(find("catalog", "parentId", "couponRain"), "id"));
        answer.addProperty("nextRainTipContent", won.size() == 0 ? "下一场红包雨再来" : "优惠券已放入" + str(user, "nick") + "的账户");
        return answer;
    }

    // ---- users

    JsonObject user(String token) {
        String memberId = tokens.get(token);
        if (memberId == null) {
            throw new Refused(NOT_LOGGED_IN, "请先登录");
        }
        return users.get(memberId);
    }

    JsonObject userByPhone(String phone, boolean create) {
        for (JsonObject user : users.values()) {
            if (str(user, "mobile").equals(phone) && !phone.isEmpty()) {
                return user;
            }
        }
        return create ? newUser(phone) : null;
    }

    JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        String memberId = String.valueOf(nextId++);
        user.addProperty("memberId", memberId);
        user.addProperty("mobile", phone);
        user.addProperty("nick", phone.isEmpty() ? "游客" + memberId : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("pic", base + "/pictures/user" + memberId + ".png");
        user.addProperty("type", "1");
        user.addProperty("isSvip", "0");
        user.addProperty("levelName", "普通会员");
        user.addProperty("invitationCode", "XG" + memberId);
        for (Map.Entry<String, JsonElement> field : seed.getAsJsonObject("newMember").entrySet()) {
            user.add(field.getKey(), field.getValue().deepCopy());
        }
        users.put(memberId, user);
        return user;
    }

    void checkCode(JsonObject req) {
        checkCode(str(req, "phone"), str(req, "code"));
    }

    void checkCode(String phone, String given) {
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(given)) {
            throw new Refused(SHOW_TOAST, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "memberId"));
        marks(user, "signInDays").add(now().substring(0, 10));
        JsonObject answer = new JsonObject();
        answer.addProperty("memberId", str(user, "memberId"));
        answer.addProperty("type", str(user, "type").isEmpty() ? "1" : str(user, "type"));
        answer.addProperty("token", token);
        answer.addProperty("nick", str(user, "nick"));
        answer.addProperty("mobile", str(user, "mobile"));
        answer.addProperty("bingMobile", !str(user, "mobile").isEmpty());
        answer.addProperty("isBingMobile", str(user, "mobile").isEmpty() ? "0" : "1");
        return answer;
    }

    String passwordMd5(JsonObject user) {
        return user.has("passwordMd5") ? str(user, "passwordMd5") : md5(str(user, "password"));
    }

    JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("passwordMd5");
        info.addProperty("hasPwd", !passwordMd5(user).equals(md5("")));
        info.addProperty("memberCounponNum", String.valueOf(wallet(user).size()));
        // The counts over the mine tab's 我的收藏 (its four tabs' reminds: 活动, 单品, 店铺, 视频) and 我的足迹.
        int reminds = 0;
        for (int type = 1; type <= 4; type++) {
            reminds += marks(user, "remind" + type).size();
        }
        info.addProperty("memberRemindCount", String.valueOf(reminds));
        info.addProperty("memberFootprintCount", String.valueOf(footprints(user).size()));
        info.addProperty("realStatus", "1".equals(str(user, "realStatus")) ? "1" : "0");
        // The platform's customer service, the same for every member.
        for (Map.Entry<String, JsonElement> service : seed.getAsJsonObject("customerService").entrySet()) {
            info.add(service.getKey(), service.getValue());
        }
        return info;
    }

    /**
     * The SVIP page from the seed, for the member as an SVIP or not, with the end of the term, the SVIP coupons taken
     * or still to take, and whether this month's points were claimed.
     */
    JsonObject svipPage(JsonObject user) {
        JsonObject page = seed.getAsJsonObject("responses").getAsJsonObject("getPurchaseSvipPage").deepCopy();
        if (user != null) {
            page.addProperty("isSvip", "1".equals(str(user, "isSvip")) ? "1" : "0");
            page.addProperty("memberNick", str(user, "nick"));
            page.addProperty("memberPic", str(user, "pic"));
            page.addProperty("svipExpireDateStr", user.has("svipExpireDate") ? str(user, "svipExpireDate") + "到期" : "");
            page.addProperty("recMonthIntegral", marks(user, "svipMonthIntegral").contains(new SimpleDateFormat("yyyy-MM").format(new Date())));
            JsonArray coupons = new JsonArray();
            for (JsonElement element : withField(seed.getAsJsonArray("coupons"), "svip", "1")) {
                JsonObject coupon = element.getAsJsonObject();
                boolean taken = wallet(user).contains(new JsonPrimitive(str(coupon, "id")));
                JsonObject row = new JsonObject();
                row.addProperty("couponId", str(coupon, "id"));
                row.addProperty("money", str(coupon, "amount"));
                row.addProperty("minimum", str(coupon, "minAmount"));
                row.addProperty("describeContent", str(coupon, "name"));
                row.addProperty("isCanReceive", !taken);
                row.addProperty("isCanReceiveStr", taken ? "已领取" : "立即领取");
                coupons.add(row);
            }
            page.add("svipCoupons", coupons);
        }
        return page;
    }

    /** A member's real name is taken once name, 18-character ID number and both card sides are given. */
    JsonObject realNameAuthentication(JsonObject user, JsonObject req) {
        JsonObject answer = new JsonObject();
        boolean complete = !str(req, "name").isEmpty() && str(req, "idCard").length() == 18
                && !str(req, "frontPicUrl").isEmpty() && !str(req, "backPicUrl").isEmpty();
        answer.addProperty("success", complete);
        answer.addProperty("msg", complete ? "" : "身份信息不完整");
        if (complete) {
            user.addProperty("realName", str(req, "name"));
            user.addProperty("realStatus", "1");
            // An approved real name makes the member an anchor, with the mine tab's live entry.
            user.addProperty("liveAble", true);
            user.addProperty("liveBroadcastOpened", true);
        }
        return answer;
    }

    /** The permissions an anchor needs, each "1" when the member has it. */
    JsonObject permissions(JsonObject user) {
        JsonArray list = new JsonArray();
        String[][] kinds = {{"实名认证", "1".equals(str(user, "realStatus")) ? "1" : "0"},
                {"直播带货", user.has("liveAble") && user.get("liveAble").getAsBoolean() ? "1" : "0"}};
        for (String[] kind : kinds) {
            JsonObject item = new JsonObject();
            item.addProperty("name", kind[0]);
            item.addProperty("status", kind[1]);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    void updateUserInfo(JsonObject user, JsonObject req) {
        String[][] fields = {{"nick", "nick"}, {"pic", "pic"}, {"name", "nick"}, {"sex", "sexType"},
                {"birthday", "birthday"}, {"phone", "mobile"}};
        for (String[] field : fields) {
            if (!str(req, field[0]).isEmpty()) {
                user.addProperty(field[1], str(req, field[0]));
            }
        }
    }

    Set<String> marks(JsonObject user, String kind) {
        return marks.computeIfAbsent(kind + ":" + str(user, "memberId"), k -> new HashSet<>());
    }

    static boolean toggle(Set<String> set, String value) {
        if (set.remove(value)) {
            return false;
        }
        set.add(value);
        return true;
    }

    /** Whom user follows, or with fans who follows user. */
    JsonObject attentions(JsonObject user, boolean fans) {
        Set<String> ids = marks(user, "follows");
        if (fans) {
            ids = new HashSet<>();
            for (JsonObject member : users.values()) {
                if (marks(member, "follows").contains(str(user, "memberId"))) {
                    ids.add(str(member, "memberId"));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject model = new JsonObject();
            JsonObject followed = users.containsKey(id) ? users.get(id) : find("merchants", "mchtId", id);
            model.addProperty("frientMenberId", id);
            model.addProperty("followStatus", "1");
            model.addProperty("shieldingDynamics", marks(user, "shield-friend").contains(id) ? "1" : "0");
            model.addProperty("nick", followed == null ? id : str(followed, "nick", "shopName"));
            model.addProperty("pic", followed == null ? "" : str(followed, "pic", "logo"));
            list.add(model);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    // ---- footprints

    List<JsonObject> footprints(JsonObject user) {
        return footprints.computeIfAbsent(str(user, "memberId"), k -> new ArrayList<>());
    }

    /** The latest visit first; type 1 a product, 2 a shop, 3 a sale. */
    void addFootprint(JsonObject user, String type, String id) {
        JsonObject footprint = new JsonObject();
        footprint.addProperty("type", type);
        if (type.equals("1")) {
            JsonObject product = product(id);
            footprint.addProperty("productId", id);
            footprint.addProperty("name", str(product, "name"));
            footprint.addProperty("pic", str(product, "skuPic"));
            footprint.addProperty("productPrice", str(product, "salePrice"));
            footprint.addProperty("originalPrice", str(product, "tagPrice"));
            footprint.addProperty("discount", "0");
        } else if (type.equals("2")) {
            JsonObject merchant = find("merchants", "mchtId", id);
            footprint.addProperty("mchtId", id);
            footprint.addProperty("name", merchant == null ? "" : str(merchant, "shopName"));
            footprint.addProperty("pic", merchant == null ? "" : str(merchant, "logo"));
        } else {
            footprint.addProperty("activityId", id);
            footprint.addProperty("source", 2);
            footprint.add("productList", new JsonArray());
        }
        List<JsonObject> list = footprints(user);
        list.removeIf(f -> str(f, "type").equals(type) && str(f, "productId", "mchtId", "activityId").equals(id));
        list.add(0, footprint);
    }

    // ---- collections and coupons

    /**
     * Page currentPage of what the member asked to be reminded of: activities by their area id (remindType 1),
     * products (2) or shops (3), each row with the name and picture that the list shows; an activity's row also
     * has what opening it needs.
     */
    JsonObject reminds(JsonObject user, String remindType, String currentPage) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : marks(user, "remind" + remindType)) {
            JsonObject reminded = remindType.equals("1") ? find("activities", "activityAreaId", id)
                    : remindType.equals("3") ? find("merchants", "mchtId", id) : find("products", "id", id);
            JsonObject row = new JsonObject();
            row.addProperty("productId", id);
            row.addProperty("productName", reminded == null ? "" : str(reminded, "shopName", "activityName", "name"));
            row.addProperty("mchtId", reminded == null ? "" : str(reminded, "mchtId"));
            row.addProperty("areaUrl", reminded == null ? "" : str(reminded, "logo", "entryPic", "skuPic"));
            if (remindType.equals("1") && reminded != null) {
                for (String key : new String[]{"activityAreaId", "activityId", "activityAreaType", "source"}) {
                    row.addProperty(key, str(reminded, key));
                }
            }
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("arrayData", page(list, currentPage));
        answer.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
        return answer;
    }

    /**
     * Page currentPage of one activity's goods at their prices, with the activity's name and dates and whether the
     * member asked to be reminded of it; an unknown activity is refused. The goods are narrowed by the category
     * (productTypeId, comma-separated), the price range and stockMark "True" (in stock), and sorted by price or by
     * discount (salePriceSort, discountSort ASC or DESC).
     */
    JsonObject activityProducts(JsonObject req, String memberId) {
        String activityId = str(req, "activityId");
        String currentPage = str(req, "currentPage");
        JsonObject activity = find("activities", "activityId", activityId);
        if (activity == null) {
            throw new Refused(SHOW_TOAST, "活动不存在");
        }
        List<String> categories = java.util.Arrays.asList(str(req, "productTypeId").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : activity.getAsJsonArray("productIds")) {
            JsonObject product = product(id.getAsString());
            BigDecimal price = money(str(product, "salePrice"));
            if (!str(req, "productTypeId").isEmpty() && !categories.contains(str(product, "categoryId"))
                    || !str(req, "salePriceMin").isEmpty() && price.compareTo(money(str(req, "salePriceMin"))) < 0
                    || !str(req, "salePriceMax").isEmpty() && price.compareTo(money(str(req, "salePriceMax"))) > 0
                    || str(req, "stockMark").equals("True") && stock(product) <= 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("productId", id.getAsString());
            row.addProperty("activityAreaId", str(activity, "activityAreaId"));
            row.addProperty("activityId", activityId);
            row.addProperty("productPic", str(product, "skuPic"));
            row.addProperty("productName", str(product, "name"));
            row.addProperty("salePrice", str(product, "salePrice"));
            row.addProperty("tagPrice", str(product, "tagPrice"));
            list.add(row);
        }
        Comparator<JsonObject> byPrice = Comparator.comparing(row -> money(str(row, "salePrice")));
        Comparator<JsonObject> byDiscount = Comparator.comparing(row -> money(str(row, "salePrice")).divide(money(str(row, "tagPrice")), 4, RoundingMode.HALF_UP));
        if (!str(req, "salePriceSort").isEmpty()) {
            list.sort(str(req, "salePriceSort").equals("DESC") ? byPrice.reversed() : byPrice);
        } else if (!str(req, "discountSort").isEmpty()) {
            list.sort(str(req, "discountSort").equals("DESC") ? byDiscount.reversed() : byDiscount);
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"activityName", "activityAreaId", "activityBeginDate", "activityEndDate"}) {
            answer.addProperty(key, str(activity, key));
        }
        answer.addProperty("currentTime", String.valueOf(System.currentTimeMillis() / 1000));
        answer.add("productInfoList", page(list, currentPage));
        answer.addProperty("exist", memberId != null && marks(users.get(memberId), "remind1").contains(str(activity, "activityAreaId")));
        return answer;
    }

    /** The ids of the member's coupons, from the seed user's "coupons" on. */
    JsonArray wallet(JsonObject user) {
        if (!user.has("coupons")) {
            user.add("coupons", new JsonArray());
        }
        return user.getAsJsonArray("coupons");
    }

    /** Adds points (taken off where below 0) to the member's balance, with a row named name at the top of its points history. */
    void addPoints(JsonObject user, String name, int points) {
        user.addProperty("memberintegral", String.valueOf(Integer.parseInt("0" + str(user, "memberintegral")) + points));
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("money", (points > 0 ? "+" : "") + points);
        entry.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JsonArray log = new JsonArray();
        log.add(entry);
        log.addAll(user.has("integralDtl") ? user.getAsJsonArray("integralDtl") : new JsonArray());
        user.add("integralDtl", log);
    }

    JsonObject couponCounts(JsonObject user) {
        JsonArray types = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("couponTypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.addProperty("couponCount", memberCoupons(user, str(type, "type"), "1").getAsJsonArray("dataList").size());
            types.add(type);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", types);
        return answer;
    }

    /** The member's coupons of type ("0" or none: every type) in couponStatus: 1 (or none) unexpired, 2 used on the member's orders, 3 expired. */
    JsonObject memberCoupons(JsonObject user, String type, String status) {
        String today = now().substring(0, 10);
        JsonArray ids = wallet(user);
        if (status.equals("2")) {
            ids = new JsonArray();
            for (JsonObject order : orders.values()) {
                if (str(order, "memberId").equals(str(user, "memberId")) && !str(order, "couponId").isEmpty()) {
                    ids.add(str(order, "couponId"));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject coupon = find("coupons", "id", id.getAsString());
            boolean expired = str(coupon, "expiryEndDate").compareTo(today) < 0;
            boolean inStatus = status.equals("2") || (status.equals("3") == expired);
            if ((type.isEmpty() || type.equals("0") || type.equals(str(coupon, "couponType"))) && inStatus) {
                JsonObject row = coupon.deepCopy();
                row.addProperty("money", str(coupon, "amount"));
                row.addProperty("minimum", str(coupon, "minAmount"));
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    /** CouponByIdRequest: activityCouponId "1" redeems the code in liveSceneId, else takes the coupon of expressAreaId. */
    JsonObject receiveCoupon(JsonObject user, JsonObject req) {
        boolean byCode = str(req, "activityCouponId").equals("1");
        String key = byCode ? str(req, "liveSceneId") : str(req, "expressAreaId");
        JsonObject coupon = key.isEmpty() ? null : find("coupons", byCode ? "passCode" : "id", key);
        boolean owned = coupon != null && wallet(user).contains(new JsonPrimitive(str(coupon, "id")));
        JsonObject answer = new JsonObject();
        answer.addProperty("mark", coupon != null);
        answer.addProperty("canReceive", coupon != null && !owned);
        answer.addProperty("content", coupon == null ? "兑换码无效" : owned ? "您已领取过该优惠券" : "领取成功");
        answer.add("couponList", new JsonArray());
        if (coupon != null && !owned) {
            wallet(user).add(str(coupon, "id"));
        }
        return answer;
    }

    /** The ids of the coupons that member (null for a guest) holds. */
    JsonArray held(JsonObject member) {
        return member == null ? new JsonArray() : wallet(member);
    }

    /**
     * The coupon centre: the seed's coupon sessions, each with its coupons and whether it has begun by now (beginDate
     * against currentTime), then the coupons of products.
     */
    JsonObject couponCentre(JsonObject member) {
        JsonArray times = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("couponSessions")) {
            JsonObject session = element.getAsJsonObject();
            long begin = started + session.get("startsIn").getAsLong() * 1000;
            JsonObject time = new JsonObject();
            time.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
            time.addProperty("beginDate", String.valueOf(begin));
            time.addProperty("beginTimeStr", str(session, "beginTimeStr"));
            time.addProperty("context", begin <= System.currentTimeMillis() ? "抢券中" : "即将开始");
            JsonArray coupons = new JsonArray();
            for (JsonElement id : session.getAsJsonArray("couponIds")) {
                JsonObject coupon = find("coupons", "id", id.getAsString());
                JsonObject sub = new JsonObject();
                sub.addProperty("couponId", str(coupon, "id"));
                sub.addProperty("couponType", str(coupon, "couponType"));
                sub.addProperty("couponTypeDesc", str(find("couponTypes", "type", str(coupon, "couponType")), "name"));
                sub.addProperty("couponInfoStr", str(coupon, "name"));
                sub.addProperty("preferentialType", "1");
                sub.addProperty("preferentialInfo", str(coupon, "amount"));
                sub.addProperty("msgType", held(member).contains(id) ? "1" : "0");
                coupons.add(sub);
            }
            time.add("subCouponList", coupons);
            times.add(time);
        }
        JsonArray productCoupons = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (str(coupon, "linkType").equals("3")) {
                JsonObject item = new JsonObject();
                item.addProperty("productPic", str(product(str(coupon, "linkValue")), "skuPic"));
                item.addProperty("money", str(coupon, "amount"));
                productCoupons.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("skillCoupon", new JsonObject());
        answer.getAsJsonObject("skillCoupon").add("timeList", times);
        answer.add("productCouponList", new JsonObject());
        answer.getAsJsonObject("productCouponList").add("productCouponList", productCoupons);
        return answer;
    }

    /**
     * The product coupons by the product type of their product (linkType 3): the types that have any, and the coupons of
     * productTypeId, or of the first type when none is sent; msgType "1" marks those the member holds, "0" the others.
     */
    JsonObject productCouponList(JsonObject member, String productTypeId) {
        JsonArray types = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement category : seed.getAsJsonArray("categories")) {
            String typeId = str(category.getAsJsonObject(), "id");
            JsonArray rows = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                JsonObject product = str(coupon, "linkType").equals("3") ? product(str(coupon, "linkValue")) : null;
                if (product == null || !str(product, "categoryId").equals(typeId)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("couponId", str(coupon, "id"));
                row.addProperty("productId", str(product, "id"));
                row.addProperty("name", str(product, "name"));
                row.addProperty("pic", str(product, "skuPic"));
                row.addProperty("showPrice", str(product, "salePrice"));
                row.addProperty("money", str(coupon, "amount"));
                row.addProperty("couponTypeDesc", str(coupon, "name"));
                if (money(str(product, "salePrice")).compareTo(money(str(coupon, "minAmount"))) >= 0) {
                    row.addProperty("postCouponPrice", "券后¥" + money(str(product, "salePrice")).subtract(money(str(coupon, "amount"))).toPlainString());
                }
                row.addProperty("msgType", held(member).contains(new JsonPrimitive(str(coupon, "id"))) ? "1" : "0");
                rows.add(row);
            }
            if (rows.size() > 0) {
                JsonObject type = new JsonObject();
                type.addProperty("productTypeId", typeId);
                type.addProperty("productTypeName", str(category.getAsJsonObject(), "name"));
                types.add(type);
                if (typeId.equals(productTypeId) || productTypeId.isEmpty() && types.size() == 1) {
                    list.addAll(rows);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productTypeMapList", types);
        answer.add("productCouponList", list);
        return answer;
    }

    /**
     * The coupons that product can take: its own (linkType 3), its shop's, and those for all goods, which no product,
     * shop, activity or SVIP term holds.
     */
    List<JsonObject> couponsOf(JsonObject product) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (str(coupon, "linkType").equals("3") ? str(coupon, "linkValue").equals(str(product, "id"))
                    : !str(coupon, "mchtId").isEmpty() ? str(coupon, "mchtId").equals(str(product, "mchtId"))
                    : str(coupon, "activityId", "svip").isEmpty()) {
                kept.add(coupon);
            }
        }
        return kept;
    }

    /**
     * The coupons that productId can take (couponsOf): those the member may take, status 1, and those taken, status 2;
     * for a product of an activity, the activity (its name and coupons' names as its offer) and its coupons, status 1
     * or 2 likewise; and the new-user gate while the member has not opened the new-user red bag (modelId 2).
     */
    JsonObject productCoupons(JsonObject user, String productId) {
        JsonArray receivable = new JsonArray();
        JsonArray received = new JsonArray();
        for (JsonObject coupon : couponsOf(product(productId))) {
            boolean owned = wallet(user).contains(new JsonPrimitive(str(coupon, "id")));
            (owned ? received : receivable).add(couponView(coupon, owned));
        }
        JsonObject answer = new JsonObject();
        answer.add("receiveAbleCouponList", receivable);
        answer.add("receivedCouponList", received);
        for (JsonElement element : seed.getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (!activity.has("productIds") || !activity.getAsJsonArray("productIds").contains(new JsonPrimitive(productId))) {
                continue;
            }
            JsonArray activityCoupons = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement row : withField(seed.getAsJsonArray("coupons"), "activityId", str(activity, "activityId"))) {
                JsonObject coupon = row.getAsJsonObject();
                activityCoupons.add(couponView(coupon, wallet(user).contains(new JsonPrimitive(str(coupon, "id")))));
                names.add(str(coupon, "name"));
            }
            // The seed's activities are activity areas (分会场), type 0; their times are in seconds.
            answer.addProperty("activityType", "0");
            answer.addProperty("activityBeginTime", str(activity, "activityBeginDate"));
            answer.addProperty("activityEndTime", str(activity, "activityEndDate"));
            answer.addProperty("preferentialTypeDesc", str(activity, "activityName"));
            answer.addProperty("preferentialInfo", String.join(",", names));
            answer.addProperty("showFlag", names.isEmpty() ? "2" : "1");
            answer.add("preferentialCouponList", activityCoupons);
            break;
        }
        newUserGate(user, answer);
        return answer;
    }

    /** The new-user gate with the red bag's gifts, on a product's answer, while the member has not opened the red bag (modelId 2). */
    void newUserGate(JsonObject user, JsonObject answer) {
        if (!TabsDesk.redBags(user).contains(new JsonPrimitive("2"))) {
            List<String> gifts = new ArrayList<>();
            for (JsonElement id : seed.getAsJsonArray("newUserCoupons")) {
                gifts.add(str(find("coupons", "id", id.getAsString()), "name"));
            }
            answer.addProperty("showRedReceiveGate", true);
            answer.addProperty("redReceiveContent", "新人专享礼包：" + String.join(",", gifts));
        }
    }

    /** A coupon as the product's offers sheet lists it: status 2 when the member holds it, else 1. */
    JsonObject couponView(JsonObject coupon, boolean owned) {
        JsonObject view = new JsonObject();
        view.addProperty("id", str(coupon, "id"));
        view.addProperty("couponTag", str(find("couponTypes", "type", str(coupon, "couponType")), "name"));
        view.addProperty("useDesc", str(coupon, "name"));
        view.addProperty("limitDesc", "满" + str(coupon, "minAmount") + "元可用");
        view.addProperty("preferentialType", "1");
        view.addProperty("denomination", str(coupon, "amount"));
        view.addProperty("expiryDesc", "");
        view.addProperty("status", owned ? "2" : "1");
        return view;
    }

    // ---- merchant shops

    /**
     * A shop's page head from its seed entry: whether the member (null for a guest) follows it, the address of its
     * licence page, and the shop's coupons, those the member holds taken (msgType 1), the others to take (0).
     */
    JsonObject shopInfo(String memberId, String mchtId) {
        JsonObject merchant = find("merchants", "mchtId", mchtId);
        if (merchant == null) {
            throw new Refused(SHOW_TOAST, "店铺不存在");
        }
        JsonObject member = memberId == null ? null : users.get(memberId);
        JsonObject info = merchant.deepCopy();
        info.addProperty("shopLogo", str(merchant, "logo"));
        info.addProperty("collectuonShop", member != null && marks(member, "follows").contains(mchtId));
        info.addProperty("repStatus", "1");
        info.addProperty("shareUrl", base + "/pages/shop-" + mchtId);
        info.addProperty("intelligenceUrl", base + "/pages/licence-" + mchtId);
        JsonArray coupons = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (str(coupon, "mchtId").equals(mchtId)) {
                JsonObject model = new JsonObject();
                model.addProperty("couponId", str(coupon, "id"));
                model.addProperty("couponPreferentialType", "1");
                model.addProperty("money", str(coupon, "amount"));
                model.addProperty("useDescription", str(coupon, "name"));
                model.addProperty("msgType", member != null && wallet(member).contains(new JsonPrimitive(str(coupon, "id"))) ? "1" : "0");
                coupons.add(model);
            }
        }
        info.add("mchtShopCouponList", coupons);
        return info;
    }

    /**
     * Page currentPage of the shop's products, every list type alike, narrowed by the filters the request
     * gives: brandId, classId or productTypeId (both the product's category) and a name holding searchName.
     */
    JsonObject shopProducts(JsonObject req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (str(product, "mchtId").equals(str(req, "mchtId"))
                    && (str(req, "brandId").isEmpty() || str(req, "brandId").equals(str(brandOf(str(product, "id")), "brandId")))
                    && (str(req, "classId").isEmpty() || str(req, "classId").equals(str(product, "categoryId")))
                    && (str(req, "productTypeId").isEmpty() || str(req, "productTypeId").equals(str(product, "categoryId")))
                    && str(product, "name").contains(str(req, "searchName"))) {
                JsonObject row = new JsonObject();
                row.addProperty("productId", str(product, "id"));
                row.addProperty("productName", str(product, "name"));
                row.addProperty("salePrice", str(product, "salePrice"));
                row.addProperty("mchtId", str(product, "mchtId"));
                row.addProperty("brandName", str(brandOf(str(product, "id")), "brandName"));
                row.addProperty("source", "0");
                row.addProperty("activityType", "1");
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", page(rows, str(req, "currentPage")));
        return answer;
    }

    /** The shop search's filter groups: the brands and the categories (classes) of the shop's products. */
    JsonObject shopScreeningConditions(String mchtId) {
        Map<String, String> brands = new LinkedHashMap<>();
        Map<String, String> classes = new LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (str(product, "mchtId").equals(mchtId)) {
                JsonObject brand = brandOf(str(product, "id"));
                if (brand != null) {
                    brands.put(str(brand, "brandId"), str(brand, "brandName"));
                }
                classes.put(str(product, "categoryId"), str(find("categories", "id", str(product, "categoryId")), "name"));
            }
        }
        JsonArray groups = new JsonArray();
        filterGroup(groups, "brandId", "品牌", brands);
        filterGroup(groups, "classId", "分类", classes);
        JsonObject answer = new JsonObject();
        answer.add("dataList", groups);
        return answer;
    }

    static void filterGroup(JsonArray groups, String type, String name, Map<String, String> values) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("value", entry.getKey());
            value.addProperty("name", entry.getValue());
            list.add(value);
        }
        if (list.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("type", type);
            group.addProperty("name", name);
            group.add("dataList", list);
            groups.add(group);
        }
    }

    // ---- addresses

    List<JsonObject> addresses(JsonObject user) {
        return addresses.computeIfAbsent(str(user, "memberId"), k -> new ArrayList<>());
    }

    String saveAddress(JsonObject user, JsonObject req) {
        List<JsonObject> list = addresses(user);
        JsonObject address = null;
        for (JsonObject a : list) {
            if (str(a, "id").equals(str(req, "addressId"))) {
                address = a;
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", String.valueOf(nextId++));
            address.addProperty("isPrimary", list.isEmpty() ? "Y" : "N");
            list.add(address);
        }
        if (str(req, "isPrimary").equals("Y")) {
            for (JsonObject a : list) {
                a.addProperty("isPrimary", a == address ? "Y" : "N");
            }
        }
        address.addProperty("recipient", str(req, "consignee"));
        address.addProperty("phone", str(req, "phone"));
        address.addProperty("address", str(req, "address"));
        address.addProperty("province", str(req, "regionId"));
        address.addProperty("city", str(req, "cityId"));
        address.addProperty("county", str(req, "townId"));
        address.addProperty("provinceName", regionName(str(req, "regionId")));
        address.addProperty("cityName", regionName(str(req, "cityId")));
        address.addProperty("countyName", regionName(str(req, "townId")));
        return str(address, "id");
    }

    /** The seed region's name for areaId, empty for an unknown one. */
    String regionName(String areaId) {
        JsonObject region = find("regions", "areaId", areaId);
        return region == null ? "" : str(region, "areaName");
    }

    /** The address as one line: its region names, then its detail. */
    static String fullAddress(JsonObject address) {
        return str(address, "provinceName") + str(address, "cityName") + str(address, "countyName") + str(address, "address");
    }

    JsonObject address(JsonObject user, String addressId) {
        for (JsonObject address : addresses(user)) {
            if (str(address, "id").equals(addressId) || (addressId.isEmpty() && str(address, "isPrimary").equals("Y"))) {
                return address;
            }
        }
        return null;
    }

    // ---- catalogue

    /** The product's detail pictures, as the seed gives them. */
    JsonObject productDetail(String productId) {
        JsonObject product = find("products", "id", productId);
        JsonObject answer = new JsonObject();
        answer.add("productDetailPics", product != null && product.has("detailPics") ? product.get("detailPics").deepCopy() : new JsonArray());
        return answer;
    }

    JsonObject find(String kind, String key, String value) {
        for (JsonElement element : seed.getAsJsonArray(kind)) {
            if (str(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject product(String productId) {
        JsonObject product = find("products", "id", productId);
        if (product == null) {
            throw new Refused(SHOW_TOAST, "商品不存在");
        }
        return product;
    }

    /** The product that a dynamic names (productId), as the dynamics' rows list it: none when it names none. */
    JsonArray dynamicProducts(JsonObject dynamic) {
        JsonArray products = new JsonArray();
        if (!str(dynamic, "productId").isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", str(dynamic, "productId"));
            item.addProperty("productPic", str(product(str(dynamic, "productId")), "skuPic"));
            products.add(item);
        }
        return products;
    }

    JsonObject sku(String skuId) {
        for (JsonElement product : seed.getAsJsonArray("products")) {
            for (JsonElement sku : product.getAsJsonObject().getAsJsonArray("skus")) {
                if (str(sku.getAsJsonObject(), "skuId").equals(skuId)) {
                    JsonObject answer = sku.getAsJsonObject().deepCopy();
                    answer.addProperty("productId", str(product.getAsJsonObject(), "id"));
                    answer.addProperty("productName", str(product.getAsJsonObject(), "name"));
                    answer.addProperty("mchtId", str(product.getAsJsonObject(), "mchtId"));
                    return answer;
                }
            }
        }
        throw new Refused(SHOW_TOAST, "商品规格不存在");
    }

    int stock(JsonObject sku) {
        return Integer.parseInt(str(sku, "stock"));
    }

    /** The web link of a product, which its QR code holds, with the invitation code of the member who shares it. */
    String productLink(String productId, String invitationCode) {
        return base + "/pages/product.html?productId=" + productId + "&invitationCode=" + invitationCode;
    }

    /** The sale that the member last opened the product's page on (openedOn), which prices its specs and chat cards; null for none. */
    JsonObject openedSale(String memberId, String productId) {
        return promotions().sale(productId, openedOn.getOrDefault(memberId + "/" + productId, ""));
    }

    /** The desk of the promotion pages, which knows the sales' goods. */
    PromotionDesk promotions() {
        for (Desk desk : desks) {
            if (desk instanceof PromotionDesk) {
                return (PromotionDesk) desk;
            }
        }
        return null;
    }

    JsonObject productInfo(JsonObject product, JsonObject sale) {
        JsonObject answer = new JsonObject();
        JsonObject dataMap = product.deepCopy();
        dataMap.remove("skus");
        if (sale != null) {
            dataMap.add("salePrice", sale.get("salePrice"));
        }
        dataMap.addProperty("enableBuy", "1");
        dataMap.addProperty("isSingleProp", "0");
        dataMap.addProperty("activityPrice", str(dataMap, "salePrice"));
        dataMap.addProperty("preSellAuditStatus", "0");
        dataMap.addProperty("hasNotStartActivity", false);
        dataMap.addProperty("discount", money(str(dataMap, "salePrice")).divide(money(str(product, "tagPrice")), 2, RoundingMode.HALF_UP).toPlainString());
        if (product.has("deposit")) {
            // A pre-sale product's price in all: its deposit and the balance, the sale price less what the deposit deducts.
            dataMap.addProperty("arrivalPrice", money(str(product, "salePrice")).subtract(money(str(product, "deductAmount")))
                    .add(money(str(product, "deposit"))).toPlainString());
        }
        answer.add("dataMap", dataMap);
        JsonArray values = new JsonArray();
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            JsonObject value = new JsonObject();
            value.addProperty("propValId", str(sku.getAsJsonObject(), "skuId"));
            value.addProperty("propValue", str(sku.getAsJsonObject(), "productPropDesc"));
            value.addProperty("specPic", str(sku.getAsJsonObject(), "skuPic"));
            value.addProperty("status", true);
            values.add(value);
        }
        JsonObject standard = new JsonObject();
        standard.addProperty("propId", 2);
        standard.addProperty("propName", "规格");
        standard.add("propValueMapList", values);
        JsonArray standards = new JsonArray();
        standards.add(standard);
        answer.add("standardMap", standards);
        List<String> couponNames = new ArrayList<>();
        for (JsonObject coupon : couponsOf(product)) {
            couponNames.add(str(coupon, "name"));
        }
        JsonObject preferential = new JsonObject();
        preferential.addProperty("preferentialType", "1");
        preferential.addProperty("preferentialInfo", String.join(",", couponNames));
        answer.add("preferentialInfoMap", preferential);
        long millis = System.currentTimeMillis();
        answer.addProperty("auditStatus", "0");
        boolean preSale = product.has("deposit");
        // A product opened from a sale's row has the sale's type and times; one of an activity has its type, flow and
        // times (seconds after the stand-in's start) in the seed; one of none has a window of no length.
        long begin = sale != null ? sale.get("begin").getAsLong() : product.has("activityStartsIn") ? started + product.get("activityStartsIn").getAsLong() * 1000 : preSale ? millis + PRESALE_MILLIS : millis;
        answer.addProperty("activityType", sale != null ? str(sale, "activityType") : product.has("activityType") ? str(product, "activityType") : preSale ? "11" : "101");
        answer.addProperty("jumpFlow", product.has("jumpFlow") ? str(product, "jumpFlow") : "0");
        if (sale != null && sale.has("showIntegral")) {
            // The points that a points-mall sale's price takes off, on the page's 积分抵扣 row.
            answer.addProperty("deductibleAmount", str(sale, "showIntegral") + "积分抵" + str(sale, "deductibleAmount") + "元");
        }
        answer.addProperty("source", "0");
        answer.addProperty("manageSelf", "0");
        // The product page counts its times in seconds.
        answer.addProperty("preheatTime", String.valueOf((preSale ? millis - PRESALE_MILLIS : Math.min(millis, begin)) / 1000));
        answer.addProperty("activityBeginTime", String.valueOf(begin / 1000));
        answer.addProperty("activityEndTime", String.valueOf((sale != null ? sale.get("end").getAsLong() : product.has("activityLasts") ? begin + product.get("activityLasts").getAsLong() * 1000 : preSale ? millis + 30L * 24 * 3600 * 1000 : begin) / 1000));
        List<JsonObject> productComments = comments.getOrDefault("product:" + str(product, "id"), new ArrayList<>());
        answer.addProperty("commentCount", String.valueOf(productComments.size()));
        BigDecimal scores = BigDecimal.ZERO;
        BigDecimal shopScores = BigDecimal.ZERO;
        BigDecimal deliveryScores = BigDecimal.ZERO;
        int good = 0;
        List<JsonObject> newestFirst = new ArrayList<>();
        for (JsonObject comment : productComments) {
            scores = scores.add(money(str(comment, "productScore")));
            good += money(str(comment, "productScore")).compareTo(new BigDecimal(4)) >= 0 ? 1 : 0;
            // The shop and delivery stars are given once for the order that the comment is of.
            JsonObject order = orders.get(str(comment, "subOrderId"));
            shopScores = shopScores.add(money(str(order, "mchtScore")));
            deliveryScores = deliveryScores.add(money(str(order, "wuliuScore")));
            newestFirst.add(0, comment);
        }
        answer.addProperty("productAvgScore", averageScore(scores, productComments.size()));
        answer.addProperty("mchtAvgScore", averageScore(shopScores, productComments.size()));
        answer.addProperty("wuliuAvgScore", averageScore(deliveryScores, productComments.size()));
        answer.addProperty("goodProductScore", (productComments.isEmpty() ? 100 : 100 * good / productComments.size()) + "%");
        answer.addProperty("productSaleQuantity", String.valueOf(sold(str(product, "id"))));
        answer.add("commentInfoList", toArray(newestFirst));
        answer.add("brandRecommendMapList", new JsonArray());
        answer.add("productVideos", new JsonArray());
        answer.add("productParamList", new JsonArray());
        JsonArray pictures = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("pic", str(product, "skuPic"));
        picture.addProperty("type", 0);
        pictures.add(picture);
        answer.add("picMapList", pictures);
        answer.addProperty("saleType", SALE_TYPE);
        JsonObject merchant = find("merchants", "mchtId", str(product, "mchtId"));
        answer.addProperty("shopName", merchant == null ? "" : str(merchant, "shopName"));
        answer.addProperty("shopProductSum", String.valueOf(withField(seed.getAsJsonArray("products"), "mchtId", str(product, "mchtId")).size()));
        answer.addProperty("isOpenShop", merchant != null);
        // The watermark over the pictures (what its tap opens) and the platform's subsidy, where the product has them.
        answer.addProperty("jumpType", str(product, "jumpType"));
        for (String field : new String[]{"productWkPic", "productWkPosition", "platformPreferential"}) {
            if (product.has(field)) {
                answer.add(field, product.get(field));
            }
        }
        answer.addProperty("currentTime", String.valueOf(millis / 1000));
        return answer;
    }

    /** The average of count stars that add up to sum, to one place; 5.0 before the first. */
    static String averageScore(BigDecimal sum, int count) {
        return count == 0 ? "5.0" : sum.divide(new BigDecimal(count), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** A SKU as the spec dialog shows it: at the sale's price and discount where a sale is given. */
    JsonObject skuModel(JsonObject sku, JsonObject sale) {
        JsonObject model = sku.deepCopy();
        if (sale != null) {
            model.add("salePrice", sale.get("salePrice"));
            model.addProperty("discount", money(str(sale, "salePrice")).divide(money(str(sku, "tagPrice")), 2, RoundingMode.HALF_UP).toPlainString());
        }
        model.addProperty("skuPic_S", str(sku, "skuPic"));
        model.add("standardMapList", new JsonArray());
        return model;
    }

    // ---- third-party (Taobao) goods

    /**
     * Page currentPage of the seed's third-party goods of the tab (productType1Id) and channel (channelId)
     * asked for, whose name holds the search word: sortType 2 orders them by sales, 3 by price up, 4 by price
     * down, 5 keeps those with a coupon; any other keeps the seed's order.
     */
    JsonObject taobaoGoods(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("taobaoGoods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((str(req, "productType1Id").isEmpty() || str(goods, "productType1Id").equals(str(req, "productType1Id")))
                    && (str(req, "channelId").isEmpty() || str(goods, "channelId").equals(str(req, "channelId")))
                    && str(goods, "productName").contains(str(req, "serachName"))
                    && (!str(req, "sortType").equals("5") || money(str(goods, "couponAmount")).signum() > 0)) {
                list.add(goods);
            }
        }
        if (str(req, "sortType").equals("2")) {
            list.sort((a, b) -> Integer.parseInt(str(b, "saleNum")) - Integer.parseInt(str(a, "saleNum")));
        } else if (str(req, "sortType").equals("3")) {
            list.sort((a, b) -> money(str(a, "mallPrice")).compareTo(money(str(b, "mallPrice"))));
        } else if (str(req, "sortType").equals("4")) {
            list.sort((a, b) -> money(str(b, "mallPrice")).compareTo(money(str(a, "mallPrice"))));
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", page(list, str(req, "currentPage")));
        return answer;
    }

    /** A third-party good by its id, else by its Taobao id (refId), with its picture and its coupon if it has one. */
    JsonObject taobaoGoodsInfo(String productId, String refId) {
        JsonObject goods = find("taobaoGoods", "productId", productId);
        goods = goods != null || refId.isEmpty() ? goods : find("taobaoGoods", "refId", refId);
        if (goods == null) {
            throw new Refused(SHOW_TOAST, "商品不存在");
        }
        JsonObject answer = goods.deepCopy();
        answer.addProperty("id", str(goods, "productId"));
        JsonObject picture = new JsonObject();
        picture.addProperty("pic", str(goods, "productPic"));
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        answer.add("picMapList", pictures);
        answer.add("productDetailPics", new JsonArray());
        boolean hasCoupon = money(str(goods, "couponAmount")).signum() > 0;
        answer.addProperty("isCoupon", hasCoupon ? "1" : "0");
        JsonArray coupons = new JsonArray();
        if (hasCoupon) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("name", str(goods, "couponAmount") + "元优惠券");
            coupon.addProperty("couponUrl", str(goods, "couponUrl"));
            coupon.addProperty("couponExpirationDateStr", str(goods, "couponExpirationDate"));
            coupons.add(coupon);
        }
        answer.add("couponList", coupons);
        return answer;
    }

    // ---- cart

    /**
     * The product page sends the product as skuId, the chosen SKU as productItemId and the type of its sale as cInstructId;
     * the line is priced at the sale that the member last opened the product's page on, as its spec answer is.
     */
    int addToCart(JsonObject user, JsonObject req) {
        JsonObject sku = sku(str(req, "productItemId"));
        int quantity = Integer.parseInt(str(req, "quantity").isEmpty() ? "1" : str(req, "quantity"));
        String type = str(req, "type");
        String sale = openedOn.getOrDefault(str(user, "memberId") + "/" + str(sku, "productId"), str(req, "cInstructId"));
        for (Map.Entry<Integer, JsonObject> entry : cart.entrySet()) {
            JsonObject item = entry.getValue();
            if (str(item, "memberId").equals(str(user, "memberId")) && str(item, "skuId").equals(str(sku, "skuId"))
                    && str(item, "type").equals(type) && str(item, "liveSceneId").equals(str(req, "liveSceneId"))
                    && str(item, "activityType").equals(sale)) {
                quantity += item.get("quantity").getAsInt();
                if (quantity > stock(sku)) {
                    throw new Refused(SHOW_TOAST, "库存不足");
                }
                item.addProperty("quantity", quantity);
                return entry.getKey();
            }
        }
        if (quantity > stock(sku)) {
            throw new Refused(SHOW_TOAST, "库存不足");
        }
        JsonObject item = new JsonObject();
        int id = nextId++;
        item.addProperty("id", id);
        item.addProperty("memberId", str(user, "memberId"));
        item.addProperty("skuId", str(sku, "skuId"));
        item.addProperty("productId", str(sku, "productId"));
        item.addProperty("quantity", quantity);
        item.addProperty("type", type);
        item.addProperty("liveSceneId", str(req, "liveSceneId"));
        item.addProperty("activityType", sale);
        cart.put(id, item);
        return id;
    }

    JsonObject cartItem(JsonObject user, String id) {
        JsonObject item = id.matches("\\d+") ? cart.get(Integer.parseInt(id)) : null;
        if (item == null || !str(item, "memberId").equals(str(user, "memberId"))) {
            throw new Refused(SHOW_TOAST, "购物车中没有该商品");
        }
        return item;
    }

    List<JsonObject> cartOf(JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : cart.values()) {
            if (str(item, "memberId").equals(str(user, "memberId"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** The cart items of ids, "1,2" or a JSON list, or the whole cart when there are none. */
    List<JsonObject> cartItems(JsonObject user, String ids) {
        if (ids.isEmpty()) {
            return cartOf(user);
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            items.add(cartItem(user, id));
        }
        return items;
    }

    /** One order line per cart item, priced from its SKU, or at its sale's price where it was added from a sale that holds it. */
    List<JsonObject> cartLines(List<JsonObject> items) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject sku = sku(str(item, "skuId"));
            JsonObject line = new JsonObject();
            line.addProperty("shoppingCartId", item.get("id").getAsInt());
            line.addProperty("productId", str(sku, "productId"));
            line.addProperty("productItemId", str(sku, "skuId"));
            line.addProperty("productName", str(sku, "productName"));
            line.addProperty("mchtId", str(sku, "mchtId"));
            line.addProperty("skuPic", str(sku, "skuPic"));
            line.addProperty("productPropdesc", str(sku, "productPropDesc"));
            line.addProperty("productPropDesc", str(sku, "productPropDesc"));
            JsonObject sale = item.has("activityType") ? promotions().sale(str(sku, "productId"), str(item, "activityType")) : null;
            line.addProperty("salePrice", new BigDecimal(str(sale != null ? sale : sku, "salePrice")));
            line.addProperty("quantity", item.get("quantity").getAsInt());
            line.addProperty("isInvalidProduct", "0");
            JsonObject merchant = find("merchants", "mchtId", str(sku, "mchtId"));
            boolean free = merchant == null || money(str(merchant, "freight")).signum() == 0;
            line.addProperty("freightType", free ? "1" : "0");
            line.addProperty("freightName", free ? "包邮" : "运费" + str(merchant, "freight") + "元，满" + str(merchant, "freeFreightAmount") + "元包邮");
            line.addProperty("freightTemplateId", str(sku, "mchtId"));
            line.addProperty("liveSceneId", str(item, "liveSceneId"));
            lines.add(line);
        }
        return lines;
    }

    // ---- orders

    static BigDecimal money(String value) {
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** What the member pays for a line's goods: the sale price less the platform's subsidy, times the quantity. */
    String linePay(JsonObject line) {
        return line.get("salePrice").getAsBigDecimal().subtract(money(str(product(str(line, "productId")), "platformPreferential")))
                .multiply(new BigDecimal(line.get("quantity").getAsInt())).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Product amount, freight per merchant below its free-freight amount, coupon discount, pay amount, platform subsidy. */
    BigDecimal[] totals(List<JsonObject> lines, String couponId) {
        BigDecimal products = BigDecimal.ZERO;
        BigDecimal subsidy = BigDecimal.ZERO;
        Map<String, BigDecimal> perMerchant = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            BigDecimal amount = line.get("salePrice").getAsBigDecimal().multiply(new BigDecimal(line.get("quantity").getAsInt()));
            products = products.add(amount);
            subsidy = subsidy.add(money(str(product(str(line, "productId")), "platformPreferential")).multiply(new BigDecimal(line.get("quantity").getAsInt())));
            perMerchant.merge(str(line, "mchtId"), amount, BigDecimal::add);
        }
        BigDecimal freight = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> merchant : perMerchant.entrySet()) {
            JsonObject seedMerchant = find("merchants", "mchtId", merchant.getKey());
            if (seedMerchant != null && merchant.getValue().compareTo(money(str(seedMerchant, "freeFreightAmount"))) < 0) {
                freight = freight.add(money(str(seedMerchant, "freight")));
            }
        }
        BigDecimal discount = BigDecimal.ZERO;
        JsonObject coupon = couponId.isEmpty() ? null : find("coupons", "id", couponId);
        if (coupon != null && covered(lines, coupon).compareTo(money(str(coupon, "minAmount"))) >= 0) {
            discount = money(str(coupon, "amount"));
        }
        BigDecimal pay = products.add(freight).subtract(discount).subtract(subsidy).max(BigDecimal.ZERO);
        return new BigDecimal[]{products.setScale(2, RoundingMode.HALF_UP), freight.setScale(2, RoundingMode.HALF_UP),
                discount, pay.setScale(2, RoundingMode.HALF_UP), subsidy};
    }

    /** What the lines that the coupon covers come to: those of its product (linkType 3) or of its shop, else all. */
    static BigDecimal covered(List<JsonObject> lines, JsonObject coupon) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            if ((!str(coupon, "linkType").equals("3") || str(coupon, "linkValue").equals(str(line, "productId")))
                    && (str(coupon, "mchtId").isEmpty() || str(coupon, "mchtId").equals(str(line, "mchtId")))) {
                amount = amount.add(line.get("salePrice").getAsBigDecimal().multiply(new BigDecimal(line.get("quantity").getAsInt())));
            }
        }
        return amount;
    }

    /**
     * The platform coupon of an order: the one that the app names, which the member must hold, or with none named
     * (as the app's order pages send it) the member's coupon that takes the most off these lines; "" for none.
     */
    String orderCoupon(JsonObject user, List<JsonObject> lines, String couponId) {
        if (!couponId.isEmpty()) {
            if (!wallet(user).contains(new JsonPrimitive(couponId))) {
                throw new Refused(SHOW_TOAST, "优惠券不可用");
            }
            return couponId;
        }
        String best = "";
        BigDecimal most = BigDecimal.ZERO;
        for (JsonElement id : wallet(user)) {
            BigDecimal discount = totals(lines, id.getAsString())[2];
            if (discount.compareTo(most) > 0) {
                best = id.getAsString();
                most = discount;
            }
        }
        return best;
    }

    /**
     * SureOrderActivity passes the platform coupon, the cart ids and the address as companyName,
     * isContainPostage and couponId of the request.
     */
    JsonObject payOrderInfo(JsonObject user, JsonObject req) {
        List<JsonObject> lines = cartLines(cartItems(user, str(req, "shopCardIds", "isContainPostage")));
        String couponId = orderCoupon(user, lines, str(req, "memberPlatformCouponId", "companyName"));
        BigDecimal[] totals = totals(lines, couponId);
        JsonObject address = address(user, str(req, "couponId"));
        JsonObject addressMap = new JsonObject();
        if (address != null) {
            addressMap.addProperty("addressId", str(address, "id"));
            addressMap.addProperty("recipientName", str(address, "recipient"));
            addressMap.addProperty("recipientPhone", str(address, "phone"));
            addressMap.addProperty("recipientAddressFullName", fullAddress(address));
        }
        JsonObject rows = new JsonObject();
        rows.add("addressMap", addressMap);
        rows.addProperty("freight", totals[1].toPlainString());
        rows.addProperty("integral", 0);
        rows.add("productMapList", toArray(lines));
        rows.addProperty("totalProductAmount", totals[0].toPlainString());
        rows.addProperty("preferentialAmount", totals[2].toPlainString());
        rows.addProperty("payAmount", totals[3].toPlainString());
        rows.addProperty("platformSubsidyAmount", totals[4].toPlainString());
        rows.add("payMapList", seed.getAsJsonArray("payTypes").deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        return answer;
    }

    String placeOrder(JsonObject user, JsonObject req) {
        List<JsonObject> items = cartItems(user, str(req, "shopCardIds"));
        if (items.isEmpty()) {
            throw new Refused(SHOW_TOAST, "请选择商品");
        }
        JsonObject address = address(user, str(req, "addressId"));
        if (address == null) {
            throw new Refused(SHOW_TOAST, "请选择收货地址");
        }
        List<JsonObject> lines = cartLines(items);
        String couponId = orderCoupon(user, lines, str(req, "memberPlatformCouponId"));
        BigDecimal[] totals = totals(lines, couponId);
        // The confirm page sends the coupon and the total that it showed; they must be those of the order.
        if (money(str(req, "couponAmount")).compareTo(totals[2]) != 0 || money(str(req, "integralAmount")).compareTo(totals[3]) != 0) {
            throw new Refused(SHOW_TOAST, "订单金额已变化，请重新下单");
        }
        // A points-mall line takes the points that its price's deduction names, as the coupon leaves the wallet.
        int points = 0;
        for (JsonObject item : items) {
            JsonObject sale = promotions().sale(str(item, "productId"), str(item, "activityType"));
            points += sale != null && sale.has("showIntegral") ? Integer.parseInt(str(sale, "showIntegral")) * item.get("quantity").getAsInt() : 0;
        }
        if (points > Integer.parseInt("0" + str(user, "memberintegral"))) {
            throw new Refused(SHOW_TOAST, "积分不足");
        }
        if (points > 0) {
            addPoints(user, "积分抵扣", -points);
        }
        wallet(user).remove(new JsonPrimitive(couponId));
        String id = String.valueOf(nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("memberId", str(user, "memberId"));
        order.addProperty("subOrderId", id);
        order.addProperty("combineOrderId", id);
        order.addProperty("subOrderCode", "SO" + id);
        order.addProperty("combineOrderCode", "CO" + id);
        order.addProperty("subOrderStatus", UNPAID);
        order.addProperty("receiverName", str(address, "recipient"));
        order.addProperty("receiverPhone", str(address, "phone"));
        order.addProperty("receiverAddress", fullAddress(address));
        order.addProperty("remarks", str(req, "remarks"));
        order.addProperty("orderCreateDate", now());
        order.addProperty("unpaidBeginTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("unpaidEndTime", String.valueOf(System.currentTimeMillis() + UNPAID_MILLIS));
        order.addProperty("productAmount", totals[0].toPlainString());
        order.addProperty("freight", totals[1].toPlainString());
        order.addProperty("discount", totals[2].toPlainString());
        order.addProperty("payAmount", totals[3].toPlainString());
        order.addProperty("platformSubsidyAmount", totals[4].toPlainString());
        order.addProperty("couponId", couponId);
        for (JsonObject line : lines) {
            line.addProperty("orderDtlId", String.valueOf(nextId++));
            line.addProperty("productPayAmount", linePay(line));
        }
        order.add("items", toArray(lines));
        orders.put(id, order);
        for (JsonObject item : items) {
            cart.remove(item.get("id").getAsInt());
        }
        return id;
    }

    /**
     * Deposit and balance of quantity items of a pre-sale SKU: the deposit is paid now, the balance is the sale
     * price less what the deposit deducts, due when the sale begins.
     */
    JsonObject depositOrderInfo(String productId, String skuId, String quantity) {
        JsonObject product = product(productId);
        JsonObject sku = sku(skuId);
        BigDecimal count = new BigDecimal(quantity);
        BigDecimal deposit = money(str(product, "deposit")).multiply(count);
        BigDecimal balance = money(str(sku, "salePrice")).subtract(money(str(product, "deductAmount"))).multiply(count);
        JsonObject info = new JsonObject();
        info.addProperty("productId", productId);
        info.addProperty("quantity", quantity);
        info.addProperty("skuPic", str(sku, "skuPic"));
        info.addProperty("productName", str(product, "name"));
        info.addProperty("productPropdesc", str(sku, "productPropDesc"));
        info.addProperty("salePrice", str(sku, "salePrice"));
        info.addProperty("deposit", deposit.toPlainString());
        info.addProperty("stageOne", "阶段1：定金 ¥" + deposit.toPlainString());
        info.addProperty("stageTwo", "阶段2：尾款 ¥" + balance.toPlainString());
        info.addProperty("endPayment", balance.toPlainString());
        info.addProperty("deductAmount", money(str(product, "deductAmount")).multiply(count).toPlainString());
        info.addProperty("payTailMoneyDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + PRESALE_MILLIS)) + " 开始支付尾款");
        info.add("payMapList", seed.getAsJsonArray("payTypes").deepCopy());
        return info;
    }

    String placeDepositOrder(JsonObject user, JsonObject req) {
        JsonObject order = depositOrderInfo(str(req, "productId"), str(req, "productItemId"), str(req, "totalQuantity"));
        String id = String.valueOf(nextId++);
        order.remove("payMapList");
        order.addProperty("combineDepositOrderId", id);
        order.addProperty("memberId", str(user, "memberId"));
        order.addProperty("payId", str(req, "payId"));
        order.addProperty("remarks", str(req, "remarks"));
        order.addProperty("status", UNPAID);
        order.addProperty("subDepositOrderCode", "DO" + id);
        order.addProperty("productPropDesc", str(order, "productPropdesc"));
        order.addProperty("endPaymentDateStr", str(order, "payTailMoneyDate"));
        depositOrders.add(order);
        return id;
    }

    JsonObject depositOrder(JsonObject user, String combineDepositOrderId) {
        for (JsonObject order : depositOrders) {
            if (str(order, "combineDepositOrderId").equals(combineDepositOrderId) && str(order, "memberId").equals(str(user, "memberId"))) {
                return order;
            }
        }
        throw new Refused(SHOW_TOAST, "订单不存在");
    }

    /** Page currentPage of the member's deposit orders that are not cancelled; an unpaid deposit can be paid or cancelled. */
    JsonArray depositOrderList(JsonObject user, String currentPage) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : depositOrdersToPay(user)) {
            JsonObject row = order.deepCopy();
            row.addProperty("cancelButton", str(order, "status").equals(UNPAID));
            row.addProperty("titleStr", str(order, "status").equals(UNPAID) ? "待付定金" : "待付尾款");
            list.add(row);
        }
        return page(list, currentPage);
    }

    /** The member's deposit orders that are not cancelled: each has its deposit or its balance still to pay. */
    List<JsonObject> depositOrdersToPay(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : depositOrders) {
            if (str(order, "memberId").equals(str(user, "memberId")) && !str(order, "status").equals(CLOSED)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The order stays unpaid; a WeChat payment gets a prepay of the stand-in's merchant, which no WeChat app can pay. */
    static JsonObject unpaid(String combineOrderId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("combineOrderId", combineOrderId);
        answer.addProperty("partnerId", "stand-in");
        answer.addProperty("prepayId", "wx" + combineOrderId);
        answer.addProperty("orderPaySuccess", "0");
        answer.addProperty("hasStock", true);
        answer.add("productIdList", new JsonArray());
        return answer;
    }

    JsonObject order(JsonObject user, String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            for (JsonObject o : orders.values()) {
                if (str(o, "combineOrderId").equals(orderId)) {
                    order = o;
                }
            }
        }
        if (order == null || !str(order, "memberId").equals(str(user, "memberId"))) {
            throw new Refused(SHOW_TOAST, "订单不存在");
        }
        return order;
    }

    static void changeStatus(JsonObject order, String from, String to, String refusal) {
        if (!str(order, "subOrderStatus").equals(from)) {
            throw new Refused(SHOW_TOAST, refusal);
        }
        order.addProperty("subOrderStatus", to);
    }

    JsonObject orderList(JsonObject user, String status) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            String current = str(order, "subOrderStatus");
            if (str(order, "memberId").equals(str(user, "memberId"))
                    && (status.isEmpty() || status.equals(current) || status.equals(statusName(order)))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("subOrderId", str(order, "subOrderId"));
                entry.addProperty("subOrderStatus", str(order, "subOrderStatus"));
                entry.addProperty("subOrderStatusName", statusName(order));
                for (String key : new String[]{"expressId", "expressNo", "expressorImg"}) {
                    entry.addProperty(key, str(order, key));
                }
                entry.addProperty("payAmount", str(order, "payAmount"));
                entry.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
                entry.addProperty("unpaidBeginTime", str(order, "unpaidBeginTime"));
                entry.addProperty("unpaidEndTime", str(order, "unpaidEndTime"));
                JsonArray items = new JsonArray();
                for (JsonElement line : order.getAsJsonArray("items")) {
                    JsonObject item = line.getAsJsonObject().deepCopy();
                    item.addProperty("combineOrderId", str(order, "combineOrderId"));
                    item.addProperty("subOrderId", str(order, "subOrderId"));
                    items.add(item);
                }
                entry.add("data", items);
                list.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        boolean toPay = status.isEmpty() || status.equals(UNPAID) || status.equals(STATUS_NAMES.get(UNPAID));
        answer.addProperty("subDepositOrderCount", toPay ? depositOrdersToPay(user).size() : 0);
        return answer;
    }

    /** The name of the order's state: 已评价 once commented, else that of its status. */
    static String statusName(JsonObject order) {
        return order.has("subOrderStatusName") ? str(order, "subOrderStatusName") : STATUS_NAMES.get(str(order, "subOrderStatus"));
    }

    JsonObject orderDetail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        String status = str(order, "subOrderStatus");
        JsonObject service = order.getAsJsonObject("service");
        boolean commented = statusName(order).equals("已评价");
        detail.addProperty("subOrderStatusName", service == null ? statusName(order) : str(service, "serviceTypeVal").equals("C") ? "换货中" : "退款中");
        String millis = String.valueOf(System.currentTimeMillis());
        detail.addProperty("currentTime", millis);
        detail.addProperty("unpaidEndTime", status.equals(UNPAID) ? str(order, "unpaidEndTime") : millis);
        detail.addProperty("unpaidTimeType", "2");
        detail.addProperty("delButton", status.equals(CLOSED) || status.equals(RECEIVED));
        detail.addProperty("evaluateButton", status.equals(RECEIVED) && !commented);
        detail.addProperty("seeEvaluateButton", status.equals(RECEIVED) && commented);
        detail.addProperty("receiptMark", status.equals(SHIPPED));
        detail.addProperty("seeLogisticsButton", order.has("expressNo") && (status.equals(SHIPPED) || status.equals(RECEIVED)));
        detail.addProperty("seeChangeAddressButton", status.equals(PAID) && service == null);
        detail.addProperty("shopViewButton", true);
        JsonArray items = detail.getAsJsonArray("items");
        for (JsonElement item : items) {
            JsonObject line = item.getAsJsonObject();
            // A commented order is done with after-sales: its goods may still be complained about to the platform.
            boolean complain = service == null && commented;
            line.addProperty("isExist", complain ? "1" : "0");
            line.addProperty("isAllowMchtModify", "0");
            line.addProperty("refundMark", service == null && status.equals(PAID));
            line.addProperty("afterSalesApply", service == null && !commented && (status.equals(SHIPPED) || status.equals(RECEIVED)));
            line.addProperty("customerServiceInfoButton", service != null);
            line.addProperty("statusName", service != null ? OrderDesk.serviceStateName(service) : !complain ? "" : line.has("appealOrderId") ? "已投诉" : "投诉商家");
            line.addProperty("serviceOrderId", service != null ? str(service, "serviceOrderId") : "");
            line.addProperty("saleType", SALE_TYPE);
        }
        detail.remove("items");
        detail.add("data", items);
        detail.add("tractInfo", order.has("traces") ? order.get("traces").deepCopy() : new JsonArray());
        JsonArray reasons = new JsonArray();
        reasons.add("不想买了");
        reasons.add("信息填写错误");
        detail.add("orderCancelReasonList", reasons);
        return detail;
    }

    /**
     * AddCustomerSerRequest as the after-sales forms fill it: bizType the sub-order, bizId the order line,
     * bizName the service type (A refund, B return, C exchange), bizRemarks the phone, reporterType the
     * reason, reporterMobile the quantity, relationId the amount, reporterCompneeName the remarks,
     * reportersEvent the pictures, reporterFiles whether the shop may change the amount. What comes back is
     * the line's share for the quantity.
     */
    void applyService(JsonObject user, JsonObject req) {
        JsonObject order = order(user, str(req, "bizType"));
        String status = str(order, "subOrderStatus");
        String type = str(req, "bizName");
        boolean allowed = type.equals("A") ? status.equals(PAID) || status.equals(SHIPPED)
                : status.equals(SHIPPED) || status.equals(RECEIVED);
        if (!allowed || order.has("service")) {
            throw new Refused(SHOW_TOAST, "该订单不能申请售后");
        }
        if (str(req, "reporterType").isEmpty()) {
            throw new Refused(SHOW_TOAST, "请选择理由");
        }
        String reason = dicName("REASON:" + type, str(req, "reporterType"));
        JsonObject service = new JsonObject();
        service.addProperty("serviceOrderId", String.valueOf(nextId++));
        service.addProperty("subOrderId", str(order, "subOrderId"));
        service.addProperty("subOrderCode", str(order, "subOrderCode"));
        service.addProperty("orderDtlId", str(req, "bizId"));
        service.addProperty("serviceTypeVal", type);
        service.addProperty("serviceTypeDes", type.equals("A") ? "仅退款" : type.equals("B") ? "退货退款" : "换货");
        // The shop agrees to take goods back at once: a return or exchange waits for the member to send them.
        service.addProperty("proStatus", type + (type.equals("A") ? "1" : "2"));
        service.addProperty("reasonVal", str(req, "reporterType"));
        service.addProperty("reason", reason);
        service.addProperty("contactPhone", str(req, "bizRemarks"));
        service.addProperty("quantity", str(req, "reporterMobile"));
        service.addProperty("amount", serviceAmount(user, str(req, "bizId"), str(req, "reporterMobile")));
        service.addProperty("remarks", str(req, "reporterCompneeName"));
        service.add("picList", OrderDesk.list(str(req, "reportersEvent")));
        service.addProperty("isAllowMchtModify", str(req, "reporterFiles"));
        service.add("logs", new JsonArray());
        OrderDesk.log(service, "提交申请", service.get("serviceTypeDes").getAsString() + "：" + reason);
        service.addProperty("creatDate", now());
        JsonObject merchant = find("merchants", "mchtId", str(order.getAsJsonArray("items").get(0).getAsJsonObject(), "mchtId"));
        service.addProperty("mchId", str(merchant, "mchtId"));
        service.addProperty("recipient", str(merchant, "shopName"));
        service.addProperty("address", str(merchant, "companyAddress"));
        service.addProperty("recipientPhone", str(merchant, "phone"));
        order.add("service", service);
    }

    /** The text of value among the seed's dataDic entries of key (type:id as getDataDic asks), "" when it has none. */
    String dicName(String key, String value) {
        JsonElement entries = seed.getAsJsonObject("dataDic").get(key);
        for (JsonElement entry : entries == null ? new JsonArray() : entries.getAsJsonArray()) {
            if (str(entry.getAsJsonObject(), "statusValue").equals(value)) {
                return str(entry.getAsJsonObject(), "statusDesc");
            }
        }
        return "";
    }

    /** What quantity items of the order line give back: their share of what the line paid. */
    String serviceAmount(JsonObject user, String orderDtlId, String quantity) {
        for (JsonObject order : orders.values()) {
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject line = element.getAsJsonObject();
                if (str(line, "orderDtlId").equals(orderDtlId) && str(order, "memberId").equals(str(user, "memberId"))) {
                    int count = Math.min(Integer.parseInt(quantity.matches("\\d+") ? quantity : "0"), line.get("quantity").getAsInt());
                    return money(str(line, "productPayAmount")).multiply(new BigDecimal(count))
                            .divide(new BigDecimal(line.get("quantity").getAsInt()), 2, RoundingMode.HALF_UP).toPlainString();
                }
            }
        }
        throw new Refused(SHOW_TOAST, "订单不存在");
    }

    /** The service order of serviceOrderId among the member's orders. */
    JsonObject service(JsonObject user, String serviceOrderId) {
        for (JsonObject order : orders.values()) {
            JsonObject service = order.getAsJsonObject("service");
            if (service != null && str(service, "serviceOrderId").equals(serviceOrderId) && str(order, "memberId").equals(str(user, "memberId"))) {
                return service;
            }
        }
        throw new Refused(SHOW_TOAST, "售后单不存在");
    }

    JsonArray serviceList(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            JsonObject service = order.getAsJsonObject("service");
            if (service != null && str(order, "memberId").equals(str(user, "memberId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("customerServiceOrderId", str(service, "serviceOrderId"));
                row.addProperty("subOrderCode", str(order, "subOrderCode"));
                row.addProperty("status", str(service, "serviceTypeVal"));
                row.addProperty("proStatu", str(service, "proStatus"));
                row.addProperty("pic", str(order.getAsJsonArray("items").get(0).getAsJsonObject(), "skuPic"));
                row.addProperty("depositAmount", "0");
                list.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalPage", 1);
        page.add("dataMapList", list);
        JsonArray answer = new JsonArray();
        answer.add(page);
        return answer;
    }

    // ---- comments

    JsonObject commentableItems(JsonObject order) {
        JsonArray list = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.addProperty("orderDtlId", str(line.getAsJsonObject(), "orderDtlId"));
            item.addProperty("skuPic", str(line.getAsJsonObject(), "skuPic"));
            item.add("photos", new JsonArray());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    /** A comment of each line of a received order (type 1), or an append to a line's comment (type 2). */
    JsonObject addComments(JsonObject user, JsonObject req) {
        JsonObject order = order(user, str(req, "subOrderId"));
        if (str(req, "type").equals("2")) {
            return appendComments(order, req);
        }
        if (!str(order, "subOrderStatus").equals(RECEIVED)) {
            throw new Refused(SHOW_TOAST, "确认收货后才能评价");
        }
        for (JsonElement element : req.getAsJsonArray("dataList")) {
            JsonObject comment = element.getAsJsonObject();
            for (JsonElement line : order.getAsJsonArray("items")) {
                if (str(line.getAsJsonObject(), "orderDtlId").equals(str(comment, "orderDtlId"))) {
                    JsonObject stored = new JsonObject();
                    stored.addProperty("orderDtlId", str(comment, "orderDtlId"));
                    stored.addProperty("subOrderId", str(order, "subOrderId"));
                    stored.addProperty("memberNick", str(user, "nick"));
                    stored.addProperty("memberPic", str(user, "pic"));
                    stored.addProperty("content", str(comment, "content"));
                    stored.addProperty("productScore", str(comment, "productScore"));
                    stored.addProperty("productPropDesc", str(line.getAsJsonObject(), "productPropDesc"));
                    stored.addProperty("isSvip", false);
                    stored.add("appendDataList", new JsonArray());
                    comments.computeIfAbsent("product:" + str(line.getAsJsonObject(), "productId"), k -> new ArrayList<>()).add(stored);
                    JsonObject mine = stored.deepCopy();
                    mine.addProperty("productId", str(line.getAsJsonObject(), "productId"));
                    mine.addProperty("productName", str(line.getAsJsonObject(), "productName"));
                    mine.addProperty("skuPic", str(line.getAsJsonObject(), "skuPic"));
                    mine.addProperty("createDate", now());
                    mine.add("commentPics", pictures(str(comment, "pics")));
                    comments.computeIfAbsent("order:" + str(order, "subOrderId"), k -> new ArrayList<>()).add(mine);
                }
            }
        }
        order.addProperty("subOrderStatusName", "已评价");
        order.addProperty("mchtScore", str(req, "mchtScore"));
        order.addProperty("wuliuScore", str(req, "wuliuScore"));
        JsonArray prizes = seed.getAsJsonObject("luckDraw").getAsJsonArray("prizes");
        order.addProperty("drawIntegral", prizes.get(random.nextInt(prizes.size())).getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("subOrderId", str(order, "subOrderId"));
        answer.addProperty("integral", str(order, "drawIntegral"));
        answer.addProperty("isHasActivity", false);
        return answer;
    }

    /** Each line's append, once, kept with its comment in my comments and in the product's comment list. */
    JsonObject appendComments(JsonObject order, JsonObject req) {
        for (JsonElement element : req.getAsJsonArray("dataList")) {
            JsonObject append = element.getAsJsonObject();
            JsonObject mine = orderComment(order, str(append, "orderDtlId"));
            if (mine == null) {
                throw new Refused(SHOW_TOAST, "评价后才能追评");
            }
            if (mine.getAsJsonArray("appendDataList").size() > 0) {
                throw new Refused(SHOW_TOAST, "您已追评过该商品");
            }
            long days = (System.currentTimeMillis() - parseTime(str(mine, "createDate"))) / (24 * 3600 * 1000L);
            JsonObject kept = new JsonObject();
            kept.addProperty("appendCommentDay", days == 0 ? "当天追评" : "评价" + days + "天后追评");
            kept.addProperty("appendContent", str(append, "content"));
            kept.add("appendCommentPics", pictures(str(append, "pics")));
            mine.getAsJsonArray("appendDataList").add(kept);
            for (JsonObject stored : comments.getOrDefault("product:" + str(mine, "productId"), new ArrayList<>())) {
                if (str(stored, "orderDtlId").equals(str(mine, "orderDtlId"))) {
                    stored.getAsJsonArray("appendDataList").add(kept.deepCopy());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("subOrderId", str(order, "subOrderId"));
        answer.addProperty("integral", "0");
        answer.addProperty("isHasActivity", false);
        return answer;
    }

    /** The member's comment of the order line orderDtlId, or null. */
    JsonObject orderComment(JsonObject order, String orderDtlId) {
        for (JsonObject mine : comments.getOrDefault("order:" + str(order, "subOrderId"), new ArrayList<>())) {
            if (str(mine, "orderDtlId").equals(orderDtlId)) {
                return mine;
            }
        }
        return null;
    }

    /** The pictures of a comma-separated list. */
    static JsonArray pictures(String pics) {
        JsonArray list = new JsonArray();
        for (String pic : pics.split(",")) {
            if (!pic.isEmpty()) {
                list.add(pic);
            }
        }
        return list;
    }

    static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    JsonObject orderComments(JsonObject order) {
        JsonObject answer = new JsonObject();
        List<JsonObject> list = comments.getOrDefault("order:" + str(order, "subOrderId"), new ArrayList<>());
        answer.add("dataList", toArray(list));
        answer.addProperty("modifyCommentButton", !list.isEmpty());
        answer.addProperty("mchtScore", str(order, "mchtScore"));
        answer.addProperty("wuliuScore", str(order, "wuliuScore"));
        return answer;
    }

    JsonObject videoComment(JsonObject user, JsonObject req) {
        List<JsonObject> list = comments.computeIfAbsent("video:" + str(req, "videoId"), k -> new ArrayList<>());
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(nextId++));
        comment.addProperty("content", str(req, "content"));
        comment.addProperty("memberNick", str(user, "nick"));
        comment.addProperty("memberPic", str(user, "pic"));
        comment.addProperty("liked", false);
        comment.addProperty("likeCount", "0");
        comment.addProperty("likeCountDisplayName", "0");
        list.add(comment);
        comment.addProperty("commentCount", String.valueOf(list.size()));
        comment.addProperty("commentCountDisplayName", String.valueOf(list.size()));
        return comment;
    }

    // ---- member profit sharing

    /** The web link that invites to the app with the member's invitation code. */
    String inviteLink(JsonObject user) {
        return base + "/pages/invite.html?invitationCode=" + str(user, "invitationCode");
    }

    /** Where the stand-in serves a QR code of link. */
    String qrAddress(String link) {
        return base + "/qrcodes/" + URLEncoder.encode(link, StandardCharsets.UTF_8) + ".png";
    }

    /** The invite page: the member's code and QR codes of the member's invite link, small to show and large to save. */
    JsonObject invitationPage(JsonObject user) {
        JsonObject page = new JsonObject();
        page.addProperty("invitationCode", str(user, "invitationCode"));
        page.addProperty("invitationRuelH5", "<p>邀请好友填写您的邀请码，即可获得奖励。</p>");
        page.addProperty("shareTitle", "邀请你加入星购");
        page.addProperty("shareContent", "我的邀请码：" + str(user, "invitationCode"));
        String link = inviteLink(user);
        page.addProperty("qrCodeUrl", link);
        page.addProperty("logoArrayByte", ProfitDesk.qrBase64(link, 200));
        page.addProperty("imageArrayByte", ProfitDesk.qrBase64(link, 600));
        return page;
    }

    /** A member may enter the code of another member once; the answer says whether it took. */
    JsonObject enterInvitationCode(JsonObject user, String code) {
        JsonObject answer = new JsonObject();
        JsonObject inviter = null;
        for (JsonObject other : users.values()) {
            if (!code.isEmpty() && code.equalsIgnoreCase(str(other, "invitationCode")) && other != user) {
                inviter = other;
            }
        }
        boolean ok = inviter != null && str(user, "inviterId").isEmpty();
        if (ok) {
            user.addProperty("inviterId", str(inviter, "memberId"));
            user.addProperty("invitedDate", now());
        }
        answer.addProperty("success", ok);
        answer.addProperty("msg", ok ? "开通成功" : inviter == null ? "邀请码不存在，请重新输入" : "您已填写过邀请码");
        return answer;
    }

    BigDecimal balance(JsonObject user) {
        String balance = str(user, "profitInviteBalance");
        return new BigDecimal(balance.isEmpty() ? "0" : balance).setScale(2, RoundingMode.HALF_UP);
    }

    JsonObject accountInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("memberPic", str(user, "pic"));
        info.addProperty("nick", str(user, "nick"));
        info.addProperty("profitInviteBalance", balance(user).toPlainString());
        info.addProperty("minWithdrawAmount", MIN_WITHDRAW);
        info.addProperty("serviceCharge", "0.00");
        info.add("bankList", new JsonArray());
        return info;
    }

    void withdraw(JsonObject user, String cashMoney) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(cashMoney);
        } catch (NumberFormatException e) {
            throw new Refused(SHOW_TOAST, "请输入正确的提现金额");
        }
        if (amount.compareTo(new BigDecimal(MIN_WITHDRAW)) < 0 || amount.compareTo(balance(user)) > 0) {
            throw new Refused(SHOW_TOAST, "提现金额超出范围");
        }
        user.addProperty("profitInviteBalance", balance(user).subtract(amount).toPlainString());
    }

    // ---- dynamics and goods to pick for them or for a live

    JsonObject dynamic(String releaseId) {
        JsonObject dynamic = dynamics.get(releaseId);
        if (dynamic == null) {
            throw new Refused(SHOW_TOAST, "动态已删除");
        }
        return dynamic;
    }

    /** A member's dynamics, or everyone's without releaseMemberId, with the member's nick and whether viewer follows them. */
    JsonObject dynamicsOf(JsonObject viewer, String releaseMemberId, String currentPage) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject dynamic : dynamics.values()) {
            if (releaseMemberId.isEmpty() || str(dynamic, "releaseMemberId").equals(releaseMemberId)) {
                list.add(dynamic);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("nickName", str(users.get(releaseMemberId), "nick"));
        answer.addProperty("attentionStatus", viewer != null && marks(viewer, "follows").contains(releaseMemberId) ? "1" : "0");
        answer.add("dataList", page(list, currentPage));
        return answer;
    }

    JsonElement addDynamic(JsonObject user, JsonObject req) {
        JsonArray pics = new JsonArray();
        for (String pic : str(req, "pics").split(",")) {
            if (!pic.isEmpty()) {
                pics.add(pic);
            }
        }
        if (pics.size() == 0 || str(req, "content").isEmpty()) {
            throw new Refused(SHOW_TOAST, "请填写内容并上传图片");
        }
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("releaseId", "d" + nextId++);
        dynamic.addProperty("releaseMemberId", str(user, "memberId"));
        dynamic.addProperty("content", str(req, "content"));
        dynamic.add("picList", pics);
        dynamic.addProperty("videoPath", str(req, "videoPath"));
        dynamic.addProperty("videoPic", str(req, "videoPic"));
        dynamic.addProperty("productId", str(req, "productId"));
        dynamic.addProperty("createSubtract", now());
        dynamic.add("likers", new JsonArray());
        dynamics.put(str(dynamic, "releaseId"), dynamic);
        return new JsonPrimitive("");
    }

    /** The detail as viewer sees it: the follow button on others' dynamics, the more menu on their own. */
    JsonObject dynamicDetail(JsonObject viewer, JsonObject dynamic) {
        JsonObject owner = users.get(str(dynamic, "releaseMemberId"));
        JsonArray likers = dynamic.getAsJsonArray("likers");
        JsonObject detail = new JsonObject();
        detail.addProperty("content", str(dynamic, "content"));
        detail.addProperty("memberNick", str(owner, "nick"));
        detail.addProperty("memberPic", str(owner, "pic"));
        detail.addProperty("createSubtract", str(dynamic, "createSubtract"));
        detail.addProperty("likeCount", String.valueOf(likers.size()));
        detail.addProperty("likeNick", likers.size() == 0 ? "" : str(users.get(likers.get(0).getAsString()), "nick"));
        detail.addProperty("likeStatus", viewer != null && likers.contains(new JsonPrimitive(str(viewer, "memberId"))) ? "1" : "0");
        detail.addProperty("commentCount", String.valueOf(comments.getOrDefault("dynamic:" + str(dynamic, "releaseId"), new ArrayList<>()).size()));
        detail.addProperty("shareCount", str(dynamic, "shareCount").isEmpty() ? "0" : str(dynamic, "shareCount"));
        detail.addProperty("attentionBtn", viewer != null);
        detail.addProperty("type", viewer != null && owner == viewer ? "2" : "1");
        detail.addProperty("attentionStatus", viewer != null && marks(viewer, "follows").contains(str(owner, "memberId")) ? "1" : "0");
        detail.add("picList", dynamic.get("picList"));
        detail.addProperty("videoPath", str(dynamic, "videoPath"));
        detail.addProperty("videoPic", str(dynamic, "videoPic"));
        if (!str(dynamic, "productId").isEmpty()) {
            JsonObject product = product(str(dynamic, "productId"));
            detail.addProperty("productName", str(product, "name"));
            detail.addProperty("productPic", str(product, "skuPic"));
            detail.addProperty("salePrice", str(product, "salePrice"));
        }
        return detail;
    }

    JsonObject likeDynamic(JsonObject user, JsonObject dynamic, boolean like) {
        JsonArray likers = dynamic.getAsJsonArray("likers");
        JsonPrimitive memberId = new JsonPrimitive(str(user, "memberId"));
        likers.remove(memberId);
        if (like) {
            likers.add(memberId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("likeCount", String.valueOf(likers.size()));
        answer.addProperty("nickStr", likers.size() == 0 ? "" : str(users.get(likers.get(0).getAsString()), "nick"));
        return answer;
    }

    /**
     * Page currentPage of the mall's products whose name or brand holds searchName, of category productTypeId, of one of
     * the brands of brandId (comma-separated) and priced from priceMin to priceMax, by price when salePriceSorf
     * is "asc" or "desc", best-selling first when saleWeightSorf is "desc".
     */
    JsonObject mallProducts(JsonObject req) {
        List<String> brandIds = java.util.Arrays.asList(str(req, "brandId").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject brand = brandOf(str(product, "id"));
            BigDecimal price = money(str(product, "salePrice"));
            if (searched(product, brand, str(req, "searchName"))
                    && (str(req, "productTypeId").isEmpty() || str(product, "categoryId").equals(str(req, "productTypeId")))
                    && (str(req, "brandId").isEmpty() || brandIds.contains(str(brand, "brandId")))
                    && (str(req, "priceMin").isEmpty() || price.compareTo(money(str(req, "priceMin"))) >= 0)
                    && (str(req, "priceMax").isEmpty() || price.compareTo(money(str(req, "priceMax"))) <= 0)) {
                JsonObject row = new JsonObject();
                row.addProperty("productId", str(product, "id"));
                row.addProperty("productName", str(product, "name"));
                row.addProperty("productPic", str(product, "skuPic"));
                row.addProperty("salePrice", str(product, "salePrice"));
                row.addProperty("mchtId", str(product, "mchtId"));
                row.addProperty("brandName", str(brand, "brandName"));
                row.addProperty("source", "0");
                row.addProperty("activityType", "1");
                rows.add(row);
            }
        }
        int order = "asc".equals(str(req, "salePriceSorf")) ? 1 : "desc".equals(str(req, "salePriceSorf")) ? -1 : 0;
        rows.sort((a, b) -> order * money(str(a, "salePrice")).compareTo(money(str(b, "salePrice"))));
        if ("desc".equals(str(req, "saleWeightSorf"))) {
            rows.sort((a, b) -> sold(str(b, "productId")) - sold(str(a, "productId")));
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", page(rows, str(req, "currentPage")));
        answer.addProperty("forbidden", "0");
        return answer;
    }

    /** Whether the product's name or its brand's name holds searchName, as the mall list and its filter search. */
    static boolean searched(JsonObject product, JsonObject brand, String searchName) {
        return str(product, "name").contains(searchName) || str(brand, "brandName").contains(searchName);
    }

    /** How many of the product the orders hold. */
    int sold(String productId) {
        int sold = 0;
        for (JsonObject order : orders.values()) {
            for (JsonElement line : order.getAsJsonArray("items")) {
                sold += str(line.getAsJsonObject(), "productId").equals(productId) ? line.getAsJsonObject().get("quantity").getAsInt() : 0;
            }
        }
        return sold;
    }

    JsonObject brandOf(String productId) {
        for (JsonElement brand : seed.getAsJsonArray("brands")) {
            if (brand.getAsJsonObject().getAsJsonArray("productIds").contains(new JsonPrimitive(productId))) {
                return brand.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The mall list's filter options: the categories of the products whose name or brand holds searchName and whose
     * brand is brandId, and the brands of those whose name or brand holds searchName and whose category is
     * productTypeId (each filter left out when not sent); it has no sexes, groups or seasons.
     */
    JsonObject mallScreeningConditions(JsonObject req) {
        Map<String, String> categoryNames = new LinkedHashMap<>();
        Map<String, String> brandNames = new LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject brand = brandOf(str(product, "id"));
            if (!searched(product, brand, str(req, "searchName"))) {
                continue;
            }
            if (str(req, "brandId").isEmpty() || java.util.Arrays.asList(str(req, "brandId").split(",")).contains(str(brand, "brandId"))) {
                categoryNames.put(str(product, "categoryId"), str(find("categories", "id", str(product, "categoryId")), "name"));
            }
            if (brand != null && (str(req, "productTypeId").isEmpty() || str(req, "productTypeId").equals(str(product, "categoryId")))) {
                brandNames.put(str(brand, "brandId"), str(brand, "brandName"));
            }
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, String> entry : categoryNames.entrySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("productTypeId", entry.getKey());
            category.addProperty("productTypeName", entry.getValue());
            categories.add(category);
        }
        JsonObject productTypeMap = new JsonObject();
        productTypeMap.add("categoryList", categories);
        JsonArray brands = new JsonArray();
        for (Map.Entry<String, String> entry : brandNames.entrySet()) {
            JsonObject brand = new JsonObject();
            brand.addProperty("value", entry.getKey());
            brand.addProperty("name", entry.getValue());
            brands.add(brand);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("priceSectionName", "价格区间");
        answer.addProperty("allCategory", "品类");
        answer.add("productTypeMap", productTypeMap);
        answer.add("brandMap", choices("品牌", brands));
        answer.add("sexNameMap", choices("性别", new JsonArray()));
        answer.add("productSuitPeopleNameMap", choices("适用人群", new JsonArray()));
        answer.add("seasonMap", choices("季节", new JsonArray()));
        return answer;
    }

    static JsonObject choices(String name, JsonArray list) {
        JsonObject choices = new JsonObject();
        choices.addProperty("name", name);
        choices.add("productList", list);
        return choices;
    }

    /** The products, or a merchant's, whose name holds search, as rows of the goods picker. */
    List<JsonObject> liveSceneProducts(String mchtId, String search) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if ((mchtId.isEmpty() || str(product, "mchtId").equals(mchtId)) && str(product, "name").contains(search)) {
                list.add(goodsRow(product));
            }
        }
        return list;
    }

    /** A product as a row of goods to pick, with the commission that selling it earns. */
    static JsonObject goodsRow(JsonObject product) {
        JsonObject row = new JsonObject();
        row.addProperty("productId", str(product, "id"));
        row.addProperty("productName", str(product, "name"));
        row.addProperty("productPic", str(product, "skuPic"));
        row.addProperty("salePrice", str(product, "salePrice"));
        row.addProperty("tagPrice", str(product, "tagPrice"));
        row.addProperty("estimateCommission", str(product, "estimateCommission"));
        return row;
    }

    /**
     * The seed's answer of name with the rows of its list (under key, or the answer itself without key) that have
     * each of fields that the request gives at the request's value; sorted by price or sales weight where the
     * request asks salePriceSorf or saleWeightSorf ASC or DESC; page currentPage of them where the request pages.
     */
    JsonElement seedRows(String name, JsonObject req, String key, String... fields) {
        JsonElement answer = seed.getAsJsonObject("responses").get(name).deepCopy();
        JsonArray kept = key == null ? answer.getAsJsonArray() : answer.getAsJsonObject().getAsJsonArray(key);
        for (String field : fields) {
            kept = withField(kept, field, str(req, field));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : kept) {
            rows.add(row.getAsJsonObject());
        }
        for (String[] sort : new String[][]{{"salePriceSorf", "salePrice"}, {"saleWeightSorf", "saleWeight"}}) {
            if (!str(req, sort[0]).isEmpty()) {
                Comparator<JsonObject> order = Comparator.comparing(row -> money(str(row, sort[1])));
                rows.sort(str(req, sort[0]).equals("DESC") ? order.reversed() : order);
            }
        }
        JsonArray list = str(req, "currentPage").isEmpty() ? toArray(rows) : page(rows, str(req, "currentPage"));
        if (key == null) {
            return list;
        }
        answer.getAsJsonObject().add(key, list);
        return answer;
    }

    /** The rows of rows whose field is value; all of them when value is empty. */
    static JsonArray withField(JsonArray rows, String field, String value) {
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows) {
            if (value.isEmpty() || value.equals(str(row.getAsJsonObject(), field))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Page currentPage (from 0) of list, PAGE_SIZE rows a page. */
    static JsonArray page(List<JsonObject> list, String currentPage) {
        int from = Math.min(list.size(), PAGE_SIZE * Integer.parseInt(currentPage.isEmpty() ? "0" : currentPage));
        return toArray(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    // ---- helpers

    /** The first of keys that object holds as a non-empty value, else "". */
    static String str(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object == null ? null : object.get(key);
            if (value != null && !value.isJsonNull()) {
                String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    /**
     * Keeps an uploaded picture (base64 text) under a new address of /pictures/ that starts with name, and gives that
     * address; anything that doesn't decode to a picture is turned down.
     */
    String keepPicture(String base64, String name) {
        if (!picture(base64)) {
            throw new Refused(SHOW_TOAST, "图片上传失败");
        }
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(base64);
        String path = "/pictures/" + name + (nextId++) + ((bytes[0] & 0xff) == 0xff ? ".jpg" : ".png");
        pictures.put(path, bytes);
        return base + path;
    }

    /** The uploaded picture kept under path, or null. */
    synchronized byte[] keptPicture(String path) {
        return pictures.get(path);
    }

    /** Whether base64 is the text of a PNG, JPEG, GIF or WebP picture. */
    static boolean picture(String base64) {
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        String head = new String(bytes, 0, Math.min(bytes.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8") || head.startsWith("GIF8") || head.contains("WEBP");
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject object : list) {
            array.add(object);
        }
        return array;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
