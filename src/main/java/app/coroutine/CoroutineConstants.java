/*
 * Holds one shared Symbol marker, created once when the class loads, and a mutable static
 * lastResult.
 */
package app.coroutine;

import support.Symbol;

public abstract class CoroutineConstants {
    public static final Symbol marker = new Symbol(null, null, null, 27);
    public static Symbol lastResult;
}
