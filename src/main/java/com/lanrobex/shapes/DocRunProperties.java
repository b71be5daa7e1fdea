/*
 * Holds character formatting for a text run: a style index, five font indices, flags, bold and
 * hidden switches, font size, shading and symbol settings, and clones it field by field.
 */
package com.lanrobex.shapes;

public final class DocRunProperties implements Cloneable {

    /** The current style index */
    public int styleIndex = -1;

    /**
     * All five font indices start at 0x80, as fontSize does, while styleIndex starts at -1.
     */
    int asciiFontIndex       =   0x80;
    int complexFontIndex     =   0x80;
    int symbolFontIndex      =   0x80;
    int hAnsiFontIndex       =   0x80;
    int eastAsiaFontIndex    =   0x80;

    public byte     flags           =   0x0;

    
    public boolean bold, hidden;
    public RunProperties shading;
    int fontSize = 0x80;
    public char specialChar;
    public boolean hasSymbol, enabled;
 

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /** Creates a new instance with default values */
    public DocRunProperties() { shading = new RunProperties(); }


    @Override
    final public Object clone() throws CloneNotSupportedException
    {
        // Builds the copy through the constructor, not super.clone, so any new field must also be
        // assigned below or the clone keeps its default.
        final DocRunProperties sep =   new DocRunProperties();
        // Replaces the constructor's fresh RunProperties with shading.copy(), not the original
        // reference.
        sep.shading                =   (RunProperties)shading.copy();
        sep.styleIndex             =   styleIndex;
        sep.flags                  =   flags;
        sep.asciiFontIndex         =   asciiFontIndex;
        sep.complexFontIndex       =   complexFontIndex;
        sep.symbolFontIndex        =   symbolFontIndex;
        sep.hAnsiFontIndex         =   hAnsiFontIndex;
        sep.eastAsiaFontIndex      =   eastAsiaFontIndex;
        sep.bold                   =   bold;
        sep.hidden                 =   hidden;
        sep.fontSize               =   fontSize;
        sep.specialChar            =   specialChar;
        sep.hasSymbol              =   hasSymbol;
        sep.enabled                =   enabled;

        return sep;
    }


}
