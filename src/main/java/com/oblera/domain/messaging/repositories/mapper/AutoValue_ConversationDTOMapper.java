/*
 * Concrete immutable ConversationDTOMapper that holds its two collaborating mappers and gives the
 * type value semantics. The constructor rejects null for either one, so the accessors, equals,
 * hashCode and toString use both fields without null checks.
 */
package com.oblera.domain.messaging.repositories.mapper;

import android.support.annotation.NonNull;

final class AutoValue_ConversationDTOMapper extends ConversationDTOMapper {

  private final RealTimeContextDTOMapper realTimeContextDTOMapper;
  private final IntegrationContextApiMapper integrationContextApiMapper;

  AutoValue_ConversationDTOMapper(
      RealTimeContextDTOMapper realTimeContextDTOMapper,
      IntegrationContextApiMapper integrationContextApiMapper) {
    // Fails with a NullPointerException naming the missing argument. Checks run in argument order,
    // so the first null argument is the one reported.
    if (realTimeContextDTOMapper == null) {
      throw new NullPointerException("Null realTimeContextDTOMapper");
    }
    this.realTimeContextDTOMapper = realTimeContextDTOMapper;
    if (integrationContextApiMapper == null) {
      throw new NullPointerException("Null integrationContextApiMapper");
    }
    this.integrationContextApiMapper = integrationContextApiMapper;
  }

  @Override
  @NonNull
  public RealTimeContextDTOMapper getRealTimeContextDTOMapper() {
    return realTimeContextDTOMapper;
  }

  @Override
  @NonNull
  public IntegrationContextApiMapper getIntegrationContextApiMapper() {
    return integrationContextApiMapper;
  }

  @Override
  public String toString() {
    return "ConversationDTOMapper{"
        + "realTimeContextDTOMapper=" + realTimeContextDTOMapper + ", "
        + "integrationContextApiMapper=" + integrationContextApiMapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ConversationDTOMapper and reads the other side through its getters, so instances
    // with equal mappers are equal whatever their concrete class.
    if (o instanceof ConversationDTOMapper) {
      ConversationDTOMapper that = (ConversationDTOMapper) o;
      return (this.realTimeContextDTOMapper.equals(that.getRealTimeContextDTOMapper()))
           && (this.integrationContextApiMapper.equals(that.getIntegrationContextApiMapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XOR-ing in each field hash, so field order matters, and int
    // overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= realTimeContextDTOMapper.hashCode();
    h$ *= 1000003;
    h$ ^= integrationContextApiMapper.hashCode();
    return h$;
  }

}
