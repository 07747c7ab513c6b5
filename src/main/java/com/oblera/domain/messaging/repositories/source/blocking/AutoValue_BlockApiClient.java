package com.oblera.domain.messaging.repositories.source.blocking;

final class AutoValue_BlockApiClient extends BlockApiClient {
  private final BlockingApiRest blockingApiRest;
  AutoValue_BlockApiClient(
      BlockingApiRest blockingApiRest) {
    if (blockingApiRest == null) {
      throw new NullPointerException("Null blockingApiRest");
    }
    this.blockingApiRest = blockingApiRest;
  }

  @Override
  BlockingApiRest blockingApiRest() {
    return blockingApiRest;
  }

  @Override
  public String toString() {
    return "BlockApiClient{"
        + "blockingApiRest=" + blockingApiRest
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BlockApiClient) {
      BlockApiClient that = (BlockApiClient) o;
      return (this.blockingApiRest.equals(that.blockingApiRest()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= blockingApiRest.hashCode();
    return h;
  }

}
