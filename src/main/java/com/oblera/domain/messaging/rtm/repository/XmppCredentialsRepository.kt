/*
 * Returns XMPP credentials for a user as an Observable. It hands the data sources, a per-source
 * lookup and CredentialsPopulator to the shared repository pattern, which decides how sources are
 * queried and filled.
 */
package com.oblera.domain.messaging.rtm.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDTO
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDataSource
import io.reactivex.Observable

class XmppCredentialsRepository(
        private val dataSources: List<XmppCredentialsDataSource> = emptyList(),
        private val repositoryPattern: MessagingRepositoryPattern = MessagingRepositoryPattern()
) {

    /**
     * The lambda captures userId, so every source is asked about the same user.
     */
    fun getCredentials(userId : String): Observable<XmppCredentialsDTO> =
        repositoryPattern.executeQuery(dataSources,
                MessagingRepositoryPattern.QueryExecutor<XmppCredentialsDataSource, XmppCredentialsDTO> { source -> source.getXmppCredentials(userId) },
                CredentialsPopulator)

    /**
     * Calls clear on each source in list order. With the default empty list, it does nothing.
     */
    fun clear() = dataSources.forEach(XmppCredentialsDataSource::clear)
}
