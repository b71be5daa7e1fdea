package com.lanrobex.shapes;

/**
 * Thrown by {@link TokenScanner} when no token kind matches the input.
 */
public class TokenManagerError extends Error {

	private static final long serialVersionUID = 1L;

	public final int errorCode;

	public TokenManagerError(boolean eofSeen, int lexState, int errorLine, int errorColumn,
			String errorAfter, char curChar, int errorCode) {
		super("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
				+ (eofSeen ? "<EOF> " : ("\"" + curChar + "\" (" + (int) curChar + "), "))
				+ "after : \"" + errorAfter + "\"");
		this.errorCode = errorCode;
	}
}
