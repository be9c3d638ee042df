/*
 * Robolectric tests of the app lock. They cover turning it on and off from the settings sheet's
 * switch with and without biometrics, asking for the passcode on start and on resume after a gap,
 * and falling back from the biometric prompt to the passcode screen. They also cover
 * LockActivity's setup and auth modes. Each test seeds or reads "gg_prefs" directly, advances the
 * main looper's clock with idle or idleFor so posted and timed work runs on the test thread, and
 * checks LockActivity launches through the start intents Robolectric records.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.settings.SettingsSheetFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * The same preferences file the app uses, so tests can seed app_lock and app_pin and read back
     * what the app stores.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gg_prefs", 0);
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Idling after the click lets the fragment transaction commit, so the sheet can be found by
     * its "settings" tag.
     */
    private CompoundButton openSheetSwitch(MainActivity activity) {
        activity.findViewById(R.id.btnSettings).performClick();
        looper.idle();
        SettingsSheetFragment sheet = (SettingsSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("settings");
        return sheet.getView().findViewById(R.id.switchAppLock);
    }

    /**
     * getNextStartedActivity consumes one recorded start per call, so each assertion checks the
     * next launch in order.
     */
    private static void assertLockStarted(Activity activity, String mode) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mode, next.getStringExtra("mode"));
    }

    @Test
    public void switchOnWithBiometricsAndOff() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            CompoundButton lock = openSheetSwitch(controller.get());
            // With biometrics available, checking the switch stores app_lock and app_lock_bio
            // before the prompt is answered.
            lock.setChecked(true);
            assertTrue(prefs.getBoolean("app_lock", false) && prefs.getBoolean("app_lock_bio", false));
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            // 300 ms of idle lets the work posted after a successful prompt run. After it the
            // activity is authenticated, last_auth is stored and the switch stays on.
            looper.idleFor(Duration.ofMillis(300));
            assertTrue(controller.get().authenticated && prefs.contains("last_auth"));
            assertEquals("App Lock (Biometric) enabled", ShadowToast.getTextOfLatestToast());
            assertTrue(lock.isChecked());
            lock.setChecked(false);
            looper.idleFor(Duration.ofMillis(300));
            assertFalse(prefs.getBoolean("app_lock", true) || lock.isChecked());
            assertEquals("App Lock disabled", ShadowToast.getTextOfLatestToast());
            // Neither toggle recorded a LockActivity start, so the biometric path asks for no
            // passcode.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void switchOnLeadsToSetupWithoutBiometricsOrOnPromptError() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            CompoundButton lock = openSheetSwitch(controller.get());
            lock.setChecked(true);
            // A prompt error (7) leads to passcode setup once the looper runs.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "locked out");
            looper.idle();
            assertLockStarted(controller.get(), "setup");
            lock.setChecked(false);
            // The shadow then reports that biometrics cannot authenticate. Turning the switch on
            // again stores app_lock_bio false and goes straight to setup.
            BiometricManager biometrics = controller.get().getSystemService(BiometricManager.class);
            ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(false);
            lock.setChecked(true);
            assertFalse(prefs.getBoolean("app_lock_bio", true));
            assertLockStarted(controller.get(), "setup");
        }
    }

    @Test
    public void startAndResumeAskForThePasscode() {
        // app_pin is stored as plain "1234" with no ':', so PasscodeHash.matches takes its
        // plain-equality branch.
        prefs.edit().putBoolean("app_lock", true).putString("app_pin", "1234").commit();
        looper.idleFor(Duration.ofSeconds(31));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertLockStarted(controller.get(), "auth");
            // Reusing the recorded intent gives LockActivity the same mode extra MainActivity
            // sent.
            Intent lockScreen = shadowOf(controller.get()).getNextStartedActivity();
            try (ActivityController<LockActivity> lock = Robolectric.buildActivity(LockActivity.class, lockScreen).setup()) {
                type(lock.get(), "1234", "");
                assertTrue(lock.get().isFinishing());
            }
            // One second after unlocking, pause and resume ask for nothing. After 30 more seconds
            // the same cycle starts auth again, so an unlock lasts somewhere between 1 and 31
            // seconds.
            looper.idleFor(Duration.ofSeconds(1));
            controller.pause().resume();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            looper.idleFor(Duration.ofSeconds(30));
            controller.pause().resume();
            assertLockStarted(controller.get(), "auth");
        }
    }

    @Test
    public void biometricLockFallsBackToThePasscode() {
        prefs.edit().putBoolean("app_lock", true).putBoolean("app_lock_bio", true).putString("app_pin", "1234").commit();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // With app_lock_bio on, start shows the biometric prompt instead of launching the
            // passcode screen.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            // Error 13 with "Use Passcode" opens the passcode screen in auth mode.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(13, "Use Passcode");
            looper.idle();
            assertLockStarted(controller.get(), "auth");
        }
    }

    /**
     * Fills both fields and clicks. In auth mode the confirm field is hidden but still accepts
     * text.
     */
    private static void type(Activity activity, String passcode, String confirm) {
        ((EditText) activity.findViewById(R.id.passcode)).setText(passcode);
        ((EditText) activity.findViewById(R.id.passcodeConfirm)).setText(confirm);
        activity.findViewById(R.id.btnPasscode).performClick();
    }

    /**
     * The caller owns the returned controller and closes it with try-with-resources.
     */
    private static ActivityController<LockActivity> lock(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(LockActivity.class, intent).setup();
    }

    @Test
    public void setupNeedsFourConfirmedDigits() {
        try (ActivityController<LockActivity> controller = lock("setup")) {
            LockActivity activity = controller.get();
            // Three digits fail the length check before the confirmation is compared.
            type(activity, "123", "123");
            assertEquals("Passcode must be at least 4 digits", ShadowToast.getTextOfLatestToast());
            type(activity, "1234", "1243");
            assertEquals("Passcodes do not match", ShadowToast.getTextOfLatestToast());
            // Neither rejected attempt finishes the screen or stores app_pin.
            assertFalse(activity.isFinishing() || prefs.contains("app_pin"));
            type(activity, "1234", "1234");
            assertTrue(activity.isFinishing());
            // The accepted passcode is stored transformed, not as typed.
            assertNotEquals("1234", prefs.getString("app_pin", null));
        }
        // A fresh auth screen accepts "1234" against the hash just saved, since prefs persist
        // within the test.
        try (ActivityController<LockActivity> controller = lock("auth")) {
            type(controller.get(), "1234", "");
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void authAcceptsOnlyTheSavedPasscode() {
        try (ActivityController<LockActivity> controller = lock("auth")) {
            LockActivity activity = controller.get();
            assertEquals(View.GONE, activity.findViewById(R.id.passcodeConfirm).getVisibility());
            // With no app_pin stored, an empty entry is still rejected.
            type(activity, "", "");
            assertEquals("Incorrect passcode", ShadowToast.getTextOfLatestToast());
            prefs.edit().putString("app_pin", "1234").commit();
            type(activity, "1111", "");
            // A wrong code neither finishes the screen nor records last_auth; the right code does
            // both.
            assertFalse(activity.isFinishing() || prefs.contains("last_auth"));
            type(activity, "1234", "");
            assertTrue(activity.isFinishing() && prefs.contains("last_auth"));
        }
    }
}
