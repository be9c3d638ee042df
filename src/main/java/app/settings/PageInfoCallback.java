/*
 * Turns the page-info script result from SheetActionListener into a SharePayload and passes it to
 * an ActivityCallback. The raw value is decoded twice: first from the JSON string literal, then as
 * a JSON object. Any failure along the way leaves all fields empty, after which title and url get
 * their fallbacks.
 */
package app.settings;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import callbacks.ActivityCallback;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class PageInfoCallback implements ValueCallback {

    public final ActivityCallback callback;

    public final WebView webView;

    public PageInfoCallback(ActivityCallback callback, WebView webView) {
        this.callback = callback;
        this.webView = webView;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        Object result;
        String raw = (String) obj;
        // evaluateJavascript delivers the script result as a JSON-encoded string literal
        try {
            Object value = new JSONTokener(raw).nextValue();
            // A non-string result yields null here and so leads to the "{}" fallback. For example,
            // the literal "null" decodes to JSONObject.NULL, not a String.
            String decoded = value instanceof String ? (String) value : null;
            result = decoded != null ? decoded : null;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A caught parse failure and a null decoded value both end here as null.
        String json = (String) (result instanceof Result.Failure ? null : result);
        if (json == null) {
            json = "{}";
        }
        try {
            result = new JSONObject(json);
        } catch (Throwable e2) {
            result = ResultKt.createFailure(e2);
        }
        // For example, decoded text "abc" fails JSONObject parsing, so payloadJson is null and
        // every field starts as "".
        JSONObject payloadJson = (JSONObject) (result instanceof Result.Failure ? null : result);
        // optString returns "" for a missing key, so the null checks matter only when payloadJson
        // is null.
        String title = payloadJson != null ? payloadJson.optString("title") : null;
        if (title == null) {
            title = "";
        }
        // When isBlank(title) holds, the fixed title "Amberline" is used.
        if (StringsKt.isBlank(title)) {
            title = "Amberline";
        }
        String url = payloadJson != null ? payloadJson.optString("url") : null;
        if (url == null) {
            url = "";
        }
        if (StringsKt.isBlank(url)) {
            // A blank url falls back to the WebView's current address. That address can be null
            // before any page has loaded, in which case "" is used.
            url = this.webView.getUrl();
            if (url == null) {
                url = "";
            }
        }
        // desc gets no fallback beyond "", so an empty description is passed on as is.
        String desc = payloadJson != null ? payloadJson.optString("desc") : null;
        if (desc == null) {
            desc = "";
        }
        this.callback.invoke(new SharePayload(title, url, desc));
    }
}
