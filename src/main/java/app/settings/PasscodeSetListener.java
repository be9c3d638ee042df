/*
 * Saves a new passcode from two fields. Both are trimmed, and the first must have at least 4
 * characters and equal the second; its PasscodeHash.hash value is then stored as app_pin and the
 * activity finishes. Each rejection shows a short toast and keeps the screen open.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tr.com.taldeno.app.LockActivity;

public final class PasscodeSetListener implements View.OnClickListener {
    public final EditText passcodeField;
    public final EditText confirmField;
    public final LockActivity activity;
    public final SharedPreferences prefs;

    public PasscodeSetListener(EditText passcodeField, EditText confirmField, LockActivity activity, SharedPreferences prefs) {
        this.passcodeField = passcodeField;
        this.confirmField = confirmField;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View it) {
        String passcodeInput = StringsKt.trim(passcodeField.getText().toString()).toString();
        String confirmInput = StringsKt.trim(confirmField.getText().toString()).toString();
        // The checks run in order, so a 3-character entry reports the length error even when the
        // confirmation differs.
        if (passcodeInput.length() < 4) {
            Toast.makeText(activity, "Passcode must be at least 4 digits", 0).show();
        } else if (!passcodeInput.equals(confirmInput)) {
            Toast.makeText(activity, "Passcodes do not match", 0).show();
        } else {
            Intrinsics.checkNotNull(prefs);
            SharedPreferences.Editor editor = prefs.edit();
            // Only the hash is written; PasscodeCheckListener later compares typed input against
            // this value with PasscodeHash.matches.
            editor.putString("app_pin", PasscodeHash.hash(passcodeInput));
            editor.apply();
            Toast.makeText(activity, "Passcode set", 0).show();
            activity.finish();
        }
    }
}
