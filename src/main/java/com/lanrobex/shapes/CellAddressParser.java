/*
 * Parses an A1-style cell reference as soon as it is constructed. It stores a column number in
 * which A is 1 and AA is 27, the row number as written, and the position where scanning stopped.
 * valid becomes true only if every character up to the end, or up to a ':' after the row digits,
 * is accepted.
 */
package com.lanrobex.shapes;

public final class CellAddressParser {

    public String reference;

    public int columnIndex;

    public int rowNumber;

    public int endPosition;

    public boolean valid;

    public CellAddressParser(String ms) {
        columnIndex = 0;
        rowNumber = 0;
        endPosition = 0;
        reference = ms;
        valid = false;
        parse();
    }

    private void parse() {
        valid = false;
        int pos = 0;
        int n = 0;
        int m = 0;
        int colIndex = 0;
        boolean error = false;
        int len = reference.length();
        while (pos < len) {
            char ch = reference.charAt(pos);
            // m is 0 while reading column letters and becomes 1 once the row digits begin; an
            // empty string leaves all results 0 but still valid.
            if (m != 0) {
                if (ch >= '0' && ch <= '9') {
                    n *= 10;
                    n += ch - '0';
                    pos++;
                    continue;
                }
                // A ':' after the row ends the scan with endPosition on the colon, so "B2:C3"
                // gives column 2, row 2 and endPosition 2.
                if (ch == ':') {
                    break;
                }
            } else {
                if (ch >= 'A' && ch <= 'Z') {
                    colIndex *= 26;
                    // Base 26 with no zero digit: "AA" gives 1*26+1 = 27.
                    colIndex += '\001' + (ch - 'A');
                    pos++;
                    continue;
                }
                if (ch >= '0' && ch <= '9') {
                    // switch to the row part; the digit is read again there
                    m = 1;
                    continue;
                }
                if (ch == '$') {
                    // A '$' at position 0 marks an absolute column and is skipped; a '$' later on
                    // starts the row part, as in "$B$3".
                    if (pos != 0) {
                        m = 1;
                    }
                    pos++;
                    continue;
                }
            }
            // Lowercase letters, or a ':' before any row digit, stop parsing here, and the fields
            // keep the zeros set by the constructor.
            error = true;
            break;
        }

        if (!error) {
            columnIndex = colIndex;
            rowNumber = n;
            endPosition = pos;
            valid = true;
        }
    }
}
