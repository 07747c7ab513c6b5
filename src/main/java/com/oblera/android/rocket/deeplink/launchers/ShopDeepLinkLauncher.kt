/*
 * Loads the shop for the id in the link and opens it once loaded, with the same flow as the
 * profile launcher: the lookup runs on io and the result is delivered on the main thread.
 */
package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator
import com.oblera.android.rocket.shop.ShopAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class ShopDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator,
    private val shopAgent: ShopAgent
) : DeepLinkLauncher() {

    private var disposable: Disposable? = null

    override val type: String
        get() = "shop"

    override fun launch(queryMap: Map<String, String>) {
        val id = queryMap["id"] ?: return
        // If the lookup takes longer than TIMEOUT_SECONDS (3) seconds, the timeout errors the
        // stream on the computation scheduler and no screen opens.
        disposable = shopAgent.getShopById(id)
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                deepLinkNavigator.launchShop(it)
            }, {
                // Errors, including timeouts, are logged and otherwise dropped.
                Timber.e(it)
            })
    }

    companion object {
        private const val TIMEOUT_SECONDS = 3L
    }
}
