/*
 * Thin use case that forwards a conversation id to PartnerAgent.getPartnerFromConversationId and
 * returns its Flowable of optional PartnerModel unchanged.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.PartnerAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;

import io.reactivex.Flowable;

@AutoValue
public abstract class GetPartnerFromConversationId {
  public static GetPartnerFromConversationId create(PartnerAgent partnerAgent) {
    return new AutoValue_GetPartnerFromConversationId(partnerAgent);
  }

  /**
   * This returns a Flowable rather than a Single, so callers may receive more than one emission,
   * each exactly as the agent emits it.
   */
  public Flowable<Optional<PartnerModel>> execute(long conversationId) {
    return partnerAgent().getPartnerFromConversationId(conversationId);
  }

  @NonNull
  abstract PartnerAgent partnerAgent();
}
