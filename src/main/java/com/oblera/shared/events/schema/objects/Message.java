package com.oblera.shared.events.schema.objects;

/**
 * A message sent to the publisher of an ad; "@id" is the message id.
 */
public class Message extends SchemaObjectWithType {
    public String senderId;
    public String recipientId;
    public ClassifiedAd inReplyTo;
    public String conversationId;
    public boolean isFirstMessage;
    public String body;

    public Message(String senderId, String recipientId, ClassifiedAd inReplyTo, String conversationId, String messageId) {
        super("Message", messageId);
        this.senderId = senderId;
        this.recipientId = recipientId;
        this.inReplyTo = inReplyTo;
        this.conversationId = conversationId;
    }
}
