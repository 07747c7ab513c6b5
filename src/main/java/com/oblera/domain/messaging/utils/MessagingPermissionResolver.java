/*
 * Checks runtime permissions through ContextCompat, using either a caller-supplied context or the
 * stored application context. The single and array checks share one rule, under which an empty
 * permission name counts as granted.
 */
package com.oblera.domain.messaging.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.oblera.domain.messaging.PermissionResolver;

public class MessagingPermissionResolver implements PermissionResolver {

    private final Context applicationContext;

    public MessagingPermissionResolver(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        return isPermissionGranted(permission, applicationContext);
    }

    @Override
    public boolean isPermissionGranted(String permission, @NonNull Context context) {
        // Any name that ObjectsUtils.isEmpty accepts is treated as granted without asking the
        // system.
        return ObjectsUtils.isEmpty(permission) ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean arePermissionsGranted(String[] permissions, @NonNull Context context) {
        // Starts true, so a null or zero-length array reports granted; the loop stops at the first
        // denied permission, e.g. {A, B, C} with B denied checks only A and B.
        boolean permissionsGranted = true;
        if (null != permissions) {
            for (String permission : permissions) {
                if (!isPermissionGranted(permission, context)) {
                    permissionsGranted = false;
                    break;
                }
            }
        }

        return permissionsGranted;
    }

    @Override
    public boolean arePermissionsGranted(String[] permissions) {
        return arePermissionsGranted(permissions, applicationContext);
    }
}
