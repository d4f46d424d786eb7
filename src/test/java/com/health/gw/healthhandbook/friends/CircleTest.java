/*
 * Robolectric tests of the friends circle: the feed on the main screen's third tab, the pages it
 * opens, and the server-side effects of likes, comments, deletions and follows. feed and page wait
 * for a row count before a test reads rows through AppFlow.row or AppFlow.shown. of reads a post's
 * arrays from the server's posts table. Each test logs in the same user and works on the feed's
 * 12-row first page, or on screens built from the intents the feed starts.
 */
package com.health.gw.healthhandbook.friends;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static com.health.gw.healthhandbook.AppFlow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.dynamic.signin.SignInActivity;
import com.health.gw.healthhandbook.friends.circledemo.activity.DynamisOneDetailActivity;
import com.health.gw.healthhandbook.friends.circledemo.activity.DynamisOnePeopleActivity;
import com.health.gw.healthhandbook.friends.circledemo.activity.ImagePagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    @Rule
    public AppFlow app = new AppFlow();

    /** The friends tab of a logged-in user, once its feed has arrived. */
    private static RecyclerView feed(FragmentTabAtivity main, int rows) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static RecyclerView page(Activity screen, int rows) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Unlike feed, this wait also tolerates a null adapter while a freshly built screen is
        // still setting up its list.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private JsonArray of(String post, String list) {
        // Gson's getAsJsonArray gives null while the post has no such array, which is why the
        // waits check for null first; a missing post throws instead.
        return app.server.find("posts", "DynamicID", post).getAsJsonArray(list);
    }

    @Test
    public void feedShowsEveryKindAndLoadsMore() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView list = feed(main, 12);
        List<Integer> types = new ArrayList<>();
        // View types of all 12 rows are compared as one string, so the order of row kinds is
        // fixed.
        for (int i = 0; i < 12; i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        assertEquals("[0, 7, 1, 2, 3, 4, 5, 6, 9, 1, 1, 1]", types.toString());
        View first = AppFlow.shown(list, 2);
        TextView name = (TextView) first.findViewById(R.id.circle_name);
        assertEquals("豆豆妈", name.getText().toString());
        AppFlow.assertSeen(name);
        AppFlow.assertSeen(first.findViewById(R.id.circle_time));
        assertTrue(((TextView) first.findViewById(R.id.circle_address)).getText().toString().contains("妇幼保健院"));
        // the picture row shows the replacement's picture, and a tap opens it
        android.view.ViewGroup pictures = (android.view.ViewGroup) AppFlow.shown(list, 3).findViewById(R.id.multi_image);
        AppFlow.awaitPicture((android.widget.ImageView) pictures.getChildAt(0));
        AppFlow.tap(pictures.getChildAt(0));
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the advert above the feed shows its picture and opens its page
        android.widget.ImageView advert = (android.widget.ImageView) AppFlow.shown(list, 1).findViewById(R.id.top_image);
        AppFlow.awaitPicture(advert);
        AppFlow.tap(advert);
        assertEquals("https://app.service.example:8091/MZjksc/static/read/109.html",
                shadowOf(main).getNextStartedActivity().getStringExtra("articleUrl"));
        // Scrolling far past the end reaches the bottom of the feed, and the next page adds two
        // rows, 12 becoming 14.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void likeUnlikeAndComment() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView list = feed(main, 12);
        // Row 3 belongs to post P02: the first tap adds one entry to its Praise array, the second
        // removes it.
        row(list, 3).findViewById(R.id.good_praise).performClick();
        await(() -> of("P02", "Praise") != null && of("P02", "Praise").size() == 1);
        // The second tap comes after 750 ms of real time and a second of looper time following the
        // like reaching the server.
        Thread.sleep(750);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        row(list, 3).findViewById(R.id.good_praise).performClick();
        await(() -> of("P02", "Praise").size() == 0);

        row(list, 3).findViewById(R.id.good_review).performClick();
        // The comment button opens the input bar on the main screen, not inside the row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.edit_body).getVisibility());
        AppFlow.tap(main.findViewById(R.id.send_tv));
        awaitToast("评论内容不能为空");
        ((EditText) main.findViewById(R.id.circle_et)).setText("很有用，谢谢");
        AppFlow.tap(main.findViewById(R.id.send_tv));
        await(() -> of("P02", "Review") != null && of("P02", "Review").size() == 1);
        await(() -> main.findViewById(R.id.edit_body).getVisibility() == View.GONE);
        // Row 3 is read again after the send, and its comment list now holds the one new comment.
        android.view.ViewGroup comments = (android.view.ViewGroup) row(list, 3).findViewById(R.id.comment_list);
        assertEquals(1, comments.getChildCount());
    }

    @Test
    public void deleteOwnPostAndFollowAnAuthor() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView list = feed(main, 12);
        // Row 4 is the user's own post P03; deleting it removes it on the server and drops the
        // feed to 11 rows, which leaves row 2 where it was.
        row(list, 4).findViewById(R.id.circle_item_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(null, app.server.find("posts", "DynamicID", "P03"));
        // The user already follows row 2's author, so this tap unfollows and the label returns to
        // the follow text.
        row(list, 2).findViewById(R.id.ll_attention).performClick();
        awaitToast("取消关注成功");
        assertEquals("关注", ((TextView) row(list, 2).findViewById(R.id.tv_attention)).getText().toString());
    }

    @Test
    public void authorPageAndItemDetail() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView list = feed(main, 12);
        // The head in row 2 opens the page of user 1002, built below to check that it loads six
        // rows.
        AppFlow.tap(AppFlow.shown(list, 2).findViewById(R.id.circle_head));
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals("1002", author.getStringExtra("UserID"));
        DynamisOnePeopleActivity people = Robolectric.buildActivity(DynamisOnePeopleActivity.class, author).setup().get();
        page(people, 6);
        // A tap on row 2's item layout opens that post's detail, whose list has two rows, with the
        // post's content in row 1.
        row(list, 2).findViewById(R.id.item_layout).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        DynamisOneDetailActivity one = Robolectric.buildActivity(DynamisOneDetailActivity.class, detail).setup().get();
        RecyclerView item = page(one, 2);
        assertEquals("今天带宝宝去打疫苗，很乖没有哭。",
                ((com.health.gw.healthhandbook.friends.circledemo.widgets.ExpandTextView) row(item, 1).findViewById(R.id.content_tv)).getText());
    }

    @Test
    public void followListUnfollowsAndOpensAUser() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Tab index 4 was selected above; this entry opens the follow list.
        AppFlow.tap(main.findViewById(R.id.tv_attention));
        FriendsAttentionActivity follows = AppFlow.next(main, FriendsAttentionActivity.class);
        ListView rows = (ListView) follows.findViewById(R.id.lv_attention);
        // The child-count check waits until both rows are laid out, so getChildAt(0) returns a
        // real row view.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("豆豆妈", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("有宝宝", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // Unfollowing from the list removes that row at once, leaving user 1003 at position 0.
        AppFlow.tap(first.findViewById(R.id.tv_follow));
        awaitToast("取消关注成功");
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals("1003", shadowOf(follows).getNextStartedActivity().getStringExtra("UserID"));
    }

    @Test
    public void headerEntriesOpenTheirScreens() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView list = feed(main, 12);
        // the tab shows the list's header above the list
        View header = ((android.view.ViewGroup) list.getParent()).getChildAt(0);
        // the main screen's feed has no back views of a post's own page
        assertTrue(!header.findViewById(R.id.left_back).isShown() && !header.findViewById(R.id.toolbar).isShown());
        // Each tap is followed by getNextStartedActivity, which takes the start off the queue
        // before the next tap.
        AppFlow.tap(header.findViewById(R.id.in_dynamic));
        assertEquals(com.health.gw.healthhandbook.dynamic.InDynamicActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(header.findViewById(R.id.def_pic));
        assertEquals(DynamisOnePeopleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The background picture is tapped once it has loaded.
        AppFlow.awaitPicture((android.widget.ImageView) header.findViewById(R.id.image_bg));
        AppFlow.tap(header.findViewById(R.id.image_bg));
        assertEquals("com.health.gw.healthhandbook.friends.circlebgmall.BackgroundNewMall",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // not yet checked in today: the check-in page gives the day's reward and shows the weather
        System.setProperty("stub.location", "安徽省,淮南市,田家庵区,中国安徽省淮南市田家庵区洞山中路1号,32.62,116.99");
        try {
            AppFlow.tap(header.findViewById(R.id.iv_sign_in));
            SignInActivity sign = AppFlow.next(main, SignInActivity.class);
            android.app.Dialog reward = null;
            // Keeps the last showing dialog that has the reward button; if none is found reward
            // stays null and the tap below throws.
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                reward = shown.isShowing() && shown.findViewById(R.id.image_sign_ok) != null ? shown : reward;
            }
            awaitToast("签到增加3积分");
            AppFlow.tap(reward.findViewById(R.id.image_sign_ok));
            assertTrue(!reward.isShowing());
            // The weather line is filled later, so it is awaited rather than read at once.
            await(() -> "晴  3℃ - 12℃".equals(((TextView) sign.findViewById(R.id.tv_temperature)).getText().toString()));
        } finally {
            System.clearProperty("stub.location");
        }
    }
}
