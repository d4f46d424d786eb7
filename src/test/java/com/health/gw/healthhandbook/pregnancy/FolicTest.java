/*
 * Drives the folic-acid screens of the pregnancy module through Robolectric. The tests tap views,
 * answer the dialogs that fields open and hand activity results between screens by hand, then
 * check both the text on screen and the rows held in the tables of app.server. The static helpers
 * read a TextView, pick from a list dialog and set a date dialog. module seeds user 1001 and opens
 * the module, and signMain builds on it to reach the sign-in screen. A screen started for a result
 * is built with Robolectric from the captured intent, and its result is passed back with
 * receiveResult.
 */
package com.health.gw.healthhandbook.pregnancy;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FolicTest {
    /**
     * JUnit builds a new instance of this rule for each test method, because each test runs on a
     * new instance of the class.
     */
    @Rule
    public AppFlow app = new AppFlow();

    /**
     * EditText extends TextView, so this helper also reads the typed value of input fields such as
     * et_phone.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks item index of the list dialog a field opens. */
    static void choose(Activity screen, int field, int index) {
        // The click must open the list dialog, so that the latest dialog is that AlertDialog when
        // the cast below runs.
        screen.findViewById(field).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick is given a real row view from the adapter, and index serves as both the
        // position and the id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        // Runs the work queued on the main looper, so the picked item reaches the field before the
        // caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void date(Activity screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate months count from 1. For example, 15
        // March becomes updateDate(year, 2, 15).
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button hands the set date to the field's listener. The looper is then
        // drained so the field shows it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The pregnancy module of user 1001 (ID bound, with or without folic base information). */
    private HomeActivity module(boolean withBaseInfo) throws Exception {
        app.server.find("users", "UserID", "1001").addProperty("Bind", true);
        if (withBaseInfo) {
            JsonObject info = new JsonObject();
            info.addProperty("userId", 1001);
            info.addProperty("name", "李芳");
            info.addProperty("pregnantType", 2);
            app.server.table("folicBaseInfo").add(info);
        }
        return AppFlow.module("13800000001", 1);
    }

    private YeSuanSignMainActivity signMain() throws Exception {
        HomeActivity home = module(true);
        AppFlow.tap(home.findViewById(R.id.change_two));
        // With base info present the tile starts the sign-in screen instead of showing the fill-in
        // dialog, so the test waits for a started intent.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        YeSuanSignMainActivity sign = AppFlow.next(home, YeSuanSignMainActivity.class);
        // The label reads 签到 once the day's state has loaded, so each test that uses this starts
        // from the not-yet-signed state.
        await(() -> text(sign, R.id.tv_sing).equals("签到"));
        return sign;
    }

    @Test
    public void baseInformationIsCheckedSavedAndReadBack() throws Exception {
        // Without base info, the same tile shows a dialog that asks for the base information,
        // instead of opening the sign-in screen.
        HomeActivity home = module(false);
        AppFlow.tap(home.findViewById(R.id.change_two));
        // Checking for tv_baseinfo as well means the wait ends only on that dialog, not on any
        // dialog shown earlier.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_baseinfo) != null);
        Dialog step = ShadowDialog.getLatestDialog();
        // The expected text keeps its leading spaces, because the comparison is exact.
        assertEquals("        请先填写叶酸服用基本情况", ((TextView) step.findViewById(R.id.tv_message)).getText().toString());
        AppFlow.tap(step.findViewById(R.id.tv_baseinfo));
        YeSuanBaseModuleActivity base = AppFlow.next(home, YeSuanBaseModuleActivity.class);
        AppFlow.tap(base.findViewById(R.id.fl_base_look));
        YeSuanBaseInformationActivity form = AppFlow.next(base, YeSuanBaseInformationActivity.class);
        // An empty form is refused, and the toast asks for the name.
        AppFlow.tap(form.findViewById(R.id.btn_save));
        assertEquals("请填写姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_one_name)).setText("李芳");
        ((EditText) form.findViewById(R.id.et_id_card)).setText("340403199203150026");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        // The item at index 1 of the status list is the one that reads back as 已怀孕 below.
        choose(form, R.id.tv_pregnancy_status, 1);
        // The date is set relative to today, so the test does not go stale as time passes.
        date(form, R.id.tv_last_day, LocalDate.now().minusDays(69));
        AppFlow.tap(form.findViewById(R.id.btn_save));
        awaitToast("基本信息保存成功");
        assertEquals("李芳", app.server.find("folicBaseInfo", "userId", "1001").get("name").getAsString());
        // A fresh form built without an intent has to fetch the saved values from the server. This
        // checks the read-back, not leftover view state.
        YeSuanBaseInformationActivity again = Robolectric.buildActivity(YeSuanBaseInformationActivity.class).setup().get();
        await(() -> text(again, R.id.et_phone).equals("13800000001"));
        assertEquals("已怀孕", text(again, R.id.tv_pregnancy_status));
    }

    @Test
    public void signInForTheDayAndSeeTheScore() throws Exception {
        YeSuanSignMainActivity sign = signMain();
        // Ticks the first dose option and then signs in. The server row records that dose as 4ml.
        AppFlow.tap(sign.findViewById(R.id.iv_check_one));
        AppFlow.tap(sign.findViewById(R.id.fl_sign));
        await(() -> text(sign, R.id.tv_sing).equals("已签到"));
        assertEquals("4ml", app.server.table("folicSignIns").get(0).getAsJsonObject().get("takeDose").getAsString());
        AppFlow.tap(sign.findViewById(R.id.tv_sign_look));
        YeSuanSignActivity scores = AppFlow.next(sign, YeSuanSignActivity.class);
        ListView list = (ListView) scores.findViewById(R.id.ll_list);
        // The score list holds exactly one entry, the sign-in just made.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void takeRecordsAreAddedOpenedChangedAndDeleted() throws Exception {
        YeSuanSignMainActivity sign = signMain();
        AppFlow.tap(sign.findViewById(R.id.tv_take_note));
        YeSuanBaseModuleActivity base = AppFlow.next(sign, YeSuanBaseModuleActivity.class);
        ListView records = (ListView) base.findViewById(R.id.ll_take);
        AppFlow.tap(base.findViewById(R.id.ll_take_note));
        // The record screen is started for a result, so the test builds it from the captured
        // intent and later returns its result by hand.
        Intent add = shadowOf(base).getNextStartedActivityForResult().intent;
        YeSuanTakeActivity take = Robolectric.buildActivity(YeSuanTakeActivity.class, add).setup().get();
        AppFlow.tap(take.findViewById(R.id.btn_save));
        // An empty record form is refused, and the toast asks for the pick-up date.
        assertEquals("请填写叶酸领取日期", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        date(take, R.id.tv_take_day, LocalDate.now().minusDays(3));
        choose(take, R.id.tv_qingkuang, 0);
        AppFlow.tap(take.findViewById(R.id.tv_orgnaztion));
        Intent search = shadowOf(take).getNextStartedActivityForResult().intent;
        YeSuanSearchActivity hospitals = Robolectric.buildActivity(YeSuanSearchActivity.class, search).setup().get();
        ListView found = (ListView) hospitals.findViewById(R.id.lv_hospital);
        // The hospital search shows three hospitals from the server before one is picked.
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 3);
        // No row view is needed here. The click picks the first hospital and sets the search
        // screen's result.
        found.performItemClick(null, 0, 0);
        shadowOf(take).receiveResult(search, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        // The screen shows the hospital's name, while the saved row keeps its code H1, as checked
        // further down.
        assertEquals("淮南市妇幼保健院", text(take, R.id.tv_orgnaztion));
        choose(take, R.id.tv_self_take, 0);
        AppFlow.tap(take.findViewById(R.id.btn_save));
        await(take::isFinishing);
        // Passing the record screen's result code back makes base reload its list, which then
        // holds the new record.
        shadowOf(base).receiveResult(add, shadowOf(take).getResultCode(), null);
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);

        // Tapping the saved record opens the same record screen again, this time holding that
        // record for editing.
        records.performItemClick(records.getAdapter().getView(0, null, records), 0, 0);
        Intent open = shadowOf(base).getNextStartedActivityForResult().intent;
        YeSuanTakeActivity opened = Robolectric.buildActivity(YeSuanTakeActivity.class, open).setup().get();
        await(() -> text(opened, R.id.tv_orgnaztion).equals("淮南市妇幼保健院"));
        date(opened, R.id.tv_take_day, LocalDate.now().minusDays(1));
        AppFlow.tap(opened.findViewById(R.id.btn_save));
        await(opened::isFinishing);
        // Saving an edited record leaves a single row rather than adding a second one.
        assertEquals(1, app.server.table("folicReceiveLogs").size());
        JsonObject saved = app.server.table("folicReceiveLogs").get(0).getAsJsonObject();
        assertEquals(LocalDate.now().minusDays(1).toString(), saved.get("receiveDay").getAsString());
        assertEquals("H1", saved.get("receiveCompany").getAsString());

        // A long press asks for confirmation, and the positive button deletes the record, which
        // leaves the list empty.
        records.getOnItemLongClickListener().onItemLongClick(records, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        await(() -> records.getAdapter().getCount() == 0);

        // a reload that fails leaves the list empty, and the list is told
        app.server.table("folicReceiveLogs").add(saved);
        // The row is put back and a RESULT_OK reload fills the list again, so the failing reload
        // that follows starts from one shown item.
        shadowOf(base).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> records.getAdapter().getCount() == 1);
        app.server.stop();
        shadowOf(base).receiveResult(add, Activity.RESULT_OK, null);
        // Once the loading dialog is closed, the failed reload has been handled.
        await(() -> !base.dialog.isShowing());
        records.requestLayout();
        // Laying the list out again draws rows from the adapter as it now stands. Zero children
        // means no stale row is left on screen.
        records.layout(records.getLeft(), records.getTop(), records.getRight(), records.getBottom());
        assertEquals(0, records.getChildCount());
    }

    @Test
    public void folicScreensWithoutServerCloseTheirDialogsAndSaySo() throws Exception {
        YeSuanSignMainActivity sign = signMain();
        // an unreadable reply changes nothing
        sign.responseType3("<html></html>");
        app.server.stop();
        // Index i of the two arrays pairs one start intent with one screen class. The record
        // screen gets modifyid 1.
        Intent[] screens = {new Intent(), new Intent().putExtra("modifyid", 1), new Intent()};
        Class<?>[] types = {YeSuanSignActivity.class, YeSuanTakeActivity.class, YeSuanBaseInformationActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Toasts are reset on each pass, so awaitToast cannot be satisfied by the previous
            // screen's message.
            org.robolectric.shadows.ShadowToast.reset();
            com.health.gw.healthhandbook.commui.BaseActivity screen = (com.health.gw.healthhandbook.commui.BaseActivity)
                    Robolectric.buildActivity(types[i].asSubclass(Activity.class), screens[i]).setup().get();
            awaitToast("亲，网络不给力哟");
            // After the failed request the loading dialog must be closed, not left spinning.
            assertEquals(false, screen.dialog.isShowing());
        }
        ((YeSuanBaseInformationActivity) Robolectric.buildActivity(YeSuanBaseInformationActivity.class).get()).responseType2("<html></html>");
    }
}
