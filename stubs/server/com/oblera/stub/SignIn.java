/*
 * Accounts, pending codes and tokens are kept in memory maps for as long as the server runs, and
 * nothing expires: an access token stays valid until api/logout removes it, and a refresh leaves
 * the old access token valid. Each sign-in code is six digits from SecureRandom, printed to stdout
 * and readable through lastCode. signedInUuid follows the token issued last, not the token the
 * caller sends.
 */
package com.oblera.stub;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sign-in stand-in (paths of the login SDK's AuthClient, relative to its environment URL):
 * it issues a code for an e-mail or phone number, accepts that code and returns tokens. Users
 * signing in for the first time are created; each account keeps whether it accepted the terms.
 */
final class SignIn {

    private static final Pattern USER_PATH = Pattern.compile("api/users/([^/]+)/agreements(/accept)?");

    private final SecureRandom random = new SecureRandom();
    /** passwordless token to {identifier, code} */
    private final Map<String, String[]> pending = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** identifier to account {uuid, userId, displayName, password} */
    private final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<>();
    /** access token to identifier, or to "" for client tokens */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private int nextUserId = 2001;
    /** the user access token issued last (the device's session) */
    private volatile String lastUserToken;

    /** Known users (e-mail and phone of the seed's users) sign in with their seed uuid and have accepted the terms. */
    void addUser(String uuid, String userId, String displayName, String... identifiers) {
        Map<String, String> account = account(uuid, userId, displayName, null);
        account.put("accepted", "true");
        for (String identifier : identifiers) {
            accounts.put(identifier, account);
        }
    }

    /** The uuid of the user who signed in last, while that session lasts; else null. */
    String signedInUuid() {
        String token = lastUserToken;
        Map<String, String> account = token == null ? null : signedIn("Bearer " + token);
        return account == null ? null : account.get("uuid");
    }

    /** Whether an account has this e-mail address or phone number. */
    boolean knows(String identifier) {
        return identifier != null && accounts.containsKey(identifier);
    }

    /** Whether the account of an e-mail or phone number has accepted the terms. */
    boolean acceptedTerms(String identifier) {
        return accounts.containsKey(identifier) && accounts.get(identifier).containsKey("accepted");
    }

    /** The code last issued for an e-mail or phone number. */
    String lastCode(String identifier) {
        return lastCodes.get(identifier);
    }

    StubServer.Reply handle(String method, String path, Map<String, String> form, String authorization) {
        switch (path) {
            case "oauth/token":
                return token(form);
            case "passwordless/start":
                return start(form.get("identifier"));
            case "passwordless/resend":
                String[] sent = pending.get(String.valueOf(form.get("passwordless_token")));
                return sent == null ? error(400, "Unknown passwordless token", "invalid_request")
                        : StubServer.Reply.json(200, Collections.singletonMap("passwordless_token", form.get("passwordless_token")));
            case "api/onetimecode":
                return signedIn(authorization) == null ? error(401, "Not signed in", "invalid_token")
                        : StubServer.Reply.json(200, Collections.singletonMap("code", String.valueOf(100000 + random.nextInt(900000))));
            case "api/signup":
                if (!accessTokens.containsKey(bearer(authorization))) {
                    return error(401, "Client token required", "invalid_token");
                }
                if (accounts.containsKey(String.valueOf(form.get("username")))) {
                    return error(409, "User already exists", "user_exists");
                }
                accounts.put(form.get("username"), account(UUID.randomUUID().toString(), null,
                        form.get("display_name"), form.get("password")));
                return StubServer.Reply.empty(204);
            case "api/signup/status":
                boolean exists = accounts.containsKey(String.valueOf(form.get("identifier")));
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("exists", exists);
                status.put("available", !exists);
                status.put("verified", exists);
                return StubServer.Reply.json(200, status);
            case "api/logout":
                String token = bearer(authorization);
                if (token == null || accessTokens.remove(token) == null) {
                    return error(401, "Not signed in", "invalid_token");
                }
                return StubServer.Reply.empty(204);
            default:
                Matcher matcher = USER_PATH.matcher(path);
                if (matcher.matches()) {
                    Map<String, String> account = signedIn(authorization);
                    if (account == null || !matcher.group(1).equals(account.get("uuid")) && !matcher.group(1).equals(account.get("userId"))) {
                        return error(401, "Not signed in", "invalid_token");
                    }
                    if (matcher.group(2) != null) {
                        account.put("accepted", "true");
                        return StubServer.Reply.json(200, Collections.singletonMap("data", Collections.singletonMap("accepted", true)));
                    }
                    Map<String, Object> agreements = new LinkedHashMap<>();
                    agreements.put("platform", account.containsKey("accepted"));
                    agreements.put("client", account.containsKey("accepted"));
                    return StubServer.Reply.json(200, Collections.singletonMap("data", Collections.singletonMap("agreements", agreements)));
                }
                return error(404, "Unknown path " + method + " " + path, "not_found");
        }
    }

    private StubServer.Reply start(String identifier) {
        if (identifier == null || identifier.isEmpty()) {
            return error(400, "identifier is required", "invalid_request");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        String token = UUID.randomUUID().toString();
        pending.put(token, new String[] {identifier, code});
        lastCodes.put(identifier, code);
        System.out.println("[stub server] sign-in code for " + identifier + ": " + code);
        return StubServer.Reply.json(200, Collections.singletonMap("passwordless_token", token));
    }

    private StubServer.Reply token(Map<String, String> form) {
        String grant = String.valueOf(form.get("grant_type"));
        switch (grant) {
            case "client_credentials":
                // Any non-null client_id gets a client token, and no client secret is read. This
                // differs from OAuth 2.0, which requires the client to authenticate for the
                // client_credentials grant.
                if (form.get("client_id") == null) {
                    return error(401, "Unknown client", "invalid_client");
                }
                String clientToken = "client-" + UUID.randomUUID();
                accessTokens.put(clientToken, "");
                return StubServer.Reply.json(200, Collections.singletonMap("access_token", clientToken));
            case "passwordless":
                String[] sent = pending.get(String.valueOf(form.get("passwordless_token")));
                if (sent == null || !sent[0].equals(form.get("username")) || !sent[1].equals(form.get("password"))) {
                    return error(401, "Invalid code", "invalid_grant");
                }
                pending.remove(form.get("passwordless_token"));
                Map<String, String> account = accounts.get(sent[0]);
                if (account == null) {
                    account = account(UUID.randomUUID().toString(), null, null, null);
                    accounts.put(sent[0], account);
                }
                return userTokens(sent[0], account);
            case "password":
                Map<String, String> known = accounts.get(String.valueOf(form.get("username")));
                if (known == null || known.get("password") == null || !known.get("password").equals(form.get("password"))) {
                    return error(401, "Wrong username or password", "invalid_grant");
                }
                return userTokens(form.get("username"), known);
            case "refresh_token":
                String identifier = refreshTokens.get(String.valueOf(form.get("refresh_token")));
                if (identifier == null) {
                    return error(401, "Invalid refresh token", "invalid_grant");
                }
                refreshTokens.remove(form.get("refresh_token"));
                return userTokens(identifier, accounts.get(identifier));
            default:
                return error(400, "Unsupported grant type " + grant, "unsupported_grant_type");
        }
    }

    private StubServer.Reply userTokens(String identifier, Map<String, String> account) {
        String access = "user-" + UUID.randomUUID();
        String refresh = "refresh-" + UUID.randomUUID();
        accessTokens.put(access, identifier);
        refreshTokens.put(refresh, identifier);
        lastUserToken = access;
        String payload = Base64.getEncoder().encodeToString(("{\"sub\":\"" + account.get("uuid") + "\"}").getBytes(StandardCharsets.UTF_8));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", access);
        body.put("refresh_token", refresh);
        body.put("id_token", "eyJhbGciOiJub25lIn0." + payload + ".sig");
        body.put("user_id", account.get("userId"));
        return StubServer.Reply.json(200, body);
    }

    private Map<String, String> signedIn(String authorization) {
        String identifier = accessTokens.get(String.valueOf(bearer(authorization)));
        return identifier == null || identifier.isEmpty() ? null : accounts.get(identifier);
    }

    private synchronized Map<String, String> account(String uuid, String userId, String displayName, String password) {
        Map<String, String> account = new ConcurrentHashMap<>();
        account.put("uuid", uuid);
        account.put("userId", userId != null ? userId : String.valueOf(nextUserId++));
        if (displayName != null) {
            account.put("displayName", displayName);
        }
        if (password != null) {
            account.put("password", password);
        }
        return account;
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private static StubServer.Reply error(int status, String description, String type) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("description", description);
        error.put("type", type);
        error.put("code", status);
        return StubServer.Reply.json(status, Collections.singletonMap("error", error));
    }
}
