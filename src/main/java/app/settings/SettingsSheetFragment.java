/*
 * Bottom sheet of app settings. onAttach keeps the activity as SettingsHost and opens the
 * "gg_prefs" preferences. onViewCreated wires each button to a SheetActionListener index. It also
 * sets the app lock switch and the three toggle groups from stored values before attaching their
 * listeners. Between onStart and onStop, AppLockPrefsListener is registered so outside changes to
 * "app_lock" reach the switch. onAttach must run before the later callbacks, since they read prefs
 * without reassigning it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.R;

public final class SettingsSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach() only when the activity is a SettingsHost, and cleared in onDetach(). While it is null,
     * every handler skips host work.
     */
    public SettingsHost host;

    /**
     * Assigned in onAttach(). Each use checks it and throws if it is still unset.
     */
    public SharedPreferences prefs;

    /**
     * The same instance must be passed to register and unregister. The preferences keep listeners
     * only weakly, so this field also keeps it reachable while registered.
     */
    public final AppLockPrefsListener prefsListener = new AppLockPrefsListener(this);

    // Set while the app lock switch is updated from code, so its listener ignores the change
    public boolean suppressSwitchEvents;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Every control lookup tolerates a missing id by skipping that control. Indices 0 to 5
        // must line up with the switch in SheetActionListener.onClick.
        Button button = (Button) view.findViewById(R.id.btnSupportEmail);
        if (button != null) {
            button.setOnClickListener(new SheetActionListener(this, 0));
        }
        Button button2 = (Button) view.findViewById(R.id.btnSupportWhatsApp);
        if (button2 != null) {
            button2.setOnClickListener(new SheetActionListener(this, 1));
        }
        Button button3 = (Button) view.findViewById(R.id.btnDeleteAccount);
        if (button3 != null) {
            button3.setOnClickListener(new SheetActionListener(this, 2));
        }
        Button button4 = (Button) view.findViewById(R.id.btnClearCache);
        if (button4 != null) {
            button4.setOnClickListener(new SheetActionListener(this, 3));
        }
        Button button5 = (Button) view.findViewById(R.id.btnQuickRefresh);
        if (button5 != null) {
            button5.setOnClickListener(new SheetActionListener(this, 4));
        }
        Button button6 = (Button) view.findViewById(R.id.btnQuickShare);
        if (button6 != null) {
            // Index 5 is not a named case there, so it reaches the default branch, which shares
            // the current page.
            button6.setOnClickListener(new SheetActionListener(this, 5));
        }
        MaterialSwitch materialSwitch = (MaterialSwitch) view.findViewById(R.id.switchAppLock);
        if (materialSwitch != null) {
            // The stored value is applied before the change listener is attached. Restoring the
            // switch therefore never writes preferences or starts the lock flow.
            this.suppressSwitchEvents = true;
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences == null) {
                // This is reached only if onAttach has not assigned prefs. The helper throws, so
                // the throw null after it is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            materialSwitch.setChecked(sharedPreferences.getBoolean("app_lock", false));
            materialSwitch.jumpDrawablesToCurrentState();
            this.suppressSwitchEvents = false;
            materialSwitch.setOnCheckedChangeListener(new AppLockSwitchListener(this, materialSwitch));
        }
        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) view.findViewById(R.id.tgAppearance);
        if (materialButtonToggleGroup != null) {
            SharedPreferences sharedPreferences2 = this.prefs;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // Values are compared in lower case, so a stored "Dark" checks btnDark. Any value
            // other than "light" or "dark", including the default "auto", checks btnAuto.
            String string = sharedPreferences2.getString("theme_mode", "auto");
            Intrinsics.checkNotNull(string);
            String lowerCase = string.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (lowerCase.equals("light")) {
                materialButtonToggleGroup.check(R.id.btnLight);
            } else if (lowerCase.equals("dark")) {
                materialButtonToggleGroup.check(R.id.btnDark);
            } else {
                materialButtonToggleGroup.check(R.id.btnAuto);
            }
            // The starting button is checked before the listener is added, so restoring state
            // never calls changeTheme or dismiss().
            MaterialButtonToggleGroup.OnButtonCheckedListener toggleGroupListener = new ToggleGroupListener(this, 0);
            materialButtonToggleGroup.addOnButtonCheckedListener(toggleGroupListener);
        }
        MaterialButtonToggleGroup materialButtonToggleGroup2 = (MaterialButtonToggleGroup) view.findViewById(R.id.tgTextSize);
        if (materialButtonToggleGroup2 != null) {
            SharedPreferences sharedPreferences3 = this.prefs;
            if (sharedPreferences3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // "small" and "large" pick their buttons. Any other value, including the default
            // "medium" or an unknown string, checks btnMedium.
            String string2 = sharedPreferences3.getString("text_size", "medium");
            Intrinsics.checkNotNull(string2);
            String lowerCase2 = string2.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
            if (lowerCase2.equals("small")) {
                materialButtonToggleGroup2.check(R.id.btnSmall);
            } else if (lowerCase2.equals("large")) {
                materialButtonToggleGroup2.check(R.id.btnLarge);
            } else {
                materialButtonToggleGroup2.check(R.id.btnMedium);
            }
            MaterialButtonToggleGroup.OnButtonCheckedListener toggleGroupListener2 = new ToggleGroupListener(this, 1);
            materialButtonToggleGroup2.addOnButtonCheckedListener(toggleGroupListener2);
        }
        MaterialButtonToggleGroup materialButtonToggleGroup3 = (MaterialButtonToggleGroup) view.findViewById(R.id.tgLang);
        if (materialButtonToggleGroup3 != null) {
            SharedPreferences sharedPreferences4 = this.prefs;
            if (sharedPreferences4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // Only "en" in any case checks btnEN. The default "tr" and any other code check btnTR.
            String string3 = sharedPreferences4.getString("lang", "tr");
            Intrinsics.checkNotNull(string3);
            String lowerCase3 = string3.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
            if (lowerCase3.equals("en")) {
                materialButtonToggleGroup3.check(R.id.btnEN);
            } else {
                materialButtonToggleGroup3.check(R.id.btnTR);
            }
            // Index 2 falls into the default branch of ToggleGroupListener, which handles
            // language.
            MaterialButtonToggleGroup.OnButtonCheckedListener toggleGroupListener3 = new ToggleGroupListener(this, 2);
            materialButtonToggleGroup3.addOnButtonCheckedListener(toggleGroupListener3);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // instanceof is false for a null activity, so host stays null both then and when the
        // activity does not implement SettingsHost.
        FragmentActivity hostActivity = getActivity();
        SettingsHost settingsHost = null;
        if (hostActivity instanceof SettingsHost) {
            settingsHost = (SettingsHost) hostActivity;
        }
        this.host = settingsHost;
        // Mode 0 is MODE_PRIVATE. The listeners open the same "gg_prefs" file through
        // MainActivity, so all of them see one set of values.
        SharedPreferences sharedPreferences = context.getSharedPreferences("gg_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return layoutInflater.inflate(R.layout.sheet_settings, viewGroup, false);
    }

    @Override
    public final void onDetach() {
        // Clearing host first makes clicks or posts that arrive after detach skip all host work.
        this.host = null;
        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            // Registration is tied to the started state, so preference changes update the switch
            // only while the sheet is started.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this.prefsListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Unregistering here pairs with onStart, so a stopped sheet receives no preference
        // callbacks.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
        super.onStop();
    }
}
