/*
 * Builds a VmlCurve from one curve element during event-driven XML parsing. The constructor
 * creates the shape. readAttributes copies attribute strings and a few parsed numbers into the
 * shape's fields. startChild picks a child handler by local name and namespace and passes this
 * object to it as the listener. Each child handler later calls one of the accept or on methods at
 * the bottom, and those methods add the handler's result to the same shape. When the element ends,
 * onEnd gives the completed shape either to the listener supplied at construction or to the
 * parent.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a "curve" element. Its attributes go into a VmlCurve named "curve", and the result of
 * each recognised child is added to that shape. The class implements one listener interface for
 * each child handler it can start.
 */
public final class CurveElement extends ElementBase implements VmlLockHandler.LockCallback, VmlFillHandler.FillListener, FormulasHandler.FormulasListener, HandlesHandler.HandlesListener, ImageDataElement.ImageDataListener, VmlPathHandler.PathConsumer, ShadowHandler.ShadowCallback, StrokeParser.StrokeListener, TextPathParser.TextPathListener, TextBoxListener, CalloutHandler.CalloutListener, ClipPathHandler.ClipPathListener, ExtrusionHandler.ExtrusionListener, SignatureLineParser.SignatureLineListener, SkewParser.SkewListener, TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener, ShadowParser.ShadowListener, WrapElementHandler.WrapListener {
	
	/**
	 * The shape being filled in. Every attribute and every child result lands here, and this is
	 * the object reported from onEnd. It is public, so a caller holding this handler can read it
	 * directly.
	 */
	public VmlCurve shape;
	/**
	 * Set only by the parent constructor. onEnd reports to it only when useCallback is false and
	 * it is non-null.
	 */
	protected ParseListener parent;
	/**
	 * Passed unchanged to each TextBoxParser started from startChild. It is null for a standalone
	 * curve.
	 */
	protected ParserListener context;
	/**
	 * Set only by the standalone constructor, and used by onEnd when useCallback is true.
	 */
	protected CurveListener listener;

	/**
	 * Receives the finished shape when the handler was built with the standalone constructor.
	 */
	public interface CurveListener {

		void accept(VmlCurve shape);
	}

	/**
	 * Constructor for use inside a parent element. The parent and the context are each stored when
	 * non-null. The context is later passed on to text box children.
	 */
	public CurveElement(ParseListener parent, ParserListener context,
			boolean deep) {
		super(-5, "curve", deep);
		if (context != null) {
			this.context = context;
		}
		if (parent != null) {
			this.parent = parent;
		}
		// Both constructors create the shape, name it curve and set its parent-shape flag from
		// deep. The child callbacks and onEnd therefore have a shape to work on from the start.
		shape = new VmlCurve();
		shape.setName("curve");
		shape.setHasParentShape(deep);
	}

	/**
	 * Constructor for standalone use. Setting useCallback makes onEnd report to this listener instead
	 * of a parent, so a listener must be supplied here.
	 */
	public CurveElement(CurveListener listener, boolean deep) {
		super(-5, "curve", deep);
		if (listener != null) {
			this.listener = listener;
		}
		this.useCallback = true;
		shape = new VmlCurve();
		shape.setName("curve");
		shape.setHasParentShape(deep);
	}

	@Override
	protected final void onEnd(XmlParserBase parser) throws XmlParseException {
		// Base end handling runs first and the shape is reported afterwards. By then every child
		// handler has already reported through the callbacks below, because in event-driven
		// parsing a child element ends before its parent does.
		super.onEnd(parser);
		// created with a listener: report to it, otherwise to the parent
		if (this.useCallback) {
			listener.accept(shape);
		} else {
			// With no listener and a null parent, the shape is built but reported to no one.
			if (this.parent != null) {
				parent.onPart(shape);
			}
		}
	}

	@Override
	public final void readAttributes(String uri, Attributes atts,
			XmlParserBase parser) throws XmlParseException {
		super.readAttributes(uri, atts, parser);
		String val = null, prefix;
		// Attributes read with this prefix are those qualified by the namespace looked up with id
		// -6. Names such as alt, id, style, from and to are read without a prefix. When an
		// attribute is absent, its shape field stays unchanged.
		ElementInfo info = parser
				.findNamespaceById(-6);
		prefix = info.prefix;
		// Each attribute goes into one fixed shape field, and the field name need not match the
		// attribute name: gfxdata is stored in pattFill and allowincell in cap. Check the pairing
		// here before changing either side.
		val = atts.getValue(prefix + "gfxdata");
		if (val != null) {
			this.shape.pattFill = val;
		}
		val = atts.getValue(prefix + "allowincell");
		if (val != null) {
			this.shape.cap = val;
		}
		val = atts.getValue(prefix + "allowoverlap");
		if (val != null) {
			this.shape.cmpd = val;
		}
		val = atts.getValue("alt");
		if (val != null) {
			this.shape.caps = val;
		}
		val = atts.getValue(prefix + "borderbottomcolor");
		if (val != null) {
			this.shape.headEndWidth = val;
		}
		val = atts.getValue(prefix + "borderleftcolor");
		if (val != null) {
			this.shape.headEndType = val;
		}
		val = atts.getValue(prefix + "borderrightcolor");
		if (val != null) {
			this.shape.headEndLength = val;
		}
		val = atts.getValue(prefix + "bordertopcolor");
		if (val != null) {
			this.shape.join = val;
		}
		val = atts.getValue(prefix + "bullet");
		if (val != null) {
			this.shape.dirtyFlag = val;
		}
		val = atts.getValue(prefix + "button");
		if (val != null) {
			this.shape.pitchFamily = val;
		}
		val = atts.getValue(prefix + "bwmode");
		if (val != null) {
			this.shape.joinStyle = val;
		}
		val = atts.getValue(prefix + "bwnormal");
		if (val != null) {
			this.shape.fillRule = val;
		}
		val = atts.getValue(prefix + "bwpure");
		if (val != null) {
			this.shape.fillMode = val;
		}
		val = atts.getValue("chromakey");
		if (val != null) {
			this.shape.tailEndType = val;
		}
		val = atts.getValue("class");
		if (val != null) {
			this.shape.underline = val;
		}
		val = atts.getValue(prefix + "clip");
		if (val != null) {
			this.shape.strokeCap = val;
		}
		val = atts.getValue(prefix + "cliptowrap");
		if (val != null) {
			this.shape.strokeJoin = val;
		}
		val = atts.getValue(prefix + "connectortype");
		if (val != null) {
			this.shape.lineStyle = val;
		}
		val = atts.getValue("control1");
		if (val != null) {
			this.shape.strokeMiter = val;
		}
		val = atts.getValue("control2");
		if (val != null) {
			this.shape.solidFill = val;
		}
		val = atts.getValue("coordorigin");
		if (val != null) {
			this.shape.kerning = val;
		}
		val = atts.getValue("coordsize");
		if (val != null) {
			this.shape.spacing = val;
		}
		val = atts.getValue(prefix + "dgmlayout");
		if (val != null) {
			// These three are parsed with Long.parseLong and then wrapped in BigInteger, so
			// dgmlayout="3" gives BigInteger 3. A non-numeric value, or one outside the long
			// range, throws NumberFormatException out of this method.
			this.shape.tailEndNum = BigInteger.valueOf(Long.parseLong(val));
		}
		val = atts.getValue(prefix + "dgmlayoutmru");
		if (val != null) {
			this.shape.tailEndExt = BigInteger.valueOf(Long.parseLong(val));
		}
		val = atts.getValue(prefix + "dgmnodekind");
		if (val != null) {
			this.shape.tailEndOff = BigInteger.valueOf(Long.parseLong(val));
		}
		val = atts.getValue(prefix + "doubleclicknotify");
		if (val != null) {
			this.shape.panose = val;
		}
		val = atts.getValue("fillcolor");
		if (val != null) {
			this.shape.tailEndLength = val;
		}
		val = atts.getValue("filled");
		if (val != null) {
			this.shape.tailEndWidth = val;
		}
		val = atts.getValue(prefix + "forcedash");
		if (val != null) {
			this.shape.strokeColor = val;
		}
		val = atts.getValue("from");
		if (val != null) {
			this.shape.strokeAlign = val;
		}
		val = atts.getValue(prefix + "hr");
		if (val != null) {
			this.shape.errFlag = val;
		}
		val = atts.getValue(prefix + "hralign");
		if (val != null) {
			this.shape.alignment = val;
		}
		val = atts.getValue("href");
		if (val != null) {
			this.shape.bold = val;
		}
		val = atts.getValue(prefix + "hrnoshade");
		if (val != null) {
			this.shape.smtId = val;
		}
		val = atts.getValue(prefix + "hrpct");
		if (val != null) {
			// Float.valueOf accepts decimal text, so hrpct="50.5" stores 50.5f. Malformed text
			// throws NumberFormatException.
			this.shape.lineWidth = Float.valueOf(val);
		}
		val = atts.getValue(prefix + "hrstd");
		if (val != null) {
			this.shape.smtClean = val;
		}
		val = atts.getValue("id");
		if (val != null) {
			this.shape.fontFamily = val;
		}
		val = atts.getValue(prefix + "insetmode");
		if (val != null) {
			this.shape.fillType = val;
		}
		val = atts.getValue("insetpen");
		if (val != null) {
			this.shape.miterLimit = val;
		}
		val = atts.getValue(prefix + "ole");
		if (val != null) {
			this.shape.strokeStyle = val;
		}
		val = atts.getValue(prefix + "oleicon");
		if (val != null) {
			this.shape.strokeWeight = val;
		}
		val = atts.getValue(prefix + "oned");
		if (val != null) {
			this.shape.typeface = val;
		}
		val = atts.getValue("opacity");
		if (val != null) {
			this.shape.arrowHead = val;
		}
		val = atts.getValue(prefix + "preferrelative");
		if (val != null) {
			this.shape.strokeDash = val;
		}
		val = atts.getValue("print");
		if (val != null) {
			this.shape.language = val;
		}
		val = atts.getValue(prefix + "regroupid");
		if (val != null) {
			// Uses the same long-based parsing as dgmlayout, so regroupid is limited to the long
			// range.
			this.shape.sizeBig = BigInteger.valueOf(Long.parseLong(val));
		}
		val = atts.getValue(prefix + "spid");
		if (val != null) {
			this.shape.altLanguage = val;
		}
		val = atts.getValue(prefix + "spt");
		if (val != null) {
			// Parsed as a float like hrpct, so spt="19" stores 19.0f.
			this.shape.dashRatio = Float.valueOf(val);
		}
		val = atts.getValue("strokecolor");
		if (val != null) {
			this.shape.compound = val;
		}
		val = atts.getValue("stroked");
		if (val != null) {
			this.shape.arrowTail = val;
		}
		val = atts.getValue("strokeweight");
		if (val != null) {
			this.shape.opacity = val;
		}
		val = atts.getValue("style");
		if (val != null) {
			this.shape.fontSize = val;
		}
		val = atts.getValue("target");
		if (val != null) {
			this.shape.italic = val;
		}
		val = atts.getValue("title");
		if (val != null) {
			this.shape.strike = val;
		}
		val = atts.getValue("to");
		if (val != null) {
			this.shape.gradFill = val;
		}
		val = atts.getValue(prefix + "userdrawn");
		if (val != null) {
			this.shape.prstDash = val;
		}
		val = atts.getValue(prefix + "userhidden");
		if (val != null) {
			this.shape.charset = val;
		}
		val = atts.getValue("wrapcoords");
		if (val != null) {
			this.shape.baseline = val;
		}
	}

	@Override
	public final void startChild(XmlParserBase parser, final String name,
			Attributes atts) throws SAXException {
		// Child names are resolved against the namespace ids in turn: -7, then -6, then -5, then
		// -8 and -9 together. Each match starts one handler with this object as its listener and
		// returns. The first match wins, and later groups are not checked.
		String tmpName = getLocalName(name, parser.findNamespaceById(-7));
		if (tmpName.compareTo("anchorlock") == 0) {
			this.startHandler(new AnchorLockParser(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("bordertop") == 0) {
			this.startHandler(new BorderTopElement(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("borderbottom") == 0) {
			this.startHandler(new BorderBottomElement(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("borderleft") == 0) {
			this.startHandler(new BorderLeftElement(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("borderright") == 0) {
			this.startHandler(new BorderRightElement(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("wrap") == 0) {
			this.startHandler(new WrapElementHandler(this), parser, name, atts);
			return;
		}
		// Reached only when no name in the -7 group matched.
		tmpName = getLocalName(name, parser
				.findNamespaceById(-6));
		if (tmpName.compareTo("skew") == 0) {
			this.startHandler(new SkewParser(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("extrusion") == 0) {
			this.startHandler(new ExtrusionHandler(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("callout") == 0) {
			this.startHandler(new CalloutHandler(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("lock") == 0) {
			this.startHandler(new VmlLockHandler(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("clippath") == 0) {
			this.startHandler(new ClipPathHandler(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("signatureline") == 0) {
			this.startHandler(new SignatureLineParser(this), parser, name, atts);
			return;
		}
		tmpName = getLocalName(name, parser
				.findNamespaceById(-5));
		if (tmpName.compareTo("path") == 0) {
			VmlPathHandler newshape = new VmlPathHandler(this);
			this.startHandler(newshape, parser, name, atts);
			return;
		} else if (tmpName.compareTo("formulas") == 0) {
			FormulasHandler formulas = new FormulasHandler(this);
			this.startHandler(formulas, parser, name, atts);
			return;
		} else if (tmpName.compareTo("handles") == 0) {
			this.startHandler(new HandlesHandler(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("fill") == 0) {
			VmlFillHandler fill = new VmlFillHandler(this);
			this.startHandler(fill, parser, name, atts);
			return;
		} else if (tmpName.compareTo("stroke") == 0) {
			this.startHandler(new StrokeParser(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("shadow") == 0) {
			this.startHandler(new ShadowHandler(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("textbox") == 0) {
			// The text box handler is the only child handler that also receives the stored
			// context. That context is null when the curve was built with the standalone
			// constructor.
			TextBoxParser shape = new TextBoxParser(this, context);

			this.startHandler(shape, parser, name, atts);
			return;
		} else if (tmpName.compareTo("textpath") == 0) {
			this.startHandler(new TextPathParser(this), parser, name, atts);
			return;
		} else if (tmpName.compareTo("imagedata") == 0) {
			this.startHandler(new ImageDataElement(this), parser, name, atts);
			return;
		}
		tmpName = getLocalName(name, parser
				.findNamespaceById(-8));
		// The text data handler starts only when the name resolved against -9 is textdata and the
		// name resolved against -8 is not ClientData. In every other case the element falls
		// through and is skipped.
		if (tmpName.compareTo("ClientData") != 0
				&& getLocalName(name, parser.findNamespaceById(-9)).compareTo("textdata") == 0) {
			this.startHandler(new TextDataParser(this), parser, name, atts);
			return;
		}
		// skip anything else
		parser.skipElement();
	}

	/**
	 * Each callback from here to the end passes the finished child straight to shape.addChild
	 * without checking it. As a result, addChild is called in the order the child handlers report.
	 */
	@Override
	public final void onAnchorLock(ShapeAnchor anchor) {
		shape.addChild(anchor);
	}

	/**
	 * There are two onShadow overloads, one taking BorderEdge and one taking VmlShadow. Java picks
	 * between them by the argument type the calling handler passes.
	 */
	@Override
	public final void onShadow(BorderEdge shadow) {
		shape.addChild(shadow);
	}

	@Override
	public final void accept(LayoutElement value) {
		shape.addChild(value);
	}

	@Override
	public final void onSkew(VmlSkew cnf) {
		shape.addChild(cnf);
	}

	@Override
	public final void accept(ExtrusionNode value) {
		shape.addChild(value);
	}

	@Override
	public final void accept(VmlCallout value) {
		shape.addChild(value);
	}

	@Override
	public final void accept(VmlLock value) {
		shape.addChild(value);
	}

	@Override
	public final void accept(VmlClipPath value) {
		shape.addChild(value);
	}

	@Override
	public final void onSignatureLine(VmlSignatureLine value) {
		shape.addChild(value);
	}

	@Override
	public final void accept(VmlPath value) {
		shape.addChild(value);
	}

	@Override
	public final void accept(VmlFormulas borders) {
		shape.addChild(borders);
	}

	@Override
	public final void accept(VmlHandles formatting) {
		shape.addChild(formatting);
	}

	@Override
	public final void accept(VmlFill fill) {
		shape.addChild(fill);
	}

	@Override
	public final void onStroke(VmlStroke stroke) {
		shape.addChild(stroke);
	}

	@Override
	public final void onShadow(VmlShadow shadow) {
		shape.addChild(shadow);
	}

	@Override
	public final void onTextBox(VmlTextBox frame) {
		shape.addChild(frame);
	}

	@Override
	public final void onTextPath(VmlTextPath path) {
		shape.addChild(path);
	}

	@Override
	public final void accept(ImageData data) {
		shape.addChild(data);
	}

	@Override
	public final void onTextData(VmlTextData path) {
		shape.addChild(path);
	}
}
