/*
 * Turns incoming Smack stanzas into the app's RtmMessage types. create picks a converter by stanza
 * class: plain messages, presence, conversation deletion, and block or unblock IQs. Plain messages
 * are sorted further by their extensions into typing start, typing stop, delivery receipt or new
 * message. Any stanza that matches no case becomes a bare RtmInMessage carrying only its from and
 * to.
 */
package com.oblera.domain.messaging.rtm;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.rtm.RtmMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmBlockedUserInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmComposingInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmDeleteConversationInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmNewInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmPartnerReceivedInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmPresenceInMessage;
import com.oblera.domain.messaging.rtm.source.DirectionExtension;
import com.oblera.domain.messaging.rtm.source.IQBlockUser;
import com.oblera.domain.messaging.rtm.source.IQDeleteConversation;
import com.oblera.domain.messaging.rtm.source.IQUnblockUser;
import com.oblera.domain.messaging.rtm.source.MessageUriExtension;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.chatstates.ChatState;

public class XmppMessageFactory {

    /**
     * Namespaces used to look up extensions on incoming messages.
     */
    private static final String CHAT_STATE_NS = "http://jabber.org/protocol/chatstates";
    private static final String RECEIPTS_NS = "urn:xmpp:receipts";
    private static final String EXTRAS_NS = "urn:mc:direction:2";
    private static final String DIR_OUT = "out";
    private static final String MESSAGE_URI_NS = "urn:mc:messageURI:2";

    public static RtmMessage create(Stanza stanza) {

        // Message is tested first, so a stanza that is a Message is never checked against the IQ
        // types below.
        if (stanza instanceof Message) {
            return extractRtmInMessage(stanza);
        }
        if (stanza instanceof Presence) {
            return extractPresence((Presence) stanza);
        }
        if (stanza instanceof IQDeleteConversation) {
            return extractDeleteConversationMessage(stanza);
        }
        if (stanza instanceof IQBlockUser) {
            IQBlockUser iq = (IQBlockUser) stanza;
            // Block and unblock share one builder, and the boolean records which of the two IQs
            // arrived.
            return extractBlockUserMessage(stanza, iq.getPartnerId(), true);
        }
        if (stanza instanceof IQUnblockUser) {
            IQUnblockUser iq = (IQUnblockUser) stanza;
            return extractBlockUserMessage(stanza, iq.getPartnerId(), false);
        }
        return RtmInMessage.create(stanza.getFrom(), stanza.getTo());
    }

    @NonNull
    private static RtmPresenceInMessage extractPresence(Presence stanza) {
        return RtmPresenceInMessage.create(stanza.getFrom(), stanza.getTo(), stanza.isAvailable());
    }

    @NonNull
    private static RtmBlockedUserInMessage extractBlockUserMessage(Stanza stanza, String blockedUserId, boolean blocked) {
        return RtmBlockedUserInMessage.create(stanza.getFrom(), stanza.getTo(), blockedUserId, blocked);
    }


    @NonNull
    private static RtmDeleteConversationInMessage extractDeleteConversationMessage(Stanza stanza) {
        return RtmDeleteConversationInMessage.create(stanza.getFrom(), stanza.getTo(),
                ((IQDeleteConversation) stanza).getConversationId());
    }

    @NonNull
    private static RtmMessage extractRtmInMessage(Stanza stanza) {
        Message message = (Message) stanza;
        String direction = extractDirection(message);
        String messageUri;

        // The chat-state element names come from Smack's ChatState enum names. Composing is
        // checked before active, and both come before receipts, so a message carrying several of
        // these is classified by the first match.
        if (message.hasExtension(ChatState.composing.name(), CHAT_STATE_NS)) {
            return RtmComposingInMessage.createTyping(
                    message.getFrom(),
                    message.getTo(),
                    stanza.getStanzaId());
        }

        if (message.hasExtension(ChatState.active.name(), CHAT_STATE_NS)) {
            return RtmComposingInMessage.createStopTyping(
                    message.getFrom(),
                    message.getTo(),
                    stanza.getStanzaId());
        }

        if (message.hasExtension("received", RECEIPTS_NS)) {
            return buildReceivedInMessage(message);
        }

        // Used only for new messages, and it is empty when the message has no URI extension.
        messageUri = extractMessageUri(message);

        return RtmNewInMessage.create(
                message.getFrom(),
                message.getTo(),
                direction,
                messageUri,
                message.getBody(),
                message.getThread());
    }

    @NonNull
    private static RtmPartnerReceivedInMessage buildReceivedInMessage(Message message) {
        String direction;
        String messageId;
        direction = extractDirection(message);
        // The message id is read from the thread field, so the same value is passed as both
        // messageId and thread.
        messageId = message.getThread();

        return RtmPartnerReceivedInMessage.create(
                message.getFrom(),
                message.getTo(),
                direction,
                messageId,
                message.getBody(),
                message.getThread());
    }


    private static String extractDirection(Message message) {
        // Defaults to "out" when the direction extension is missing, so a message without that
        // extension is treated as outgoing.
        return message.hasExtension(EXTRAS_NS) ?
                ((DirectionExtension) message.getExtension(EXTRAS_NS)).getDirection() :
                DIR_OUT;
    }

    /**
     * Package-private so code elsewhere in this package can reuse it. It returns an empty string
     * rather than null when the extension is absent.
     */
    static String extractMessageUri(Message message) {
        return message.hasExtension(MESSAGE_URI_NS) ?
                ((MessageUriExtension) message.getExtension(MESSAGE_URI_NS)).getMessageUri() :
                "";
    }
}
