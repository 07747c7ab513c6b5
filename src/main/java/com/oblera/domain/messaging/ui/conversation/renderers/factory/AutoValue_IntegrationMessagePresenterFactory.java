/*
 * Bundles the six collaborators an integration message presenter factory exposes into one
 * immutable value object. They are: a message utility, an execution-context factory, a provider
 * list, a callback-URL generator, a tracker manager and a conversation request publisher. Every
 * one is required non-null at construction. Each is returned unchanged by its accessor, and
 * together they define equality, hashing and the string form.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.factory.ExecutionContextFactory;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationCallbackUrl;
import com.oblera.domain.messaging.ui.actions.IntegrationMessageUtil;
import com.oblera.domain.messaging.usecases.IntegrationProviderList;

final class AutoValue_IntegrationMessagePresenterFactory extends IntegrationMessagePresenterFactory {

  /**
   * The field name keeps its get prefix, while some accessors below have none, such as
   * integrationProviderList(). Each field still pairs with exactly one accessor, and that is the
   * pairing equals relies on.
   */
  private final IntegrationMessageUtil getIntegrationMessageUtil;

  private final ExecutionContextFactory getExecutionContextFactory;

  private final IntegrationProviderList integrationProviderList;

  private final GenerateIntegrationCallbackUrl generateIntegrationCallbackUrl;

  private final TrackerManager trackerManager;

  private final ConversationRequestPublisher conversationRequestPublisher;

  /**
   * All six arguments are mandatory. They are validated in declaration order, and the first null
   * found raises NullPointerException with that parameter's name, before any later argument is
   * looked at.
   */
  AutoValue_IntegrationMessagePresenterFactory(
      final IntegrationMessageUtil getIntegrationMessageUtil,
      final ExecutionContextFactory getExecutionContextFactory,
      final IntegrationProviderList integrationProviderList,
      final GenerateIntegrationCallbackUrl generateIntegrationCallbackUrl,
      final TrackerManager trackerManager,
      final ConversationRequestPublisher conversationRequestPublisher) {
    if (getIntegrationMessageUtil == null) {
      throw new NullPointerException("Null getIntegrationMessageUtil");
    }
    this.getIntegrationMessageUtil = getIntegrationMessageUtil;
    if (getExecutionContextFactory == null) {
      throw new NullPointerException("Null getExecutionContextFactory");
    }
    this.getExecutionContextFactory = getExecutionContextFactory;
    if (integrationProviderList == null) {
      throw new NullPointerException("Null integrationProviderList");
    }
    this.integrationProviderList = integrationProviderList;
    if (generateIntegrationCallbackUrl == null) {
      throw new NullPointerException("Null generateIntegrationCallbackUrl");
    }
    this.generateIntegrationCallbackUrl = generateIntegrationCallbackUrl;
    if (trackerManager == null) {
      throw new NullPointerException("Null trackerManager");
    }
    this.trackerManager = trackerManager;
    if (conversationRequestPublisher == null) {
      throw new NullPointerException("Null conversationRequestPublisher");
    }
    this.conversationRequestPublisher = conversationRequestPublisher;
  }

  @NonNull
  @Override
  IntegrationMessageUtil getIntegrationMessageUtil() {
    // Returns the same reference that was passed to the constructor. Callers share that instance
    // rather than getting a copy made here.
    return getIntegrationMessageUtil;
  }

  @NonNull
  @Override
  ExecutionContextFactory getExecutionContextFactory() {
    return getExecutionContextFactory;
  }

  @NonNull
  @Override
  IntegrationProviderList integrationProviderList() {
    return integrationProviderList;
  }

  @NonNull
  @Override
  GenerateIntegrationCallbackUrl generateIntegrationCallbackUrl() {
    return generateIntegrationCallbackUrl;
  }

  @NonNull
  @Override
  TrackerManager trackerManager() {
    return trackerManager;
  }

  @NonNull
  @Override
  ConversationRequestPublisher conversationRequestPublisher() {
    return conversationRequestPublisher;
  }

  @Override
  public String toString() {
    // Builds the text from each field's own toString in declaration order. The output is only as
    // informative as those collaborators' string forms.
    return "IntegrationMessagePresenterFactory{"
        + "getIntegrationMessageUtil=" + getIntegrationMessageUtil + ", "
        + "getExecutionContextFactory=" + getExecutionContextFactory + ", "
        + "integrationProviderList=" + integrationProviderList + ", "
        + "generateIntegrationCallbackUrl=" + generateIntegrationCallbackUrl + ", "
        + "trackerManager=" + trackerManager + ", "
        + "conversationRequestPublisher=" + conversationRequestPublisher
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any IntegrationMessagePresenterFactory can match. The comparison reads the other side
    // through its accessors and stops at the first collaborator that differs, checking in
    // declaration order.
    if (o instanceof IntegrationMessagePresenterFactory) {
      IntegrationMessagePresenterFactory that = (IntegrationMessagePresenterFactory) o;
      return (this.getIntegrationMessageUtil.equals(that.getIntegrationMessageUtil()))
           && (this.getExecutionContextFactory.equals(that.getExecutionContextFactory()))
           && (this.integrationProviderList.equals(that.integrationProviderList()))
           && (this.generateIntegrationCallbackUrl.equals(that.generateIntegrationCallbackUrl()))
           && (this.trackerManager.equals(that.trackerManager()))
           && (this.conversationRequestPublisher.equals(that.conversationRequestPublisher()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Six rounds of multiply-by-1000003 then XOR, one per field. For example, if the first two
    // fields both hashed to 0, h goes from 1 to 1000003, and then 1000003 times 1000003 wraps in
    // int arithmetic to -721379959 before the third field is mixed in. Wrapping is expected and
    // harmless here, since only consistency with equals matters.
    int h = 1;
    h *= 1000003;
    h ^= this.getIntegrationMessageUtil.hashCode();
    h *= 1000003;
    h ^= this.getExecutionContextFactory.hashCode();
    h *= 1000003;
    h ^= this.integrationProviderList.hashCode();
    h *= 1000003;
    h ^= this.generateIntegrationCallbackUrl.hashCode();
    h *= 1000003;
    h ^= this.trackerManager.hashCode();
    h *= 1000003;
    h ^= this.conversationRequestPublisher.hashCode();
    return h;
  }

}
