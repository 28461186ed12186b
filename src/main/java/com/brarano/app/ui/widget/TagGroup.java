/*
 * Turns an array of HostTag objects into their titles and passes them to the inherited
 * setTags(String[]), which rebuilds the tag views.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brarano.app.logic.videogame.model.HostTag;

/** A wrapping group of a user's tags (their titles). */
public class TagGroup extends TagView {

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(HostTag[] tags) {
        String[] titles = null;
        if (tags != null) {
            titles = new String[tags.length];
            for (int i = 0; i < tags.length; i++) {
                // A null entry becomes an empty title, so one tag view is still made for every
                // array slot.
                titles[i] = tags[i] != null ? tags[i].title : "";
            }
        }
        // A null array stays null, which clears all tags.
        setTags(titles);
    }
}
