/*
 * Library-scoped navigator that wraps the reporter and subject ids in a ReportFlowModel. It then
 * asks the injected ReportBuilder to start the report flow from the given fragment.
 */
package com.oblera.android.rocket.report

import android.support.v4.app.Fragment

import com.oblera.android.rocket.report.di.LibraryScope

import javax.inject.Inject

@LibraryScope
class ReportNavigator @Inject constructor(private val builder: ReportBuilder) {

    private fun startReportFlow(fragment: Fragment, model: ReportFlowModel) {
        builder.createReportFlow(fragment, model)
    }

    fun goToReportScreen(from: Fragment, reporterId: String, subjectId: String) {
        startReportFlow(from, ReportFlowModel(reporterId, subjectId))
    }
}
