/*
 * Maps string attribute values for border styles, underline types, highlight colours and shading
 * patterns to numeric codes or HighlightProperty constants. Each static method compares its input
 * against fixed literals in a chain of equals calls, stops at the first match, and otherwise
 * returns a fallback value, with no state kept between calls. Matching is exact and
 * case-sensitive. Each literal is the receiver of equals, so a null argument takes the fallback
 * rather than throwing.
 */
package com.lanrobex.shapes;

/**
 * The class is declared final, so it cannot be subclassed, and every method is static and needs no
 * instance.
 */
public final class StyleValueParser {

	/**
	 * Returns 0 both for "none" and for any unrecognised or null value, so the result alone cannot
	 * tell them apart; for example "Single" with a capital letter gives 0, not 1.
	 */
	public static int parseBorderStyle(String style) {
		int res = 0;
		// "nil" is the only name mapped outside the range 0 to 27, and it gives 255.
		if ("nil".equals(style)) {
			res = 255;
		} else if ("none".equals(style)) {
			res = 0;
		} else if ("single".equals(style)) {
			res = 1;
		} else if ("thick".equals(style)) {
			res = 2;
		} else if ("double".equals(style)) {
			res = 3;
		} else if ("dotted".equals(style)) {
			// Codes are not consecutive at this point: "double" gives 3 and the next name,
			// "dotted", gives 6, so 4 and 5 are never returned; from 6 onward each name adds one,
			// up to "inset" at 27.
			res = 6;
		} else if ("dashed".equals(style)) {
			res = 7;
		} else if ("dotDash".equals(style)) {
			res = 8;
		} else if ("dotDotDash".equals(style)) {
			res = 9;
		} else if ("triple".equals(style)) {
			res = 10;
		} else if ("thinThickSmallGap".equals(style)) {
			res = 11;
		} else if ("thickThinSmallGap".equals(style)) {
			res = 12;
		} else if ("thinThickThinSmallGap".equals(style)) {
			res = 13;
		} else if ("thinThickMediumGap".equals(style)) {
			res = 14;
		} else if ("thickThinMediumGap".equals(style)) {
			res = 15;
		} else if ("thinThickThinMediumGap".equals(style)) {
			res = 16;
		} else if ("thinThickLargeGap".equals(style)) {
			res = 17;
		} else if ("thickThinLargeGap".equals(style)) {
			res = 18;
		} else if ("thinThickThinLargeGap".equals(style)) {
			res = 19;
		} else if ("wave".equals(style)) {
			res = 20;
		} else if ("doubleWave".equals(style)) {
			res = 21;
		} else if ("dashSmallGap".equals(style)) {
			res = 22;
		} else if ("dashDotStroked".equals(style)) {
			res = 23;
		} else if ("threeDEmboss".equals(style)) {
			res = 24;
		} else if ("threeDEngrave".equals(style)) {
			res = 25;
		} else if ("outset".equals(style)) {
			res = 26;
		} else if ("inset".equals(style)) {
			res = 27;
		}
		return res;
	}
	
	/**
	 * Codes run without gaps from 0 for "none" up to 17 for "words". An unknown or null type also
	 * yields 0, the same as "none".
	 */
	public static int parseUnderlineType(String type) {
		int res = 0;
		if ("none".equals(type)) {
			res = 0;
		} else if ("single".equals(type)) {
			res = 1;
		} else if ("double".equals(type)) {
			res = 2;
		} else if ("thick".equals(type)) {
			res = 3;
		} else if ("dotted".equals(type)) {
			res = 4;
		} else if ("dash".equals(type)) {
			res = 5;
		} else if ("dotDash".equals(type)) {
			res = 6;
		} else if ("dotDotDash".equals(type)) {
			res = 7;
		} else if ("dashLong".equals(type)) {
			res = 8;
		} else if ("wave".equals(type)) {
			res = 9;
		} else if ("wavyDouble".equals(type)) {
			res = 10;
		} else if ("wavyHeavy".equals(type)) {
			res = 11;
		} else if ("dashDotDotHeavy".equals(type)) {
			res = 12;
		} else if ("dashDotHeavy".equals(type)) {
			res = 13;
		} else if ("dashedHeavy".equals(type)) {
			res = 14;
		} else if ("dashLongHeavy".equals(type)) {
			res = 15;
		} else if ("dottedHeavy".equals(type)) {
			res = 16;
		} else if ("words".equals(type)) {
			res = 17;
		}		
		return res;
	}
	
	/**
	 * Each of the sixteen named colours maps to the constant of the same name, with camel case
	 * turned into upper case with underscores, so "darkBlue" gives DARK_BLUE.
	 */
	public static HighlightProperty parseColor(String color) {
		// NONE is the fallback for null, for a name in different case such as "Red", and for any
		// unlisted name, including "none" itself, which has no branch of its own.
		HighlightProperty res = HighlightProperty.NONE;
		if ("black".equals(color)) {
			res = HighlightProperty.BLACK;
		} else if ("blue".equals(color))  {
			res = HighlightProperty.BLUE;
		} else if ("cyan".equals(color))  {
			res = HighlightProperty.CYAN;
		} else if ("darkBlue".equals(color))  {
			res = HighlightProperty.DARK_BLUE;
		} else if ("darkCyan".equals(color))  {
			res = HighlightProperty.DARK_CYAN;
		} else if ("darkGray".equals(color))  {
			res = HighlightProperty.DARK_GRAY;
		} else if ("darkGreen".equals(color))  {
			res = HighlightProperty.DARK_GREEN;
		} else if ("darkMagenta".equals(color))  {
			res = HighlightProperty.DARK_MAGENTA;
		} else if ("darkRed".equals(color))  {
			res = HighlightProperty.DARK_RED;
		} else if ("darkYellow".equals(color))  {
			res = HighlightProperty.DARK_YELLOW;
		} else if ("green".equals(color))  {
			res = HighlightProperty.GREEN;
		} else if ("lightGray".equals(color))  {
			res = HighlightProperty.LIGHT_GRAY;
		} else if ("magenta".equals(color))  {
			res = HighlightProperty.MAGENTA;
		} else if ("red".equals(color))  {
			res = HighlightProperty.RED;
		} else if ("white".equals(color))  {
			res = HighlightProperty.WHITE;
		} else if ("yellow".equals(color))  {
			res = HighlightProperty.YELLOW;
		} 
		return res;
	}

	// Every known pattern name maps to 0; anything else gives -1.
	public static int parseShadingPattern(String shd) {
        // -1 marks an unrecognised or null pattern, so a negative result sets it apart from every
        // known name.
        int res = -1;
        // The branches differ only in the string they match, so the chain works as a membership
        // test: "pct25" gives 0, while "pct100" or "Clear" gives -1.
        if ("clear".equals(shd)) {
            res = 0;
        } else if ("solid".equals(shd)) {
            res = 0;
        } else if ("pct5".equals(shd)) {
            res = 0;
        } else if ("pct10".equals(shd)) {
            res = 0;
        } else if ("pct20".equals(shd)) {
            res = 0;
        } else if ("pct25".equals(shd)) {
            res = 0;
        } else if ("pct30".equals(shd)) {
            res = 0;
        } else if ("pct40".equals(shd)) {
            res = 0;
        } else if ("pct50".equals(shd)) {
            res = 0;
        } else if ("pct60".equals(shd)) {
            res = 0;
        } else if ("pct70".equals(shd)) {
            res = 0;
        } else if ("pct75".equals(shd)) {
            res = 0;
        } else if ("pct80".equals(shd)) {
            res = 0;
        } else if ("pct90".equals(shd)) {
            res = 0;
        } else if ("horzStripe".equals(shd)) {
            res = 0;
        } else if ("vertStripe".equals(shd)) {
            res = 0;
        } else if ("reverseDiagStripe".equals(shd)) {
            res = 0;
        } else if ("diagStripe".equals(shd)) {
            res = 0;
        } else if ("horzCross".equals(shd)) {
            res = 0;
        } else if ("diagCross".equals(shd)) {
            res = 0;
        } else if ("thinHorzStripe".equals(shd)) {
            res = 0;
        } else if ("thinVertStripe".equals(shd)) {
            res = 0;
        } else if ("thinReverseDiagStripe".equals(shd)) {
            res = 0;
        } else if ("thinDiagStripe".equals(shd)) {
            res = 0;
        } else if ("thinHorzCross".equals(shd)) {
            res = 0;
        } else if ("thinDiagCross".equals(shd)) {
            res = 0;
        } else if ("pct12".equals(shd)) {
            res = 0;
        } else if ("pct15".equals(shd)) {
            res = 0;
        } else if ("pct35".equals(shd)) {
            res = 0;
        } else if ("pct37".equals(shd)) {
            res = 0;
        } else if ("pct45".equals(shd)) {
            res = 0;
        } else if ("pct55".equals(shd)) {
            res = 0;
        } else if ("pct62".equals(shd)) {
            res = 0;
        } else if ("pct65".equals(shd)) {
            res = 0;
        } else if ("pct85".equals(shd)) {
            res = 0;
        } else if ("pct87".equals(shd)) {
            res = 0;
        } else if ("pct95".equals(shd)) {
            res = 0;
        } else if ("nil".equals(shd)) {
            // "nil" counts as a known pattern here and gives 0, whereas parseBorderStyle maps
            // "nil" to 255.
            res = 0;
        }
        return res;
	}
}
