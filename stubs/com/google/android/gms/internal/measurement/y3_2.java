package com.google.android.gms.internal.measurement;

/**
 * Stand-in for kotlin's ResultKt.createFailure under the short name and member that
 * PageInfoCallback calls (the first commit names it y3_2.i): the failed result, a ka.e_2.
 */
public final class y3_2 {

    private y3_2() {
    }

    /** createFailure */
    public static Object i(Throwable exception) {
        return new ka.e_2(exception);
    }
}
