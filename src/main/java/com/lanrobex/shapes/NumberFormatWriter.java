/*
 * Writes one numbering level element: the level number as its attribute, then start, format,
 * restart, paragraph style, legal flag, suffix, level text, alignment, and paragraph and table
 * styles, each taken from the level definition. setLevel must come before writeContent, and
 * writeContent clears the definition at the end, so each setLevel is written once. Format codes
 * become names through a static table indexed by code.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class NumberFormatWriter extends ElementWriter
{
    /**
     * Holds 61 names, so codes 0 to 60 are valid, and code 60 is none.
     */
    private static final byte FORMAT_NAMES[][];
    protected int level;
    protected PropertyRef levelDef;

    public static byte[] formatName(int i)
    {
        // The assertion matches the table size; with assertions off, an index outside it fails at
        // the array access instead.
        assert i >= 0 && i <= 60;
        return FORMAT_NAMES[i];
    }

    public NumberFormatWriter(PartStream partstream)
    {
        super("lvl".getBytes(), partstream);
    }

    /**
     * The definition may be null, in which case writeContent writes only what writeAttributes
     * adds.
     */
    public final void setLevel(PropertyRef propertyref, int i)
    {
        levelDef = propertyref;
        level = i;
    }

    @Override
    public final void writeAttributes(XmlWriter xmlwriter)
        throws IOException
    {
        // The level number is written as decimal text, so level 3 gives "3".
        xmlwriter.writeAttributeBytes(XmlTags.LEVEL_ID, String.valueOf(level).getBytes());
    }

    @Override
    public final void writeContent(XmlWriter xmlwriter)
        throws IOException, XmlParseException
    {
        if (levelDef != null)
        {
            PropertySet2 propertymap = levelDef.getProperties();
            IntValue intvalue;
            if ((intvalue = (IntValue)propertymap.getProperty(900)) != null)
            {
                xmlwriter.writeDefaultIntAttribute(XmlTags.START, intvalue.getValue());
            }
            if ((intvalue = (IntValue)propertymap.getProperty(902)) != null)
            {
                int format;
                // Code -1 writes none; a code above 60 or below -1 writes no format element at
                // all.
                if ((format = intvalue.getValue()) == -1)
                {
                    xmlwriter.writeEmptyBytesElement(XmlTags.FORMAT, "none".getBytes());
                } else
                if (format >= 0 && format < FORMAT_NAMES.length)
                {
                    xmlwriter.writeEmptyBytesElement(XmlTags.FORMAT, FORMAT_NAMES[format]);
                }
            }
            if ((intvalue = (IntValue)propertymap.getProperty(903)) != null)
            {
                xmlwriter.writeDefaultIntAttribute(XmlTags.RESTART, intvalue.getValue());
            }
            if ((intvalue = (IntValue)propertymap.getProperty(904)) != null)
            {
                // Property 904 holds a style index, written as the pStyle name.
                String s = stream.getNameAt(intvalue.getValue());
                xmlwriter.writeEmptyStringElement(XmlTags.PSTYLE, s);
            }
            BooleanProperty booleanproperty;
            if ((booleanproperty = (BooleanProperty)propertymap.getProperty(905)) != null)
            {
                xmlwriter.writeEmptyBooleanElement(XmlTags.IS_LEGAL, booleanproperty.getValue());
            }
            if ((intvalue = (IntValue)propertymap.getProperty(906)) != null)
            {
                // 0 gives a tab suffix and 1 a space; 2 and every other value give nothing.
                if (intvalue.getValue() != 2)
                {
                    if (intvalue.getValue() == 0)
                    {
                        xmlwriter.writeEmptyBytesElement(XmlTags.SUFFIX, XmlTags.TAB);
                    } else
                    if (intvalue.getValue() == 1)
                    {
                        xmlwriter.writeEmptyBytesElement(XmlTags.SUFFIX, XmlTags.SPACE);
                    } else
                    {
                        xmlwriter.writeEmptyBytesElement(XmlTags.SUFFIX, XmlTags.NOTHING);
                    }
                } else
                {
                    xmlwriter.writeEmptyBytesElement(XmlTags.SUFFIX, XmlTags.NOTHING);
                }
            }
            StringValue stringvalue;
            if ((stringvalue = (StringValue)propertymap.getProperty(907)) != null)
            {
                // The level text is escaped as it is encoded to UTF-8, since it is free text.
                xmlwriter.writeEmptyBytesElement(XmlTags.TEXT, XmlWriter.escapeToUtf8(stringvalue.getValue()));
            }
            if ((intvalue = (IntValue)propertymap.getProperty(908)) != null)
            {
                ((WordmlWriter)xmlwriter).writeAlignment(XmlTags.ALIGNMENT, intvalue.getValue());
            }
            StyleProperty styleproperty;
            if ((styleproperty = (StyleProperty)propertymap.getProperty(909)) != null)
            {
                ((WordmlWriter)xmlwriter).writeParagraph(styleproperty.getStyle());
            }
            if ((styleproperty = (StyleProperty)propertymap.getProperty(910)) != null)
            {
                ((WordmlWriter)xmlwriter).writeTable(styleproperty.getStyle());
            }
            // Clearing the definition means a later call without a new setLevel writes no content.
            levelDef = null;
        }
    }

    static 
    {
        // Each name's position is its format code; for example, code 4 gives lowerLetter.
        FORMAT_NAMES = (new byte[][] {
            "decimal".getBytes(), "upperRoman".getBytes(), "lowerRoman".getBytes(), "upperLetter".getBytes(), "lowerLetter".getBytes(), "ordinal".getBytes(), "cardinalText".getBytes(), "ordinalText".getBytes(), "hex".getBytes(), "chicago".getBytes(), 
            "ideographDigital".getBytes(), "japaneseCounting".getBytes(), "aiueo".getBytes(), "iroha".getBytes(), "decimalFullWidth".getBytes(), "decimalHalfWidth".getBytes(), "japaneseLegal".getBytes(), "japaneseDigitalTenThousand".getBytes(), "decimalEnclosedCircle".getBytes(), "decimalFullWidth2".getBytes(), 
            "aiueoFullWidth".getBytes(), "irohaFullWidth".getBytes(), "decimalZero".getBytes(), "bullet".getBytes(), "ganada".getBytes(), "chosung".getBytes(), "decimalEnclosedFullstop".getBytes(), "decimalEnclosedParen".getBytes(), "decimalEnclosedCircleChinese".getBytes(), "ideographEnclosedCircle".getBytes(), 
            "ideographTraditional".getBytes(), "ideographZodiac".getBytes(), "ideographZodiacTraditional".getBytes(), "taiwaneseCounting".getBytes(), "ideographLegalTraditional".getBytes(), "taiwaneseCountingThousand".getBytes(), "taiwaneseDigital".getBytes(), "chineseCounting".getBytes(), "chineseLegalSimplified".getBytes(), "chineseCountingThousand".getBytes(), 
            "decimal".getBytes(), "koreanDigital".getBytes(), "koreanCounting".getBytes(), "koreanLegal".getBytes(), "koreanDigital2".getBytes(), "hebrew1".getBytes(), "arabicAlpha".getBytes(), "hebrew2".getBytes(), "arabicAbjad".getBytes(), "hindiVowels".getBytes(), 
            "hindiConsonants".getBytes(), "hindiNumbers".getBytes(), "hindiCounting".getBytes(), "thaiLetters".getBytes(), "thaiNumbers".getBytes(), "thaiCounting".getBytes(), "vietnameseCounting".getBytes(), "numberInDash".getBytes(), "russianLower".getBytes(), "russianUpper".getBytes(), 
            "none".getBytes()
        });
    }
}
