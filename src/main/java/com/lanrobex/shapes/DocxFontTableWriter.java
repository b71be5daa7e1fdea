/*
 * Writes the font table. Each run-property entry of the document context below its current
 * position becomes one font element, with name, optional alternate name, panose, charset, family,
 * true-type flag, pitch, signature and embedded data. Values come from numbered properties of the
 * entry and are turned into hex bytes or fixed keywords through WordmlWriter helpers. The
 * constructor declares the relationship and main namespaces, and the main one is also the element
 * namespace.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.LinkedList;

public final class DocxFontTableWriter extends AbstractPart
{
    /**
     * Supplies both the document context holding the font entries and the optional binary source
     * for embedded data.
     */
    protected PartStream context;

    public DocxFontTableWriter(PartStream partstream)
    {
        super(XmlTags.FONTS);
        context = partstream;
        namespaces = new LinkedList<>();
        // The main namespace is added to the same list as r, so both are declared together.
        namespaces.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
        namespace = new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        namespaces.add(namespace);
    }

    @Override
    public final void writeContent(XmlWriter xmlwriter)
        throws IOException
    {
        DocumentContext documentcontext;
        // count is the context's current position, so only entries below it are written.
        int count = (documentcontext = context.getContext()).getCurrentPosition();
        for (int i = 0; i < count; i++)
        {
            PropertySet2 propertymap = documentcontext.getRunProperties(i);
            // Properties 1700 and 1702 are read without a null check, so every entry must carry
            // both.
            String name = ((StringValue)propertymap.getProperty(1700)).getValue();
            xmlwriter.writeStartElementWithAttr(XmlTags.FONT, XmlTags.NAME, name);
            StringValue altname;
            if ((altname = (StringValue)propertymap.getProperty(1706)) != null)
            {
                String s = altname.getValue();
                xmlwriter.writeEmptyBytesElement(XmlTags.ALT_NAME, s.getBytes("UTF-8"));
            }
            PanoseValue panosevalue;
            if ((panosevalue = (PanoseValue)propertymap.getProperty(1704)) != null)
            {
                byte panose[] = panosevalue.getPanose();
                // The first ten panose bytes become twenty hex characters, two per byte in the
                // order toHexByte returns them; the array must hold at least ten bytes.
                byte hex[] = new byte[20];
                for (int j = 0; j < 10; j++)
                {
                    byte digits[] = WordmlWriter.toHexByte(panose[j]);
                    hex[j * 2] = digits[0];
                    hex[1 + j * 2] = digits[1];
                }
                xmlwriter.writeEmptyBytesElement(XmlTags.PANOSE, hex);
            }
            IntValue charset;
            if ((charset = (IntValue)propertymap.getProperty(1703)) != null)
            {
                // Only the low eight bits of the charset are kept, so a value of 0x1A3 is written
                // as the hex of 0xA3.
                byte charsetHex[] = WordmlWriter.toHexByte((byte)(0xff & charset.getValue()));
                xmlwriter.writeEmptyBytesElement(XmlTags.CHARSET, charsetHex);
            }
            String family;
            // Family codes 1 to 5 map to named families; any other code, including 0, writes auto.
            switch (((IntValue)propertymap.getProperty(1702)).getValue())
            {
            case 1:
                family = "roman";
                break;

            case 2:
                family = "swiss";
                break;

            case 3:
                family = "modern";
                break;

            case 4:
                family = "script";
                break;

            case 5:
                family = "decorative";
                break;

            default:
                family = "auto";
                break;
            }
            xmlwriter.writeEmptyBytesElement(XmlTags.FAMILY, family.getBytes());
            BooleanProperty booleanproperty;
            if ((booleanproperty = (BooleanProperty)propertymap.getProperty(1701)) != null && !booleanproperty.getValue())
            {
                xmlwriter.writeEmptyBooleanElement(XmlTags.TRUE_TYPE, true);
            }
            IntValue pitchvalue;
            // Pitch, signature and embedded data are all nested under this check, so an entry
            // without property 1707 gets none of them.
            if ((pitchvalue = (IntValue)propertymap.getProperty(1707)) != null)
            {
                String pitch;
                // Code 1 is fixed and 2 is variable; every other code writes default.
                switch (pitchvalue.getValue())
                {
                case 1:
                    pitch = "fixed";
                    break;

                case 2:
                    pitch = "variable";
                    break;

                default:
                    pitch = "default";
                    break;
                }
                xmlwriter.writeEmptyBytesElement(XmlTags.PITCH, pitch.getBytes());
                FontSignatureProperty fontsignatureproperty;
                if ((fontsignatureproperty = (FontSignatureProperty)propertymap.getProperty(1705)) != null)
                {
                    FontSignatureProperty.FontSignatureData fontsignaturedata = fontsignatureproperty.getValue();
                    // The signature is one self-closing element whose six hex attributes are the
                    // four usb words followed by the two csb words.
                    xmlwriter.writeStartTag(XmlTags.SIG);
                    xmlwriter.writeAttributeBytes(XmlTags.USB0, WordmlWriter.toHexInt(fontsignaturedata.usb[0]));
                    xmlwriter.writeAttributeBytes(XmlTags.USB1, WordmlWriter.toHexInt(fontsignaturedata.usb[1]));
                    xmlwriter.writeAttributeBytes(XmlTags.USB2, WordmlWriter.toHexInt(fontsignaturedata.usb[2]));
                    xmlwriter.writeAttributeBytes(XmlTags.USB3, WordmlWriter.toHexInt(fontsignaturedata.usb[3]));
                    xmlwriter.writeAttributeBytes(XmlTags.CSB0, WordmlWriter.toHexInt(fontsignaturedata.csb[0]));
                    xmlwriter.writeAttributeBytes(XmlTags.CSB1, WordmlWriter.toHexInt(fontsignaturedata.csb[1]));
                    xmlwriter.writeSelfClose();
                }
                IdIndexedList idindexedlist;
                // Embedded data needs both a binary source on the stream and an item list in
                // property 2.
                if (context.getSource() != null && (idindexedlist = (IdIndexedList)propertymap.getProperty(2)) != null)
                {
                    PartSource partsource = context.getSource();
                    int size = idindexedlist.size();
                    for (int j = 0; j < size; j++)
                    {
                        Comment comment;
                        // Only the first item of kind kindOffset5 is copied, as the range from
                        // start to start + length of the source's names block, and the loop stops
                        // after it.
                        if ((comment = (Comment)idindexedlist.getItem(j)).getType() == TypeOffsets.kindOffset5)
                        {
                            xmlwriter.writeFromBinary(partsource.getNames(), comment.getStart(), comment.getStart() + comment.getLength());
                            break;
                        }
                    }
                }
            }
            xmlwriter.writeEndTag(XmlTags.FONT);
        }

    }
}
