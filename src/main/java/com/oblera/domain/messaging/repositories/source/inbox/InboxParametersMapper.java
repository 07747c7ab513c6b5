/*
 * Builds the query map for an inbox page request from a page hash, a next-page flag, a reverse
 * flag and an inclusive flag, in the shape of an RxJava Function4.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.Nullable;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function4;

import java.util.HashMap;
import java.util.Map;

public class InboxParametersMapper implements Function4<String, Boolean, Boolean, Boolean, Map<String, String>> {
    public static final String API_OPTION_REVERSE = "reverse";
    public static final String API_OPTION_INCLUSIVE = "inclusive";
    public static final String API_OPTION_NEXT = "next";
    public static final String API_OPTION_PAGE_HASH = "pageHash";

    public static InboxParametersMapper create() {
        return new InboxParametersMapper();
    }

    /**
     * @param nextPage If null, no paging parameters are added to the query */
    @SuppressWarnings("ConstantConditions")
    @Override
    public Map<String, String> apply(@Nullable String pageHash, @Nullable Boolean nextPage, @NonNull Boolean reverse, @NonNull Boolean inclusive) {
        Map<String, String> queryMap = new HashMap<>();
        // reverse and inclusive are always sent; String.valueOf turns a null Boolean into the text
        // null rather than throwing.
        queryMap.put(API_OPTION_REVERSE, String.valueOf(reverse));
        queryMap.put(API_OPTION_INCLUSIVE, String.valueOf(inclusive));

        // Example: ("h1", true, false, true) gives reverse=false, inclusive=true, next=true and
        // pageHash=h1. With nextPage null, only the first two keys appear and pageHash is ignored.
        if (nextPage != null) {
            queryMap.put(API_OPTION_NEXT, String.valueOf(nextPage));
            queryMap.put(API_OPTION_PAGE_HASH, pageHash);
        }
        return queryMap;
    }
}
