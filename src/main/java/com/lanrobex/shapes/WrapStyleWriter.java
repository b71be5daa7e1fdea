/*
 * Writes a shape's lock settings as one self-closing lock element in the "o" namespace, with an
 * attribute of value "t" for each lock flag that is on. Nothing is written when the shape's
 * getBorder returns null. The writer's namespace is switched for this element and then set back to
 * the context given to the constructor, so the caller's later output stays in its own namespace.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class WrapStyleWriter implements PropertiesWriter {
	XmlNamespace parentContext;
	ShapeBase shapeProperties;
	XmlWriter writer;
	
	public WrapStyleWriter( ShapeBase shapeProperties, XmlWriter writer, XmlNamespace parentContext ) {
		this.shapeProperties = shapeProperties;
		this.writer = writer;
		this.parentContext = parentContext;
	}
	@Override
	public final void writeProperties() throws IOException {
		if (shapeProperties.getBorder() != null) {
			writer.setNamespace(new XmlNamespace("o", "urn:schemas-microsoft-com:office:office"));
			ShapeBase shape = shapeProperties;
			XmlWriter writer = this.writer;
			writer.writeStartTag(XmlNames.LOCK);
			LockProperty locks = shape.getBorder();
			// Flags that are off produce no attribute at all, so only "t" values ever appear on
			// the element.
			String value = "t";
			if (locks.getLockAdjustHandles().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_ADJUST_HANDLES, value.getBytes());
			}
			
			if (locks.getLockAspectRatio().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_ASPECT_RATIO, value.getBytes());
			}
			
			if (locks.getLockCropping().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_CROPPING, value.getBytes());
			}
			
			if (locks.getLockGrouping().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_GROUPING, value.getBytes());
			}
			
			if (locks.getLockPosition().getValue()) {
				// Position and rotation locks are left out for an inline DocShape with an outline;
				// any other shape kind, any other wrap type, or a shape without an outline still
				// gets the attribute.
				if (ShapeKind.DocShape != shape.getShapeType() || !shape.hasOutline() ||  WrapType.Inline != shape.getWrapType()) {
					writer.writeNsAttribute(null, XmlNames.POSITION, value.getBytes());
				}
			}
			
			if (locks.getLockRotation().getValue()) {
					if (ShapeKind.DocShape != shape.getShapeType() || !shape.hasOutline() ||  WrapType.Inline != shape.getWrapType()) {
						writer.writeNsAttribute(null, XmlNames.ROTATION, value.getBytes());
					}
			}
			
			if (locks.getLockSelection().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_SELECTION, value.getBytes());
			}
			
			if (locks.getLockShapeType().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_SHAPE_TYPE, value.getBytes());
			}
			
			if (locks.getLockText().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_TEXT, value.getBytes());
			}
			
			if (locks.getLockUnGrouping().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_UNGROUPING, value.getBytes());
			}
			
			if (locks.getLockVerticies().getValue()) {
				writer.writeNsAttribute(null, XmlNames.LOCK_VERTICES, value.getBytes());
			}
			
			writer.writeSelfClose();
			this.writer.setNamespace( parentContext );
		}
	}
}
