package eb;

import kotlin.text.StringsKt;

/**
 * Stand-in for kotlin.text.StringsKt under the short name and members that the app's files call
 * (the first commit names it eb.l_2). Each member hands on to the real StringsKt.
 */
public final class l_2 {

    private l_2() {
    }

    /** contains, case-sensitive */
    public static boolean F(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** isBlank */
    public static boolean K(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trimEnd of the given characters */
    public static String U(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }
}
