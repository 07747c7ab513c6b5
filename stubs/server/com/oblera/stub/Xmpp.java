package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The messaging real time (stubs/server/API.md "Real time"): a small XMPP server speaking direct
 * TLS on 127.0.0.1, SASL PLAIN with the passwords the REST credentials hand out, resource bind and
 * ping. It routes the clients' own messages (typing) to the addressee's connections and lets
 * {@link Messaging} push new messages, read receipts, deletions and blocks. The certificate is made
 * once per JVM with the JDK's keytool and installed as the default TLS context, which the client
 * opens its socket with.
 */
final class Xmpp {

    static final String DOMAIN = "127.0.0.1";
    private static final String STREAM = "<?xml version='1.0'?><stream:stream xmlns='jabber:client' "
            + "xmlns:stream='http://etherx.jabber.org/streams' id='%s' from='" + DOMAIN + "' version='1.0'>";
    private static SSLContext tls;

    private final ServerSocket serverSocket;
    private final SSLContext previousDefault;
    /** Login name (local part) -> password. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Bound connections by local part. */
    private final Map<String, List<Session>> sessions = new ConcurrentHashMap<>();
    private volatile boolean closed;
    private int ids;

    Xmpp() throws IOException {
        try {
            previousDefault = SSLContext.getDefault();
            SSLContext.setDefault(tls());
        } catch (Exception e) {
            throw new IOException(e);
        }
        serverSocket = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getByName(DOMAIN));
        Thread thread = new Thread(this::accept, "stub-xmpp");
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void addAccount(String localPart, String password) {
        passwords.put(localPart, password);
    }

    /** Whether the user has a bound connection. */
    boolean isOnline(String localPart) {
        List<Session> bound = sessions.get(localPart);
        return bound != null && !bound.isEmpty();
    }

    /** Writes the stanza to every bound connection of the user (dropped when none). */
    void send(String localPart, String stanza) {
        List<Session> bound = sessions.get(localPart);
        if (bound != null) {
            for (Session session : bound) {
                session.write(stanza);
            }
        }
    }

    synchronized String nextId() {
        return "push-" + (++ids);
    }

    void close() {
        closed = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (List<Session> bound : sessions.values()) {
            for (Session session : bound) {
                session.close();
            }
        }
        SSLContext.setDefault(previousDefault);
    }

    private void accept() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> new Session(socket).serve(), "stub-xmpp-session");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection. */
    private final class Session {
        private final Socket socket;
        private Writer writer;
        private String user;
        private String fullJid;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void write(String xml) {
            try {
                writer.write(xml);
                writer.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // gone
            }
        }

        void serve() {
            boolean authenticated = false;
            try {
                Reader reader = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                StringBuilder in = new StringBuilder();
                char[] buffer = new char[4096];
                for (int read; (read = reader.read(buffer)) > 0; ) {
                    in.append(buffer, 0, read);
                    String element;
                    while ((element = next(in)) != null) {
                        if (element.startsWith("<stream:stream")) {
                            write(String.format(STREAM, nextId()) + (authenticated
                                    ? "<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></stream:features>"
                                    : "<stream:features><mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                                    + "<mechanism>PLAIN</mechanism></mechanisms></stream:features>"));
                        } else if (element.startsWith("</stream:stream")) {
                            write("</stream:stream>");
                            return;
                        } else if (element.startsWith("<auth")) {
                            String[] plain = new String(Base64.getDecoder().decode(text(element).trim()),
                                    StandardCharsets.UTF_8).split("\u0000", -1);
                            authenticated = plain.length == 3 && plain[2].equals(passwords.get(plain[1]));
                            user = authenticated ? plain[1] : null;
                            write(authenticated ? "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>"
                                    : "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                        } else if (!authenticated) {
                            return;
                        } else if (element.startsWith("<iq") && element.contains("xmpp-bind")) {
                            Matcher resource = Pattern.compile("<resource>([^<]*)</resource>").matcher(element);
                            fullJid = user + "@" + DOMAIN + "/" + (resource.find() ? resource.group(1) : nextId());
                            write("<iq type='result' id='" + attribute(element, "id") + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'>"
                                    + "<jid>" + fullJid + "</jid></bind></iq>");
                            sessions.computeIfAbsent(user, key -> new CopyOnWriteArrayList<>()).add(this);
                        } else if (element.startsWith("<iq")) {
                            String type = attribute(element, "type");
                            if (element.contains("urn:xmpp:ping") && "get".equals(type)) {
                                write("<iq type='result' id='" + attribute(element, "id") + "' to='" + fullJid + "'/>");
                            } else if ("get".equals(type) || "set".equals(type)) {
                                write("<iq type='error' id='" + attribute(element, "id") + "'><error type='cancel'>"
                                        + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                            }
                        } else if (element.startsWith("<message")) {
                            // Routed to the addressee's connections, stamped with the sender.
                            String to = attribute(element, "to");
                            int at = to.indexOf('@');
                            if (at > 0) {
                                String stamped = "<message from='" + fullJid + "'"
                                        + element.substring("<message".length()).replaceFirst("\\sfrom=(['\"])[^'\"]*\\1", "");
                                send(to.substring(0, at), stamped);
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the client went away
            } finally {
                if (user != null && sessions.containsKey(user)) {
                    sessions.get(user).remove(this);
                }
                close();
            }
        }
    }

    /** Cuts the next complete top-level element (or a stream header) off the buffer. */
    private static String next(StringBuilder in) {
        int start = in.indexOf("<");
        if (start < 0) {
            return null;
        }
        if (in.indexOf("<?xml", start) == start) {
            int end = in.indexOf("?>", start);
            if (end < 0) {
                return null;
            }
            in.delete(0, end + 2);
            return next(in);
        }
        if (in.indexOf("<stream:stream", start) == start || in.indexOf("</stream:stream>", start) == start) {
            int end = in.indexOf(">", start);
            if (end < 0) {
                return null;
            }
            String header = in.substring(start, end + 1);
            in.delete(0, end + 1);
            return header;
        }
        int nameEnd = start + 1;
        while (nameEnd < in.length() && " />".indexOf(in.charAt(nameEnd)) < 0) {
            nameEnd++;
        }
        String name = in.substring(start + 1, nameEnd);
        int openEnd = in.indexOf(">", start);
        if (openEnd < 0) {
            return null;
        }
        int end;
        if (in.charAt(openEnd - 1) == '/') {
            end = openEnd + 1;
        } else {
            end = in.indexOf("</" + name + ">", openEnd);
            if (end < 0) {
                return null;
            }
            end += name.length() + 3;
        }
        String element = in.substring(start, end);
        in.delete(0, end);
        return element;
    }

    private static String text(String element) {
        return element.substring(element.indexOf('>') + 1, element.lastIndexOf('<'));
    }

    private static String attribute(String element, String name) {
        Matcher matcher = Pattern.compile("\\s" + name + "=['\"]([^'\"]*)['\"]").matcher(element.substring(0, element.indexOf('>') + 1));
        return matcher.find() ? matcher.group(1) : "";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }

    /** Key and certificate for 127.0.0.1 and localhost, made once with the JDK's keytool. */
    private static synchronized SSLContext tls() throws Exception {
        if (tls != null) {
            return tls;
        }
        File store = File.createTempFile("stub-xmpp", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "xmpp", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + DOMAIN,
                "-ext", "SAN=ip:" + DOMAIN + ",dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        try (InputStream out = keytool.getInputStream()) {
            while (out.read() >= 0) {
                // drain
            }
        }
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        tls = context;
        return context;
    }
}
