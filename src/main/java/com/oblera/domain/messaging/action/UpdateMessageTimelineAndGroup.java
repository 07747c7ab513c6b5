/*
 * Marks each message in a list with whether it shares a group and a timeline with the message
 * after it, by comparing send dates within a window of minutes. A group needs both messages to
 * have the same direction and at most 2 minutes between them; a timeline only needs at most 60
 * minutes. Every comparison reuses the two Calendar instances held by the object, so concurrent
 * calls on one instance would overwrite each other's dates.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Calendar;
import java.util.List;

@AutoValue
public abstract class UpdateMessageTimelineAndGroup {

    public static final int MAX_SAME_GROUP_MINUTES = 2;
    public static final int MAX_SAME_TIMELINE_MINUTES = 60;

    @NonNull
    abstract Calendar currentMessageCalendar();

    @NonNull
    abstract Calendar previousMessageCalendar();

    public static UpdateMessageTimelineAndGroup create() {
        // Two separate getInstance calls keep the base date and the compared date in different
        // objects. Passing the same Calendar twice to the other create would let the second
        // setTime overwrite the base.
        return create(Calendar.getInstance(), Calendar.getInstance());
    }

    public static UpdateMessageTimelineAndGroup create(Calendar currentMessageCalendar,
                                                       Calendar previousMessageCalendar) {
        return new AutoValue_UpdateMessageTimelineAndGroup(currentMessageCalendar,
                previousMessageCalendar);
    }

    public boolean isSameGroup(Message model, Message comparator) {
        return isSame(model, comparator, MAX_SAME_GROUP_MINUTES, true);
    }

    public boolean isNotSameGroup(Message model, Message comparator) {
        return !isSameGroup(model, comparator);
    }

    public boolean isSameTimeline(Message model, Message comparator) {
        return isSame(model, comparator, MAX_SAME_TIMELINE_MINUTES, false);
    }

    /**
     * A null message or send date, a direction mismatch when the same author is required, or a
     * model of type "INTEGRATION" makes the result false before any date math is done.
     */
    private boolean isSame(Message model, Message comparator, int minutesMax,
                           boolean isSameAuthorRequired) {

        // True when the model is sent no later than minutesMax minutes after the comparator.
        return !(ObjectsUtils.isNull(model) || ObjectsUtils.isNull(model.getSendDate())
                || ObjectsUtils.isNull(comparator)
                || ObjectsUtils.isNull(comparator.getSendDate())
                || (isSameAuthorRequired
                && model.isDirectionIn()
                != comparator.isDirectionIn())
                || model.getType().equals("INTEGRATION"))
                && prepareToCompare(comparator, model, minutesMax);
    }

    /**
     * The arguments are swapped relative to isSame: here "model" holds the base date. Example:
     * base 10:00 with minutesMax 2 gives a limit of 10:02, so 10:02 passes and 10:03 fails. Only
     * this upper bound is checked, so a message sent before the base also passes.
     */
    private boolean prepareToCompare(Message model, Message comparator, int minutesMax) {
        previousMessageCalendar().setTime(model.getSendDate());
        previousMessageCalendar().add(Calendar.MINUTE, minutesMax);
        currentMessageCalendar().setTime(comparator.getSendDate());
        return !currentMessageCalendar().after(previousMessageCalendar());
    }

    @NonNull
    public List<MessageModel> execute(List<MessageModel> messages){
        if(ObjectsUtils.isNotEmpty(messages)) {
            for(int i = 0; i < messages.size(); i++) {
                MessageModel current = messages.get(i);
                // Valid that next message exists
                boolean isSameGroup = false;
                boolean isSameTimeline = false;
                // The last message has no follower, so it always gets false for both flags.
                if (i + 1 < messages.size()) {
                    // Compare with the following message in the list
                    MessageModel next = messages.get(i + 1);
                    isSameGroup = isSameGroup(current, next);
                    isSameTimeline = isSameTimeline(current, next);
                }
                // The flags are written into each MessageModel in place; the returned list is the
                // same object that was passed in, and empty input is returned untouched.
                current.setTimeAndGroupInfo(isSameGroup, isSameTimeline);
            }
        }
        return messages;
    }
}
