/*
 * Backend replacement (see BackendServer): the user's children and their vaccinations, and the
 * prenatal check records (SERVER.md area D).
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Children {
    private final BackendServer server;

    Children(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "300015": return checkRecords(req);
            case "300016": return checkItems(req);
            case "500003":
            case "500005": return vaccinations(req);
            case "500004": return vaccinated(req);
            default: return null;
        }
    }

    /** The rows of a table whose field equals the value. */
    JsonArray rows(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (field(e.getAsJsonObject(), field).equals(value)) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject checkRecords(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("checkRecords", "UserID", field(req, "UserID"))) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            record.remove("Items");
            list.add(record);
        }
        return ok("", list);
    }

    /** The items of one of the user's check records; [] for another's or an unknown one. */
    private JsonObject checkItems(JsonObject req) {
        JsonObject record = server.find("checkRecords", "CheckMainId", field(req, "CheckMainId"));
        JsonArray items = new JsonArray();
        if (record != null && field(record, "UserID").equals(field(req, "UserID"))) {
            for (JsonElement e : record.getAsJsonArray("Items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("CheckMainId", field(record, "CheckMainId"));
                items.add(item);
            }
        }
        return ok("", items);
    }

    /** Each child's schedule by age group, with the recorded dates; IsNext on the first group not complete. */
    private JsonObject vaccinations(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement c : rows("children", "UserID", field(req, "UserID"))) {
            JsonObject child = c.getAsJsonObject();
            JsonArray groups = new JsonArray();
            boolean nextFound = false;
            for (JsonElement g : server.table("vaccineSchedule")) {
                JsonObject group = new JsonObject();
                JsonArray items = new JsonArray();
                boolean complete = true;
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("Items")) {
                    JsonObject item = i.getAsJsonObject().deepCopy();
                    item.addProperty("Url", Reading.PAGES + field(item, "ReadID") + ".html");
                    item.addProperty("Time", "");
                    for (JsonElement r : rows("vaccinationRecords", "ChildId", field(child, "ChildID"))) {
                        if (field(r.getAsJsonObject(), "VaccineCode").equals(field(item, "Code"))) {
                            item.addProperty("Time", field(r.getAsJsonObject(), "TimeStr"));
                        }
                    }
                    complete &= !field(item, "Time").isEmpty();
                    items.add(item);
                }
                group.addProperty("Name", field(g.getAsJsonObject(), "Name"));
                group.addProperty("IsNext", !complete && !nextFound);
                nextFound |= !complete;
                group.add("Item", items);
                groups.add(group);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ChildName", field(child, "ChildName"));
            row.addProperty("ChildId", field(child, "ChildID"));
            row.add("Vaccine", groups);
            list.add(row);
        }
        return ok("", list);
    }

    /** Records (or changes) the date a child had a vaccine. */
    private JsonObject vaccinated(JsonObject req) {
        if (server.find("children", "ChildID", field(req, "ChildId")) == null
                || Reading.date(field(req, "TimeStr")) == null) {
            return fail("接种信息不完整");
        }
        JsonObject record = null;
        for (JsonElement r : rows("vaccinationRecords", "ChildId", field(req, "ChildId"))) {
            if (field(r.getAsJsonObject(), "VaccineCode").equals(field(req, "VaccineCode"))) {
                record = r.getAsJsonObject();
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("ChildId", field(req, "ChildId"));
            record.addProperty("VaccineCode", field(req, "VaccineCode"));
            server.table("vaccinationRecords").add(record);
        }
        record.addProperty("TimeStr", field(req, "TimeStr"));
        return ok("保存成功", null);
    }
}
