/*
 * Immutable value holding the authenticated agent and block repository that BlockAgent exposes,
 * made only through the nested Builder because the constructor is private. Equality and hash use
 * both fields, so agents with equal parts are interchangeable as map keys.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.repositories.repository.BlockRepository;

final class AutoValue_BlockAgent extends BlockAgent {
  private final AuthenticatedAgent authenticatedAgent;
  private final BlockRepository blockRepository;
  /**
   * No null checks here: the Builder's setters reject null and build rejects unset fields, so both
   * fields are never null.
   */
  private AutoValue_BlockAgent(
      AuthenticatedAgent authenticatedAgent,
      BlockRepository blockRepository) {
    this.authenticatedAgent = authenticatedAgent;
    this.blockRepository = blockRepository;
  }

  @NonNull
  @Override
  AuthenticatedAgent authenticatedAgent() {
    return authenticatedAgent;
  }

  @NonNull
  @Override
  BlockRepository blockRepository() {
    return blockRepository;
  }

  @Override
  public String toString() {
    return "BlockAgent{"
        + "authenticatedAgent=" + authenticatedAgent + ", "
        + "blockRepository=" + blockRepository
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any BlockAgent subclass with equal parts
    // counts as equal.
    if (o instanceof BlockAgent) {
      BlockAgent that = (BlockAgent) o;
      return (this.authenticatedAgent.equals(that.authenticatedAgent()))
           && (this.blockRepository.equals(that.blockRepository()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and XOR-ing its hash; int overflow simply
    // wraps.
    h *= 1000003;
    h ^= authenticatedAgent.hashCode();
    h *= 1000003;
    h ^= blockRepository.hashCode();
    return h;
  }

  static final class Builder extends BlockAgent.Builder {
    private AuthenticatedAgent authenticatedAgent;
    private BlockRepository blockRepository;
    Builder() {
    }
    @Override
    public BlockAgent.Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent) {
      if (authenticatedAgent == null) {
        throw new NullPointerException("Null authenticatedAgent");
      }
      this.authenticatedAgent = authenticatedAgent;
      return this;
    }
    @Override
    public BlockAgent.Builder blockRepository(BlockRepository blockRepository) {
      if (blockRepository == null) {
        throw new NullPointerException("Null blockRepository");
      }
      this.blockRepository = blockRepository;
      return this;
    }
    @Override
    public BlockAgent build() {
      // Names each unset field, e.g. with only authenticatedAgent set the message is "Missing
      // required properties: blockRepository".
      String missing = "";
      if (this.authenticatedAgent == null) {
        missing += " authenticatedAgent";
      }
      if (this.blockRepository == null) {
        missing += " blockRepository";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BlockAgent(
          this.authenticatedAgent,
          this.blockRepository);
    }
  }

}
