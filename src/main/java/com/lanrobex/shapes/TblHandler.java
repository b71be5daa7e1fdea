/*
 * Parses one table by moving startHandler through three states. TableStartHandler takes leading
 * bookmarks. The first other element moves to TableBodyHandler, which requires tblPr and allows
 * one tblGrid after it. The first element after those moves to TableRowHandler, which reads rows,
 * bookmarks and customXml or sdt wrappers. onStart calls startTable and resets the state, onClose
 * calls endBody, and setTableProps both reports the properties and keeps them as the sink
 * getGridSink offers TableGrid.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.TablePropsHandler.TablePropsListener;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <tbl>
 * 
 * Table: reads the table properties and grid first, then the rows, bookmarks
 * and structured content of the table.
 */
public final class TblHandler extends NestedXmlParser implements TablePropsListener, TableGrid.TableGridProvider {

	/**
	 * Enforces tblPr first, then at most one tblGrid. Any other element before tblPr throws
	 * XmlParseException; the first element after them switches to TableRowHandler and is passed on.
	 */
	static final class TableBodyHandler extends WeakOwnerHandler<TblHandler> implements StartHandler {

		public TableBodyHandler(TblHandler tbl) {
			super(tbl);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TblHandler tbl = owner.get();
			String local = tbl.resolveName(qn, parser);
			if (!tbl.propsParsed && local.compareTo("tblPr") == 0) {
				tbl.propsParsed = true;
				TblPrHandler tph = new TblPrHandler(tbl, tbl.documentRef.get());
				handleStart(tph, parser, qn, atts);
				return;
			}

			if (tbl.propsParsed && !tbl.gridParsed && local.compareTo("tblGrid") == 0) {
				tbl.gridParsed = true;
				tbl.documentRef.get();
				// getGridSink returns what setTableProps stored, so the grid only has a sink
				// once table properties have been reported.
				TableGrid gridParser = new TableGrid(tbl);
				handleStart(gridParser, parser, qn, atts);
				return;
			}

			if (!tbl.propsParsed) {
				throw new XmlParseException();
			}

			// The switch lasts for the rest of this table, so a later tblPr or tblGrid reaches
			// TableRowHandler and is skipped there.
			tbl.startHandler = new TableRowHandler(tbl);
			tbl.startHandler.startElement(parser, qn, atts);
		}
	}

	static final class TableStartHandler extends WeakOwnerHandler<TblHandler> implements StartHandler {

		public TableStartHandler(TblHandler tbl) {
			super(tbl);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TblHandler tbl = owner.get();
			// A non-bookmark element is skipped by tryHandleBookmark unless it is tblPr or
			// tblGrid, and it is still passed on. TableBodyHandler then throws for it unless it is
			// tblPr, because props are not yet parsed.
			if (!tbl.tryHandleBookmark(parser, qn, atts)) {
				tbl.startHandler = new TableBodyHandler(tbl);
				tbl.startHandler.startElement(parser, qn, atts);
			}
		}

	}

	/**
	 * Each tr gets a new TrHandler. Bookmarks are kept, and anything else, including a second
	 * tblGrid, is skipped.
	 */
	static final class TableRowHandler extends WeakOwnerHandler<TblHandler> implements StartHandler {

		public TableRowHandler(TblHandler tbl) {
			super(tbl);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TblHandler tbl = owner.get();
			String local = tbl.resolveName(qn, parser);
			if (local.compareTo("tr") == 0) {
				final TrHandler tr = new TrHandler(tbl.documentRef.get());
				TblHandler.handleStart(tr, parser, qn, atts);
				return;
			}

			if (local.compareTo("customXml") == 0) {
				// Only an end handler is pushed, so customXml's children are read by this same
				// handler as direct table children.
				tbl.pushEndHandler(new EndElementHandler(tbl, "customXml"));
				return;
			}

			if (local.compareTo("sdt") == 0) {
				// Inside sdt only sdtContent is entered, and it pushes another TableRowHandler, so
				// rows in content controls are read like direct rows; other sdt children are
				// skipped.
				tbl.pushStartHandler(new TableSdtContentHandler(tbl));
				tbl.pushEndHandler(new EndElementPopHandler(tbl, "sdt"));
				return;
			}

			tbl.handleBookmark(parser, qn, atts);
		}
	}

	static final class TableSdtContentHandler extends WeakOwnerHandler<TblHandler> implements StartHandler {

		public TableSdtContentHandler(TblHandler tbl) {
			super(tbl);
		}

		@Override
		public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
			TblHandler tbl = owner.get();
			String local = tbl.resolveName(qn, parser);
			if (local.compareTo("sdtContent") == 0) {
				tbl.pushStartHandler(new TableRowHandler(tbl));
				tbl.pushEndHandler(new EndElementPopHandler(tbl, "sdtContent"));
				return;
			}
			parser.skipElement();
		}
	}

	protected WeakReference<DocxImportContext> documentRef;
	private CellProperties2 table;
	protected boolean gridParsed;

	protected boolean propsParsed;
	/**
	 * Created once and reused: onStart puts it back as startHandler, so every table begins in the
	 * bookmark state.
	 */
	protected TableStartHandler firstHandler;

	public TblHandler(DocxImportContext doc) {
		super("tbl");
		documentRef = new WeakReference<DocxImportContext>(Preconditions.checkNotNull(doc));
		firstHandler = new TableStartHandler(this);
	}

	@Override
	public final void onStart(String qn, Attributes atts, XmlParserBase parser) throws XmlParseException {
		super.onStart(qn, atts, parser);
		documentRef.get().startTable();
		startHandler = firstHandler;
		gridParsed = false;
		propsParsed = false;
	}

	/**
	 * Handles a leading bookmark. Returns false for any other element; such an
	 * element is skipped unless it is tblPr or tblGrid.
	 */
	public final boolean tryHandleBookmark(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
		String local = resolveName(qn, parser);
		if (local.compareTo("bookmarkStart") == 0) {
			final BookmarkStartElement se = new BookmarkStartElement(documentRef.get());
			handleStart(se, parser, qn, atts);
			return true;
		}

		if (local.compareTo("bookmarkEnd") == 0) {
			final BookmarkEndElement ee = new BookmarkEndElement(documentRef.get());
			handleStart(ee, parser, qn, atts);
			return true;
		}

		if ((local.compareTo("tblPr") != 0) && (local.compareTo("tblGrid") != 0)) {
			parser.skipElement();
		}
		return false;
	}

	/**
	 * Like tryHandleBookmark, but every non-bookmark element is skipped, tblPr and tblGrid
	 * included.
	 */
	public final void handleBookmark(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
		String local = resolveName(qn, parser);
		if (local.compareTo("bookmarkStart") == 0) {
			final BookmarkStartElement se = new BookmarkStartElement(documentRef.get());
			handleStart(se, parser, qn, atts);
			return;
		}
		if (local.compareTo("bookmarkEnd") == 0) {
			final BookmarkEndElement ee = new BookmarkEndElement(documentRef.get());
			handleStart(ee, parser, qn, atts);
			return;
		}
		parser.skipElement();
	}

	@Override
	public final void onClose(XmlParserBase parser) throws XmlParseException {
		super.onClose(parser);
		final DocxImportContext dc = documentRef.get();
		dc.endBody();
		table = null;
	}

	@Override
	public final void setTableProps(CellProperties2 props) {
		final DocxImportContext dc = documentRef.get();

		// The props go to the context through addHyperlink and are kept for getGridSink until
		// onClose clears them.
		dc.addHyperlink(props);

		table = props;

	}

	@Override
	public final CellProperties2 getGridSink() {
		return table;
	}
}
