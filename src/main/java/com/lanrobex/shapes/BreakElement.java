package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Process breaks.
 */
public final class BreakElement extends WordElementHandler {


//********************************* public methods ************************//
/**
 * Handle the br tag.
 @param owner the target listener.
 */
public BreakElement(ParseListener owner) {
	// Handles the br tag and dispatches on its type attribute.
	super("br");
	if(owner!=null)
		target = new WeakReference<ParseListener>(owner);

}
/**
 * Dispatch on the break type; a missing type is handled like textWrapping.
 */
@Override
public final void onStart(String tag, Attributes attr, XmlParserBase parser) throws XmlParseException {
	super.onStart(tag, attr, parser);
	
	String brType = getAttribute(attr, "type", parser);

	// Each known type calls one target method. Any other type value does nothing.
	if(brType != null) {
		// compareTo is case-sensitive, so "Page" matches none of these.
		if(brType.compareTo("textWrapping") == 0)
			target.get().endDocument();
		if(brType.compareTo("page") == 0)
			target.get().beginTable();
		if(brType.compareTo("column") == 0) {
			target.get().endBlock();
		}
		
	}
	else {
		// A missing type takes the same call as textWrapping.
		target.get().endDocument();
	}
	
}



//********************************* protected data ************************//

protected WeakReference<ParseListener> target;


}
