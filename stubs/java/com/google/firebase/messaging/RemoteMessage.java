// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging is not usable here):
// a push read from its Bundle the way FCM lays it out (from, google.message_id, google.sent_time,
// message_type; every other non-"google."/"gcm." key is payload data).
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Bundle bundle;
  private Map<String, String> data;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public String getFrom() {
    return bundle.getString("from");
  }

  public Map<String, String> getData() {
    if (data == null) {
      Map<String, String> map = new HashMap<>();
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
            && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
          map.put(key, (String) value);
        }
      }
      data = Collections.unmodifiableMap(map);
    }
    return data;
  }

  public String getMessageId() {
    String id = bundle.getString("google.message_id");
    return id != null ? id : bundle.getString("message_id");
  }

  public long getSentTime() {
    Object sentTime = bundle.get("google.sent_time");
    if (sentTime instanceof Long) {
      return (Long) sentTime;
    }
    if (sentTime instanceof String) {
      try {
        return Long.parseLong((String) sentTime);
      } catch (NumberFormatException e) {
        return 0;
      }
    }
    return 0;
  }

  public String getMessageType() {
    return bundle.getString("message_type");
  }
}
