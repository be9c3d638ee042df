/*
 * Routes clicks by the index given at construction: 0 opens the settings sheet, 1 loads homeUrl, 2
 * loads accountUrl, and any other index loads contactUrl in the activity's WebView.
 */
package app.settings;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public NavClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                // A new sheet is created on each click and shown under the tag "settings" in the
                // activity's fragment manager.
                new SettingsSheetFragment().show(activity.getSupportFragmentManager(), "settings");
                break;
            case 1:
                WebView webView = activity.webView;
                // A click while webView is still null throws UninitializedPropertyAccessException
                // naming the property; the cases below guard the same way.
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView.loadUrl(activity.homeUrl);
                break;
            case 2:
                WebView webView2 = activity.webView;
                if (webView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView2.loadUrl(activity.accountUrl);
                break;
            // Every index other than 0, 1 and 2, including negative ones, lands here.
            default:
                WebView webView3 = activity.webView;
                if (webView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView3.loadUrl(activity.contactUrl);
                break;
        }
    }
}
