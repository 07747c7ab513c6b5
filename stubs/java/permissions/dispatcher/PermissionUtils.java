// Stand-in for PermissionsDispatcher's runtime permissions.dispatcher.PermissionUtils (4.x, the only one
// served, takes AndroidX fragments; the checked-in dispatchers pass support-library ones).
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;

public final class PermissionUtils {
  private PermissionUtils() {
  }

  /** True when every result is a grant; an empty result (a cancelled request) is not. */
  public static boolean verifyPermissions(int... grantResults) {
    if (grantResults.length == 0) {
      return false;
    }
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static boolean hasSelfPermissions(Context context, String... permissions) {
    for (String permission : permissions) {
      if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static boolean shouldShowRequestPermissionRationale(Fragment fragment, String... permissions) {
    for (String permission : permissions) {
      if (fragment.shouldShowRequestPermissionRationale(permission)) {
        return true;
      }
    }
    return false;
  }
}
