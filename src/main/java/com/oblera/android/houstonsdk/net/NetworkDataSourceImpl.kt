/*
 * Issues the config request asynchronously, taking application, tenant and version from the
 * settings and jwe and deviceId from the caller.
 */
package com.oblera.android.houstonsdk.net

import android.util.Log

import com.oblera.android.houstonsdk.HoustonSDKSettings
import com.oblera.android.houstonsdk.model.ServerConfiguration

internal class NetworkDataSourceImpl(
    private val houstonSDKSettings: HoustonSDKSettings,
    private val houstonAPI: HoustonAPI
) : NetworkDataSource {

    override fun load(
        success: (ServerConfiguration) -> Unit,
        error: ((Throwable) -> Unit)?,
        jwe: String?,
        deviceId: String?
    ) {
        Log.d(TAG, "Getting configs from network")

        // enqueue returns at once, and ConfigResponseHandler later calls success or error; userId
        // is not passed here, so it stays null.
        houstonAPI
            .getConfigs(houstonSDKSettings.application, houstonSDKSettings.tenant, houstonSDKSettings.version, jwe, deviceId)
            .enqueue(ConfigResponseHandler(success, error))
    }
}
