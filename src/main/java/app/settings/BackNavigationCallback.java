package app.settings;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

/**
 * Back goes back in the WebView's history while it can. Otherwise this callback steps aside for
 * one press, so back leaves the screen as it normally does.
 */
public final class BackNavigationCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackNavigationCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        WebView webView = activity.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
