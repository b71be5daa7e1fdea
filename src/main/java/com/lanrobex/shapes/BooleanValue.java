/*
 * Boxes a boolean as a Property2 through two shared instances; of returns one of them, so callers
 * never construct their own, and isEqualTo compares the wrapped flag and treats any
 * non-BooleanValue as unequal.
 */
package com.lanrobex.shapes;

public class BooleanValue implements Property2 {

	public static final BooleanValue FALSE = new BooleanValue(false);
	public static final BooleanValue TRUE = new BooleanValue(true);

	private boolean value;

	private BooleanValue(boolean v) {
		this.value = v;
	}

	public static BooleanValue of(final boolean v) {
		if (v) {
			return TRUE;
		} else {
			return FALSE;
		}
	}

	@Override
	public final boolean isEqualTo(Property2 other) {
		if (other instanceof BooleanValue) {
			return this.value == ((BooleanValue) other).value;
		}
		return false;
	}

	public final boolean getValue() {
		return this.value;
	}
	
    public String toString() {
        if (this.value) {
            return "TRUE";
        } else {
            return "FALSE";
        }
    }
}
