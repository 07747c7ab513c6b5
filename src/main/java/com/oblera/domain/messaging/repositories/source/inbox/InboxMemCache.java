/*
 * Keeps one mutable list of conversations in memory, together with the previous and next paging
 * params of the latest page and the time it was stored. populateInbox and populateNew prepend a
 * page and populateMore appends one; each first drops cached entries whose ids reappear in the
 * page. getConversations replays the list as an InboxDTO while the cache is valid, and clear
 * empties it and marks it invalid. Freshness compares the TimeProvider's clock with lastUpdate
 * against a time-to-live of 30000 by default.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * In-memory DataSource for the inbox
 */
@AutoValue
public abstract class InboxMemCache implements InboxDataSource {

    /**
     * Default TTL set by builder(); isFresh compares it with a difference of two TimeProvider
     * readings, so it is in whatever unit getTime uses.
     */
    private static final long DEFAULT_TIME_TO_LIVE = 30000L;

    abstract long getTimeToLive();

    @NonNull
    abstract List<ConversationDTO> getListOfConversations();

    @NonNull
    abstract TimeProvider getTimeProvider();

    /**
     * Paging cursors returned with the cached list; they are overwritten by every populate except
     * that populateMore and populateNew restore one of them.
     */
    private String previousParams;
    private String nextParams;
    /**
     * Zero initially and after clear, so once the clock reads at least the TTL, isFresh is false
     * until the next populate.
     */
    private long lastUpdate;
    /**
     * When false, getConversations emits nothing. Only a prepending populate (populateInbox or
     * populateNew) sets it back to true, so populateMore or populateNewConversation after clear
     * fills the list without making it readable.
     */
    private boolean isValid = true;

    public static InboxMemCache create() {
        return builder().build();
    }

    /**
     * Every builder starts with a new ArrayList, the system clock and the default TTL; the list
     * must be mutable because the populate methods change it in place.
     */
    public static Builder builder() {
        return new AutoValue_InboxMemCache.Builder()
                .setListOfConversations(new ArrayList<>())
                .setTimeProvider(new SystemTimeProvider())
                .setTimeToLive(DEFAULT_TIME_TO_LIVE);
    }

    @Override
    public boolean isFresh() {
        // Example: with a TTL of 30000 and lastUpdate 1000, a clock reading of 30999 gives 29999,
        // below the TTL, so the cache is fresh; at 31000 it is not.
        return getTimeProvider().getTime() - lastUpdate < getTimeToLive();
    }

    @Override
    public Observable<InboxDTO> getConversations(String accessToken) {
        // The access token is unused, and the second InboxDTO argument is passed as null.
        return  isValid ?
                Observable.just(InboxDTO.create(getListOfConversations(), null, previousParams, nextParams))
                : Observable.empty();
    }

    private void populateInbox(boolean resetInbox, InboxDTO inboxDTO) {
        // Duplicates are removed before insertion, so a conversation that reappears takes its
        // position in the new page instead of appearing twice. Example: cache [A,B,C] with page
        // [B,D] prepended becomes [A,C] and then [B,D,A,C].
        removeNonFreshConversations(inboxDTO.getConversations());
        if (resetInbox) {
            isValid = true;
            getListOfConversations().addAll(0, inboxDTO.getConversations());
        } else {
            // Example: cache [A,B] with page [B,C] appended becomes [A] and then [A,B,C].
            getListOfConversations().addAll(getListOfConversations().size(), inboxDTO.getConversations());
        }
        // The paging params take the latest page's values; populateMore and populateNew then
        // restore the cursor for the end of a populated cache that the page did not touch.
        this.previousParams = inboxDTO.getPreviousParams();
        this.nextParams = inboxDTO.getNextParams();
        // Every populate path refreshes this, including appends, so loading an older page also
        // extends freshness.
        this.lastUpdate = getTimeProvider().getTime();
    }

    @Override
    public void populateInbox(InboxDTO inboxDTO) {
        populateInbox(true, inboxDTO);
    }

    @Override
    public void populateMore(InboxDTO inboxDTO) {
        // Captured before populateInbox overwrites both params and grows the list; when the cache
        // was invalid or empty, the appended page's own next params stand.
        boolean keepNext = isValid && !getListOfConversations().isEmpty();
        String newerParams = nextParams;
        populateInbox(false, inboxDTO);
        if (keepNext) {
            this.nextParams = newerParams;
        }
    }

    @Override
    public void populateNew(InboxDTO inboxDTO) {
        // Example: a valid, non-empty cache with previousParams p1 and a page carrying p2 ends
        // with previousParams p1, while nextParams takes the page's value.
        boolean keepPrevious = isValid && !getListOfConversations().isEmpty();
        String olderParams = previousParams;
        populateInbox(true, inboxDTO);
        if (keepPrevious) {
            this.previousParams = olderParams;
        }
    }

    @Override
    public void populateRemovedConversation(String userId, String conversationId) {
        // Linear scan for the first entry with a matching conversationId; userId is not used. If
        // nothing matches, the list is unchanged, and if ids repeat only the first match is
        // removed.
        boolean isFound = false;
        int i = 0;
        while (!isFound && i < getListOfConversations().size()) {
            if (getListOfConversations().get(i).conversationId().equals(conversationId)) {
                isFound = true;
            } else {
                i++;
            }
        }

        if (isFound) {
            getListOfConversations().remove(i);
        }
    }

    @Override
    public void populateNewConversation(CreateConversationRequest conversationRequest, ConversationDTO joinedConversation) {
        // Prepends without removing an entry with the same id and without touching isValid,
        // lastUpdate or the paging params.
        getListOfConversations().add(0, joinedConversation);
    }

    @Override
    public void clear() {
        // The paging params are left as they are; the next populate overwrites them.
        getListOfConversations().clear();
        lastUpdate = 0;
        isValid = false;
    }

    /**
     * Removes cached conversations whose ids appear in the incoming list, so they are not duplicated.
     *
     * @param conversationDTOs conversations added
     */
    private void removeNonFreshConversations(@NonNull List<ConversationDTO> conversationDTOs) {
        // Skipped for an empty cache. Iterating backwards keeps the indices of unvisited items
        // valid as entries are removed, and the id set gives a hash lookup per entry.
        if (getListOfConversations().size() > 0) {
            Set<String> messageIds = new HashSet<>();

            for (int i = 0; i < conversationDTOs.size(); i++) {
                messageIds.add(conversationDTOs.get(i).conversationId());
            }

            for (int i = getListOfConversations().size() - 1; i >= 0; i--) {
                if (messageIds.contains(getListOfConversations().get(i).conversationId())) {
                    getListOfConversations().remove(i);
                }
            }
        }
    }

    @Override
    public Observable createConversation(String accessToken, MessageModel userInfo, ConversationRequest conversationRequest, String messageId) {
        // The four fetch calls delegate to InboxDataSource$$CC and so return empty Observables; of
        // the reads, this cache answers only getConversations.
        return InboxDataSource$$CC.createConversation(this, accessToken, userInfo, conversationRequest, messageId);
    }

    @Override
    public Observable deleteConversation(String accessToken, String conversationId) {
        return InboxDataSource$$CC.deleteConversation(this, accessToken, conversationId);
    }

    @Override
    public Observable getMoreConversations(String accessToken, String pageHash, Boolean inclusive) {
        return InboxDataSource$$CC.getMoreConversations(this, accessToken, pageHash, inclusive);
    }

    @Override
    public Observable getNewConversations(String accessToken, String pageHash, Boolean inclusive) {
        return InboxDataSource$$CC.getNewConversations(this, accessToken, pageHash, inclusive);
    }

    @Override
    public void populate(ConversationMessagesDTO conversationMessagesDTO) {
    }

    /**
     * setListOfConversations and setTimeProvider are package-private, so outside this package only
     * the TTL can be changed from the defaults that builder() sets.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        abstract Builder setListOfConversations(List<ConversationDTO> list);

        public abstract Builder setTimeToLive(long v);

        abstract Builder setTimeProvider(TimeProvider t);

        public abstract InboxMemCache build();
    }
}
