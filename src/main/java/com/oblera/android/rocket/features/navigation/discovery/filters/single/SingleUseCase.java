/*
 * Fixes FilterUseCase's item type to SingleItem for single-choice filter screens.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterUseCase;

public abstract class SingleUseCase extends FilterUseCase<SingleItem> {
}
