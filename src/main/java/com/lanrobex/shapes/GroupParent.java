package com.lanrobex.shapes;

/**
 * The handler a VML group reports to: it receives the finished group and passes its parse context
 * and listener down to nested groups.
 */
public interface GroupParent {
	ParseListener getParentContext();

	ParserListener getParentListener();

	void accept(VmlGroup group);
}
