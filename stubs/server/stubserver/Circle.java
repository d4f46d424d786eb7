/*
 * Backend replacement (see BackendServer): the friends circle — the feed (newest first, paged),
 * one user's posts, one post, likes, comments, deletes, follows and the advert the feed shows
 * (800001–800008 are the feed requests the app's circle screens send).
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Circle {
    private static final String[] STATES = {"", "备孕", "孕期", "有宝宝", "疫苗接种"};
    private final BackendServer server;
    private int nextId = 1;

    Circle(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "800001": return feed(req);
            case "800002": return userPosts(req);
            case "800003": return onePost(req);
            case "800004": return like(req);
            case "800005": return unlike(req);
            case "800006": return comment(req);
            case "800007": return deleteComment(req);
            case "800008": return deletePost(req);
            case "800037": return closeAdvert(req);
            case "800046": return follow(req);
            case "800047": return followList(req);
            default: return null;
        }
    }

    /** Whether the user has checked in today (the daily check-in records). */
    boolean signedInToday(String userId) {
        for (JsonElement e : server.table("signIns")) {
            if (field(e.getAsJsonObject(), "UserID").equals(userId)
                    && field(e.getAsJsonObject(), "Date").equals(java.time.LocalDate.now().toString())) {
                return true;
            }
        }
        return false;
    }

    private String nick(String userId) {
        return field(server.find("users", "UserID", userId), "NickName");
    }

    private boolean follows(String userId, String toUserId) {
        for (JsonElement e : server.table("follows")) {
            if (field(e.getAsJsonObject(), "UserID").equals(userId) && field(e.getAsJsonObject(), "ToUserID").equals(toUserId)) {
                return true;
            }
        }
        return false;
    }

    /** A post as the app reads it, seen by the viewer. */
    private JsonObject entry(JsonObject post, String viewer) {
        JsonObject row = post.deepCopy();
        String author = field(post, "UserID");
        row.addProperty("NickName", nick(author));
        row.addProperty("UserHead", field(server.find("users", "UserID", author), "UserHead"));
        row.addProperty("IsFollow", follows(viewer, author) ? 1 : 0);
        row.add("DynamicPicture", row.has("Pictures") ? row.remove("Pictures") : new JsonArray());
        row.add("Praise", post.has("Praise") ? row.getAsJsonArray("Praise") : new JsonArray());
        for (JsonElement p : row.getAsJsonArray("Praise")) {
            p.getAsJsonObject().addProperty("PraiseNickName", nick(field(p.getAsJsonObject(), "UserID")));
        }
        row.add("Review", post.has("Review") ? row.getAsJsonArray("Review") : new JsonArray());
        for (JsonElement r : row.getAsJsonArray("Review")) {
            JsonObject review = r.getAsJsonObject();
            review.addProperty("ReviewNickName", nick(field(review, "UserID")));
            if (review.has("To_UserID")) {
                review.addProperty("To_NickName", nick(field(review, "To_UserID")));
            }
        }
        return row;
    }

    /** The posts of one author ("" for everyone), newest first, skipping start and taking take. */
    private JsonArray page(String author, String viewer, int start, int take) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : server.table("posts")) {
            if (author.isEmpty() || field(e.getAsJsonObject(), "UserID").equals(author)) {
                posts.add(e.getAsJsonObject());
            }
        }
        posts.sort((a, b) -> field(b, "PublishTime").compareTo(field(a, "PublishTime")));
        JsonArray page = new JsonArray();
        for (int i = start; i < posts.size() && i < start + take; i++) {
            page.add(entry(posts.get(i), viewer));
        }
        return page;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"UserID", "NickName", "UserHead", "BackGroundImage", "Motto"}) {
            data.addProperty(key, field(user, key));
        }
        return data;
    }

    private JsonObject feed(JsonObject req) {
        JsonObject user = server.user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        int start = Integer.parseInt("0" + field(req, "StartRow"));
        JsonObject data = profile(user);
        data.addProperty("isSignIn", signedInToday(field(user, "UserID")) ? "1" : "0");
        data.add("Dynamic", page("", field(user, "UserID"), start, Integer.parseInt("0" + field(req, "TakeRowCount"))));
        for (JsonElement e : server.table("adverts")) {
            JsonObject advert = e.getAsJsonObject();
            if (start == 0 && server.find("advertClosed", "key", field(user, "UserID") + "/" + field(advert, "AdvertID")) == null) {
                data.add("Advert", advert);
            }
        }
        return ok("", data);
    }

    private JsonObject userPosts(JsonObject req) {
        JsonObject shown = server.find("users", "UserID", field(req, "toUserID"));
        if (shown == null) {
            return fail("用户不存在");
        }
        JsonObject data = profile(shown);
        data.add("Dynamic", page(field(shown, "UserID"), field(req, "UserID"), 0, Integer.MAX_VALUE));
        return ok("", data);
    }

    private JsonObject onePost(JsonObject req) {
        JsonObject post = server.find("posts", "DynamicID", field(req, "DynamicID"));
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        if (post != null) {
            list.add(entry(post, field(req, "UserID")));
        }
        data.add("Dynamic", list);
        return ok("", data);
    }

    private JsonArray list(JsonObject post, String name) {
        if (!post.has(name)) {
            post.add(name, new JsonArray());
        }
        return post.getAsJsonArray(name);
    }

    private JsonObject like(JsonObject req) {
        JsonObject post = server.find("posts", "DynamicID", field(req, "DynamicID"));
        if (post == null || server.user(req) == null) {
            return fail("动态不存在");
        }
        for (JsonElement p : list(post, "Praise")) {
            if (field(p.getAsJsonObject(), "UserID").equals(field(req, "UserID"))) {
                return fail("已经赞过了");
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("PraiseID", "Z" + (100 + nextId++));
        praise.addProperty("UserID", field(req, "UserID"));
        list(post, "Praise").add(praise);
        return ok("点赞成功", praise);
    }

    /** Removes the element of a post's list whose field has the value and belongs to the user; false if none. */
    private boolean removeOwn(String listName, String idField, JsonObject req) {
        for (JsonElement e : server.table("posts")) {
            JsonArray items = list(e.getAsJsonObject(), listName);
            for (JsonElement item : items) {
                if (field(item.getAsJsonObject(), idField).equals(field(req, idField))
                        && field(item.getAsJsonObject(), "UserID").equals(field(req, "UserID"))) {
                    items.remove(item);
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject unlike(JsonObject req) {
        return removeOwn("Praise", "PraiseID", req) ? ok("取消成功", null) : fail("没有这个赞");
    }

    private JsonObject comment(JsonObject req) {
        JsonObject post = server.find("posts", "DynamicID", field(req, "DynamicID"));
        if (post == null || server.user(req) == null) {
            return fail("动态不存在");
        }
        if (field(req, "ReviewContent").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject review = new JsonObject();
        review.addProperty("ReviewID", "V" + (100 + nextId++));
        review.addProperty("UserID", field(req, "UserID"));
        review.addProperty("ReviewContent", field(req, "ReviewContent").trim());
        if (!field(req, "To_UserID").isEmpty()) {
            review.addProperty("To_UserID", field(req, "To_UserID"));
        }
        list(post, "Review").add(review);
        return ok("评论成功", review);
    }

    private JsonObject deleteComment(JsonObject req) {
        return removeOwn("Review", "ReviewID", req) ? ok("删除成功", null) : fail("只能删除自己的评论");
    }

    private JsonObject deletePost(JsonObject req) {
        JsonObject post = server.find("posts", "DynamicID", field(req, "DynamicID"));
        if (post == null || !field(post, "UserID").equals(field(req, "UserID"))) {
            return fail("只能删除自己的动态");
        }
        server.table("posts").remove(post);
        return ok("删除成功", null);
    }

    private JsonObject closeAdvert(JsonObject req) {
        JsonObject closed = new JsonObject();
        closed.addProperty("key", field(req, "UserID") + "/" + field(req, "AdvertID"));
        server.table("advertClosed").add(closed);
        return ok("", null);
    }

    /** IsFollow 1 follows toUserID, 0 unfollows; the message is the reply's ResponseData. */
    private JsonObject follow(JsonObject req) {
        String user = field(req, "UserID");
        String to = field(req, "toUserID");
        if (server.user(req) == null || server.find("users", "UserID", to) == null || user.equals(to)) {
            return fail("操作失败");
        }
        boolean follow = field(req, "IsFollow").equals("1");
        for (JsonElement e : server.table("follows")) {
            if (field(e.getAsJsonObject(), "UserID").equals(user) && field(e.getAsJsonObject(), "ToUserID").equals(to)) {
                server.table("follows").remove(e);
                break;
            }
        }
        if (follow) {
            JsonObject row = new JsonObject();
            row.addProperty("UserID", user);
            row.addProperty("ToUserID", to);
            server.table("follows").add(row);
        }
        return ok("", new com.google.gson.JsonPrimitive(follow ? "关注成功" : "取消关注成功"));
    }

    private JsonObject followList(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table("follows")) {
            if (field(e.getAsJsonObject(), "UserID").equals(field(req, "UserID"))) {
                JsonObject to = server.find("users", "UserID", field(e.getAsJsonObject(), "ToUserID"));
                JsonObject row = new JsonObject();
                row.addProperty("ToUserID", Integer.parseInt(field(to, "UserID")));
                row.addProperty("DynamicCount", page(field(to, "UserID"), "", 0, Integer.MAX_VALUE).size());
                row.addProperty("HeadPic", field(to, "UserHead"));
                row.addProperty("NickName", field(to, "NickName"));
                String state = field(to, "UserState");
                if (!state.isEmpty()) {
                    row.addProperty("StateName", STATES[Integer.parseInt(state)]);
                }
                list.add(row);
            }
        }
        return ok("", list);
    }
}
