/*
 * Unlocks the lock screen when the typed passcode matches. The input is trimmed and compared with
 * the stored app_pin through PasscodeHash.matches; on success last_auth is stamped and the
 * LockActivity finishes, otherwise a short toast reports the failure and the screen stays open.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.text.StringsKt;
import tr.com.taldeno.app.LockActivity;

public final class PasscodeCheckListener implements View.OnClickListener {
    public final EditText passcodeField;
    public final SharedPreferences prefs;
    public final LockActivity activity;

    public PasscodeCheckListener(EditText passcodeField, SharedPreferences prefs, LockActivity activity) {
        this.passcodeField = passcodeField;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        String passcodeInput = StringsKt.trim(passcodeField.getText().toString()).toString();
        String storedPasscode = prefs.getString("app_pin", "");
        // getString is declared nullable, so the value is forced to a non-null string before
        // matching.
        if (storedPasscode == null) {
            storedPasscode = "";
        }
        // Blank input is rejected before matching, so whitespace alone never reaches
        // PasscodeHash.matches.
        if (passcodeInput.length() > 0 && PasscodeHash.matches(passcodeInput, storedPasscode)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("last_auth", SystemClock.elapsedRealtime());
            editor.apply();
            activity.finish();
        } else {
            Toast.makeText(activity, "Incorrect passcode", 0).show();
        }
    }
}
