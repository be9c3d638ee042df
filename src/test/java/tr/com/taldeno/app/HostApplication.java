package tr.com.taldeno.app;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Host setting (named in robolectric.properties): starts the manifest's content providers before
 * the app runs, as Android does at process start and Robolectric does not (Firebase starts so).
 */
public class HostApplication extends Application {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
