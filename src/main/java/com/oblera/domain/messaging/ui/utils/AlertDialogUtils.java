/*
 * Shows a simple alert with one message and a single confirm button that closes the dialog.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class AlertDialogUtils {
    public static AlertDialogUtils create() {
        return new AlertDialogUtils();
    }

    public void showOkDialog(Context context, String message, String okText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, (dialog, id) -> {
                    dialog.dismiss();
                })
                .show();
    }
}
