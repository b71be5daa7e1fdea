package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an image shape element, its attributes and its child elements.
 */
public final class ShapeElement extends ElementBase implements
		LockHandler2.LockCallback,
		FillHandler2.FillListener,
		FormulasHandler.FormulasListener,
		HandlesHandler.HandlesListener,
		ImageDataElement.ImageDataListener,
		PathShape4.PathConsumer,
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
	 * shapeData is public and is handed to the listener or parentFactory by reference. Later
	 * changes to it are therefore visible to whoever received it.
	 */
	public FrameStyle shapeData;
	protected ShapeListener listener;
	protected ParseListener parentFactory;
	protected ParserListener elementFactory;

    public interface ShapeListener {
        void accept(FrameStyle shape);
    }

	// Intercept Callbacks
	@Override
	public final void onAnchorLock(ShapeAnchor anchor)
	{
		// Child parsers report through these callbacks, and each result is added to shapeData.
		// Children close before this element does, so their results are already in shapeData by
		// the time onEnd hands it on.
		this.shapeData.add(anchor);
	}
	@Override
	public final void onShadow(BorderEdge borderEdge)
	{
		// onShadow is overloaded, taking BorderEdge here and MarginsElement below. Which overload
		// runs is fixed by the argument's compile-time type, not by which parser calls it.
		this.shapeData.add(borderEdge);
	}
	@Override
	public final void accept(LayoutElement layout)
	{
		this.shapeData.add(layout);
	}
	@Override
	public final void onSkew(CnfStyleElement cnfStyle)
	{
		this.shapeData.add(cnfStyle);
	}
	@Override
	public final void accept(TextProperties textProperties)
	{
		this.shapeData.add(textProperties);
	}
	@Override
	public final void accept(NumberingFormat2 numbering)
	{
		this.shapeData.add(numbering);
	}
	@Override
	public final void accept(ShadingFlags shadingFlags)
	{
		this.shapeData.add(shadingFlags);
	}
	@Override
	public final void accept(BreakFormat breakFormat)
	{
		this.shapeData.add(breakFormat);
	}
	@Override
	public final void onSignatureLine(HideMarkElement hideMark)
	{
		this.shapeData.add(hideMark);
	}
	@Override
	public final void accept(ColumnFormat columnFormat)
	{
		this.shapeData.add(columnFormat);
	}
	@Override
	public final void accept(BordersElement bordersElement)
	{
		this.shapeData.add(bordersElement);
	}
	@Override
	public final void accept(ShadingFormat shadingFormat)
	{
		this.shapeData.add(shadingFormat);
	}
	@Override
	public final void accept(FillSpec2 specFormat)
	{
		this.shapeData.add(specFormat);
	}
	@Override
	public final void accept(FieldData fieldData)
	{
		this.shapeData.add(fieldData);
	}
	@Override
	public final void onShadow(MarginsElement marginsElement)
	{
		this.shapeData.add(marginsElement);
	}
	@Override
	public final void onTextBox(ListFormat listFormat)
	{
		this.shapeData.add(listFormat);
	}
	@Override
	public final void onTextPath(CellSpacingElement cellSpacing)
	{
		this.shapeData.add(cellSpacing);
	}
	@Override
	public final void accept(ImageData imageData)
	{
		// ImageDataElement calls this from its startElement, so the image data arrives when the
		// child starts rather than when it ends.
		this.shapeData.add(imageData);
	}
	@Override
	public final void onTextData(ColumnSpanElement columnSpanElement)
	{
		this.shapeData.add(columnSpanElement);
	}
	
	/**
	 * Results go to listener, so a non-null listener is required before onEnd runs. In this mode
	 * elementFactory and parentFactory stay null.
	 */
	public ShapeElement(ShapeListener listener, boolean knownNamespace)
	{
		super(-5, "image", knownNamespace);
        if (listener != null)
        {
            this.listener = listener;
        }
        this.useListener = true; // makes onEnd() report to the listener
        
        // shapeData is created once per element parser. Every attribute and child result for this
        // image goes into this one object.
        this.shapeData = new FrameStyle();
		this.shapeData.setName("image");
		this.shapeData.setKnownNamespace(knownNamespace);
	}

	/**
	 * Both factories are kept only when listener is non-null. A null listener leaves parentFactory
	 * unset even if one is passed. This constructor does not set useListener.
	 */
	public ShapeElement(ParseListener parentFactory, ParserListener listener, boolean knownNamespace)
	{
		super(-5, "image", knownNamespace);
        if (listener != null)
        {
            this.elementFactory = listener;
            if (parentFactory != null)
            	this.parentFactory = parentFactory;
        }
        
        this.shapeData = new FrameStyle();
		this.shapeData.setName("image");
		this.shapeData.setKnownNamespace(knownNamespace);
	}

	@Override
	protected final void onEnd(XmlParserBase context) throws ParseException3
	{
		super.onEnd(context);
        
        // The listener path wins whenever useListener is true. Otherwise the shape goes to
        // parentFactory, and if that is null the collected shape is not reported at all.
        if (this.useListener == true)
        	this.listener.accept(this.shapeData);
        else if (this.parentFactory != null)
        {
        	this.parentFactory.accept(shapeData);
        }
	}
	
	/**Local Parsing Handlers*/
	@Override
    public final void startElement(String uri, Attributes attributes, XmlParserBase context) throws ParseException3
	{
		super.startElement(uri, attributes, context);
		
		String value;
        // Attributes named with this prefix are looked up by qualified name, with the prefix
        // joined directly to the local name. The rest are matched by their bare name. Absent
        // attributes leave their FrameStyle field untouched.
        final ElementInfo info7 = context.findNamespaceById(-6);
        final String namespaceString = info7.prefix;
        
        if ((value = attributes.getValue(namespaceString + "gfxdata")) != null)
        	this.shapeData.gfxData = value;
        
        if ((value = attributes.getValue(namespaceString + "allowincell")) != null)
        	this.shapeData.allowInCell = value;
        if ((value = attributes.getValue(namespaceString + "allowoverlap")) != null)
        	this.shapeData.allowOverlap = value;
        if ((value = attributes.getValue("alt")) != null)
        	this.shapeData.alt = value;
        if ((value = attributes.getValue("bilevel")) != null)
        	this.shapeData.biLevel = value;
        if ((value = attributes.getValue("blacklevel")) != null)
        	this.shapeData.blackLevel = value;

        if ((value = attributes.getValue(namespaceString + "borderbottomcolor")) != null)
        	this.shapeData.borderBottomColor = value;
        if ((value = attributes.getValue(namespaceString + "borderleftcolor")) != null)
        	this.shapeData.borderLeftColor = value;
        if ((value = attributes.getValue(namespaceString + "borderrightcolor")) != null)
        	this.shapeData.borderRightColor = value;
        if ((value = attributes.getValue(namespaceString + "bordertopcolor")) != null)
        	this.shapeData.borderTopColor = value;
        if ((value = attributes.getValue(namespaceString + "bullet")) != null)
        	this.shapeData.bullet = value;
        if ((value = attributes.getValue(namespaceString + "button")) != null)
        	this.shapeData.button = value;
        
        if ((value = attributes.getValue(namespaceString + "bwmode")) != null)
        	this.shapeData.bwMode = value;
        if ((value = attributes.getValue(namespaceString + "bwnormal")) != null)
        	this.shapeData.bwNormal = value;
        if ((value = attributes.getValue(namespaceString + "bwpure")) != null)
        	this.shapeData.bwPure = value;
        
        if ((value = attributes.getValue("chromakey")) != null)
        	this.shapeData.chromaKey = value;
        if ((value = attributes.getValue("class")) != null)
        	this.shapeData.className = value;
        if ((value = attributes.getValue(namespaceString + "clip")) != null)
        	this.shapeData.clip = value;
        if ((value = attributes.getValue(namespaceString + "cliptowrap")) != null)
        	this.shapeData.clipToWrap = value;
        if ((value = attributes.getValue(namespaceString + "connectortype")) != null)
        	this.shapeData.connectorType = value;
        if ((value = attributes.getValue("coordorigin")) != null)
        	this.shapeData.coordOrigin = value;
        if ((value = attributes.getValue("coordsize")) != null)
        	this.shapeData.coordSize = value;
        
        if ((value = attributes.getValue("cropbottom")) != null)
        	this.shapeData.cropBottom = value;
        if ((value = attributes.getValue("cropleft")) != null)
        	this.shapeData.cropLeft = value;
        if ((value = attributes.getValue("cropright")) != null)
        	this.shapeData.cropRight = value;
        if ((value = attributes.getValue("croptop")) != null)
        	this.shapeData.cropTop = value;

        // Long.parseLong limits these values to the signed 64-bit range before they are widened to
        // BigInteger. For example, "9223372036854775807" parses, but "9223372036854775808" or
        // "1.5" throws NumberFormatException. That exception is unchecked and is not a
        // ParseException3.
        if ((value = attributes.getValue(namespaceString + "dgmlayout")) != null)
        	this.shapeData.dgmLayout = BigInteger.valueOf(Long.parseLong(value)); 
        if ((value = attributes.getValue(namespaceString + "dgmlayoutmru")) != null)
        	this.shapeData.dgmLayoutMru = BigInteger.valueOf(Long.parseLong(value));
        if ((value = attributes.getValue(namespaceString + "dgmnodekind")) != null)
        	this.shapeData.dgmNodeKind = BigInteger.valueOf(Long.parseLong(value));
        if ((value = attributes.getValue(namespaceString + "doubleclicknotify")) != null)
        	this.shapeData.doubleClickNotify = value;
        
        if ((value = attributes.getValue("fillcolor")) != null)
        	this.shapeData.fillColor = value;
        if ((value = attributes.getValue("filled")) != null)
        	this.shapeData.filled = value;
        if ((value = attributes.getValue(namespaceString + "forcedash")) != null)
        	this.shapeData.forceDash = value;
        if ((value = attributes.getValue("gain")) != null)
        	this.shapeData.gain = value;
        if ((value = attributes.getValue("gamma")) != null)
        	this.shapeData.gamma = value;
        if ((value = attributes.getValue("grayscale")) != null)
        	this.shapeData.grayscale = value;
        
        if ((value = attributes.getValue(namespaceString + "hr")) != null)
        	this.shapeData.hr = value;
        if ((value = attributes.getValue(namespaceString + "hralign")) != null)
        	this.shapeData.hrAlign = value;
        // Unlike in the imagedata element, href and title are read here without the prefix.
        if ((value = attributes.getValue("href")) != null)
        	this.shapeData.href = value;
        if ((value = attributes.getValue(namespaceString + "hrnoshade")) != null)
        	this.shapeData.hrNoShade = value;
        // Float.valueOf throws NumberFormatException on non-numeric text. The same applies to spt
        // below.
        if ((value = attributes.getValue(namespaceString + "hrpct")) != null)
        	this.shapeData.hrPct = Float.valueOf(value);
        if ((value = attributes.getValue(namespaceString + "hrstd")) != null)
        	this.shapeData.hrStd = value;
        if ((value = attributes.getValue("id")) != null)
        	this.shapeData.id = value;
        if ((value = attributes.getValue(namespaceString + "insetmode")) != null)
        	this.shapeData.insetMode = value;
        if ((value = attributes.getValue("insetpen")) != null)
        	this.shapeData.insetPen = value;

        if ((value = attributes.getValue(namespaceString + "ole")) != null)
        	this.shapeData.ole = value;
        if ((value = attributes.getValue(namespaceString + "oleicon")) != null)
        	this.shapeData.oleIcon = value;
        if ((value = attributes.getValue(namespaceString + "oned")) != null)
        	this.shapeData.oneD = value;
        
        if ((value = attributes.getValue("opacity")) != null)
        	this.shapeData.opacity = value;
        
        if ((value = attributes.getValue(namespaceString + "preferrelative")) != null)
        	this.shapeData.preferRelative = value;
        
        if ((value = attributes.getValue("print")) != null)
        	this.shapeData.print = value;
        
        // This has the same 64-bit range limit as the dgm attributes.
        if ((value = attributes.getValue(namespaceString + "regroupid")) != null)
        	this.shapeData.regroupId = BigInteger.valueOf(Long.parseLong(value));
        
        if ((value = attributes.getValue(namespaceString + "spid")) != null)
        	this.shapeData.spid = value;
        
        // spt is stored as a float, so text such as "75" becomes 75.0.
        if ((value = attributes.getValue(namespaceString + "spt")) != null)
        	this.shapeData.spt = Float.valueOf(value);
        
        if ((value = attributes.getValue("src")) != null)
        	this.shapeData.src = value;
        
        if ((value = attributes.getValue("strokecolor")) != null)
        	this.shapeData.strokeColor = value;
        if ((value = attributes.getValue("stroked")) != null)
        	this.shapeData.stroked = value;
        if ((value = attributes.getValue("strokeweight")) != null)
        	this.shapeData.strokeWeight = value;
        if ((value = attributes.getValue("style")) != null)
        	this.shapeData.style = value;
        if ((value = attributes.getValue("target")) != null)
        	this.shapeData.target = value;
        if ((value = attributes.getValue("title")) != null)
        	this.shapeData.title = value;
        if ((value = attributes.getValue(namespaceString + "userdrawn")) != null)
        	this.shapeData.userDrawn = value;
        if ((value = attributes.getValue(namespaceString + "userhidden")) != null)
        	this.shapeData.userHidden = value;
        if ((value = attributes.getValue("wrapcoords")) != null)
        	this.shapeData.wrapCoords = value;

	}	
	
	@Override
	public final void startChild(XmlParserBase context, String uri, Attributes attributes) throws SAXException
	{
		String name7;
		String name6;
		String name5;
		
		// Namespaces are tried in order: -7, then -6, then -5, then -8 and -9. The first matching
		// local name wins, so moving a branch can change which parser handles a name.
		if ((name7 = getLocalName(uri, context.findNamespaceById(-7))).compareTo("anchorlock") == 0)
		{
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
			LockHandler2 parser = new LockHandler2(this);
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
			this.pushHandler(new PathShape4(this), context, uri, attributes);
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
			FillHandler2 parser = new FillHandler2(this);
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
			// elementFactory is null when this object was built with the ShapeListener
			// constructor, and the text box parser then receives null.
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
			// A fresh ImageDataElement, and with it a fresh ImageData, is created for each
			// imagedata child.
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
