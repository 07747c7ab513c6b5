package com.oblera.android.rocket.features.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Patterns;

import com.oblera.android.rocket.houston.HoustonValues;

import io.reactivex.Completable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The identity step of sign-up: the presenter checks the identifier with the platform e-mail and
 * phone patterns (as SignupFragmentsModule provides them) before any code is requested.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignupIdentityPresenterTest {

  private final List<String> viewCalls = new ArrayList<>();
  private final List<String> sentCodes = new ArrayList<>();
  private final List<String> events = new ArrayList<>();

  private SignupIdentityPresenter presenter(boolean mobile) {
    Context context = RuntimeEnvironment.getApplication();
    SignupAgent signupAgent = new SignupAgent(Patterns.EMAIL_ADDRESS, Patterns.PHONE, null);
    HoustonValues houstonValues = new HoustonValues(null) {
      @Override public boolean loginWithMobile() {
        return mobile;
      }

      @Override public boolean isClosedSignup() {
        return false;
      }
    };
    AuthenticationAgent authenticationAgent = new AuthenticationAgent(null, null) {
      @Override public Completable sendCode(LoginMode mode, String identifier) {
        sentCodes.add(mode + " " + identifier);
        return Completable.never();
      }
    };
    SignupTracker tracker = new SignupTracker(null) {
      @Override public void sendPrimaryId() {
        events.add("primary id");
      }

      @Override public void sendPrimaryIdEntered() {
        events.add("entered");
      }

      @Override public void sendPrimaryIdSubmitted() {
        events.add("submitted");
      }

      @Override public void sendPrimaryIdFailed() {
        events.add("failed");
      }
    };
    SignupIdentityPresenter presenter = new SignupIdentityPresenter(signupAgent, null,
        houstonValues, authenticationAgent, tracker,
        context.getSharedPreferences("signup-test", Context.MODE_PRIVATE));
    presenter.setView((SignupContract.ViewIdentity) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[]{SignupContract.ViewIdentity.class},
        (proxy, method, args) -> {
          viewCalls.add(method.getName() + (args != null && args.length == 1
              && args[0] instanceof Boolean ? "(" + args[0] + ")" : ""));
          return null;
        }));
    return presenter;
  }

  @Test
  public void emptyIdentifierKeepsSubmitDisabledAndCannotBeSubmitted() {
    SignupIdentityPresenter presenter = presenter(false);

    presenter.start(SignupEntryPoint.Profile, "");
    assertEquals("enableSubmit(false)", viewCalls.get(viewCalls.size() - 1));
    presenter.onInputTextChanged("a");
    assertEquals("enableSubmit(true)", viewCalls.get(viewCalls.size() - 1));
    presenter.onInputTextChanged("");
    assertEquals("enableSubmit(false)", viewCalls.get(viewCalls.size() - 1));

    try {
      presenter.submitForm("");
      fail("an empty identifier must not be submitted");
    } catch (IllegalStateException expected) {
      // the presenter refuses it outright
    }
    assertTrue(sentCodes.isEmpty());
  }

  @Test
  public void malformedEmailIsRejectedAndNoCodeIsSent() {
    SignupIdentityPresenter presenter = presenter(false);
    presenter.start(SignupEntryPoint.Profile, "");

    for (String email : new String[]{"ana", "ana@", "ana@example", "@example.com", "ana example@x.com"}) {
      viewCalls.clear();
      presenter.submitForm(email);
      assertTrue(email, viewCalls.contains("showErrorMessageEmailNotValid"));
      assertFalse(email, viewCalls.contains("goScreenVerifyPassword"));
    }
    assertTrue(sentCodes.isEmpty());
    assertTrue(events.contains("failed"));

    viewCalls.clear();
    presenter.submitForm("ana@example.com");
    assertFalse(viewCalls.contains("showErrorMessageEmailNotValid"));
    assertEquals("[EMAIL ana@example.com]", sentCodes.toString());
  }

  @Test
  public void malformedPhoneIsRejectedAndNoCodeIsSent() {
    SignupIdentityPresenter presenter = presenter(true);
    presenter.start(SignupEntryPoint.Inbox, "");
    assertTrue(viewCalls.contains("showMobileInput"));

    for (String phone : new String[]{"abc", "12", "+34", "600-abc-123"}) {
      viewCalls.clear();
      presenter.submitForm(phone);
      assertTrue(phone, viewCalls.contains("showErrorMessageMobileNotValid"));
      assertFalse(phone, viewCalls.contains("showErrorMessageEmailNotValid"));
    }
    assertTrue(sentCodes.isEmpty());
  }
}
