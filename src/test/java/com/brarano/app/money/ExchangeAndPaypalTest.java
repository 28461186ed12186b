package com.brarano.app.money;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite codes (VideoExChangeCodeActivity) and the PayPal withdraw account (BindPaypalActivity). */
public class ExchangeAndPaypalTest extends AppTestBase {
    private void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redeemingAKnownCodeAddsCardsAndCopyGivesMyOwnCode() throws Exception {
        server.state().user("7100").put("inviteCode", "FRIEND1");
        signIn("7101");
        final VideoExChangeCodeActivity a = Robolectric.buildActivity(VideoExChangeCodeActivity.class).setup().get();
        final EditText code = a.findViewById(R.id.etCode);
        waitFor(() -> VideoGameManager.getInstance().getMyInviteCode() != null);

        click(a, R.id.btnOk);
        assertEquals("Invite code", code.getHint().toString());
        assertNull(server.state().user("7101").get("boundInviteCode"));

        code.setText("FRIEND1");
        click(a, R.id.btnOk);
        waitFor(() -> !code.isEnabled());
        assertEquals(1, server.state().getInt("7101", "cards"));
        assertEquals(1, server.state().getInt("7100", "cards"));

        click(a, R.id.ivCopy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.state().user("7101").get("inviteCode"), clip.getText().toString());
    }

    /** What a screen that waits for the account receives. */
    public static class Bound {
        String account;

        @Subscribe
        public void onPaypalBind(BindPaypalActivity.PaypalBindEvent event) {
            account = event.getAccount();
        }
    }

    @Test
    public void paypalEntriesThatDifferAreRefusedAndEqualOnesPostTheAccount() throws Exception {
        signIn("7102");
        Bound bound = new Bound();
        EventBus.getDefault().register(bound);

        BindPaypalActivity a = Robolectric.buildActivity(BindPaypalActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etPaypal)).setText("me@pay.example");
        ((EditText) a.findViewById(R.id.etPaypal1)).setText("me@pay.example ");
        click(a, R.id.btnOk);
        assertEquals(a.getString(R.string.bind_paypal_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(bound.account);

        ((EditText) a.findViewById(R.id.etPaypal1)).setText("me@pay.example");
        click(a, R.id.btnOk);
        assertTrue(a.isFinishing());
        assertEquals("me@pay.example", bound.account);
        EventBus.getDefault().unregister(bound);
    }
}
