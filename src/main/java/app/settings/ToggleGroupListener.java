/*
 * Applies a toggle group choice to the host MainActivity, and closes the sheet after theme and
 * language changes. The group index given at construction picks the branch, and one instance is
 * attached to each group. Only checked events act, so unchecking a button changes nothing. Each
 * branch maps the checked button id to one enum value. It reads the fragment's host at event time
 * and skips the call when the host is null.
 */
package app.settings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tr.com.taldeno.app.MainActivity;
import tr.com.taldeno.app.R;

/**
 * Listener for the three toggle groups: group 0 is theme, 1 is text size, and any other value is
 * language. The values match those passed in SettingsSheetFragment.onViewCreated.
 */
public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * This is fixed per instance: SettingsSheetFragment passes 0 for theme, 1 for text size and 2
     * for language.
     */
    public final int group;

    public final SettingsSheetFragment fragment;

    public ToggleGroupListener(SettingsSheetFragment settingsSheetFragment, int group) {
        this.group = group;
        this.fragment = settingsSheetFragment;
    }

    @Override // MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        switch (this.group) {
            case 0:
                // Uncheck events are ignored. When the selection moves from btnAuto to btnDark,
                // only the checked event for btnDark calls changeTheme, with DARK.
                if (isChecked) {
                    SettingsSheetFragment settingsSheetFragment = this.fragment;
                    // A checked id outside this group's buttons changes nothing, but dismiss() still
                    // runs.
                    if (checkedId == R.id.btnAuto) {
                        // The host is read separately in each branch, so a sheet detached in the
                        // meantime skips changeTheme but still dismisses.
                        SettingsHost settingsHost = settingsSheetFragment.host;
                        if (settingsHost != null) {
                            ((MainActivity) settingsHost).changeTheme(ThemeMode.AUTO);
                        }
                    } else if (checkedId == R.id.btnLight) {
                        SettingsHost settingsHost2 = settingsSheetFragment.host;
                        if (settingsHost2 != null) {
                            ((MainActivity) settingsHost2).changeTheme(ThemeMode.LIGHT);
                        }
                    } else if (checkedId == R.id.btnDark) {
                        SettingsHost settingsHost3 = settingsSheetFragment.host;
                        if (settingsHost3 != null) {
                            ((MainActivity) settingsHost3).changeTheme(ThemeMode.DARK);
                        }
                    }
                    // This runs for every checked event in this group, with or without a host.
                    settingsSheetFragment.dismiss();
                }
                break;
            // The text size branch never calls dismiss(), while the theme and language branches do.
            case 1:
                if (isChecked) {
                    SettingsSheetFragment settingsSheetFragment2 = this.fragment;
                    // Each known id maps to one TextSize. With a null host nothing happens, and
                    // the sheet stays open either way.
                    if (checkedId == R.id.btnSmall) {
                        SettingsHost settingsHost4 = settingsSheetFragment2.host;
                        if (settingsHost4 != null) {
                            ((MainActivity) settingsHost4).setTextSize(TextSize.SMALL);
                        }
                    } else if (checkedId == R.id.btnMedium) {
                        SettingsHost settingsHost5 = settingsSheetFragment2.host;
                        if (settingsHost5 != null) {
                            ((MainActivity) settingsHost5).setTextSize(TextSize.MEDIUM);
                        }
                    } else if (checkedId == R.id.btnLarge) {
                        SettingsHost settingsHost6 = settingsSheetFragment2.host;
                        if (settingsHost6 != null) {
                            ((MainActivity) settingsHost6).setTextSize(TextSize.LARGE);
                        }
                    }
                }
                break;
            // Covers group 2 and any other index. Only btnTR and btnEN act; any other id still
            // reaches dismiss().
            default:
                if (isChecked) {
                    SettingsSheetFragment settingsSheetFragment3 = this.fragment;
                    // btnTR maps to Language.TR and btnEN to Language.EN. Both go through
                    // setLanguage only when a host is attached.
                    if (checkedId == R.id.btnTR) {
                        SettingsHost settingsHost7 = settingsSheetFragment3.host;
                        if (settingsHost7 != null) {
                            ((MainActivity) settingsHost7).setLanguage(Language.TR);
                        }
                    } else if (checkedId == R.id.btnEN) {
                        SettingsHost settingsHost8 = settingsSheetFragment3.host;
                        if (settingsHost8 != null) {
                            ((MainActivity) settingsHost8).setLanguage(Language.EN);
                        }
                    }
                    // The sheet closes after any checked language event, including one where the
                    // host was missing.
                    settingsSheetFragment3.dismiss();
                }
                break;
        }
    }
}
