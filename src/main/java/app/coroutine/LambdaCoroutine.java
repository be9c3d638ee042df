/*
 * Base for suspend lambdas: it records the arity reported through FunctionBase and renders an
 * instance without a completion as its function type.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaCoroutine extends InterceptedCoroutine implements FunctionBase {
    private final int arity;

    public LambdaCoroutine(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // Without a completion, the name comes from the first generic interface:
        // "kotlin.jvm.functions.Function2<...>" loses its 21-character package prefix and becomes
        // "Function2<...>".
        if (getCompletion() == null) {
            String raw = getClass().getGenericInterfaces()[0].toString();
            if (raw.startsWith("kotlin.jvm.functions.")) {
                raw = raw.substring(21);
            }

            Intrinsics.checkNotNullExpressionValue(raw,
                    "renderLambdaToString(...)");

            return raw;
        }

        return super.toString();
    }
}
