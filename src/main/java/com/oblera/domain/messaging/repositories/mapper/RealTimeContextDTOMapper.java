/*
 * Converts a conversation's real-time context from the API into a RealTimeContextDTO. The presence
 * status goes through a RealTimeStatusMapper and the jid is copied unchanged; a null context
 * yields the shared UNDEFINED value.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.RealTimeStatusMapper;
import com.oblera.domain.messaging.repositories.model.api.RealTimeContextApiResult;
import com.oblera.domain.messaging.repositories.model.dto.RealTimeContextDTO;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class RealTimeContextDTOMapper {

	/**
	 * The same instance is returned for every null input, so callers can compare against it by
	 * reference.
	 */
	public static final RealTimeContextDTO UNDEFINED = RealTimeContextDTO.create("unknown", "");

	public static RealTimeContextDTOMapper create(RealTimeStatusMapper realTimeStatusMapper) {
		// A null mapper falls back to a default RealTimeStatusMapper, so getRealTimeStatusMapper
		// never yields null from either factory.
		return realTimeStatusMapper == null ? create() : new AutoValue_RealTimeContextDTOMapper(realTimeStatusMapper);
	}

	public static RealTimeContextDTOMapper create() {
		return new AutoValue_RealTimeContextDTOMapper(new RealTimeStatusMapper());
	}

	abstract RealTimeStatusMapper getRealTimeStatusMapper();

	public RealTimeContextDTO map(RealTimeContextApiResult realtimeContext) {
		if (ObjectsUtils.isNull(realtimeContext)) {
			return UNDEFINED;
		}

		return RealTimeContextDTO.create(
				getRealTimeStatusMapper().map(realtimeContext.getPresenceStatus()), realtimeContext.getJid());
	}
}
