/*
 * Reads the color scheme of a DrawingML theme part into colors, pairing each color with the name
 * of the element that wraps it. parseState goes from 0 to 1 at theme in the drawingml namespace,
 * to 2 at themeElements and to 3 at clrScheme, and the matching end tags step it back. At state 3,
 * any element other than sysClr or srgbClr stores its local name as pendingName, and the next
 * color element is added under that name. indexOfColor then looks a color up by that name.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class ThemeColorParser extends XmlDocumentReader {
    private String partName;
    private int parseState;
    ArrayList<ThemeColor> colors;
    private String pendingName;

    public ThemeColorParser(String inputName) {
        partName = inputName;
    }

    @Override
    protected final boolean canParse() {
        boolean rval = false;
        if (null != input) {
            if (null != partName) {
                rval = input.openEntry(partName);
            }
        }
        return rval;
    }

    @Override
    protected final boolean onStartElement(String uri, String localName, Attributes attrs) {
        if (1 == parseState) {
            if ("themeElements".equals(localName)) {
                parseState = 2;
            }
        } else if (2 == parseState) {
            if (localName.compareTo("clrScheme") == 0) {
                parseState = 3;
            }
        } else if (3 == parseState) {
            int value;
            int index;

            if ("sysClr".equals(localName)) {
                // A missing color attribute leaves 0x00FFFFFF; the hex text is parsed as a long
                // and cast, so <a:dk1><a:sysClr lastClr="000000"/></a:dk1> adds color 0 named
                // "dk1".
                value = 0x00FFFFFF;
                index = attrs.getIndex("lastClr");
                if (-1 != index) {
                    value = (int) Long.parseLong(attrs.getValue(index), 16);
                }
                addColor(value, pendingName);
                pendingName = null;
            } else if ("srgbClr".equals(localName)) {
                value = 0x00FFFFFF;
                index = attrs.getIndex("val");
                if (-1 != index) {
                    value = (int) Long.parseLong(attrs.getValue(index), 16);
                }
                addColor(value, pendingName);
                pendingName = null;
            } else {
                pendingName = new String(localName);
            }
        } else if ((null != uri) && ("http://schemas.openxmlformats.org/drawingml/2006/main".equals(uri))) {
            if ("theme".equals(localName)) {
                parseState = 1;
            }
        }
        return true;
    }

    @Override
    protected final boolean onEndElement(String uri, String localName) {
        if (3 == parseState) {
            if ("clrScheme".equals(localName)) {
                parseState = 2;
            }
        } else if (2 == parseState) {
            if ("themeElements".equals(localName)) {
                parseState = 1;
            }
        } else if (1 == parseState) {
            if ("theme".equals(localName)) {
                parseState = 0;
            }
        }
        return true;
    }

    private void addColor(int value, String name) {
        if (null == colors) {
            colors = new ArrayList<ThemeColor>();
        }
        ThemeColor c = new ThemeColor(value);
        c.name = name;
        colors.add(c);
    }

    /**
     * Returns the stored color value for the named slot, not a list position; "tx1" is looked up
     * as "lt1", and "bg1" or "bgl" as "dk1". Without a match, or before any color has been read,
     * it returns 0x00FFFFFF.
     */
    public final int indexOfColor(String theme) {
        int size;

        if (null != colors) {
            size = colors.size();
            if (theme.compareTo("tx1") == 0) {
                theme = new String("lt1");
            } else if ((theme.compareTo("bgl") == 0) || (theme.compareTo("bg1") == 0)) {
                theme = new String("dk1");
            }
            for (int i = 0; i < size; i++) {
                ThemeColor c = colors.get(i);
                if ((null != c.name) && (c.name.compareTo(theme) == 0)) {
                    return c.color;
                }
            }
        }
        return 0x00FFFFFF;
    }
}
