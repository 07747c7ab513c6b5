package com.oblera.domain.messaging.rtm.source;

import org.jivesoftware.smack.packet.IQ;

/**
 * This class represents the iq xmpp query command that can be sent to the server, holding the
 * conversation in the conversationId field
 */
public class IQQueryData extends IQ {

  /**
   * XmppConnection parses incoming IQs with this element and namespace through IQQueryProvider.
   */
  public static final String ELEMENT = "query";

  public static final String NAMESPACE = "jabber:x:data";
  private String conversationId;

  public IQQueryData() {
    super(ELEMENT, NAMESPACE);
  }

  public String getConversationId() {
    return conversationId;
  }

  /**
   * Holds the conversation this query refers to.
   */
  public void setConversationId(final String conversationId) {
    this.conversationId = conversationId;
  }

  @Override
  protected IQChildElementXmlStringBuilder getIQChildElementBuilder(final IQChildElementXmlStringBuilder xml) {
    return null;
  }
}
