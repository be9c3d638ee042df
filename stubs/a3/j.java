package a3;

import androidx.biometric.BiometricManager;

/**
 * Stand-in for androidx.biometric's BiometricManager under the short name and member that the
 * app's files call (the first commit names it a3.j): i() is canAuthenticate(BIOMETRIC_WEAK).
 */
public final class j {

    public final l_2 injector;

    public j(l_2 injector) {
        this.injector = injector;
    }

    /** canAuthenticate(BIOMETRIC_WEAK) */
    public int i() {
        return BiometricManager.from(this.injector.context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
