// Stand-in for com.apptimize.Apptimize (Apptimize SDK is not served here): no experiments are known;
// forced variant ids are only remembered.
package com.apptimize;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Apptimize {
  private static final Set<Long> forcedVariants = new HashSet<>();

  public static Map<Long, Map<String, Object>> getVariants() {
    return Collections.unmodifiableMap(new HashMap<Long, Map<String, Object>>());
  }

  public static synchronized void clearAllForcedVariants() {
    forcedVariants.clear();
  }

  public static synchronized void forceVariant(long variantId) {
    forcedVariants.add(variantId);
  }
}
