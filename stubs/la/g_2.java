package la;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Stand-in for kotlin's ArraysKt under the short name and member that MainActivity calls (the
 * first commit names it la.g_2): Q is asList.
 */
public final class g_2 {

    private g_2() {
    }

    /** asList */
    public static List Q(Object[] array) {
        return ArraysKt.asList(array);
    }
}
