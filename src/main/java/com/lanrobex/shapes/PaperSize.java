package com.lanrobex.shapes;

/**
 * The paper or screen a presentation's slides are sized for.
 */
public enum PaperSize {
	SCREEN4X3, LETTER, A4, THIRTY_FIVE_MM, OVERHEAD, BANNER, CUSTOM, LEDGER, A3, B4ISO, B5ISO, B4JIS, B5JIS, HAGAKI_CARD, SCREEN16X9, SCREEN16X10
}
