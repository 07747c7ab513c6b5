package com.oblera.android.rocket.features.stepbysteppostlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblera.android.rocket.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A posting step with a required title: "next" with the title empty shows the field's error and
 * stays on the step without saving anything; with a title the step is saved to the draft. The step
 * is the one a previous session left in the app's preferences, so no server is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class StepRequiredFieldTest {

  private static final String STEP = "[{\"id\":1,\"name\":\"What are you selling?\",\"stepIdentifier\":\"title\","
      + "\"pageInfo\":{\"hasNext\":true,\"canProgress\":true},\"fields\":["
      + "{\"id\":\"f1\",\"title\":\"Title\",\"placeholder\":\"Bike, sofa...\",\"entryType\":\"SingleLine\","
      + "\"adProperty\":\"title\",\"optional\":false,"
      + "\"validation\":{\"maxLength\":50,\"errorMessage\":\"Add a title\"}},"
      + "{\"id\":\"f2\",\"title\":\"Description\",\"entryType\":\"Text\",\"adProperty\":\"description\","
      + "\"optional\":true}]}]";

  @Test
  public void nextWithEmptyRequiredFieldShowsErrorAndStaysOnStep() {
    SharedPreferences preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("RocketPreferences", Context.MODE_PRIVATE);
    // Stored step number 1 is read back as step 0 (DraftDataSource.restoreCurrentStep).
    preferences.edit()
        .putString("steps", STEP)
        .putInt("current_step", 1)
        .putString("ad_draft", "{\"category\":\"5\"}")
        .commit();

    ActivityController<StepsPostListingActivity> controller =
        Robolectric.buildActivity(StepsPostListingActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    StepsPostListingActivity activity = controller.get();

    List<TextInputLayout> inputs = new ArrayList<>();
    collectInputs(activity.findViewById(R.id.step_layout), inputs);
    assertEquals(2, inputs.size());
    TextInputLayout title = inputs.get(0);
    View next = activity.findViewById(R.id.next_button);

    next.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Add a title", String.valueOf(title.getError()));
    assertEquals(1, preferences.getInt("current_step", -1));
    assertFalse(preferences.getString("ad_draft", "").contains("title"));

    EditText titleText = title.getEditText();
    titleText.setText("Bike");
    next.performClick();

    assertTrue(preferences.getString("ad_draft", ""), preferences.getString("ad_draft", "").contains("\"title\":\"Bike\""));
    controller.pause().stop().destroy();
  }

  private static void collectInputs(View view, List<TextInputLayout> inputs) {
    if (view instanceof TextInputLayout) {
      inputs.add((TextInputLayout) view);
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectInputs(group.getChildAt(i), inputs);
      }
    }
  }
}
