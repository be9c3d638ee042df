package app.settings;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

/**
 * Completion of the review flow request. On success the flow is launched and "review_shown" is
 * set, so the review is asked for once; a failed request changes nothing.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewManager manager;
    public final MainActivity activity;
    public final SharedPreferences prefs;

    public ReviewFlowListener(ReviewManager manager, MainActivity activity, SharedPreferences prefs) {
        this.manager = manager;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("review_shown", true);
            editor.apply();
        }
    }
}
