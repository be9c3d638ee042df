package org.chromium.support_lib_glue;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the WebView APK's support-library glue, which androidx.webkit loads by this name
 * through WebView.getWebViewClassLoader(). There is no WebView APK here (a renderer): this one
 * reports the ALGORITHMIC_DARKENING feature and keeps the darkening setting of each WebSettings.
 */
public final class SupportLibReflectionUtil {

    private static final Map<WebSettings, Boolean> ALGORITHMIC_DARKENING =
            Collections.synchronizedMap(new WeakHashMap<>());

    private SupportLibReflectionUtil() {
    }

    /** The provider factory: its features and the converter of framework objects. */
    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) ->
                "convertSettings".equals(method.getName()) ? settings((WebSettings) args[0]) : null;
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSupportedFeatures":
                    return new String[] {"ALGORITHMIC_DARKENING"};
                case "getWebkitToCompatConverter":
                    return converter;
                default:
                    return null;
            }
        };
    }

    private static InvocationHandler settings(WebSettings settings) {
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "setAlgorithmicDarkeningAllowed":
                    ALGORITHMIC_DARKENING.put(settings, (Boolean) args[0]);
                    return null;
                case "isAlgorithmicDarkeningAllowed":
                    return ALGORITHMIC_DARKENING.getOrDefault(settings, Boolean.FALSE);
                default:
                    return null;
            }
        };
    }
}
