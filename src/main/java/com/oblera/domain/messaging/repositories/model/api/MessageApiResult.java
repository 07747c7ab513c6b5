/*
 * Gson model of one message from the server, which MessagesListApiMapper reads to build local
 * message models. Every JSON key is named explicitly except typeAttributes.
 */
package com.oblera.domain.messaging.repositories.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MessageApiResult {

	@SerializedName("date")
	private final String date;
	@SerializedName("id")
	private final String id;
	@SerializedName("outgoing")
	private final boolean outgoing;
	@SerializedName("partnerRead")
	private final boolean partnerRead;
	@SerializedName("read")
	private final boolean read;
	@SerializedName("text")
	private final String text;
	@SerializedName("type")
	private final String type;
	@SerializedName("attachments")
	private final List<AttachmentApiResult> attachments;
	private final Map<String, String> typeAttributes;

	public MessageApiResult(String date, String id, boolean outgoing, boolean partnerRead, boolean read, String text, String type, List<AttachmentApiResult> attachments, Map<String, String> typeAttributes) {
		this.date = date;
		this.id = id;
		this.outgoing = outgoing;
		this.partnerRead = partnerRead;
		this.read = read;
		this.text = text;
		this.type = type;
		this.attachments = attachments;
		this.typeAttributes = typeAttributes;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	/**
	 * Direction is stored only as "outgoing"; incoming is its negation, so a false "outgoing"
	 * value reads as incoming.
	 */
	public boolean isDirectionIn() {
		return !isDirectionOut();
	}

	public boolean isDirectionOut() {
		return outgoing;
	}

	public boolean isPartnerRead() {
		return partnerRead;
	}

	public boolean isRead() {
		return read;
	}

	public String getText() {
		return text;
	}

	/**
	 * May be null; check hasAttachments before indexing, as MessagesListApiMapper does.
	 */
	public List<AttachmentApiResult> getAttachments() {
		return attachments;
	}

	/**
	 * Returns false for both null and empty lists, which sends MessagesListApiMapper down its
	 * single model path.
	 */
	public boolean hasAttachments() {
		return attachments != null && !attachments.isEmpty();
	}

	public String getType() {
		return type;
	}

	public Map<String, String> getTypeAttributes() {
		return typeAttributes;
	}
}
