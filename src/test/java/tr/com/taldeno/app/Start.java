/*
 * Runs the app once as a test for manual inspection. It builds a launch intent from system
 * properties and starts the activity. It prints what the WebView loaded and which nav button
 * carries the marked color, then draws the decor view into a PNG. The fixed 360x640dp qualifier
 * and native graphics give the screenshot a known size and real pixels.
 */
package tr.com.taldeno.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity under Robolectric, as the launcher would, optionally with
 * -Duri=..., -Droute=... or -Dopen_url=...; prints the URL the WebView loaded and the marked nav
 * button, and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("uri") != null) {
            // Setting uri turns the launch into ACTION_VIEW with that data; otherwise it stays
            // ACTION_MAIN.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("uri")));
        }
        // The extras are added even when a property is unset, with a null value.
        intent.putExtra("route", System.getProperty("route")).putExtra("open_url", System.getProperty("open_url"));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = controller.get();
            // Runs posted work such as deferred loads and nav updates before anything is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
            for (int id : new int[] {R.id.btnHome, R.id.btnAccount, R.id.btnContact, R.id.btnSettings}) {
                Button button = activity.findViewById(id);
                // A button counts as marked only when its text color equals this exact ARGB int.
                if (button.getCurrentTextColor() == -2838729) {
                    System.out.println("Marked: " + button.getText());
                }
            }
            View screen = activity.getWindow().getDecorView();
            // Settles state-list drawables so the capture shows final states rather than
            // transitions.
            screen.jumpDrawablesToCurrentState();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Writes to a relative path, so the target directory must exist under the working
            // directory, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/screen.png");
        }
    }
}
