/*
 * Parses one spreadsheet comments part into a list of cell comments and then attaches them to a
 * worksheet. canParse opens the named entry, and the SAX callbacks walk a small state machine that
 * tracks the comment list, a comment, its text and a run inside the text. applyComments is called
 * after parsing to copy each kept comment onto its cell. A comment is kept only if it has a ref
 * attribute that parses as a valid cell address.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class CommentsParser extends XmlDocumentReader
{
	/**
	 * Parse position: 0 before the root element or after commentList ends, 1 between comments, 2
	 * inside comment, 4 inside text, 3 inside a run r.
	 */
	private int state;

	private String partName;

	/**
	 * Stays null until the first comment with a valid ref ends, so applyComments does nothing for
	 * a part without one.
	 */
	private ArrayList<CellComment> comments;
	private CellComment currentComment;

	public CommentsParser(String partName)
	{
		super();

		this.partName = partName;
	}

	@Override
	protected final boolean canParse()
	{
		boolean parse = false;
		if (input != null)
		{
			if (partName != null)
				parse = input.openEntry(partName);
		}

		return(parse);
	}

	/**
	 * Row and column stored on each comment are taken as 1-based here, so a comment at row 3,
	 * column 2 lands on zero-based row 2, cell 1. Missing rows and cells are created, comments
	 * with no text are skipped, and a null host means no work.
	 */
	public final void applyComments(Worksheet host)
	{
		int i;
		final int count = (comments != null && host != null) ? comments.size() : 0;

		Row row = null;
		Cell cell = null;
		CellComment comment = null;

		for(i = 0; i < count; i++, comment = null, cell = null, row = null)
		{
			comment = comments.get(i);

			if (comment != null && comment.text != null)
			{
				row = host.getRow(comment.row - 1);
				if (row == null)
				{
					row = host.createRow(comment.row - 1);
				}
				if (row != null)
				{
					cell = row.getCell(comment.column - 1);
					if (cell == null)
					{
						cell = row.createCell(comment.column - 1);
					}
					if (cell != null)
					{
						cell.setComment(new CellNoteDetails(comment.text));
					}
				}
			}
		}
	}

	@Override
	protected final boolean onStartElement(String uri, String localName, Attributes attributes)
	{
		int index;
		String value = null;
		CellAddressParser ref = null;

		if (state == 1)
		{
			if (localName.compareTo("comment") == 0)
			{
				state = 2;

				// Cleared first so that a comment with a missing or invalid ref is dropped at its
				// end tag instead of reusing the previous comment's structure.
				currentComment = null;

				if (-1 != (index = attributes.getIndex("ref")))
				{
					if ((value = attributes.getValue(index)) != null)
					{
						if ((ref = new CellAddressParser(value)).valid)
						{
							// create the structure
							currentComment = new CellComment();

							currentComment.setColumn(ref.columnIndex);
							currentComment.setRow(ref.rowNumber);
						}
					}
				}
				ref = null;
			}
		}
		else if (state == 2)
		{
			if (localName.compareTo("text") == 0)
			{
				state = 4;
			}
		}
		else if (state == 3)
		{
			// Text is collected from t inside a run r, or from t directly inside text.
			if (localName.compareTo("t") == 0)
			{
				collectingText = true;
			}
		}
		else if (state == 4)
		{
			if (localName.compareTo("r") == 0)
			{
				state = 3;
			}
			else if (localName.compareTo("t") == 0)
			{
				collectingText = true;
			}
		}
		else
		{
			// Whichever element opens first, normally the root, moves the parser into state 1.
			state = 1;
		}
		return(true);
	}

	@Override
	protected final boolean onEndElement(String uri, String localName)
	{
		if (state == 1)
		{
			if (localName.compareTo("commentList") == 0)
			{
				state = 0;
			}
		}
		else if (state == 2)
		{
			if (localName.compareTo("comment") == 0)
			{
				state = 1;

				if (currentComment != null)
				{
					if (comments == null)
						comments = new ArrayList<CellComment>();

					comments.add(currentComment);
				}
			}
		}
		else if (state == 3)
		{
			if (localName.compareTo("r") == 0)
			{
				state = 4;
				// Runs are joined as they are, so runs "a" and "b" give "ab".
			}
			else if (localName.compareTo("t") == 0)
			{
				collectingText = false;
			}
		}
		else if (state == 4)
		{
			if (localName.compareTo("text") == 0)
			{
				state = 2;

				// Text gathered across every t of this text element, runs included, becomes the
				// comment text. Clearing afterwards keeps it from leaking into the next comment.
				if (currentComment != null)
					currentComment.setText(text);

				clearText();
			}
			else if (localName.compareTo("t") == 0)
			{
				collectingText = false;
			}
		}
		return(true);
	}
}
