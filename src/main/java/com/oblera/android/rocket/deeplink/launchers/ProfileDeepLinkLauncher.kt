/*
 * Resolves the display name for the profile id in the link, then opens that profile with it on the
 * main thread. The lookup runs on the io scheduler and is bounded by a three-second timeout;
 * failures are only logged.
 */
package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator
import com.oblera.android.rocket.profile.ProfileAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class ProfileDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator,
    private val profileAgent: ProfileAgent
) : DeepLinkLauncher() {

    /**
     * Holds the subscription from the latest launch; each call replaces it.
     */
    private var disposable: Disposable? = null

    override val type: String
        get() = "profile"

    override fun launch(queryMap: Map<String, String>) {
        // No id means no lookup and no navigation.
        val id = queryMap["id"] ?: return
        disposable = profileAgent.getUserDisplayName(id)
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                deepLinkNavigator.launchProfile(id, it)
            }, {
                Timber.e(it)
            })
    }

    companion object {
        private const val TIMEOUT_SECONDS = 3L
    }
}
