package com.oblera.android.rocket.helpcenter.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.helpcenter.R;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestActivityTest {

  @Test
  public void refusesABlankSubject() {
    ApolloClient client = ApolloClient.builder()
        .serverUrl("http://127.0.0.1:9/")
        .okHttpClient(new OkHttpClient())
        .build();
    new HelpCenterLibrary(client, "http://127.0.0.1:9/", "1.0", (screen, metadata) -> { });
    RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
    View submit = activity.findViewById(R.id.form_submit)
        .findViewById(com.oblera.android.rocket.northstarui.R.id.button);
    EditText subject = activity.findViewById(R.id.form_subject_input);

    ((EditText) activity.findViewById(R.id.form_email_input)).setText("ana@mail.example");
    ((EditText) activity.findViewById(R.id.form_description_input)).setText("My ad is gone");
    assertFalse(submit.isEnabled());

    subject.setText("Missing ad");
    assertTrue(submit.isEnabled());

    subject.setText("   ");
    assertFalse(submit.isEnabled());
  }
}
