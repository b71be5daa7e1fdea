package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The target of a HYPERLINK field, read from its instruction: HYPERLINK "address" with the
 * switches \l "bookmark" (a place in the document, given as "#bookmark") and \o "tip".
 */
public final class HyperlinkInfo {

	/**
	 * The field property that holds the instruction text.
	 */
	private static final int FIELD_INSTRUCTION = 700;

	private String address;
	private String bookmark;

	public void load(PropertySet2 field) {
		address = null;
		bookmark = null;
		List<String> tokens = tokenize(field.getString(FIELD_INSTRUCTION, ""));
		for (int i = 1; i < tokens.size(); i++) {
			String token = tokens.get(i);
			if ("\\l".equals(token) && i + 1 < tokens.size()) {
				bookmark = tokens.get(++i);
			} else if (token.startsWith("\\") && token.length() == 2) {
				// other switches take one argument, which is skipped
				i++;
			} else if (address == null) {
				address = token;
			}
		}
	}

	/**
	 * The address, or "#bookmark" for a place in the document; null when the field names
	 * neither.
	 */
	public String getTarget() {
		if (address != null && address.length() > 0) {
			return bookmark != null ? address + "#" + bookmark : address;
		}
		return bookmark != null ? "#" + bookmark : null;
	}

	/**
	 * Splits at spaces; a quoted part is one token without its quotes.
	 */
	private static List<String> tokenize(String text) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		int n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '"') {
				int end = text.indexOf('"', i + 1);
				if (end < 0) {
					end = n;
				}
				tokens.add(text.substring(i + 1, end));
				i = end + 1;
			} else {
				int end = i;
				while (end < n && !Character.isWhitespace(text.charAt(end))) {
					end++;
				}
				tokens.add(text.substring(i, end));
				i = end;
			}
		}
		return tokens;
	}
}
