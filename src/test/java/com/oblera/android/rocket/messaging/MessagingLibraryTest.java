package com.oblera.android.rocket.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.messaging.view.MessagingInboxFragment;
import com.oblera.domain.messaging.MessagingAgentConfiguration;
import com.oblera.domain.messaging.ui.MessagingUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messaging SDK as the app builds it: MessagingModule in the root Dagger graph creates the
 * MessagingLibrary, which starts the SDK with the app's settings and hands out the inbox screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingLibraryTest {

  @Test
  public void theAppStartsTheSdkWithItsConfigurationAndHandsOutTheInbox() {
    RocketApplication app = (RocketApplication) RuntimeEnvironment.getApplication();
    MessagingLibrary library = app.getComponent().getMessagingLibrary();

    // The SDK runs on the app's library, against the app's messaging host and with its routing.
    assertSame(library, MessagingUI.getInstance().getObjectLocator());
    assertEquals(BuildConfig.MESSAGING_URL, library.provideHostUrl());
    assertEquals("MessagingInboxNavigator",
        MessagingUI.getInstance().getInboxRouting().getClass().getSimpleName());
    // The fixed agent configuration: typing and status on, attachments and location off.
    MessagingAgentConfiguration configuration = library.provideMessagingAgentConfiguration();
    assertTrue(configuration.isActiveUserTypingIndicator());
    assertTrue(configuration.isActiveDisplayMessageStatus());
    assertFalse(configuration.isActiveSendMessageAttachments());
    assertFalse(configuration.isActiveLocationMessage());

    assertTrue(library.getInboxFragment() instanceof MessagingInboxFragment);
  }

  @Test
  public void theNotSupportedFragmentSaysMessagingIsUnavailable() {
    MessagingLibrary library =
        ((RocketApplication) RuntimeEnvironment.getApplication()).getComponent().getMessagingLibrary();
    FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    FrameLayout container = new FrameLayout(activity);
    container.setId(android.R.id.custom);
    activity.setContentView(container);

    Fragment fragment = library.getNotSupportedFragment();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.custom, fragment).commitNow();

    TextView title = (TextView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
    assertEquals(activity.getString(R.string.messaging_not_supported_title), title.getText().toString());
  }
}
