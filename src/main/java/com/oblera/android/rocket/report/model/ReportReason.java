/*
 * Immutable reason entry holding an id, a name and a localised name, all set once in the
 * constructor and only read afterwards.
 */
package com.oblera.android.rocket.report.model;

public class ReportReason {
    private final String id;
    private final String name;
    private final String localisedName;

    public ReportReason(String id, String name, String localisedName) {
        this.id = id;
        this.name = name;
        this.localisedName = localisedName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocalisedName() {
        return localisedName;
    }
}
