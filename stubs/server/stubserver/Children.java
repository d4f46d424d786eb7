/*
 * Backend replacement (see BackendServer): the user's children and their vaccinations, and the
 * prenatal check records.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

class Children {
    private final BackendServer server;

    Children(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "100036": return currentChild(req);
            case "400001": return saveChild(req);
            case "400002": return childList(req);
            case "400017": return switchChild(req);
            case "400020": return childPhoto(req);
            case "400022": return deleteChild(req);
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

    /** The user's current child (state "1"), with its age and the tip for that age; no ResponseData without one. */
    private JsonObject currentChild(JsonObject req) {
        JsonObject child = null;
        for (JsonElement e : rows("children", "UserID", field(req, "UserID"))) {
            if (field(e.getAsJsonObject(), "state").equals("1")) {
                child = e.getAsJsonObject();
            }
        }
        if (child == null) {
            return ok("", null);
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"ChildID", "ChildName", "ChildSex", "Petname", "Height", "Weight", "ChildPhotoUrl"}) {
            if (!field(child, key).isEmpty()) {
                data.addProperty(key, field(child, key));
            }
        }
        Period age = Period.between(LocalDate.parse(field(child, "BirthDate")), LocalDate.now());
        data.addProperty("BirthDays", age.getYears() > 0 ? age.getYears() + "岁" + age.getMonths() + "个月"
                : age.getMonths() > 0 ? age.getMonths() + "个月" + age.getDays() + "天" : age.getDays() + 1 + "天");
        JsonObject tip = null;
        for (JsonElement e : server.table("childAgeTips")) {
            if (e.getAsJsonObject().get("Months").getAsInt() <= age.toTotalMonths()) {
                tip = e.getAsJsonObject();
            }
        }
        data.addProperty("ArticleAbstract", field(tip, "ArticleAbstract"));
        data.addProperty("ArticleUrl", Reading.PAGES + field(tip, "ReadID") + ".html");
        return ok("", data);
    }

    /** Adds a child (no ChildID; it becomes the current one) or changes the user's child ChildID. */
    private JsonObject saveChild(JsonObject req) {
        JsonObject user = server.user(req);
        LocalDate birth = Reading.date(field(req, "BirthDate"));
        if (user == null || field(req, "ChildName").isEmpty() || birth == null || birth.isAfter(LocalDate.now())) {
            return fail("请填写宝宝的姓名和出生日期");
        }
        JsonObject child = server.find("children", "ChildID", field(req, "ChildID"));
        if (child == null || !field(child, "UserID").equals(field(user, "UserID"))) {
            child = new JsonObject();
            int last = 2000;
            for (JsonElement e : server.table("children")) {
                last = Math.max(last, Integer.parseInt(field(e.getAsJsonObject(), "ChildID")));
            }
            child.addProperty("ChildID", String.valueOf(last + 1));
            child.addProperty("UserID", field(user, "UserID"));
            child.addProperty("PregnancyBookID", field(user, "PregnancyBookID"));
            child.addProperty("ChildPhotoUrl", "");
            server.table("children").add(child);
            makeCurrent(child);
        }
        child.addProperty("ChildName", field(req, "ChildName"));
        child.addProperty("ChildSex", field(req, "ChildSex"));
        child.addProperty("BirthDate", birth.toString());
        return ok("保存成功", child);
    }

    private void makeCurrent(JsonObject child) {
        for (JsonElement e : rows("children", "UserID", field(child, "UserID"))) {
            e.getAsJsonObject().addProperty("state", e == child ? "1" : "0");
        }
    }

    private JsonObject childList(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("children", "UserID", field(req, "UserID"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"ChildName", "ChildPhotoUrl", "state", "ChildID"}) {
                row.addProperty(key, field(e.getAsJsonObject(), key));
            }
            list.add(row);
        }
        return ok("", list);
    }

    private JsonObject switchChild(JsonObject req) {
        JsonObject child = server.find("children", "ChildID", field(req, "ChildID"));
        if (child == null) {
            return fail("宝宝不存在");
        }
        makeCurrent(child);
        return ok("切换成功", child);
    }

    /** Keeps the uploaded ChildHeadPhoto as the child's photo. */
    private JsonObject childPhoto(JsonObject req) {
        JsonObject child = server.find("children", "ChildID", field(req, "ChildID"));
        byte[] photo = server.files.get("ChildHeadPhoto");
        if (child == null || photo == null || photo.length == 0) {
            return fail("上传失败");
        }
        child.addProperty("ChildPhotoUrl", server.keep(photo, ".jpg"));
        JsonObject data = new JsonObject();
        data.addProperty("ChildID", field(child, "ChildID"));
        data.addProperty("ChildPhotoUrl", field(child, "ChildPhotoUrl"));
        return ok("上传成功", data);
    }

    /** Deletes one of the user's children and its vaccinations; returns the remaining list. */
    private JsonObject deleteChild(JsonObject req) {
        JsonObject child = server.find("children", "ChildID", field(req, "ChildID"));
        if (child == null || !field(child, "UserID").equals(field(req, "UserID"))) {
            return fail("宝宝不存在");
        }
        server.table("children").remove(child);
        for (JsonElement r : rows("vaccinationRecords", "ChildId", field(child, "ChildID"))) {
            server.table("vaccinationRecords").remove(r);
        }
        JsonArray rest = rows("children", "UserID", field(req, "UserID"));
        if (field(child, "state").equals("1") && rest.size() > 0) {
            makeCurrent(rest.get(0).getAsJsonObject());
        }
        return childList(req);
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
