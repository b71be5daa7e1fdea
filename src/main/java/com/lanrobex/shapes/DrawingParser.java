/*
 * Reads a drawing part and records, for each picture and chart, its relationship id and the anchor
 * cells it spans. A twoCellAnchor or absoluteAnchor start always begins a fresh Anchor. The from
 * and to children fill that Anchor's cell and offset fields from their text. A blip embed
 * attribute or a chart id attribute inside the anchor appends the id and the same Anchor object to
 * parallel lists, which callers then read by index through the getters.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class DrawingParser extends XmlDocumentReader
{
	/**
	 * chartIds and imageIds are created on first use, so their counts are zero when none were
	 * seen; the anchor lists start empty.
	 */
	private ArrayList<String> chartIds = null;
	private ArrayList<Anchor> chartAnchors = new ArrayList<Anchor>();

	private ArrayList<String> imageIds = null;
	private ArrayList<Anchor> imageAnchors = new ArrayList<Anchor>();

	private String drawingPath = null;
	private Anchor currentAnchor;

	/**
	 * Tells the col, row, colOff and rowOff end handlers whether to fill the from fields or the to
	 * fields.
	 */
	private boolean inFrom;

	// states
	private int state = -1;

	/**
	 * Cell positions and offsets as read from the from and to elements. Fields that were never
	 * seen keep 0, as happens for an absoluteAnchor without from or to.
	 */
	public final class Anchor
	{
		int fromRow;
		int fromCol;

		int toRow;
		int toCol;

		int fromRowOff;
		int fromColOff;

		int toRowOff;
		int toColOff;

	}

	public DrawingParser(final String drawingPath)
	{
		super();
		this.inFrom = true;
		this.state = -1;

		if (drawingPath != null)
			this.drawingPath = new String(drawingPath);
	}

	@Override
	protected final boolean canParse()
	{
		boolean parse = false;
		if (input != null && drawingPath != null)
		{
			parse = input.openEntry(drawingPath);
		}

		return(parse);
	}

	@Override
	protected final boolean onStartElement(String uri, String localName, Attributes attributes)
	{
		// Checked before the state switch, so a new anchor restarts the machine from any state.
		if (localName.compareTo("twoCellAnchor") == 0 || localName.compareTo("absoluteAnchor") == 0)
		{
			state = 0;
			currentAnchor = new Anchor();
		}
		else
		{
			switch (state)
			{
				case 0:
				{
					// waiting for the from tag
					if (localName.compareTo("from") == 0)
					{
						state = 1;
					}
					else if (localName.compareTo("to") == 0)
					{
						state = 2;
					}
					else if (localName.compareTo("pic") == 0)
					{
						state = 3; // waiting for the blipFill tag
					}
					else if (localName.compareTo("graphicFrame") == 0)
					{
						state = 4;
					}
				}
				break;

				case 1:
				case 2:
				{
					// Recorded from the state before it changes. Text collection starts for every
					// child of from or to, not only the four handled ones.
					inFrom = state == 1;
					collectingText = true;
					if (localName.compareTo("col") == 0)
					{
						state = 7;
					}
					else if (localName.compareTo("row") == 0)
					{
						state = 9;
					}
					else if (localName.compareTo("colOff") == 0)
					{
						state = 8;
					}
					else if (localName.compareTo("rowOff") == 0)
					{
						state = 10;
					}
				}
				break;

				case 3: // pic
				{
					if (attributes != null && currentElement().name.compareTo("blipFill") == 0)
					{
						state = 5; // blipFill
					}
				}
				break;

				case 4:
				{
					if (attributes != null && localName.compareTo("graphic") == 0)
					{
						state = 11;
					}
				}
				break;

				case 5: // blipFill
				{
					if (attributes != null && currentElement().name.compareTo("blip") == 0)
					{
						// get the r:embed value
						int index = attributes.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
						if (-1 != index)
						{
							String id = new String(attributes.getValue(index));
							if (id != null)
							{
								if (imageIds == null)
									imageIds = new ArrayList<String>();

								imageIds.add(id);
							}

							// Id and anchor are appended together, so index i of getImageId and
							// getImageAnchor describe the same picture. Several pictures in one
							// anchor share one Anchor object.
							imageAnchors.add(currentAnchor);

						}
					}
				}
				break;

				case 11:
				{
					if (attributes != null && localName.compareTo("graphicData") == 0)
					{
						state = 12;
					}
				}
				break;

				case 12:
				{
					if (attributes != null && currentElement().name.compareTo("chart") == 0)
					{
						final int index = attributes.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
						if (-1 != index)
						{
							String id = new String(attributes.getValue(index));
							if (id != null)
							{
								if (chartIds == null)
									chartIds = new ArrayList<String>();

								chartIds.add(id);
							}

							// Same pairing as for images: chart id i and chart anchor i come from
							// the same graphicData.
							chartAnchors.add(currentAnchor);
						}
					}
				}
				break;
			}
		}
		return(true);
	}

	@Override
	protected final boolean onEndElement(String uri, String localName)
	{
		// End tags move the state only when their name matches the element that set it. States 11
		// and 12 are the exception and step back one level on any end tag.
		switch (state)
		{
			case 0:
			{
				if (localName.compareTo("twoCellAnchor") == 0 || localName.compareTo("absoluteAnchor") == 0)
				{
					state = -1;
				}
			}
			break;

			case 1:
			{
				if (localName.compareTo("from") == 0)
				{
					state = 0; // wait for start anchor
				}
			}
			break;

			case 2:
			{
				if (localName.compareTo("to") == 0)
				{
					state = 0; // wait for start anchor
				}
			}
			break;

			case 7:
			{
				if (localName.compareTo("col") == 0)
				{
					if (inFrom)
					{
						// Element text must be a plain decimal integer, since Integer.parseInt
						// throws NumberFormatException otherwise. For example, text "4" in from
						// col sets fromCol to 4 and returns to state 1.
						currentAnchor.fromCol = Integer.parseInt(text);
						state = 1; // from
					}
					else
					{
						currentAnchor.toCol = Integer.parseInt(text);
						state = 2; // to
					}
					collectingText = false;
					// Clearing here keeps one element's digits from being prefixed to the next,
					// such as col text "4" followed by colOff text "0".
					clearText();
				}
			}
			break;

			case 8:
			{
				if (localName.compareTo("colOff") == 0)
				{
					if (inFrom)
					{
						currentAnchor.fromColOff = Integer.parseInt(text);
						state = 1; // from
					}
					else
					{
						currentAnchor.toColOff = Integer.parseInt(text);
						state = 2; // to
					}
					collectingText = false;
					clearText();
				}
			}
			break;

			case 9:
			{
				if (localName.compareTo("row") == 0)
				{
					if (inFrom)
					{
						currentAnchor.fromRow = Integer.parseInt(text);
						state = 1; // from
					}
					else
					{
						currentAnchor.toRow = Integer.parseInt(text);
						state = 2; // to
					}
					collectingText = false;
					clearText();
				}
			}
			break;

			case 10:
			{
				if (localName.compareTo("rowOff") == 0)
				{
					if (inFrom)
					{
						currentAnchor.fromRowOff = Integer.parseInt(text);
						state = 1; // from
					}
					else
					{
						currentAnchor.toRowOff = Integer.parseInt(text);
						state = 2; // to
					}
					collectingText = false;
					clearText();
				}
			}
			break;

			case 3: // pic
			{
				if (localName.compareTo("pic") == 0)
				{
					state = 0;
				}
			}
			break;

			case 4:
			{
				if (localName.compareTo("graphicFrame") == 0)
				{
					state = 0;
				}
			}
			break;

			case 5: // blipFill
			{
				if (localName.compareTo("blipFill") == 0)
				{
					state = 3;
				}
			}
			break;

			case 11:
			{
				// Any end tag inside graphic returns to graphicFrame state 4, where only the
				// graphicFrame end tag leads back to state 0.
				state = 4;
			}
			break;

			case 12:
			{
				state = 11;
			}
			break;
		}
		return(true);
	}

	/**
	 * Returns null for a negative or too large index, or when no chart was found; the image and
	 * anchor getters below follow the same rule.
	 */
	public final String getChartId(int index)
	{
		String id = null;
		if (index >= 0 && chartIds != null && index < chartIds.size())
		{
			id = chartIds.get(index);
		}
		return(id);
	}

	public final int getChartCount()
	{
		int count = 0;
		if (chartIds != null)
			count = chartIds.size();

		return(count);
	}

	public final int getImageCount()
	{
		int count = 0;
		if (imageIds != null)
			count = imageIds.size();

		return(count);
	}

	public final String getImageId(int index)
	{
		String id = null;
		if (index >= 0 && imageIds != null && index < imageIds.size())
		{
			id = imageIds.get(index);
		}
		return(id);
	}

	public final Anchor getImageAnchor(int index)
	{
		Anchor a = null;
		if (index >= 0 && imageAnchors != null && index < imageAnchors.size())
		{
			a = imageAnchors.get(index);
		}
		return(a);
	}

	public final Anchor getChartAnchor(int index)
	{
		Anchor a = null;
		if (index >= 0 && chartAnchors != null && index < chartAnchors.size())
		{
			a = chartAnchors.get(index);
		}
		return(a);
	}
}
