/*
 * Concrete value class behind MessagingDatabaseOwner.create, holding the creation flag,
 * application context and database name, each rejected if null. Equality, hashing and text use
 * these three alone, so the builder, database and cached flowable kept in MessagingDatabaseOwner
 * play no part. Two owners with the same context and name but separate AtomicBoolean instances are
 * not equal, because AtomicBoolean compares by identity.
 */
package com.oblera.domain.messaging.database;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

final class AutoValue_MessagingDatabaseOwner extends MessagingDatabaseOwner {
  private final AtomicBoolean isCreated;
  private final Context applicationContext;
  private final String databaseName;

  AutoValue_MessagingDatabaseOwner(
      AtomicBoolean isCreated,
      Context applicationContext,
      String databaseName) {
    if (isCreated == null) {
      throw new NullPointerException("Null isCreated");
    }
    this.isCreated = isCreated;
    if (applicationContext == null) {
      throw new NullPointerException("Null applicationContext");
    }
    this.applicationContext = applicationContext;
    if (databaseName == null) {
      throw new NullPointerException("Null databaseName");
    }
    this.databaseName = databaseName;
  }

  @NonNull
  @Override
  AtomicBoolean isCreated() {
    return isCreated;
  }

  @NonNull
  @Override
  Context applicationContext() {
    return applicationContext;
  }

  @NonNull
  @Override
  String databaseName() {
    return databaseName;
  }

  @Override
  public String toString() {
    return "MessagingDatabaseOwner{"
        + "isCreated=" + isCreated + ", "
        + "applicationContext=" + applicationContext + ", "
        + "databaseName=" + databaseName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessagingDatabaseOwner) {
      MessagingDatabaseOwner that = (MessagingDatabaseOwner) o;
      return (this.isCreated.equals(that.isCreated()))
           && (this.applicationContext.equals(that.applicationContext()))
           && (this.databaseName.equals(that.databaseName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in turn: multiply the running value, then XOR in that field's hash.
    int h = 1;
    h *= 1000003;
    h ^= isCreated.hashCode();
    h *= 1000003;
    h ^= applicationContext.hashCode();
    h *= 1000003;
    h ^= databaseName.hashCode();
    return h;
  }
}
