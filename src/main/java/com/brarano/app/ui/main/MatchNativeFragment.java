/*
 * Inflates the match page and makes its start view launch RandomMatchActivity.
 */
package com.brarano.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.videogame.RandomMatchActivity;

/** The Match page of the Find tab: a button that starts random matching. */
public class MatchNativeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7_fragment_match, container, false);
        view.findViewById(R.id.h7_match_start).setOnClickListener(v -> {
            // A tap can arrive after the fragment is detached, when getActivity returns null; the
            // launch is then skipped, because building the Intent needs a Context.
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), RandomMatchActivity.class));
            }
        });
        return view;
    }
}
