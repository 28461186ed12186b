/*
 * Tests the host application screen, ApplyMasterActivity. pickVideo writes a small temporary
 * video, opens the picker from the cover, picks it through the dialog's list and hands the path
 * back as the activity result, which starts an upload under a progress dialog. One test waits for
 * the upload, submits, and checks that the server stored a video url under its files path and that
 * the progress screen shows a PureVideoFragment. The other stops the server first and checks that
 * the progress dialog still closes.
 */
package com.brarano.app.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.videogame.ApplyMasterActivity;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host application: a picked video is uploaded, the application reaches the stand-in and the progress screen shows it. */
public class ApplyMasterTest extends AppTestBase {
    /**
     * Searches a view tree depth first and returns the first AdapterView, or null if there is
     * none.
     */
    static AdapterView<?> list(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A video is picked on the cover; its upload starts under the dialog returned. */
    private static Dialog pickVideo(ApplyMasterActivity a) throws Exception {
        // Four bytes are enough; only the path is handed to the screen.
        File video = File.createTempFile("apply", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        assertTrue(a.findViewById(R.id.ibBottom).isShown() && a.findViewById(R.id.buttonFirst).isShown());
        a.findViewById(R.id.ibBottom).performClick();
        // Position 1 of the dialog's list starts the picker for a result, which is answered with
        // the file path under SELECTED_PHOTOS.
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(video.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The latest dialog after the result is the one shown for the upload.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anApplicationWithAVideoReachesTheStandInAndTheProgressScreenShowsIt() throws Exception {
        signIn("7200");
        ApplyMasterActivity a = Robolectric.buildActivity(ApplyMasterActivity.class).setup().get();
        final Dialog uploading = pickVideo(a);
        // The submit button is clicked only after the upload dialog closes.
        waitFor(() -> !uploading.isShowing());
        a.findViewById(R.id.buttonFirst).performClick();
        waitFor(() -> server.state().misc.get("apply:7200") != null
                && ((Map<?, ?>) server.state().misc.get("apply:7200")).get("videoUrl") != null);
        String url = (String) ((Map<?, ?>) server.state().misc.get("apply:7200")).get("videoUrl");
        // The stored url must point into the server's files path, so the upload reached the
        // server.
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        waitFor(a::isFinishing);

        // The progress screen is built by hand; it must show the video fragment in replace.
        final ApplyMasterSuccessActivity progress = Robolectric.buildActivity(ApplyMasterSuccessActivity.class).setup().get();
        waitFor(() -> progress.getSupportFragmentManager().findFragmentById(R.id.replace) instanceof PureVideoFragment
                && progress.findViewById(R.id.replace).isShown());
    }

    @Test
    public void aVideoUploadThatFailsClosesItsProgressDialog() throws Exception {
        signIn("7201");
        ApplyMasterActivity a = Robolectric.buildActivity(ApplyMasterActivity.class).setup().get();
        // With the server stopped before the pick, the upload fails; the dialog must show and then
        // close.
        server.stop(); // the upload cannot reach the server
        final Dialog uploading = pickVideo(a);
        assertTrue(uploading.isShowing());
        waitFor(() -> !uploading.isShowing());
    }
}
