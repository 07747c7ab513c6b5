/*
 * Lets the user type a contact phone number behind a calling-code prefix and returns the number to
 * the caller as an activity result. Input events go to ContactPhonePresenter, which holds the
 * current calling code. The presenter calls back through the View interface to rewrite the prefix,
 * update the country label, open CountryCodeSelectionActivity or finish. The code is also kept in
 * currentMobileCountryCode so it survives recreation through the saved instance state.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.country.CountryCodeSelectionActivity;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.northstarui.components.textinput.ClearEditText;
import com.oblera.android.rocket.utils.KeyboardUtils;

import javax.inject.Inject;

public class ContactPhoneActivity extends AppCompatActivity implements ContactPhonePresenter.View {

  private static final String PHONE_NUMBER_RESULT_KEY = "PHONE_NUMBER_RESULT_KEY";
  private static final int COUNTRY_CODE_REQUEST_CODE = 1011;
  private static final String COUNTRY_CODE_SAVED_INSTANCE_KEY =
      "COUNTRY_CODE_SAVED_INSTANCE_KEY";
  /**
   * Three spaces separate the calling code from the digits; save strips all whitespace, so the
   * separator never reaches the result.
   */
  private static final String COUNTRY_CODE_PREFIX_SPACE = "   ";

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.mobile_country_code)
  OptionsCellView mobileCountryCodeField;
  @BindView(R.id.identifier_input)
  ClearEditText identifierInput;

  @Inject
  ContactPhonePresenter presenter;

  /**
   * Last code passed to refreshMobileCountryPrefix, kept only so onSaveInstanceState can persist
   * it.
   */
  private String currentMobileCountryCode;

  public static Intent createIntent(Context context) {
    return new Intent(context, ContactPhoneActivity.class);
  }

  public static String getPhoneNumberFromIntent(Intent intent) {
    // Reads back the number that closeScreen stored under PHONE_NUMBER_RESULT_KEY.
    return intent.getExtras().getString(PHONE_NUMBER_RESULT_KEY);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_phone);
    ButterKnife.bind(this);
    initToolbar();

    initializeComponent();

    // A restored instance reuses the saved code, and a fresh start uses the string resource
    // default. The presenter's view is still NULL_VIEW here, so the prefix is written only once
    // setView runs.
    if (savedInstanceState != null) {
      presenter.setMobileCountryCode(savedInstanceState.getString(COUNTRY_CODE_SAVED_INSTANCE_KEY));
    } else {
      presenter.setMobileCountryCode(getString(R.string.registration_default_country_code));
    }

    presenter.setView(this);

    // Attached after setView has written the first prefix, so that initial setText does not call
    // back into the presenter.
    identifierInput.addTextChangedListener(mobileCountryCodePrefixWatcher);
  }

  private void initializeComponent() {
    DaggerContactPhoneComponent.builder()
        .rocketComponent(((RocketApplication) getApplication()).getComponent())
        .build()
        .inject(this);
  }

  // region toolbar operations
  private void initToolbar() {
    Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.back_arrow);
    upArrow = DrawableCompat.wrap(upArrow);
    DrawableCompat.setTint(upArrow, Color.BLACK);
    toolbar.setNavigationIcon(upArrow);
    toolbar.setNavigationOnClickListener(view -> onBackPressed());
    toolbar.setTitle(R.string.profile_edit_add_contact_number);
    toolbar.inflateMenu(R.menu.contact_number);
    // Clicking a menu item hands the raw input, prefix included, to the presenter, which strips
    // it; the listener reports the click as handled only for save_button.
    toolbar.setOnMenuItemClickListener(item -> {
      presenter.save(identifierInput.getText().toString());
      return item.getItemId() == R.id.save_button;
    });
  }
  // endregion

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(COUNTRY_CODE_SAVED_INSTANCE_KEY, currentMobileCountryCode);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Hides the soft keyboard through KeyboardUtils, using the toolbar as the view to work from.
    KeyboardUtils.hideKeyboard(toolbar);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Puts the presenter back on NULL_VIEW so its callbacks no longer reach this destroyed
    // activity.
    presenter.resetView();
  }

  @OnClick(R.id.mobile_country_code) public void onMobileCountryCodeClick() {
    presenter.selectCountryCode();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled selection or another request code leaves the current calling code unchanged.
    if (resultCode == RESULT_OK && requestCode == COUNTRY_CODE_REQUEST_CODE) {
      String callingCodeResult = CountryCodeSelectionActivity.getCallingCodeResult(data);
      String countryResult = CountryCodeSelectionActivity.getCountryNameResult(data);
      presenter.countryCodeSelected(callingCodeResult, countryResult);
    }
  }

  @Override
  public void closeScreen(String phoneNumber) {
    Intent intent = new Intent();
    intent.putExtra(PHONE_NUMBER_RESULT_KEY, phoneNumber);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void refreshMobileCountryPrefix(String mobileCountryCode) {
    currentMobileCountryCode = mobileCountryCode;
    String countryCodePrefix = mobileCountryCode + COUNTRY_CODE_PREFIX_SPACE;
    // With code "+44", the text "+44   123" keeps its prefix and is left alone. Deleting into the
    // prefix to give "+44  123" fails the check, so the whole text is reset to "+44   " and the
    // typed digits are dropped. That setText fires the watcher again, which now finds the prefix
    // and stops.
    if (!identifierInput.getText().toString().startsWith(countryCodePrefix)) {
      identifierInput.setText(countryCodePrefix);
      Selection.setSelection(identifierInput.getText(), identifierInput.getText().length());
    }
  }

  @Override
  public void startCountryCodeSelection() {
    Intent selectionIntent = CountryCodeSelectionActivity.createIntent(this);
    startActivityForResult(selectionIntent, COUNTRY_CODE_REQUEST_CODE);
  }

  @Override
  public void setMobileCountryCodeLabel(String label) {
    mobileCountryCodeField.setTitle(label);
  }

  private final TextWatcher mobileCountryCodePrefixWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      presenter.onPhoneTextChanged();
    }
  };
}
