/*
 * Parser that returns the attribute text unchanged as an Object.
 */
package com.lanrobex.shapes;

public final class StringParser implements AttributeValues {
    @Override
    public final Object parse(String value) {
        return value;
    }
}
