package com.oblera.android.rocket.features.signup;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle text with links inside.
 *
 * For example, you can define a text such as "here is a *link*" where link is a link.
 * You can reference the link by declaring it like:
 *  "here is a (a)link(/a)"
 * You can then pass the text with several ClickableSpan to handle the click for this link.
 * You can for each pair (a)..(/a) provide a ClickableSpan.
 *
 * Mind that if you have two links, you must provide the 2 spans and they must be in the same order.
 *
 */
class LinkUtils {

    private static final String START_LINK_DELIMITER = "(a)";
    private static final String END_LINK_DELIMITER = "(/a)";

    /**
     * Spans are matched to links by position. IllegalArgumentException is thrown when the counts
     * differ, including spans passed for text with no links.
     */
    public static SpannableString applyLink(String textToProcess, ClickableSpan... clickableSpans) {
        List<String> links = findLinks(textToProcess);
        if (links.size() != clickableSpans.length) {
            throw new IllegalArgumentException("Number of links in text is different from number of clickable span to handle");
        }

        String text = filterString(textToProcess);

        SpannableString spannableString = new SpannableString(text);

        int searchFrom = 0;
        for (int i = 0; i < links.size(); i++) {
            String linkText = links.get(i);
            int markerIndex = textToProcess.indexOf(START_LINK_DELIMITER, searchFrom);
            searchFrom = markerIndex + START_LINK_DELIMITER.length() + linkText.length();
            // Offsets refer to the delimiter-free text. For "here is a (a)link(/a)", the text is
            // "here is a link", giving start 10 and end 14.
            int start = filterString(textToProcess.substring(0, markerIndex)).length();
            int end = start + linkText.length();
            spannableString.setSpan(clickableSpans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    private static String filterString(String text) {
        // Every occurrence of both delimiters is removed, not just the matched pairs.
        return text.replace(START_LINK_DELIMITER, "").replace(END_LINK_DELIMITER, "");
    }

    /**
     * Collects the text between each "(a)" and the next "(/a)", resuming the search after that end
     * delimiter.
     */
    private static List<String> findLinks(String text) {
        List<String> links = new ArrayList<>();
        int index = text.indexOf(START_LINK_DELIMITER);
        while (index >= 0) {
            int number = text.indexOf(END_LINK_DELIMITER, index);
            links.add(text.substring(index + START_LINK_DELIMITER.length(), number));
            index = text.indexOf(START_LINK_DELIMITER, number);
        }
        return links;
    }

}
