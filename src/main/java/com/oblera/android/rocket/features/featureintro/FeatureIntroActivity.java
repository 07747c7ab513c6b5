/*
 * Shows a one-screen onboarding intro for a feature chosen by the caller and reports the user's
 * choice as the activity result. createIntent stores a FeatureIntro value as a serializable extra,
 * and onCreate reads it back. When the value is NONE or the extra is absent, the activity finishes
 * at once with RESULT_OK; otherwise it sets up the OnboardingView, where close returns
 * RESULT_CANCELED and the action button returns RESULT_OK. The three resource getters switch on
 * featureIntro, so it must be set before initOnboardingView runs.
 */
package com.oblera.android.rocket.features.featureintro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.onboarding.OnboardingView;

/**
 * Activity that shows an onboarding introduction for a feature. Example:
 * <pre>
 * Intent intent = FeatureIntroActivity.createIntent(context, FeatureIntroActivity.FeatureIntro.CREATE_AD);
 * startActivity(intent);
 * </pre>
 */
public class FeatureIntroActivity extends AppCompatActivity {

  /**
   * Extra key shared by createIntent, which writes it, and onCreate, which reads it.
   */
  private static final String FEATURE_INTRO_PARAM = "FEATURE_INTRO_PARAM";
  @BindView(R.id.obv_feature_intro) OnboardingView onboardingView;

  /**
   * Starts as NONE, so a launch without the extra takes the immediate-finish path.
   */
  private FeatureIntroActivity.FeatureIntro featureIntro = FeatureIntro.NONE;

  public static Intent createIntent(Context context, FeatureIntroActivity.FeatureIntro showFeatureAdPermission) {
    Intent intent = new Intent(context, FeatureIntroActivity.class);
    intent.putExtra(FEATURE_INTRO_PARAM, showFeatureAdPermission);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feature_intro);
    // Binding must follow setContentView because it looks up R.id.obv_feature_intro in the
    // inflated layout; onboardingView stays null until then.
    ButterKnife.bind(this);

    if (getIntent().hasExtra(FEATURE_INTRO_PARAM)) {
      // The cast relies on the extra having been written by createIntent as a FeatureIntro.
      featureIntro = (FeatureIntroActivity.FeatureIntro) getIntent().getSerializableExtra(FEATURE_INTRO_PARAM);
    }

    // Nothing to introduce: finish right away with a successful result
    if (featureIntro != FeatureIntro.NONE) {
      initOnboardingView();
    } else {
      setResult(RESULT_OK);
      finish();
    }
  }

  private void initOnboardingView() {
    onboardingView.setOnCloseClickListener(view -> {
      setResult(RESULT_CANCELED);
      finish();
    });

    onboardingView.setOnActionClickListener(view -> {
      setResult(RESULT_OK);
      finish();
    });

    onboardingView.setCloseVisible(true);
    onboardingView.setIllustrationResource(getIllustrationResourceId());
    onboardingView.setTitle(getString(getTitleResourceId()));
    onboardingView.setActionText(getString(getActionResourceId()));
  }

  /**
   * Every value falls through to default and gets the create-ad illustration; another feature
   * needs its own case here to get different art.
   */
  @DrawableRes private int getIllustrationResourceId() {
    switch (featureIntro) {
      case CREATE_AD:
      default:
        return R.drawable.ic_feature_intro_create_ad;
    }
  }

  /**
   * Same fall-through as the illustration: every value gets the create-ad title string.
   */
  @StringRes private int getTitleResourceId() {
    switch (featureIntro) {
      case CREATE_AD:
      default:
        return R.string.registration_ad_insertion_prompt_title;
    }
  }

  /**
   * Same fall-through again: every value gets the create-ad action-button text.
   */
  @StringRes private int getActionResourceId() {
    switch (featureIntro) {
      case CREATE_AD:
      default:
        return R.string.registration_ad_insertion_prompt_cta;
    }
  }

  /**
   * NONE means there is nothing to introduce; CREATE_AD shares the default branch in each getter.
   */
  public enum FeatureIntro {
    NONE,
    CREATE_AD
  }
}
