package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

/**
 * Marker type for entries of the multi-level filter list. It declares no members.
 */
public interface MultiLevelItem {
}
