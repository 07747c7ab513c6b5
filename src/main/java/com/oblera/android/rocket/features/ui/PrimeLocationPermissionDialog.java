/*
 * Shows a primer dialog that asks whether to enable location before the system permission prompt
 * appears, sending analytics events along the way. Declining on the primer tells the host false
 * without asking the system. Accepting goes through the permissions dispatcher, which runs
 * systemEnableLocation at once if coarse and fine location are already granted. Otherwise it asks
 * the system and routes the answer back through onRequestPermissionsResult to one of the three
 * annotated handlers. Every path ends in notifyHostAndDismiss, which calls the host, usually taken
 * from the target fragment, and closes the dialog.
 */
package com.oblera.android.rocket.features.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.appboy.services.AppboyLocationService;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class PrimeLocationPermissionDialog extends AppCompatDialogFragment
        implements View.OnClickListener {

    /**
     * Optional argument holding a string resource id that replaces the default message text.
     */
    public static final String EXTRA_TEXT_RES_ID = "EXTRA_TEXT_RES_ID";

    @BindView(R.id.btn_enable_location)
    Button mYesButton;

    @BindView(R.id.btn_do_not_enable_location)
    Button mNoButton;

    @BindView(R.id.text_content)
    TextView mTextContent;

    private Unbinder mUnbinder;
    /**
     * Set from the target fragment in onCreateView when there is one; otherwise it keeps any value
     * a caller assigned. A null host only means no callback is made.
     */
    public LocationPrimerDialogHost mLocationPrimerDialogHost;

    @Inject
    AnalyticUtils analyticUtils;

    /**
     * Injection happens here, before onViewCreated and the click handlers use analyticUtils.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((RocketApplication) context.getApplicationContext()).getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before the content is attached, since window features cannot be requested
        // afterwards.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.prime_location_permission_dialog, container);
        mUnbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null && getArguments().containsKey(EXTRA_TEXT_RES_ID)) {
            // This Dialog could be launched with a custom text displayed in the message.
            mTextContent.setText(getArguments().getInt(EXTRA_TEXT_RES_ID));
        }

        mYesButton.setOnClickListener(this);
        mNoButton.setOnClickListener(this);
        // The target fragment is cast without a check, so one that does not implement
        // LocationPrimerDialogHost raises ClassCastException here.
        if (getTargetFragment() != null) {
            mLocationPrimerDialogHost = (LocationPrimerDialogHost) getTargetFragment();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticUtils.sendLocationPermissionPrimerShownEvent();
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btn_do_not_enable_location:
                Timber.d("User denied location permission from primer");
                analyticUtils.sendLocationPermissionPrimerDeclinedEvent();
                notifyHostAndDismiss(false);
                break;
            case R.id.btn_enable_location:
                Timber.d("User granted location permission from primer");
                analyticUtils.sendLocationPermissionPrimerAcceptedEvent();
                // Both events are sent before the dispatcher decides whether the system prompt is
                // needed.
                analyticUtils.sendLocationNativePermissionShownEvent();
                PrimeLocationPermissionDialogPermissionsDispatcher.systemEnableLocationWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never reached binding. Unbinding clears the view
        // fields so the fragment does not hold views after its view is destroyed.
        if (mUnbinder != null) { mUnbinder.unbind();}
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.ACCESS_FINE_LOCATION})
    public void systemEnableLocation() {
        analyticUtils.sendLocationNativePermissionAcceptedEvent();
        AppboyLocationService.requestInitialization(getContext());
        notifyHostAndDismiss(true);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.ACCESS_FINE_LOCATION})
    public void systemEnableLocationDeclined() {
        analyticUtils.sendLocationNativePermissionDeclinedEvent();
        notifyHostAndDismiss(false);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.ACCESS_FINE_LOCATION})
    public void systemEnableLocationDeclinedForever() {
        Toast.makeText(getActivity(), R.string.permission_denied_forever, Toast.LENGTH_SHORT).show();
        notifyHostAndDismiss(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                               @NonNull int[] grantResults) {
        // Forwarding to the dispatcher turns the system result into a call to one of the three
        // annotated handlers; without it, none of them runs after a prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PrimeLocationPermissionDialogPermissionsDispatcher
                .onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void notifyHostAndDismiss(boolean enableLocation) {
        if (mLocationPrimerDialogHost != null) {
            mLocationPrimerDialogHost.onLocationPrimerDialogDismissed(enableLocation);
        }
        // The host is told first. The state-loss variant avoids an exception when the result
        // arrives after the activity has saved its state.
        super.dismissAllowingStateLoss();
    }
}
