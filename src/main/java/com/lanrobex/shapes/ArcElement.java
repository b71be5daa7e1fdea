/*
 * Parses one arc element into the VmlArc held in shape, which every method here writes to. A
 * constructor creates the shape, readAttributes copies the element's attributes onto its fields,
 * and startChild hands each recognised child element to its own parser. Those parsers call back
 * into the listener methods below, which add what they report to the shape. onEnd then passes the
 * finished shape to either the callback or the container, depending on which constructor built
 * this object.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a VmlArc named "arc" from the element's attributes and children. Each child parser
 * reports back through one of the implemented listener interfaces, and every reported part becomes
 * a child of the shape.
 */
public final class ArcElement extends ElementBase
		implements VmlLockHandler.LockCallback,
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
		WrapElementHandler.WrapListener {

	/**
	 * Read only in onEnd, and only when the second constructor has set useCallback.
	 */
	protected ShapeCallback callback;

	/**
	 * Receiver used in place of the container when this element was built with a callback.
	 */
	public interface ShapeCallback {
		public void accept(VmlArc shape);
	}

	/**
	 * Created in the constructor and then filled in place by readAttributes and by every listener
	 * method, so the same object is what onEnd reports.
	 */
	public VmlArc shape;

	/**
	 * Gets the shape through onPart at the end of the element; it stays null when the first
	 * constructor was passed null.
	 */
	protected ParseListener container;
	/**
	 * Passed on only to TextBoxParser; no other code here reads it.
	 */
	protected ParserListener contextRef;

	/**
	 * The container and contextRef are each kept when non-null.
	 */
	public ArcElement(ParseListener container,
			ParserListener contextRef, boolean flag) {
		// The id -5 is also the namespace id that startChild checks for path, fill, stroke and the
		// other core children. The flag is copied onto the shape as hasParentShape.
		super(-5, "arc", flag);
		if (contextRef != null) {
			this.contextRef = contextRef;
		}
		if (container != null) {
			this.container = container;
		}
		shape = new VmlArc();
		shape.setName("arc");
		shape.setHasParentShape(flag);
	}

	/**
	 * Setting useCallback here makes onEnd report to callback and never to container, which this
	 * constructor leaves unset.
	 */
	public ArcElement(ShapeCallback callback, boolean flag) {
		super(-5, "arc", flag);
		if (callback != null) {
			this.callback = callback;
		}
		useCallback = true;
		shape = new VmlArc();
		shape.setName("arc");
		shape.setHasParentShape(flag);
	}

	@Override
	protected void onEnd(XmlParserBase parser) throws XmlParseException {
		// Run the base end handling before reporting, so the shape is reported only after that
		// step completes.
		super.onEnd(parser);
		// Report the finished shape to the callback, or else to the container
		if (useCallback) {
			// Return at once so that a shape built in callback mode is never also sent to a
			// container.
			callback.accept(shape);
			return;
		}
		// Without a container, and outside callback mode, the finished shape is reported nowhere.
		if (container != null) {
			container.onPart(shape);
		}
	}

	@Override
	public void readAttributes(String uri, Attributes attributes,
			XmlParserBase parser) throws XmlParseException {

		// Base attributes are read first, and then this element's own set is copied onto the
		// shape.
		super.readAttributes(uri, attributes, parser);

		// Prefixed attributes are looked up by qualified name, with the prefix of namespace id -6
		// joined straight onto the local name, so a match depends on the prefix written in the
		// document. Unprefixed ones such as alt, id and style are looked up by their bare name.
		ElementInfo namespace = parser.findNamespaceById(-6);
		String name;

		// Every lookup follows the same pattern: a missing attribute leaves its field at the value
		// VmlArc already holds, and a present one overwrites it as raw text.
		name = attributes.getValue(namespace.prefix + "gfxdata");
		if (name != null) {
			shape.solidFill = name;
		}

		name = attributes.getValue(namespace.prefix + "allowincell");
		if (name != null) {
			shape.cap = name;
		}

		name = attributes.getValue(namespace.prefix + "allowoverlap");
		if (name != null) {
			shape.cmpd = name;
		}

		name = attributes.getValue("alt");
		if (name != null) {
			shape.caps = name;
		}

		name = attributes.getValue(namespace.prefix + "borderbottomcolor");
		if (name != null) {
			shape.headEndWidth = name;
		}

		name = attributes.getValue(namespace.prefix + "borderleftcolor");
		if (name != null) {
			shape.headEndType = name;
		}

		name = attributes.getValue(namespace.prefix + "borderrightcolor");
		if (name != null) {
			shape.headEndLength = name;
		}

		name = attributes.getValue(namespace.prefix + "bordertopcolor");
		if (name != null) {
			shape.join = name;
		}

		name = attributes.getValue(namespace.prefix + "bullet");
		if (name != null) {
			shape.dirtyFlag = name;
		}

		name = attributes.getValue(namespace.prefix + "button");
		if (name != null) {
			shape.pitchFamily = name;
		}

		name = attributes.getValue(namespace.prefix + "bwmode");
		if (name != null) {
			shape.joinStyle = name;
		}

		name = attributes.getValue(namespace.prefix + "bwnormal");
		if (name != null) {
			shape.fillRule = name;
		}

		name = attributes.getValue(namespace.prefix + "bwpure");
		if (name != null) {
			shape.fillMode = name;
		}

		name = attributes.getValue("chromakey");
		if (name != null) {
			shape.tailEndType = name;
		}

		name = attributes.getValue("class");
		if (name != null) {
			shape.underline = name;
		}

		name = attributes.getValue(namespace.prefix + "clip");
		if (name != null) {
			shape.strokeCap = name;
		}

		name = attributes.getValue(namespace.prefix + "cliptowrap");
		if (name != null) {
			shape.strokeJoin = name;
		}

		// Each attribute lands in the field of its place in the schema order: connectortype in lineStyle,
		// hralign in alignment, insetmode in fillType, class in underline.
		name = attributes.getValue(namespace.prefix + "connectortype");
		if (name != null) {
			shape.lineStyle = name;
		}

		name = attributes.getValue("coordorigin");
		if (name != null) {
			shape.kerning = name;
		}

		name = attributes.getValue("coordsize");
		if (name != null) {
			shape.spacing = name;
		}

		name = attributes.getValue(namespace.prefix + "dgmlayout");
		if (name != null) {
			// Parsed as a long and then widened, so "3" becomes BigInteger 3. Text that is not an
			// integer, or that lies outside the long range, throws NumberFormatException, which is
			// not an XmlParseException and escapes this method unchecked.
			shape.tailEndNum = BigInteger.valueOf(Long.parseLong(name));
		}

		name = attributes.getValue(namespace.prefix + "dgmlayoutmru");
		if (name != null) {
			shape.tailEndExt = BigInteger.valueOf(Long.parseLong(name));
		}

		name = attributes.getValue(namespace.prefix + "dgmnodekind");
		if (name != null) {
			shape.tailEndOff = BigInteger.valueOf(Long.parseLong(name));
		}

		name = attributes.getValue(namespace.prefix + "doubleclicknotify");
		if (name != null) {
			shape.panose = name;
		}

		name = attributes.getValue("endangle");
		if (name != null) {
			shape.strokeMiter = name;
		}

		name = attributes.getValue("fillcolor");
		if (name != null) {
			shape.tailEndLength = name;
		}

		name = attributes.getValue("filled");
		if (name != null) {
			shape.tailEndWidth = name;
		}

		name = attributes.getValue(namespace.prefix + "forcedash");
		if (name != null) {
			shape.strokeColor = name;
		}

		name = attributes.getValue(namespace.prefix + "hr");
		if (name != null) {
			shape.errFlag = name;
		}

		name = attributes.getValue(namespace.prefix + "hralign");
		if (name != null) {
			shape.alignment = name;
		}

		name = attributes.getValue("href");
		if (name != null) {
			shape.bold = name;
		}

		name = attributes.getValue(namespace.prefix + "hrnoshade");
		if (name != null) {
			shape.smtId = name;
		}

		name = attributes.getValue(namespace.prefix + "hrpct");
		if (name != null) {
			// Float.valueOf turns "50" into 50.0f, but "50%" throws NumberFormatException; the
			// same rule holds for spt below.
			shape.lineWidth = Float.valueOf(name);
		}

		name = attributes.getValue(namespace.prefix + "hrstd");
		if (name != null) {
			shape.smtClean = name;
		}

		name = attributes.getValue("id");
		if (name != null) {
			shape.fontFamily = name;
		}

		name = attributes.getValue(namespace.prefix + "insetmode");
		if (name != null) {
			shape.fillType = name;
		}

		name = attributes.getValue("insetpen");
		if (name != null) {
			shape.miterLimit = name;
		}

		name = attributes.getValue(namespace.prefix + "ole");
		if (name != null) {
			shape.strokeStyle = name;
		}

		name = attributes.getValue(namespace.prefix + "oleicon");
		if (name != null) {
			shape.strokeWeight = name;
		}

		name = attributes.getValue(namespace.prefix + "oned");
		if (name != null) {
			shape.typeface = name;
		}

		name = attributes.getValue("opacity");
		if (name != null) {
			shape.arrowHead = name;
		}

		name = attributes.getValue(namespace.prefix + "preferrelative");
		if (name != null) {
			shape.strokeDash = name;
		}

		name = attributes.getValue("print");
		if (name != null) {
			shape.language = name;
		}

		name = attributes.getValue(namespace.prefix + "regroupid");
		if (name != null) {
			// Same long-then-BigInteger conversion and failure rule as dgmlayout.
			shape.sizeBig = BigInteger.valueOf(Long.parseLong(name));
		}

		name = attributes.getValue(namespace.prefix + "spid");
		if (name != null) {
			shape.altLanguage = name;
		}

		name = attributes.getValue(namespace.prefix + "spt");
		if (name != null) {
			shape.dashRatio = Float.valueOf(name);
		}

		name = attributes.getValue("startangle");
		if (name != null) {
			shape.strokeAlign = name;
		}

		name = attributes.getValue("strokecolor");
		if (name != null) {
			shape.compound = name;
		}

		name = attributes.getValue("stroked");
		if (name != null) {
			shape.arrowTail = name;
		}

		name = attributes.getValue("strokeweight");
		if (name != null) {
			shape.opacity = name;
		}

		name = attributes.getValue("style");
		if (name != null) {
			shape.fontSize = name;
		}

		name = attributes.getValue("target");
		if (name != null) {
			shape.italic = name;
		}

		name = attributes.getValue("title");
		if (name != null) {
			shape.strike = name;
		}

		name = attributes.getValue(namespace.prefix + "userdrawn");
		if (name != null) {
			shape.prstDash = name;
		}

		name = attributes.getValue(namespace.prefix + "userhidden");
		if (name != null) {
			shape.charset = name;
		}

		name = attributes.getValue("wrapcoords");
		if (name != null) {
			shape.baseline = name;
		}

	}

	@Override
	public void startChild(XmlParserBase parser, String uri, Attributes attr)
			throws SAXException {
		{
			// Four namespace groups are tried in order, and the first local-name match creates the
			// child parser and returns. Anything that reaches the end unmatched is skipped, so the
			// order matters only if two groups share a local name.
			String local = localName(uri, parser.findNamespaceById(-7));
			if (local.compareTo("anchorlock") == 0) {
				startChild(new AnchorLockParser(this), parser, uri, attr);
				return;
			} else if (local.compareTo("bordertop") == 0) {
				startChild(new BorderTopElement(this), parser, uri, attr);
				return;
			} else if (local.compareTo("borderbottom") == 0) {
				startChild(new BorderBottomElement(this), parser, uri, attr);
				return;
			} else if (local.compareTo("borderleft") == 0) {
				startChild(new BorderLeftElement(this), parser, uri, attr);
				return;
			} else if (local.compareTo("borderright") == 0) {
				startChild(new BorderRightElement(this), parser, uri, attr);
				return;
			} else if (local.compareTo("wrap") == 0) {
				startChild(new WrapElementHandler(this), parser, uri, attr);
				return;
			}
		}

		{
			// Same namespace id -6 whose prefix readAttributes uses for its prefixed attributes.
			String local = localName(uri, parser.findNamespaceById(-6));
			if (local.compareTo("skew") == 0) {
				startChild(new SkewParser(this), parser, uri, attr);
				return;
			} else if (local.compareTo("extrusion") == 0) {
				startChild(new ExtrusionHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("callout") == 0) {
				startChild(new CalloutHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("lock") == 0) {
				startChild(new VmlLockHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("clippath") == 0) {
				startChild(new ClipPathHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("signatureline") == 0) {
				startChild(new SignatureLineParser(this), parser, uri, attr);
				return;
			}
		}

		{
			// Same namespace id -5 that the constructors pass to the base class.
			String local = localName(uri, parser.findNamespaceById(-5));
			if (local.compareTo("path") == 0) {
				startChild(new VmlPathHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("formulas") == 0) {
				startChild(new FormulasHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("handles") == 0) {
				startChild(new HandlesHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("fill") == 0) {
				startChild(new VmlFillHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("stroke") == 0) {
				startChild(new StrokeParser(this), parser, uri, attr);
				return;
			} else if (local.compareTo("shadow") == 0) {
				startChild(new ShadowHandler(this), parser, uri, attr);
				return;
			} else if (local.compareTo("textbox") == 0) {
				// The text box parser is the only child that receives contextRef as well as this
				// object, and it reports back through onTextBox.
				startChild(new TextBoxParser(this, this.contextRef), parser,
						uri, attr);
				return;
			} else if (local.compareTo("textpath") == 0) {
				startChild(new TextPathParser(this), parser, uri, attr);
				return;
			} else if (local.compareTo("imagedata") == 0) {
				startChild(new ImageDataElement(this), parser, uri, attr);
				return;
			}
		}

		{
			// When the local name under id -8 is ClientData, the textdata test is bypassed and the
			// element falls through to skipElement. Only otherwise is the name checked again under
			// id -9.
			String local = localName(uri, parser.findNamespaceById(-8));
			// ClientData is skipped; only textdata is parsed here
			if (local.compareTo("ClientData") != 0) {
				local = localName(uri, parser.findNamespaceById(-9));
				if (local.compareTo("textdata") == 0) {
					startChild(new TextDataParser(this), parser, uri, attr);
					return;
				}
			}
		}

		// Reached for every child no group claimed, including ClientData.
		parser.skipElement();
	}

	/**
	 * The two onShadow methods are overloads picked by argument type, BorderEdge here and
	 * VmlShadow below. Like every listener method, it adds each report as a new child in the order
	 * reports arrive, so two fill elements, for example, give two fill children.
	 */
	@Override
	public void onShadow(BorderEdge shadow) {
		this.shape.addChild(shadow);
	}

	@Override
	public void accept(LayoutElement wrap) {
		// Called by the WrapElementHandler that startChild creates for a wrap child.
		this.shape.addChild(wrap);
	}

	@Override
	public void onAnchorLock(ShapeAnchor anchor) {
		this.shape.addChild(anchor);
	}

	@Override
	public void accept(VmlLock lockData) {
		this.shape.addChild(lockData);
	}

	@Override
	public void accept(VmlFill fillData) {
		this.shape.addChild(fillData);
	}

	@Override
	public void accept(VmlFormulas formulae) {
		this.shape.addChild(formulae);
	}

	@Override
	public void accept(VmlHandles handles) {
		this.shape.addChild(handles);
	}

	@Override
	public void accept(ImageData image) {
		this.shape.addChild(image);
	}

	@Override
	public void accept(VmlPath path) {
		this.shape.addChild(path);
	}

	@Override
	public void onShadow(VmlShadow shadow) {
		this.shape.addChild(shadow);
	}

	@Override
	public void onStroke(VmlStroke stroke) {
		this.shape.addChild(stroke);
	}

	@Override
	public void onTextPath(VmlTextPath textPath) {
		this.shape.addChild(textPath);
	}

	@Override
	public void onTextBox(VmlTextBox textBox) {
		this.shape.addChild(textBox);
	}

	@Override
	public void accept(VmlCallout callout) {
		this.shape.addChild(callout);
	}

	@Override
	public void accept(VmlClipPath clipPath) {
		this.shape.addChild(clipPath);
	}

	@Override
	public void accept(ExtrusionNode extrusion) {
		this.shape.addChild(extrusion);
	}

	@Override
	public void onSignatureLine(VmlSignatureLine signatureLine) {
		this.shape.addChild(signatureLine);
	}

	@Override
	public void onSkew(VmlSkew skew) {
		this.shape.addChild(skew);
	}

	@Override
	public void onTextData(VmlTextData textData) {
		this.shape.addChild(textData);
	}

}
