/*
 * Runs one screen of a multi-step ad-posting flow as a passive view: the injected StepPresenter
 * decides what each step holds, while this fragment adds the step's field views to a linear layout
 * and sends button taps, back presses and activity results to the presenter. It also carries out
 * the presenter's requests, such as dialogs, toasts, the map picker and the camera roll. Injection
 * happens in onCreate and view binding in onCreateView, and the presenter gets its view and is
 * started only in onViewCreated. A global layout listener hides the submit button while the soft
 * keyboard is open. When the keyboard closes, the button comes back only if the presenter last
 * asked for it to be shown. The host activity hears about a published ad through Callback when it
 * implements that interface.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll.CameraRollFragment;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ImageFieldListener;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.MapPickerField;
import com.oblera.android.rocket.features.ui.LocationPrimerDialogHost;
import com.oblera.android.rocket.features.ui.PrimeLocationPermissionDialog;
import com.oblera.android.rocket.map.MapLocationBundle;
import com.oblera.android.rocket.map.RocketMapActivity;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.KeyboardUtils;
import com.oblera.android.rocket.utils.LocationUtils;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.android.rocket.utils.analytics.AdInsertScreenEvent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StepFragment extends BaseFragment implements StepPresenter.View, ImageFieldListener, MapPickerField.MapPickerInterface, LocationPrimerDialogHost {

    /**
     * Request code that onActivityResult checks before reading the chosen image paths from the
     * "selected_images_paths" extra.
     */
    public static final int CAMERA_ROLL_REQUEST_CODE = 700;

    /**
     * The host activity implements this to be told of a successful publish; onAttach picks it up
     * from the context.
     */
    interface Callback {

        void onAdPublished(AdvertDetail advertDetail);

    }

    /**
     * Used whenever the context does not implement Callback, and again after detach, so callback
     * is never null when onAdPublished calls it.
     */
    private static final Callback NULL_CALLBACK = NullView.createFor(Callback.class);

    private Callback callback = NULL_CALLBACK;

    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;

    @BindView(R.id.step_layout)
    LinearLayout parentLayout;

    @BindView(R.id.next_button)
    Button submitButton;

    @BindView(R.id.step_app_bar)
    AppBarHeader appBarHeader;

    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @BindView(R.id.root)
    CoordinatorLayout rootLayout;

    @Inject
    StepPresenter presenter;

    @Inject
    AnalyticUtils analyticUtils;

    @Inject
    CategoriesAgent categoriesAgent;

    private Unbinder unbinder;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Holds the presenter's last show or hide request, so that the keyboard listener does not
     * bring back a button the presenter hid. It starts true, so the button returns after the
     * keyboard closes unless hideSubmitButton has run.
     */
    private boolean isSubmitButtonShownByPresenter = true;

    public static StepFragment newInstance() {
        return new StepFragment();
    }

    /**
     * Hides the keyboard, then leaves it to the presenter to validate the current step; the
     * presenter submits only if validation passes.
     */
    @OnClick(R.id.next_button)
    void onClickNext() {
        hideKeyboard();
        presenter.validateStepAndSubmitIfValid();
    }

    /**
     * Acts only when some view in the activity holds focus, since the keyboard is hidden through
     * that focused view.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            KeyboardUtils.hideKeyboard(view);
        }
    }

    /**
     * Package-private entry that passes upload results unchanged to the presenter, which holds the
     * step state.
     */
    void onImagesUploaded(String adPropertyName, List<String> uploadedImageUrls, List<String> localImagePaths, String suggestedCategoryId) {
        presenter.onImagesUploaded(adPropertyName, uploadedImageUrls, localImagePaths, suggestedCategoryId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated uses presenter; it reaches the application
        // component through getActivity(), so the fragment must already be attached.
        initDaggerComponent();
    }

    private void initActionBar() {

        // Toolbar navigation goes through goBack to the presenter, so the presenter decides what
        // going back means for the current step.
        appBarHeader.getToolbar().setNavigationOnClickListener(view -> goBack());
    }

    @Override
    public void showInitialStepBackButton() {

        // The first step shows a cross and later steps a back arrow; both icons share the same
        // click handler.
        appBarHeader.getToolbar().setNavigationIcon(R.drawable.ic_cross);
    }

    @Override
    public void showStepIsInTheMiddleBackButton() {
        appBarHeader.getToolbar().setNavigationIcon(R.drawable.back_arrow_grey);
    }

    @Override
    public void showSubmitButton() {
        // Sets the flag together with the visibility, so the keyboard listener knows whether to
        // restore the button.
        isSubmitButtonShownByPresenter = true;
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubmitButton() {
        isSubmitButtonShownByPresenter = false;
        submitButton.setVisibility(View.GONE);
    }

    private void setHideKeyboardListener(View view) {

        // Any touch other than ACTION_UP hides the keyboard, and ACTION_UP calls performClick.
        // Returning false leaves the event unconsumed, so the scroll view and app bar still scroll
        // and respond as usual.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    view.performClick();
                } else {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

    private void initKeyboardBasedBehaviour() {

        setHideKeyboardListener(scrollView);
        setHideKeyboardListener(appBarHeader);

        // Works out whether the keyboard is open from how much of the root view's height the
        // visible window frame leaves uncovered after each layout pass.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // Covered height in pixels above which the keyboard counts as open.
            private static final int KEYBOARD_MINIMUM_HEIGHT = 500;
            // Holds what this listener last applied, taken when the listener is created, so that
            // each branch acts only when the state changes and not on every layout pass.
            private boolean isSubmitButtonVisible = (submitButton.getVisibility() == View.VISIBLE);

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom - r.top;

                // Example: root height 1920 and frame top 72. With the keyboard closed, bottom is
                // 1920, giving 1920-1920-72 = -72, so the closed branch runs. With the keyboard
                // open, bottom might be 1120, giving 1920-1120-72 = 728, which is over 500, so the
                // open branch runs.
                if (keypadHeight > KEYBOARD_MINIMUM_HEIGHT) {
                    // keyboard is opened
                    if (isSubmitButtonVisible) {
                        submitButton.setVisibility(View.GONE);
                        isSubmitButtonVisible = false;
                    }
                } else {
                    // keyboard is closed
                    if (!isSubmitButtonVisible) {
                        // The button is shown again only if the presenter has not hidden it. The
                        // local flag is set to true either way, so the next keyboard opening still
                        // counts as a change.
                        if (isSubmitButtonShownByPresenter) {
                            submitButton.setVisibility(View.VISIBLE);
                        }
                        isSubmitButtonVisible = true;
                    }
                }
            }

        };

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void goBack() {
        onBackButtonPressed();
    }

    private void initDaggerComponent() {
        // Builds the component on top of the application's shared component and fills presenter,
        // analyticUtils and categoriesAgent.
        DaggerStepFragmentComponent.builder()
            .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
            .build()
            .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_step, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setView comes before start so that any view calls the presenter makes while starting
        // have a target. The toolbar handler and keyboard listener are set up afterwards, on views
        // that are already bound.
        presenter.setView(this);

        presenter.start();
        initActionBar();

        initKeyboardBasedBehaviour();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before unbinding, while rootLayout is still bound; after unbind
        // that field is null.
        if (onGlobalLayoutListener != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void setStepTitle(String title) {

        appBarHeader.setTitle(title);
    }

    @Override
    public void showStep(Step step) {

        // Each field builds its own view, with this fragment as the listener for image and map
        // events. Views are added below whatever is already in the layout, so a previous step's
        // fields stay unless clearFields has emptied it.
        List<Field> fields = step.buildFields(this);

        for (Field field : fields) {
            parentLayout.addView(field.getView());
        }

        // Values are restored only after the field views are in place, so the presenter has views
        // to fill.
        presenter.restoreValues(step);

        // Screen-view event keyed by the step id; a null step identifier or session id is sent as
        // an empty string.
        AdInsertScreenEvent adInsertScreenEvent = new AdInsertScreenEvent(String.valueOf(step.getId()));
        adInsertScreenEvent.setStepIdentifier(step.getStepIdentifier() != null ? step.getStepIdentifier() : "");
        adInsertScreenEvent.setSessionId(presenter.getSessionId() != null ? presenter.getSessionId() : "");
        analyticUtils.sendScreenViewEvent(adInsertScreenEvent);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onAdPublished(AdvertDetail advertDetail) {

        // Turns off the transition and sends the publish analytics event, then asks the activity
        // to finish; the host callback receives the ad last.
        disableWindowAnimation();
        analyticUtils.sendPublishClassifiedAdEvent(advertDetail, categoriesAgent);
        getActivity().finish();
        callback.onAdPublished(advertDetail);
    }

    private void disableWindowAnimation() {
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onAdPublishingError() {

        Toast.makeText(getContext(), R.string.error_occurred, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLocationPrimer() {

        // Setting this fragment as target gives the dialog a route back to it. The arguments
        // choose the seller wording and the "adInsertion" referrer, and the dialog is shown on the
        // activity's fragment manager.
        final PrimeLocationPermissionDialog primeLocationPermissionDialog = new
            PrimeLocationPermissionDialog();

        Bundle args = new Bundle();
        args.putInt("EXTRA_TEXT_RES_ID",
            R.string.prime_location_permission_dialog_content_seller);
        args.putString("referrer",
            "adInsertion");
        primeLocationPermissionDialog.setTargetFragment(this, 0);
        primeLocationPermissionDialog.setArguments(args);

        primeLocationPermissionDialog.show(getActivity().getSupportFragmentManager(),
            "prime_location_permission_dialog");
    }

    @Override
    public void showLoading(boolean show) {

        loadingProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackButtonPressed() {

        // Back presses from the toolbar and from the host all go to the presenter.
        presenter.goBackOneStep();
    }

    @Override
    public void showDiscardConfirmationDialog() {

        // The positive button ends the whole flow through close. The negative button has no
        // listener, so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.advert_discard_dialog_title));
        builder.setMessage(getResources().getString(R.string.advert_discard_dialog_message));
        builder.setPositiveButton(getResources().getString(R.string.advert_discard_dialog_ok),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    close();
                }
            });

        builder.setNegativeButton(getResources().getString(R.string.advert_discard_dialog_cancel), null);
        builder.show();

    }

    /**
     * When StepsPostListingActivity is the host, it gets to run its own close first. The host
     * activity is then finished with RESULT_CANCELED.
     */
    public void close() {

        if (getActivity() instanceof StepsPostListingActivity) {
            ((StepsPostListingActivity) getActivity()).close();
        }
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void showError() {

        Toast.makeText(getContext(), R.string.error_occurred, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void clearFields() {
        // Removes every field view of the current step and expands the app bar again, ready for
        // showStep to add the next step's fields.
        parentLayout.removeAllViews();
        appBarHeader.setExpanded(true);
    }

    @Override
    public void setSubmitButtonTextToPublish(boolean publishAd) {

        // Chooses the publish label when publishAd is true and the next label otherwise.
        submitButton.setText(publishAd ? R.string.postad_button_publish : R.string.postad_button_next);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Guarded in case injection never filled presenter.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        } else {
            callback = NULL_CALLBACK;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset on detach so that no publish notice reaches an activity that has gone.
        callback = NULL_CALLBACK;
    }

    @Override
    public void onLocationPrimerDialogDismissed(boolean locationPermissionGranted) {

        // Asks for a location refresh only when permission was granted; a declined primer leaves
        // the location as it is.
        if (locationPermissionGranted) {
            presenter.updateLocation();
        }
    }

    @Override
    public void startMapActivity(PinLocation pinLocation) {

        MapLocationBundle.Builder builder = MapLocationBundle.Builder.create();
        builder.withFragment(this);

        // A missing or invalid pin falls back to the default pin, so the map always opens on some
        // location.
        if (pinLocation != null && !pinLocation.isInvalid()) {
            builder.withLocation(pinLocation);
        } else {
            builder.withLocation(PinLocation.getPinWithDefaultLocation());
        }

        RocketMapActivity.startSellersMapActivity(builder);
    }

    @Override
    public void startCameraRoll(@NotNull List<String> data) {

        FragmentManager fragmentManager = getChildFragmentManager();
        // The camera roll opens as a frameless dialog in this fragment's child fragment manager
        // and receives the presenter's list.
        CameraRollFragment alertDialog = CameraRollFragment.newInstance(data, 10);
        alertDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        alertDialog.show(fragmentManager, "camera_roll_fragment");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For a map result, missing coordinates fall back to the default map pin constants and a
        // missing address becomes an empty string before the presenter shows the location. A
        // result other than RESULT_OK is ignored.
        if (requestCode == LocationUtils.ACTIVITY_LOCATION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                final double latitude = data.getDoubleExtra("latitude", Constants.MAP_PIN_LATITUDE_DEFAULT);
                final double longitude = data.getDoubleExtra("longitude", Constants.MAP_PIN_LONGITUDE_DEFAULT);
                String addressRequiredFormat = data.getStringExtra("address");
                PinLocation pinLocation = new PinLocation();
                pinLocation.setLat(latitude);
                pinLocation.setLon(longitude);
                pinLocation.setAddress(addressRequiredFormat == null ? "" : addressRequiredFormat);
                presenter.showAdLocation(pinLocation);
            }
        } else if (requestCode == CAMERA_ROLL_REQUEST_CODE) {
            // The presenter is updated only when at least one image path came back.
            List<String> pathsList = data.getStringArrayListExtra("selected_images_paths");
            if (pathsList != null && !pathsList.isEmpty()){
                presenter.setImagesFieldValue(pathsList);
            }
        }
    }
}
