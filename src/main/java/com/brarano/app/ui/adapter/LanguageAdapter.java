/*
 * Lists the app's languages from LanguageUtils with a check box on the chosen one, and applies a
 * new choice when another row is tapped. The arrays and selected index are loaded in the
 * constructor; when the names are missing the adapter shows a single empty-view row instead. A tap
 * saves the index and code to AppConfig, rebinds all rows, then sends a local
 * "event_refresh_language" broadcast, refreshes GameManager and applies the language to the app
 * context, in that order.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.GameManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.ArrayUtil;
import com.brarano.app.util.LanguageUtils;
import com.brarano.app.util.StringUtils;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * names and codes are read as parallel arrays: codes[i] is stored for names[i] when codes is
     * long enough.
     */
    String[] names, codes;
    int selectedIndex;
    private Context context;
    private LayoutInflater inflater;

    public LanguageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        names = LanguageUtils.getLanguageNames();
        codes = LanguageUtils.getLanguageCodes();
        // The names, codes and selected index are read once, here; only a tap on a row moves the
        // selected index afterwards.
        selectedIndex = LanguageUtils.getSelectedIndex();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the empty-view row from getItemViewType; every other type gets a language row.
        if (viewType != 2) {
            View view = inflater.inflate(R.layout.language_item,
                    parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.discover_empty_view,
                    parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            if (names == null) {
                return;
            }
            String name = names[position];
            if (StringUtils.isEmpty(name)) {
                return;
            }
            viewHolder.name.setText(name);
            viewHolder.cbSelect.setChecked(false);
            if (position == selectedIndex) {
                viewHolder.cbSelect.setChecked(true);
            } else {
                viewHolder.cbSelect.setChecked(false);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row already ticked does nothing, so the steps below run only on
                    // a real change.
                    if (viewHolder.cbSelect.isChecked() ) {
                        return;
                    }

                    // With selectedIndex 0 and a tap on position 2, AppConfig gets index 2 and
                    // codes[2], and after the rebind row 2 is the only ticked one.
                    AppConfig.setLanguageIndex(position);
                    // If codes is null or shorter than names, only the index is saved and the
                    // stored code stays as it was.
                    if (LanguageAdapter.this.codes != null && codes.length > position) {
                        AppConfig.setLanguageCode(codes[position]);
                    }
                    viewHolder.cbSelect.setChecked(true);
                    // Every row is rebound against the new selectedIndex.
                    selectedIndex = position;
                    notifyDataSetChanged();

                    Intent intent = new Intent("event_refresh_language");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    GameManager.getInstance().refresh();
                    LanguageUtils.applyLanguage(MeowApp.getContext());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One row is still reported for null or empty names so the empty view has a slot;
        // getItemViewType marks it as type 2.
        return names == null || names.length == 0 ? 1 : names.length;
    }

    @Override
    public int getItemViewType(int position) {
        if (ArrayUtil.isEmpty(names)) {
            return 2;
        }

        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
