/*
 * Keeps an indexed list of font property sets keyed by the name string stored under 1700, and can
 * seed it with six built-in fonts. buildIndex inserts each built-in entry only when lookupIndex
 * reports its name absent, and it reads signature data that the static initializer prepares once
 * per class load. Callers add or find fonts through indexOf and findFont and read them back by
 * index with fontAt or getFontName. A filtered copy can also be built from another table and a
 * per-entry usage array.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public final class FontTable extends IndexedObjectList {
    /**
     * One signature per built-in font, assigned only in the static block below; static
     * initialization finishes before any instance exists, so buildIndex never sees these unset.
     */
    private static final FontSignatureProperty.FontSignatureData calibriSpec, arialSpec, timesSpec, tahomaSpec, verdanaSpec, courierSpec;

    public FontTable() {
    }

    /**
     * Builds a copy of other filtered by used, which holds one flag per entry of other;
     * SectionCopier passes its fontUsed array here.
     */
    public FontTable(FontTable other, boolean[] used) {
        super(other, used);
    }

    /**
     * A name that lookupIndex already finds is skipped, so calling this again leaves existing
     * entries with their own properties. Each entry stores its name under 1700, the same fixed
     * values under 1701, 1707 and 1703, a ten-byte PanoseValue under 1704 and its own signature
     * under 1705. Only 1702 varies, taking 2, 2, 1, 1, 1 and 3 in insertion order.
     */
    public final void buildIndex() {
        if (this.lookupIndex("Calibri") == -1) {
            FontProperties fontProperties = new FontProperties();
            fontProperties.setProperty(1700, new StringValue("Calibri"));
            fontProperties.setProperty(1701, BooleanProperty.TRUE);
            fontProperties.setProperty(1702, IntValue.of(2));
            fontProperties.setProperty(1707, IntValue.of(2));
            fontProperties.setProperty(1703, IntValue.of(0));
            fontProperties.setProperty(1704, new PanoseValue(new byte[10]));
            fontProperties.setProperty(1705, new FontSignatureProperty(calibriSpec));
            this.addOrGetIndex(fontProperties);
        }
        if (this.lookupIndex("Arial") == -1) {
            FontProperties fontProperties = new FontProperties();
            fontProperties.setProperty(1700, new StringValue("Arial"));
            fontProperties.setProperty(1701, BooleanProperty.TRUE);
            fontProperties.setProperty(1702, IntValue.of(2));
            fontProperties.setProperty(1707, IntValue.of(2));
            fontProperties.setProperty(1703, IntValue.of(0));
            fontProperties.setProperty(1704, new PanoseValue(new byte[10]));
            fontProperties.setProperty(1705, new FontSignatureProperty(arialSpec));
            this.addOrGetIndex(fontProperties);
        }
        if (this.lookupIndex("Times New Roman") == -1) {
            FontProperties fontProperties = new FontProperties();
            fontProperties.setProperty(1700, new StringValue("Times New Roman"));
            fontProperties.setProperty(1701, BooleanProperty.TRUE);
            fontProperties.setProperty(1702, IntValue.of(1));
            fontProperties.setProperty(1707, IntValue.of(2));
            fontProperties.setProperty(1703, IntValue.of(0));
            fontProperties.setProperty(1704, new PanoseValue(new byte[10]));
            fontProperties.setProperty(1705, new FontSignatureProperty(timesSpec));
            this.addOrGetIndex(fontProperties);
        }
        if (this.lookupIndex("Tahoma") == -1) {
            FontProperties fontProperties = new FontProperties();
            fontProperties.setProperty(1700, new StringValue("Tahoma"));
            fontProperties.setProperty(1701, BooleanProperty.TRUE);
            fontProperties.setProperty(1702, IntValue.of(1));
            fontProperties.setProperty(1707, IntValue.of(2));
            fontProperties.setProperty(1703, IntValue.of(0));
            fontProperties.setProperty(1704, new PanoseValue(new byte[10]));
            fontProperties.setProperty(1705, new FontSignatureProperty(tahomaSpec));
            this.addOrGetIndex(fontProperties);
        }
        if (this.lookupIndex("Verdana") == -1) {
            FontProperties fontProperties = new FontProperties();
            fontProperties.setProperty(1700, new StringValue("Verdana"));
            fontProperties.setProperty(1701, BooleanProperty.TRUE);
            fontProperties.setProperty(1702, IntValue.of(1));
            fontProperties.setProperty(1707, IntValue.of(2));
            fontProperties.setProperty(1703, IntValue.of(0));
            fontProperties.setProperty(1704, new PanoseValue(new byte[10]));
            fontProperties.setProperty(1705, new FontSignatureProperty(verdanaSpec));
            this.addOrGetIndex(fontProperties);
        }
        if (this.lookupIndex("Courier New") == -1) {
            FontProperties fontProperties = new FontProperties();
            fontProperties.setProperty(1700, new StringValue("Courier New"));
            fontProperties.setProperty(1701, BooleanProperty.TRUE);
            fontProperties.setProperty(1702, IntValue.of(3));
            fontProperties.setProperty(1707, IntValue.of(2));
            fontProperties.setProperty(1703, IntValue.of(0));
            fontProperties.setProperty(1704, new PanoseValue(new byte[10]));
            fontProperties.setProperty(1705, new FontSignatureProperty(courierSpec));
            this.addOrGetIndex(fontProperties);
        }
    }

    /**
     * Goes through addOrGetIndex, the same call buildIndex uses to insert a new font; findFont is
     * the search by name.
     */
    public final int indexOf(PropertySet2 set) {
        return this.addOrGetIndex(set);
    }

    public final PropertySet2 fontAt(int fontIndex) {
        return (PropertySet2) this.getItem(fontIndex);
    }

    /**
     * Returns -1 when no entry has this name, the value buildIndex tests for.
     */
    public final int findFont(String name) {
        return this.lookupIndex(name);
    }

    static {
        // Each signature is built from a four-int array and a two-int array passed straight to
        // FontSignatureData.
        FontSignatureProperty.FontSignatureData fontSignatureData;
        fontSignatureData = new FontSignatureProperty.FontSignatureData(new int[] {-536870145, 1073786111, 1, 0
        }, new int[] {415, 0
        });
        calibriSpec = fontSignatureData;
        fontSignatureData = new FontSignatureProperty.FontSignatureData(new int[] {-536859905, -1073711037, 9, 0
        }, new int[] {511, 0
        });
        arialSpec = fontSignatureData;
        fontSignatureData = new FontSignatureProperty.FontSignatureData(new int[] {-536858881, -1073711037, 9, 0
        }, new int[] {511, 0
        });
        timesSpec = fontSignatureData;
        fontSignatureData = new FontSignatureProperty.FontSignatureData(new int[] {-520081665, -1073717157, 41, 0
        }, new int[] {511, 0
        });
        tahomaSpec = fontSignatureData;
        fontSignatureData = new FontSignatureProperty.FontSignatureData(new int[] {-1593833729, 1073750107, 16, 0
        }, new int[] {415, 0
        });
        verdanaSpec = fontSignatureData;
        fontSignatureData = new FontSignatureProperty.FontSignatureData(new int[] {-536859905, -1073711037, 9, 0
        }, new int[] {511, 0
        });
        courierSpec = fontSignatureData;
    }

    /**
     * An index with no stored set yields a fixed fallback name instead of null; a set without a
     * 1700 string is handed to checkNotNull rather than replaced.
     */
    public final String getFontName(int fontIndex) {
        PropertySet2 fontProperties = (PropertySet2) this.getItem(fontIndex);
        if (fontProperties != null) {
            return Preconditions.checkNotNull(fontProperties.getString(1700, null));
        }
        return "Verdana";
    }

    /**
     * Supplies the name under 1700 as each element's key, the same string buildIndex writes and
     * looks up.
     */
    @Override
    protected final String keyOf(Serializable element) {
        PropertySet2 fontProperties = (PropertySet2) element;
        return Preconditions.checkNotNull(fontProperties.getString(1700, null));
    }
}
