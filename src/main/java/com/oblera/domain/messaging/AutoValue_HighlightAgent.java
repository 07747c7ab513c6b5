/*
 * Immutable holder of the highlight repository that HighlightAgent exposes, compared and hashed by
 * that single field.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.repositories.repository.HighlightRepository;

final class AutoValue_HighlightAgent extends HighlightAgent {
  private final HighlightRepository highlightRepository;
  AutoValue_HighlightAgent(
      HighlightRepository highlightRepository) {
    // Rejects null at once, since no builder checks it first.
    if (highlightRepository == null) {
      throw new NullPointerException("Null highlightRepository");
    }
    this.highlightRepository = highlightRepository;
  }

  @Override
  HighlightRepository highlightRepository() {
    return highlightRepository;
  }

  @Override
  public String toString() {
    return "HighlightAgent{"
        + "highlightRepository=" + highlightRepository
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HighlightAgent) {
      HighlightAgent that = (HighlightAgent) o;
      return (this.highlightRepository.equals(that.highlightRepository()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For example a repository hash of 5 gives 1000003 XOR 5 = 1000006.
    h ^= highlightRepository.hashCode();
    return h;
  }

}
