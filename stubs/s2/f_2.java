package s2;

import androidx.webkit.WebViewFeature;

/**
 * Stand-in for androidx.webkit's WebViewFeature under the short name and member that MainActivity
 * calls (the first commit names it s2.f_2): j is isFeatureSupported.
 */
public final class f_2 {

    private f_2() {
    }

    /** isFeatureSupported */
    public static boolean j(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
