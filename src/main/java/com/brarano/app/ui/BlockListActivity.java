/*
 * Shows the nicknames of the users in BlockManager's block list in a plain ListView. The list is
 * read once, when the screen is created, so a change made elsewhere shows only when the screen is
 * opened again.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.BlockManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The users the user has blocked, by name. */
public class BlockListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_h7_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.block_list);
        // The shared list layout holds both a RecyclerView and a ListView; this screen fills the
        // ListView, so the RecyclerView is hidden.
        findViewById(R.id.list_recycler).setVisibility(View.GONE);
        List<String> names = new ArrayList<>();
        for (GameInfo user : BlockManager.getInstance().getBlockList()) {
            // When a user has no nickname the row shows the user id instead, so each blocked user
            // still takes exactly one row.
            names.add(user.getNickName() != null ? user.getNickName() : user.getUserId());
        }
        ((ListView) findViewById(R.id.list_view)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
