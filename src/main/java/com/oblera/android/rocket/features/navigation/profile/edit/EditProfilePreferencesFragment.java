/*
 * Shows the edit-profile gender and birth-date preferences and reports each user action to a
 * Callback, which returns the text to show as the summary. Gender uses ListPreference's own
 * picker. Birth date opens a DatePickerDialog, saves the chosen date to shared preferences as
 * epoch milliseconds, and keeps it in birthDate so the next dialog starts there. The host can set
 * or clear both values through the public methods, which need onCreatePreferences to have filled
 * the preference fields first.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.profile.model.Gender;
import com.oblera.android.rocket.utils.NullView;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

public class EditProfilePreferencesFragment extends PreferenceFragmentCompat {

  public static final String PROFILE_SETTINGS_GENDER = "profile_settings_gender";
  public static final String PROFILE_SETTINGS_BIRTH_DATE = "profile_settings_birth_date";
  /**
   * DatePickerDialog counts months from 0 while LocalDate counts from 1. For March, getMonthValue
   * gives 3 and the dialog gets 2, and a picked index of 2 comes back as 3.
   */
  private static final int MONTH_OFFSET = 1;

  private ListPreference genderPreference;
  private Preference birthDatePreference;
  /**
   * Starts as the NullView object so listeners can call it before the host sets a real callback.
   */
  private Callback callback = NullView.createFor(Callback.class);
  @Inject DateMapper dateMapper;
  /**
   * Holds the last saved date, or null when none is set. Null makes the dialog open on today.
   */
  private LocalDate birthDate;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection supplies dateMapper, which onDateChanged and setBirthDate both use.
    initDaggerComponent();
  }

  private void initDaggerComponent() {
    RocketApplication application = (RocketApplication)getActivity().getApplication();
    application.getComponent().editProfileComponent(new EditProfileModule()).inject(this);
  }

  @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addPreferencesFromResource(R.xml.edit_profile_preferences);
    findPreferences();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The divider is styled only when the base class actually created a list.
    if (getListView() != null) {
      setDivider();
    }
    return view;
  }

  private void findPreferences() {
    genderPreference = (ListPreference)findPreference(PROFILE_SETTINGS_GENDER);
    genderPreference.setOnPreferenceClickListener(preference -> {
      callback.onGenderSelected();
      // Returning false leaves the click unhandled, so ListPreference still opens its choice
      // dialog.
      return false;
    });
    genderPreference.setOnPreferenceChangeListener((preference, newValue) -> {
      // The callback turns the raw entry value into the summary text shown under the preference.
      String text = callback.onGenderChanged(newValue.toString());
      genderPreference.setSummary(text);
      // Returning true lets the preference store the new value.
      return true;
    });

    birthDatePreference = findPreference(PROFILE_SETTINGS_BIRTH_DATE);
    birthDatePreference.setOnPreferenceClickListener(preference -> {
      callback.onBirthdateSelected();
      showDateDialog();
      // Returning true marks the click as handled, since this code opens its own date dialog.
      return true;
    });
  }

  private void showDateDialog() {
    LocalDate currentDate;
    if (birthDate != null) {
      currentDate = birthDate;
    } else {
      currentDate = LocalDate.now();
    }
    DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
      onDateChanged(year, month + MONTH_OFFSET, dayOfMonth);
    };
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(getContext(), R.style.RocketTheme_EditProfile_Dialog, listener, currentDate.getYear(),
            currentDate.getMonthValue() - MONTH_OFFSET, currentDate.getDayOfMonth());
    datePickerDialog.setTitle(birthDatePreference.getTitle());
    datePickerDialog.show();
  }

  private void onDateChanged(int year, int month, int dayOfMonth) {
    LocalDate dateTime = dateMapper.getDateTime(dayOfMonth, month, year);
    saveBirthDatePreference(dateTime);
    String text = callback.onBirthDateChanged(dateTime.getDayOfMonth(), dateTime.getMonthValue(), dateTime.getYear());
    birthDatePreference.setSummary(text);
  }

  private void saveBirthDatePreference(LocalDate birthDate) {
    this.birthDate = birthDate;
    // Stores midnight UTC of that date as epoch milliseconds. For example, 2 January 1970 becomes
    // 86,400,000.
    long milliSeconds = birthDate.atStartOfDay().toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
    birthDatePreference.getPreferenceManager().getSharedPreferences().edit().putLong(birthDatePreference.getKey(), milliSeconds).apply();
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
    // A null argument is replaced, so listeners never call through a null field.
    if (this.callback == null) {
      this.callback = NullView.createFor(Callback.class);
    }
  }

  public void clearGender() {
    // Clearing both the value and the summary leaves the list with no selection shown.
    genderPreference.setValue(null);
    genderPreference.setSummary("");
  }

  public void setGender(String gender, Gender genderKey) {
    genderPreference.setValue(genderKey.name());
    genderPreference.setSummary(gender);
  }

  public void setBirthDate(String birthDate) {
    // Expects day/month/year text such as "05/03/1990". The given string itself, not a reformatted
    // one, becomes the summary.
    LocalDate dateTime = dateMapper.getDateTime(birthDate, "dd/MM/yyyy");
    saveBirthDatePreference(dateTime);
    birthDatePreference.setSummary(birthDate);
  }

  public void clearBirthDate() {
    birthDate = null;
    // Removes the stored key rather than writing a placeholder, so readers of the shared
    // preferences see no birth date at all.
    birthDatePreference.getPreferenceManager().getSharedPreferences().edit().remove(birthDatePreference.getKey()).apply();
    birthDatePreference.setSummary("");
  }

  @Override public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent,
      Bundle savedInstanceState) {
    RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
    // Drops the list's default padding so rows reach the edges.
    recyclerView.setPadding(0, 0, 0, 0);
    return recyclerView;
  }

  private void setDivider() {
    setDivider(ContextCompat.getDrawable(getContext(), R.drawable.edit_profile_preferences_divider));
  }

  /**
   * Implemented by the host. Both changed methods return the summary text to display.
   */
  interface Callback {
    void onGenderSelected();

    String onGenderChanged(String value);

    void onBirthdateSelected();

    String onBirthDateChanged(int day, int month, int year);
  }
}
