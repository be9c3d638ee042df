/*
 * Checks two coroutine base classes. A suspend lambda built on LambdaCoroutine and run by
 * runBlocking caches its intercepted continuation and resumes through the context's dispatcher.
 * RestrictedCoroutine throws IllegalArgumentException when its completion's context is not empty.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.coroutine.LambdaCoroutine;
import app.coroutine.RestrictedCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.DispatchedContinuation;
import org.junit.Test;

public class CoroutineBasesTest {

    // A suspend lambda as Kotlin compiles it; suspends once, resuming through intercepted().
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class Block extends LambdaCoroutine implements Function2 {
        // label counts invokeSuspend calls. The second call returns this, so runBlocking yields
        // the block itself.
        int label;
        DispatchedContinuation seen;

        Block(Continuation completion) {
            // Arity 2 matches Function2.
            super(2, completion);
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            return new Block(completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a fresh Block bound to completion and starts it with Unit.
            return ((Block) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            if (label++ > 0) {
                return this;
            }
            // The first intercepted() wraps this in the context's dispatcher, and a second call
            // must return the same cached wrapper.
            seen = (DispatchedContinuation) intercepted();
            assertSame(seen, intercepted());
            // Resuming immediately while returning COROUTINE_SUSPENDED makes the dispatcher run
            // invokeSuspend a second time.
            seen.resumeWith(Unit.INSTANCE);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
    }

    static final class Restricted extends RestrictedCoroutine {
        Restricted(CoroutineContext context) {
            // The anonymous completion only supplies the context that the base constructor checks.
            super(new Continuation<Object>() {
                public CoroutineContext getContext() {
                    return context;
                }

                public void resumeWith(Object result) {
                }
            });
        }

        Restricted(Continuation<Object> completion) {
            super(completion);
        }

        protected Object invokeSuspend(Object result) {
            return result;
        }
    }

    @Test
    public void lambdaRunsThroughTheDispatcherAndRestrictedNeedsAnEmptyContext() throws Exception {
        // runBlocking supplies the interceptor that intercepted() uses.
        Block block = (Block) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new Block(null));
        assertSame(block, block.seen.continuation);
        assertSame(block.getContext().get(ContinuationInterceptor.Key), block.seen.dispatcher);
        // Once the block has finished, intercepted() returns CompletedContinuation instead of the
        // cached wrapper.
        assertSame(CompletedContinuation.INSTANCE, block.intercepted());

        assertThrows(IllegalArgumentException.class, () -> new Restricted(Dispatchers.getUnconfined()));
        assertSame(EmptyCoroutineContext.INSTANCE, new Restricted(EmptyCoroutineContext.INSTANCE).getContext());
        // A null completion also yields the empty context without throwing.
        assertSame(EmptyCoroutineContext.INSTANCE, new Restricted((Continuation<Object>) null).getContext());
    }
}
