package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Read a border element and pass the border to the listener.
 *
 */
public final class BorderElement extends WordElementHandler {

/**
 * Receives the parsed border.
 *
 */
public interface BorderListener {
	void setBorder(String f, BorderProperty b);
}


//********************************* public methods ************************//
/**
 * Handle a border tag.
 @param _parent the listener receiving the border.
 @param cs the theme used to resolve colors.
 */
public BorderElement(BorderListener _parent, Theme cs) {
	// There is no fixed tag name. The parsed tag is resolved and passed to the listener, so one
	// handler serves several border tags.
	super(null);
	colorSource = new WeakReference<Theme>(cs);
	listener = new WeakReference<BorderElement.BorderListener>(_parent);

}
/**
 * Create a border record from the val, sz and color attributes.
 */
@Override
public final void onStart(String tag, Attributes attr, XmlParserBase parser) throws XmlParseException {
	super.onStart(tag, attr, parser);
	
	// If the listener has been collected, the border is dropped.
	BorderListener l = listener.get();
	if(l==null)
		return;
	// derive the top-level prefix
	ElementInfo ns =  parser.findNamespaceById(-1);
	// Attributes are looked up with the default namespace prefix in front, e.g. prefix "w:" gives
	// "w:val".
	String prefix = ns.prefix;
	

	// extract basic properties
	String bval = attr.getValue(prefix+"val");
	// Without val, no border is reported at all.
	if(bval==null)
		return;
	
	int style = StyleValueParser.parseBorderStyle(bval);
	
	// decode the size, default 4
	String bsz = attr.getValue(prefix+"sz");
	int w=4;
	
	// sz is parsed as-is. A non-numeric value throws NumberFormatException out of this method.
	if(bsz!=null)
		w = Integer.parseInt(bsz);
	
	// color parsing
	
	ColorProperty co = ColorElement.resolveColorAttr(attr, parser, "color", colorSource.get());


	// build the border record and pass it to the listener
	
	BorderProperty n = BorderProperty.create(style, w, co);
	// The resolved tag name tells the listener which border tag this was.
	String paraBorder = resolveName(tag, parser);
	l.setBorder(paraBorder, n);
	

}


//********************************* protected data ************************//

protected WeakReference<BorderListener> listener;

protected WeakReference<Theme> colorSource;


}
