// Stand-in for kongzue DialogV2's DialogSettings (com.kongzue.dialog.v2), written from this app's callers.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;

/** Global look of the dialogs in this package. */
public class DialogSettings {
    /** The dialog style; the dialogs here have one plain style for every value. */
    public static int type;
    /** 0 light, 1 dark. */
    public static int dialog_theme;

    static int alertTheme() {
        return dialog_theme == 1 ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    }
}
