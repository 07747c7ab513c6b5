package com.oblera.domain.messaging.repositories.source.headers;

/**
 * Supplies the value of the client version header sent with every messaging request.
 */
public interface VersionHeader {

    String getVersionHeaderValue();
}
