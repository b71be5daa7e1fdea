/*
 * Copies up to five prefixed attributes of an embedded-object element onto one ObjectEmbedNode and
 * passes it to the listener when the element starts. The prefix is taken from the namespace the
 * parser holds under id -1. Each attribute that is found overrides the matching field.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads "objectEmbed" attributes into a ObjectEmbedNode and delivers it at element start. Children are
 * not handled here.
 */
public final class EmbeddedObjectHandler extends WordElementHandler {

	public interface EmbeddedObjectListener {
		void accept(ObjectEmbedNode node);
	}
	
	private EmbeddedObjectListener listener;
	private ObjectEmbedNode tableLook;

	public EmbeddedObjectHandler(EmbeddedObjectListener listener) {
		super("objectEmbed");

		this.listener = listener;
		this.tableLook = new ObjectEmbedNode();
		this.tableLook.setName("objectEmbed");
	}
	
	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase inner) throws XmlParseException {
		super.onStart(uri, attributes, inner);
		
		// attribute names are qualified with the namespace prefix
		ElementInfo element = inner.findNamespaceById(-1);
		String prefix = element.prefix;
		
		// Lookup uses the prefix plus the local name. An attribute written with a different
		// prefix, or with none, is not found, and its field keeps its default.
		String strDrawAspect = attributes.getValue(prefix + "drawAspect");
		if (strDrawAspect != null) {
			this.tableLook.drawAspect = strDrawAspect;
		}
		
		String strId = attributes.getValue(prefix + "id");
		if (strId != null) {
			this.tableLook.id = strId;
		}
		
		String strProgId = attributes.getValue(prefix + "progId");
		if (strProgId != null) {
			this.tableLook.progId = strProgId;
		}
		
		String strShapeId = attributes.getValue(prefix + "shapeId");
		if (strShapeId != null) {
			this.tableLook.shapeId = strShapeId;
		}
		
		String strFieldCodes = attributes.getValue(prefix + "fieldCodes");
		if (strFieldCodes != null) {
			this.tableLook.fieldCodes = strFieldCodes;
		}
		
		// Delivered at element start; any attribute not found leaves its field unset.
		this.listener.accept(this.tableLook);
	}
}
