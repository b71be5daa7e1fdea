/*
 * Resolves a font family name to an Android Typeface in the requested style. It looks in the
 * primary map first, then the fallback map, and finally asks the platform by family name. Each map
 * is read while holding its own lock, and if that map's loader thread is still alive the caller
 * waits on the map before reading it.
 */
package com.lanrobex.shapes;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {

    private static Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    private static Map<String, Typeface> fallbackTypefaces = new HashMap<String, Typeface>();

    // While a loader thread is running, lookups wait on the corresponding map.
    private static Thread primaryLoader;

    private static Thread fallbackLoader;

    /**
     * Lookups never cache their result, so each call builds a new Typeface from the cached base or
     * from the name.
     */
    public static Typeface getTypeface(String name, int style) {
        synchronized (typefaces) {
            if (primaryLoader != null && primaryLoader.isAlive()) {
                try {
                    // The wait releases the map's lock and returns when another thread notifies on
                    // this map, and the map is then read once.
                    typefaces.wait();
                } catch (InterruptedException e) {
                    // Interruption is rethrown unchecked, so callers need no InterruptedException
                    // handling.
                    throw new RuntimeException(e);
                }
            }
            if (typefaces.containsKey(name)) {
                // The cached entry serves as the family, and Typeface.create derives the requested
                // style from it.
                return Typeface.create(typefaces.get(name), style);
            }
        }
        synchronized (fallbackTypefaces) {
            if (fallbackLoader != null && fallbackLoader.isAlive()) {
                try {
                    fallbackTypefaces.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            if (fallbackTypefaces.containsKey(name)) {
                return Typeface.create(fallbackTypefaces.get(name), style);
            }
        }
        // Reached only when neither map has the name, so the platform chooses the family by name.
        return Typeface.create(name, style);
    }
}
