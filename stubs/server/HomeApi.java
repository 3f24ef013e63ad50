// Stand-in for the app's server (the park's server can't be had): the home page and the recently used functions.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers from the "home" section: each park's home page ("pages", by park code) and the recently used functions
 * ("recent", newest first, as banners), which fill the page's floor marked "recent". Page paths become addresses on
 * this server.
 */
final class HomeApi {

    private static final int RECENT_MAX = 4;

    private HomeApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/HomepageV4Request", HomeApi::homepage);
        routes.put("api/SaveRecentlyUsedFunRequest", HomeApi::saveRecent);
    }

    private static JsonObject homepage(JsonObject body, Store store) {
        JsonObject pages = store.object("home").getAsJsonObject("pages");
        String park = Store.text(body, "parkscode");
        if (park == null || !pages.has(park)) {
            return Handler.fail("1", "该园区暂未开通首页");
        }
        JsonObject page = pages.getAsJsonObject(park).deepCopy();
        for (JsonElement e : page.getAsJsonArray("overlyList")) {
            JsonObject floor = e.getAsJsonObject();
            if (floor.remove("recent") != null) {
                floor.add("odList", store.object("home").getAsJsonArray("recent").deepCopy());
            }
            JsonObject map = floor.getAsJsonObject("modelMap");
            if (map != null && map.has("turntable_url")) {
                map.addProperty("turntable_url", store.url(Store.text(map, "turntable_url")));
            }
        }
        return page;
    }

    /**
     * Type "0": a banner of the home or service pages, by id; type "1": a service module, by item code, kept as a banner
     * that opens its form (source type "5").
     */
    private static JsonObject saveRecent(JsonObject body, Store store) {
        String id = Store.text(body, "overlying_column_id");
        String type = Store.text(body, "overlying_type");
        JsonObject banner = null;
        if ("0".equals(type)) {
            banner = find(store.object("home"), "id", id);
            if (banner == null) {
                banner = find(store.object("service"), "id", id);
            }
        } else if ("1".equals(type)) {
            JsonObject module = find(store.object("service"), "itemcod", id);
            if (module != null) {
                banner = new JsonObject();
                banner.addProperty("id", id);
                banner.add("itemname", module.get("itemname"));
                banner.add("imgPath", module.get("imgPath"));
                banner.add("isUse", module.get("isUse"));
                banner.addProperty("sourceType", "5");
                banner.addProperty("sourceId", id);
            }
        }
        if (banner == null) {
            return Handler.fail("1", "功能不存在");
        }
        JsonArray recent = store.object("home").getAsJsonArray("recent");
        JsonArray updated = new JsonArray();
        updated.add(banner.deepCopy());
        for (JsonElement e : recent) {
            if (updated.size() < RECENT_MAX && !id.equals(Store.text(e.getAsJsonObject(), "id"))) {
                updated.add(e);
            }
        }
        store.object("home").add("recent", updated);
        return new JsonObject();
    }

    /** The first object in the tree (depth first) whose field has the value and that has an itemname. */
    private static JsonObject find(JsonElement tree, String field, String value) {
        if (tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                JsonObject found = find(e, field, value);
                if (found != null) {
                    return found;
                }
            }
        } else if (tree.isJsonObject()) {
            JsonObject o = tree.getAsJsonObject();
            if (value != null && value.equals(Store.text(o, field)) && o.has("itemname")) {
                return o;
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonObject found = find(e.getValue(), field, value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
