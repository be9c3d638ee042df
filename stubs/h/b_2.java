package h;

import android.content.DialogInterface;

/**
 * Stand-in for appcompat's AlertController.AlertParams under the short name and fields that
 * MainActivity sets (the first commit names it h.b_2), read by a7.c_2.a().
 */
public final class b_2 {

    /** title */
    public CharSequence d;

    /** message */
    public CharSequence f;

    /** positive button text and listener */
    public CharSequence g;
    public DialogInterface.OnClickListener h;

    /** negative button text and listener */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
