/*
 * Handles the user flipping the app lock switch. It stores "app_lock" in the "gg_prefs"
 * preferences. When the lock is turned on, it also records in "app_lock_bio" whether weak
 * biometrics are usable, then calls either showBiometricPrompt or startLockOrSetup on
 * MainActivity. Changes made from code are skipped through the fragment's suppressSwitchEvents
 * flag. Every change that is not skipped ends by posting a ViewPostRunnable on the switch 300 ms
 * later.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.biometric.BiometricManager;

import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.jvm.internal.Intrinsics;
import tasks.ViewPostRunnable;
import tr.com.taldeno.app.MainActivity;

public final class AppLockSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsSheetFragment fragment;

    public final MaterialSwitch appLockSwitch;

    public AppLockSwitchListener(SettingsSheetFragment settingsSheetFragment, MaterialSwitch materialSwitch) {
        this.fragment = settingsSheetFragment;
        this.appLockSwitch = materialSwitch;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        SettingsSheetFragment settingsSheetFragment = this.fragment;
        // Returning here also skips the delayed post at the end.
        if (settingsSheetFragment.suppressSwitchEvents) {
            return;
        }
        SettingsHost settingsHost = settingsSheetFragment.host;
        if (settingsHost != null) {
            // The host is cast to MainActivity, so any other SettingsHost implementation would
            // throw ClassCastException here.
            MainActivity mainActivity = (MainActivity) settingsHost;
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("gg_prefs", 0);
            Intrinsics.checkNotNull(sharedPreferences);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("app_lock", isChecked);
            // apply() updates the in-memory value at once and notifies registered listeners.
            // AppLockPrefsListener then sets the switch to this same value under the suppress
            // flag.
            editor.apply();
            if (isChecked) {
                // BIOMETRIC_SUCCESS requires usable hardware and an enrolled biometric. Any other
                // status, such as none enrolled, stores false and goes to startLockOrSetup
                // instead.
                if (BiometricManager.from(mainActivity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                    editor2.putBoolean("app_lock_bio", true);
                    editor2.apply();
                    mainActivity.showBiometricPrompt(new BiometricEnableAction(sharedPreferences, mainActivity, 0), new LockScreenAction(mainActivity));
                } else {
                    SharedPreferences.Editor editor3 = sharedPreferences.edit();
                    editor3.putBoolean("app_lock_bio", false);
                    editor3.apply();
                    mainActivity.startLockOrSetup();
                }
            } else {
                Toast.makeText(mainActivity, "App Lock disabled", 0).show();
            }
        }
        // This runs whether or not a host exists, for every change that was not suppressed.
        View view = this.appLockSwitch;
        view.postDelayed(new ViewPostRunnable(settingsSheetFragment, 11, view), 300L);
    }
}
