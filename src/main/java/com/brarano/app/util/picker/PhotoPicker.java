package com.brarano.app.util.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import droidninja.filepicker.PickerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one photo or video from the device (result REQUEST_PICK = 233 with the local file path in
 * the list extra "SELECTED_PHOTOS") or records a video with the camera app (result REQUEST_RECORD =
 * 10002 with extras "recPath", "picPath", the path of a thumbnail, and "isPrivateVideo", the
 * privateMedia flag handed to pick). The chosen media is copied into the app cache so callers get
 * a plain file path. It is a small activity that hands the request to the system picker or camera
 * and answers the calling activity.
 */
public class PhotoPicker extends Activity {
    public static final int REQUEST_PICK = 233;
    public static final int REQUEST_RECORD = 10002;
    public static final String KEY_SELECTED = "SELECTED_PHOTOS";
    private static final String EXTRA_VIDEO = "video";
    private static final String EXTRA_RECORD = "record";
    private static final String EXTRA_PRIVATE = "isPrivateVideo";

    private boolean video;
    private boolean record;

    /**
     * @param video   pick (or record) a video instead of a photo
     * @param record  record a new one with the camera instead of choosing a stored one
     * @param privateMedia the media is for a private message; picking works the same, and a
     *                recording's result hands the flag back as "isPrivateVideo"
     */
    public static void pick(Activity activity, boolean video, boolean record, boolean privateMedia) {
        if (activity == null) return;
        // read back by the callers to tell whether the picked file is a video
        PickerManager.getInstance().setShowVideos(video);
        Intent intent = new Intent(activity, PhotoPicker.class);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_RECORD, record);
        intent.putExtra(EXTRA_PRIVATE, privateMedia);
        activity.startActivityForResult(intent, record ? REQUEST_RECORD : REQUEST_PICK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        record = getIntent().getBooleanExtra(EXTRA_RECORD, false);
        if (savedInstanceState != null) return;
        Intent intent;
        if (record) {
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(video ? "video/*" : "image/*");
        }
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            if (data.getData() != null) {
                path = copyToCache(data.getData(), video ? ".mp4" : ".jpg");
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                path = saveBitmap((Bitmap) data.getExtras().get("data"));
            }
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        if (record) {
            result.putExtra("recPath", path);
            result.putExtra(EXTRA_PRIVATE, getIntent().getBooleanExtra(EXTRA_PRIVATE, false));
            Bitmap thumb = video ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND) : null;
            result.putExtra("picPath", thumb != null ? saveBitmap(thumb) : path);
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            result.putStringArrayListExtra(KEY_SELECTED, list);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private File newCacheFile(String suffix) {
        File dir = new File(getCacheDir(), "picker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private String copyToCache(Uri uri, String suffix) {
        File file = newCacheFile(suffix);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = newCacheFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
