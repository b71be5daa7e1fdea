package com.lanrobex.shapes;

/**
 * Shared by {@link TokenScanner} and {@link Parser}: tokenMessage gives each token kind's text
 * for error messages.
 */
public interface ParserConstants {
	String[] tokenMessage = {
		"<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "<COMMENT5>", "<COMMENT6>",
		"<COMMENT7>", "<COMMENT8>", "\",\"", "\".\"", "\"-\"", "\"+\"", "<BOOLEAN>",
		"<CHARACTER>", "<EXPONENT>", "<PREFIX>", "<DIGIT>", "<HEX_DIGIT>", "<HEX>", "<INTEGER>",
	};
}
