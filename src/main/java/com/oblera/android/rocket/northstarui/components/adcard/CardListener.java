/*
 * Callback types for the card. The two click listeners extend View.OnClickListener so they can be
 * set directly on Android views, and the others report image load results and state changes.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.view.View;

public interface CardListener {
    interface OnAdCardClickListener extends View.OnClickListener {
    }

    interface OnActionButtonClickListener extends View.OnClickListener {
    }

    interface OnImageLoadListener {
        void onSuccess();

        void onError();
    }

    interface OnStateChangeListener {
        void onStateChanged(@AdCardState int newState);
    }
}
