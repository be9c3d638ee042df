/*
 * Picks one of two MainActivity entry points by the flag fixed at construction: true calls
 * openLockScreen, false calls startLockOrSetup, and invoke returns Unit in both cases.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tr.com.taldeno.app.MainActivity;

public final class ToggleLockAction implements Function0 {
    public final boolean enabled;
    public final MainActivity activity;

    public ToggleLockAction(boolean enabled, MainActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            activity.openLockScreen();
        } else {
            activity.startLockOrSetup();
        }
        return Unit.INSTANCE;
    }
}
