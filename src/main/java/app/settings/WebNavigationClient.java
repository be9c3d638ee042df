/*
 * Keeps the MainActivity's progress bar and navigation highlight in step with WebView navigation,
 * and decides which links stay inside the app. Page start shows the progress bar and highlights
 * the navigation entry, commit highlights it again, and finish hides the bar and stops the
 * swipe-refresh spinner. Link clicks stay in the WebView only for hosts matching
 * activity.allowedHosts with a web-style scheme; all other links go to openExternal.
 */
package app.settings;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tasks.ViewPostRunnable;
import tr.com.taldeno.app.MainActivity;

public final class WebNavigationClient extends WebViewClient {
    public final MainActivity activity;

    public WebNavigationClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        activity.highlightNav(url);
        super.onPageCommitVisible(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ProgressBar progressBar = activity.progressBar;
        // Throws UninitializedPropertyAccessException naming progress if the activity has not
        // assigned its bar yet; swipe and onPageStarted are guarded the same way.
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setVisibility(8);
        SwipeRefreshLayout swipeRefreshLayout = activity.swipe;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        ProgressBar progressBar = activity.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setVisibility(0);
        activity.highlightNav(url);
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(errorResponse, "errorResponse");
        // Errors on subresources are ignored; only a main-frame 404 on either of the two paths
        // below posts a ViewPostRunnable to the view's message queue.
        if (request.isForMainFrame()) {
            String string = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // Both path checks are case-sensitive substring tests, so "/EN/account-delete/" does
            // not match.
            if ((StringsKt.contains(string, "/tr/hesap-silme/", false) || StringsKt.contains(string, "/en/account-delete/", false)) && errorResponse.getStatusCode() == 404) {
                view.post(new ViewPostRunnable(activity, 10, view));
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String string = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        String host = request.getUrl().getHost();
        if (host == null) {
            host = "";
        }
        // An empty list skips the loop, so every link is opened externally.
        List<String> list = activity.allowedHosts;
        if (list == null || !list.isEmpty()) {
            for (String suffix : list) {
                Intrinsics.checkNotNullParameter(suffix, "suffix");
                if (hostMatches(host, suffix)) {
                    // allowed hosts stay in the WebView unless the scheme needs another app
                    if (!string.startsWith("tel:")
                            && !string.startsWith("mailto:")
                            && !string.startsWith("whatsapp:")
                            && !string.startsWith("intent:")
                            && !string.startsWith("geo:")) {
                        return false;
                    }
                    // tel:, mailto:, whatsapp:, intent: and geo: links on an allowed host are
                    // still handed off, and returning true stops the WebView from loading them.
                    activity.openExternal(string);
                    return true;
                }
            }
        }
        // Links whose host matches no suffix end up here and are handed to openExternal.
        activity.openExternal(string);
        return true;
    }

    private static boolean hostMatches(String host, String suffix) {
        if (suffix.startsWith(".")) {
            return host.endsWith(suffix);
        }
        return host.equals(suffix) || host.endsWith("." + suffix);
    }
}
