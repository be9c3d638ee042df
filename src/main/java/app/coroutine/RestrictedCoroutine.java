/*
 * Continuation base whose context is always EmptyCoroutineContext. The constructor throws
 * IllegalArgumentException for any non-null completion with another context, so caller and callee
 * agree on an empty context.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedCoroutine extends BaseContinuationImpl {
    public RestrictedCoroutine(Continuation<Object> completion) {
        super(completion);
        if (completion != null) {
            CoroutineContext completionContext =
                    completion.getContext();
            // Compared by identity against the singleton; a null completion skips the check
            // entirely.
            if (completionContext != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException(
                        "Coroutines with restricted suspension must have EmptyCoroutineContext"
                );
            }
        }

    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
