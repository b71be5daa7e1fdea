/*
 * Relationships parser for the rels part that belongs to a given part path; the base URI is that
 * part's folder, and canParse opens the matching _rels entry.
 */
package com.lanrobex.shapes;

public final class RelsPartChecker extends RelationshipsParser
{
	protected String relsPath;

	public RelsPartChecker(final String path)
	{
		super();
		relsPath = new String(path);
		int index;

		// Everything up to and including the last slash becomes the base URI, so
		// "xl/worksheets/sheet1.xml" gives "xl/worksheets/". No base is set when there is no slash
		// or the only slash is the first character.
		if (relsPath != null && (index = relsPath.length()) > 0)
		{
			while(--index >= 0 && '/' != relsPath.charAt(index));

			if (index > 0)
			{
				setBaseUri(relsPath.substring(0, index+1));
			}
		}
	}

	@Override
	protected final boolean canParse()
	{
		boolean parse = false;
		if (input != null)
		{
			if (relsPath != null)
			{
				final int count = relsPath.length();
				if (count > 0)
				{
					int index = count-1;

					String base = new String();
					String name = null;

					while(index >= 0 && '/' != relsPath.charAt(index))
						index--;

					if (index <= 0)
						name = new String(relsPath);
					else
					{
						base = relsPath.substring(0, index + 1);
						name = relsPath.substring(index + 1);
					}

					// For "xl/worksheets/sheet1.xml" this opens
					// "xl/worksheets/_rels/sheet1.xml.rels". A path without a slash, such as
					// "book.xml", opens "_rels/book.xml.rels".
					String rels = base.concat("_rels/").concat(name.concat(".rels"));

					parse = input.openEntry(rels);
				}
			}
		}

		return(parse);
	}
}
