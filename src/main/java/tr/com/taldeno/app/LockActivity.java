package tr.com.taldeno.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.PasscodeCheckListener;
import app.settings.PasscodeSetListener;

/**
 * The passcode screen. Mode "setup" asks for a passcode and its confirmation and saves it; any
 * other mode ("auth") asks for the saved passcode. Each finishes once its listener accepts.
 */
public final class LockActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lock);
        SharedPreferences prefs = getSharedPreferences("gg_prefs", 0);
        EditText passcodeField = findViewById(R.id.passcode);
        EditText confirmField = findViewById(R.id.passcodeConfirm);
        Button button = findViewById(R.id.btnPasscode);
        if ("setup".equals(getIntent().getStringExtra("mode"))) {
            button.setOnClickListener(new PasscodeSetListener(passcodeField, confirmField, this, prefs));
        } else {
            confirmField.setVisibility(View.GONE);
            button.setOnClickListener(new PasscodeCheckListener(passcodeField, prefs, this));
        }
    }
}
