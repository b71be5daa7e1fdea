/*
 * Maps the val attribute of a numbering-format element to an integer code and hands that code to a
 * listener as an IntValue. The lookup table is a static map shared by all instances: the first
 * constructor call fills it, and later constructors find it non-null and skip filling. Any value
 * missing from the table is reported as 60, the same code the table gives "none".
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public final class NumFmtElement extends WordElementHandler {
	/**
	 * Receives the numbering format.
	 * 
	 */
	public interface NumFmtListener {
		public void accept(IntValue value);
	}

	// ********************************* public methods ************************//

	/**
	 * Handle a numbering format tag; maps the value to a numbering format
	 * constant.
	 * 
	 */
	public NumFmtElement(String tag, NumFmtListener _listener) {
		// The tag name comes from the caller, so one class can serve any element that uses this
		// value set; the listener is held weakly.
		super(tag);
		if (_listener != null) {
			listener = new WeakReference<NumFmtListener>(_listener);
		}
		// Returning here skips only the table setup; the listener assignment above has already run
		// for this instance.
		if (numberFormats != null) {
			return;
		}
		numberFormats = new HashMap<String, Integer>();

		// Codes are not contiguous: 40 is unassigned, and numberInDash (57) and the 45 to 55 block
		// are added out of numeric order, which is harmless because lookup is by key.
		numberFormats.put("decimal", 0);
		numberFormats.put("upperRoman", 1);
		numberFormats.put("lowerRoman", 2);
		numberFormats.put("upperLetter", 3);
		numberFormats.put("lowerLetter", 4);
		numberFormats.put("ordinal", 5);
		numberFormats.put("cardinalText", 6);
		numberFormats.put("ordinalText", 7);
		numberFormats.put("hex", 8);
		numberFormats.put("chicago", 9);
		numberFormats.put("ideographDigital", 10);
		numberFormats.put("japaneseCounting", 11);
		numberFormats.put("aiueo", 12);
		numberFormats.put("iroha", 13);
		numberFormats.put("decimalFullWidth", 14);
		numberFormats.put("decimalHalfWidth", 15);
		numberFormats.put("japaneseLegal", 16);
		numberFormats.put("japaneseDigitalTenThousand", 17);
		numberFormats.put("decimalEnclosedCircle", 18);
		numberFormats.put("decimalFullWidth2", 19);
		numberFormats.put("aiueoFullWidth", 20);
		numberFormats.put("irohaFullWidth", 21);
		numberFormats.put("decimalZero", 22);
		numberFormats.put("bullet", 23);
		numberFormats.put("ganada", 24);
		numberFormats.put("chosung", 25);
		numberFormats.put("decimalEnclosedFullstop", 26);
		numberFormats.put("decimalEnclosedParen", 27);
		numberFormats.put("decimalEnclosedCircleChinese", 28);
		numberFormats.put("ideographEnclosedCircle", 29);
		numberFormats.put("ideographTraditional", 30);
		numberFormats.put("ideographZodiac", 31);
		numberFormats.put("ideographZodiacTraditional", 32);
		numberFormats.put("taiwaneseCounting", 33);
		numberFormats.put("ideographLegalTraditional", 34);
		numberFormats.put("taiwaneseCountingThousand", 35);
		numberFormats.put("taiwaneseDigital", 36);
		numberFormats.put("chineseCounting", 37);
		numberFormats.put("chineseLegalSimplified", 38);
		numberFormats.put("chineseCountingThousand", 39);
		numberFormats.put("koreanDigital", 41);
		numberFormats.put("koreanCounting", 42);
		numberFormats.put("koreanLegal", 43);
		numberFormats.put("koreanDigital2", 44);
		numberFormats.put("vietnameseCounting", 56);
		numberFormats.put("russianLower", 58);
		numberFormats.put("russianUpper", 59);
		numberFormats.put("none", 60);
		numberFormats.put("numberInDash", 57);

		numberFormats.put("hebrew1", 45);
		numberFormats.put("hebrew2", 47);
		numberFormats.put("arabicAlpha", 46);
		numberFormats.put("arabicAbjad", 48);
		numberFormats.put("hindiVowels", 49);
		numberFormats.put("hindiConsonants", 50);
		numberFormats.put("hindiNumbers", 51);
		numberFormats.put("hindiCounting", 52);
		numberFormats.put("thaiLetters", 53);
		numberFormats.put("thaiNumbers", 54);
		numberFormats.put("thaiCounting", 55);

	}

	/**
	 * Inspect the start tag. Map the value of the "val" attribute into a
	 * numbering format; unknown values map to "none".
	 * 
	 * @param tag
	 *            the tag name being parsed
	 * @param attr
	 *            the element attributes
	 * @param parser
	 *            the parser
	 * @throws XmlParseException
	 */

	@Override
	public final void onStart(String tag, Attributes attr,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(tag, attr, parser);
		// With no listener there is no one to notify, so the attribute is never read.
		if (listener == null) {
			return;
		}
		String _style = getAttribute(attr, "val", parser);
		// A missing val sends nothing, unlike an unrecognised val, which sends 60.
		if (_style == null) {
			return;
		}

		// The lookup is exact and case-sensitive: "upperRoman" gives 1, while "UpperRoman" is
		// absent and falls back to 60.
		Integer style = numberFormats.get(_style);
		if (style == null) {
			listener.get().accept(IntValue.of(60));
		} else {
			listener.get().accept(IntValue.of(style));
		}

	}

	// ********************************* protected data ************************//

	protected WeakReference<NumFmtElement.NumFmtListener> listener; // < -- weak reference to the listener

	// ********************************* public data ***************************//

	public static HashMap<String, Integer> numberFormats; // < -- map the strings into the numbering formats

}
