/*
 * Tests the notification permission rationale dialog and the delayed prompt MainActivity posts on
 * its handler. The first test turns notifications off and rationale on, so setup shows a dialog
 * instead of requesting at once. The second traces reviewRunnable's 180-second delay and its
 * removal on pause.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationReviewTest {

    @Test
    public void rationaleContinueRequestsPermission() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", true);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Nothing is requested before the user answers the dialog.
            assertNull(shadowOf(c.get()).getLastRequestedPermission());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the request made by the positive button run.
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"},
                    shadowOf(c.get()).getLastRequestedPermission().requestedPermissions);
        }
    }

    @Test
    public void reviewPostedThreeMinutesAheadRemovedOnPauseFailedRequestLeavesUnset() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            // At 179 s the runnable is still queued and one more second runs it, so it was posted
            // 180 s after setup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
            assertTrue(a.handler.hasCallbacks(a.reviewRunnable));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(a.handler.hasCallbacks(a.reviewRunnable));
            // The request fails here, so ReviewFlowListener never writes review_shown.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(a.getSharedPreferences("gg_prefs", 0).contains("review_shown"));
        }
        // Pausing right after setup removes the pending runnable before it can run.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().pause()) {
            assertFalse(c.get().handler.hasCallbacks(c.get().reviewRunnable));
        }
    }
}
