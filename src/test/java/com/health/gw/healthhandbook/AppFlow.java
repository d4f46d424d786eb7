package com.health.gw.healthhandbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TabHost;

import android.widget.EditText;

import com.example.gwrj.huainan.huainan.MainActivity;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.LoginPassWord;
import com.health.gw.healthhandbook.commui.GuideActivity;
import com.health.gw.healthhandbook.location.CitySelectDetailInf;
import com.health.gw.healthhandbook.util.SharedPreferences;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** Drives the app the way a user does, from MainActivity on, against the backend replacement. */
public class AppFlow extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer().start();
        // a person's taps put the screens in touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @Override
    protected void after() {
        server.stop();
        // requests still under way end in this test, not in the next one's start
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        try {
            await(() -> requests.runningCallsCount() == 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, created with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void save(String key, Object value) {
        SharedPreferences.saveData(RuntimeEnvironment.getApplication(), key, value);
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps a view as a person does: scrolled to, it must be seen (see below) and show a word or a
     * picture (its own or a child's).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // scrolled to, as a person does
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertSeen(view);
        org.junit.Assert.assertTrue("shows nothing", showsSomething(view));
        view.performClick();
    }

    /** The view is on screen, with a size, and its containers leave it seen. */
    public static void assertSeen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        org.junit.Assert.assertTrue("not on screen: " + name + " shown=" + view.isShown() + " " + view.getWidth() + "x" + view.getHeight() + " attached=" + view.isAttachedToWindow(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue("hidden by its containers: " + name + " " + seen,
                view.getGlobalVisibleRect(seen) && seen.width() >= Math.min(view.getWidth(), 10) && seen.height() >= Math.min(view.getHeight(), 10));
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getBackground() != null
                || view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** First start: privacy consent, guide, city and state choice, then the login screen. */
    public static LoginActivity toLogin(int city, int state) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        AppFlow.tap(privacy.findViewById(R.id.bt_agree));
        GuideActivity guide = next(main, GuideActivity.class);
        AppFlow.tap(guide.findViewById(R.id.bt_start));
        CitySelectDetailInf choice = next(guide, CitySelectDetailInf.class);
        ((Spinner) choice.findViewById(R.id.sp_city)).setSelection(city);
        ((Spinner) choice.findViewById(R.id.sp_state)).setSelection(state);
        AppFlow.tap(choice.findViewById(R.id.bt_ok));
        return next(choice, LoginActivity.class);
    }

    /** Password login of a seed user from the first start on; returns the main screen it opens. */
    public static FragmentTabAtivity loggedIn(String phone, int state) throws Exception {
        return loggedIn(phone, 0, state);
    }

    /** The same, for the city at this index of the city choice. */
    public static FragmentTabAtivity loggedIn(String phone, int city, int state) throws Exception {
        LoginActivity login = toLogin(city, state);
        AppFlow.tap(login.findViewById(R.id.tv_login_password));
        final LoginPassWord screen = next(login, LoginPassWord.class);
        ((EditText) screen.findViewById(R.id.input_name)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        AppFlow.tap(screen.findViewById(R.id.btn_password_login));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen, FragmentTabAtivity.class);
    }

    /** Opens a cell of the life-service home's shortcut row by its label. */
    public static void homeCell(FragmentTabAtivity main, String label) {
        RecyclerView cells = (RecyclerView) main.findViewById(R.id.horizontal_recycleview);
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
            View cell = row(cells, i);
            if (label.equals(((TextView) cell.findViewById(R.id.itemname)).getText().toString())) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + label);
    }

    /** The mother-and-child module of a seed user logged in with this state (index of the state choice). */
    public static HomeActivity module(String phone, int state) throws Exception {
        FragmentTabAtivity main = loggedIn(phone, state);
        // the home tab's own article list first: its reply would reach whoever reads next
        android.widget.ListView homeList = (android.widget.ListView) main.findViewById(R.id.read_list);
        await(() -> homeList.getAdapter() != null && homeList.getAdapter().getCount() > 1);
        homeCell(main, "母子健康");
        HomeActivity home = next(main, HomeActivity.class);
        android.widget.ListView list = (android.widget.ListView) home.findViewById(R.id.read_list);
        if (list != null) {
            await(() -> list.getAdapter().getCount() > 1);
        }
        return home;
    }

    public static RecyclerView toolGrid(FragmentTabAtivity main) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.rl_baibao);
        await(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Taps the tool entry with this name; returns the screen it starts, or null. */
    public static Intent tapTool(FragmentTabAtivity main, RecyclerView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            TextView label = (TextView) cell.findViewById(R.id.tv_name);
            if (label != null && name.equals(label.getText().toString())) {
                cell.findViewById(R.id.im_pic).performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** A RecyclerView's laid-out row on the screen, scrolled to the top as a person does. */
    public static View shown(RecyclerView list, int position) throws Exception {
        ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A ViewPager's page on the screen, turned to as a person does. */
    public static View page(android.support.v4.view.ViewPager pager, int position) throws Exception {
        pager.setCurrentItem(position, false);
        View[] shown = new View[1];
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                shown[0] = child.getWidth() > 0 && child.getLeft() == pager.getScrollX() ? child : shown[0];
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Waits until the picture has arrived in this view. */
    public static void awaitPicture(android.widget.ImageView view) throws Exception {
        await(() -> view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 0);
    }

    /** The view of one row of a RecyclerView, made and bound by its own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
