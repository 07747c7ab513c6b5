package com.oblera.login.internal.network.model;

/**
 * Answer to accepting the terms.
 */
public class AcceptTermsResult {

    public boolean accepted;
}
