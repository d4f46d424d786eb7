/*
 * Robolectric tests for the vaccination module opened from the home screen through AppFlow. They
 * cover where each tile leads, the real-name check in front of the schedule, the article list and
 * its reload after a tab switch, a reply that arrives after the screen is destroyed, and the
 * knowledge list's load-more. Started screens are checked by the class name or extras of the
 * captured intent, and they are not run.
 */
package com.health.gw.healthhandbook.vaccine;

import static com.health.gw.healthhandbook.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.motherhood.VaccinationsTimes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VaccinateHomeTest {
    @Rule
    public AppFlow app = new AppFlow();

    private FragmentVaccinateActivity vaccination() throws Exception {
        HomeActivity home = AppFlow.module("13800000001", 3);
        // Takes the FragmentVaccinateActivity that home started and returns it ready to use.
        return AppFlow.next(home, FragmentVaccinateActivity.class);
    }

    @Test
    public void tilesAndTheScheduleBehindAuthentication() throws Exception {
        FragmentVaccinateActivity module = vaccination();
        AppFlow.tap(module.findViewById(R.id.ll_one));
        // ll_one only shows the 正在完善中 toast and starts nothing.
        assertEquals("正在完善中", ShadowToast.getTextOfLatestToast());
        int[] tiles = {R.id.ll_two, R.id.ll_four, R.id.ll_five, R.id.ll_six};
        String[] screens = {"childen.ChildenGrowthrecord", "VideoPicture", "video.OtherHospitalFileList", "vaccine.VaccineKnowledge"};
        for (int i = 0; i < tiles.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by its own tile, in order.
            module.findViewById(tiles[i]).performClick();
            assertEquals("com.health.gw.healthhandbook." + screens[i],
                    shadowOf(module).getNextStartedActivity().getComponent().getClassName());
        }
        AppFlow.tap(module.findViewById(R.id.ll_three));
        // Without the authentication setting, the schedule tile shows an alert instead of starting
        // a screen.
        assertEquals("请先完成实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After authen_tication_s is saved as 1, the same tap opens VaccinationsTimes.
        AppFlow.save("authen_tication_s", 1);
        AppFlow.tap(module.findViewById(R.id.ll_three));
        assertEquals(VaccinationsTimes.class.getName(), shadowOf(module).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleListOpensTheTappedArticle() throws Exception {
        FragmentVaccinateActivity module = vaccination();
        ListView list = (ListView) module.findViewById(R.id.read_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        list.performItemClick(null, 0, 0);
        // The first article carries ReadID 125 in the intent it starts.
        assertEquals("125", shadowOf(module).getNextStartedActivity().getStringExtra("ReadID"));
        android.widget.TabHost tabs = (android.widget.TabHost) module.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        // The list is looked up again after the tab switch rather than reusing the earlier
        // reference.
        ListView again = (ListView) module.findViewById(R.id.read_list);
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 8);
        // Runs a second of queued main-looper work. The count must still be 8, so the reload did
        // not add to the list.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(8, again.getAdapter().getCount());
    }

    @Test
    public void articlesArrivingAfterTheScreenIsGoneAreDropped() throws Exception {
        HomeActivity home = AppFlow.module("13800000001", 3);
        org.robolectric.android.controller.ActivityController<FragmentVaccinateActivity> screen = org.robolectric.Robolectric
                .buildActivity(FragmentVaccinateActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Object articles = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(part -> part instanceof com.health.gw.healthhandbook.fragment.VaccinateHomeFragment).findFirst().get();
        // After destroy, the readHealth call below has to return without throwing for the test to
        // pass.
        screen.pause().stop().destroy();
        // the request helper still holds the fragment and hands it a late reply
        ((com.health.gw.healthhandbook.fragment.VaccinateHomeFragment) articles).readHealth("{\"ResponseCode\":\"200\",\"ResponseData\":[]}");
    }

    @Test
    public void vaccineKnowledgeLoadsMoreAndOpensTheTappedArticle() throws Exception {
        FragmentVaccinateActivity module = vaccination();
        AppFlow.tap(module.findViewById(R.id.ll_six));
        VaccineKnowledge knowledge = AppFlow.next(module, VaccineKnowledge.class);
        ListView list = (ListView) knowledge.findViewById(R.id.read_list);
        // The first page shows 6 articles.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        knowledge.onLoad();
        // onLoad asks for more, and the looper is moved two seconds ahead so any delayed work it
        // posted runs. After that the list holds 8.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> list.getAdapter().getCount() == 8);
        // Position 7, the last of the 8 articles, opens with ReadID 132.
        list.performItemClick(null, 7, 0);
        Intent article = shadowOf(knowledge).getNextStartedActivity();
        assertEquals("132", article.getStringExtra("ReadID"));
    }
}
