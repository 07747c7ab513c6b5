/*
 * Caches one set of XMPP credentials as JSON in SharedPreferences under a single key.
 * getXmppCredentials emits the stored entry only while the TimeProvider's current time is before
 * its waitUntil, and deletes the entry once it has expired. populate stores credentials that were
 * freshly obtained, and clear removes the entry. The jid passed to the read does not choose
 * between entries.
 */
package com.oblera.domain.messaging.rtm.source;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

public class InternalXmppCredentialsDataSource implements XmppCredentialsDataSource {

  private static final String MC_CREDENTIALS_PREFERENCE = "MC_CREDENTIALS_PREFERENCE";
  private final SharedPreferences sharedPreferences;
  private final Gson gson;

  private final TimeProvider timeProvider;

  public InternalXmppCredentialsDataSource(final SharedPreferences sharedPreferences) {
    // Uses the system clock, while the two-argument constructor lets another TimeProvider be
    // supplied.
    this(sharedPreferences, new SystemTimeProvider());
  }

  public InternalXmppCredentialsDataSource(final SharedPreferences sharedPreferences,
      final TimeProvider timeProvider) {
    this.sharedPreferences = sharedPreferences;
    this.gson = new Gson();
    this.timeProvider = timeProvider;
  }

  @Override
  public Observable<XmppCredentialsDTO> getXmppCredentials(final String xmppJid) {
    return Observable.create(emitter -> {
      try {
        String jsonCredentials = sharedPreferences.getString(MC_CREDENTIALS_PREFERENCE, "");
        // A missing entry returns the empty default, so the Observable completes without emitting.
        if (ObjectsUtils.isNotEmpty(jsonCredentials) && !emitter.isDisposed()) {
          XmppCredentialsDTO xmppCredentialsDTO =
              gson.fromJson(jsonCredentials, XmppCredentialsDTO.class);
          // Example: with waitUntil 1000, a time of 999 emits the DTO, while a time of 1000 or
          // later removes the entry and emits nothing.
          if (timeProvider.getTime() < xmppCredentialsDTO.getWaitUntil()) {
            if (!emitter.isDisposed())
              emitter.onNext(xmppCredentialsDTO);
          } else {
            clear();
          }
        }
        if (!emitter.isDisposed()) {
          emitter.onComplete();
        }
      } catch (JsonSyntaxException | NullPointerException e) {
        if (!emitter.isDisposed()) {
          emitter.onComplete();
        }
      }
    });
  }

  @Override
  public void populate(final XmppCredentialsDTO credentialsDTO) {
    // Credentials flagged as cached are not written again.
    if (!credentialsDTO.isCached()) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(MC_CREDENTIALS_PREFERENCE, gson.toJson(credentialsDTO));
      // apply commits the edit asynchronously.
      editor.apply();
    }
  }

  @Override
  public void clear() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.remove(MC_CREDENTIALS_PREFERENCE);
    editor.apply();
  }
}
