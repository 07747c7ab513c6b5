/*
 * Supplies ImagesAgent instances for Dagger. The factory holds one provider per constructor
 * dependency, and each get asks every provider for an instance and passes them to a new
 * ImagesAgent. Because the providers are queried at get time, whether the data sources are shared
 * or new depends on the providers handed to create, not on this class.
 */
package com.oblera.android.rocket.features.image;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesAgent_Factory implements Factory<ImagesAgent> {
  private final Provider<CopyImageDataSource> copyImageDataSourceProvider;

  private final Provider<UploadImageDataSource> uploadImageDataSourceProvider;

  private final Provider<CompressImageDataSource> compressImageDataSourceProvider;

  public ImagesAgent_Factory(Provider<CopyImageDataSource> copyImageDataSourceProvider,
      Provider<UploadImageDataSource> uploadImageDataSourceProvider,
      Provider<CompressImageDataSource> compressImageDataSourceProvider) {
    this.copyImageDataSourceProvider = copyImageDataSourceProvider;
    this.uploadImageDataSourceProvider = uploadImageDataSourceProvider;
    this.compressImageDataSourceProvider = compressImageDataSourceProvider;
  }

  @Override public ImagesAgent get() {
    // Argument order must match the ImagesAgent constructor: copy, then upload, then compress.
    return new ImagesAgent(
        copyImageDataSourceProvider.get(),
        uploadImageDataSourceProvider.get(),
        compressImageDataSourceProvider.get());
  }

  public static Factory<ImagesAgent> create(Provider<CopyImageDataSource> copyImageDataSourceProvider,
      Provider<UploadImageDataSource> uploadImageDataSourceProvider,
      Provider<CompressImageDataSource> compressImageDataSourceProvider) {
    return new ImagesAgent_Factory(
        copyImageDataSourceProvider, uploadImageDataSourceProvider, compressImageDataSourceProvider);
  }
}
