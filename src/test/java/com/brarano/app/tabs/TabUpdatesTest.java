/*
 * Checks what the Message and Me tabs show as server data changes. The cases are chat messages
 * arriving while the Message tab is open, a host's daily earnings screen built from today's calls,
 * a gift and a video sale, and the network row before and after the server stops. start() seeds
 * ME, Anna (2002) and Bert (2003), signs in and taps the wanted tab. Requests made as other users
 * go through as(), and calls are written straight into the server's call log by called().
 */
package com.brarano.app.tabs;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the Message and Me tabs show as the server's data changes: sessions, daily earnings, the network row. */
public class TabUpdatesTest extends AppTestBase {
    private static final String ME = "1001";
    private MainTabActivity main;

    private void start(int tabId) throws Exception {
        server.state().user(ME);
        server.state().user("2002").put("nickName", "Anna");
        server.state().user("2003").put("nickName", "Bert");
        signIn(ME);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // tap idles the main looper after the click, so the tab's click has been handled by the
        // time start returns.
        tap(main.findViewById(tabId));
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Casts without a check, so the id must name a TextView inside the given view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A call to me that ended today, as the server's call log keeps it (set here: a ringing call would ring in the app). */
    private void called(String from, boolean answered, boolean match, int cards) {
        Map<String, Object> call = new HashMap<>();
        long now = System.currentTimeMillis();
        // The id joins caller and card count; for example, "2002" with 2 cards gives "g20022",
        // which keeps the three calls of the earnings test distinct.
        call.put("gameId", "g" + from + cards);
        call.put("fid", from);
        call.put("tid", ME);
        call.put("state", "ended");
        call.put("start", now);
        call.put("end", now);
        if (answered) call.put("accepted", now);
        if (match) call.put("fromType", 3);
        call.put("earned", cards);
        // Locks the shared state object while adding, so the add does not interleave with other
        // code that locks it.
        synchronized (server.state()) {
            server.state().calls.add(call);
        }
    }

    @Test
    public void messagesArrivingWhileTheMessageTabIsOpenAddTheirSessions() throws Exception {
        start(R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        as("2002", 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"content\":\"hi\"}}");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        as("2003", 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"content\":\"hello\"}}");
        as("2003", 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"content\":\"there?\"}}");
        // Bert's two messages should put his session first with user_extra 2; Anna's single
        // message leaves her second with 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "2".equals(text(row(list, 0), R.id.user_extra)));
        assertEquals("Bert", text(row(list, 0), R.id.user_name));
        assertEquals("Anna", text(row(list, 1), R.id.user_name));
        assertEquals("1", text(row(list, 1), R.id.user_extra));
    }

    /** Today's records of a host: an answered call with 2 cards, a missed call, a gift, a private video sold, a match. */
    @Test
    public void dailyEarningsShowTodaysRecordsPerCategory() throws Exception {
        server.state().user(ME).put("authState", 1);
        // 2002 gets diamonds to pay for the gift, and 2003 gets cards to buy the private video.
        server.state().user("2002").put("diamond", 100);
        server.state().user("2003").put("cards", 10);
        called("2002", true, false, 2);
        called("2003", false, false, 0);
        called("2003", true, true, 3);
        start(R.id.tab_me);
        as("2002", 313, "{\"uid\":\"" + ME + "\",\"giftId\":\"3\",\"count\":1}");
        // ME uploads a private video; its id comes back as the string under data in the reply, and
        // 2003 buys it next.
        String video = new JsonParser().parse(as(ME, 302, "{\"videoUrl\":\"v.mp4\",\"type\":\"1\"}")).getAsJsonObject().get("data").getAsString();
        as("2003", 301, "{\"videoId\":\"" + video + "\"}");

        RecyclerView rows = main.findViewById(R.id.rv_list);
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null && ((MeAdapter) rows.getAdapter()).getItemCount() > 1);
        // The daily earnings row shows the new call-log count: it opens the host's call log.
        tap(row(rows, 1));
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("CallHistoryActivity"));
        tap(row(rows, 0).findViewById(R.id.me_btn_wallet));
        Activity earn = startNext();
        RecyclerView list = earn.findViewById(R.id.recyclerView);
        // Worked rate: the two non-match calls, one answered and one missed, give 1 of 2, so 50%;
        // the answered match call counts under the match row instead.
        waitFor(() -> "50%".equals(text(earn.getWindow().getDecorView(), R.id.tvAnswerRate)));
        View screen = earn.getWindow().getDecorView();
        int[] ids = {R.id.tvICCallNum, R.id.tvDailyMiss, R.id.tvAcNum, R.id.tvAcDiamond, R.id.tvGfNum, R.id.tvGfDiamond,
                R.id.tvPvNum, R.id.tvPvDiamond, R.id.tvMsNum, R.id.tvMsDiamond};
        // Read pairwise with ids: two incoming calls, one miss, one answered call worth 2 cards,
        // one gift worth 20, one private video worth 1 and one match worth 3.
        String[] values = {"2", "1", "1", "2", "1", "20", "1", "1", "1", "3"};
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(screen, ids[i]));
        // The list first shows the answered-call records, whose only caller is Anna.
        assertEquals("Anna", text(row(list, 0), R.id.user_name));
        assertEquals(1, list.getAdapter().getItemCount());
        tap(earn.findViewById(R.id.rlMatch));
        // Switching to the match category lists Bert with the 3 cards from his match call.
        assertEquals("Bert", text(row(list, 0), R.id.user_name));
        assertEquals("+3", text(row(list, 0), R.id.user_extra));
        tap(earn.findViewById(R.id.rlPrivate));
        assertEquals("Bert", text(row(list, 0), R.id.user_name));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void networkRowShowsWhetherTheServerAnswers() throws Exception {
        start(R.id.tab_me);
        RecyclerView rows = main.findViewById(R.id.rv_list);
        MeAdapter adapter = (MeAdapter) rows.getAdapter();
        waitFor(() -> adapter.getItemCount() > 1);
        // Finds the type-700 row by scanning; this relies on such a row existing.
        int network = 0;
        while (adapter.getItem(network).getItemType() != 700) network++;
        // The lambda below needs an effectively final copy of the index the loop found.
        int at = network;
        waitFor(() -> main.getString(R.string.net_work_good).equals(text(row(rows, at), R.id.me_row_value)));
        // With the server stopped, switching to Find and back to Me makes the tab check again, and
        // the row must turn to the bad-network text.
        server.stop();
        tap(main.findViewById(R.id.tab_find));
        tap(main.findViewById(R.id.tab_me));
        waitFor(() -> main.getString(R.string.net_work_bad).equals(text(row(rows, at), R.id.me_row_value)));
    }
}
