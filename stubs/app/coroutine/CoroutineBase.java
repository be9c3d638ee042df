package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Stand-in for kotlin's BaseContinuationImpl under the name that InterceptedCoroutine and
 * RestrictedCoroutine extend: the stdlib's base of suspend lambdas and continuations.
 */
public abstract class CoroutineBase extends BaseContinuationImpl {

    public CoroutineBase(Continuation<Object> completion) {
        super(completion);
    }
}
