package com.oblera.android.rocket.features.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.houston.HoustonValues;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The identity step of sign-up rejects an empty identifier and one that does not match the
 * platform e-mail or phone pattern, before any code is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupIdentityTest {

  @Test
  public void emailStepRejectsEmptyAndMalformedAddresses() {
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<SignupActivity> controller = Robolectric.buildActivity(SignupActivity.class,
        SignupActivity.createIntent(context, SignupEntryPoint.Profile)).setup();
    SignupActivity activity = controller.get();
    shadowOf(Looper.getMainLooper()).idle();

    // Onboarding first; its action leads to the identity step (e-mail, the default login).
    activity.findViewById(R.id.actionButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(currentStep(activity) instanceof SignupIdentityFragment);

    EditText input = activity.findViewById(R.id.identifier_input);
    TextInputLayout label = activity.findViewById(R.id.identifier_label);
    // LoadingButton hands clicks and the enabled state to its inner button.
    View submit = activity.findViewById(R.id.button_submit).findViewById(R.id.button);
    assertFalse(submit.isEnabled());

    input.setText("ana@example");
    assertTrue(submit.isEnabled());
    submit.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.signup_error_not_valid_email), String.valueOf(label.getError()));
    assertTrue(currentStep(activity) instanceof SignupIdentityFragment);

    input.setText("");
    assertFalse(submit.isEnabled());
    controller.pause().stop().destroy();
  }

  @Test
  public void phoneModeRejectsEmptyAndMalformedNumbers() {
    List<String> viewCalls = new ArrayList<>();
    List<String> events = new ArrayList<>();
    // SMS login is a remote setting, so the presenter is driven directly with it switched on.
    HoustonValues smsLogin = new HoustonValues(null) {
      @Override public boolean loginWithMobile() {
        return true;
      }
    };
    SignupTracker tracker = new SignupTracker(null) {
      @Override public void sendPrimaryId() {
      }

      @Override public void sendPrimaryIdSubmitted() {
      }

      @Override public void sendPrimaryIdFailed() {
        events.add("failed");
      }
    };
    SignupIdentityPresenter presenter = new SignupIdentityPresenter(
        new SignupAgent(Patterns.EMAIL_ADDRESS, Patterns.PHONE, null), null, smsLogin, null,
        tracker, null);
    presenter.setView((SignupContract.ViewIdentity) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[]{SignupContract.ViewIdentity.class},
        (proxy, method, args) -> {
          viewCalls.add(method.getName());
          return null;
        }));
    presenter.start(SignupEntryPoint.Inbox, "");
    assertTrue(viewCalls.contains("showMobileInput"));

    try {
      presenter.submitForm("");
      fail("an empty identifier must not be submitted");
    } catch (IllegalStateException expected) {
      // the submit button stays disabled for it, and the presenter refuses it as well
    }
    for (String phone : new String[]{"abc", "12", "+34", "600-abc-123"}) {
      viewCalls.clear();
      presenter.submitForm(phone);
      assertEquals(phone, "[showErrorMessageMobileNotValid]", viewCalls.toString());
    }
    assertEquals(4, events.size());
    presenter.resetView();
  }

  private static Object currentStep(SignupActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.details_layout);
  }
}
