/*
 * Backend replacement (see BackendServer): home screens — the tools grid.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonObject;

class Home {
    private final BackendServer server;

    Home(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "100043": return toolGrid(req);
            default: return null;
        }
    }

    /** The tool groups configured for the user's area code. */
    private JsonObject toolGrid(JsonObject req) {
        JsonObject area = server.find("toolConfigs", "AddressCode", field(req, "AddressCode"));
        if (area == null) {
            return fail("该地区暂未开通");
        }
        return ok("", area.getAsJsonArray("Groups"));
    }
}
