package com.oblera.domain.messaging.repositories.source.integration;

import com.oblera.domain.messaging.repositories.mapper.IntegrationAuthDTOMapper;

final class AutoValue_IntegrationAuthApiClient extends IntegrationAuthApiClient {
  private final IntegrationAuthApiRest integrationAuthApiRest;
  private final IntegrationAuthDTOMapper integrationAuthDTOMapper;
  AutoValue_IntegrationAuthApiClient(
      IntegrationAuthApiRest integrationAuthApiRest,
      IntegrationAuthDTOMapper integrationAuthDTOMapper) {
    if (integrationAuthApiRest == null) {
      throw new NullPointerException("Null integrationAuthApiRest");
    }
    this.integrationAuthApiRest = integrationAuthApiRest;
    if (integrationAuthDTOMapper == null) {
      throw new NullPointerException("Null integrationAuthDTOMapper");
    }
    this.integrationAuthDTOMapper = integrationAuthDTOMapper;
  }

  @Override
  public IntegrationAuthApiRest getIntegrationAuthApiRest() {
    return integrationAuthApiRest;
  }

  @Override
  public IntegrationAuthDTOMapper getIntegrationAuthDTOMapper() {
    return integrationAuthDTOMapper;
  }

  @Override
  public String toString() {
    return "IntegrationAuthApiClient{"
        + "integrationAuthApiRest=" + integrationAuthApiRest + ", "
        + "integrationAuthDTOMapper=" + integrationAuthDTOMapper
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IntegrationAuthApiClient) {
      IntegrationAuthApiClient that = (IntegrationAuthApiClient) o;
      return (this.integrationAuthApiRest.equals(that.getIntegrationAuthApiRest()))
           && (this.integrationAuthDTOMapper.equals(that.getIntegrationAuthDTOMapper()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= integrationAuthApiRest.hashCode();
    h *= 1000003;
    h ^= integrationAuthDTOMapper.hashCode();
    return h;
  }

}
