package app.settings;

import androidx.biometric.BiometricPrompt;
import com.google.android.gms.internal.measurement.f5_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricCallback extends f5_2 {
    public final Function0 onSuccess;
    public final Function0 onError;

    public BiometricCallback(Function0 onSuccess, Function0 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void r(CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        this.onError.invoke();
    }

    @Override
    public final void s(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.onSuccess.invoke();
    }
}
