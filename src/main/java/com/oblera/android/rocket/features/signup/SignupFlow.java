/*
 * Lets signup fragments drive the host screen: set the title, toolbar visibility and back button,
 * push the next fragment, go back or finish.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

public interface SignupFlow {
    void title(@StringRes int titleRes);
    void toolbarVisible(boolean visible);
    void toolbarBackEnabled(boolean enabled);
    void next(Fragment fragment);
    void goBack();
    void finished();
}
