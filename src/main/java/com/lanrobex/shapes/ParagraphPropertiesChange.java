package com.lanrobex.shapes;

/**
 * A change of paragraph properties (pPrChange): who changed them, when, and the properties before.
 */
public class ParagraphPropertiesChange extends ChangeMarker {
	public BlockGroup properties;
}
