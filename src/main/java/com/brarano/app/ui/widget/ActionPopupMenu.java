/*
 * Shows a popup window whose content is a LinearLayout of action rows, dropped down under an
 * anchor view. addAction, setDividerVisible and setEditing(false) each rebuild every row from the
 * stored items unless editing is on. This lets a batch of items be added between setEditing(true)
 * and setEditing(false) with a single rebuild at the end. Clicking a row dismisses the popup and
 * then reports the row's position and the item's id to the listener. show toggles: calling it
 * while visible only closes the popup.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of PopupActionItems shown under an anchor view. Each item is inflated from the
 * layout given with it; its first ImageView gets the icon and its first TextView the title.
 */
public class ActionPopupMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(ActionPopupMenu menu, int position, int itemId);
    }

    private final Context context;
    private final LinearLayout container;
    /**
     * items and itemLayouts are parallel lists, so the layout for items.get(i) is
     * itemLayouts.get(i); only addAction writes them, always together.
     */
    private final List<PopupActionItem> items = new ArrayList<>();
    private final List<Integer> itemLayouts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean editing;
    private boolean dividerVisible = true;

    public ActionPopupMenu(Context context, int style) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        // style 1 gives a vertical list; any other value lays the items out in a single row.
        container.setOrientation(style == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // With focusable and outside-touchable set, a touch outside dismisses the popup; the
        // transparent window background leaves the container's own background, from
        // setBackgroundRes, as the visible one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** While editing, added items are only collected; the menu is rebuilt when editing ends. */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (!editing) {
            rebuild();
        }
    }

    public void addAction(PopupActionItem item, int layoutRes) {
        items.add(item);
        itemLayouts.add(layoutRes);
        if (!editing) {
            rebuild();
        }
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        if (!editing) {
            rebuild();
        }
    }

    public void setBackgroundRes(int resId) {
        container.setBackgroundResource(resId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        showAsDropDown(anchor);
    }

    private void rebuild() {
        // Each rebuild starts from an empty container, so rows are never duplicated across
        // rebuilds.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean vertical = container.getOrientation() == LinearLayout.VERTICAL;
        for (int i = 0; i < items.size(); i++) {
            final PopupActionItem item = items.get(i);
            final int position = i;
            // Dividers go only between rows: three items give row, divider, row, divider, row.
            if (i > 0 && dividerVisible) {
                View divider = new View(context);
                divider.setBackgroundColor(0x33000000);
                container.addView(divider, vertical
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Passing the container with attach false supplies its layout params; the row is
            // attached by addView at the end of the loop.
            View view = inflater.inflate(itemLayouts.get(i), container, false);
            ImageView icon = find(view, ImageView.class);
            if (icon != null) {
                icon.setImageDrawable(item.getIcon());
                icon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
            }
            TextView title = find(view, TextView.class);
            if (title != null) {
                title.setText(item.getTitle());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the listener, so a listener that calls show again finds
                    // the popup already closed and shows it rather than toggling it off.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(ActionPopupMenu.this, position, item.getId());
                    }
                }
            });
            container.addView(view);
        }
    }

    /**
     * Depth-first pre-order search: the view itself if it matches, else the first match among its
     * children in child order, else null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
