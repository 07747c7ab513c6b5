package com.oblera.android.houstonsdk

import android.app.Application
import android.util.Log

import com.oblera.android.houstonsdk.data.AndroidDeviceIdProvider
import com.oblera.android.houstonsdk.data.DeviceIdProvider
import com.oblera.android.houstonsdk.data.JWEProvider
import com.oblera.android.houstonsdk.data.PulseTrackerJWEProvider
import com.oblera.android.houstonsdk.model.Config
import com.oblera.android.houstonsdk.model.MetaConfig
import com.oblera.android.houstonsdk.model.ServerConfiguration
import com.oblera.android.houstonsdk.net.NetworkDataSource
import com.oblera.android.houstonsdk.net.NetworkDataSourceFactory
import com.oblera.android.houstonsdk.persistence.LocalDataSource
import com.oblera.android.houstonsdk.persistence.LocalDataSourceFactory
import com.oblera.android.houstonsdk.refresh.HandlerScheduler
import com.oblera.android.houstonsdk.refresh.HandlerSchedulerImpl
import com.oblera.android.houstonsdk.refresh.RefreshScheduler
import com.oblera.android.houstonsdk.refresh.TimerTaskRefreshScheduler
import com.oblera.pulse.tracker.PulseTracker

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * HoustonSDK is the main class of Houston Library.
 *
 * As the name suggests it is an SDK for Houston platform.
 *
 * Subscribe to [onStart] if you want to be notified when the first configuration has been fetched.
 * Subscribe to [onStartError] if you want to be notified when the first fetch failed.
 * Subscribe to [onUpdate] if you want to be notified when new configs were updated.
 * Call [start] to begin, [stop] to release, and [get] to read values.
 */
open class HoustonSDK internal constructor(// Data sources
        private val localDataSource: LocalDataSource,
        private val networkDataSource: NetworkDataSource,
        private val jweProvider: JWEProvider,
        private val deviceIdProvider: DeviceIdProvider,
        private val applicationLifecycleHandler: ApplicationLifecycleHandler,
        private val refreshScheduler: RefreshScheduler = TimerTaskRefreshScheduler(DEFAULT_REFRESH_INTERVAL),
        private val handler: HandlerScheduler = HandlerSchedulerImpl()
) : JWEProvider.Listener {

    /**
     * 30 minutes is 1,800,000 ms and 3 seconds is 3,000 ms.
     */
    companion object {
        private val DEFAULT_REFRESH_INTERVAL: Long = TimeUnit.MINUTES.toMillis(30L)
        private val DEFAULT_JWE_WAIT_DELAY: Long = TimeUnit.SECONDS.toMillis(3L)
    }

    /**
     * Only the first network result sets this, whether it succeeds or fails. Neither start nor
     * stop resets it, so onStart or onStartError fires at most once per instance.
     */
    private var isStarted = false

    open var onStart: (() -> Unit)? = null
    open var onStartError: (() -> Unit)? = null
    open var onUpdate: (() -> Unit)? = null

    private val configMap = HashMap<String, Config>()
    private var metaConfig = MetaConfig(enabled = true)

    constructor(houstonSDKSettings: HoustonSDKSettings, application: Application, pulseTracker: PulseTracker) : this(houstonSDKSettings, application, PulseTrackerJWEProvider(pulseTracker.global()), AndroidDeviceIdProvider(application))
    constructor(houstonSDKSettings: HoustonSDKSettings, application: Application, jweProvider: JWEProvider, deviceIdProvider: DeviceIdProvider) : this(
            localDataSource = LocalDataSourceFactory.create(application, houstonSDKSettings.application),
            networkDataSource = NetworkDataSourceFactory.create(houstonSDKSettings, application.cacheDir),
            jweProvider = jweProvider,
            deviceIdProvider = deviceIdProvider,
            applicationLifecycleHandler = ApplicationLifecycleHandler(application)
    )

    init {
        // The JWE and device id are read on every tick, so a renewed token is used. The JWE can
        // still be null here.
        refreshScheduler.callback = {
            networkDataSource.load(
                    jwe = jweProvider.getJwe(),
                    deviceId = deviceIdProvider.getDeviceId(),
                    success = {
                        networkConfigsFetched(it)
                    },
                    error = {
                        networkConfigsError(it)
                    })
        }
    }

    /**
     * If no JWE arrives within the wait delay, refreshing starts without one.
     */
    private val jweWaitRunnable: Runnable = object : Runnable {
        override fun run() {
            Log.d("HoustonSDK", "JWE wasn't received, start scheduler")
            handler.cancel(this)
            refreshScheduler.start()
        }
    }

    private fun updateMetaConfig(serverConfiguration: ServerConfiguration?) {
        // A null configuration or a missing metaConfig keeps the previous value. That value starts
        // out enabled.
        if (serverConfiguration == null) return
        serverConfiguration.metaConfig?.let { this.metaConfig = it }
    }

    /**
     * Entries are only added or replaced; names absent from the new list stay in the map. A null
     * list returns false.
     */
    private fun updateMemoryConfigs(configs: List<Config>?): Boolean {
        var changed = false
        configs?.forEach { config ->
            if(!configMap.containsKey(config.name) || config != configMap[config.name]) {
                configMap[config.name] = config
                changed = true
            }
        }
        return changed
    }

    private fun checkFirstStart(): Boolean {
        val wasStarted = isStarted
        isStarted = true
        return !wasStarted
    }

    fun networkConfigsFetched(serverConfiguration: ServerConfiguration) {
        Log.d("HoustonSDK", "ServerConfiguration fetched.")
        // The meta config is applied and the result is persisted before the memory map changes, so
        // the next start sees the same state.
        updateMetaConfig(serverConfiguration)
        localDataSource.save(serverConfiguration)

        val firstStart = checkFirstStart()

        val changed = if(metaConfig.enabled) {
            updateMemoryConfigs(serverConfiguration.configs)
        } else {
            // When disabled, the map is cleared but this counts as no change, so onUpdate does not
            // fire.
            configMap.clear()
            false
        }

        // The listeners run after the map is updated, and onStart runs before onUpdate.
        if(firstStart) onStart?.invoke()
        if(changed) onUpdate?.invoke()
    }

    fun networkConfigsError(t: Throwable) {
        Log.e("HoustonSDK", "Error retrieving ServerConfiguration", t)
        // Errors after the first result are only logged.
        if(checkFirstStart()) onStartError?.invoke()
    }

    override fun toString(): String = buildString {
        for (config in configMap.values)
            append(config).append('\n')
    }

    /**
     * Gets config value by given [key], for example `experiment_name`
     *
     * @param key Name of the experiment, for example `experiment_name`
     *
     * @return The value of experiment if exists. If experiment doesn't exists or Houston isn't started then `null` will be returned.
     * @throws ClassCastException if variation type (for example `Int`) differs from type you specified (for example `String`).
     */
    open operator fun <T> get(key: String): T? = get(key, null)

    /**
     * Gets config value by given [key] or returns [defaultValue].
     *
     * @param key Name of the experiment, for example `experiment_name`
     * @param defaultValue Default value if Houston doesn't have value for experiment.
     *
     * @return The value of experiment if exists. If experiment doesn't exists or Houston isn't started then `defaultValue` will be returned.
     * @throws ClassCastException if outcome type (for example `java.lang.Integer`) differs from type you specified (for example `java.lang.String`).
     */
    open operator fun <T> get(key: String, defaultValue: T): T  {
        // Disabled configs return defaultValue even if entries remain. A null value also yields
        // defaultValue. T is erased, so as? does not check the type here; a mismatch fails where
        // the result is used.
        if(metaConfig.enabled && configMap.containsKey(key)) {
            return configMap[key]!!.value as? T ?: defaultValue
        }
        return defaultValue
    }

    /**
     * Starts the sdk.
     */
    open fun start() {
        Log.d("HoustonSDK", "Starting SDK.")

        // Cached values are readable before the first fetch; with no cache the map stays as it is.
        val startConfig = localDataSource.load()
        updateMetaConfig(startConfig)

        if(metaConfig.enabled) {
            updateMemoryConfigs(startConfig?.configs ?: listOf())
        } else {
            configMap.clear()
        }

        // Registering last means a resume can only trigger a refresh after the cache is loaded.
        applicationLifecycleHandler.register(this)
    }

    /**
     * Stops Houston SDK.
     */
    open fun stop() {
        // Pausing first stops the scheduler and the pending JWE wait, so no new refresh is started
        // after the map is cleared.
        pause()
        Log.d("HoustonSDK", "Stopping SDK")
        applicationLifecycleHandler.unregister()
        configMap.clear()
    }

    internal fun resume() {
        Log.d("HoustonSDK", "Resume refreshing")
        // The listener is set before the token is checked, so a token that arrives meanwhile still
        // triggers a start.
        jweProvider.setListener(this)
        if (jweProvider.getJwe() != null) {
            Log.d("HoustonSDK", "JWE already loaded, start scheduler.")
            refreshScheduler.start()
        } else {
            Log.d("HoustonSDK", "JWE not loaded, wait for it.")
            handler.schedule(jweWaitRunnable, DEFAULT_JWE_WAIT_DELAY)
        }
    }

    internal fun pause() {
        Log.d("HoustonSDK", "Pause refreshing")
        jweProvider.clearListener()
        // Without this cancel, the pending wait would restart refreshing after a pause.
        handler.cancel(jweWaitRunnable)
        refreshScheduler.stop()
    }

    override fun onJWEChanged(token: String) {
        Log.d("HoustonSDK", "JWE token changed, start scheduler")
        // Cancelling the fallback wait here keeps it from starting the scheduler a second time.
        handler.cancel(jweWaitRunnable)
        refreshScheduler.forceStart()
    }
}
