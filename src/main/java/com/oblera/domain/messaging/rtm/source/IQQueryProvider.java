/*
 * Handles IQ elements registered for the query namespace and returns an IQDeleteConversation whose
 * conversation id is the text of the first child element.
 */
package com.oblera.domain.messaging.rtm.source;

import java.io.IOException;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IQQueryProvider extends IQProvider<IQDeleteConversation> {

	@Override
	public IQDeleteConversation parse(final XmlPullParser parser, final int initialDepth)
			throws XmlPullParserException, IOException {

		parser.next(); // get more info about the stanza.

		// Reads the child's text and leaves the parser on its end tag.
		final String conversationContent = parser.nextText();

		final IQDeleteConversation result = new IQDeleteConversation();

		result.setConversationId(conversationContent);

		return result;
	}
}
