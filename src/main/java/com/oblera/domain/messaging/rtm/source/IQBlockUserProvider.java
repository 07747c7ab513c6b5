/*
 * Parses an incoming blocking IQ into an IQBlockUser whose partner id is the jid attribute of the
 * element the parser reaches after one next() call.
 */
package com.oblera.domain.messaging.rtm.source;

import java.io.IOException;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IQBlockUserProvider extends IQProvider<IQBlockUser> {

	@Override
	public IQBlockUser parse(final XmlPullParser parser, final int initialDepth)
			throws XmlPullParserException, IOException {

		parser.next(); // get more info about the stanza.

		final IQBlockUser result = new IQBlockUser();

		// Looked up without a namespace, so it is null when that element has no plain jid
		// attribute.
		final String partnerJid = parser.getAttributeValue("", "jid");

		result.setPartnerJid(partnerJid);

		return result;
	}
}
