/*
 * Robolectric tests of the feedback screen, opened from more-settings. Empty content is refused
 * and nothing is sent. Picked images are uploaded and posted with the text. The second test
 * confirms the hint dialog, then drives the image picker through its config and passes three picks
 * to its result listener. It then deletes one pick, submits, and taps again while sending. Finally
 * it checks that the server got exactly one feedback whose image paths serve the bytes of the two
 * kept images.
 */
package cn.ralvovex.arrrt.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.R;
import cn.ralvovex.arrrt.engine.GlideEngine;

/** Feedback, opened from the more-settings screen. */
public class FeedbackActivityTest extends JobTestBase {

    private static FeedbackActivity open() {
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        waitForLoads();
        settings.findViewById(R.id.setting_list_item_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        waitForLoads();
        return feedback;
    }

    private static void submit(FeedbackActivity f, String contact, String content) {
        ((EditText) f.findViewById(R.id.feedback_edit_contact)).setText(contact);
        ((EditText) f.findViewById(R.id.feedback_edit_text)).setText(content);
        f.findViewById(R.id.feedback_submit_button).performClick();
    }

    @Test
    public void emptyContentIsRefused() {
        FeedbackActivity f = open();
        // The contact is filled but the content is empty, so only the content rule can refuse
        // this.
        submit(f, "13900001201", "");
        assertEquals(f.getString(R.string.str_feedback_empty_tip), latestToast());
        assertEquals(View.INVISIBLE, f.findViewById(R.id.loading_icon).getVisibility()); // nothing sent
    }

    @Test
    public void pickedImagesAreUploadedAndPostedWithTheFeedback() throws Exception {
        FeedbackActivity f = open();
        // The image permission is granted first, so the picker is not held up by a permission
        // request.
        shadowOf(f.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView grid = f.findViewById(R.id.recycler_view);
        // One child means the grid starts with just the "+" cell.
        waitFor(() -> grid.getChildCount() == 1);
        // The picker drops calls within 600 ms of the clock's start (Robolectric's starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.getChildAt(0).performClick(); // "+": the one-time hint, then the picker
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The picker's config is read from its provider after it opens. This checks the engine and
        // the limit and gives access to its result listener.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(picker.imageEngine instanceof GlideEngine);
        // At most three images may be picked.
        assertEquals(3, picker.maxSelectNum);

        // What the picker hands back on Android 10+: content URIs with copies in the app's sandbox.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        List<byte[]> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            File file = new File(f.getFilesDir(), "pick" + i + ".png");
            // Image i is i×i pixels (1×1, 2×2, 3×3), so the three PNG files differ in bytes.
            ImageIO.write(new BufferedImage(i, i, BufferedImage.TYPE_INT_RGB), "png", file);
            images.add(Files.readAllBytes(file.toPath()));
            LocalMedia media = LocalMedia.generateLocalMedia("content://media/external/images/media/" + i, "image/png");
            // Each pick carries a content URI plus a sandbox path to a real file that can be read
            // and uploaded.
            media.setSandboxPath(file.getPath());
            picked.add(media);
        }
        // Passing the list to the listener makes the screen take the three images as picked.
        picker.onResultCallListener.onResult(picked);
        // With three images at the limit of three, the grid shows no "+" cell, and the third cell
        // has a visible delete button.
        waitFor(() -> grid.getChildCount() == 3 && grid.getChildAt(2).findViewById(R.id.ll_delete).isShown());
        grid.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        // Deleting the first image leaves images 2 and 3 plus a "+" cell whose delete button is
        // GONE, so the grid still has three children.
        waitFor(() -> grid.getChildCount() == 3 && grid.getChildAt(2).findViewById(R.id.ll_delete).getVisibility() == View.GONE);

        // The count is taken before submitting, so exactly one new feedback is expected.
        int sent = server.feedbacks().size();
        submit(f, "tester@example.com", "画作加载很慢");
        // A second passes before the repeat tap, so that tap is not a near-instant double tap; the
        // sent + 1 check below then covers a real second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = f.findViewById(R.id.feedback_submit_button); // tapped again while it sends
        long t = SystemClock.uptimeMillis();
        // A raw down/up pair 50 ms apart taps the button through the touch path rather than
        // performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The screen finishes itself after a successful send.
        waitFor(f::isFinishing);
        waitForLoads();
        assertEquals(f.getString(R.string.str_feedback_submit_tip), latestToast());
        List<JSONObject> all = server.feedbacks();
        assertEquals(sent + 1, all.size());
        JSONObject last = all.get(all.size() - 1);
        assertEquals("画作加载很慢", last.getString("content"));
        assertEquals("tester@example.com", last.getString("contentPhone"));
        // contentImg holds the uploaded paths joined by commas. There are two, since one pick was
        // deleted.
        String[] paths = last.getString("contentImg").split(",");
        assertEquals(2, paths.length);
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(server.baseUrl() + paths[i]).openStream()) {
                // Path i must serve image i + 1, because image 1 was deleted. Path 0, for example,
                // serves the 2×2 PNG.
                assertArrayEquals(images.get(i + 1), in.readAllBytes());
            }
        }
    }
}
