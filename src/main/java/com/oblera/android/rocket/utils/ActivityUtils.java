/*
 * Static helpers that put fragments into a container view and apply the change synchronously. Each
 * method commits and then calls executePendingTransactions, so the change has run before the
 * method returns.
 */
package com.oblera.android.rocket.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * This replaces whatever fragment is already in frameId.
     * executePendingTransactions runs the commit at once, so the fragment is attached when this
     * returns.
     */
    public static void replaceFragmentInActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Same as the untagged overload, but the tag lets the fragment be looked up later by tag; a
     * null tag attaches it without one.
     */
    public static void replaceFragmentInActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId, @Nullable String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment, tag);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * oldFragment is removed in the same transaction even when it sits outside frameId, because
     * replace only clears fragments in that container.
     */
    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @Nullable Fragment oldFragment, @NonNull Fragment newFragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (oldFragment != null) {
            transaction.remove(oldFragment);
        }
        transaction.replace(frameId, newFragment).commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Uses replace, so the fragment already in frameId is removed; the back stack entry, named
     * with an empty string, lets back navigation reverse the transaction and restore it.
     */
    public static void addFragmentWithBackStackToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        fragmentManager.beginTransaction()
                       .replace(frameId, fragment)
                       .addToBackStack("")
                       .commit();
        fragmentManager.executePendingTransactions();
    }

}
