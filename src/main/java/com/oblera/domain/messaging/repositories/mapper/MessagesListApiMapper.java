/*
 * Turns server message results into local MessageModel objects, one per kept attachment or a
 * single one when a message has none. Every public apply overload funnels into internalMapper,
 * which decides how many models to build. generateMessageModel then fills each model. It reuses
 * the caller's reference model or a stored row found through the message DAO by the derived server
 * id, so mapping the same message again refreshes that object. Type and attachment conversion go
 * to the injected MessageTypeApiMapper and AttachmentApiMapper.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.GetTimestampFromUUID;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult;
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult;
import com.oblera.domain.messaging.utils.DateFormatUtil;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * AutoValue generates the subclass that holds the four collaborators returned by the abstract
 * getters below.
 */
@AutoValue
public abstract class MessagesListApiMapper implements Function<MessageApiResult, List<MessageModel>> {

	public static MessagesListApiMapper create(GetMessageDAO getMessageDAO, MessageTypeApiMapper messageTypeApiMapper, AttachmentApiMapper attachmentApiMapper, GetTimestampFromUUID getTimestampFromUUID) {
		return new AutoValue_MessagesListApiMapper(getMessageDAO, messageTypeApiMapper, attachmentApiMapper, getTimestampFromUUID);
	}

	/**
	 * Rx entry point: there is no reference model, so each model is looked up through the DAO by
	 * its server id.
	 */
	@Override
	public List<MessageModel> apply(@NonNull MessageApiResult apiResult) {
		return internalMapper(apiResult, null);
	}

	public List<MessageModel> apply(@NonNull List<MessageApiResult> list) {
		return apply(list, null);
	}

	/**
	 * Results are concatenated in input order, and every message in the list is mapped with the
	 * same referenceModel.
	 */
	public List<MessageModel> apply(@NonNull List<MessageApiResult> list, MessageModel referenceModel) {
		List<MessageModel> messageModelList = new ArrayList<>();
		for (MessageApiResult messageApiResult : list) {
			messageModelList.addAll(apply(messageApiResult, referenceModel));
		}
		return messageModelList;
	}

	public List<MessageModel> apply(@NonNull MessageApiResult messageApiResult, MessageModel referenceModel) {
		return internalMapper(messageApiResult, referenceModel);
	}

	/**
	 * If the first attachment is skipped, position 0 still produces a model without an attachment,
	 * so the message text is kept.
	 */
	private List<MessageModel> internalMapper(@NonNull MessageApiResult apiResult, MessageModel referenceModel) {
		List<MessageModel> messageModelList = new ArrayList<>();
		if (apiResult.hasAttachments()) {
			// One message model per attachment
			for (int i = 0; i < apiResult.getAttachments().size(); i++) {
				AttachmentApiResult attachmentApiResult = apiResult.getAttachments().get(i);
				// An attachment is kept when it has a path, or whenever the message text is empty.
				// Example: text "hi" with attachments [no path, path] gives a text-only model at
				// position 0 and an attachment model at position 1. Skipped attachments after
				// index 0 produce nothing, but positions keep their original index.
				if (isValidAttachment(attachmentApiResult) || ObjectsUtils.isEmpty(apiResult.getText())) {
					messageModelList.add(generateMessageModel(apiResult, attachmentApiResult, i, referenceModel));
				} else if (i == 0) {
					messageModelList.add(generateMessageModel(apiResult, null, 0, referenceModel));
				}
			}
		} else {
			messageModelList.add(generateMessageModel(apiResult, null, 0, referenceModel));
		}
		return messageModelList;
	}

	/**
	 * Builds or refreshes the model for one position. A null attachment leaves the model's
	 * attachment untouched, so a fresh model has none.
	 */
	MessageModel generateMessageModel(@NonNull MessageApiResult apiResult, @Nullable AttachmentApiResult attachmentApiResult, int position, MessageModel referenceModel) {
		String rawMessageServerId = apiResult.getId();
		Date date = DateFormatUtil.getDate(apiResult.getDate());
		boolean directionIn = apiResult.isDirectionIn();
		boolean partnerRead = apiResult.isPartnerRead();
		boolean read = apiResult.isRead();
		String text = apiResult.getText();
		Map<String, String> typeAttributes = apiResult.getTypeAttributes();
		// Example: id "m1" with three kept attachments gives the ids "m1", "m11" and "m12". Only
		// position 0 keeps the raw id.
		boolean isFirst = (position == 0);
		// Models after the first get the attachment position appended to the server id
		String messageServerId = isFirst ? rawMessageServerId : rawMessageServerId + String.valueOf(position);

		// A non-null referenceModel skips the DAO lookup entirely. Otherwise a stored row with the
		// derived id is reused, and a new MessageModel is used only when none is found.
		Optional<MessageModel> optional = ObjectsUtils.isNonNull(referenceModel) ? Optional.of(referenceModel) : getMessageDAO().executeAtomic(messageServerId);
		MessageModel messageModel = optional.orElse(new MessageModel());

		messageModel.setMessageServerId(messageServerId);
		// The timestamp is always taken from the raw id, so every model split from one message
		// gets the same value. The step is skipped when ObjectsUtils.isNotEmpty rejects the id.
		if (ObjectsUtils.isNotEmpty(rawMessageServerId)) {
			messageModel.setTimestampFromMessageServerId(getTimestampFromUUID().execute(rawMessageServerId));
		}
		messageModel.setSendDate(date);
		messageModel.setDirectionIn(directionIn);

		// Incoming messages use their own read flag
		partnerRead = directionIn ? read : partnerRead;

		// Only the first model carries the text; later ones get an empty string, so the text shows
		// once per message.
		messageModel.setText(isFirst ? text : "");
		// The type is worked out from both the attachment, which may be null, and the whole
		// message.
		messageModel.setType(messageTypeApiMapper().execute(attachmentApiResult, apiResult));
		messageModel.setTypeAttributes(typeAttributes);
		messageModel.setFirst(isFirst);

		if (ObjectsUtils.isNonNull(attachmentApiResult)) {
			// The attachment mapper receives the model being filled, after its id, type and first
			// flag are set.
			messageModel.setAttachment(attachmentApiMapper().apply(messageModel, attachmentApiResult));
		}
		// This runs last, with the adjusted flag: the message's own read state for incoming
		// messages and the partner's read state for outgoing ones.
		messageModel.updateStatusReadOrComplete(partnerRead);

		return messageModel;
	}

	@NonNull abstract GetMessageDAO getMessageDAO();

	@NonNull abstract MessageTypeApiMapper messageTypeApiMapper();

	@NonNull abstract AttachmentApiMapper attachmentApiMapper();

	@NonNull abstract GetTimestampFromUUID getTimestampFromUUID();

	/**
	 * Only the path is checked; internalMapper still keeps a pathless attachment when the message
	 * has no text.
	 */
	private boolean isValidAttachment(AttachmentApiResult attachmentApiResult) {
		return ObjectsUtils.isNotEmpty(attachmentApiResult.getPath());
	}

}
