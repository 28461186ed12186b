// A small stand-in for DroidNinja FilePicker (droidninja.filepicker), which Maven Central does not serve.
package droidninja.filepicker;

/** Holds the picker's settings; showVideo tells whether the last pick offered videos. */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    private boolean showVideos;

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public void setShowVideos(boolean showVideos) {
        this.showVideos = showVideos;
    }

    public boolean showVideo() {
        return showVideos;
    }
}
