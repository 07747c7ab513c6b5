/*
 * Immutable holder for one set of XMPP credentials, built by the constructor or by the create
 * factory, which take their arguments in the same order. XmppConnection uses the domain as host
 * and service name, uses the port, and logs in with id, site and password. The internal cache
 * compares waitUntil with its clock and does not store DTOs whose cached flag is set.
 */
package com.oblera.domain.messaging.rtm.source;

public class XmppCredentialsDTO {

  private final String xmppJid;
  private final String password;
  private final long lastModifiedDate;
  private final String domain;
  /**
   * Expiry point compared against TimeProvider.getTime(), and the internal cache discards the
   * credentials once the time reaches it.
   */
  private final long waitUntil;
  private final boolean delay;
  private final boolean hasConversations;
  private final int xmppPort;
  /**
   * When true, populate in the internal cache does not store these credentials.
   */
  private final boolean cached;
  /**
   * Combined with site as id_site to form the XMPP login name.
   */
  private final String id;
  private final String site;

  public XmppCredentialsDTO(final String id, final String site, final String password,
      final String xmppJid, final long lastModifiedDate, final String domain, final long waitUntil,
      final boolean delay, final boolean hasConversations, final int xmppPort,
      final boolean cached) {
    this.id = id;
    this.site = site;
    this.password = password;
    this.xmppJid = xmppJid;
    this.lastModifiedDate = lastModifiedDate;
    this.domain = domain;
    this.waitUntil = waitUntil;
    this.delay = delay;
    this.hasConversations = hasConversations;
    this.xmppPort = xmppPort;
    this.cached = cached;
  }

  public static XmppCredentialsDTO create(final String id, final String site, final String password,
      final String xmppJid, final long lastModifiedDate, final String domain, final long waitUntil,
      final boolean delay, final boolean hasConversations, final int port, final boolean cached) {
    return new XmppCredentialsDTO(id, site, password, xmppJid, lastModifiedDate, domain, waitUntil,
        delay, hasConversations, port, cached);
  }

  public String getId() {
    return id;
  }

  public String getSite() {
    return site;
  }

  public String getPassword() {
    return password;
  }

  public String getXmppJid() {
    return xmppJid;
  }

  public long getLastModifiedDate() {
    return lastModifiedDate;
  }

  public String getDomain() {
    return domain;
  }

  public long getWaitUntil() {
    return waitUntil;
  }

  public boolean isDelay() {
    return delay;
  }

  public boolean hasConversations() {
    return hasConversations;
  }

  public int getXmppPort() {
    return xmppPort;
  }

  public boolean isCached() {
    return cached;
  }
}
