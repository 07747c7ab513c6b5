/*
 * Maps a RealTimeContextDTO to a RealTimeContext. A null DTO yields the shared UNDEFINED constant
 * rather than a new object.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.RealTimeContextDTO;

public class RealTimeContextMapper {

    public static RealTimeContext map(RealTimeContextDTO contextDTO) {
        if (contextDTO == null) {
            return RealTimeContext.UNDEFINED;
        }
        return RealTimeContext.create(contextDTO.getPresenceStatus(), contextDTO.getJid());
    }

}
