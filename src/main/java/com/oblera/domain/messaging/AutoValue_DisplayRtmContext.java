/*
 * Immutable value holding two optional strings, a real-time status and a jid, built through the
 * nested Builder. Neither property is required, so build never fails, and an empty Builder yields
 * an instance whose two getters both return null.
 */
package com.oblera.domain.messaging;

import android.support.annotation.Nullable;

final class AutoValue_DisplayRtmContext extends DisplayRtmContext {

    private final String realTimeStatus;
    private final String jid;

    private AutoValue_DisplayRtmContext(
            @Nullable String realTimeStatus,
            @Nullable String jid) {
        this.realTimeStatus = realTimeStatus;
        this.jid = jid;
    }

    @Nullable
    @Override
    public String getRealTimeStatus() {
        return realTimeStatus;
    }

    @Nullable
    @Override
    public String getJid() {
        return jid;
    }

    @Override
    public String toString() {
        return "DisplayRtmContext{" +
                "realTimeStatus=" + realTimeStatus +
                ", jid=" + jid +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DisplayRtmContext. Each string matches when both sides are null or are equal
        // by String.equals.
        if (o instanceof DisplayRtmContext) {
            DisplayRtmContext that = (DisplayRtmContext) o;
            return ((this.realTimeStatus == null) ? (that.getRealTimeStatus() == null) : this.realTimeStatus.equals(that.getRealTimeStatus()))
                    && ((this.jid == null) ? (that.getJid() == null) : this.jid.equals(that.getJid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both fields null, the result is 1 times 1000003, XOR 0, times 1000003 again in int
        // arithmetic, which wraps to -721379959. Equal field values always give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (realTimeStatus == null) ? 0 : realTimeStatus.hashCode();
        h *= 1000003;
        h ^= (jid == null) ? 0 : jid.hashCode();
        return h;
    }

    @Override
    public DisplayRtmContext.Builder toBuilder() {
        return new AutoValue_DisplayRtmContext.Builder(this);
    }

    static final class Builder extends DisplayRtmContext.Builder {
        private String realTimeStatus;
        private String jid;
        Builder() {
        }
        /**
         * Backs toBuilder, carrying both strings over so that one can be changed while the other
         * is kept.
         */
        private Builder(DisplayRtmContext source) {
            this.realTimeStatus = source.getRealTimeStatus();
            this.jid = source.getJid();
        }
        @Override
        public DisplayRtmContext.Builder setRealTimeStatus(@Nullable String realTimeStatus) {
            this.realTimeStatus = realTimeStatus;
            return this;
        }
        @Override
        public DisplayRtmContext.Builder setJid(@Nullable String jid) {
            this.jid = jid;
            return this;
        }
        @Override
        public DisplayRtmContext build() {
            // Unlike the DisplayInbox and DisplayMessage builders, there is no required-property
            // check here, so nulls pass straight through.
            return new AutoValue_DisplayRtmContext(
                    this.realTimeStatus,
                    this.jid);
        }
    }

}
