/*
 * Reads the page-numbering attributes of pgNumType. fmt and chapSep are kept as text, while start
 * and chapStyle are parsed as longs into BigInteger. The filled PageNumbers node goes to the
 * listener at the end of onStart.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class PgNumTypeParser extends WordElementHandler
{

	public interface PgNumTypeListener
	{
		public void acceptPgNumTypeProps(PageNumbers props);
	}

	private PgNumTypeListener listener;
	private PageNumbers props;

	public PgNumTypeParser(PgNumTypeListener listener)
	{
		super("pgNumType");
		this.listener = listener;
		this.props = new PageNumbers();
		this.props.setName("pgNumType");
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		ElementInfo el = docparser.findNamespaceById(-1);
		String namespace = el.prefix;
		if ((val = atts.getValue(namespace + "fmt")) != null)
		{
			props.format = val;
		}
		if ((val = atts.getValue(namespace + "start")) != null)
		{
			// Long.parseLong throws an unchecked NumberFormatException for non-numeric text or
			// values beyond the long range; it is not a XmlParseException. Example: "5" becomes
			// BigInteger 5.
			props.start = BigInteger.valueOf(Long.parseLong(val));
		}
		if ((val = atts.getValue(namespace + "chapStyle")) != null)
		{
			// chapStyle is parsed the same way as start: "2" becomes 2, and a non-numeric value
			// throws before the listener is called.
			props.chapStyle = BigInteger.valueOf(Long.parseLong(val));
		}
		if ((val = atts.getValue(namespace + "chapSep")) != null)
		{
			props.chapSep = val;
		}

		listener.acceptPgNumTypeProps(props);
	}
}
