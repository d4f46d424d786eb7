/*
 * Robolectric tests of the login screens, run from the first start through AppFlow against the
 * BackendServer that the rule starts for each test. Most tests fill fields with type, tap as a
 * user would, and then idle the main looper with await until the server's reply has shown a toast,
 * a dialog or the next activity. SMS codes are never guessed: the tests read the code the server
 * stored under the phone from its "codes" table. The last two tests call server.service directly,
 * with no screens, to pin the server's own answers that the screen tests rely on.
 */
package com.health.gw.healthhandbook;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static com.health.gw.healthhandbook.AppFlow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gwrj.huainan.huainan.MainActivity;
import com.gw.facedemo1.VideoDemo;
import com.health.gw.healthhandbook.commui.ChangePasswordActivity;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.commui.LoginPassWord;
import com.health.gw.healthhandbook.commui.RegistPassWord;
import com.health.gw.healthhandbook.commui.TextLoginActivity;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new AppFlow for each test starts a fresh server, so data changed by registering or by a
     * password change never reaches another test.
     */
    @Rule
    public AppFlow app = new AppFlow();

    /**
     * Sets the text directly instead of tapping the field, so no visibility check is made on
     * inputs.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeRequest() throws Exception {
        LoginActivity login = AppFlow.toLogin(0, 0);
        // An empty phone and a five-digit one are both checked right after the tap with no await,
        // so each toast must be shown within the tap itself.
        type(login, R.id.input_phone_number, "");
        AppFlow.tap(login.findViewById(R.id.phone_number_login));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_phone_number, "12345");
        AppFlow.tap(login.findViewById(R.id.phone_number_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.input_phone_number, "13800000001");
        AppFlow.tap(login.findViewById(R.id.phone_number_login));
        // The login screen finishes only once the reply has come back; await idles the main looper
        // until then.
        await(() -> login.isFinishing());
        // The code's value comes from the server, so only its length of six digits is asserted.
        assertEquals(6, app.server.find("codes", "phone", "13800000001").get("code").getAsString().length());
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(TextLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000001", intent.getStringExtra("phone"));
    }

    private LoginPassWord passwordScreen() {
        // State index 1 here, unlike the 0 that the other tests pass to toLogin.
        LoginActivity login = AppFlow.toLogin(0, 1);
        AppFlow.tap(login.findViewById(R.id.tv_login_password));
        LoginPassWord screen = next(login, LoginPassWord.class);
        assertEquals("淮南全程服务", ((TextView) screen.findViewById(R.id.login_title)).getText().toString());
        return screen;
    }

    private static void login(LoginPassWord screen, String phone, String password) {
        type(screen, R.id.input_name, phone);
        type(screen, R.id.et_password, password);
        AppFlow.tap(screen.findViewById(R.id.btn_password_login));
    }

    @Test
    public void passwordLoginOpensMainScreenAndAwardsPoints() throws Exception {
        LoginPassWord screen = passwordScreen();
        login(screen, "13800000001", "123456");
        // awaitToast keeps idling until this exact text is the latest toast, so an earlier toast
        // doesn't satisfy it.
        awaitToast("登录增加5贝豆");
        assertEquals("1001", SharedPreferences.getUserId());
        // getData returns an Object, so it is compared with Boolean true through equals.
        assertTrue(SharedPreferences.getData(RuntimeEnvironment.getApplication(), "login_sussful_", false).equals(true));
        assertEquals(FragmentTabAtivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // restart: the splash goes straight to the main screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new MainActivity may start its next screen only after setup has returned, so the
        // looper is run until an intent is queued.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(main.isFinishing());
        assertEquals(FragmentTabAtivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        LoginPassWord screen = passwordScreen();
        // Empty fields are refused before any request; the toast is read at once.
        login(screen, "", "");
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        login(screen, "13800000001", "wrong");
        awaitToast("密码错误");
        login(screen, "13811112222", "123456");
        // The wait needs a dialog that is showing and holds tv_des, so the privacy dialog from
        // toLogin, which is no longer showing, isn't taken for the refusal dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_des) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您尚未注册", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());
        AppFlow.tap(dialog.findViewById(R.id.tv_button));
        assertEquals(RegistPassWord.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The one tap both starts registration and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forgotPasswordAndRegister() {
        LoginPassWord screen = passwordScreen();
        // This test has no await at all, so both links must start their screens during the tap.
        AppFlow.tap(screen.findViewById(R.id.tv_forget));
        Intent forgot = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("1", forgot.getStringExtra("Login"));
        AppFlow.tap(screen.findViewById(R.id.tv_regist));
        assertEquals(RegistPassWord.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faceLoginVerifiesStoredFaceElseOpensFaceLogin() {
        // With no face id stored for the phone, the face link opens FaceLogin and passes on the
        // typed phone.
        LoginActivity login = AppFlow.toLogin(0, 0);
        type(login, R.id.input_phone_number, "13800000001");
        AppFlow.tap(login.findViewById(R.id.tv_login_face));
        Intent face = shadowOf(login).getNextStartedActivity();
        assertEquals(FaceLogin.class.getName(), face.getComponent().getClassName());
        assertEquals("13800000001", face.getStringExtra("phone"));

        // The saved userPhone together with the key made of the phone plus "fid" switch the same
        // tap to VideoDemo in verify mode.
        AppFlow.save("userPhone", "13800000001");
        SharedPreferencesUtils.saveData(login, "13800000001fid", "f-1");
        AppFlow.tap(login.findViewById(R.id.tv_login_face));
        Intent verify = shadowOf(login).getNextStartedActivity();
        assertEquals(VideoDemo.class.getName(), verify.getComponent().getClassName());
        assertEquals("verify", verify.getStringExtra("facestyle"));
        // The failure toast is read right after setup, so VideoDemo shows it while it is being
        // created.
        Robolectric.buildActivity(VideoDemo.class, verify).setup();
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The code row appears only once the request has reached the server, hence the wait before it
     * is read.
     */
    private String sentCode(String phone) throws Exception {
        await(() -> app.server.find("codes", "phone", phone) != null);
        return app.server.find("codes", "phone", phone).get("code").getAsString();
    }

    /**
     * Yields a six-digit code that always differs from the given one: "111111" gives "222222", and
     * any other code gives "111111".
     */
    private static String other(String code) {
        return code.equals("111111") ? "222222" : "111111";
    }

    /** Fills the register / set-password form, asks for a code and submits it with a wrong one, then the right one. */
    private void submitWithCode(RegistPassWord form, String phone, String password) throws Exception {
        // The phone is typed before tv_send is tapped, so the code is requested for that phone.
        type(form, R.id.input_phone_number, phone);
        AppFlow.tap(form.findViewById(R.id.tv_send));
        String code = sentCode(phone);
        type(form, R.id.et_password, password);
        // A wrong code first: the form must show the error toast and stay open, then finish once
        // the right code is sent.
        type(form, R.id.et_vc_vode, other(code));
        AppFlow.tap(form.findViewById(R.id.btn_regist));
        awaitToast("验证码错误");
        assertFalse(form.isFinishing());
        type(form, R.id.et_vc_vode, code);
        AppFlow.tap(form.findViewById(R.id.btn_regist));
        // The method reference to isFinishing serves as the condition, evaluated after each idle.
        await(form::isFinishing);
    }

    @Test
    public void registerThenLogInWithTheNewPassword() throws Exception {
        LoginPassWord screen = passwordScreen();
        // Submitting the empty form gives the empty-phone toast at once.
        AppFlow.tap(screen.findViewById(R.id.tv_regist));
        RegistPassWord form = next(screen, RegistPassWord.class);
        AppFlow.tap(form.findViewById(R.id.btn_regist));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Because submitWithCode takes a RegistPassWord, ChangePasswordActivity in the test below
        // must be one too.
        submitWithCode(form, "13811112222", "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The password screen that launched registration is still open and is used again to log in
        // with the new account.
        login(screen, "13811112222", "abc123");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FragmentTabAtivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The new account's user id is saved on login; the assertion pins it to "1004".
        assertEquals("1004", SharedPreferences.getUserId());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        LoginPassWord screen = passwordScreen();
        AppFlow.tap(screen.findViewById(R.id.tv_forget));
        ChangePasswordActivity form = next(screen, ChangePasswordActivity.class);
        // The new password replaces the old one: "123456" is refused afterwards and "654321" is
        // accepted.
        submitWithCode(form, "13800000001", "654321");
        login(screen, "13800000001", "123456");
        awaitToast("密码错误");
        login(screen, "13800000001", "654321");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FragmentTabAtivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = AppFlow.toLogin(0, 0);
        type(login, R.id.input_phone_number, "13800000001");
        AppFlow.tap(login.findViewById(R.id.phone_number_login));
        await(() -> login.isFinishing());
        TextLoginActivity screen = next(login, TextLoginActivity.class);
        // The phone reaches the code screen as an intent extra and prefills input_name.
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.input_name)).getText().toString());
        AppFlow.tap(screen.findViewById(R.id.btn_password_login));
        // An empty code is refused at once, before the code has even been read from the server.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = sentCode("13800000001");
        // On this screen et_password holds the SMS code, not a password.
        type(screen, R.id.et_password, other(code));
        AppFlow.tap(screen.findViewById(R.id.btn_password_login));
        awaitToast("验证码错误");
        type(screen, R.id.et_password, code);
        AppFlow.tap(screen.findViewById(R.id.btn_password_login));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FragmentTabAtivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", SharedPreferences.getUserId());
        // A code login saves personId as well as the user id.
        assertEquals("3001", SharedPreferences.getData(RuntimeEnvironment.getApplication(), "personId", ""));
    }

    @Test
    public void verifiedFaceLogsInByPhone() throws Exception {
        LoginActivity login = AppFlow.toLogin(0, 0);
        type(login, R.id.input_phone_number, "13800000001");
        // faceLogin is called with "success" directly, with no camera; the login then goes through
        // LoadingActivity before the main screen.
        login.faceLogin("success", "", "face.jpg");
        LoadingActivity loading = next(login, LoadingActivity.class);
        await(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(FragmentTabAtivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", SharedPreferences.getUserId());
    }

    @Test
    public void serverCodeIsUsedOnceAndAPhoneRegistersOnce() {
        com.google.gson.JsonObject send = new com.google.gson.JsonObject();
        send.addProperty("MobilePhone", "13800000001");
        // After the direct call to service "100000" with MobilePhone, the codes table holds a code
        // for that phone, as read on the next line.
        app.server.service("100000", send);
        com.google.gson.JsonObject req = new com.google.gson.JsonObject();
        req.addProperty("LoginType", "1");
        req.addProperty("RegistePhone", "13800000001");
        req.addProperty("VerificationCode", app.server.find("codes", "phone", "13800000001").get("code").getAsString());
        // The same request succeeds once and fails the second time with the code error, so each
        // stored code works only once.
        assertEquals("200", app.server.service("100001", req).get("ResponseCode").getAsString());
        assertEquals("验证码错误", app.server.service("100001", req).get("ResponseMessage").getAsString());
        req.addProperty("PassWord", "x");
        // "100002" refuses a phone that already exists, and "100003" refuses one that was never
        // registered.
        assertEquals("该手机号已注册", app.server.service("100002", req).get("ResponseMessage").getAsString());
        req.addProperty("RegistePhone", "13811112222");
        assertEquals("该手机号尚未注册", app.server.service("100003", req).get("ResponseMessage").getAsString());
    }

    @Test
    public void serverLoginRules() {
        com.google.gson.JsonObject req = new com.google.gson.JsonObject();
        req.addProperty("RegistePhone", "13811112222");
        req.addProperty("PassWord", "x");
        // Service "100001" tells the cases apart by ResponseCode: 101 for the unregistered phone,
        // 102 for 13800000002, and a password message for a wrong password on a known phone.
        assertEquals("101", app.server.service("100001", req).get("ResponseCode").getAsString());
        req.addProperty("RegistePhone", "13800000002");
        assertEquals("102", app.server.service("100001", req).get("ResponseCode").getAsString());
        req.addProperty("RegistePhone", "13800000001");
        assertEquals("密码错误", app.server.service("100001", req).get("ResponseMessage").getAsString());
    }
}
