package com.oblera.domain.messaging.rtm.source;

import org.jivesoftware.smack.packet.IQ;

/**
 * This class represents the iq xmpp delete conversation command that can be sent to the server and user is going
 * to delete the conversation contained in the conversationId field
 *
 *
 */
public class IQDeleteConversation extends IQ {

  /**
   * XmppConnection registers IQDeleteProvider under this element and namespace. A "data" element
   * in any other namespace does not match.
   */
  public static final String ELEMENT = "data";

  public static final String NAMESPACE = "urn:mc:delete";
  private String conversationId;

  public IQDeleteConversation() {
    super(ELEMENT, NAMESPACE);
  }

  public String getConversationId() {
    return conversationId;
  }

  /**
   * IQDeleteProvider fills this with the text of the first child element.
   */
  public void setConversationId(final String conversationId) {
    this.conversationId = conversationId;
  }

  @Override
  protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
      final IQChildElementXmlStringBuilder xml) {
    return null;
  }
}
