/*
 * Diagram kinds, each pairing a numeric code with a lowercase name; Nil uses code 0xFFF (4095),
 * apart from the 0 to 7 range.
 */
package com.lanrobex.shapes;

public enum DiagramType {
	Canvas(0, "canvas"), Orgchart(1, "orgchart"), Radial(2, "radial"), 
	Cycle(3, "cycle"), Stacked(4, "stacked"), Venn(5, "venn"), 
	Bullseye(6, "bullseye"), InlineImage(7, "inlineImage"), Nil(0xFFF, "nil");

	private String name;
	private int code;

	private DiagramType(int type, String name) {
		this.code = type;
		this.name = name;
	}

	public final String getName() {
		return name;
	}
	
	public final int getCode(){
		return code;
	}
}
