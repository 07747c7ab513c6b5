/*
 * Hosts the profile editing fragment in the content container and passes back presses to it, so
 * the fragment decides whether the screen closes.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.utils.ActivityUtils;

public class EditProfileActivity extends BaseActivity {

    @BindView(R.id.content) View content;

    private EditProfileFragment editProfileFragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // On a fresh start the fragment is created; after recreation the fragment manager has
        // already restored it, so only the reference is looked up again and no second copy is
        // stacked on top.
        if (savedInstanceState == null) {
            addEditFragment();
        } else {
            editProfileFragment = (EditProfileFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.content);
        }
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.activity_edit_profile;
    }

    private void addEditFragment() {
        editProfileFragment = EditProfileFragment.newInstance();
        ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), editProfileFragment,
                R.id.content);
    }

    /**
     * EditProfileFragment.handleBackPressed returns true in every case, so super.onBackPressed is
     * not reached and closing depends on the presenter.
     */
    @Override public void onBackPressed() {
        if (!editProfileFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
