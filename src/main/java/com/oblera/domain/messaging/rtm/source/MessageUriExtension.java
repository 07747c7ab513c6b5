/*
 * Carries a message URI as the text of a messageUri extension element. The nested Provider, which
 * XmppConnection registers, reads the text into a new instance, and toXML writes it back with the
 * element's namespace and XML escaping.
 */
package com.oblera.domain.messaging.rtm.source;

import java.io.IOException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageUriExtension implements ExtensionElement {

  public static final String ELEMENT = "messageUri";
  public static final String NAMESPACE = "urn:mc:messageURI:2";
  private String messageUri;

  @Override
  public CharSequence toXML() {
    // The builder opens the element with the name and namespace taken from this extension, and the
    // URI is escaped before the element is closed.
    XmlStringBuilder xml = new XmlStringBuilder(this);
    xml.rightAngleBracket();
    xml.escape(messageUri);
    xml.closeElement(this);
    return xml;
  }

  @Override
  public String getElementName() {
    return ELEMENT;
  }

  @Override
  public String getNamespace() {
    return NAMESPACE;
  }

  public String getMessageUri() {
    return messageUri;
  }

  public void setMessageUri(final String messageUri) {
    this.messageUri = messageUri;
  }

  public static class Provider extends ExtensionElementProvider<MessageUriExtension> {

    @Override
    public MessageUriExtension parse(final XmlPullParser parser, final int initialDepth)
        throws XmlPullParserException, IOException {
      MessageUriExtension extension = new MessageUriExtension();
      // nextText returns the element's text content and moves the parser to its end tag.
      extension.setMessageUri(parser.nextText());
      return extension;
    }
  }
}
