/*
 * Gathers child nodes in arrival order and also keeps the latest child of each of four node types
 * in a typed field.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtDateNode extends ColorNode {

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();
    public StringValueNode sdtAlias;
    public LanguageIdNode sdtTag;
    public SdtRunProperties sdtLock;
    public SdtCalendarNode sdtId;
    @Nullable
    public String alias;

    /**
     * Each child goes into children first, and then the first matching type test sets one field. A
     * repeat of a type replaces the earlier field value, and other types stay only in the list.
     */
    public final void addChild(ColorNode paramElement) {
        children.add(paramElement);
        if (StringValueNode.class.isInstance(paramElement)) {
            sdtAlias = ((StringValueNode) paramElement);
        } else if (LanguageIdNode.class.isInstance(paramElement)) {
            sdtTag = ((LanguageIdNode) paramElement);
        } else if (SdtRunProperties.class.isInstance(paramElement)) {
            sdtLock = ((SdtRunProperties) paramElement);
        } else if (SdtCalendarNode.class.isInstance(paramElement)) {
            sdtId = ((SdtCalendarNode) paramElement);
        }
    }
}
