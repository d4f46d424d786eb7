/*
 * Backend replacement (see BackendServer): the mother-and-child modules' reading — module headers
 * for a day, the user's pregnancy / pre-pregnancy data, banners, articles, favourites and the
 * article pages themselves.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

class Reading {
    static final String PAGES = "https://app.service.example:8091/MZjksc/static/read/";
    private final BackendServer server;

    Reading(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "100006": return changeState(req);
            case "100019": return addFavourite(req);
            case "100022": return isFavourite(req);
            case "100027": return ok("", server.table("banners"));
            case "100039": return oddsHeader(req);
            case "100040": return pregnancyHeader(req);
            case "600003": return articles(req);
            case "600009": return articleText(req);
            default: return null;
        }
    }

    /** The page of an article, from its seed text; null for an unknown one. */
    String page(String readId) {
        JsonObject article = server.find("articles", "ReadID", readId);
        return article == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + field(article, "ReadTile")
                + "</title></head><body><h1>" + field(article, "ReadTile") + "</h1><p>"
                + field(article, "ReadContent") + "</p></body></html>";
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The user's state: 1 preparing (last period, cycle, period days), 2 pregnant (last period). */
    private JsonObject changeState(JsonObject req) {
        JsonObject user = server.user(req);
        LocalDate last = date(field(req, "LastMenstrual"));
        String state = field(req, "State");
        if (user == null) {
            return fail("用户不存在");
        }
        if (last == null || last.isAfter(LocalDate.now())
                || state.equals("2") && last.isBefore(LocalDate.now().minusDays(279))) {
            return fail("末次月经日期不正确");
        }
        if (state.equals("1")) {
            int cycle = Integer.parseInt("0" + field(req, "MenstrualCycle"));
            int days = Integer.parseInt("0" + field(req, "MenstrualDays"));
            if (cycle < 20 || cycle > 45 || days < 2 || days > 10 || days >= cycle - 14) {
                return fail("月经周期或经期天数不正确");
            }
            user.addProperty("MenstrualCycle", cycle);
            user.addProperty("MenstrualDays", days);
        } else if (!state.equals("2")) {
            return fail("状态不正确");
        }
        user.addProperty("UserState", state);
        user.addProperty("LastMenstrual", last.toString());
        return ok("保存成功", null);
    }

    /** Pregnancy day 1–280 for the requested day, from the last menstrual date, with the week's content. */
    private JsonObject pregnancyHeader(JsonObject req) {
        JsonObject user = server.user(req);
        JsonObject data = new JsonObject();
        LocalDate last = user == null ? null : date(field(user, "LastMenstrual"));
        LocalDate day = date(field(req, "Time"));
        if (last == null || !field(user, "UserState").equals("2") || day == null) {
            data.addProperty("PregnantTime", "");
            return ok("", data);
        }
        long days = ChronoUnit.DAYS.between(last, day) + 1;
        if (days < 1 || days > 280) {
            return fail("超出孕期范围");
        }
        JsonObject week = null;
        for (JsonElement e : server.table("pregnancyWeeks")) {
            if (e.getAsJsonObject().get("Week").getAsInt() <= days / 7) {
                week = e.getAsJsonObject();
            }
        }
        data.addProperty("PregnantTime", "孕" + days / 7 + "周+" + days % 7 + "天");
        data.addProperty("days", String.valueOf(days));
        for (String key : new String[]{"Height", "Weight", "ArticleAbstract", "MotherWeekAbstract"}) {
            data.addProperty(key, field(week, key));
        }
        data.addProperty("Head_pic", "");
        data.addProperty("ArticleUrl", PAGES + field(week, "ReadID") + ".html");
        data.addProperty("MotherWeekUrl", PAGES + field(week, "ReadID") + ".html");
        return ok("", data);
    }

    /** Today's conception odds and the next ovulation day, from the cycle data. */
    private JsonObject oddsHeader(JsonObject req) {
        JsonObject user = server.user(req);
        JsonObject data = new JsonObject();
        LocalDate last = user == null ? null : date(field(user, "LastMenstrual"));
        if (last == null || !field(user, "UserState").equals("1")) {
            data.addProperty("PregnancyRrates", "");
            return ok("", data);
        }
        int cycle = user.get("MenstrualCycle").getAsInt();
        int ovulation = cycle - 14;
        int k = (int) Math.floorMod(ChronoUnit.DAYS.between(last, LocalDate.now()), (long) cycle);
        String phase = k < user.get("MenstrualDays").getAsInt() ? "月经期"
                : k == ovulation ? "排卵日" : k >= ovulation - 5 && k <= ovulation + 1 ? "易孕期" : "安全期";
        JsonObject tip = server.find("oddsTips", "Phase", phase);
        data.addProperty("PregnancyRrates", phase + "，受孕几率" + (phase.equals("排卵日") ? "最高"
                : phase.equals("易孕期") ? "较高" : "较低"));
        data.addProperty("NextTime", LocalDate.now().plusDays(k <= ovulation ? ovulation - k : cycle - k + ovulation).toString());
        data.addProperty("ArticleAbstract", field(tip, "ArticleAbstract"));
        data.addProperty("ArticleUrl", PAGES + field(tip, "ReadID") + ".html");
        return ok("", data);
    }

    /** Articles of a class (all without one), pinned first, skipping StartRow and taking TakeRowCount. */
    private JsonObject articles(JsonObject req) {
        String classCode = field(req, "ReadClassCode");
        int start = Integer.parseInt("0" + field(req, "StartRow"));
        int take = Integer.parseInt("0" + field(req, "TakeRowCount"));
        JsonArray pinned = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement e : server.table("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (classCode.isEmpty() || classCode.equals(field(article, "ReadClassCode"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ReadID", "ReadTile", "ReadOrderBy", "ReadAbstract"}) {
                    row.addProperty(key, field(article, key));
                }
                row.addProperty("LinkAddress", PAGES + field(article, "ReadID") + ".html");
                row.addProperty("MainPicMin", "");
                (field(article, "ReadOrderBy").isEmpty() ? rest : pinned).add(row);
            }
        }
        pinned.addAll(rest);
        JsonArray page = new JsonArray();
        for (int i = start; i < pinned.size() && i < start + take; i++) {
            page.add(pinned.get(i));
        }
        return ok("", page);
    }

    private JsonObject articleText(JsonObject req) {
        JsonObject article = server.find("articles", "ReadID", field(req, "ReadID"));
        if (article == null) {
            return fail("文章不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("ReadContent", field(article, "ReadTile") + "。" + field(article, "ReadContent"));
        return ok("", data);
    }

    private JsonObject favourite(JsonObject req) {
        for (JsonElement e : server.table("favourites")) {
            JsonObject row = e.getAsJsonObject();
            if (field(row, "UserID").equals(field(req, "UserID")) && field(row, "ReadID").equals(field(req, "ReadID"))) {
                return row;
            }
        }
        return null;
    }

    private JsonObject addFavourite(JsonObject req) {
        if (server.user(req) == null || server.find("articles", "ReadID", field(req, "ReadID")) == null) {
            return fail("收藏失败");
        }
        if (favourite(req) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("UserID", field(req, "UserID"));
            row.addProperty("ReadID", field(req, "ReadID"));
            server.table("favourites").add(row);
        }
        return ok("收藏成功", null);
    }

    private JsonObject isFavourite(JsonObject req) {
        return ok("", new JsonPrimitive(favourite(req) == null ? "0" : "1"));
    }
}
