/*
 * Assembles a TableNode from a table element by sending each recognized child start tag to a
 * parser created for that one child. The recognized children are table properties, the grid, rows,
 * structured document tags, proofing and permission marks, bookmark, comment, move and customXml
 * range marks, revision containers and math. Each parser reports back through one of the listener
 * methods this class implements. Every one of those methods appends the child to the node, in the
 * order the parsers report them. The finished node goes to the callback only when the table
 * element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a {@code tbl} element and dispatches its children to the matching parsers.
 */
public final class TableElement extends WordElementHandler
		implements  BookmarkStartHandler.BookmarkStartListener
,CustomXmlRangeEndHandler.CustomXmlRangeEndListener
,RangeMarkHandler.RangeMarkListener
,AnnotationHandler.AnnotationListener
,OfficeMathHandler.OfficeMathListener
,OfficeMathParagraphHandler.OfficeMathParagraphListener
,PermEndHandler.PermEndListener
,PermStartHandler.PermStartListener
,SdtBlockHandler.SdtBlockListener
,ProofErrorParser.ProofErrorListener
,TableRowParser.TableRowListener
,TablePropertiesWithChangeParser.TablePropertiesWithChangeListener
,TableGridHolderElement.TableGridHolderConsumer
,RevisionMarkParser.RevisionMarkListener, RevisionContainerParser.RevisionListener {
	/**
	 * TableConsumer is not nested in this class, unlike the consumer interfaces of the other
	 * element handlers here.
	 */
	private TableConsumer callback;



	/**
	 * There is one TableNode per handler instance, created in the constructor. Reusing the
	 * instance for a second table would add that table's children to the same node.
	 */
	private TableNode props;


	public TableElement(TableConsumer callback) {
		super("tbl");
		this.callback = callback;
		props = new TableNode();
		props.setName("tbl");
	}


	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// The node is delivered only here, after the closing tag, so the consumer sees every row
		// and other child gathered since onStart.
		callback.accept(props);
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);

	}

	@Override
	public final void startElement(XmlParserBase context, String namespaceURI, Attributes attrs) throws SAXException {
		// resolveName gives the local name compared below. Each match creates a fresh parser, so a
		// table with many tr elements gets one TableRowParser and one callback per row.
		final String localName = resolveName(namespaceURI, context);

		if ("tblPr".equals(localName)) {
			// tblPr uses the parser that also carries property change records.
			handleStart(new TablePropertiesWithChangeParser(this), context, namespaceURI, attrs);
		} else if ("tblGrid".equals(localName)) {
			// tblGrid goes to TableGridHolderElement rather than TableGridElement, so a grid here
			// may also hold a tblGridChange.
			handleStart(new TableGridHolderElement(this), context, namespaceURI, attrs);
		} else if ("tr".equals(localName)) {
			handleStart(new TableRowParser(this), context, namespaceURI, attrs);
		} else if ("sdt".equals(localName)) {
			handleStart(new SdtBlockHandler(this), context, namespaceURI, attrs);
		} else
			if ("proofErr".equals(localName)) {
				handleStart(new ProofErrorParser(this), context, namespaceURI, attrs);
			} else if ("permStart".equals(localName)) {
				handleStart(new PermStartHandler(this), context, namespaceURI, attrs);
			} else if ("permEnd".equals(localName)) {
				handleStart(new PermEndHandler(this), context, namespaceURI, attrs);
			} else if ("bookmarkStart".equals(localName)) {
				// Bookmark starts use BookmarkStartHandler. Bookmark, move and comment range
				// ends, and commentRangeStart as well, go through RangeMarkHandler with the tag
				// name passed in.
				handleStart(new BookmarkStartHandler(this), context, namespaceURI, attrs);
			} else if ("bookmarkEnd".equals(localName)) {
				handleStart(new RangeMarkHandler(this, "bookmarkEnd"), context, namespaceURI, attrs);
			} else if ("moveFromRangeStart".equals(localName)) {
				// Move range starts go to AnnotationHandler with the tag name passed in, not to
				// RangeMarkHandler like the move range ends.
				handleStart(new AnnotationHandler(this, "moveFromRangeStart"), context, namespaceURI, attrs);
			} else if ("moveFromRangeEnd".equals(localName)) {
				handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), context, namespaceURI, attrs);
			} else if ("moveToRangeStart".equals(localName)) {
				handleStart(new AnnotationHandler(this, "moveToRangeStart"), context, namespaceURI, attrs);
			} else if ("moveToRangeEnd".equals(localName)) {
				handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), context, namespaceURI, attrs);
			} else if ("commentRangeStart".equals(localName)) {
				handleStart(new RangeMarkHandler(this, "commentRangeStart"), context, namespaceURI, attrs);
			} else if ("commentRangeEnd".equals(localName)) {
				handleStart(new RangeMarkHandler(this, "commentRangeEnd"), context, namespaceURI, attrs);
			} else {
				// customXml range starts go to RevisionMarkParser and the matching ends go to
				// CustomXmlRangeEndHandler. The nested else blocks only group branches. Every name is
				// distinct, so their order does not change which branch matches.
				if ("customXmlInsRangeStart".equals(localName)) {
					handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), context, namespaceURI, attrs);
				} else if ("customXmlInsRangeEnd".equals(localName)) {
					handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), context, namespaceURI, attrs);
				} else if ("customXmlDelRangeStart".equals(localName)) {
					handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), context, namespaceURI, attrs);
				} else if ("customXmlDelRangeEnd".equals(localName)) {
					handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), context, namespaceURI, attrs);
				} else if ("customXmlMoveFromRangeStart".equals(localName)) {
					handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), context, namespaceURI, attrs);
				} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
					handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), context, namespaceURI, attrs);
				} else if ("customXmlMoveToRangeStart".equals(localName)) {
					handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), context, namespaceURI, attrs);
				} else if ("customXmlMoveToRangeEnd".equals(localName)) {
					handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), context, namespaceURI, attrs);
				} else {
					if ("ins".equals(localName)) {
						// ins, del, moveFrom and moveTo share RevisionContainerParser. Only the tag name
						// passed in tells them apart.
						handleStart(new RevisionContainerParser(this, "ins"), context, namespaceURI, attrs);
					} else if ("del".equals(localName)) {
						handleStart(new RevisionContainerParser(this, "del"), context, namespaceURI, attrs);
					} else if ("moveFrom".equals(localName)) {
						handleStart(new RevisionContainerParser(this, "moveFrom"), context, namespaceURI, attrs);
					} else if ("moveTo".equals(localName)) {
						handleStart(new RevisionContainerParser(this, "moveTo"), context, namespaceURI, attrs);
					} else {
						// oMathPara and oMath get separate handlers and come back through separate
						// listener methods.
						if ("oMathPara".equals(localName)) {
							handleStart(new OfficeMathParagraphHandler(this), context, namespaceURI, attrs);
						} else if ("oMath".equals(localName)) {
							handleStart(new OfficeMathHandler(this), context, namespaceURI, attrs);
						} else {
							// Names that match no branch are skipped, and nothing is added to the
							// table for them.
							context.skipElement();
						}
					}
				}
			}
	}


	/**
	 * From here on, every listener method only appends to props. No child type is checked against
	 * another, so the table's children follow report order, not element kind.
	 */
	@Override
	public final void onPropertiesWithChange(TablePropertiesWithChange child) {
		props.addChild(child);
	}

	@Override
	public final void accept(TableGridWithChange child) {
		props.addChild(child);
	}

	@Override
	public final void deliverRowProperties(TableRowNode child) {
		props.addChild(child);
	}

	@Override
	public final void onSdtBlock(SdtBlock child) {
		props.addChild(child);
	}

	@Override
	public final void accept(ProofError child) {
		props.addChild(child);
	}

	@Override
	public final void onPermStart(PermStartNode child) {
		props.addChild(child);
	}

	@Override
	public final void onPermEnd(PermEnd child) {
		props.addChild(child);
	}

	@Override
	public final void accept(BookmarkStart child) {
		props.addChild(child);
	}

	@Override
	public final void accept(RangeEnd child) {
		props.addChild(child);
	}

	@Override
	public final void accept(RangeStart child) {
		props.addChild(child);
	}

	@Override
	public final void accept(RevisionMark child) {
		props.addChild(child);
	}

	@Override
	public final void accept(CustomXmlRangeEnd child) {
		props.addChild(child);
	}

	@Override
	public final void accept(SmartTag child) {
		props.addChild(child);
	}

	@Override
	public final void accept(OfficeMathParagraph child) {
		props.addChild(child);
	}

	@Override
	public final void accept(OfficeMath child) {
		props.addChild(child);
	}

}
