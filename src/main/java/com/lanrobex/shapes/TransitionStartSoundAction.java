/*
 * Reads the loop flag and keeps the embedded sound child of a transition's start-sound action.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TransitionStartSoundAction extends ElementHandler {
	
	public boolean loop = false;
	public EmbeddedSound sound;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if( (v = attributes.getValue("loop")) != null ) {
			// "true" in any case or "1" sets loop; other text such as "0" leaves it false, as does
			// an absent attribute.
			this.loop = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "snd".equals(qName) ) {
			this.sound = new EmbeddedSound();
			return this.sound;
		} else {
			throw new RuntimeException("Element 'CT_TransitionStartSoundAction' sholdn't have child element '" + qName + "'!");
		}
	}

}
