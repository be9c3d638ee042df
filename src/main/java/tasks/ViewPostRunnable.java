package tasks;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import app.settings.SettingsSheetFragment;
import kotlin.jvm.internal.Intrinsics;
import tr.com.taldeno.app.MainActivity;

/**
 * Work posted to a view; the id picks the branch. 10: the delete-account page answered 404, so
 * the WebView opens the account page instead. 11: the settings sheet's app lock switch is set
 * back to the stored "app_lock", as its prefs listener does, without the switch's listener acting.
 */
public final class ViewPostRunnable implements Runnable {
    public final Object owner;
    public final int id;
    public final View view;

    public ViewPostRunnable(Object owner, int id, View view) {
        this.owner = owner;
        this.id = id;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 10:
                ((WebView) this.view).loadUrl(((MainActivity) this.owner).accountUrl);
                break;
            default:
                SettingsSheetFragment fragment = (SettingsSheetFragment) this.owner;
                SharedPreferences prefs = fragment.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                fragment.prefsListener.onSharedPreferenceChanged(prefs, "app_lock");
                break;
        }
    }
}
