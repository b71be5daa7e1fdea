package com.lanrobex.shapes;

/**
 * An embedded OLE object of a WordprocessingML object element (objectEmbed): how it is shown,
 * its relationship id, program id, the id of the shape that shows it, and field codes.
 */
public class ObjectEmbedNode extends ColorNode {
	public String drawAspect;
	public String id;
	public String progId;
	public String shapeId;
	public String fieldCodes;
}
