/*
 * Reports WebView page progress to the activity's progress bar and turns file-input requests into
 * a launch of the activity's intentLauncher. onShowFileChooser stores the WebView's ValueCallback
 * in activity.uploadCallback, the field that UploadAndInsetsListener.onActivityResult reads and
 * clears.
 */
package app.settings;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tr.com.taldeno.app.MainActivity;

public final class WebProgressClient extends WebChromeClient {
    public final MainActivity activity;

    public WebProgressClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes;
        activity.uploadCallback = valueCallback;
        if (fileChooserParams == null || (acceptTypes = fileChooserParams.getAcceptTypes()) == null) {
            acceptTypes = null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (String str : acceptTypes) {
                Intrinsics.checkNotNull(str);
                if (!StringsKt.isBlank(str)) {
                    arrayList.add(str);
                }
            }
            String[] strArr = new String[arrayList.size()];
            acceptTypes = (String[]) arrayList.toArray(strArr);
        }
        String[] input = acceptTypes;
        if (input == null || input.length == 0) {
            input = new String[]{"*/*"};
        }
        activity.intentLauncher.launch(input);
        // Returning true tells the WebView the app handles the request and will answer through the
        // stored callback.
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        ProgressBar progressBar = activity.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setProgress(newProgress);
        ProgressBar progressBar2 = activity.progressBar;
        if (progressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        // The bar is shown only while progress is between 1 and 99: 42 keeps it visible, while 0
        // or 100 hides it.
        progressBar2.setVisibility(1 <= newProgress && newProgress < 100 ? 0 : 8);
    }
}
