/*
 * Entry point to the report flow. Each instance builds its own Dagger ReportComponent from the
 * given ApolloClient and report type, injects its navigator from that component, and stores the
 * component in the shared companion field. Opening the report screen republishes this instance's
 * component before delegating to the navigator.
 */
package com.oblera.android.rocket.report

import android.support.v4.app.Fragment

import com.apollographql.apollo.ApolloClient
import com.oblera.android.rocket.report.di.DaggerReportComponent
import com.oblera.android.rocket.report.di.ReportComponent
import com.oblera.android.rocket.report.di.ReportModule

import javax.inject.Inject

class ReportLibrary @Inject
constructor(apolloClient: ApolloClient, private val reportType: Int) {

    @Inject lateinit var navigator: ReportNavigator

    companion object {
        const val REPORT_REQUEST: Int = 200
        const val EXTRA_RESULT_MESSAGE: String = "EXTRA_RESULT_MESSAGE"

        /**
         * Shared by every instance; each new ReportLibrary replaces it, and goToReportScreen sets
         * it back to the calling library's own, so the report screen gets that library's
         * reportType.
         */
        lateinit var reportComponent: ReportComponent
    }

    private val ownComponent: ReportComponent

    init {
        // apply returns the component itself, so the navigator is injected before the component is
        // kept and published.
        ownComponent = buildReportComponent(apolloClient, reportType).apply {
            inject(this@ReportLibrary)
        }
        reportComponent = ownComponent
    }

    fun goToReportScreen(from: Fragment, reporterId: String, subjectId: String) {
        reportComponent = ownComponent
        navigator.goToReportScreen(from, reporterId, subjectId)
    }

    // Each call makes a new component with its own ReportModule, so libraries created with
    // different report types do not share bindings.
    private fun buildReportComponent(apolloClient: ApolloClient, reportType: Int): ReportComponent {
        return DaggerReportComponent.builder()
            .reportModule(ReportModule(apolloClient, reportType))
            .build()
    }

}
