/*
 * Forwards expand and collapse to ExpanderAnimation's static methods, letting callers reach them
 * through an object they hold.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.view.View;

import com.oblera.domain.messaging.ui.utils.views.ExpanderAnimation;

/**
 * Instance wrapper over ExpanderAnimation.
 */
public class ExpanderAnimationWrapper {

    public void expand(View view) {
        ExpanderAnimation.expand(view);
    }

    public void collapse(View view) {
        ExpanderAnimation.collapse(view);
    }
}
