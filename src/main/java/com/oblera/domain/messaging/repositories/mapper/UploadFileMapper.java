/*
 * Merges an attachment upload result into a message model, then returns that same mutated model so
 * it fits an Rx BiFunction step.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO;

import io.reactivex.functions.BiFunction;

public class UploadFileMapper implements BiFunction<AttachmentDTO, MessageModel, MessageModel> {

	public static UploadFileMapper create() {
		return new UploadFileMapper();
	}

	@Override
	public MessageModel apply(AttachmentDTO attachmentDTO, MessageModel messageModel) {
		AttachmentEmbeddedModel attachmentEmbeddedModel;
		// An existing attachment is reused so its earlier fields survive; otherwise a new one is
		// created and set on the model before it is filled.
		if (messageModel.hasAttachment()) {
			attachmentEmbeddedModel = messageModel.getAttachment();
		} else {
			attachmentEmbeddedModel = new AttachmentEmbeddedModel();
			messageModel.setAttachment(attachmentEmbeddedModel);
		}

		// Each field is copied only when the DTO reports having it, so a partial DTO never clears
		// values already set.
		if (attachmentDTO.hasFile()) {
			attachmentEmbeddedModel.configureFile(attachmentDTO.getFile());
		}

		if (attachmentDTO.hasRemotePath()) {
			attachmentEmbeddedModel.setRemotePath(attachmentDTO.getRemotePath());
		}

		if (attachmentDTO.hasContentType()) {
			attachmentEmbeddedModel.setContentType(attachmentDTO.getContentType());
		}

		return messageModel;
	}
}
