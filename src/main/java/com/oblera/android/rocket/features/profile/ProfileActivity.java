/*
 * Shows a user's public profile by placing a PublicUserProfileFragment as the whole content view.
 * Callers build the launch Intent with newInstance, which stores the user id and name under the
 * Extras keys, and onCreate reads them back to create the fragment.
 */
package com.oblera.android.rocket.features.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

public class ProfileActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables from
        // resources are enabled before onCreate inflates anything.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static class Extras {
        static final String EXTRA_USER_ID = "EXTRA_USER_ID";
        static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    }

    /**
     * Returns an Intent rather than starting the activity; a null id or name is stored as null and
     * read back as null.
     */
    public static Intent newInstance(Context context, String userId, String userName) {
        Intent intent = new Intent(context, ProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Extras.EXTRA_USER_ID,  userId);
        bundle.putString(Extras.EXTRA_USER_NAME, userName);
        intent.putExtras(bundle);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no id or name to show, so the activity closes without adding a
        // fragment.
        if (extras == null) {
            finish();
        } else {
            PublicUserProfileFragment fragment = PublicUserProfileFragment.newInstance(
                    extras.getString(Extras.EXTRA_USER_ID),
                    extras.getString(Extras.EXTRA_USER_NAME)
            );
            // savedInstanceState is not checked, so each onCreate, including one after recreation,
            // replaces whatever fragment is in the content view with a new one.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }


}
