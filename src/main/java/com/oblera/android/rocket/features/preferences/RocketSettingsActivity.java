/*
 * Hosts the settings fragment in a PreferenceActivity and uses an AppCompatDelegate to give it a
 * toolbar action bar. An intent extra marks the first app start. In that mode the menu shows an
 * accept button and leaving the screen opens the navigation activity. Otherwise the menu shows an
 * Up arrow and leaving simply finishes the activity.
 */
package com.oblera.android.rocket.features.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.NavigationActivity;

public class RocketSettingsActivity extends PreferenceActivity {

    private AppCompatDelegate mDelegate;
    private boolean mFirstAppStart;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent, so a normal launch behaves as a plain
        // settings screen.
        mFirstAppStart = getIntent().getBooleanExtra("is_at_first_start", false);
        setContentView(R.layout.activity_settings);
        setUpToolBar();

        final RocketSettingsFragment mCurrentFragment = RocketSettingsFragment.newInstance();
        // The fragment replaces the contents of a placeholder view in the activity layout, so
        // setContentView must run first for that view to exist.
        getFragmentManager().beginTransaction().replace(R.id.dummy_spacer, mCurrentFragment).commit();
    }

    private void setUpToolBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.preferences));
        // This call creates the delegate on first use, and showUpButton later depends on this
        // support action bar already being set when the options menu is created.
        getDelegate().setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            // The home arrow and the accept button share the same exit path.
            case R.id.settings_accepted_btn:
                terminate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void terminate() {
        if (mFirstAppStart) {
            final Intent intent = NavigationActivity.createIntent(RocketSettingsActivity.this);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and in first-start mode the navigation activity is started
        // afterwards, just as terminate does.
        super.onBackPressed();
        if (mFirstAppStart) {
            final Intent intent = NavigationActivity.createIntent(RocketSettingsActivity.this);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true shows the menu. In first-start mode only the accept button is inflated,
        // otherwise the home button is enabled on the action bar.
        if (mFirstAppStart) {
            showOKButton(menu);
        } else {
            showUpButton();
        }
        return true;
    }

    private void showUpButton() {
        getDelegate().getSupportActionBar().setHomeButtonEnabled(true);
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showOKButton(final Menu menu) {
        getMenuInflater().inflate(R.menu.preferences_action_bar, menu);
    }
}
