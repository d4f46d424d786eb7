/*
 * Drives the account screens under Robolectric against the fake server of the AppFlow rule. It
 * covers binding an ID card, the two ways of authenticating (a code sent to a registered phone, or
 * the face check), the message screen and the push broadcasts. bindingScreen and
 * authenticationScreen build on each other: each test logs in, follows the home dialog into the
 * binding screen and, where needed, binds the seed card before tapping through to authentication.
 * State passes between steps through the app's SharedPreferences and the server's tables, which
 * the tests read or edit to steer the next reply.
 */
package com.health.gw.healthhandbook.commui;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static com.health.gw.healthhandbook.AppFlow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.aip.fl.IdentityRecongtion;
import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.location.CitySelectDetailInf;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner shadows views, toasts, dialogs and started intents so the tests can
 * inspect them without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own AppFlow;
     * its server field is the backend whose tables the tests read and change.
     */
    @Rule
    public AppFlow app = new AppFlow();

    /** The binding screen, reached from the home's 电子证件 cell while no ID card is bound. */
    private PrefectInformationActivity bindingScreen(String phone) throws Exception {
        // Opening the electronic-certificate cell on an account without a bound card raises a
        // dialog instead of the certificate screen.
        FragmentTabAtivity main = AppFlow.loggedIn(phone, 1);
        AppFlow.homeCell(main, "电子证件");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请绑定身份信息再进行查看", shadowOf(ask).getMessage().toString());
        // The negative button is the one that leads to binding here; idling the main looper runs
        // the click's posted work before next looks for the started activity.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, PrefectInformationActivity.class);
    }

    /**
     * Fills both fields and presses save without asserting anything, so each caller checks the
     * toast that results.
     */
    private static void type(PrefectInformationActivity screen, String name, String card) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_ID_number)).setText(card);
        AppFlow.tap(screen.findViewById(R.id.btn_save_next));
    }

    @Test
    public void bindIdCardThenStartAuthentication() throws Exception {
        final PrefectInformationActivity screen = bindingScreen("13800000001");
        // The screen's initial status load reports the unbound state as a toast, which arrives
        // asynchronously, so it is awaited.
        awaitToast("未绑定");
        AppFlow.tap(screen.findViewById(R.id.ll_identify));
        // Before any binding is saved, the authentication row only shows a toast and starts
        // nothing.
        assertEquals("请先保存绑定信息再进行认证", ShadowToast.getTextOfLatestToast());

        AppFlow.tap(screen.findViewById(R.id.iv_show_bind));
        // The ID-type chooser is a PopupWindow, found through the application shadow; choosing the
        // ID card entry dismisses it.
        PopupWindow idType = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.tap(idType.getContentView().findViewById(R.id.tv_id_card));
        assertFalse(idType.isShowing());
        // An empty name with a valid number gives the incomplete-information toast, so the
        // empty-field check comes before the number check.
        type(screen, "", "340421199001011231");
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // Only the last digit differs from the valid number, and that alone makes the number fail
        // validation.
        type(screen, "张敏", "340421199001011232");
        assertEquals("身份证号码不合法，请重新输入", ShadowToast.getTextOfLatestToast());
        type(screen, "张敏", "340421199001011231");
        awaitToast("绑定身份证增加10积分");
        // A successful save sets the bound flag in SharedPreferences and leaves the status as
        // unauthenticated.
        assertTrue(SharedPreferences.getBing());
        assertEquals("未认证", ((TextView) screen.findViewById(R.id.tv_authen_des)).getText().toString());

        AppFlow.tap(screen.findViewById(R.id.ll_identify));
        // Once bound, the same row starts PhoneAuthentication and passes the bound card number as
        // the idcard extra.
        Intent auth = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhoneAuthentication.class.getName(), auth.getComponent().getClassName());
        assertEquals("340421199001011231", auth.getStringExtra("idcard"));

        // With the saved authentication flag set to 1, the tap gives the no-repeat toast instead
        // of starting anything.
        AppFlow.save("authen_tication_s", 1);
        AppFlow.tap(screen.findViewById(R.id.ll_identify));
        assertEquals("请不要重复认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idCardRules() throws Exception {
        // An 18-digit number with a consistent check digit is accepted.
        assertTrue(Util.IDCardValidate("340421199001011231"));
        // This only asserts that lower-case and upper-case X give the same answer, not what that
        // answer is.
        assertTrue(Util.IDCardValidate("34042119900101123x") == Util.IDCardValidate("34042119900101123X"));
        // Sixteen digits is neither the 15-digit nor the 18-digit length, so it is rejected.
        assertFalse(Util.IDCardValidate("3404211990010112"));
        // The valid number with its first two digits changed to 99 is rejected.
        assertFalse(Util.IDCardValidate("990421199001011231"));
        // The date part is February 30, which does not exist, so the number is rejected.
        assertFalse(Util.IDCardValidate("340421199002301231"));
        // The 15-digit form without a century is accepted.
        assertTrue(Util.IDCardValidate("340421900101123"));
    }

    /** Binds the seed ID card, then one-click authentication from the binding screen. */
    private PhoneAuthentication authenticationScreen(PrefectInformationActivity screen) throws Exception {
        // Waits for the screen's initial status toast before typing, then binds the seed card and
        // waits for the points toast, the same order bindIdCardThenStartAuthentication follows.
        awaitToast("未绑定");
        type(screen, "张敏", "340421199001011231");
        awaitToast("绑定身份证增加10积分");
        AppFlow.tap(screen.findViewById(R.id.ll_identify));
        PhoneAuthentication auth = next(screen, PhoneAuthentication.class);
        assertEquals("一键认证", ((TextView) auth.findViewById(R.id.message_title)).getText().toString());
        // The phone is shown masked, keeping the first three and last four digits: 13800000001
        // becomes 138****0001.
        assertEquals("138****0001", ((TextView) auth.findViewById(R.id.tv_phone)).getText().toString());
        return auth;
    }

    @Test
    public void phoneMatchingAuthenticatesWithTheCodeSentToARegisteredPhone() throws Exception {
        PrefectInformationActivity screen = bindingScreen("13800000001");
        final PhoneAuthentication auth = authenticationScreen(screen);
        // The authentication button asks the server first and starts the next screen only when the
        // reply arrives, hence the await.
        AppFlow.tap(auth.findViewById(R.id.bt_authentication));
        await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        final PhoneMatching matching = next(auth, PhoneMatching.class);
        GridView phones = (GridView) matching.findViewById(R.id.phone_grid);
        // The seed data gives this card two registered phones, listed in the grid.
        assertEquals(2, phones.getAdapter().getCount());

        // Sending a code with no phone selected is refused with a toast.
        AppFlow.tap(matching.findViewById(R.id.tv_send));
        assertEquals("请选择手机号再发送验证码", ShadowToast.getTextOfLatestToast());
        // Selecting position 1 makes the code go to that phone; the code is later read from the
        // codes table under 13900000009.
        phones.performItemClick(null, 1, 1);
        AppFlow.tap(matching.findViewById(R.id.tv_send));
        awaitToast("验证码获取成功,请注意查收");
        AppFlow.tap(matching.findViewById(R.id.bt_authentication));
        // An empty code is refused locally; the wrong code "x" goes to the server and its
        // rejection toast arrives asynchronously.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) matching.findViewById(R.id.et_vc_vode)).setText("x");
        AppFlow.tap(matching.findViewById(R.id.bt_authentication));
        awaitToast("验证码错误");

        String code = app.server.find("codes", "phone", "13900000009").get("code").getAsString();
        ((EditText) matching.findViewById(R.id.et_vc_vode)).setText(code);
        AppFlow.tap(matching.findViewById(R.id.bt_authentication));
        // The right code finishes the matching screen, sets the stored authentication to 1,
        // updates the binding screen and starts AuthenSuccessful from it.
        await(() -> matching.isFinishing());
        assertEquals(1, SharedPreferences.getAuthentication());
        assertEquals("已认证", ((TextView) screen.findViewById(R.id.tv_authen_des)).getText().toString());
        AuthenSuccessful done = next(screen, AuthenSuccessful.class);
        assertEquals("认证成功", ((TextView) done.findViewById(R.id.message_title)).getText().toString());
        AppFlow.tap(done.findViewById(R.id.bt_authentication));
        assertTrue(done.isFinishing());
        // a verified reply with an empty authentication field is read without a crash
        matching.upProducedetai("{\"ResponseCode\":\"200\",\"ResponseData\":{\"authentication\":\"\"}}");
    }

    @Test
    public void withoutRegisteredPhonesGoesToTheFaceCheckAndAnAuthenticatedUserSucceeds() throws Exception {
        // Removing the first row of the persons table leaves the card without registered phones.
        app.server.table("persons").remove(0);
        PrefectInformationActivity screen = bindingScreen("13800000001");
        final PhoneAuthentication auth = authenticationScreen(screen);
        AppFlow.tap(auth.findViewById(R.id.bt_authentication));
        await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        // Without phones, the app hands off to the face check; setting that screen up leaves the
        // stored authentication at 0.
        Intent face = shadowOf(auth).getNextStartedActivity();
        assertEquals(IdentityRecongtion.class.getName(), face.getComponent().getClassName());
        Robolectric.buildActivity(IdentityRecongtion.class, face).setup();
        assertEquals(0, SharedPreferences.getAuthentication());

        // Once user 1001 is marked authenticated on the server, the same tap finishes
        // PhoneAuthentication and the binding screen starts AuthenSuccessful.
        app.server.find("users", "UserID", "1001").addProperty("Authentication", 1);
        AppFlow.tap(auth.findViewById(R.id.bt_authentication));
        await(() -> auth.isFinishing());
        assertEquals(AuthenSuccessful.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applicationMessageShowsItsTitleAndGoesBack() {
        ApplicationMessage message = Robolectric.buildActivity(ApplicationMessage.class).setup().get();
        assertEquals("寄语", ((TextView) message.findViewById(R.id.message_title)).getText().toString());
        AppFlow.tap(message.findViewById(R.id.back_home));
        assertTrue(message.isFinishing());
    }

    @Test
    public void pushMessagesAsThePushServiceDeliversThem() throws Exception {
        // The saved user id equals the UserID carried in the notification extras below.
        AppFlow.save("user_Id_", "1001");
        // The broadcasts use the push SDK's action and extra names; the registration broadcast
        // stores its id in SharedPreferences.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-7"));
        // Broadcast receivers run on the main looper, so it is idled before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reg-7", SharedPreferences.getRegistrationId());

        // Opening a notification whose extras carry MsgURL starts a screen with that URL as its
        // articleUrl extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "通知")
                .putExtra("cn.jpush.android.EXTRA", "{\"UserID\":\"1001\",\"MsgURL\":\"https://app.service.example:8091/a.html\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.service.example:8091/a.html", web.getStringExtra("articleUrl"));

        // A custom message starts a screen with exitlogin set to "1", possibly after the idle, so
        // the start is awaited.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MSG_ID", "9").putExtra("cn.jpush.android.CONTENT_TYPE", "1")
                .putExtra("cn.jpush.android.TITLE", "下线通知")
                .putExtra("cn.jpush.android.MESSAGE", "{\"Msg\":\"您的账号在另一台设备登录\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", out.getStringExtra("exitlogin"));
        // Building CitySelectDetailInf with that intent shows an alert that uses the message's
        // title and the Msg field of its JSON body.
        Robolectric.buildActivity(CitySelectDetailInf.class, out).setup();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下线通知", shadowOf(notice).getTitle().toString());
        assertEquals("您的账号在另一台设备登录", shadowOf(notice).getMessage().toString());
    }
}
