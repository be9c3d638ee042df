package u4;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Stand-in for material's MaterialButtonToggleGroup.OnButtonCheckedListener under the short name
 * and the two-argument member that ToggleGroupListener implements (the first commit names it
 * u4.h_2): the real callback hands on to a(checkedId, isChecked).
 */
public interface h_2 extends MaterialButtonToggleGroup.OnButtonCheckedListener {

    void a(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        a(checkedId, isChecked);
    }
}
