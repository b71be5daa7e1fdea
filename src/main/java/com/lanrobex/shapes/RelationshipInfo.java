package com.lanrobex.shapes;

/**
 * One style as read from the styles part: its id, the style object for its type, the ids of the
 * styles it is based on, followed by and linked to, and its numbering.
 */
public final class RelationshipInfo {
	public final String type;
	public final String styleId;
	public final Style2 style;
	public String basedOn;
	public String next;
	public String link;
	public int numLevel = -1;
	public int numId = -1;

	/**
	 * The type is "paragraph" (also when absent), "character", "table" or "numbering".
	 */
	public RelationshipInfo(String type, String styleId) {
		this.type = type;
		this.styleId = styleId;
		if ("character".equals(type)) {
			style = new AnchoredRun();
		} else if ("table".equals(type)) {
			// StyleDefinitionHandler writes the style's own pPr, rPr, tblPr and tcPr into the whole-table region.
			TableStyle table = new TableStyle();
			table.setWholeTable(new TableStyle.Region2());
			style = table;
		} else if ("numbering".equals(type)) {
			style = new NumberingReference();
		} else {
			style = new ReferencedProperties();
		}
	}

	public final void setNumPr(int level, int numId) {
		this.numLevel = level;
		this.numId = numId;
	}
}
