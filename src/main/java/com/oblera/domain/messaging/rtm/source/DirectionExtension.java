/*
 * Represents a message extension that carries a direction flag, which parsing limits to "in" or
 * "out". The nested Provider reads the flag from incoming XML, and toXML writes it back in the
 * same element and namespace that XmppConnection registers the Provider under.
 */
package com.oblera.domain.messaging.rtm.source;

import java.io.IOException;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DirectionExtension implements ExtensionElement {

  public static final String NAME = "direction";
  public static final String NAMESPACE = "urn:mc:direction:2";
  private String direction;

  public DirectionExtension(final String direction) {
    this.direction = direction;
  }

  public static class Provider extends ExtensionElementProvider<DirectionExtension> {

    @Override
    public DirectionExtension parse(final XmlPullParser parser, final int initialDepth)
        throws XmlPullParserException {
      // Stays "out" if reading the element text fails with an IOException.
      String direction = "out";
      try {
        direction = fromString(parser.nextText());
      } catch (IOException ignored) {
      }
      return new DirectionExtension(direction);
    }
  }

  /**
   * Turns every value except exactly "in" into "out", so null and "IN" both become "out".
   */
  public static String fromString(String in) {
    if ("in".equals(in)) {
      return "in";
    } else {
      return "out";
    }
  }

  @Override
  public CharSequence toXML() {
    // Built by string concatenation, and the namespace literal matches NAMESPACE.
    return "<direction xmlns=\"urn:mc:direction:2\">" + direction + "</direction>";
  }

  @Override
  public String getElementName() {
    return NAME;
  }

  @Override
  public String getNamespace() {
    return NAMESPACE;
  }

  public String getDirection() {
    return direction;
  }
}
