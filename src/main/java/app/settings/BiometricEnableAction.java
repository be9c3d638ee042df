/*
 * Records a successful unlock: invoke stamps last_auth in SharedPreferences with
 * SystemClock.elapsedRealtime() and marks the MainActivity authenticated. Index 0 also shows a
 * short toast saying the biometric lock is enabled; any other index does the same work silently.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

public final class BiometricEnableAction implements Function0 {
    public final int index;
    public final SharedPreferences prefs;
    public final MainActivity activity;

    public BiometricEnableAction(SharedPreferences preferences, MainActivity activity, int index) {
        this.index = index;
        this.prefs = preferences;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNull(prefs);
                SharedPreferences.Editor editor = prefs.edit();
                // elapsedRealtime counts from boot, so this stamp is only comparable with readings
                // taken before the next reboot.
                editor.putLong("last_auth", SystemClock.elapsedRealtime());
                // apply() writes asynchronously; the flag below is set without waiting for the
                // disk write.
                editor.apply();
                activity.authenticated = true;
                Toast.makeText(activity, "App Lock (Biometric) enabled", 0).show();
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNull(prefs);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("last_auth", SystemClock.elapsedRealtime());
                editor.apply();
                activity.authenticated = true;
                return Unit.INSTANCE;
            }
        }
    }
}
