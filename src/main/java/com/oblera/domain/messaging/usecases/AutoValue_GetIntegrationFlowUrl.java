/*
 * Value implementation of GetIntegrationFlowUrl with two required parts, an auth agent and a
 * display mapper. Its constructor is private, so instances come only from the nested Builder. The
 * Builder's setters reject null, and build reports every property still unset. Equality and
 * hashing combine both parts in declaration order.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.DisplayIntegrationAuthMapper;
import com.oblera.domain.messaging.IntegrationAuthAgent;

final class AutoValue_GetIntegrationFlowUrl extends GetIntegrationFlowUrl {

  private final IntegrationAuthAgent integrationAuthAgent;
  private final DisplayIntegrationAuthMapper displayIntegrationAuthMapper;

  /**
   * No null checks here because the Builder has already ensured both arguments are non-null.
   */
  private AutoValue_GetIntegrationFlowUrl(
      IntegrationAuthAgent integrationAuthAgent,
      DisplayIntegrationAuthMapper displayIntegrationAuthMapper) {
    this.integrationAuthAgent = integrationAuthAgent;
    this.displayIntegrationAuthMapper = displayIntegrationAuthMapper;
  }

  @NonNull
  @Override
  IntegrationAuthAgent getIntegrationAuthAgent() {
    return integrationAuthAgent;
  }

  @NonNull
  @Override
  DisplayIntegrationAuthMapper getDisplayIntegrationAuthMapper() {
    return displayIntegrationAuthMapper;
  }

  @Override
  public String toString() {
    return "GetIntegrationFlowUrl{"
        + "integrationAuthAgent=" + integrationAuthAgent + ", "
        + "displayIntegrationAuthMapper=" + displayIntegrationAuthMapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetIntegrationFlowUrl) {
      GetIntegrationFlowUrl that = (GetIntegrationFlowUrl) o;
      // Both parts must match, read through the other instance's accessors.
      return (this.integrationAuthAgent.equals(that.getIntegrationAuthAgent()))
           && (this.displayIntegrationAuthMapper.equals(that.getDisplayIntegrationAuthMapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in turn: h = ((1*1000003) ^ agentHash) * 1000003 ^ mapperHash, so swapping
    // field values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= integrationAuthAgent.hashCode();
    h$ *= 1000003;
    h$ ^= displayIntegrationAuthMapper.hashCode();
    return h$;
  }

  /**
   * Mutable collector for the two parts. build does not reset it, so each later build call creates
   * a fresh instance from the values currently set.
   */
  static final class Builder extends GetIntegrationFlowUrl.Builder {
    private IntegrationAuthAgent integrationAuthAgent;
    private DisplayIntegrationAuthMapper displayIntegrationAuthMapper;
    Builder() {
    }
    @Override
    public GetIntegrationFlowUrl.Builder setIntegrationAuthAgent(IntegrationAuthAgent integrationAuthAgent) {
      // Null is refused at set time so that a null in build can only mean "never set".
      if (integrationAuthAgent == null) {
        throw new NullPointerException("Null integrationAuthAgent");
      }
      this.integrationAuthAgent = integrationAuthAgent;
      return this;
    }
    @Override
    public GetIntegrationFlowUrl.Builder setDisplayIntegrationAuthMapper(DisplayIntegrationAuthMapper displayIntegrationAuthMapper) {
      if (displayIntegrationAuthMapper == null) {
        throw new NullPointerException("Null displayIntegrationAuthMapper");
      }
      this.displayIntegrationAuthMapper = displayIntegrationAuthMapper;
      return this;
    }
    @Override
    public GetIntegrationFlowUrl build() {
      // Appends each missing name so one exception lists them all. With neither part set, the
      // message is "Missing required properties: integrationAuthAgent
      // displayIntegrationAuthMapper".
      String missing = "";
      if (integrationAuthAgent == null) {
        missing += " integrationAuthAgent";
      }
      if (displayIntegrationAuthMapper == null) {
        missing += " displayIntegrationAuthMapper";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GetIntegrationFlowUrl(
          this.integrationAuthAgent,
          this.displayIntegrationAuthMapper);
    }
  }

}
