/*
 * Follows the same flow as TableRowPropsParser: each child is matched by exact name and handed to
 * a fresh child handler, each accept overload adds the value to properties, and the result is
 * reported in onClose. A trPrChange child goes to TableRowPropsChangeParser, whose nested trPr
 * uses the plain TableRowPropsParser. Because of that, ins, del or another trPrChange inside the
 * nested trPr are skipped rather than tracked.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.shapes.CnfStyleHandler.CnfStyleListener;
import com.lanrobex.shapes.RevisionMarkParser.RevisionMarkListener;
import com.lanrobex.shapes.TrHeightParser.TrHeightListener;
import com.lanrobex.shapes.TableRowPropsChangeParser.TableRowPropsChangeListener;
import com.lanrobex.shapes.WidthParser.WidthParserListener;

/**
 * Accepts the same trPr element and children as TableRowPropsParser, plus ins, del and trPrChange.
 * The result is a TrackedRowProperties.
 */
public final class TableRowPropsRevisionParser extends WordElementHandler implements CnfStyleListener, ValueElement.ValueListener, TrHeightListener, JustificationAltHandler.Listener, OnOffParser.ValueListener, WidthParserListener, TableRowPropsChangeListener, RevisionMarkListener
{
	public interface TableRowPropsRevisionListener
	{
		void accept(TrackedRowProperties rowProps);
	}

	private TableRowPropsRevisionListener listener;

	private TrackedRowProperties properties;

	/**
	 * Registers under the element name trPr, the same name the plain parser uses, so the caller
	 * decides which of the two handles a given trPr.
	 */
	public TableRowPropsRevisionParser(TableRowPropsRevisionListener listener)
	{
		super("trPr");
		this.listener = listener;
		this.properties = new TrackedRowProperties();
		this.properties.setName("trPr");
	}
	
	/**
	 * Reports after super.onClose, so the values from every child, revision marks and change
	 * record included, are already in properties.
	 */
	@Override
	public void onClose(XmlParserBase context) throws XmlParseException
	{
	    super.onClose(context);
		listener.accept(properties);
	}
	
	@Override
	public void onStart(String localName, Attributes attributes,
			XmlParserBase context) throws XmlParseException
	{
	    // trPr attributes are not read.
	    super.onStart(localName, attributes, context);
	}
	
	@Override
	public void startElement(XmlParserBase context, String name,
			Attributes attributes) throws SAXException
	{
        final String localName = resolveName(name, context);

		// The first twelve branches mirror TableRowPropsParser one for one, so a change to the set
		// of row properties has to be made in both classes.
		if ("cnfStyle".equals(localName))
		{
			handleStart(new CnfStyleHandler(this), context, name, attributes);
		}
		else if ("divId".equals(localName))
		{
			handleStart(new ValueElement(this, "divId"), context, name, attributes);
		}
		else if ("gridBefore".equals(localName))
		{
			handleStart(new ValueElement(this, "gridBefore"), context, name, attributes);
		}
		else if ("gridAfter".equals(localName))
		{
			handleStart(new ValueElement(this, "gridAfter"), context, name, attributes);
		}
		else if ("wBefore".equals(localName))
		{
			handleStart(new WidthParser(this, "wBefore"), context, name, attributes);
		}
		else if ("wAfter".equals(localName))
		{
			handleStart(new WidthParser(this, "wAfter"), context, name, attributes);
		}
		else if ("cantSplit".equals(localName))
		{
			handleStart(new OnOffParser(this, "cantSplit"), context, name, attributes);
		}
		else if ("trHeight".equals(localName))
		{
			handleStart(new TrHeightParser(this), context, name, attributes);
		}
		else if ("tblHeader".equals(localName))
		{
			handleStart(new OnOffParser(this, "tblHeader"), context, name, attributes);
		}
		else if ("tblCellSpacing".equals(localName))
		{
			handleStart(new WidthParser(this, "tblCellSpacing"), context, name, attributes);
		}
		else if ("jc".equals(localName))
		{
			handleStart(new JustificationAltHandler(this), context, name, attributes);
		}
		else if ("hidden".equals(localName))
		{
			handleStart(new OnOffParser(this, "hidden"), context, name, attributes);
		}
		else if ("ins".equals(localName))
		{
			// ins and del share RevisionMarkParser. The name passed becomes the mark's name, which
			// is the only thing that tells them apart once they are added.
			handleStart(new RevisionMarkParser(this, "ins"), context, name, attributes);
		}
		else if ("del".equals(localName))
		{
			handleStart(new RevisionMarkParser(this, "del"), context, name, attributes);
		}
		else if ("trPrChange".equals(localName))
		{
			// Passing this as the listener routes the finished TableRowPropertiesChange into
			// accept(TableRowPropertiesChange) below when trPrChange closes.
			handleStart(new TableRowPropsChangeParser(this), context, name, attributes);
		}
		else
		{
			// Unknown children are skipped, not rejected.
			context.skipElement();
		}
	}

	@Override
	public void accept(CnfStyleValue cnfStyleValue)
	{
		properties.addChild(cnfStyleValue);
	}

	@Override
	public void accept(DecimalNumberNode tableWidthValue)
	{
		properties.addChild(tableWidthValue);
	}

	@Override
	public void accept(WidthMeasure fitTextValue)
	{
		properties.addChild(fitTextValue);
	}

	@Override
	public void accept(BidiVisualValue tableCellMarginsValue)
	{
		properties.addChild(tableCellMarginsValue);
	}

	@Override
	public void accept(RowHeight rowSpacingValue)
	{
		properties.addChild(rowSpacingValue);
	}

	@Override
	public void accept(TableJustificationNode rowBorderValue)
	{
		properties.addChild(rowBorderValue);
	}

	/**
	 * Revision marks and the change record go through the same addChild as the ordinary row
	 * properties, in the order they are reported.
	 */
	@Override
	public void accept(RevisionMark revisionMark)
	{
		properties.addChild(revisionMark);
	}

	@Override
	public void accept(TableRowPropertiesChange change)
	{
		properties.addChild(change);
	}
	
}
