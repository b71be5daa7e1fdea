package com.lanrobex.shapes;

/**
 * One cell of a sheet row. Its type is one of NUMERIC, STRING, FORMULA, BLANK, BOOLEAN and
 * ERROR; a formula cell keeps the type of its cached result apart.
 */
public final class Cell {

	public static final int NUMERIC = 0;
	public static final int STRING = 1;
	public static final int FORMULA = 2;
	public static final int BLANK = 3;
	public static final int BOOLEAN = 4;
	public static final int ERROR = 5;

	private final Row row;
	private final int column;
	private int type = BLANK;
	private int resultType = BLANK;
	private double number;
	private RichString string;
	private boolean bool;
	private byte error;
	private String formula;
	private String hyperlink;
	private CellStyle style;
	private CellNote note;

	Cell(Row row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRowIndex() {
		return row.getRowNum();
	}

	public int getColumnIndex() {
		return column;
	}

	public int getType() {
		return type;
	}

	/**
	 * The type of a formula's cached value; for other cells, the cell's type.
	 */
	public int getFormulaResultType() {
		return type == FORMULA ? resultType : type;
	}

	/**
	 * Sets the type; the value setters then fill the value (of the cached result for a
	 * formula).
	 */
	public void setValueType(int type) {
		this.type = type;
	}

	private void setValueKind(int kind) {
		if (type == FORMULA) {
			resultType = kind;
		} else {
			type = kind;
		}
	}

	public void setFormula(String formula) {
		this.formula = formula;
		this.type = FORMULA;
	}

	public void setNumber(double number) {
		this.number = number;
		setValueKind(NUMERIC);
	}

	public void setString(RichString string) {
		this.string = string;
		setValueKind(STRING);
	}

	public void setBoolean(boolean value) {
		this.bool = value;
		setValueKind(BOOLEAN);
	}

	public void setError(byte code) {
		this.error = code;
		setValueKind(ERROR);
	}

	public double getNumber() {
		return number;
	}

	public RichString getStringValue() {
		return string;
	}

	public boolean getBooleanValue() {
		return bool;
	}

	public byte getErrorValue() {
		return error;
	}

	public String getFormulaText() {
		return formula;
	}

	/**
	 * The cell's own style, else the workbook's default one (a cell without "s" takes xf 0).
	 */
	public CellStyle getCellStyle() {
		return style != null ? style : row.getSheet().getWorkbook().getStyle(Workbook.getDefaultStyle());
	}

	public void setStyle(CellStyle style) {
		this.style = style;
	}

	public CellNote getNote() {
		return note;
	}

	public void setComment(CellNote note) {
		this.note = note;
	}

	public String getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(String target) {
		this.hyperlink = target;
	}

	/**
	 * The merged region the cell lies in, or null.
	 */
	public CellRange getMergedRegion() {
		return row.getSheet().findMergedRegion(getRowIndex(), column);
	}
}
