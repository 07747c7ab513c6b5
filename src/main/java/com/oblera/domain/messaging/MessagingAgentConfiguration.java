/*
 * Immutable set of messaging feature switches built with AutoValue, plus one mutable polling
 * period that updatePollingTime keeps within fixed limits. builder() starts with only location
 * messages switched on. enableAll switches on six of the seven flags and leaves item type id ad
 * info as it was.
 */
package com.oblera.domain.messaging;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MessagingAgentConfiguration {

    /**
     * Polling limits run from 30000 ms (30 s) to 120000 ms (2 min), and the default equals the
     * minimum.
     */
    public static final int MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS = 30000;
    public static final int DEFAULT_COUNTER_PERIOD_IN_MILLISECONDS = MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS;
    public static final int MAX_VALUE_COUNTER_PERIOD_IN_MILLISECONDS = 120000;

    /**
     * Mutable and not an AutoValue property, so it is left out of equals, hashCode and toString.
     * It starts at 30000, and updatePollingTime only stores values inside the limits, so it always
     * stays in range.
     */
    private int counterPollingPeriod = DEFAULT_COUNTER_PERIOD_IN_MILLISECONDS;

    public abstract boolean isActiveLocationMessage();

    public abstract boolean isActiveUserTypingIndicator();

    public abstract boolean isActiveUserPresenceIndicator();

    public abstract boolean isActiveSendMessageAttachments();

    public abstract boolean isActiveDisplayAvatars();

    public abstract boolean isActiveDisplayMessageStatus();

    public abstract boolean isActiveItemTypeIdAdInfo();

    /**
     * This method controls the polling period used to check for incoming messages. The minimum value accepted is {@link #getCounterPollingPeriodMinValue()}
     * and the maximum is {@link #getCounterPollingPeriodMaxValue()}; values outside that range are clamped to it.
     * The default value is {@link #DEFAULT_COUNTER_PERIOD_IN_MILLISECONDS}
     *
     * @param milliseconds
     */
    void updatePollingTime(int milliseconds) {
        // The clamp is skipped when the value equals the current period, which does no harm
        // because the current period is always in range. For example, 10000 becomes 30000, 200000
        // becomes 120000, and 60000 is stored as given.
        if (milliseconds != counterPollingPeriod)
            if (milliseconds < getCounterPollingPeriodMinValue())
                milliseconds = getCounterPollingPeriodMinValue();
            else if (milliseconds > getCounterPollingPeriodMaxValue())
                milliseconds = getCounterPollingPeriodMaxValue();

        counterPollingPeriod = milliseconds;
    }

    public int getCounterPollingPeriod() {
        return counterPollingPeriod;
    }

    public int getCounterPollingPeriodMaxValue() {
        return MAX_VALUE_COUNTER_PERIOD_IN_MILLISECONDS;
    }

    public int getCounterPollingPeriodMinValue() {
        return MIN_VALUE_COUNTER_PERIOD_IN_MILLISECONDS;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setActiveLocationMessage(boolean value);

        public abstract Builder setActiveUserTypingIndicator(boolean value);

        public abstract Builder setActiveUserPresenceIndicator(boolean value);

        public abstract Builder setActiveSendMessageAttachments(boolean value);

        public abstract Builder setActiveDisplayAvatars(boolean value);

        public abstract Builder setActiveDisplayMessageStatus(boolean value);

        public abstract Builder setActiveItemTypeIdAdInfo(boolean value);

        /**
         * These deprecated shortcuts each set a single flag to true; none of them can turn a flag
         * off.
         */
        @Deprecated
        public Builder enableUserTypingIndicator() {
            return setActiveUserTypingIndicator(true);
        }

        @Deprecated
        public Builder enableUserPresenceIndicator() {
            return setActiveUserPresenceIndicator(true);
        }

        @Deprecated
        public Builder enableSendMessageAttachments() {
            return setActiveSendMessageAttachments(true);
        }

        @Deprecated
        public Builder enableDisplayAvatars() {
            return setActiveDisplayAvatars(true);
        }

        @Deprecated
        public Builder enableDisplayMessageStatus() {
            return setActiveDisplayMessageStatus(true);
        }


        /**
         * @param value whether location messages are active.
         * @return a builder with the new property value.
         * @deprecated use {@link #setActiveLocationMessage(boolean)}.
         */
        @Deprecated
        public Builder activeLocationMessage(boolean value) {
            return setActiveLocationMessage(value);
        }

        /**
         * Turns on typing, presence, attachments, avatars, message status and location messages.
         * It never touches setActiveItemTypeIdAdInfo, so that flag keeps false from builder() or
         * any value set earlier.
         */
        public Builder enableAll() {
            return setActiveUserTypingIndicator(true)
                    .setActiveUserPresenceIndicator(true)
                    .setActiveSendMessageAttachments(true)
                    .setActiveDisplayAvatars(true)
                    .setActiveDisplayMessageStatus(true)
                    .setActiveLocationMessage(true);
        }

        public abstract MessagingAgentConfiguration build();
    }

    /**
     * Sets all seven properties up front, so build() never fails for a missing one; only location
     * messages default to true.
     */
    public static Builder builder() {
        return new AutoValue_MessagingAgentConfiguration.Builder()
                .setActiveLocationMessage(true)
                .setActiveUserPresenceIndicator(false)
                .setActiveDisplayMessageStatus(false)
                .setActiveSendMessageAttachments(false)
                .setActiveUserTypingIndicator(false)
                .setActiveDisplayAvatars(false)
                .setActiveItemTypeIdAdInfo(false);
    }


}
