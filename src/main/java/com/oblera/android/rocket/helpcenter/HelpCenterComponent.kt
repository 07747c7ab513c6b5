/*
 * Dagger component built from HelpCenterModule. It fills the @Inject fields of the library, the
 * content fragment and the request activity, and exposes the app version name.
 */
package com.oblera.android.rocket.helpcenter

import com.oblera.android.rocket.helpcenter.content.HelpContentFragment
import com.oblera.android.rocket.helpcenter.request.RequestActivity

import dagger.Component

import javax.inject.Named

@LibraryScope
@Component(modules = [HelpCenterModule::class])
interface HelpCenterComponent {

    fun inject(fragment: HelpCenterLibrary)

    fun inject(fragment: HelpContentFragment)

    fun inject(activity: RequestActivity)

    @Named("APP_VERSION_NAME")
    fun getAppVersionName() : String
}
