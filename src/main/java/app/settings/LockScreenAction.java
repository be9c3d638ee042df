/*
 * Deferred action that calls startLockOrSetup on the held MainActivity when invoked and returns
 * Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tr.com.taldeno.app.MainActivity;

public final class LockScreenAction implements Function0 {
    public final MainActivity activity;

    public LockScreenAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.startLockOrSetup();
        return Unit.INSTANCE;
    }
}
