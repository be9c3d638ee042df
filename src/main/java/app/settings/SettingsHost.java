package app.settings;

/**
 * Marks the activity that hosts SettingsSheetFragment. The sheet keeps its activity as host only
 * when the activity implements this; without a host every action is skipped.
 */
public interface SettingsHost {
}
