/*
 * Parses a trPrChange element. onStart copies its id, author and date attributes into a
 * TableRowPropertiesChange, a nested trPr is parsed by TableRowPropsParser and added as a child,
 * and onClose reports the finished change to the listener. Other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.shapes.TableRowPropsParser.TableRowPropsListener;

public final class TableRowPropsChangeParser extends WordElementHandler 
	implements TableRowPropsListener
{
	public interface TableRowPropsChangeListener
	{
		void accept(TableRowPropertiesChange change);
	}
	
	private TableRowPropsChangeListener listener;

	private TableRowPropertiesChange properties;
	
	public TableRowPropsChangeParser(TableRowPropsChangeListener listener)
	{
		super("trPrChange");
		this.listener = listener;
		this.properties = new TableRowPropertiesChange();
		this.properties.setName("trPrChange");
	}
	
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
	    
		// Attribute names carry the prefix of the namespace with id -1; a missing attribute is
		// skipped and its field is left untouched.
		ElementInfo namespace = context.findNamespaceById(-1);
		String prefix = namespace.prefix;		

		String id = attributes.getValue(prefix + "id");
		if (id != null)
		{
			properties.id = id;
		}
		
		final String authorAttr = prefix + "author";
		String author = attributes.getValue(authorAttr);
		if (author != null)
		{
			properties.author = author;
		}
		
		String date = attributes.getValue(prefix + "date");
		if (date != null)
		{
			properties.date = date;
		}	    
	}
	
	@Override
	public void startElement(XmlParserBase context, String name,
			Attributes attributes) throws SAXException
	{		
        final String localName = resolveName(name, context);

		// Only an exact trPr match is parsed. The nested parser reports through accept when that
		// trPr closes, which comes before this element's onClose, so the change already holds the
		// row properties when the listener runs.
		if ("trPr".equals(localName))
		{
			handleStart(new TableRowPropsParser(this), context, name, attributes);
		}
		else
		{
			context.skipElement();
		}
	}

	@Override
	public void accept(TableRowProperties rowProps)
	{
		properties.addChild(rowProps);
	}
	
}
