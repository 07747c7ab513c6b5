/*
 * Maps a failure to a Constants error code, and the branches are tried in order, so
 * EmptyListingsException is matched before the IOException case.
 */
package com.oblera.android.rocket.utils

import com.oblera.android.rocket.Constants
import com.oblera.android.rocket.ads.exceptions.EmptyListingsException
import java.io.IOException

class ErrorTypeFactory{
    companion object {
        fun create(throwable: Throwable): Int {
            return when(throwable) {
                is EmptyListingsException -> Constants.ERROR_NO_DATA
                is IOException -> Constants.ERROR_NETWORK
                else -> Constants.ERROR_UNKNOWN
            }
        }
    }
}
