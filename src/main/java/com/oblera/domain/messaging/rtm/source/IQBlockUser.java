package com.oblera.domain.messaging.rtm.source;

import org.jivesoftware.smack.packet.IQ;

/**
 * This class represents the iq xmpp block command that can be sent to the server and user is going
 * to block the user in the partnerId field
 *
 *
 */
public class IQBlockUser extends IQ {

  /**
   * XmppConnection registers IQBlockUserProvider under ELEMENT and NAMESPACE. Unblock shares the
   * namespace and differs only by element.
   */
  public static final String ELEMENT = "block";

  public static final String NAMESPACE = "urn:xmpp:blocking";
  private String partnerId;

  public IQBlockUser() {
    super(ELEMENT, NAMESPACE);
  }

  public String getPartnerId() {
    return partnerId;
  }

  /**
   * Stores into partnerId, which getPartnerId reads back.
   */
  public void setPartnerJid(final String partnerId) {
    this.partnerId = partnerId;
  }

  @Override
  protected IQChildElementXmlStringBuilder getIQChildElementBuilder(
      final IQChildElementXmlStringBuilder xml) {
    return null;
  }
}
