/*
 * Opens the messaging database through a locator subclass and maps one conversation page of JSON
 * into a ConversationMessagesDTO. It stores that DTO with the DatabaseDataSource, then reads the
 * conversation and its messages back. Message ids are version 1 UUIDs built from three times one
 * second apart and listed out of order in the page, and the test expects the messages back newest
 * first by those times. All database work runs on one worker thread inside onWorker, and only the
 * returned list is checked on the test thread.
 */
package com.oblera.domain.messaging;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.repositories.source.ImmutableSessionProvider;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.database.MessagingDatabase;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The messaging database opens through the SDK's locator, and a conversation page as the backend
 * sends it (time-based message ids) is stored and read back newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingDatabaseTest {

    /**
     * Added to the scaled time to move it from the Unix epoch onto the epoch that the UUID
     * timestamp counts from.
     */
    private static final long UUID_EPOCH_OFFSET = 0x01B21DD213814000L;

    @Test
    public void storesConversationAndReadsMessagesBackInTimeOrder() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final TestLocator locator = new TestLocator(context);

        // Times one, two and three seconds before now give three ids whose embedded times rise
        // strictly from oldest to newest.
        final long now = System.currentTimeMillis();
        final String oldest = timeBasedId(now - 3_000);
        final String middle = timeBasedId(now - 2_000);
        final String newest = timeBasedId(now - 1_000);
        // The page lists the messages out of order; the store must order them by their ids' time.
        final String page = "{\"_embedded\":{\"messages\":["
                + message(middle, "second", false) + ","
                + message(newest, "third", true) + ","
                + message(oldest, "first", true) + "]},"
                + "\"conversationContext\":{\"conversationId\":\"c-1\",\"itemId\":\"ad-7\",\"itemType\":\"ad\","
                + "\"partnerId\":\"u-2\",\"partnerName\":\"Ana\",\"subject\":\"Bike\",\"unseenCounter\":1,"
                + "\"lastMessageDate\":\"2019-03-04T10:15:00+0100\",\"lastMessagePreview\":\"third\","
                + "\"pageHash\":\"" + newest + "\",\"lastMessageAttachmentsCount\":0},"
                + "\"previousParams\":\"pageHash=" + oldest + "\"}";

        // Everything that touches the database runs inside this callable, and the test thread
        // keeps only the list it returns.
        final List<MessageModel> stored = onWorker(() -> {
            // blockingFirst waits until the owner's flowable emits the opened database.
            final MessagingDatabase database = locator.databaseOwner().getDatabaseFlowable().blockingFirst();
            assertEquals(4, database.getOpenHelper().getWritableDatabase().getVersion());

            // Gson parses the page into the API result, and the locator's mapper turns that result
            // into the DTO that populate stores.
            final ConversationMessagesDTO dto = locator.provideConversationMessagesApiMapper()
                    .apply(new Gson().fromJson(page, ConversationMessagesApiResult.class), 1);
            final DatabaseDataSource source = locator.provideDatabaseDataSource();
            // populate writes both the conversation context and its messages, and the two reads
            // that follow depend on both.
            source.populate(dto);

            final Optional<ConversationModel> conversation = source
                    .getConversationSingleFromDatabase(ConversationRequest.create("c-1")).blockingGet();
            assertEquals("ad-7", conversation.get().getItemId());
            // The page's unseenCounter of 1 reads back as one unread message.
            assertEquals(1, conversation.get().getUnreadMessages());

            // get() unwraps the Optional message list the source emits first.
            return source.getMessagesFromDatabase(ConversationRequest.create("c-1")).blockingFirst().get();
        });

        final List<String> ids = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        for (MessageModel message : stored) {
            ids.add(message.getMessageServerId());
            texts.add(message.getText());
        }
        assertEquals(3, stored.size());
        // The page order was middle, newest, oldest, so the order read back comes from the ids'
        // times and not from their position in the page.
        assertEquals(newest, ids.get(0));
        assertEquals(middle, ids.get(1));
        assertEquals(oldest, ids.get(2));
        assertEquals("third", texts.get(0));
        assertEquals("first", texts.get(2));
        // The middle message was sent with outgoing false, so it reads back as incoming.
        assertTrue(stored.get(1).isDirectionIn());
    }

    /**
     * Room refuses queries on the main thread, which is the test thread under Robolectric.
     */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Waits at most 30 seconds; a timeout, or a failed assertion inside the work, comes
            // out of get as an exception that fails the test.
            return executor.submit(work).get(30, TimeUnit.SECONDS);
        } finally {
            // shutdownNow stops the single thread whether the work finished or not, so no executor
            // thread outlives the call.
            executor.shutdownNow();
        }
    }

    private static String message(String id, String text, boolean outgoing) {
        // Every message has the same date and type, so only its id can decide the order.
        return "{\"id\":\"" + id + "\",\"date\":\"2019-03-04T10:15:00+0100\",\"outgoing\":" + outgoing
                + ",\"partnerRead\":false,\"read\":false,\"text\":\"" + text + "\",\"type\":\"ApiTextMessage\"}";
    }

    /**
     * A version 1 UUID for the given time, as the backend issues message ids.
     */
    private static String timeBasedId(long unixMillis) {
        // Unix milliseconds times 10,000 gives 100-nanosecond units, the scale of a version 1 UUID
        // timestamp, and the offset then moves the count onto the UUID epoch.
        final long time = unixMillis * 10_000 + UUID_EPOCH_OFFSET;
        // Places the low 32 bits of the time at the top, the middle 16 bits next and the high 12
        // bits at the bottom, with 0x1000 setting the version nibble to 1.
        final long mostSigBits = ((time & 0xFFFFFFFFL) << 32)
                | (((time >>> 32) & 0xFFFFL) << 16)
                | 0x1000L
                | ((time >>> 48) & 0x0FFFL);
        // Random low bits with the top two bits forced to binary 10, the variant the UUID standard
        // uses; the random part keeps ids distinct even when their times are equal.
        final long leastSigBits = 0x8000000000000000L | (UUID.randomUUID().getLeastSignificantBits() & 0x3FFFFFFFFFFFFFFFL);
        return new UUID(mostSigBits, leastSigBits).toString();
    }

    /**
     * The SDK's locator with the app-provided parts this path never reaches left empty.
     */
    private static final class TestLocator extends MessagingObjectLocator {

        private final Context context;

        TestLocator(Context context) {
            super(context, MessagingAgentConfiguration.builder().build());
            this.context = context;
        }

        com.oblera.domain.messaging.database.MessagingDatabaseOwner databaseOwner() {
            return provideMessagingDatabaseCreator();
        }

        @Override
        public SessionProvider provideSessionProvider() {
            return null;
        }

        @Override
        public MessagingMemCacheSelectedConversation provideMemCacheSelectedConversation() {
            return null;
        }

        @Override
        public com.oblera.domain.messaging.action.UpdateIntegrationProviderList provideIntegrationProviderListGenerator() {
            return null;
        }

        @Override
        public AdProvider createAdsProvider() {
            return null;
        }

        @Override
        protected DisplayConversationMapper provideDisplayConversationMapper() {
            return null;
        }

        @Override
        public String provideHostUrl() {
            return "http://127.0.0.1/";
        }

        @Override
        public String provideLocationHostUrl() {
            return "http://127.0.0.1/";
        }

        @Override
        public Context provideApplicationContext() {
            return context;
        }

        @Override
        public ImmutableSessionProvider getImmutableSessionProvider() {
            return null;
        }

        @Override
        public MessagingElapsedTimeDisplay provideElapsedTimeDisplay(Context context) {
            return null;
        }
    }
}
