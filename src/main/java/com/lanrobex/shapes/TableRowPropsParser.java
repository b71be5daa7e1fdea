/*
 * Collects a trPr element's children into one TableRowProperties. startElement matches each
 * child's local name in full and starts a fresh handler for it with this parser as listener. Each
 * accept overload adds the reported value, and onClose hands the finished object to the listener.
 * Unmatched children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.shapes.CnfStyleHandler.CnfStyleListener;
import com.lanrobex.shapes.TrHeightParser.TrHeightListener;
import com.lanrobex.shapes.WidthParser.WidthParserListener;

public final class TableRowPropsParser extends WordElementHandler implements CnfStyleListener, ValueElement.ValueListener, TrHeightListener, JustificationAltHandler.Listener, OnOffParser.ValueListener, WidthParserListener
{
	public interface TableRowPropsListener
	{
		void accept(TableRowProperties rowProps);
	}
	
	private TableRowPropsListener listener;

	private TableRowProperties properties;

	/**
	 * properties is created once here and filled by the accept methods; the listener receives this
	 * same object.
	 */
	public TableRowPropsParser(TableRowPropsListener listener)
	{
		super("trPr");
		this.listener = listener;
		this.properties = new TableRowProperties();
		this.properties.setName("trPr");
	}
	
	/**
	 * Runs super.onClose first, then reports. A trPr without recognised children is still
	 * reported, empty but named trPr.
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
	    super.onStart(localName, attributes, context);
	}
	
	@Override
	public void startElement(XmlParserBase context, String name,
			Attributes attributes) throws SAXException
	{
        final String localName = resolveName(name, context);

		// Names are compared in full, unlike the suffix tests in TableCellPropsParser, so a longer
		// name such as "xjc" falls through to skipElement.
		if ("cnfStyle".equals(localName))
		{
			handleStart(new CnfStyleHandler(this), context, name, attributes);
		}
		else if ("divId".equals(localName))
		{
			// divId, gridBefore and gridAfter share ValueElement, and the name argument keeps
			// them apart.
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
			// wBefore, wAfter and tblCellSpacing share WidthParser and differ only in the name
			// passed to it.
			handleStart(new WidthParser(this, "wBefore"), context, name, attributes);
		}
		else if ("wAfter".equals(localName))
		{
			handleStart(new WidthParser(this, "wAfter"), context, name, attributes);
		}
		else if ("cantSplit".equals(localName))
		{
			// cantSplit, tblHeader and hidden share OnOffParser in the same way.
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
		else
		{
			// Unknown children, including ins, del and trPrChange, are skipped rather than
			// rejected.
			context.skipElement();
		}
	}

	/**
	 * Each accept overload only adds its value to properties, in the order the child handlers
	 * report values.
	 */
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
	
}
