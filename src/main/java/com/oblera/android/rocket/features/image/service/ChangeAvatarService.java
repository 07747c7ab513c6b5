/*
 * Runs avatar uploads as a started Android service. Each start intent that carries an avatar URL
 * launches an RxJava upload through UpdateProfileAvatarUseCase, and the upload's progress is
 * published as UploadImageStateModel events on an injected Subject. For a successful upload,
 * observers see an uploading event, then a complete event with the server's avatar URL, then a
 * reset event. A failure becomes an error event, or a toast when no one observes. runningUploads
 * counts uploads that have not yet ended, so the service stops itself when that count is zero, and
 * onDestroy disposes any subscriptions still pending.
 */
package com.oblera.android.rocket.features.image.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileModule;
import com.oblera.android.rocket.profile.edit.UpdateProfileAvatarUseCase;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

/**
 * Upload avatar service
 */
public class ChangeAvatarService extends Service {

	private static final String EXTRA_AVATAR_URL = "EXTRA_AVATAR_URL";
	private static final String EXTRA_COPY_FILE_URL = "EXTRA_COPY_FILE_URL";
	/**
	 * retry(3) resubscribes up to three more times after an error. That allows at most four
	 * attempts before the error reaches onErrorUploadingAvatar.
	 */
	private static final long RETRY_AVATAR = 3;

	@Inject
	UpdateProfileAvatarUseCase updateProfileAvatarUseCase;
	@Inject
	Subject<UploadImageStateModel> uploadImageStateModelSubject;

	CompositeDisposable compositeDisposable;

	/**
	 * Number of uploads that have started and not yet completed or failed.
	 */
	private int runningUploads;

	/**
	 * The avatar URL must be non-null for an upload to start. The copy-file URL is handed to the
	 * use case unchanged.
	 */
	public static Intent getIntent(Context context, String avatarUrl, String getCopyFileUrl) {
		Intent intent = new Intent(context, ChangeAvatarService.class);
		intent.putExtra(EXTRA_AVATAR_URL, avatarUrl);
		intent.putExtra(EXTRA_COPY_FILE_URL, getCopyFileUrl);
		return intent;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		compositeDisposable = new CompositeDisposable();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Injection runs on every start command, so both injected fields are reassigned before
		// each upload.
		injectService();
		// A null intent, or one without extras, starts nothing and stops the service if no upload
		// is running.
		if (intent == null || intent.getExtras() == null) {
			stopIfIdle();
			return START_STICKY_COMPATIBILITY;
		}

		String avatarUrl = intent.getExtras().getString(EXTRA_AVATAR_URL);
		String copyFileUrl = intent.getExtras().getString(EXTRA_COPY_FILE_URL);
		// Without an avatar URL no upload starts, and the service stops unless another upload runs.
		if (avatarUrl != null) {
			doUploadPhoto(avatarUrl, copyFileUrl);
		} else {
			stopIfIdle();
		}
		return START_STICKY_COMPATIBILITY;
	}

	private void doUploadPhoto(String avatarUrl, String copyFileUrl) {
		// Incremented before subscribing. Each upload then decrements it at most once, in
		// whichever terminal callback runs.
		runningUploads++;
		// startWith emits the uploading event, built from the local avatarUrl, ahead of the
		// network result. Because retry comes earlier in the chain, a retry does not re-emit that
		// event. observeOn moves every callback to the main thread, where the counter, the Subject
		// and the Toast are used.
		Disposable uploadAvatarDisposable = updateProfileAvatarUseCase.updateAvatar(avatarUrl, copyFileUrl)
				.retry(RETRY_AVATAR)
				.map(Profile::getAvatar)
				.map(Avatar::getUrl)
				.map(this::getCompleteEvent)
				.startWith(getStartEvent(avatarUrl))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onProfileAvatarUpdated, this::onErrorUploadingAvatar, this::onComplete);
		compositeDisposable.add(uploadAvatarDisposable);
	}

	/**
	 * Parses the given string into the Uri carried by the uploading event.
	 */
	private UploadImageStateModel getStartEvent(String copyFileUrl) {
		Uri uri = Uri.parse(copyFileUrl);
		return new UploadImageStateModel(UploadImageStateModel.STATE_UPLOADING, uri);
	}

	private UploadImageStateModel getCompleteEvent(String url) {
		Uri uri = Uri.parse(url);
		return new UploadImageStateModel(UploadImageStateModel.STATE_COMPLETE, uri);
	}

	private void onProfileAvatarUpdated(UploadImageStateModel uploadImageStateModel) {
		// Events are dropped when nothing is subscribed to the Subject.
		if (uploadImageStateModelSubject.hasObservers()) {
			uploadImageStateModelSubject.onNext(uploadImageStateModel);
		}
	}

	private void onErrorUploadingAvatar(Throwable e) {
		if (uploadImageStateModelSubject.hasObservers()) {
			UploadAvatarException error = new UploadAvatarException(e);
			uploadImageStateModelSubject.onNext(new UploadImageStateModel(error));
		} else {
			// With no observer, the failure is shown only as a short toast.
			Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
		}
		runningUploads--;
		stopIfIdle();
	}

	private void stopIfIdle() {
		if (runningUploads == 0) {
			stopSelf();
		}
	}

	/**
	 * Emits the no-argument idle state so that observers return to not-started once an upload
	 * succeeds. This path checks only for a non-null Subject and does not check for observers.
	 */
	private void onComplete() {
		if (uploadImageStateModelSubject != null) {
			UploadImageStateModel uploadImageStateModel = new UploadImageStateModel();
			uploadImageStateModelSubject.onNext(uploadImageStateModel);
		}
		runningUploads--;
		stopIfIdle();
	}

	@Override
	public void onDestroy() {
		// clear() disposes all pending uploads. Their callbacks no longer run and runningUploads
		// is not decremented.
		compositeDisposable.clear();
		super.onDestroy();
	}

	private void injectService() {
		// Each call builds a new edit-profile subcomponent, and the cast requires the application
		// object to be a RocketApplication.
		RocketApplication application = (RocketApplication) getApplication();
		application.getComponent()
				.editProfileComponent(new EditProfileModule())
				.inject(this);
	}
}
