/*
 * Shows the device's photos in a dialog grid, lets the user pick up to a given number, and hands
 * the chosen paths back to the parent fragment. Creating the view asks for storage permission
 * before the grid is filled from the arguments. The toolbar's camera action asks for camera
 * permission and captures a photo into the injected images directory. Once the media scanner has
 * indexed that photo, the grid is refreshed. Permission outcomes go through the dispatcher to
 * denied handlers, which open a permissions dialog whose answer re-runs the request or backs out
 * through the presenter.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.image.ImageProviderIntentBuilder;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepFragment;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;
import com.oblera.android.rocket.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class CameraRollFragment extends AppCompatDialogFragment implements CameraRollPresenter.View,
        PermissionsDialogListener {

    /**
     * One key serves both the paths passed in through newInstance and the result Intent extra.
     */
    public static final String KEY_SELECTED_IMAGES_PATH = "selected_images_paths";

    /**
     * Column count for the grid. The adapter sizes thumbnails to a third of the screen width,
     * which fits three columns.
     */
    public static final int NUMBER_OF_COLUMNS = 3;
    /**
     * Request code for the photo capture activity. onActivityResult acts only on this code.
     */
    public static final int CAMERA_CAPTURE_REQUEST = 600;

    @BindView(R.id.use_button)
    Button useButton;
    @BindView(R.id.app_bar)
    AppBarHeader appBarHeader;
    @BindView(R.id.image_grid_view)
    CameraRollGridView gridView;

    @Inject
    CameraRollPresenter presenter;
    @Inject
    StepByStepPostListingEventTracker tracker;
    @Inject
    File imagesDirectory;

    private Unbinder unbinder;
    /**
     * Uri of the file handed to the camera. It is kept in saved state so the capture result can
     * fall back to it.
     */
    private Uri imageProviderUri;
    /**
     * Created on first need and then kept. It is also checked to decide whether the back arrow may
     * act.
     */
    private PermissionsFragment permissionsFragment;
    /**
     * Set when the storage check is launched so that the next onStart logs that the system dialog
     * was shown. It is then cleared, so it logs once per check.
     */
    private boolean storagePermissionChecked = false;


    /**
     * Runs only once camera permission is held. It creates an empty file, remembers its Uri for
     * when the camera returns no data, and starts the capture. If the file cannot be created, the
     * error is logged and nothing starts.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void onCameraBtnClick() {
        ImageProviderIntentBuilder imageProviderIntentBuilder = new ImageProviderIntentBuilder();
        try {
            File newImageFile = createFile();
            imageProviderUri = Uri.fromFile(newImageFile);
            startActivityForResult(
                    imageProviderIntentBuilder.getPhotoCaptureIntent(getContext(), imageProviderUri, ""),
                    CAMERA_CAPTURE_REQUEST);
        } catch (IOException e) {
            Timber.e(e, "Error, no file created");
        }
    }

    /**
     * Shows the same camera explanation dialog as the never-ask-again case.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        showPermissionsDialog(PermissionsFragment.PERMISSION_CAMERA);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionDeniedForever() {
        showPermissionsDialog(PermissionsFragment.PERMISSION_CAMERA);
    }

    private File createFile() throws IOException {
        return ImageUtils.createImageFile(imagesDirectory);
    }

    /**
     * Does nothing when the selection is empty. Otherwise it copies the paths into an ArrayList
     * extra, delivers them straight to the parent fragment's onActivityResult rather than through
     * the activity, then closes the dialog.
     */
    @OnClick(R.id.use_button)
    public void onUseBtnClick() {
        if (gridView.getSelectedImagesPath() != null && gridView.getSelectedImagesPath().size() > 0) {
            tracker.cameraRollImagesSelected();
            Intent intent = new Intent();

            intent.putStringArrayListExtra(KEY_SELECTED_IMAGES_PATH,
                    new ArrayList<>(gridView.getSelectedImagesPath()));

            // 700: camera roll request code expected by the parent fragment
            getParentFragment().onActivityResult(StepFragment.CAMERA_ROLL_REQUEST_CODE, Activity.RESULT_OK, intent);

            dismiss();
        }
    }

    /**
     * A null list leaves the key unset, so showCameraRoll starts with no preselection. The maximum
     * is stored as given and applied later only when it is positive.
     */
    public static CameraRollFragment newInstance(List<String> imagesPaths, int maxNumberOfImagesToChoose) {
        CameraRollFragment fragment = new CameraRollFragment();

        Bundle args = new Bundle();
        if (imagesPaths != null) {
            args.putStringArrayList(KEY_SELECTED_IMAGES_PATH, new ArrayList<>(imagesPaths));
        }
        args.putInt("max_number_of_images_to_choose", maxNumberOfImagesToChoose);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored only on recreation. A fresh start leaves it null until a capture begins.
        if (savedInstanceState != null) {
            imageProviderUri = savedInstanceState.getParcelable("image_provider_uri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_provider_uri", imageProviderUri);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_camera_roll, container, false);
        unbinder = ButterKnife.bind(this, view);

        gridView.setNumColumns(NUMBER_OF_COLUMNS);

        initHeader();
        // Runs before onViewCreated injects the presenter and tracker, so this path must not rely
        // on them yet.
        checkPermissionsAndShowPhotoGallery();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (storagePermissionChecked) {
            tracker.cameraRollNativePermissionsDialogDisplayed();
            storagePermissionChecked = false;
        }
    }

    /**
     * Installs the header's toolbar as the activity's action bar; the cast requires the host to be
     * a BaseActivity. setHasOptionsMenu lets this fragment add the camera action.
     */
    private void initHeader() {
        ViewCompat.setNestedScrollingEnabled(gridView, true);
        setHasOptionsMenu(true);

        Toolbar toolbar = appBarHeader.getToolbar();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setSupportActionBar(toolbar);

        ActionBar ab = baseActivity.getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.back_arrow_grey);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.camera_roll_menu, menu);
        // Shows the camera action whatever its visibility in the menu resource.
        menu.findItem(R.id.external_camera_action).setVisible(true);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.external_camera_action) {
            // Either captures directly or prompts for permission first. The tracker call below
            // runs whether or not a prompt actually appears.
            CameraRollFragmentPermissionsDispatcher.onCameraBtnClickWithPermissionCheck(this);
            tracker.cameraNativePermissionsDialogDisplayed();
            return true;
        } else if ((item.getItemId() == android.R.id.home) && !isPermissionsDialogVisible()) {
            // Back arrow goes through the presenter unless the permissions dialog is showing
            presenter.goBack();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * True only while the permissions dialog exists and is showing. A created but dismissed dialog
     * does not block the back arrow.
     */
    private boolean isPermissionsDialogVisible() {
        return permissionsFragment != null
                && permissionsFragment.getDialog() != null
                && permissionsFragment.getDialog().isShowing();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds a new component from the application component on each call. It then attaches
        // this view to the presenter before starting it.
        getComponent().inject(this);
        presenter.setView(this);
        presenter.start();
    }

    private CameraRollFragmentComponent getComponent() {
        return DaggerCameraRollFragmentComponent.builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the grid while its view is still bound, then releases the ButterKnife bindings.
        gridView.close();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fills the grid once storage permission is held. Preselected paths and a positive maximum are
     * pushed into the grid before enable; a zero or missing maximum keeps the grid's default. With
     * no arguments at all, enable gets an empty list.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCameraRoll() {
        ArrayList<String> selectedImagesPaths;
        if (getArguments() != null) {
            selectedImagesPaths = getArguments().getStringArrayList(KEY_SELECTED_IMAGES_PATH);
            if (selectedImagesPaths != null) {
                gridView.setSelectedImagesPaths(selectedImagesPaths);
            }

            int maxNumberOfImagesToSelect = getArguments().getInt("max_number_of_images_to_choose");
            if (maxNumberOfImagesToSelect > 0) {
                gridView.setMaxNumberOfSelection(maxNumberOfImagesToSelect);
            }
        } else {
            selectedImagesPaths = new ArrayList<>();
        }

        gridView.enable(selectedImagesPaths);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDeniedReadWrite() {
        showPermissionsDialog(PermissionsFragment.PERMISSION_STORAGE);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDeniedForeverFiles() {
        showPermissionsDialog(PermissionsFragment.PERMISSION_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher routes the result first, then each answer is logged.
        CameraRollFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        sendAnalyticsPermissionsEvent(permissions, grantResults);
    }

    /**
     * Pairs each permission with the grant result at the same index. Only read storage and camera
     * answers are logged; write storage answers are skipped. For example, READ and WRITE with
     * results granted and denied logs a single acceptance.
     */
    private void sendAnalyticsPermissionsEvent(@NonNull String[] permissions, @NonNull int[] grantResults) {
        int index = 0;
        for (String permission : permissions) {
            int grantResult = grantResults[index];
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    tracker.cameraRollNativePermissionsDialogAccepted();
                } else {
                    tracker.cameraRollNativePermissionsDialogDeclined();
                }
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    tracker.cameraNativePermissionsDialogAccepted();
                } else {
                    tracker.cameraNativePermissionsDialogDeclined();
                }
            }
            index++;
        }
    }

    private void checkPermissionsAndShowPhotoGallery() {
        CameraRollFragmentPermissionsDispatcher.showCameraRollWithPermissionCheck(this);
        // The flag is set after the request is launched, so even an immediate grant leads to one
        // log on the next onStart.
        storagePermissionChecked = true;
    }

    @Override
    public void close() {
        // Lets the presenter end the screen by dismissing this dialog.
        dismiss();
    }

    @Override
    public void setNumberOfSelectedImagesToUseButton(int numberOfSelectedImages) {
        // The count both picks the plural form and fills its placeholder.
        useButton.setText(getContext().getResources().getQuantityString(R.plurals.cameraroll_use_button_text,
                numberOfSelectedImages, numberOfSelectedImages));
    }

    @Override
    public void setUseButtonVisibility(boolean show) {
        useButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCameraRollImageClickListener(CameraRollImageClickListener cameraRollImageClickListener) {
        gridView.setCameraRollImageClickListener(cameraRollImageClickListener);
    }

    @Override
    public void showSelectedImagesLimitReachedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        // The limit comes from the arguments and falls back to 10 when it is missing or not
        // positive.
        int limit = getArguments() != null ? getArguments().getInt("max_number_of_images_to_choose") : 0;
        if (limit <= 0) {
            limit = 10;
        }
        alertDialogBuilder
                .setMessage(getContext()
                        .getResources()
                        .getQuantityString(R.plurals.images_limit_exceeded,
                                limit,
                                limit));

        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.show();
    }

    @Override
    public void setUseButtonClickable(boolean enabled) {
        useButton.setClickable(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful camera capture. With no returned Uri, the saved file Uri gives
        // the path. Otherwise the returned Uri is resolved to a path; if that fails the path stays
        // null and nothing is scanned.
        if (requestCode == CAMERA_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            String path = null;
            if (data == null || data.getData() == null) {
                path = imageProviderUri.getPath();
            } else {
                try {
                    path = ImageUtils.getFilePathFromUri(getContext(), data.getData());
                } catch (URISyntaxException e) {
                    Timber.e(e, "getFilePathFromUri error");
                }
            }
            if (path != null) {
                updateImageInDeviceGallery(path);
            }
        }
    }

    // Allows gallery app to find the image we just have created now
    private void updateImageInDeviceGallery(final String path) {
        // A capture that wrote no file leaves nothing to scan.
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }

        // Refresh the grid once the scan has finished
        MediaScannerConnection.scanFile(getActivity().getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // The scan callback may arrive off the main thread, so the grid refresh is
                        // posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gridView.refresh(Collections.singletonList(path));
                            }
                        });
                    }
                }
        );
    }

    /**
     * Creates the dialog fragment once, with the type from the first call. Later calls show that
     * same instance under a fixed tag in the child fragment manager.
     */
    public void showPermissionsDialog(int type) {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        if (permissionsFragment == null) {
            permissionsFragment = PermissionsFragment.newInstance(type);
            permissionsFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        }

        permissionsFragment.show(supportFragmentManager, "permissions_fragment");
    }

    /**
     * Handles the answer from the permissions dialog. If the permission has since been granted,
     * the request runs again; otherwise the presenter takes the user back. For storage, only read
     * access is checked here, while the dispatcher asks for both read and write.
     */
    @Override
    public void onPermissionsRequestPerformed(int type) {
        if (type == PermissionsFragment.PERMISSION_CAMERA) {
            if (checkPermission(Manifest.permission.CAMERA)) {
                CameraRollFragmentPermissionsDispatcher.onCameraBtnClickWithPermissionCheck(this);
            } else {
                presenter.goBack();
            }

        } else if (type == PermissionsFragment.PERMISSION_STORAGE) {
            if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                checkPermissionsAndShowPhotoGallery();
            } else {
                presenter.goBack();
            }
        }
    }

    /**
     * Checks the current grant directly, without prompting the user.
     */
    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
