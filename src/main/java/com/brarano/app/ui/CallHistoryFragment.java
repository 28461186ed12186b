/*
 * Shows one call-history list. onCreateView builds the adapter and sends a CallHistoryMsg request
 * with the tab's type, and logic handles the reply on the main thread: it replaces records, then
 * refreshes the list and the empty view. records starts as an empty array and is never set to
 * null, so the adapter can count and bind before any reply arrives.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarano.app.R;
import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.CallHistoryMsg;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.adapter.UserRowHolder;
import com.brarano.app.ui.base.BaseFragment;

/**
 * One call-history tab; the "type" argument picks the records: 0 incoming, 1 outgoing, 3 match.
 * A tap on a record calls that user back.
 */
public class CallHistoryFragment extends BaseFragment {
    private CallHistoryMsg.Record[] records = new CallHistoryMsg.Record[0];
    private RecyclerView.Adapter<UserRowHolder> adapter;
    private View emptyView;

    private final BaseLogic logic = new BaseLogic() {
        @Override
        public void onMainThread(Message msg) {
            CallHistoryMsg.Response resp = (CallHistoryMsg.Response) msg.getData().getSerializable("resp");
            // Only a result of 0 that carries a response replaces the records, so a failed request
            // keeps the earlier list. A response with no data array counts as an empty list.
            if (msg.getData().getInt("result", 1) == 0 && resp != null) {
                records = resp.data != null ? resp.data : new CallHistoryMsg.Record[0];
            }
            // adapter is null before onCreateView and again after onDestroyView, so a reply that
            // arrives late leaves views that are gone untouched.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(records.length == 0 ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7_fragment_list, container, false);
        emptyView = view.findViewById(R.id.h7_empty);
        adapter = new RecyclerView.Adapter<UserRowHolder>() {
            @Override
            public int getItemCount() {
                return records.length;
            }

            @Override
            public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return UserRowHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(UserRowHolder holder, int position) {
                final CallHistoryMsg.Record r = records[position];
                // duration is in milliseconds. For example, 95000 gives 95 seconds, which is
                // passed to h7_call_duration as 1 minute and 35 seconds. A duration of 0 or less
                // is shown as a missed call.
                long seconds = r.duration / 1000;
                String length = r.duration > 0 ? getString(R.string.h7_call_duration, (int) (seconds / 60), (int) (seconds % 60))
                        : getString(R.string.h7_call_missed);
                holder.bind(r.avatar, r.nickName, DateUtils.getRelativeTimeSpanString(r.time), length);
                // The single-argument openCall opens the call screen in its "scan" state for this
                // record's user.
                holder.itemView.setOnClickListener(v -> Navigator.openCall(r.uid));
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.h7_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        requestHistory();
        return view;
    }

    private void requestHistory() {
        CallHistoryMsg.Request req = new CallHistoryMsg.Request();
        // Without arguments the request asks for type 0.
        req.type = getArguments() != null ? getArguments().getInt("type") : 0;
        RequestManager.getInstance().request(req, logic);
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        super.onDestroyView();
    }
}
