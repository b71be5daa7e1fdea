package com.lanrobex.shapes;

/**
 * Numbering schemes of auto-numbered bullets, in the order of the file formats' scheme codes.
 */
public enum AutoNumberScheme {
	AlphaLowerCasePeriod, AlphaUpperCasePeriod, ArabicParenRight, ArabicPeriod, RomanLowerCaseParenBoth,
	RomanLowerCaseParenRight, RomanLowerCasePeriod, RomanUpperCasePeriod, AlphaLowerCaseParenBoth,
	AlphaLowerCaseParenR, AlphaUpperCaseParenBoth, AlphaUpperCaseParenR, ArabicParenBoth, ArabicPlain,
	RomanUpperCaseParenBoth, RomanUpperCaseParenRight, EastAsianChineseSimplifiedPlain,
	EastAsianChineseSimplifiedPeriod, CircleNumberDoubleBytePlain, CircleNumberWingdingsWhitePlain,
	CircleNumberWingdingsBlackPlain, EastAsianChineseTraditionalPlain, EastAsianChineseTraditionalPeriod,
	Arabic1Minus, Arabic2Minus, Hebrew2Minus, EastAsianJapaneseKoreanPlain, EastAsianJapaneseKoreanPeriod,
	ArabicDoubleBytePlain, ArabicDoubleBytePeriod, ThaiAlphaPeriod, ThaiAlphaParenRight, ThaiAlphaParenBoth,
	ThaiNumberPeriod, ThaiNumberParenRight, ThaiNumberParenBoth, HindiAlphaPeriod, HindiNumberPeriod,
	EastAsianJapaneseDoubleBytePeriod, HindiNumberParenRight, HindiAlpha1Period
}
