/*
 * Keeps the sheet's app lock switch in step with the "app_lock" preference when that value changes
 * while the sheet is started. SettingsSheetFragment registers it in onStart and removes it in
 * onStop. Around its own setChecked it raises the fragment's suppressSwitchEvents flag, so
 * AppLockSwitchListener does not write the value back.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import tr.com.taldeno.app.R;

public final class AppLockPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsSheetFragment fragment;

    public AppLockPrefsListener(SettingsSheetFragment settingsSheetFragment) {
        this.fragment = settingsSheetFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        View view;
        SettingsSheetFragment settingsSheetFragment = this.fragment;
        // Other keys, and a null key, are ignored.
        if (settingsSheetFragment.isAdded() && key != null && key.equals("app_lock") && (view = settingsSheetFragment.getView()) != null) {
            // This point is reached only when the fragment is added and has a view. If the layout
            // has no switchAppLock, the update is skipped.
            MaterialSwitch appLockSwitch = view.findViewById(R.id.switchAppLock);
            if (appLockSwitch != null) {
                boolean checked = sharedPreferences.getBoolean("app_lock", false);
                // Without the flag, AppLockSwitchListener would store the value again and could
                // start the lock flow a second time.
                settingsSheetFragment.suppressSwitchEvents = true;
                appLockSwitch.setChecked(checked);
                // This skips the thumb animation, so the switch shows the new state at once.
                appLockSwitch.jumpDrawablesToCurrentState();
                settingsSheetFragment.suppressSwitchEvents = false;
            }
        }
    }
}
