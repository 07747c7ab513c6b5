// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id is not usable here).
package com.google.firebase.iid;

public interface InstanceIdResult {
  String getToken();
}
