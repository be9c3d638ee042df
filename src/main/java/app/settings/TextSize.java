/*
 * Text sizes the sheet offers. ToggleGroupListener passes one of them to MainActivity.setTextSize.
 */
package app.settings;

public enum TextSize {
    SMALL,
    MEDIUM,
    LARGE
}
