package com.oblera.android.houstonsdk.utils

/**
 * Executes the block if the reference is not null
 */
fun <T> T?.alsoIfNotNull(f: T.() -> Unit): T? = this?.also { this.apply(f) }

/**
 * Same as the @also extension but returning the block return value
 */
fun <T, R> T?.letIfNotNull(f: T.() -> R): R? = this?.let(f)

/**
 * Executes the block only if the reference is null
 */
fun <T> T?.applyIfNull(f: () -> Unit): T? = this?.also { } ?: this.apply { f.invoke() }
