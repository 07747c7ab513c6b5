package com.oblera.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image uploads of the stand-in server: each multipart part named "image" is kept and served
 * back from the address given in the reply ({"results":[{"url":...}]}).
 */
final class Images {

    private final String base;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Images(String base) {
        this.base = base;
    }

    /** Keeps the images of a multipart/form-data body posted to a path, e.g. rocket/images. */
    StubServer.Reply upload(String path, String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return StubServer.Reply.json(400, Collections.singletonMap("errors", Collections.singletonList("multipart body expected")));
        }
        byte[] boundary = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Map<String, Object>> results = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"image\"")) {
                String name = path + "/" + UUID.randomUUID() + ".jpg";
                uploads.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                results.add(Collections.singletonMap("url", base + name));
            }
            start = next;
        }
        if (results.isEmpty()) {
            return StubServer.Reply.json(400, Collections.singletonMap("errors", Collections.singletonList("no image part")));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("results", results);
        return StubServer.Reply.json(200, reply);
    }

    /** An uploaded image by its path, or null. */
    byte[] get(String path) {
        return uploads.get(path);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}
