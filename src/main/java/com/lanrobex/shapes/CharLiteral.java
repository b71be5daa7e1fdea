/*
 * Wraps one char as a Literal: getValue returns it boxed as a Character, and validate always
 * throws UnsupportedOperationException.
 */
package com.lanrobex.shapes;

public final class CharLiteral extends Literal {

    public CharLiteral(char _char) {
        this.value = _char;
    }

    @Override
    public final void validate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    private char value;
}
