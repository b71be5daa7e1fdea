/*
 * Builds a CellBordersNode named tcBorders from a cell-borders element and gives it to a listener.
 * startElement matches each child's resolved name against ten border names and starts a
 * WordmlBorderHandler carrying that name, with this parser as its BorderListener; accept then adds
 * each reported border to the node. Any other child is skipped. onClose passes the filled node to
 * the listener given to the constructor.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <pre>
 *    Example xml:
 *        <w:tcBorders>
 *              <w:top/>
 *              <w:start/>
 *              <w:left/>
 *              <w:bottom/>
 *              <w:end/>
 *              <w:right/>
 *              <w:insideH/>
 *              <w:insideV/>
 *              <w:tl2br/>
 *              <w:tr2bl/>
 *          </w:tcBorders>
 * </pre>
 */
public final class CellBordersParser extends WordElementHandler
		implements WordmlBorderHandler.BorderListener {

	public interface CellBordersListener {
		void onBorders(CellBordersNode obj);
	}

	/**
	 * Created once in the constructor and only ever added to, so reusing one parser for a second
	 * tcBorders would add its borders to the same node.
	 */
	private CellBordersNode borders;
	private CellBordersListener listener;

	public CellBordersParser(CellBordersListener listener) {
		super("tcBorders");
		this.listener = listener;
		borders = new CellBordersNode();
		this.borders.setName("tcBorders");
	}

	@Override
	public final void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		// The listener is not checked for null; a null one fails here with NullPointerException.
		listener.onBorders(borders);
	}

	@Override
	public final void onStart(String uri, Attributes attributes, XmlParserBase reader) throws XmlParseException {
		super.onStart(uri, attributes, reader);
	}

	@Override
	public final void startElement(XmlParserBase reader, String uri, Attributes attributes) throws SAXException {
		// The branches differ only in the name given to WordmlBorderHandler, so supporting another
		// border kind means one more branch here.
		String name = resolveName(uri, reader);
		if ("top".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "top"), reader, uri, attributes);
		} else if ("start".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "start"), reader, uri, attributes);
		} else if ("left".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "left"), reader, uri, attributes);
		} else if ("bottom".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "bottom"), reader, uri, attributes);
		} else if ("end".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "end"), reader, uri, attributes);
		} else if ("right".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "right"), reader, uri, attributes);
		} else if ("insideH".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "insideH"), reader, uri, attributes);
		} else if ("insideV".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "insideV"), reader, uri, attributes);
		} else if ("tl2br".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "tl2br"), reader, uri, attributes);
		} else if ("tr2bl".equals(name)) {
			handleStart(new WordmlBorderHandler(this, "tr2bl"), reader, uri, attributes);
		} else {
			// Any other name gets no handler and adds nothing to the node.
			reader.skipElement();
		}
	}

	@Override
	public final void accept(WordmlBorder obj) {
		// Borders are added in the order their handlers report them; a repeated border element
		// reaches addChild again with no check here.
		borders.addChild(obj);
	}
}
