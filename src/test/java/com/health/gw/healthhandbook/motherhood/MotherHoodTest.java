/*
 * Robolectric tests that drive the mother-and-baby module screens end to end against the server
 * data held by the AppFlow rule. Most tests first rewrite seed user 1001's period data through
 * module(), then open the home screen with state 1 (the pregnancy tests) or state 0 (the preparing
 * tests). Because the screens fill in after background loads, tests poll with await rather than
 * asserting at once. A screen the home launches is not started by itself: the test takes the
 * intent the home sent, builds that activity from it with Robolectric, and hands any result back
 * by hand. Checks cover header text, list counts, toast text, the class of the next started
 * activity and records written to the server.
 */
package com.health.gw.healthhandbook.motherhood;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.beautiful_mom.MomActivity;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.fragment.PregnancyFragment;
import com.health.gw.healthhandbook.location.AlterPregnancy;
import com.health.gw.healthhandbook.location.AlterPreparing;
import com.health.gw.healthhandbook.pregnancy.ResultsMaternalActivity;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;
import com.health.gw.healthhandbook.videoplay.VideoPlayShow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MotherHoodTest {
    /**
     * Each test gets its own rule instance, and app.server is where tests look up and edit the
     * records that the app reads.
     */
    @Rule
    public AppFlow app = new AppFlow();

    /**
     * Throws ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is not in the screen's layout.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * DatePicker months are zero-based, so the month from LocalDate is shifted down by one before
     * the update.
     */
    static void pickDate(Activity screen, LocalDate date) {
        ((DatePicker) screen.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /** The module of seed user 1001 with this state; a pregnant or preparing one has its last period this many days ago. */
    private HomeActivity module(int state, int daysSincePeriod) throws Exception {
        // The user record is edited before AppFlow.module opens the screen, so the first load
        // already reads the new period start, the 28-day cycle and the 5-day period.
        com.google.gson.JsonObject user = app.server.find("users", "UserID", "1001");
        user.addProperty("LastMenstrual", LocalDate.now().minusDays(daysSincePeriod).toString());
        user.addProperty("MenstrualCycle", 28);
        user.addProperty("MenstrualDays", 5);
        return AppFlow.module("13800000001", state);
    }

    @Test
    public void pregnancyHeaderMovesByDayAndBack() throws Exception {
        HomeActivity home = module(1, 69);
        // With the period start 69 days back, the header is expected to read week 10 plus 0 days.
        // The other header fields are read only after this, because they fill in during the same
        // load.
        await(() -> text(home, R.id.tv_weeks).equals("孕10周+0天"));
        assertEquals("1.6厘米", text(home, R.id.tv_rangking));
        // the bind invitation, once
        await(() -> shadowOf(home.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow invite = shadowOf(home.getApplication()).getLatestPopupWindow();
        AppFlow.tap(invite.getContentView().findViewById(R.id.tv_bing));
        assertEquals(PrefectInformationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The popup must close, and the first-run flag must be cleared, so the bind invitation
        // does not show again.
        assertTrue(!invite.isShowing() && !com.health.gw.healthhandbook.util.SharedPreferences.getFirst());
        assertEquals("胎儿的心脏已经开始跳动。", text(home, R.id.main_advertisement_view));
        assertTrue(home.findViewById(R.id.iv_info_back).getVisibility() != View.VISIBLE);
        AppFlow.tap(home.findViewById(R.id.iv_info_prev));
        await(() -> text(home, R.id.tv_weeks).equals("孕9周+6天"));
        AppFlow.tap(home.findViewById(R.id.iv_info_next));
        await(() -> text(home, R.id.tv_weeks).equals("孕10周+0天"));
        AppFlow.tap(home.findViewById(R.id.iv_info_next));
        await(() -> text(home, R.id.tv_weeks).equals("孕10周+1天"));
        AppFlow.tap(home.findViewById(R.id.iv_info_back));
        await(() -> text(home, R.id.tv_weeks).equals("孕10周+0天"));
        AppFlow.tap(home.findViewById(R.id.tv_mother_change));
        // The change link opens a reader, and the page address is passed in the LinkAddress extra.
        assertEquals("https://app.service.example:8091/MZjksc/static/read/110.html", shadowOf(home).getNextStartedActivity().getStringExtra("LinkAddress"));
    }

    @Test
    public void neverPromptSetsTheLastPeriodAndTheHeaderShowsTheDays() throws Exception {
        HomeActivity home = AppFlow.module("13800000001", 1);
        await(() -> home.findViewById(R.id.never).getVisibility() == View.VISIBLE);
        AppFlow.tap(home.findViewById(R.id.never));
        // The prompt starts the editor for a result. The same intent is reused below to build the
        // editor and to deliver its result.
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        AlterPregnancy alter = Robolectric.buildActivity(AlterPregnancy.class, edit).setup().get();
        pickDate(alter, LocalDate.now().minusDays(69));
        AppFlow.tap(alter.findViewById(R.id.bt_ok));
        await(alter::isFinishing);
        // The editor runs here as a separate activity, so its OK result is handed to the home by
        // hand. The header only updates after that.
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, null);
        await(() -> text(home, R.id.tv_weeks).equals("孕10周+0天"));
    }

    @Test
    public void preparingHeaderShowsTheOddsAndTheNextOvulation() throws Exception {
        HomeActivity home = module(0, 10);
        // The test expects a period start 10 days back to fall in the fertile window.
        await(() -> text(home, R.id.tv_baby_odds).equals("易孕期，受孕几率较高"));
        // The expected next ovulation is today plus 4, which is 14 days after the period start set
        // in module().
        assertEquals(LocalDate.now().plusDays(4).toString(), text(home, R.id.tv_optimum));
    }

    @Test
    public void neverPromptSetsTheCycleDataAndThePreparingHeaderReloads() throws Exception {
        HomeActivity home = AppFlow.module("13800000001", 0);
        await(() -> home.findViewById(R.id.never).getVisibility() == View.VISIBLE);
        AppFlow.tap(home.findViewById(R.id.never));
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        AlterPreparing alter = Robolectric.buildActivity(AlterPreparing.class, edit).setup().get();
        pickDate(alter, LocalDate.now().minusDays(1));
        AppFlow.tap(alter.findViewById(R.id.bt_ok));
        await(alter::isFinishing);
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, null);
        // A period start one day back puts the user in the menstrual phase, so the header is
        // expected to switch to the low-odds text.
        await(() -> text(home, R.id.tv_baby_odds).equals("月经期，受孕几率较低"));
    }

    @Test
    public void bannerOpensByItsKind() throws Exception {
        HomeActivity home = module(1, 69);
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.banner1);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner's first child is taken as its pager. The loop below needs all three pages, so
        // it waits for the adapter to report three.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Class<?>[] screens = {BannerWebView.class, VideoPlayShow.class, MomActivity.class};
        for (int i = 0; i < 3; i++) {
            android.widget.ImageView picture = (android.widget.ImageView) AppFlow.page(pager, i).findViewById(R.id.childen_top);
            // Each picture is awaited before the tap. The expected screen for each page index is
            // listed in the array above.
            AppFlow.awaitPicture(picture);
            AppFlow.tap(picture);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void articleListLoadsMoreAndOpensTheTappedArticle() throws Exception {
        HomeActivity home = module(1, 69);
        LoadListView list = (LoadListView) home.findViewById(R.id.read_list);
        // The first page holds 7 articles, and a load-more call is expected to add 2.
        await(() -> list.getAdapter().getCount() == 7);
        Fragment_onLoad(home);
        await(() -> list.getAdapter().getCount() == 9);
        // Position 2 is expected to open the article whose ReadID is 110.
        list.performItemClick(null, 2, 0);
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(HealthWebView.class.getName(), article.getComponent().getClassName());
        assertEquals("110", article.getStringExtra("ReadID"));
    }

    @Test
    public void articleReaderShowsFavouritesAwardsPointsAndReadsAloud() throws Exception {
        HomeActivity home = module(1, 69);
        LoadListView list = (LoadListView) home.findViewById(R.id.read_list);
        await(() -> list.getAdapter().getCount() == 7);
        list.performItemClick(null, 1, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        HealthWebView reader = Robolectric.buildActivity(HealthWebView.class, opened).setup().get();
        // The reader must load exactly the address it received in the LinkAddress extra.
        assertEquals(opened.getStringExtra("LinkAddress"),
                shadowOf((android.webkit.WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl());
        awaitToast("阅读文章增加1积分");
        // The favourite button only gets a background once the favourite state has arrived, so
        // taps wait for it.
        await(() -> reader.findViewById(R.id.collection).getBackground() != null);
        AppFlow.tap(reader.findViewById(R.id.collection));
        awaitToast("收藏成功");
        AppFlow.tap(reader.findViewById(R.id.collection));
        // A second tap on an already saved article shows the already-saved text instead of saving
        // again.
        assertEquals("已收藏，请前往收藏列表查看", ShadowToast.getTextOfLatestToast());
        await(() -> reader.findViewById(R.id.sound_play).getVisibility() == View.VISIBLE);
        AppFlow.tap(reader.findViewById(R.id.sound_play));
        awaitToast("播放完成");
        // once finished, a press reads it again; a second press while it reads pauses it
        ShadowToast.reset();
        AppFlow.tap(reader.findViewById(R.id.sound_play));
        awaitToast("播放完成");
        // The two clicks are sent back to back with no wait between them, so the second lands
        // while reading is still under way and is expected to pause it.
        reader.findViewById(R.id.sound_play).performClick();
        reader.findViewById(R.id.sound_play).performClick();
        assertEquals("暂停播放", ShadowToast.getTextOfLatestToast());

        // A fresh reader for the same article must show it as already saved, so the saved state
        // has to come back from the server rather than from the first reader.
        HealthWebView again = Robolectric.buildActivity(HealthWebView.class, opened).setup().get();
        await(() -> again.findViewById(R.id.collection).getBackground() != null);
        AppFlow.tap(again.findViewById(R.id.collection));
        assertEquals("已收藏，请前往收藏列表查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreReadingPagesWithoutRepeatsAfterAnArticle() throws Exception {
        HomeActivity home = module(1, 69);
        AppFlow.tap(home.findViewById(R.id.iv_mother_health));
        Intent more = shadowOf(home).getNextStartedActivity();
        ReadHealthActivity reading = Robolectric.buildActivity(ReadHealthActivity.class, more).setup().get();
        ListView list = (ListView) reading.findViewById(R.id.read_list);
        // The more-reading list fills after a background load, so the test waits for the adapter
        // and its 6 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        list.performItemClick(null, 0, 0);
        Intent article = shadowOf(reading).getNextStartedActivity();
        assertEquals("109", article.getStringExtra("ReadID"));
        // The tapped article is opened before the next page is loaded, and the next page is
        // expected not to repeat it.
        Robolectric.buildActivity(HealthWebView.class, article).setup();
        reading.onLoad();
        // Advances the main looper two seconds so that work posted with a delay by onLoad runs.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The next page adds 2 rows, and the last one, at position 7, is expected to be ReadID
        // 116.
        await(() -> list.getAdapter().getCount() == 8);
        list.performItemClick(null, 7, 0);
        assertEquals("116", shadowOf(reading).getNextStartedActivity().getStringExtra("ReadID"));
    }

    @Test
    public void shortcutSlotsOpenTheirScreens() throws Exception {
        HomeActivity home = module(1, 69);
        AppFlow.tap(home.findViewById(R.id.change_one));
        assertEquals(OtherHospitalFileList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(home.findViewById(R.id.change_three));
        assertEquals(ProductionTimes.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(home.findViewById(R.id.change_two));
        // The dialog is only taken once it exists and its bind button is present in its layout.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_baseinfo) != null);
        android.app.Dialog folic = ShadowDialog.getLatestDialog();
        // The expected message includes its leading spaces, so the comparison is exact text,
        // spaces included.
        assertEquals("        请先绑定身份证", ((TextView) folic.findViewById(R.id.tv_message)).getText().toString());
        AppFlow.tap(folic.findViewById(R.id.tv_baseinfo));
        assertEquals(PrefectInformationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkResultsNeedABoundIdThenShowARecordsItems() throws Exception {
        HomeActivity home = module(1, 69);
        AppFlow.tap(home.findViewById(R.id.iv_check));
        // Before an ID is bound, the check entry shows a toast and sends the user to the
        // information screen instead of the results.
        assertEquals("请先绑定身份证再查询信息", ShadowToast.getTextOfLatestToast());
        assertEquals(PrefectInformationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Saving bing_ok as true marks the ID as bound, so the second tap reaches the results
        // screen.
        AppFlow.save("bing_ok", true);
        AppFlow.tap(home.findViewById(R.id.iv_check));
        ResultsMaternalActivity results = AppFlow.next(home, ResultsMaternalActivity.class);
        ListView records = (ListView) results.findViewById(R.id.lv_results);
        await(() -> records.getAdapter().getCount() == 1);
        records.performItemClick(null, 0, 0);
        ProductionInspecDetail detail = AppFlow.next(results, ProductionInspecDetail.class);
        ListView items = (ListView) detail.findViewById(R.id.detail_listview);
        await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each row is built straight from the adapter. Only rows whose category heading is
            // visible are counted, and 3 of the 4 rows are expected to carry one.
            TextView heading = (TextView) items.getAdapter().getView(i, null, items).findViewById(R.id.tv_category);
            if (heading.getVisibility() == View.VISIBLE) {
                headings.add(heading.getText().toString());
            }
        }
        assertTrue(headings.toString(), headings.contains("数据信息") && headings.size() == 3);
    }

    @Test
    public void vaccinationScheduleSwitchesChildAndRecordsADate() throws Exception {
        // The authentication flag is set before logging in, so the main screen picks it up on its
        // first load.
        app.server.find("users", "UserID", "1001").addProperty("Authentication", 1);
        com.health.gw.healthhandbook.commui.FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 2);
        Intent open = AppFlow.tapTool(main, AppFlow.toolGrid(main), "疫苗注射");
        VaccinationsTimes schedule = Robolectric.buildActivity(VaccinationsTimes.class, open).setup().get();
        ListView list = (ListView) schedule.findViewById(R.id.production_times);
        await(() -> list.getAdapter() != null);
        assertEquals("小米疫苗接种表", text(schedule, R.id.message_title));
        // The first child's schedule is expected to hold 6 vaccines.
        assertEquals(6, list.getAdapter().getCount());

        AppFlow.tap(schedule.findViewById(R.id.collection));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.GridView) picker.findViewById(R.id.baby_grid)).performItemClick(null, 1, 1);
        assertEquals("小豆疫苗接种表", text(schedule, R.id.message_title));
        assertTrue(!picker.isShowing());

        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.tv_time).performClick();
        android.app.AlertDialog date = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2024, 6, 1);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2024-07-01".equals(((TextView) row.findViewById(R.id.tv_time)).getText().toString()));
        // The picked date must be both shown in the row and stored on the server in child 2002's
        // vaccination record.
        assertEquals("2024-07-01", app.server.find("vaccinationRecords", "ChildId", "2002").get("TimeStr").getAsString());

        list.performItemClick(null, 2, 2);
        assertEquals("127", shadowOf(schedule).getNextStartedActivity().getStringExtra("ReadID"));

        // with no vaccines on the schedule the children are still named
        app.server.data.add("vaccineSchedule", new com.google.gson.JsonArray());
        VaccinationsTimes empty = Robolectric.buildActivity(VaccinationsTimes.class, open).setup().get();
        // The new screen is expected to open on the second child chosen earlier, even though the
        // schedule is empty.
        await(() -> text(empty, R.id.message_title).equals("小豆疫苗接种表"));
        AppFlow.tap(empty.findViewById(R.id.collection));
        android.widget.GridView children = (android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.baby_grid);
        // The child picker still lists both children when no vaccines are scheduled.
        assertEquals(2, children.getAdapter().getCount());
    }

    @Test
    public void preparingModuleEntriesAndTheirBindGate() throws Exception {
        HomeActivity home = module(0, 10);
        // Entry ids and expected screens are paired by index, so both arrays must stay the same
        // length and in the same order.
        int[] entries = {R.id.ll_record, R.id.change_one, R.id.change_two, R.id.change_three, R.id.ll_odds_desc};
        Class<?>[] screens = {com.health.gw.healthhandbook.parturition.ParturitionRecordActivity.class,
                com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity.class, OtherHospitalFileList.class,
                com.health.gw.healthhandbook.VideoPicture.class, com.health.gw.healthhandbook.parturition.PrepregnancyCalendarActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // A plain performClick is used here, and each started intent is read right away so
            // that the next click's intent is not mixed up with it.
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        AppFlow.tap(home.findViewById(R.id.ll_aftermarry_check));
        // As in the pregnancy module, an unbound ID blocks the marriage check with a toast and
        // sends the user to the information screen.
        assertEquals("请先绑定身份证再查询信息", ShadowToast.getTextOfLatestToast());
        assertEquals(PrefectInformationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppFlow.save("bing_ok", true);
        AppFlow.tap(home.findViewById(R.id.ll_best_inspect));
        assertEquals(com.health.gw.healthhandbook.parturition.ProgrestationBest.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(home.findViewById(R.id.iv_back));
        // Back finishes the module and starts a fresh HomeActivity instead of only closing it.
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The fragment in home_content is cast to the load listener, and its onLoad is called the way
     * a scroll to the list's end would call it.
     */
    private static void Fragment_onLoad(HomeActivity home) {
        ((LoadListView.IloadListener) home.getSupportFragmentManager().findFragmentById(R.id.home_content)).onLoad();
        // The main looper is advanced two seconds so that the delayed load-more work finishes
        // before the caller checks the list count.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }
}
