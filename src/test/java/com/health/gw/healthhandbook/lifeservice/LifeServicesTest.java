/*
 * Robolectric tests of the life-services home tab and the tools it opens. These cover location and
 * address saving, banner, reading list, gated shortcut cells and their editor, birth forms, the
 * phone-doctor router, health knowledge, premarital checks and birth supplies. Screens come from a
 * logged-in user's main screen or are built with Robolectric from the intent a tool starts, via
 * tool(). Results handed between screens are passed back by hand with receiveResult. Pickers are
 * driven through choose and pick, which act on the latest dialog ShadowDialog has seen. Server
 * records in app.server are edited before a screen opens to set up a case and read afterwards to
 * check what the screen sent.
 */
package com.health.gw.healthhandbook.lifeservice;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.lifeservice.lifemainedit.lifeEdit;
import com.health.gw.healthhandbook.motherhood.HealthWebView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LifeServicesTest {
    @Rule
    public AppFlow app = new AppFlow();

    @After
    public void noLocation() {
        System.clearProperty("stub.location");
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String opened(Activity from) {
        // Consumes the next started intent; if none is queued the chain throws a
        // NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks an item of the latest list dialog. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the support and the framework AlertDialog are handled; any other dialog type fails
        // the cast.
        ListView list = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        // The row view is built from the adapter and the index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    static List<String> cells(FragmentTabAtivity main) {
        // Labels of the shortcut cells in adapter order, read through AppFlow.row for each
        // position.
        RecyclerView row = (RecyclerView) main.findViewById(R.id.horizontal_recycleview);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) AppFlow.row(row, i).findViewById(R.id.itemname)).getText().toString());
        }
        return labels;
    }

    @Test
    public void homeLocatesShowsTheCityAndSavesTheAddress() throws Exception {
        // The first three comma fields are province, city and district, the fourth the full
        // address, and the last two are numbers.
        System.setProperty("stub.location", "安徽省,淮南市,田家庵区,中国安徽省淮南市田家庵区洞山中路1号,32.62,116.99");
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        await(() -> "淮南市".equals(text(main, R.id.city_name)));
        // Saving the address is waited for apart from the city, by polling the user record until
        // the field exists.
        await(() -> app.server.find("users", "UserID", "1001").has("LiveAddress"));
        com.google.gson.JsonObject user = app.server.find("users", "UserID", "1001");
        // LiveAddress is the first three fields joined; LiveAddress_info is the fourth field
        // without its leading country name.
        assertEquals("安徽省淮南市田家庵区", user.get("LiveAddress").getAsString());
        assertEquals("安徽省淮南市田家庵区洞山中路1号", user.get("LiveAddress_info").getAsString());
    }

    @Test
    public void bannerShowsItsPictureAndOpensItsPage() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        // The banner's first child is its ViewPager, expected to hold three pages.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner1)).getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        android.widget.ImageView picture = (android.widget.ImageView) AppFlow.page(pager, 0).findViewById(R.id.childen_top);
        AppFlow.awaitPicture(picture);
        AppFlow.tap(picture);
        assertEquals(com.health.gw.healthhandbook.motherhood.BannerWebView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeReadingListPagesAndOpensRowsAfterAnArticle() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        ListView list = (ListView) main.findViewById(R.id.read_list);
        await(() -> list.getAdapter().getCount() == 11);
        // Position 1 opens article 101; the article screen is then built from that intent so its
        // setup runs while the list stays on the home tab.
        list.performItemClick(null, 1, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals("101", article.getStringExtra("ReadID"));
        Robolectric.buildActivity(HealthWebView.class, article).setup();
        // onLoad on the home fragment plus a one-second idle adds one page, taking the list from
        // 11 to 21 rows.
        LifeHomeFragment home = (LifeHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        home.onLoad();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> list.getAdapter().getCount() == 21);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Switching to another tab and back shows a first page of 11 rows again; the list is
        // looked up again by id rather than reusing the earlier reference.
        ListView again = (ListView) main.findViewById(R.id.read_list);
        await(() -> again.getAdapter().getCount() == 11);
    }

    @Test
    public void cellsNeedABoundIdAndMoreChangesThem() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        AppFlow.homeCell(main, "电子证件");
        // Without a bound id the documents cell asks through a framework AlertDialog; its negative
        // button leads to the information screen.
        android.app.AlertDialog bind = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请绑定身份信息再进行查看", shadowOf(bind).getMessage().toString());
        bind.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the click's effects run before the start is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PrefectInformationActivity.class.getName(), opened(main));
        AppFlow.homeCell(main, "健康查询");
        // The health query cell refuses with a toast instead of a dialog.
        assertEquals("请先绑定身份证再查询信息", ShadowToast.getTextOfLatestToast());
        assertEquals(PrefectInformationActivity.class.getName(), opened(main));
        // Saving bing_ok as true is enough for both cells to open their own screens.
        AppFlow.save("bing_ok", true);
        AppFlow.homeCell(main, "电子证件");
        assertEquals("com.health.gw.healthhandbook.document.ElectronicDocuments", opened(main));
        AppFlow.homeCell(main, "健康查询");
        assertEquals("com.health.gw.healthhandbook.Tableyout", opened(main));

        assertEquals("[电子证件, 健康查询, 母子健康, 更多]", cells(main).toString());
        AppFlow.homeCell(main, "更多");
        // The more cell starts the editor for a result, so the intent is taken from the for-result
        // queue.
        Intent more = shadowOf(main).getNextStartedActivityForResult().intent;
        lifeEdit edit = Robolectric.buildActivity(lifeEdit.class, more).setup().get();
        ListView options = (ListView) edit.findViewById(R.id.lv_life_cells);
        // Unchecking option 0 and checking option 4 drops the first cell and adds the
        // external-hospital upload cell, which lands just before more.
        options.setItemChecked(0, false);
        options.setItemChecked(4, true);
        AppFlow.tap(edit.findViewById(R.id.bt_ok));
        // The editor's result code and data are passed back to main by hand, as the system would
        // on return.
        shadowOf(main).receiveResult(more, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[健康查询, 母子健康, 外院资料上传, 更多]", cells(main).toString());
        AppFlow.homeCell(main, "外院资料上传");
        assertEquals("com.health.gw.healthhandbook.video.OtherHospitalFileList", opened(main));
    }

    /** A tools-grid screen of user 1001, built from the intent the grid starts. */
    private <T extends Activity> T tool(String name, Class<T> type) throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        return Robolectric.buildActivity(type, AppFlow.tapTool(main, AppFlow.toolGrid(main), name)).setup().get();
    }

    /** Opens a code-table or list picker and picks an item once its choices have arrived. */
    private static void choose(Activity screen, int field, int index) throws Exception {
        // The dialog before the click is kept so the wait cannot be met by a dialog an earlier
        // pick left behind; only a support AlertDialog counts as the picker.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(field).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        pick(index);
    }

    @Test
    public void birthRegistrationFormChecksAndLeadsToTheMaterials() throws Exception {
        app.server.find("users", "UserID", "1001").addProperty("Authentication", 1);
        BirthRegistSpecific form = tool("出生登记", BirthRegistSpecific.class);
        // The same screen serves registration and approval; its title shows which tool opened it.
        assertEquals("进行生育登记", text(form, R.id.message_title));
        AppFlow.tap(form.findViewById(R.id.btn_birth_save));
        assertEquals("请把申请信息填写完整(*为必填选项)", ShadowToast.getTextOfLatestToast());

        choose(form, R.id.tv_two_iden_type, 0);
        // Picker labels carry their number, so index 0 shows as item 1.
        assertEquals("1、身份证", text(form, R.id.tv_two_iden_type));
        ((EditText) form.findViewById(R.id.et_two_idcard)).setText("340403199203150027");
        AppFlow.tap(form.findViewById(R.id.tv_two_household));
        Dialog selector = ShadowDialog.getLatestDialog();
        // The household selector holds one ListView, refilled level by level.
        ListView levels = (ListView) ((android.view.ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        for (String place : new String[]{"安徽省", "淮南市", "田家庵区", "舜耕镇", "洞山村"}) {
            // Each level must have arrived, with the expected place first, before its row 0 is
            // clicked; the five levels make the joined household below.
            await(() -> levels.getAdapter() != null && levels.getAdapter().getItem(0).equals(place));
            levels.performItemClick(null, 0, 0);
        }
        await(() -> text(form, R.id.tv_two_household).equals("安徽省淮南市田家庵区舜耕镇洞山村"));

        AppFlow.tap(form.findViewById(R.id.tv_laqu));
        // This tap fills the name field from data the screen fetches, so it is awaited.
        await(() -> text(form, R.id.et_three_name).equals("王强"));
        ((EditText) form.findViewById(R.id.et_one_name)).setText("李芳");
        ((EditText) form.findViewById(R.id.et_one_phone)).setText("13800000001");
        choose(form, R.id.tv_one_accept, 0);
        choose(form, R.id.tv_one_order, 1);
        choose(form, R.id.tv_two_pregnant_type, 1);
        // The id number entered earlier fails the id-card check and is turned back with a toast.
        AppFlow.tap(form.findViewById(R.id.btn_birth_save));
        assertEquals("女子身份证号码不合法，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_two_idcard)).setText("340403199203150026");
        // Changing only the final check digit makes the number pass, and saving then starts the
        // child registration screen.
        AppFlow.tap(form.findViewById(R.id.btn_birth_save));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ChildRegistSpecific.class.getName(), next.getComponent().getClassName());
        assertEquals("出生补办", next.getStringExtra("STATUS"));
        assertEquals("2", next.getStringExtra("CD_NUMBER"));
        // SQ_GUID carries the form as a JSON string, checked here for the household field.
        assertTrue(next.getStringExtra("SQ_GUID").contains("\"YFHJDXXDZ\":\"安徽省淮南市田家庵区舜耕镇洞山村\""));
        // Building the next screen from this intent checks that its setup accepts the extras.
        Robolectric.buildActivity(ChildRegistSpecific.class, next).setup();
    }

    @Test
    public void birthApprovalAsksForTheRegulation() throws Exception {
        BirthRegistSpecific form = tool("生育审批", BirthRegistSpecific.class);
        assertEquals("进行生育审批", text(form, R.id.message_title));
        // Index 2 is the third option, shown with the number 3.
        choose(form, R.id.tv_one_accord, 2);
        assertEquals("3、符合再生育条件", text(form, R.id.tv_one_accord));
    }

    @Test
    public void doctorOrUserIsRoutedByTheServer() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        // The return value of tapTool is not used; the start is awaited because it lands after the
        // tap returns.
        AppFlow.tapTool(main, AppFlow.toolGrid(main), "电话医生");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain choice = Robolectric.buildActivity(
                com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppFlow.tap(choice.findViewById(R.id.icon_doctor));
        // peekNextStartedActivity leaves the intent queued, so opened can still take it.
        await(() -> shadowOf(choice).peekNextStartedActivity() != null);
        assertEquals("com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorSubmitData", opened(choice));
        AppFlow.tap(choice.findViewById(R.id.icon_user));
        await(() -> shadowOf(choice).peekNextStartedActivity() != null);
        assertEquals("com.health.gw.healthhandbook.callphysician.user_inquiry.AllProblemsActivity", opened(choice));
        // With no doctor record, the doctor icon leads to data submission and the user's status is
        // 1.
        assertEquals("1", app.server.find("users", "UserID", "1001").get("UserStatus").getAsString());

        com.google.gson.JsonObject doctor = new com.google.gson.JsonObject();
        doctor.addProperty("UserID", "1001");
        doctor.addProperty("DoctorID", "D02");
        doctor.addProperty("CheckCode", "2");
        // Adding a doctors row for user 1001 with CheckCode 2 changes where the same icon leads
        // and sets the status to 2.
        app.server.table("doctors").add(doctor);
        AppFlow.tap(choice.findViewById(R.id.icon_doctor));
        await(() -> shadowOf(choice).peekNextStartedActivity() != null);
        assertEquals("com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity", opened(choice));
        assertEquals("2", app.server.find("users", "UserID", "1001").get("UserStatus").getAsString());
    }

    @Test
    public void healthKnowledgePagesAndOpensTheTappedArticle() throws Exception {
        com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity knowledge =
                tool("健康知识", com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity.class);
        ListView list = (ListView) knowledge.findViewById(R.id.read_list);
        // Six articles on the first page; onLoad plus a two-second idle adds two more, and
        // position 7 is the last of them.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        knowledge.onLoad();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> list.getAdapter().getCount() == 8);
        list.performItemClick(null, 7, 0);
        assertEquals("108", shadowOf(knowledge).getNextStartedActivity().getStringExtra("ReadID"));
    }

    @Test
    public void premaritalCheckListDetailAndSubmit() throws Exception {
        app.server.find("users", "UserID", "1001").addProperty("isFullTimeCadre", 1);
        com.health.gw.HunjianActivity list = tool("婚检", com.health.gw.HunjianActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_list);
        // Ten records, then twelve after one load; position 1 opens a record's detail for a
        // result.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        list.onLoad();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> rows.getAdapter().getCount() == 12);
        rows.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        com.health.gw.HunjianDetail detail = Robolectric.buildActivity(com.health.gw.HunjianDetail.class, open).setup().get();
        assertEquals("王敏", text(detail, R.id.tv_name));
        AppFlow.tap(detail.findViewById(R.id.bt_submit));
        // The detail starts the submit screen for a result too, so each result can be passed back
        // one level at a time.
        Intent submitIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        com.health.gw.HunjianSubmit submit = Robolectric.buildActivity(com.health.gw.HunjianSubmit.class, submitIntent).setup().get();
        AppFlow.tap(submit.findViewById(R.id.bt_submit));
        assertEquals("请填写完整在提交", ShadowToast.getTextOfLatestToast());
        choose(submit, R.id.tv_xuanchuan_type, 1);
        AppFlow.tap(submit.findViewById(R.id.tv_xuanchuan_shijian));
        android.app.AlertDialog date = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) date.findViewById(R.id.date_picker)).updateDate(2026, 11, 1);
        // The date was set with month 11, which is December since DatePicker months count from 0;
        // the positive button accepts it.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's effects before the next submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppFlow.tap(submit.findViewById(R.id.bt_submit));
        await(submit::isFinishing);
        // Option 1 of the outreach type picker is stored as XCWay on record 502.
        assertEquals("电话", app.server.find("premaritalRecords", "ID", "502").get("XCWay").getAsString());
        // Results go back in order, submit to detail and then detail to list, after which row 1
        // reads as done.
        shadowOf(detail).receiveResult(submitIntent, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("已宣传", ((TextView) row.findViewById(R.id.tv_look)).getText().toString());
        // A second submit screen from the same intent checks that its back button finishes it.
        com.health.gw.HunjianSubmit another = Robolectric.buildActivity(com.health.gw.HunjianSubmit.class, submitIntent).setup().get();
        AppFlow.tap(another.findViewById(R.id.back_home));
        assertTrue(another.isFinishing());
    }

    @Test
    public void premaritalListWithoutServerClosesItsDialogAndSays() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        Intent open = AppFlow.tapTool(main, AppFlow.toolGrid(main), "婚检");
        // The server is stopped after the tool tap, so the list screen's own request is the one
        // that fails.
        app.server.stop();
        com.health.gw.HunjianActivity list = Robolectric.buildActivity(com.health.gw.HunjianActivity.class, open).setup().get();
        awaitToast("网络不给力哟");
        assertTrue(!list.dialog.isShowing());
    }

    @Test
    public void birthSuppliesRestartWithOneFragment() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        org.robolectric.android.controller.ActivityController<com.health.gw.healthhandbook.ProductionPreparation> supplies = Robolectric.buildActivity(
                com.health.gw.healthhandbook.ProductionPreparation.class, AppFlow.tapTool(main, AppFlow.toolGrid(main), "待产包")).setup();
        // recreate() rebuilds the activity, after which supplies.get() returns the new instance.
        supplies.recreate();
        AppFlow.tap(supplies.get().findViewById(R.id.tv_circle_message));
        AppFlow.tap(supplies.get().findViewById(R.id.tv_system_message));
        int shown = 0;
        // Counts every fragment in the message container that is visible; switching between the
        // two tabs must leave exactly one.
        for (android.support.v4.app.Fragment part : supplies.get().getSupportFragmentManager().getFragments()) {
            shown += part.getId() == R.id.message_framLayout && part.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void birthSuppliesAddCheckAndDelete() throws Exception {
        com.health.gw.healthhandbook.ProductionPreparation supplies = tool("待产包", com.health.gw.healthhandbook.ProductionPreparation.class);
        android.widget.ExpandableListView todo = (android.widget.ExpandableListView) supplies.findViewById(R.id.expanded_menu);
        android.widget.ProgressBar progress = (android.widget.ProgressBar) supplies.findViewById(R.id.pb_progress);
        // Three groups to start; adding one raises both the group count and the progress maximum
        // to four.
        await(() -> todo.getExpandableListAdapter() != null && todo.getExpandableListAdapter().getGroupCount() == 3);
        AppFlow.tap(supplies.findViewById(R.id.im_add));
        ((EditText) supplies.findViewById(R.id.et_preparename)).setText("湿巾");
        AppFlow.tap(supplies.findViewById(R.id.tv_save));
        awaitToast("添加成功");
        assertEquals(4, todo.getExpandableListAdapter().getGroupCount());
        assertEquals(4, progress.getMax());

        // A group view built from the adapter is clicked directly; group 0 is the item just added,
        // and marking it prepared sets progress to 1 and isComplete on the server.
        todo.getExpandableListAdapter().getGroupView(0, false, null, todo).findViewById(R.id.ll).performClick();
        awaitToast("添加到已准备");
        assertEquals(1, progress.getProgress());
        assertEquals(1, app.server.find("supplies", "prepareName", "湿巾").get("isComplete").getAsInt());

        // Group 0 is expanded first, so the long click's position 2 counts the flat rows of the
        // expanded list.
        todo.expandGroup(0);
        todo.getOnItemLongClickListener().onItemLongClick(todo, null, 2, 2);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes that item on the server while another stays, and the group count and
        // progress maximum fall.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> todo.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(null, app.server.find("supplies", "prepareName", "婴儿衣服"));
        assertTrue(app.server.find("supplies", "prepareName", "奶瓶") != null);
        assertEquals(3, progress.getMax());
    }
}
