/*
 * Writes a part by emitting the XML_HEADER and HEADER_END byte constants, making this part's
 * namespace current on the writer, then running XmlPart's own serialization.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public abstract class AbstractPart extends XmlPart
{

	@Override
	public void writeXml(XmlWriter writer) throws IOException, XmlParseException
	{
		writer.writeBytes(AttributeNames.XML_HEADER);
		writer.writeBytes(AttributeNames.HEADER_END);
		writer.setNamespace(namespace);
		super.writeXml(writer);
	}
	
	protected XmlNamespace namespace;
	
	public AbstractPart(byte[] name)
	{
		super(name);
	}
}
