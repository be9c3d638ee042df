package a2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stand-in for kotlin's NoWhenBranchMatchedException under the short name that MainActivity
 * throws (the first commit names it a2.c_2).
 */
public final class c_2 extends NoWhenBranchMatchedException {
}
