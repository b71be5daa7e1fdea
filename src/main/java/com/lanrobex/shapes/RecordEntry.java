package com.lanrobex.shapes;

/**
 * One entry of a record group: its extra data, flagged value and style.
 */
public final class RecordEntry {
	public ShapeExtraData extraData;
	public FlaggedInt flaggedInt;
	public TextSpecialInfo style;

	public RecordEntry(ShapeExtraData extraData, FlaggedInt flaggedInt, TextSpecialInfo style) {
		this.extraData = extraData;
		this.flaggedInt = flaggedInt;
		this.style = style;
	}
}
