package com.google.android.gms.internal.measurement;

import androidx.biometric.BiometricPrompt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in, under the short name that the app's files use (the first commit names it f5_2), for
 * androidx.biometric's BiometricPrompt.AuthenticationCallback, whose error and success callbacks
 * hand on to r(errString) and s(result), and for kotlin's listOf as q(element).
 */
public abstract class f5_2 extends BiometricPrompt.AuthenticationCallback {

    /** listOf */
    public static List q(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** onAuthenticationError without the error code */
    public void r(CharSequence errString) {
    }

    /** onAuthenticationSucceeded */
    public void s(BiometricPrompt.AuthenticationResult result) {
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        r(errString);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        s(result);
    }
}
