/*
 * Backend replacement (see BackendServer): the folic-acid module — base information, daily
 * sign-ins with their score, receive records and the hospitals that give it out (1100006 is
 * the hospital search the search screen sends).
 */
package stubserver;

import static stubserver.BackendServer.envelope;
import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class Folic {
    private final BackendServer server;

    Folic(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "1100012": return maySignIn(req);
            case "1100001": return ok("", scoreLog(req));
            case "1100002": return signIn(req);
            case "1100003": return saveReceive(req);
            case "1100004": return receiveLogs(req);
            case "1100005": return receiveLog(req);
            case "1100006": return hospitals(req);
            case "1100007": return deleteReceive(req);
            case "1100009": return baseInfo(req);
            case "1100010": return saveBaseInfo(req);
            case "1100011": return week(req);
            default: return null;
        }
    }

    /** 200 when the user may sign in; else 100 with the missing step: 2 ID binding, 3 base information. */
    private JsonObject maySignIn(JsonObject req) {
        JsonObject user = server.find("users", "UserID", field(req, "userId"));
        int step = user == null || !user.get("Bind").getAsBoolean() ? 2
                : server.find("folicBaseInfo", "userId", field(req, "userId")) == null ? 3 : 0;
        if (step == 0) {
            return ok("", null);
        }
        JsonObject reply = envelope("100", step == 2 ? "请先绑定身份证" : "请先填写叶酸服用基本情况");
        JsonObject data = new JsonObject();
        data.addProperty("Code", step);
        reply.add("ResponseData", data);
        return reply;
    }

    private int nextLogId = 1;

    private JsonArray rows(String table, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (field(e.getAsJsonObject(), "userId").equals(userId)) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject scoreLog(JsonObject req) {
        JsonArray log = new JsonArray();
        for (JsonElement e : rows("folicScoreLog", field(req, "userId"))) {
            log.add(e);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = log.size() - 1; i >= 0; i--) {
            newestFirst.add(log.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("scoreLog", newestFirst);
        return data;
    }

    private JsonObject signedOn(String userId, String date) {
        for (JsonElement e : rows("folicSignIns", userId)) {
            if (field(e.getAsJsonObject(), "takeDate").equals(date)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A sign-in for takeDate (once a day), worth 2 points. */
    private JsonObject signIn(JsonObject req) {
        String user = field(req, "userId");
        LocalDate date = Reading.date(field(req, "takeDate"));
        if (server.find("users", "UserID", user) == null || date == null || date.isAfter(LocalDate.now())) {
            return fail("签到日期不正确");
        }
        if (signedOn(user, date.toString()) != null) {
            return fail("该日已签到");
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        JsonObject row = new JsonObject();
        row.addProperty("userId", user);
        row.addProperty("takeDate", date.toString());
        row.addProperty("takeDose", field(req, "takeDose"));
        row.addProperty("time", now);
        server.table("folicSignIns").add(row);
        JsonObject score = new JsonObject();
        score.addProperty("userId", user);
        score.addProperty("score", "2");
        score.addProperty("time", now);
        server.table("folicScoreLog").add(score);
        return ok("签到成功", null);
    }

    /** This week, Monday to Sunday, with today's sign-in, the days signed and the score. */
    private JsonObject week(JsonObject req) {
        String user = field(req, "userId");
        JsonObject today = signedOn(user, LocalDate.now().toString());
        JsonObject data = new JsonObject();
        data.addProperty("isSignIn", today == null ? 0 : 1);
        data.addProperty("signInDay", rows("folicSignIns", user).size());
        data.addProperty("folicAcidScore", 2 * rows("folicScoreLog", user).size());
        data.addProperty("signInTime", today == null ? "" : field(today, "time"));
        data.addProperty("takeDose", today == null ? "" : field(today, "takeDose"));
        JsonArray days = new JsonArray();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("week", monday.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
            day.addProperty("signIn", signedOn(user, monday.plusDays(i).toString()) == null ? 0 : 1);
            days.add(day);
        }
        data.add("signInWeek", days);
        return ok("", data);
    }

    private JsonObject baseInfo(JsonObject req) {
        JsonObject info = server.find("folicBaseInfo", "userId", field(req, "userId"));
        return info == null ? fail("尚未填写基本信息") : ok("", info);
    }

    private JsonObject saveBaseInfo(JsonObject req) {
        if (server.find("users", "UserID", field(req, "userId")) == null || field(req, "name").isEmpty()) {
            return fail("请填写姓名");
        }
        JsonObject info = server.find("folicBaseInfo", "userId", field(req, "userId"));
        if (info == null) {
            info = new JsonObject();
            info.addProperty("userId", Integer.parseInt(field(req, "userId")));
            info.addProperty("createTime", LocalDate.now().toString());
            server.table("folicBaseInfo").add(info);
        }
        for (String key : new String[]{"name", "idCard", "phone", "lastMenstruation", "healthCardNumber"}) {
            info.addProperty(key, field(req, key));
        }
        info.addProperty("pregnantType", Integer.parseInt("0" + field(req, "pregnantType")));
        return ok("基本信息保存成功", null);
    }

    /** Adds a receive record, or changes the user's record receiveLogId; free ones need the hospital. */
    private JsonObject saveReceive(JsonObject req) {
        String user = field(req, "userId");
        if (server.find("users", "UserID", user) == null || Reading.date(field(req, "receiveDay")) == null) {
            return fail("请填写叶酸领取日期");
        }
        if (field(req, "receiveType").equals("1") && server.find("hospitals", "hospid", field(req, "receiveCompany")) == null) {
            return fail("请选择领取机构");
        }
        JsonObject log = server.find("folicReceiveLogs", "receiveLogId", field(req, "receiveLogId"));
        if (log == null || !field(log, "userId").equals(user)) {
            log = new JsonObject();
            log.addProperty("receiveLogId", nextLogId++);
            log.addProperty("userId", Integer.parseInt(user));
            server.table("folicReceiveLogs").add(log);
        }
        log.addProperty("receiveDay", field(req, "receiveDay"));
        log.addProperty("receiveType", Integer.parseInt("0" + field(req, "receiveType")));
        log.addProperty("receiveCompany", field(req, "receiveType").equals("1") ? field(req, "receiveCompany") : "");
        log.addProperty("isOneself", Integer.parseInt("0" + field(req, "isOneself")));
        return ok("保存成功", null);
    }

    private JsonObject receiveLogs(JsonObject req) {
        JsonObject data = new JsonObject();
        JsonObject info = server.find("folicBaseInfo", "userId", field(req, "userId"));
        if (info != null) {
            data.add("user", info);
        }
        data.add("receiveLog", rows("folicReceiveLogs", field(req, "userId")));
        return ok("", data);
    }

    private JsonObject receiveLog(JsonObject req) {
        JsonObject log = server.find("folicReceiveLogs", "receiveLogId", field(req, "receiveLogId"));
        if (log == null) {
            return fail("记录不存在");
        }
        JsonObject data = log.deepCopy();
        data.addProperty("receiveCompanyName", field(server.find("hospitals", "hospid", field(log, "receiveCompany")), "hospname"));
        return ok("", data);
    }

    private JsonObject hospitals(JsonObject req) {
        JsonArray found = new JsonArray();
        for (JsonElement e : server.table("hospitals")) {
            if (field(e.getAsJsonObject(), "hospname").contains(field(req, "receiveCompany").trim())) {
                found.add(e);
            }
        }
        return ok("", found);
    }

    private JsonObject deleteReceive(JsonObject req) {
        JsonObject log = server.find("folicReceiveLogs", "receiveLogId", field(req, "receiveLogId"));
        if (log == null) {
            return fail("记录不存在");
        }
        server.table("folicReceiveLogs").remove(log);
        return ok("删除成功", null);
    }
}
