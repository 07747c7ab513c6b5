package com.oblera.domain.messaging;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Tells whether Android runtime permissions are granted, with the application context or a given one.
 */
public interface PermissionResolver {

    boolean isPermissionGranted(String permission);

    boolean isPermissionGranted(String permission, @NonNull Context context);

    boolean arePermissionsGranted(String[] permissions);

    boolean arePermissionsGranted(String[] permissions, @NonNull Context context);
}
