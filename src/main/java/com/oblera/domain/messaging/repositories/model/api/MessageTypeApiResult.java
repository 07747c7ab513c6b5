/*
 * String constants naming message types, grouped in an annotation that is kept only in source.
 */
package com.oblera.domain.messaging.repositories.model.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageTypeApiResult {
	String TEXT = "ApiTextMessage";
	String LOCATION = "ApiLocationMessage";
	String INTEGRATION = "ApiIntegrationMessage";
}
