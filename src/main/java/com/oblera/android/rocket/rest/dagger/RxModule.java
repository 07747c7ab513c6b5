/*
 * Provides a shared PublishSubject for avatar upload states; it replays nothing, so subscribers
 * see only states emitted after they subscribe.
 */
package com.oblera.android.rocket.rest.dagger;

import com.oblera.android.rocket.features.image.UploadImageStateModel;

import dagger.Provides;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Singleton;

@dagger.Module
public class RxModule {
  @Provides @Singleton Subject<UploadImageStateModel> providePublisherForAvatarChange() {
    return PublishSubject.create();
  }
}
