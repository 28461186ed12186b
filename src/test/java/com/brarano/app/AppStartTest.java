/*
 * Checks that the main tab screen, opened with no signed-in user, starts the sign-up screen next,
 * and that the sign-up screen can be set up from that same intent.
 */
package com.brarano.app;

import android.content.Intent;

import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestBase {
    @Test
    public void launcherSendsASignedOutUserToSignIn() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // Building the sign-up screen from the received intent fails the test if that screen
        // cannot start with those extras.
        Robolectric.buildActivity(SignUpActivity.class, next).setup();
    }
}
