/*
 * Backend replacement (see BackendServer): life services — the birth registration's code tables,
 * area tree and stored record, the doctor/user role, premarital check publicity and the birth
 * supplies lists.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Services {
    private final BackendServer server;
    /** Users and groups whose supplies list has been started from the defaults. */
    private final java.util.Set<String> suppliesStarted = new java.util.HashSet<>();
    private int nextSupplyId = 9001;

    Services(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "700010": return areas(req);
            case "700011": return codeTable(req);
            case "700021": return registration(req);
            case "900008": return setRole(req);
            case "160001": return premaritalPage(req);
            case "160002": return publicise(req);
            case "100056": return supplies(req);
            case "100057": return addSupply(req);
            case "100058": return checkSupply(req);
            case "100059": return deleteSupply(req);
            default: return null;
        }
    }

    /** The children of an area ("" for the top level); [] for a leaf. */
    private JsonObject areas(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table("areas")) {
            if (field(e.getAsJsonObject(), "parent").equals(field(req, "areacode"))) {
                JsonObject area = new JsonObject();
                area.addProperty("areaID", field(e.getAsJsonObject(), "areaID"));
                area.addProperty("areaName", field(e.getAsJsonObject(), "areaName"));
                list.add(area);
            }
        }
        return ok("", list);
    }

    private JsonObject codeTable(JsonObject req) {
        JsonObject table = server.find("codeTables", "cateid", field(req, "cateid"));
        return table == null ? fail("没有该选项") : ok("", table.getAsJsonArray("rows"));
    }

    private JsonObject registration(JsonObject req) {
        JsonObject record = server.find("birthRegistrations", "UserID", field(req, "UserID"));
        return record == null ? fail("未查询到您的登记信息") : ok("", record);
    }

    /** The user's role: "1" user, "2" doctor (only with an approved doctor record). */
    private JsonObject setRole(JsonObject req) {
        JsonObject user = server.user(req);
        JsonObject doctor = server.find("doctors", "UserID", field(req, "UserID"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (field(req, "UserStatus").equals("2") && (doctor == null || !field(doctor, "CheckCode").equals("2"))) {
            return fail("您的医生资料尚未通过审核");
        }
        user.addProperty("UserStatus", field(req, "UserStatus"));
        return ok("设置成功", null);
    }

    /** Premarital check records of a region, page Page (from 1) of Rowe rows. */
    private JsonObject premaritalPage(JsonObject req) {
        int rows = Integer.parseInt("0" + field(req, "Rowe"));
        int skip = (Integer.parseInt("0" + field(req, "Page")) - 1) * rows;
        JsonArray page = new JsonArray();
        for (JsonElement e : server.table("premaritalRecords")) {
            if (field(e.getAsJsonObject(), "RegionCode").equals(field(req, "RegionCode")) && skip-- <= 0 && page.size() < rows) {
                page.add(e);
            }
        }
        return ok("", page);
    }

    private JsonObject publicise(JsonObject req) {
        JsonObject record = server.find("premaritalRecords", "ID", field(req, "Id"));
        String[] ways = {"短信", "电话", "面访"};
        int type = Integer.parseInt("0" + field(req, "Type"));
        if (record == null || type < 1 || type > 3 || Reading.date(field(req, "Time")) == null) {
            return fail("宣传信息不完整");
        }
        record.addProperty("XCStatus", "1");
        record.addProperty("XCWay", ways[type - 1]);
        record.addProperty("XCOperateTiime", field(req, "Time"));
        return ok("提交成功", null);
    }

    /** The user's items of a group, split by completion; the first time, the group's defaults. */
    private JsonObject supplies(JsonObject req) {
        String user = field(req, "UserID");
        int group = Integer.parseInt("0" + field(req, "GroupStr"));
        if (server.user(req) == null) {
            return fail("用户不存在");
        }
        if (suppliesStarted.add(user + "/" + group)) {
            for (JsonElement e : server.table("supplyDefaults")) {
                if (e.getAsJsonObject().get("prepareGroup").getAsInt() == group) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    addItem(user, item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("noCompleteList", new JsonArray());
        data.add("completeList", new JsonArray());
        for (JsonElement e : server.table("supplies")) {
            JsonObject item = e.getAsJsonObject();
            if (field(item, "UserID").equals(user) && item.get("prepareGroup").getAsInt() == group) {
                JsonObject row = item.deepCopy();
                row.remove("UserID");
                row.remove("isComplete");
                data.getAsJsonArray(item.get("isComplete").getAsInt() == 1 ? "completeList" : "noCompleteList").add(row);
            }
        }
        return ok("", data);
    }

    private JsonObject addItem(String user, JsonObject item) {
        item.addProperty("prepareId", String.valueOf(nextSupplyId++));
        item.addProperty("UserID", user);
        item.addProperty("isComplete", 0);
        server.table("supplies").add(item);
        return item;
    }

    private JsonObject addSupply(JsonObject req) {
        if (server.user(req) == null || field(req, "PrepareName").trim().isEmpty()) {
            return fail("请输入物品名称");
        }
        JsonObject item = new JsonObject();
        item.addProperty("prepareGroup", Integer.parseInt("0" + field(req, "PrepareGroup")));
        item.addProperty("prepareName", field(req, "PrepareName").trim());
        item.addProperty("prepareCount", Integer.parseInt("0" + field(req, "PrepareCount")));
        item.addProperty("prepareUnit", "");
        item.addProperty("prepareDesc", "");
        item.addProperty("recommend", 0);
        JsonObject row = addItem(field(req, "UserID"), item).deepCopy();
        row.remove("UserID");
        return ok("添加成功", row);
    }

    private JsonObject ownItem(JsonObject req) {
        JsonObject item = server.find("supplies", "prepareId", field(req, "PrepareId"));
        return item != null && field(item, "UserID").equals(field(req, "UserID")) ? item : null;
    }

    private JsonObject checkSupply(JsonObject req) {
        JsonObject item = ownItem(req);
        if (item == null) {
            return fail("物品不存在");
        }
        item.addProperty("isComplete", field(req, "IsComplete").equals("1") ? 1 : 0);
        return ok("", null);
    }

    private JsonObject deleteSupply(JsonObject req) {
        JsonObject item = ownItem(req);
        if (item == null) {
            return fail("物品不存在");
        }
        server.table("supplies").remove(item);
        return ok("删除成功", null);
    }
}
