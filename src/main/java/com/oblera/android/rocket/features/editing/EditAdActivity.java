/*
 * Hosts the ad-editing screen. Callers build its Intent with the ad to edit, and on first creation
 * the activity unwraps that ad and places an EditAdFragment for it in the layout.
 */
package com.oblera.android.rocket.features.editing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.ActivityUtils;

import org.parceler.Parcels;

public class EditAdActivity extends BaseActivity {

  protected static final String AD_DETAILS = "AD_DETAILS";

  public static Intent createIntent(Context context, @NonNull AdvertDetail ad) {
    Intent intent = new Intent(context, EditAdActivity.class);
    // The ad travels as a Parceler wrapper under AD_DETAILS and is unwrapped in onCreate.
    intent.putExtra(AD_DETAILS, Parcels.wrap(ad));
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This runs only on a fresh start, because after recreation the FragmentManager restores the
    // existing fragment and adding another would duplicate it. If the extra is missing, no
    // fragment is added.
    if (savedInstanceState == null && getIntent().getExtras() != null && getIntent().getExtras().getParcelable(AD_DETAILS) != null) {
      initializeFragment((AdvertDetail) Parcels.unwrap(getIntent().getExtras().getParcelable(AD_DETAILS)));
    }
  }

  private void initializeFragment(@NonNull AdvertDetail ad) {
    EditAdFragment editAdFragment = EditAdFragment.newInstance(ad);
    ActivityUtils.replaceFragmentInActivity(this.getSupportFragmentManager(), editAdFragment, R.id.edit_ad_layout);
  }

  @Override protected int getLayoutResourceId() {
    return R.layout.activity_edit_ad;
  }
}
