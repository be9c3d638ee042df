/*
 * Exercises the settings sheet of MainActivity under Robolectric. Each test seeds the "gg_prefs"
 * file, builds the activity, opens the sheet through the click helper and checks prefs, the
 * WebView shadow, started intents and toasts. The tests cover three areas: preselected choices and
 * their effects, support contact intents with their fallbacks, and the account, cache, refresh and
 * share actions. Preferences and the default night mode are process-wide, so the first test
 * restores night mode when it finishes.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsSheetTest {

    /**
     * Values committed here before buildActivity are what the activity reads at setup, and the
     * tests read back what the sheet writes.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gg_prefs", 0);

    /**
     * Reopens the sheet on every call, so it still works after an action has dismissed it. The
     * first idle lets the fragment transaction commit so getView is non-null, and the second runs
     * any work posted by the click. The returned sheet lets callers click more buttons without
     * reopening.
     */
    private static View click(MainActivity a, int id) {
        a.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("settings")).getView();
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /**
     * Takes the next started activity off the shadow's queue and unwraps the chooser's
     * EXTRA_INTENT, so each call consumes exactly one started intent.
     */
    private static Intent chosen(MainActivity a) {
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sheetOpensWithSavedChoicesAndPicksReachActivityAndPrefs() {
        // commit is synchronous, so setup already sees dark, small and en and the toggles must
        // reflect them.
        prefs.edit().putString("theme_mode", "dark").putString("text_size", "small").putString("lang", "en").commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            View sheet = click(a, R.id.btnQuickRefresh);
            assertEquals(R.id.btnDark, ((MaterialButtonToggleGroup) sheet.findViewById(R.id.tgAppearance)).getCheckedButtonId());
            assertEquals(R.id.btnSmall, ((MaterialButtonToggleGroup) sheet.findViewById(R.id.tgTextSize)).getCheckedButtonId());
            assertEquals(R.id.btnEN, ((MaterialButtonToggleGroup) sheet.findViewById(R.id.tgLang)).getCheckedButtonId());
            // No idle is needed here because a text size pick updates prefs and zoom
            // synchronously.
            sheet.findViewById(R.id.btnLarge).performClick();
            assertEquals("large", prefs.getString("text_size", null));
            // The "large" choice maps to a text zoom of 120.
            assertEquals(120, a.webView.getSettings().getTextZoom());
            // The sheet stays open after a text size change, unlike after a language change.
            assertTrue(sheet.isAttachedToWindow());
            sheet.findViewById(R.id.btnTR).performClick();
            // The language change dismisses the sheet and reloads homeUrl, so the looper must run
            // before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("tr", prefs.getString("lang", null));
            assertEquals(a.homeUrl, shadowOf(a.webView).getLastLoadedUrl());
            assertNull(a.getSupportFragmentManager().findFragmentByTag("settings"));
            // The sheet was dismissed by the language change, so the helper reopens it to reach
            // btnLight.
            click(a, R.id.btnLight);
            assertEquals("light", prefs.getString("theme_mode", null));
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default night mode is static and outlives the activity, so resetting it to -1
            // (follow system) keeps later tests independent.
            AppCompatDelegate.setDefaultNightMode(-1);
        }
    }

    @Test
    public void supportEmailAndWhatsAppWithFallbacks() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            click(a, R.id.btnSupportEmail);
            Intent mail = chosen(a);
            assertEquals("mailto:", mail.getDataString());
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertArrayEquals(new String[] {a.supportEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            click(a, R.id.btnSupportWhatsApp);
            assertEquals("com.whatsapp", shadowOf(a).getNextStartedActivity().getPackage());
            // From here on, startActivity fails for intents that nothing resolves, which drives
            // the toast fallbacks below.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            click(a, R.id.btnSupportEmail);
            assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
            click(a, R.id.btnSupportWhatsApp);
            assertEquals("No app found", ShadowToast.getTextOfLatestToast());
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            // Resolving only ACTION_CHOOSER makes the contact button fall back to a generic
            // plain-text share with no package set.
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), ri);
            click(a, R.id.btnSupportWhatsApp);
            Intent share = chosen(a);
            assertNull(share.getPackage());
            assertEquals("text/plain", share.getType());
        }
    }

    @Test
    public void deleteAccountClearCacheRefreshAndShare() {
        // With lang "en", delete account must load the English URL.
        prefs.edit().putString("lang", "en").commit();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            click(a, R.id.btnDeleteAccount);
            assertEquals(a.deleteAccountUrlEn, shadowOf(a.webView).getLastLoadedUrl());
            assertEquals("Opening delete account…", ShadowToast.getTextOfLatestToast());
            CookieManager.getInstance().setCookie(a.homeUrl, "a=1");
            // Baseline reload count, so exactly one more reload can be asserted after refresh.
            int reloads = shadowOf(a.webView).getReloadInvocations();
            // Clears the cache, then taps refresh on the same returned sheet; refresh accounts for
            // the single extra reload and the homeUrl load.
            click(a, R.id.btnClearCache).findViewById(R.id.btnQuickRefresh).performClick();
            assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
            assertTrue(shadowOf(a.webView).wasClearCacheCalled() && shadowOf(a.webView).wasClearHistoryCalled());
            assertFalse(CookieManager.getInstance().hasCookies());
            assertEquals(a.homeUrl, shadowOf(a.webView).getLastLoadedUrl());
            assertEquals(reloads + 1, shadowOf(a.webView).getReloadInvocations());
            click(a, R.id.btnQuickShare);
            // The callback gets a JSON-encoded JS string whose inner object holds title, url and
            // desc. The share text is title, url, a blank line, then desc.
            shadowOf(a.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"title\\\":\\\"Ring\\\",\\\"url\\\":\\\"https://x/r\\\",\\\"desc\\\":\\\"Gold\\\"}\"");
            Intent share = chosen(a);
            assertEquals("Ring\nhttps://x/r\n\nGold", share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("Ring", share.getStringExtra(Intent.EXTRA_SUBJECT));
            // A result that cannot be parsed falls back to a fixed title line followed by homeUrl.
            shadowOf(a.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("oops");
            assertEquals("Amberline\n" + a.homeUrl, chosen(a).getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
