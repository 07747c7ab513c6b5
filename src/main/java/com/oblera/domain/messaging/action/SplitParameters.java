/*
 * Parses a URL query string into decoded key-value pairs and returns the value of its pageHash
 * key, or null. The query is split into pairs on &, each pair is split at its first =, and both
 * halves are URL-decoded as UTF-8.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.internal.Util;

import timber.log.Timber;

/**
 * Split pageHash Params URL of Format "pageHash=abcdefghi&a=A&b=B"
 */
public class SplitParameters {

    private static final String PAGE_HASH = "pageHash";
    public static final char EQUAL_SEPARATOR = '=';
    public static final String UTF_8 = Util.UTF_8.name();
    public static final String PARAMETER_SEPARATOR = "&";

    public static SplitParameters create(){
        return new SplitParameters();
    }

    /**
     *
     * @param query format pageHash=abcdefghi&a=A&b=B
     * @return pageHash or null if not found query="" or null
     */
    public @Nullable String extractPageHash(@Nullable String query) {
        if (ObjectsUtils.isEmpty(query)) return null;
        Map<String, String> query_pairs = new LinkedHashMap<>();
        // For "pageHash=abc&a=A&flag" the pairs are "pageHash=abc", "a=A" and "flag"; "flag" has
        // no '=' and is skipped, and the result is "abc".
        String[] pairs = query.split(PARAMETER_SEPARATOR);
        for (String pair : pairs) {
            int idx = pair.indexOf(EQUAL_SEPARATOR);
            // Skip parameters without a value
            if (idx < 0) continue;
            try {
                // Splitting at the first '=' keeps any later '=' in the value, so "pageHash=x=y"
                // yields "x=y". A repeated key keeps its last value because put overwrites.
                // URLDecoder also turns '+' into a space.
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), UTF_8),
                        URLDecoder.decode(pair.substring(idx + 1), UTF_8));
            } catch (UnsupportedEncodingException e) {
                Timber.e(e, "UnsupportedEncodingException");
            }
        }
        return query_pairs.get(PAGE_HASH);
    }

}
