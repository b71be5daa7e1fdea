/*
 * Converts attribute text to a Long, throwing NumberFormatException on invalid text.
 */
package com.lanrobex.shapes;

public final class LongParser extends TypedValueParser {
    @Override
    public final Object parse(String value) {
        return Long.valueOf(value);
    }
}
