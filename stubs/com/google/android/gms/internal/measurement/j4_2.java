package com.google.android.gms.internal.measurement;

import androidx.biometric.BiometricManager;

/**
 * Stand-in for androidx.biometric's AuthenticatorUtils.isDeviceCredentialAllowed under the short
 * name and member that MainActivity calls (the first commit names it j4_2.m).
 */
public final class j4_2 {

    private j4_2() {
    }

    /** isDeviceCredentialAllowed */
    public static boolean m(int authenticators) {
        return (authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
    }
}
