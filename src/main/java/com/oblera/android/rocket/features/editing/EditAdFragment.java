/*
 * Hosts the edit-ad form. onCreate injects the presenter and reads the AdvertDetail from its
 * arguments, onStart attaches the fragment to the presenter and starts it with that ad, and
 * showAdvertDetail builds one Field view per definition into the layout and into uiList. uiList is
 * the state handed to the presenter on save and on pause, and results from the map and camera roll
 * screens update it. onDestroyView unbinds the views, closes the presenter and drops it.
 */
package com.oblera.android.rocket.features.editing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepFragment;
import com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll.CameraRollFragment;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ImageFieldListener;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.MapPickerField;
import com.oblera.android.rocket.map.MapLocationBundle;
import com.oblera.android.rocket.map.RocketMapActivity;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

public class EditAdFragment extends BaseFragment implements EditAdContract.View, ImageFieldListener, MapPickerField.MapPickerInterface {

    @Inject
    EditAdPresenter presenter;
    @BindView(R.id.step_layout)
    LinearLayout fieldsLayout;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.step_app_bar)
    AppBarHeader appBarHeader;

    private Unbinder unbinder;
    /**
     * Built fields in display order; cleared and refilled by each showAdvertDetail.
     */
    private final List<Field> uiList = new ArrayList<>();
    private AdvertDetail advertDetail;
    /**
     * Set once the fields are built; until then save clicks do nothing, so an empty form is never
     * sent.
     */
    private boolean isDisplayed;

    @OnClick(R.id.save_button)
    void onClickSaveAd() {
        if (isDisplayed) {
            // The draft is updated before the save is prepared, so the save works from the latest
            // edits.
            presenter.updateDraft(uiList);
            presenter.prepareAdForSaving(uiList);
        }
    }

    public static EditAdFragment newInstance(@NonNull final AdvertDetail advertDetail) {
        EditAdFragment fragment = new EditAdFragment();
        Bundle bundle = new Bundle();
        // Parceler wraps the ad so it fits in a Bundle under the AD_DETAILS key that onCreate
        // reads.
        bundle.putParcelable("AD_DETAILS", Parcels.wrap(advertDetail));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before anything touches presenter.
        initDaggerComponent();

        // Without an AD_DETAILS argument, advertDetail stays null.
        if (getArguments() != null && getArguments().getParcelable("AD_DETAILS") != null) {
            advertDetail = Parcels.unwrap(getArguments().getParcelable("AD_DETAILS"));
        }
    }

    private void initDaggerComponent() {
        // Builds the component from the app-wide RocketComponent and a SignupNavigatorModule tied
        // to this activity and fragment, so the fragment must be attached to an activity here.
        DaggerEditAdComponent.builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .signupNavigatorModule(new SignupNavigatorModule(getActivity(), this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_ad, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initActionBar();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached before start, so any view callback that start triggers has a
        // target.
        presenter.setView(this);
        presenter.start(advertDetail);
    }

    @Override
    public void onPause() {
        // Writes the current field values to the draft before the fragment leaves the foreground.
        presenter.updateDraft(uiList);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // The presenter is closed and dropped once the views are gone.
        presenter.close();
        presenter = null;
    }

    // Presenter View interface implementation

    @Override
    public void showAdvertDetail(FieldValue value) {
        // Clearing both the layout and uiList first means a repeat call rebuilds the form instead
        // of appending to it.
        fieldsLayout.removeAllViews();
        uiList.clear();

        for (FieldDefinition fieldDefinition : value.getFields()) {
            Field field = FieldFactory.create(getContext(), fieldDefinition, EditAdFragment.this);
            // Definitions the factory returns null for are skipped, so uiList can be shorter than
            // the definition list.
            if (field != null) {
                FieldListHelper.initField(value.getValues(), fieldDefinition, field);

                uiList.add(field);
                fieldsLayout.addView(field.getView());
            }
        }
        // Runs only after the loop, once uiList holds every built field.
        FieldListHelper.subscribeHierarchicalFieldsToListFields(uiList);
        isDisplayed = true;
    }

    @Override
    public void showErrorFetchingSections() {
        Toast.makeText(getActivity(), getString(R.string.error_receiving_ad_details), Toast.LENGTH_SHORT).show();
        // A failure to load sections closes the whole activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void navigateToProfileScreen() {
        Intent intent = NavigationActivity.createIntentToShowProfile(getActivity());
        // CLEAR_TOP with NEW_TASK brings up the profile screen and removes activities stacked
        // above an existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showErrorSavingAd() {
        Toast.makeText(getActivity(), getString(R.string.error_updating_ad), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSaveButtonEnabled(boolean isSaveButtonEnabled) {
        saveButton.setEnabled(isSaveButtonEnabled);
    }

    // Private Methods

    private void initActionBar() {
        Toolbar toolbar = appBarHeader.getToolbar();
        toolbar.setNavigationIcon(R.drawable.back_arrow_grey);
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().finish();
        });
        appBarHeader.setTitle(getString(R.string.edit_ad));
    }

    // MapPickerInterface implementation

    @Override
    public void startMapActivity(PinLocation pinLocation) {
        MapLocationBundle.Builder bundle;
        bundle = MapLocationBundle.Builder.create();
        bundle.withFragment(this);

        // A missing or invalid pin falls back to the default location, so the map always opens on
        // a point.
        if (pinLocation != null && !pinLocation.isInvalid()) {
            bundle.withLocation(pinLocation);
        } else {
            bundle.withLocation(PinLocation.getPinWithDefaultLocation());
        }
        RocketMapActivity.startSellersMapActivity(bundle);
    }

    // ImageFieldListener implementation

    @Override
    public void startCameraRoll(@NotNull List<String> currentSelected) {
        FragmentManager fm = getChildFragmentManager();
        // Opened as a frameless dialog on the child fragment manager, given the paths already
        // selected.
        CameraRollFragment cameraRollFragment = CameraRollFragment.newInstance(currentSelected, 10);
        cameraRollFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        cameraRollFragment.show(fm, "camera_roll_fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Location results are used only on RESULT_OK; missing extras fall back to the default pin
        // coordinates, and a missing address becomes an empty string.
        if (requestCode == LocationUtils.ACTIVITY_LOCATION_CODE && resultCode == Activity.RESULT_OK) {

            double latitude = data.getDoubleExtra("latitude", Constants.MAP_PIN_LATITUDE_DEFAULT);
            double longitude = data.getDoubleExtra("longitude", Constants.MAP_PIN_LONGITUDE_DEFAULT);
            String address = data.getStringExtra("address");
            PinLocation pinLocation = new PinLocation();

            pinLocation.setLat(latitude);
            pinLocation.setLon(longitude);
            pinLocation.setAddress(address != null ? address : "");

            // Only the first location field is updated, and only when the built pin is valid.
            for (Field field : uiList) {
                if (field.isLocationStep()) {

                    if (!pinLocation.isInvalid()) {
                        ((MapPickerField) field).showMap(pinLocation);
                    }
                    break;
                }
            }


        } else if (requestCode == StepFragment.CAMERA_ROLL_REQUEST_CODE) {

            // Camera roll results are handled for any result code; an absent or empty path list
            // leaves the fields alone, otherwise the paths go to the first photos field.
            List<String> photos = data.getStringArrayListExtra("selected_images_paths");
            if (photos != null && !photos.isEmpty()) {
                for (Field field : uiList) {

                    if (field.isPhotosStep()) {
                        field.setValue(photos);
                        break;
                    }
                }
            }
        }
    }
}
