/*
 * Reads a relationships part and maps each Relationship Id to its Target, resolved against a base
 * URI. Start elements queue id/target pairs in id order. endDocument copies them into the parallel
 * ids and targets lists and sets count, after which findTarget looks ids up by binary search. The
 * base URI should be set before parsing, since targets are resolved as they are read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelationshipsParser extends XmlDocumentReader
{
	protected int count;
	protected String baseUri;

	protected ArrayList<String> ids = null;
	protected ArrayList<String> targets = null;
	protected ArrayList<UriResolver> pendingRelations = null;

	/**
	 * Scans linearly for the first queued id that sorts after the new one, so equal ids go after
	 * existing ones. Inserting b into a, c gives a, b, c.
	 */
	protected final void insertSorted(UriResolver uri)
	{
		int index = 0;
		if (pendingRelations == null)
		{
			pendingRelations = new ArrayList<UriResolver>();
		}

		int count = pendingRelations.size();
		for(int i = 0; i < count; i++, index++)
		{
			UriResolver second = pendingRelations.get(i);
			if (uri.uri.compareTo(second.uri) < 0)
			{
				break;
			}
		}

		pendingRelations.add(index, uri);
	}


	@Override
	protected boolean onStartElement(final String localName, final String name, final Attributes attributes)
	{
		if (attributes != null)
		{
			UriResolver element = null;

			if (currentElement().name.compareTo("Relationship") == 0)
			{
				String id = null;
				String target = null;

				int index;

				if (-1 != (index = attributes.getIndex("Id")))
				{
					id = attributes.getValue(index);
				}

				if (-1 != (index = attributes.getIndex("Target")))
				{
					target = attributes.getValue(index);
				}

				// Relationships lacking either Id or Target are ignored.
				if (id != null && target != null)
				{
					element = new UriResolver();
					element.setUri(id);
					element.resolve(target, baseUri);

					insertSorted(element);
					element = null;
				}
			}
		}
		return(true);
	}

	@Override
	protected final boolean onEndElement(final String uri, final String name)
	{
		return(true);
	}

	@Override
	public void endDocument() throws SAXException
	{
		finished = true;

		UriResolver element;

		int i;
		int count = 0;

		if (pendingRelations != null && pendingRelations.size() != 0)
		{
			ids = new ArrayList<String>();
			targets = new ArrayList<String>();

			count = pendingRelations.size();
		}
		// count stays 0 when nothing was queued, and ids and targets then keep their earlier
		// values.
		for(i = 0; i < count; i++)
		{
			element = pendingRelations.get(i);
			ids.add(element.uri);
			targets.add(element.resolved);
		}
		this.count = count;

		if (pendingRelations != null)
		{
			pendingRelations.clear();
			pendingRelations = null;
		}
	}

	protected final void setBaseUri(final String baseUri)
	{
		this.baseUri = null;

		if (baseUri != null)
			this.baseUri = new String(baseUri);
	}

	/**
	 * Binary search over the sorted ids that narrows start and end until they are neighbours, then
	 * checks both. With ids a, b, c and key c: index 1 gives b and start moves to 1, the next step
	 * leaves start 1 and end 2, and end matches, so the target of c is returned. Returns null when
	 * the key is null, nothing was parsed, or no id matches.
	 */
	final String findTarget(final String idKey)
	{
		String target = null;

		if (idKey != null && count > 0)
		{
			int start = 0;
			int end = count-1;

			int index;
			int halfCount;
			boolean found = false;
			do
			{
				halfCount = (end - start) / 2;
				index = start + halfCount;

				int diff;
				if ((diff = ids.get(index).compareTo(idKey)) >= 0)
				{
					if (diff == 0)
					{
						// found the element
						found = true;
						break;
					}
					end = index;
				}
				else
				{
					start = index;
				}
			} while(halfCount > 0);

			// the search ends on two neighbouring ids, check both
			if (!found && end - start <= 1)
			{
				if (ids.get(start).compareTo(idKey) == 0)
				{
					index = start;
				}
				else if (ids.get(end).compareTo(idKey) == 0)
				{
					index = end;
				}
				else
				{
					return(null);
				}
			}

			return(targets.get(index));
		}

		return(target);
	}
}
