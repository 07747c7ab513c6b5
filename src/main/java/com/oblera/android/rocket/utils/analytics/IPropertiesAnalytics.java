/*
 * Declares two conversions of analytics properties, one between plain maps and one between Segment
 * Properties objects, each marked to return non-null.
 */
package com.oblera.android.rocket.utils.analytics;

import android.support.annotation.NonNull;

import com.segment.analytics.Properties;

import java.util.Map;

public interface IPropertiesAnalytics {
    @NonNull
    Map<String, Object> toPulseProperties(@NonNull Map<String, Object> properties);

    @NonNull
    Properties toSegmentProperties(@NonNull Properties properties);
}
