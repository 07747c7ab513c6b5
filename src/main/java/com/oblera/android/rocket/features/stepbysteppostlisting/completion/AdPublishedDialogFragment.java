/*
 * Shows a full-screen dialog after an ad is published, with one cell that offers either changing
 * the contact phone or managing contact settings. onCreate injects the presenter, onCreateView
 * inflates and binds the views, and onViewCreated hands the fragment to the presenter as its View
 * and starts it. The presenter then calls back showPhone or hidePhone. Tapping the phone cell
 * makes the presenter open profile editing and then call close, which dismisses after a short
 * delay. onDestroy stops the presenter, which clears the session and the draft.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileActivity;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;

import javax.inject.Inject;

public class AdPublishedDialogFragment extends AppCompatDialogFragment implements AdPublishedPresenter.View {

    /**
     * Delay in milliseconds that dismissWithDelay passes to postDelayed.
     */
    private static final long DISMISSING_DELAY = 700;
    @Inject
    AdPublishedPresenter presenter;
    @BindView(R.id.phone)
    OptionsCellView phoneView;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view exists, so presenter is already set when onViewCreated
        // uses it; getActivity must be non-null at this point.
        initDaggerComponent();
        setStyle(STYLE_NO_TITLE, R.style.FullscreenTheme);
    }

    private void initDaggerComponent() {
        DaggerAdPublishedDialogFragmentComponent.builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_ad_published, container);
        // The Unbinder is kept so onDestroyView can release the phone cell reference and the click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setView must come before start, because start's profile callback calls methods on the
        // view.
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where injection left presenter unset.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @OnClick(R.id.phone)
    void onPhoneViewClick() {
        presenter.onPhoneViewClick();
    }

    private void disableWindowAnimation() {
        getActivity().overridePendingTransition(0, 0);
    }

    private void dismissWithDelay() {
        // getView is null before onCreateView and after the view is destroyed; in that case
        // nothing is posted and the dialog stays open.
        if (getView() == null) {
            return;
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismissAllowingStateLoss does not throw if the delayed run fires after the host
                // activity has saved its state, which dismiss would do.
                dismissAllowingStateLoss();
            }
        }, DISMISSING_DELAY);
    }

    @Override
    public void openProfileEdit() {
        startActivity(EditProfileActivity.createIntent(getContext()));
    }

    @Override
    public void close() {
        // Passing 0 for both animations suppresses the pending activity transition, such as the
        // one for the profile editor just started.
        disableWindowAnimation();
        dismissWithDelay();
    }

    @OnClick(R.id.close_button)
    void onCloseButtonClick() {
        dismiss();
    }

    @Override
    public void showPhone(String phone) {
        // With a phone number, the cell offers to change it and shows the number as its subtitle.
        phoneView.setTitle(getString(R.string.adinsertion_completionscreen_changephonenumber));
        phoneView.setSubtitle(phone);
    }

    @Override
    public void hidePhone() {
        // Without a phone number, the title switches to contact settings and the subtitle is
        // cleared.
        phoneView.setTitle(getString(R.string.adinsertion_completionscreen_managecontactsettings));
        phoneView.setSubtitle(null);
    }
}
