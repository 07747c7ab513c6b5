package com.oblera.domain.messaging.repositories.model.api;

/**
 * Body of the mark-as-read call; it has no fields and is sent as {}.
 */
public class ReadMessage {

	public static ReadMessage create() {
		return new ReadMessage();
	}
}
