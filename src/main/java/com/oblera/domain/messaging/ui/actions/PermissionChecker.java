/*
 * Tells whether the app's manifest requests a given permission by scanning the requested
 * permissions in its own PackageInfo; it does not check whether the permission was granted.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class PermissionChecker {

    public static PermissionChecker create() {
        return new PermissionChecker();
    }

    public boolean execute(Context context, String permission) {
        // An empty permission name, an unknown package or a package requesting no permissions all
        // end in false.
        if (ObjectsUtils.isNotEmpty(permission)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_PERMISSIONS
                );

                // Check if permission is requested by the app:
                if (info.requestedPermissions != null) {
                    for (String p : info.requestedPermissions) {
                        if (p.equals(permission)) {
                            return true;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
