package com.lanrobex.shapes;

/**
 * A content control around table rows; sdtContent holds the rows.
 */
public class SdtRow extends ColorNode {
	public BlockGroup sdtContent;
}
