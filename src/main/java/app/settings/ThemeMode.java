/*
 * Theme choices that ToggleGroupListener passes to MainActivity.changeTheme.
 */
package app.settings;

public enum ThemeMode {
    AUTO,
    LIGHT,
    DARK
}
