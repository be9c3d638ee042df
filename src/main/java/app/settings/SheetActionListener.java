/*
 * Runs the sheet's button actions against the host MainActivity. The actions are support contact
 * by email or a text share, opening the delete account page, clearing WebView data, reloading, and
 * sharing the current page. Each branch reads the fragment's host at click time and skips all
 * activity work when it is null. Sharing is asynchronous: a script runs in the WebView, and its
 * result flows through PageInfoCallback into an ActivityCallback.
 */
package app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Locale;

import callbacks.ActivityCallback;
import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

/**
 * Shared click handler for the sheet's buttons. The action index picks the branch: 0 email, 1
 * WhatsApp, 2 delete account, 3 clear cache, 4 reload, and any other value shares. These indices
 * must match the ones passed in SettingsSheetFragment.onViewCreated.
 */
public final class SheetActionListener implements View.OnClickListener {

    public final int action;

    public final SettingsSheetFragment fragment;

    public SheetActionListener(SettingsSheetFragment settingsSheetFragment, int action) {
        this.action = action;
        this.fragment = settingsSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsSheetFragment settingsSheetFragment = this.fragment;
                SettingsHost settingsHost = settingsSheetFragment.host;
                // When the fragment has no host, the action is skipped, but dismiss() below is still
                // called.
                if (settingsHost != null) {
                    MainActivity mainActivity = (MainActivity) settingsHost;
                    // EXTRA_EMAIL expects a String array, even for a single address.
                    String[] recipients = {mainActivity.supportEmail};
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to apps that
                    // accept mailto links.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    intent.putExtra("android.intent.extra.SUBJECT", "Amberline | App Support");
                    intent.putExtra("android.intent.extra.TEXT", "Hello Amberline Support,\n\n");
                    try {
                        // If no activity can handle the intent, the exception is caught and a
                        // toast is shown instead.
                        mainActivity.startActivity(Intent.createChooser(intent, "Email Support"));
                    } catch (Exception unused) {
                        Toast.makeText(mainActivity, "No email app found", 0).show();
                    }
                }
                // The sheet closes whether the email app opened, failed, or the host was missing.
                settingsSheetFragment.dismiss();
                break;
            case 1:
                SettingsSheetFragment settingsSheetFragment2 = this.fragment;
                SettingsHost settingsHost2 = settingsSheetFragment2.host;
                if (settingsHost2 != null) {
                    MainActivity mainActivity2 = (MainActivity) settingsHost2;
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("text/plain");
                    intent2.putExtra("android.intent.extra.TEXT", "Hello Amberline Support");
                    // setPackage restricts the send to that single package. If it is not
                    // installed, startActivity throws and the catch below runs.
                    intent2.setPackage("com.whatsapp");
                    try {
                        mainActivity2.startActivity(intent2);
                    } catch (Exception unused2) {
                        // WhatsApp is not installed, fall back to the system share sheet
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        // This second intent carries the same text but no package, so any app that
                        // accepts plain text can handle it.
                        intent3.setType("text/plain");
                        intent3.putExtra("android.intent.extra.TEXT", "Hello Amberline Support");
                        try {
                            mainActivity2.startActivity(Intent.createChooser(intent3, "Share via"));
                        } catch (Exception unused3) {
                            Toast.makeText(mainActivity2, "No app found", 0).show();
                        }
                    }
                }
                // Like case 0, this dismisses even when no app could be started.
                settingsSheetFragment2.dismiss();
                break;
            case 2:
                SettingsSheetFragment settingsSheetFragment3 = this.fragment;
                SettingsHost settingsHost3 = settingsSheetFragment3.host;
                if (settingsHost3 != null) {
                    MainActivity mainActivity3 = (MainActivity) settingsHost3;
                    SharedPreferences sharedPreferences = mainActivity3.getSharedPreferences("gg_prefs", 0);
                    // "en" in any case picks the English URL. Every other value, including the
                    // default "tr", picks deleteAccountUrl.
                    String string = sharedPreferences.getString("lang", "tr");
                    Intrinsics.checkNotNull(string);
                    String lowerCase = string.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    String deleteUrl = lowerCase.equals("en") ? mainActivity3.deleteAccountUrlEn : mainActivity3.deleteAccountUrl;
                    // An unset webView throws before any URL is loaded.
                    WebView webView = mainActivity3.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // The delete page opens inside the app's own WebView, not in an outside
                    // browser.
                    webView.loadUrl(deleteUrl);
                    Toast.makeText(mainActivity3, "Opening delete account…", 0).show();
                }
                settingsSheetFragment3.dismiss();
                break;
            case 3:
                SettingsHost settingsHost4 = this.fragment.host;
                if (settingsHost4 != null) {
                    MainActivity mainActivity4 = (MainActivity) settingsHost4;
                    // A single try covers every step, so an exception part way through shows the
                    // failure toast. Steps that already ran stay done.
                    try {
                        WebView webView2 = mainActivity4.webView;
                        if (webView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        // Order: cache, history, cookies removed, cookies flushed, then homeUrl
                        // is loaded. removeAllCookies gets no callback, so its completion is not
                        // awaited before the load.
                        webView2.clearCache(true);
                        WebView webView3 = mainActivity4.webView;
                        if (webView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        webView3.clearHistory();
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                        Toast.makeText(mainActivity4, "Cache cleared", 0).show();
                        WebView webView4 = mainActivity4.webView;
                        if (webView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        // Loading homeUrl last shows the start page once the data has been
                        // cleared.
                        webView4.loadUrl(mainActivity4.homeUrl);
                    } catch (Exception unused4) {
                        Toast.makeText(mainActivity4, "Failed to clear cache", 0).show();
                    }
                }
                // Cases 3 and 4 do not call dismiss(), unlike the other actions.
                break;
            case 4:
                SettingsHost settingsHost5 = this.fragment.host;
                if (settingsHost5 != null) {
                    WebView webView5 = ((MainActivity) settingsHost5).webView;
                    if (webView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // reload() loads the current page again.
                    webView5.reload();
                }
                break;
            default:
                SettingsSheetFragment settingsSheetFragment4 = this.fragment;
                SettingsHost settingsHost6 = settingsSheetFragment4.host;
                if (settingsHost6 != null) {
                    MainActivity mainActivity5 = (MainActivity) settingsHost6;
                    WebView webView6 = mainActivity5.webView;
                    if (webView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // The script's JSON string result goes to PageInfoCallback, which builds a
                    // SharePayload and passes it to this ActivityCallback.
                    ActivityCallback shareCallback = new ActivityCallback(2, mainActivity5);
                    // Reads title, canonical url and description of the current page
                    webView6.evaluateJavascript("(function(){\n  try{\n    var t = document.title || '';\n    var u = (document.querySelector('link[rel=\"canonical\"]')?.href) || location.href;\n    var d = document.querySelector('meta[name=\"description\"]')?.content \n            || document.querySelector('meta[property=\"og:description\"]')?.content \n            || '';\n    return JSON.stringify({title: t, url: u, desc: d});\n  }catch(e){\n    return JSON.stringify({title: document.title||'', url: location.href, desc: ''});\n  }\n})();", new PageInfoCallback(shareCallback, webView6));
                }
                // dismiss() runs right away, before the script result arrives; the callback fires
                // later.
                settingsSheetFragment4.dismiss();
                break;
        }
    }
}
