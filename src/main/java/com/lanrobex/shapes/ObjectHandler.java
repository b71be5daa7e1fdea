/*
 * Gathers one object element into a single ObjectNode. onStart copies the dxaOrig and dyaOrig
 * attributes onto the node. startElement picks a child handler for each child element and passes
 * this object as that handler's listener, so every child result comes back through one of the
 * callbacks below, which add it to the same node. Children are matched in two stages: five names
 * through resolveName, then the shape names and OLEObject through stripPrefix against their own
 * namespace entries. Anything unmatched is skipped. The node reaches the listener only from
 * onClose, once child reports made before the end tag are already in it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the contents of one "object" element into a single ObjectNode and hands it to the listener
 * when the element closes. This class is the listener for every child handler it creates, so all
 * child results come straight back here.
 */
public final class ObjectHandler extends WordElementHandler implements
		DrawingElement.DrawingListener, ControlHandler.ControlListener,
		ObjectLinkHandler.ObjectLinkListener,
		EmbeddedObjectHandler.EmbeddedObjectListener,
		IdAttributeParser.IdAttributeListener, ArcElement.ShapeCallback,
		CurveElement.CurveListener, GroupParent,
		OleObjectHandler.OleObjectCallback,
		ShapeElement.ShapeListener, VmlLine.ShapeListener,
		VmlOval.ShapeConsumer, VmlPolyline.PropertySink,
		RectHandler.RectListener, RoundRectHandler.RoundRectCallback,
		VmlShapeParser.ShapeListener, ShapeTypeParser.ShapeTypeListener
{
	/**
	 * Receives the finished ObjectNode; the only call to it is in onClose.
	 */
	public static abstract interface ObjectListener
	{
		public abstract void accept(ObjectNode object);
	}

	private ObjectListener listener;
	/**
	 * The node under construction. The constructor creates it, onStart and the child callbacks
	 * fill it, and onClose hands it over without copying.
	 */
	private ObjectNode properties;

	public ObjectHandler(ObjectListener objectListener)
	{
		super("object");
		this.listener = objectListener;
		this.properties = new ObjectNode();
		this.properties.setName("object");
	}

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException
	{
		super.onClose(parser);
		// super.onClose runs first, so the base class finishes its close handling before the node
		// leaves this handler.
		this.listener.accept(this.properties);
	}

	@Override
	public final void onStart(String name, Attributes attributes,
			XmlParserBase parser) throws XmlParseException
	{
		super.onStart(name, attributes, parser);
		// Namespace entry -1 supplies the prefix placed in front of each attribute name. For
		// example, with prefix "w:" the lookup key becomes "w:dxaOrig".
		ElementInfo namespace = parser.findNamespaceById(-1);
		String prefix = namespace.prefix;
		String dxaOrig = attributes.getValue(new StringBuilder(String.valueOf(prefix))
				.append("dxaOrig").toString());
		// A field is overwritten only when its attribute is present. When the attribute is absent,
		// the ObjectNode keeps whatever its constructor set.
		if (dxaOrig != null)
		{
			// dxaOrig is stored in styleId and dyaOrig in styleName, so code reading the node must
			// look for these two values under those field names.
			this.properties.styleId = dxaOrig;
		}
		String dyaOrig = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("dyaOrig").toString());
		if (dyaOrig != null)
		{
			this.properties.styleName = dyaOrig;
		}
	}

	@Override
	public final void startElement(XmlParserBase parser, String uri,
			Attributes attributes) throws SAXException
	{
		// The five names drawing, control, objectLink, objectEmbed and movie are tested first, on
		// the name resolveName returns. If a child matches one of them, it never reaches the shape
		// tests below.
		String localName = this.resolveName(uri, parser);
		if ("drawing".equals(localName))
		{
			DrawingElement handler = new DrawingElement(this);
			this.handleStart(handler, parser, uri,
					attributes);
		}
		else
		{
			if ("control".equals(localName))
			{
				ControlHandler handler = new ControlHandler(this);
				this.handleStart(handler, parser,
						uri, attributes);
			}
			else
			{
				if ("objectLink".equals(localName))
				{
					ObjectLinkHandler handler = new ObjectLinkHandler(this);
					this.handleStart(handler, parser,
							uri, attributes);
				}
				else
				{
					if ("objectEmbed".equals(localName))
					{
						EmbeddedObjectHandler handler = new EmbeddedObjectHandler(
								this);
						this.handleStart(handler, parser,
								uri, attributes);
					}
					else
					{
						if ("movie".equals(localName))
						{
							// movie is read by IdAttributeParser, tagged with the element name.
							// Its result arrives through deliverIdAttribute, not through an accept
							// overload.
							IdAttributeParser handler = new IdAttributeParser(
									this,
									"movie");
							this.handleStart(handler,
									parser, uri, attributes);
						}
						else
						{
							// Shape elements are resolved against their own namespace
							ElementInfo shapeNamespace = parser
									.findNamespaceById(-5);
							// Shape names are compared on what stripPrefix returns for namespace
							// entry -5, not on the localName used above. OLEObject is checked the
							// same way against entry -6.
							String shapeName = this.stripPrefix(uri, shapeNamespace);
							// compareTo(...) != 0 holds for every name except the one tested, so
							// the handler is chosen in the innermost else that matches. For
							// example, "oval" passes the arc, curve, group, image and line tests
							// and ends at VmlOval.
							if (shapeName.compareTo("arc") != 0)
							{
								if (shapeName.compareTo("curve") != 0)
								{
									if (shapeName.compareTo("group") != 0)
									{
										if (shapeName.compareTo("image") != 0)
										{
											if (shapeName.compareTo("line") != 0)
											{
												if (shapeName.compareTo("oval") != 0)
												{
													if (shapeName
															.compareTo("polyline") != 0)
													{
														if (shapeName
																.compareTo("rect") != 0)
														{
															if (shapeName
																	.compareTo("roundrect") != 0)
															{
																if (shapeName
																		.compareTo("shape") != 0)
																{
																	if (shapeName
																			.compareTo("shapetype") != 0)
																	{
																		// OLEObject is the last test. Only when it also
																		// fails is the element skipped.
																		if ("OLEObject"
																				.equals(this.stripPrefix(uri, parser.findNamespaceById(-6))))
																		{
																			OleObjectHandler handler = new OleObjectHandler(
																					this);
																			this.handleStart(
																					handler,
																					parser,
																					uri,
																					attributes);
																		}
																		else
																		{
																			parser.skipElement();
																		}
																	}
																	else
																	{
																		ShapeTypeParser handler = new ShapeTypeParser(
																				this);
																		this.handleStart(
																				handler,
																				parser,
																				uri,
																				attributes);
																	}
																}
																else
																{
																	VmlShapeParser handler = new VmlShapeParser(
																			this,
																			false);
																	this.handleStart(
																			handler,
																			parser,
																			uri,
																			attributes);
																}
															}
															else
															{
																RoundRectHandler handler = new RoundRectHandler(
																		this,
																		false);
																this.handleStart(
																		handler,
																		parser,
																		uri,
																		attributes);
															}
														}
														else
														{
															RectHandler handler = new RectHandler(
																	this,
																	false);
															this.handleStart(
																	handler,
																	parser,
																	uri,
																	attributes);
														}
													}
													else
													{
														VmlPolyline handler = new VmlPolyline(
																this,
																false);
														this.handleStart(
																handler,
																parser,
																uri,
																attributes);
													}
												}
												else
												{
													VmlOval handler = new VmlOval(
															this,
															false);
													this.handleStart(
															handler,
															parser,
															uri,
															attributes);
												}
											}
											else
											{
												VmlLine handler = new VmlLine(
														this,
														false);
												this.handleStart(
														handler,
														parser,
														uri,
														attributes);
											}
										}
										else
										{
											// "image" is handled by ShapeElement and "group" by
											// GroupHandler. Every shape handler created in this
											// chain gets false as its second argument.
											ShapeElement handler = new ShapeElement(
													this,
													false);
											this.handleStart(
													handler,
													parser,
													uri,
													attributes);
										}
									}
									else
									{
										GroupHandler handler = new GroupHandler(
												this,
												false);
										this.handleStart(
												handler,
												parser,
												uri,
												attributes);
									}
								}
								else
								{
									CurveElement handler = new CurveElement(
											this,
											false);
									this.handleStart(
											handler,
											parser, uri, attributes);
								}
							}
							else
							{
								ArcElement handler = new ArcElement(
										this, false);
								this.handleStart(handler,
										parser, uri, attributes);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final ParseListener getParentContext()
	{
		// Returns null, so no parent context is offered by this handler. Any code that asks an
		// ObjectHandler for one must cope with null, and getParentListener below does the same.
		return null;
	}

	@Override
	public final ParserListener getParentListener()
	{
		return null;
	}

	/**
	 * Every callback appends to the same ObjectNode, so children keep the order in which their handlers
	 * report them. Some handlers report when their element starts rather than when it ends.
	 */
	@Override
	public final void accept(DrawingNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ControlNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ObjectLinkNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(ObjectEmbedNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void deliverIdAttribute(IdProperties object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlArc object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlCurve object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlGroup object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlImage object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TableCellProperties object)
	{
		// The table cell and row property callbacks add their objects to the node in the same way
		// as the shape callbacks, with no separate storage.
		this.properties.addChild(object);
	}

	@Override
	public final void accept(TableRowProperties object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlPolylineNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlRect object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void onShape(VmlRoundRect object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(VmlShapeNode object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void onShapeType(VmlShapeType object)
	{
		this.properties.addChild(object);
	}

	@Override
	public final void accept(OleObjectProperties object)
	{
		this.properties.addChild(object);
	}
}
