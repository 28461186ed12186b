/*
 * Covers invite codes in VideoExChangeCodeActivity and withdrawals in BindPaypalActivity against
 * the test server. click runs the main looper after each tap so posted work finishes before
 * asserting. The invite test submits an empty code, then a known code, then copies and shares the
 * user's own code. openWithdraw makes a host with a balance, opens the Me tab and its withdraw
 * entry, and confirm enters the account twice and submits. The withdraw test runs two hosts in
 * turn and checks that each keeps its own account.
 */
package com.brarano.app.money;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite codes (VideoExChangeCodeActivity) and withdrawing to a PayPal account (BindPaypalActivity). */
public class ExchangeAndPaypalTest extends AppTestBase {
    /**
     * Idling after the click makes effects the click posted visible at once.
     */
    private void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redeemingAKnownCodeAddsCardsAndCopyAndShareGiveMyOwnCode() throws Exception {
        // 7100 owns the code FRIEND1 that 7101 redeems below.
        server.state().user("7100").put("inviteCode", "FRIEND1");
        signIn("7101");
        final VideoExChangeCodeActivity a = Robolectric.buildActivity(VideoExChangeCodeActivity.class).setup().get();
        final EditText code = a.findViewById(R.id.etCode);
        // The user's own code must be loaded before copy and share are used.
        waitFor(() -> VideoGameManager.getInstance().getMyInviteCode() != null);

        click(a, R.id.btnOk);
        // An empty submit binds nothing and leaves the field's hint in place.
        assertEquals("Invite code", code.getHint().toString());
        assertNull(server.state().user("7101").get("boundInviteCode"));

        code.setText("FRIEND1");
        click(a, R.id.btnOk);
        // The field is disabled once the code is accepted; each of the two users then has 1 card.
        waitFor(() -> !code.isEnabled());
        assertEquals(1, server.state().getInt("7101", "cards"));
        assertEquals(1, server.state().getInt("7100", "cards"));

        click(a, R.id.ivCopy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.state().user("7101").get("inviteCode"), clip.getText().toString());

        click(a, R.id.ivShare);
        // The share starts an intent wrapping another in EXTRA_INTENT; the wrapped text ends with
        // a link after its last space, whose ucode must be the app's user code.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        Uri link = Uri.parse(text.substring(text.lastIndexOf(' ') + 1));
        assertEquals(MeowApp.getInstance().getUserCode(), link.getQueryParameter("ucode"));
    }

    /** Host uid with this balance opens the withdraw entry of the Me tab. */
    private BindPaypalActivity openWithdraw(String uid, int diamond) throws Exception {
        // The host is marked with authState 1 and given the balance to withdraw.
        server.state().user(uid).put("authState", 1);
        server.state().user(uid).put("diamond", diamond);
        signIn(uid);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        click(main, R.id.tab_me);
        // The withdraw button is clicked only once the Me tab has this user's video info and its
        // first row exists; startNext builds the screen it starts.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null
                && uid.equals(VideoGameManager.getInstance().getVideoInfo().getUserId()));
        RecyclerView list = main.findViewById(R.id.rv_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.me_btn_withdraw).performClick();
        return startNext();
    }

    /**
     * Fills the account field and its repeat field, then submits.
     */
    private void confirm(BindPaypalActivity a, String account, String again) {
        ((EditText) a.findViewById(R.id.etPaypal)).setText(account);
        ((EditText) a.findViewById(R.id.etPaypal1)).setText(again);
        click(a, R.id.btnOk);
    }

    @Test
    public void twoHostsWithdrawTheirBalanceToTheAccountTheyConfirm() throws Exception {
        BindPaypalActivity a = openWithdraw("7102", 500);
        // The repeat has a trailing space, so the two entries differ: the bind_paypal_tip toast
        // shows and the screen stays open.
        confirm(a, "me@pay.example", "me@pay.example ");
        assertEquals(a.getString(R.string.bind_paypal_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Matching entries finish the screen; the balance then drops to 0 and the account is
        // saved.
        confirm(a, "me@pay.example", "me@pay.example");
        assertTrue(a.isFinishing());
        waitFor(() -> server.state().getInt("7102", "diamond") == 0);
        assertEquals("me@pay.example", server.state().user("7102").get("paypalAccount"));

        // A second host, 7103 with 300, withdraws to another account while 7102's saved account
        // stays unchanged.
        confirm(openWithdraw("7103", 300), "you@pay.example", "you@pay.example");
        waitFor(() -> server.state().getInt("7103", "diamond") == 0);
        assertEquals("you@pay.example", server.state().user("7103").get("paypalAccount"));
        assertEquals("me@pay.example", server.state().user("7102").get("paypalAccount"));
    }
}
