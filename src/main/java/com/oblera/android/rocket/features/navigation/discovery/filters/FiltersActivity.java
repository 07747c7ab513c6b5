/*
 * Screen that hosts FiltersFragment under a toolbar taken from an AppBarHeader view. onCreate sets
 * the layout, binds views with ButterKnife, sets up the action bar with a grey close icon and a
 * grey status bar, and adds the fragment only on first creation. Pressing back finishes with
 * RESULT_OK and a slide-down exit animation.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.utils.ActivityUtils;

public class FiltersActivity extends AppCompatActivity {
  @BindView(R.id.filters_app_bar) AppBarHeader filtersAppBar;

  /**
   * Carries no extras; the screen needs no input from its caller.
   */
  public static Intent newIntent(Context context) {
    return new Intent(context, FiltersActivity.class);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filters);
    // Must follow setContentView so that filtersAppBar can be found; initActionBar reads it
    // straight after.
    ButterKnife.bind(this);
    initActionBar();
    initFragment(savedInstanceState);
  }

  @Override public void onBackPressed() {
    // Back always reports OK with no data, so the caller gets no filter values through the result
    // intent.
    setResult(RESULT_OK, null);
    finish();
    // Called after finish, so this exit animation replaces the default one.
    overridePendingTransition(R.anim.no_transition, R.anim.trans_slide_out_down);
  }

  private void initActionBar() {
    setStatusBarGrey();
    setSupportActionBar(filtersAppBar.getToolbar());
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      // Shows the up button, drawn as a close icon instead of an arrow.
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close_grey));
    }
  }

  private void initFragment(Bundle savedInstanceState) {
    // On recreation the fragment manager restores the existing fragment; adding it again would put
    // a second one in the container.
    if (savedInstanceState == null) {
      ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), FiltersFragment.newInstance(), R.id.container);
    }
  }

  private void setStatusBarGrey() {
    // setStatusBarColor is available only from Lollipop, so older versions keep the default status
    // bar.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.northstarGrey));
    }
  }
}
