// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (Firebase App Indexing is not served here):
// accepts actions and indexes nothing.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
  private static FirebaseUserActions instance;

  public static synchronized FirebaseUserActions getInstance() {
    if (instance == null) {
      instance = new FirebaseUserActions();
    }
    return instance;
  }

  public Task<Void> start(Action action) {
    return Tasks.forResult(null);
  }

  public Task<Void> end(Action action) {
    return Tasks.forResult(null);
  }
}
