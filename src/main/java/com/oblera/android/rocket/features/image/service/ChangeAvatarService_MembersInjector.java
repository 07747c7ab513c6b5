/*
 * Assigns ChangeAvatarService's two injected fields from providers. injectMembers fills both at
 * once, while each static inject method sets a single field. Every call asks the provider again,
 * so the service gets whatever instance the provider returns at that moment. create only wraps the
 * two providers and resolves neither of them.
 */
package com.oblera.android.rocket.features.image.service;

import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.profile.edit.UpdateProfileAvatarUseCase;

import dagger.MembersInjector;

import io.reactivex.subjects.Subject;

import javax.inject.Provider;

public final class ChangeAvatarService_MembersInjector
		implements MembersInjector<ChangeAvatarService> {
	private final Provider<UpdateProfileAvatarUseCase>
			updateProfileAvatarUseCaseProvider;
	private final Provider<Subject<UploadImageStateModel>>
			uploadImageStateModelSubjectProvider;

	public ChangeAvatarService_MembersInjector(
			Provider<UpdateProfileAvatarUseCase> updateProfileAvatarUseCaseProvider,
			Provider<Subject<UploadImageStateModel>> uploadImageStateModelSubjectProvider) {
		this.updateProfileAvatarUseCaseProvider = updateProfileAvatarUseCaseProvider;
		this.uploadImageStateModelSubjectProvider = uploadImageStateModelSubjectProvider;
	}

	public static MembersInjector<ChangeAvatarService> create(
			Provider<UpdateProfileAvatarUseCase> updateProfileAvatarUseCaseProvider,
			Provider<Subject<UploadImageStateModel>> uploadImageStateModelSubjectProvider) {
		return new ChangeAvatarService_MembersInjector(
				updateProfileAvatarUseCaseProvider,
				uploadImageStateModelSubjectProvider);
	}

	@Override
	public void injectMembers(ChangeAvatarService instance) {
		// Fails fast with a descriptive NullPointerException rather than failing on the first
		// field write.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.updateProfileAvatarUseCase =
				updateProfileAvatarUseCaseProvider.get();
		instance.uploadImageStateModelSubject =
				uploadImageStateModelSubjectProvider.get();
	}

	/**
	 * Sets only the use-case field and skips the null check that injectMembers performs.
	 */
	public static void injectUpdateProfileAvatarUseCase(
			ChangeAvatarService instance,
			Provider<UpdateProfileAvatarUseCase>
					updateProfileAvatarUseCaseProvider) {
		instance.updateProfileAvatarUseCase =
				updateProfileAvatarUseCaseProvider.get();
	}

	/**
	 * Sets only the Subject field, again without a null check on the instance.
	 */
	public static void injectUploadImageStateModelSubject(
			ChangeAvatarService instance,
			Provider<Subject<UploadImageStateModel>>
					uploadImageStateModelSubjectProvider) {
		instance.uploadImageStateModelSubject =
				uploadImageStateModelSubjectProvider.get();
	}
}
