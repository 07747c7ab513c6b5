package com.oblera.android.rocket.utils

import com.oblera.android.rocket.ads.exceptions.EmptyListingsException
import java.io.IOException

class ErrorTypeFactory{
    companion object {
        fun create(throwable: Throwable): Int {
            // `when` takes the first matching branch, so EmptyListingsException is tested before
            // IOException. Any other throwable maps to 80003.
            return when(throwable) {
                is EmptyListingsException -> 80002
                is IOException -> 80001
                else -> 80003
            }
        }
    }
}
