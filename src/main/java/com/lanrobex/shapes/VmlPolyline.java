/*
 * Builds one VmlPolylineNode from a polyline element as the parser walks it. readAttributes copies
 * each attribute that is present into a field of the node, turning a few values into BigInteger or
 * Float. startChild chooses a child handler by local name and namespace, delegates the element to
 * it, and that handler returns its result through one of the listener methods, which adds it to
 * the same node. finishElement then hands the node, as filled by then, either to the PropertySink
 * from the second constructor or to the parent handler's onPart when the first constructor was
 * used.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ParserListener;

import com.lanrobex.shapes.WrapElementHandler.WrapListener;

import com.lanrobex.shapes.ShadowParser.ShadowListener;

import com.lanrobex.shapes.AnchorLockParser.AnchorLockListener;

import com.lanrobex.shapes.TextDataParser.TextDataListener;

import com.lanrobex.shapes.SkewParser.SkewListener;

import com.lanrobex.shapes.SignatureLineParser.SignatureLineListener;

import com.lanrobex.shapes.ExtrusionHandler.ExtrusionListener;

import com.lanrobex.shapes.ClipPathHandler.ClipPathListener;

import com.lanrobex.shapes.CalloutHandler.CalloutListener;


import com.lanrobex.shapes.TextPathParser.TextPathListener;

import com.lanrobex.shapes.StrokeParser.StrokeListener;

import com.lanrobex.shapes.ShadowHandler.ShadowCallback;

import com.lanrobex.shapes.VmlPathHandler.PathConsumer;

import com.lanrobex.shapes.ImageDataElement.ImageDataListener;

import com.lanrobex.shapes.HandlesHandler.HandlesListener;

import com.lanrobex.shapes.FormulasHandler.FormulasListener;

import com.lanrobex.shapes.VmlFillHandler.FillListener;

import com.lanrobex.shapes.VmlLockHandler.LockCallback;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one VML polyline element. Its attributes and recognised child elements are collected
 * into a single VmlPolylineNode, and finishElement passes that object on to a sink or a
 * parent handler. Delegated child handlers report back through the many listener interfaces.
 */
public final class VmlPolyline extends ElementBase implements LockCallback,
		FillListener, FormulasListener, HandlesListener, ImageDataListener,
		PathConsumer, ShadowCallback, StrokeListener, TextPathListener,
		TextBoxListener, CalloutListener, ClipPathListener, ExtrusionListener,
		SignatureLineListener, SkewListener, TextDataListener,
		AnchorLockListener, ShadowListener, WrapListener {
	/**
	 * Receives the finished node when the element was built with the sink constructor; it is
	 * called once per element, from finishElement.
	 */
	public interface PropertySink {
		void accept(final VmlPolylineNode textBorderProperties);
	}

	/**
	 * Set only by the first constructor, and only when the argument is non-null; finishElement
	 * reports through it when useCallback is false.
	 */
	protected ParseListener parentHandler;

	/**
	 * Used only to construct the TextBoxParser for a textbox child. After the sink constructor it
	 * stays null, so that parser then gets a null context.
	 */
	protected ParserListener context;

	/**
	 * Set only by the second constructor; finishElement calls it without a null check, because
	 * that constructor always sets useCallback.
	 */
	protected PropertySink sink;

	/**
	 * Shared result object: attribute reads and every child callback write into this one node, and
	 * finishElement passes this same reference on, not a copy.
	 */
	public VmlPolylineNode properties;

	/**
	 * Constructor for use under a parent handler. It leaves useCallback as ElementBase sets it, so
	 * finishElement reports through parentHandler unless the base class sets that flag.
	 */
	public VmlPolyline(ParseListener parentHandler, ParserListener context,
			boolean required) {
		// The required flag goes both to the base element and, below, to the node's hasParentShape
		// property, so the two always agree.
		super(-5, "polyline", required);

		// the parent handler and the context are each taken over when non-null
		if (context != null) {
			this.context = context;
		}

		if (parentHandler != null) {
			this.parentHandler = parentHandler;
		}

		// The node is created before any attribute or child arrives, so the callbacks never find
		// properties null.
		this.properties = new VmlPolylineNode();
		this.properties.setName("polyline");
		this.properties.setHasParentShape(required);
	}

	/**
	 * Constructor for use without a parent handler; the finished node is pushed straight to the
	 * given sink.
	 */
	public VmlPolyline(PropertySink sink, boolean required) {
		super(-5, "polyline", required);

		if (sink != null) {
			this.sink = sink;
		}
		// useCallback is set even when sink is null, so finishElement on an element built here always
		// calls this.sink. A non-null sink is therefore a precondition.
		this.useCallback = true;

		this.properties = new VmlPolylineNode();
		this.properties.setName("polyline");
		this.properties.setHasParentShape(required);
	}

	/**
	 * Completion runs in a fixed order: the base class finishes first, the parser's listener is
	 * cleared, and only then is the node delivered, so the receiver gets it after this handler has
	 * finished its own work.
	 */
	@Override
	protected final void finishElement(XmlParserBase xmlParserBase)
			throws XmlParseException {
		super.finishElement(xmlParserBase);

		xmlParserBase.clearListener();

		// hand the collected properties to the sink or the parent handler
		if (this.useCallback) {
			this.sink.accept(this.properties);
			return;
		}

		// If the first constructor got a null parentHandler, the collected properties are not
		// delivered anywhere, and no error is raised.
		if (this.parentHandler != null) {
			this.parentHandler.onPart(this.properties);
		}
	}

	/**
	 * An attribute looked up with a prefix matches only when its qualified name is exactly the
	 * namespace prefix plus the local name; the unprefixed names such as alt, id, points and style
	 * are looked up bare. If an attribute repeats a field set by the base class, the value read
	 * here overwrites it.
	 */
	@Override
	public final void readAttributes(String name, Attributes attributes,
			XmlParserBase xmlParserBase) throws XmlParseException {
		String value;

		// The base attributes are read first. Each attribute below overwrites a field of
		// properties only when present, so an absent attribute keeps whatever the new
		// VmlPolylineNode holds.
		super.readAttributes(name, attributes, xmlParserBase);

		// The prefix comes from the namespace registered under id -6, looked up once per call and
		// reused for every prefixed attribute below.
		final ElementInfo namespace = xmlParserBase
				.findNamespaceById(-6);

		final String namespacePrefix = namespace.prefix;

		// Each String attribute is stored as given, with no trimming or checks, so an empty value
		// is kept as an empty string rather than treated as absent.
		if ((value = attributes.getValue(namespacePrefix + "gfxdata")) != null) {
			this.properties.strokeMiter = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "allowincell")) != null) {
			this.properties.caps = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "allowoverlap")) != null) {
			this.properties.spacing = value;
		}

		// alt is read without a prefix and stored in headEndLength; the field names below do not
		// follow the attribute names, so the mapping here is the only record of which attribute
		// fills which field.
		if ((value = attributes.getValue("alt")) != null) {
			this.properties.headEndLength = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "borderbottomcolor")) != null) {
			this.properties.altLanguage = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "borderleftcolor")) != null) {
			this.properties.language = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "borderrightcolor")) != null) {
			this.properties.typeface = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "bordertopcolor")) != null) {
			this.properties.baseline = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "bullet")) != null) {
			this.properties.bold = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "button")) != null) {
			this.properties.fontFamily = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "bwmode")) != null) {
			this.properties.joinStyle = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "bwnormal")) != null) {
			this.properties.fillRule = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "bwpure")) != null) {
			this.properties.fillType = value;
		}

		if ((value = attributes.getValue("chromakey")) != null) {
			this.properties.pitchFamily = value;
		}

		if ((value = attributes.getValue("class")) != null) {
			this.properties.headEndType = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "clip")) != null) {
			this.properties.strokeCap = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "cliptowrap")) != null) {
			this.properties.strokeJoin = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "connectortype")) != null) {
			this.properties.endCap = value;
		}

		if ((value = attributes.getValue("coordorigin")) != null) {
			this.properties.tailEndType = value;
		}

		if ((value = attributes.getValue("coordsize")) != null) {
			this.properties.tailEndOff = value;
		}

		// Numeric attributes go through Long.parseLong, so "42" becomes BigInteger 42. A
		// non-integer value or one outside the long range throws an unchecked
		// NumberFormatException, which is not an XmlParseException and is not caught here.
		if ((value = attributes.getValue(namespacePrefix + "dgmlayout")) != null) {
			this.properties.tailEndNum = BigInteger.valueOf(Long.parseLong(value));
		}

		if ((value = attributes.getValue(namespacePrefix + "dgmlayoutmru")) != null) {
			this.properties.panose = BigInteger.valueOf(Long.parseLong(value));
		}

		if ((value = attributes.getValue(namespacePrefix + "dgmnodekind")) != null) {
			this.properties.tailEndExt = BigInteger.valueOf(Long.parseLong(value));
		}

		if ((value = attributes.getValue(namespacePrefix + "doubleclicknotify")) != null) {
			this.properties.compound = value;
		}

		if ((value = attributes.getValue("fillcolor")) != null) {
			this.properties.dirtyFlag = value;
		}

		if ((value = attributes.getValue("filled")) != null) {
			this.properties.charset = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "forcedash")) != null) {
			this.properties.strokeColor = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "hr")) != null) {
			this.properties.italic = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "hralign")) != null) {
			this.properties.align = value;
		}

		if ((value = attributes.getValue("href")) != null) {
			this.properties.prstDash = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "hrnoshade")) != null) {
			this.properties.strike = value;
		}

		// Float.valueOf accepts decimal and exponent forms, so "50" gives 50.0f and "1e2" gives
		// 100.0f; text that is not a number throws NumberFormatException out of this method.
		if ((value = attributes.getValue(namespacePrefix + "hrpct")) != null) {
			this.properties.lineWidth = Float.valueOf(value);
		}

		if ((value = attributes.getValue(namespacePrefix + "hrstd")) != null) {
			this.properties.underline = value;
		}

		if ((value = attributes.getValue("id")) != null) {
			this.properties.cap = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "insetmode")) != null) {
			this.properties.dashStyle = value;
		}

		if ((value = attributes.getValue("insetpen")) != null) {
			this.properties.miterLimit = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "ole")) != null) {
			this.properties.strokeStyle = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "oleicon")) != null) {
			this.properties.strokeWeight = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "oned")) != null) {
			this.properties.arrowTail = value;
		}

		if ((value = attributes.getValue("opacity")) != null) {
			this.properties.errFlag = value;
		}

		// The points attribute is kept as one raw string in strokeAlign; it is not split into
		// coordinates here.
		if ((value = attributes.getValue("points")) != null) {
			this.properties.strokeAlign = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "preferrelative")) != null) {
			this.properties.strokeDash = value;
		}

		if ((value = attributes.getValue("print")) != null) {
			this.properties.tailEndLength = value;
		}

		// Same conversion as for dgmlayout: the value must fit in a long even though the field is
		// a BigInteger.
		if ((value = attributes.getValue(namespacePrefix + "regroupid")) != null) {
			this.properties.sizeBig = BigInteger.valueOf(Long.parseLong(value));
		}

		if ((value = attributes.getValue(namespacePrefix + "spid")) != null) {
			this.properties.arrowHead = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "spt")) != null) {
			// spt is parsed as a Float, not an integer, so "75" is stored as 75.0f.
			this.properties.weight = Float.valueOf(value);
		}

		if ((value = attributes.getValue("strokecolor")) != null) {
			this.properties.smtId = value;
		}

		if ((value = attributes.getValue("stroked")) != null) {
			this.properties.smtClean = value;
		}

		if ((value = attributes.getValue("strokeweight")) != null) {
			this.properties.opacity = value;
		}

		if ((value = attributes.getValue("style")) != null) {
			this.properties.cmpd = value;
		}

		if ((value = attributes.getValue("target")) != null) {
			this.properties.join = value;
		}

		if ((value = attributes.getValue("title")) != null) {
			this.properties.headEndWidth = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "userdrawn")) != null) {
			this.properties.kerning = value;
		}

		if ((value = attributes.getValue(namespacePrefix + "userhidden")) != null) {
			this.properties.fontSize = value;
		}

		if ((value = attributes.getValue("wrapcoords")) != null) {
			this.properties.tailEndWidth = value;
		}

		return;
	}

	/**
	 * Each test computes the local name against one namespace. The first group uses id -7, then
	 * -6, then -5, then -8 and -9, and the first match creates a fresh handler with this as
	 * listener and delegates the whole child element to it. A name that matches in none of these
	 * groups is skipped along with its content.
	 */
	@Override
	public final void startChild(XmlParserBase xmlParserBase, final String qName,
			final Attributes attributes) throws SAXException {
		// The namespace with id -7 covers the anchorlock and four border names; the same lookup
		// result is reused for that whole group.
		final ElementInfo namespace = xmlParserBase
				.findNamespaceById(-7);

		final String anchorLock = localName(qName, namespace);

		if (!anchorLock.equals("anchorlock")) {
			final String borderTop = localName(qName, namespace);

			if (!borderTop.equals("bordertop")) {
				final String borderBottom = localName(qName, namespace);

				if (!borderBottom.equals("borderbottom")) {
					final String borderLeft = localName(qName, namespace);

					if (!borderLeft.equals("borderleft")) {
						final String borderRight = localName(qName, namespace);

						if (!borderRight.equals("borderright")) {
							final String wrap = localName(
									qName, namespace);

							if (!wrap.equals("wrap")) {
								// From skew through signatureline the names are taken against
								// namespace id -6, looked up again for each test.
								final String skew = localName(
										qName, xmlParserBase
												.findNamespaceById(-6));

								if (!skew.equals("skew")) {
									final String extrusion = localName(
											qName, xmlParserBase
													.findNamespaceById(-6));

									if (!extrusion
											.equals("extrusion")) {
										final String callout = localName(
												qName, xmlParserBase
														.findNamespaceById(-6));

										if (!callout
												.equals("callout")) {
											final String lock = localName(
													qName,
													xmlParserBase
															.findNamespaceById(-6));

											if (!lock
													.equals("lock")) {
												final String clipPath = localName(
														qName,
														xmlParserBase
																.findNamespaceById(-6));

												if (!clipPath
														.equals("clippath")) {
													final String signatureLine = localName(
															qName,
															xmlParserBase
																	.findNamespaceById(-6));

													if (!signatureLine
															.equals("signatureline")) {
														// From path through imagedata the names are taken
														// against namespace id -5.
														final String path = localName(
																qName,
																xmlParserBase
																		.findNamespaceById(-5));

														if (!path
																.equals("path")) {
															final String formulas = localName(
																	qName,
																	xmlParserBase
																			.findNamespaceById(-5));

															if (!formulas
																	.equals("formulas")) {
																final String handles = localName(
																		qName,
																		xmlParserBase
																				.findNamespaceById(-5));

																if (!handles
																		.equals("handles")) {
																	final String fill = localName(
																			qName,
																			xmlParserBase
																					.findNamespaceById(-5));

																	if (!fill
																			.equals("fill")) {
																		final String stroke = localName(
																				qName,
																				xmlParserBase
																						.findNamespaceById(-5));

																		if (!stroke
																				.equals("stroke")) {
																			final String shadow = localName(
																					qName,
																					xmlParserBase
																							.findNamespaceById(-5));

																			if (!shadow
																					.equals("shadow")) {
																				final String textbox = localName(
																						qName,
																						xmlParserBase
																								.findNamespaceById(-5));

																				if (!textbox
																						.equals("textbox")) {
																					final String textpath = localName(
																							qName,
																							xmlParserBase
																									.findNamespaceById(-5));

																					if (!textpath
																							.equals("textpath")) {
																						final String imagedata = localName(
																								qName,
																								xmlParserBase
																										.findNamespaceById(-5));

																						if (!imagedata
																								.equals("imagedata")) {
																							// ClientData in namespace id -8 has no handler: when
																							// it matches, control falls through to skipElement,
																							// exactly as for an unknown name.
																							final ElementInfo officeOdd1 = xmlParserBase
																									.findNamespaceById(-8);

																							final String clientData = localName(
																									qName,
																									officeOdd1);

																							if (!clientData
																									.equals("ClientData")) {
																								final ElementInfo officeOdd2 = xmlParserBase
																										.findNamespaceById(-9);

																								final String textData = localName(
																										qName,
																										officeOdd2);

																								// Only textdata in namespace id -9 is delegated at
																								// this depth; every other name reaching here is
																								// skipped.
																								if (textData
																										.equals("textdata")) {
																									final TextDataParser textDataParser = new TextDataParser(
																											this);
																									delegate(textDataParser,
																											xmlParserBase,
																											qName,
																											attributes);
																									return;
																								}
																							}
																							// unknown child elements are skipped
																							xmlParserBase.skipElement();
																							return;
																						}

																						final ImageDataElement imageDataElement = new ImageDataElement(
																								this);

																						delegate(imageDataElement,
																								xmlParserBase,
																								qName,
																								attributes);
																						return;
																					}

																					final TextPathParser textPathParser = new TextPathParser(
																							this);

																					delegate(textPathParser,
																							xmlParserBase,
																							qName,
																							attributes);
																					return;
																				}

																				// Unlike the other child handlers, the text box
																				// parser also receives the context, which is null
																				// after the sink constructor.
																				final TextBoxParser textBoxParser = new TextBoxParser(
																						this,
																						this.context);

																				delegate(textBoxParser,
																						xmlParserBase,
																						qName,
																						attributes);
																				return;
																			}

																			final ShadowHandler shadowHandler = new ShadowHandler(
																					this);

																			delegate(shadowHandler,
																					xmlParserBase,
																					qName,
																					attributes);
																			return;
																		}

																		final StrokeParser strokeParser = new StrokeParser(
																				this);

																		delegate(strokeParser,
																				xmlParserBase,
																				qName,
																				attributes);
																		return;
																	}

																	final VmlFillHandler fillHandler2 = new VmlFillHandler(
																			this);

																	delegate(fillHandler2,
																			xmlParserBase,
																			qName,
																			attributes);
																	return;
																}

																final HandlesHandler handlesHandler = new HandlesHandler(
																		this);

																delegate(handlesHandler,
																		xmlParserBase,
																		qName,
																		attributes);
																return;
															}

															final FormulasHandler formulasHandler = new FormulasHandler(
																	this);

															delegate(formulasHandler,
																	xmlParserBase,
																	qName,
																	attributes);
															return;
														}

														final VmlPathHandler pathShape4 = new VmlPathHandler(
																this);

														delegate(pathShape4,
																xmlParserBase,
																qName,
																attributes);
														return;
													}

													final SignatureLineParser signatureLineParser = new SignatureLineParser(
															this);

													delegate(signatureLineParser,
															xmlParserBase,
															qName,
															attributes);
													return;
												}

												final ClipPathHandler clipPathHandler = new ClipPathHandler(
														this);

												delegate(clipPathHandler,
														xmlParserBase, qName,
														attributes);
												return;
											}

											final VmlLockHandler lockHandler2 = new VmlLockHandler(
													this);

											delegate(lockHandler2, xmlParserBase,
													qName, attributes);
											return;
										}

										final CalloutHandler calloutHandler = new CalloutHandler(
												this);

										delegate(calloutHandler, xmlParserBase, qName,
												attributes);
										return;
									}

									final ExtrusionHandler extrusionHandler = new ExtrusionHandler(
											this);

									delegate(extrusionHandler, xmlParserBase, qName,
											attributes);
									return;
								}

								final SkewParser skewParser = new SkewParser(
										this);

								delegate(skewParser, xmlParserBase, qName, attributes);
								return;
							}

							final WrapElementHandler wrapElementHandler = new WrapElementHandler(
									this);

							delegate(wrapElementHandler, xmlParserBase, qName,
									attributes);
							return;
						}

						final BorderRightElement borderRightElement = new BorderRightElement(
								this);

						delegate(borderRightElement, xmlParserBase, qName, attributes);
						return;
					}

					final BorderLeftElement borderLeftElement = new BorderLeftElement(
							this);

					delegate(borderLeftElement, xmlParserBase, qName, attributes);
					return;
				}

				final BorderBottomElement borderBottomElement = new BorderBottomElement(
						this);

				delegate(borderBottomElement, xmlParserBase, qName, attributes);
				return;
			}

			final BorderTopElement borderTopElement = new BorderTopElement(
					this);

			delegate(borderTopElement, xmlParserBase, qName, attributes);
			return;
		}

		// anchorlock is tested first, so it is the only child that avoids every further namespace
		// lookup.
		final AnchorLockParser anchorLockParser = new AnchorLockParser(this);
		delegate(anchorLockParser, xmlParserBase, qName, attributes);
		return;
	}

	/**
	 * Each callback below only attaches the delegated handler's result to properties; nothing is
	 * delivered further until finishElement runs.
	 */
	@Override
	public final void onAnchorLock(final ShapeAnchor shapeAnchor) {
		this.properties.addChild(shapeAnchor);
		return;
	}

	/**
	 * This onShadow overload takes a BorderEdge and is separate from the VmlShadow overload
	 * further down; Java picks between them by argument type.
	 */
	@Override
	public final void onShadow(final BorderEdge borderEdge) {
		this.properties.addChild(borderEdge);
		return;
	}

	/**
	 * The accept overloads differ only in parameter type, so each listener interface reaches its
	 * own method through overload resolution.
	 */
	@Override
	public final void accept(final LayoutElement layoutElement) {
		this.properties.addChild(layoutElement);
		return;
	}

	@Override
	public final void onSkew(final VmlSkew cnfStyleElement) {
		this.properties.addChild(cnfStyleElement);
		return;
	}

	@Override
	public final void accept(final ExtrusionNode textProperties) {
		this.properties.addChild(textProperties);
		return;
	}

	@Override
	public final void accept(final VmlCallout numberingFormat2) {
		this.properties.addChild(numberingFormat2);
		return;
	}

	@Override
	public final void accept(final VmlLock shadingFlags) {
		this.properties.addChild(shadingFlags);
		return;
	}

	@Override
	public final void accept(final VmlClipPath breakFormat) {
		this.properties.addChild(breakFormat);
		return;
	}

	@Override
	public final void onSignatureLine(final VmlSignatureLine hideMarkElement) {
		this.properties.addChild(hideMarkElement);
		return;
	}

	@Override
	public final void accept(final VmlPath columnFormat) {
		this.properties.addChild(columnFormat);
		return;
	}

	@Override
	public final void accept(final VmlFormulas bordersElement) {
		this.properties.addChild(bordersElement);
		return;
	}

	@Override
	public final void accept(final VmlHandles shadingFormat) {
		this.properties.addChild(shadingFormat);
		return;
	}

	@Override
	public final void accept(final VmlFill fillSpec2) {
		this.properties.addChild(fillSpec2);
		return;
	}

	@Override
	public final void onStroke(final VmlStroke borderSet2) {
		this.properties.addChild(borderSet2);
		return;
	}

	/**
	 * Second onShadow overload, for VmlShadow results; like the rest, it adds the result as a
	 * child of the same node.
	 */
	@Override
	public final void onShadow(final VmlShadow marginsElement) {
		this.properties.addChild(marginsElement);
		return;
	}

	@Override
	public final void onTextBox(final VmlTextBox listFormat) {
		this.properties.addChild(listFormat);
		return;
	}

	@Override
	public final void onTextPath(final VmlTextPath cellSpacingElement) {
		this.properties.addChild(cellSpacingElement);
		return;
	}

	@Override
	public final void accept(final ImageData imageData) {
		this.properties.addChild(imageData);
		return;
	}

	/**
	 * Result of the textdata child, the only handler chosen through namespace id -9; it is added
	 * to the node like every other child.
	 */
	@Override
	public final void onTextData(final VmlTextData columnSpanElement) {
		this.properties.addChild(columnSpanElement);
		return;
	}
}
