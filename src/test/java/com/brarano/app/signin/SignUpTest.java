/*
 * Drives sign-up and sign-in by phone from the launch screen, the profile forms and password
 * recovery, checking results in AppConfig, the server's user maps and the screens the app asks to
 * start. Every screen is built through open, which records its controller so the @After hook can
 * pause, stop and destroy it, and each test starts with no user id, token or top screen. A flow
 * moves forward by peeking at or taking the next started intent and building that screen. Codes
 * are read from the server with lastCode, and avatar picking is answered by feeding results
 * straight to the form.
 */
package com.brarano.app.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.ui.CountryCodeActivity;
import com.brarano.app.ui.FindPasswordActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.SignUpActivity;
import com.brarano.app.ui.videogame.PerfectInfoActivity;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up and sign-in by phone from the launcher, and the profile form of a signed-in user, against the stand-in server. */
public class SignUpTest extends AppTestBase {
    /**
     * The phone used by every sign-up and recovery test; lastCode and codes are keyed by it.
     */
    private static final String PHONE = "5550001";

    /**
     * Controllers in creation order; aNewWomanGetsOneHomeScreen relies on index 1 being the
     * sign-in screen.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys this test's screens, so none of them still listens to the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // Takes each screen down in the lifecycle order pause, stop, destroy, the same order
            // the framework uses for a visible screen.
            c.pause().stop().destroy();
        }
    }

    /** Sets up the screen the app asked to start last. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open() throws Exception {
        // Takes the intent off the queue, so a second call gets the start after it; the cast
        // trusts the caller to expect the class that was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return open(cls, next);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the screen from create through to visible before it is recorded for
        // teardown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    @Before
    public void signedOut() {
        Navigator.getInstance().setTopActivity(null);
        // Clears the login so the launcher shows the sign-in screen that askCode expects to be
        // started.
        AppConfig.setUserId(null);
        AppConfig.setLoginToken(null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run (ButterKnife's clicks wait for it between two taps). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void expectToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Launcher -> sign-in screen; phone and password typed, a code asked for; the code boxes shown. */
    private SignUpActivity askCode() throws Exception {
        // The home screen, opened while signed out, starts the sign-in screen that the next open
        // takes.
        open(MainTabActivity.class, null);
        SignUpActivity signUp = open();
        type(signUp, R.id.et_phone, PHONE);
        type(signUp, R.id.et_password, "secret");
        click(signUp, R.id.btn_get_code);
        // findViewById returns null until the code boxes are in the view tree, so this waits for
        // them to appear.
        waitFor(() -> signUp.findViewById(R.id.etCode1) != null);
        return signUp;
    }

    private static void enterCode(Activity a, String code) {
        // The code needs at least six characters; one goes into each box before continue is
        // pressed.
        int[] boxes = {R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6};
        for (int i = 0; i < 6; i++) {
            type(a, boxes[i], code.substring(i, i + 1));
        }
        click(a, R.id.btn_continue);
    }

    /** A new phone with the right code reaches the sign-up profile; an avatar is picked. */
    private RegisterActivity reachProfileWithAvatar() throws Exception {
        SignUpActivity signUp = askCode();
        enterCode(signUp, server.state().lastCode(PHONE));
        // Peeked, not taken, so open can still take the same intent.
        waitFor(() -> RegisterActivity.class.getName().equals(peekNext()));
        return pickAvatar(open());
    }

    /** In a profile form, an avatar is picked, cropped and uploaded. */
    private <T extends RegisterActivity> T pickAvatar(T register) throws Exception {
        cropAvatar(register);
        // Waits for the label that reports the finished upload.
        waitFor(() -> register.getString(R.string.upload_successed).equals(text(register, R.id.tv_upload_icon)));
        return register;
    }

    /** In a profile form, an avatar is picked and cropped; its upload starts. */
    private static void cropAvatar(RegisterActivity register) throws Exception {
        click(register, R.id.ivUserHeader);
        Intent pick = shadowOf(register).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".jpg");
        // The picker's answer is a temporary photo path in SELECTED_PHOTOS; the form then starts a
        // crop, and that intent comes next in the queue.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(register).getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test writes the crop output itself, three bytes at the path the crop intent named,
        // creating its folders first, so the form has a file to upload when the crop result
        // arrives.
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(register).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static String peekNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Null when nothing is queued; the intent stays in the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newUserSignsUpWithPhoneCodeAndProfileAndLandsHome() throws Exception {
        RegisterActivity register = reachProfileWithAvatar();
        type(register, R.id.etNickName, "Ann");
        type(register, R.id.etAge, "25");
        register.checkBoxManOnClick(); // the box's tap handler, called directly: after a CheckBox tap ButterKnife's debounce stays shut here
        click(register, R.id.buttonOK);

        waitFor(() -> AppConfig.getLoginToken() != null);
        String uid = AppConfig.getUserId();
        Map<String, Object> user = server.state().user(uid);
        assertEquals("Ann", user.get("nickName"));
        assertEquals(PHONE, user.get("phone"));
        // The man box is stored as gender 1, age 25 as bracket "25-34", and the avatar as a server
        // URL.
        assertEquals(1, ((Number) user.get("gender")).intValue());
        assertEquals("25-34", user.get("age"));
        assertTrue(String.valueOf(user.get("avatar")).startsWith(server.url()));
        // Home is started after sign-up and must stay open once built.
        assertEquals(MainTabActivity.class.getName(), peekNext());
        MainTabActivity home = open();
        assertFalse(home.isFinishing());
    }

    @Test
    public void theProfileFormStaysOpenAfterTheAvatarAndClosesAfterItsOwnSave() throws Exception {
        signIn("100002");
        server.state().user("100002").put("avatar", "");
        // A signed-in user with an empty avatar gets the form directly, without going through
        // sign-up.
        PerfectInfoActivity form = pickAvatar(open(PerfectInfoActivity.class, null));
        // the upload saved the avatar to the profile, and the app heard the reply
        waitFor(() -> MatchStateManager.getInstance().getSelfInfo() != null
                && String.valueOf(MatchStateManager.getInstance().getSelfInfo().getAvatar()).startsWith(server.url()));
        // The avatar upload alone must not close the form.
        assertFalse(form.isFinishing());

        type(form, R.id.etNickName, "Bea");
        type(form, R.id.etAge, "41");
        form.checkBoxWomanOnClick();
        click(form, R.id.buttonOK);
        waitFor(form::isFinishing);
        Map<String, Object> user = server.state().user("100002");
        assertEquals("Bea", user.get("nickName"));
        // Woman is stored as gender 0 and age 41 as "35-44"; the form closes after its own OK.
        assertEquals(0, ((Number) user.get("gender")).intValue());
        assertEquals("35-44", user.get("age"));
    }

    @Test
    public void okAfterAFailedAvatarUploadAsksForTheAvatar() throws Exception {
        SignUpActivity signUp = askCode();
        enterCode(signUp, server.state().lastCode(PHONE));
        waitFor(() -> RegisterActivity.class.getName().equals(peekNext()));
        RegisterActivity register = open();
        // Stopping the server before the crop makes the upload fail, so the label falls back to
        // asking for a selfie.
        server.stop(); // the avatar upload cannot reach the server
        cropAvatar(register);
        waitFor(() -> register.getString(R.string.click_to_upload_your_selfie).equals(text(register, R.id.tv_upload_icon)));
        type(register, R.id.etNickName, "Ann");
        type(register, R.id.etAge, "25");
        register.checkBoxManOnClick();
        click(register, R.id.buttonOK);

        // OK with every other field filled still stops on the missing avatar.
        assertTrue(ShadowToast.showedToast(register.getString(R.string.input_your_head)));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        SignUpActivity signUp = askCode();
        String right = server.state().lastCode(PHONE);
        // Any code other than the sent one: "000000", or "111111" if "000000" happens to be the
        // sent code.
        enterCode(signUp, right.equals("000000") ? "111111" : "000000");
        waitFor(() -> "wrong verification code".equals(text(signUp, R.id.tvErrorInfo)));
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tvErrorInfo).getVisibility());
        // A refused code leaves no token and starts no screen.
        assertNull(AppConfig.getLoginToken());
        assertNull(peekNext());
    }

    @Test
    public void aPartCodeAfterTheCountdownAsksForANewCode() throws Exception {
        SignUpActivity signUp = askCode();
        type(signUp, R.id.etCode1, "1");
        type(signUp, R.id.etCode2, "2");
        // Moves the main clock past 60 s with two of six boxes filled; continue then offers to
        // send the code again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(signUp.getString(R.string.send_code_again), text(signUp, R.id.btn_continue));
        synchronized (server.state()) {
            // Removing the stored code makes lastCode null, so a non-null value afterwards proves
            // a new code was sent.
            server.state().codes.remove(PHONE);
        }
        click(signUp, R.id.btn_continue);
        // Ends on either outcome, so a failure shows up in the asserts instead of as a timeout.
        waitFor(() -> server.state().lastCode(PHONE) != null || !text(signUp, R.id.tvErrorInfo).isEmpty());
        assertNotNull(server.state().lastCode(PHONE));
        assertEquals("", text(signUp, R.id.tvErrorInfo));
    }

    @Test
    public void emptyNicknameOrAgeOutside18To119KeepsTheProfileScreen() throws Exception {
        RegisterActivity register = reachProfileWithAvatar();
        click(register, R.id.buttonOK);
        expectToast(register.getString(R.string.input_your_nickname));

        type(register, R.id.etNickName, "Ann");
        register.checkBoxWomanOnClick();
        // 17 and 120 lie just outside 18 to 119, and "x" is not a number.
        for (String age : new String[]{"17", "120", "x"}) {
            // Each round expects the same error toast, so the previous one is cleared first;
            // otherwise the wait would pass on the old toast.
            ShadowToast.reset();
            type(register, R.id.etAge, age);
            click(register, R.id.buttonOK);
            expectToast(register.getString(R.string.error_input));
        }
        assertFalse(register.isFinishing());
        assertNull(peekNext());
        assertNull(AppConfig.getLoginToken());
    }

    @Test
    public void pickedCountryCodeIsShownOnTheSignInScreen() throws Exception {
        open(MainTabActivity.class, null);
        SignUpActivity signUp = open();
        click(signUp, R.id.tv_country_code);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CountryCodeActivity picker = open(CountryCodeActivity.class, open);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 1, whatever country it holds; the test compares against the name read from the row
        // itself.
        View row = list.getChildAt(1);
        TextView name = (TextView) row.findViewById(R.id.tv_country_name);
        row.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(name.getText().toString(), result.getStringExtra("country"));
        // The picker's result is handed back to the sign-in screen together with the same intent
        // that started the picker.
        shadowOf(signUp).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals("+" + result.getStringExtra("code"), text(signUp, R.id.tv_country_code));
    }

    @Test
    public void aNewWomanGetsOneHomeScreen() throws Exception {
        RegisterActivity register = reachProfileWithAvatar();
        // screens holds the home screen, the sign-in screen and the form, in that order.
        SignUpActivity signUp = (SignUpActivity) screens.get(1).get();
        type(register, R.id.etNickName, "Eva");
        type(register, R.id.etAge, "31");
        register.checkBoxWomanOnClick();
        click(register, R.id.buttonOK);
        waitFor(() -> AppConfig.getLoginToken() != null && signUp.isFinishing());
        // Taking the VideoGameActivity start and then finding nothing left in the queue proves
        // that only one home screen was started.
        assertEquals(VideoGameActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(peekNext());
    }

    @Test
    public void anEmptyPhoneNumberIsToldAndAsksNoCode() throws Exception {
        open(MainTabActivity.class, null);
        SignUpActivity signUp = open();
        type(signUp, R.id.et_password, "secret");
        click(signUp, R.id.btn_get_code);
        expectToast(signUp.getString(R.string.error_input));
        assertNull(server.state().lastCode(PHONE));
    }

    @Test
    public void aFoundPasswordSignsIn() throws Exception {
        // Three raw requests as user "0" leave an account for PHONE with password "old": the first
        // has a code stored, the second trades that code for the ticket in its reply's data, and
        // the third uses the ticket and returns the uid.
        as("0", 200, "{\"phone\":\"" + PHONE + "\"}");
        String ticket = new org.json.JSONObject(as("0", 206, "{\"phone\":\"" + PHONE + "\",\"code\":\"" + server.state().lastCode(PHONE) + "\"}")).getString("data");
        String uid = new org.json.JSONObject(as("0", 202, "{\"loginType\":\"1\",\"phone\":\"" + PHONE + "\",\"ticket\":\"" + ticket + "\",\"password\":\"old\"}"))
                .getJSONObject("data").getString("uid");

        FindPasswordActivity find = open(FindPasswordActivity.class, null);
        type(find, R.id.et_phone, PHONE);
        type(find, R.id.et_password, "new");
        click(find, R.id.btn_get_code);
        waitFor(() -> find.findViewById(R.id.etCode1) != null);
        // The recovery screen asks for its own code; the code entered is the last one the server
        // stored for PHONE.
        enterCode(find, server.state().lastCode(PHONE));
        waitFor(find::isFinishing);

        // Signing in with the new password must land on the same uid, showing the recovery changed
        // that account's password.
        AuthManager.getInstance().loginByAccount(PHONE, "new", false, false);
        waitFor(() -> uid.equals(AppConfig.getUserId()));
    }
}
