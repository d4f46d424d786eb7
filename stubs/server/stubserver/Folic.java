/*
 * Backend replacement (see BackendServer): the folic-acid module (SERVER.md area L).
 */
package stubserver;

import static stubserver.BackendServer.envelope;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonObject;

class Folic {
    private final BackendServer server;

    Folic(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "1100012": return maySignIn(req);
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
}
