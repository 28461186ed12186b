/*
 * Runs the settings page and what it leads to: language choice, sign-out, the location switch, the
 * about screen, and an invite link carried by the launch intent into the sign-in that follows.
 * openSettings clears Navigator's top screen, signs in as 100001 and opens the settings page, so
 * each test starts from a fresh screen. Results are checked in AppConfig, in the app's resources
 * and in the server's misc map.
 */
package com.brarano.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.SignUpActivity;
import com.brarano.app.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
    private Activity openSettings() throws Exception {
        Navigator.getInstance().setTopActivity(null); // a screen of an earlier test may still be on top
        signIn("100001");
        Navigator.openPage("other_setting");
        return startNext();
    }

    @Test
    public void switchingTheLanguageStoresItAndRebuildsOpenScreens() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.layoutLanguage).performClick();
        Activity languages = startNext();
        RecyclerView list = languages.findViewById(R.id.list_recycler);
        layOut(list);
        Locale before = Locale.getDefault();
        try {
            // Row 0 starts checked; tapping row 1 must move the check to it.
            assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_select)).isChecked());
            list.getChildAt(1).performClick();
            layOut(list); // the rows are drawn again before the screen is rebuilt in the new language
            assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_select)).isChecked());
            assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_select)).isChecked());
            // Lets the posted language switch run before its effects are checked.
            shadowOf(Looper.getMainLooper()).idle();

            // Row 1 is stored as "es", the app context's locale follows it, and the settings
            // screen left open is destroyed so it can be rebuilt.
            assertEquals("es", AppConfig.getLanguageCode());
            assertEquals("es", MeowApp.getContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertTrue("the open settings screen is rebuilt", settings.isDestroyed());
        } finally {
            Locale.setDefault(before); // the JVM's default outlives this test
        }
    }

    private static void layOut(RecyclerView list) {
        // The same fixed 1080 by 1920 layout as elsewhere; without it the RecyclerView has no row
        // views to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void signOutFromSettingsReturnsToSignIn() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.layoutQuit).performClick();
        // The quit row asks first, and only the dialog's OK signs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        waitFor(() -> settings.isFinishing());

        // After sign-out the next screen started is the sign-up screen, and no login token
        // remains.
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppConfig.getLoginToken());
    }

    @Test
    public void theLocationSwitchTurnsOnASettingThatHasNoLocationValue() throws Exception {
        synchronized (server.state()) {
            // The stored setting is an empty object, so it carries no showGeo value at all.
            server.state().misc.put("setting:100001", new com.google.gson.JsonObject());
        }
        Activity settings = openSettings();
        // The tap waits until the user setting has been loaded into AppConfig, which the asserts
        // below read.
        waitFor(() -> AppConfig.getUserSetting() != null);
        settings.findViewById(R.id.scLocationSwitch).performClick();

        assertEquals("1", AppConfig.getUserSetting().getShowGeo());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.scLocationSwitch)).isChecked());
        // The change is sent to the server too: its stored setting must come to hold showGeo "1".
        waitFor(() -> String.valueOf(server.state().misc.get("setting:100001")).contains("\"showGeo\":\"1\""));
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.layoutAbout).performClick();
        TextView version = startNext().findViewById(R.id.tvVersion);
        assertEquals(settings.getString(R.string.app_name) + " 1.0.0", version.getText().toString());
    }

    @Test
    public void anInviteLinkInTheLaunchIntentIsReportedAfterSignIn() throws Exception {
        synchronized (server.state()) {
            // Account "ann" maps to 100001 with password "pw", so the account login below can
            // succeed.
            server.state().misc.put("account:ann", "100001");
            server.state().misc.put("password:100001", "pw");
        }
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("chatparty://invite?invitedby=777&f_campaign=c1"));
        // The home screen receives the invite link while no one is signed in.
        Robolectric.buildActivity(MainTabActivity.class, launch).setup();

        AuthManager.getInstance().loginByAccount("ann", "pw", true, true);
        // The invitedby value from the launch link must show up in the server's retention entry
        // after the login.
        waitFor(() -> String.valueOf(server.state().misc.get("retention")).contains("invitedby=777"));
    }
}
