/*
 * Tests a private video of host 7300, opened from the host's profile, against the test server. The
 * Before method clears VideoListManager's cached lists and then seeds the video. openPrivateVideo
 * refreshes the viewer's own info, opens the profile's private tab and builds the player the grid
 * click starts. The tests inspect the first page of the player's list: page lays it out, plays
 * checks that the lock is hidden and the player holds the url, and buyWithCards clicks the lock's
 * first button. The cases are the owner, a buyer with cards, a VIP, buying VIP on the paywall, and
 * a buyer with no cards.
 */
package com.brarano.app.media;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.VideoView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.UserProfileActivity;
import com.brarano.app.ui.card.CardPurchaseFragment;
import com.brarano.app.ui.videogame.VideoPlayerActivity;

import com.brarano.billing.TestBilling;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A host's private video, opened from the host's profile: the paywall and buying with cards. */
public class VideoPaywallTest extends AppTestBase {
    static final String HOST = "7300";
    static final String URL = "http://localhost/files/private.mp4";

    @Before
    public void hostWithAPrivateVideo() throws Exception {
        // VideoListManager outlives a test: a video an earlier test bought is not bought here
        for (String field : new String[] {"lists", "singles"}) {
            java.lang.reflect.Field f = VideoListManager.class.getDeclaredField(field);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(VideoListManager.getInstance())).clear();
        }
        privateVideo(HOST);
    }

    /**
     * One video of type "1", price 1, listed under videos plus the owner's id.
     */
    private void privateVideo(String owner) {
        Map<String, Object> video = new HashMap<>();
        video.put("id", "pv" + owner);
        video.put("owner", owner);
        video.put("type", "1");
        video.put("videoUrl", URL);
        video.put("thumbUrl", "");
        video.put("price", 1);
        List<Object> videos = new ArrayList<>();
        videos.add(video);
        server.state().misc.put("videos:" + owner, videos);
    }

    private void signInWithProfile(final String viewer) throws Exception {
        server.state().user(viewer);
        signIn(viewer);
        // Self info is refreshed and the wait holds until it names this viewer, so a screen
        // reading it sees the right user.
        MatchStateManager.getInstance().refreshSelfInfo();
        waitFor(() -> MatchStateManager.getInstance().getSelfInfo() != null
                && viewer.equals(MatchStateManager.getInstance().getSelfInfo().getUserId()));
    }

    /** Signs viewer in, opens the host's profile, its private tab and the first private video. */
    private VideoPlayerActivity openPrivateVideo(final String viewer) throws Exception {
        signInWithProfile(viewer);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("uid", HOST)).setup().get();
        profile.findViewById(R.id.rb_private_video).performClick();
        final GridLayout grid = profile.findViewById(R.id.gridPrivateVideo);
        // The private tab fills the grid after its fetch; one child is the seeded video.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // The grid click starts the player from the profile, so the intent is read from the
        // profile's own started list.
        Intent play = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
    }

    /**
     * The list is given an exact size and laid out so it builds a first child; getChildAt(0) is
     * null if none was built.
     */
    private static ViewGroup page(VideoPlayerActivity player) {
        RecyclerView list = player.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.getChildAt(0);
    }

    /** The page plays when its lock is hidden and the player holds the video's address. */
    private static boolean plays(VideoPlayerActivity player) {
        ViewGroup page = page(player);
        // Child 2 of a page is the lock and child 0 the VideoView; both checks must hold.
        return page != null && page.getChildAt(2).getVisibility() == View.GONE
                && URL.equals(shadowOf((VideoView) page.getChildAt(0)).getVideoURIString());
    }

    private static void buyWithCards(VideoPlayerActivity player) {
        ViewGroup lock = (ViewGroup) page(player).getChildAt(2);
        // The lock and its first button must both be visible before that button is clicked.
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.VISIBLE, lock.getChildAt(0).getVisibility());
        lock.getChildAt(0).performClick();
    }

    @Test
    public void myOwnPrivateVideoPlaysFromTheMeTabRow() throws Exception {
        // The owner's own video, opened through Navigator rather than the profile, plays without
        // any purchase.
        privateVideo("7303");
        signInWithProfile("7303");
        Navigator.openVideoPlayer("7303", "1", "0", false);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        waitFor(() -> plays(player));
    }

    @Test
    public void anotherUsersPrivateVideoIsLockedAndBuyingItWithCardsPlaysIt() throws Exception {
        // With 3 cards and a price of 1 the viewer ends with 2, and the host ends with 1 diamond.
        server.state().user("7301").put("cards", 3);
        final VideoPlayerActivity player = openPrivateVideo("7301");
        buyWithCards(player);
        waitFor(() -> plays(player));
        assertEquals(2, server.state().getInt("7301", "cards"));
        assertEquals(1, server.state().getInt(HOST, "diamond"));
    }

    @Test
    public void aVipPlaysAnotherUsersPrivateVideo() throws Exception {
        // A VIP viewer gets the video playing with no click at all.
        server.state().user("7304").put("vip", 1);
        final VideoPlayerActivity player = openPrivateVideo("7304");
        waitFor(() -> plays(player));
    }

    @Test
    public void vipBoughtOnThePaywallPlaysTheVideo() throws Exception {
        // The finally puts TestBilling back to false so later tests do not inherit a paid billing.
        TestBilling.setPaid(true);
        try {
            final VideoPlayerActivity player = openPrivateVideo("7305");
            ((ViewGroup) page(player).getChildAt(2)).getChildAt(1).performClick();
            waitFor(() -> player.getSupportFragmentManager().findFragmentById(R.id.card_content) != null);
            final ViewGroup panel = (ViewGroup) player.getSupportFragmentManager().findFragmentById(R.id.card_content).getView();
            waitFor(() -> ((ViewGroup) panel.getChildAt(2)).getChildCount() == 3);
            ((ViewGroup) panel.getChildAt(2)).getChildAt(0).performClick();
            waitFor(() -> plays(player));
        } finally {
            TestBilling.setPaid(false);
        }
    }

    @Test
    public void tooFewCardsOpenTheCardPanel() throws Exception {
        // This viewer gets no cards, so the card buy opens CardPurchaseFragment in card_content
        // and the balance stays 0.
        final VideoPlayerActivity player = openPrivateVideo("7302");
        buyWithCards(player);
        waitFor(() -> player.findViewById(R.id.card_content).getVisibility() == View.VISIBLE);
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.card_content) instanceof CardPurchaseFragment);
        assertEquals(0, server.state().getInt("7302", "cards"));
    }
}
