/*
 * Builds plain system AlertDialogs. showConfirmDialog starts from createBuilder and shows the
 * dialog at once; its "取消" button has no listener, so it only closes the dialog.
 */
package com.syratix.wzcx.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    /**
     * Returns a new builder on each call. Nothing appears until the caller calls show.
     */
    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /** Asks to confirm; only "确定" runs the listener. */
    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        createBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .show();
    }
}
