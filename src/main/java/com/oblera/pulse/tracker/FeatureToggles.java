/*
 * Holds the tracker settings: whether CIS opt-out state is disregarded, whether the agent is
 * reinstantiated, the deploy stage and the deploy tag. Instances come only from the nested Builder
 * or from conversion of the older toggles class, and expose getters but no setters. The Builder
 * supplies defaults, can start from an existing instance, and records whether a deploy stage was
 * chosen explicitly.
 */
package com.oblera.pulse.tracker;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

public class FeatureToggles {
    private final boolean disregardCisOptoutState;
    private boolean reinstantiateAgent;

    private BaseRoutableEvent.DeployStage deployStage;
    /**
     * Needed because deployStage always has a value (pro by default), so it alone cannot tell a
     * chosen pro from the default.
     */
    private boolean setDeployStage;

    private String deployTag;

    private FeatureToggles(boolean disregardCisOptoutState, boolean reinstantiateAgent, BaseRoutableEvent.DeployStage deployStage, boolean setDeployStage, String deployTag) {
        this.disregardCisOptoutState = disregardCisOptoutState;
        this.reinstantiateAgent = reinstantiateAgent;
        this.deployStage = deployStage;
        this.setDeployStage = setDeployStage;
        this.deployTag = deployTag;
    }

    /**
     * Older toggles always count as having set the stage explicitly, so the flag is true even when
     * their stage matches the default.
     */
    public static FeatureToggles fromDeprecatedFeatureToggles(com.oblera.shared.events.util.FeatureToggles deprecated) {
        return new FeatureToggles(deprecated.getDisregardCisOptoutState(),
                deprecated.getReinstantiateAgent(), deprecated.getDeployStage(), true, deprecated.getDeployTag());
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The copy keeps all five values, including the explicit-stage flag, so building an unchanged
     * copy reproduces the same settings.
     */
    public static Builder builder(FeatureToggles copy) {
        return new Builder(copy);
    }

    /**
     * Gives: opt-out not disregarded, no reinstantiation, stage pro not marked as chosen, and a
     * null tag.
     */
    public static FeatureToggles getDefault() {
        return new Builder().build();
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

    public static class Builder {
        public boolean disregardCisOptoutState = false;
        /**
         * Has no initializer, so it starts false.
         */
        public boolean reinstantiateAgent;
        public BaseRoutableEvent.DeployStage deployStage = BaseRoutableEvent.DeployStage.pro;
        public boolean doSetDeployStage = false;
        public String deployTag = null;

        private Builder() {}

        private Builder(FeatureToggles copy) {
            this.disregardCisOptoutState = copy.disregardCisOptoutState;
            this.reinstantiateAgent = copy.reinstantiateAgent;
            this.deployStage = copy.deployStage;
            this.doSetDeployStage = copy.setDeployStage;
            this.deployTag = copy.deployTag;
        }

        public Builder setDisregardCisOptOutState(boolean disregard) {
            this.disregardCisOptoutState = disregard;
            return this;
        }

        public Builder setReinstantiateAgent(boolean reinstantiateAgent) {
            this.reinstantiateAgent = reinstantiateAgent;
            return this;
        }

        /**
         * Marks the stage as chosen even when pro is passed again.
         */
        public Builder setDeployStage(BaseRoutableEvent.DeployStage deployStage) {
            this.deployStage = deployStage;
            this.doSetDeployStage = true;
            return this;
        }

        public Builder setDeployTag(String deployTag) {
            this.deployTag = deployTag;
            return this;
        }

        /**
         * Each call builds a new object, so one builder can yield several.
         */
        public FeatureToggles build() {
            return new FeatureToggles(disregardCisOptoutState, reinstantiateAgent, deployStage, doSetDeployStage, deployTag);
        }
    }
}
