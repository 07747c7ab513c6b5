/*
 * Filter use case typed to multi-level items, with no behavior beyond its base.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterUseCase;

public class MultiLevelUseCase extends FilterUseCase<MultiLevelItem> {
}
