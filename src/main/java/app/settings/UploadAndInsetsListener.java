/*
 * Serves two activity hooks. As an activity-result callback it delivers the picked Uris to the
 * pending WebView upload callback, and as an insets listener it pads the view's bottom edge above
 * the system bars.
 */
package app.settings;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

public final class UploadAndInsetsListener implements ActivityResultCallback,
        OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public UploadAndInsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        List uris = (List) obj;
        Intrinsics.checkNotNullParameter(uris, "uris");
        ValueCallback valueCallback = activity.uploadCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(uris.toArray(new Uri[0]));
        }
        // Cleared after every result, delivered or not, so a later result never reaches an earlier
        // chooser request.
        activity.uploadCallback = null;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Insets systemBars = insets.getInsets(519);
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
        // Bottom padding is 8dp in pixels plus the bottom system-bar inset: at density 2.0 with a
        // 48px inset that is 16 + 48 = 64px. The other sides keep their current padding.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ((int) (8 * activity.getResources().getDisplayMetrics().density)) + systemBars.bottom);
        return insets;
    }
}
