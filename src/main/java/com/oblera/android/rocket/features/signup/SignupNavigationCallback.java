package com.oblera.android.rocket.features.signup;

/**
 * Callback that the signup Activity must implements in order to dispatch the signup flow
 * Dependency Injection
 */
public interface SignupNavigationCallback {

    /**
     * Method to get the Component from the container Activity. Usually the
     * injected component is a subcomponent of the Activity component.
     *
     * @return The signup fragments component.
     */
    SignupFragmentsComponent getComponent();

}
