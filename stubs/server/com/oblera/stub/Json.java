/*
 * Converts JSON text to and from maps and lists via Gson. Parsing keeps key order, gives null for
 * blank text, and turns whole numbers into Integer or, past its range, Long, and other numbers
 * into Double. Writing copies nested collections into plain ones and leaves HTML characters
 * unescaped.
 */
package com.oblera.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON to plain Java values (maps, lists, strings, booleans, Integer/Long/Double) and back.
 */
final class Json {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    static Object parse(String text) {
        return text == null || text.trim().isEmpty() ? null : toJava(new JsonParser().parse(text));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parseObject(String text) {
        Object value = parse(text);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    static String write(Object value) {
        return GSON.toJson(plain(value));
    }

    /**
     * Copies maps and lists into LinkedHashMap and ArrayList: Gson 2.8 cannot reach the
     * constructors of the JDK's and graphql-java's own collection classes.
     */
    private static Object plain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                list.add(plain(item));
            }
            return list;
        }
        return value;
    }

    private static Object toJava(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            if (number.scale() <= 0 || number.stripTrailingZeros().scale() <= 0) {
                long whole = number.longValue();
                return whole == (int) whole ? (Object) (int) whole : (Object) whole;
            }
            return number.doubleValue();
        }
        return primitive.getAsString();
    }
}
