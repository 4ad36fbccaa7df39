/*
 * Tests the home feed page's share sheet and save button against a fake album. Before each test it
 * grants image read permission, opens a feed page and keeps that page's title. The album is the
 * shadow content resolver: album registers a byte stream for an inserted row id so the written
 * image data can be measured, and lastSaved reads the values of the last insert. The tests cover
 * the WeChat items reporting that WeChat is missing, saving and sharing the composed image, the
 * login-then-VIP gate on save, and failure toasts when no row can be inserted or the images'
 * server cannot be reached. A last test checks that page order survives recreation.
 */
package cn.ralvovex.arrrt.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.activity.DetailActivityTest;
import cn.ralvovex.arrrt.activity.MainActivity;
import cn.ralvovex.arrrt.dialog.LoginDialog;
import cn.ralvovex.arrrt.dialog.VipDialog;
import cn.ralvovex.arrrt.utils.CommonConfig;

public class IndexFragmentTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private View feed;
    /**
     * The page's painting title, used to check the names of the rows written to the album.
     */
    private String title;

    @Before
    public void openFeed() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        feed = DetailActivityTest.feed();
        title = ((TextView) feed.findViewById(R.id.item_title)).getText().toString();
    }

    /** A second passes, so the app takes the next tap on the same icon as a new one. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps an item of the share sheet and waits for the app's toast. */
    private void share(int item, int toast) {
        // Clears earlier toasts so latestToast can only match one raised by this share.
        ShadowToast.reset();
        later();
        feed.findViewById(R.id.index_icon_share).performClick();
        // The sheet's items are children of this layout. In this test, positions 0 to 3 are the
        // two WeChat targets, save, and the system share.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_first_linear_layout);
        items.getChildAt(item).performClick();
        // A toast id of 0 means the caller waits for something else, such as the ACTION_SEND
        // start.
        if (toast != 0) {
            waitFor(() -> app.getString(toast).equals(latestToast()));
        }
    }

    /** Takes the image data the app writes into its n-th new album row (the album is no real store here). */
    private ByteArrayOutputStream album(int row) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // The stream is tied to one exact row URI, so it receives data only when the app opens
        // that row id for writing.
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), data);
        return data;
    }

    /** The values of the last row the app put into the album. */
    private ContentValues lastSaved() {
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
        // The last insert must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(rows.size() - 1).getUri());
        return rows.get(rows.size() - 1).getContentValues();
    }

    @Test
    public void shareSheetEndsAtWechatSavesAndSharesTheComposedImage() {
        // In this test the save writes album row 1 and the share writes row 2.
        ByteArrayOutputStream saved = album(1), shared = album(2);
        share(0, R.string.str_wechat_not_install);
        share(1, R.string.str_wechat_not_install);
        share(2, R.string.str_save_success);
        // The saved image is named with the title and a dash prefix, while the shared one below
        // uses the plain title.
        assertTrue(lastSaved().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith(title + "-"));
        assertEquals("image/jpeg", lastSaved().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(saved.size() > 0);
        share(3, 0);
        // The ACTION_SEND start happens after the image is composed, so the test waits for it; its
        // EXTRA_STREAM points at row 2.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(title, lastSaved().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.size() > 0);
    }

    @Test
    public void saveImageAsksForLoginThenVipThenSavesTheBigImage() {
        ByteArrayOutputStream saved = album(1);
        View save = feed.findViewById(R.id.index_icon_upload);
        save.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // Closes the login dialog without logging in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        login("13800000832");
        save.performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog);
        // Lets the VIP dialog's loads finish before it is closed.
        waitForLoads();
        vip.findViewById(R.id.dialog_close).performClick();
        server.makeVip("13800000832");
        // Logging in again picks up the VIP state just set on the server.
        login("13800000832");
        later();
        save.performClick();
        waitFor(() -> app.getString(R.string.str_save_success).equals(latestToast()));
        assertTrue(lastSaved().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith(title + "-"));
        assertTrue(saved.size() > 0);
    }

    /** An album that takes no new rows, as when storage is unavailable. */
    public static class FullAlbum extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Returning null from insert leaves the app with no row to write into.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aSaveOrShareImageThatCannotBeHadIsReportedAsFailed() {
        server.makeVip("13800000833");
        login("13800000833");
        // Registers FullAlbum under the MediaStore authority, so the save's insert gets null and
        // the failure toast shows.
        Robolectric.setupContentProvider(FullAlbum.class, MediaStore.AUTHORITY);
        share(2, R.string.str_save_fail);
        // A failed image download gives a different toast from a failed insert.
        CommonConfig.BASE_URL = "http://localhost:1/"; // the images' server cannot be reached
        share(2, R.string.str_make_pic_fail);
        ShadowToast.reset();
        later();
        feed.findViewById(R.id.index_icon_upload).performClick();
        waitFor(() -> app.getString(R.string.str_save_fail).equals(latestToast()));
        // The save button reports the same failure, and the dialog it showed has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The titles shown by the feed's pages, in the order the screen holds them. */
    private static List<String> pageTitles(MainActivity main) {
        // Keeps only the fragments that are IndexFragments, in the manager's order, and reads each
        // one's title.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IndexFragment)
                .map(f -> ((TextView) f.getView().findViewById(R.id.item_title)).getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void pagesRebuiltAfterARotationKeepTheirPainting() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLoads();
        List<String> before = pageTitles(main.get());
        assertTrue(before.contains(title));
        main.recreate(); // the pages come back first, through their empty constructor
        // The first pages after recreation must match the earlier ones in order; further pages may
        // follow them.
        assertEquals(before, pageTitles(main.get()).subList(0, before.size()));
    }
}
