/*
 * Collects the children of an spPr element into one FillContainer named "spPr". The container goes
 * to the listener only in onClose, after every child has been handled. startElement picks a child
 * parser by local name and passes this instance as its listener, and each accept callback adds
 * that parser's result to the container. Transform, preset geometry, fill and line children are
 * parsed. Custom geometry, group fill, effects, 3D elements and unknown names are skipped whole.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * There is one listener interface for each child parser this class creates, so those parsers
 * report straight back into shapeProps.
 */
public final class ShapePropertiesParser extends WordElementHandler implements BlipFillElement.BlipFillListener, GradFillHandler.GradFillListener, NoFillHandler.NoFillListener, LineHandler.LineListener, PresetGeometryHandler.PresetGeometryListener, PattFillParser.PattFillListener, SolidFillParser.Listener, TransformParser.TransformListener {
    private FillContainer shapeProps;
    private ShapeListener listener;
    
    public ShapePropertiesParser(ShapeListener l) {
        super(-1002, "spPr");
        this.listener = l;
        this.shapeProps = new FillContainer();
        this.shapeProps.setName("spPr");
    }
    
    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        listener.accept(this.shapeProps);
    }
    
    @Override
    public void onStart(String name, Attributes attrs, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attrs, context);
        
        String value;
        // bwMode is looked up without a namespace prefix, unlike the attributes read by the other
        // parsers here, so only an attribute whose qualified name is exactly bwMode is found.
        if ((value = attrs.getValue("bwMode")) != null)
            this.shapeProps.bwMode = value;
    }
    
    @Override
    public void startElement(final XmlParserBase context, final String name, final Attributes attributes) throws SAXException {
        // The comparison uses the name returned by stripPrefix for the namespace with id -1000,
        // while handleStart still receives the raw name.
        final String str = stripPrefix( name , context.findNamespaceById( -1000 ) );
		// The named skip branches and the final else all call skipElement, so the content of those
		// elements never reaches this container.
		if ( "xfrm".equals( str ) ) 
      		handleStart( new TransformParser( this ), context, name, attributes );
		else if ( "custGeom".equals( str ) ) 
        	context.skipElement();
		else if ( "prstGeom".equals( str ) ) 
        	handleStart( new PresetGeometryHandler( this ), context, name, attributes );
		else if ( "noFill".equals( str ) ) 
        	handleStart( new NoFillHandler( this ), context, name, attributes );
		else if ( "solidFill".equals( str ) ) 
	        handleStart( new SolidFillParser( this ), context, name, attributes );
		else if ( "gradFill".equals( str ) ) 
        	handleStart( new GradFillHandler( this ), context, name, attributes );
		else if ( "blipFill".equals( str ) ) 
	    	handleStart( new BlipFillElement( this ), context, name, attributes );
		else if ( "pattFill".equals( str ) ) 
        	handleStart( new PattFillParser( this ), context, name, attributes );
		else if ( "grpFill".equals( str ) ) 
        	context.skipElement();
		else if ( "ln".equals( str ) ) 
        	handleStart( new LineHandler( this ), context, name, attributes );
		else if ( "effectLst".equals( str ) ) 
        	context.skipElement();
		else if ( "effectDag".equals( str ) ) 
        	context.skipElement();
		else if ( "scene3d".equals( str ) ) 
        	context.skipElement();
        else if ( "sp3d".equals( str ) ) 
        	context.skipElement();
        else
        	context.skipElement();
    }
    
    @Override
    public void accept(Transform transform) {
    	shapeProps.addChild( transform );
    }
    
    @Override
    public void accept(NoFillNode noFill) {
        shapeProps.addChild( noFill );
    }

    @Override
    public void accept(SolidFillContainer solidFill) {
        shapeProps.addChild( solidFill );
    }
    
    @Override
    public void accept(GradFill gradientProps) {
        shapeProps.addChild( gradientProps );
    }
    
    @Override
    public void accept(FillProperties blipFill) {
        // blipFill results arrive as FillProperties through the BlipFillElement listener.
        shapeProps.addChild( blipFill );
    }
    
    /**
     * Pattern fills come in through a differently named callback, acceptPattFillProps, but are
     * added to the container the same way.
     */
    @Override
    public void acceptPattFillProps(PatternFillNode pattFill) {
        shapeProps.addChild( pattFill );
    }
    
    @Override
    public void accept(LineStyle lineProps) {
        shapeProps.addChild( lineProps );
    }
    
    @Override
    public void accept(PresetGeometry prstGeom) {
        shapeProps.addChild( prstGeom );
    }

    public interface ShapeListener {
        void accept(FillContainer shapeProps);
    }
}
