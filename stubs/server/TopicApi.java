// Stand-in for the app's server (the park's server can't be had): the topic square, user pages and follows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Answers from the "topics" section: types (categories), openParks (parks where users may post), list (topics, each
 * with the ids of its followers) and follows (userId follows targetId). The viewer is the session of openKey.
 */
final class TopicApi {

    private static final int PAGE_SIZE = 10;

    private TopicApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/HomeSquareRequest", TopicApi::square);
        routes.put("api/TopicAddRequest", TopicApi::add);
        routes.put("api/TopicDetailRequest", TopicApi::detail);
        routes.put("api/TopicDelRequest", TopicApi::delete);
        routes.put("api/TopicFollowRequest", TopicApi::followTopic);
        routes.put("api/PersonPageRequest", TopicApi::personPage);
        routes.put("api/SaveFollowRequest", TopicApi::followUser);
        routes.put("api/PersonFollowRequest", TopicApi::followList);
    }

    private static JsonObject section(Store store) {
        return store.object("topics");
    }

    private static JsonArray array(Store store, String name) {
        JsonObject section = section(store);
        if (!section.has(name)) {
            section.add(name, new JsonArray());
        }
        return section.getAsJsonArray(name);
    }

    /** The topics, newest first (of one author when userId is given), as the viewer sees them; may the viewer post. */
    private static JsonObject square(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        if (viewer == null) {
            return Handler.fail("2", "请先登录");
        }
        String author = Store.text(body, "userId");
        JsonArray topics = new JsonArray();
        for (JsonElement e : array(store, "list")) {
            JsonObject topic = e.getAsJsonObject();
            if (author == null || author.equals(Store.text(topic, "userId"))) {
                topics.add(view(store, topic, Store.text(viewer, "userID")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("newTopicList", topics);
        answer.add("squareTypeList", array(store, "types").deepCopy());
        boolean open = array(store, "openParks").contains(new JsonPrimitive(Store.text(viewer, "parkCode")));
        answer.addProperty("park_open_topic", open ? "1" : "0");
        return answer;
    }

    private static JsonObject view(Store store, JsonObject topic, String viewerId) {
        JsonObject vo = topic.deepCopy();
        JsonArray followers = (JsonArray) vo.remove("followers");
        JsonObject author = store.find("users", "userID", Store.text(topic, "userId"));
        vo.addProperty("nickname", author == null ? null : Store.text(author, "userName"));
        vo.addProperty("follow_count", String.valueOf(followers.size()));
        vo.addProperty("is_follow", followers.contains(new JsonPrimitive(viewerId)) ? "1" : "0");
        return vo;
    }

    /** The viewer posts a topic of a type (title = its text) first in the list, where the viewer's park is open. */
    private static JsonObject add(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        String title = Store.text(body, "title");
        if (viewer == null || !array(store, "openParks").contains(new JsonPrimitive(Store.text(viewer, "parkCode")))) {
            return Handler.fail("1", viewer == null ? "请先登录" : "本园区未开放话题");
        }
        if (title == null || title.trim().isEmpty()) {
            return Handler.fail("1", "请输入话题内容");
        }
        JsonArray list = array(store, "list");
        int n = list.size() + 1;
        while (Store.find(list, "id", "TP" + n) != null) {
            n++;
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("id", "TP" + n);
        topic.addProperty("userId", Store.text(viewer, "userID"));
        topic.addProperty("type", Store.text(body, "type"));
        topic.addProperty("title", title);
        topic.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        topic.addProperty("comment_count", "0");
        topic.addProperty("read_count", "0");
        topic.add("followers", new JsonArray());
        JsonArray newest = new JsonArray();
        newest.add(topic);
        newest.addAll(list);
        section(store).add("list", newest);
        return new JsonObject();
    }

    private static JsonObject detail(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        JsonObject topic = Store.find(array(store, "list"), "id", Store.text(body, "tid"));
        if (viewer == null || topic == null) {
            return Handler.fail("1", viewer == null ? "请先登录" : "话题不存在");
        }
        return Handler.answer("topic", view(store, topic, Store.text(viewer, "userID")));
    }

    /** Only the author may delete a topic. */
    private static JsonObject delete(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        String tid = Store.text(body, "tid");
        for (Iterator<JsonElement> it = array(store, "list").iterator(); it.hasNext(); ) {
            JsonObject topic = it.next().getAsJsonObject();
            if (tid != null && tid.equals(Store.text(topic, "id"))) {
                if (viewer == null || !Store.text(viewer, "userID").equals(Store.text(topic, "userId"))) {
                    return Handler.fail("1", "只能删除自己发布的话题");
                }
                it.remove();
                JsonObject answer = new JsonObject();
                answer.addProperty("errorCode", "0");
                answer.addProperty("errorMessage", "删除成功");
                return answer;
            }
        }
        return Handler.fail("1", "话题不存在");
    }

    /** is_follow "1" follows the topic, anything else unfollows it. */
    private static JsonObject followTopic(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        JsonObject topic = Store.find(array(store, "list"), "id", Store.text(body, "tid"));
        if (viewer == null || topic == null) {
            return Handler.fail("1", viewer == null ? "请先登录" : "话题不存在");
        }
        JsonPrimitive id = new JsonPrimitive(Store.text(viewer, "userID"));
        JsonArray followers = topic.getAsJsonArray("followers");
        followers.remove(id);
        if ("1".equals(Store.text(body, "is_follow"))) {
            followers.add(id);
        }
        return new JsonObject();
    }

    private static JsonObject personPage(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        JsonObject user = store.find("users", "userID", Store.text(body, "userId"));
        if (user == null) {
            return Handler.fail("1", "用户不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("personInfo", person(store, user, viewer == null ? null : Store.text(viewer, "userID")));
        return answer;
    }

    /** A user's page as the viewer sees it. */
    private static JsonObject person(Store store, JsonObject user, String viewerId) {
        String id = Store.text(user, "userID");
        int topics = 0;
        for (JsonElement e : array(store, "list")) {
            topics += id.equals(Store.text(e.getAsJsonObject(), "userId")) ? 1 : 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("userId", id);
        info.addProperty("nickname", Store.text(user, "userName"));
        info.addProperty("topicCount", String.valueOf(topics));
        info.addProperty("followCount", String.valueOf(follows(store, "userId", id).size()));
        info.addProperty("fansCount", String.valueOf(follows(store, "targetId", id).size()));
        info.addProperty("isFollow", follow(store, viewerId, id) != null ? "1" : "0");
        return info;
    }

    /** The follow records whose field is the user. */
    private static JsonArray follows(Store store, String field, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(store, "follows")) {
            if (userId.equals(Store.text(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject follow(Store store, String userId, String targetId) {
        for (JsonElement e : array(store, "follows")) {
            JsonObject f = e.getAsJsonObject();
            if (targetId.equals(Store.text(f, "targetId")) && userId != null && userId.equals(Store.text(f, "userId"))) {
                return f;
            }
        }
        return null;
    }

    /** flag "0" follows the user, "1" unfollows. */
    private static JsonObject followUser(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        JsonObject target = store.find("users", "userID", Store.text(body, "userId"));
        if (viewer == null || target == null) {
            return Handler.fail("1", viewer == null ? "请先登录" : "用户不存在");
        }
        String me = Store.text(viewer, "userID");
        String them = Store.text(target, "userID");
        if (me.equals(them)) {
            return Handler.fail("1", "不能关注自己");
        }
        JsonObject existing = follow(store, me, them);
        if ("1".equals(Store.text(body, "flag"))) {
            array(store, "follows").remove(existing);
        } else if (existing == null) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", me);
            f.addProperty("targetId", them);
            array(store, "follows").add(f);
        }
        return new JsonObject();
    }

    /** type "1": whom userId follows; "2": userId's fans. 10 a page. */
    private static JsonObject followList(JsonObject body, Store store) {
        JsonObject viewer = store.userOf(Store.text(body, "openKey"));
        String userId = Store.text(body, "userId");
        boolean fans = "2".equals(Store.text(body, "type"));
        JsonArray people = new JsonArray();
        if (userId != null) {
            for (JsonElement e : follows(store, fans ? "targetId" : "userId", userId)) {
                JsonObject user = store.find("users", "userID", Store.text(e.getAsJsonObject(), fans ? "userId" : "targetId"));
                if (user != null) {
                    people.add(person(store, user, viewer == null ? null : Store.text(viewer, "userID")));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("personList", Store.page(people, Store.text(body, "pageNumber"), PAGE_SIZE));
        return answer;
    }
}
