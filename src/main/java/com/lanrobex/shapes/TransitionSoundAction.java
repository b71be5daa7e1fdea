/*
 * Keeps a transition sound action's optional start-sound and end-sound children, reading no
 * attributes. Each stays null until its element is seen, and a repeat replaces the first.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TransitionSoundAction extends ElementHandler {
	
	public TransitionStartSoundAction startSound;
	public Empty endSound;
	

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public ElementHandler createChild(String qName) {
		if( "stSnd".equals(qName) ) {
			this.startSound = new TransitionStartSoundAction();
			return this.startSound;
		} else if( "endSnd".equals(qName) ) {
			this.endSound = new Empty();
			return this.endSound;
		} else {
			throw new RuntimeException("Element 'CT_TransitionSoundAction' sholdn't have child element '" + qName + "'!");
		}
	}

}
