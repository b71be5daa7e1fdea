/*
 * Renders a list number in the style given by a format code: Roman numerals for 1 and 2, letters
 * for 3 and 4, U+FFFD for 23, and decimal digits otherwise.
 */
package com.lanrobex.shapes;

public final class NumberingFormat
{
    public static String formatNumber(int value, int format)
    {
        final String ret;
        switch (format)
        {
            case 1: // upperRoman
                ret = RomanNumerals.format(value).toUpperCase();
                break;
            case 2: // lowerRoman
                ret = RomanNumerals.format(value);
                break;
            case 3: // upperLetter
            {
                // Letters count in bijective base 26, and values below 1 act as 1; for 28, k=27,
                // so 'B' is prepended, then k=0 gives 'A', then k=-1 ends the loop, giving "AB".
                int k = (value>0 ? value : 1);
                --k;
                if (k >= 26) {
                    StringBuilder tmpret = new StringBuilder();
                    while (k >= 0) {
                        tmpret.insert(0, (char)(65+(k%26)));
                        k /= 26;
                        --k;
                    }
                    ret = tmpret.toString();
                }
                else
                    ret = Character.toString((char)(k+65));
                break;
            }
            case 4: // lowerLetter
                ret = toLowerLetters(value);
                break;
            case 23:
                ret = "\ufffd";
                break;
            // Any other code, including 0, prints the plain decimal value, negative values too.
            default:
                ret = Integer.toString(value);
                break;
        }
        return ret;
    }

    /**
     * Uses the same letter scheme as case 3, in lower case, so 1 gives "a" and 27 gives "aa".
     */
    private static String toLowerLetters(int value)
    {
        int k = (value>0 ? value : 1);
        --k;
        if (k >= 26) {
            StringBuilder tmpret = new StringBuilder();
            while (k >= 0) {
                tmpret.insert(0, (char)(97+(k%26)));
                k /= 26;
                --k;
            }
            return tmpret.toString();
        }
        else
            return Character.toString((char)(k+97));
    }
}
