/*
 * Keeps the loading dialog in one static field; show replaces it and hide dismisses it.
 */
package cn.privitia.gmll2;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a ROM loads.
 */
final class ProgressHelper {
    private static ProgressDialog dialog;

    static void show(Context context) {
        dialog = ProgressDialog.show(context, null, "正在加载...", true);
    }

    static void hide(Context context) {
        // Does nothing when no dialog is shown.
        if(dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }
}
