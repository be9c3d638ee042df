package support;

/**
 * A marker object; CoroutineConstants.marker is one.
 */
public final class Symbol {

    public Symbol(Object first, Object second, Object third, int flags) {
    }
}
