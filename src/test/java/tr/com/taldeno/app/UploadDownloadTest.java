/*
 * Tests how MainActivity's WebView hooks reach Android services. The chrome client's file chooser
 * opens a document picker and answers the page's callback. The download listener hands requests to
 * DownloadManager with cookie and user-agent headers. The bottom bar adds the system-bar inset to
 * its padding. Each test builds its own activity and inspects results through Robolectric shadows.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadDownloadTest {

    /**
     * Only the accept types vary; mode is always multiple, and the other members return null or
     * false because the chooser code under test does not need them here.
     */
    private static WebChromeClient.FileChooserParams accept(String... types) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void fileChooserOpensPickerWithPageTypesAndAnswersThePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
            // A one-element holder so the lambda callback can store what the page receives.
            Object[][] got = new Object[1][];
            Uri file = Uri.parse("content://docs/ring.jpg");
            // The blank " " type is dropped from the picker's MIME list, and true means the
            // activity took over answering the callback.
            assertTrue(chrome.onShowFileChooser(a.webView, v -> got[0] = (Object[]) v, accept("image/*", " ")));
            Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
            assertArrayEquals(new String[] {"image/*"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
            assertArrayEquals(new Uri[] {file}, got[0]);
            // The pending callback is cleared once answered, so a later chooser starts fresh.
            assertNull(a.uploadCallback);
            chrome.onShowFileChooser(a.webView, v -> got[0] = (Object[]) v, accept(""));
            picker = shadowOf(a).getNextStartedActivityForResult().intent;
            assertArrayEquals(new String[] {"*/*"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
            shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);
            // Cancelling still answers the page, with an empty array rather than null.
            assertEquals(0, got[0].length);
        }
    }

    @Test
    public void downloadGoesToDownloadManagerWithHeaders() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            String url = "https://jewelry-store.example/invoice?id=7";
            // The cookie stored for the URL must be copied into the download request's Cookie
            // header.
            CookieManager.getInstance().setCookie(url, "sid=42");
            // The title comes from the filename in the content-disposition header, here
            // invoice.pdf.
            shadowOf(a.webView).getDownloadListener().onDownloadStart(url, "UA/1", "attachment; filename=\"invoice.pdf\"", "application/pdf", 10);
            ShadowDownloadManager dm = shadowOf(a.getSystemService(DownloadManager.class));
            ShadowDownloadManager.ShadowRequest r = shadowOf(dm.getRequest(0));
            assertEquals(Uri.parse(url), r.getUri());
            assertEquals("application/pdf", r.getMimeType());
            assertEquals("invoice.pdf", r.getTitle());
            assertTrue(r.getRequestHeaders().contains(Pair.create("Cookie", "sid=42")));
            assertTrue(r.getRequestHeaders().contains(Pair.create("User-Agent", "UA/1")));
            assertEquals("Downloading invoice.pdf", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bottomBarIsPaddedBySystemBarInset() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            View bar = c.get().findViewById(R.id.bottomBar);
            ViewCompat.dispatchApplyWindowInsets(bar, new WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 24)).build());
            // Bottom padding is a base of 8dp plus the bottom inset in pixels; at density 1.0 that
            // is 8 + 24 = 32.
            assertEquals((int) (8 * bar.getResources().getDisplayMetrics().density) + 24, bar.getPaddingBottom());
        }
    }
}
