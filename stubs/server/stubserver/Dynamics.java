/*
 * Backend replacement (see BackendServer): publishing posts, the daily check-in (word of the
 * day, labels and their pictures, praise, the check-in post) and the birth registration's
 * certificate photos.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

class Dynamics {
    private final BackendServer server;
    private int nextId = 1;

    Dynamics(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "800048": return publish(req);
            case "800010":
            case "800049": return checkInPage(req);
            case "800031": return praiseWord(req);
            case "800050": return labelPictures(req);
            case "800051": return ok("", word());
            case "800052": return checkIn(req);
            case "700012": return uploadPhoto(req);
            case "700013": return deletePhoto(req);
            default: return null;
        }
    }

    /** Today's word of the day, the words taking turns by date. */
    private JsonObject word() {
        JsonArray words = server.table("dayWords");
        return words.get((int) (LocalDate.now().toEpochDay() % words.size())).getAsJsonObject();
    }

    private JsonObject post(String userId, String content) {
        JsonObject post = new JsonObject();
        post.addProperty("DynamicID", "N" + nextId++);
        post.addProperty("UserID", userId);
        post.addProperty("Content", content);
        post.addProperty("PublishTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.table("posts").add(post);
        return post;
    }

    /** A new post with its pictures (Base64 picFile entries) or its uploaded Video. */
    private JsonObject publish(JsonObject req) {
        if (server.user(req) == null || field(req, "Content").trim().isEmpty()) {
            return fail("请输入内容之后在发表");
        }
        JsonObject post = post(field(req, "UserID"), field(req, "Content").trim());
        post.addProperty("Adress", field(req, "Adress"));
        post.addProperty("AdressDetails", field(req, "AdressDetails"));
        JsonArray pictures = new JsonArray();
        if (req.has("picFile") && req.get("picFile").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("picFile")) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                    String url = server.keep(Base64.getMimeDecoder().decode(e.getAsString()), ".jpg");
                    JsonObject picture = new JsonObject();
                    picture.addProperty("MinPicture", url);
                    picture.addProperty("Picture", url);
                    pictures.add(picture);
                }
            }
        }
        post.add("Pictures", pictures);
        if (server.files.containsKey("Video")) {
            post.addProperty("VideoURL", server.keep(server.files.get("Video"), ".mp4"));
        }
        return ok("发表成功", null);
    }

    private boolean praised(String userId, String wordId) {
        for (JsonElement e : server.table("wordPraises")) {
            if (field(e.getAsJsonObject(), "UserID").equals(userId) && field(e.getAsJsonObject(), "WordID").equals(wordId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject checkInPage(JsonObject req) {
        JsonObject data = new JsonObject();
        JsonObject word = word();
        int praises = 0;
        for (JsonElement e : server.table("wordPraises")) {
            praises += field(e.getAsJsonObject(), "WordID").equals(field(word, "WordID")) ? 1 : 0;
        }
        data.addProperty("VisitNum", praises);
        data.addProperty("Content", field(word, "Content"));
        data.addProperty("Title", field(word, "Title"));
        data.addProperty("WordID", field(word, "WordID"));
        data.addProperty("IsSignIn", server.circle.signedInToday(field(req, "UserID")) ? "1" : "0");
        data.addProperty("IsPraiseIn", praised(field(req, "UserID"), field(word, "WordID")) ? "1" : "0");
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : server.table("signInLabels")) {
            JsonObject label = e.getAsJsonObject();
            if (group == null || !field(group, "TypeName").equals(field(label, "TypeName"))) {
                group = new JsonObject();
                group.addProperty("TypeName", field(label, "TypeName"));
                group.add("LabelList", new JsonArray());
                groups.add(group);
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", label.get("Id").getAsInt());
            item.addProperty("Name", field(label, "Name"));
            item.addProperty("TypeId", 1);
            group.getAsJsonArray("LabelList").add(item);
        }
        data.add("LabelLists", groups);
        return server.user(req) == null ? fail("用户不存在") : ok("", data);
    }

    private JsonObject praiseWord(JsonObject req) {
        if (server.user(req) == null || praised(field(req, "UserID"), field(req, "WordID"))) {
            return fail("已经赞过了");
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("UserID", field(req, "UserID"));
        praise.addProperty("WordID", field(req, "WordID"));
        server.table("wordPraises").add(praise);
        return ok("", null);
    }

    private JsonObject labelPictures(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.table("labelPictures")) {
            if (field(e.getAsJsonObject(), "LabelId").equals(field(req, "id"))) {
                JsonObject picture = e.getAsJsonObject().deepCopy();
                picture.remove("LabelId");
                list.add(picture);
            }
        }
        return ok("", list);
    }

    /** The check-in post: the label's name, the picture chosen (uploaded or the label's); today is checked in. */
    private JsonObject checkIn(JsonObject req) {
        if (server.user(req) == null) {
            return fail("用户不存在");
        }
        JsonObject picture = server.find("labelPictures", "Id", field(req, "LabelResourceId"));
        JsonObject label = server.find("signInLabels", "Id",
                field(req, "Type").equals("1") ? field(req, "SignInLabelID") : field(picture, "LabelId"));
        JsonObject sign = new JsonObject();
        sign.addProperty("LabelName", field(label, "Name"));
        sign.addProperty("LabelImage", field(req, "Pic").isEmpty() ? field(picture, "Src")
                : server.keep(Base64.getMimeDecoder().decode(field(req, "Pic")), ".jpg"));
        post(field(req, "UserID"), field(req, "Content")).add("SignInLabel", sign);
        if (!server.circle.signedInToday(field(req, "UserID"))) {
            JsonObject day = new JsonObject();
            day.addProperty("UserID", field(req, "UserID"));
            day.addProperty("Date", LocalDate.now().toString());
            server.table("signIns").add(day);
        }
        return ok("发表成功", null);
    }

    private JsonObject uploadPhoto(JsonObject req) {
        byte[] file = server.files.get("Picture");
        if (server.user(req) == null || file == null || file.length == 0) {
            return fail("上传失败，请重新选择图片");
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("picguid", java.util.UUID.randomUUID().toString());
        photo.addProperty("UserID", field(req, "UserID"));
        photo.addProperty("filename", field(req, "filename"));
        photo.addProperty("originalurl", server.keep(file, ".jpg"));
        photo.addProperty("thumburl", field(photo, "originalurl"));
        server.table("certificatePhotos").add(photo);
        return ok("上传成功", photo);
    }

    private JsonObject deletePhoto(JsonObject req) {
        JsonObject photo = server.find("certificatePhotos", "picguid", field(req, "picguid"));
        if (photo == null || !field(photo, "UserID").equals(field(req, "UserID"))) {
            return fail("图片不存在");
        }
        server.table("certificatePhotos").remove(photo);
        return ok("删除成功", null);
    }
}
