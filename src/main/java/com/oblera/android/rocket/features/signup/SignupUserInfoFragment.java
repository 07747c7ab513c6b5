/*
 * Collects the display name: every edit and the submit tap go to the injected presenter, which
 * answers through the ViewUserInfo methods below by enabling the button, switching its loading
 * state, showing an error dialog or ending the flow through SignupFlow. The presenter and flow are
 * injected in onViewCreated from the host activity's component. The presenter is given this view
 * in onStart and released in onStop, and the view bindings live from onCreateView to
 * onDestroyView.
 */
package com.oblera.android.rocket.features.signup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.northstarui.components.textinput.ClearEditText;

import javax.inject.Inject;

/**
 * Last signup step, shown when the account has no usable display name yet: the user types a name
 * and the presenter stores it in the profile. The host activity must implement
 * SignupNavigationCallback.
 */
public class SignupUserInfoFragment extends BaseFragment implements SignupContract.ViewUserInfo {

  @BindView(R.id.input_name) ClearEditText nameField;
  @BindView(R.id.button_submit) LoadingButton submitButton;

  @Inject SignupContract.PresenterUserInfo presenter;
  @Inject SignupFlow signupFlow;

  private Unbinder unbinder;

  public static SignupUserInfoFragment newInstance() {
    return new SignupUserInfoFragment();
  }

  @OnTextChanged(R.id.input_name)
  void onCodeTextChanged() {
    presenter.validateName(getName());
  }

  @OnClick(R.id.button_submit)
  void onClickSubmit() {
    presenter.submitName(getName());
  }

  private String getName() {
    // getText() may return null; an empty string is passed instead, so the presenter always gets a
    // non-null name.
    return nameField.getText() == null ? "" : nameField.getText().toString();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Checking here makes a wrong host fail on attach instead of later, at the cast in
    // getComponent().
    if (!(context instanceof SignupNavigationCallback)) throw new ClassCastException();
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_signup_user_info, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection runs on every view creation, after the bindings exist and before onStart uses the
    // presenter.
    getComponent().inject(this);

    signupFlow.title(R.string.registration_user_info_title);
    // The account already exists at this point, so there is no way back to the code step.
    signupFlow.toolbarBackEnabled(false);
  }

  @Override public void onStart() {
    super.onStart();
    presenter.setView(this);
    presenter.start();
    // Validates whatever text the field already holds, so the submit button state is set without
    // waiting for an edit.
    presenter.validateName(getName());
  }

  @Override public void onStop() {
    presenter.resetView();
    super.onStop();
  }

  @Override public void onDestroyView() {
    // The unbinder is only set in onCreateView, so it can still be null here.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override public SignupFragmentsComponent getComponent() {
    // getActivity() is null once the fragment is detached, so this works only while the fragment
    // is attached.
    return ((SignupNavigationCallback) getActivity()).getComponent();
  }

  @Override public void goScreenStartApp() {
    signupFlow.finished();
  }

  @Override public void enableSubmit(boolean enabled) {
    submitButton.setEnabled(enabled);
  }

  @Override public void setLoading(boolean isLoading) {
    submitButton.setLoading(isLoading);
  }

  @Override public void showDialogGenericError() {
    SignupUtils.showDialogError(getActivity(), getString(R.string.signup_error_generic_message));
  }

  @Override public void showDialogInvalidNameError() {
    SignupUtils.showDialogError(getActivity(), getString(R.string.invalid_name));
  }
}
