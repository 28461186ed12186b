/*
 * Shows LanguageAdapter's list in the RecyclerView of the shared list layout, under the language
 * title.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.ui.adapter.LanguageAdapter;
import com.brarano.app.ui.base.BaseActivity;

/** The language list: a LanguageAdapter. */
public class LanguageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_h7_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.language);
        // The shared layout holds a ListView and a RecyclerView. This screen fills the
        // RecyclerView, which is the reverse of the block list screen.
        findViewById(R.id.list_view).setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LanguageAdapter(this));
    }
}
