/*
 * Gathers the side children of a tcMar element into one CellMarginsNode named "tcMar" and delivers
 * it to the listener when the element closes. Each recognised side starts a WidthParser tagged
 * with that side's name. Its WidthMeasure comes back through accept and is added to the node, and
 * other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableCellMarginsParser extends WordElementHandler implements WidthParser.WidthParserListener {
    private CellMarginsNode margins;
    private MarginsListener listener;
    
    public TableCellMarginsParser(MarginsListener l) {
        super( "tcMar" );
        this.listener = l;
        this.margins = new CellMarginsNode();
        this.margins.setName("tcMar");
    }
    
    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        // Because delivery happens on close, the node already holds every side that was read. With
        // no recognised children it is reported with no children added.
        listener.accept(this.margins);
    }
    
    @Override
    public void onStart(String name, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attrs, context);
    }
    
	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		// Both start and left, and both end and right, are accepted as separate children, each
		// tagged with its own name. If input gives the same margin under both names, two
		// WidthMeasure children are added.
		final String str = resolveName( name , context );
		if ( "top".equals( str ) )
			handleStart( new WidthParser( this , "top" ), context, name, attributes );
		else if ( "start".equals( str ) )
			handleStart( new WidthParser( this , "start" ), context, name, attributes );
		else if ( "left".equals( str ) ) 
			handleStart( new WidthParser( this , "left" ), context, name, attributes );
		else if ( "bottom".equals( str ) ) 
			handleStart( new WidthParser( this , "bottom" ), context, name, attributes );
		else if ( "end".equals( str ) ) 
			handleStart( new WidthParser( this , "end" ), context, name, attributes );
		else if ( "right".equals( str ) )
			handleStart( new WidthParser( this , "right" ), context, name, attributes );
		else
			context.skipElement();
	}

	@Override
	public void accept(WidthMeasure v) {
		margins.addChild( v );
	}

    public interface MarginsListener {
        void accept(CellMarginsNode margins);
    }
}
