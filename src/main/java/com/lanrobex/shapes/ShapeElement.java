/*
 * Builds a VmlImage from one image element. startElement copies the element's attributes into the
 * shape's fields, and startChild picks a child parser by local name across several namespaces and
 * pushes it. Each child parser reports its finished object back through one of the listener
 * methods here, and each of those methods appends the object to shapeData as a child. onEnd then
 * hands the completed shape to the ShapeListener when useCallback is true, or otherwise to
 * parentFactory. The first constructor sets the listener and useCallback. The second stores the
 * two factories and passes elementFactory on to the textbox parser.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an image shape element, its attributes and its child elements.
 */
public final class ShapeElement extends ElementBase implements
		VmlLockHandler.LockCallback,
		VmlFillHandler.FillListener,
		FormulasHandler.FormulasListener,
		HandlesHandler.HandlesListener,
		ImageDataElement.ImageDataListener,
		VmlPathHandler.PathConsumer,
		ShadowHandler.ShadowCallback,
		StrokeParser.StrokeListener,
		TextPathParser.TextPathListener,
		TextBoxListener,
		CalloutHandler.CalloutListener,
		ClipPathHandler.ClipPathListener,
		ExtrusionHandler.ExtrusionListener,
		SignatureLineParser.SignatureLineListener,
		SkewParser.SkewListener,
		TextDataParser.TextDataListener,
		AnchorLockParser.AnchorLockListener,
		ShadowParser.ShadowListener,
		WrapElementHandler.WrapListener	
{
	
	/**
	 * The one VmlImage this element builds. Both constructors create and name it, every callback
	 * appends to it, and onEnd hands it on.
	 */
	public VmlImage shapeData;
	/**
	 * Set only by the first constructor, which is also the only constructor here that sets
	 * useCallback, so onEnd's listener branch pairs with it.
	 */
	protected ShapeListener listener;
	/**
	 * Receives the shape through onPart in onEnd, but only when useCallback is false. The first
	 * constructor leaves it null.
	 */
	protected ParseListener parentFactory;
	/**
	 * Used in this class only as the extra argument given to each TextBoxParser. It is null under
	 * the first constructor.
	 */
	protected ParserListener elementFactory;

    /**
     * Gets the completed shape once, from onEnd, when the first constructor was used.
     */
    public interface ShapeListener {
        void accept(VmlImage shape);
    }

	// Intercept Callbacks
	@Override
	public final void onAnchorLock(ShapeAnchor anchor)
	{
		// Each callback appends its child in the order the parsers report. None of them checks for
		// null or duplicates, so repeated reports add repeated entries.
		this.shapeData.addChild(anchor);
	}
	@Override
	public final void onShadow(BorderEdge borderEdge)
	{
		// onShadow is overloaded, taking BorderEdge here and VmlShadow below. Which overload
		// runs is fixed by the argument's compile-time type, not by which parser calls it.
		this.shapeData.addChild(borderEdge);
	}
	/**
	 * One of several accept overloads, one from each listener interface. Every one does the same
	 * append to shapeData.
	 */
	@Override
	public final void accept(LayoutElement layout)
	{
		this.shapeData.addChild(layout);
	}
	@Override
	public final void onSkew(VmlSkew cnfStyle)
	{
		this.shapeData.addChild(cnfStyle);
	}
	@Override
	public final void accept(ExtrusionNode textProperties)
	{
		this.shapeData.addChild(textProperties);
	}
	@Override
	public final void accept(VmlCallout numbering)
	{
		this.shapeData.addChild(numbering);
	}
	@Override
	public final void accept(VmlLock shadingFlags)
	{
		this.shapeData.addChild(shadingFlags);
	}
	@Override
	public final void accept(VmlClipPath breakFormat)
	{
		this.shapeData.addChild(breakFormat);
	}
	@Override
	public final void onSignatureLine(VmlSignatureLine hideMark)
	{
		this.shapeData.addChild(hideMark);
	}
	@Override
	public final void accept(VmlPath columnFormat)
	{
		this.shapeData.addChild(columnFormat);
	}
	@Override
	public final void accept(VmlFormulas bordersElement)
	{
		this.shapeData.addChild(bordersElement);
	}
	@Override
	public final void accept(VmlHandles shadingFormat)
	{
		this.shapeData.addChild(shadingFormat);
	}
	@Override
	public final void accept(VmlFill specFormat)
	{
		this.shapeData.addChild(specFormat);
	}
	@Override
	public final void onStroke(VmlStroke fieldData)
	{
		this.shapeData.addChild(fieldData);
	}
	@Override
	public final void onShadow(VmlShadow marginsElement)
	{
		this.shapeData.addChild(marginsElement);
	}
	@Override
	public final void onTextBox(VmlTextBox listFormat)
	{
		this.shapeData.addChild(listFormat);
	}
	@Override
	public final void onTextPath(VmlTextPath cellSpacing)
	{
		this.shapeData.addChild(cellSpacing);
	}
	/**
	 * Reached from ImageDataElement.onStart, so image data is appended as soon as the imagedata
	 * start tag is handled, not at that child's end.
	 */
	@Override
	public final void accept(ImageData imageData)
	{
		this.shapeData.addChild(imageData);
	}
	@Override
	public final void onTextData(VmlTextData columnSpanElement)
	{
		this.shapeData.addChild(columnSpanElement);
	}
	
	/**
	 * knownNamespace is passed both to the base class and into shapeData's hasParentShape flag.
	 */
	public ShapeElement(ShapeListener listener, boolean knownNamespace)
	{
		super(-5, "image", knownNamespace);
        if (listener != null)
        {
            this.listener = listener;
        }
        this.useCallback = true; // makes onEnd() report to the listener
        
        // Both constructors prepare shapeData the same way before any attribute or child callback
        // can run.
        this.shapeData = new VmlImage();
		this.shapeData.setName("image");
		this.shapeData.setHasParentShape(knownNamespace);
	}

	/**
	 * Each factory is kept when non-null. This constructor does not set useCallback.
	 */
	public ShapeElement(ParseListener parentFactory, ParserListener listener, boolean knownNamespace)
	{
		super(-5, "image", knownNamespace);
        // The argument named listener is stored as elementFactory. The ShapeListener field stays
        // null on this path.
        if (listener != null)
        {
            this.elementFactory = listener;
        }
        if (parentFactory != null)
            this.parentFactory = parentFactory;
        
        this.shapeData = new VmlImage();
		this.shapeData.setName("image");
		this.shapeData.setHasParentShape(knownNamespace);
	}

	@Override
	protected final void onEnd(XmlParserBase context) throws XmlParseException
	{
		// The base end handling finishes before the shape is reported, so whatever it does is done
		// before the listener or parentFactory sees shapeData.
		super.onEnd(context);
        
        // The listener path wins whenever useCallback is true. Otherwise the shape goes to
        // parentFactory, and if that is null the collected shape is not reported at all.
        if (this.useCallback == true)
        	this.listener.accept(this.shapeData);
        else if (this.parentFactory != null)
        {
        	this.parentFactory.onPart(shapeData);
        }
	}
	
	/**Local Parsing Handlers*/
	@Override
    public final void startElement(String uri, Attributes attributes, XmlParserBase context) throws XmlParseException
	{
		// Base start handling runs before any attribute is copied.
		super.startElement(uri, attributes, context);
		
		// Only fields are filled here. The shape is reported later from onEnd, after the child
		// parsers have added their results.
		String value;
        // Attributes named with this prefix are looked up by qualified name, with the prefix
        // joined directly to the local name. The rest are matched by their bare name. Absent
        // attributes leave their VmlImage field untouched.
        final ElementInfo info7 = context.findNamespaceById(-6);
        final String namespaceString = info7.prefix;
        
        if ((value = attributes.getValue(namespaceString + "gfxdata")) != null)
        	this.shapeData.roundJoin = value;
        
        if ((value = attributes.getValue(namespaceString + "allowincell")) != null)
        	this.shapeData.cap = value;
        if ((value = attributes.getValue(namespaceString + "allowoverlap")) != null)
        	this.shapeData.cmpd = value;
        // alt, bilevel and blacklevel are matched by bare name only, so a prefixed copy of one of
        // these attributes is not read.
        if ((value = attributes.getValue("alt")) != null)
        	this.shapeData.caps = value;
        if ((value = attributes.getValue("bilevel")) != null)
        	this.shapeData.customDash = value;
        if ((value = attributes.getValue("blacklevel")) != null)
        	this.shapeData.noFill = value;

        if ((value = attributes.getValue(namespaceString + "borderbottomcolor")) != null)
        	this.shapeData.headEndWidth = value;
        if ((value = attributes.getValue(namespaceString + "borderleftcolor")) != null)
        	this.shapeData.headEndType = value;
        if ((value = attributes.getValue(namespaceString + "borderrightcolor")) != null)
        	this.shapeData.headEndLength = value;
        if ((value = attributes.getValue(namespaceString + "bordertopcolor")) != null)
        	this.shapeData.join = value;
        if ((value = attributes.getValue(namespaceString + "bullet")) != null)
        	this.shapeData.dirtyFlag = value;
        if ((value = attributes.getValue(namespaceString + "button")) != null)
        	this.shapeData.pitchFamily = value;
        
        if ((value = attributes.getValue(namespaceString + "bwmode")) != null)
        	this.shapeData.joinStyle = value;
        if ((value = attributes.getValue(namespaceString + "bwnormal")) != null)
        	this.shapeData.fillRule = value;
        if ((value = attributes.getValue(namespaceString + "bwpure")) != null)
        	this.shapeData.fillMode = value;
        
        if ((value = attributes.getValue("chromakey")) != null)
        	this.shapeData.tailEndType = value;
        if ((value = attributes.getValue("class")) != null)
        	this.shapeData.underline = value;
        if ((value = attributes.getValue(namespaceString + "clip")) != null)
        	this.shapeData.strokeCap = value;
        if ((value = attributes.getValue(namespaceString + "cliptowrap")) != null)
        	this.shapeData.strokeJoin = value;
        if ((value = attributes.getValue(namespaceString + "connectortype")) != null)
        	this.shapeData.lineStyle = value;
        if ((value = attributes.getValue("coordorigin")) != null)
        	this.shapeData.kerning = value;
        if ((value = attributes.getValue("coordsize")) != null)
        	this.shapeData.spacing = value;
        
        // The crop values are copied as raw strings. No parsing happens until the numeric
        // attributes further down.
        if ((value = attributes.getValue("cropbottom")) != null)
        	this.shapeData.pattFill = value;
        if ((value = attributes.getValue("cropleft")) != null)
        	this.shapeData.strokeMiter = value;
        if ((value = attributes.getValue("cropright")) != null)
        	this.shapeData.gradFill = value;
        if ((value = attributes.getValue("croptop")) != null)
        	this.shapeData.solidFill = value;

        // Long.parseLong limits these values to the signed 64-bit range before they are widened to
        // BigInteger. For example, "9223372036854775807" parses, but "9223372036854775808" or
        // "1.5" throws NumberFormatException. That exception is unchecked and is not a
        // XmlParseException.
        if ((value = attributes.getValue(namespaceString + "dgmlayout")) != null)
        	this.shapeData.tailEndNum = BigInteger.valueOf(Long.parseLong(value)); 
        if ((value = attributes.getValue(namespaceString + "dgmlayoutmru")) != null)
        	this.shapeData.tailEndExt = BigInteger.valueOf(Long.parseLong(value));
        if ((value = attributes.getValue(namespaceString + "dgmnodekind")) != null)
        	this.shapeData.tailEndOff = BigInteger.valueOf(Long.parseLong(value));
        if ((value = attributes.getValue(namespaceString + "doubleclicknotify")) != null)
        	this.shapeData.panose = value;
        
        if ((value = attributes.getValue("fillcolor")) != null)
        	this.shapeData.tailEndLength = value;
        if ((value = attributes.getValue("filled")) != null)
        	this.shapeData.tailEndWidth = value;
        if ((value = attributes.getValue(namespaceString + "forcedash")) != null)
        	this.shapeData.strokeColor = value;
        if ((value = attributes.getValue("gain")) != null)
        	this.shapeData.blipFill = value;
        if ((value = attributes.getValue("gamma")) != null)
        	this.shapeData.grpFill = value;
        if ((value = attributes.getValue("grayscale")) != null)
        	this.shapeData.prstDashRef = value;
        
        if ((value = attributes.getValue(namespaceString + "hr")) != null)
        	this.shapeData.errFlag = value;
        if ((value = attributes.getValue(namespaceString + "hralign")) != null)
        	this.shapeData.alignment = value;
        if ((value = attributes.getValue("href")) != null)
        	this.shapeData.bold = value;
        if ((value = attributes.getValue(namespaceString + "hrnoshade")) != null)
        	this.shapeData.smtId = value;
        // Float.valueOf accepts decimals where Long.parseLong does not. For example, "1.5" is
        // stored here as 1.5f, while the same text for dgmlayout throws. Text that is not a float
        // still throws the unchecked NumberFormatException.
        if ((value = attributes.getValue(namespaceString + "hrpct")) != null)
        	this.shapeData.lineWidth = Float.valueOf(value);
        if ((value = attributes.getValue(namespaceString + "hrstd")) != null)
        	this.shapeData.smtClean = value;
        if ((value = attributes.getValue("id")) != null)
        	this.shapeData.fontFamily = value;
        if ((value = attributes.getValue(namespaceString + "insetmode")) != null)
        	this.shapeData.fillType = value;
        if ((value = attributes.getValue("insetpen")) != null)
        	this.shapeData.miterLimit = value;

        if ((value = attributes.getValue(namespaceString + "ole")) != null)
        	this.shapeData.strokeStyle = value;
        if ((value = attributes.getValue(namespaceString + "oleicon")) != null)
        	this.shapeData.strokeWeight = value;
        if ((value = attributes.getValue(namespaceString + "oned")) != null)
        	this.shapeData.typeface = value;
        
        if ((value = attributes.getValue("opacity")) != null)
        	this.shapeData.arrowHead = value;
        
        if ((value = attributes.getValue(namespaceString + "preferrelative")) != null)
        	this.shapeData.strokeDash = value;
        
        if ((value = attributes.getValue("print")) != null)
        	this.shapeData.language = value;
        
        // Follows the same signed 64-bit limit as dgmlayout. For example, "-1" becomes BigInteger
        // -1, and "1e3" throws NumberFormatException.
        if ((value = attributes.getValue(namespaceString + "regroupid")) != null)
        	this.shapeData.sizeBig = BigInteger.valueOf(Long.parseLong(value));
        
        if ((value = attributes.getValue(namespaceString + "spid")) != null)
        	this.shapeData.altLanguage = value;
        
        // Uses the same Float.valueOf rule as hrpct, so "75" is stored as 75.0f.
        if ((value = attributes.getValue(namespaceString + "spt")) != null)
        	this.shapeData.dashRatio = Float.valueOf(value);
        
        if ((value = attributes.getValue("src")) != null)
        	this.shapeData.strokeAlign = value;
        
        if ((value = attributes.getValue("strokecolor")) != null)
        	this.shapeData.compound = value;
        if ((value = attributes.getValue("stroked")) != null)
        	this.shapeData.arrowTail = value;
        if ((value = attributes.getValue("strokeweight")) != null)
        	this.shapeData.opacity = value;
        if ((value = attributes.getValue("style")) != null)
        	this.shapeData.fontSize = value;
        if ((value = attributes.getValue("target")) != null)
        	this.shapeData.italic = value;
        if ((value = attributes.getValue("title")) != null)
        	this.shapeData.strike = value;
        if ((value = attributes.getValue(namespaceString + "userdrawn")) != null)
        	this.shapeData.prstDash = value;
        if ((value = attributes.getValue(namespaceString + "userhidden")) != null)
        	this.shapeData.charset = value;
        if ((value = attributes.getValue("wrapcoords")) != null)
        	this.shapeData.baseline = value;

	}	
	
	@Override
	public final void startChild(XmlParserBase context, String uri, Attributes attributes) throws SAXException
	{
		// These hold local names for different namespace groups. name7 and name6 are reused in the
		// last branch for namespaces -8 and -9.
		String name7;
		String name6;
		String name5;
		
		// Branches are tried in order and the first match pushes its parser. Each group compares
		// the name getLocalName returns for its own namespace id, so namespace -7 is tested before
		// -6, and -6 before -5.
		if ((name7 = getLocalName(uri, context.findNamespaceById(-7))).compareTo("anchorlock") == 0)
		{
			// Every child parser gets this element as its listener, so its result comes back
			// through one of the callbacks above and lands in shapeData.
			AnchorLockParser parser = new AnchorLockParser(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name7.compareTo("bordertop") == 0)
		{
			BorderTopElement parser = new BorderTopElement(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name7.compareTo("borderbottom") == 0)
		{
			BorderBottomElement parser = new BorderBottomElement(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name7.compareTo("borderleft") == 0)
		{
			BorderLeftElement parser = new BorderLeftElement(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name7.compareTo("borderright") == 0)
		{
			BorderRightElement parser = new BorderRightElement(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name7.compareTo("wrap") == 0)
		{
			WrapElementHandler parser = new WrapElementHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if ((name6 = getLocalName(uri, context.findNamespaceById(-6))).compareTo("skew") == 0)
		{
			SkewParser parser = new SkewParser(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name6.compareTo("extrusion") == 0)
		{
			ExtrusionHandler parser = new ExtrusionHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name6.compareTo("callout") == 0)
		{
			CalloutHandler parser = new CalloutHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name6.compareTo("lock") == 0)
		{
			VmlLockHandler parser = new VmlLockHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name6.compareTo("clippath") == 0)
		{
			ClipPathHandler parser = new ClipPathHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name6.compareTo("signatureline") == 0)
		{
			SignatureLineParser parser = new SignatureLineParser(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		
		else if ((name5 = getLocalName(uri, context.findNamespaceById(-5))).compareTo("path") == 0)
		{
			this.pushHandler(new VmlPathHandler(this), context, uri, attributes);
		}
		else if (name5.compareTo("formulas") == 0)
		{
			FormulasHandler parser = new FormulasHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("handles") == 0)
		{
			HandlesHandler parser = new HandlesHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("fill") == 0)
		{
			VmlFillHandler parser = new VmlFillHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("stroke") == 0)
		{
			StrokeParser parser = new StrokeParser(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("shadow") == 0)
		{
			ShadowHandler parser = new ShadowHandler(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("textbox") == 0)
		{
			// The only child parser that also gets elementFactory, which is null when the first
			// constructor built this element.
			TextBoxParser parser = new TextBoxParser(this, this.elementFactory);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("textpath") == 0)
		{
			TextPathParser parser = new TextPathParser(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else if (name5.compareTo("imagedata") == 0)
		{
			// This parser reports from its onStart, so accept(ImageData) runs while the imagedata
			// start tag is still being handled.
			ImageDataElement parser = new ImageDataElement(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		// ClientData elements fall through and are skipped
		else if ((name7 = getLocalName(uri, context.findNamespaceById(-8))).compareTo("ClientData") != 0
				&& (name6 = getLocalName(uri, context.findNamespaceById(-9))).compareTo("textdata") == 0)
		{
			TextDataParser parser = new TextDataParser(this);
			this.pushHandler(parser, context, uri, attributes);
		}
		else
			// skip unsupported elements
			context.skipElement();
	}
}
