/*
 * Dagger factory for DataManager, which needs no dependencies: one shared factory instance builds
 * a fresh DataManager on each get() or newDataManager() call.
 */
package com.oblera.android.rocket.features.data;

import dagger.internal.Factory;

public final class DataManager_Factory implements Factory<DataManager> {
  private static final DataManager_Factory INSTANCE = new DataManager_Factory();

  @Override
  public DataManager get() {
    return new DataManager();
  }

  public static Factory<DataManager> create() {
    return INSTANCE;
  }

  public static DataManager newDataManager() {
    return new DataManager();
  }
}
