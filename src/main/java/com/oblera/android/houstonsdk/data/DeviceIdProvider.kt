package com.oblera.android.houstonsdk.data

/**
 * The interface to implement if you want to customize a Device Unique Identifier
 */
interface DeviceIdProvider {
    /**
     * Must return a non-null identifier for the current device.
     */
    fun getDeviceId(): String
}
