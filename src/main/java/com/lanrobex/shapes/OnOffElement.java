package com.lanrobex.shapes;

/**
 * An on/off property element (b, keepNext, cantSplit ...); val is absent, on/off, true/false or 1/0.
 */
public class OnOffElement extends ColorNode {
	public String value;
}
