package ka;

/**
 * Stand-in for kotlin's Result.Failure under the short name that PageInfoCallback tests for
 * (the first commit names it ka.e_2): a failed result holding its exception.
 */
public final class e_2 {

    public final Throwable exception;

    public e_2(Throwable exception) {
        this.exception = exception;
    }
}
