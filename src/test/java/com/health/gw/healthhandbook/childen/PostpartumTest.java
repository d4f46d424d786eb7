/*
 * Robolectric tests of the postpartum recovery screen, opened from the tool grid after a password
 * login, together with the exercise page it starts and its calendar of exercises done. The
 * recovery helper waits until the list is filled, sport opens an exercise row, and text reads a
 * label from either the screen or the list's first row. Timing is driven with ShadowLooper, and
 * what the server stored is checked in its "sportPlays" table.
 */
package com.health.gw.healthhandbook.childen;

import static com.health.gw.healthhandbook.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PostpartumTest {
    @Rule
    public AppFlow app = new AppFlow();

    /**
     * Labels missing from the activity's own layout are looked for in row 0 of lv_listview, which
     * holds the summary figures.
     */
    static String text(Activity screen, int id) {
        TextView view = (TextView) screen.findViewById(id);
        if (view == null) {
            ListView items = (ListView) screen.findViewById(R.id.lv_listview);
            // getView with a null convertView inflates a new row bound to the current data, not
            // the view on screen.
            view = (TextView) items.getAdapter().getView(0, null, items).findViewById(id);
        }
        return view.getText().toString();
    }

    private PostpartumRecovery recovery() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        PostpartumRecovery recovery = Robolectric.buildActivity(PostpartumRecovery.class,
                AppFlow.tapTool(main, AppFlow.toolGrid(main), "产后恢复")).setup().get();
        ListView items = (ListView) recovery.findViewById(R.id.lv_listview);
        // Waits for exactly four rows, so that the row indexes used by the tests exist.
        await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
        return recovery;
    }

    /** SportPage for a row, started as the row starts it. */
    private static SportPage sport(PostpartumRecovery recovery, int row) {
        ListView items = (ListView) recovery.findViewById(R.id.lv_listview);
        // Position 0 is the summary row, so exercise row n is clicked at position n + 1 (row 0 at
        // position 1), passed as both position and id.
        items.performItemClick(items.getAdapter().getView(row + 1, null, items), row + 1, row + 1);
        return AppFlow.next(recovery, SportPage.class);
    }

    @Test
    public void recoveryShowsTheStageAndClocksIn() throws Exception {
        PostpartumRecovery recovery = recovery();
        // Before any exercise the summary reads 0 minutes done out of 30.
        assertEquals("共30分钟，已经完成了0分钟", text(recovery, R.id.tv_allTime));
        assertTrue(text(recovery, R.id.tv_postpartumDay).startsWith("产后第"));
        AppFlow.assertSeen(recovery.findViewById(R.id.tv_percenbar));
        AppFlow.tap(recovery.findViewById(R.id.ll_clock));
        // The clock-in result arrives with the server's reply, so the label is polled rather than
        // read at once.
        await(() -> text(recovery, R.id.tv_state_clock).equals("已打卡"));
        assertEquals("累计打卡1天", text(recovery, R.id.tv_clockDay));
    }

    @Test
    public void recoveryWithoutItemsOrWithoutServer() throws Exception {
        // An empty sportItems array set before login makes the total 0 minutes.
        app.server.data.add("sportItems", new com.google.gson.JsonArray());
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        Intent open = AppFlow.tapTool(main, AppFlow.toolGrid(main), "产后恢复");
        PostpartumRecovery recovery = Robolectric.buildActivity(PostpartumRecovery.class, open).setup().get();
        await(() -> text(recovery, R.id.tv_allTime).equals("共0分钟，已经完成了0分钟"));
        // With the server stopped, a second screen built from the same intent must show the
        // network toast and close its loading dialog.
        app.server.stop();
        PostpartumRecovery offline = Robolectric.buildActivity(PostpartumRecovery.class, open).setup().get();
        AppFlow.awaitToast("亲，网络不给力哟");
        assertTrue(!offline.dialog.isShowing());
    }

    @Test
    public void aFinishedExerciseIsRecordedAndShownInTheCalendar() throws Exception {
        PostpartumRecovery recovery = recovery();
        SportPage page = sport(recovery, 0);
        assertEquals("产后呼吸操", text(page, R.id.message_title));
        AppFlow.tap(page.findViewById(R.id.tv_start));
        assertEquals("暂停", text(page, R.id.tv_start));
        // Moves the main looper's clock 301 seconds, one past five minutes, which the summary
        // later shows as 5.0 minutes done.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
        await(page::isFinishing);
        // isOk 1 marks an exercise played to the end; the early-leave test expects 0.
        assertEquals(1, app.server.table("sportPlays").get(0).getAsJsonObject().get("isOk").getAsInt());
        await(() -> text(recovery, R.id.tv_allTime).equals("共30.0分钟，已经完成了5.0分钟"));

        AppFlow.tap(recovery.findViewById(R.id.tv_sport_note));
        SportCalendarActivity calendar = AppFlow.next(recovery, SportCalendarActivity.class);
        LocalDate today = LocalDate.now();
        // The month title ends in a tab character.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月\t", text(calendar, R.id.currentMonth));
        GridView days = (GridView) ((android.widget.ViewFlipper) calendar.findViewById(R.id.flipper)).getChildAt(0);
        // Calendar cells are built fresh from the adapter; only today's cell with a click listener
        // is clicked, and returning true ends the wait.
        await(() -> {
            for (int i = 0; i < days.getAdapter().getCount(); i++) {
                android.view.View cell = days.getAdapter().getView(i, null, days);
                if (cell.hasOnClickListeners() && ((TextView) cell.findViewById(R.id.tv_day)).getText().toString().equals(today.getDayOfMonth() + "")) {
                    cell.performClick();
                    return true;
                }
            }
            return false;
        });
        ListView played = (ListView) calendar.findViewById(R.id.lv_sport);
        assertEquals(1, played.getAdapter().getCount());
        AppFlow.tap(calendar.findViewById(R.id.nextMonth));
        // The year is stripped off, so the check still holds when the next month falls in the next
        // year.
        assertEquals(today.plusMonths(1).getMonthValue() + "月\t", text(calendar, R.id.currentMonth).replaceAll("^\\d+年", ""));
    }

    @Test
    public void leavingEarlyRecordsTheTimePlayed() throws Exception {
        PostpartumRecovery recovery = recovery();
        SportPage page = sport(recovery, 1);
        AppFlow.tap(page.findViewById(R.id.tv_start));
        // After 60 seconds of play, the played time must come out as at least 59 seconds.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        AppFlow.tap(page.findViewById(R.id.back_home));
        // Back pauses the exercise, with the button showing the resume label, before the confirm
        // dialog is answered.
        assertEquals("继续", text(page, R.id.tv_start));
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(page::isFinishing);
        assertEquals(0, app.server.table("sportPlays").get(0).getAsJsonObject().get("isOk").getAsInt());
        assertTrue(app.server.table("sportPlays").get(0).getAsJsonObject().get("playTime").getAsInt() >= 59);
    }
}
