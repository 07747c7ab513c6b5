/*
 * An immutable set of four toggles. Because the constructor is private, getDefault() is the only
 * way to get an instance, so every instance carries the default values. The getters only return
 * the stored fields.
 */
package com.oblera.shared.events.util;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

/**
 * @deprecated older toggle type; com.oblera.pulse.tracker.FeatureToggles converts it.
 */
@Deprecated
public class FeatureToggles {
    private final boolean disregardCisOptoutState;
    private final boolean reinstantiateAgent;
    /**
     * deployStage and deployTag have the same types as the fields of the same name in
     * BaseRoutableEvent.
     */
    private final BaseRoutableEvent.DeployStage deployStage;
    private final String deployTag;

    private FeatureToggles(boolean disregardCisOptoutState, boolean reinstantiateAgent,
                           BaseRoutableEvent.DeployStage deployStage, String deployTag) {
        this.disregardCisOptoutState = disregardCisOptoutState;
        this.reinstantiateAgent = reinstantiateAgent;
        this.deployStage = deployStage;
        this.deployTag = deployTag;
    }

    /**
     * CIS opt-out honoured, agent kept, production stage, no tag.
     */
    public static FeatureToggles getDefault() {
        // Each call builds a new instance.
        return new FeatureToggles(false, false, BaseRoutableEvent.DeployStage.pro, null);
    }

    public boolean getDisregardCisOptoutState() {
        return disregardCisOptoutState;
    }

    public boolean getReinstantiateAgent() {
        return reinstantiateAgent;
    }

    public BaseRoutableEvent.DeployStage getDeployStage() {
        return deployStage;
    }

    public String getDeployTag() {
        return deployTag;
    }
}
