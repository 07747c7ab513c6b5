/*
 * Reads help.json once and serves it two ways: as the unchanged bytes, and as one UTF-8 HTML page
 * listing each category, section and article in order, with their text HTML-escaped.
 */
package com.oblera.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * The help content of the stand-in server: the native help centre's help.json
 * (stubs/data/help.json) and the help web page, written from the same content.
 */
final class Help {

    private final byte[] content;
    private final Map<String, Object> parsed;

    Help(File dataDir) throws IOException {
        content = Files.readAllBytes(new File(dataDir, "help.json").toPath());
        parsed = Json.parseObject(new String(content, StandardCharsets.UTF_8));
    }

    byte[] json() {
        return content;
    }

    /** Every category, section and article of the help content as one page. */
    @SuppressWarnings("unchecked")
    byte[] page() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Ayuda</title></head><body>");
        html.append("<h1>Ayuda</h1>");
        for (Map<String, Object> category : (List<Map<String, Object>>) parsed.get("categories")) {
            html.append("<h2>").append(escape(category.get("title"))).append("</h2>");
            for (Map<String, Object> section : (List<Map<String, Object>>) category.get("sections")) {
                html.append("<h3>").append(escape(section.get("title"))).append("</h3>");
                for (Map<String, Object> article : (List<Map<String, Object>>) section.get("articles")) {
                    html.append("<h4 id=\"").append(escape(article.get("id"))).append("\">").append(escape(article.get("title")))
                            .append("</h4><p>").append(escape(article.get("answer"))).append("</p>");
                }
            }
        }
        html.append("<p><a href=\"mailto:ayuda@marketplace.example\">Escríbanos</a></p></body></html>");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
