// Stand-in for the app's server (the park's server can't be had): one kind of request and how it is answered.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers one namespace or RESTful path from the request's JSON body and the store. The answer's own fields go
 * out as they are; {@link StubServer} adds errorCode "0" unless the handler set one (see {@link #fail}).
 */
public interface Handler {

    JsonObject handle(JsonObject body, Store store);

    /** An answer the app takes as a failure: its code (not "0") and the message shown to the user. */
    static JsonObject fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    /** An answer of one field. */
    static JsonObject answer(String field, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(field, value);
        return answer;
    }
}
