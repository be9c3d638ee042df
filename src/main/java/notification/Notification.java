package notification;

/**
 * A notification handed to app.callback.Processor.processNotification.
 */
public class Notification {
}
