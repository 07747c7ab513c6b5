package com.oblera.android.rocket.profile.edit;

import com.oblera.android.rocket.features.image.ImagesAgent;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.Profile;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Use Case that takes an imagePath that corresponds to the avatar image selected and uploads
 * it first using the ImagesAgent.
 * <p>
 * It then wraps the uploadedUrl into a profile to update the current profile so the user changes
 * his avatar picture
 */
public class UpdateProfileAvatarUseCase {

    private final ProfileAgent profileAgent;
    private final ImagesAgent imagesAgent;
    private ProfileEventTracker profileEventTracker;

    @Inject
    public UpdateProfileAvatarUseCase(ProfileAgent profileAgent,
                                      ImagesAgent imagesAgent,
                                      ProfileEventTracker profileEventTracker) {
        this.profileAgent = profileAgent;
        this.imagesAgent = imagesAgent;
        this.profileEventTracker = profileEventTracker;
    }

    /**
     * Emits at most one profile. An upload failure ends the stream before tracking or the profile
     * update.
     */
    public Observable<Profile> updateAvatar(String imagePath, String mime) {
        return imagesAgent.uploadImage(imagePath, mime)
                .doOnSuccess(avatarUrl -> profileEventTracker.onProfileAvatarSaved())
                .map(this::buildProfile)
                .flatMap(profileAgent::updateProfile)
                .toObservable();
    }

    /**
     * Only the avatar is set, so the update gets just this new data and no other fields.
     */
    private Profile buildProfile(String avatarUrl) {
        Avatar avatar = new Avatar(avatarUrl);
        return new Profile.Builder().setAvatar(avatar).build();
    }
}
