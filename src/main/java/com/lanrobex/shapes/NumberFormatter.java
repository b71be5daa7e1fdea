/*
 * Produces the label text of a list item and its width. For an auto-number bullet, formatNumber
 * takes the last entry of item.counters and converts it with a scheme-specific helper over the
 * constant symbol tables below. A second switch on the same scheme then wraps the result with
 * parentheses, a period or a leading minus. For a symbol bullet it returns the bullet character,
 * remapped for Wingdings and Symbol fonts. measureNumber formats first and then measures the
 * string.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

public final class NumberFormatter {
	
	/**
	 * 'z' sits at index 0 so that toBaseSymbols maps remainder 0 to it: 1 → "a", 27 → remainders
	 * 1, 1 → "aa", while 26 → remainders 0, 1 → "az".
	 */
	private static final char[] lowerAlpha = {
		'z',
		'a',
		'b',
		'c',
		'd',
		'e',
		'f',
		'g',
		'h',
		'i',
		'j',
		'k',
		'l',
		'm',
		'n',
		'o',
		'p',
		'q',
		'r',
		's',
		't',
		'u',
		'v',
		'w',
		'x',
		'y',
	};
	
	/**
	 * Same layout as lowerAlpha, so upper-case labels follow the same base-26 sequence.
	 */
	private static final char[] upperAlpha = {
		'Z',
		'A',
		'B',
		'C',
		'D',
		'E',
		'F',
		'G',
		'H',
		'I',
		'J',
		'K',
		'L',
		'M',
		'N',
		'O',
		'P',
		'Q',
		'R',
		'S',
		'T',
		'U',
		'V',
		'W',
		'X',
		'Y',
	};
	
	private static final char[] decimalDigits = { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', };

	private static final char[] fullwidthDigits = { '０', '１', '２', '３', '４',
			'５', '６', '７', '８', '９', };

	private static final char[] chineseDigits = { '〇', '一', '二', '三', '四', '五',
			'六', '七', '八', '九', };

	private static final char[] thaiDigits = { '๐', '๑', '๒', '๓', '๔',
			'๕', '๖', '๗', '๘', '๙', };

	private static final char[] devanagariDigits = { '०', '१', '२', '३', '४',
			'५', '६', '७', '८', '९', };
	
	/**
	 * Indexed by number - 1, unlike the positional digit tables, and read only for numbers 1 to
	 * 10.
	 */
	private static final char[] circledDigits = { '①', '②', '③', '④', '⑤',
			'⑥', '⑦', '⑧', '⑨', '⑩', };

	private static final char[] chineseDigitsWithTen= { '零', '一', '二', '三', '四', '五',
			'六', '七', '八', '九', '十', };

	private static final char[] chineseDigitsFinancial= {'零', '壹', '贰', '叁', '肆',
			'伍', '陆', '柒', '捌', '玖', '拾',};

	/**
	 * Indexed by i - 1 for the tens, hundreds and thousands position inside a group of four
	 * digits.
	 */
	private static final char[] chineseSmallUnits = { '十', '百', '千' };

	/**
	 * Indexed by group number j; toChineseNumeral reads it only for j > 0, so entry 1 follows the
	 * second group of four digits and entry 2 the third.
	 */
	private static final char[] chineseLargeUnits = { '个', '万', '亿' };

	private static final char[] chineseSmallUnitsFinancial = { '拾', '佰', '仟', };

	private static final char[] chineseLargeUnitsFinancial = { '個', '萬', '億' };

	private static final char[] arabicAlphabet = { 'أ', 'ب', 'ت', 'ث', 'ج', 'ح',
			'خ', 'د', 'ذ', 'ر', 'ز', 'س', 'ش', 'ص', 'ض', 'ط', 'ظ', 'ع', 'غ', 'ف',
			'ق', 'ك', 'ل', 'م', 'ن', 'ه', 'و', 'ي', };
	
	private static final char[] arabicAlphabetOrder = { 'أ', 'ب', 'ج', 'د','ه', 'و', 'ز', 'ح',
			'ط', 'ي', 'ك', 'ل', 'م', 'ن', 'س', 'ع', 'ف', 'ص', 
			'ق', 'ر', 'ش', 'ت', 'ث', 'خ', 'ذ', 'ض', 'غ', 'ظ', };

	private static final char[] hebrewLetters = { 'א', 'ב', 'ג', 'ד', 'ה', 'ו', 'ז', 'ח',
			'ט', 'י', 'כ', 'ל', 'מ', 'נ', 'ס', 'ע', 'פ', 'צ', 
			'ק', 'ר', 'ש', 'ת', };

	private static final char[] thaiLetters = { 'ก', 'ข', 'ค', 'ง', 'จ', 'ฉ', 'ช', 'ซ',
			'ฌ', 'ญ', 'ฎ', 'ฏ', 'ฐ', 'ฑ', 'ฒ', 'ณ', 'ด', 'ต', 
			'ถ', 'ท', 'ธ', 'น', 'บ', 'ป', 'ผ', 'ฝ', 'พ', 'ฟ', 'ภ', 'ม',
			'ย', 'ร', 'ล', 'ว', 'ศ', 'ษ', 'ส', 'ห', 'ฬ', 'อ', 'ฮ' };

	private static final char[] hindiVowels = {'अ', 'आ', 'इ', 'ई', 'उ', 'ऊ', 'ऋ', 'ऌ',
			'ऍ', 'ऎ', 'ए', 'ऐ', 'ऑ', 'ऒ', 'ओ', 'औ', };
	
	private static final char[] hindiConsonants = {'क', 'ख', 'ग', 'घ', 'ङ', 'च', 'छ', 'ज', 'झ', 'ञ', 'ट', 'ठ', 'ड',
			'ढ', 'ण', 'त', 'थ', 'द', 'ध', 'न', 'प', 'फ', 'ब', 'भ', 'म',
			'य', 'र', 'ल', 'ळ', 'व', 'श', 'ष', 'स', 'ह', };
	
	/**
	 * Descending order lets toRomanNumeral take each value greedily; no subtractive pairs are
	 * listed, so 4 becomes "IIII" and 9 "VIIII".
	 */
	private static final int[] romanValues = {1000, 500, 100, 50, 10, 5 ,1};
	private static final char[] romanUpperSymbols = {'M', 'D', 'C', 'L', 'X', 'V', 'I'};
	private static final char[] romanLowerSymbols = {'m', 'd', 'c', 'l', 'x', 'v', 'i'};

	public static String formatNumber(@Nonnull ListItemInfo item, ParagraphPropertiesGetter pp) {
		Preconditions.checkNotNull(item);
		// Only item is null-checked; pp must be non-null as well.
		final Bullet fs = pp.getBulletStyle();
		String bulletFont = pp.getBulletFontName();
		
		final String numberString;
		// Any bullet that is not an AutoNumber is cast to Bullet.Symbol in the else branch, so
		// another bullet type throws ClassCastException there.
		if (Bullet.AutoNumber.class.isInstance(fs)) {
			// Auto number list
			int number = item.counters[item.counters.length - 1];
			final AutoNumberScheme scheme = ((Bullet.AutoNumber) fs).getScheme();
			
			StringBuilder builder = new StringBuilder();

			final String s;
			// This switch picks only the digits; the second switch on scheme adds the punctuation,
			// and any scheme not listed here yields an empty string.
			switch(scheme) {
			// very special case: base 10
			case EastAsianChineseSimplifiedPeriod:
			case EastAsianChineseSimplifiedPlain:
				s = toChineseNumeral(number, chineseDigitsWithTen, chineseSmallUnits, chineseLargeUnits);
				break;
			case EastAsianChineseTraditionalPeriod:
			case EastAsianChineseTraditionalPlain:
				s = toChineseNumeral(number, chineseDigitsFinancial, chineseSmallUnitsFinancial, chineseLargeUnitsFinancial);
				break;
			case EastAsianJapaneseDoubleBytePeriod:
				// chineseDigits holds ten entries, so this writes each decimal digit separately:
				// 12 → "一二", unlike the unit-based form above.
				s = toBaseSymbols(number, chineseDigits);
				break;
			case EastAsianJapaneseKoreanPlain:
			case EastAsianJapaneseKoreanPeriod:
				s = toBaseSymbols(number, chineseDigits);
				break;
			// three special case: only a few chars
			case CircleNumberDoubleBytePlain:
			case CircleNumberWingdingsBlackPlain:
			case CircleNumberWingdingsWhitePlain:
				// Outside 1 to 10 there is no circled symbol, so plain decimal digits are used.
				if (number > 0 && number <= 10) {
					s = Character.toString(circledDigits[number - 1]);
				} else {
					s = toBaseSymbols(number, decimalDigits);
				}
				break;
			case Arabic1Minus: // alphabetic
				s = repeatSymbol(number, arabicAlphabet);
				break;
			case Arabic2Minus: // alphabetic
				s = repeatSymbol(number, arabicAlphabetOrder);
				break;
			case Hebrew2Minus: // alphabetic
				s = toHebrewNumeral(number);
				break;
			case ThaiAlphaPeriod: // alphabetic, for thai language 
			case ThaiAlphaParenBoth:
			case ThaiAlphaParenRight:
				s = repeatSymbol(number, thaiLetters);
				break;
			case ThaiNumberPeriod:
			case ThaiNumberParenBoth:
			case ThaiNumberParenRight:
				s = toBaseSymbols(number, thaiDigits);
				break;
			case HindiAlphaPeriod: // alphabetic
				s = repeatSymbol(number, hindiVowels);
				break;
			case HindiNumberPeriod:
			case HindiNumberParenRight:
				s = toBaseSymbols(number, devanagariDigits);
				break;
			case HindiAlpha1Period:
				s = repeatSymbol(number, hindiConsonants);
				break;
			// roman cases
			case RomanLowerCaseParenBoth:
			case RomanLowerCaseParenRight:
			case RomanLowerCasePeriod:
				s = toRomanNumeral(number, false);
				break;
			case RomanUpperCaseParenBoth:
			case RomanUpperCaseParenRight:
			case RomanUpperCasePeriod:
				s = toRomanNumeral(number, true);
				break;
			// latin letters
			case AlphaLowerCaseParenBoth:
			case AlphaLowerCaseParenR:
			case AlphaLowerCasePeriod:
				s = toBaseSymbols(number, lowerAlpha);
				break;
			case AlphaUpperCaseParenBoth:
			case AlphaUpperCaseParenR:
			case AlphaUpperCasePeriod:
				s = toBaseSymbols(number, upperAlpha);
				break;	
			// decimal digits
			case ArabicParenBoth: // (1)
			case ArabicParenRight: // 1)
			case ArabicPeriod:	//	1.
			case ArabicPlain:	//	1
				s = toBaseSymbols(number, decimalDigits);
				break;
			// full-width digits
			case ArabicDoubleBytePeriod:
			case ArabicDoubleBytePlain:
				s = toBaseSymbols(number, fullwidthDigits);
				break;
			default:
				s = "";
				break;
			}
			
			// A scheme missing from every case falls to default and gets no punctuation.
			switch (scheme) {
			// these end with ')'
				case AlphaLowerCaseParenR:
				case AlphaUpperCaseParenR:
				case ArabicParenRight:
				case RomanLowerCaseParenRight:
				case RomanUpperCaseParenRight:
				case ThaiAlphaParenRight:
				case ThaiNumberParenRight:
				case HindiNumberParenRight:
					builder.append(s).append(')');
					break;
					// these begin with '(' and end with ')'
				case AlphaLowerCaseParenBoth:
				case AlphaUpperCaseParenBoth:
				case ArabicParenBoth:
				case RomanLowerCaseParenBoth:
				case RomanUpperCaseParenBoth:
				case ThaiAlphaParenBoth:
				case ThaiNumberParenBoth:
					builder.append('(').append(s).append(')');
					break;
					// these end with '.'
				case AlphaLowerCasePeriod:
				case AlphaUpperCasePeriod:
				case ArabicPeriod:
				case RomanLowerCasePeriod:
				case RomanUpperCasePeriod:
				case ArabicDoubleBytePeriod:
				case EastAsianChineseSimplifiedPeriod:
				case EastAsianChineseTraditionalPeriod:
				case EastAsianJapaneseDoubleBytePeriod:
				case EastAsianJapaneseKoreanPeriod:
				case ThaiAlphaPeriod:
				case ThaiNumberPeriod:
				case HindiAlphaPeriod:
				case HindiNumberPeriod:
				case HindiAlpha1Period:
					builder.append(s).append('.');
					break;
					// these begin with '-'
				case Arabic1Minus:
				case Arabic2Minus:
				case Hebrew2Minus:
					builder.append('-').append(s);
					break;
					// nothing
				case ArabicPlain:
				case CircleNumberDoubleBytePlain:
				case CircleNumberWingdingsBlackPlain:
				case CircleNumberWingdingsWhitePlain:
				case ArabicDoubleBytePlain:
				case EastAsianChineseSimplifiedPlain:
				case EastAsianChineseTraditionalPlain:
				case EastAsianJapaneseKoreanPlain:
				default:
					builder.append(s);
					break;
			}

			numberString = builder.toString();
		} else {
			// Glyph(char)
			char glyph = ((Bullet.Symbol)fs).getChar();
			
			if (bulletFont != null) {
				if (bulletFont.equalsIgnoreCase(FontProvider.FontFace.Wingdings.getFaceName())
						|| bulletFont.equalsIgnoreCase(FontProvider.FontFace.Symbol.getFaceName())
						|| bulletFont.equalsIgnoreCase(FontProvider.FontFace.Wingdings2.getFaceName())
						|| bulletFont.equalsIgnoreCase(FontProvider.FontFace.Wingdings3.getFaceName())) {
					// Keeps the low byte and moves it into the U+F000 private-use block, e.g. 0x6C
					// → 0xF06C; a char already in 0xF0xx stays the same.
					glyph = (char)((glyph & 0xff) | 0xf000);
					numberString = Character.toString(glyph);
				} else {
					// Other named fonts pass the one-character string through
					// LevelTextFormatter.format with the font name.
					numberString = LevelTextFormatter.format(new StringBuilder().append(glyph).toString(), bulletFont);
				}
			} else {
				numberString = Character.toString(glyph);
			}
		}
		return numberString;
	}

	public static float measureNumber(ListItemInfo item, ScalableUnitConverter converter, ParagraphPropertiesGetter pp) {
		String numberString = formatNumber(item, pp);
		return converter.getTextMeasurer().measureText((CharSequence) numberString);
	}

	/**
	 * Positional notation with base equal to the table length, written right to left into a fixed
	 * 11-char buffer, which fits any positive int in base 10: 123 → "123". A negative number skips
	 * the loop and returns an empty string.
	 */
	private static String toBaseSymbols(int number, char[] digits) {
		if (number == 0) {
			// Special case
			return Character.toString(digits[0]);
		}

		char[] buffer = new char[11];
		int index = buffer.length - 1;
		int base = digits.length;
		while (number > 0) {
			buffer[index--] = digits[number % base];
			number /= base;
		}

		return new String(buffer, index + 1, buffer.length - 1 - index);
	}
	
	/**
	 * Greedy additive conversion: 1994 gives counts M1 D1 C4 L1 X4 I4, so "MDCCCCLXXXXIIII". Zero
	 * or negative input leaves all counts at zero and returns an empty string.
	 */
	private static String toRomanNumeral(int n, boolean upper) {
		// Compute each roman number digits' count
		int[] counts = new int[7];
		for (int i = 0; i < 7; ++i) {
			if (n >= romanValues[i]) {	
				counts[i] = n / romanValues[i];
				n %= romanValues[i];
			}
		}
		
		String basicSymbols;
		// Pick upper or lower case symbols
		if (upper) {
			basicSymbols = new String(romanUpperSymbols);
		} else basicSymbols = new String(romanLowerSymbols);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 7; ++i) {
			for (int count = 0; count < counts[i]; ++count) {
				builder.append(basicSymbols.charAt(i));
			}
		}
		return builder.toString();
	}

	/**
	 * Picks symbol (N - 1) mod size and repeats it once per full cycle plus one: with the 28
	 * Arabic letters, N = 30 gives index 1 twice. N = 0 yields the last symbol once.
	 */
	private static String repeatSymbol(int N, char[] SYMBOLS) {
		StringBuilder builder = new StringBuilder(8);
		int patternSize = SYMBOLS.length;
		int index = N % patternSize - 1;
		if (index == -1) {
			index = patternSize - 1;
		}
		int number = (N - 1) / patternSize + 1;
		for (int j = 0; j < number; j++) {		
			builder.append(SYMBOLS[index]);
		}
		return builder.toString();
	}

	private static String toHebrewNumeral(int number) {
		// Writes the last of the 22 letters once per full 22, then letter number - 1 for the
		// remainder: 25 → "תג", 22 → "ת". The buffer is sized for exactly that count; zero or
		// negative input gives an empty string.
		char[] buffer = new char[Math.max(number, 0) / hebrewLetters.length + 1];
		int index = 0;
		int base = hebrewLetters.length;
		while (number >= base) {
			buffer[index++] = hebrewLetters[base - 1];
			number -= base;
		}

		if (number > 0)
			buffer[index++] = hebrewLetters[number - 1];

		return new String(buffer, 0, index);
	}

	/**
	 * Reads the decimal string from the highest group of four digits down. Zeros are counted in nz
	 * and collapsed into one zero digit written only before the next nonzero digit, so trailing
	 * zeros produce nothing; each nonzero digit gets its position unit. Example: 10010 → "一万零一十".
	 */
	private static String toChineseNumeral(int number, char[] digits, char[] units, char[] factor) {
		/* digits holds the ten digit chars (and the char for ten),
		 * units holds the units inside a group of four digits (十, 百, 千),
		 * factor holds the units of the groups of four digits (万, 亿).
		 */
		int length;
		char[] chs = Integer.toString(number).toCharArray();
		StringBuilder builder = new StringBuilder((length = chs.length) * 2);
		int nz = 0;
		// index of the highest group of four digits
		int factorIndex = (length - 1) / 4; 
		for (int j = factorIndex; j >= 0; --j) {
			for (int i = 3; i >= 0; --i) {
				int index;
				if ((index = i + j * 4) < length) {
					// index counts positions from the least significant digit, so the char is read
					// from the right end.
					int d = chs[length - index - 1] - '0';
					if (d == 0) { // zero
						nz++;
					} else {
						if (nz > 0) {
							builder.append(digits[0]);
							nz = 0;
						}
						// The leading one before 十 is dropped only when the tens digit is the
						// number's highest digit: 12 → "十二", but 112 keeps it as "一百一十二".
						if (i == 1 && d == 1 && index + 1 == length) // ignore "一十" 
							;
						else
							builder.append(digits[d]);
						if (i > 0)
							builder.append(units[i - 1]);
					}
				}
			}
			
			/*
			 * append the group unit unless all four digits of the group were zero
			 */
			if (j > 0 && nz < 4)
				builder.append(factor[j]);
		}

		return builder.toString();
	}

}
