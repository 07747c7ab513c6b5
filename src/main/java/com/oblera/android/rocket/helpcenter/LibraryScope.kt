/*
 * Dagger scope that ties provided objects to one help center component instance.
 */
package com.oblera.android.rocket.helpcenter

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LibraryScope
