package com.lanrobex.shapes;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class VmlRelation extends ColorNode {
	public String ext;
	public String idCntr;
	public String idDest;
	public String idSrc;
}
