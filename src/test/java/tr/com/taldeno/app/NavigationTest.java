/*
 * Robolectric tests of MainActivity's navigation: bottom bar clicks and highlighting, deep links
 * and open_url extras from new intents, link routing in shouldOverrideUrlLoading, the progress
 * bar, the delete-account 404 redirect and the back callback. The shadow WebView only records
 * loads, so the checks read getLastLoadedUrl, pushed history and the activity's recorded starts.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Site root with a trailing slash; the other page URLs are built by appending paths.
     */
    static final String S = "https://jewelry-store.example/";

    private static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * Proxy implementing WebResourceRequest: getUrl returns the parsed url, and every other method
     * returns true.
     */
    private static WebResourceRequest req(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(NavigationTest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : true);
    }

    @Test
    public void barLoadsPagesOpensSettingsAndHighlightsOnPageStart() {
        try (ActivityController<MainActivity> c = start(null)) {
            MainActivity a = c.get();
            ShadowWebView sw = shadowOf(a.webView);
            int[] ids = {R.id.btnAccount, R.id.btnContact, R.id.btnHome};
            String[] urls = {S + "my-account/", S + "contact/", S};
            // The arrays pair each button with its expected URL by index.
            for (int k = 0; k < 3; k++) {
                a.findViewById(ids[k]).performClick();
                assertEquals(urls[k], sw.getLastLoadedUrl());
            }
            a.findViewById(R.id.btnSettings).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(a.getSupportFragmentManager().findFragmentByTag("settings"));
            Button home = a.findViewById(R.id.btnHome), account = a.findViewById(R.id.btnAccount), contact = a.findViewById(R.id.btnContact);
            // Highlighting ignores case and matches subpaths. A mixed-case account orders URL
            // marks Account and clears Home.
            sw.getWebViewClient().onPageStarted(a.webView, S + "My-Account/orders/", null);
            assertEquals(-2838729, account.getCurrentTextColor());
            assertEquals(-1, home.getCurrentTextColor());
            // onPageCommitVisible updates the highlight as onPageStarted does.
            sw.getWebViewClient().onPageCommitVisible(a.webView, S + "contact/");
            assertEquals(-2838729, contact.getCurrentTextColor());
            assertEquals(-1, account.getCurrentTextColor());
        }
    }

    @Test
    public void deepLinksAndOpenUrl() {
        // A route deep link is lowercased, and "Orders" maps to the account orders page with a
        // trailing slash.
        try (ActivityController<MainActivity> c = start(view("gg://route/Orders/"))) {
            MainActivity a = c.get();
            ShadowWebView sw = shadowOf(a.webView);
            assertEquals(S + "my-account/orders/", sw.getLastLoadedUrl());
            c.newIntent(new Intent().putExtra("route", "contact"));
            assertEquals(S + "contact/", sw.getLastLoadedUrl());
            // A subdomain VIEW link loads on the root host, with the path lowercased and the
            // trailing slash dropped: "Rings/" becomes "rings".
            c.newIntent(view("https://shop.jewelry-store.example/Rings/"));
            assertEquals(S + "rings", sw.getLastLoadedUrl());
            // After the shop entry is pushed, a link to that page with a trailing slash does not
            // load again. The following foreign host, ftp scheme and javascript open_url are also
            // dropped, so the last load stays at rings and nothing starts.
            sw.pushEntryToHistory(S + "shop");
            c.newIntent(view(S + "shop/"));
            c.newIntent(view("https://example.com/contact"));
            c.newIntent(view("ftp://jewelry-store.example/contact"));
            c.newIntent(new Intent().putExtra("open_url", "javascript://jewelry-store.example/%0Aalert(1)"));
            assertEquals(S + "rings", sw.getLastLoadedUrl());
            assertNull(shadowOf(a).getNextStartedActivity());
            // Unlike the VIEW link above, a subdomain open_url loads exactly as given.
            c.newIntent(new Intent().putExtra("open_url", "https://m.jewelry-store.example/sale"));
            assertEquals("https://m.jewelry-store.example/sale", sw.getLastLoadedUrl());
            // An off-site open_url is handed to an external VIEW activity.
            c.newIntent(new Intent().putExtra("open_url", "http://maps.example/x"));
            assertEquals(Uri.parse("http://maps.example/x"), shadowOf(a).getNextStartedActivity().getData());
            // checkActivities(true) makes starts fail when no activity resolves, so the next
            // off-site link shows the "Cannot open link" toast.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            c.newIntent(new Intent().putExtra("open_url", "https://maps.example/y"));
            assertEquals("Cannot open link", ShadowToast.getTextOfLatestToast());
        }
        // After recreate, the WebView restores its history instead of reloading the launch
        // intent's open_url.
        try (ActivityController<MainActivity> c = start(new Intent().putExtra("open_url", S + "sale/"))) {
            c.get().findViewById(R.id.btnAccount).performClick();
            shadowOf(c.get().webView).pushEntryToHistory(S + "my-account/");
            c.recreate();
            assertNotEquals(S + "sale/", shadowOf(c.get().webView).getLastLoadedUrl());
            assertEquals(S + "my-account/", c.get().webView.copyBackForwardList().getCurrentItem().getUrl());
        }
    }

    @Test
    public void pageLinksProgressAndDeletePage404() {
        try (ActivityController<MainActivity> c = start(null)) {
            MainActivity a = c.get();
            WebView w = a.webView;
            WebViewClient client = shadowOf(w).getWebViewClient();
            // Site and subdomain links return false and stay in the WebView.
            assertFalse(client.shouldOverrideUrlLoading(w, req(S + "cart")));
            assertFalse(client.shouldOverrideUrlLoading(w, req("https://m.jewelry-store.example/x")));
            assertNull(shadowOf(a).getNextStartedActivity());
            // A tel link, an intent URL and a host with extra letters before the site name all
            // return true and start a VIEW intent with that URL.
            for (String url : new String[] {"tel:123", "intent://jewelry-store.example/#Intent;end", "https://xjewelry-store.example/"}) {
                assertTrue(client.shouldOverrideUrlLoading(w, req(url)));
                assertEquals(Uri.parse(url), shadowOf(a).getNextStartedActivity().getData());
            }
            // The bar shows on page start, hides at progress 100, shows again at 40 and hides on
            // page finish.
            client.onPageStarted(w, S, null);
            assertTrue(a.progressBar.isShown());
            shadowOf(w).getWebChromeClient().onProgressChanged(w, 100);
            assertFalse(a.progressBar.isShown());
            shadowOf(w).getWebChromeClient().onProgressChanged(w, 40);
            assertTrue(a.progressBar.isShown());
            client.onPageFinished(w, S);
            assertFalse(a.progressBar.isShown());
            // A 404 on the delete-account path posts work that loads the account page; idling the
            // looper runs it.
            client.onReceivedHttpError(w, req(S + "tr/hesap-silme/"), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(S + "my-account/", shadowOf(w).getLastLoadedUrl());
        }
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        try (ActivityController<MainActivity> c = start(null)) {
            MainActivity a = c.get();
            // Two entries give the first back press history to return to. The second press finds
            // none, so the callback steps aside and the activity finishes.
            shadowOf(a.webView).pushEntryToHistory(S);
            shadowOf(a.webView).pushEntryToHistory(S + "my-account/");
            a.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(S, a.webView.getUrl());
            assertFalse(a.isFinishing());
            a.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(a.isFinishing());
        }
    }
}
