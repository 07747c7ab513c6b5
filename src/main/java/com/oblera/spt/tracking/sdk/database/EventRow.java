/*
 * Read-only view of one stored event: its row id, its serialized event text and how many send
 * attempts have been counted. Null event text is rejected at construction, so getEvent never
 * returns null.
 */
package com.oblera.spt.tracking.sdk.database;

import android.support.annotation.NonNull;

import com.oblera.shared.events.util.Preconditions;

public class EventRow {

	private long id;
	private String event;
	private int retryCount;

	public EventRow(long id, @NonNull String event, int retryCount) {
        this.id = id;
        this.event = Preconditions.checkNotNull(event);
        this.retryCount = retryCount;
    }

	public long getId() {
        return id;
    }

	public int getRetryCount()    {
		return this.retryCount;
	}

	@NonNull
	public String getEvent() {
		return event;
	}

	@Override
	public String toString() {
		return "EventRow{" +
				"id=" + id +
				", sptEvent=" + event +
				", retryCount=" + retryCount +
				'}';
	}
}
