/*
 * Backend replacement (see BackendServer): accounts, login, ID binding, authentication and points
 * (ServiceIDs 1000xx).
 */
package stubserver;

import static stubserver.BackendServer.envelope;
import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.field;
import static stubserver.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

class Account {
    /** The key the app passes to DES.encryptDES for passwords. */
    static final String DES_KEY = "YOUR_KEY";
    private final BackendServer server;
    private final Random random = new Random();

    Account(BackendServer server) {
        this.server = server;
    }

    JsonObject answer(String id, JsonObject req) {
        switch (id) {
            case "100000": return sendCode(req);
            case "100001": return login(req);
            case "100002": return register(req);
            case "100003": return setPassword(req);
            case "100004": return bindCard(req);
            case "100005": return readBinding(req);
            case "100011": return award(req);
            case "100017": return bindingText(req);
            case "100041": return liveAddress(req);
            case "100047": return agreement(req);
            case "100051": return authenticationState(req);
            case "100052": return verifyCode(req);
            case "100054": return moduleMessage(req);
            default: return null;
        }
    }

    /** The code last sent to a phone, or "" (no SMS gateway here: the code is logged). */
    String codeFor(String phone) {
        JsonObject row = server.find("codes", "phone", phone);
        return row == null ? "" : row.get("code").getAsString();
    }

    private JsonObject sendCode(JsonObject req) {
        String phone = field(req, "MobilePhone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return fail("手机号格式不正确");
        }
        JsonObject row = server.find("codes", "phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            server.table("codes").add(row);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        row.addProperty("code", code);
        row.addProperty("purpose", field(req, "VerificationSystem"));
        System.out.println("verification code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject login(JsonObject req) {
        JsonObject user = server.find("users", "RegistePhone", field(req, "RegistePhone"));
        if (user == null) {
            return envelope("101", "您尚未注册");
        }
        String type = field(req, "LoginType");
        if (type.equals("1")) {
            if (!useCode(req)) {
                return fail("验证码错误");
            }
        } else if (!type.equals("3")) {
            if (field(user, "PassWord").isEmpty()) {
                return envelope("102", "您尚未设置密码");
            }
            if (!field(user, "PassWord").equals(decrypt(field(req, "PassWord")))) {
                return fail("密码错误");
            }
        }
        for (String key : new String[]{"RegistrationId", "Apptype", "Address", "UserState"}) {
            if (!field(req, key).isEmpty()) {
                user.addProperty(key, field(req, key));
            }
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"UserID", "ChildID", "McPersonID", "PregnancyBookID", "IDCardNo", "manageCode"}) {
            data.addProperty(key, field(user, key));
        }
        data.addProperty("Bind", user.get("Bind").getAsBoolean());
        data.addProperty("hasFace", user.get("hasFace").getAsBoolean());
        data.addProperty("Authentication", user.get("Authentication").getAsInt());
        data.addProperty("isFullTimeCadre", user.get("isFullTimeCadre").getAsInt());
        return ok("登录成功", data);
    }

    /** Whether the request's VerificationCode is the one last sent to its RegistePhone; a code is used once. */
    private boolean useCode(JsonObject req) {
        String phone = field(req, "RegistePhone");
        String code = field(req, "VerificationCode");
        if (code.isEmpty() || !codeFor(phone).equals(code)) {
            return false;
        }
        server.table("codes").remove(server.find("codes", "phone", phone));
        return true;
    }

    private JsonObject register(JsonObject req) {
        String phone = field(req, "RegistePhone");
        if (server.find("users", "RegistePhone", phone) != null) {
            return fail("该手机号已注册");
        }
        String password = decrypt(field(req, "PassWord"));
        if (password == null || password.isEmpty()) {
            return fail("请输入密码");
        }
        if (!useCode(req)) {
            return fail("验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("UserID", String.valueOf(1001 + server.table("users").size()));
        user.addProperty("RegistePhone", phone);
        user.addProperty("PassWord", password);
        for (String key : new String[]{"Name", "IDCardNo", "manageCode", "ChildID", "McPersonID", "PregnancyBookID"}) {
            user.addProperty(key, "");
        }
        user.addProperty("Bind", false);
        user.addProperty("Authentication", 0);
        user.addProperty("hasFace", false);
        user.addProperty("isFullTimeCadre", 0);
        user.addProperty("UserStatus", "0");
        server.table("users").add(user);
        return ok("注册成功", null);
    }

    private JsonObject setPassword(JsonObject req) {
        JsonObject user = server.find("users", "RegistePhone", field(req, "RegistePhone"));
        if (user == null) {
            return fail("该手机号尚未注册");
        }
        String password = decrypt(field(req, "PassWord"));
        if (password == null || password.isEmpty()) {
            return fail("请输入密码");
        }
        if (!useCode(req)) {
            return fail("验证码错误");
        }
        user.addProperty("PassWord", password);
        return ok("密码设置成功", null);
    }

    /** DES/CBC/PKCS5Padding with the key as key and IV, Base64 text, as the app's util.DES. */
    static String decrypt(String text) {
        try {
            byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key, 0, 8));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject bindCard(JsonObject req) {
        JsonObject user = server.user(req);
        String card = field(req, "IDCardNo");
        if (user == null) {
            return fail("用户不存在");
        }
        if (field(req, "Name").isEmpty() || card.isEmpty()) {
            return fail("请输入完整信息");
        }
        JsonObject other = server.find("users", "IDCardNo", card);
        if (other != null && other != user) {
            return fail("该身份证号已被其他用户绑定");
        }
        user.addProperty("IDCardNo", card);
        user.addProperty("Name", field(req, "Name"));
        user.addProperty("Bind", true);
        JsonObject data = new JsonObject();
        data.addProperty("Authentication", user.get("Authentication").getAsInt());
        return ok("绑定成功", data);
    }

    private JsonObject readBinding(JsonObject req) {
        JsonObject user = server.user(req);
        if (user == null || !user.get("Bind").getAsBoolean()) {
            return fail("未绑定");
        }
        JsonObject data = new JsonObject();
        data.addProperty("IDCardNo", field(user, "IDCardNo"));
        data.addProperty("Name", field(user, "Name"));
        data.addProperty("Authentication", field(user, "Authentication"));
        return ok("查询成功", data);
    }

    /** Points for a rule, at most once a day per user and rule. */
    private JsonObject award(JsonObject req) {
        JsonObject user = server.user(req);
        JsonObject rule = server.find("scoreRules", "Code", field(req, "Code"));
        if (user == null || rule == null) {
            return fail("无效的积分请求");
        }
        String today = LocalDate.now().toString();
        for (JsonElement e : server.table("scoreLog")) {
            JsonObject log = e.getAsJsonObject();
            if (field(log, "UserID").equals(field(user, "UserID")) && field(log, "Code").equals(field(rule, "Code"))
                    && field(log, "Date").equals(today)) {
                return fail("今日已获得");
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("UserID", field(user, "UserID"));
        log.addProperty("Code", field(rule, "Code"));
        log.addProperty("Date", today);
        server.table("scoreLog").add(log);
        int score = rule.get("Score").getAsInt();
        user.addProperty("Score", (user.has("Score") ? user.get("Score").getAsInt() : 0) + score);
        JsonObject data = new JsonObject();
        data.addProperty("Name", field(rule, "Name"));
        data.addProperty("Score", String.valueOf(score));
        return ok("积分增加", data);
    }

    private JsonObject bindingText(JsonObject req) {
        JsonObject user = server.user(req);
        boolean bound = user != null && user.get("Bind").getAsBoolean();
        return ok("", new com.google.gson.JsonPrimitive(bound ? "已绑定" : "未绑定"));
    }

    private JsonObject liveAddress(JsonObject req) {
        JsonObject user = server.user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        for (String key : new String[]{"Address", "Address_info", "Latitude", "Longitude"}) {
            user.addProperty("Live" + key, field(req, key));
        }
        return ok("保存成功", null);
    }

    private JsonObject agreement(JsonObject req) {
        JsonObject user = server.user(req);
        JsonObject data = new JsonObject();
        String key = "isAgree" + field(req, "ProtocolType");
        data.addProperty("isAgree", user != null && user.has(key) ? field(user, key) : "0");
        return ok("", data);
    }

    /** "1" when authenticated; else "0" and the phones of the health record with the user's ID card. */
    private JsonObject authenticationState(JsonObject req) {
        JsonObject user = server.user(req);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        boolean done = user.get("Authentication").getAsInt() == 1;
        data.addProperty("authentication", done ? "1" : "0");
        JsonObject person = field(user, "IDCardNo").isEmpty() ? null
                : server.find("persons", "IDCardNo", field(user, "IDCardNo"));
        data.add("registePhoneList", done || person == null ? new JsonArray() : person.getAsJsonArray("phones"));
        return ok("", data);
    }

    private JsonObject verifyCode(JsonObject req) {
        JsonObject user = server.user(req);
        String phone = field(req, "RegistePhone");
        if (user == null) {
            return fail("用户不存在");
        }
        if (phone.isEmpty() || !useCode(req)) {
            return fail("验证码错误");
        }
        user.addProperty("Authentication", 1);
        JsonObject data = new JsonObject();
        data.addProperty("authentication", "1");
        return ok("认证成功", data);
    }

    /** A pending message for the user, shown once. */
    private JsonObject moduleMessage(JsonObject req) {
        for (JsonElement e : server.table("moduleMessages")) {
            JsonObject message = e.getAsJsonObject();
            if (field(message, "UserID").equals(field(req, "UserID")) && !message.get("shown").getAsBoolean()) {
                message.addProperty("shown", true);
                return ok(field(message, "text"), null);
            }
        }
        return fail("暂无消息");
    }
}
