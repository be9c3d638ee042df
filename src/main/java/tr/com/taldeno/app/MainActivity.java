package tr.com.taldeno.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.settings.BackNavigationCallback;
import app.settings.BiometricCallback;
import app.settings.BiometricEnableAction;
import app.settings.DownloadHandler;
import app.settings.Language;
import app.settings.NavClickListener;
import app.settings.ReviewFlowListener;
import app.settings.SettingsHost;
import app.settings.TextSize;
import app.settings.ThemeMode;
import app.settings.ToggleLockAction;
import app.settings.UploadAndInsetsListener;
import app.settings.WebNavigationClient;
import app.settings.WebProgressClient;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActivity extends AppCompatActivity implements SettingsHost {
    public final String homeUrl = "https://jewelry-store.example/";
    public final String startUrl = "https://jewelry-store.example/";
    public final String accountUrl = "https://jewelry-store.example/my-account/";
    public final String contactUrl = "https://jewelry-store.example/contact/";
    public final String deleteAccountUrl = "https://jewelry-store.example/tr/hesap-silme/";
    public final String deleteAccountUrlEn = "https://jewelry-store.example/en/account-delete/";
    public final String supportEmail = "support@jewelry-store.example";
    /**
     * Hosts that loadExtraUrl keeps inside the WebView. isAllowedHost compares each one without
     * regard to case, either as an exact match or as a parent domain; any other host goes to
     * openExternal.
     */
    public final List allowedHosts = Collections.singletonList("jewelry-store.example");

    public WebView webView;
    public SwipeRefreshLayout swipe;
    public ProgressBar progressBar;
    /**
     * Read only in onCreate, where it skips the forced lock check. Nothing in this class sets it
     * to true, so any change comes from code that holds a reference to the activity.
     */
    public boolean authenticated;
    public ValueCallback uploadCallback;
    public Executor executor;
    public final Handler handler;
    /**
     * Kept in a field so onPause can pass this same Runnable instance to removeCallbacks, which
     * matches callbacks by identity.
     */
    public final Runnable reviewRunnable;
    public final ActivityResultLauncher intentLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;

    /**
     * Launchers must be registered before the activity reaches STARTED, so they are created here,
     * while the fields are initialized. The notification-permission result is ignored, and nothing
     * changes whether it is granted or denied.
     */
    public MainActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.reviewRunnable = this::requestReview;
        // UploadAndInsetsListener receives the documents picked by OpenMultipleDocuments; onCreate
        // also installs an instance of the same class as the bottom bar's insets listener.
        this.intentLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new UploadAndInsetsListener(this));
        this.notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
    }

    /**
     * Maps ordinal 1 to 1, ordinal 2 to 2 and any other ordinal to -1. Each of those values passes
     * the range check below, so setDefaultNightMode is always the call that runs.
     */
    public static void applyNightMode(ThemeMode themeMode) {
        int ordinal = themeMode.ordinal();
        int nightMode = ordinal != 1 ? ordinal != 2 ? -1 : 2 : 1;
        if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }

    public static final ShortcutInfo buildShortcut(MainActivity activity, String id, String label, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url), activity, MainActivity.class);
        intent.addFlags(603979776);
        Intent[] intents = {intent};
        ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, id).setShortLabel(label)
                .setIcon(Icon.createWithResource(activity, R.mipmap.ic_launcher)).setIntents(intents).build();
        Intrinsics.checkNotNullExpressionValue(shortcut, "build(...)");
        return shortcut;
    }

    /**
     * Saves the name in lowercase, so EN is stored as "en", and loads a home page at once,
     * replacing the current page. EN gets the /en/ home; every other language gets the site root.
     */
    public final void setLanguage(Language language) {
        String str;
        Intrinsics.checkNotNullParameter(language, "lang");
        SharedPreferences sharedPreferences = getSharedPreferences("gg_prefs", 0);
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String lowerCase = language.name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        edit.putString("lang", lowerCase);
        edit.apply();
        if (language == Language.EN) {
            str = "https://jewelry-store.example/en/";
        } else {
            str = "https://jewelry-store.example/";
        }
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView.loadUrl(str);
    }

    /**
     * Ordinal 0 follows the system: light bars only when the configuration is not in night mode.
     * Ordinal 1 always sets light bars, ordinal 2 always sets dark ones, and any other ordinal
     * throws NoWhenBranchMatchedException. Light appearance makes the system draw dark icons on
     * the bars.
     */
    public final void applySystemBars(ThemeMode themeMode) {
        int uiMode = getResources().getConfiguration().uiMode & 48;
        boolean lightBars = false;
        boolean isNight = uiMode == 32;
        int ordinal = themeMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                lightBars = true;
            }
        } else if (!isNight) {
            lightBars = true;
        }
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // Status and navigation bars always get the same appearance.
        insetsController.setAppearanceLightStatusBars(lightBars);
        insetsController.setAppearanceLightNavigationBars(lightBars);
    }

    /**
     * Saves the lowercase name, then sets the WebView text zoom as a percentage: ordinal 0 gives
     * 90, ordinal 2 gives 120, and any other ordinal, such as 1, gives 100.
     */
    public final void setTextSize(TextSize textSize) {
        Intrinsics.checkNotNullParameter(textSize, "size");
        SharedPreferences sharedPreferences = getSharedPreferences("gg_prefs", 0);
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String lowerCase = textSize.name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        edit.putString("text_size", lowerCase);
        edit.apply();
        int ordinal = textSize.ordinal();
        int zoom = ordinal != 0 ? ordinal != 2 ? 100 : 120 : 90;
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView.getSettings().setTextZoom(zoom);
    }

    /**
     * The preference is written before recreate() because the new onCreate reads "theme_mode"
     * again and applies it a second time. applyWebDarkMode reloads the page, and on recreate the
     * WebView state goes through onSaveInstanceState into the new instance.
     */
    public final void changeTheme(ThemeMode themeMode) {
        SharedPreferences sharedPreferences = getSharedPreferences("gg_prefs", 0);
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String lowerCase = themeMode.name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        edit.putString("theme_mode", lowerCase);
        edit.apply();
        applyNightMode(themeMode);
        applyWebDarkMode(themeMode);
        applySystemBars(themeMode);
        recreate();
    }

    /**
     * Finds a route in the intent data first, then in the "route" extra. It loads the resolved URL
     * only when that URL differs from the current one once trailing slashes are ignored. A null
     * intent does nothing.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String route = "/";
                if (Intrinsics.areEqual(data.getScheme(), "gg") && Intrinsics.areEqual(data.getHost(), "route")) {
                    String path = data.getPath();
                    if (path != null) {
                        route = path;
                    }
                } else if (Intrinsics.areEqual(data.getScheme(), "https") || Intrinsics.areEqual(data.getScheme(), "http")) {
                    String host = data.getHost();
                    if (host != null && host.endsWith("jewelry-store.example")) {
                        String path = data.getPath();
                        if (path != null) {
                            route = path;
                        }
                    } else {
                        route = null;
                    }
                } else {
                    route = null;
                }
                if (route != null && !StringsKt.isBlank(route)) {
                    String target = resolveRoute(route);
                    WebView webView = this.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    String url = webView.getUrl();
                    // Compares without trailing slashes, so a current ".../shop/" and a target
                    // ".../shop" count as equal and the page is not reloaded.
                    if (!Intrinsics.areEqual(url != null ? StringsKt.trimEnd(url, '/') : null, StringsKt.trimEnd(target, '/'))) {
                        WebView webView2 = this.webView;
                        if (webView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        webView2.loadUrl(target);
                        return;
                    }
                    return;
                }
            }
            // Fall back to the "route" extra when the data URI yields no route
            String stringExtra = intent.getStringExtra("route");
            // This branch is also reached when the intent carries no data. It uses the same
            // resolve-and-compare step as the data URI.
            if (stringExtra != null && !StringsKt.isBlank(stringExtra)) {
                String target = resolveRoute(stringExtra);
                WebView webView3 = this.webView;
                if (webView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                String url2 = webView3.getUrl();
                if (!Intrinsics.areEqual(url2 != null ? StringsKt.trimEnd(url2, '/') : null, StringsKt.trimEnd(target, '/'))) {
                    WebView webView4 = this.webView;
                    if (webView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView4.loadUrl(target);
                }
            }
        }
    }

    /**
     * First resets all four buttons to the same colour, then gives exactly one of them the accent.
     * "/my-account" is checked before "/contact", and a null or unmatched URL accents Home. The
     * Settings button is reset here but never accented.
     */
    public final void highlightNav(String currentUrl) {
        Button btnHome = (Button) findViewById(R.id.btnHome);
        Button btnAccount = (Button) findViewById(R.id.btnAccount);
        Button btnContact = (Button) findViewById(R.id.btnContact);
        Button btnSettings = (Button) findViewById(R.id.btnSettings);
        btnHome.setTextColor(-1);
        btnAccount.setTextColor(-1);
        btnContact.setTextColor(-1);
        btnSettings.setTextColor(-1);
        String url = (currentUrl == null ? "" : currentUrl).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(url, "toLowerCase(...)");
        if (StringsKt.contains(url, "/my-account", false)) {
            btnAccount.setTextColor(-2838729);
        } else if (StringsKt.contains(url, "/contact", false)) {
            btnContact.setTextColor(-2838729);
        } else {
            btnHome.setTextColor(-2838729);
        }
    }

    /**
     * Returns at once when "review_shown" is already true. Otherwise it asks Play for a review
     * flow and lets ReviewFlowListener handle the result, giving it the manager, the activity and
     * the preferences.
     */
    public final void requestReview() {
        SharedPreferences sharedPreferences = getSharedPreferences("gg_prefs", 0);
        if (sharedPreferences.getBoolean("review_shown", false)) {
            return;
        }
        Context applicationContext = getApplicationContext();
        // Uses the application context when one is available and the activity otherwise.
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task reviewTask = reviewManager.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(reviewTask, "requestReviewFlow(...)");
        reviewTask.addOnCompleteListener(new ReviewFlowListener(reviewManager, this, sharedPreferences));
    }

    /**
     * Matches without regard to case, either exactly or as a subdomain.
     * "Shop.Jewelry-Store.example" passes because of the "." prefix check, while
     * "xjewelry-store.example" fails because it lacks the dot.
     */
    private boolean isAllowedHost(String host) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        for (Object allowed : this.allowedHosts) {
            String allowedHost = String.valueOf(allowed).toLowerCase(Locale.ROOT);
            if (lowerHost.equals(allowedHost) || lowerHost.endsWith("." + allowedHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores any scheme that is not http or https. An allowed host loads in the WebView; a null
     * or foreign host goes to openExternal instead.
     */
    private void loadExtraUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return;
        }
        String host = uri.getHost();
        if (host != null && isAllowedHost(host)) {
            view.loadUrl(url);
        } else {
            openExternal(url);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. When no app can handle it, a short
     * toast is shown instead of crashing.
     */
    public final void openExternal(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "Cannot open link", 0).show();
        }
    }

    public final void openLockScreen() {
        Intent intent = new Intent(this, LockActivity.class);
        intent.putExtra("mode", "auth");
        startActivity(intent);
    }

    /**
     * A missing or empty "app_pin" starts LockActivity in "setup" mode; a saved PIN opens it in
     * "auth" mode through openLockScreen.
     */
    public final void startLockOrSetup() {
        String string = getSharedPreferences("gg_prefs", 0).getString("app_pin", "");
        boolean noPin = true;
        if (string != null && string.length() != 0) {
            noPin = false;
        }
        if (noPin) {
            Intent intent = new Intent(this, LockActivity.class);
            intent.putExtra("mode", "setup");
            startActivity(intent);
            return;
        }
        openLockScreen();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The splash screen has to be installed before super.onCreate for the splash theme to hand
        // over correctly.
        SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // This early read falls back to AUTO on an unknown value, so the system bars are styled
        // before the views load. The later theme read has no such guard.
        String string = getSharedPreferences("gg_prefs", 0).getString("theme_mode", "AUTO");
        Intrinsics.checkNotNull(string);
        String upperCase = string.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        ThemeMode themeMode = ThemeMode.AUTO;
        try {
            themeMode = ThemeMode.valueOf(upperCase);
        } catch (Exception unused) {
        }
        applySystemBars(themeMode);
        View findViewById = findViewById(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.webView = (WebView) findViewById;
        View findViewById2 = findViewById(R.id.swipe);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.swipe = (SwipeRefreshLayout) findViewById2;
        View findViewById3 = findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById3;
        int sdkInt = Build.VERSION.SDK_INT;
        Executor mainExecutor;
        mainExecutor = ContextCompat.getMainExecutor(this);
        Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");
        this.executor = mainExecutor;
        SwipeRefreshLayout swipeRefreshLayout = this.swipe;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        // Pull-to-refresh is turned off here and again below, where its listener is also cleared.
        swipeRefreshLayout.setEnabled(false);
        View bottomBar = findViewById(R.id.bottomBar);
        UploadAndInsetsListener uploadAndInsetsListener = new UploadAndInsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(bottomBar, uploadAndInsetsListener);
        // Applies on API 33 and up, where posting notifications needs a runtime permission. When
        // the system says a rationale should be shown, a dialog comes first: its positive button
        // starts the request and its negative button only closes it.
        if (sdkInt >= 33 && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                dialogBuilder.setTitle("\u0627\u062c\u0627\u0632\u0647\u0654 \u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627");
                dialogBuilder.setMessage("\u0628\u0631\u0627\u06cc \u0622\u06af\u0627\u0647\u200c\u0634\u062f\u0646 \u0627\u0632 \u0645\u062d\u0635\u0648\u0644\u0627\u062a \u062c\u062f\u06cc\u062f\u060c \u0644\u0637\u0641\u0627\u064b \u0627\u062c\u0627\u0632\u0647\u0654 \u0646\u0645\u0627\u06cc\u0634 \u0646\u0648\u062a\u06cc\u0641\u06cc\u06a9\u06cc\u0634\u0646 \u0631\u0627 \u0628\u062f\u0647\u06cc\u062f.");
                DialogInterface.OnClickListener continueListener = (dialog, which) ->
                        this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                dialogBuilder.setPositiveButton("\u0627\u062f\u0627\u0645\u0647", continueListener);
                dialogBuilder.setNegativeButton("\u0628\u0639\u062f\u0627\u064b", null);
                dialogBuilder.create().show();
            } else {
                this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
        FirebaseMessaging firebaseMessaging;
        firebaseMessaging = FirebaseMessaging.getInstance();
        // Subscribes every install to the "all" topic and only logs whether the subscription
        // worked.
        firebaseMessaging.subscribeToTopic("all").addOnCompleteListener(task -> Log.d("FirebaseMessaging",
                task.isSuccessful() ? "Subscribed to topic all" : "Topic subscription failed: " + task.getException()));
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(-1);
        settings.setMixedContentMode(2);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Appends an app marker to the WebView's default agent string, so every page request
        // carries it.
        settings.setUserAgentString(settings.getUserAgentString() + " JewelryStoreApp/1.0");
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager cookieManager = CookieManager.getInstance();
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // Third-party cookies have to be enabled for each WebView separately, unlike the global
        // setAcceptCookie above.
        cookieManager.setAcceptThirdPartyCookies(webView2, true);
        WebView webView3 = this.webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView3.setVerticalScrollBarEnabled(false);
        WebView webView4 = this.webView;
        if (webView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView4.setHorizontalScrollBarEnabled(false);
        WebView webView5 = this.webView;
        if (webView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView5.setWebViewClient(new WebNavigationClient(this));
        WebView webView6 = this.webView;
        if (webView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView6.setWebChromeClient(new WebProgressClient(this));
        WebView webView7 = this.webView;
        if (webView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView7.setDownloadListener(new DownloadHandler(this));
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipe;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(false);
        SwipeRefreshLayout swipeRefreshLayout3 = this.swipe;
        if (swipeRefreshLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        swipeRefreshLayout3.setOnRefreshListener(null);
        SharedPreferences prefs = getSharedPreferences("gg_prefs", 0);
        // The stored values are lowercase, so "en" becomes "EN" before valueOf. An unrecognized
        // stored name makes TextSize.valueOf, ThemeMode.valueOf or Language.valueOf throw
        // IllegalArgumentException. setTextSize also writes the value back in lowercase.
        String string2 = prefs.getString("text_size", "MEDIUM");
        Intrinsics.checkNotNull(string2);
        Locale locale = Locale.ROOT;
        String upperCase2 = string2.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
        setTextSize(TextSize.valueOf(upperCase2));
        String string3 = prefs.getString("theme_mode", "AUTO");
        Intrinsics.checkNotNull(string3);
        String upperCase3 = string3.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase3, "toUpperCase(...)");
        ThemeMode themeMode2 = ThemeMode.valueOf(upperCase3);
        applyNightMode(themeMode2);
        applyWebDarkMode(themeMode2);
        applySystemBars(themeMode2);
        String string4 = prefs.getString("lang", "TR");
        Intrinsics.checkNotNull(string4);
        String upperCase4 = string4.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase4, "toUpperCase(...)");
        setLanguage(Language.valueOf(upperCase4));
        // Navigation order matters because each later load replaces the earlier one. setLanguage
        // has already loaded the language home page. A deep link overrides it, restored state
        // overrides that, and an "open_url" extra, loaded last, wins over all of them.
        // A restored instance skips the extra, so the page the user went on to stays.
        handleDeepLink(getIntent());
        // A forced check ignores the 30-second grace period that onResume relies on.
        if (getSharedPreferences("gg_prefs", 0).getBoolean("app_lock", false) && !this.authenticated) {
            checkAppLock(true);
        }
        if (bundle != null) {
            WebView webView8 = this.webView;
            if (webView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView8.restoreState(bundle);
        } else {
            WebView webView9 = this.webView;
            if (webView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            String url = webView9.getUrl();
            // Only a fresh start with no URL yet falls back to homeUrl; a restored instance keeps
            // its saved back stack.
            if (url == null || StringsKt.isBlank(url)) {
                WebView webView10 = this.webView;
                if (webView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView10.loadUrl(this.homeUrl);
            }
        }
        if (bundle == null) {
            String stringExtra = getIntent().getStringExtra("open_url");
            if (stringExtra != null) {
                WebView webView11 = this.webView;
                if (webView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                loadExtraUrl(webView11, stringExtra);
            }
        }
        ((Button) findViewById(R.id.btnHome)).setOnClickListener(new NavClickListener(this, 1));
        ((Button) findViewById(R.id.btnAccount)).setOnClickListener(new NavClickListener(this, 2));
        ((Button) findViewById(R.id.btnContact)).setOnClickListener(new NavClickListener(this, 3));
        ((Button) findViewById(R.id.btnSettings)).setOnClickListener(new NavClickListener(this, 0));
        // startUrl contains neither "/my-account" nor "/contact", so Home starts accented.
        highlightNav(this.startUrl);
        // Registered with this activity as the lifecycle owner, so the dispatcher removes the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackNavigationCallback(this));
        // setDynamicShortcuts replaces any dynamic shortcuts published earlier, so each launch
        // leaves the same three.
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            ShortcutInfo[] shortcuts = new ShortcutInfo[3];
            String shopLabel = getString(R.string.shortcut_shop);
            Intrinsics.checkNotNullExpressionValue(shopLabel, "getString(...)");
            shortcuts[0] = buildShortcut(this, "shop", shopLabel, "gg://route/shop");
            String ordersLabel = getString(R.string.shortcut_orders);
            Intrinsics.checkNotNullExpressionValue(ordersLabel, "getString(...)");
            shortcuts[1] = buildShortcut(this, "orders", ordersLabel, "gg://route/orders");
            String accountLabel = getString(R.string.shortcut_account);
            Intrinsics.checkNotNullExpressionValue(accountLabel, "getString(...)");
            shortcuts[2] = buildShortcut(this, "account", accountLabel, "gg://route/account");
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcuts));
        }
        if (!getSharedPreferences("gg_prefs", 0).getBoolean("review_shown", false)) {
            // Asks for a review 180000 ms (three minutes) after creation. onPause removes this
            // post and onResume does not add it back, so after a pause it returns only with the
            // next onCreate.
            this.handler.postDelayed(this.reviewRunnable, 180000L);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent. As in onCreate, the
        // "open_url" extra is loaded after the deep link and replaces it.
        setIntent(intent);
        handleDeepLink(intent);
        String stringExtra = intent.getStringExtra("open_url");
        if (stringExtra == null) {
            return;
        }
        WebView webView = this.webView;
        if (webView != null) {
            loadExtraUrl(webView, stringExtra);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops a review request that is still pending from appearing while the activity is in the
        // background.
        this.handler.removeCallbacks(this.reviewRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("gg_prefs", 0);
        // This gate only needs a positive gap since "last_auth"; checkAppLock applies the 30000 ms
        // window. For example, with last_auth at 100000, a resume at 120000 returns without a
        // prompt, while one at 140000 prompts.
        if (prefs.getBoolean("app_lock", false) && SystemClock.elapsedRealtime() - prefs.getLong("last_auth", 0L) > 0) {
            checkAppLock(false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // Saves the WebView history into the bundle that the next onCreate passes to restoreState.
        webView.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    /**
     * onSuccess and onFallback are passed to BiometricCallback. The prompt runs its callbacks on
     * the main executor set in onCreate, so calling this before onCreate throws.
     */
    public final void showBiometricPrompt(Function0 onSuccess, Function0 onFallback) {
        BiometricCallback callback = new BiometricCallback(onSuccess, onFallback);
        Executor promptExecutor = this.executor;
        if (promptExecutor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("executor");
            throw null;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (TextUtils.isEmpty("Unlock Jewelry Store")) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        // Weak biometrics and device credential are separate authenticator bits, so this is false.
        // The checks below then require negative button text, which "Use Passcode" supplies,
        // mirroring the builder's own rules.
        boolean deviceCredentialAllowed = (BiometricManager.Authenticators.BIOMETRIC_WEAK & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
        if (TextUtils.isEmpty("Use Passcode") && !deviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        if (!TextUtils.isEmpty("Use Passcode") && deviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Unlock Jewelry Store")
                .setNegativeButtonText("Use Passcode").setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK).build();
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return;
        }
        // When the fragment manager is null or its state is already saved, the method logs and
        // returns without showing a prompt, and neither callback runs.
        if (fragmentManager.isStateSaved()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        }
        new BiometricPrompt(this, promptExecutor, callback).authenticate(promptInfo);
    }

    /**
     * Strips every leading and trailing slash, lowercases the rest and maps known names to fixed
     * pages. "/Shop/" becomes "shop" and the shop URL; "///" becomes "" and homeUrl. Any other
     * text is appended to the site root, so "TR/Page" becomes ".../tr/page".
     */
    public final String resolveRoute(String route) {
        Intrinsics.checkNotNullParameter(route, "<this>");
        // Trim leading and trailing slashes
        int start = 0;
        int end = route.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            // Before the first non-slash character is found, the loop advances start; after that,
            // it walks end back past trailing slashes.
            boolean isSlash = route.charAt(startFound ? end : start) == '/';
            if (!startFound) {
                if (!isSlash) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isSlash) {
                    break;
                }
                end--;
            }
        }
        String lowerCase = route.subSequence(start, end + 1).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        switch (lowerCase) {
            case "":
                return this.homeUrl;
            case "hesabim":
            case "account":
            case "my-account":
                return "https://jewelry-store.example/my-account/";
            case "orders":
                return "https://jewelry-store.example/my-account/orders/";
            case "contact":
                return "https://jewelry-store.example/contact/";
            case "shop":
                return "https://jewelry-store.example/shop";
            default:
                return "https://jewelry-store.example/".concat(lowerCase);
        }
    }

    /**
     * Uses algorithmic darkening when the WebView supports it, allowing darkening for every mode
     * except LIGHT; otherwise it falls back to force dark. If neither is supported, only the
     * reload happens.
     */
    public final void applyWebDarkMode(ThemeMode themeMode) {
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebView webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            WebSettings settings = webView.getSettings();
            boolean allowDarkening = themeMode != ThemeMode.LIGHT;
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, allowDarkening);
        } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // LIGHT -> off (0), DARK -> on (2), AUTO -> auto (1)
            int forceDark = 0;
            int ordinal = themeMode.ordinal();
            if (ordinal != 1) {
                forceDark = 2;
                if (ordinal != 2) {
                    forceDark = 1;
                }
            }
            WebView webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            WebSettings settings = webView.getSettings();
            WebSettingsCompat.setForceDark(settings, forceDark);
        }
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // Every call reloads the current page, including the calls from changeTheme and onCreate.
        webView2.reload();
    }

    /**
     * Does nothing unless "app_lock" is set. Without force, a successful unlock within the last
     * 30000 ms skips the check; for example, last_auth 50000 and now 70000 gives 20000 and
     * returns.
     */
    public final void checkAppLock(boolean force) {
        SharedPreferences sharedPreferences = getSharedPreferences("gg_prefs", 0);
        if (!sharedPreferences.getBoolean("app_lock", false)) {
            return;
        }
        if (!force) {
            long lastAuth = sharedPreferences.getLong("last_auth", 0L);
            if (SystemClock.elapsedRealtime() - lastAuth <= 30000L) {
                return;
            }
        }
        boolean biometricEnabled = sharedPreferences.getBoolean("app_lock_bio", false);
        String pin = sharedPreferences.getString("app_pin", "");
        boolean noPin = pin == null || pin.length() == 0;
        boolean hasPin = !noPin;
        // The biometric path needs both the "app_lock_bio" flag and a device that can authenticate
        // with weak biometrics right now. ToggleLockAction is the fallback and receives whether a
        // PIN exists.
        if (biometricEnabled && BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
            showBiometricPrompt(new BiometricEnableAction(sharedPreferences, this, 1), new ToggleLockAction(hasPin, this));
            return;
        }
        if (!noPin) {
            openLockScreen();
            return;
        }
        // No PIN is set here, so startLockOrSetup starts LockActivity in setup mode.
        startLockOrSetup();
    }
}
