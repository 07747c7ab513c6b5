/*
 * Wraps one Smack XMPP TCP connection and exposes connect, reconnect and disconnect as RxJava
 * streams on the IO scheduler, plus a Single for sending composing states. connect releases any
 * previous connection and builds a new one from the credentials. It registers this object as
 * connection, stanza and ping-failure listener, adds the custom extension and IQ parsers, then
 * connects and logs in. Every Smack callback is logged and forwarded to the single
 * XmppConnectionListener, and each stanza without an error is first converted to an RtmMessage.
 * reconnect reuses the stored connection and credentials, so connect must have run before it.
 */
package com.oblera.domain.messaging.rtm.source;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.rtm.RtmMessage;
import com.oblera.domain.messaging.rtm.XmppMessageFactory;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.UUID;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.parsing.ExceptionLoggingCallback;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

import timber.log.Timber;

public class XmppConnection implements ConnectionListener, StanzaListener, PingFailedListener {

  /**
   * Used as the retry count for sendComposing: after a failure the Single is resubscribed at most
   * twice, which gives up to three send attempts.
   */
  public static final int MAX_RETRY_XMPP_EVENT = 2;
  /**
   * Lets every incoming stanza reach processPacket.
   */
  private static final StanzaFilter ACCEPT_ALL = stanza -> true;

  private XmppConnectionListener listener;

  private XMPPTCPConnection connection;
  private XmppCredentialsDTO credentialsDTO;
  /**
   * Generated once per instance, so every connection this object builds uses the same resource.
   */
  private final String randomResource;
  /**
   * Set on the first authentication and never reset, so later authentications are reported as
   * reconnections.
   */
  private boolean wasAuthenticated = false;

  public XmppConnection(@NonNull XmppConnectionListener connectionListener) {
    this.listener = connectionListener;
    this.randomResource = UUID.randomUUID().toString();
  }

  private void setupConnection(XmppCredentialsDTO credentialsDTO) {
    // Wraps the platform default factory so that each TLS socket checks the server hostname. TLS
    // comes from the socket itself, because Smack's own security negotiation is disabled in the
    // configuration.
    SSLSocketFactory sslSocketFactory =
        hostnameVerifyingSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
    // The credentials' domain serves as both service name and host, together with the DTO's port
    // and the per-instance resource.
    XMPPTCPConnectionConfiguration connectionConfiguration = XMPPTCPConnectionConfiguration.builder()
        .setServiceName(credentialsDTO.getDomain())
        .setDebuggerEnabled(false)
        .setCompressionEnabled(true)
        .setSendPresence(true)
        .setHost(credentialsDTO.getDomain())
        .setPort(credentialsDTO.getXmppPort())
        .setResource(randomResource)
        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
        .setSocketFactory(sslSocketFactory)
        .build();
    connection = new XMPPTCPConnection(connectionConfiguration);
    connection.addConnectionListener(this);
    // Registered with ACCEPT_ALL, so every stanza is handed to processPacket asynchronously.
    connection.addAsyncStanzaListener(this, ACCEPT_ALL);
    connection.setParsingExceptionCallback(new ExceptionLoggingCallback());
    // A static default that turns off loading the roster at login.
    Roster.setRosterLoadedAtLoginDefault(false);
    PingManager pingManager = PingManager.getInstanceFor(connection);
    // Pings the server every 40 seconds, and failures come back through pingFailed.
    pingManager.setPingInterval(40);
    pingManager.registerPingFailedListener(this);
    // ProviderManager registrations are process-wide and keyed by element name and namespace, so
    // repeating them on each setup replaces the earlier providers with new ones of the same kind.
    ProviderManager.addExtensionProvider(ChatState.active.name(), "http://jabber.org/protocol/chatstates",
        new ChatStateExtension.Provider());
    ProviderManager.addExtensionProvider(DirectionExtension.NAME, DirectionExtension.NAMESPACE,
        new DirectionExtension.Provider());
    ProviderManager.addExtensionProvider(MessageUriExtension.ELEMENT, MessageUriExtension.NAMESPACE,
        new MessageUriExtension.Provider());
    ProviderManager.addExtensionProvider(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE,
        new DeliveryReceipt.Provider());
    // Among the IQ parsers, the delete and query providers both produce IQDeleteConversation
    // objects, while the block and unblock pair share one namespace and differ only by element
    // name.
    ProviderManager.addIQProvider(IQDeleteConversation.ELEMENT, IQDeleteConversation.NAMESPACE,
        new IQDeleteProvider());
    ProviderManager.addIQProvider(IQQueryData.ELEMENT, IQQueryData.NAMESPACE,
        new IQQueryProvider());
    ProviderManager.addIQProvider(IQBlockUser.ELEMENT, IQBlockUser.NAMESPACE,
        new IQBlockUserProvider());
    ProviderManager.addIQProvider(IQUnblockUser.ELEMENT, IQUnblockUser.NAMESPACE,
        new IQUnblockUserProvider());
  }

  /**
   * Delegates every call to the given factory and passes each created socket through
   * withEndpointIdentification.
   */
  private static SSLSocketFactory hostnameVerifyingSocketFactory(final SSLSocketFactory delegate) {
    return new SSLSocketFactory() {
      @Override
      public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
      }

      @Override
      public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
      }

      @Override
      public Socket createSocket() throws IOException {
        return withEndpointIdentification(delegate.createSocket());
      }

      @Override
      public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
          throws IOException {
        return withEndpointIdentification(delegate.createSocket(socket, host, port, autoClose));
      }

      @Override
      public Socket createSocket(String host, int port) throws IOException {
        return withEndpointIdentification(delegate.createSocket(host, port));
      }

      @Override
      public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
          throws IOException {
        return withEndpointIdentification(delegate.createSocket(host, port, localHost, localPort));
      }

      @Override
      public Socket createSocket(InetAddress host, int port) throws IOException {
        return withEndpointIdentification(delegate.createSocket(host, port));
      }

      @Override
      public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
          int localPort) throws IOException {
        return withEndpointIdentification(
            delegate.createSocket(address, port, localAddress, localPort));
      }
    };
  }

  /**
   * Setting the HTTPS endpoint identification algorithm makes the TLS handshake verify that the
   * server certificate matches the host name. Sockets that are not SSLSocket are returned
   * unchanged.
   */
  private static Socket withEndpointIdentification(Socket socket) {
    if (socket instanceof SSLSocket) {
      SSLSocket sslSocket = (SSLSocket) socket;
      SSLParameters parameters = sslSocket.getSSLParameters();
      parameters.setEndpointIdentificationAlgorithm("HTTPS");
      sslSocket.setSSLParameters(parameters);
    }
    return socket;
  }

  public boolean isConnected() {
    // Returns false before the first connect, when no connection exists yet.
    return this.connection != null && this.connection.isConnected();
  }

  /**
   * Replaces the connection without adding listeners or providers.
   */
  public void setConnection(XMPPTCPConnection connection) {
    this.connection = connection;
  }

  public boolean isAuthenticated() {
    // Checks the connection first, so a missing connection yields false instead of failing.
    return isConnected() && connection.isAuthenticated();
  }

  public Observable<Boolean> disconnect() {
    return Observable.<Boolean>create(emitter -> {
      // With no connection, the stream completes without emitting true.
      if (this.connection != null) {
        this.connection.disconnect();
        if (!emitter.isDisposed()) {
          emitter.onNext(true);
        }
      }
      if (!emitter.isDisposed()) {
        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io());
  }

  public Observable<Boolean> connect(XmppCredentialsDTO credentialsDTO) {
    // Stored when connect is called rather than when the Observable is subscribed, so
    // internalConnect and reconnect can use it later.
    this.credentialsDTO = credentialsDTO;
    return Observable.<Boolean>create(emitter -> {
      try {
        // Detaches and disconnects any previous connection before a new one replaces it, so the
        // old connection's callbacks stop reaching this object.
        release();
        setupConnection(credentialsDTO);
        internalConnect();
        if (!emitter.isDisposed()) {
          emitter.onNext(true);
          emitter.onComplete();
        }
      } catch (IOException | XMPPException | SmackException e) {
        Timber.e(e, "connect (...) IOException, XMPPException, SmackException");
        if (!emitter.isDisposed()) {
          emitter.onError(e);
        }
      }
    }).subscribeOn(Schedulers.io());
  }

  private void internalConnect() throws IOException, XMPPException, SmackException {
    this.connection.connect();
    // Logs in only when the connection is not already authenticated. The username joins id and
    // site with an underscore, so id "7" and site "S" give "7_S".
    if (!this.connection.isAuthenticated()) {
      this.connection.login(credentialsDTO.getId() + "_" + credentialsDTO.getSite(), credentialsDTO.getPassword());
    }
  }

  //Listeners
  @Override
  public void connected(XMPPConnection connection) {
    Timber.d("connected");
    listener.connected(this);
  }

  @Override
  public void authenticated(XMPPConnection connection, boolean resumed) {
    Timber.d("authenticated");
    // The first authentication is reported only as authenticated. Each later one is also reported
    // as a successful reconnection before authenticated is forwarded.
    if (wasAuthenticated) {
      reconnectionSuccessful();
    }
    wasAuthenticated = true;
    listener.authenticated(this, resumed);
  }

  @Override
  public void connectionClosed() {
    Timber.d("connectionClosed");
    listener.connectionClosed();
  }

  @Override
  public void connectionClosedOnError(Exception e) {
    Timber.d("connectionClosedOnError");
    listener.connectionClosedOnError(e);
  }

  @Override
  public void reconnectionSuccessful() {
    Timber.d("reconnectionSuccessful");
    listener.reconnectionSuccessful();
  }

  @Override
  public void reconnectingIn(int seconds) {
    Timber.d("reconnectingIn");
    listener.reconnectingIn(seconds);
  }

  @Override
  public void reconnectionFailed(Exception e) {
    Timber.d("reconnectionFailed");
    listener.reconnectionFailed(e);
  }

  @Override
  public void pingFailed() {
    Timber.d("pingFailed");
    listener.pingFailed();
  }

  /**
   * Gives subclasses access to the listener.
   */
  protected XmppConnectionListener connectionListeners() {
    return this.listener;
  }

  @Override
  public void processPacket(Stanza stanza) throws SmackException.NotConnectedException {
    // Stanzas that carry an error are dropped without notifying the listener.
    if (stanza.getError() != null) return;
    RtmMessage rtmMessage = XmppMessageFactory.create(stanza);
    listener.processPacket(rtmMessage);
  }

  public Single<Boolean> sendComposing(String partnerId, String messageId, boolean isComposing) {
    return Single.<Boolean>create(emitter -> {
      try {
        // With no connection or an empty partner id, nothing is sent and the Single succeeds with
        // false.
        if (isConnected() && !ObjectsUtils.isEmpty(partnerId)) {
          Message message = new Message();
          message.setTo(partnerId);
          message.setType(Message.Type.chat);
          // Sends the composing state while typing and active otherwise, as a chat message whose
          // stanza id is the given message id.
          message.addExtension(isComposing ? new ChatStateExtension(ChatState.composing) :
              new ChatStateExtension(ChatState.active));
          message.setStanzaId(messageId);
          this.connection.sendStanza(message);
          if (!emitter.isDisposed()) {
            emitter.onSuccess(true);
          }
        } else if (!emitter.isDisposed()) {
          emitter.onSuccess(false);
        }
      } catch (SmackException.NotConnectedException e) {
        if (!emitter.isDisposed()) {
          emitter.onError(e);
        }
        Timber.e(e, "Error sending composing, isComposing: %s", isComposing);
      }
    }).retry(XmppConnection.MAX_RETRY_XMPP_EVENT);
  }

  /**
   * Removes this object's listeners before disconnecting, so the old connection's callbacks no
   * longer reach the listener. Does nothing when no connection exists.
   */
  public void release() {
    if (this.connection != null) {
      this.connection.removeConnectionListener(this);
      this.connection.removeAsyncStanzaListener(this);
      this.connection.removePacketSendingListener(this);
      this.connection.disconnect();
    }
  }

  public Observable<Boolean> reconnect() {
    return Observable.<Boolean>create(emitter -> {
      try {
        Timber.d("Reconnecting");
        // The listeners are added again because release removes them, and this needs a connection
        // created by an earlier connect.
        connection.addConnectionListener(this);
        connection.addAsyncStanzaListener(this, ACCEPT_ALL);
        internalConnect();
        if (!emitter.isDisposed()) {
          emitter.onNext(true);
          emitter.onComplete();
        }
      } catch (IOException | XMPPException | SmackException e) {
        // On failure, the connection is released, the error is reported, and the connection is
        // disconnected.
        release();
        Timber.e(e, "Reconnecting error: ");
        if (!emitter.isDisposed()) {
          emitter.onError(e);
        }
        connection.disconnect();
      }
    }).subscribeOn(Schedulers.io());
  }
}
