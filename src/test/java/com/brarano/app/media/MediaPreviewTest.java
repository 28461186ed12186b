/*
 * Opens UMediaPreviewActivity on a two-item list, where only the second item has a video, gives
 * its pager an exact size and feeds it a left swipe as raw touch events. The pager must land on
 * the second item, whose VideoView holds that item's video url and has been started.
 */
package com.brarano.app.media;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.videogame.UMediaPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MediaPreviewTest extends AppTestBase {
    @Test
    public void aSwipeMovesToTheSecondItemWhichPlaysItsVideo() throws Exception {
        String list = "[{\"url\":\"http://localhost/files/a.jpg\"},"
                + "{\"url\":\"http://localhost/files/b.jpg\",\"videoUrl\":\"http://localhost/files/b.mp4\"}]";
        // The start index travels as the string "0", not as an int.
        UMediaPreviewActivity a = Robolectric.buildActivity(UMediaPreviewActivity.class,
                new Intent().putExtra("m_list", list).putExtra("m_index", "0")).setup().get();
        final ViewPager pager = a.findViewById(R.id.viewpager);
        // The pager gets an exact 1080 by 1920 size so a drag can be turned into a page change.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        // The swipe goes down at x 900, makes eight moves 100 px left 10 ms apart and lifts at x
        // 100 after 90 ms: an 800 px drag across a 1080 px page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 900, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 900 - i * 100, 900, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 100, 900, 0));
        // Running the main looper lets the page change settle before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        Fragment second = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The first child of the second item's view is expected to be its VideoView.
        VideoView video = (VideoView) ((ViewGroup) second.getView()).getChildAt(0);
        assertEquals("http://localhost/files/b.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
