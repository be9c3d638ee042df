package t4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stand-in for material's BottomSheetDialogFragment under the short name and member names that
 * SettingsSheetFragment uses (the first commit names it t4.f_2). Each lifecycle callback of the
 * real fragment hands on to the renamed member, whose default calls the real one.
 */
public abstract class f_2 extends BottomSheetDialogFragment {

    /** The fragment's view while it has one. */
    public View U;

    /** onViewCreated */
    public void A(View view) {
    }

    /** onAttach */
    public void p(Context context) {
        super.onAttach(context);
    }

    /** onCreateView */
    public View r(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onDetach */
    public void t() {
        super.onDetach();
    }

    /** onStart */
    public void y() {
        super.onStart();
    }

    /** onStop */
    public void z() {
        super.onStop();
    }

    /** getActivity */
    public final FragmentActivity c() {
        return getActivity();
    }

    /** isAdded */
    public final boolean k() {
        return isAdded();
    }

    /** dismiss */
    public final void M() {
        dismiss();
    }

    @Override
    public final void onAttach(Context context) {
        p(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return r(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.U = view;
        A(view);
    }

    @Override
    public void onDestroyView() {
        this.U = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        t();
    }

    @Override
    public final void onStart() {
        y();
    }

    @Override
    public final void onStop() {
        z();
    }
}
