/*
 * Robolectric tests walk the food screens reached from a logged-in user's tools grid, with the
 * AppFlow rule's server answering their requests. Each step follows or builds the next activity
 * from the intent the previous screen started. It then waits with await or awaitToast until
 * adapters, texts or toasts show the server's answer. One test covers the category grid, search
 * and paged category list down to a food's detail, another the swipeable card deck. A third stops
 * the server and checks that each of the four screens reports the failure with its dialog closed.
 */
package com.health.gw.healthhandbook.eat;

import static com.health.gw.healthhandbook.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EatTest {
    @Rule
    public AppFlow app = new AppFlow();

    /**
     * setup() takes the card screen through create, start and resume, so its first requests are
     * under way when it is returned.
     */
    private EatCardActivity cards() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        return Robolectric.buildActivity(EatCardActivity.class, AppFlow.tapTool(main, AppFlow.toolGrid(main), "吃什么")).setup().get();
    }

    static String text(Activity screen, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void mainCategoriesSearchAndOpenAResult() throws Exception {
        EatCardActivity cards = cards();
        AppFlow.tap(cards.findViewById(R.id.eat_main));
        EatMainActivity main = AppFlow.next(cards, EatMainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.gv_eat);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        SearchView search = (SearchView) main.findViewById(R.id.search_view);
        search.setQuery("榴莲", false);
        AppFlow.awaitToast("未搜索到结果");
        // An empty query brings the category grid back into view.
        search.setQuery("", false);
        assertEquals(android.view.View.VISIBLE, grid.getVisibility());
        search.setQuery("苹果", false);
        ListView results = (ListView) main.findViewById(R.id.lv_eat);
        await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        // Clicking the single match queues a start on the main screen; getNextStartedActivity
        // removes it, so the category tap below is the next start the screen holds.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Intent food = shadowOf(main).getNextStartedActivity();
        assertEquals("101", food.getStringExtra("id"));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        EatCategoryActivity fruits = AppFlow.next(main, EatCategoryActivity.class);
        ListView foods = (ListView) fruits.findViewById(R.id.lv_eat);
        // The category's first page holds ten foods.
        await(() -> foods.getAdapter() != null && foods.getAdapter().getCount() == 10);
        ((com.health.gw.healthhandbook.customview.LoadListView.IloadListener) fruits).onLoad();
        // With onLoad called straight on the activity as the list's load listener, the two-second
        // idle runs whatever the load posted with a delay; the count going from 10 to 12 means the
        // second page held two foods.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> foods.getAdapter().getCount() == 12);
        ((com.health.gw.healthhandbook.customview.LoadListView.IloadListener) fruits).onLoad();
        // A third load finds nothing left and shows the all-loaded toast instead of adding rows.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppFlow.awaitToast("已经全部加载完啦");
        // Position 1 is the second food; its description arrives after the detail screen is built,
        // so the text is awaited.
        foods.performItemClick(foods.getAdapter().getView(1, null, foods), 1, 1);
        EatDetail detail = AppFlow.next(fruits, EatDetail.class);
        await(() -> text(detail, R.id.tv_description).equals("香蕉含钾丰富，可缓解孕期疲劳。"));
    }

    @Test
    public void eatScreensWithoutServerCloseTheirDialogsAndSaySo() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        Intent open = AppFlow.tapTool(main, AppFlow.toolGrid(main), "吃什么");
        app.server.stop();
        // Intents and classes pair up by index: the tool-grid intent opens the card deck, an empty
        // intent the main screen, and the category and detail screens get the extras they read.
        Intent[] screens = {open, new Intent(), new Intent().putExtra("category", "1"), new Intent().putExtra("id", "101")};
        Class<?>[] types = {EatCardActivity.class, EatMainActivity.class, EatCategoryActivity.class, EatDetail.class};
        for (int i = 0; i < screens.length; i++) {
            // Cleared each round so a toast left by the previous screen cannot satisfy this
            // round's wait.
            ShadowToast.reset();
            // Each of the four types must extend BaseActivity for this cast, which gives access to
            // its dialog field.
            com.health.gw.healthhandbook.commui.BaseActivity screen = (com.health.gw.healthhandbook.commui.BaseActivity)
                    Robolectric.buildActivity(types[i].asSubclass(Activity.class), screens[i]).setup().get();
            AppFlow.awaitToast("加载失败");
            assertEquals(false, screen.dialog.isShowing());
        }
    }

    @Test
    public void cardDeckShowsFoodsAndOpensOne() throws Exception {
        EatCardActivity cards = cards();
        // the cards are drawn half a second after they arrive
        await(() -> {
            // Every check first moves the main looper's clock 600 ms, past that delay; the null
            // test covers the time before the card view exists.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            return cards.findViewById(R.id.card_user_name) != null && text(cards, R.id.card_user_name).length() > 0;
        });
        assertEquals("苹果", text(cards, R.id.card_user_name));
        // the card shows whether the food can be eaten, in pregnancy and after the birth
        android.support.v7.widget.RecyclerView know = (android.support.v7.widget.RecyclerView) cards.findViewById(R.id.eat_know_recycle);
        await(() -> know.getChildCount() == 2);
        TextView period = (TextView) know.getChildAt(0).findViewById(R.id.eat_tv_period);
        TextView eaten = (TextView) know.getChildAt(0).findViewById(R.id.tv_type_name);
        // Period and eaten both come from the first row and are joined before the comparison.
        assertEquals("孕期能吃", period.getText().toString() + eaten.getText());
        AppFlow.assertSeen(period);
        AppFlow.assertSeen(eaten);
        android.view.View panel = cards.findViewById(R.id.image_slide_panel);
        long t = android.os.SystemClock.uptimeMillis();
        int w = panel.getWidth();
        // With a 400-pixel panel the touches fall at x = 200, 260, 399 and 399 on the vertical
        // middle, 10 ms apart: a swipe to the right that ends at the edge.
        float[] xs = {w / 2, w / 2 + 60, w - 1, w - 1};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            panel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], panel.getHeight() / 2, 0));
        }
        // The swipe takes the top card away, so the second food is on top and its tap carries id
        // 102.
        assertEquals("香蕉", text(cards, R.id.card_user_name));
        AppFlow.tap(cards.findViewById(R.id.card_item_content));
        Intent food = shadowOf(cards).getNextStartedActivity();
        assertEquals(EatDetail.class.getName(), food.getComponent().getClassName());
        assertEquals("102", food.getStringExtra("id"));

        // a search cleared before its answer arrives leaves the cards shown
        SearchView search = (SearchView) cards.findViewById(R.id.search_view);
        ListView found = (ListView) cards.findViewById(R.id.search_list);
        search.setQuery("苹果", false);
        await(() -> found.getVisibility() == android.view.View.VISIBLE);
        search.setQuery("香蕉", false);
        search.setQuery("", false);
        // About a second of real time, idling the looper every 20 ms, gives late answers to the
        // two earlier queries the chance to arrive and show the list.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(android.view.View.GONE, found.getVisibility());
    }
}
