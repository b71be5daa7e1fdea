/*
 * Parses one table row. RowStartHandler reads tblPrEx and trPr at the head of the row, and the
 * first other element switches to RowContentHandler. RowContentHandler creates a CellHandler for
 * each tc, records bookmarks and walks into customXml and sdt content. A true boolean in trPr's
 * colorId property, reported through setProperties, marks the row as skipped: its remaining
 * children are skipped and onClose does not call startBody.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.TrPrHandler.RowPropsListener;

import com.lanrobex.shapes.TablePropsHandler.TablePropsListener;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <tr>
 * 
 * Table row: reads the row level properties first, then the cells, bookmarks
 * and structured content of the row.
 */
public final class TrHandler extends NestedXmlParser implements TablePropsListener, RowPropsListener {


	static final class RowStartHandler extends WeakOwnerHandler<TrHandler> implements StartHandler {
		public RowStartHandler(TrHandler row) {
			super(row);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TrHandler row = owner.get();
			// The skipping happens only here, so a row marked by trPr never reaches
			// RowContentHandler: every later element is skipped and the state stays the same.
			if (row.skipContent) {
				parser.skipElement();
				return;
			}

			String local = row.resolveName(qn, parser);
			if (local.compareTo("tblPrEx") == 0) {
				final TablePropsHandler tph = new TablePropsHandler(row, row.documentRef.get());
				handleStart(tph, parser, qn, atts);
				return;
			}

			if (local.compareTo("trPr") == 0) {
				final TrPrHandler trh = new TrPrHandler(row);
				handleStart(trh, parser, qn, atts);
				return;
			}

			// The element that ends the head is passed on to the new handler, not lost.
			row.startHandler = new RowContentHandler(row);
			row.startHandler.startElement(parser, qn, atts);
		}
	}

	static final class RowContentHandler implements StartHandler {
		WeakReference<TrHandler> owner;

		public RowContentHandler(TrHandler row) {
			owner = new WeakReference<TrHandler>(row);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TrHandler row = owner.get();
			String local = row.resolveName(qn, parser);
			if (local.compareTo("tc") == 0) {
				CellHandler ch = new CellHandler(row.documentRef.get());
				TrHandler.handleStart(ch, parser, qn, atts);
				return;
			}

			if (local.compareTo("customXml") == 0) {
				// Only an end handler is pushed, so customXml's children are read as row content
				// by this same handler.
				row.pushEndHandler(new EndElementHandler(row, "customXml"));
				return;
			}

			if (local.compareTo("sdt") == 0) {
				row.pushEndHandler(new EndElementPopHandler(row, "sdt"));
				// Within sdt only sdtContent is entered; its RowContentHandler reads cells inside
				// content controls like direct cells, and other sdt children are skipped.
				row.pushStartHandler(new RowSdtContentHandler(row));
				return;
			}

			if (local.compareTo("bookmarkStart") == 0) {
				final BookmarkStartElement se = new BookmarkStartElement(row.documentRef.get());
				handleStart(se, parser, qn, atts);
				return;
			}

			if (local.compareTo("bookmarkEnd") == 0) {
				final BookmarkEndElement ee = new BookmarkEndElement(row.documentRef.get());
				handleStart(ee, parser, qn, atts);
				return;
			}
			parser.skipElement();
		}
	}

	static final class RowSdtContentHandler implements StartHandler {
		WeakReference<TrHandler> owner;

		public RowSdtContentHandler(TrHandler row) {
			owner = new WeakReference<TrHandler>(row);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TrHandler row = owner.get();
			String local = row.resolveName(qn, parser);
			if (local.compareTo("sdtContent") == 0) {
				row.pushEndHandler(new EndElementPopHandler(row, "sdtContent"));
				row.pushStartHandler(new RowContentHandler(row));
				return;
			}
			parser.skipElement();
		}
	}

	protected WeakReference<DocxImportContext> documentRef;
	protected boolean skipContent;

	public TrHandler(DocxImportContext doc) {
		super("tr");
		documentRef = new WeakReference<DocxImportContext>(Preconditions.checkNotNull(doc));
	}

	@Override
	public final void onStart(String qn, Attributes atts, XmlParserBase parser) throws XmlParseException {
		super.onStart(qn, atts, parser);
		skipContent = false;
		startHandler = new RowStartHandler(this);
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		if (!skipContent) {
			final DocxImportContext dc = documentRef.get();
			dc.startBody();
		}
	}

	@Override
	public final void setTableProps(CellProperties2 props) {
		if (skipContent) {
			return;
		}
		final DocxImportContext dc = documentRef.get();
	}

	@Override
	public final void setProperties(TableBorderProperties props) {
		Property b = props.getProperty(TableBorderProperties.colorId);
		if (b != null) {
			// A missing property keeps the current flag, which onStart set to false; only a
			// present value changes it.
			skipContent = ((BooleanProperty) b).getValue();
		}
		if (skipContent) {
			return;
		}
		final DocxImportContext dc = documentRef.get();
		// Properties of rows that are kept go to the context through addDrawing.
		dc.addDrawing(props);
	}
}
