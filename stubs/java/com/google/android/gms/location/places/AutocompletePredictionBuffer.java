// Stand-in for com.google.android.gms.location.places.AutocompletePredictionBuffer (play-services-places is
// not served here): a request's status and its predictions.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Offers only iteration here; the library's AutocompletePredictionBuffer, a data buffer, also has
 * get(index) and getCount.
 */
public class AutocompletePredictionBuffer implements Result, Releasable, Iterable<AutocompletePrediction> {
  private final Status status;
  private final List<AutocompletePrediction> predictions;

  AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
    this.status = status;
    this.predictions = new ArrayList<>(predictions);
  }

  @Override public Status getStatus() {
    return status;
  }

  @Override public Iterator<AutocompletePrediction> iterator() {
    return predictions.iterator();
  }

  @Override public void release() {
    predictions.clear();
  }
}
