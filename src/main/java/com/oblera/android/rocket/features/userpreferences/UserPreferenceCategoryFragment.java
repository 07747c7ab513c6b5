/*
 * Shows the user preference categories in a two-column grid, lets the user pick some, and sends
 * the picks to the presenter, which reports back through the view callbacks. In onStart the
 * fragment attaches itself to the presenter and starts loading. In onStop it detaches and stops
 * the presenter. Dependencies are injected in onViewCreated, so they exist only from that point
 * on. The done button moves through three visual states: selecting, loading and ticked. Every
 * outcome except a failed save ends by finishing the host activity, with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.databinding.FragmentUserPreferenceCategoryBinding;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.UserPreferencesScreenEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class UserPreferenceCategoryFragment extends BaseFragment
        implements View.OnClickListener, UserPreferenceCategoryContract.View, UserPreferenceCategoryListener {

    /**
     * Number of columns in the category grid.
     */
    private static final int GRID_SPAN_COUNT = 2;
    /**
     * States passed to updateBottomButton; any other value leaves the button untouched.
     */
    private static final int BUTTON_STATE_SELECTING = 0;
    private static final int BUTTON_STATE_LOADING = 1;
    private static final int BUTTON_STATE_LOADED_OK = 2;
    /**
     * How long the success tick stays on screen before the activity finishes with RESULT_OK.
     */
    public static final int TICK_DELAY_MILLIS = 1000;

    /**
     * These three fields stay null until initDaggerComponent runs in onViewCreated, so
     * onCreateView must not use them.
     */
    @Inject
    UserPreferenceCategoryPresenter presenter;

    @Inject
    AnalyticUtils analyticUtils;

    @Inject
    SharedPreferences sharedPreferences;

    private RecyclerView categoryRecyclerView;
    private UserPreferenceCategoryAdapter adapter;
    private View doneButton;
    private TextView doneButtonText;
    private ProgressBar doneButtonProgressBar;
    private View doneButtonTick;
    /**
     * Visible while loading, after an error and while a save is running; hidden when categories
     * are shown or the user is selecting again.
     */
    private View darkOverlay;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only binds views and click listeners here; the adapter and all injected work wait for
        // onViewCreated.
        FragmentUserPreferenceCategoryBinding binding =
                FragmentUserPreferenceCategoryBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        categoryRecyclerView = binding.userPreferenceCategoryRecyclerView;
        doneButton = binding.userPreferencesBottomButton;
        doneButton.setOnClickListener(this);
        doneButtonText = binding.userPreferencesBottomButtonText;
        doneButtonTick = binding.userPreferencesBottomButtonTick;
        doneButtonProgressBar = binding.userPreferencesBottomButtonProgress;
        // Tints the indeterminate spinner white with SRC_IN so the spinner keeps its shape and
        // takes only the colour.
        doneButtonProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.RocketWhite), PorterDuff.Mode.SRC_IN);
        darkOverlay = binding.userPreferenceCategoryRecyclerViewBlocker;
        // The skip view and the done button share this fragment as their click listener; onClick
        // tells them apart by view id.
        binding.userPreferencesSkip.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the adapter is built, because the adapter receives analyticUtils, and
        // before onStart uses the presenter.
        initDaggerComponent();
        GridLayoutManager gridLayoutManager = getGridLayoutManager(getActivity());
        // The adapter starts with empty lists; the real categories and selections arrive later
        // through showCategories.
        adapter = new UserPreferenceCategoryAdapter(analyticUtils, new ArrayList<Category>(),
                new ArrayList<String>(), gridLayoutManager);
        adapter.setUserPreferenceCategoryListener(this);

        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setLayoutManager(gridLayoutManager);
        categoryRecyclerView.setAdapter(adapter);

        // Records that the screen has been shown; UserPreferencesDataSource reads the same key and
        // returns false until this write happens.
        sharedPreferences.edit().
                putBoolean("user_preferences_categories_shown", true).
                apply();
        analyticUtils.sendScreenViewEvent(new UserPreferencesScreenEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached before start so that the loading state emitted first has a view to
        // render into.
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the view, then clears the presenter's subscriptions so no result arrives after
        // the stop; the next onStart loads everything again.
        presenter.setView(null);
        presenter.stop();
    }

    public static UserPreferenceCategoryFragment newInstance() {
        return new UserPreferenceCategoryFragment();
    }

    @Override
    public void subCategoryClicked(boolean isDoneEnabled) {
        // Called by the adapter after a subcategory is toggled, to refresh the done button text
        // and enabled state.
        updateDoneButtonEnabledAndText(isDoneEnabled);
    }

    @Override
    public void showCategories(List<Category> categories, List<String> selectedCategories) {
        // Hides the loading overlay and spinner, makes the done button clickable again and hands
        // both lists to the adapter.
        darkOverlay.setVisibility(View.GONE);
        doneButtonProgressBar.setVisibility(View.GONE);
        doneButton.setClickable(true);
        categoryRecyclerView.setVisibility(View.VISIBLE);
        adapter.setCategories(categories, selectedCategories);
    }

    @Override
    public void showLoading() {
        darkOverlay.setVisibility(View.VISIBLE);
        doneButtonProgressBar.setVisibility(View.VISIBLE);
        doneButton.setClickable(false);
        categoryRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable t) {
        // Any load failure is logged, and then the activity is closed with RESULT_CANCELED instead
        // of showing a retry.
        darkOverlay.setVisibility(View.VISIBLE);
        categoryRecyclerView.setVisibility(View.GONE);
        doneButton.setClickable(false);
        doneButtonProgressBar.setVisibility(View.GONE);

        Timber.e(t);
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void userPreferencesCategoriesUpdated(boolean isUpdated) {
        if (isUpdated) {
            updateBottomButton(BUTTON_STATE_LOADED_OK);
            // Keep the tick visible briefly before closing
            new Handler().postDelayed(() -> {
                // The activity can be gone once the delay ends, since getActivity returns null
                // after the fragment detaches, so finishing is skipped in that case.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }, TICK_DELAY_MILLIS);
        } else {
            // A failed save keeps the screen open, shows a toast and returns the button to the
            // selecting state so the user can try again.
            Toast.makeText(getContext(), R.string.error_updating_profile, Toast.LENGTH_LONG).show();
            updateBottomButton(BUTTON_STATE_SELECTING);
        }
    }

    /**
     * For example, false sets the "select at least one interest" text and disables the button;
     * true sets the done text and enables it.
     */
    private void updateDoneButtonEnabledAndText(boolean isDoneEnabled) {
        doneButtonText.setText(isDoneEnabled
                ? R.string.done
                : R.string.select_at_least_one_interest);
        doneButton.setEnabled(isDoneEnabled);
    }

    @Override
    public void onClick(View view) {
        // Skip records an analytics event and closes the activity with RESULT_CANCELED without
        // saving anything.
        if (view.getId() == R.id.user_preferences_skip) {
            analyticUtils.sendEvent("Relevance preferences skipped");
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        } else {
            // Any other click comes from the done button: the spinner shows first, and the
            // presenter later answers through userPreferencesCategoriesUpdated.
            updateBottomButton(BUTTON_STATE_LOADING);
            presenter.updateMyPreferenceCategories(adapter.getUserCategories());
        }
    }

    /**
     * LOADED_OK keeps the primary background colour set by LOADING and only swaps the spinner for
     * the tick. SELECTING puts back the selector drawable and re-enables the button.
     */
    private void updateBottomButton(int state) {
        if (state == BUTTON_STATE_LOADING) {
            doneButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            doneButtonText.setVisibility(View.GONE);
            doneButtonProgressBar.setVisibility(View.VISIBLE);
            darkOverlay.setVisibility(View.VISIBLE);
            doneButtonTick.setVisibility(View.GONE);
            doneButton.setEnabled(false);
        } else if (state == BUTTON_STATE_LOADED_OK) {
            doneButtonText.setVisibility(View.GONE);
            doneButtonProgressBar.setVisibility(View.GONE);
            darkOverlay.setVisibility(View.VISIBLE);
            doneButtonTick.setVisibility(View.VISIBLE);
            doneButton.setEnabled(false);
        } else if (state == BUTTON_STATE_SELECTING) {
            doneButton.setBackgroundResource(R.drawable.selector_rocket_button_background);
            doneButtonText.setVisibility(View.VISIBLE);
            doneButtonProgressBar.setVisibility(View.GONE);
            darkOverlay.setVisibility(View.GONE);
            doneButtonTick.setVisibility(View.GONE);
            doneButton.setEnabled(true);
        }
    }

    private void initDaggerComponent() {
        // Builds the feature component on top of the application-wide component. The cast needs
        // the activity's application to be a RocketApplication.
        DaggerUserPreferenceCategoryComponent.builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .userPreferenceCategoryModule(new UserPreferenceCategoryModule())
                .build()
                .inject(this);
    }

    private GridLayoutManager getGridLayoutManager(Context context) {
        return new GridLayoutManager(context, GRID_SPAN_COUNT);
    }
}
