/*
 * Shows the signup step where the user must tick both a privacy checkbox and a terms checkbox
 * before continuing, and acts as the passive view for a disclaimer presenter. The host activity
 * supplies the dependency component. ButterKnife binds the views in onCreateView, and injection
 * and link setup happen in onViewCreated. The presenter is attached in onStart and detached in
 * onStop. Checkbox changes, link taps and the submit click all go to the presenter, which calls
 * back into enableSubmit, showWebUrl and showIdentity. The entry point given to newInstance
 * travels in the arguments bundle and is handed on to the identity step.
 */
package com.oblera.android.rocket.features.signup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.northstarui.components.LoadingButton;
import com.oblera.android.rocket.utils.KeyboardUtils;
import com.oblera.android.rocket.utils.StringUtils;

import javax.inject.Inject;

public class SignupDisclaimerFragment extends BaseFragment implements SignupContract.ViewDisclaimer {

    /**
     * Bundle key under which newInstance stores the entry point and showIdentity reads it back.
     */
    private static final String SIGNUP_ENTRY_POINT_PARAM = "SIGNUP_ENTRY_POINT_PARAM";

    @Inject SignupContract.PresenterDisclaimer presenter;
    @Inject SignupFlow signupFlow;

    @BindView(R.id.button_submit) LoadingButton submitButton;

    @BindView(R.id.checkbox_privacy) CheckBox privacyCheckbox;
    @BindView(R.id.checkbox_terms) CheckBox termsCheckbox;

    @BindView(R.id.tv_privacy) TextView privacyTextView;
    @BindView(R.id.tv_terms) TextView termsTextView;

    private Unbinder unbinder;

    /**
     * The entry point goes into the arguments bundle rather than a field, so it is still there
     * when the system re-creates the fragment; showIdentity depends on the fragment having been
     * built here.
     */
    public static SignupDisclaimerFragment newInstance(SignupEntryPoint entryPoint) {
        SignupDisclaimerFragment signupDisclaimerFragment = new SignupDisclaimerFragment();

        Bundle args = new Bundle();
        args.putSerializable(SIGNUP_ENTRY_POINT_PARAM, entryPoint);
        signupDisclaimerFragment.setArguments(args);

        return signupDisclaimerFragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // getComponent casts the activity to SignupNavigationCallback, so any other host is
        // rejected at attach time instead of failing later during injection.
        if (!(context instanceof SignupNavigationCallback)) {
            throw new ClassCastException();
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_disclaimer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must run before signupFlow and presenter are used below, and it needs the
        // activity, which is attached by this point.
        getComponent().inject(this);

        signupFlow.title(R.string.registration_terms_title);
        signupFlow.toolbarBackEnabled(true);

        final String privacyMessage = getString(R.string.registration_privacy_policy_message_2);
        final String termsMessage = getString(R.string.registration_terms_and_conditions_message_2);

        // The span from LinkUtils calls back into the presenter, which decides which URL to open.
        privacyTextView.setText(LinkUtils.applyLink(privacyMessage, new ClickableSpan() {
            @Override public void onClick(View v) {
                SignupDisclaimerFragment.this.presenter.tapPrivacy();
            }
        }));

        termsTextView.setText(LinkUtils.applyLink(termsMessage, new ClickableSpan() {
            @Override public void onClick(View v) {
                SignupDisclaimerFragment.this.presenter.tapTermsConditions();
            }
        }));

        // Without LinkMovementMethod a TextView does not pass touches to its ClickableSpan, so
        // neither link would respond.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        submitButton.setOnClickListener(clicked -> presenter.submit());
    }

    @Override public void onStart() {
        super.onStart();
        KeyboardUtils.hideKeyboard(submitButton);
        // The view is attached before start so that start's validateSelection reads the real
        // checkboxes and sets the initial button state; with both boxes unchecked, submit starts
        // disabled.
        presenter.setView(this);
        presenter.start();
        // Listeners are set after start and replaced on every onStart; each toggle re-checks both
        // boxes, not only the one that changed.
        privacyCheckbox.setOnCheckedChangeListener((v, c) -> presenter.validateSelection());
        termsCheckbox.setOnCheckedChangeListener((v, c) -> presenter.validateSelection());
    }

    @Override public void onStop() {
        super.onStop();
        // After this, presenter callbacks no longer reach this fragment's views.
        presenter.resetView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override public SignupFragmentsComponent getComponent() {
        return ((SignupNavigationCallback) getActivity()).getComponent();
    }

    @Override public void enableSubmit(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override public void showWebUrl(String url) {
        // A null or empty URL opens nothing rather than starting a view intent.
        if (!StringUtils.isNullOrEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override public void showIdentity() {
        // Reads back the value stored by newInstance; getArguments() returns null when the
        // fragment was built without newInstance.
        SignupEntryPoint entryPoint = (SignupEntryPoint) getArguments().getSerializable(SIGNUP_ENTRY_POINT_PARAM);
        signupFlow.next(SignupIdentityFragment.newInstance(entryPoint));
    }

    @Override public boolean isPrivacyChecked() {
        return privacyCheckbox.isChecked();
    }

    @Override public boolean isTermsConditionsChecked() {
        return termsCheckbox.isChecked();
    }
}
