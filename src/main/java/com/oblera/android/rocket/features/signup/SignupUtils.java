/*
 * Shows a warning dialog on a given activity, built from the dialog_northstar_warning layout. It
 * fills in the title and description only when they are present and wires the layout's dismiss
 * button to close the dialog.
 */
package com.oblera.android.rocket.features.signup;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblera.android.rocket.R;

class SignupUtils {
  private SignupUtils() {

  }

  /**
   * Same as the three-argument form with a null description, so the layout's own description text
   * remains.
   */
  static void showDialogError(Activity activity, String title) {
    showDialogError(activity, title, null);
  }

  static void showDialogError(Activity activity, String title, String desc) {

    // A null activity shows nothing and returns silently.
    if(activity == null) return;

    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
    LayoutInflater inflater = activity.getLayoutInflater();
    View layout = inflater.inflate(R.layout.dialog_northstar_warning, null);
    builder.setView(layout);

    if (title != null && !title.isEmpty()) {
      TextView t = layout.findViewById(R.id.dialog_title);
      t.setText(title);
    }

    if (desc != null && !desc.isEmpty()) {
      TextView d = layout.findViewById(R.id.dialog_desc);
      d.setText(desc);
    }

    Button dismiss = layout.findViewById(R.id.button_dismiss_dialog);

    // The dismiss listener is attached after show because it needs the AlertDialog that show
    // returns. An empty title or description leaves the layout's default text in place.
    AlertDialog dialog = builder.show();

    dismiss.setOnClickListener(p1 -> dialog.dismiss());
  }
}
