/*
 * Maps the recorder amplitude to an ImageView level and shows the too-short recording toast.
 */
package com.brarano.app.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarano.app.R;

/** View helpers of the voice recorder. */
public class ViewUtils {
    private static final int VOLUME_LEVELS = 7;

    /** Sets the image level (0..7) from the recorder amplitude (0..32767). */
    public static void updateVolumeImage(ImageView imageView, float amplitude) {
        if (imageView == null) return;
        // Splits 0..32767 into 8 equal bands. For example, 16384 * 8 / 32768 = 4. The clamp keeps
        // 32767 at 7 and out-of-range values within 0..7.
        int level = (int) (amplitude * (VOLUME_LEVELS + 1) / 32768f);
        imageView.setImageLevel(Math.max(0, Math.min(VOLUME_LEVELS, level)));
    }

    public static void showRecordTooShort(Context context) {
        Toast.makeText(context, R.string.record_too_short, Toast.LENGTH_SHORT).show();
    }
}
