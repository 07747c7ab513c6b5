package com.oblera.domain.messaging;

/**
 * Provides the real-time (RTM) agent.
 */
public interface RtmObjectLocator {

    RtmAgent provideRtmConnectionAgent();
}
