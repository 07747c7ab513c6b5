/*
 * Keeps conversations, blocks and uploaded attachments in memory, starting from the seed file's
 * conversations, each with only its last message unread. handle splits the path into the user and
 * the rest, mapping a seed user's userId to its uuid. It answers fixed routes by a switch, and
 * conversation, block and integration-flow routes by their path parts. Sending, reading, deleting
 * and blocking also push an XMPP stanza through Xmpp to the user it concerns, addressed by the
 * user id plus a site suffix. Inbox and message lists page twenty at a time, with ids as cursors.
 */
package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messaging REST of stubs/server/API.md (paths under api/hal/{userId}/ and the ads lookup
 * api/v1/messaging/ad_list), kept in memory and seeded with the seed file's conversations. Real
 * time goes through {@link Xmpp}: new messages, read receipts, deletions and blocks are pushed to
 * the connections of the user they concern. Attachments (C5 to C7) are kept in memory and served.
 */
final class Messaging {

    private static final int PAGE = 20;
    private static final String SITE = "corotos";

    private final String base;
    private final Marketplace marketplace;
    private final Xmpp xmpp;
    private final Map<String, Map<String, Object>> usersById = new LinkedHashMap<>();
    /** the names users not in the seed sent for themselves when they created a conversation */
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final List<Conversation> conversations = new CopyOnWriteArrayList<>();
    private final Set<String> blocks = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final long node = new SecureRandom().nextLong() & 0x3FFFFFFFFFFFFFFFL;
    private long lastTimestamp;

    private static final class Conversation {
        String id;
        String itemType;
        String itemId;
        String subject;
        String buyer;
        String seller;
        final Set<String> deletedFor = new LinkedHashSet<>();
        final List<Message> messages = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> integrations = new CopyOnWriteArrayList<>();

        String partnerOf(String user) {
            return user.equals(buyer) ? seller : buyer;
        }

        boolean has(String user) {
            return (user.equals(buyer) || user.equals(seller)) && !deletedFor.contains(user);
        }

        long lastTime() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).time;
        }
    }

    private static final class Message {
        String id;
        long time;
        String from;
        String text;
        String type;
        Object typeAttributes;
        Object attachments;
        boolean read;
    }

    @SuppressWarnings("unchecked")
    Messaging(Marketplace marketplace, String base, Xmpp xmpp) {
        this.marketplace = marketplace;
        this.base = base;
        this.xmpp = xmpp;
        for (Map<String, Object> user : (List<Map<String, Object>>) marketplace.seed("users")) {
            usersById.put((String) user.get("uuid"), user);
            usersById.put((String) user.get("userId"), user);
        }
        Object seeded = marketplace.seed("conversations");
        long now = System.currentTimeMillis();
        for (Map<String, Object> seed : seeded == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) seeded) {
            Conversation conversation = new Conversation();
            conversation.id = (String) seed.get("id");
            conversation.itemType = (String) seed.get("itemType");
            conversation.itemId = (String) seed.get("itemId");
            conversation.buyer = (String) seed.get("buyer");
            conversation.seller = (String) seed.get("seller");
            Map<String, Object> listing = marketplace.listing(conversation.itemId);
            conversation.subject = listing == null ? "" : (String) listing.get("title");
            for (Map<String, Object> seedMessage : (List<Map<String, Object>>) seed.get("messages")) {
                Message message = message(now - ((Number) seedMessage.get("minutesAgo")).longValue() * 60_000,
                        "buyer".equals(seedMessage.get("from")) ? conversation.buyer : conversation.seller,
                        (String) seedMessage.get("text"), "ApiTextMessage", null, null);
                message.read = true;
                conversation.messages.add(message);
            }
            conversation.messages.get(conversation.messages.size() - 1).read = false;
            conversations.add(conversation);
        }
    }

    /** api/v1/messaging/ad_list?ids=a,b */
    StubServer.Reply adList(String ids) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> listing = marketplace.listing(id);
            if (listing != null) {
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("userId", listing.get("user"));
                ad.put("id", id);
                ad.put("image", base + "core/images/" + id + "-1.png");
                ad.put("subject", listing.get("title"));
                ad.put("price", listing.get("price"));
                ad.put("currency", listing.get("currency"));
                List<Object> names = new ArrayList<>();
                for (Map<String, Object> integration : integrations()) {
                    if (((List<?>) integration.get("items")).contains(id)) {
                        names.add(integration.get("name"));
                    }
                }
                ad.put("integrations", names);
                ads.add(ad);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "OK");
        body.put("ads", ads);
        return StubServer.Reply.json(200, body);
    }

    /** Paths after api/hal/. */
    @SuppressWarnings("unchecked")
    StubServer.Reply handle(String method, String path, Map<String, String> query, String body) {
        String[] parts = path.split("/");
        String user = canonical(parts[0]);
        String rest = path.substring(parts[0].length()).replaceFirst("^/", "");
        String[] p = rest.split("/");
        switch (method + " " + rest) {
            case "GET conversations":
                return StubServer.Reply.json(200, inbox(user, query));
            case "GET conversations/unread":
                int unread = 0;
                for (Conversation conversation : conversations) {
                    if (conversation.has(user)) {
                        unread += unseen(conversation, user);
                    }
                }
                Map<String, Object> counter = new LinkedHashMap<>();
                counter.put("unreadMessages", unread);
                counter.put("pollingPeriod", 0);
                return StubServer.Reply.json(200, counter);
            case "POST conversations":
                return create(user, Json.parseObject(body));
            case "POST conversations/check":
                List<String> gone = new ArrayList<>();
                for (Object id : (List<Object>) Json.parse(body)) {
                    Conversation conversation = find(String.valueOf(id));
                    if (conversation == null || !conversation.has(user)) {
                        gone.add(String.valueOf(id));
                    }
                }
                return StubServer.Reply.json(200, gone);
            case "GET configuration":
                return StubServer.Reply.json(200, configuration());
            case "POST thirdpartyintegrations/auth":
                Map<String, Object> auth = Json.parseObject(body);
                return StubServer.Reply.json(200, Collections.singletonMap("flowUrl", base + "api/hal/" + user + "/thirdpartyintegrations/"
                        + auth.get("integrationName") + "/flow?itemType=" + auth.get("itemType") + "&itemId=" + auth.get("itemId")
                        + "&partnerId=" + auth.get("partnerId")));
            case "POST devices":
                return StubServer.Reply.json(200, Collections.singletonMap("registered", true));
            case "POST devices/unregister":
                return StubServer.Reply.json(200, Collections.singletonMap("unregistered", true));
            case "GET attachments/credentials":
                return StubServer.Reply.json(200, Collections.singletonMap("credentials", uploadCredentials(user, query.get("contentType"))));
            case "GET attachments":
                byte[] file = files.get(query.get("path"));
                return file == null ? StubServer.Reply.json(404, Collections.singletonMap("message", "no such attachment"))
                        : new StubServer.Reply(200, fileTypes.get(query.get("path")), file);
            case "POST rtm/credentials":
                return StubServer.Reply.json(200, Collections.singletonMap("xmppUser", credentials(user)));
            default:
                break;
        }
        if (p[0].equals("thirdpartyintegrations") && p.length == 3 && "flow".equals(p[2])) {
            return integrationFlow(method, user, p[1], query);
        }
        if (p[0].equals("blocks") && p.length == 2) {
            String key = user + ">" + canonical(p[1]);
            if ("GET".equals(method)) {
                if (!blocks.contains(key)) {
                    return StubServer.Reply.json(404, Collections.singletonMap("message", "not blocked"));
                }
                Map<String, Object> blocked = new LinkedHashMap<>();
                blocked.put("blockedUserId", p[1]);
                blocked.put("isBlockedUser", true);
                return StubServer.Reply.json(200, blocked);
            }
            if ("PUT".equals(method)) {
                blocks.add(key);
            } else {
                blocks.remove(key);
            }
            String tag = "PUT".equals(method) ? "block" : "unblock";
            xmpp.send(local(user), "<iq type='set' id='" + xmpp.nextId() + "' to='" + jid(user) + "'><" + tag
                    + " xmlns='urn:xmpp:blocking'><item jid='" + jid(canonical(p[1])) + "'/></" + tag + "></iq>");
            return StubServer.Reply.empty(204);
        }
        if (p[0].equals("conversations") && p.length >= 2) {
            Conversation conversation = p.length == 5 && "messages".equals(p[4])
                    ? find(user, p[1], p[2], canonical(p[3]))
                    : find(p[1]);
            if (conversation == null || !conversation.has(user)) {
                return StubServer.Reply.json(404, Collections.singletonMap("message", "no such conversation"));
            }
            if (p.length == 2 && "DELETE".equals(method)) {
                conversation.deletedFor.add(user);
                xmpp.send(local(user), "<iq type='set' id='" + xmpp.nextId() + "' to='" + jid(user) + "'><data xmlns='urn:mc:delete'>"
                        + "<conversationId>" + conversation.id + "</conversationId></data></iq>");
                return StubServer.Reply.empty(204);
            }
            if (p.length == 3 && "read".equals(p[2]) && "PUT".equals(method)) {
                for (Message message : conversation.messages) {
                    if (!message.from.equals(user)) {
                        read(message, user);
                    }
                }
                return StubServer.Reply.empty(204);
            }
            if (p.length == 5 && "read".equals(p[4]) && "PUT".equals(method)) {
                for (Message message : conversation.messages) {
                    if (message.id.equals(p[3]) && !message.from.equals(user)) {
                        read(message, user);
                    }
                }
                return StubServer.Reply.empty(204);
            }
            if ("messages".equals(p[p.length - 1]) && "GET".equals(method)) {
                return StubServer.Reply.json(200, messages(conversation, user, query));
            }
            if (p.length == 3 && "messages".equals(p[2]) && "POST".equals(method)) {
                if (blocks.contains(conversation.partnerOf(user) + ">" + user)) {
                    return StubServer.Reply.json(403, Collections.singletonMap("message", "blocked by the partner"));
                }
                Map<String, Object> request = Json.parseObject(body);
                Message message = message(System.currentTimeMillis(), user, (String) request.get("text"),
                        (String) request.get("type"), request.get("typeAttributes"), request.get("attachments"));
                conversation.messages.add(message);
                conversation.deletedFor.clear();
                pushNew(conversation, message);
                return StubServer.Reply.json(200, message(message, user));
            }
        }
        return StubServer.Reply.json(404, Collections.singletonMap("message", "no stand-in for " + method + " api/hal/" + path));
    }

    // Conversations

    private Map<String, Object> inbox(String user, Map<String, String> query) {
        List<Conversation> mine = new ArrayList<>();
        for (Conversation conversation : conversations) {
            if (conversation.has(user)) {
                mine.add(conversation);
            }
        }
        mine.sort((a, b) -> Long.compare(b.lastTime(), a.lastTime()));
        int from = 0;
        int to = Math.min(PAGE, mine.size());
        String cursor = query.get("pageHash");
        int at = indexOf(mine, cursor);
        if (cursor != null && at >= 0) {
            if ("true".equals(query.get("next"))) {
                // newer than the cursor (and the cursor itself when inclusive)
                to = "true".equals(query.get("inclusive")) ? at + 1 : at;
                from = Math.max(0, to - PAGE);
            } else {
                from = at + 1;
                to = Math.min(from + PAGE, mine.size());
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Conversation conversation : mine.subList(from, to)) {
            page.add(conversation(conversation, user, true));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("_embedded", Collections.singletonMap("conversations", page));
        if (to < mine.size() && to > from) {
            result.put("previousParams", "pageHash=" + mine.get(to - 1).id);
        }
        if (!page.isEmpty()) {
            result.put("nextParams", "pageHash=" + mine.get(from).id);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private StubServer.Reply create(String user, Map<String, Object> request) {
        String partner = canonical(String.valueOf(request.get("partnerId")));
        Map<String, Object> info = (Map<String, Object>) request.get("additionalUserInfo");
        Map<String, Object> sender = info == null ? null : (Map<String, Object>) info.get("sender");
        if (sender != null && sender.get("name") != null) {
            names.put(user, (String) sender.get("name"));
        }
        Conversation conversation = find(user, String.valueOf(request.get("itemType")), String.valueOf(request.get("itemId")), partner);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.id = "conv-" + UUID.randomUUID();
            conversation.itemType = String.valueOf(request.get("itemType"));
            conversation.itemId = String.valueOf(request.get("itemId"));
            conversation.subject = (String) request.get("subject");
            conversation.buyer = user;
            conversation.seller = partner;
            conversations.add(conversation);
        }
        conversation.deletedFor.clear();
        Map<String, Object> sent = (Map<String, Object>) request.get("message");
        Object attachments = null;
        if (sent != null && sent.get("attachmentPath") != null) {
            Map<String, Object> attachment = new LinkedHashMap<>();
            attachment.put("path", sent.get("attachmentPath"));
            attachment.put("contentType", sent.get("attachmentContentType"));
            attachments = Collections.singletonList(attachment);
        }
        Message message = message(System.currentTimeMillis(), user, sent == null ? "" : (String) sent.get("text"),
                sent == null ? "ApiTextMessage" : (String) sent.get("type"), sent == null ? null : sent.get("typeAttributes"), attachments);
        conversation.messages.add(message);
        pushNew(conversation, message);
        Map<String, Object> result = conversation(conversation, user, false);
        result.put("_embedded", Collections.singletonMap("messages", Collections.singletonList(message(message, user))));
        return StubServer.Reply.json(200, result);
    }

    private Map<String, Object> conversation(Conversation conversation, String user, boolean inInbox) {
        String partner = conversation.partnerOf(user);
        Message last = conversation.messages.isEmpty() ? null : conversation.messages.get(conversation.messages.size() - 1);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("conversationId", conversation.id);
        result.put("itemId", conversation.itemId);
        result.put("itemType", conversation.itemType);
        result.put("partnerId", partner);
        result.put("partnerName", name(partner));
        result.put("partnerProfilePictureUrl", base + "core/images/avatar-" + partner + ".png");
        result.put("userProfilePictureUrl", base + "core/images/avatar-" + user + ".png");
        result.put("subject", conversation.subject);
        result.put("lastMessageDate", last == null ? null : date(last.time));
        result.put("lastMessagePreview", last == null ? null : last.text);
        result.put("lastMessageAttachmentsCount", last == null || !(last.attachments instanceof List) ? 0 : ((List<?>) last.attachments).size());
        result.put("pageHash", conversation.id);
        result.put(inInbox ? "unseenCounter" : "unreadMessages", unseen(conversation, user));
        Map<String, Object> realtime = new LinkedHashMap<>();
        realtime.put("presenceStatus", xmpp.isOnline(local(partner)) ? "connected" : "disconnected");
        realtime.put("jid", jid(partner));
        result.put("realtimeContext", realtime);
        if (inInbox) {
            result.put("integrations", conversation.integrations);
        }
        return result;
    }

    private Map<String, Object> messages(Conversation conversation, String user, Map<String, String> query) {
        List<Message> all = conversation.messages;
        int to = all.size();
        int from = Math.max(0, to - PAGE);
        String cursor = query.get("pageHash");
        int at = -1;
        for (int i = 0; cursor != null && i < all.size(); i++) {
            if (all.get(i).id.equals(cursor)) {
                at = i;
            }
        }
        if (at >= 0) {
            if ("true".equals(query.get("next"))) {
                from = at + 1;
                to = Math.min(all.size(), from + PAGE);
            } else {
                // the older page ends with the cursor's message
                to = at + 1;
                from = Math.max(0, to - PAGE);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Message message : all.subList(from, to)) {
            page.add(message(message, user));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("_embedded", Collections.singletonMap("messages", page));
        result.put("conversationContext", conversation(conversation, user, true));
        if (from > 0 && to > from) {
            // the newest message not on this page: the client keeps it as its marker until loaded
            result.put("previousParams", "pageHash=" + all.get(from - 1).id);
        }
        if (to > from) {
            result.put("nextParams", "pageHash=" + all.get(to - 1).id);
        }
        return result;
    }

    private Map<String, Object> message(Message message, String user) {
        boolean outgoing = message.from.equals(user);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", message.id);
        result.put("date", date(message.time));
        result.put("outgoing", outgoing);
        result.put("partnerRead", outgoing && message.read);
        result.put("read", outgoing || message.read);
        result.put("text", message.text);
        result.put("type", message.type == null ? "ApiTextMessage" : message.type);
        result.put("attachments", message.attachments == null ? new ArrayList<>() : message.attachments);
        if (message.typeAttributes != null) {
            result.put("typeAttributes", message.typeAttributes);
        }
        return result;
    }

    private Map<String, Object> configuration() {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String type : new String[] {"image/jpeg", "image/png"}) {
            images.add(Collections.singletonMap("mimeType", type));
        }
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("images", images);
        service.put("documents", Collections.singletonList(Collections.singletonMap("mimeType", "application/pdf")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("imageServiceConfiguration", service);
        List<Map<String, Object>> offered = new ArrayList<>();
        for (Map<String, Object> integration : integrations()) {
            Map<String, Object> provider = new LinkedHashMap<>();
            provider.put("name", integration.get("name"));
            provider.put("icons_url", base + integration.get("icons_url"));
            provider.put("html", integration.get("html"));
            provider.put("display_name", integration.get("display_name"));
            offered.add(provider);
        }
        result.put("integrations", offered);
        return result;
    }

    /** Upload credentials (C5): the upload goes to {@link #upload} with the object's key as a form field. */
    private Map<String, Object> uploadCredentials(String user, String contentType) {
        String objectPath = "attachments/" + user;
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("key", objectPath + "/" + uuid);
        detail.put("Content-Type", contentType);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("uploadUrl", base + "api/attachments/upload/");
        result.put("objectPath", objectPath);
        result.put("uuid", uuid);
        result.put("objectContentType", contentType);
        result.put("credentialsDetail", detail);
        return result;
    }

    /** The upload (C6): multipart form with the credentials' fields and the "file" part, kept under its key. */
    StubServer.Reply upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return StubServer.Reply.json(400, Collections.singletonMap("message", "multipart body expected"));
        }
        byte[] delimiter = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        for (byte[] bytes : Posting.parts(body, delimiter)) {
            String part = new String(bytes, StandardCharsets.ISO_8859_1);
            int headersEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headersEnd >= 0 && name.find() && name.start() < headersEnd) {
                fields.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
            }
        }
        String key = fields.get("key");
        if (key == null || fields.get("file") == null) {
            return StubServer.Reply.json(400, Collections.singletonMap("message", "key and file expected"));
        }
        files.put(key, fields.get("file").getBytes(StandardCharsets.ISO_8859_1));
        fileTypes.put(key, fields.get("Content-Type"));
        return StubServer.Reply.empty(204);
    }

    /** The third-party integrations of stubs/data/messaging.json. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> integrations() {
        try {
            File data = new File(System.getProperty("stub.data", "stubs/data"), "messaging.json");
            return (List<Map<String, Object>>) Json.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).get("integrations");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The integration's flow page (the flow URL handed out by thirdpartyintegrations/auth): GET shows
     * its form, POST (the form sent) starts the integration in the conversation of the item and the
     * partner: its context with the action, and its message, which the client loads when the flow
     * reaches the callback URL.
     */
    @SuppressWarnings("unchecked")
    private StubServer.Reply integrationFlow(String method, String user, String name, Map<String, String> query) {
        Map<String, Object> integration = null;
        for (Map<String, Object> candidate : integrations()) {
            integration = name.equals(candidate.get("name")) ? candidate : integration;
        }
        Conversation conversation = find(user, query.get("itemType"), query.get("itemId"), canonical(String.valueOf(query.get("partnerId"))));
        if (integration == null || conversation == null) {
            return StubServer.Reply.json(404, Collections.singletonMap("message", "no such integration flow"));
        }
        String callback = query.get("callbackUrl");
        if ("POST".equals(method)) {
            Map<String, Object> attributes = new LinkedHashMap<>((Map<String, Object>) integration.get("message"));
            attributes.put("scope", name);
            attributes.put("link", base + "api/hal/" + user + "/thirdpartyintegrations/" + name + "/flow");
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("label", attributes.get("label"));
            action.put("href", attributes.get("link"));
            Map<String, Object> context = new LinkedHashMap<>();
            context.put("integrationName", name);
            context.put("completed", false);
            context.put("actions", Collections.singletonList(action));
            conversation.integrations.add(context);
            conversation.messages.add(message(System.currentTimeMillis(), user, (String) attributes.get("text"),
                    "ApiIntegrationMessage", attributes, null));
        }
        String page = "<html><body><form method='post'><h1>" + integration.get("display_name") + "</h1><button>OK</button></form>"
                + ("POST".equals(method) && callback != null ? "<a href='" + callback + "'>OK</a>" : "") + "</body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> credentials(String userId) {
        String token = UUID.randomUUID().toString();
        xmpp.addAccount(local(userId), token);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", userId);
        result.put("site", SITE);
        result.put("token", token);
        result.put("xmppJid", jid(userId));
        result.put("lastModifiedDate", 0);
        result.put("connectionDelayInSeconds", 0);
        result.put("xmppPort", xmpp.port());
        return result;
    }

    // Real time

    private static String local(String user) {
        return user + "_" + SITE;
    }

    private static String jid(String user) {
        return local(user) + "@" + Xmpp.DOMAIN;
    }

    /** The new-message notice, to the partner of the sender. */
    private void pushNew(Conversation conversation, Message message) {
        String to = conversation.partnerOf(message.from);
        xmpp.send(local(to), "<message from='" + jid(message.from) + "' to='" + jid(to) + "'><body>" + Xmpp.escape(message.text)
                + "</body><thread>" + conversation.id + "</thread><direction xmlns='urn:mc:direction:2'>in</direction>"
                + "<messageUri xmlns='urn:mc:messageURI:2'>" + message.id + "</messageUri></message>");
    }

    /** Marks a partner's message read and sends its sender the receipt. */
    private void read(Message message, String reader) {
        if (!message.read) {
            message.read = true;
            xmpp.send(local(message.from), "<message from='" + jid(reader) + "' to='" + jid(message.from) + "'><thread>" + message.id
                    + "</thread><received xmlns='urn:xmpp:receipts' id='" + message.id + "'/></message>");
        }
    }

    /** The chat state a user's client sends while typing (true) or after (false), to the partner. */
    void typing(String user, String partner, String itemId, boolean typing) {
        String from = canonical(user);
        String to = canonical(partner);
        xmpp.send(local(to), "<message from='" + jid(from) + "/web' to='" + jid(to) + "' type='chat' id='" + itemId + "'><"
                + (typing ? "composing" : "active") + " xmlns='http://jabber.org/protocol/chatstates'/></message>");
    }

    // Helpers

    /** Seed users are known by their uuid and their legacy id; both name the same person. */
    private String canonical(String id) {
        Map<String, Object> user = usersById.get(id);
        return user == null ? id : (String) user.get("uuid");
    }

    private String name(String id) {
        Map<String, Object> user = usersById.get(id);
        return user == null ? names.getOrDefault(id, "Usuario") : (String) user.get("displayName");
    }

    private int unseen(Conversation conversation, String user) {
        int unseen = 0;
        for (Message message : conversation.messages) {
            if (!message.from.equals(user) && !message.read) {
                unseen++;
            }
        }
        return unseen;
    }

    private Conversation find(String id) {
        for (Conversation conversation : conversations) {
            if (conversation.id.equals(id)) {
                return conversation;
            }
        }
        return null;
    }

    private Conversation find(String user, String itemType, String itemId, String partner) {
        for (Conversation conversation : conversations) {
            if (conversation.itemType.equals(itemType) && conversation.itemId.equals(itemId)
                    && (conversation.buyer.equals(user) && conversation.seller.equals(partner)
                    || conversation.seller.equals(user) && conversation.buyer.equals(partner))) {
                return conversation;
            }
        }
        return null;
    }

    private static int indexOf(List<Conversation> list, String id) {
        for (int i = 0; id != null && i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Message message(long time, String from, String text, String type, Object typeAttributes, Object attachments) {
        Message message = new Message();
        message.id = timeUuid(time);
        message.time = time;
        message.from = from;
        message.text = text;
        message.type = type;
        message.typeAttributes = typeAttributes;
        message.attachments = attachments;
        return message;
    }

    /** A version-1 UUID of the time; ids grow with time, also within one millisecond. */
    private synchronized String timeUuid(long millis) {
        long timestamp = Math.max(millis * 10_000 + 0x01B21DD213814000L, lastTimestamp + 1);
        lastTimestamp = timestamp;
        long high = (timestamp & 0xFFFFFFFFL) << 32 | ((timestamp >>> 32) & 0xFFFF) << 16 | 0x1000 | ((timestamp >>> 48) & 0x0FFF);
        return new UUID(high, 0x8000000000000000L | node).toString();
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
