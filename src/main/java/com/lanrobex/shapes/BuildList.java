package com.lanrobex.shapes;

/**
 * The build list of a slide's timing (p:bldLst): how paragraphs, diagrams and charts build. Its
 * entries are read as generic elements.
 */
public final class BuildList extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Children not kept in a field are read as generic elements.
		return new GenericElement();
	}
}
