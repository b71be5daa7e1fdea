/*
 * Gathers the children of a section property node. Every child is kept in arrival order in a
 * private list, and the latest child of each expected kind is kept in a typed field. Most types
 * map straight to one field. HeaderFooterReference and BidiVisualValue are shared by several
 * fields and are split on the child's name. A later child of the same kind replaces the field
 * value.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SectionPropertiesWithChange extends ColorNode {

    @Nullable
    public String headerRefId;
    @Nullable
    public String footerRefId;
    @Nullable
    public String sectionId;
    @Nullable
    public String sectionName;
    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    /**
     * Both references share a type, and only the name tells a header from a footer, so a reference
     * with another name sets neither field.
     */
    public HeaderFooterReference headerReference;
    public HeaderFooterReference footerReference;
    public FootnoteProperties footnoteProperties;
    public EndnoteProperties endnoteProperties;
    public SectionType sectionType;
    public PageSizeNode pageSize;
    public PageMarginsNode pageMargins;
    public PaperSourceNode paperSource;
    public PageBordersNode pageBorders;
    public LineNumberingNode lineNumbers;
    public PageNumbers pageNumbers;
    public ColsNode columns;
    /**
     * Five flag fields share BidiVisualValue and are told apart by name: formProt, noEndnote,
     * titlePg, bidi and rtlGutter.
     */
    public BidiVisualValue formProtection;
    public VerticalAlignNode verticalAlign;
    public BidiVisualValue noEndnote;
    public BidiVisualValue titlePage;
    public Background background;
    public BidiVisualValue bidi;
    public BidiVisualValue rtlGutter;
    public DocGridNode docGrid;
    /**
     * Set by any IdProperties child, whatever its name.
     */
    public IdProperties printerSettings;
    public SectionPropertiesChange sectionPropertiesChange;

    /**
     * Type tests run in order and the first match wins, so a class that extends a type tested
     * earlier sets the earlier field. Example: two headerReference children in a row leave the
     * second in headerReference, while both remain in children.
     */
    public final void addChild(ColorNode paramElement) {
        children.add(paramElement);
        if (HeaderFooterReference.class.isInstance(paramElement)) {
            // String.equals needs a non-null name; if it throws here, the child is already in
            // children.
            if (((HeaderFooterReference) paramElement).name.equals("headerReference")) {
                headerReference = ((HeaderFooterReference) paramElement);
            } else if (((HeaderFooterReference) paramElement).name.equals("footerReference")) {
                footerReference = ((HeaderFooterReference) paramElement);
            }
        } else if (FootnoteProperties.class.isInstance(paramElement)) {
            footnoteProperties = ((FootnoteProperties) paramElement);
        } else if (EndnoteProperties.class.isInstance(paramElement)) {
            endnoteProperties = ((EndnoteProperties) paramElement);
        } else if (SectionType.class.isInstance(paramElement)) {
            sectionType = ((SectionType) paramElement);
        } else if (PageSizeNode.class.isInstance(paramElement)) {
            pageSize = ((PageSizeNode) paramElement);
        } else if (PageMarginsNode.class.isInstance(paramElement)) {
            pageMargins = ((PageMarginsNode) paramElement);
        } else if (PaperSourceNode.class.isInstance(paramElement)) {
            paperSource = ((PaperSourceNode) paramElement);
        } else if (PageBordersNode.class.isInstance(paramElement)) {
            pageBorders = ((PageBordersNode) paramElement);
        } else if (LineNumberingNode.class.isInstance(paramElement)) {
            lineNumbers = ((LineNumberingNode) paramElement);
        } else if (PageNumbers.class.isInstance(paramElement)) {
            pageNumbers = ((PageNumbers) paramElement);
        } else if (ColsNode.class.isInstance(paramElement)) {
            columns = ((ColsNode) paramElement);
        } else if (BidiVisualValue.class.isInstance(paramElement)) {
            // A flag named titlePg sets titlePage. One named TitlePg matches nothing, since the
            // comparison is case-sensitive, and stays only in children.
            if (((BidiVisualValue) paramElement).name.equals("formProt")) {
                formProtection = ((BidiVisualValue) paramElement);
            } else if (((BidiVisualValue) paramElement).name.equals("noEndnote")) {
                noEndnote = ((BidiVisualValue) paramElement);
            } else if (((BidiVisualValue) paramElement).name.equals("titlePg")) {
                titlePage = ((BidiVisualValue) paramElement);
            } else if (((BidiVisualValue) paramElement).name.equals("bidi")) {
                bidi = ((BidiVisualValue) paramElement);
            } else if (((BidiVisualValue) paramElement).name.equals("rtlGutter")) {
                rtlGutter = ((BidiVisualValue) paramElement);
            }
        } else if (VerticalAlignNode.class.isInstance(paramElement)) {
            verticalAlign = ((VerticalAlignNode) paramElement);
        } else if (Background.class.isInstance(paramElement)) {
            background = ((Background) paramElement);
        } else if (DocGridNode.class.isInstance(paramElement)) {
            docGrid = ((DocGridNode) paramElement);
        } else if (IdProperties.class.isInstance(paramElement)) {
            printerSettings = ((IdProperties) paramElement);
        } else if (SectionPropertiesChange.class.isInstance(paramElement)) {
            sectionPropertiesChange = ((SectionPropertiesChange) paramElement);
        }
    }
}
