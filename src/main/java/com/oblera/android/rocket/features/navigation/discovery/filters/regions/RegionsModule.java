/*
 * Binds RegionsDataSource to a DataManagerRegionsDataSource that wraps the injected DataManager.
 * It then builds RegionsAgent from that source and a StringsAgent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.utils.StringsAgent;

import dagger.Module;
import dagger.Provides;

@Module public class RegionsModule {

    /**
     * The method carries no scope annotation, so Dagger calls it, and wraps a new source, on each
     * request.
     */
    @Provides RegionsDataSource providesDataManagerRegionsDataSource(DataManager dataManager) {
        return new DataManagerRegionsDataSource(dataManager);
    }

    @Provides RegionsAgent providesRegionsAgent(RegionsDataSource regionsDataSource,
            StringsAgent stringsAgent) {
        return new RegionsAgent(regionsDataSource, stringsAgent);
    }
}
