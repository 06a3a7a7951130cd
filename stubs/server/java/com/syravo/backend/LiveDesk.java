package com.syravo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.syravo.backend.Shop.SHOW_TOAST;
import static com.syravo.backend.Shop.money;
import static com.syravo.backend.Shop.page;
import static com.syravo.backend.Shop.str;
import static com.syravo.backend.Shop.toArray;

/**
 * Part of the backend stand-in: the answers of live rooms, video, dynamics and customer-service chat. It keeps the
 * live scenes that anchors publish (state 0 announced, 1 live, 3 ended), the products each anchor puts in a scene,
 * the video complaints and the customer-service chats.
 */
class LiveDesk implements Desk {

    static final String ANNOUNCED = "0", LIVE = "1", ENDED = "3";

    private final Shop shop;
    final Map<String, JsonObject> scenes = new LinkedHashMap<>();
    /** Customer-service chats by "{memberId}/{mchtId}": chatId, memberId, mchtId and the messages, oldest first. */
    final Map<String, JsonObject> chats = new LinkedHashMap<>();

    /** The video area's videos, each of a shop with some of its products, a category and a number of likes from before. */
    final Map<String, JsonObject> videos = new LinkedHashMap<>();
    final List<JsonObject> videoComplaints = new ArrayList<>();
    /** The shops' dynamics; a member's forward of one is a dynamic of theirs (Shop.dynamics) naming its mchtShopDynamicId. */
    final Map<String, JsonObject> shopDynamics = new LinkedHashMap<>();
    /** The live rooms' WebSocket, which tells a room of its changes; set as it starts. */
    ChatRelay relay;

    LiveDesk(Shop shop) {
        this.shop = shop;
        for (JsonElement scene : shop.seed.getAsJsonArray("liveScenes")) {
            JsonObject copy = scene.getAsJsonObject().deepCopy();
            scenes.put(str(copy, "liveSceneId"), copy);
        }
        for (JsonElement video : shop.seed.getAsJsonArray("videos")) {
            videos.put(str(video.getAsJsonObject(), "id"), video.getAsJsonObject().deepCopy());
        }
        for (JsonElement dynamic : shop.seed.getAsJsonArray("shopDynamics")) {
            shopDynamics.put(str(dynamic.getAsJsonObject(), "mchtShopDynamicId"), dynamic.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            case "liveScene/list":
                return page(sceneRows(), String.valueOf(Math.max(0, number(req, "currentPage") - 1)));
            case "liveBroadcast/beginToShow": {
                JsonObject user = shop.user(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("type", anchor(user) ? "2" : "1".equals(str(user, "realStatus")) ? "0" : "1");
                return answer;
            }
            case "liveBroadcast/addScene":
                return addScene(shop.user(token), req);
            case "liveBroadcast/getLiveSceneList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject scene : scenesOf(str(shop.user(token), "memberId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("liveSceneId", str(scene, "liveSceneId"));
                    row.addProperty("name", str(scene, "name"));
                    row.addProperty("liveStatus", str(scene, "liveStatus"));
                    rows.add(0, row);
                }
                JsonObject answer = new JsonObject();
                answer.add("liveSceneList", page(rows, String.valueOf(Math.max(0, number(req, "currentPage") - 1))));
                return answer;
            }
            case "liveScene/info": {
                JsonObject scene = scene(req);
                JsonObject answer = new JsonObject();
                for (String field : new String[]{"name", "introduction", "mchtId", "sceneCover"}) {
                    answer.addProperty(field, str(scene, field));
                }
                answer.add("sceneProductViewList", toArray(products(scene)));
                return answer;
            }
            case "liveBroadcast/findProductForLiveScene": {
                // The goods picker's rows by its tab's type: 1 my window (the goods of the anchor's own lives), 2 the whole
                // site (all shops' goods), 3 the shop of mchtId; with a scene, those already in it are marked added.
                JsonArray inScene = scenes.containsKey(str(req, "liveSceneId")) ? scenes.get(str(req, "liveSceneId")).getAsJsonArray("productIds") : new JsonArray();
                List<JsonObject> rows = shop.liveSceneProducts(str(req, "type").equals("3") ? str(req, "mchtId") : "", str(req, "searchContent"));
                if (str(req, "type").equals("1")) {
                    JsonArray window = new JsonArray();
                    scenesOf(str(shop.user(token), "memberId")).forEach(scene -> window.addAll(scene.getAsJsonArray("productIds")));
                    rows.removeIf(row -> !window.contains(row.get("productId")));
                }
                for (JsonObject row : rows) {
                    row.addProperty("added", inScene.contains(row.get("productId")));
                }
                return page(rows, str(req, "currentPage"));
            }
            case "liveScene/pageInfo":
                return pageInfo(shop.tokens.get(token), scene(req));
            case "liveScene/productList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject product : products(scene(req))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(product, "productId"));
                    row.addProperty("productName", str(product, "productName"));
                    row.addProperty("amount", str(product, "salePrice"));
                    row.addProperty("stock", str(shop.product(str(product, "productId")), "stock"));
                    rows.add(row);
                }
                return page(rows, str(req, "currentPage"));
            }
            case "liveBroadcast/getInitLivePageInfo": {
                JsonObject scene = ownScene(token, req);
                JsonObject answer = new JsonObject();
                answer.addProperty("mchtCode", str(scene, "mchtId"));
                answer.addProperty("liveStatus", str(scene, "liveStatus"));
                answer.addProperty("productCount", products(scene).size());
                answer.addProperty("roomOnlineCount", "0");
                answer.add("cardProductList", new JsonArray());
                return answer;
            }
            case "liveScene/getPusherCode": {
                JsonObject scene = ownScene(token, req);
                JsonObject answer = new JsonObject();
                answer.addProperty("baseStreamingAddress", "rtmp://127.0.0.1/live/");
                answer.addProperty("pusherCode", str(scene, "liveSceneId"));
                answer.addProperty("streamingAddress", "rtmp://127.0.0.1/live/" + str(scene, "liveSceneId"));
                return answer;
            }
            case "liveBroadcast/saveStreamMode": {
                JsonObject scene = ownScene(token, req);
                if (ENDED.equals(str(scene, "liveStatus"))) {
                    throw new Shop.Refused(SHOW_TOAST, "直播已结束");
                }
                scene.addProperty("liveStreamMode", str(req, "liveStreamMode"));
                scene.addProperty("liveStatus", LIVE);
                scene.addProperty("startedAt", System.currentTimeMillis());
                return new JsonPrimitive("");
            }
            case "liveBroadcast/closeLive":
                ownScene(token, req).addProperty("liveStatus", ENDED);
                return new JsonPrimitive("");
            case "liveBroadcast/giveUpLive": {
                JsonObject scene = ownScene(token, req);
                if (!ANNOUNCED.equals(str(scene, "liveStatus"))) {
                    throw new Shop.Refused(SHOW_TOAST, "直播已开始，不能放弃");
                }
                scenes.remove(str(scene, "liveSceneId"));
                return new JsonPrimitive("");
            }
            case "liveBroadcast/getLiveScenePageInfo": {
                JsonObject scene = ownScene(token, req);
                JsonObject answer = new JsonObject();
                answer.addProperty("liveMemberCount", String.valueOf(viewers(scene).size()));
                answer.addProperty("orderCount", String.valueOf(sceneOrderLines(scene).size()));
                return answer;
            }
            case "liveBroadcast/attention": {
                JsonObject user = shop.user(token);
                if (str(req, "type").equals("1")) {
                    shop.marks(user, "follows").add(str(req, "anchorId"));
                } else {
                    shop.marks(user, "follows").remove(str(req, "anchorId"));
                }
                return new JsonPrimitive("");
            }
            case "liveScene/thumbsUp":
                return new JsonPrimitive(String.valueOf(thumbsUp(str(req, "id"))));
            case "liveBroadcast/getReminderSecondsPageInfo": {
                JsonObject answer = new JsonObject();
                answer.addProperty("reminderSeconds", number(ownScene(token, req), "reminderSeconds"));
                return answer;
            }
            case "liveBroadcast/setReminderSeconds":
                ownScene(token, req).addProperty("reminderSeconds", number(req, "reminderSeconds"));
                return new JsonPrimitive("");
            case "liveBroadcast/editLiveSceneProduct": {
                // Type 1 takes an added product out of the scene, 0 adds it.
                JsonObject scene = ownScene(token, req);
                JsonArray ids = scene.getAsJsonArray("productIds");
                JsonPrimitive id = new JsonPrimitive(shop.product(str(req, "productId")).get("id").getAsString());
                ids.remove(id);
                if (!"1".equals(str(req, "type"))) {
                    ids.add(id);
                }
                // The room's anchor and members count the goods on sale and show the small cards from message 1011.
                JsonObject count = new JsonObject();
                count.addProperty("productCount", ids.size());
                count.add("productList", cards(scene));
                relay.sendToRoom(str(scene, "liveSceneId"), 1011, count);
                return new JsonObject();
            }
            case "liveBroadcast/getLiveSceneProductInfoList": {
                JsonObject scene = ownScene(token, req);
                List<JsonObject> rows = new ArrayList<>();
                JsonArray ids = scene.getAsJsonArray("productIds");
                for (int i = 0; i < ids.size(); i++) {
                    JsonObject product = shop.product(ids.get(i).getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("liveSceneProductId", str(scene, "liveSceneId") + "-" + str(product, "id"));
                    row.addProperty("seqNo", String.valueOf(i + 1));
                    row.addProperty("productName", str(product, "name"));
                    rows.add(row);
                }
                return page(rows, String.valueOf(Math.max(0, number(req, "currentPage") - 1)));
            }
            case "liveBroadcast/modifySeqNo": {
                // The product moves to place seqNo (from 1) of its scene's list.
                JsonArray ids = ownScene(token, req).getAsJsonArray("productIds");
                JsonPrimitive id = new JsonPrimitive(sceneProductId(str(req, "liveSceneProductId")));
                if (!ids.remove(id)) {
                    throw new Shop.Refused(SHOW_TOAST, "商品不在直播间");
                }
                List<JsonElement> order = new ArrayList<>();
                ids.forEach(order::add);
                order.add(Math.max(0, Math.min(order.size(), number(req, "seqNo") - 1)), id);
                while (ids.size() > 0) {
                    ids.remove(0);
                }
                order.forEach(ids::add);
                return new JsonPrimitive("");
            }
            case "liveBroadcast/quitLiveBroadCashBatch":
                for (String each : str(req, "ids").split(",")) {
                    JsonObject scene = scenes.get(each.contains("-") ? each.substring(0, each.lastIndexOf('-')) : "");
                    if (scene != null && str(scene, "memberId").equals(str(shop.user(token), "memberId"))) {
                        scene.getAsJsonArray("productIds").remove(new JsonPrimitive(sceneProductId(each)));
                    }
                }
                return new JsonPrimitive("");
            case "liveScene/commissionList": {
                JsonObject answer = new JsonObject();
                List<JsonObject> lines = sceneOrderLines(ownScene(token, req));
                lines.removeIf(line -> !str(line, "balanceType").equals(str(req, "balanceType")));
                answer.add("dataList", page(lines, String.valueOf(Math.max(0, number(req, "currentPage") - 1))));
                return answer;
            }
            case "liveScene/commissionInfo":
                for (JsonObject line : sceneOrderLines(ownScene(token, req))) {
                    if (str(line, "orderDtlId").equals(str(req, "orderDtlId"))) {
                        return line;
                    }
                }
                throw new Shop.Refused(SHOW_TOAST, "订单不存在");
            case "liveBroadcast/getNoticePageInfo": {
                JsonObject user = shop.user(token);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject scene : scenes.values()) {
                    if (ANNOUNCED.equals(str(scene, "liveStatus"))) {
                        rows.add(notice(user, scene));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("noticeFigure", "");
                answer.add("noticePageInfoViewList", page(rows, String.valueOf(Math.max(0, number(req, "currentPage") - 1))));
                return answer;
            }
            case "liveBroadcast/getNoticeInfoDetail":
                return notice(shop.users.get(shop.tokens.get(token)), scene(req));
            case "liveBroadcast/setAttentionReminder": {
                JsonObject answer = new JsonObject();
                answer.addProperty("isReminder", Shop.toggle(shop.marks(shop.user(token), "liveReminders"), str(scene(req), "liveSceneId")) ? "1" : "0");
                return answer;
            }
            case "liveBroadcast/getLiveDataWarehouse": {
                JsonObject scene = ownScene(token, req);
                JsonObject answer = new JsonObject();
                answer.addProperty("beginDate", scene.has("startedAt") ? scene.get("startedAt").getAsLong() : System.currentTimeMillis());
                answer.addProperty("nowDate", System.currentTimeMillis());
                answer.addProperty("onlineNumber", String.valueOf(viewers(scene).size()));
                answer.addProperty("viewNumber", String.valueOf(viewers(scene).size()));
                answer.addProperty("likeCount", String.valueOf(number(scene, "likes")));
                answer.addProperty("orderCount", String.valueOf(sceneOrderLines(scene).size()));
                return answer;
            }
            case "liveBroadcast/getLiveSceneAudienceList": {
                JsonObject scene = ownScene(token, req);
                JsonArray audience = new JsonArray();
                for (String viewer : viewers(scene)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("memberId", viewer);
                    row.addProperty("nickName", str(shop.users.get(viewer), "nick"));
                    row.addProperty("isForbiddenWords", muted(scene, viewer) ? "1" : "0");
                    audience.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.add("audienceList", audience);
                return answer;
            }
            case "liveBroadcast/setIsForbiddenWords": {
                // The anchor mutes ("1") or unmutes a viewer of the room, whose comments the room then drops.
                JsonObject scene = ownScene(token, req);
                if ("1".equals(str(req, "isForbiddenWords"))) {
                    sceneMarks(scene, "muted").add(str(req, "audienceMemberId"));
                } else {
                    sceneMarks(scene, "muted").remove(str(req, "audienceMemberId"));
                }
                return new JsonPrimitive(true);
            }
            case "liveBroadcast/setUpAnchorInfo": {
                // Type 1 is an anchor's message, 2 a carousel line; a row is added, switched on or off, or deleted.
                JsonObject scene = ownScene(token, req);
                JsonArray rows = rows(scene, "anchorInfo" + str(req, "type"));
                JsonObject row = null;
                for (JsonElement each : rows) {
                    row = str(each.getAsJsonObject(), "id").equals(str(req, "id")) ? each.getAsJsonObject() : row;
                }
                if (row == null) {
                    if (str(req, "description", "name").isEmpty()) {
                        throw new Shop.Refused(SHOW_TOAST, "请填写内容");
                    }
                    row = new JsonObject();
                    row.addProperty("id", String.valueOf(shop.nextId++));
                    row.addProperty("status", "0");
                    rows.add(row);
                }
                if ("1".equals(str(req, "isDel"))) {
                    rows.remove(row);
                }
                for (String field : new String[]{"status", "name", "description"}) {
                    if (!str(req, field).isEmpty()) {
                        row.addProperty(field, str(req, field));
                    }
                }
                return new JsonPrimitive("");
            }
            case "liveBroadcast/getLiveAnchorOrCardingList": {
                List<JsonObject> list = new ArrayList<>();
                rows(ownScene(token, req), "anchorInfo" + str(req, "type")).forEach(row -> list.add(row.getAsJsonObject()));
                return page(list, String.valueOf(Math.max(0, number(req, "currentPage") - 1)));
            }
            case "liveBroadcast/getLiveSceneProductList": {
                JsonObject scene = ownScene(token, req);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : scene.getAsJsonArray("productIds")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("liveSceneProductId", str(scene, "liveSceneId") + "-" + id.getAsString());
                    row.addProperty("isSmallCard", sceneMarks(scene, "smallCards").contains(id.getAsString()) ? "1" : "0");
                    list.add(row);
                }
                return page(list, String.valueOf(Math.max(0, number(req, "currentPage") - 1)));
            }
            case "liveBroadcast/isShowSmallCard": {
                // A product shown as a small card stands on the viewers' screen.
                JsonObject scene = ownScene(token, req);
                String productId = sceneProductId(str(req, "id"));
                if ("1".equals(str(req, "isSmallCard"))) {
                    sceneMarks(scene, "smallCards").add(productId);
                } else {
                    sceneMarks(scene, "smallCards").remove(productId);
                }
                return new JsonPrimitive("");
            }
            case "liveBroadcast/clearForder": {
                // The products of ids go back to the end of the scene's list, in the order they were added.
                for (String each : str(req, "ids").split(",")) {
                    JsonObject scene = scenes.get(each.contains("-") ? each.substring(0, each.lastIndexOf('-')) : "");
                    if (scene != null && str(scene, "memberId").equals(str(shop.user(token), "memberId"))) {
                        JsonPrimitive id = new JsonPrimitive(sceneProductId(each));
                        if (scene.getAsJsonArray("productIds").remove(id)) {
                            scene.getAsJsonArray("productIds").add(id);
                        }
                    }
                }
                return new JsonPrimitive("");
            }
            case "liveScene/notice": {
                JsonObject user = shop.user(token);
                if (str(req, "content").isEmpty()) {
                    throw new Shop.Refused(SHOW_TOAST, "请输入通知内容");
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("memberId", str(user, "memberId"));
                notice.addProperty("content", str(req, "content"));
                notice.addProperty("createDate", Shop.now());
                rows(user, "fanNotices").add(notice);
                return new JsonPrimitive("");
            }
            case "liveBroadcast/getHomePageColumnList": {
                JsonArray columns = new JsonArray();
                String[] names = {"推荐", "直播中", "预告"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject column = new JsonObject();
                    column.addProperty("id", i + 1);
                    column.addProperty("name", names[i]);
                    columns.add(column);
                }
                return columns;
            }
            case "liveBroadcast/getHomePageInfo": {
                // Column 1 holds every room, 2 the rooms on air, 3 the announced ones; the announced ones are also the notices.
                List<JsonObject> rooms = new ArrayList<>();
                JsonArray notices = new JsonArray();
                for (JsonObject row : sceneRows()) {
                    String status = str(row, "liveStatus");
                    if ("1".equals(str(req, "columnId")) || ("2".equals(str(req, "columnId")) ? LIVE : ANNOUNCED).equals(status)) {
                        rooms.add(row);
                    }
                    if (ANNOUNCED.equals(status)) {
                        notices.add(row);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("liveSceneViewList", page(rooms, String.valueOf(Math.max(0, number(req, "currentPage") - 1))));
                answer.add("noticeList", notices);
                return answer;
            }
            case "liveBroadcast/getFollowHomePageInfo": {
                // The anchors the member follows, each with the room on air if any, and their rooms.
                JsonObject user = shop.user(token);
                JsonArray anchors = new JsonArray();
                List<JsonObject> rooms = new ArrayList<>();
                for (String followed : shop.marks(user, "follows")) {
                    JsonObject live = null;
                    for (JsonObject scene : scenesOf(followed)) {
                        live = LIVE.equals(str(scene, "liveStatus")) ? scene : live;
                        JsonObject room = new JsonObject();
                        room.addProperty("id", str(scene, "liveSceneId"));
                        room.addProperty("liveMemberId", followed);
                        room.addProperty("liveStatus", str(scene, "liveStatus"));
                        room.addProperty("isReminder", shop.marks(user, "liveReminders").contains(str(scene, "liveSceneId")) ? "1" : "0");
                        rooms.add(room);
                    }
                    if (shop.users.containsKey(followed)) {
                        JsonObject anchor = new JsonObject();
                        anchor.addProperty("memberId", followed);
                        anchor.addProperty("isLive", live == null ? "0" : "1");
                        anchor.addProperty("liveSceneId", str(live, "liveSceneId"));
                        anchor.addProperty("empty", false);
                        anchors.add(anchor);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("memberInfoList", anchors);
                answer.add("liveSceneInfoList", page(rooms, String.valueOf(Math.max(0, number(req, "currentPage") - 1))));
                return answer;
            }
            case "liveBroadcast/findImpeachAction": {
                JsonArray answer = new JsonArray();
                for (JsonElement action : shop.seed.getAsJsonArray("impeachActions")) {
                    JsonObject row = new JsonObject();
                    row.add("id", action);
                    answer.add(row);
                }
                return answer;
            }
            case "liveScene/impeach": {
                JsonObject scene = scene(req);
                if (str(req, "violationAction").isEmpty()) {
                    throw new Shop.Refused(SHOW_TOAST, "请选择举报类型");
                }
                JsonObject impeachment = req.deepCopy();
                impeachment.addProperty("memberId", str(shop.user(token), "memberId"));
                impeachment.addProperty("createDate", Shop.now());
                if (!scene.has("impeachments")) {
                    scene.add("impeachments", new JsonArray());
                }
                scene.getAsJsonArray("impeachments").add(impeachment);
                return new JsonPrimitive("");
            }
            case "video/Column/list":
                return shop.seed.getAsJsonArray("videoColumns").deepCopy();
            case "video/list": {
                // Column type 1 recommends every video; the others hold the videos of their category.
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject video : videos.values()) {
                    if ("1".equals(str(req, "type")) || str(video, "productType1Id").equals(str(req, "productType1Id"))) {
                        JsonObject detail = videoDetail(null, video);
                        JsonObject row = new JsonObject();
                        for (String field : new String[]{"id", "shopLogo", "shopName", "likeCountDisplayName"}) {
                            row.add(field, detail.get(field));
                        }
                        row.addProperty("videoCover", str(video, "videoCover"));
                        row.addProperty("title", str(video, "title"));
                        rows.add(row);
                    }
                }
                return page(rows, str(req, "currentPage"));
            }
            case "video/detail":
                return videoDetail(shop.users.get(shop.tokens.get(token)), video(str(req, "id")));
            case "video/typeRelative/list": {
                // The other videos not yet shown, those of the same category first.
                JsonObject shown = video(str(req, "videoId"));
                List<String> skip = new ArrayList<>(java.util.Arrays.asList(str(req, "videoIds").split(",")));
                skip.add(str(shown, "id"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject video : videos.values()) {
                    if (!skip.contains(str(video, "id"))) {
                        rows.add(str(video, "productType1Id").equals(str(shown, "productType1Id")) ? 0 : rows.size(),
                                videoDetail(shop.users.get(shop.tokens.get(token)), video));
                    }
                }
                return toArray(rows.subList(0, Math.min(rows.size(), Shop.PAGE_SIZE)));
            }
            case "video/checkStatus":
                return new JsonPrimitive(videos.containsKey(str(req, "id")));
            case "video/shareInfo": {
                JsonObject video = video(str(req, "id"));
                JsonObject detail = videoDetail(null, video);
                JsonObject answer = new JsonObject();
                answer.addProperty("webpageUrl", shop.base + "/pages/video-" + str(video, "id"));
                answer.addProperty("videoCover", str(video, "videoCover"));
                answer.addProperty("videoTitle", str(video, "title"));
                answer.addProperty("videoId", Integer.parseInt(str(video, "id")));
                for (String field : new String[]{"shopName", "shopLogo", "description", "commentCountDisplayName", "likeCountDisplayName"}) {
                    answer.add(field, detail.get(field));
                }
                return answer;
            }
            case "video/like": {
                // Type 1 likes the video, any other takes the like back.
                JsonObject video = video(str(req, "videoId"));
                if ("1".equals(str(req, "type"))) {
                    shop.marks(shop.user(token), "video/like").add(str(video, "id"));
                } else {
                    shop.marks(shop.user(token), "video/like").remove(str(video, "id"));
                }
                JsonObject detail = videoDetail(null, video);
                JsonObject answer = new JsonObject();
                answer.add("likeCount", detail.get("likeCount"));
                answer.add("likeCountNomal", detail.get("likeCount"));
                answer.add("likeCountDisplayName", detail.get("likeCountDisplayName"));
                return answer;
            }
            case "video/comment/like": {
                JsonObject user = shop.user(token);
                if ("1".equals(str(req, "type"))) {
                    shop.marks(user, "video/comment/like").add(str(req, "commentId"));
                } else {
                    shop.marks(user, "video/comment/like").remove(str(req, "commentId"));
                }
                String count = String.valueOf(markedBy("video/comment/like", str(req, "commentId")));
                JsonObject answer = new JsonObject();
                answer.addProperty("likeCount", count);
                answer.addProperty("likeCountDisplayName", count);
                return answer;
            }
            case "video/tipOff": {
                // Kept with the screenshots that were uploaded here; a local file path is not one.
                video(str(req, "videoId"));
                JsonArray shots = new JsonArray();
                for (String img : str(req, "imgs").split(",")) {
                    if (img.startsWith(shop.base + "/pictures/")) {
                        shots.add(img);
                    }
                }
                if (shots.size() == 0) {
                    throw new Shop.Refused(SHOW_TOAST, "请上传视频截图");
                }
                JsonObject complaint = req.deepCopy();
                complaint.addProperty("memberId", str(shop.user(token), "memberId"));
                complaint.add("imgs", shots);
                videoComplaints.add(complaint);
                return new JsonPrimitive("");
            }
            case "video/logPlay":
                return new JsonPrimitive("");
            case "delReleaseDynamics": {
                JsonObject dynamic = shop.dynamic(str(req, "releaseId"));
                if (!str(dynamic, "releaseMemberId").equals(str(shop.user(token), "memberId"))) {
                    throw new Shop.Refused(SHOW_TOAST, "只能删除自己的动态");
                }
                shop.dynamics.remove(str(dynamic, "releaseId"));
                return new JsonPrimitive("");
            }
            case "shareReleaseDynamics": {
                JsonObject dynamic = shop.dynamic(str(req, "releaseId"));
                JsonObject owner = shop.users.get(str(dynamic, "releaseMemberId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("releasePic", dynamic.getAsJsonArray("picList").size() == 0 ? "" : dynamic.getAsJsonArray("picList").get(0).getAsString());
                answer.addProperty("content", str(dynamic, "content"));
                answer.addProperty("likeCount", String.valueOf(dynamic.getAsJsonArray("likers").size()));
                answer.addProperty("memberPic", str(owner, "pic"));
                answer.addProperty("memberNick", str(owner, "nick"));
                answer.addProperty("logoUrl", shop.base + "/pictures/logo.png");
                answer.addProperty("qrCodePic", shop.base + "/pictures/qrcode-" + str(dynamic, "releaseId") + ".png");
                answer.addProperty("wxPath", "pages/dynamic/detail?releaseId=" + str(dynamic, "releaseId"));
                answer.addProperty("originalId", "gh_xg");
                answer.addProperty("xcxShareType", "0");
                return answer;
            }
            case "shareReleaseDynamicsCount": {
                JsonObject dynamic = shop.dynamic(str(req, "releaseId"));
                dynamic.addProperty("shareCount", number(dynamic, "shareCount") + 1);
                JsonObject answer = new JsonObject();
                answer.addProperty("shareCount", str(dynamic, "shareCount"));
                return answer;
            }
            case "shareCircleCount": {
                JsonObject circle = shop.find("circles", "circleId", str(req, "circleId"));
                if (circle == null) {
                    throw new Shop.Refused(SHOW_TOAST, "素材不存在");
                }
                circle.addProperty("shareCount", number(circle, "shareCount") + 1);
                JsonObject answer = new JsonObject();
                answer.addProperty("shareCount", str(circle, "shareCount"));
                return answer;
            }
            case "addMemberDynamicForward": {
                // Type 0 forwards a shop's dynamic, 1 a member's; either becomes a dynamic of the member's own.
                JsonObject user = shop.user(token);
                JsonObject original = "1".equals(str(req, "type")) ? shop.dynamic(str(req, "memberDynamicId")) : null;
                JsonObject shopDynamic = original == null ? shopDynamic(req) : shopDynamics.get(str(original, "mchtShopDynamicId"));
                JsonObject forward = new JsonObject();
                forward.addProperty("releaseId", "d" + shop.nextId++);
                forward.addProperty("releaseMemberId", str(user, "memberId"));
                forward.addProperty("content", str(original == null ? shopDynamic : original, "content"));
                JsonArray pics = new JsonArray();
                if (original != null) {
                    pics = original.getAsJsonArray("picList").deepCopy();
                } else {
                    pics.add(str(shopDynamic, "coverPic"));
                }
                forward.add("picList", pics);
                forward.addProperty("productId", original != null ? str(original, "productId")
                        : shopDynamic.getAsJsonArray("productIds").get(0).getAsString());
                forward.addProperty("mchtShopDynamicId", str(shopDynamic, "mchtShopDynamicId"));
                forward.addProperty("originalId", original == null ? "" : str(original, "releaseId"));
                forward.addProperty("createSubtract", Shop.now());
                forward.add("likers", new JsonArray());
                shop.dynamics.put(str(forward, "releaseId"), forward);
                JsonObject answer = new JsonObject();
                answer.addProperty("forwardCount", String.valueOf(original == null ? forwards("mchtShopDynamicId", str(shopDynamic, "mchtShopDynamicId"))
                        : forwards("originalId", str(original, "releaseId"))));
                return answer;
            }
            case "addMemberDynamicFabulous": {
                // Type 1 likes a member's dynamic, 0 a shop's; a second like takes it back.
                JsonObject user = shop.user(token);
                boolean on;
                int count;
                if ("1".equals(str(req, "type"))) {
                    JsonObject dynamic = shop.dynamic(str(req, "memberDynamicId"));
                    on = !dynamic.getAsJsonArray("likers").contains(new JsonPrimitive(str(user, "memberId")));
                    shop.likeDynamic(user, dynamic, on);
                    count = dynamic.getAsJsonArray("likers").size();
                } else {
                    String id = str(shopDynamic(req), "mchtShopDynamicId");
                    on = Shop.toggle(shop.marks(user, "dynamicLikes"), id);
                    count = markedBy("dynamicLikes", id);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("fabulousCount", String.valueOf(count));
                answer.addProperty("tallyModel", on ? "1" : "0");
                return answer;
            }
            case "getMemberDynamicList": {
                JsonObject viewer = shop.user(token);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject dynamic : shop.dynamics.values()) {
                    if (str(dynamic, "releaseMemberId").equals(str(req, "friendMemberId"))) {
                        rows.add(0, memberDynamicRow(viewer, dynamic));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("dataList", page(rows, str(req, "currentPage")));
                return answer;
            }
            case "getMemberDynamicDtl": {
                JsonObject viewer = shop.user(token);
                JsonObject friend = shop.users.get(str(req, "friendMemberId"));
                if (friend == null) {
                    throw new Shop.Refused(SHOW_TOAST, "用户不存在");
                }
                return memberHeader(viewer, friend);
            }
            case "getMemberDynamic": {
                // A member's dynamic: the shop dynamic it forwards, or its own words and product; their other dynamics.
                JsonObject viewer = shop.user(token);
                JsonObject dynamic = shop.dynamic(str(req, "memberDynamicId"));
                JsonObject shopDynamic = shopDynamics.get(str(dynamic, "mchtShopDynamicId"));
                JsonObject own = new JsonObject();
                own.addProperty("content", str(dynamic, "content"));
                own.addProperty("coverPic", dynamic.getAsJsonArray("picList").size() == 0 ? "" : dynamic.getAsJsonArray("picList").get(0).getAsString());
                JsonArray productIds = new JsonArray();
                if (!str(dynamic, "productId").isEmpty()) {
                    productIds.add(str(dynamic, "productId"));
                }
                own.add("productIds", productIds);
                JsonObject answer = shopDynamicPage(viewer, shopDynamic == null ? own : shopDynamic);
                JsonObject header = memberHeader(viewer, shop.users.get(str(dynamic, "releaseMemberId")));
                answer.addProperty("friendMemberId", str(dynamic, "releaseMemberId"));
                answer.addProperty("nick", str(header, "memberNick"));
                answer.addProperty("pic", str(header, "memberPic"));
                answer.add("attentionButton", header.get("attentionButton"));
                answer.add("attentionStatus", header.get("attentionStatus"));
                JsonArray others = new JsonArray();
                for (JsonObject each : shop.dynamics.values()) {
                    if (each != dynamic && str(each, "releaseMemberId").equals(str(dynamic, "releaseMemberId"))) {
                        JsonObject row = otherDynamic("mdId", str(each, "releaseId"), each);
                        row.addProperty("msdPic", each.getAsJsonArray("picList").size() == 0 ? "" : each.getAsJsonArray("picList").get(0).getAsString());
                        others.add(row);
                    }
                }
                answer.add("memberDynamicList", others);
                return answer;
            }
            case "getMchtShopDynamic": {
                JsonObject viewer = shop.users.get(shop.tokens.get(token));
                JsonObject dynamic = shopDynamic(req);
                dynamic.addProperty("readCount", number(dynamic, "readCount") + 1);
                JsonObject answer = shopDynamicPage(viewer, dynamic);
                JsonArray others = new JsonArray();
                for (JsonObject each : shopDynamics.values()) {
                    if (each != dynamic && str(each, "mchtId").equals(str(dynamic, "mchtId"))) {
                        others.add(otherDynamic("msdId", str(each, "mchtShopDynamicId"), each));
                    }
                }
                answer.add("mchtShopDynamicList", others);
                return answer;
            }
            case "getSysConfig": {
                JsonObject answer = new JsonObject();
                answer.addProperty("websocketUrl", shop.base.replace("http://", "ws://") + "/chatService/chatWebsocket");
                return answer;
            }
            case "chat/getChatInfo": {
                JsonObject answer = new JsonObject();
                answer.addProperty("chatId", str(chat(str(shop.user(token), "memberId"), str(req, "mchtId")), "chatId"));
                return answer;
            }
            case "chat/getChatDtlList": {
                // A page of the chat's messages older than lastId ("0": the newest), newest first.
                JsonArray messages = chat(str(shop.user(token), "memberId"), str(req, "mchtId")).getAsJsonArray("messages");
                int size = Math.max(1, number(req, "pageSize"));
                int before = number(req, "lastId");
                JsonArray answer = new JsonArray();
                for (int i = messages.size() - 1; i >= 0 && answer.size() < size; i--) {
                    if (before <= 0 || messages.get(i).getAsJsonObject().get("id").getAsInt() < before) {
                        answer.add(messages.get(i));
                    }
                }
                return answer;
            }
            case "chat/readMsg":
                shop.user(token);
                return new JsonPrimitive("");
            default:
                return null;
        }
    }

    // ---- shops' dynamics and the members' forwards of them

    JsonObject shopDynamic(JsonObject req) {
        JsonObject dynamic = shopDynamics.get(str(req, "mchtShopDynamicId"));
        if (dynamic == null) {
            throw new Shop.Refused(SHOW_TOAST, "动态已删除");
        }
        return dynamic;
    }

    /** A row of the other dynamics of the same member or shop under a dynamic's page, by its id under idKey. */
    static JsonObject otherDynamic(String idKey, String id, JsonObject original) {
        JsonObject row = new JsonObject();
        row.addProperty(idKey, id);
        row.addProperty("msdPic", str(original, "coverPic"));
        row.addProperty("msdContent", str(original, "content"));
        row.addProperty("msdReadCount", str(original, "readCount"));
        return row;
    }

    /** The shops' dynamics as the mine tab's feed shows them to viewer (null for a guest): all, or with following only those of the shops viewer follows. */
    List<JsonObject> shopDynamicRows(JsonObject viewer, boolean following) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dynamic : shopDynamics.values()) {
            String mchtId = str(dynamic, "mchtId");
            if (following && (viewer == null || !shop.marks(viewer, "follows").contains(mchtId))) {
                continue;
            }
            String id = str(dynamic, "mchtShopDynamicId");
            JsonObject merchant = shop.find("merchants", "mchtId", mchtId);
            JsonObject row = new JsonObject();
            row.addProperty("source", "1");
            row.addProperty("type", "1");
            row.addProperty("id", id);
            row.addProperty("mchtShopDynamicId", id);
            row.addProperty("mchtId", mchtId);
            row.addProperty("shopName", str(merchant, "shopName"));
            row.addProperty("pic", str(merchant, "logo"));
            row.addProperty("content", str(dynamic, "content"));
            row.addProperty("coverPic", str(dynamic, "coverPic"));
            row.addProperty("publishDate", str(dynamic, "publishDate"));
            row.addProperty("readCount", str(dynamic, "readCount"));
            row.addProperty("forwardCount", String.valueOf(forwards("mchtShopDynamicId", id)));
            row.addProperty("likeCount", String.valueOf(markedBy("dynamicLikes", id)));
            row.addProperty("likeStatus", viewer != null && shop.marks(viewer, "dynamicLikes").contains(id) ? "1" : "0");
            JsonArray products = new JsonArray();
            for (JsonElement productId : dynamic.getAsJsonArray("productIds")) {
                JsonObject item = new JsonObject();
                item.addProperty("productId", productId.getAsString());
                item.addProperty("productPic", str(shop.product(productId.getAsString()), "skuPic"));
                products.add(item);
            }
            row.add("productList", products);
            shareFields(row, shop.base, "shopDynamic", id);
            rows.add(row);
        }
        return rows;
    }

    /**
     * What 分享 on a row of the mine tab's feed hands on: the dynamic's web page (kind "dynamic" for a member's,
     * "shopDynamic" for a shop's) and its mini program page.
     */
    static void shareFields(JsonObject row, String base, String kind, String id) {
        row.addProperty("xcxShareType", "0");
        row.addProperty("shareUrl", base + "/pages/" + kind + "-" + id);
        row.addProperty("wxPath", "pages/" + kind + "/detail?id=" + id);
        row.addProperty("originalId", "gh_xg");
    }

    /** How many members' dynamics forward the dynamic whose id is under key (mchtShopDynamicId, originalId). */
    int forwards(String key, String id) {
        int count = 0;
        for (JsonObject dynamic : shop.dynamics.values()) {
            count += str(dynamic, key).equals(id) ? 1 : 0;
        }
        return count;
    }

    /** A row of a member's dynamics as viewer sees it, with the shop whose dynamic it forwards. */
    JsonObject memberDynamicRow(JsonObject viewer, JsonObject dynamic) {
        JsonObject member = shop.users.get(str(dynamic, "releaseMemberId"));
        JsonObject original = shopDynamics.get(str(dynamic, "mchtShopDynamicId"));
        JsonObject merchant = original == null ? null : shop.find("merchants", "mchtId", str(original, "mchtId"));
        JsonArray likers = dynamic.getAsJsonArray("likers");
        String id = str(dynamic, "releaseId");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("originalId", str(dynamic, "originalId"));
        row.addProperty("mchtShopDynamicId", str(dynamic, "mchtShopDynamicId"));
        row.addProperty("mchtId", str(original, "mchtId"));
        row.addProperty("shopName", str(merchant, "shopName"));
        row.addProperty("friendMemberId", str(member, "memberId"));
        row.addProperty("nick", str(member, "nick"));
        row.addProperty("pic", str(member, "pic"));
        row.addProperty("content", str(dynamic, "content"));
        row.addProperty("coverPic", dynamic.getAsJsonArray("picList").size() == 0 ? "" : dynamic.getAsJsonArray("picList").get(0).getAsString());
        row.addProperty("publishDate", str(dynamic, "createSubtract"));
        row.addProperty("readCount", str(original, "readCount").isEmpty() ? "0" : str(original, "readCount"));
        row.addProperty("forwardCount", String.valueOf(forwards("originalId", id)));
        row.addProperty("likeCount", String.valueOf(likers.size()));
        row.addProperty("likeStatus", viewer != null && likers.contains(new JsonPrimitive(str(viewer, "memberId"))) ? "1" : "0");
        row.addProperty("shareUrl", shop.base + "/pages/dynamic-" + id);
        row.addProperty("wxPath", "pages/dynamic/detail?id=" + id);
        row.addProperty("xcxShareType", "0");
        row.add("productList", shop.dynamicProducts(dynamic));
        return row;
    }

    /** A member's page header as viewer sees it: the follow button on others' pages, their fans and follows. */
    JsonObject memberHeader(JsonObject viewer, JsonObject member) {
        JsonObject header = new JsonObject();
        header.addProperty("memberNick", str(member, "nick"));
        header.addProperty("memberPic", str(member, "pic"));
        header.addProperty("sexType", str(member, "sexType"));
        header.addProperty("isSvip", "1".equals(str(member, "isSvip")) ? "1" : "0");
        header.addProperty("fansCount", String.valueOf(shop.attentions(member, true).getAsJsonArray("dataList").size()));
        header.addProperty("attentionCount", String.valueOf(shop.marks(member, "follows").size()));
        header.addProperty("attentionButton", viewer != member ? "1" : "0");
        header.addProperty("attentionStatus", viewer != null && shop.marks(viewer, "follows").contains(str(member, "memberId")) ? "1" : "0");
        return header;
    }

    /** A shop dynamic's page: its shop, content, products with their prices, and the members who forwarded it. */
    JsonObject shopDynamicPage(JsonObject viewer, JsonObject dynamic) {
        JsonObject merchant = shop.find("merchants", "mchtId", str(dynamic, "mchtId"));
        JsonObject page = new JsonObject();
        page.addProperty("mchtShopDynamicId", str(dynamic, "mchtShopDynamicId"));
        page.addProperty("mchtId", str(dynamic, "mchtId"));
        page.addProperty("shopName", str(merchant, "shopName"));
        page.addProperty("shopLogo", str(merchant, "logo"));
        page.addProperty("topCover", str(dynamic, "coverPic"));
        page.addProperty("content", str(dynamic, "content"));
        page.addProperty("readCount", str(dynamic, "readCount"));
        // Collected as 我的收藏's shops (remind type 3), as the page's button adds and deletes it.
        page.addProperty("isCollectuonShop", viewer != null && shop.marks(viewer, "remind3").contains(str(dynamic, "mchtId")));
        JsonArray products = new JsonArray();
        for (JsonElement productId : dynamic.getAsJsonArray("productIds")) {
            JsonObject product = shop.product(productId.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("productId", str(product, "id"));
            item.addProperty("productName", str(product, "name"));
            item.addProperty("productPic", str(product, "skuPic"));
            item.addProperty("salePrice", str(product, "salePrice"));
            item.addProperty("tagPrice", str(product, "tagPrice"));
            item.addProperty("stockSum", str(product, "stock"));
            products.add(item);
        }
        page.add("productList", products);
        JsonArray forwarders = new JsonArray();
        for (JsonObject forward : shop.dynamics.values()) {
            if (!str(dynamic, "mchtShopDynamicId").isEmpty() && str(forward, "mchtShopDynamicId").equals(str(dynamic, "mchtShopDynamicId"))) {
                JsonObject member = shop.users.get(str(forward, "releaseMemberId"));
                JsonObject row = new JsonObject();
                row.addProperty("frientMenberId", str(member, "memberId"));
                row.addProperty("nick", str(member, "nick"));
                row.addProperty("pic", str(member, "pic"));
                row.addProperty("followStatus", viewer != null && shop.marks(viewer, "follows").contains(str(member, "memberId")) ? "1" : "0");
                forwarders.add(row);
            }
        }
        page.add("dataList", forwarders);
        return page;
    }

    // ---- video area

    JsonObject video(String id) {
        JsonObject video = videos.get(id);
        if (video == null) {
            throw new Shop.Refused(SHOW_TOAST, "视频已下架");
        }
        return video;
    }

    /** How many members marked id as kind. */
    int markedBy(String kind, String id) {
        int count = 0;
        for (JsonObject user : shop.users.values()) {
            count += shop.marks(user, kind).contains(id) ? 1 : 0;
        }
        return count;
    }

    /** The video as viewer (or nobody) sees it: its shop, its products as the seed sells them, its likes and comments. */
    JsonObject videoDetail(JsonObject viewer, JsonObject video) {
        JsonObject shop = this.shop.find("merchants", "mchtId", str(video, "mchtId"));
        JsonObject detail = new JsonObject();
        detail.addProperty("id", str(video, "id"));
        detail.addProperty("mchtId", str(video, "mchtId"));
        detail.addProperty("shopName", str(shop, "shopName"));
        detail.addProperty("shopLogo", str(shop, "logo"));
        detail.addProperty("description", str(video, "description"));
        detail.addProperty("videoUrl", this.shop.base + "/videos/" + str(video, "id") + ".mp4");
        detail.addProperty("videoFirstFrame", str(video, "videoCover"));
        detail.addProperty("videoWidth", 720);
        detail.addProperty("videoHeight", 1280);
        int likes = number(video, "likeCount") + markedBy("video/like", str(video, "id"));
        detail.addProperty("likeCount", likes);
        detail.addProperty("likeCountDisplayName", String.valueOf(likes));
        int comments = this.shop.comments.getOrDefault("video:" + str(video, "id"), new ArrayList<>()).size();
        detail.addProperty("commentCount", comments);
        detail.addProperty("commentCountDisplayName", String.valueOf(comments));
        detail.addProperty("like", viewer != null && this.shop.marks(viewer, "video/like").contains(str(video, "id")));
        detail.addProperty("collect", viewer != null && this.shop.marks(viewer, "video/collect").contains(str(video, "id")));
        detail.addProperty("attention", viewer != null && this.shop.marks(viewer, "follows").contains(str(video, "mchtId")));
        JsonArray products = new JsonArray();
        for (JsonElement id : video.getAsJsonArray("productIds")) {
            JsonObject product = this.shop.product(id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("productId", str(product, "id"));
            row.addProperty("status", product.has("status") ? str(product, "status") : "1");
            row.addProperty("mainImg", str(product, "skuPic"));
            row.addProperty("name", str(product, "name"));
            row.addProperty("mallPrice", str(product, "salePrice"));
            products.add(row);
        }
        detail.add("productList", products);
        detail.addProperty("productCount", products.size());
        return detail;
    }

    // ---- customer-service chat

    JsonObject chat(String memberId, String mchtId) {
        return chats.computeIfAbsent(memberId + "/" + mchtId, key -> {
            JsonObject chat = new JsonObject();
            chat.addProperty("chatId", "chat" + shop.nextId++);
            chat.addProperty("memberId", memberId);
            chat.addProperty("mchtId", mchtId);
            chat.add("messages", new JsonArray());
            return chat;
        });
    }

    /** Keeps a message of the chat between the member and the shop, said by sayerType (2 the member, 1 the shop), as the history gives it. */
    JsonObject keepChatMessage(String memberId, String mchtId, int sayerType, JsonObject frame) {
        JsonObject chat = chat(memberId, mchtId);
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(shop.nextId++));
        message.addProperty("chatId", str(chat, "chatId"));
        message.addProperty("memberId", memberId);
        message.addProperty("mchtId", mchtId);
        message.addProperty("content", str(frame, "content"));
        message.addProperty("contentType", str(frame, "contentType").isEmpty() ? "1" : str(frame, "contentType"));
        message.addProperty("createDate", str(frame, "createDate").isEmpty() ? Shop.now() : str(frame, "createDate"));
        message.addProperty("sayerType", sayerType);
        // A product card (content type 3) names its product, an order card (4) the member's sub-order: the history shows what they name.
        JsonObject order = shop.orders.get(str(frame, "content"));
        if ("4".equals(str(message, "contentType")) && order != null && str(order, "memberId").equals(memberId)) {
            JsonObject line = order.getAsJsonArray("items").get(0).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("subOrderId", str(order, "subOrderId"));
            info.addProperty("productName", str(line, "productName"));
            info.addProperty("pic", str(line, "skuPic"));
            info.addProperty("amount", str(order, "payAmount"));
            info.addProperty("statusDesc", Shop.statusName(order));
            message.add("orderInfo", info);
        } else if ("3".equals(str(message, "contentType")) && shop.find("products", "id", str(frame, "content")) != null) {
            JsonObject product = shop.product(str(frame, "content"));
            JsonObject info = new JsonObject();
            info.addProperty("productId", str(product, "id"));
            info.addProperty("name", str(product, "name"));
            info.addProperty("pic", str(product, "skuPic"));
            // priced as the product's page that the member sends it from: at the sale that page was opened on
            JsonObject sale = shop.openedSale(memberId, str(product, "id"));
            info.addProperty("price", str(sale != null ? sale : product, "salePrice"));
            message.add("productInfo", info);
        }
        chat.getAsJsonArray("messages").add(message);
        return message;
    }

    // ---- live scenes

    static int number(JsonObject req, String key) {
        String value = str(req, key);
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    /** An approved anchor: a member whose real name is taken may go live. */
    static boolean anchor(JsonObject user) {
        return user.has("liveAble") && user.get("liveAble").getAsBoolean();
    }

    JsonObject scene(JsonObject req) {
        JsonObject scene = scenes.get(str(req, "liveSceneId", "id"));
        if (scene == null) {
            throw new Shop.Refused(SHOW_TOAST, "直播不存在");
        }
        return scene;
    }

    /** The scene of req, which only its anchor may change. */
    JsonObject ownScene(String token, JsonObject req) {
        JsonObject scene = scene(req);
        if (!str(scene, "memberId").equals(str(shop.user(token), "memberId"))) {
            throw new Shop.Refused(SHOW_TOAST, "不是您的直播");
        }
        return scene;
    }

    List<JsonObject> scenesOf(String memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject scene : scenes.values()) {
            if (str(scene, "memberId").equals(memberId)) {
                list.add(scene);
            }
        }
        return list;
    }

    /** The live home's rows: lives on air first, then the announced ones, then the ended ones; newest first within each. */
    List<JsonObject> sceneRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (String status : new String[]{LIVE, ANNOUNCED, ENDED}) {
            List<JsonObject> group = new ArrayList<>();
            for (JsonObject scene : scenes.values()) {
                if (status.equals(str(scene, "liveStatus"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(scene, "liveSceneId"));
                    row.addProperty("liveSceneCover", str(scene, "sceneCover"));
                    row.addProperty("title", str(scene, "name"));
                    row.addProperty("nickName", str(shop.users.get(str(scene, "memberId")), "nick"));
                    row.addProperty("liveStatus", status);
                    group.add(0, row);
                }
            }
            rows.addAll(group);
        }
        return rows;
    }

    JsonObject addScene(JsonObject user, JsonObject req) {
        if (!anchor(user)) {
            throw new Shop.Refused(SHOW_TOAST, "您还需成为主播才能发起直播！");
        }
        if (str(req, "name").isEmpty() || str(req, "sceneCover").isEmpty()) {
            throw new Shop.Refused(SHOW_TOAST, "请填写直播名称和封面");
        }
        JsonObject scene = new JsonObject();
        scene.addProperty("liveSceneId", "live" + shop.nextId++);
        scene.addProperty("memberId", str(user, "memberId"));
        for (String field : new String[]{"name", "sceneCover", "introduction", "sceneBeginDateTime", "liveShopName"}) {
            scene.addProperty(field, str(req, field));
        }
        scene.addProperty("liveStatus", ANNOUNCED);
        JsonArray ids = new JsonArray();
        if (req.has("productIds") && req.get("productIds").isJsonArray()) {
            for (JsonElement id : req.getAsJsonArray("productIds")) {
                ids.add(shop.product(id.getAsString()).get("id"));
            }
        }
        scene.add("productIds", ids);
        scene.addProperty("mchtId", ids.size() == 0 ? "" : str(shop.product(ids.get(0).getAsString()), "mchtId"));
        scenes.put(str(scene, "liveSceneId"), scene);
        JsonObject answer = new JsonObject();
        answer.addProperty("liveSceneId", str(scene, "liveSceneId"));
        return answer;
    }

    /** The scene's products, in the anchor's order, as the publish form and the goods rows show them. */
    List<JsonObject> products(JsonObject scene) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : scene.getAsJsonArray("productIds")) {
            JsonObject row = Shop.goodsRow(shop.product(id.getAsString()));
            row.addProperty("pic", str(row, "productPic"));
            list.add(row);
        }
        return list;
    }

    /** The room as viewer (a member id, or null) sees it; watching makes them one of its viewers. */
    JsonObject pageInfo(String viewer, JsonObject scene) {
        JsonObject anchor = shop.users.get(str(scene, "memberId"));
        JsonObject info = new JsonObject();
        info.addProperty("id", str(anchor, "memberId"));
        info.addProperty("anchorId", str(anchor, "memberId"));
        info.addProperty("nickName", str(anchor, "nick"));
        info.addProperty("anchorPic", str(anchor, "pic"));
        info.addProperty("liveStatus", str(scene, "liveStatus"));
        info.addProperty("streamingAddress", shop.base + "/videos/" + str(scene, "liveSceneId") + ".mp4");
        info.addProperty("videoPath", shop.base + "/videos/" + str(scene, "liveSceneId") + "-replay.mp4");
        info.addProperty("noticeContent", str(scene, "introduction"));
        // What 分享 hands on: the anchor, the scene's title and state, and the room's link.
        String state = LIVE.equals(str(scene, "liveStatus")) ? "正在直播" : ENDED.equals(str(scene, "liveStatus")) ? "可看回放"
                : "将于" + str(scene, "sceneBeginDateTime") + "开播";
        info.addProperty("wordCodeDesc", str(anchor, "nick") + "的直播「" + str(scene, "name") + "」" + state + "，复制这段话打开App观看："
                + shop.base + "/pages/live-" + str(scene, "liveSceneId"));
        StringBuilder carousel = new StringBuilder();
        JsonArray anchorInfos = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            for (JsonElement row : rows(scene, "anchorInfo" + type)) {
                if ("1".equals(str(row.getAsJsonObject(), "status"))) {
                    String text = str(row.getAsJsonObject(), "description", "name");
                    if (type.equals("2")) {
                        carousel.append(carousel.length() == 0 ? "" : " ").append(text);
                    } else {
                        JsonObject content = new JsonObject();
                        content.addProperty("content", text);
                        anchorInfos.add(content);
                    }
                }
            }
        }
        info.addProperty("carouselInfo", carousel.toString());
        info.addProperty("isForbidden", viewer != null && muted(scene, viewer) ? "1" : "0");
        info.addProperty("productCount", scene.getAsJsonArray("productIds").size());
        info.addProperty("reminderSeconds", number(scene, "reminderSeconds"));
        info.addProperty("attention", viewer != null && shop.marks(shop.users.get(viewer), "follows").contains(str(anchor, "memberId")));
        info.add("anchorInfoList", anchorInfos);
        info.add("cardProductList", cards(scene));
        if (viewer != null) {
            viewers(scene).add(viewer);
        }
        return info;
    }

    /** The scene's products shown as small cards, with their prices. */
    JsonArray cards(JsonObject scene) {
        JsonArray cards = new JsonArray();
        for (String productId : sceneMarks(scene, "smallCards")) {
            JsonObject card = new JsonObject();
            card.addProperty("id", productId);
            card.addProperty("amount", str(shop.product(productId), "salePrice"));
            cards.add(card);
        }
        return cards;
    }

    /** The list of scene (or member) under key, made on first use. */
    static JsonArray rows(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    /** A set that the scene keeps under kind: its muted viewers, its products shown as small cards. */
    Set<String> sceneMarks(JsonObject scene, String kind) {
        return shop.marks.computeIfAbsent(kind + ":" + str(scene, "liveSceneId"), k -> new HashSet<>());
    }

    boolean muted(JsonObject scene, String memberId) {
        return sceneMarks(scene, "muted").contains(memberId);
    }

    Set<String> viewers(JsonObject scene) {
        return sceneMarks(scene, "viewers");
    }

    /** A like of the room; the room's count of likes. */
    int thumbsUp(String liveSceneId) {
        JsonObject scene = scenes.get(liveSceneId);
        if (scene == null) {
            throw new Shop.Refused(SHOW_TOAST, "直播不存在");
        }
        scene.addProperty("likes", number(scene, "likes") + 1);
        return number(scene, "likes");
    }

    /** The product id of a row of the scene's goods list ("{liveSceneId}-{productId}"). */
    static String sceneProductId(String liveSceneProductId) {
        return liveSceneProductId.substring(liveSceneProductId.lastIndexOf('-') + 1);
    }

    /**
     * The paid order lines bought in the scene's room (their cart line was added there), each with the anchor's commission on it,
     * settled (balanceType 2) once its order is completed (received), else to settle (1).
     */
    List<JsonObject> sceneOrderLines(JsonObject scene) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : shop.orders.values()) {
            String status = str(order, "subOrderStatus");
            if (status.equals(Shop.UNPAID) || status.equals(Shop.CLOSED)) {
                continue;
            }
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                if (str(item, "liveSceneId").equals(str(scene, "liveSceneId"))) {
                    BigDecimal rate = money(str(shop.product(str(item, "productId")), "estimateCommission"));
                    JsonObject line = new JsonObject();
                    line.addProperty("orderDtlId", str(item, "orderDtlId"));
                    line.addProperty("productName", str(item, "productName"));
                    line.addProperty("orderCode", str(order, "subOrderCode"));
                    line.addProperty("payAmount", str(item, "productPayAmount"));
                    line.addProperty("commission", rate.multiply(new BigDecimal(item.get("quantity").getAsInt())).toPlainString());
                    line.addProperty("status", Shop.STATUS_NAMES.get(status));
                    line.addProperty("createDate", str(order, "orderCreateDate"));
                    line.addProperty("balanceType", status.equals(Shop.RECEIVED) ? "2" : "1");
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    JsonObject notice(JsonObject user, JsonObject scene) {
        JsonObject row = new JsonObject();
        row.addProperty("liveSceneId", str(scene, "liveSceneId"));
        row.addProperty("liveSceneName", str(scene, "name"));
        row.addProperty("liveTime", str(scene, "sceneBeginDateTime"));
        row.addProperty("liveSceneCover", str(scene, "sceneCover"));
        row.addProperty("introduction", str(scene, "introduction"));
        row.addProperty("isReminder", user != null && shop.marks(user, "liveReminders").contains(str(scene, "liveSceneId")) ? "1" : "0");
        return row;
    }
}
