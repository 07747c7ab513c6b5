/*
 * Parses an incoming delete IQ into an IQDeleteConversation, taking the text of the element's
 * first child as the conversation id.
 */
package com.oblera.domain.messaging.rtm.source;

import java.io.IOException;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IQDeleteProvider extends IQProvider<IQDeleteConversation> {

	@Override
	public IQDeleteConversation parse(final XmlPullParser parser, final int initialDepth)
			throws XmlPullParserException, IOException {

		parser.next(); // get more info about the stanza.

		// nextText needs the parser on a start tag, so the preceding next() must land on the child
		// element.
		final String conversationContent = parser.nextText();

		final IQDeleteConversation result = new IQDeleteConversation();

		result.setConversationId(conversationContent);

		return result;
	}
}
