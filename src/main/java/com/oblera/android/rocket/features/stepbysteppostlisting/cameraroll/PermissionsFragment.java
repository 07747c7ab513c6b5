/*
 * A dialog screen explains why camera or storage access is needed, and its button opens this app's
 * page in the system settings. The permission type comes from the arguments set by newInstance,
 * defaults to storage, and selects the icon and texts. Pressing the up arrow or returning from
 * settings dismisses the dialog. When its view is destroyed, the parent fragment is told which
 * type was shown. The hosting activity must be a BaseActivity, because the header installs its
 * toolbar as that activity's action bar.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader;

public class PermissionsFragment extends AppCompatDialogFragment {

    @BindView(R.id.app_bar)
    AppBarHeader appBarHeader;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.text)
    TextView text;

    private Unbinder unbinder;
    /**
     * Defaults to storage, so updateListener reports storage when no arguments were set.
     */
    private int permissionType = PERMISSION_STORAGE;

    public static final String KEY_PERMISSION_TYPE = "permission_type";
    public static final int PERMISSION_CAMERA = 200;
    public static final int PERMISSION_STORAGE = 201;

    /**
     * This request code is matched in onActivityResult to recognise the return from the settings
     * page.
     */
    public static final int PERMISSIONS_REQUEST = 900;

    public static PermissionsFragment newInstance(int permissionType) {

        PermissionsFragment fragment = new PermissionsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_PERMISSION_TYPE, permissionType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick(R.id.permissions_button)
    public void onUseBtnClick() {
        openPermissionsPage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dialog's own title is removed so that only the app bar header remains at the top;
        // this has to happen before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_camera_roll_permissions, container, false);
        unbinder = ButterKnife.bind(this, view);

        initHeader();

        // Without arguments, the image and texts keep their layout defaults and permissionType
        // stays at storage.
        if(getArguments() != null) {
            permissionType = getArguments().getInt(KEY_PERMISSION_TYPE, PERMISSION_STORAGE);
            initViews(permissionType);
        }

        return view;
    }

    private void initViews(int permissionType) {
        // Any value other than PERMISSION_CAMERA is shown as storage. For example, 42 gets the
        // gallery icon and the photos texts.
        imageView.setImageDrawable(getDrawable(permissionType == PERMISSION_CAMERA ?
                R.drawable.ic_camera_tinted:R.drawable.ic_gallery));

        title.setText(getString(permissionType == PERMISSION_CAMERA ? R.string.camera_title : R.string.photos_title));
        text.setText(permissionType == PERMISSION_CAMERA ? getString(R.string.camera_permissions_request) : getString(R.string.photos_permissions_request));
    }

    private Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    private void initHeader() {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);

        Toolbar toolbar = appBarHeader.getToolbar();
        // The cast throws if the host activity is not a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();

        baseActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_grey);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.camera_roll_menu, menu);

        MenuItem externalCameraItem = menu.findItem(R.id.external_camera_action);
        // The shared camera roll menu includes an external camera action, which is hidden on this
        // screen.
        externalCameraItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow set in initHeader arrives under this id. It dismisses the dialog, and
            // the item is still passed on to the superclass.
            case android.R.id.home:
                dismiss();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Goto app settings
    private void openPermissionsPage() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's package name makes the settings action open this
        // app's details page.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // Started for a result so that onActivityResult is called when the user comes back from
        // settings.
        startActivityForResult(intent, PERMISSIONS_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == PERMISSIONS_REQUEST) {
            // resultCode is not examined, because coming back from settings is enough to close the
            // dialog. The parent only learns the permission type, through updateListener.
            dismiss();
        }
    }

    private void updateListener() {

        // Only a dialog hosted as a child of another fragment reports back. One shown directly
        // from an activity notifies nobody.
        if(getActivity() != null && getParentFragment() != null) {

            Fragment parentFragment = getParentFragment();

            if(parentFragment instanceof PermissionsDialogListener) {
                ((PermissionsDialogListener)parentFragment).onPermissionsRequestPerformed(permissionType);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is torn down, whether through up, returning from settings or any
        // other dismissal, so the parent is told regardless of how the screen closed.
        updateListener();

        // unbinder is still null if onCreateView never ran.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }
}
