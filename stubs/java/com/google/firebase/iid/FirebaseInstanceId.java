// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id is not usable here):
// answers with one fixed local token, without any registration.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseInstanceId {
  private static final String TOKEN = "local-fcm-token";
  private static FirebaseInstanceId instance;

  public static synchronized FirebaseInstanceId getInstance() {
    if (instance == null) {
      instance = new FirebaseInstanceId();
    }
    return instance;
  }

  public Task<InstanceIdResult> getInstanceId() {
    return Tasks.forResult(() -> TOKEN);
  }

  public String getToken() {
    return TOKEN;
  }

  public String getToken(String authorizedEntity, String scope) throws IOException {
    return TOKEN;
  }
}
