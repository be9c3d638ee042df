package s0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for androidx.core's ViewCompat under the short name and member that MainActivity calls
 * (the first commit names it s0.f0_2): k is setOnApplyWindowInsetsListener.
 */
public final class f0_2 {

    private f0_2() {
    }

    /** setOnApplyWindowInsetsListener */
    public static void k(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
