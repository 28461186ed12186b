/*
 * Drives the VIP purchase and card-pack screens through Robolectric and checks the outcome both in
 * the app's managers and in the server's stored per-user values. buyFirstPlan signs in, waits for
 * the plan rows and payment channels, then presses buy and pay; each test first sets whether
 * TestBilling answers paid. The @After hook sets the static paid flag back to false, so a paid
 * test cannot carry a paid answer into the next one.
 */
package com.brarano.app.money;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.PurchaseManager;
import com.brarano.app.logic.VipManager;
import com.brarano.app.ui.VIPCenterActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.billing.TestBilling;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class VipCenterTest extends AppTestBase {
    @After
    public void unpaid() {
        TestBilling.setPaid(false);
    }

    private void buyFirstPlan() throws Exception {
        signIn("7001");
        final VIPCenterActivity a = Robolectric.buildActivity(VIPCenterActivity.class).setup().get();
        final LinearLayout plans = a.findViewById(R.id.vip_list);
        final RecyclerView channels = a.findViewById(R.id.recyclerView1);
        // Both lists fill asynchronously; pressing buy before the three plan rows and a payment
        // channel exist would act on an empty screen.
        waitFor(() -> plans.getChildCount() == 3 && channels.getAdapter().getItemCount() > 0);
        a.findViewById(R.id.btn_buy).performClick();
        // Runs the work the buy click posted to the main looper before the pay button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.buttonPay).performClick();
    }

    @Test
    public void buyingAPlanIsAnsweredUnpaidAndLeavesVipOff() throws Exception {
        // Kept by reference: the wait below ends when a different purchase object replaces this
        // one, not when its fields change.
        final Object before = PurchaseManager.getInstance().getLastVideoPurchase();
        buyFirstPlan();
        waitFor(() -> PurchaseManager.getInstance().getLastVideoPurchase() != before);
        assertFalse(PurchaseManager.getInstance().getLastVideoPurchase().paid);
        assertEquals(0, VipManager.getInstance().getVipLevel());
        assertEquals(0, server.state().getInt("7001", "vip"));
    }

    @Test
    public void aPaidAnswerTurnsVipOn() throws Exception {
        TestBilling.setPaid(true);
        buyFirstPlan();
        waitFor(() -> VipManager.getInstance().getVipLevel() != 0);
        assertEquals(1, server.state().getInt("7001", "vip"));
    }

    @Test
    public void aPaidCardPackAddsCardsAndLeavesVipOff() throws Exception {
        TestBilling.setPaid(true);
        signIn("7002");
        VideoCardPayActivity a = Robolectric.buildActivity(VideoCardPayActivity.class).setup().get();
        final RecyclerView packs = a.findViewById(R.id.recyclerView);
        final RecyclerView channels = a.findViewById(R.id.recyclerView1);
        // A RecyclerView only creates row views once it is measured and laid out, so each poll
        // lays it out again until the three packs and a channel are present.
        waitFor(() -> {
            packs.measure(0, 0);
            packs.layout(0, 0, 1080, 1920);
            return packs.getChildCount() == 3 && channels.getAdapter().getItemCount() > 0;
        });
        assertEquals("10 cards for 0.99", ((TextView) packs.getChildAt(0)).getText().toString());
        packs.getChildAt(0).performClick();
        a.findViewById(R.id.buttonPay).performClick();
        waitFor(() -> server.state().getInt("7002", "cards") == 10);
        assertEquals(0, server.state().getInt("7002", "vip"));
    }
}
