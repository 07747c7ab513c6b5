/*
 * Singleton query populator with no state of its own: it passes each credentials DTO back to the
 * given data source's populate method.
 */
package com.oblera.domain.messaging.rtm.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDTO
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDataSource

object CredentialsPopulator: MessagingRepositoryPattern.QueryPopulator<XmppCredentialsDataSource, XmppCredentialsDTO> {

    override fun populate(source: XmppCredentialsDataSource, dto: XmppCredentialsDTO) = source.populate(dto)

}
