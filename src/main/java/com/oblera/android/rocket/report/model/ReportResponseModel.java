/*
 * Immutable record of a submitted report. It holds the ids of the report, its reason, the reporter
 * and the reported party, plus the message and the reporting time, all as strings fixed at
 * construction.
 */
package com.oblera.android.rocket.report.model;

public class ReportResponseModel {
    private final String id;
    private final String reasonId;
    private final String message;
    private final String reporterId;
    private final String reportedId;
    /**
     * Kept as the raw string given to the constructor; no parsing or format check happens in this
     * class.
     */
    private final String reportedAt;

    /**
     * No argument is checked, so null values pass straight through to the matching getters.
     */
    public ReportResponseModel(String id, String reasonId, String message, String reporterId, String reportedId, String reportedAt) {
        this.id = id;
        this.reasonId = reasonId;
        this.message = message;
        this.reporterId = reporterId;
        this.reportedId = reportedId;
        this.reportedAt = reportedAt;
    }

    public String getId() {
        return id;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getMessage() {
        return message;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getReportedId() {
        return reportedId;
    }

    public String getReportedAt() {
        return reportedAt;
    }
}
