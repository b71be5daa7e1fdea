package com.lanrobex.shapes;

/**
 * Syntax error raised by {@link Parser}: the token met and the kind sequences that were expected
 * there.
 */
public class SyntaxException extends Exception {

	private static final long serialVersionUID = 1L;

	public Token currentToken;
	public int[][] expectedTokenSequences;
	public String[] tokenImage;

	public SyntaxException() {
		super();
	}

	public SyntaxException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
		super(buildMessage(currentToken, expectedTokenSequences, tokenImage));
		this.currentToken = currentToken;
		this.expectedTokenSequences = expectedTokenSequences;
		this.tokenImage = tokenImage;
	}

	// currentToken is the last token consumed; the offending one is its next.
	private static String buildMessage(Token currentToken, int[][] expected, String[] images) {
		StringBuilder sb = new StringBuilder("Encountered \"");
		Token tok = currentToken.next;
		if (tok != null) {
			sb.append(tok.kind == 0 ? images[0] : tok.image);
			sb.append("\" at line ").append(tok.beginLine).append(", column ").append(tok.beginColumn);
		} else {
			sb.append('"');
		}
		sb.append(". Was expecting:");
		for (int[] seq : expected) {
			sb.append("\n    ");
			for (int k : seq) {
				sb.append(images[k]).append(' ');
			}
		}
		return sb.toString();
	}
}
