// Stand-in for the app's server (the park's server can't be had): news, notices, policies, activities and messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers from the "news" section. News, notices and policies of the asker's park (records without a parkCode are
 * for every park), of one type (empty or "0": all types), 10 a page; a view counts on its record. An activity is
 * listed, read with its join text and joined (the request names no user, so the join is the activity's own state).
 * Messages are the session user's.
 */
final class NewsApi {

    private static final int PAGE_SIZE = 10;

    private NewsApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/AllTypeListRequest", (body, store) ->
                Handler.answer("typeList", news(store).get("types").deepCopy()));
        routes.put("api/NewsListRequest", (body, store) -> Handler.answer("newsList", page(store, "news", body)));
        routes.put("api/NoticeListRequest", (body, store) ->
                Handler.answer("noticeList", page(store, "notices", body)));
        routes.put("api/ZcfgListRequest", (body, store) -> Handler.answer("newsList", page(store, "policies", body)));
        routes.put("api/SaveNoticeViewCountRequest", NewsApi::countView);
        routes.put("api/ActivityListRequest", NewsApi::activities);
        routes.put("api/ActivityDetailRequest", NewsApi::activity);
        routes.put("api/ActivitySignRequest", NewsApi::join);
        routes.put("api/NotificationListRequest", NewsApi::messageTypes);
        routes.put("api/NotificationDetailListRequest", NewsApi::messages);
    }

    private static JsonObject news(Store store) {
        return store.object("news");
    }

    private static JsonArray list(Store store, String name) {
        return news(store).getAsJsonArray(name);
    }

    /** The page asked for of the records of the park and type, each with its page address. */
    private static JsonArray page(Store store, String list, JsonObject body) {
        String type = Store.text(body, "type");
        String park = Store.text(body, "parkscode");
        JsonArray matching = new JsonArray();
        for (JsonElement e : list(store, list)) {
            JsonObject r = e.getAsJsonObject();
            String parkCode = Store.text(r, "parkCode");
            if ((type == null || type.isEmpty() || "0".equals(type) || type.equals(Store.text(r, "type")))
                    && (park == null || parkCode == null || park.equals(parkCode))) {
                JsonObject row = r.deepCopy();
                row.addProperty("contenturl", store.url("/pages/" + list + "/" + Store.text(r, "id") + ".html"));
                if (row.has("attachmentList")) {
                    for (JsonElement a : row.getAsJsonArray("attachmentList")) {
                        a.getAsJsonObject().addProperty("url", store.url("/files/" + Store.text(a.getAsJsonObject(), "file")));
                    }
                }
                matching.add(row);
            }
        }
        return Store.page(matching, Store.text(body, "pageNumber"), PAGE_SIZE);
    }

    /** type "1" counts a notice, "2" a news item. */
    private static JsonObject countView(JsonObject body, Store store) {
        JsonObject record = Store.find(list(store, "1".equals(Store.text(body, "type")) ? "notices" : "news"),
                "id", Store.text(body, "dataId"));
        if (record == null) {
            return Handler.fail("1", "资讯不存在");
        }
        record.addProperty("viewCount", record.has("viewCount") ? record.get("viewCount").getAsInt() + 1 : 1);
        return new JsonObject();
    }

    /** A page of the activities; a row opens its activeId. */
    private static JsonObject activities(JsonObject body, Store store) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(store, "activities")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("activeId", Store.text(row, "id"));
            rows.add(row);
        }
        return Handler.answer("activityList", Store.page(rows, Store.text(body, "pageNumber"), PAGE_SIZE));
    }

    private static JsonObject activity(JsonObject body, Store store) {
        JsonObject act = Store.find(list(store, "activities"), "id", Store.text(body, "id"));
        if (act == null) {
            return Handler.fail("1", "活动不存在");
        }
        JsonObject answer = act.deepCopy();
        answer.addProperty("joinCountStr", "已报名 " + Store.text(act, "joinCount") + "/" + Store.text(act, "totalPerson") + " 人");
        return answer;
    }

    /** Joins a running activity (activeStatus "2") once, while places are left. */
    private static JsonObject join(JsonObject body, Store store) {
        JsonObject act = Store.find(list(store, "activities"), "id", Store.text(body, "id"));
        if (act == null) {
            return Handler.fail("1", "活动不存在");
        }
        int joined = Integer.parseInt(Store.text(act, "joinCount"));
        if (!"2".equals(Store.text(act, "activeStatus"))) {
            return Handler.fail("1", "活动不在报名时间内");
        }
        if ("1".equals(Store.text(act, "isEnroll"))) {
            return Handler.fail("1", "您已报名该活动");
        }
        if (joined >= Integer.parseInt(Store.text(act, "totalPerson"))) {
            return Handler.fail("1", "报名人数已满");
        }
        act.addProperty("isEnroll", "1");
        act.addProperty("joinCount", String.valueOf(joined + 1));
        return new JsonObject();
    }

    /** Each category with the user's latest message of it and the count of unread ones. */
    private static JsonObject messageTypes(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("2", "请先登录");
        }
        JsonArray mine = userMessages(store, user);
        JsonArray types = new JsonArray();
        for (JsonElement t : list(store, "messageTypes")) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            int unread = 0;
            for (JsonElement e : mine) {
                JsonObject m = e.getAsJsonObject();
                if (Store.text(type, "msgType").equals(Store.text(m, "msgType"))) {
                    if (!type.has("content")) {
                        type.addProperty("content", Store.text(m, "title"));
                        type.addProperty("datetime", Store.text(m, "showtime"));
                    }
                    unread += "0".equals(Store.text(m, "isRead")) ? 1 : 0;
                }
            }
            type.addProperty("msgCount", String.valueOf(unread));
            types.add(type);
        }
        return Handler.answer("msgTypeList", types);
    }

    private static JsonObject messages(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("2", "请先登录");
        }
        return Handler.answer("msgList",
                Store.page(userMessages(store, user), Store.text(body, "pageNumber"), PAGE_SIZE));
    }

    /** The user's messages, newest first (the order of the data); a page path in url made absolute. */
    private static JsonArray userMessages(Store store, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : list(store, "messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String url = Store.text(m, "url");
            if (url != null && url.startsWith("/")) {
                m.addProperty("url", store.url(url));
            }
            if (Store.text(user, "userID").equals(Store.text(m, "userID"))) {
                mine.add(m);
            }
        }
        return mine;
    }
}
