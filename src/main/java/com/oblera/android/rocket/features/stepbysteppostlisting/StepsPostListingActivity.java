/*
 * Hosts the single StepFragment that drives step-by-step ad posting inside R.id.steps_layout and
 * hands back presses to it. When the fragment reports a published ad, it opens NavigationActivity
 * carrying that ad.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.content.Intent;
import android.os.Bundle;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.ActivityUtils;

import org.parceler.Parcels;

public class StepsPostListingActivity extends DiscardableActivity implements StepFragment.Callback {

    StepFragment stepFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start creates and adds the fragment. After recreation the fragment manager
        // has already restored it, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            init();
            showStepFragment();
        } else {
            stepFragment = (StepFragment) getSupportFragmentManager().findFragmentById(R.id.steps_layout);
        }
    }

    private void init() {
        stepFragment = StepFragment.newInstance();

    }

    private void showStepFragment() {
        ActivityUtils.replaceFragmentInActivity(
                getSupportFragmentManager(),
                stepFragment,
                R.id.steps_layout
        );
    }

    @Override
    public void onAdPublished(final AdvertDetail adDetails) {
        startNavigationActivity(adDetails);
    }

    private void startNavigationActivity(final AdvertDetail adDetails) {
        Intent toShow = new Intent(getApplicationContext(), NavigationActivity.class);
        // The dialog flag, the wrapped ad and its uuid travel as extras under these keys.
        toShow.putExtra("show_ad_published_dialog", true);
        toShow.putExtra("ad", Parcels.wrap(adDetails));
        toShow.putExtra("ad_id", adDetails.getUuid());
        startActivity(toShow);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether the screen is left.
        stepFragment.onBackButtonPressed();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_steps;
    }
}
