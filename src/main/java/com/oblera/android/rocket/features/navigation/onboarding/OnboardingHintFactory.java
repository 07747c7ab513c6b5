/*
 * Builds the onboarding dialogs: a modal get-started dialog and two bubble hints anchored to a
 * given view, filters first and location second. Each hint method stores text resources, a counter
 * and an anchor position before returning, and the dialog applies them when shown. Button and
 * cancel events go back to the caller through HintListener or GetStartedListener, which decides
 * what comes next.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblera.android.rocket.R;

public class OnboardingHintFactory {

    /**
     * Counts only the two anchored hints, not the get-started dialog, so the counters read 1/2 and
     * 2/2.
     */
    public static final int TOTAL_HINT_COUNT = 2;

    public Dialog createGetStartedDialog(Context context, GetStartedListener listener) {
        return new GetStartedOnboardingDialog(context, listener);
    }

    public Dialog createFilterHint(View view, HintListener listener) {
        OnboardingHint dialog = new OnboardingHint(view.getContext(), listener);
        dialog.setHeader(R.string.onboarding_filters_header);
        dialog.setBody(R.string.onboarding_filters_body);
        dialog.setCount(1, TOTAL_HINT_COUNT);
        dialog.setButtonText(R.string.onboarding_nexthint_button);
        dialog.alignToView(view, true);
        return dialog;
    }

    public Dialog createLocationHint(View view, HintListener listener) {
        OnboardingHint dialog = new OnboardingHint(view.getContext(), listener);
        dialog.setHeader(R.string.onboarding_location_header);
        dialog.setBody(R.string.onboarding_location_body);
        dialog.setCount(2, TOTAL_HINT_COUNT);
        dialog.setButtonText(R.string.onboarding_gotit_button);
        dialog.alignToView(view, false);
        return dialog;
    }

    /**
     * Transparent, undimmed dialog holding a bubble that points at an anchor view. Setters only
     * store values and init copies them into the views during onCreate, so every setter and
     * alignToView must be called before show.
     */
    static class OnboardingHint extends Dialog implements DialogInterface.OnCancelListener {
        @BindView(R.id.onboarding_header) TextView header;
        @BindView(R.id.onboarding_body) TextView body;
        @BindView(R.id.onboarding_count) TextView count;
        @BindView(R.id.onboarding_button) Button button;
        @BindView(R.id.onboarding_root) LinearLayout rootView;

        private final HintListener listener;

        /**
         * These ids stay 0 until their setters run, and 0 is not a valid resource id.
         */
        private int headerResourceId;
        private int bodyResourceId;
        private int buttonResourceId;
        private String countText;
        private boolean rightMode;


        OnboardingHint(@NonNull Context context, HintListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, which fixes the window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With a transparent window background and dimming cleared, only the layout's own
            // bubble background is drawn, and the screen behind stays undimmed.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(R.layout.view_onboarding_hint);
            ButterKnife.bind(this);
            // Cancelling, for instance with back, reports onClose. The button path uses dismiss,
            // which does not fire onCancel, so a button tap never also reports onClose.
            setOnCancelListener(this);
            setCancelable(true);
            init();
        }


        private void init() {
            header.setText(headerResourceId);
            body.setText(bodyResourceId);
            count.setText(countText);
            button.setText(buttonResourceId);

            // Picks the bubble background that matches the side chosen in alignToView.
            if (rightMode) {
                rootView.setBackgroundResource(R.drawable.bg_onboarding_hint_right);
            } else {
                rootView.setBackgroundResource(R.drawable.bg_onboarding_hint_left);
            }
        }

        @OnClick(R.id.onboarding_button) public void onButtonClick() {
            // Dismissed before the callback, so the listener can open the next hint without this
            // one still on screen.
            dismiss();
            listener.onNextHint();
        }

        @Override public void onCancel(DialogInterface dialog) {
            listener.onClose();
        }

        void setHeader(@StringRes int header) {
            headerResourceId = header;
        }

        void setBody(@StringRes int body) {
            bodyResourceId = body;
        }

        void setButtonText(@StringRes int  buttonText) {
            buttonResourceId = buttonText;
        }

        void setCount(int index, int total) {
            // Index 1 and total 2, for example, give 1/2.
            countText = index + "/" + total;
        }

        /**
         * Sets the window position so that one top corner of the dialog sits on the centre of
         * view.
         */
        void alignToView(View view, boolean alignToRight) {
            rightMode = alignToRight;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int[] xy = new int[2];
            view.getLocationInWindow(xy);
            // A view at window x 100 with width 40 gives x 120; y is worked out the same way from
            // the view's top and height.
            params.x = xy[0] + view.getWidth() / 2;
            params.y = xy[1] + view.getHeight() / 2;
            if (rightMode) {
                // With START gravity the offsets place the dialog's top-left corner on the anchor
                // centre, so the bubble extends right and down.
                params.gravity = Gravity.TOP | Gravity.START;
            } else {
                // For a root width of 1080 and a centre x of 120, x becomes 960, putting the
                // dialog's top-right corner on the anchor centre so it extends left.
                params.gravity = Gravity.TOP | Gravity.END;
                // END gravity measures x from the right edge of the window.
                params.x = view.getRootView().getWidth() - params.x;
            }
        }
    }

    /**
     * Welcome dialog that is closed only through its two buttons; each one dismisses the dialog
     * and then calls exactly one listener method.
     */
    static class GetStartedOnboardingDialog extends Dialog {
        private final GetStartedListener listener;

        GetStartedOnboardingDialog(@NonNull Context context, GetStartedListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.view_onboarding_get_started);
            // Back cannot close it, so onClose is reported only through the close button.
            setCancelable(false);
            ButterKnife.bind(this);
        }

        @OnClick(R.id.onboarding_button) public void onButtonClick() {
            dismiss();
            listener.onGetStarted();
        }

        @OnClick(R.id.onboarding_close) public void onCloseClick() {
            dismiss();
            listener.onClose();
        }
    }

    /**
     * onNextHint follows the hint's button, and onClose follows a cancel.
     */
    public interface HintListener {
        void onNextHint();

        void onClose();
    }

    /**
     * onGetStarted follows the main button, and onClose follows the close button.
     */
    public interface GetStartedListener {
        void onGetStarted();

        void onClose();
    }
}
