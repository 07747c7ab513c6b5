/*
 * Keeps the last loaded report reasons in memory and maps a localised reason name back to its id.
 * The list stays null until populate is called, and becomes null again after clear.
 */
package com.oblera.android.rocket.report;

import android.support.annotation.Nullable;

import com.oblera.android.rocket.report.di.LibraryScope;
import com.oblera.android.rocket.report.model.ReportReason;

import java.util.List;

import javax.inject.Inject;

@LibraryScope
public class CachedReasonsDataSource {

  private List<ReportReason> reasons;

  @Inject
  public CachedReasonsDataSource() {

  }

  public void populate(List<ReportReason> reportReasons) {
    this.reasons = reportReasons;
  }

  public void clear() {
    this.reasons = null;
  }

  @Nullable
  public String getIdFor(String localisedName) {
    String id = null;
    boolean found = false;

    // Stops at the first match, so duplicate names resolve to the earliest entry; a null list or
    // no match returns null.
    for (int i = 0; !found && reasons != null && i < reasons.size(); i++) {
      ReportReason r = reasons.get(i);
      if (r.getLocalisedName() != null && r.getLocalisedName().equals(localisedName)) {

        id = reasons.get(i).getId();
        found = true;
      }
    }
    return id;
  }

  public List<ReportReason> getReasons() {
    return reasons;
  }
}
