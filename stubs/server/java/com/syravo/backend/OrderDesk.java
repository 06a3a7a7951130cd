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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.syravo.backend.Shop.str;

/**
 * Part of the backend stand-in: the answers of the product page, orders, logistics and after-sales. It keeps the
 * platform interventions in after-sales services and the complaints about shops, each with its messages; a service
 * keeps its log of steps.
 */
class OrderDesk implements Desk {

    private final Shop shop;
    private final Map<String, JsonObject> interventions = new LinkedHashMap<>();
    private final Map<String, JsonObject> complaints = new LinkedHashMap<>();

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
        order.addProperty("platformSubsidyAmount", totals[4].toPlainString());
        try {
            long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(order, "orderCreateDate")).getTime();
            order.addProperty("unpaidBeginTime", String.valueOf(created));
            order.addProperty("unpaidEndTime", String.valueOf(created + Shop.UNPAID_MILLIS));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        for (JsonObject line : lines) {
            line.addProperty("orderDtlId", line.get("shoppingCartId").getAsString());
            line.addProperty("productPayAmount", shop.linePay(line));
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
        JsonObject complaint = (JsonObject) order.remove("complaint");
        if (complaint != null) {
            complaint.addProperty("remarks", id);
            complaint.addProperty("reason", str(lines.get(0), "orderDtlId"));
            addComplaint(user, complaint, str(complaint, "appealOrderId"));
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
            case "getRefundInfo":
                return refundInfo(shop.service(shop.user(token), str(req, "orderId")));
            case "updateCustomerService":
                updateService(shop.user(token), req);
                return new JsonArray();
            case "deleteCustomerService": {
                JsonObject service = openService(shop.user(token), str(req, "repId"));
                shop.orders.get(str(service, "subOrderId")).remove("service");
                return new JsonPrimitive("");
            }
            case "getCustomerServiceInfo": {
                JsonObject service = shop.service(shop.user(token), str(req, "orderId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("payAmount", str(line(shop.orders.get(str(service, "subOrderId")), str(service, "orderDtlId")), "productPayAmount"));
                return answer;
            }
            case "getExpressNames":
                return shop.seed.getAsJsonArray("expressCompanies").deepCopy();
            case "addReturnInformation":
                sendBack(shop.service(shop.user(token), str(req, "orderId")), str(req, "applyId"), str(req, "applyName"));
                return new JsonPrimitive("");
            case "getRefundDetailLog": {
                JsonObject service = shop.service(shop.user(token), str(req, "serviceOrderId", "repId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("title", str(service, "serviceTypeDes") + "详情");
                answer.addProperty("customerServiceSoftType", str(service, "serviceTypeVal"));
                answer.add("dataList", service.get("logs").deepCopy());
                return answer;
            }
            case "addInterventionOrder":
                return new JsonPrimitive(addIntervention(shop.user(token), req));
            case "updateInterventionOrder": {
                JsonObject intervention = intervention(shop.user(token), str(req, "interventionOrderId"));
                if (!str(intervention, "processStatus").equals("1") || !str(intervention, "cancelIntervention").isEmpty()) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "平台已开始处理，不能修改");
                }
                fillIntervention(intervention, req);
                log(service(intervention), "修改介入信息", str(intervention, "reasonStr"));
                return new JsonPrimitive("");
            }
            case "updateInterventionOrderByCancel": {
                JsonObject intervention = intervention(shop.user(token), str(req, "interventionOrderId"));
                intervention.addProperty("cancelIntervention", "您已于" + Shop.now() + "撤销平台介入，不能再次发起介入");
                log(service(intervention), "撤销平台介入", "");
                return new JsonPrimitive("");
            }
            case "getInterventionOrderList": {
                JsonObject intervention = intervention(shop.user(token), str(req, "interventionOrderId"));
                boolean open = str(intervention, "cancelIntervention").isEmpty();
                JsonObject answer = intervention.deepCopy();
                answer.addProperty("interventionDetailButton", intervention.getAsJsonArray("messages").size() > 0);
                answer.addProperty("updateInterventionButton", open && str(intervention, "processStatus").equals("1"));
                answer.addProperty("cancelInterventionButton", open);
                return answer;
            }
            case "getInterventionDetailMessageList": {
                JsonObject answer = new JsonObject();
                answer.add("dataList", intervention(shop.user(token), str(req, "interventionOrderId")).get("messages").deepCopy());
                return answer;
            }
            case "addProcessMsg": {
                JsonObject intervention = intervention(shop.user(token), str(req, "interventionOrderId"));
                if (!str(intervention, "cancelIntervention").isEmpty() || str(req, "message").isEmpty()) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "不能留言");
                }
                addMessage(intervention, str(req, "message"), list(str(req, "pics")));
                return new JsonPrimitive("");
            }
            case "addComplaint":
                return new JsonPrimitive(addComplaint(shop.user(token), req, String.valueOf(shop.nextId++)));
            case "getComplaintList":
                return complaintDetail(complaint(shop.user(token), str(req, "id")));
            case "addComplaintLogMessage": {
                // The complaint page sends its text as complainId and its pictures as message.
                JsonObject complaint = openComplaint(shop.user(token), str(req, "id"));
                if (str(req, "complainId").isEmpty()) {
                    throw new Shop.Refused(Shop.SHOW_TOAST, "留言内容不能为空");
                }
                say(complaint, str(shop.user(token), "nick"), str(req, "complainId"), str(req, "message"));
                return new JsonPrimitive("");
            }
            case "applicationForComplaint": {
                JsonObject complaint = openComplaint(shop.user(token), str(req, "id"));
                complaint.addProperty("intervened", true);
                say(complaint, "官网", "平台已介入处理您的投诉，将在3个工作日内给您答复", "");
                return new JsonPrimitive("");
            }
            case "deleteComplaint":
                openComplaint(shop.user(token), str(req, "id")).addProperty("closed", true);
                return new JsonPrimitive("");
            default:
                return null;
        }
    }

    /** Pictures sent comma-separated, as a list. */
    static JsonArray list(String pictures) {
        JsonArray list = new JsonArray();
        for (String picture : pictures.split(",")) {
            if (!picture.isEmpty()) {
                list.add(picture);
            }
        }
        return list;
    }

    /** Adds a step, the latest first, to the log that the service's detail page shows. */
    static void log(JsonObject service, String title, String content) {
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("content", content);
        step.addProperty("createDate", Shop.now());
        JsonArray logs = new JsonArray();
        logs.add(step);
        logs.addAll(service.getAsJsonArray("logs"));
        service.add("logs", logs);
    }

    static JsonObject line(JsonObject order, String orderDtlId) {
        for (JsonElement line : order.getAsJsonArray("items")) {
            if (str(line.getAsJsonObject(), "orderDtlId").equals(orderDtlId)) {
                return line.getAsJsonObject();
            }
        }
        throw new Shop.Refused(Shop.SHOW_TOAST, "订单不存在");
    }

    /** A service still before the goods go back (state 1 or 2), without a platform intervention under way. */
    JsonObject openService(JsonObject user, String serviceOrderId) {
        JsonObject service = shop.service(user, serviceOrderId);
        if (!str(service, "proStatus").matches(".[12]") || interventionUnderWay(service)) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "售后单当前不能修改");
        }
        return service;
    }

    boolean interventionUnderWay(JsonObject service) {
        JsonObject intervention = interventions.get(str(service, "interventionOrderId"));
        return intervention != null && str(intervention, "cancelIntervention").isEmpty();
    }

    /** The service with the flags of what the member may do next, as OrderHandleFragment shows them. */
    JsonObject refundInfo(JsonObject service) {
        JsonObject info = service.deepCopy();
        info.remove("logs");
        String state = str(service, "proStatus").substring(1);
        boolean open = state.matches("[12]") && !interventionUnderWay(service);
        info.addProperty("withdrawButton", open);
        info.addProperty("modifyApplicationButton", open);
        info.addProperty("reapplyButton", false);
        info.addProperty("logisticsApplicationButton", state.equals("2") && !str(service, "serviceTypeVal").equals("A"));
        info.addProperty("modifyLogisticsButton", state.equals("4"));
        info.addProperty("platformInterventionButton", !service.has("interventionOrderId"));
        info.addProperty("interventionDetailButton", service.has("interventionOrderId"));
        info.addProperty("isComplaints", !service.has("appealOrderId"));
        info.addProperty("content", "");
        info.addProperty("customerServiceSoftType", str(service, "serviceTypeVal"));
        return info;
    }

    /**
     * UpdateCustomerSerRequest as the after-sales forms fill it: repId the service, bizType its type, bizId the
     * phone, bizName the reason, bizRemarks the quantity, reporterMobile the remarks, reporterCompneeName the
     * pictures, reportersEvent whether the shop may change the amount.
     */
    void updateService(JsonObject user, JsonObject req) {
        JsonObject service = openService(user, str(req, "repId"));
        String type = str(req, "bizType");
        String reason = shop.dicName("REASON:" + type, str(req, "bizName"));
        if (!type.matches("[ABC]") || reason.isEmpty()) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "请选择理由");
        }
        service.addProperty("serviceTypeVal", type);
        service.addProperty("serviceTypeDes", type.equals("A") ? "仅退款" : type.equals("B") ? "退货退款" : "换货");
        service.addProperty("proStatus", type + (type.equals("A") ? "1" : "2"));
        service.addProperty("reasonVal", str(req, "bizName"));
        service.addProperty("reason", reason);
        service.addProperty("contactPhone", str(req, "bizId"));
        service.addProperty("quantity", str(req, "bizRemarks"));
        service.addProperty("amount", shop.serviceAmount(user, str(service, "orderDtlId"), str(req, "bizRemarks")));
        service.addProperty("remarks", str(req, "reporterMobile"));
        service.add("picList", list(str(req, "reporterCompneeName")));
        service.addProperty("isAllowMchtModify", str(req, "reportersEvent"));
        log(service, "修改申请", str(service, "serviceTypeDes") + "：" + reason);
    }

    /** The member sends the goods of a return or exchange back (state 2), or corrects the waybill (state 4). */
    void sendBack(JsonObject service, String company, String number) {
        if (!str(service, "proStatus").matches("[BC][24]") || company.isEmpty() || number.isEmpty()) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "当前不能填写物流信息");
        }
        log(service, str(service, "proStatus").endsWith("2") ? "填写退货物流" : "修改退货物流", company + " " + number);
        service.addProperty("memberExpressCompany", company);
        service.addProperty("memberExpressNo", number);
        service.addProperty("proStatus", str(service, "serviceTypeVal") + "4");
    }

    /** InterventionRequest: the service taken to the platform once, with a reason, contacts, phone, message and pictures. */
    String addIntervention(JsonObject user, JsonObject req) {
        JsonObject service = shop.service(user, str(req, "serviceOrderId"));
        if (service.has("interventionOrderId")) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "该售后单已申请过平台介入");
        }
        JsonObject intervention = new JsonObject();
        String id = String.valueOf(shop.nextId++);
        intervention.addProperty("interventionOrderId", id);
        intervention.addProperty("serviceOrderId", str(service, "serviceOrderId"));
        intervention.addProperty("memberId", str(user, "memberId"));
        intervention.addProperty("processStatus", "1");
        intervention.addProperty("cancelIntervention", "");
        intervention.addProperty("memberRemind", "平台将在3个工作日内介入处理，请保持电话畅通");
        intervention.add("messages", new JsonArray());
        fillIntervention(intervention, req);
        addMessage(intervention, str(req, "message"), list(str(req, "pics")));
        interventions.put(id, intervention);
        service.addProperty("interventionOrderId", id);
        log(service, "申请平台介入", str(intervention, "reasonStr"));
        return id;
    }

    void fillIntervention(JsonObject intervention, JsonObject req) {
        String reasonStr = shop.dicName("REASON:", str(req, "reason"));
        if (reasonStr.isEmpty() || str(req, "contacts").isEmpty() || str(req, "message").isEmpty()) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "请填写介入信息");
        }
        intervention.addProperty("reason", str(req, "reason"));
        intervention.addProperty("reasonStr", reasonStr);
        for (String key : new String[]{"contacts", "tel", "message"}) {
            intervention.addProperty(key, str(req, key));
        }
        intervention.add("picList", list(str(req, "pics")));
    }

    static void addMessage(JsonObject intervention, String message, JsonArray pictures) {
        JsonObject row = new JsonObject();
        row.addProperty("message", message);
        row.addProperty("createDate", Shop.now());
        row.add("picList", pictures);
        intervention.getAsJsonArray("messages").add(row);
    }

    JsonObject intervention(JsonObject user, String interventionOrderId) {
        JsonObject intervention = interventions.get(interventionOrderId);
        if (intervention == null || !str(intervention, "memberId").equals(str(user, "memberId"))) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "介入单不存在");
        }
        return intervention;
    }

    JsonObject service(JsonObject intervention) {
        return shop.service(shop.users.get(str(intervention, "memberId")), str(intervention, "serviceOrderId"));
    }

    /**
     * AddComplaintRequest as ComplainActivity fills it: orderId the shop, remarks the sub-order, reason the order
     * line, complainUserId the complaint type, complainUserName and complainUserMobile the contact, relatedId the
     * text, platTip the pictures. A line is complained about once; the platform answers that it has the complaint, and
     * the member's transaction messages get one that opens it.
     */
    String addComplaint(JsonObject user, JsonObject req, String id) {
        JsonObject order = shop.order(user, str(req, "remarks"));
        JsonObject line = line(order, str(req, "reason"));
        String type = shop.dicName("APPEAL_TYPE:", str(req, "complainUserId"));
        if (line.has("appealOrderId") || type.isEmpty() || str(req, "relatedId").isEmpty()) {
            throw new Shop.Refused(Shop.SHOW_TOAST, line.has("appealOrderId") ? "该商品已投诉" : "请填写投诉内容");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("appealOrderId", id);
        complaint.addProperty("memberId", str(user, "memberId"));
        complaint.addProperty("subOrderId", str(order, "subOrderId"));
        complaint.addProperty("orderDtlId", str(line, "orderDtlId"));
        complaint.add("messages", new JsonArray());
        say(complaint, str(user, "nick"), "【" + type + "】" + str(req, "relatedId"), str(req, "platTip"));
        say(complaint, "官网", "平台已受理您的投诉，您可继续留言或申请平台介入", "");
        complaints.put(id, complaint);
        line.addProperty("appealOrderId", id);
        JsonObject message = new JsonObject();
        message.addProperty("linkId", Integer.valueOf(id));
        message.addProperty("memberId", str(user, "memberId"));
        message.addProperty("type", "2");
        message.addProperty("title", "投诉进度");
        message.addProperty("content", "平台已受理您对" + str(line, "productName") + "的投诉");
        message.addProperty("createDate", Shop.now());
        message.addProperty("linkType", 3);
        for (Desk desk : shop.desks) {
            if (desk instanceof AccountDesk) {
                ((AccountDesk) desk).messages.add(message);
            }
        }
        JsonObject service = order.getAsJsonObject("service");
        if (service != null && str(service, "orderDtlId").equals(str(line, "orderDtlId"))) {
            service.addProperty("appealOrderId", id);
            log(service, "投诉商家", type);
        }
        return id;
    }

    static void say(JsonObject complaint, String nickName, String content, String pictures) {
        JsonObject message = new JsonObject();
        message.addProperty("nickName", nickName);
        message.addProperty("content", content);
        message.addProperty("createDate", Shop.now());
        JsonArray list = new JsonArray();
        for (JsonElement picture : list(pictures)) {
            JsonObject model = new JsonObject();
            model.add("pic", picture);
            list.add(model);
        }
        message.add("picList", list);
        complaint.getAsJsonArray("messages").add(message);
    }

    JsonObject complaint(JsonObject user, String appealOrderId) {
        JsonObject complaint = complaints.get(appealOrderId);
        if (complaint == null || !str(complaint, "memberId").equals(str(user, "memberId"))) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "投诉不存在");
        }
        return complaint;
    }

    JsonObject openComplaint(JsonObject user, String appealOrderId) {
        JsonObject complaint = complaint(user, appealOrderId);
        if (complaint.has("closed")) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "投诉已取消");
        }
        return complaint;
    }

    /**
     * The complaint as ComplainQARActivity shows it: the goods, the messages, and isExist "1" while the member may
     * still leave messages and ask the platform to step in.
     */
    JsonObject complaintDetail(JsonObject complaint) {
        JsonObject line = line(shop.orders.get(str(complaint, "subOrderId")), str(complaint, "orderDtlId"));
        JsonObject goods = new JsonObject();
        for (String key : new String[]{"orderDtlId", "skuPic", "quantity", "productName", "productId", "salePrice"}) {
            goods.add(key, line.get(key));
        }
        goods.addProperty("productPropDesc", str(line, "productPropDesc"));
        JsonObject answer = new JsonObject();
        answer.add("productMapList", goods);
        answer.add("memberInfoList", complaint.get("messages").deepCopy());
        answer.addProperty("isExist", complaint.has("closed") || complaint.has("intervened") ? "0" : "1");
        answer.addProperty("officialMessage", true);
        answer.addProperty("closeComplaint", complaint.has("closed"));
        return answer;
    }
}
