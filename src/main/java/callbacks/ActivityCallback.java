/*
 * Function1 whose invoke switches on the id given at construction. Only branch 2 does work: it
 * joins a share payload's fields into one plain-text SEND intent and shows it through a chooser.
 * Every id, including unknown ones, returns Unit.
 */
package callbacks;

import android.content.Intent;

import app.settings.SharePayload;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tr.com.taldeno.app.MainActivity;

/**
 * Callbacks that act on MainActivity; the id picks the branch. 2 shares a SharePayload (title,
 * url and, when there is one, the description) through the system chooser.
 */
public final class ActivityCallback implements Function1 {
    public final int id;
    public final MainActivity activity;

    public ActivityCallback(int id, MainActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The id is fixed when the object is built, so one instance always takes the same branch.
        switch (this.id) {
            case 2:
                SharePayload payload = (SharePayload) obj;
                Intrinsics.checkNotNullParameter(payload, "payload");
                // Title and url are always on separate lines, and the description follows a blank
                // line only when it has a non-whitespace character. For example, title "Ring", url
                // u and desc "  " give "Ring\nu".
                String text = payload.title + "\n" + payload.url;
                if (!StringsKt.isBlank(payload.desc)) {
                    text = text + "\n\n" + payload.desc;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", payload.title);
                intent.putExtra("android.intent.extra.TEXT", text);
                // The chooser wraps the SEND intent so the user picks the target app on every
                // share.
                activity.startActivity(Intent.createChooser(intent, "Share via"));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
