/*
 * Converts attribute text to a Short, throwing NumberFormatException on invalid or out-of-range
 * text.
 */
package com.lanrobex.shapes;

public final class ShortParser extends TypedValueParser {
    @Override
    public final Object parse(String value) {
        return Short.valueOf(value);
    }
}
