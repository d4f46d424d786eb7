/*
 * Covers publishing to the dynamic feed and uploading certificate photos, driving the real screens
 * and answering their for-result pickers with temporary files. picture writes the image files,
 * feed opens the feed tab and waits for a given row count, and newest reads back post N1 from the
 * server, which is where the posts these tests publish are checked. The tests walk a post with
 * nine pictures and a county location, a video post with a five-level address, a check-in built on
 * a label picture, and adding and deleting a photo in each certificate grid.
 */
package com.health.gw.healthhandbook.dynamic;

import static com.health.gw.healthhandbook.AppFlow.await;
import static com.health.gw.healthhandbook.AppFlow.awaitToast;
import static com.health.gw.healthhandbook.AppFlow.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.health.gw.healthhandbook.AppFlow;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.childen.RegistAddressSelect;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.dynamic.signin.SignInActivity;
import com.health.gw.healthhandbook.dynamic.signin.SignInDynamicActivity;
import com.health.gw.healthhandbook.dynamic.signin.SignPictureActiivty;
import com.health.gw.healthhandbook.lifeservice.ChildRegistSpecific;
import com.health.gw.healthhandbook.offspringvideo.main.ParentageUpload;
import com.health.gw.healthhandbook.videoplay.MVideoView;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public AppFlow app = new AppFlow();

    /** A small picture file, as the gallery would hand it out. */
    static Uri picture(int size) throws Exception {
        // The temporary file is deleted when the JVM exits; a size of 0 leaves it empty, which the
        // last test uses to make an upload fail.
        File file = File.createTempFile("pic", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (size > 0) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * Tab 2 holds the feed; its adapter fills asynchronously, so the method waits for exactly the
     * expected number of rows.
     */
    private static RecyclerView feed(FragmentTabAtivity main, int rows) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private JsonObject newest() {
        return app.server.find("posts", "DynamicID", "N1");
    }

    @Test
    public void publishAPostWithPicturesAndSeeItInTheFeed() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        // The seeded feed has 12 rows before anything is published.
        RecyclerView list = feed(main, 12);
        AppFlow.tap(main.findViewById(R.id.in_dynamic));
        // located in a county: the address has a province and no city
        System.setProperty("stub.location", "安徽省,,寿县,中国安徽省寿县城关镇,32.56,116.78");
        InDynamicActivity publish = AppFlow.next(main, InDynamicActivity.class);
        // The location property is cleared as soon as the publish screen exists, so it does not
        // reach later tests in the same JVM.
        System.clearProperty("stub.location");
        // Publishing with empty content is refused with a toast.
        AppFlow.tap(publish.findViewById(R.id.tv_in_dynamic));
        awaitToast("请输入内容之后在发表");

        GridView grid = (GridView) publish.findViewById(R.id.gridView1);
        // Tile 0 is the add tile; it opens a popup whose pick-picture entry starts the picture
        // selector for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(publish.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pick_picture).performClick();
        Intent select = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The selector starts its own gallery pick, which is answered with nine URIs (one 8 px
        // image and eight 6 px ones); its result is then passed on to the publish screen.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, select).setup().get();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", picture(8));
        for (int i = 1; i < 9; i++) {
            clip.addItem(new ClipData.Item(picture(6)));
        }
        picked.setClipData(clip);
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(publish).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Nine pictures plus the add tile make 10 items.
        assertEquals(10, grid.getAdapter().getCount());
        // nine pictures above it, the address is still there to pick
        AppFlow.tap(publish.findViewById(R.id.tv_adress));
        assertEquals(RegistAddressSelect.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // Long-pressing tile 0 and confirming deletes one picture, leaving eight pictures and the
        // add tile, which is why the post carries 8 pictures.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(9, grid.getAdapter().getCount());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("第一次发动态");
        AppFlow.tap(publish.findViewById(R.id.tv_in_dynamic));
        await(publish::isFinishing);
        assertEquals(8, newest().getAsJsonArray("Pictures").size());
        // The stubbed location has no city, so the post's Adress is empty.
        assertEquals("", newest().get("Adress").getAsString());
        // After publishing, the feed reloads and the new post appears as row 2.
        await(() -> "第一次发动态".equals(((com.health.gw.healthhandbook.friends.circledemo.widgets.ExpandTextView)
                row(list, 2).findViewById(R.id.content_tv)).getText()));
    }

    @Test
    public void aPostWithAVideoAndAPickedAddressPlaysInTheFeed() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        RecyclerView list = feed(main, 12);
        AppFlow.tap(main.findViewById(R.id.in_dynamic));
        InDynamicActivity publish = AppFlow.next(main, InDynamicActivity.class);

        AppFlow.tap(publish.findViewById(R.id.tv_adress));
        RegistAddressSelect address = AppFlow.next(publish, RegistAddressSelect.class);
        // Each level of the address dialog loads asynchronously, so the test waits until the name
        // appears before clicking it; the selector finishes after the fifth level.
        for (String level : new String[]{"安徽省", "淮南市", "田家庵区", "舜耕镇", "洞山村"}) {
            await(() -> choice(level) >= 0);
            levels().performItemClick(null, choice(level), 0);
        }
        await(address::isFinishing);

        GridView grid = (GridView) publish.findViewById(R.id.gridView1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The pick-video entry opens ParentageUpload, which starts its own pick; answering it with
        // a 3-byte mp4 file finishes that screen and puts one tile in the grid.
        shadowOf(publish.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pick_video).performClick();
        ParentageUpload videos = AppFlow.next(publish, ParentageUpload.class);
        File clip = File.createTempFile("clip", ".mp4");
        clip.deleteOnExit();
        java.nio.file.Files.write(clip.toPath(), new byte[]{1, 2, 3});
        shadowOf(videos).receiveResult(shadowOf(videos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        assertEquals(true, videos.isFinishing());
        assertEquals(1, grid.getAdapter().getCount());
        // The address view shows all five levels joined, while the stored post keeps only the
        // city.
        assertEquals("安徽省淮南市田家庵区舜耕镇洞山村", ((TextView) publish.findViewById(R.id.tv_adress)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("宝宝会爬了");
        AppFlow.tap(publish.findViewById(R.id.tv_in_dynamic));
        await(publish::isFinishing);
        assertEquals("淮南市", newest().get("Adress").getAsString());
        // The video post renders as view type 3 in row 2; tapping its thumbnail opens MVideoView
        // playing the post's VideoURL.
        await(() -> list.getAdapter().getItemViewType(2) == 3);
        AppFlow.tap(AppFlow.shown(list, 2).findViewById(R.id.video_image));
        MVideoView player = AppFlow.next(main, MVideoView.class);
        assertEquals(newest().get("VideoURL").getAsString(),
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    /** The address selector's list of the current level. */
    private static ListView levels() {
        // The selector dialog's content view holds the level list as its first child.
        return (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The position of this name in the selector's current level, or -1. */
    private static int choice(String name) {
        android.widget.ListAdapter shown = levels().getAdapter();
        // A null adapter, for a level that has not loaded yet, yields -1, so the await in the
        // caller keeps polling.
        for (int i = 0; shown != null && i < shown.getCount(); i++) {
            if (name.equals(shown.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void checkInWithALabelPicture() throws Exception {
        FragmentTabAtivity main = AppFlow.loggedIn("13800000001", 0);
        Intent open = AppFlow.tapTool(main, AppFlow.toolGrid(main), "每日签到");
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        RecyclerView labels = (RecyclerView) sign.findViewById(R.id.rv_list);
        await(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 6);
        // The sign counter starts at 0 and turns to 1 after the praise tap.
        assertEquals("0", ((TextView) sign.findViewById(R.id.tv_tin_sign_nubmer)).getText().toString());
        AppFlow.tap(sign.findViewById(R.id.ll_praise));
        await(() -> "1".equals(((TextView) sign.findViewById(R.id.tv_tin_sign_nubmer)).getText().toString()));
        // a reload (after a label is deleted) shows the labels once; a refused one keeps them
        RecyclerView.Adapter<?> first = labels.getAdapter();
        // The reply handlers are called directly: a 200 reload replaces the adapter and still
        // shows 6 labels, and a 500 reply leaves the count at 6.
        sign.sendResquestImgF("{\"ResponseCode\":\"200\"}");
        await(() -> labels.getAdapter() != first);
        assertEquals(6, labels.getAdapter().getItemCount());
        sign.upRequestImg("{\"ResponseCode\":\"500\",\"ResponseMessage\":\"失败\"}");
        assertEquals(6, labels.getAdapter().getItemCount());

        // Label row 1 opens its three pictures; choosing cell 1 opens the writing screen.
        row(labels, 1).findViewById(R.id.tv_sign_item).performClick();
        SignPictureActiivty pictures = AppFlow.next(sign, SignPictureActiivty.class);
        GridView cells = (GridView) pictures.findViewById(R.id.gv_gridview);
        await(() -> cells.getAdapter() != null && cells.getAdapter().getCount() == 3);
        cells.performItemClick(cells.getAdapter().getView(1, null, cells), 1, 1);
        SignInDynamicActivity write = AppFlow.next(pictures, SignInDynamicActivity.class);
        EditText content = (EditText) write.findViewById(R.id.et_signin_content);
        // the topic off and on again, over text whose trailing spaces make it look long enough
        AppFlow.tap(write.findViewById(R.id.tv_froum));
        content.setText("a      ");
        AppFlow.tap(write.findViewById(R.id.tv_froum));
        // After the second tap, the topic wrapped in # marks is put before the trimmed text, so "a
        // " becomes "#早睡早起#a".
        assertEquals("#早睡早起#a", content.getText().toString());
        content.append("今天早睡了");
        // Publishing finishes the writing, picture and sign-in screens; the post stores the label,
        // and its feed row has view type 4.
        AppFlow.tap(write.findViewById(R.id.tv_sign_dynamic));
        await(write::isFinishing);
        JsonObject post = newest();
        assertEquals("早睡早起", post.getAsJsonObject("SignInLabel").get("LabelName").getAsString());
        assertEquals(true, sign.isFinishing() && pictures.isFinishing());
        RecyclerView list = feed(main, 12);
        assertEquals(4, list.getAdapter().getItemViewType(2));
    }

    /** The visibility of the first tile's delete mark (a picture has one, the add tile not). */
    private static int firstTileDelete(RecyclerView grid) {
        // Lays the grid out at a fixed 480 by 800 so a view holder for position 0 exists before it
        // is looked up.
        grid.layout(0, 0, 480, 800);
        return grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo_delete).getVisibility();
    }

    /** The fragments' grids by fragment index: (first grid id, second grid id or 0). */
    private static final int[][] GRIDS = {{R.id.gridview, R.id.sfz_gridView}, {R.id.hkb_gridView, R.id.sfz_recycleView},
            {R.id.jhz_recycleView, 0}, {R.id.hkb_gridView, R.id.sfz_recycleView}};

    @Test
    public void certificatePhotosUploadAndDeleteInEveryGrid() throws Exception {
        AppFlow.loggedIn("13800000001", 0);
        // The materials screen hosts four fragments in print_one to print_four, and each of them
        // holds one or two photo grids.
        ChildRegistSpecific materials = Robolectric.buildActivity(ChildRegistSpecific.class,
                new Intent().putExtra("STATUS", "出生补办")).setup().get();
        int[] hosts = {R.id.print_one, R.id.print_two, R.id.print_three, R.id.print_four};
        for (int f = 0; f < 4; f++) {
            Fragment fragment = materials.getSupportFragmentManager().findFragmentById(hosts[f]);
            for (int g = 0; g < 2 && GRIDS[f][g] != 0; g++) {
                RecyclerView grid = (RecyclerView) fragment.getView().findViewById(GRIDS[f][g]);
                // Tapping the photo tile starts an album pick; answering it with an 8 px picture
                // uploads one server row and shows the delete mark.
                row(grid, 0).findViewById(R.id.iv_photo).performClick();
                Intent album = shadowOf(materials).getNextStartedActivityForResult().intent;
                shadowOf(materials).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture(8)));
                await(() -> firstTileDelete(grid) == View.VISIBLE);
                assertEquals(1, app.server.table("certificatePhotos").size());
                // Deleting removes the server row and hides the mark, so the table is back to 0
                // before the next grid and its count-of-1 check stays valid.
                grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo_delete).performClick();
                await(() -> firstTileDelete(grid) == View.GONE);
                assertEquals(0, app.server.table("certificatePhotos").size());
            }
        }
        Fragment one = materials.getSupportFragmentManager().findFragmentById(R.id.print_one);
        RecyclerView grid = (RecyclerView) one.getView().findViewById(R.id.gridview);
        row(grid, 0).findViewById(R.id.iv_photo).performClick();
        Intent album = shadowOf(materials).getNextStartedActivityForResult().intent;
        // An empty file makes the upload fail with a toast and leaves only the add tile, one item.
        shadowOf(materials).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture(0)));
        awaitToast("上传失败，请重新选择图片");
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
