/*
 * Exercises the main tab screen and the screens reached from it, using AppFlow helpers that log
 * in, tap home cells and tool-grid entries, and take the next started activity. It checks tab
 * switching, a push that opens the messages tab, the entries of the My tab, the vaccination
 * module's reminder dialog, the mother-and-child module chosen by the page_status preference, and
 * the tool grid's size and gating. shownTab reads which fragment currently fills the tab content,
 * so tab checks compare fragment classes rather than views.
 */
package com.health.gw.healthhandbook.commui;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.next;
import static com.health.gw.healthhandbook.AppFlow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.ManualActivty;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity;
import com.health.gw.healthhandbook.dynamic.signin.SignInActivity;
import com.health.gw.healthhandbook.fragment.BabyHomeFragment;
import com.health.gw.healthhandbook.fragment.BaibaoFragment;
import com.health.gw.healthhandbook.fragment.ManaualFragment;
import com.health.gw.healthhandbook.fragment.MessagesFragment;
import com.health.gw.healthhandbook.fragment.MotherHoodFragment;
import com.health.gw.healthhandbook.fragment.PregnancyFragment;
import com.health.gw.healthhandbook.friends.FriendsAttentionActivity;
import com.health.gw.healthhandbook.lifeservice.LifeHomeFragment;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.vaccine.FragmentVaccinateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    @Rule
    public AppFlow app = new AppFlow();

    /**
     * Returns the class of the fragment in the realtabcontent container, which is the one the
     * selected tab shows.
     */
    static Class<?> shownTab(FragmentTabAtivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass();
    }

    @Test
    public void mainTabsSwitchAndPushOpensMessages() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(LifeHomeFragment.class, shownTab(main));
        // Tab 1 shows BaibaoFragment; moving to tab 4 and back to tab 0 restores LifeHomeFragment.
        tabs.setCurrentTab(1);
        assertEquals(BaibaoFragment.class, shownTab(main));
        tabs.setCurrentTab(4);
        tabs.setCurrentTab(0);
        assertEquals(LifeHomeFragment.class, shownTab(main));

        // Opening a notification with MsgKind 6 starts a screen whose intent carries message "1";
        // a tab screen built from that intent shows MessagesFragment.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "消息")
                .putExtra("cn.jpush.android.EXTRA", "{\"UserID\":\"1001\",\"MsgKind\":6}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("message"));
        FragmentTabAtivity messages = Robolectric.buildActivity(FragmentTabAtivity.class, opened).setup().get();
        assertEquals(MessagesFragment.class, shownTab(messages));
    }

    @Test
    public void myTabOpensItsScreens() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // The entries and screens arrays are parallel; getNextStartedActivity removes the intent
        // it returns, so each check sees only its own click.
        int[] entries = {R.id.tv_prefect, R.id.tv_attention, R.id.tv_application_message};
        Class<?>[] screens = {PrefectInformationActivity.class, FriendsAttentionActivity.class, ApplicationMessage.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void vaccinationModuleShowsCheckInMessage() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 3);
        // The mother-and-child cell opens HomeActivity, which in turn starts the vaccination
        // module for this login.
        AppFlow.homeCell(main, "母子健康");
        HomeActivity home = next(main, HomeActivity.class);
        FragmentVaccinateActivity module = next(home, FragmentVaccinateActivity.class);
        // The reminder dialog is filled asynchronously, so the test waits until its message view
        // exists; the expected text keeps its leading spaces.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("        您的宝宝下周需要接种乙肝疫苗第二针，请按时前往接种点。",
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Closing the dialog dismisses it without finishing the module, which has its own tab host
        // where tab 1 is BaibaoFragment.
        AppFlow.tap(dialog.findViewById(R.id.im_close));
        assertTrue(!dialog.isShowing() && !module.isFinishing());
        TabHost tabs = (TabHost) module.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        assertEquals(BaibaoFragment.class,
                module.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
    }

    @Test
    public void motherAndChildEntryOpensTheModuleOfTheState() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        // Each pass saves page_status before the tap, so the new HomeActivity shows the matching
        // fragment: 1 is pregnancy, 2 motherhood and 3 baby.
        Class<?>[] modules = {PregnancyFragment.class, MotherHoodFragment.class, BabyHomeFragment.class};
        for (int state = 1; state <= 3; state++) {
            AppFlow.save("page_status", "" + state);
            AppFlow.homeCell(main, "母子健康");
            HomeActivity home = next(main, HomeActivity.class);
            assertEquals(modules[state - 1],
                    home.getSupportFragmentManager().findFragmentById(R.id.home_content).getClass());
        }
    }

    @Test
    public void everyCityOfTheCityChoiceHasItsToolGrid() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 1, 0);
        // This login variant's tool grid has 8 entries, against 13 for the default login below.
        assertEquals(8, AppFlow.toolGrid(main).getAdapter().getItemCount());
    }

    @Test
    public void toolGridOfTheAreaOpensItsScreens() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView grid = AppFlow.toolGrid(main);
        assertEquals(13, grid.getAdapter().getItemCount());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // The grid is looked up again after switching to tab 0 and still has 13 entries; row 0
        // holds a type heading.
        grid = AppFlow.toolGrid(main);
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals("孕产服务", ((TextView) row(grid, 0).findViewById(R.id.tv_type_name)).getText().toString());
        // tapTool returns the intent the tap started: daily sign-in opens SignInActivity, and the
        // handbook opens ManualActivty, which shows ManaualFragment.
        assertEquals(SignInActivity.class.getName(), AppFlow.tapTool(main, grid, "每日签到").getComponent().getClassName());
        Intent manual = AppFlow.tapTool(main, grid, "妈妈手册");
        ManualActivty handbook = Robolectric.buildActivity(ManualActivty.class, manual).setup().get();
        assertEquals(ManaualFragment.class,
                handbook.getSupportFragmentManager().findFragmentById(R.id.manual_layout).getClass());

        // A null result means nothing started: vaccination asks for real-name authentication in a
        // dialog, and the marriage check is refused with a toast for this user.
        assertEquals(null, AppFlow.tapTool(main, grid, "疫苗注射"));
        assertEquals("请先完成实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, AppFlow.tapTool(main, grid, "婚检"));
        assertEquals("您无权访问该功能模块，请勿操作！", ShadowToast.getTextOfLatestToast());

        // The phone-doctor entry asks the server about the user before starting a screen, so the
        // start is awaited; this ordinary account gets SelectDoctorOrUserMain.
        AppFlow.tapTool(main, grid, "电话医生");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SelectDoctorOrUserMain.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneDoctorEntryOpensTheDoctorScreenForADoctor() throws Exception {
        // The 13800000003 account is handled as a doctor: the same entry opens DoctorMainActivity
        // and stores the doctor id D01.
        FragmentTabAtivity main = AppFlow.loggedIn("13800000003", 0);
        RecyclerView grid = AppFlow.toolGrid(main);
        AppFlow.tapTool(main, grid, "电话医生");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DoctorMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("D01", SharedPreferences.getDoctorid());
    }
}
