package com.oblera.android.houstonsdk

import kotlin.jvm.JvmStatic

/**
 * This class is where the application configuration regarding Houston-related is set.
 */
class HoustonSDKSettings private constructor(builder: Builder) {
    /**
     * The application name.
     */
    val application = builder.application

    /**
     * An optional configuration tenant parameter.
     */
    val tenant = builder.tenant

    /**
     * An optional configuration and user profile version.
     */
    val version = builder.version

    /**
     * The Houston server URL.
     */
    val url = builder.customEnvironmentUrl

    /**
     * Entry point for configuration; the application code is the only required value, and
     * everything else falls back to Builder defaults.
     */
    companion object {
        /**
         * Create a [Builder] with a given Houston application code.
         */
        @JvmStatic
        fun builder(application: String): Builder = Builder(application)
    }

    class Builder(internal val application: String) {

        internal var tenant: String? = null
        internal var version: String? = null
        /**
         * Defaults to production; environment and customEnvironmentUrl both write this field, so
         * whichever is called last wins.
         */
        internal var customEnvironmentUrl: String = Environment.PRODUCTION.url

        /**
         * Each setter returns the same Builder so calls can be chained before build().
         */
        fun tenant(value: String) = this.apply {
            this.tenant = value
        }

        fun version(value: String) = this.apply {
            this.version = value
        }

        fun environment(value: Environment) =
            customEnvironmentUrl(value.url)

        fun customEnvironmentUrl(value: String) = this.apply {
            this.customEnvironmentUrl = value
        }

        /**
         * Build and returns a [HoustonSDKSettings].
         */
        fun build() = HoustonSDKSettings(this)
    }
}
