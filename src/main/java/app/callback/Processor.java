/*
 * Suspend-style contract: each method takes a Continuation and returns either a result or a
 * suspension marker.
 */
package app.callback;

import kotlin.coroutines.Continuation;
import notification.Notification;

public interface Processor {
    Object process(Continuation continuation);
    Object processNotification(Notification notification, int id2, Continuation continuation);
}
