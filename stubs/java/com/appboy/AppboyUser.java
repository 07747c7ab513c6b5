// Stand-in for com.appboy.AppboyUser (Braze/Appboy SDK is not served here): keeps the aliases it is given.
package com.appboy;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
  private final Map<String, String> aliases = new HashMap<>();

  public boolean addAlias(String alias, String label) {
    if (alias == null || label == null) {
      return false;
    }
    aliases.put(label, alias);
    return true;
  }
}
