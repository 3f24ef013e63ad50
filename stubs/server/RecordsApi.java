// Stand-in for the app's server (the park's server can't be had): the user's property bills and bus tickets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The session user's records, newest first: all bills; tickets of the asked status, 10 a page. */
final class RecordsApi {

    private RecordsApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/BillListRequest", (body, store) -> mine(body, store, "bills", "billList"));
        routes.put("api/TicketListRequest", (body, store) -> mine(body, store, "tickets", "ticketList"));
    }

    private static JsonObject mine(JsonObject body, Store store, String section, String field) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("2", "请先登录");
        }
        String status = Store.text(body, "status");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list(section)) {
            JsonObject r = e.getAsJsonObject();
            if (Store.text(user, "userID").equals(Store.text(r, "userID"))
                    && (status == null || status.equals(Store.text(r, "status")))) {
                rows.add(r);
            }
        }
        return Handler.answer(field, body.has("pageNumber") ? Store.page(rows, Store.text(body, "pageNumber"), 10) : rows);
    }
}
