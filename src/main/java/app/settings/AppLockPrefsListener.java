package app.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.appcompat.widget.SwitchCompat;

import tr.com.taldeno.app.R;

/**
 * Keeps the app lock switch in step with the "app_lock" preference when that preference is written
 * while the listener is registered.
 */
public final class AppLockPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsSheetFragment fragment;

    public AppLockPrefsListener(SettingsSheetFragment settingsSheetFragment) {
        this.fragment = settingsSheetFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        View view;
        SettingsSheetFragment settingsSheetFragment = this.fragment;
        // The hash test is only a fast pre-check; equals decides. Other keys, and a null key, are
        // ignored.
        if (settingsSheetFragment.isAdded() && str != null && str.hashCode() == 1167601801 && str.equals("app_lock") && (view = settingsSheetFragment.getView()) != null) {
            SwitchCompat appLockSwitch = (MaterialSwitch) view.findViewById(R.id.switchAppLock);
            if (appLockSwitch != null) {
                boolean z = sharedPreferences.getBoolean("app_lock", false);
                // The flag wraps setChecked so AppLockSwitchListener neither saves the value again
                // nor starts lock setup.
                settingsSheetFragment.suppressSwitchEvents = true;
                appLockSwitch.setChecked(z);
                appLockSwitch.jumpDrawablesToCurrentState();
                settingsSheetFragment.suppressSwitchEvents = false;
            }
        }
    }
}
