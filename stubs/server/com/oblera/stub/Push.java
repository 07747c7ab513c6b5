package com.oblera.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Push: the devices' tokens and the pushes sent to them. Tokens come from the app's notifications
 * endpoint ({@code rocket/pusher/graphql}, mutation addChannelToUser, for the signed-in user) and from the
 * messaging devices endpoint ({@code api/hal/{userId}/devices}, C3 of API.md). Every message stored
 * by {@link Messaging} (K3 new conversation, K9 new message) becomes one push to each token of the
 * user it is for, carrying the app's keys (conversation_id, message, sender_name, ad_title,
 * ad_image_url) and the messaging SDK's (push_type, message, fromUserName, toUserId, conversationId,
 * messageId, hasAttachments, numberOfAttachments, ad_subject). Pushes wait per token until the
 * device's push host takes them.
 */
final class Push {

    private final String base;
    private final Messaging messaging;
    /** user uuid to its tokens */
    private final Map<String, Set<String>> tokens = new ConcurrentHashMap<>();
    /** token to the pushes not yet taken */
    private final Map<String, List<Map<String, String>>> outbox = new ConcurrentHashMap<>();
    private final Map<String, String> uuids = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    @SuppressWarnings("unchecked")
    Push(Marketplace marketplace, Messaging messaging, String base) {
        this.messaging = messaging;
        this.base = base;
        for (Map<String, Object> user : (List<Map<String, Object>>) marketplace.seed("users")) {
            uuids.put((String) user.get("userId"), (String) user.get("uuid"));
        }
    }

    /** rocket/pusher/graphql: {"query": "mutation addChannelToUser(...)", "variables": {"token", "subChannel"}} */
    @SuppressWarnings("unchecked")
    StubServer.Reply addChannel(String user, String body) {
        if (user == null) {
            return StubServer.Reply.json(401, Collections.singletonMap("errors",
                    Collections.singletonList(Collections.singletonMap("message", "Not signed in"))));
        }
        Map<String, Object> request = Json.parseObject(body);
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        Object token = variables == null ? null : variables.get("token");
        if (!String.valueOf(request.get("query")).contains("addChannelToUser") || token == null
                || !"ANDROID".equals(variables.get("subChannel"))) {
            return StubServer.Reply.json(400, Collections.singletonMap("errors",
                    Collections.singletonList(Collections.singletonMap("message", "addChannelToUser needs a token and subChannel ANDROID"))));
        }
        register(user, (String) token);
        return StubServer.Reply.json(200, Collections.singletonMap("data", Collections.singletonMap("addChannelToUser", true)));
    }

    /** The tokens a user registered. */
    Set<String> tokensOf(String user) {
        Set<String> mine = tokens.get(user);
        return mine == null ? Collections.<String>emptySet() : new LinkedHashSet<>(mine);
    }

    /** The pushes sent to a token since it was last asked, oldest first; they are then gone. */
    List<Map<String, String>> take(String token) {
        List<Map<String, String>> pushes = outbox.remove(token);
        return pushes == null ? Collections.<Map<String, String>>emptyList() : pushes;
    }

    /**
     * Called with every messaging request (path after api/hal/) and its reply: keeps the devices'
     * tokens and pushes each stored message to the user it is for.
     */
    @SuppressWarnings("unchecked")
    void afterMessaging(String method, String path, String body, StubServer.Reply reply) {
        if (!"POST".equals(method) || reply.status / 100 != 2) {
            return;
        }
        String[] p = path.split("/");
        if (p.length == 2 && p[1].equals("devices")) {
            register(user(p[0]), (String) Json.parseObject(body).get("deviceToken"));
        } else if (p.length == 3 && p[1].equals("devices") && p[2].equals("unregister")) {
            String token = (String) Json.parseObject(body).get("deviceToken");
            for (Set<String> mine : tokens.values()) {
                mine.remove(token);
            }
        } else if (p.length == 2 && p[1].equals("conversations")) {
            Map<String, Object> created = Json.parseObject(text(reply));
            List<Object> messages = (List<Object>) ((Map<String, Object>) created.get("_embedded")).get("messages");
            send(p[0], (String) created.get("conversationId"), (Map<String, Object>) messages.get(0));
        } else if (p.length == 4 && p[1].equals("conversations") && p[3].equals("messages")) {
            send(p[0], p[2], Json.parseObject(text(reply)));
        }
    }

    private void register(String user, String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        for (Set<String> mine : tokens.values()) {
            // a device belongs to the user who registered it last
            mine.remove(token);
        }
        tokens.computeIfAbsent(user, key -> Collections.synchronizedSet(new LinkedHashSet<String>())).add(token);
    }

    /** The conversation as the sender sees it names the recipient; as the recipient sees it, the sender. */
    @SuppressWarnings("unchecked")
    private void send(String sender, String conversationId, Map<String, Object> message) {
        Map<String, Object> forSender = context(sender, conversationId);
        String recipient = user((String) forSender.get("partnerId"));
        Map<String, Object> forRecipient = context(recipient, conversationId);
        List<Object> attachments = (List<Object>) message.get("attachments");
        int attachmentCount = attachments == null ? 0 : attachments.size();
        for (String token : tokensOf(recipient)) {
            Map<String, String> push = new LinkedHashMap<>();
            push.put("from", "stub-push-sender");
            push.put("google.message_id", "0:" + nextId.getAndIncrement());
            push.put("google.sent_time", String.valueOf(System.currentTimeMillis()));
            push.put("conversation_id", conversationId);
            push.put("message", (String) message.get("text"));
            push.put("sender_name", (String) forRecipient.get("partnerName"));
            push.put("ad_title", (String) forSender.get("subject"));
            push.put("ad_image_url", base + "core/images/" + forSender.get("itemId") + "-1.png");
            push.put("push_type", "communication_center");
            push.put("fromUserName", (String) forRecipient.get("partnerName"));
            push.put("toUserId", recipient);
            push.put("conversationId", conversationId);
            push.put("messageId", (String) message.get("id"));
            push.put("hasAttachments", String.valueOf(attachmentCount > 0));
            push.put("numberOfAttachments", String.valueOf(attachmentCount));
            push.put("ad_subject", (String) forSender.get("subject"));
            outbox.computeIfAbsent(token, key -> Collections.synchronizedList(new ArrayList<Map<String, String>>())).add(push);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> context(String user, String conversationId) {
        StubServer.Reply reply = messaging.handle("GET", user + "/conversations/" + conversationId + "/messages",
                new LinkedHashMap<String, String>(), "");
        return (Map<String, Object>) Json.parseObject(text(reply)).get("conversationContext");
    }

    /** Seed users are known by uuid and legacy id; the messaging side answers with the uuid. */
    private String user(String id) {
        String uuid = uuids.get(id);
        return uuid == null ? id : uuid;
    }

    private static String text(StubServer.Reply reply) {
        return new String(reply.body, StandardCharsets.UTF_8);
    }
}
