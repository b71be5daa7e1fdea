package com.lanrobex.shapes;

import java.io.Serializable;

/**
 * A number format code of a chart axis, such as "General" or "0.00%".
 */
public final class FormatCode implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;

	private FormatCode(String code) {
		this.code = code;
	}

	public static FormatCode of(String code) {
		return new FormatCode(code);
	}

	@Override
	public String toString() {
		return code;
	}
}
