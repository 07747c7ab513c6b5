/*
 * Inflates the dialog layout, binds it with ButterKnife so the OK button dismisses the dialog, and
 * releases the bindings when the view is destroyed.
 */
package com.oblera.android.rocket.features.details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;

/**
 * Tells the seller that an ad posted on another marketplace cannot be edited here.
 */
public class EditingProhibitedDialog extends AppCompatDialogFragment {

  private Unbinder unbinder;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_editing_prohibited, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.ok_btn)
  void onOkBtnClick() {
    dismiss();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding drops the bound view references so the fragment holds no destroyed view; the null
    // check covers a view that was never bound.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
