package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends CoroutineBase {
    public RestrictedCoroutine(Continuation<Object> completion) {
        super(completion);
        if (completion != null) {
            CoroutineContext completionContext =
                    completion.getContext();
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
