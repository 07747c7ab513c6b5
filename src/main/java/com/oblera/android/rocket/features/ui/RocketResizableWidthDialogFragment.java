package com.oblera.android.rocket.features.ui;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

/**
 * Dialog fragment whose window width is a fraction of the screen width, given by the subclass.
 */
public abstract class RocketResizableWidthDialogFragment extends DialogFragment {

    /**
     * Fraction of the screen width the dialog takes, e.g. 1.0 for the full width.
     */
    protected abstract double getDialogWidth();

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setLayout((int) (screenWidth * getDialogWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
