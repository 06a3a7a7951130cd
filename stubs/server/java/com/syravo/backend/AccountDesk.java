package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.syravo.backend.Shop.str;

/**
 * Part of the backend stand-in: the answers of the account, settings and message screens. It keeps the members'
 * messages (type 1 system, 2 transaction, 3 selected activities), seeded from the seed's "messages".
 */
class AccountDesk implements Desk {

    static final String SELECTED_ACTIVITIES = "3";

    private final Shop shop;
    final List<JsonObject> messages = new ArrayList<>();

    AccountDesk(Shop shop) {
        this.shop = shop;
        for (JsonElement message : shop.seed.getAsJsonArray("messages")) {
            messages.add(message.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "saveMemberAreaInfo":
                saveArea(shop.user(token), str(req, "province"), str(req, "city"));
                return new JsonPrimitive("");
            case "uploadUserPic": {
                JsonObject user = shop.user(token);
                user.addProperty("pic", shop.keepPicture(str(req, "name"), "user" + str(user, "memberId") + "-"));
                JsonObject answer = new JsonObject();
                answer.addProperty("pic", str(user, "pic"));
                return answer;
            }
            case "getAppMemberMessage":
                return latestMessages(str(shop.user(token), "memberId"));
            case "getAppMemberMessageByType":
                return messagesOfType(str(shop.user(token), "memberId"), str(req, "type"), str(req, "pageRows"));
            case "deleteAppMessageByType": {
                String memberId = str(shop.user(token), "memberId");
                messages.removeIf(m -> str(m, "memberId").equals(memberId) && str(m, "type").equals(str(req, "messageType")));
                return new JsonPrimitive("");
            }
            case "addMemberFeedback": {
                JsonObject feedback = req.deepCopy();
                feedback.addProperty("memberId", str(shop.user(token), "memberId"));
                feedback.addProperty("createDate", Shop.now());
                shop.feedbacks.add(feedback);
                return new JsonPrimitive("");
            }
            case "getRecommendProductList":
                return recommendedProducts(str(req, "currentPage"), Arrays.asList(str(req, "productIds").split(",")));
            default:
                return null;
        }
    }

    /** Keeps the chosen province and city, and the region that the personal page shows, from their names. */
    void saveArea(JsonObject user, String province, String city) {
        String provinceName = regionName(province);
        String cityName = regionName(city);
        if (provinceName.isEmpty() || cityName.isEmpty()) {
            throw new Shop.Refused(Shop.SHOW_TOAST, "地区不存在");
        }
        user.addProperty("province", province);
        user.addProperty("city", city);
        user.addProperty("regArea", provinceName + "  " + cityName);
    }

    String regionName(String areaId) {
        for (JsonElement region : shop.seed.getAsJsonArray("regions")) {
            if (str(region.getAsJsonObject(), "areaId").equals(areaId)) {
                return str(region.getAsJsonObject(), "areaName");
            }
        }
        return "";
    }

    /** The member's messages of type, the latest first. */
    List<JsonObject> messagesOf(String memberId, String type) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject message : messages) {
            if (str(message, "memberId").equals(memberId) && str(message, "type").equals(type)) {
                kept.add(message);
            }
        }
        kept.sort(Comparator.comparing((JsonObject m) -> str(m, "createDate")).reversed());
        return kept;
    }

    /** The message centre's rows: the latest message of each type, with its time in milliseconds, and the chat entry. */
    JsonObject latestMessages(String memberId) {
        String[][] kinds = {{"1", "system", "sysTime"}, {"2", "transaction", "tranTime"},
                {SELECTED_ACTIVITIES, "activitySelection", "activitySelectionTime"}};
        JsonObject answer = new JsonObject();
        for (String[] kind : kinds) {
            List<JsonObject> latest = messagesOf(memberId, kind[0]);
            JsonObject bean = latest.isEmpty() ? new JsonObject() : row(latest.get(0));
            bean.addProperty(kind[2], latest.isEmpty() ? 0 : millis(str(latest.get(0), "createDate")));
            answer.add(kind[1], bean);
        }
        answer.add("chat", new JsonObject());
        return answer;
    }

    /** Page pageRows (from 0) of the member's messages of type: selected activities for type 3, else system messages. */
    JsonObject messagesOfType(String memberId, String type, String pageRows) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : messagesOf(memberId, type)) {
            rows.add(row(message));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalPage", (rows.size() + Shop.PAGE_SIZE - 1) / Shop.PAGE_SIZE);
        answer.add(type.equals(SELECTED_ACTIVITIES) ? "activitySelectionList" : "sysAppMessage", Shop.page(rows, pageRows));
        return answer;
    }

    /** A message as the app reads it; a selected activity also gives its day as msgDate. */
    static JsonObject row(JsonObject message) {
        JsonObject row = message.deepCopy();
        row.remove("memberId");
        row.addProperty("msgDate", str(message, "createDate").split(" ")[0]);
        return row;
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Page currentPage of the mall's products, without those that the app already shows. */
    JsonObject recommendedProducts(String currentPage, List<String> shown) {
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", currentPage);
        JsonObject answer = shop.mallProducts(page);
        JsonArray rows = new JsonArray();
        for (JsonElement row : answer.getAsJsonArray("dataList")) {
            if (!shown.contains(str(row.getAsJsonObject(), "productId"))) {
                rows.add(row);
            }
        }
        answer.add("dataList", rows);
        return answer;
    }
}
