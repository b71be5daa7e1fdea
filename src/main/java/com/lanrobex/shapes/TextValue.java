/*
 * Wraps a String as a Property2 value; of reuses the shared EMPTY instance for an empty string and
 * allocates a new instance otherwise.
 */
package com.lanrobex.shapes;

/**
 * Simple value that contains String.
 */
public class TextValue implements Property2 {
    public static final TextValue EMPTY = new TextValue("");
    private String value;

    public TextValue(String value) {
        this.value = value;
    }

    public static TextValue of(String str) {
        if ("".equals(str)) return EMPTY;
        return new TextValue(str);
    }

    @Override
    public final boolean isEqualTo(Property2 other) {
        if (other instanceof TextValue) {
            // Matches only another TextValue whose string compares equal; any other Property2 type
            // gives false.
            return value.compareTo(((TextValue) other).value) == 0;
        }
        return false;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "String(" + value + ")";
    }
}
