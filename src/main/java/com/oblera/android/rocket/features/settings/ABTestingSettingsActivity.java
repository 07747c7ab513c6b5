package com.oblera.android.rocket.features.settings;

import android.os.Bundle;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.mvp.custom.BaseActivity;

/**
 * Hosts {@link ABTestingSettingsFragment}, the A/B variant picker opened from the profile menu.
 */
public class ABTestingSettingsActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the fragment itself.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, new ABTestingSettingsFragment())
          .commit();
    }
  }

  @Override protected int getLayoutResourceId() {
    return R.layout.activity_abtesting_settings;
  }
}
