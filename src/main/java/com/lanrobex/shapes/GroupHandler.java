package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler for the VML group element. */
public final class GroupHandler extends ElementBase implements
		ArcElement.ShapeCallback, CurveElement.CurveListener,
		VmlLockHandler.LockCallback, VmlFillHandler.FillListener,
		FormulasHandler.FormulasListener, HandlesHandler.HandlesListener,
		GroupParent, ImageDataElement.ImageDataListener,
		ShapeElement.ShapeListener, VmlLine.ShapeListener,
		VmlOval.ShapeConsumer, VmlPathHandler.PathConsumer,
		VmlPolyline.PropertySink, RectHandler.RectListener,
		RoundRectHandler.RoundRectCallback, ShadowHandler.ShadowCallback,
		VmlShapeParser.ShapeListener, StrokeParser.StrokeListener,
		TextPathParser.TextPathListener, TextBoxListener,
		CalloutHandler.CalloutListener, ClipPathHandler.ClipPathListener,
		DiagramHandler.DiagramListener, ExtrusionHandler.ExtrusionListener,
		SignatureLineParser.SignatureLineListener, SkewParser.SkewListener,
		TextDataParser.TextDataListener, AnchorLockParser.AnchorLockListener,
		ShadowParser.ShadowListener, WrapElementHandler.WrapListener {
	/** Store the data parsed from VML. */
	public VmlGroup group;

	/**
	 * Constructor. This handler is an independent parser.
	 * 
	 * @param context
	 *            External parser context.
	 * @param listener
	 *            External parser listener.
	 * @param isRoot
	 *            Whether this shape is root element.
	 */
	public GroupHandler(final ParseListener context,
			final ParserListener listener, final boolean isRoot) {

		// Standalone use. The context and the listener are each kept when non-null.
		super(-5, "group", isRoot);
		if (listener != null) {
			parentListener = listener;
		}
		if (context != null) {
			parentContext = context;
		}

		// The root flag mirrors the constructor argument. It is passed unchanged to nested shapes
		// and groups.
		group = new VmlGroup();
		this.group.setName("group");
		this.group.setHasParentShape(isRoot);
	}

	protected ParseListener parentContext;
	protected ParserListener parentListener;

	/**
	 * The nested constructor of a child group reads these two values to copy them down.
	 */
	@Override
	public final ParseListener getParentContext() {
		return parentContext;
	}

	@Override
	public final ParserListener getParentListener() {
		return parentListener;
	}

	/**
	 * Constructor. This handler is a indirect parser, that its parsed result
	 * will be returned to its parent handler.
	 * 
	 * @param context
	 *            External shape parser.
	 * @param isRoot
	 *            Whether this shape is root element.
	 */
	public GroupHandler(final GroupParent context, final boolean isRoot) {

		// Nested use. The enclosing handler's context and listener are copied down, so textbox and
		// shapetype children at any depth still reach the outermost ones.
		super(-5, "group", isRoot);
		if (context != null) {
			shapeHandler = context;
			if (shapeHandler.getParentContext() != null) {
				parentContext = shapeHandler.getParentContext();
			}
			if (shapeHandler.getParentListener() != null) {
				parentListener = shapeHandler.getParentListener();
			}
		}

		// Set even when context is null. In that case shapeHandler stays null, and endElement
		// throws NullPointerException on the nested path.
		useCallback = true;

		group = new VmlGroup();
		this.group.setName("group");
		this.group.setHasParentShape(isRoot);
	}

	/** Context of this handler. */
	protected GroupParent shapeHandler;

	/**
	 * Overwrite endElement() of {@link ElementBase}. After calling
	 * <code>super.endElement(...)</code>, {@link #group} has been filled with
	 * parsed data and is ready to be used. We then call functions from the
	 * context, passing {@link #group} as parameter.
	 */
	@Override
	protected final void endElement(final XmlParserBase parser)
			throws XmlParseException {
		// Make sure we pass the same object!!

		super.endElement(parser);

		// A nested group hands its result only to the enclosing handler. parentContext is notified
		// only by a group built with the standalone constructor.
		if (this.useCallback) {
			shapeHandler.accept(group);
		} else {
			// Without a context, the parsed result stays only in the group field.
			if (parentContext != null) {
				parentContext.onPart(group);
			}
		}

	}

	/**
	 * Overwrite readAttributes() of {@link ElementBase}. After calling
	 * <code>super.readAttributes(...)</code>, {@link #group} needs to be filled
	 * with information from its attributes. We first need to find the
	 * namespace prefix and then read the attributes.
	 */
	@Override
	public final void readAttributes(final String name,
			final Attributes attributes, final XmlParserBase parser)
			throws XmlParseException {
		super.readAttributes(name, attributes, parser);

		// Processes the attributes
		String val;
		// One builder is reused for every prefixed name. It is cleared with setLength(0) before
		// each one, or the names would run together.
		final StringBuilder sb = new StringBuilder();

		// prefix of the namespace with id -6, used for the prefixed attributes
		ElementInfo nsinfo = parser.findNamespaceById(-6);
		final String vmlprefix = nsinfo.prefix;

		// 001 vml attr
		sb.setLength(0);
		// Attributes.getValue(String) matches the qualified name, so the prefix is followed
		// directly by the local name with nothing inserted.
		sb.append(vmlprefix);
		sb.append("gfxdata");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.compound = val;
		}

		// 002 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("allowincell");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.cap = val;
		}

		// 003 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("allowoverlap");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.cmpd = val;
		}

		// 004 attr
		if ((val = attributes.getValue("alt")) != null) {
			group.caps = val;
		}

		// 005 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("borderbottomcolor");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.headEndWidth = val;
		}

		// 006 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("borderleftcolor");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.headEndType = val;
		}

		// 007 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("borderrightcolor");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.headEndLength = val;
		}

		// 008 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("bordertopcolor");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.join = val;
		}

		// 009 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("bullet");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.dirtyFlag = val;
		}

		// 010 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("button");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.pitchFamily = val;
		}

		// 011 attr
		if ((val = attributes.getValue("class")) != null) {
			// The class attribute is stored in underline, the field of its place in the schema order.
			group.underline = val;
		}

		// 012 attr
		if ((val = attributes.getValue("coordorigin")) != null) {
			group.kerning = val;
		}

		// 013 attr
		if ((val = attributes.getValue("coordsize")) != null) {
			group.spacing = val;
		}

		// 014 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("dgmlayout");
		if ((val = attributes.getValue(sb.toString())) != null) {
			// Long.parseLong accepts only a decimal integer within long range, such as "3", which
			// gives 3. "3.0", an empty value or a larger number throws NumberFormatException,
			// which is not caught here. The other BigInteger attributes behave the same way.
			group.tailEndNum = BigInteger.valueOf(Long.parseLong(val));
		}

		// 015 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("dgmlayoutmru");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.tailEndExt = BigInteger.valueOf(Long.parseLong(val));
		}

		// 016 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("dgmnodekind");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.tailEndOff = BigInteger.valueOf(Long.parseLong(val));
		}

		// 017 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("doubleclicknotify");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.panose = val;
		}

		// 018 attr
		if ((val = attributes.getValue("editas")) != null) {
			group.tailEndLength = val;
		}

		// 019 attr
		if ((val = attributes.getValue("fillcolor")) != null) {
			group.tailEndWidth = val;
		}

		// 020 attr
		if ((val = attributes.getValue("filled")) != null) {
			group.tailEndType = val;
		}

		// 021 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("hr");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.errFlag = val;
		}

		// 022 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("hralign");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.alignment = val;
		}

		// 023 attr
		if ((val = attributes.getValue("href")) != null) {
			group.bold = val;
		}

		// 024 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("hrnoshade");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.smtId = val;
		}

		// 025 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("hrpct");
		if ((val = attributes.getValue(sb.toString())) != null) {
			// Float.valueOf takes a plain number, so "50" gives 50.0. "50%" throws
			// NumberFormatException.
			group.lineWidth = Float.valueOf(val);
		}

		// 026 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("hrstd");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.smtClean = val;
		}

		// 027 attr
		if ((val = attributes.getValue("id")) != null) {
			group.fontFamily = val;
		}

		// 028 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("insetmode");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.fillType = val;
		}

		// 029 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("oned");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.typeface = val;
		}

		// 030 attr
		if ((val = attributes.getValue("print")) != null) {
			group.language = val;
		}

		// 031 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("regroupid");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.sizeBig = BigInteger.valueOf(Long.parseLong(val));
		}

		// 032 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("spid");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.altLanguage = val;
		}

		// 033 attr
		if ((val = attributes.getValue("style")) != null) {
			group.fontSize = val;
		}

		// 034 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("tablelimits");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.arrowTail = val;
		}

		// 035 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("tableproperties");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.arrowHead = val;
		}

		// 036 attr
		if ((val = attributes.getValue("target")) != null) {
			group.italic = val;
		}

		// 037 attr
		if ((val = attributes.getValue("title")) != null) {
			group.strike = val;
		}

		// 038 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("userdrawn");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.prstDash = val;
		}

		// 039 vml attr
		sb.setLength(0);
		sb.append(vmlprefix);
		sb.append("userhidden");
		if ((val = attributes.getValue(sb.toString())) != null) {
			group.charset = val;
		}

		// 040 attr
		if ((val = attributes.getValue("wrapcoords")) != null) {
			group.baseline = val;
		}

		return;
	}

	/**
	 * Whenever encounters a starting tag in the XML data, this method will be
	 * called. If the tag should be processed by this class / method, the method
	 * should be put here. Otherwise, this method should be consider passed to
	 * other elements or skip the tag.
	 */
	@Override
	public final void startChild(final XmlParserBase parser,
			final String elementName, final Attributes attributes)
			throws SAXException {
		// local name of the child in the namespace with id -7
		final String qname = getLocalName(elementName,
				parser.findNamespaceById(-7));
		// Child names are tried against the namespaces with ids -7, -6, -5, then -8 and -9, in
		// that order, and the first match wins. Each listed name is compared only under the
		// namespace of its own block.
		int result = qname.compareTo("anchorlock");
		if (result == 0) {
			pushHandler(new AnchorLockParser(this), parser, elementName, attributes);
			return;
		} else if (qname.compareTo("bordertop") == 0) {
			pushHandler(new BorderTopElement(this), parser, elementName, attributes);
			return;
		} else if (qname.compareTo("borderbottom") == 0) {
			pushHandler(new BorderBottomElement(this), parser, elementName, attributes);
			return;
		} else if (qname.compareTo("borderleft") == 0) {
			pushHandler(new BorderLeftElement(this), parser, elementName, attributes);
			return;
		} else if (qname.compareTo("borderright") == 0) {
			pushHandler(new BorderRightElement(this), parser, elementName, attributes);
			return;
		} else if (qname.compareTo("wrap") == 0) {
			pushHandler(new WrapElementHandler(this), parser, elementName, attributes);
			return;
		}

		// local name of the child in the namespace with id -6
		final String vmlName = getLocalName(elementName,
				parser.findNamespaceById(-6));
		result = vmlName.compareTo("skew");
		if (result == 0) {
			pushHandler(new SkewParser(this), parser, elementName, attributes);
			return;
		} else if (vmlName.compareTo("extrusion") == 0) {
			pushHandler(new ExtrusionHandler(this), parser, elementName, attributes);
			return;
		} else if (vmlName.compareTo("callout") == 0) {
			pushHandler(new CalloutHandler(this), parser, elementName, attributes);
			return;
		} else if (vmlName.compareTo("lock") == 0) {
			pushHandler(new VmlLockHandler(this), parser, elementName, attributes);
			return;
		} else if (vmlName.compareTo("clippath") == 0) {
			pushHandler(new ClipPathHandler(this), parser, elementName, attributes);
			return;
		} else if (vmlName.compareTo("signatureline") == 0) {
			pushHandler(new SignatureLineParser(this), parser, elementName, attributes);
			return;
		} else if (vmlName.compareTo("diagram") == 0) {
			pushHandler(new DiagramHandler(this), parser, elementName, attributes);
			return;
		}

		// local name of the child in the namespace with id -5
		final String localName = getLocalName(elementName,
				parser.findNamespaceById(-5));
		result = localName.compareTo("path");
		if (result == 0) {
			pushHandler(new VmlPathHandler(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("formulas") == 0) {
			pushHandler(new FormulasHandler(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("handles") == 0) {
			pushHandler(new HandlesHandler(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("fill") == 0) {
			pushHandler(new VmlFillHandler(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("stroke") == 0) {
			pushHandler(new StrokeParser(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("shadow") == 0) {
			pushHandler(new ShadowHandler(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("textbox") == 0) {
			// The text box parser also receives the outer parser listener, which the other
			// children do not.
			pushHandler(new TextBoxParser(this, parentListener), parser, elementName,
					attributes);
			return;
		} else if (localName.compareTo("textpath") == 0) {
			pushHandler(new TextPathParser(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("imagedata") == 0) {
			pushHandler(new ImageDataElement(this), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("group") == 0) {
			// A nested group gets this handler as its GroupParent and the same root flag. Its
			// result arrives through accept(VmlGroup) and is added as a child.
			pushHandler(new GroupHandler(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("shape") == 0) {
			pushHandler(new VmlShapeParser(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("shapetype") == 0) {
			// shapetype does not report to this group. Its parser gets parentContext directly,
			// which is null when no context was set.
			pushHandler(new ShapeTypeParser(parentContext), parser, elementName,
					attributes);
			return;
		} else if (localName.compareTo("arc") == 0) {
			pushHandler(new ArcElement(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("curve") == 0) {
			pushHandler(new CurveElement(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("image") == 0) {
			pushHandler(new ShapeElement(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("line") == 0) {
			pushHandler(new VmlLine(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("oval") == 0) {
			pushHandler(new VmlOval(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("polyline") == 0) {
			pushHandler(new VmlPolyline(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("rect") == 0) {
			pushHandler(new RectHandler(this, root), parser, elementName, attributes);
			return;
		} else if (localName.compareTo("roundrect") == 0) {
			pushHandler(new RoundRectHandler(this, root), parser, elementName, attributes);
			return;
		}

		// ClientData is skipped; textdata is looked up in the namespace with id -9
		final String clientDataName = getLocalName(elementName,
				parser.findNamespaceById(-8));
		// A ClientData child in the namespace with id -8 is skipped. textdata in the namespace
		// with id -9 is checked only for other names.
		result = clientDataName.compareTo("ClientData");
		if (result != 0) {
			final String textDataName = getLocalName(elementName,
					parser.findNamespaceById(-9));
			result = textDataName.compareTo("textdata");
			if (result == 0) {
				pushHandler(new TextDataParser(this), parser, elementName, attributes);
				return;
			}
		}
		// Any child not matched above, ClientData included, is skipped.
		parser.skipElement();
	}

	/* Callbacks from the child handlers, each adding its result to the group. */
	@Override
	public final void onAnchorLock(ShapeAnchor consumer) {
		// Each callback appends to group in the order the children end, which keeps document order
		// across all child kinds.
		group.addChild(consumer);
	}

	@Override
	public final void onShadow(BorderEdge data) {
		group.addChild(data);
	}

	@Override
	public final void accept(LayoutElement consumer) {
		group.addChild(consumer);
	}

	@Override
	public final void onSkew(VmlSkew skew) {
		group.addChild(skew);
	}

	@Override
	public final void accept(ExtrusionNode property) {
		group.addChild(property);
	}

	@Override
	public final void accept(VmlCallout property) {
		group.addChild(property);
	}

	@Override
	public final void accept(VmlLock handler) {
		group.addChild(handler);
	}

	@Override
	public final void accept(VmlClipPath element) {
		group.addChild(element);
	}

	@Override
	public final void onSignatureLine(VmlSignatureLine element) {
		group.addChild(element);
	}

	@Override
	public final void accept(VmlDiagram consumer) {
		group.addChild(consumer);
	}

	@Override
	public final void accept(VmlPath columns) {
		group.addChild(columns);
	}

	@Override
	public final void accept(VmlFormulas fills) {
		group.addChild(fills);
	}

	@Override
	public final void accept(VmlHandles shadows) {
		group.addChild(shadows);
	}

	@Override
	public final void accept(VmlFill fill) {
		group.addChild(fill);
	}

	@Override
	public final void onStroke(VmlStroke element) {
		group.addChild(element);
	}

	@Override
	public final void onShadow(VmlShadow shadow) {
		group.addChild(shadow);
	}

	@Override
	public final void onTextBox(VmlTextBox data) {
		group.addChild(data);
	}

	@Override
	public final void onTextPath(VmlTextPath data) {
		group.addChild(data);
	}

	@Override
	public final void accept(ImageData image) {
		group.addChild(image);
	}

	@Override
	public final void onTextData(VmlTextData data) {
		group.addChild(data);
	}

	/**
	 * Results of nested groups arrive here and become children of this group.
	 */
	@Override
	public final void accept(VmlGroup image) {
		group.addChild(image);
	}

	@Override
	public final void accept(VmlShapeNode property) {
		group.addChild(property);
	}

	@Override
	public final void accept(VmlArc style) {
		group.addChild(style);
	}

	@Override
	public final void accept(VmlCurve property) {
		group.addChild(property);
	}

	@Override
	public final void accept(TableCellProperties data) {
		group.addChild(data);
	}

	@Override
	public final void accept(VmlImage data) {
		group.addChild(data);
	}

	@Override
	public final void accept(TableRowProperties data) {
		this.group.addChild(data);
	}

	@Override
	public final void accept(VmlPolylineNode border) {
		this.group.addChild(border);
	}

	@Override
	public final void accept(VmlRect child) {
		this.group.addChild(child);
	}

	@Override
	public final void onShape(VmlRoundRect child) {
		group.addChild(child);
	}
}
