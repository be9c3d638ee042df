package app.settings;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The app lock passcode as "app_pin" keeps it: a random salt and the PBKDF2-HMAC-SHA256 hash of
 * the passcode, each Base64, joined by ':'.
 */
public final class PasscodeHash {

    public static String hash(String passcode) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(derive(passcode, salt), Base64.NO_WRAP);
    }

    public static boolean matches(String passcode, String stored) {
        int split = stored.indexOf(':');
        if (split < 0) {
            // A passcode set by an earlier version was kept as typed.
            return passcode.equals(stored);
        }
        byte[] salt = Base64.decode(stored.substring(0, split), Base64.NO_WRAP);
        return MessageDigest.isEqual(derive(passcode, salt), Base64.decode(stored.substring(split + 1), Base64.NO_WRAP));
    }

    private static byte[] derive(String passcode, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(passcode.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
