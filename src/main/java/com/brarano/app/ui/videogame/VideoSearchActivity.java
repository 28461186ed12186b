/*
 * Lets the user look up another user by a numeric id entered on an on-screen number pad; the
 * field's cursor is hidden and its clicks turned off, and the pad listener set in initNumberPad
 * rewrites its text on every press. Tapping search checks the text, shows a progress dialog and
 * asks VideoGameManager for that user's info. The answer arrives as an EventBus event on the main
 * thread, which either opens the video player for the found user and closes this screen or shows
 * the no-data panel.
 */
package com.brarano.app.ui.videogame;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoSearchActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rvNums)
    RecyclerView rvNums;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.scroll)
    RelativeLayout scroll;

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    private NumberPadAdapter numberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_search;
    }

    @Override
    protected boolean registerEventBus() {
        // Opts in to EventBus registration, which onVideoGameMgrEvent needs to receive events.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNumberPad();

        etSearch.setCursorVisible(false);
        etSearch.setClickable(false);
    }

    private void initNumberPad() {

        numberAdapter = new NumberPadAdapter(this);
        numberAdapter.setOnNumberPressListener(new NumberPadAdapter.OnNumberPressListener() {
            @Override
            public void onNumberPressed(int number, boolean isClear) {
                // Clear drops the last digit, so 123 becomes 12 and 7 becomes an empty string,
                // while clearing an empty field leaves it empty.
                String numStr = etSearch.getText().toString();
                if (isClear) {
                    if (numStr != null) {
                        int len = numStr.length();
                        if (len == 1) {
                            numStr = "";
                        } else if (len > 1) {
                            numStr = numStr.substring(0, len - 1);
                        }
                    }
                } else {
                    if (numStr == null) {
                        numStr = "";
                    }
                    // A digit is appended as text, so 12 followed by 5 gives 125.
                    numStr += number;
                }

                if (numStr == null) {
                    numStr = "";
                }
                // Replacing the whole text on each press keeps the field in step with the pad.
                etSearch.setText(numStr);

            }
        });

        // Three columns turn the twelve cells into four rows, with 1 to 9 in the top three.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 3);
        rvNums.setLayoutManager(layoutManager);
        rvNums.setAdapter(numberAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.d("onVideoGameMgrEvent");
        if (event != null) {
            if (event.getWhat() < 0) {
                return;
            }

            int code = event.getWhat();
            switch (code) {
                // Code 130 always closes the progress dialog; its payload must be a GameInfo,
                // since it is cast without a check.
                case 130: {
                    dismissProcessDialog();

                    if (event.getPayload() != null) {
                        GameInfo info = (GameInfo) event.getPayload();
                        if (info != null) {
                            rlNoData.setVisibility(View.INVISIBLE);
                            // Finishing after opening the player keeps this screen off the back
                            // stack.
                            Navigator.openVideoPlayer(info.getUserId(), "2", "0", true);
                            finish();
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    @OnClick(R.id.ibBack)
    void onIbBackClick() {
        finish();
    }

    @OnClick(R.id.rlSearch)
    void onRlSearchClick() {
        // The field holds only digits entered on the pad, and an empty one does nothing.
        String uid = etSearch.getText().toString();
        if (uid == null || uid.length() <= 0) {
            return;
        }

        // Searching for one's own id is refused with a toast before any request is made.
        if (MeowApp.getInstance().isSelf(uid)) {
            ToastUtils.show(R.string.no_search_youself);
            return;
        }

        showProcessDialogNoMsg();
        // The dialog shown just before stays up until onVideoGameMgrEvent handles a code 130
        // event.
        VideoGameManager.getInstance().requestUserInfo(uid);
    }

    /**
     * Supplies twelve fixed cells and reports presses to one listener; with no listener set, taps
     * are ignored.
     */
    public static class NumberPadAdapter extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        private List<NumberItem> items;
        private OnNumberPressListener listener;

        public NumberPadAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
            // Cells 1 to 9 come first, then the three bottom cells described in onBindViewHolder.
            for (int i = 1; i < 10; i++) {
                items.add(new NumberItem(i));
            }
            items.add(new NumberItem(-1));
            items.add(new NumberItem(0));
            items.add(new NumberItem(10));
        }

        public void setOnNumberPressListener(OnNumberPressListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View numView = inflater.inflate(R.layout.item_num, viewGroup, false);
            return new NumberViewHolder(numView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            if (holder == null) {
                return;
            }
            // Every holder comes from onCreateViewHolder, so the cast always holds.
            NumberViewHolder h = (NumberViewHolder) holder;
            NumberItem item = items.get(pos);
            int number = item.getNumber();

            // -1 is an empty cell, 10 is the delete key
            if (number != -1) {
                // Digits show their text, the delete key shows only the clear icon, and the empty
                // cell hides both views so it shows nothing and cannot be tapped.
                if (number != 10) {
                    h.numberText.setVisibility(View.VISIBLE);
                    h.clearIcon.setVisibility(View.GONE);
                    h.numberText.setText(number + "");
                } else {
                    h.numberText.setVisibility(View.GONE);
                    h.clearIcon.setVisibility(View.VISIBLE);
                    h.clearIcon.setImageResource(R.drawable.search_icon_clean);
                }
            } else {
                h.numberText.setVisibility(View.GONE);
                h.clearIcon.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind because a recycled holder may now show a
            // different cell; both views report the same number, with isClear true only for the
            // delete key.
            h.numberText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNumberPressed(number, number == 10);
                    }
                }
            });
            h.clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNumberPressed(number, number == 10);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class NumberViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView numberText;
            private ImageView clearIcon;
            /**
             * Child views are looked up once per holder instead of on each bind.
             */
            public NumberViewHolder(View view) {
                super(view);
                this.itemView = view;
                this.numberText = (TextView) view.findViewById(R.id.tvNum);
                this.clearIcon = (ImageView) view.findViewById(R.id.ivIcon);
            }
        }

        private class NumberItem {
            /**
             * Holds -1 and 10 as special values besides the digits 0 to 9.
             */
            private int number;
            public NumberItem(int number) {
                this.number = number;
            }
            public int getNumber() {
                return number;
            }
        }

        public interface OnNumberPressListener {
            /**
             * isClear is true only for the delete key, and the listener in initNumberPad then
             * ignores number.
             */
            void onNumberPressed(int number, boolean isClear);
        }
    }

}
