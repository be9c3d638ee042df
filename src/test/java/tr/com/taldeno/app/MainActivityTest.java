/*
 * Seeds lang "en" in gg_prefs and starts MainActivity. It then checks that the first load uses the
 * language path, that the home button is highlighted, the WebView settings, and the dynamic
 * shortcuts.
 */
package tr.com.taldeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheSavedLanguageHomeWithHomeMarked() {
        // commit() writes synchronously, so the value is in place before onCreate reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("gg_prefs", 0).edit().putString("lang", "en").commit();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            assertEquals("https://jewelry-store.example/en/", shadowOf(activity.webView).getLastLoadedUrl());
            // -2838729 is the colour the bar gives the current page's button, and -1 the colour of
            // the others. NavigationTest checks the same two values.
            assertEquals(-2838729, ((Button) activity.findViewById(R.id.btnHome)).getCurrentTextColor());
            assertEquals(-1, ((Button) activity.findViewById(R.id.btnAccount)).getCurrentTextColor());
            assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
            assertTrue(activity.webView.getSettings().getUserAgentString().endsWith(" JewelryStoreApp/1.0"));
            List<ShortcutInfo> shortcuts = activity.getSystemService(ShortcutManager.class).getDynamicShortcuts();
            // Index 1 of the dynamic shortcut list carries the orders deep link.
            assertEquals(Uri.parse("gg://route/orders"), shortcuts.get(1).getIntent().getData());
        }
    }
}
