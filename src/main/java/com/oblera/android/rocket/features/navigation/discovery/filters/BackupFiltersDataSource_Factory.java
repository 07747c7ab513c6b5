/*
 * Supplies BackupFiltersDataSource for injection. Having no dependencies, it shares one factory
 * instance, though get and newBackupFiltersDataSource each build a new holder on every call.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

public final class BackupFiltersDataSource_Factory implements Factory<BackupFiltersDataSource> {
  private static final BackupFiltersDataSource_Factory INSTANCE =
      new BackupFiltersDataSource_Factory();

  @Override
  public BackupFiltersDataSource get() {
    return new BackupFiltersDataSource();
  }

  public static Factory<BackupFiltersDataSource> create() {
    return INSTANCE;
  }

  public static BackupFiltersDataSource newBackupFiltersDataSource() {
    return new BackupFiltersDataSource();
  }
}
