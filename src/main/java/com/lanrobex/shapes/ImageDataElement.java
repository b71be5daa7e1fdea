/*
 * Turns the attributes of one imagedata start tag into an ImageData object and hands it to the
 * listener given at construction. The constructor creates the single ImageData instance. onStart
 * fills it from unprefixed attribute names and from names under two namespace prefixes, parses
 * movie and oleid as floats, and then calls the listener with that same object. The object also
 * stays reachable through the public data field.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses the attributes of an imagedata element and reports the collected
 * image data to its listener.
 */
public final class ImageDataElement extends WordElementHandler {

	protected ImageDataListener listener;
	/**
	 * Created once in the constructor and passed by reference to the listener, so the listener
	 * holds this same object.
	 */
	public ImageData data;

    public interface ImageDataListener {
        void accept(ImageData data);
    }

	public ImageDataElement(ImageDataListener listener) {
		super(-5, "imagedata");
        if (listener != null)
        {
            this.listener = listener;
        }
        this.data = new ImageData();
        this.data.setName("imagedata");
	}
	
	/**Local Parsing Handlers*/
	@Override
    public final void onStart(String uri, Attributes attributes, XmlParserBase context) throws XmlParseException
	{
		super.onStart(uri, attributes, context);
		
		String value;
        // Uses the same prefix-plus-local-name lookup as ShapeElement. The prefix of namespace id
        // -6 is joined to the local name with no separator added.
        final ElementInfo info7 = context.findNamespaceById(-6);
        final String namespaceString = info7.prefix;
        
        // The single-argument SAX getValue matches by qualified name, so a prefixed lookup only
        // finds an attribute written with exactly this prefix. A null result means the attribute
        // is absent and leaves the field unchanged.
        if ((value = attributes.getValue(namespaceString + "althref")) != null)
        	this.data.altHref = value;
        
        
        if ((value = attributes.getValue("bilevel")) != null)
        	this.data.biLevel = value;
        if ((value = attributes.getValue("blacklevel")) != null)
        	this.data.blackLevel = value;
        if ((value = attributes.getValue("chromakey")) != null)
        	this.data.chromaKey = value;
        if ((value = attributes.getValue("cropbottom")) != null)
        	this.data.cropBottom = value;
        
        if ((value = attributes.getValue("cropleft")) != null)
        	this.data.cropLeft = value;
        if ((value = attributes.getValue("cropright")) != null)
        	this.data.cropRight = value;
        if ((value = attributes.getValue("croptop")) != null)
        	this.data.cropTop = value;
        if ((value = attributes.getValue(namespaceString + "detectmouseclick")) != null)
        	this.data.detectMouseClick = value;
        if ((value = attributes.getValue("embosscolor")) != null)
        	this.data.embossColor = value;
        
        if ((value = attributes.getValue("gain")) != null)
        	this.data.gain = value;
        if ((value = attributes.getValue("gamma")) != null)
        	this.data.gamma = value;
        if ((value = attributes.getValue("grayscale")) != null)
        	this.data.grayscale = value;
        if ((value = attributes.getValue(namespaceString + "href")) != null)
        	this.data.href = value;
        if ((value = attributes.getValue("id")) != null)
        	this.data.id = value;
        
        // Float.valueOf accepts text such as "2", "1e3" or "NaN". Any other text throws the
        // unchecked NumberFormatException, which escapes as-is instead of as a XmlParseException.
        // The same holds for oleid below.
        if ((value = attributes.getValue(namespaceString + "movie")) != null)
        	this.data.movie = Float.valueOf(value);
        if ((value = attributes.getValue(namespaceString + "oleid")) != null)
        	this.data.oleId = Float.valueOf(value);
        if ((value = attributes.getValue("recolortarget")) != null)
        	this.data.recolorTarget = value;
        if ((value = attributes.getValue(namespaceString + "relid")) != null)
        	this.data.relId = value;
        if ((value = attributes.getValue("src")) != null)
        	this.data.src = value;
        
        if ((value = attributes.getValue(namespaceString + "title")) != null)
        	this.data.title = value;
        
		// A second namespace, id -200, supplies the linked fields. Its href and id differ from the
		// -6 href and the bare id only by prefix, so all three can be set from one tag.
		final ElementInfo info2 = context.findNamespaceById(-200);
	    final String namespaceString2 = info2.prefix;
	        
	    if ((value = attributes.getValue(namespaceString2 + "href")) != null)
	        this.data.linkedHref = value;
	    if ((value = attributes.getValue(namespaceString2 + "id")) != null)
	        this.data.linkedId = value;
	    if ((value = attributes.getValue(namespaceString2 + "pict")) != null)
	        this.data.linkedPict = value;
	    
	    // Reported from onStart, so the listener gets the data as soon as this start tag's
	    // attributes are read, with no wait for the element's end.
	    this.listener.accept(this.data);
	}

}
