/*
 * Holds the selected calling code and turns activity events into View calls. view starts as
 * NULL_VIEW and goes back to it in resetView, so calls made while no activity is attached reach
 * that object instead.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.contactphone;

import com.oblera.android.rocket.mvp.Presenter;
import com.oblera.android.rocket.utils.NullView;

import javax.inject.Inject;

class ContactPhonePresenter implements Presenter<ContactPhonePresenter.View> {

  private static final String COUNTRY_CODE_FORMAT = "%s %s";
  private static final View NULL_VIEW = NullView.createFor(ContactPhonePresenter.View.class);

  private View view = NULL_VIEW;
  private String mobileCountryCode;

  @Inject ContactPhonePresenter() {
  }

  public void setMobileCountryCode(String defaultCountryCode) {
    this.mobileCountryCode = defaultCountryCode;
    view.refreshMobileCountryPrefix(mobileCountryCode);
  }

  @Override
  public void setView(View view) {
    this.view = view;
    view.refreshMobileCountryPrefix(mobileCountryCode);
  }

  @Override
  public void resetView() {
    this.view = NULL_VIEW;
  }

  void save(String identifier) {
    // Removes all whitespace, so "+44   12 34" becomes "+441234". Input that is only the prefix,
    // "+44   ", becomes "+44", matches the code and is returned as an empty string.
    identifier = identifier.trim().replaceAll("\\s+", "");
    if (identifier.equals(mobileCountryCode)) {
      identifier = "";
    }
    view.closeScreen(identifier);
  }

  void selectCountryCode() {
    view.startCountryCodeSelection();
  }

  void countryCodeSelected(String callingCodeResult, String countryResult) {
    this.setMobileCountryCode(callingCodeResult);
    // For "+44" and "United Kingdom" the label reads "+44 United Kingdom".
    String cellViewText = String.format(COUNTRY_CODE_FORMAT, callingCodeResult, countryResult);
    view.setMobileCountryCodeLabel(cellViewText);
  }

  void onPhoneTextChanged() {
    view.refreshMobileCountryPrefix(mobileCountryCode);
  }

  interface View {
    void closeScreen(String identifier);
    void refreshMobileCountryPrefix(String mobileCountryCode);
    void startCountryCodeSelection();
    void setMobileCountryCodeLabel(String label);
  }
}
