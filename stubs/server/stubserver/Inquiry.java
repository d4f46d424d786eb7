/*
 * Backend replacement (see BackendServer): doctor inquiry — whether the user is a doctor, a user
 * of the inquiry service, or not yet either.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonObject;

class Inquiry {
    private final BackendServer server;

    Inquiry(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "900011": return role(req);
            default: return null;
        }
    }

    /** UserStatus "2" doctor (with DoctorID), "1" user, "0" not chosen yet. */
    private JsonObject role(JsonObject req) {
        JsonObject user = server.user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("UserStatus", field(user, "UserStatus"));
        JsonObject doctor = server.find("doctors", "UserID", field(user, "UserID"));
        if (doctor != null) {
            data.addProperty("DoctorID", field(doctor, "DoctorID"));
            data.addProperty("CheckCode", field(doctor, "CheckCode"));
        }
        return ok("", data);
    }
}
