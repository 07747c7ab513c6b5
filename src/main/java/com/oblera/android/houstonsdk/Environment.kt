/*
 * Maps each deployment stage to the base URL of its configuration server.
 */
package com.oblera.android.houstonsdk

enum class Environment(val url: String) {
    DEVELOPMENT("https://rkt.dev.configs.example/"),
    PREPRODUCTION("https://rkt.pre.configs.example/"),
    PRODUCTION("https://rkt.configs.example/")
}
