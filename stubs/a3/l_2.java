package a3;

import android.content.Context;

/**
 * Stand-in for androidx.biometric's BiometricManager.DefaultInjector under the short name that
 * the app's files use (the first commit names it a3.l_2): the context that a3.j asks about.
 */
public final class l_2 {

    public final Context context;

    public l_2(Context context) {
        this.context = context;
    }
}
