package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A DrawingML table (a:tbl) in a graphic frame: its properties (tblPr), the widths of its grid
 * columns (tblGrid/gridCol, EMU) and its rows (tr) of cells (tc). Children it doesn't use
 * (extLst, effects) are read as generic elements.
 */
public final class DrawingTable extends ElementHandler {
	public Properties properties;

	public final List<Long> columnWidths = new ArrayList<Long>();

	public final List<Row> rows = new ArrayList<Row>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("tblPr".equals(localName)) {
			return properties = new Properties();
		} else if ("tblGrid".equals(localName)) {
			return new Grid(columnWidths);
		} else if ("tr".equals(localName)) {
			Row row = new Row();
			rows.add(row);
			return row;
		}
		return new GenericElement();
	}

	/**
	 * The table properties (tblPr): which parts of its style apply, and the style's id
	 * (tableStyleId, a braced UUID).
	 */
	public static final class Properties extends ElementHandler {
		public boolean rtl, firstRow, firstColumn, lastRow, lastColumn, bandRow, bandColumn;

		public GenericElement styleId;

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			rtl = isOn(attributes.getValue("rtl"));
			firstRow = isOn(attributes.getValue("firstRow"));
			firstColumn = isOn(attributes.getValue("firstCol"));
			lastRow = isOn(attributes.getValue("lastRow"));
			lastColumn = isOn(attributes.getValue("lastCol"));
			bandRow = isOn(attributes.getValue("bandRow"));
			bandColumn = isOn(attributes.getValue("bandCol"));
		}

		@Override
		public final ElementHandler createChild(String localName) {
			GenericElement child = new GenericElement();
			if ("tableStyleId".equals(localName)) {
				styleId = child;
			}
			return child;
		}
	}

	/** The grid (tblGrid): each gridCol's width. */
	private static final class Grid extends ElementHandler {
		private final List<Long> widths;

		Grid(List<Long> widths) {
			this.widths = widths;
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("gridCol".equals(localName)) {
				return new ElementHandler() {
					@Override
					public void readAttributes(Attributes attributes) throws SAXException {
						widths.add(Long.parseLong(attributes.getValue("w")));
					}

					@Override
					public ElementHandler createChild(String localName) {
						return new GenericElement();
					}
				};
			}
			return new GenericElement();
		}
	}

	/** A row (tr): its height (h, EMU) and its cells. */
	public static final class Row extends ElementHandler {
		public long height;

		public final List<Cell> cells = new ArrayList<Cell>();

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			height = Long.parseLong(attributes.getValue("h"));
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("tc".equals(localName)) {
				Cell cell = new Cell();
				cells.add(cell);
				return cell;
			}
			return new GenericElement();
		}
	}

	/**
	 * A cell (tc): the grid columns it spans (gridSpan), whether a cell before it covers it
	 * (hMerge), its text body and its properties.
	 */
	public static final class Cell extends ElementHandler {
		public int gridSpan;
		public boolean horizontalMerge;
		public TextBody textBody;
		public CellProperties properties = new CellProperties();

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			String span = attributes.getValue("gridSpan");
			gridSpan = span == null ? 1 : Integer.parseInt(span);
			horizontalMerge = isOn(attributes.getValue("hMerge"));
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("txBody".equals(localName)) {
				return textBody = new TextBody();
			} else if ("tcPr".equals(localName)) {
				return properties = new CellProperties();
			}
			return new GenericElement();
		}
	}

	/**
	 * The cell properties (tcPr): the margins (EMU, 0.1 inch left and right and 0.05 inch top
	 * and bottom unless given), the edge lines (lnL, lnR, lnT, lnB) and diagonals (lnTlToBr,
	 * lnBlToTr), and the fill.
	 */
	public static final class CellProperties extends ElementHandler {
		public int marginLeft = 91440, marginRight = 91440, marginTop = 45720, marginBottom = 45720;
		public OutlineProperties left, right, top, bottom, topLeftToBottomRight, bottomLeftToTopRight;
		public final ShapeFillProps fill = new ShapeFillProps();

		@Override
		public final void readAttributes(Attributes attributes) throws SAXException {
			marginLeft = emu(attributes.getValue("marL"), marginLeft);
			marginRight = emu(attributes.getValue("marR"), marginRight);
			marginTop = emu(attributes.getValue("marT"), marginTop);
			marginBottom = emu(attributes.getValue("marB"), marginBottom);
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("lnL".equals(localName)) {
				return left = new OutlineProperties();
			} else if ("lnR".equals(localName)) {
				return right = new OutlineProperties();
			} else if ("lnT".equals(localName)) {
				return top = new OutlineProperties();
			} else if ("lnB".equals(localName)) {
				return bottom = new OutlineProperties();
			} else if ("lnTlToBr".equals(localName)) {
				return topLeftToBottomRight = new OutlineProperties();
			} else if ("lnBlToTr".equals(localName)) {
				return bottomLeftToTopRight = new OutlineProperties();
			} else if ("cell3D".equals(localName) || "headers".equals(localName) || "extLst".equals(localName)) {
				return new GenericElement();
			}
			return fill.createChild(localName);
		}

		private static int emu(String value, int absent) {
			return value == null ? absent : Integer.parseInt(value);
		}
	}

	private static boolean isOn(String value) {
		return "1".equals(value) || "true".equals(value);
	}
}
