package tr.com.taldeno.app;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Host setting (named in robolectric.properties): WebView.getWebViewClassLoader() answers the
 * app's class loader, so androidx.webkit finds the glue stand-in in stubs/.
 */
@Implements(WebView.class)
public class WebViewGlueShadow extends ShadowWebView {

    @Implementation
    protected static ClassLoader getWebViewClassLoader() {
        return WebViewGlueShadow.class.getClassLoader();
    }
}
