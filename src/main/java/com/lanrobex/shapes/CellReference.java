package com.lanrobex.shapes;

/**
 * A cell reference such as "B3" or "$B$3", or "Sheet1!B3": 0-based row and column.
 */
public final class CellReference {

	private final int row;
	private final int column;

	/**
	 * @throws IllegalArgumentException when the text is not a cell reference
	 */
	public CellReference(String ref) {
		String[] parts = splitCellReference(ref);
		String col = parts[1].startsWith("$") ? parts[1].substring(1) : parts[1];
		String rowText = parts[2].startsWith("$") ? parts[2].substring(1) : parts[2];
		if (col.length() == 0 || rowText.length() == 0) {
			throw new IllegalArgumentException("Invalid cell reference: " + ref);
		}
		try {
			row = Integer.parseInt(rowText) - 1;
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Invalid cell reference: " + ref);
		}
		column = columnToIndex(col);
		if (row < 0 || column < 0) {
			throw new IllegalArgumentException("Invalid cell reference: " + ref);
		}
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	/**
	 * Splits a reference into sheet name (null when none), column part and row part; the parts
	 * keep their '$' marks. "Sheet1!$B3" gives {"Sheet1", "$B", "3"}.
	 */
	public static String[] splitCellReference(String ref) {
		String sheet = null;
		int bang = ref.lastIndexOf('!');
		if (bang >= 0) {
			sheet = ref.substring(0, bang);
			if (sheet.length() > 1 && sheet.startsWith("'") && sheet.endsWith("'")) {
				sheet = sheet.substring(1, sheet.length() - 1).replace("''", "'");
			}
			ref = ref.substring(bang + 1);
		}
		int i = 0;
		if (i < ref.length() && ref.charAt(i) == '$') {
			i++;
		}
		while (i < ref.length() && Character.isLetter(ref.charAt(i))) {
			i++;
		}
		return new String[] { sheet, ref.substring(0, i), ref.substring(i) };
	}

	/**
	 * "A" gives 0, "Z" 25, "AA" 26; a leading '$' is skipped.
	 */
	public static int columnToIndex(String column) {
		int index = 0;
		for (int i = 0; i < column.length(); i++) {
			char c = Character.toUpperCase(column.charAt(i));
			if (c == '$' && i == 0) {
				continue;
			}
			if (c < 'A' || c > 'Z') {
				throw new IllegalArgumentException("Invalid column: " + column);
			}
			index = index * 26 + (c - 'A' + 1);
		}
		return index - 1;
	}
}
