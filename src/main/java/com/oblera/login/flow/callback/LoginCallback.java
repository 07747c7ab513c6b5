package com.oblera.login.flow.callback;

import com.oblera.login.flow.segment.TermsCheckFlow;
import com.oblera.login.flow.segment.UserSessionFlow;

/**
 * Callback for handling login responses.
 */
public abstract class LoginCallback implements FlowCallback<UserSessionFlow> {

    /**
     * Called when the user has to accept updated terms before the login can proceed.
     *
     * @param termsCheckFlow the TermsCheckFlow
     */
    public abstract void onAgreementUpdate(TermsCheckFlow termsCheckFlow);
}
