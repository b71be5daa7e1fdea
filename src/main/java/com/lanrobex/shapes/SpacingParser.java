/*
 * Builds a RunSpacingNode named "spacing" from the val attribute of a spacing element and hands it
 * to the listener during onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class SpacingParser extends WordElementHandler {
    private RunSpacingNode spacing;
    private SpacingListener listener;
    
    public SpacingParser(SpacingListener l) {
        super("spacing");
        this.listener = l;
        this.spacing = new RunSpacingNode();
        this.spacing.setName("spacing");
    }
    
    @Override
    public void onStart(String name, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attrs, context);
        
     	String p = context.findNamespaceById(-1).prefix;
     	final String value;
     	if ((value = attrs.getValue(p + "val")) != null ) {
     		this.spacing.value = value;
     	}
     	// The listener is called whether or not val was present, so it may receive a node whose
     	// value was never set here.
     	this.listener.accept(this.spacing);
    }
    
    public interface SpacingListener {
        void accept(RunSpacingNode spacing);
    }
}
