/*
 * Signs in 1001, opens the comments of video v1 owned by 1002 and sends two comments. After each
 * send it waits until the list holds one row per comment sent and the count label equals
 * video_comment_count formatted with that number, so after the second send it expects two rows and
 * the label for "2".
 */
package com.brarano.app.media;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.VideoCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** A video's comments (VideoCommentActivity) against the stand-in server. */
public class VideoCommentTest extends AppTestBase {

    @Test
    public void eachSentCommentIsListedUnderTheServersCount() throws Exception {
        signIn("1001");
        server.state().user("1002");
        VideoCommentActivity screen = Robolectric.buildActivity(VideoCommentActivity.class,
                new Intent().putExtra("vid", "v1").putExtra("uid", "1002")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TextView count = screen.findViewById(R.id.tvCount);
        for (int n = 1; n <= 2; n++) {
            ((EditText) screen.findViewById(R.id.input)).setText("comment " + n);
            screen.findViewById(R.id.btn_send).performClick();
            // Running the main looper first lets work the click posted run before the wait.
            shadowOf(Looper.getMainLooper()).idle();
            // The lambda needs effectively final copies of the loop counter.
            int rows = n;
            String shown = screen.getString(R.string.video_comment_count, String.valueOf(n));
            waitFor(() -> list.getAdapter().getItemCount() == rows && shown.equals(count.getText().toString()));
        }
    }
}
