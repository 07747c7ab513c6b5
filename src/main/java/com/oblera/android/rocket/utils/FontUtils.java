/*
 * Caches Typeface objects by family name, so each name is created only once per FontUtils
 * instance; the constants are system font family names to pass to get.
 */
package com.oblera.android.rocket.utils;

import android.graphics.Typeface;

import java.util.Hashtable;

public class FontUtils {

    private Hashtable<String, Typeface> fontCache = new Hashtable<>();

    public static final String FONT_CONDENSED = "sans-serif-condensed";
    public static final String FONT_BLACK = "sans-serif-black";
    public static final String FONT_LIGHT = "sans-serif-light";
    public static final String FONT_THIN = "sans-serif-thin";
    public static final String FONT_MEDIUM = "sans-serif-medium";
    public static final String FONT_REGULAR = "sans-serif";

    public Typeface get(String name) {
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.create(name, Typeface.NORMAL);
            } catch (Exception e) {
                return Typeface.DEFAULT;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }
}
