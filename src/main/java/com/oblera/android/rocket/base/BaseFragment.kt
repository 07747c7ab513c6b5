/*
 * Reports the concrete subclass's simple class name to CrashLibrary as the current screen once its
 * view exists. Resets it to an empty string when the view is destroyed.
 */
package com.oblera.android.rocket.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.oblera.android.rocket.utils.crashtracking.CrashLibrary

/**
 * Base class for Fragments.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CrashLibrary.setCurrentScreen(javaClass.simpleName)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        CrashLibrary.setCurrentScreen("")
        super.onDestroyView()
    }

}
