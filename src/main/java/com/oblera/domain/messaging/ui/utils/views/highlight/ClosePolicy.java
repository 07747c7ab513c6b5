package com.oblera.domain.messaging.ui.utils.views.highlight;

/**
 * When a highlight closes by touch.
 */
public final class ClosePolicy {

    /**
     * A touch inside the highlight closes it; the touch still reaches the views below.
     */
    public static final ClosePolicy TOUCH_INSIDE_NO_CONSUME = new ClosePolicy(true, false);

    final boolean closeOnTouchInside;
    final boolean consume;

    private ClosePolicy(boolean closeOnTouchInside, boolean consume) {
        this.closeOnTouchInside = closeOnTouchInside;
        this.consume = consume;
    }
}
