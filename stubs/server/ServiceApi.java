// Stand-in for the app's server (the park's server can't be had): the service hall, online forms, policy documents,
// contracts and the statistics board.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers from the "service" section: the hall (sections and floors), forms (columns; a record is saved by a
 * multipart post to {@link #SAVE_PATH} and listed, read back and rated), document types and documents (files under
 * /files/), contracts. Lists come 10 a page.
 */
final class ServiceApi {

    static final String SAVE_PATH = "service/form/save";
    private static final int PAGE_SIZE = 10;

    private ServiceApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/AllApplicationRequest", (body, store) -> service(store).getAsJsonObject("hall").deepCopy());
        routes.put("api/GetFormRequest", (body, store) -> {
            JsonObject form = Store.find(list(store, "forms"), "id", Store.text(body, "form_id"));
            return form == null ? Handler.fail("1", "表单不存在") : describe(store, form, null);
        });
        routes.put("api/GetFormDetailRequest", ServiceApi::formDetail);
        routes.put(SAVE_PATH, ServiceApi::save);
        routes.put("api/FormListRequest", ServiceApi::records);
        routes.put("api/FormEvaluateRequest", ServiceApi::evaluate);
        routes.put("api/StatisticsBoardRequest", ServiceApi::statistics);
        routes.put("api/ContractViewListRequest", (body, store) -> Handler.answer("contractViewList",
                Store.page(list(store, "contracts"), Store.text(body, "pageNumber"), PAGE_SIZE)));
        routes.put("api/PolicyDocTypeListRequest", (body, store) -> Handler.answer("policyTypeStringList",
                list(store, "docTypes").deepCopy()));
        routes.put("api/PolicyDocListRequest", ServiceApi::docs);
    }

    private static JsonObject service(Store store) {
        return store.object("service");
    }

    private static JsonArray list(Store store, String name) {
        return service(store).getAsJsonArray(name);
    }

    /** GetFormResponse of a form; with a record, its values, its id (hidden column "dataid") and its rating. */
    private static JsonObject describe(Store store, JsonObject form, JsonObject record) {
        JsonObject answer = new JsonObject();
        answer.addProperty("faceId", Store.text(form, "id"));
        answer.addProperty("publishFaceId", Store.text(form, "id"));
        answer.addProperty("functionCode", Store.text(form, "functionCode"));
        answer.addProperty("tblName", Store.text(form, "tblName"));
        answer.addProperty("titleColumn", Store.text(form, "titleColumn"));
        answer.addProperty("titleColumnValue", Store.text(record != null ? record : form, "title"));
        answer.addProperty("submitURL", "/" + SAVE_PATH);
        answer.addProperty("workflowUrl", form.has("workflow") ? store.url(Store.text(form, "workflow")) : "");
        JsonArray attachments = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("attachments")) {
            JsonObject file = e.getAsJsonObject().deepCopy();
            file.addProperty("url", store.url("/files/" + Store.text(file, "url")));
            attachments.add(file);
        }
        answer.add("attachmentList", attachments);
        JsonArray columns = form.getAsJsonArray("columns").deepCopy();
        if (record != null) {
            JsonObject values = record.getAsJsonObject("values");
            for (JsonElement column : columns) {
                JsonObject c = column.getAsJsonObject();
                c.addProperty("values", Store.text(values, Store.text(c, "name")));
            }
            JsonObject id = new JsonObject();
            id.addProperty("name", "dataid");
            id.addProperty("type", "hidden");
            id.addProperty("values", Store.text(record, "dataid"));
            columns.add(id);
            answer.addProperty("cmtContent", Store.text(record, "cmtContent"));
            answer.addProperty("cmtTime", Store.text(record, "cmtTime"));
        }
        answer.add("columns", columns);
        return answer;
    }

    private static JsonObject formDetail(JsonObject body, Store store) {
        JsonObject record = Store.find(list(store, "records"), "dataid", Store.text(body, "dataId"));
        JsonObject form = record == null ? null : Store.find(list(store, "forms"), "id", Store.text(record, "form_id"));
        return form == null ? Handler.fail("1", "记录不存在") : describe(store, form, record);
    }

    /**
     * A multipart save: faceId names the form, each column's part its value (a file part: the file's name), dataid
     * an existing record to change (otherwise a new one, pending "0"). Required columns must have a value.
     */
    private static JsonObject save(JsonObject body, Store store) {
        JsonObject form = Store.find(list(store, "forms"), "id", Store.text(body, "faceId"));
        if (form == null) {
            return Handler.fail("1", "表单不存在");
        }
        String dataid = Store.text(body, "dataid");
        JsonObject record = dataid == null ? null : Store.find(list(store, "records"), "dataid", dataid);
        if (dataid != null && record == null) {
            return Handler.fail("1", "记录不存在");
        }
        JsonObject values = record == null ? new JsonObject() : record.getAsJsonObject("values");
        Map<String, String> sent = new LinkedHashMap<>();
        for (JsonElement e : form.getAsJsonArray("columns")) {
            JsonObject column = e.getAsJsonObject();
            String name = Store.text(column, "name");
            JsonElement part = body.get(name);
            String value = part == null ? Store.text(values, name)
                    : part.isJsonObject() ? Store.text(part.getAsJsonObject(), "fileName") : part.getAsString();
            if ("1".equals(Store.text(column, "required")) && (value == null || value.trim().isEmpty())) {
                return Handler.fail("1", Store.text(column, "label") + "不能为空");
            }
            sent.put(name, value);
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("dataid", String.format("R%03d", list(store, "records").size() + 1));
            record.addProperty("form_id", Store.text(form, "id"));
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            record.addProperty("level", "");
            list(store, "records").add(record);
        }
        sent.forEach(values::addProperty);
        record.add("values", values);
        String title = Store.text(values, Store.text(form, "titleColumn"));
        record.addProperty("title", title == null || title.isEmpty() ? Store.text(form, "title") : title);
        record.addProperty("spflag", "0");
        record.addProperty("enterpriseId", Store.text(body, "enterpriseId"));
        // a success with a message for the user
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "0");
        answer.addProperty("errorMessage", dataid == null ? "提交成功" : "修改成功");
        answer.addProperty("dataid", Store.text(record, "dataid"));
        return answer;
    }

    /** The records of form formId, newest first. */
    private static JsonObject records(JsonObject body, Store store) {
        JsonArray mine = new JsonArray();
        JsonArray all = list(store, "records");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (Store.text(r, "form_id").equals(Store.text(body, "formId"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"dataid", "form_id", "title", "createTime", "spflag", "level"}) {
                    row.add(field, r.get(field));
                }
                mine.add(row);
            }
        }
        return Handler.answer("list", Store.page(mine, Store.text(body, "pageNumber"), PAGE_SIZE));
    }

    /** Rates a finished record once: level "1".."3" and a comment. */
    private static JsonObject evaluate(JsonObject body, Store store) {
        JsonObject record = Store.find(list(store, "records"), "dataid", Store.text(body, "dataId"));
        String level = Store.text(body, "level");
        String content = Store.text(body, "content");
        if (record == null) {
            return Handler.fail("1", "记录不存在");
        }
        if (!"2".equals(Store.text(record, "spflag")) || !Store.text(record, "level").isEmpty()) {
            return Handler.fail("1", "办结后可评价一次");
        }
        if (level == null || !level.matches("[123]") || content == null || content.trim().isEmpty()) {
            return Handler.fail("1", "请选择满意度并填写评论");
        }
        record.addProperty("level", level);
        record.addProperty("cmtContent", content);
        record.addProperty("cmtTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return new JsonObject();
    }

    /** One board of panels counted from the store: the hall, the forms, the documents, the contracts by status. */
    private static JsonObject statistics(JsonObject body, Store store) {
        int modules = 0;
        JsonArray sections = service(store).getAsJsonObject("hall").getAsJsonArray("ohList");
        for (JsonElement s : sections) {
            modules += s.getAsJsonObject().getAsJsonArray("childList").size();
        }
        int rated = 0;
        for (JsonElement r : list(store, "records")) {
            rated += Store.text(r.getAsJsonObject(), "level").isEmpty() ? 0 : 1;
        }
        Map<String, Integer> byStatus = new LinkedHashMap<>();
        for (JsonElement c : list(store, "contracts")) {
            byStatus.merge(Store.text(c.getAsJsonObject(), "status"), 1, Integer::sum);
        }
        JsonArray board = new JsonArray();
        board.add(panel("服务大厅", "服务分类", sections.size(), "服务事项", modules));
        board.add(panel("在线填报", "表单", list(store, "forms").size(), "填报记录", list(store, "records").size(),
                "已评价", rated));
        board.add(panel("政策资料", "资料分类", list(store, "docTypes").size(), "资料", list(store, "docs").size()));
        JsonObject contracts = panel("合同");
        byStatus.forEach((status, n) -> contracts.getAsJsonArray("list").add(figure(status, n)));
        board.add(contracts);
        JsonArray boards = new JsonArray();
        boards.add(board);
        return Handler.answer("statisticsBoardList", boards);
    }

    /** A panel: its type, then name/count pairs. */
    private static JsonObject panel(String type, Object... figures) {
        JsonObject panel = new JsonObject();
        panel.addProperty("type", type);
        JsonArray list = new JsonArray();
        for (int i = 0; i < figures.length; i += 2) {
            list.add(figure((String) figures[i], (Integer) figures[i + 1]));
        }
        panel.add("list", list);
        return panel;
    }

    private static JsonObject figure(String name, int value) {
        JsonObject figure = new JsonObject();
        figure.addProperty("name", name);
        figure.addProperty("value", String.valueOf(value));
        return figure;
    }

    /** Documents of doctype (all when empty) whose name holds searchKey (any when empty), with their file's address. */
    private static JsonObject docs(JsonObject body, Store store) {
        String type = Store.text(body, "doctype");
        String key = Store.text(body, "searchKey");
        JsonArray found = new JsonArray();
        for (JsonElement e : list(store, "docs")) {
            JsonObject doc = e.getAsJsonObject();
            if ((type == null || type.isEmpty() || type.equals(Store.text(doc, "type")))
                    && (key == null || Store.text(doc, "name").contains(key))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("id", Store.text(doc, "id"));
                vo.addProperty("name", Store.text(doc, "name"));
                vo.addProperty("url", store.url("/files/" + Store.text(doc, "file")));
                found.add(vo);
            }
        }
        return Handler.answer("policyDocStringList", Store.page(found, Store.text(body, "pageNumber"), PAGE_SIZE));
    }
}
