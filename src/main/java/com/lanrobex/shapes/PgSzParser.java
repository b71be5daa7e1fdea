package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Reads pgSz into a PageSizeNode object. Width, height and orientation stay strings; only code is
 * converted to a number.
 */
public final class PgSzParser extends WordElementHandler
{

	public interface PgSzListener
	{
		public void acceptPgSzProps(PageSizeNode props);
	}

	private PgSzListener listener;
	private PageSizeNode props;

	public PgSzParser(PgSzListener listener)
	{
		super("pgSz");
		this.listener = listener;
		this.props = new PageSizeNode();
		this.props.setName("pgSz");
	}

	@Override
	public void onStart(String uri, Attributes atts, XmlParserBase docparser) throws XmlParseException
	{
		super.onStart(uri, atts, docparser);

		String val;
		ElementInfo el = docparser.findNamespaceById(-1);
		String namespace = el.prefix;
		if ((val = atts.getValue(namespace + "w")) != null)
		{
			props.width = val;
		}
		if ((val = atts.getValue(namespace + "h")) != null)
		{
			props.height = val;
		}
		if ((val = atts.getValue(namespace + "orient")) != null)
		{
			props.orientation = val;
		}
		if ((val = atts.getValue(namespace + "code")) != null)
		{
			// A non-numeric or out-of-range code throws NumberFormatException from Long.parseLong,
			// which is not a XmlParseException.
			props.code = BigInteger.valueOf(Long.parseLong(val));
		}

		// Delivered at the start tag, not at element end.
		listener.acceptPgSzProps(props);
	}
}
