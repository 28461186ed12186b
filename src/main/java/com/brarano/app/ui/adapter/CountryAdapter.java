/*
 * Feeds a RecyclerView with countries from the list AppDataManager holds, and through
 * StickyHeaderAdapter gives it one sticky header per initial. The list is read from the manager on
 * every call and never copied, so count, binding, header ids and letter lookup all see the same
 * current list. Rows show the name and "+code", and a tap goes to the optional listener with the
 * row's position at tap time. Header ids are the upper-cased first character, so consecutive rows
 * that share an initial share one header.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.brarano.app.R;
import com.brarano.app.logic.AppDataManager;
import com.brarano.app.logic.model.CountryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The country list of the country-code picker, in the order AppDataManager holds it, with a sticky
 * header per first letter of the country name.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder>
        implements StickyHeaderAdapter<CountryAdapter.HeaderHolder> {

    /**
     * Receives the adapter position of the tapped row and the row view; it is set through
     * setOnItemClickListener and may stay null.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private OnItemClickListener onItemClickListener;

    public CountryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null list from the manager reads as empty, so the count is 0 and the letter lookup returns
     * -1 instead of failing.
     */
    private List<CountryInfo> countries() {
        ArrayList<CountryInfo> list = AppDataManager.getInstance().getCountryList();
        return list != null ? list : new ArrayList<CountryInfo>();
    }

    /** The first row whose country name starts with the letter, or -1. */
    public int getPositionForLetter(char letter) {
        List<CountryInfo> list = countries();
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getCountry();
            // Matches the first character exactly, with no case folding, and skips rows whose name
            // is null or empty.
            if (name != null && name.length() > 0 && name.charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return countries().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.h7_item_country, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CountryInfo info = countries().get(position);
        holder.name.setText(info.getCountry());
        holder.code.setText("+" + info.getCode());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, so a row that has moved
            // since binding reports where it is now; NO_POSITION, as for a row being removed,
            // drops the tap.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos, v);
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        List<CountryInfo> list = countries();
        // Out-of-range positions get id 0, the same id as rows with no name.
        if (position < 0 || position >= list.size()) {
            return 0;
        }
        String name = list.get(position).getCountry();
        // The id is the upper-cased first character as a number, so "brazil" and "Belgium" both
        // give 'B' (66) and sit under one header.
        return name == null || name.isEmpty() ? 0 : Character.toUpperCase(name.charAt(0));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_list_head, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Id 0 shows an empty header, and any other id is turned back into its letter; the header
        // layout's root must be a TextView for the cast to hold.
        long id = getHeaderId(position);
        ((TextView) holder.itemView).setText(id == 0 ? "" : String.valueOf((char) id));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.tv_country_name);
            code = v.findViewById(R.id.tv_country_code);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View v) {
            super(v);
        }
    }
}
