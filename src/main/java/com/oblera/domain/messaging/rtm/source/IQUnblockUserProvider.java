/*
 * Parses an incoming unblock IQ into an IQUnblockUser, reading the partner jid from an attribute
 * of the element the parser reaches after one next() call.
 */
package com.oblera.domain.messaging.rtm.source;

import java.io.IOException;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IQUnblockUserProvider extends IQProvider<IQUnblockUser> {

	@Override
	public IQUnblockUser parse(final XmlPullParser parser, final int initialDepth)
			throws XmlPullParserException, IOException {

		parser.next(); // get more info about the stanza.

		final IQUnblockUser result = new IQUnblockUser();

		// Looked up without a namespace, so an absent attribute yields null.
		final String partnerJid = parser.getAttributeValue("", "jid");

		result.setPartnerJid(partnerJid);

		return result;
	}
}
