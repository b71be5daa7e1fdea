/*
 * Turns a field code into a numeric field type by looking up its first whitespace-delimited token
 * in a fixed table, returning 1 for an empty code or an unknown token. The table is filled once
 * when the class loads and only read afterwards.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

/**
 * A map from field aliases to field types.
 */
public final class FieldCodeMap {
	
	/**
	 * Keys are matched exactly, so case matters: "REF" gives 3 but "ref" gives 1. Numbers absent
	 * from the table, such as 4 or 74, are never returned.
	 */
	private static HashMap<String, Integer> FIELD_TYPES = new HashMap<String, Integer>();
	
	static {
		FIELD_TYPES.put("REF", 3);
		FIELD_TYPES.put("FTNREF", 5);
		FIELD_TYPES.put("SET", 6);
		FIELD_TYPES.put("IF", 7);
		FIELD_TYPES.put("INDEX", 8);
		FIELD_TYPES.put("STYLEREF", 10);
		FIELD_TYPES.put("SEQ", 12);
		FIELD_TYPES.put("TOC", 13);
		FIELD_TYPES.put("INFO", 14);
		FIELD_TYPES.put("TITLE", 15);
		FIELD_TYPES.put("SUBJECT", 16);
		FIELD_TYPES.put("AUTHOR", 17);
		FIELD_TYPES.put("KEYWORDS", 18);
		FIELD_TYPES.put("COMMENTS", 19);
		FIELD_TYPES.put("LASTSAVEDBY", 20);
		FIELD_TYPES.put("CREATEDATE", 21);
		FIELD_TYPES.put("SAVEDATE", 22);
		FIELD_TYPES.put("PRINTDATE", 23);
		FIELD_TYPES.put("REVNUM", 24);
		FIELD_TYPES.put("EDITTIME", 25);
		FIELD_TYPES.put("NUMPAGES", 26);
		FIELD_TYPES.put("NUMWORDS", 27);
		FIELD_TYPES.put("NUMCHARS", 28);
		FIELD_TYPES.put("FILENAME", 29);
		FIELD_TYPES.put("TEMPLATE", 30);
		FIELD_TYPES.put("DATE", 31);
		FIELD_TYPES.put("TIME", 32);
		FIELD_TYPES.put("PAGE", 33);
		FIELD_TYPES.put("=", 34);
		FIELD_TYPES.put("QUOTE", 35);
		FIELD_TYPES.put("INCLUDE", 36);
		FIELD_TYPES.put("PAGEREF", 37);
		FIELD_TYPES.put("ASK", 38);
		FIELD_TYPES.put("FILLIN", 39);
		FIELD_TYPES.put("DATA", 40);
		FIELD_TYPES.put("NEXT", 41);
		FIELD_TYPES.put("NEXTIF", 42);
		FIELD_TYPES.put("SKIPIF", 43);
		FIELD_TYPES.put("MERGEREC", 44);
		FIELD_TYPES.put("DDE", 45);
		FIELD_TYPES.put("DDEAUTO", 46);
		FIELD_TYPES.put("GLOSSARY", 47);
		FIELD_TYPES.put("PRINT", 48);
		FIELD_TYPES.put("EQ", 49);
		FIELD_TYPES.put("GOTOBUTTON", 50);
		FIELD_TYPES.put("MACROBUTTON", 51);
		FIELD_TYPES.put("AUTONUMOUT", 52);
		FIELD_TYPES.put("AUTONUMLGL", 53);
		FIELD_TYPES.put("AUTONUM", 54);
		FIELD_TYPES.put("IMPORT", 55);
		FIELD_TYPES.put("LINK", 56);
		FIELD_TYPES.put("SYMBOL", 57);
		FIELD_TYPES.put("EMBED", 58);
		FIELD_TYPES.put("MERGEFIELD", 59);
		FIELD_TYPES.put("USERNAME", 60);
		FIELD_TYPES.put("USERINITIALS", 61);
		FIELD_TYPES.put("USERADDRESS", 62);
		FIELD_TYPES.put("BARCODE", 63);
		FIELD_TYPES.put("DOCVARIABLE", 64);
		FIELD_TYPES.put("SECTION", 65);
		FIELD_TYPES.put("SECTIONPAGES", 66);
		FIELD_TYPES.put("INCLUDEPICTURE", 67);
		FIELD_TYPES.put("INCLUDETEXT", 68);
		FIELD_TYPES.put("FILESIZE", 69);
		FIELD_TYPES.put("FORMTEXT", 70);
		FIELD_TYPES.put("FORMCHECKBOX", 71);
		FIELD_TYPES.put("NOTEREF", 72);
		FIELD_TYPES.put("TOA", 73);
		FIELD_TYPES.put("MERGESEQ", 75);
		FIELD_TYPES.put("AUTOTEXT", 79);
		FIELD_TYPES.put("COMPARE", 80);
		FIELD_TYPES.put("ADDIN", 81);
		FIELD_TYPES.put("FORMDROPDOWN", 83);
		FIELD_TYPES.put("ADVANCE", 84);
		FIELD_TYPES.put("DOCPROPERTY", 85);
		FIELD_TYPES.put("CONTROL", 87);
		FIELD_TYPES.put("HYPERLINK", 88);
		FIELD_TYPES.put("AUTOTEXTLIST", 89);
		FIELD_TYPES.put("LISTNUM", 90);
		FIELD_TYPES.put("HTMLCONTROL", 91);
		FIELD_TYPES.put("BIDIOUTLINE", 92);
		FIELD_TYPES.put("ADDRESSBLOCK", 93);
		FIELD_TYPES.put("GREETINGLINE", 94);
		FIELD_TYPES.put("SHAPE", 95);
	}

	/**
	 * Determine the field type, given a sequence of tokens.
	 * <p>
	 * If the field code cannot be determined, the field type is 1.
	 * @param code The string sequence that is the field code, typically in the form of <tt>[type] [args]...</tt>
	 * @return the field type
	 */
	public static byte parseFieldType(String code) {
		// Thrown explicitly, so a null code fails whether or not assertions are enabled.
		if (code == null) throw new AssertionError();
		int offset;
		// Skips leading whitespace; a code that is empty or only whitespace gives 1.
		for (offset = 0; offset < code.length(); offset++) {
			if (!Character.isWhitespace(code.charAt(offset))) {
				break;
			}
		}
		if (offset >= code.length()) {
			return 0x01;
		}
		int start = offset;
		// The first character is already known not to be whitespace.
		++offset;
		while (offset < code.length() && !Character.isWhitespace(code.charAt(offset))) {
			++offset;
		}
		// The token ends at the first whitespace, so "  PAGEREF bm \h" yields "PAGEREF" and type
		// 37, while "=2+3" stays a single token that is not in the table and gives 1.
		String fieldType = code.substring(start, offset);
		Integer found = FIELD_TYPES.get(fieldType);
		if (found == null) {
			return 0x01;
		}
		else {
			// Every table value is at most 95, so narrowing to byte keeps it unchanged.
			return found.byteValue();
		}
	}
	
}
