package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The character source of TokenScanner. Every character read is kept with its line and column, so
 * the scanner can back up over characters it looked ahead at and take a token's image and position.
 */
public final class CharStream {

	private final Reader reader;
	private final StringBuilder chars = new StringBuilder();
	private int[] lines = new int[64];
	private int[] columns = new int[64];
	private int line;
	private int column;
	/** Index of the character last returned; -1 before the first one. */
	private int pos = -1;
	private int tokenBegin;

	public CharStream(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		reader = encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding);
		line = startLine;
		column = startColumn - 1;
	}

	/**
	 * Returns the next character; throws IOException at the end of the input.
	 */
	public char readChar() throws IOException {
		if (pos + 1 < chars.length()) {
			return chars.charAt(++pos);
		}
		int c = reader.read();
		if (c == -1) {
			throw new IOException("end of input");
		}
		int n = chars.length();
		if (n > 0) {
			char prev = chars.charAt(n - 1);
			if (prev == '\n' || (prev == '\r' && c != '\n')) {
				line++;
				column = 0;
			}
		}
		column++;
		if (n == lines.length) {
			lines = java.util.Arrays.copyOf(lines, n * 2);
			columns = java.util.Arrays.copyOf(columns, n * 2);
		}
		lines[n] = line;
		columns[n] = column;
		chars.append((char) c);
		return chars.charAt(++pos);
	}

	/**
	 * Reads the first character of a new token.
	 */
	public char beginToken() throws IOException {
		char c = readChar();
		tokenBegin = pos;
		return c;
	}

	/**
	 * Steps back over the last amount characters read; they are returned again by readChar.
	 */
	public void backup(int amount) {
		pos -= amount;
	}

	public String getImage() {
		return chars.substring(tokenBegin, pos + 1);
	}

	public int getBeginLine() {
		return lines[tokenBegin];
	}

	public int getBeginColumn() {
		return columns[tokenBegin];
	}

	public int getEndLine() {
		return lines[Math.max(pos, 0)];
	}

	public int getEndColumn() {
		return columns[Math.max(pos, 0)];
	}
}
