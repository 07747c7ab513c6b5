/*
 * Pairs a partner with one conversation so that both travel together as a single value.
 */
package com.oblera.domain.messaging.ui.model

import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel

data class PartnerConversationModelWrapper(val partner: PartnerModel, val conversation: ConversationModel)
