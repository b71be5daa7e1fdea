/*
 * Builds one TableRowNode per tr element. onStart copies four rsid attributes onto the node.
 * startElement then starts a new sub-parser for each recognised child, with this object as its
 * listener or parent. Those sub-parsers call back through accept or one of the on-prefixed
 * methods, each of which adds the value as a child of the node. The node is handed to the listener
 * only from onClose. An instance owns one node, so it serves one row.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a tr element. Row-level properties, cells and markers are routed to sub-parsers that call
 * back into the accept methods below. The collected TableRowNode is delivered when the row ends.
 */
final public class TableRowParser extends WordElementHandler implements
		BookmarkStartHandler.BookmarkStartListener,
		CustomXmlRangeEndHandler.CustomXmlRangeEndListener,
		RangeMarkHandler.RangeMarkListener,
		AnnotationHandler.AnnotationListener,
		OfficeMathHandler.OfficeMathListener,
		OfficeMathParagraphHandler.OfficeMathParagraphListener,
		PermEndHandler.PermEndListener,
		PermStartHandler.PermStartListener,
		ProofErrorParser.ProofErrorListener,
		SdtBlockHandler.SdtBlockListener,
		TablePropertiesExceptionWithChangeParser.TablePropertiesExceptionWithChangeListener,
		TableCellParser.CellListener,
		TableRowPropsRevisionParser.TableRowPropsRevisionListener,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlRowParent,
		RevisionContainerParser.RevisionListener
{
	/**
	 * Every callback adds to this one node. The listener receives the same reference at close.
	 */
	private TableRowNode properties;
	/**
	 * Not checked for null, so a null listener fails only when onClose delivers.
	 */
	private TableRowListener listener;

	public TableRowParser(final TableRowListener l)
	{
		// Both the handler's element name and the node's name are tr.
		super("tr");
		this.listener = l;
		this.properties = new TableRowNode();
		this.properties.setName("tr");
	}

	public interface TableRowListener
	{
		public void deliverRowProperties(TableRowNode props);
	}

	@Override
	public final void onClose(final XmlParserBase context) throws XmlParseException
	{
		super.onClose(context);
		// Delivery follows the base close handling. By then every child has closed, so callbacks
		// tied to a child's start or end have arrived.
		this.listener.deliverRowProperties(this.properties);
	}


	@Override
	public final void onStart(final String uri, final Attributes atts, final XmlParserBase context) throws XmlParseException
	{
		super.onStart(uri, atts, context);

		// The namespace is found by a fixed id, and its prefix is joined straight onto each
		// attribute name. With a prefix of x:, the lookups are x:rsidRPr, x:rsidR, x:rsidDel and
		// x:rsidTr, because SAX getValue matches the qualified name.
		ElementInfo info = context.findNamespaceById(-1);
		final String nsPrefix2 = info.prefix;

		// Each value is copied only when present and is neither parsed nor checked. An absent
		// attribute keeps the node's initial value.
		String rsidRPr = atts.getValue(nsPrefix2 + "rsidRPr");
		if (rsidRPr != null) this.properties.rsidRPr = rsidRPr;

		String rsidR = atts.getValue(nsPrefix2 + "rsidR");
		if (rsidR != null) this.properties.rsidR = rsidR;

		String rsidDel = atts.getValue(nsPrefix2 + "rsidDel");
		if (rsidDel != null) this.properties.rsidDel = rsidDel;

		String rsidTr = atts.getValue(nsPrefix2 + "rsidTr");
		if (rsidTr != null) this.properties.rsidTr = rsidTr;

	}

	@Override
	public final void startElement(final XmlParserBase context, final String uri, final Attributes atts) throws SAXException {
		// Exact, case-sensitive matching with the literal on the left, so a null name reaches
		// skipElement without an exception, and the first matching branch wins.
		final String localname = this.resolveName(uri, context);

		if ("tblPrEx".equals(localname))
		{
			// tblPrEx and trPr are accepted wherever they appear among the row's children. Nothing
			// here requires them to come before the cells.
			this.handleStart(new TablePropertiesExceptionWithChangeParser(this), context, uri, atts);
		}
		else if ("trPr".equals(localname))
		{
			this.handleStart(new TableRowPropsRevisionParser(this), context, uri, atts);
		}
		else if ("tc".equals(localname))
		{
			// Each tc gets its own TableCellParser, and the finished cell comes back as a
			// TableCellNode through accept.
			this.handleStart(new TableCellParser(this), context, uri, atts);
		}
		else if ("customXml".equals(localname))
		{
			// customXml gets CustomXmlRowHandler, which is constructed with this object as a
			// CustomXmlRowParent rather than as a listener.
			this.handleStart(new CustomXmlRowHandler(this), context, uri, atts);
		}
		else if ("sdt".equals(localname))
		{
			this.handleStart(new SdtBlockHandler(this), context, uri, atts);
		}
		else if ("proofErr".equals(localname))
		{
			this.handleStart(new ProofErrorParser(this), context, uri, atts);
		}
		else if ("permStart".equals(localname))
		{
			this.handleStart(new PermStartHandler(this), context, uri, atts);
		}
		else if ("permEnd".equals(localname))
		{
			this.handleStart(new PermEndHandler(this), context, uri, atts);
		}
		else if ("bookmarkStart".equals(localname))
		{
			this.handleStart(new BookmarkStartHandler(this), context, uri, atts);
		}
		else if ("bookmarkEnd".equals(localname))
		{
			// RangeMarkHandler serves bookmarkEnd, the two move range ends, commentRangeStart and
			// commentRangeEnd. The name string is the only thing that distinguishes those
			// instances.
			this.handleStart(new RangeMarkHandler(this, "bookmarkEnd"), context, uri, atts);
		}
		else if ("moveFromRangeStart".equals(localname))
		{
			// The move range starts go to AnnotationHandler instead, and again the name tells the
			// two apart.
			this.handleStart(new AnnotationHandler(this, "moveFromRangeStart"), context, uri, atts);
		}
		else if ("moveFromRangeEnd".equals(localname))
		{
			this.handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), context, uri, atts);
		}
		else if ("moveToRangeStart".equals(localname))
		{
			this.handleStart(new AnnotationHandler(this, "moveToRangeStart"), context, uri, atts);
		}
		else if ("moveToRangeEnd".equals(localname))
		{
			this.handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), context, uri, atts);
		}
		else if ("commentRangeStart".equals(localname))
		{
			this.handleStart(new RangeMarkHandler(this, "commentRangeStart"), context, uri, atts);
		}
		else if ("commentRangeEnd".equals(localname))
		{
			this.handleStart(new RangeMarkHandler(this, "commentRangeEnd"), context, uri, atts);
		}
		else if ("customXmlInsRangeStart".equals(localname))
		{
			// Each customXml range start uses RevisionMarkParser, and its matching end uses
			// CustomXmlRangeEndHandler. The name string tells the instances apart.
			this.handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), context, uri, atts);
		}
		else if ("customXmlInsRangeEnd".equals(localname))
		{
			this.handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), context, uri, atts);
		}
		else if ("customXmlDelRangeStart".equals(localname))
		{
			this.handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), context, uri, atts);
		}
		else if ("customXmlDelRangeEnd".equals(localname))
		{
			this.handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), context, uri, atts);
		}
		else if ("customXmlMoveFromRangeStart".equals(localname))
		{
			this.handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), context, uri, atts);
		}
		else if ("customXmlMoveFromRangeEnd".equals(localname))
		{
			this.handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), context, uri, atts);
		}
		else if ("customXmlMoveToRangeStart".equals(localname))
		{
			this.handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), context, uri, atts);
		}
		else if ("customXmlMoveToRangeEnd".equals(localname))
		{
			this.handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), context, uri, atts);
		}
		else if ("ins".equals(localname))
		{
			// The four revision containers, ins, del, moveFrom and moveTo, share
			// RevisionContainerParser, which receives this object as its listener together with
			// the element's name.
			this.handleStart(new RevisionContainerParser(this, "ins"), context, uri, atts);
		}
		else if ("del".equals(localname))
		{
			this.handleStart(new RevisionContainerParser(this, "del"), context, uri, atts);
		}
		else if ("moveFrom".equals(localname))
		{
			this.handleStart(new RevisionContainerParser(this, "moveFrom"), context, uri, atts);
		}
		else if ("moveTo".equals(localname))
		{
			this.handleStart(new RevisionContainerParser(this, "moveTo"), context, uri, atts);
		}
		else if ("oMathPara".equals(localname))
		{
			// oMathPara and oMath each have their own handler and their own callback overload
			// below.
			this.handleStart(new OfficeMathParagraphHandler(this), context, uri, atts);
		}
		else if ("oMath".equals(localname))
		{
			this.handleStart(new OfficeMathHandler(this), context, uri, atts);
		}
		else
		{
			// An unlisted child gets no sub-parser, so nothing inside it is added to the row.
			context.skipElement();
		}
	}


	/**
	 * Each callback forwards unchanged to the TableRowNode overload chosen by the declared
	 * parameter type. Many of these exist only to satisfy the listener interfaces this class
	 * implements.
	 */
	@Override
	public final void accept(final OfficeMath officeMath) { this.properties.addChild(officeMath); }

	@Override
	public final void accept(final OfficeMathParagraph officeMathPara) { this.properties.addChild(officeMathPara); }

	@Override
	public final void accept(final SmartTag smartTag) { this.properties.addChild(smartTag); }

	@Override
	public final void accept(final CustomXmlRangeEnd bookmark) { this.properties.addChild(bookmark); }

	@Override
	public final void accept(final RevisionMark revisionMark) { this.properties.addChild(revisionMark); }

	@Override
	public final void accept(final RangeStart annotation) { this.properties.addChild(annotation); }

	@Override
	public final void accept(final RangeEnd rangeMark) { this.properties.addChild(rangeMark); }

	@Override
	public final void accept(final BookmarkStart bookmark) { this.properties.addChild(bookmark); }

	/**
	 * These perm callbacks have on-prefixed names because their listener interfaces declare them
	 * that way, as the Override annotations confirm. The result is the same single addChild call.
	 */
	@Override
	public final void onPermEnd(final PermEnd bookmark) { this.properties.addChild(bookmark); }

	@Override
	public final void onPermStart(final PermStartNode field) { this.properties.addChild(field); }

	/**
	 * A block-level sdt inside the row is added like any other child.
	 */
	@Override
	public final void onSdtBlock(final SdtBlock field) { this.properties.addChild(field); }

	@Override
	public final void accept(final ProofError picture) { this.properties.addChild(picture); }

	@Override
	public final void accept(final TextBlock text) { this.properties.addChild(text); }

	@Override
	public final void accept(final TableCellNode container) { this.properties.addChild(container); }

	/**
	 * The exception-properties callback has its own name for the same reason. It adds its value
	 * without checking whether one was added before.
	 */
	@Override
	public final void onExceptionPropertiesWithChange(final TablePropertyExceptionsWithChange tableProps) { this.properties.addChild(tableProps); }

	/**
	 * Adds the row properties without checking for an earlier value, so a second one is passed to
	 * addChild as well. Keeping them apart from cells and markers is left to TableRowNode's
	 * overloads.
	 */
	@Override
	public final void accept(final TrackedRowProperties props) { this.properties.addChild(props); }

}
