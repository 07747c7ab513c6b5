// Stand-in for com.google.android.gms.location.places.PlaceBuffer (play-services-places is not served here):
// a request's status and its places.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;

/**
 * Offers only get(index) here; the library's PlaceBuffer, a data buffer, also has getCount and
 * iteration.
 */
public class PlaceBuffer implements Result, Releasable {
  private final Status status;
  private final List<Place> places;

  PlaceBuffer(Status status, List<Place> places) {
    this.status = status;
    this.places = new ArrayList<>(places);
  }

  @Override public Status getStatus() {
    return status;
  }

  public Place get(int index) {
    return places.get(index);
  }

  @Override public void release() {
    places.clear();
  }
}
