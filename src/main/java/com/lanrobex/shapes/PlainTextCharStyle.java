/*
 * Builds the locked character style "Plain Text Char" on the given base style, with UI priority
 * 99.
 */
package com.lanrobex.shapes;

public final class PlainTextCharStyle extends AnchoredRun
{
    public PlainTextCharStyle(int baseStyleIndex, DocumentContext context)
    {
        name = "Plain Text Char";

        setBaseStyleIndex(baseStyleIndex);

        setLocked(true);

        setUiPriority(99);

        this.style = createRunProperties(context);
    }

    /**
     * Each call returns a new set in which key 100 holds the context's index for "Courier New" and
     * key 107 holds 21; PlainTextStyle reuses it.
     */
    public static RunProperties createRunProperties(DocumentContext context)
    {
        RunProperties rprs = new RunProperties();

        rprs.putProperty(100, IntValue.of(context.indexOfPart("Courier New")));

        rprs.putProperty(107, IntValue.of(21));

        return rprs;
    }
}
