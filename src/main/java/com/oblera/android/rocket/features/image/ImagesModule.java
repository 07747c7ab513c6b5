/*
 * Dagger module that provides three avatar pixel sizes as ints; each one is told apart by a @Named
 * qualifier and read from a dimension resource.
 */
package com.oblera.android.rocket.features.image;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module public class ImagesModule {

  /**
   * getDimensionPixelOffset converts the dimension to pixels and truncates toward zero, so 50.7px
   * becomes 50; CopyImageDataSource uses this value as its Glide target size.
   */
  @Provides @Named("avatar_upload") int provideAvatarSizeToUpload(RocketApplication application) {
    return application.getResources().getDimensionPixelOffset(R.dimen.profile_photo_size_upload);
  }

  @Provides @Named("detail_view_avatar") int provideAdDetailViewAvatarSizeInPixels(RocketApplication application) {
    return application.getResources().getDimensionPixelOffset(R.dimen.chat_toolbar_user_image_size);
  }

  @Provides @Named("ad_list_avatar") int provideAdListAvatarSizeInPixels(RocketApplication application) {
    return application.getResources().getDimensionPixelOffset(R.dimen.northstar_avatar_size_default);
  }
}
