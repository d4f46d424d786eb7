/*
 * Robolectric tests of the child module that HomeActivity shows for a logged-in user, with the
 * AppFlow rule's server holding the children, articles and uploads. Most tests start from
 * childModule, which returns once the current child's data is on screen. They then act through the
 * header, the child-switching dialog, the photo popup or the shortcut tiles. Results are checked
 * on screen and, where possible, in the server's tables through app.server.find, which these tests
 * expect to give null once a record is gone.
 */
package com.health.gw.healthhandbook.fragment;

import static com.health.gw.healthhandbook.AppFlow.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.ClipImageActivity;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.location.StateChilden;
import com.health.gw.healthhandbook.motherhood.HealthWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BabyHomeTest {
    @Rule
    public AppFlow app = new AppFlow();

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String opened(Activity from) {
        // Consumes the next started intent; with none queued the chain throws a
        // NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private HomeActivity childModule() throws Exception {
        // Waiting on the child's name means the header's other fields are readable by the time a
        // test starts.
        HomeActivity home = AppFlow.module("13800000001", 2);
        await(() -> text(home, R.id.childen_name).equals("小米"));
        return home;
    }

    /** The switch dialog's grid, once the child list has arrived. */
    private static GridView children(HomeActivity home, int count) throws Exception {
        AppFlow.tap(home.findViewById(R.id.baby_infmation));
        // Taken straight after the tap, so it is the dialog that tap opened; the wait below covers
        // the child list arriving later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.baby_grid);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    @Test
    public void childHeaderShowsTheCurrentChild() throws Exception {
        HomeActivity home = childModule();
        assertEquals("62cm", text(home, R.id.tv_baby_height));
        assertEquals("6.5kg", text(home, R.id.tv_baby_wieght));
        assertTrue(text(home, R.id.childen_age).endsWith("天"));
        // The add-child entry stays hidden while a child exists.
        assertEquals(View.GONE, home.findViewById(R.id.childen_shile).getVisibility());
        AppFlow.tap(home.findViewById(R.id.tv_baby_abs));
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("LinkAddress").endsWith("/read/119.html"));
    }

    @Test
    public void noChildThenAddOneAndTheHeaderShowsIt() throws Exception {
        // This user has no child, so the add-child entry is what appears.
        HomeActivity home = AppFlow.module("13800000003", 2);
        await(() -> home.findViewById(R.id.childen_shile).getVisibility() == View.VISIBLE);
        AppFlow.tap(home.findViewById(R.id.childen_shile));
        StateChilden add = AppFlow.next(home, StateChilden.class);
        AppFlow.tap(add.findViewById(R.id.bt_ok));
        AppFlow.awaitToast("请填写宝宝的姓名和出生日期");
        ((EditText) add.findViewById(R.id.et_name)).setText("小花");
        AppFlow.tap(add.findViewById(R.id.rb_girl));
        ((DatePicker) add.findViewById(R.id.date_picker)).updateDate(2025, 0, 10);
        // DatePicker months count from 0, so month 0 set above is January.
        AppFlow.tap(add.findViewById(R.id.bt_ok));
        await(add::isFinishing);
        await(() -> text(home, R.id.childen_name).equals("小花"));
        // The new child has no height yet, which the header shows as dashes.
        assertEquals("--cm", text(home, R.id.tv_baby_height));
    }

    @Test
    public void switchTheChildFromTheList() throws Exception {
        HomeActivity home = childModule();
        GridView grid = children(home, 2);
        // The view argument may be null here; position 1 picks the second child, and the server
        // records the switch as state 1 on that child.
        grid.performItemClick(null, 1, 1);
        await(() -> text(home, R.id.childen_name).equals("小豆"));
        assertEquals("1", app.server.find("children", "ChildID", "2002").get("state").getAsString());
    }

    @Test
    public void deleteThePickedChild() throws Exception {
        HomeActivity home = childModule();
        GridView grid = children(home, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first delete tap comes before any child is picked; only after picking position 1
        // does the second tap delete, shrinking the list from two to one.
        AppFlow.tap(dialog.findViewById(R.id.delete_baby));
        grid.performItemClick(null, 1, 1);
        AppFlow.tap(dialog.findViewById(R.id.delete_baby));
        await(() -> grid.getAdapter().getCount() == 1);
        assertEquals(null, app.server.find("children", "ChildID", "2002"));
        // no child picked in the new list: another tap deletes nothing
        AppFlow.tap(dialog.findViewById(R.id.delete_baby));
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void deleteBeforeTheListHasArrivedDoesNothing() throws Exception {
        HomeActivity home = childModule();
        app.server.stop();
        // With the server stopped the child list cannot arrive, so the delete tap has no list to
        // act on and the dialog stays open.
        AppFlow.tap(home.findViewById(R.id.baby_infmation));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_baby));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newPhotoFromTheGalleryIsCroppedAndUploaded() throws Exception {
        HomeActivity home = childModule();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppFlow.tap(home.findViewById(R.id.childen_head));
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picked image is a temporary file of four bytes; the same four bytes must come out in
        // the server's uploads.
        File image = File.createTempFile("baby", ".jpg");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        // The crop screen is built from the crop intent, and its result code and data are handed
        // back to home by hand, as the system would on return.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        shadowOf(home).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        await(() -> !app.server.find("children", "ChildID", "2001").get("ChildPhotoUrl").getAsString().isEmpty());
        String url = app.server.find("children", "ChildID", "2001").get("ChildPhotoUrl").getAsString();
        // Uploads are keyed by the last path segment of the photo URL: for .../photos/a.jpg the
        // key is a.jpg.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, app.server.uploads.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void tilesShortcutsAndTheRecordsGate() throws Exception {
        HomeActivity home = childModule();
        // entries and screens pair up by index; each click must start the named class under the
        // app's package, and opened consumes each start so the next check sees only the next one.
        int[] entries = {R.id.childen_detail_data, R.id.iv_record, R.id.iv_health, R.id.change_one, R.id.change_two, R.id.change_three};
        String[] screens = {"childen.ChildenGrowthrecord", "childen.ChildenActivity", "childen.ChildHealthKnowledge",
                "video.OtherHospitalFileList", "VideoPicture", "motherhood.ChildCheckupTimes"};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals("com.health.gw.healthhandbook." + screens[i], opened(home));
        }
        // The records entry is gated on a bound id card: with none it shows a toast and opens the
        // information screen.
        AppFlow.tap(home.findViewById(R.id.iv_check));
        assertEquals("请先绑定身份证再查询信息", ShadowToast.getTextOfLatestToast());
        assertEquals(PrefectInformationActivity.class.getName(), opened(home));
    }

    @Test
    public void articleListLoadsMoreAndOpensTheTappedArticle() throws Exception {
        // These three articles get class code 3 before the module is built, so its first article
        // request already sees them and the list holds 11 rows.
        app.server.find("articles", "ReadID", "101").addProperty("ReadClassCode", "3");
        app.server.find("articles", "ReadID", "102").addProperty("ReadClassCode", "3");
        app.server.find("articles", "ReadID", "103").addProperty("ReadClassCode", "3");
        HomeActivity home = childModule();
        ListView list = (ListView) home.findViewById(R.id.read_list);
        await(() -> list.getAdapter().getCount() == 11);
        ((com.health.gw.healthhandbook.customview.LoadListView.IloadListener)
                home.getSupportFragmentManager().findFragmentById(R.id.home_content)).onLoad();
        // onLoad is called on the fragment in home_content as its load listener; the two-second
        // idle runs what the load posted with a delay, adding one row.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> list.getAdapter().getCount() == 12);
        // Position 11 is the last row, the one the second page added.
        list.performItemClick(null, 11, 0);
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(HealthWebView.class.getName(), article.getComponent().getClassName());
        assertEquals("124", article.getStringExtra("ReadID"));
    }
}
