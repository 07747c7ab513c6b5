/*
 * Reads the platform's ANDROID_ID secure setting through the application's content resolver to
 * supply the device identifier.
 */
package com.oblera.android.houstonsdk.data

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings

/**
 * Default Device ID Provider implementation.
 */
@SuppressLint("HardwareIds")
internal class AndroidDeviceIdProvider(private val application: Application) : DeviceIdProvider {
    /**
     * Queried on each call; nothing is cached.
     */
    override fun getDeviceId(): String =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
}
