/*
 * Backend replacement (see BackendServer): the food guide and postpartum sport — foods by
 * category, search, detail and the card deck; sport items with the user's plays, clock-ins and
 * the month calendar.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

class Guides {
    private final BackendServer server;

    Guides(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "830001": return ok("", server.table("foodCategories"));
            case "830002": return category(req);
            case "830003": return food(req);
            case "830004": return cards(req);
            case "830005": return search(req);
            case "1000001": return recovery(req);
            case "1000002": return clockIn(req);
            case "1000003": return play(req);
            case "1000004": return month(req);
            default: return null;
        }
    }

    private static int number(JsonObject req, String name) {
        return Integer.parseInt("0" + field(req, name));
    }

    /** Page StartRow (from 1) of TakeRowCount foods of a category; [] past the end. */
    private JsonObject category(JsonObject req) {
        int take = number(req, "TakeRowCount");
        int skip = (number(req, "StartRow") - 1) * take;
        JsonArray page = new JsonArray();
        for (JsonElement e : server.table("foods")) {
            if (field(e.getAsJsonObject(), "category").equals(field(req, "Category")) && skip-- <= 0 && page.size() < take) {
                page.add(e);
            }
        }
        return ok("", page);
    }

    private JsonObject food(JsonObject req) {
        JsonObject food = server.find("foods", "id", field(req, "FoodID"));
        return food == null ? fail("没有这种食物") : ok("", food);
    }

    /** Step foods after the FoodID already shown (a count), round the list. */
    private JsonObject cards(JsonObject req) {
        JsonArray foods = server.table("foods");
        JsonArray cards = new JsonArray();
        for (int i = 0; i < number(req, "Step"); i++) {
            cards.add(foods.get((number(req, "FoodID") + i) % foods.size()));
        }
        return ok("", cards);
    }

    private JsonObject search(JsonObject req) {
        JsonArray found = new JsonArray();
        String word = field(req, "KeyWord").trim();
        for (JsonElement e : server.table("foods")) {
            if (!word.isEmpty() && field(e.getAsJsonObject(), "name").contains(word)) {
                found.add(e);
            }
        }
        return ok("", found);
    }

    private JsonArray rows(String table, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (field(e.getAsJsonObject(), "userId").equals(userId)) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject lastPlay(String userId, String itemId) {
        JsonObject last = null;
        for (JsonElement e : rows("sportPlays", userId)) {
            if (field(e.getAsJsonObject(), "itemId").equals(itemId)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /** The sport items with the user's plays and the counts of users who played and finished each. */
    private JsonObject recovery(JsonObject req) {
        String user = field(req, "userId");
        if (server.find("users", "UserID", user) == null) {
            return fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        int all = 0;
        int joined = 0;
        for (JsonElement e : server.table("sportItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject mine = lastPlay(user, field(item, "itemId"));
            java.util.Set<String> players = new java.util.HashSet<>();
            java.util.Set<String> finished = new java.util.HashSet<>();
            for (JsonElement p : server.table("sportPlays")) {
                if (field(p.getAsJsonObject(), "itemId").equals(field(item, "itemId"))) {
                    players.add(field(p.getAsJsonObject(), "userId"));
                    if (p.getAsJsonObject().get("isOk").getAsInt() == 1) {
                        finished.add(field(p.getAsJsonObject(), "userId"));
                    }
                }
            }
            int playTime = mine == null ? 0 : mine.get("playTime").getAsInt();
            item.addProperty("joinNumber", players.size());
            item.addProperty("okNumber", finished.size());
            item.addProperty("playTime", playTime);
            item.addProperty("isOk", mine == null ? 0 : mine.get("isOk").getAsInt());
            item.addProperty("speed", mine == null ? 0 : mine.get("playLevel").getAsInt());
            all += item.get("itemTime").getAsInt();
            joined += playTime;
            items.add(item);
        }
        JsonObject child = null;
        for (JsonElement e : server.table("children")) {
            if (field(e.getAsJsonObject(), "UserID").equals(user) && field(e.getAsJsonObject(), "state").equals("1")) {
                child = e.getAsJsonObject();
            }
        }
        data.addProperty("userId", Integer.parseInt(user));
        data.addProperty("allTime", all);
        data.addProperty("joinTime", joined);
        data.addProperty("postpartumDay", child == null ? 0
                : ChronoUnit.DAYS.between(LocalDate.parse(field(child, "BirthDate")), LocalDate.now()) + 1);
        data.addProperty("clockDay", rows("clockIns", user).size());
        data.addProperty("isClock", clockedToday(user) ? 1 : 0);
        data.add("chhfItemList", items);
        return ok("", data);
    }

    private boolean clockedToday(String user) {
        for (JsonElement e : rows("clockIns", user)) {
            if (field(e.getAsJsonObject(), "date").equals(LocalDate.now().toString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject clockIn(JsonObject req) {
        String user = field(req, "userId");
        if (clockedToday(user)) {
            return fail("今日已打卡");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", user);
        row.addProperty("date", LocalDate.now().toString());
        server.table("clockIns").add(row);
        return ok("", new com.google.gson.JsonPrimitive("打卡成功"));
    }

    /** Records a play: finished when it lasted the item's time; its level is the share done. */
    private JsonObject play(JsonObject req) {
        JsonObject item = server.find("sportItems", "itemId", field(req, "itemId"));
        int playTime = number(req, "playTime");
        JsonObject result = new JsonObject();
        if (item != null) {
            int itemTime = item.get("itemTime").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("userId", field(req, "userId"));
            row.addProperty("itemId", field(req, "itemId"));
            row.addProperty("date", LocalDate.now().toString());
            row.addProperty("playTime", playTime);
            row.addProperty("isOk", playTime >= itemTime ? 1 : 0);
            row.addProperty("playLevel", Math.min(100, playTime * 100 / itemTime));
            server.table("sportPlays").add(row);
            result = row.deepCopy();
        }
        return ok("", result);
    }

    /** Each day of the month with plays: the items played and whether each was finished. */
    private JsonObject month(JsonObject req) {
        JsonArray days = new JsonArray();
        for (JsonElement e : rows("sportPlays", field(req, "userId"))) {
            JsonObject played = e.getAsJsonObject();
            if (!field(played, "date").startsWith(field(req, "month"))) {
                continue;
            }
            JsonObject day = null;
            for (JsonElement d : days) {
                day = field(d.getAsJsonObject(), "date").equals(field(played, "date")) ? d.getAsJsonObject() : day;
            }
            if (day == null) {
                day = new JsonObject();
                day.addProperty("date", field(played, "date"));
                day.add("item", new JsonArray());
                days.add(day);
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemName", field(server.find("sportItems", "itemId", field(played, "itemId")), "name"));
            item.addProperty("isOk", played.get("isOk").getAsInt());
            day.getAsJsonArray("item").add(item);
        }
        return ok("", days);
    }
}
