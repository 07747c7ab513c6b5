/*
 * Shows a dialog with minimum and maximum fields for one numeric range filter, chosen by the id
 * passed to showNumericRangeFilter. Once its view exists, it binds the views, injects a presenter,
 * wires the toolbar arrow and asks the presenter to load the filter, which calls back showName and
 * showRange. Back press, the toolbar arrow, dismiss() and the max field's editor action all send
 * the field text to the presenter. The presenter then either shows an error or calls close(),
 * which reports RESULT_OK to the target fragment and removes this one.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;
import com.oblera.android.rocket.utils.KeyboardUtils;

import javax.inject.Inject;

public class NumericRangeFilterFragment extends AppCompatDialogFragment
    implements NumericRangeFilterPresenter.View {

  private static final String EXTRA_FILTER_ID = "filter_id";

  @BindView(R.id.numeric_range_min_label)
  TextInputField minValue;

  @BindView(R.id.numeric_range_min_editor)
  EditText minValueEditor;

  @BindView(R.id.numeric_range_max_label)
  TextInputField maxValue;

  @BindView(R.id.numeric_range_max_editor)
  EditText maxValueEditor;

  @BindView(R.id.numeric_range_header)
  AppBarHeader collapisbleHeader;

  @Inject public NumericRangeFilterPresenter presenter;

  private Unbinder unbinder;

  public NumericRangeFilterFragment() {}

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.NorthstarDialogStyle);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_numeric_filter, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding comes first because initToolbar and initPresenter use the bound views, and injection
    // must come before initPresenter, which uses the presenter; a new component and presenter are
    // made each time the view is recreated.
    initButterKnife(view);
    initDagger();
    initToolbar();
    initPresenter();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is null if onViewCreated never ran; unbinding clears the view fields so they are
    // not held after the view is gone.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onDestroy() {
    // Drops the reference to the calling fragment, then clears the presenter's subscriptions and
    // detaches this view from it.
    setTargetFragment(null, 0);
    presenter.destroy();
    super.onDestroy();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Back press goes to saveNumericRange instead of the default cancel.
    return new Dialog(getActivity(), getTheme()) {

      @Override
      public void onBackPressed() {
        saveNumericRange();
      }
    };
  }

  // The dialog is only closed by the presenter once the range is valid and saved.
  @Override
  public void dismiss() {
    saveNumericRange();
  }

  @Override
  public void showRange(NumericRange numericRange) {
    // A null bound shows as an empty field; otherwise the bound's intValue() is written as text.
    minValueEditor.setText(numericRange.getMin() != null ? Integer.toString(numericRange.getMin().intValue()) : "");
    maxValueEditor.setText(numericRange.getMax() != null ? Integer.toString(numericRange.getMax().intValue()) : "");
  }

  @Override
  public void showName(String name) {
    collapisbleHeader.setTitle(name);
  }

  @Override
  public void showMinGreaterThanMaxError() {
    maxValue.setError(getString(R.string.filters_numeric_max_should_be_greater_than_min_error));
  }

  @Override
  public void close() {
    clearFocus();
    // Uses the request code set in showNumericRangeFilter; the Intent is empty, so the caller gets
    // RESULT_OK and no data.
    getTargetFragment()
        .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
    // Removes the fragment by transaction rather than dismiss(), because dismiss() is overridden
    // to save and would call back into the presenter.
    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
  }

  public static void showNumericRangeFilter(
      Fragment fragment, FragmentManager fragmentManager, String filterId) {

    NumericRangeFilterFragment numericRangeFilterFragment = new NumericRangeFilterFragment();

    Bundle bundle = new Bundle();
    // The id is kept in the arguments, which the framework restores after recreation, and
    // initPresenter reads it back.
    bundle.putString(EXTRA_FILTER_ID, filterId);
    numericRangeFilterFragment.setArguments(bundle);
    // The 100 comes back from getTargetRequestCode() in close().
    numericRangeFilterFragment.setTargetFragment(fragment, 100);

    numericRangeFilterFragment
        .show(fragmentManager, NumericRangeFilterFragment.class.getSimpleName());
  }

  private void initButterKnife(View fragmentView) {
    unbinder = ButterKnife.bind(this, fragmentView);
  }

  private void initDagger() {
    RocketComponent appComponent = ((RocketApplication) getActivity().getApplication()).getComponent();

    DaggerNumericRangeFilterComponent.builder()
        .rocketComponent(appComponent)
        .build()
        .inject(this);
  }

  private void initToolbar() {
    Toolbar collapisbleHeaderToolbar = collapisbleHeader.getToolbar();
    collapisbleHeaderToolbar.setNavigationIcon(R.drawable.back_arrow_grey);
    collapisbleHeaderToolbar.setNavigationOnClickListener(view -> saveNumericRange());
  }

  private void initPresenter() {
    initKeyboardClosedDetection();
    presenter.setView(this);
    String filterId = getArguments().getString(EXTRA_FILTER_ID);
    presenter.setFilterId(filterId);

    presenter.loadFilter();
  }

  private void initKeyboardClosedDetection() {
    // Any editor action on the max field starts a save; returning false leaves the action
    // unconsumed, so the editor's default handling still runs.
    maxValueEditor.setOnEditorActionListener(
        (v, actionId, event) -> {
          saveNumericRange();
          return false;
        });
  }

  private void saveNumericRange() {
    presenter.saveNumericRange(
        minValueEditor.getText().toString(), maxValueEditor.getText().toString());
  }

  private void clearFocus() {
    // Any of these can be null while the fragment detaches or nothing has focus, so the keyboard
    // is hidden and focus cleared only when all three exist.
    if (getActivity() != null && getActivity().getWindow() != null
        && getActivity().getWindow().getCurrentFocus() != null) {
      KeyboardUtils.hideKeyboardOnWindowFocus(getActivity());
      getActivity().getWindow().getCurrentFocus().clearFocus();
    }
  }
}
