/*
 * Records which kind of object a timing target names, with slide, sound, shape and ink targets
 * each in their own field; no attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeTargetElement extends ElementHandler {
	
	public Empty slideTarget;
	public EmbeddedSound soundTarget;
	public ShapeTargetNode shapeTarget;
	public TimeSubShapeId inkTarget;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		// Each kind fills only its own field, so a caller learns the target kind by checking which
		// fields are non-null.
		if( "sldTgt".equals(qName) ) {
			this.slideTarget = new Empty();
			return this.slideTarget;
		} else if( "sndTgt".equals(qName) ) {
			this.soundTarget = new EmbeddedSound();
			return this.soundTarget;
		} else if( "spTgt".equals(qName) ) {
			this.shapeTarget = new ShapeTargetNode();
			return this.shapeTarget;
		} else if( "inkTgt".equals(qName) ) {
			this.inkTarget = new TimeSubShapeId();
			return this.inkTarget;
		} else {
			throw new RuntimeException("Element 'CT_TLTimeTargetElement' sholdn't have child element '" + qName + "'!");
		}
	}

}
