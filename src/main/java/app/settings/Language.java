/*
 * Languages the sheet offers. ToggleGroupListener passes one of them to MainActivity.setLanguage.
 */
package app.settings;

public enum Language {
    TR,
    EN
}
