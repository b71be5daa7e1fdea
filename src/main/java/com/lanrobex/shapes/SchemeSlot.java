package com.lanrobex.shapes;

/**
 * The colour slots of a theme's colour scheme, plus the placeholder colour (phClr) that a style
 * reference fills in.
 */
public enum SchemeSlot {
	Dark1, Light1, Dark2, Light2,
	Accent1, Accent2, Accent3, Accent4, Accent5, Accent6,
	Hyperlink, HyperlinkFollowed,
	Text1, Text2, Background1, Background2,
	StyleColor, TextColor
}
