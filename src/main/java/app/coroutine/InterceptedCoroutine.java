/*
 * Continuation base with a fixed context that dispatches through that context's interceptor.
 * intercepted() looks up the ContinuationInterceptor once, wraps this in a DispatchedContinuation
 * (or uses this when no interceptor is present) and caches the result. releaseIntercepted() hands
 * a real wrapper back to the interceptor and then overwrites the cache with CompletedContinuation.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class InterceptedCoroutine extends BaseContinuationImpl {
    private transient Continuation<Object> intercepted;

    public InterceptedCoroutine(Continuation<Object> cont, CoroutineContext started) {
        super(cont);
        this._context = started;
    }

    private final CoroutineContext _context;

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        // Throws when the one-argument constructor got a null completion, because the context was
        // then taken as null.
        Intrinsics.checkNotNull(context);
        return context;
    }

    public InterceptedCoroutine(Continuation<Object> started) {
        this(
                started,
                started != null ? started.getContext() : null
        );
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> local = intercepted;
        if (local == null) {
            ContinuationInterceptor interceptor =
                    (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            if (interceptor != null) {
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                local = new DispatchedContinuation(dispatcher, this);
            } else {
                local = this;
            }
            intercepted = local;
        }
        return local;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;

        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element e =
                    getContext().get(ContinuationInterceptor.Key);

            // A wrapper other than this exists only if an interceptor was found, and _context is
            // final, so the interceptor is still present here.
            Intrinsics.checkNotNull(e);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) e;

            interceptor.releaseInterceptedContinuation(intercepted);
        }

        // The marker is set even when no wrapper was ever made, so later intercepted() calls
        // return CompletedContinuation instead of building a new wrapper.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
