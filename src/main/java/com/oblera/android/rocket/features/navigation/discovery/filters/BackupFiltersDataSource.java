/*
 * Holds one Filters object in an injected singleton; it reads as null until setBackupFilters runs,
 * and each set replaces the previous value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class BackupFiltersDataSource {

  private Filters backupFilters;

  @Inject BackupFiltersDataSource() {

  }

  Filters getBackupFilters() {
    return backupFilters;
  }

  void setBackupFilters(final Filters filters) {
    this.backupFilters = filters;
  }
}
