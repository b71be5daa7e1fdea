/*
 * Collects the children of a tcPr element into one TableCellProperties. startElement picks a
 * handler for each child and passes itself as that handler's listener, and each accept overload
 * adds the reported value to properties. The finished object goes to the listener only in onClose,
 * after every child has been seen. Unrecognised children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.shapes.BordersParser.BordersParserListener;
import com.lanrobex.shapes.CellMergeHandler.CellMergeListener;
import com.lanrobex.shapes.CnfStyleHandler.CnfStyleListener;
import com.lanrobex.shapes.HeadersParser.HeadersListener;
import com.lanrobex.shapes.HorizontalMergeParser.HorizontalMergeParserListener;
import com.lanrobex.shapes.TableCellMarginsParser.MarginsListener;
import com.lanrobex.shapes.RevisionMarkParser.RevisionMarkListener;
import com.lanrobex.shapes.ShadingParser.ShadingListener;
import com.lanrobex.shapes.TextDirectionParser.TextDirectionListener;
import com.lanrobex.shapes.TableVerticalAlignHandler.TableVerticalAlignCallback;
import com.lanrobex.shapes.VerticalMergeHandler.VerticalMergeCallback;
import com.lanrobex.shapes.WidthParser.WidthParserListener;

/**
 * Child handlers report back through these listener interfaces, and Java picks the accept overload
 * by the static type of the value, so one instance can listen to every child handler at once.
 */
public final class TableCellPropsParser extends WordElementHandler implements ValueElement.ValueListener, CellMergeListener, CnfStyleListener, HorizontalMergeParserListener, HeadersListener, OnOffParser.ValueListener, WidthParserListener, BordersParserListener, MarginsListener, ShadingListener, TextDirectionListener, RevisionMarkListener, VerticalMergeCallback, TableVerticalAlignCallback
{
	public interface TableCellPropsListener
	{

		void accept(TableCellProperties tableCellProperties);

	}


	private TableCellPropsListener listener;

	/**
	 * Built once in the constructor and filled in place by the accept methods; the listener
	 * receives this same object.
	 */
	private TableCellProperties properties;
	
	public TableCellPropsParser(TableCellPropsListener listener)
	{
		super("tcPr");
		this.listener = listener;
		this.properties = new TableCellProperties();
		this.properties.setName("tcPr");
	}
	
	/**
	 * super.onClose runs before the listener is told. A tcPr with no recognised children still
	 * yields an empty TableCellProperties named tcPr.
	 */
	@Override
	public void onClose(XmlParserBase context) throws XmlParseException
	{
	    super.onClose(context);
		listener.accept(properties);
	}
	
	/**
	 * Only delegates; tcPr attributes are not read.
	 */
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
        String localName = resolveName(name, context);

		// cnfStyle must match in full, while every later branch tests a suffix. None of the
		// sixteen suffixes ends another, so branch order does not change which handler runs, but a
		// name such as "xshd" still reaches ShadingParser.
		if ("cnfStyle".equals(localName))
		{
			handleStart(new CnfStyleHandler(this), context, name, attributes);
		}
		// the remaining names are matched as suffixes of the element name
		else if (localName.endsWith("tcW"))
		{
		    handleStart(new WidthParser(this, "tcW"), context, name, attributes);
		}
		else if (localName.endsWith("gridSpan"))
		{
	        handleStart(new ValueElement(this, "gridSpan"), context, name, attributes);
		}
		else if (localName.endsWith("hMerge"))
		{
			handleStart(new HorizontalMergeParser(this), context, name, attributes);
		}
		else if (localName.endsWith("vMerge"))
		{			
			handleStart(new VerticalMergeHandler(this), context, name, attributes);
		}
		else if (localName.endsWith("tcBorders"))
		{
			handleStart(new BordersParser(this), context, name, attributes);
		}
		else if (localName.endsWith("shd"))
		{
			handleStart(new ShadingParser(this), context, name, attributes);
		}
		else if (localName.endsWith("noWrap"))
		{
			// noWrap, tcFitText and hideMark share OnOffParser, and only the name argument
			// differs between the three.
			handleStart(new OnOffParser(this, "noWrap"), context, name, attributes);
		}
		else if (localName.endsWith("tcMar"))
		{
			handleStart(new TableCellMarginsParser(this), context, name, attributes);
		}
		else if (localName.endsWith("textDirection"))
		{
			handleStart(new TextDirectionParser(this), context, name, attributes);
		}
		else if (localName.endsWith("tcFitText"))
		{
			handleStart(new OnOffParser(this, "tcFitText"), context, name, attributes);
		}
		else if (localName.endsWith("vAlign"))
		{
			handleStart(new TableVerticalAlignHandler(this), context, name, attributes);
		}
		else if (localName.endsWith("hideMark"))
		{
			handleStart(new OnOffParser(this, "hideMark"), context, name, attributes);
		}
		else if (localName.endsWith("headers"))
		{
			handleStart(new HeadersParser(this), context, name, attributes);
		}
		else if (localName.endsWith("cellIns"))
		{
			// cellIns and cellDel share RevisionMarkParser, and the name argument, which becomes
			// the mark's name, is what separates them inside properties.
			handleStart(new RevisionMarkParser(this, "cellIns"), context, name, attributes);
		}
		else if (localName.endsWith("cellDel"))
		{
			handleStart(new RevisionMarkParser(this, "cellDel"), context, name, attributes);
		}
		else if (localName.endsWith("cellMerge"))
		{
			handleStart(new CellMergeHandler(this), context, name, attributes);
		}
		else
		{
			// Unrecognised children are skipped instead of raising an error, so they leave no
			// trace in the result.
			context.skipElement();
		}		
	}

	/**
	 * Every accept overload below adds the reported value as a child of properties, in the order
	 * the child handlers report values; none inspects or checks the value.
	 */
	@Override
	public void accept(CnfStyleValue cnfStyleValue)
	{
		properties.addChild(cnfStyleValue);
	}

	@Override
	public void accept(WidthMeasure fitTextValue)
	{
		properties.addChild(fitTextValue);
	}

	@Override
	public void accept(DecimalNumberNode tableWidthValue)
	{
		properties.addChild(tableWidthValue);
	}

	@Override
	public void accept(CellBordersMark shadingValue)
	{
		properties.addChild(shadingValue);
	}
	
	@Override
	public void accept(VerticalMergeNode value) 
	{
		properties.addChild(value);
	}
	
	@Override
	public void accept(HorizontalMergeNode value) 
	{
		properties.addChild(value);
	}

	@Override
	public void accept(ShadingNode value)
	{
		properties.addChild(value);
	}

	@Override
	public void accept(BidiVisualValue value)
	{
		properties.addChild(value);
	}
	
	@Override
	public void accept(CellMarginsNode value)
	{
		properties.addChild(value);
	}

	@Override
	public void accept(TextDirectionValue value)
	{
		properties.addChild(value);
	}

	@Override
	public void accept(CellHeadersNode gridSpanValue)
	{
		properties.addChild(gridSpanValue);
	}

	@Override
	public void accept(RevisionMark value)
	{
		properties.addChild(value);
	}

	@Override
	public void accept(CellMergeValue value)
	{
		properties.addChild(value);
	}

	@Override
	public void accept(VerticalAlignNode value)
	{
		properties.addChild(value);
	}	
	
}
