package a7;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import h.b_2;

/**
 * Stand-in for material's MaterialAlertDialogBuilder under the short name that MainActivity uses
 * (the first commit names it a7.c_2): the dialog's texts and listeners are set on its params r,
 * and a() creates the real dialog from them.
 */
public final class c_2 {

    public final Context context;

    /** The dialog's params. */
    public final b_2 r = new b_2();

    public c_2(Context context) {
        this.context = context;
    }

    /** create */
    public AlertDialog a() {
        return new MaterialAlertDialogBuilder(this.context).setTitle(this.r.d).setMessage(this.r.f)
                .setPositiveButton(this.r.g, this.r.h).setNegativeButton(this.r.i, this.r.j).create();
    }
}
