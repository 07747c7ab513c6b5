// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (Firebase App Indexing is not served here):
// records each action it is given in the log, under its own tag, instead of sending it to the index.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
  private static final String TAG = "FirebaseUserActions";
  private static FirebaseUserActions instance;

  public static synchronized FirebaseUserActions getInstance() {
    if (instance == null) {
      instance = new FirebaseUserActions();
    }
    return instance;
  }

  public Task<Void> start(Action action) {
    Log.i(TAG, "start " + action);
    return Tasks.forResult(null);
  }

  public Task<Void> end(Action action) {
    Log.i(TAG, "end " + action);
    return Tasks.forResult(null);
  }
}
