/*
 * Serves a user's Configuration from an ordered list of data sources through
 * MessagingRepositoryPattern, judging each result by its age. getConfiguration gives the pattern a
 * query for each source, a populator that writes a configuration back into a source, and a
 * freshness predicate. getFreshConfigurationSingle narrows that stream to fresh emissions and
 * takes the first.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.model.Configuration
import com.oblera.domain.messaging.repositories.source.configuration.ConfigurationDataSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate

class ConfigurationRepository(
        private val dataSources: List<ConfigurationDataSource>,
        private val repositoryPattern: MessagingRepositoryPattern = MessagingRepositoryPattern(),
        private val timeToLive: Long,
        private val timeProvider: TimeProvider) {

    fun getConfiguration(userId: String): Observable<Configuration> =
            repositoryPattern.executeQuery(
                    dataSources,
                    MessagingRepositoryPattern.QueryExecutor { dataSource -> dataSource.getConfiguration(userId) },
                    MessagingRepositoryPattern.QueryPopulator { dataSource, configuration -> dataSource.populate(configuration) },
                    Predicate{ isFresh(it) })

    /**
     * firstOrError fails with NoSuchElementException if the stream completes without emitting any
     * fresh configuration.
     */
    fun getFreshConfigurationSingle(userId: String): Single<Configuration> =
            getConfiguration(userId)
                    .filter { isFresh(it) }
                    .firstOrError()

    private fun isFresh(configuration: Configuration): Boolean =
            isFresh(configuration.creationTime)

    /**
     * Age is measured in the time provider's units and must be strictly below timeToLive: with
     * time 1000, creationTime 400 and timeToLive 500, the age is 600, so the configuration is
     * stale.
     */
    private fun isFresh(creationTime: Long): Boolean =
            timeProvider.time - creationTime < timeToLive

}
