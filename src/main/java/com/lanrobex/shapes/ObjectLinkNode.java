package com.lanrobex.shapes;

/**
 * A linked OLE object (objectLink): an embedded object's attributes plus how the link is updated
 * and whether its field is locked.
 */
public class ObjectLinkNode extends ObjectEmbedNode {
	public String updateMode;
	public String lockedField;
}
