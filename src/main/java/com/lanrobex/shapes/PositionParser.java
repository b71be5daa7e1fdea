/*
 * Turns a position element into a RunPositionNode named "position" and hands it to the listener
 * from onStart itself, before the element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class PositionParser extends WordElementHandler {
    private RunPositionNode position;
    private PositionListener listener;
    
    public PositionParser(PositionListener l) {
        super("position");
        this.listener = l;
        this.position = new RunPositionNode();
        this.position.setName("position");
    }
    
    @Override
    public void onStart(String name, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attrs, context);
        
     	// The attribute key is this namespace prefix joined directly to "val". SAX getValue looks
     	// attributes up by qualified name, and a missing attribute leaves value as the constructor
     	// left it.
     	String p = context.findNamespaceById(-1).prefix;
     	String value;
     	if ((value = attrs.getValue(p+"val")) != null )
     		this.position.value = value;
     	
     	this.listener.accept(this.position);
    }
    
    public interface PositionListener {
        void accept(RunPositionNode position);
    }
}
