/*
 * Value holder behind RealTimeContextDTOMapper that keeps its single real-time status mapper and
 * refuses null at construction. Equality, hash and text form are based on that one field.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.model.RealTimeStatusMapper;

final class AutoValue_RealTimeContextDTOMapper extends RealTimeContextDTOMapper {

  private final RealTimeStatusMapper realTimeStatusMapper;

  AutoValue_RealTimeContextDTOMapper(
      RealTimeStatusMapper realTimeStatusMapper) {
    if (realTimeStatusMapper == null) {
      throw new NullPointerException("Null realTimeStatusMapper");
    }
    this.realTimeStatusMapper = realTimeStatusMapper;
  }

  @Override
  RealTimeStatusMapper getRealTimeStatusMapper() {
    return realTimeStatusMapper;
  }

  @Override
  public String toString() {
    return "RealTimeContextDTOMapper{"
        + "realTimeStatusMapper=" + realTimeStatusMapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RealTimeContextDTOMapper whose status mapper is equal counts as equal; the other side's
    // mapper is read through its accessor.
    if (o instanceof RealTimeContextDTOMapper) {
      RealTimeContextDTOMapper that = (RealTimeContextDTOMapper) o;
      return (this.realTimeStatusMapper.equals(that.getRealTimeStatusMapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same folding as the other value types: start at 1, multiply once by 1000003, then
    // xor in the field's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.realTimeStatusMapper.hashCode();
    return h;
  }

}
