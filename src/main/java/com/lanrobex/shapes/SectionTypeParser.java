/*
 * Turns a type element into a SectionType named "type", copies its val attribute, and reports the
 * node to the listener during onStart rather than on close.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class SectionTypeParser extends WordElementHandler {
    private SectionType type;
    private TypeListener listener;
    
    public SectionTypeParser(TypeListener l) {
        super("type");
        this.listener = l;
        this.type = new SectionType();
        this.type.setName("type");
    }
    
    @Override
    public void onStart(String namespace, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(namespace, attrs, context);
        
     	String p = context.findNamespaceById(-1).prefix;
     	String value;
     	// The node is reported even when val is absent; in that case its value is not set here.
     	if ((value = attrs.getValue(p+"val")) != null )
     		this.type.value = value;
     	
     	this.listener.accept(this.type);
    }
    
    public interface TypeListener {
        void accept(SectionType type);
    }
}
