/*
 * Adds a property set to a range of span-tree nodes at the document's current style depth, and
 * inserts split markers at range ends that fall inside a node. prepare builds the markers, inserts
 * them through apply, then adds the properties to each covered node and remembers those nodes.
 * Later apply and undo calls only reinsert or remove the markers. reset truncates the remembered
 * nodes back to that depth and releases all references.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class MarkerRangeOp extends DocumentEdit
{
    private ArrayList<OffsetNodeList> pending = new ArrayList<>();
    private int depth;
    private OffsetNodeList tailMarker;
    public int endIndex;
    private PropertySet2 props;
    private OffsetNodeList headMarker;
    public int startIndex;
    private TextStory owner;

    /**
     * Both bounds are stored one lower: bounds 3 and 7 give startIndex 2 and endIndex 6, and the
     * change notice then reports start 3 with length 4.
     */
    public MarkerRangeOp(TextStory tablestory, int i, int j, PropertySet2 propertymap)
    {
        owner = tablestory;
        startIndex = i - 1;
        endIndex = j - 1;
        props = propertymap;
        // depth is read once here, so later changes to the document value do not reach this op.
        depth = owner.getDocument().defaultStyleTable;
    }

    public final void prepare()
    {
        IndexedCollection indexedcollection = owner.spanTree;
        // A first bound of 0 gives startIndex -1, which needs no head marker.
        if (startIndex >= 0)
        {
            int headOffset = indexedcollection.getOffset(startIndex);
            // A marker is needed only when the index is not already a node offset; the head copy
            // keeps the node's contents at the same depth.
            if (startIndex != headOffset)
            {
                headMarker = new OffsetNodeList(((OffsetNodeList)indexedcollection.getAt(headOffset)).copy(), depth);
            }
        }
        int tailOffset = indexedcollection.getOffset(endIndex);
        if (endIndex != tailOffset)
        {
            // The tail copy is cut one level lower and then receives props at depth.
            tailMarker = new OffsetNodeList(((OffsetNodeList)indexedcollection.getAt(tailOffset)).copy(), depth - 1);
            tailMarker.add(props, depth);
        }
        // The markers go in before the walk, so the iterator sees the nodes after the split.
        apply();
        IndexedIterator iterator = indexedcollection.iteratorAt(1 + startIndex);
        // With a tail marker present, the node at endIndex is left out, because the marker already
        // carries props.
        while (iterator.hasNext() && iterator.index() <= endIndex && (tailMarker == null || iterator.index() != endIndex))
        {
            OffsetNodeList offsetnodelist = (OffsetNodeList)iterator.next();
            offsetnodelist.add(props, depth);
            pending.add(offsetnodelist);
        }
    }

    @Override
    public final void reset()
    {
        for (OffsetNodeList offsetnodelist : pending)
        {
            offsetnodelist.truncate(depth);
        }
        pending.clear();
        int i;
        List entries;
        // A drawing whose number in property 121 is the document's last one is removed together
        // with the op.
        if ((i = props.getInt(121, -1)) >= 0 && owner.getDocument().getDrawingCount() - 1 == i)
        {
            owner.getDocument().removeImage(i);
        }
        owner = null;
        props = null;
        headMarker = null;
        tailMarker = null;
    }

    @Override
    public final void apply()
    {
        IndexedCollection indexedcollection = owner.spanTree;
        // These offset checks keep a repeated apply from inserting a marker twice, and undo
        // likewise removes a marker only where its index is a node offset.
        if (headMarker != null && indexedcollection.getOffset(startIndex) != startIndex)
        {
            indexedcollection.insert(headMarker, startIndex);
        }
        if (tailMarker != null && indexedcollection.getOffset(endIndex) != endIndex)
        {
            indexedcollection.insert(tailMarker, endIndex);
        }
        owner.notifyChange(1 + startIndex, endIndex - startIndex);
    }

    @Override
    public final void undo()
    {
        IndexedCollection indexedcollection = owner.spanTree;
        int i;
        if (headMarker != null && (i = indexedcollection.getOffset(startIndex)) == startIndex)
        {
            indexedcollection.adjust(i, i + 1);
        }
        int j;
        if (tailMarker != null && (j = indexedcollection.getOffset(endIndex)) == endIndex)
        {
            indexedcollection.adjust(j, j + 1);
        }
        owner.notifyChange(1 + startIndex, endIndex - startIndex);
    }
}
