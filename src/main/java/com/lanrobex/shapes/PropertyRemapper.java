/*
 * Rewrites index-valued properties so they point into targetDocument instead of sourceDocument,
 * mutating the given sets in place. Three SparseIntArray caches, keyed by source index with -1
 * meaning not yet mapped, let repeated source indices reuse the earlier answer. remapProperties is
 * the entry point for a property set and dispatches to mapFontIndex, mapStyle and mapParagraph.
 * mapParagraph in turn calls back into remapProperties for nested style sets.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

/**
 * Remaps font, style and paragraph indices from a source document to a target document.
 */
public final class PropertyRemapper {
    public DocumentModel targetDocument;
    public boolean sameDocument;
    public DocumentModel sourceDocument;
    SparseIntArray stringMap;
    SparseIntArray fontMap;
    SparseIntArray paragraphMap;

    public PropertyRemapper(DocumentModel sourceDocument, DocumentModel targetDocument1) {
        this.stringMap = new SparseIntArray();
        this.fontMap = new SparseIntArray();
        this.paragraphMap = new SparseIntArray();
        this.sourceDocument = sourceDocument;
        this.targetDocument = targetDocument1;
        // The documents count as the same when their revision numbers match; this decides whether
        // ids 1 and 2 survive and whether paragraph indices can be kept.
        this.sameDocument = sourceDocument.revision == targetDocument1.revision;
    }

    /**
     * Reads the index from dest itself and adds a remapped copy at idx; nothing is added when the
     * property is absent.
     */
    public void addRemapped(int property, OffsetNodeList dest, int idx) {
        int index;
        if ((index = dest.getInt(property, -1)) != -1) {
            dest.add(new SingleProperty(property, IntValue.of(this.mapStyle(index))), idx);
        }
    }

    private void remapCharStyle(SparsePropertySet properties, int property) {
        int index = properties.getInt(property, -1);
        if (index != -1) {
            properties.setProperty(property, IntValue.of(this.mapStyle(index)));
        }
    }

    /**
     * Resolves through the source document's style properties and indexOfStyle in the target,
     * memoized in fontMap.
     */
    private int mapStyle(int index) {
        int mapped = this.fontMap.get(index, -1);
        if (mapped == -1) {
            PropertySet2 properties = this.sourceDocument.getStyleProperties(index);
            mapped = this.targetDocument.indexOfStyle(properties);
            this.fontMap.append(index, mapped);
        }
        return mapped;
    }

    /**
     * Matches styles by name: a source style whose name already has a style in the target reuses
     * it, and otherwise the source style is added. The mapping is cached before
     * style.writeTo(this) runs, so any re-entry for this index finds it instead of adding the
     * style twice.
     */
    public final int mapFontIndex(int index) {
        int mapped = this.stringMap.get(index, -1);
        if (mapped == -1) {
            Style2 style = this.sourceDocument.styles.getStyle(index);
            String name = style.getName();
            mapped = this.targetDocument.styles.findStyleIndex(name);
            if (this.targetDocument.styles.getStyle(mapped) == null) {
                mapped = this.targetDocument.styles.addStyle(style);
                this.stringMap.append(index, mapped);
                style.writeTo(this);
            } else {
                this.stringMap.append(index, mapped);
            }
        }
        return mapped;
    }

    public final void remapProperties(PropertySet2 properties) {
        if (properties != null) {
            SparsePropertySet set = (SparsePropertySet) properties;
            int index;
            if ((index = set.getInt(0, -1)) != -1) {
                set.setProperty(0, IntValue.of(this.mapFontIndex(index)));
            }
            // Ids 1 and 2 are kept only within the same document; otherwise they are dropped
            // rather than translated.
            if (!this.sameDocument) {
                if (set.getProperty(1) != null) {
                    set.remove(1);
                }
                if (set.getProperty(2) != null) {
                    set.remove(2);
                }
            }
            this.remapCharStyle(set, 100);
            this.remapCharStyle(set, 101);
            this.remapCharStyle(set, 102);
            this.remapCharStyle(set, 103);
            int paragraph = set.getInt(209, -1);
            if (paragraph != -1) {
                set.setProperty(209, IntValue.of(this.mapParagraph(paragraph)));
            }
        }
    }

    public final int mapParagraph(int index) {
        int mapped = this.paragraphMap.get(index, -1);
        if (mapped == -1) {
            // Within one document, an index the target already holds is kept unchanged.
            if (this.sameDocument && index < this.targetDocument.getParagraphCount()) {
                mapped = index;
            } else {
                // The source set is rewritten in place, and that same object is appended to the
                // target list, so the source document afterwards holds target indices.
                PropertySet2 paragraph = this.sourceDocument.getParagraph(index);
                if (paragraph != null) {
                    SparsePropertySet set = (SparsePropertySet) paragraph;
                    int value = set.getInt(800, -1);
                    if (value != -1) {
                        // References under 800 are mapped first, so a referenced paragraph lands
                        // earlier: mapping paragraph 5, which refers to 3, with ten target entries
                        // appends 3 at index 10 and 5 at index 11.
                        set.setProperty(800, IntValue.of(this.mapParagraph(value)));
                    }
                    value = set.getInt(802, -1);
                    if (value != -1) {
                        set.setProperty(802, IntValue.of(this.mapFontIndex(value)));
                    }
                    value = set.getInt(803, -1);
                    if (value != -1) {
                        set.setProperty(803, IntValue.of(this.mapFontIndex(value)));
                    }
                    int i = 0;
                    while (i < PropertyIds.REFERENCE_IDS.length) {
                        PropertyRef ref = (PropertyRef) set.getProperty(PropertyIds.REFERENCE_IDS[i]);
                        if (ref != null) {
                            PropertySet2 nested = ref.getProperties();
                            if (nested != null) {
                                SparsePropertySet nestedSet = (SparsePropertySet) nested;
                                value = nestedSet.getInt(904, -1);
                                if (value != -1) {
                                    nestedSet.setProperty(904, IntValue.of(this.mapFontIndex(value)));
                                }
                                StyleProperty styleProperty = (StyleProperty) nestedSet.getProperty(909);
                                if (styleProperty != null) {
                                    this.remapProperties(styleProperty.getStyle());
                                }
                                styleProperty = (StyleProperty) nestedSet.getProperty(910);
                                if (styleProperty != null) {
                                    this.remapProperties(styleProperty.getStyle());
                                }
                            }
                        }
                        i++;
                    }
                }
                // A null paragraph is appended as well, so the new index still equals the list's
                // last position.
                this.targetDocument.properties.add(paragraph);
                mapped = this.targetDocument.properties.size() - 1;
            }
            this.paragraphMap.append(index, mapped);
        }
        return mapped;
    }
}
